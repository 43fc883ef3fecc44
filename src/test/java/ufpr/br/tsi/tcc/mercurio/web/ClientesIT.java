/*
 * Browser tests of the client screens. The main scenario creates a company, then a person that has
 * the company as head office, and goes on to validate, edit, filter, add a note and use the lookup
 * popup. The second test covers the form's refusals. novoCliente fills and submits the new-client
 * form, and cod reads the saved code back from the page that follows.
 */
package ufpr.br.tsi.tcc.mercurio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class ClientesIT extends Navegador {

	/** Fills and saves the new-client form; returns the page shown after saving. */
	private HtmlPage novoCliente(String tipo, String doc, String nome, String empresa, String matrizCod, String matriz) throws Exception {
		HtmlPage p = abre("clientes.jsf?acao=novo");
		// The first radio button (index 0) is chosen for "F", and any other tipo chooses the
		// second.
		p.getHtmlElementById("formeditar:radioPessoa:" + ("F".equals(tipo) ? 0 : 1)).click();
		preenche(p, "formeditar:cpfCnpj", doc);
		preenche(p, "formeditar:nomeCliente", nome);
		preenche(p, "formeditar:empresa", empresa);
		// Head office code and name are both filled. Empty strings mean no head office, and a name
		// with an empty code makes the server look the company up by name.
		preenche(p, "formeditar:matrizCod", matrizCod);
		preenche(p, "formeditar:matrizNome", matriz);
		preenche(p, "formeditar:cidade", "Curitiba");
		preenche(p, "formeditar:estado", "PR");
		return clica(p, "formeditar:salvar");
	}

	private static String cod(HtmlPage p) {
		return p.getHtmlElementById("formeditar:cod").getAttribute("value");
	}

	@Test
	public void cadastraValidaEditaBuscaEHistorico() throws Exception {
		entraAdmin();
		String empresa = unico("Empresa");
		// documento(12) is used where a CNPJ is expected, and the head office is left blank.
		HtmlPage p = novoCliente("J", documento(12), unico("Matriz"), empresa, "", "");
		assertTrue(texto(p), texto(p).contains("Registro adicionado"));
		String matriz = cod(p);
		p = clica(abre("clientes.jsf?acao=ver&cliente=" + matriz), "formeditar:editar");
		preenche(p, "formeditar:cidade", "Londrina");
		p = clica(p, "formeditar:salvar");
		assertTrue("a client without head office is edited: " + texto(p), texto(p).contains("Registro alterado"));
		assertEquals("Londrina", p.getHtmlElementById("formeditar:cidade").getAttribute("value"));
		// After an edit, a client without a head office is expected to show code 0 rather than an
		// empty field.
		assertEquals("0", p.getHtmlElementById("formeditar:matrizCod").getAttribute("value"));

		String cpf = documento(9);
		String nome = unico("Pessoa");
		p = novoCliente("F", cpf, nome, "", matriz, empresa);
		assertTrue(texto(p), texto(p).contains("Registro adicionado"));
		// A newly added client starts as Pendente and is listed on the home page until it is
		// validated.
		assertEquals("Pendente", p.getHtmlElementById("formeditar:status").asNormalizedText());
		String cliente = cod(p);
		assertTrue(texto(abre("index.jsf")).contains(nome));

		p = abre("clientes.jsf?acao=ver&cliente=" + cliente);
		p = clica(p, "formvalida:validar");
		// Validation moves the status to Ativo, and the client is then expected to leave the
		// pending list on index.jsf.
		assertEquals("Ativo", p.getHtmlElementById("formeditar:status").asNormalizedText());
		assertFalse("a valid client leaves the pending list", texto(abre("index.jsf")).contains(nome));

		p = abre("clientes.jsf?acao=ver&cliente=" + cliente);
		p = clica(p, "formeditar:editar");
		preenche(p, "formeditar:nomeCliente", nome + " Editado");
		p = clica(p, "formeditar:salvar");
		assertTrue(texto(p).contains("Registro alterado"));

		p = abre("clientes.jsf");
		preenche(p, "formfiltro:cpfCnpj", cpf);
		p = clica(p, "formfiltro:filtrar");
		assertTrue(p.getHtmlElementById("lista").asNormalizedText().contains(nome + " Editado"));

		p = abre("clientes.jsf?acao=informacao&cliente=" + cliente);
		preenche(p, "forminformacao:informacao", "Ligou pedindo orçamento");
		p = clica(p, "forminformacao:inserir");
		assertTrue(texto(p), texto(p).contains("Ligou pedindo orçamento"));

		// campo names the form field the popup fills. The chosen row's onclick must carry the
		// client's code in quotes.
		p = abre("clientes.jsf?acao=busca&campo=formeditar:matriz");
		preenche(p, "formbusca:nome", nome);
		p = clica(p, "formbusca:buscar");
		assertFalse("the popup has no menu", texto(p).contains("Sair"));
		assertTrue(p.getAnchorByText(nome + " Editado").getOnClickAttribute().contains("'" + cliente + "'"));
	}

	@Test
	public void recusasDoCadastro() throws Exception {
		entraAdmin();
		HtmlPage p = novoCliente("F", "123.456.789-00", unico("Cpf"), "", "", "");
		assertTrue(texto(p).contains("CPF inválido"));
		// Under ValidadoresCampos.validaCnpj, this number passes the first check digit (sum 111,
		// remainder 1, digit 0) but fails the second (sum 104, remainder 5, expected 6, found 0).
		p = novoCliente("J", "11.222.333/0001-00", unico("Cnpj"), "", "", "");
		assertTrue(texto(p).contains("CNPJ inválido"));

		String cpf = documento(9);
		assertTrue(texto(novoCliente("F", cpf, unico("Primeiro"), "", "", "")).contains("Registro adicionado"));
		// The same CPF used a second time is refused as already used.
		p = novoCliente("F", cpf, unico("Segundo"), "", "", "");
		assertTrue(texto(p).contains("CPF já utilizado"));

		// The head office is given only by a name that matches no company, with the code left
		// empty.
		p = novoCliente("F", documento(9), unico("Filial"), "", "", unico("Inexistente"));
		assertTrue(texto(p).contains("Empresa não encontrada"));
	}
}
