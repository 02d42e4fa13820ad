package br.com.drabevan.persistence.dao.example;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import br.com.drabevan.persistence.util.EntityManagerAbstractUtil;
import br.com.drabevan.persistence.util.PropertiesUtil;

/**
 * Exemplo de uso da biblioteca: inclui, lista, busca, altera e exclui usuários
 * com os nomes informados na linha de comando.
 */
public class ExemploUsuario extends EntityManagerAbstractUtil {

	public static void main(String[] args) {
		// The first and last names are looked up after the inserts, so with no names there is
		// nothing to work on.
		if (args.length == 0) {
			System.out.println("Uso: informe os nomes dos usuários, por exemplo: ana bia caio");
			return;
		}

		String pu = PropertiesUtil.getInstance().getPersistenceUnit("pu");
		EntityManager em = getEntityManager(pu);
		UsuarioDAO dao = new UsuarioDAOImpl();
		dao.setEntityManager(em);

		EntityTransaction tx = em.getTransaction();
		// All inserts share one transaction, which is committed before the users are listed.
		tx.begin();
		for (String nome : args) {
			Usuario usuario = new Usuario();
			usuario.setUsuario(nome);
			dao.incluir(usuario);
		}
		tx.commit();
		listar(dao);

		Usuario primeiro = dao.buscarPorUsuario(args[0]);
		primeiro = dao.buscarPorId(primeiro.getId());
		// Each later change runs in its own transaction on the same entity manager.
		tx.begin();
		primeiro.setUsuario(primeiro.getUsuario() + "-alterado");
		dao.alterar(primeiro);
		tx.commit();
		System.out.println("Alterado: " + primeiro.getId() + " - " + primeiro.getUsuario());

		Usuario ultimo = dao.buscarPorUsuario(args[args.length - 1]);
		tx.begin();
		dao.excluir(ultimo);
		tx.commit();
		System.out.println("Excluído: " + ultimo.getId() + " - " + ultimo.getUsuario());

		listar(dao);
		// A closed manager is not reused; the next call on this thread for the unit returns a new
		// one.
		em.close();
	}

	/**
	 * Imprime todos os usuários com os seus identificadores.
	 * @param dao DAO utilizado na busca.
	 */
	private static void listar(UsuarioDAO dao) {
		System.out.println("Usuários:");
		for (Usuario usuario : dao.buscarTodos()) {
			System.out.println("  " + usuario.getId() + " - " + usuario.getUsuario());
		}
	}
}
