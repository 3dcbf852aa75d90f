package ec.gob.sri.anexo.modelo;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * An annex type (operativo) and the code of its periodicity.
 */
@Entity
public class SriOperativos {

	@Id
	private String codigoOperativo;
	private Integer codigoPeriodicidad;

	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public Integer getCodigoPeriodicidad() {
		return codigoPeriodicidad;
	}
}
