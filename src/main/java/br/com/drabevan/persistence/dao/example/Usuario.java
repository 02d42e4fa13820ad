package br.com.drabevan.persistence.dao.example;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedQuery;

/**
 * Entidade de exemplo que representa um usuário.
 */
@Entity
@NamedQuery(name = "Usuario.buscarTodos", query = "FROM Usuario u")
public class Usuario {

	/**
	 * Chave primária, gerada pela base de dados.
	 */
	@Id
	@GeneratedValue
	private Long id;

	/**
	 * Nome do usuário.
	 */
	private String usuario;

	/**
	 * There is no setter for the id; the provider fills it in when the entity is persisted.
	 */
	public Long getId() {
		return id;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
}
