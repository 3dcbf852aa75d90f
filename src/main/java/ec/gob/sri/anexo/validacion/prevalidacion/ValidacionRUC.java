/*
 * Builds the annex header from the ZIP held in the prevalidation context and checks that the
 * informant's identification is registered in the person services. validar expects the context at
 * args[0] and the codigo operativo at args[1], stores the parsed header back in the context for
 * later checks, and, when a person is found, copies the name, identification and latest e-mail
 * into the context.
 */
package ec.gob.sri.anexo.validacion.prevalidacion;

import ec.gob.sri.anexo.exceptions.ExcepcionErroresExcedidos;
import ec.gob.sri.anexo.validacion.exceptions.ExcepcionPrevalidacion;
import ec.gob.sri.anexo.validacion.prevalidacion.modelo.CabeceraRecepcionAnexo;
import ec.gob.sri.anexo.validacion.service.IValidacion;
import ec.gov.sri.persona.modelo.PerIdentificacionPersona;
import ec.gov.sri.persona.modelo.PerMedioContacto;
import ec.gov.sri.persona.modelo.PerPersona;
import ec.gov.sri.persona.servicio.ServicioIdentificacionPersona;
import ec.gov.sri.persona.servicio.ServicioMedioContacto;
import ec.gov.sri.persona.servicio.ServicioPersona;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

@Stateless
@LocalBinding(jndiBinding = "ValidacionRUC/local")
public class ValidacionRUC implements IValidacion {
	private static final Logger logger = Logger.getLogger(ValidacionRUC.class);

	@EJB(mappedName = "ServicioIdentificacionPersonaBean/local")
	private ServicioIdentificacionPersona servicioIdentificacionPersona;
	
	@EJB(mappedName = "ServicioPersonaBean/local")
	private ServicioPersona servicioPersona;
	
	@EJB(mappedName = "ServicioMedioContactoBean/local")
	private ServicioMedioContacto servicioMedioContacto;
	
	@Override
	public void validar(Object... args) throws ExcepcionErroresExcedidos {
		final ContextoPrevalidacion ctx = (ContextoPrevalidacion) args[0];
		final String codigoOperativo = (String) args[1];
		// The header does not read codigoOperativo from the XML, so the value passed in args[1] is
		// the only one it carries.
		final CabeceraRecepcionAnexo cabecera = new CabeceraRecepcionAnexo(ctx.getArchivoZip());
		cabecera.setCodigoOperativo(codigoOperativo);
		// The ZIP is dropped from the context once parsed; later steps work from the stored
		// header.
		ctx.setArchivoZip(null);
		ctx.setCabecera(cabecera);
		// An unregistered identification throws here; a registered one whose person lookup returns
		// null leaves the name, identification and e-mail in the context unset.
		PerPersona persona = validarRucExistente(cabecera);
		if(persona != null){
			ctx.setRazonSocial(persona.getNombreCompleto());
			ctx.setTipoIdentificacion(cabecera.getTipoIdInformante());
			ctx.setIdInformante(cabecera.getIdInformante());
			ctx.setMail(obtenerEMailUltimo(persona.getCodigoPersona()));		
		}
	
	}
	
	public PerPersona validarRucExistente(CabeceraRecepcionAnexo cabecera) throws ExcepcionPrevalidacion{
		String methodName = "[validarRucExistente] ";
		if(logger.isDebugEnabled()){
			logger.debug(methodName + "Validando el ruc " + cabecera.getIdInformante());
		}					
		PerPersona persona = null;
		// The lookup uses both the identification value and its type as read from the header.
		PerIdentificacionPersona  identificacionPersona =  servicioIdentificacionPersona.obtenerPorIdentificacion(cabecera.getIdInformante(), cabecera.getTipoIdInformante());
		if(identificacionPersona == null){
			logger.error("El anexo contiene una identificacion NO registrada");
			throw new ExcepcionPrevalidacion("La identificaci\u00f3n del informante no se encuentra registrada en la base de datos.");
		}else{
			persona = servicioPersona.obtenerPersonaPorIdentificacion(identificacionPersona.getIdentificacion());			
		}		
		return persona;
	}
	
	public String obtenerEMailUltimo(Long codigoPersona){
		String email = null;
		// Asks for the latest contact medium with the fixed arguments 3 and GCL; the e-mail is
		// null when none exists.
		PerMedioContacto perMedioContacto = servicioMedioContacto.obtenerUltimoMedioContactoVista(codigoPersona, 3, "GCL");
		if(perMedioContacto != null){
			email = perMedioContacto.getValor();			
		}
		
		return email;
	}

}
