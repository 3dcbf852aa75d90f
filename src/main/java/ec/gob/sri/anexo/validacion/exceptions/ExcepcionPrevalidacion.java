package ec.gob.sri.anexo.validacion.exceptions;

import javax.ejb.ApplicationException;

/**
 * A prevalidation rule refused the annex; the message is the one shown to the informant.
 */
@ApplicationException
public class ExcepcionPrevalidacion extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ExcepcionPrevalidacion(String mensaje) {
		super(mensaje);
	}
}
