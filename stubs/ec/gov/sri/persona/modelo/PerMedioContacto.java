// Stand-in for the taxpayer registry's client model: one contact (e-mail, phone...) of a persona,
// mapped to the stand-in table of stubs/db/anexos.sql.
package ec.gov.sri.persona.modelo;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class PerMedioContacto {

	@Id
	private Long codigoMedioContacto;
	private Long codigoPersona;
	private Integer tipoMedioContacto;
	private String codigoOrigen;
	private String valor;
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaRegistro;

	public String getValor() {
		return valor;
	}
}
