/*
 * Team record holding a code, a name that starts empty and an active flag that starts true for a
 * new team.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

/**
 * Equipe de vendas ou de projetos.
 */
public class Equipe implements java.io.Serializable {

	private int cod;
	private String nome = "";
	private boolean ativo = true;

	public Equipe() {
	}

	public int getCod() {
		return this.cod;
	}

	public void setCod(int cod) {
		this.cod = cod;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public boolean isAtivo() {
		return this.ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}
}
