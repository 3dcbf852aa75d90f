/*
 * Test helpers that build a minimal annex XML header and write one or more XML strings into a
 * temporary zip.
 */
package ec.gob.sri.anexo.validacion.prevalidacion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Builds annex zips for the tests.
 */
public class AnexoDePrueba {

	/**
	 * An identification that the tests expect the database to hold as registered, with a persona
	 * and an e-mail.
	 */
	public static final String RUC_REGISTRADO = "1790011674001";

	/**
	 * TipoIDInformante is always R. Values are concatenated without escaping, and otros is
	 * inserted raw before the closing tag, so callers can add elements such as Anticipada.
	 */
	public static String xml(String idInformante, int anio, int mes, String codigoOperativo, String otros) {
		return "<iva><TipoIDInformante>R</TipoIDInformante><IdInformante>" + idInformante + "</IdInformante><Anio>" + anio
				+ "</Anio><Mes>" + mes + "</Mes><codigoOperativo>" + codigoOperativo + "</codigoOperativo>" + otros + "</iva>";
	}

	/**
	 * Entries are named anexo0.xml, anexo1.xml and so on, in argument order; with no arguments the
	 * zip has no entries.
	 */
	public static ZipFile zip(String... archivosXml) throws IOException {
		File archivo = File.createTempFile("anexo", ".zip");
		archivo.deleteOnExit();
		// The output stream must be closed before the file is reopened as a ZipFile, because the
		// zip's central directory is written on close.
		try (ZipOutputStream salida = new ZipOutputStream(new FileOutputStream(archivo))) {
			for (int i = 0; i < archivosXml.length; i++) {
				salida.putNextEntry(new ZipEntry("anexo" + i + ".xml"));
				salida.write(archivosXml[i].getBytes(StandardCharsets.UTF_8));
			}
		}
		return new ZipFile(archivo);
	}
}
