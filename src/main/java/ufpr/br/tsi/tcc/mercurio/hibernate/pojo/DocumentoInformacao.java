/*
 * Bean for a note that a user writes on a document, holding the document, the author, the
 * registration date and the text. LeadsIT expects the author to be the logged-in user rather than
 * the user who created the document.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.Date;

/**
 * Informação registrada por um usuário em um documento.
 */
public class DocumentoInformacao implements java.io.Serializable {

	private int cod;
	private Documento documento;
	private Usuario usuario;
	private Date dtCadastro;
	private String informacao;

	public DocumentoInformacao() {
	}

	/**
	 * This constructor fills everything except cod, which keeps its default of 0.
	 */
	public DocumentoInformacao(Documento documento, Usuario usuario, Date dtCadastro, String informacao) {
		this.documento = documento;
		this.usuario = usuario;
		this.dtCadastro = dtCadastro;
		this.informacao = informacao;
	}

	public int getCod() {
		return this.cod;
	}

	public void setCod(int cod) {
		this.cod = cod;
	}

	public Documento getDocumento() {
		return this.documento;
	}

	public void setDocumento(Documento documento) {
		this.documento = documento;
	}

	public Usuario getUsuario() {
		return this.usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Date getDtCadastro() {
		return this.dtCadastro;
	}

	public void setDtCadastro(Date dtCadastro) {
		this.dtCadastro = dtCadastro;
	}

	public String getInformacao() {
		return this.informacao;
	}

	public void setInformacao(String informacao) {
		this.informacao = informacao;
	}
}
