/*
 * Stateless bean that lists every annex type by querying all SriOperativos entities through the
 * container-injected EntityManager.
 */
package ec.gob.sri.anexo.dao;

import ec.gob.sri.anexo.dao.service.IAnexoDao;
import ec.gob.sri.anexo.modelo.SriOperativos;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class AnexoDao implements IAnexoDao {

	@PersistenceContext
	private EntityManager em;

	@Override
	public List<SriOperativos> listarTiposAnexos() {
		// The query has no WHERE or ORDER BY, so row order is up to the database, and an empty
		// table gives an empty list.
		return em.createQuery("SELECT o FROM SriOperativos o", SriOperativos.class).getResultList();
	}
}
