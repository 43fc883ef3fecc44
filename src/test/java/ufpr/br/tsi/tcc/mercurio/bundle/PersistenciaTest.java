package ufpr.br.tsi.tcc.mercurio.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;

import ufpr.br.tsi.tcc.mercurio.hibernate.Alias;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.CategoriaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Categoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

/**
 * Runs against the seeded database (setup-db.sh), the way the beans query it.
 */
public class PersistenciaTest {

	/** UsuarioBean's search for sellers: an alias on the group's funcionalidades and a row count. */
	@Test
	public void pesquisaComAliasEContagem() {
		ArrayList<Object> crit = new ArrayList<Object>();
		crit.add(Restrictions.eq("funcs.id.funCod", 13));
		crit.add(new Alias("grupoAcesso.grupoacessoFuncionalidades", "funcs"));
		crit.add(new Alias("grupoAcesso", "grupoAcesso"));
		List<Usuario> usuarios = Colecao.pesquisaUsuario(crit, 0, 10, false);
		assertEquals("admin", usuarios.get(0).getLogin());

		crit.add(Projections.rowCount());
		Object total = ((List) new UsuarioDAO().find(crit)).get(0);
		assertEquals(Integer.valueOf(usuarios.size()), (Integer) total);
	}

	/** A criterion that gets the Criterion interface from its superclass (a disjunction) filters too. */
	@Test
	public void pesquisaComDisjuncao() {
		ArrayList<Object> crit = new ArrayList<Object>();
		crit.add(Restrictions.disjunction().add(Restrictions.eq("login", "admin")));
		assertEquals(1, Colecao.pesquisaUsuario(crit, 0, 0, false).size());
	}

	/** A save that fails (a name longer than its column) is undone, and the next save works. */
	@Test
	public void gravacaoQueFalhaEDesfeita() {
		try {
			new CategoriaDAO().save(new Categoria(0, String.format("%0120d", 0), "", true));
			fail("the name does not fit its column");
		} catch (RuntimeException esperado) {
		}
		Categoria cat = new Categoria(0, "Depois da falha", "", true);
		new CategoriaDAO().save(cat);
		assertTrue(cat.getCod() > 0);
	}

	/** Two threads saving at the same time, as two requests do in the server. */
	@Test
	public void gravacoesSimultaneas() throws Exception {
		ExecutorService servidor = Executors.newFixedThreadPool(2);
		Callable<Void> grava = () -> {
			for (int i = 0; i < 50; i++) {
				new CategoriaDAO().save(new Categoria(0, "Simultânea " + i, "", true));
			}
			return null;
		};
		for (Future<Void> f : servidor.invokeAll(Arrays.asList(grava, grava))) {
			f.get();
		}
		servidor.shutdown();
	}

	@Test
	public void contagemHql() {
		assertEquals(4, Utils.queryCount("select count(s.cod) from Status s where s.tipoDoc = 'L'"));
		assertEquals(0, Utils.queryCount("select count(x) from NaoExiste x"));
	}

	@Test
	public void permissoesDoAdministrador() {
		Usuario admin = new UsuarioDAO().find("login", "admin").get(0);
		PermissoesUsuario perm = new PermissoesUsuario(admin.getCod());
		assertTrue(perm.getGerUsu());
		assertTrue(perm.getCriaVD());
		assertTrue(perm.getTelaOport());
	}

	@Test
	public void grupoSemFuncionalidadesNaoTemPermissoes() {
		Usuario usu = new Usuario();
		usu.setLogin("semgrupo" + System.nanoTime());
		usu.setNome("Sem grupo");
		usu.setGrupoAcesso(null);
		usu.setEquipe(null);
		new UsuarioDAO().save(usu);
		PermissoesUsuario perm = new PermissoesUsuario(usu.getCod());
		assertFalse(perm.getTelaOport());
		assertFalse(perm.getGerUsu());
	}
}
