/*
 * Returns the only entry of an annex zip as a stream, turning a wrong entry count or a read
 * failure into ExcepcionValidacionArchivo.
 */
package ec.gob.sri.anexo.xml.parser;

import ec.gob.sri.anexo.exceptions.ExcepcionValidacionArchivo;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

public class FileUploadUtil {

	/**
	 * The stream of the one file that the annex zip must hold.
	 */
	public InputStream obtenerArchivoUnicoDeZip(ZipFile archivoZip) throws ExcepcionValidacionArchivo {
		// size counts every entry, directories included, so both an empty zip and a zip with two
		// entries are refused here.
		if (archivoZip.size() != 1) {
			throw new ExcepcionValidacionArchivo("El archivo zip debe contener un solo archivo.");
		}
		try {
			// The stream belongs to the open ZipFile, so it must be read before the caller closes
			// the zip.
			return archivoZip.getInputStream(archivoZip.entries().nextElement());
		} catch (IOException e) {
			throw new ExcepcionValidacionArchivo("No se puede leer el archivo del zip: " + e.getMessage());
		}
	}
}
