// Stand-in for the taxpayer registry's client interface; ServicioIdentificacionPersonaBean implements it.
package ec.gov.sri.persona.servicio;

import ec.gov.sri.persona.modelo.PerIdentificacionPersona;

import javax.ejb.Local;

@Local
public interface ServicioIdentificacionPersona {

	PerIdentificacionPersona obtenerPorIdentificacion(String identificacion, String tipoIdentificacion);
}
