/*
 * Bean for one step in a document's workflow. It records which activity was done, the user who
 * passed the document and the user who received it. Apart from descricao, which starts empty,
 * every field starts null until it is set.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.Date;

/**
 * Atividade de um documento: o id guarda o código do documento e a data inicial; dtFinal nula
 * indica atividade pendente.
 */
public class DocumentoAtividade implements java.io.Serializable {

	/**
	 * The composite key must be set before the row is saved, because this class has no generated
	 * code.
	 */
	private DocumentoAtividadeId id;
	private Atividade atividade;
	private Usuario usuarioOrigem;
	private Usuario usuarioDestino;
	private Date dtFinal;
	/**
	 * Starts empty rather than null, so a step saved without a description still carries text.
	 */
	private String descricao = "";

	public DocumentoAtividade() {
	}

	public DocumentoAtividadeId getId() {
		return this.id;
	}

	public void setId(DocumentoAtividadeId id) {
		this.id = id;
	}

	public Atividade getAtividade() {
		return this.atividade;
	}

	public void setAtividade(Atividade atividade) {
		this.atividade = atividade;
	}

	public Usuario getUsuarioOrigem() {
		return this.usuarioOrigem;
	}

	public void setUsuarioOrigem(Usuario usuarioOrigem) {
		this.usuarioOrigem = usuarioOrigem;
	}

	public Usuario getUsuarioDestino() {
		return this.usuarioDestino;
	}

	public void setUsuarioDestino(Usuario usuarioDestino) {
		this.usuarioDestino = usuarioDestino;
	}

	public Date getDtFinal() {
		return this.dtFinal;
	}

	public void setDtFinal(Date dtFinal) {
		this.dtFinal = dtFinal;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
