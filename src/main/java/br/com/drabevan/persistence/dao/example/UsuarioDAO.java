/*
 * Adds a lookup of Usuario by its usuario field to the generic DAO.
 */
package br.com.drabevan.persistence.dao.example;

import br.com.drabevan.persistence.dao.GenericDAO;

public interface UsuarioDAO extends GenericDAO<Usuario, Long> {
	
	public Usuario buscarPorUsuario(String usuario);
}
