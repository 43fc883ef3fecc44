/*
 * Checks login, logout, rejected passwords and page access against the running application. Each
 * test drives the base class's browser and judges the outcome by the URL it ends on after
 * redirects and by the page text. The last test saves a client straight through the DAO before
 * logging in, so the page must show data the test wrote to the database.
 */
package ufpr.br.tsi.tcc.mercurio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;

import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ClienteDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Status;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class LoginIT extends Navegador {

	@Test
	public void adminEntraVeOInicioESai() throws Exception {
		HtmlPage p = entraAdmin();
		assertTrue(p.getUrl().toString().contains("index.jsf"));
		assertTrue(texto(p).contains("Pendências"));
		assertTrue(texto(p).contains("Administrador"));

		// Logging out goes through the login page with do=logout. Opening index.jsf afterwards
		// must land back on login.jsf, which proves the session no longer counts as logged in.
		p = abre("login.jsf?do=logout");
		assertTrue(texto(p).contains("Entrar"));
		p = abre("index.jsf");
		assertTrue("after logout a page sends to the login", p.getUrl().toString().contains("login.jsf"));
	}

	@Test
	public void senhaErradaERecusada() throws Exception {
		HtmlPage p = entra("admin", "errada");
		assertTrue(p.getUrl().toString().contains("login.jsf"));
		assertTrue(texto(p).contains("Login ou senha inválidos"));
		p = abre("index.jsf");
		assertTrue(p.getUrl().toString().contains("login.jsf"));
	}

	@Test
	public void usuarioSemPermissaoESaiDaPaginaRestrita() throws Exception {
		// unico puts a space before its base-36 suffix. The space is dropped so the login is one
		// token, and criaUsuario makes the password equal to the login.
		String login = unico("semperm").replace(" ", "");
		// No funcionalidades are passed, so the new group grants nothing and the user belongs to
		// team 1.
		criaUsuario(login, 1);
		HtmlPage p = entra(login, login);
		assertTrue(p.getUrl().toString().contains("index.jsf"));
		assertFalse(texto(p).contains("Categorias"));
		// Every restricted page opened by this user must end on index.jsf instead of showing its
		// content.
		for (String pagina : new String[] {"categorias.jsf", "equipes.jsf", "usuarios.jsf", "gruposAcesso.jsf", "oportunidades.jsf"}) {
			p = abre(pagina);
			assertTrue(pagina, p.getUrl().toString().contains("index.jsf"));
		}
	}

	@Test
	public void clientePendenteApareceNoInicio() throws Exception {
		Cliente cli = new Cliente();
		cli.setNomeCliente(unico("Pendente"));
		// The client is pending, has no portfolio owner and is registered by user code 1.
		cli.setStatus(new Status(Status.CLI_PEND));
		cli.setUsuarioCarteira(null);
		Usuario admin = new Usuario();
		admin.setCod(1);
		cli.setUsuarioCadastro(admin);
		new ClienteDAO().save(cli);

		HtmlPage p = entraAdmin();
		assertTrue(texto(p).contains(cli.getNomeCliente()));
		// The anchor's href is relative. replaceFirst("^", URL) prefixes the base address so it
		// can be compared with the full link built from the code read back from cli after the
		// save.
		assertEquals(URL + "clientes.jsf?acao=ver&cliente=" + cli.getCod(),
				p.getAnchorByText(cli.getNomeCliente()).getHrefAttribute().replaceFirst("^", URL));
	}
}
