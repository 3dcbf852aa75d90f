/*
 * Container-free tests of CabeceraRecepcionAnexo built directly from helper zips. They cover
 * header parsing, the zero-load flag and the result for a zip with two entries.
 */
package ec.gob.sri.anexo.validacion.prevalidacion.modelo;

import static ec.gob.sri.anexo.validacion.prevalidacion.AnexoDePrueba.RUC_REGISTRADO;
import static ec.gob.sri.anexo.validacion.prevalidacion.AnexoDePrueba.xml;
import static ec.gob.sri.anexo.validacion.prevalidacion.AnexoDePrueba.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CabeceraRecepcionAnexoTest {

	@Test
	public void leeLosDatosDeCabecera() throws Exception {
		// Both optional flags are set to SI so that both booleans can be checked as true.
		CabeceraRecepcionAnexo cabecera = new CabeceraRecepcionAnexo(zip(xml(RUC_REGISTRADO, 2024, 5, "IVA",
				"<Anticipada>SI</Anticipada><regimenMicroempresa>SI</regimenMicroempresa>")));
		assertEquals("R", cabecera.getTipoIdInformante());
		assertEquals(RUC_REGISTRADO, cabecera.getIdInformante());
		assertEquals(2024, cabecera.getAnio());
		assertEquals(5, cabecera.getMes());
		assertTrue(cabecera.isEsAnticipada());
		assertTrue(cabecera.isEsRegimenMicroempresa());
	}

	@Test
	public void cargaEnCeroSoloParaAnexosDeLaConfiguracion() throws Exception {
		// IVA with no detail elements counts as a zero load, while REOC with the same content does
		// not.
		assertTrue(new CabeceraRecepcionAnexo(zip(xml(RUC_REGISTRADO, 2024, 5, "IVA", ""))).isEsCargaEnCero());
		assertFalse(new CabeceraRecepcionAnexo(zip(xml(RUC_REGISTRADO, 2024, 5, "REOC", ""))).isEsCargaEnCero());
		// Removing codigoOperativo makes the flag false instead of raising an error.
		String sinCodigo = xml(RUC_REGISTRADO, 2024, 5, "IVA", "").replace("<codigoOperativo>IVA</codigoOperativo>", "");
		assertFalse(new CabeceraRecepcionAnexo(zip(sinCodigo)).isEsCargaEnCero());
		// A single detalleCompras entry is enough to make the load non-zero.
		String detalle = "<compras><detalleCompras><codSustento>01</codSustento></detalleCompras></compras>";
		assertFalse(new CabeceraRecepcionAnexo(zip(xml(RUC_REGISTRADO, 2024, 5, "IVA", detalle))).isEsCargaEnCero());
	}

	@Test
	public void zipConDosArchivosNoDaDatos() throws Exception {
		String anexo = xml(RUC_REGISTRADO, 2024, 5, "IVA", "");
		CabeceraRecepcionAnexo cabecera = new CabeceraRecepcionAnexo(zip(anexo));
		// A valid single-entry zip builds the instance, and obtenerDatosCabecera on a zip with two
		// entries returns an empty result rather than throwing.
		assertTrue(cabecera.obtenerDatosCabecera(zip(anexo, anexo)).isEmpty());
	}
}
