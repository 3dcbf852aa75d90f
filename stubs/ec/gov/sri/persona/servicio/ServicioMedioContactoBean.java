// Stand-in bean for the taxpayer registry: the newest contact of a persona from the stand-in tables.
package ec.gov.sri.persona.servicio;

import ec.gov.sri.persona.modelo.PerMedioContacto;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class ServicioMedioContactoBean implements ServicioMedioContacto {

	@PersistenceContext
	private EntityManager em;

	@Override
	public PerMedioContacto obtenerUltimoMedioContactoVista(Long codigoPersona, Integer tipoMedioContacto, String codigoOrigen) {
		List<PerMedioContacto> contactos = em.createQuery("SELECT m FROM PerMedioContacto m WHERE m.codigoPersona = :persona"
				+ " AND m.tipoMedioContacto = :tipo AND m.codigoOrigen = :origen ORDER BY m.fechaRegistro DESC", PerMedioContacto.class)
				.setParameter("persona", codigoPersona).setParameter("tipo", tipoMedioContacto).setParameter("origen", codigoOrigen)
				.setMaxResults(1).getResultList();
		return contactos.isEmpty() ? null : contactos.get(0);
	}
}
