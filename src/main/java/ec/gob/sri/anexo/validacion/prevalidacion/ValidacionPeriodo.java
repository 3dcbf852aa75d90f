/*
 * Checks the reporting period of the annex header already stored in the prevalidation context,
 * which ValidacionRUC places there. validar weighs the header's year and month against the current
 * date, confirms through the period DAO that the period exists and stores it in the context, and
 * for non-anticipated annexes applies the microenterprise month rule. Every rejection is an
 * ExcepcionPrevalidacion carrying the message shown to the user.
 */
package ec.gob.sri.anexo.validacion.prevalidacion;

import ec.gob.sri.anexo.dao.service.IAnexoDao;
import ec.gob.sri.anexo.dao.service.ISriPeriodosDAO;
import ec.gob.sri.anexo.exceptions.ExcepcionErroresExcedidos;
import ec.gob.sri.anexo.modelo.SriOperativos;
import ec.gob.sri.anexo.validacion.exceptions.ExcepcionPrevalidacion;
import ec.gob.sri.anexo.validacion.modelo.SriPeriodos;
import ec.gob.sri.anexo.validacion.prevalidacion.modelo.CabeceraRecepcionAnexo;
import ec.gob.sri.anexo.validacion.service.IValidacion;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

@Stateless
@LocalBinding(jndiBinding = "ValidacionPeriodo/local")
public class ValidacionPeriodo implements IValidacion {
	private static final int DICIEMBRE = 12;
	private static final int JUNIO = 6;
	private static final int ANIO_2019 = 2019;

	private static final Logger logger = Logger
			.getLogger(ValidacionPeriodo.class);
	@EJB
	ISriPeriodosDAO sriPeriodosDao;
	@EJB(name = "AnexoDaoLocal")
	private IAnexoDao anexoDao;

	/**
	 * Static lazy cache from codigo operativo to periodicity code, shared by all pooled bean
	 * instances, which is why every access is synchronized on the map.
	 */
	private static Map<String, Integer> periodicidadAnexos = new HashMap<String, Integer>();

	@Override
	public void validar(Object... args) throws ExcepcionErroresExcedidos {
		Locale locale = new Locale("es", "EC");
		int anioActual = Calendar.getInstance().get(Calendar.YEAR);
		int mesActual = Calendar.getInstance(locale).get(Calendar.MONTH) + 1;
		final ContextoPrevalidacion ctx = (ContextoPrevalidacion) args[0];
		final CabeceraRecepcionAnexo cabecera = ctx.getCabecera();
		// Anticipated annexes skip the date limits and the microenterprise rule; only the period's
		// existence is checked.
		if (cabecera.isEsAnticipada()) {
			logger.info("Anexo Anticipado ....");
			verificarPeriodo(cabecera, ctx);
		} else {
			if (cabecera.getAnio() > anioActual) {
				throw new ExcepcionPrevalidacion(
						"ERROR: El a\u00f1o del anexo debe ser igual o inferior al a\u00f1o actual. ");
			}
			logger.info("Anexo NO Anticipado ....");
			// Month 0 skips this check. For annex types with periodicity code 2, the current month
			// and later months fail in the current year: if the current month is 5, month 5 fails
			// and month 4 passes. Types missing from the cache get -1 and are never rejected here.
			if (cabecera.getMes() != 0
					&& cabecera.getAnio() == anioActual
					&& cabecera.getMes() >= mesActual
					&& obtenerPeriodicidadAnexo(cabecera.getCodigoOperativo()) == 2) {
				throw new ExcepcionPrevalidacion(
						"ERROR: El mes del anexo debe ser inferior al mes actual.");
			}
			verificarPeriodo(cabecera, ctx);

			validarPeriodoMicroEmpresa(cabecera);
		}

	}

	private int obtenerPeriodicidadAnexo(String codigoOperativo) {
		int periodicidad = -1;
		synchronized (periodicidadAnexos) {
			// The map is loaded on first use; if the DAO returns an empty list it stays empty and
			// the load repeats on the next call, and a code listed twice keeps its last
			// periodicity.
			if (periodicidadAnexos.isEmpty()) {
				List<SriOperativos> listaTiposAnexos = anexoDao
						.listarTiposAnexos();
				for (SriOperativos sriOperativos : listaTiposAnexos) {
					periodicidadAnexos.put(sriOperativos.getCodigoOperativo(),
							sriOperativos.getCodigoPeriodicidad());
				}
			}
			if (periodicidadAnexos.containsKey(codigoOperativo)) {
				periodicidad = periodicidadAnexos.get(codigoOperativo);
			}
		}
		return periodicidad;
	}

	private void verificarPeriodo(CabeceraRecepcionAnexo cabecera,
			ContextoPrevalidacion contexto) throws ExcepcionPrevalidacion {

		SriPeriodos periodo = sriPeriodosDao.verificarPeriodoExiste(
				cabecera.getCodigoOperativo(), cabecera.getMes(),
				cabecera.getAnio());
		logger.info("El periodo es: " + periodo);
		// A period row with an empty description counts as missing.
		if (periodo != null && periodo.getDescripcionPeriodo().length() > 0) {
			contexto.setPeriodo(periodo);
			return;
		}
		throw new ExcepcionPrevalidacion("ERROR: El periodo no existe para el anexo");
	}

	private void validarPeriodoMicroEmpresa(CabeceraRecepcionAnexo cabecera) {
		boolean errorPeriodo = true;
		if (cabecera.isEsRegimenMicroempresa()) {
			// Years up to 2019 fail outright; later years pass only for month 6 or 12, so month 3
			// of a later year still fails.
			if (cabecera.getAnio() <= ANIO_2019) {
				throw new ExcepcionPrevalidacion(
						"Solo puede acogerse al R\u00e9gimen Impositivo Microempresas a partir del a\u00f1o fiscal 2020 en adelante.");
			} else if (cabecera.getAnio() > ANIO_2019) {
				if (cabecera.getMes() == JUNIO
						|| cabecera.getMes() == DICIEMBRE) {
					errorPeriodo = false;
				}
			}
			if (errorPeriodo) {
				throw new ExcepcionPrevalidacion(
						"Si requiere acogerse a reportar el anexo Transaccional Simplificado -ATS- semestral como parte del R\u00e9gimen Impositivo Microempresas solo puede informar en los meses 06 y 12.");
			}
		}

	}
}
