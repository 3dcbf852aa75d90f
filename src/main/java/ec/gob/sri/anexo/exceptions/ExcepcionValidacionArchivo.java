package ec.gob.sri.anexo.exceptions;

/**
 * The annex zip cannot be read as one XML file.
 */
public class ExcepcionValidacionArchivo extends Exception {
	private static final long serialVersionUID = 1L;

	public ExcepcionValidacionArchivo(String mensaje) {
		super(mensaje);
	}
}
