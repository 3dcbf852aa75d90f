// Stand-in bean for the taxpayer registry: looks the persona up in the stand-in tables.
package ec.gov.sri.persona.servicio;

import ec.gov.sri.persona.modelo.PerPersona;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class ServicioPersonaBean implements ServicioPersona {

	@PersistenceContext
	private EntityManager em;

	@Override
	public PerPersona obtenerPersonaPorIdentificacion(String identificacion) {
		List<PerPersona> personas = em.createQuery("SELECT p FROM PerPersona p WHERE p.identificacion = :identificacion",
				PerPersona.class).setParameter("identificacion", identificacion).getResultList();
		return personas.isEmpty() ? null : personas.get(0);
	}
}
