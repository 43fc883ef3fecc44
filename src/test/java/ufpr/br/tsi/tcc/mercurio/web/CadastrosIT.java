/*
 * Browser-level tests of the registration screens, driven through the Navegador helpers against
 * the running application and its database. Most tests go through adicionaEditaBusca, which logs
 * in as the admin and then adds, renames and searches for one record on a page.
 * equipeESuasCategorias goes on to link a category to the new team, and paginaAlemDaUltima seeds
 * extra rows before asking for a page far past the end. recusasDosValidadores submits forms the
 * validators must reject and checks that no record is added.
 */
package ufpr.br.tsi.tcc.mercurio.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import ufpr.br.tsi.tcc.mercurio.hibernate.dao.CampanhaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.CategoriaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Campanha;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Categoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Status;

/**
 * Categories, teams, users, access groups and campaigns: add, edit and find through each page,
 * then the refusals their validators exist for.
 */
public class CadastrosIT extends Navegador {

	/** Adds a record with the given fields (id, value pairs), renames it, and finds it by quick search. */
	private HtmlPage adicionaEditaBusca(String pagina, String campoNome, String... campos) throws Exception {
		entraAdmin();
		HtmlPage p = abre(pagina + "?acao=novo");
		String nome = unico("Novo");
		preenche(p, "formeditar:" + campoNome, nome);
		// campos holds pairs of field id and value, so i steps by two. For the usuario test,
		// "login" is filled with the unique login and "cpf" with the document. An odd-length
		// campos would throw on the last campos[i + 1].
		for (int i = 0; i < campos.length; i += 2) {
			preenche(p, "formeditar:" + campos[i], campos[i + 1]);
		}
		p = clica(p, "formeditar:salvar");
		assertTrue(texto(p), texto(p).contains("Registro adicionado"));

		// The page returned by saving still shows the new record, which is why its editar button
		// can be clicked straight away.
		p = clica(p, "formeditar:editar");
		// The new name replaces the word Novo with Editado, so the search below matches only if
		// the edit was actually stored.
		String novoNome = nome.replace("Novo", "Editado");
		preenche(p, "formeditar:" + campoNome, novoNome);
		p = clica(p, "formeditar:salvar");
		assertTrue(texto(p), texto(p).contains("Registro alterado"));

		p = abre(pagina);
		preenche(p, "formbusca:" + campoNome, novoNome);
		p = clica(p, "formbusca:buscar");
		// The match is looked for only inside the lista element, because the search box on the
		// same page also echoes novoNome.
		assertTrue(texto(p), p.getHtmlElementById("lista").asNormalizedText().contains(novoNome));
		return p;
	}

	@Test
	public void categoria() throws Exception {
		adicionaEditaBusca("categorias.jsf", "nome", "descricao", "Uma categoria");
	}

	@Test
	public void equipeESuasCategorias() throws Exception {
		Categoria cat = new Categoria(0, unico("Categoria"), "", true);
		new CategoriaDAO().save(cat);
		HtmlPage p = adicionaEditaBusca("equipes.jsf", "nome");
		// reduce keeps the last "ver" link in page order, which this test takes to be the team
		// just added. get() throws if no such link exists.
		p = p.getAnchors().stream().filter(a -> a.getHrefAttribute().contains("acao=ver&equipe=")).reduce((a, b) -> b).get().click();
		p = clica(p, "formlinks:categorias");
		// The checkbox is picked by the category's code, which is only known after the save above.
		String xpath = "//input[@name='cat[]' and @value='" + cat.getCod() + "']";
		HtmlCheckBoxInput vendas = p.getFirstByXPath(xpath);
		assertFalse(vendas.isChecked());
		vendas.setChecked(true);
		p = clica(p, "formcategorias:salvarCategorias");
		assertTrue(texto(p).contains("Dados atualizados"));
		// The checkbox is read again from the page returned by saving, so its checked state
		// reflects what the server stored.
		vendas = p.getFirstByXPath(xpath);
		assertTrue("the saved category is shown checked", vendas.isChecked());
	}

	@Test
	public void grupoDeAcesso() throws Exception {
		HtmlPage p = adicionaEditaBusca("gruposAcesso.jsf", "nome", "descricao", "Grupo de teste");
		assertTrue(texto(p).contains("Grupo de teste"));
	}

	@Test
	public void usuario() throws Exception {
		String senha = "s3nha";
		adicionaEditaBusca("usuarios.jsf", "nome", "login", unico("u").replace(" ", ""), "cpf", documento(9),
				"senha", senha, "confirmacaoSenha", senha, "equipe", "Vendas");
	}

	@Test
	public void campanha() throws Exception {
		// Dates are typed day/month/year, and the end date falls after the start date.
		adicionaEditaBusca("campanhas.jsf", "titulo", "vigenciaIni", "01/01/2026", "vigenciaFim", "31/12/2026");
	}

	/** A page number past the last page (a stale link after the list shrank) shows the last page. */
	@Test
	public void paginaAlemDaUltima() throws Exception {
		// Adds eleven categories, campaigns and users before each list is asked for page 9999.
		for (int i = 0; i < 11; i++) {
			new CategoriaDAO().save(new Categoria(0, unico("Categoria"), "", true));
			new CampanhaDAO().save(new Campanha(0, new Status(Status.CAM_ATIV), unico("Campanha"), new Date(0), new Date(0), "", null));
			criaUsuario(unico("pagina").replace(" ", ""), 1);
		}
		entraAdmin();
		for (String lista : new String[] {"categorias", "campanhas", "gruposAcesso", "usuarios"}) {
			String paginas = ((HtmlElement) abre(lista + ".jsf?pagina=9999").getFirstByXPath("//p[@class='paginas']")).asNormalizedText();
			// The backreference makes the current page equal the total: "Página 3 de 3" matches,
			// "Página 3 de 4" does not, and \b keeps "Página 3 de 31" from matching.
			assertTrue(lista + ": " + paginas, paginas.matches(".*Página (\\d+) de \\1\\b.*"));
		}
	}

	@Test
	public void recusasDosValidadores() throws Exception {
		entraAdmin();
		HtmlPage p = abre("usuarios.jsf?acao=novo");
		preenche(p, "formeditar:nome", "Recusado");
		// ADMIN is expected to collide with the seeded admin login even though the case differs.
		preenche(p, "formeditar:login", "ADMIN");
		// Under ValidadoresCampos.validaCpf, this number passes the first check digit (weighted
		// sum 210, remainder 1, digit 0) but fails the second (sum 255, remainder 2, expected 9,
		// found 0).
		preenche(p, "formeditar:cpf", "123.456.789-00");
		preenche(p, "formeditar:senha", "uma");
		preenche(p, "formeditar:confirmacaoSenha", "outra");
		p = clica(p, "formeditar:salvar");
		// All three messages appear after a single submit, so one failing check does not hide the
		// others.
		assertTrue(texto(p).contains("Login já utilizado"));
		assertTrue(texto(p).contains("CPF inválido"));
		assertTrue(texto(p).contains("A senha e a confirmação não conferem"));
		assertFalse(texto(p).contains("Registro adicionado"));

		p = abre("campanhas.jsf?acao=novo");
		preenche(p, "formeditar:titulo", unico("Campanha"));
		preenche(p, "formeditar:vigenciaIni", "10/05/2026");
		// The end date is one day before the start date.
		preenche(p, "formeditar:vigenciaFim", "09/05/2026");
		p = clica(p, "formeditar:salvar");
		assertTrue(texto(p).contains("A data final deve ser maior que a inicial"));
		assertFalse(texto(p).contains("Registro adicionado"));

		p = abre("campanhas.jsf?acao=novo");
		preenche(p, "formeditar:titulo", unico("Campanha"));
		// Only the end date is given. The expected text is the field id vigenciaIni, which the
		// required-field message is expected to name.
		preenche(p, "formeditar:vigenciaFim", "01/05/2027");
		p = clica(p, "formeditar:salvar");
		assertTrue(texto(p), texto(p).contains("vigenciaIni"));
		assertFalse(texto(p).contains("Registro adicionado"));
	}
}
