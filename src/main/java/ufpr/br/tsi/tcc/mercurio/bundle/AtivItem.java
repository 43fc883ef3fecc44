/*
 * Holds one activity row for display: a code, name and description, origin and destination codes
 * with their names, start and end dates, and a response text. The constructor sets every field,
 * and only resposta can change afterwards, through setResposta.
 */
package ufpr.br.tsi.tcc.mercurio.bundle;

import java.util.Date;

public class AtivItem {
	
	private int cod;
	private String nome;
	private String descricao;
	private int codOrigem;
	private String nomeOrigem;
	private int codDestino;
	private String nomeDestino;
	private Date dtInicial;
	private Date dtFinal;
	private String resposta;
	
	/**
	 * The last parameter, status, is stored in resposta.
	 */
	public AtivItem(int cod, String nome, String descricao, int codOrigem, String nomeOrigem, int codDestino, String nomeDestino, Date dtInicial, Date dtFinal, String status){
		this.cod = cod;
		this.nome = nome;
		this.descricao = descricao;
		this.codOrigem = codOrigem;
		this.nomeOrigem = nomeOrigem;
		this.codDestino = codDestino;
		this.nomeDestino = nomeDestino;
		this.dtInicial = dtInicial;
		this.dtFinal = dtFinal;
		this.resposta = status;
	}

	public int getCod() {
		return cod;
	}

	public int getCodDestino() {
		return codDestino;
	}

	public int getCodOrigem() {
		return codOrigem;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getNome() {
		return nome;
	}

	public String getNomeDestino() {
		return nomeDestino;
	}

	public String getNomeOrigem() {
		return nomeOrigem;
	}
	public Date getDtInicial() {
		return dtInicial;
	}

	public Date getDtFinal() {
		return dtFinal;
	}

	public String getResposta() {
		return resposta;
	}

	public void setResposta(String status) {
		this.resposta = status;
	}
	
}
