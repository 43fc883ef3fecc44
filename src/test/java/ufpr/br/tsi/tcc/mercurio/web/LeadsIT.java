/*
 * Browser tests of leads. The first test takes one lead through creation, an activity step, a
 * stale activity post, a note, an attachment upload and download, and a refused download by
 * another user. The second test checks the seller filter for two different logins. clienteAtivo
 * and categoriaDaEquipe create their data directly through the DAOs, skipping the screens, before
 * anyone logs in.
 */
package ufpr.br.tsi.tcc.mercurio.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.html.HtmlFileInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlRadioButtonInput;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import ufpr.br.tsi.tcc.mercurio.hibernate.dao.CategoriaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ClienteDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.EquipeCategoriaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Categoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.EquipeCategoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.EquipeCategoriaId;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Status;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class LeadsIT extends Navegador {

	/** An active client, created the way the client screen leaves it once validated. */
	static Cliente clienteAtivo(Usuario carteira) {
		Cliente cli = new Cliente();
		cli.setNomeCliente(unico("Cliente"));
		cli.setEmpresa(cli.getNomeCliente() + " Ltda");
		cli.setLogradouro("Rua XV");
		cli.setNumPredial(100);
		cli.setCidade("Curitiba");
		cli.setEstado("PR");
		cli.setCep("80000000");
		// The status is set to active directly, skipping the validation step that ClientesIT
		// drives through the screen.
		cli.setStatus(new Status(Status.CLI_ATIV));
		cli.setUsuarioCarteira(carteira);
		Usuario admin = new Usuario();
		// The registering user is a bare object carrying only code 1, which stands for that user
		// when the client is saved.
		admin.setCod(1);
		cli.setUsuarioCadastro(admin);
		new ClienteDAO().save(cli);
		return cli;
	}

	/** A category served by the given team. */
	static Categoria categoriaDaEquipe(int equipe) {
		Categoria cat = new Categoria(0, unico("Categoria"), "", true);
		new CategoriaDAO().save(cat);
		EquipeCategoria ec = new EquipeCategoria();
		// The id takes the category code first and the team code second. The category code is
		// valid only because the category was saved just above.
		ec.setId(new EquipeCategoriaId(cat.getCod(), equipe));
		new EquipeCategoriaDAO().save(ec);
		return cat;
	}

	private static String statusSelecionado(HtmlPage p) {
		// Returns the text of the first selected option, which is enough for a single-choice
		// status list.
		return ((HtmlSelect) p.getHtmlElementById("formeditar:status")).getSelectedOptions().get(0).getText();
	}

	@Test
	public void leadDoCadastroAoAnexo() throws Exception {
		Cliente cli = clienteAtivo(null);
		Categoria cat = categoriaDaEquipe(1);
		entraAdmin();
		HtmlPage p = abre("leads.jsf?acao=novo");
		String titulo = unico("Lead");
		preenche(p, "formeditar:titulo", titulo);
		preenche(p, "formeditar:clienteCod", String.valueOf(cli.getCod()));
		preenche(p, "formeditar:categoria", String.valueOf(cat.getCod()));
		preenche(p, "formeditar:info", "Primeiro contato");
		p = clica(p, "formeditar:salvar");
		assertTrue(texto(p), texto(p).contains("Registro adicionado"));
		// A new lead starts as Pendente, and the info field typed on creation shows up on the
		// saved page.
		assertEquals("Pendente", statusSelecionado(p));
		assertTrue(texto(p).contains("Primeiro contato"));
		String lead = p.getHtmlElementById("formeditar:cod").getAttribute("value");

		assertTrue("activity 1 is pending on the home page", texto(abre("index.jsf")).contains(titulo));

		// Two copies of the activity form are opened before any step is taken, so velha still
		// offers the lead's original options.
		HtmlPage velha = clica(abre("leads.jsf?acao=ver&lead=" + lead), "formlinks:atividades");
		p = clica(abre("leads.jsf?acao=ver&lead=" + lead), "formlinks:atividades");
		assertTrue(texto(p).contains("Avaliar lead"));
		((HtmlRadioButtonInput) p.getFirstByXPath("//input[@name='atiCod' and @value='3']")).setChecked(true);
		p = clica(p, "formatividade:validaAtividade");
		assertTrue(texto(p), texto(p).contains("Dados salvos"));
		((HtmlRadioButtonInput) velha.getFirstByXPath("//input[@name='atiCod' and @value='21']")).setChecked(true);
		velha = clica(velha, "formatividade:validaAtividade");
		assertTrue("a step the lead no longer offers: " + texto(velha), texto(velha).contains("Atividade inválida"));
		// The status reached by step 3 is unchanged, so the refused stale post altered nothing.
		assertEquals("Em elaboração", statusSelecionado(abre("leads.jsf?acao=ver&lead=" + lead)));

		p = abre("leads.jsf?acao=informacao&lead=" + lead);
		preenche(p, "forminformacao:info", "Cliente pediu visita");
		p = clica(p, "forminformacao:inserir");
		assertTrue(texto(p).contains("Cliente pediu visita"));

		// The same bytes are compared after the download, so the stored file must come back
		// exactly as sent.
		byte[] conteudo = ("proposta " + titulo).getBytes(StandardCharsets.UTF_8);
		p = abre("leads.jsf?acao=anexos&lead=" + lead);
		HtmlFileInput arquivo = p.getHtmlElementById("formanexo:arquivo");
		arquivo.setValueAttribute("proposta.txt");
		arquivo.setData(conteudo);
		arquivo.setContentType("text/plain");
		p = clica(p, "formanexo:enviar");
		assertTrue(texto(p), texto(p).contains("Arquivo enviado"));
		// Takes the first download.jsf link on the attachments page, which is the file just sent.
		String link = p.getAnchors().stream().filter(a -> a.getHrefAttribute().startsWith("download.jsf")).findFirst().get().getHrefAttribute();
		Page arq = browser.getPage(URL + link);
		assertArrayEquals(conteudo, org.apache.commons.io.IOUtils.toByteArray(arq.getWebResponse().getContentAsStream()));

		String login = unico("semarq").replace(" ", "");
		criaUsuario(login, 1, 3, 5);
		// A fresh browser drops the admin's session cookies, so the next requests run only as the
		// new user.
		browser.close();
		browser = novoBrowser();
		entra(login, login);
		// The download link is reused as is, so the permission check must happen when the file is
		// served, not only when the link is listed.
		HtmlPage negado = (HtmlPage) browser.getPage(URL + link);
		assertTrue(texto(negado).contains("não tem permissão"));

		p = abre("leads.jsf?acao=informacao&lead=" + lead);
		preenche(p, "forminformacao:info", "Nota de outro usuário");
		p = clica(p, "forminformacao:inserir");
		// The login and the note are expected in adjacent cells of the informacoes table, which
		// the normalized text separates with a tab.
		assertTrue("the note is the logged-in user's", p.getHtmlElementById("informacoes").asNormalizedText().contains(login + "\tNota de outro usuário"));
	}

	/** The seller filter, for a user who sees everything and for one who sees the team's leads. */
	@Test
	public void buscaPorVendedor() throws Exception {
		// The client's carteira is user 1, and the seller filter is expected to match the lead by
		// that user's name, Administrador.
		Cliente cli = clienteAtivo(new ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO().findById(1));
		entraAdmin();
		HtmlPage p = abre("leads.jsf?acao=novo");
		String titulo = unico("Lead vendedor");
		preenche(p, "formeditar:titulo", titulo);
		preenche(p, "formeditar:clienteCod", String.valueOf(cli.getCod()));
		clica(p, "formeditar:salvar");
		String equipe = unico("equipe").replace(" ", "");
		criaUsuario(equipe, 1, 4);
		// Both users log in within the same browser, one after the other, and each must see the
		// same result from the filter.
		for (String[] usuario : new String[][] {{"admin", "admin"}, {equipe, equipe}}) {
			entra(usuario[0], usuario[1]);
			p = abre("leads.jsf");
			preenche(p, "formfiltro:titulo", titulo);
			preenche(p, "formfiltro:vendedor", "Administrador");
			assertTrue(usuario[0], clica(p, "formfiltro:filtrar").getHtmlElementById("lista").asNormalizedText().contains(titulo));
			p = abre("leads.jsf");
			preenche(p, "formfiltro:titulo", titulo);
			preenche(p, "formfiltro:vendedor", "Outro vendedor");
			// A filter for another seller must leave the lead out of the list for both users.
			assertTrue(usuario[0], !clica(p, "formfiltro:filtrar").getHtmlElementById("lista").asNormalizedText().contains(titulo));
		}
	}
}
