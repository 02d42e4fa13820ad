/*
 * Runs UsuarioDAOImpl through a full cycle of create, read, update and delete, and through lookup
 * by user name. Each test runs inside the rolled-back transaction that TesteJPA provides.
 */
package br.com.drabevan.persistence.dao.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import javax.persistence.NoResultException;

import org.junit.Before;
import org.junit.Test;

import br.com.drabevan.persistence.util.TesteJPA;

public class UsuarioDAOImplTest extends TesteJPA {
	private UsuarioDAO dao;

	@Before
	public void criarDAO() {
		dao = new UsuarioDAOImpl();
		dao.setEntityManager(em);
	}

	@Test
	public void incluiBuscaAlteraEExclui() {
		Usuario ana = dao.incluir(novoUsuario("ana"));
		Usuario bia = dao.incluir(novoUsuario("bia"));
		// Pending inserts are flushed and the context cleared before reading, so the following
		// lookups do not just return the instances held in memory.
		dao.flush();
		dao.clear();

		assertEquals(2, dao.buscarTodos().size());
		assertEquals("bia", dao.buscarPorId(bia.getId()).getUsuario());

		// After clear, ana is detached, so this change reaches the database only through alterar
		// and the flush that follows.
		ana.setUsuario("ana maria");
		dao.alterar(ana);
		dao.flush();
		dao.clear();
		assertEquals("ana maria", dao.buscarPorId(ana.getId()).getUsuario());

		dao.excluir(dao.buscarPorId(bia.getId()));
		dao.flush();
		// After the removal is flushed, a lookup of the deleted id must yield null, not an
		// exception.
		assertNull(dao.buscarPorId(bia.getId()));
		assertEquals(1, dao.buscarTodos().size());
	}

	@Test
	public void buscaPorUsuario() {
		Usuario bia = dao.incluir(novoUsuario("bia"));
		dao.incluir(novoUsuario("caio"));

		assertEquals(bia.getId(), dao.buscarPorUsuario("bia").getId());
		// Unlike the null-returning single-result helpers, buscarPorUsuario must throw
		// NoResultException when no user matches; the empty catch is the passing path.
		try {
			dao.buscarPorUsuario("ninguem");
			fail("NoResultException esperada");
		} catch (NoResultException esperada) {
		}
	}
}
