/*
 * Checks the reports page: every report form must answer with a PDF, and the client report's
 * codUsuario filter must narrow its rows. pdf() fills one form's fields, clicks its executar
 * button, asserts the content type, and joins the extracted text of all pages so tests can search
 * it as one string. The clients searched for are created through LeadsIT.clienteAtivo, one with
 * user 1 as portfolio owner and one with none.
 */
package ufpr.br.tsi.tcc.mercurio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;

public class RelatoriosIT extends Navegador {

	/** Submits one report form and returns the text of every page of the PDF it opens. */
	private String pdf(String form, String... campos) throws Exception {
		HtmlPage p = abre("relatorios.jsf");
		for (int i = 0; i < campos.length; i += 2) {
			// Fields come in pairs of id suffix and value, prefixed with the form id. For example,
			// ("codUsuario", "1") fills relclientes:codUsuario.
			preenche(p, form + ":" + campos[i], campos[i + 1]);
		}
		// The result is typed as Page, not HtmlPage, because the response is a PDF rather than
		// HTML.
		Page r = p.getHtmlElementById(form + ":executar").click();
		assertEquals(form, "application/pdf", r.getWebResponse().getContentType());
		PdfReader leitor = new PdfReader(r.getWebResponse().getContentAsStream());
		StringBuilder texto = new StringBuilder();
		// PdfReader numbers pages from 1, so the loop runs through getNumberOfPages inclusive.
		for (int i = 1; i <= leitor.getNumberOfPages(); i++) {
			texto.append(new PdfTextExtractor(leitor).getTextFromPage(i));
		}
		return texto.toString();
	}

	@Test
	public void cadaRelatorioAbreUmPdf() throws Exception {
		entraAdmin();
		assertTrue(pdf("relclientes").contains("Relatório Clientes"));
		assertTrue(pdf("relleads").contains("Relatório Leads"));
		assertTrue(pdf("reloportunidades").contains("Relatório Oportunidades"));
		assertTrue(pdf("relvendadireta").contains("Relatório Venda direta"));
		// The users report is checked by the admin login it lists rather than by a title.
		assertTrue(pdf("relusuarios").contains("admin"));
	}

	@Test
	public void filtroDaCarteiraRestringeAsLinhas() throws Exception {
		Cliente meu = LeadsIT.clienteAtivo(new UsuarioDAO().findById(1));
		Cliente semDono = LeadsIT.clienteAtivo(null);
		entraAdmin();
		// Without a filter, both new clients must appear in the report.
		String todos = pdf("relclientes");
		assertTrue(todos.contains(meu.getNomeCliente()) && todos.contains(semDono.getNomeCliente()));
		// Filtering by user 1 keeps the client it owns and drops the one with no owner.
		String carteira = pdf("relclientes", "codUsuario", "1");
		assertTrue(carteira.contains(meu.getNomeCliente()));
		assertFalse(carteira.contains(semDono.getNomeCliente()));
	}
}
