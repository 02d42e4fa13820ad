/*
 * JPA DAO for Usuario keyed by Long; buscarTodos runs the named query given here.
 */
package br.com.drabevan.persistence.dao.example;

import br.com.drabevan.persistence.dao.JPADAOImpl;

import javax.persistence.Query;

public class UsuarioDAOImpl extends JPADAOImpl<Usuario, Long>
	implements UsuarioDAO {

	@Override
	public String getNamedQueryBuscarTodos() {
		return "Usuario.buscarTodos";
	}

	public Usuario buscarPorUsuario(String usuario) {
		String jpql = "FROM Usuario u WHERE u.usuario = ?1";
		Query query = getEntityManager().createQuery(jpql);
		query.setParameter(1, usuario);

		// With no match this throws NoResultException, unlike the base helpers, which return null.
		return (Usuario) query.getSingleResult();
	}

}
