/*
 * Tests the query helpers of JPADAOImpl through a minimal subclass bound to the Usuario entity.
 * Each test runs inside the transaction TesteJPA opens before it and rolls back after it, so the
 * counts asserted here cover only the rows that test inserts. criarDAO hands the DAO the test's
 * own entity manager, so inserts and queries go through the same session.
 */
package br.com.drabevan.persistence.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

import br.com.drabevan.persistence.dao.example.Usuario;
import br.com.drabevan.persistence.util.TesteJPA;

public class JPADAOImplTest extends TesteJPA {

	/**
	 * DAO escrito como um usuário da biblioteca o escreve.
	 */
	static class UsuarioJPADAO extends JPADAOImpl<Usuario, Long> {
		@Override
		public String getNamedQueryBuscarTodos() {
			return "Usuario.buscarTodos";
		}
	}

	private UsuarioJPADAO dao;

	@Before
	public void criarDAO() {
		dao = new UsuarioJPADAO();
		dao.setEntityManager(em);
	}

	@Test
	public void executaConsultasComParametrosPosicionais() {
		dao.incluir(novoUsuario("ana"));
		dao.incluir(novoUsuario("bia"));
		dao.incluir(novoUsuario("caio"));

		// Positional parameters ?1 and ?2 are bound in argument order, so matching ana or caio
		// yields 2 of the 3 rows inserted above.
		assertEquals(2, dao.executarJPQL("FROM Usuario u WHERE u.usuario = ?1 OR u.usuario = ?2", "ana", "caio").size());
		assertEquals(3, dao.executarNamedQuery("Usuario.buscarTodos").size());
		// The second argument is 0L rather than 0 so its type matches the Long id it is compared
		// with.
		assertEquals("bia", dao.executarJPQLSingleResult(
				"FROM Usuario u WHERE u.usuario = ?1 AND u.id > ?2", "bia", 0L).getUsuario());
	}

	@Test
	public void consultaDeResultadoUnicoRetornaNullSemResultado() {
		// No user is inserted in this test, so the list-all query finds nothing and the
		// single-result helper must return null rather than throw.
		assertNull(dao.executarNamedQuerySingleResult("Usuario.buscarTodos"));
		assertNull(dao.executarJPQLSingleResult("FROM Usuario u WHERE u.usuario = ?1", "ninguem"));
	}

	@Test
	public void obtemConexaoJDBC() throws Exception {
		// SELECT 1 exercises the connection without relying on any table.
		ResultSet rs = dao.getConnection().createStatement().executeQuery("SELECT 1");
		assertTrue(rs.next());
		assertEquals(1, rs.getInt(1));
	}
}
