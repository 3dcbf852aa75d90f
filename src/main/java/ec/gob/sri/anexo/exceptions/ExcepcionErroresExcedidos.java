package ec.gob.sri.anexo.exceptions;

/**
 * Declared by IValidacion.validar for the checks that stop once too many errors are found.
 */
public class ExcepcionErroresExcedidos extends Exception {
	private static final long serialVersionUID = 1L;
}
