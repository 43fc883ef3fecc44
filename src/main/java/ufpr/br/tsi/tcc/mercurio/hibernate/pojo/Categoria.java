/*
 * Plain serializable bean for a category: code, name, description, an active flag and two raw sets
 * of related teams and documents. The no-argument constructor relies on field initialisers, so a
 * fresh category has empty strings, is inactive and holds empty sets. The other constructors
 * overwrite those defaults with whatever is passed, including null.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.HashSet;
import java.util.Set;

public class Categoria implements java.io.Serializable {

	private int cod;
	/**
	 * Defaults to the empty string, so a new category's name and description can be read without
	 * null checks until a constructor or setter assigns null.
	 */
	private String nome="";
	private String descricao="";
	/**
	 * Categories start inactive unless a constructor or setAtivo says otherwise.
	 */
	private boolean ativo=false;
	/**
	 * Both sets start empty; the full constructor and the setters replace them by reference,
	 * without copying.
	 */
	private Set equipes = new HashSet(0);
	private Set documentos = new HashSet(0);

	public Categoria() {
	}

	/**
	 * Keeps the empty equipes and documentos sets from the field initialisers.
	 */
	public Categoria(int cod, String nome, String descricao, boolean ativo) {
		this.cod = cod;
		this.nome = nome;
		this.descricao = descricao;
		this.ativo = ativo;
	}

	public Categoria(int cod, String nome, String descricao, boolean ativo,
			Set equipes, Set documentos) {
		this.cod = cod;
		this.nome = nome;
		this.descricao = descricao;
		this.ativo = ativo;
		this.equipes = equipes;
		this.documentos = documentos;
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

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public boolean isAtivo() {
		return this.ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	/**
	 * Returns the live set, so changes made through it affect this category.
	 */
	public Set getEquipes() {
		return this.equipes;
	}

	public void setEquipes(Set equipes) {
		this.equipes = equipes;
	}

	public Set getDocumentos() {
		return this.documentos;
	}

	public void setDocumentos(Set documentos) {
		this.documentos = documentos;
	}

}
