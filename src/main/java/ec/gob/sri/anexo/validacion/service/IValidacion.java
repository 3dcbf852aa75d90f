/*
 * Local EJB contract shared by the prevalidation checks, which receive untyped varargs such as the
 * context and an annex code.
 */
package ec.gob.sri.anexo.validacion.service;

import ec.gob.sri.anexo.exceptions.ExcepcionErroresExcedidos;

import javax.ejb.Local;

@Local
public interface IValidacion {

	void validar(Object... args) throws ExcepcionErroresExcedidos;
}
