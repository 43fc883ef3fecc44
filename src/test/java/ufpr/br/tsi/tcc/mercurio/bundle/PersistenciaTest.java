package ufpr.br.tsi.tcc.mercurio.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;

import ufpr.br.tsi.tcc.mercurio.hibernate.Alias;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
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
