package br.com.drabevan.persistence.dao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.sql.Connection;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.hibernate.ejb.EntityManagerImpl;

/**
 * Implementação das operações básicas utilizando o JPA. É utilizado o padrão
 * template method, que visa definir o esqueleto de um algoritmo para realização
 * de uma operação em uma classe, delegando alguns passos para as subclasses.
 *  
 * @param <T> Entidade persistente.
 * @param <ID> Tipo da chave primária da entidade persistente.
 *
 */
@SuppressWarnings("unchecked")
public abstract class JPADAOImpl<T, ID extends Serializable> implements GenericDAO<T, ID> {
	/**
	 * Stays null until setEntityManager is called; every query and CRUD method dereferences it,
	 * while only flush and clear check for null.
	 */
	private EntityManager em;
	
	/**
	 * Obtém o nome da NamedQuery que será utilizada para realizar uma 
	 * busca em todas as entidades.
	 * 
	 * @return Nome da NamedQuery para busca em todos os registro.
	 */
	public abstract String getNamedQueryBuscarTodos();

	/**
	 * Classe da entidade persistente.
	 */
	private Class<T> classePersistente;
	
	public JPADAOImpl() {
		// Reads T from the generic superclass, so a DAO must be a direct subclass with concrete
		// type arguments, as UsuarioDAOImpl is; a raw or further-generic subclass fails here with
		// a ClassCastException when it is constructed.
		this.classePersistente = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	/**
	 * Configura o entity manger.
	 */
	public void setEntityManager(EntityManager em) {
		this.em = em;
	}
	
	/**
	 * Obtém o entity manager.
	 * @return Instância de um entity manger.
	 */
	protected EntityManager getEntityManager() {
		return em;
	}
	
	/**
	 * Altera uma entidade.
	 */
	public void alterar(T entidade) {
		// merge copies the state onto a managed instance and returns it; the argument passed in is
		// not made managed by this call.
		em.merge(entidade);
	}

	/**
	 * Busca uma entidade com base na chave primária.
	 */
	public T buscarPorId(ID id) {
		return getEntityManager().find(getClassePersistente(), id);
	}

	/**
	 * Inclui uma entidade.
	 */
	public T incluir(T entidade) {
		getEntityManager().persist(entidade);
		return entidade;
	}
	
	/**
	 * Executa uma namedQuery.
	 * @param namedQuery Nome da namendQuery.
	 * @param parametros Parâmetros.
	 * @return Lista de entidades encontradas.
	 */
	protected List<T> executarNamedQuery(
			String namedQuery, Object...parametros) {
		Query query = getEntityManager().createNamedQuery(namedQuery);
		return executarQuery(query, parametros);
	}
	
	/**
	 * Executa uma consulta JPQL.
	 * @param jpql Consulta JPQL.
	 * @param parametros Parâmetros.
	 * @return Lista de entidades encontradas.
	 */
	protected List<T> executarJPQL(
			String jpql, Object...parametros) {
		Query query = getEntityManager().createQuery(jpql);
		return executarQuery(query, parametros);
	}
	
	/**
	 * Busca uma entidade através de um consulta JPQL, retornando um único resultado.
	 * @param jpql Consulta JPQL
	 * @param parametros Parâmetros
	 * @return Resultado da consulta.
	 */
	protected T executarJPQLSingleResult(
			String jpql, Object...parametros) {
		Query query = getEntityManager().createQuery(jpql);
		return executarSingleResult(query, parametros);
	}
	
	/**
	 * Executa uma NamendQuery, retornando um único resultado.
	 * @param namedQuery Nome da NamendQuery.
	 * @param parametros Parâmetros.
	 * @return Resultado da consulta.
	 */
	protected T executarNamedQuerySingleResult(
			String namedQuery, Object...parametros) {
		Query query = getEntityManager().createNamedQuery(namedQuery);
		return executarSingleResult(query, parametros);
	}
	
	/**
	 * Executa uma consulta e retorna um único resultado.
	 * @param query Consulta a ser executada.
	 * @param parametros Parâmetros posicionais, a partir de 1.
	 * @return Resultado da consulta ou null se nada for encontrado.
	 */
	private T executarSingleResult(Query query, Object...parametros) {
		T retorno = null;
		int posicao = 1;
		for (Object parametro : parametros) {
			// JPA positional parameters are 1-based, so the i-th vararg binds to ?i; with no
			// varargs nothing is bound.
			query.setParameter(posicao++, parametro);
		}

		try {
			// A missing row yields null instead of an exception, but more than one row still
			// throws NonUniqueResultException.
			retorno = (T) query.getSingleResult();
		} catch (NoResultException nre) {
		}

		return retorno;
	}
	
	/**
	 * Executa uma consulta retornando uma lista.
	 * @param query Consulta a ser executada.
	 * @param parametros Parâmetros posicionais, a partir de 1.
	 * @return Lista de entidades encontradas.
	 */
	private List<T> executarQuery(Query query, Object...parametros) {
		List<T> retorno = null;
		int posicao = 1;
		for (Object parametro : parametros) {
			query.setParameter(posicao++, parametro);
		}

		try {
			// getResultList returns an empty list when nothing matches, so this method does not
			// return null for an empty result.
			retorno = query.getResultList();
		} catch (NoResultException nre) {
		}

		return retorno;		
	}

	public Class<T> getClassePersistente() {
		return classePersistente;
	}

	public void excluir(T entidade) {
		// remove expects a managed entity; pass one obtained from this same entity manager or from
		// buscarPorId.
		getEntityManager().remove(entidade);
	}

	public List<T> buscarTodos() {
		// Subclasses must name an existing NamedQuery, otherwise createNamedQuery fails when the
		// list is first requested.
		return executarNamedQuery(getNamedQueryBuscarTodos());
	}
	
	public void flush() {
		EntityManager em = getEntityManager();
		if(em != null)
			em.flush();

	}

	public void clear() {
		EntityManager em = getEntityManager();
		if(em != null)
			em.clear();
	}
	
	protected Connection getConnection() {
		// This cast works only when the provider is Hibernate's EntityManager implementation; any
		// other provider fails here with a ClassCastException.
		EntityManagerImpl emImpl = (EntityManagerImpl) getEntityManager();
		return emImpl.getSession().connection();
	}
}
