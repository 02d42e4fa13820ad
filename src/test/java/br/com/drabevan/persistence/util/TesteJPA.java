package br.com.drabevan.persistence.util;

import javax.persistence.EntityManager;

import org.junit.After;
import org.junit.Before;

import br.com.drabevan.persistence.dao.example.Usuario;

/**
 * Base dos testes que usam a base de dados: cada teste roda em uma transação
 * desfeita ao final, com o entity manager da unidade configurada no lumi.properties.
 */
public abstract class TesteJPA extends EntityManagerAbstractUtil {
	protected EntityManager em;

	@Before
	public void iniciarTransacao() {
		em = getEntityManager(PropertiesUtil.getInstance().getPersistenceUnit("pu"));
		em.getTransaction().begin();
	}

	@After
	public void desfazerTransacao() {
		// The rollback discards each test's rows, so tests do not see each other's data.
		em.getTransaction().rollback();
		// clear detaches the rolled-back entities, because the next test on this thread reuses the
		// same manager.
		em.clear();
	}

	protected static Usuario novoUsuario(String nome) {
		Usuario usuario = new Usuario();
		usuario.setUsuario(nome);
		return usuario;
	}
}
