/*
 * Base class for the browser-driven integration tests. Before each test a fresh HtmlUnit client is
 * created, and after it the client is closed, so cookies and the login session never pass from one
 * test to the next. Helpers open paths relative to URL, fill and click elements by their JSF
 * client id, and read the normalized page text. Static helpers build test data: unique names taken
 * from nanoTime, document numbers with valid check digits, and users with their own access group
 * saved directly through the DAOs, which the application then reads.
 */
package ufpr.br.tsi.tcc.mercurio.web;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlForm;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.GrupoAcessoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.GrupoacessoFuncionalidadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Equipe;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoAcesso;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoacessoFuncionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoacessoFuncionalidadeId;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

/**
 * Base of the tests that use the started application as a browser does (JavaScript off: the
 * popups' choice is made by filling the hidden fields they fill).
 */
public abstract class Navegador {

	/**
	 * Page paths are appended directly to this value, so any app.url given must end with "/".
	 */
	protected static final String URL = System.getProperty("app.url", "http://localhost:8080/");
	protected WebClient browser;

	@Before
	public void abre() {
		// This no-argument abre is the per-test setup. The abre(String) overload below is the one
		// that opens pages.
		browser = novoBrowser();
	}

	@After
	public void fecha() {
		browser.close();
	}

	protected static WebClient novoBrowser() {
		WebClient b = new WebClient();
		b.getOptions().setJavaScriptEnabled(false);
		b.getOptions().setCssEnabled(false);
		// Error status codes return the page instead of throwing, so tests can assert on what the
		// application shows.
		b.getOptions().setThrowExceptionOnFailingStatusCode(false);
		return b;
	}

	protected static String unico(String prefixo) {
		// The suffix is the nanoTime in base 36, which keeps names distinct across runs. For
		// example, 46656 becomes "1000", giving "Grupo 1000".
		return prefixo + " " + Long.toString(System.nanoTime(), 36);
	}

	protected HtmlPage abre(String caminho) throws Exception {
		return browser.getPage(URL + caminho);
	}

	protected HtmlPage entra(String login, String senha) throws Exception {
		// Starting from the logout address discards any earlier session, so the form submitted is
		// always a fresh login.
		HtmlPage p = abre("login.jsf?do=logout");
		preenche(p, "formlogin:login", login);
		preenche(p, "formlogin:senha", senha);
		return clica(p, "formlogin:entrar");
	}

	protected HtmlPage entraAdmin() throws Exception {
		return entra("admin", "admin");
	}

	/** Sets a text field, hidden field, text area or the option with that value (or label) of a list. */
	protected static void preenche(HtmlPage p, String id, String valor) {
		// getHtmlElementById throws if no element has that id. Any element that is not a select or
		// a text area is cast to HtmlInput.
		HtmlElement e = p.getHtmlElementById(id);
		if (e instanceof HtmlSelect) {
			HtmlSelect s = (HtmlSelect) e;
			try {
				// getOptionByValue throws when no option has that value, and the catch retries by
				// visible label. If the label doesn't match either, that second exception leaves
				// the method.
				s.setSelectedAttribute(s.getOptionByValue(valor), true);
			} catch (Exception naoEValor) {
				s.setSelectedAttribute(s.getOptionByText(valor), true);
			}
		} else if (e instanceof HtmlTextArea) {
			((HtmlTextArea) e).setText(valor);
		} else {
			((HtmlInput) e).setValueAttribute(valor);
		}
	}

	protected static HtmlPage clica(HtmlPage p, String id) throws Exception {
		// click returns the page the browser is on afterwards, which for a submit button is the
		// server's response.
		return p.getHtmlElementById(id).click();
	}

	protected static String texto(HtmlPage p) {
		return p.asNormalizedText();
	}

	protected static HtmlForm form(HtmlPage p, String id) {
		return (HtmlForm) p.getHtmlElementById(id);
	}

	/** A new valid CPF (or CNPJ with 12 base digits): random base digits plus their check digits. */
	protected static String documento(int base) {
		StringBuilder num = new StringBuilder();
		java.util.Random r = new java.util.Random();
		for (int i = 0; i < base; i++) {
			num.append(r.nextInt(10));
		}
		for (int d = 0; d < 2; d++) {
			int soma = 0;
			// The weight starts at 2 on the rightmost digit and grows by one per digit to the
			// left. On the second pass it also covers the first check digit.
			for (int i = num.length() - 1, peso = 2; i >= 0; i--, peso++) {
				// For a CPF the weights keep growing (2 to 10, then 2 to 11). For a CNPJ, (peso -
				// 2) % 8 + 2 cycles them through 2 to 9, so peso 10 maps back to 2.
				soma += (num.charAt(i) - '0') * (base == 9 ? peso : (peso - 2) % 8 + 2);
			}
			int resto = soma % 11;
			// A remainder of 0 or 1 gives check digit 0. Any other remainder gives 11 minus it.
			num.append(resto < 2 ? 0 : 11 - resto);
		}
		return num.toString();
	}

	/** Creates an active user of a new group holding only the given funcionalidades; senha = login. */
	protected static Usuario criaUsuario(String login, int equipe, int... funcionalidades) {
		// The group gets a unique name, and its code is read back after the save to build the link
		// rows.
		GrupoAcesso grupo = new GrupoAcesso(0, unico("Grupo"), "", true);
		new GrupoAcessoDAO().save(grupo);
		List<GrupoacessoFuncionalidade> gafs = new ArrayList<GrupoacessoFuncionalidade>();
		for (int f : funcionalidades) {
			GrupoacessoFuncionalidade gaf = new GrupoacessoFuncionalidade();
			gaf.setId(new GrupoacessoFuncionalidadeId(grupo.getCod(), f));
			gafs.add(gaf);
		}
		// With no funcionalidades the list is empty, and the user's group grants nothing.
		new GrupoacessoFuncionalidadeDAO().saveAll(gafs);
		Equipe eq = new Equipe();
		eq.setCod(equipe);
		// The password is stored as Utils.MD5(login), so entra(login, login) succeeds. The team
		// carries only its code.
		Usuario u = new Usuario(0, eq, grupo, login, Utils.MD5(login), login, "", "", "", true);
		new UsuarioDAO().save(u);
		return u;
	}
}
