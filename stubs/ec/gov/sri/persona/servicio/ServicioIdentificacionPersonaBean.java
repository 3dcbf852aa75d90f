// Stand-in bean for the taxpayer registry: looks the identification up in the stand-in tables.
package ec.gov.sri.persona.servicio;

import ec.gov.sri.persona.modelo.PerIdentificacionPersona;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class ServicioIdentificacionPersonaBean implements ServicioIdentificacionPersona {

	@PersistenceContext
	private EntityManager em;

	@Override
	public PerIdentificacionPersona obtenerPorIdentificacion(String identificacion, String tipoIdentificacion) {
		List<PerIdentificacionPersona> identificaciones = em.createQuery("SELECT i FROM PerIdentificacionPersona i"
				+ " WHERE i.identificacion = :identificacion AND i.tipoIdentificacion = :tipo", PerIdentificacionPersona.class)
				.setParameter("identificacion", identificacion).setParameter("tipo", tipoIdentificacion).getResultList();
		return identificaciones.isEmpty() ? null : identificaciones.get(0);
	}
}
