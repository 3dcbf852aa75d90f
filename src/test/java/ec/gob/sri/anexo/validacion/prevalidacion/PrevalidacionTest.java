/*
 * Integration tests that look up the two check beans by JNDI once per class and drive them as
 * RecepcionAnexo does: the RUC check with annex code IVA first, then the period check on the same
 * context. Results depend on the rows the container's database holds and on the current year.
 */
package ec.gob.sri.anexo.validacion.prevalidacion;

import static ec.gob.sri.anexo.validacion.prevalidacion.AnexoDePrueba.RUC_REGISTRADO;
import static ec.gob.sri.anexo.validacion.prevalidacion.AnexoDePrueba.xml;
import static ec.gob.sri.anexo.validacion.prevalidacion.AnexoDePrueba.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.anexo.validacion.exceptions.ExcepcionPrevalidacion;
import ec.gob.sri.anexo.validacion.service.IValidacion;

import java.util.Calendar;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ValidacionRUC and then ValidacionPeriodo, looked up and called as RecepcionAnexo does.
 */
public class PrevalidacionTest {

	/**
	 * Read from the JVM clock when the class loads, so the next-year cases shift with the date of
	 * the run.
	 */
	private static final int ANIO_ACTUAL = Calendar.getInstance().get(Calendar.YEAR);
	private static IValidacion validacionRUC;
	private static IValidacion validacionPeriodo;

	/**
	 * Needs an InitialContext that can reach an EJB container; if a lookup fails here, JUnit fails
	 * every test in the class.
	 */
	@BeforeClass
	public static void iniciarContenedor() throws Exception {
		InitialContext jndi = new InitialContext();
		validacionRUC = (IValidacion) jndi.lookup("ValidacionRUC/local");
		validacionPeriodo = (IValidacion) jndi.lookup("ValidacionPeriodo/local");
	}

	/**
	 * Each call builds a fresh zip with IVA both in the XML and as the argument, and runs only the
	 * RUC check.
	 */
	private static ContextoPrevalidacion validarRUC(String idInformante, int anio, int mes, String otros) throws Exception {
		ContextoPrevalidacion ctx = new ContextoPrevalidacion();
		ctx.setArchivoZip(zip(xml(idInformante, anio, mes, "IVA", otros)));
		validacionRUC.validar(ctx, "IVA");
		return ctx;
	}

	/**
	 * Always uses the registered identification, so that only the period rules decide the outcome.
	 */
	private static ContextoPrevalidacion prevalidar(int anio, int mes, String otros) throws Exception {
		ContextoPrevalidacion ctx = validarRUC(RUC_REGISTRADO, anio, mes, otros);
		validacionPeriodo.validar(ctx);
		return ctx;
	}

	/**
	 * Compares by prefix only, so the rest of each message can vary without breaking the test.
	 */
	private static void assertRechazo(String mensaje, int anio, int mes, String otros) {
		ExcepcionPrevalidacion e = assertThrows(ExcepcionPrevalidacion.class, () -> prevalidar(anio, mes, otros));
		assertTrue(e.getMessage(), e.getMessage().startsWith(mensaje));
	}

	@Test
	public void rucRegistradoLlenaElContextoConElUltimoMail() throws Exception {
		ContextoPrevalidacion ctx = validarRUC(RUC_REGISTRADO, 2024, 5, "");
		assertEquals("COMERCIAL ANDINA S.A.", ctx.getRazonSocial());
		assertEquals("R", ctx.getTipoIdentificacion());
		assertEquals(RUC_REGISTRADO, ctx.getIdInformante());
		assertEquals("tributacion@andina.ec", ctx.getMail());
		assertEquals("IVA", ctx.getCabecera().getCodigoOperativo());
		// The RUC check is expected to clear the zip from the context once it has read the header.
		assertNull(ctx.getArchivoZip());
	}

	@Test
	public void rucNoRegistradoEsRechazado() {
		ExcepcionPrevalidacion e = assertThrows(ExcepcionPrevalidacion.class, () -> validarRUC("1790000000001", 2024, 5, ""));
		// An identification with no registry row must be refused with exactly this message.
		assertEquals("La identificaci\u00f3n del informante no se encuentra registrada en la base de datos.", e.getMessage());
	}

	@Test
	public void identificacionSinPersonaPasaSinRazonSocial() throws Exception {
		// This identification is expected to be registered but to have no persona, so the check
		// passes and the header is still read.
		ContextoPrevalidacion ctx = validarRUC("0990000000001", 2024, 5, "");
		assertNull(ctx.getRazonSocial());
		assertEquals(2024, ctx.getCabecera().getAnio());
	}

	@Test
	public void periodoExistenteQuedaEnElContexto() throws Exception {
		assertEquals("Mayo 2024", prevalidar(2024, 5, "").getPeriodo().getDescripcionPeriodo());
		// January of next year is accepted only with Anticipada SI; the first case in
		// periodoFueraDeReglasEsRechazado sends the same period without it and is refused on the
		// year rule.
		assertEquals("Enero " + (ANIO_ACTUAL + 1),
				prevalidar(ANIO_ACTUAL + 1, 1, "<Anticipada>SI</Anticipada>").getPeriodo().getDescripcionPeriodo());
	}

	@Test
	public void periodoFueraDeReglasEsRechazado() {
		assertRechazo("ERROR: El a\u00f1o del anexo", ANIO_ACTUAL + 1, 1, "");
		// December of the current year is expected to fail the month rule.
		assertRechazo("ERROR: El mes del anexo", ANIO_ACTUAL, 12, "");
		// May 2001 is refused because no SriPeriodos row exists for it.
		assertRechazo("ERROR: El periodo no existe", 2001, 5, "");
	}

	@Test
	public void microempresaSoloDesde2020EnJunioODiciembre() throws Exception {
		String micro = "<regimenMicroempresa>SI</regimenMicroempresa>";
		// For the microenterprise regime, 2019 is refused even in June.
		assertRechazo("Solo puede acogerse", 2019, 6, micro);
		// From 2020 on, a month other than June or December is refused, while June 2020 below
		// passes and gets its period.
		assertRechazo("Si requiere acogerse", 2020, 3, micro);
		assertEquals("Junio 2020", prevalidar(2020, 6, micro).getPeriodo().getDescripcionPeriodo());
	}
}
