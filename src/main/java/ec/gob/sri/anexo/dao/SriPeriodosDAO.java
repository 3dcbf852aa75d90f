/*
 * Stateless bean that finds the SriPeriodos row for an annex type, month and year, and returns
 * null when there is none.
 */
package ec.gob.sri.anexo.dao;

import ec.gob.sri.anexo.dao.service.ISriPeriodosDAO;
import ec.gob.sri.anexo.validacion.modelo.SriPeriodos;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class SriPeriodosDAO implements ISriPeriodosDAO {

	@PersistenceContext
	private EntityManager em;

	@Override
	public SriPeriodos verificarPeriodoExiste(String codigoOperativo, int mes, int anio) {
		// getResultList is used instead of getSingleResult, so zero rows give null rather than a
		// NoResultException.
		List<SriPeriodos> periodos = em.createQuery("SELECT p FROM SriPeriodos p WHERE p.codigoOperativo = :codigoOperativo"
				+ " AND p.mes = :mes AND p.anio = :anio", SriPeriodos.class)
				.setParameter("codigoOperativo", codigoOperativo).setParameter("mes", mes).setParameter("anio", anio)
				.getResultList();
		// With no ORDER BY, if several rows match, which one comes first is up to the database.
		return periodos.isEmpty() ? null : periodos.get(0);
	}
}
