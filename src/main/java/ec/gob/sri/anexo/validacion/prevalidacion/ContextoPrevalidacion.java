/*
 * Mutable state for the prevalidation of one annex. The caller sets the zip, and the RUC check
 * then fills the header and the informant data. A later period check stores the period. The
 * setters do no validation and no synchronization.
 */
package ec.gob.sri.anexo.validacion.prevalidacion;

import ec.gob.sri.anexo.validacion.modelo.SriPeriodos;
import ec.gob.sri.anexo.validacion.prevalidacion.modelo.CabeceraRecepcionAnexo;

import java.util.zip.ZipFile;

/**
 * What the prevalidation checks of one annex read and fill, handed from one check to the next.
 */
public class ContextoPrevalidacion {

	/**
	 * Set by the caller before the RUC check, and PrevalidacionTest expects it to be null again
	 * after that check.
	 */
	private ZipFile archivoZip;
	private CabeceraRecepcionAnexo cabecera;
	/**
	 * Stays null when the identification has no persona record, as
	 * identificacionSinPersonaPasaSinRazonSocial expects.
	 */
	private String razonSocial;
	private String tipoIdentificacion;
	private String idInformante;
	private String mail;
	/**
	 * Null until the period check runs, so getPeriodo().getDescripcionPeriodo() needs that check
	 * to have passed first.
	 */
	private SriPeriodos periodo;

	public ZipFile getArchivoZip() {
		return archivoZip;
	}

	public void setArchivoZip(ZipFile archivoZip) {
		this.archivoZip = archivoZip;
	}

	public CabeceraRecepcionAnexo getCabecera() {
		return cabecera;
	}

	public void setCabecera(CabeceraRecepcionAnexo cabecera) {
		this.cabecera = cabecera;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}

	public String getTipoIdentificacion() {
		return tipoIdentificacion;
	}

	public void setTipoIdentificacion(String tipoIdentificacion) {
		this.tipoIdentificacion = tipoIdentificacion;
	}

	public String getIdInformante() {
		return idInformante;
	}

	public void setIdInformante(String idInformante) {
		this.idInformante = idInformante;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public SriPeriodos getPeriodo() {
		return periodo;
	}

	public void setPeriodo(SriPeriodos periodo) {
		this.periodo = periodo;
	}

}
