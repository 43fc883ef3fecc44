/*
 * Drives the opportunity workflow through the web pages: creation, editing, activities that move
 * the status, project file upload and download, direct sales, conversion from a lead,
 * cancellation, and the salesperson check. Clients and categories come from LeadsIT helpers, and
 * admin() reloads user 1 through the DAO. The helpers nova, atividade and status wrap the repeated
 * page steps. Each test logs in as admin before calling them, since they only open pages in the
 * current session. Data that the pages must see is saved through the DAOs before those pages are
 * opened.
 */
package ufpr.br.tsi.tcc.mercurio.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.html.HtmlFileInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlRadioButtonInput;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.CampanhaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ClienteDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.EquipeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Campanha;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Categoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Equipe;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Funcionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Status;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class OportunidadesIT extends Navegador {

	private static Usuario admin() {
		return new ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO().findById(1);
	}

	private String nova(Cliente cli, Categoria cat, String titulo) throws Exception {
		HtmlPage p = abre("oportunidades.jsf?acao=novo");
		preenche(p, "formeditar:titulo", titulo);
		preenche(p, "formeditar:clienteCod", String.valueOf(cli.getCod()));
		preenche(p, "formeditar:categoria", String.valueOf(cat.getCod()));
		preenche(p, "formeditar:vlrEstimado", "1200");
		p = clica(p, "formeditar:salvar");
		assertTrue(texto(p), texto(p).contains("Registro adicionado"));
		// The code of the saved opportunity is read from the value of formeditar:cod. It is
		// returned as text because it is only placed into URLs.
		return p.getHtmlElementById("formeditar:cod").getAttribute("value");
	}

	/** Chooses the next activity on the activities page, with the given form fields. */
	private HtmlPage atividade(String oport, int atividade, String... campos) throws Exception {
		HtmlPage p = abre("oportunidades.jsf?acao=atividades&oportunidades=" + oport);
		// If the activity is not offered on the page, no radio matches. r is then null, and
		// setChecked throws.
		HtmlRadioButtonInput r = p.getFirstByXPath("//input[@name='atiCod' and @value='" + atividade + "']");
		r.setChecked(true);
		// campos holds pairs: an even index is the field id after "formatividade:" and the next
		// index is its value. For example, ("ativUserCod", "1") fills formatividade:ativUserCod
		// with 1.
		for (int i = 0; i < campos.length; i += 2) {
			preenche(p, "formatividade:" + campos[i], campos[i + 1]);
		}
		return clica(p, "formatividade:validaAtividade");
	}

	private String status(String oport) throws Exception {
		HtmlPage p = abre("oportunidades.jsf?acao=ver&oportunidades=" + oport);
		// The status is the label of the first selected option in the view page's status list.
		return ((HtmlSelect) p.getHtmlElementById("formeditar:status")).getSelectedOptions().get(0).getText();
	}

	@Test
	public void daAvaliacaoAoFechamentoGanho() throws Exception {
		Cliente cli = LeadsIT.clienteAtivo(admin());
		Categoria cat = LeadsIT.categoriaDaEquipe(1);
		entraAdmin();
		String titulo = unico("Oportunidade");
		String op = nova(cli, cat, titulo);
		HtmlPage inicio = abre("index.jsf");
		assertTrue("activity 14 is pending on the home page", texto(inicio).contains(titulo));
		assertTrue("the chart counts it in its category", inicio.getHtmlElementById("grafico").asNormalizedText().contains(cat.getNome()));

		// The view page is opened first, and its editar button returns the editable form.
		HtmlPage p = clica(abre("oportunidades.jsf?acao=ver&oportunidades=" + op), "formeditar:editar");
		preenche(p, "formeditar:vlrEstimado", "1500");
		p = clica(p, "formeditar:salvar");
		assertTrue("an opportunity without campaign is edited: " + texto(p), texto(p).contains("Registro alterado"));

		// Activities 4, 5 and 7 are run in order, and each is checked through the status label or
		// the page text that follows it.
		assertTrue(texto(atividade(op, 4)).contains("Dados salvos"));
		assertEquals("Em elaboração", status(op));
		atividade(op, 5);
		assertEquals("Em projeto", status(op));
		// Activity 7 assigns user 1 through ativUserCod before the project step.
		p = atividade(op, 7, "ativUserCod", "1");
		assertTrue(texto(p), texto(p).contains("Desenvolver projeto"));

		byte[] conteudo = ("planta " + titulo).getBytes(StandardCharsets.UTF_8);
		p = abre("oportunidades.jsf?acao=projetos&oportunidades=" + op);
		HtmlFileInput arquivo = p.getHtmlElementById("formprojeto:arquivo");
		String nomeArquivo = unico("planta").replace(" ", "") + ".dwg";
		// The value sets the file name sent with the upload and setData the bytes, so no file has
		// to exist on disk.
		arquivo.setValueAttribute(nomeArquivo);
		arquivo.setData(conteudo);
		preenche(p, "formprojeto:descricaoArquivo", "Planta baixa");
		preenche(p, "formprojeto:vlrOrcado", "1000");
		p = clica(p, "formprojeto:enviar");
		assertTrue(texto(p), texto(p).contains("Arquivo enviado"));
		assertTrue("the list shows the file name, not its path", texto(p).contains(nomeArquivo));
		String link = p.getAnchorByText(nomeArquivo).getHrefAttribute();
		Page arq = browser.getPage(URL + link);
		// The bytes downloaded through the listed link must equal the bytes uploaded.
		assertArrayEquals(conteudo, IOUtils.toByteArray(arq.getWebResponse().getContentAsStream()));
		assertTrue("the upload closes 7 and opens 8", texto(abre("oportunidades.jsf?acao=atividades&oportunidades=" + op)).contains("Controlar desenvolvimento do projeto"));

		atividade(op, 9);
		atividade(op, 13);
		assertEquals("Em negociação", status(op));
		p = atividade(op, 22, "informacao", "Contrato assinado", "percDesconto", "10", "logradouroEntrega", "Av. Brasil", "cidadeEntrega", "Londrina");
		assertTrue(texto(p), texto(p).contains("Dados salvos"));
		p = abre("oportunidades.jsf?acao=ver&oportunidades=" + op);
		assertEquals("Fechada - ganha", ((HtmlSelect) p.getHtmlElementById("formeditar:status")).getSelectedOptions().get(0).getText());
		// 900.00 matches the budgeted 1000 less the 10% discount given at activity 22, not the
		// 1500 estimate.
		assertEquals("900.00", p.getHtmlElementById("formeditar:vlrFechado").asNormalizedText());
		assertEquals("Londrina", p.getHtmlElementById("formeditar:cidadeEntrega").getAttribute("value"));
	}

	@Test
	public void vendaDireta() throws Exception {
		Cliente cli = LeadsIT.clienteAtivo(admin());
		Categoria cat = LeadsIT.categoriaDaEquipe(1);
		entraAdmin();
		// novovd opens the direct-sale form. It is saved without an estimated value and starts as
		// "Em análise".
		HtmlPage p = abre("oportunidades.jsf?acao=novovd");
		String titulo = unico("Venda");
		preenche(p, "formeditar:titulo", titulo);
		preenche(p, "formeditar:clienteCod", String.valueOf(cli.getCod()));
		preenche(p, "formeditar:categoria", String.valueOf(cat.getCod()));
		p = clica(p, "formeditar:salvar");
		assertTrue(texto(p), texto(p).contains("Registro adicionado"));
		assertEquals("Em análise", ((HtmlSelect) p.getHtmlElementById("formeditar:status")).getSelectedOptions().get(0).getText());

		// The campaign is active from the epoch until one day (86400000 ms) from now, so its dates
		// cover the moment it is chosen.
		Campanha camp = new Campanha(0, new Status(Status.CAM_ATIV), unico("Campanha"), new Date(0), new Date(System.currentTimeMillis() + 86400000L), "", null);
		new CampanhaDAO().save(camp);
		p = clica(p, "formeditar:editar");
		preenche(p, "formeditar:campanha", String.valueOf(camp.getCod()));
		p = clica(p, "formeditar:salvar");
		assertTrue("a direct sale without campaign is edited: " + texto(p), texto(p).contains("Registro alterado"));
		assertEquals(camp.getTitulo(), ((HtmlSelect) p.getHtmlElementById("formeditar:campanha")).getSelectedOptions().get(0).getText());
		p = abre("oportunidades.jsf");
		preenche(p, "formbusca:titulo", titulo);
		// Normalized table text separates cells with tabs, so the kind "Venda direta" must sit
		// next to the client name in one row.
		assertTrue(clica(p, "formbusca:buscar").getHtmlElementById("lista").asNormalizedText().contains("Venda direta\t" + cli.getNomeCliente()));
	}

	@Test
	public void aPartirDeUmLead() throws Exception {
		Cliente cli = LeadsIT.clienteAtivo(admin());
		Categoria cat = LeadsIT.categoriaDaEquipe(1);
		entraAdmin();
		HtmlPage p = abre("leads.jsf?acao=novo");
		preenche(p, "formeditar:titulo", unico("Lead"));
		preenche(p, "formeditar:clienteCod", String.valueOf(cli.getCod()));
		preenche(p, "formeditar:categoria", String.valueOf(cat.getCod()));
		p = clica(p, "formeditar:salvar");
		String lead = p.getHtmlElementById("formeditar:cod").getAttribute("value");
		// Activity 3 and then activity 12 are run on the lead. After 12 the browser ends on the
		// new-opportunity form linked to that lead.
		for (int ati : new int[] {3, 12}) {
			p = clica(abre("leads.jsf?acao=ver&lead=" + lead), "formlinks:atividades");
			((HtmlRadioButtonInput) p.getFirstByXPath("//input[@name='atiCod' and @value='" + ati + "']")).setChecked(true);
			p = clica(p, "formatividade:validaAtividade");
		}
		assertTrue(p.getUrl().toString(), p.getUrl().toString().contains("oportunidades.jsf?acao=novo&lead=" + lead));
		assertEquals("the address comes from the client", "Rua XV", p.getHtmlElementById("formeditar:logradouroEntrega").getAttribute("value"));
		p = clica(p, "formeditar:salvar");
		String op = p.getHtmlElementById("formeditar:cod").getAttribute("value");
		assertTrue(texto(abre("oportunidades.jsf?acao=atividades&oportunidades=" + op)).contains("Evoluir oportunidade"));
		p = abre("leads.jsf?acao=ver&lead=" + lead);
		assertEquals("Qualificado", ((HtmlSelect) p.getHtmlElementById("formeditar:status")).getSelectedOptions().get(0).getText());
	}

	@Test
	public void cancelamento() throws Exception {
		Cliente cli = LeadsIT.clienteAtivo(admin());
		entraAdmin();
		String op = nova(cli, LeadsIT.categoriaDaEquipe(1), unico("Cancelada"));
		// The activities page is loaded before the cancellation and kept so its stale choice can
		// be submitted afterwards.
		HtmlPage velha = abre("oportunidades.jsf?acao=atividades&oportunidades=" + op);
		atividade(op, 20);
		assertEquals("Cancelada", status(op));
		((HtmlRadioButtonInput) velha.getFirstByXPath("//input[@name='atiCod' and @value='4']")).setChecked(true);
		// Activity 4 is submitted from the old page after cancellation. The status read next must
		// still be Cancelada.
		clica(velha, "formatividade:validaAtividade");
		assertEquals("a step offered before the cancellation is refused", "Cancelada", status(op));
	}

	@Test
	public void vendedorForaDasEquipesDaCategoriaERecusado() throws Exception {
		Cliente cli = LeadsIT.clienteAtivo(admin());
		Categoria cat = LeadsIT.categoriaDaEquipe(1);
		entraAdmin();
		String op = nova(cli, cat, unico("Sem vendedor"));
		HibernateUtil.getSession().close();
		Cliente semCarteira = new ClienteDAO().findById(cli.getCod());
		semCarteira.setUsuarioCarteira(null);
		new ClienteDAO().update(semCarteira);
		// getElementById returns null when the element is absent, unlike getHtmlElementById, which
		// throws.
		assertTrue("with no portfolio owner nobody edits it", abre("oportunidades.jsf?acao=ver&oportunidades=" + op).getElementById("formeditar:editar") == null);

		Equipe outra = new Equipe();
		outra.setNome(unico("Outra equipe"));
		new EquipeDAO().save(outra);
		// This user is in a newly saved team that is not the category's team 1 and holds only
		// CRIA_OPORT.
		Usuario fora = criaUsuario(unico("fora").replace(" ", ""), outra.getCod(), Funcionalidade.CRIA_OPORT);
		HtmlPage p = atividade(op, 4, "ativUserCod", String.valueOf(fora.getCod()));
		assertTrue(texto(p), texto(p).contains("Selecione um vendedor válido"));

		Usuario dentro = criaUsuario(unico("dentro").replace(" ", ""), 1, Funcionalidade.CRIA_OPORT);
		// The same activity 4 with a team-1 user is accepted. The next assertion shows the
		// client's portfolio owner becomes that user.
		p = atividade(op, 4, "ativUserCod", String.valueOf(dentro.getCod()));
		assertTrue(texto(p), texto(p).contains("Dados salvos"));
		assertEquals(dentro.getCod(), new ClienteDAO().findById(cli.getCod()).getUsuarioCarteira().getCod());

		// criaUsuario set the password equal to the login.
		entra(dentro.getLogin(), dentro.getLogin());
		p = abre("oportunidades.jsf?acao=informacao&oportunidades=" + op);
		preenche(p, "forminformacao:info", "Nota do vendedor");
		p = clica(p, "forminformacao:inserir");
		// The notes table shows the author's login, a tab, then the note.
		assertTrue("the note is the logged-in user's", p.getHtmlElementById("informacoes").asNormalizedText().contains(dentro.getLogin() + "\tNota do vendedor"));
	}
}
