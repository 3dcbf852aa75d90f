// Stand-in for the taxpayer registry's client interface; ServicioMedioContactoBean implements it.
package ec.gov.sri.persona.servicio;

import ec.gov.sri.persona.modelo.PerMedioContacto;

import javax.ejb.Local;

@Local
public interface ServicioMedioContacto {

	PerMedioContacto obtenerUltimoMedioContactoVista(Long codigoPersona, Integer tipoMedioContacto, String codigoOrigen);
}
