package ec.gob.sri.anexo.validacion.prevalidacion;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the prevalidation, loaded once from validacion.properties on the classpath.
 */
public class UtilsValidacionPropiedades {

	public static final Properties propertiesValidacion = new Properties();

	static {
		try (InputStream entrada = UtilsValidacionPropiedades.class.getResourceAsStream("/validacion.properties")) {
			propertiesValidacion.load(entrada);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
}
