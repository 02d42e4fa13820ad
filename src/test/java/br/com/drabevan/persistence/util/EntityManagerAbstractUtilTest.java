/*
 * Tests how getEntityManager caches instances. Repeated calls on one thread for one unit return
 * the same instance, and another thread gets its own. After a close, the next call creates a fresh
 * instance, and an unknown unit name fails with PersistenceException.
 */
package br.com.drabevan.persistence.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;

import org.junit.Test;

public class EntityManagerAbstractUtilTest extends EntityManagerAbstractUtil {
	private static final String PU = PropertiesUtil.getInstance().getPersistenceUnit("pu");

	@Test
	public void mantemUmEntityManagerPorThreadEUnidade() throws Exception {
		EntityManager em = getEntityManager(PU);
		assertSame(em, getEntityManager(PU));

		// A one-element array lets the anonymous thread hand its result back, since captured
		// locals must be final.
		final EntityManager[] daOutraThread = new EntityManager[1];
		Thread thread = new Thread() {
			public void run() {
				daOutraThread[0] = getEntityManager(PU);
			}
		};
		thread.start();
		// join ensures the other thread has stored its instance before the assertion reads it.
		thread.join();
		assertNotSame(em, daOutraThread[0]);
		daOutraThread[0].close();

		em.close();
		assertNotSame(em, getEntityManager(PU));
	}

	@Test(expected = PersistenceException.class)
	public void unidadeDesconhecidaFalha() {
		getEntityManager("inexistente");
	}
}
