// Stand-in for the taxpayer registry's client interface; ServicioPersonaBean implements it.
package ec.gov.sri.persona.servicio;

import ec.gov.sri.persona.modelo.PerPersona;

import javax.ejb.Local;

@Local
public interface ServicioPersona {

	PerPersona obtenerPersonaPorIdentificacion(String identificacion);
}
