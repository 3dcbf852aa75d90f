/*
 * Local EJB view through which callers reach AnexoDao's annex-type listing.
 */
package ec.gob.sri.anexo.dao.service;

import ec.gob.sri.anexo.modelo.SriOperativos;

import java.util.List;

import javax.ejb.Local;

@Local
public interface IAnexoDao {

	List<SriOperativos> listarTiposAnexos();
}
