package br.com.drabevan.persistence.util;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.apache.log4j.Logger;

public abstract class EntityManagerAbstractUtil {
	private static final Logger log = Logger.getLogger(EntityManagerAbstractUtil.class);

	/**
	 * Factories para criar entity managers, por persistence unit.
	 */
	private static Map<String, EntityManagerFactory> factories = null;
	/**
	 * One ThreadLocal per persistence unit, so each thread keeps its own entity manager for each
	 * unit.
	 */
	private static Map<String, ThreadLocal<EntityManager>> threads = null;

	static {
		factories = new HashMap<String, EntityManagerFactory>();
		threads = new HashMap<String, ThreadLocal<EntityManager>>();
	}

	/**
	 * Obtém o entity manager factory.
	 * 
	 * @param pu Persistence Unit.
	 * @return Instância do entity mananger factory.
	 */
	private static synchronized EntityManagerFactory getEntityManagerFactory(String pu) {
		// Synchronized, so only one factory is created for each unit.
		if (factories.containsKey(pu))
			return factories.get(pu);

		EntityManagerFactory emf = criarEntityManagerFactory(pu);
		factories.put(pu, emf);
		
		return emf;
	}	
	

	private static EntityManagerFactory criarEntityManagerFactory(String pu) {
		String msg = new StringBuilder()
				.append("Criando o objeto EntityManagerFactory para o PU: ")
				.append(pu).toString();
		log.info(msg);

		try {
			return Persistence.createEntityManagerFactory(pu);
		} catch (RuntimeException ex) {
			msg = new StringBuilder()
					.append("Ocorreu um erro na criação do objeto EntityManagerFactory.")
					.append("\n\nDetalhe: ").append(ex.getMessage())
					.toString();
			log.fatal(msg, ex);
			// Runtime exceptions are rethrown as they are; checked ones are wrapped below, keeping
			// only the message and not the cause.
			throw ex;
		} catch (Exception ex) {
			msg = new StringBuilder()
					.append("Ocorreu um erro na criação do objeto EntityManagerFactory.")
					.append("\n\nDetalhe: ").append(ex.getMessage())
					.toString();
			log.fatal(msg, ex);
			throw new RuntimeException(msg);
		}
	}

	/**
	 * 
	 * @param pu Persistence Unit.
	 * @return Objeto utilizado durante cada thread.
	 */
	private static synchronized ThreadLocal<EntityManager> getThreadLocal(String pu) {
		// Synchronized, so concurrent first calls share one ThreadLocal for each unit.
		if(threads.containsKey(pu))
			return threads.get(pu);

		ThreadLocal<EntityManager> threadLocal = new ThreadLocal<EntityManager>();
		threads.put(pu, threadLocal);
		
		return threadLocal;
	}

	protected static EntityManager getEntityManager(String pu) {
		ThreadLocal<EntityManager> threadLocal = getThreadLocal(pu);
		
		EntityManager em = threadLocal.get();

		// Creates a new manager when none exists yet or when the previous one was closed; a closed
		// manager is never reused.
		if (em == null || !em.isOpen()) {
			em = getEntityManagerFactory(pu).createEntityManager();
			threadLocal.set(em);
		}

		return em;
	}
}
