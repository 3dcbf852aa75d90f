// Stand-in for the taxpayer registry's client model: a persona and its identification, mapped to
// the stand-in table of stubs/db/anexos.sql.
package ec.gov.sri.persona.modelo;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class PerPersona {

	@Id
	private Long codigoPersona;
	private String identificacion;
	private String nombreCompleto;

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public String getNombreCompleto() {
		return nombreCompleto;
	}
}
