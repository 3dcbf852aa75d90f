package ec.gob.sri.anexo.dao.service;

import ec.gob.sri.anexo.validacion.modelo.SriPeriodos;

import javax.ejb.Local;

@Local
public interface ISriPeriodosDAO {

	/**
	 * The period of the annex type for that month and year, or null.
	 */
	SriPeriodos verificarPeriodoExiste(String codigoOperativo, int mes, int anio);
}
