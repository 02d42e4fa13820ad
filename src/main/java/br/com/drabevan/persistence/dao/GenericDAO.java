package br.com.drabevan.persistence.dao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;

/**
 * Indica o comportamento de uma classe que realiza operações básicas em um EntityManager.
 *
 * @param <T> Entidade persistente.
 * @param <ID> Tipo da chave primária da entidade persistente.
 */
public interface GenericDAO<T, ID extends Serializable> {
	
	/**
	 * Inclui uma entidade.
	 * @param entidade Entidade que será incluída.
	 * @return Entidade incluída.
	 */
	public T incluir(T entidade);
	
	/**
	 * Altera uma entidade.
	 * @param entidade Entidade que será alterada.
	 */
	public void alterar(T entidade);
	
	/**
	 * Exclui uma entidade.
	 * @param entidade Entidade que será exclúida.
	 */
	public void excluir(T entidade);
	
	/**
	 * Realiza uma busca por identificador.
	 * @param id Chave primária.
	 * @return Entidade encontrada.
	 */
	public T buscarPorId(ID id);
	
	/**
	 * Realiza uma busca em todas as entidades.
	 * @return Lista contendo as entidades que corresponde a busca.
	 */
	public List<T> buscarTodos();
	
	/**
	 * @param em Um objeto que representa a sessão/conexão com a base de dados.
	 */
	public void setEntityManager(EntityManager em);
	
	/**
	 * Sincroniza a sessão com a base de dados fazendo o flush das operações. 
	 */
	public void flush();
    
	/**
	 * Limpa a sessão, desanexando as entidades relacionadas a mesma.
	 */
    public void clear();
}
