// Stand-in for the taxpayer registry's client model: an identification (number and type) that is
// registered, mapped to the stand-in table of stubs/db/anexos.sql.
package ec.gov.sri.persona.modelo;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class PerIdentificacionPersona {

	@Id
	private Long codigoIdentificacion;
	private String identificacion;
	private String tipoIdentificacion;

	public String getIdentificacion() {
		return identificacion;
	}
}
