/*
 * Plain serializable bean for a campaign: code, status, title, validity start and end dates,
 * description and the set of linked documents. It holds state only and applies no checks, so a
 * validity end before the start, or a null status, is stored as given. The documents set starts
 * empty and is handed out and replaced by reference, so changes made through getDocumentos act on
 * the object's own set.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Campanha implements java.io.Serializable {

	private int cod;
	private Status status;
	private String titulo;
	/**
	 * Validity start; the shorter constructor requires it, while vigenciaFim may stay null,
	 * meaning no end date was set.
	 */
	private Date vigenciaIni;
	private Date vigenciaFim;
	private String descricao;
	/**
	 * Raw, untyped set that starts empty, so getDocumentos on a new campaign returns an empty set
	 * rather than null.
	 */
	private Set documentos = new HashSet(0);

	public Campanha() {
	}

	/**
	 * Leaves vigenciaFim null and keeps the initial empty documentos set.
	 */
	public Campanha(int cod, Status status, String titulo, Date vigenciaIni,
			String descricao) {
		this.cod = cod;
		this.status = status;
		this.titulo = titulo;
		this.vigenciaIni = vigenciaIni;
		this.descricao = descricao;
	}

	public Campanha(int cod, Status status, String titulo, Date vigenciaIni,
			Date vigenciaFim, String descricao, Set documentos) {
		this.cod = cod;
		this.status = status;
		this.titulo = titulo;
		this.vigenciaIni = vigenciaIni;
		this.vigenciaFim = vigenciaFim;
		this.descricao = descricao;
		// Replaces the initial empty set with the caller's set, which may be null; the same set
		// object is shared, not copied.
		this.documentos = documentos;
	}

	public int getCod() {
		return this.cod;
	}

	public void setCod(int cod) {
		this.cod = cod;
	}

	public Status getStatus() {
		return this.status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getTitulo() {
		return this.titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public Date getVigenciaIni() {
		return this.vigenciaIni;
	}

	public void setVigenciaIni(Date vigenciaIni) {
		this.vigenciaIni = vigenciaIni;
	}

	public Date getVigenciaFim() {
		return this.vigenciaFim;
	}

	public void setVigenciaFim(Date vigenciaFim) {
		this.vigenciaFim = vigenciaFim;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Returns the internal set itself, so adding to it changes this campaign directly.
	 */
	public Set getDocumentos() {
		return this.documentos;
	}

	public void setDocumentos(Set documentos) {
		this.documentos = documentos;
	}

}
