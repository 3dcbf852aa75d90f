package ec.gob.sri.anexo.validacion.modelo;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A period (month and year) in which an annex type may be filed.
 */
@Entity
public class SriPeriodos {

	@Id
	private Long codigoPeriodo;
	private String codigoOperativo;
	private Integer mes;
	private Integer anio;
	private String descripcionPeriodo;

	public String getDescripcionPeriodo() {
		return descripcionPeriodo;
	}
}
