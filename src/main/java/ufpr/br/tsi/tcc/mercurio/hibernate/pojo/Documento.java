/*
 * Bean for a document row, linking a client, user, status, campaign, category and origin, with an
 * optional parent Documento and delivery address fields. It also holds a type character, title,
 * estimated and closed values, discount percentage, closing date and closing probability. Most
 * associations start as freshly built empty objects, so a new Documento can be navigated
 * (getCliente().getCod(), for example) without null checks. The constructors and setters assign
 * references as given, so that guarantee holds only until a null is passed in. The two raw sets
 * start empty and are shared by reference with callers.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Obj que mapeia um documento na base de dados.
 * 
 */
public class Documento implements java.io.Serializable {

	/**
	 * With cod at 0, and each associated object built by its own no-argument constructor, a new
	 * document holds placeholder associations rather than nulls.
	 */
	private int cod = 0;
	private Cliente cliente = new Cliente();
	private Usuario usuario = new Usuario();
	private Status status = new Status();
	private Campanha campanha = new Campanha();
	/**
	 * Parent document; unlike the other associations it starts null, because building a default
	 * Documento here would build another one without end.
	 */
	private Documento documento;
	private Categoria categoria = new Categoria();
	private OrigemDocumento origem = new OrigemDocumento();
	/**
	 * Boxed numeric fields start null, keeping "not given" distinct from zero.
	 */
	private Short probabilidadeFechamento;
	/**
	 * Delivery address strings default to the empty string, while numPredialEntrega stays null.
	 */
	private String logradouroEntrega = "";
	private Integer numPredialEntrega;
	private String cidadeEntrega = "";
	private String estadoEntrega = "";
	private String cepEntrega = "";
	private char tipo;
	private String titulo = "";
	/**
	 * Monetary values kept as BigDecimal, which avoids binary rounding of decimal amounts; all
	 * three start null.
	 */
	private BigDecimal vlrFechado;
	private BigDecimal vlrEstimado;
	private BigDecimal percDesconto;
	private Date dtFechamento;
	/**
	 * Raw sets that start empty; documentoAtividades is never set by either constructor, so only
	 * setDocumentoAtividades replaces it.
	 */
	private Set documentos = new HashSet(0);
	private Set documentoAtividades = new HashSet(0);

	public Documento() {
	}

	/**
	 * Leaves campanha at its default empty Campanha, documento null, and every optional field at
	 * its initial value.
	 */
	public Documento(int cod, Cliente cliente, Usuario usuario, Status status,
			Categoria categoria, OrigemDocumento origem, char tipo,
			String titulo) {
		this.cod = cod;
		this.cliente = cliente;
		this.usuario = usuario;
		this.status = status;
		this.categoria = categoria;
		this.origem = origem;
		this.tipo = tipo;
		this.titulo = titulo;
	}

	/**
	 * Assigns all fields except documentoAtividades, which keeps its initial empty set; any null
	 * passed here replaces the matching default object.
	 */
	public Documento(int cod, Cliente cliente, Usuario usuario, Status status,
			Campanha campanha, Documento documento, Categoria categoria,
			OrigemDocumento origem, Short probabilidadeFechamento,
			String logradouroEntrega, Integer numPredialEntrega,
			String cidadeEntrega, String estadoEntrega, String cepEntrega,
			char tipo, String titulo, BigDecimal vlrFechado,
			BigDecimal vlrEstimado, BigDecimal percDesconto, Date dtFechamento,
			Set documentos) {
		this.cod = cod;
		this.cliente = cliente;
		this.usuario = usuario;
		this.status = status;
		this.campanha = campanha;
		this.documento = documento;
		this.categoria = categoria;
		this.origem = origem;
		this.probabilidadeFechamento = probabilidadeFechamento;
		this.logradouroEntrega = logradouroEntrega;
		this.numPredialEntrega = numPredialEntrega;
		this.cidadeEntrega = cidadeEntrega;
		this.estadoEntrega = estadoEntrega;
		this.cepEntrega = cepEntrega;
		this.tipo = tipo;
		this.titulo = titulo;
		this.vlrFechado = vlrFechado;
		this.vlrEstimado = vlrEstimado;
		this.percDesconto = percDesconto;
		this.dtFechamento = dtFechamento;
		// Stores the caller's set itself, so later changes to it are visible here.
		this.documentos = documentos;
	}

	public int getCod() {
		return this.cod;
	}

	public void setCod(int cod) {
		this.cod = cod;
	}

	public Cliente getCliente() {
		return this.cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public Usuario getUsuario() {
		return this.usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Status getStatus() {
		return this.status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Campanha getCampanha() {
		return this.campanha;
	}

	public void setCampanha(Campanha campanha) {
		this.campanha = campanha;
	}

	/**
	 * Returns the parent document, which is null unless one was set.
	 */
	public Documento getDocumento() {
		return this.documento;
	}

	public void setDocumento(Documento documento) {
		this.documento = documento;
	}

	public Categoria getCategoria() {
		return this.categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public OrigemDocumento getOrigem() {
		return this.origem;
	}

	public void setOrigem(OrigemDocumento origem) {
		this.origem = origem;
	}

	public Short getProbabilidadeFechamento() {
		return this.probabilidadeFechamento;
	}

	public void setProbabilidadeFechamento(Short probabilidadeFechamento) {
		this.probabilidadeFechamento = probabilidadeFechamento;
	}

	public String getLogradouroEntrega() {
		return this.logradouroEntrega;
	}

	public void setLogradouroEntrega(String logradouroEntrega) {
		this.logradouroEntrega = logradouroEntrega;
	}

	public Integer getNumPredialEntrega() {
		return this.numPredialEntrega;
	}

	public void setNumPredialEntrega(Integer numPredialEntrega) {
		this.numPredialEntrega = numPredialEntrega;
	}

	public String getCidadeEntrega() {
		return this.cidadeEntrega;
	}

	public void setCidadeEntrega(String cidadeEntrega) {
		this.cidadeEntrega = cidadeEntrega;
	}

	public String getEstadoEntrega() {
		return this.estadoEntrega;
	}

	public void setEstadoEntrega(String estadoEntrega) {
		this.estadoEntrega = estadoEntrega;
	}

	public String getCepEntrega() {
		return this.cepEntrega;
	}

	public void setCepEntrega(String cepEntrega) {
		this.cepEntrega = cepEntrega;
	}

	public char getTipo() {
		return this.tipo;
	}

	public void setTipo(char tipo) {
		this.tipo = tipo;
	}

	public String getTitulo() {
		return this.titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public BigDecimal getVlrEstimado() {
		return this.vlrEstimado;
	}

	public void setVlrEstimado(BigDecimal vlrEstimado) {
		this.vlrEstimado = vlrEstimado;
	}

	public BigDecimal getVlrFechado() {
		return this.vlrFechado;
	}

	public void setVlrFechado(BigDecimal vlrFechado) {
		this.vlrFechado = vlrFechado;
	}

	public BigDecimal getPercDesconto() {
		return this.percDesconto;
	}

	public void setPercDesconto(BigDecimal percDesconto) {
		this.percDesconto = percDesconto;
	}

	public Date getDtFechamento() {
		return this.dtFechamento;
	}

	public void setDtFechamento(Date dtFechamento) {
		this.dtFechamento = dtFechamento;
	}

	/**
	 * Returns the internal set by reference, not a copy.
	 */
	public Set getDocumentos() {
		return this.documentos;
	}

	public void setDocumentos(Set documentos) {
		this.documentos = documentos;
	}

	public Set getDocumentoAtividades() {
		return this.documentoAtividades;
	}

	public void setDocumentoAtividades(Set documentoAtividades) {
		this.documentoAtividades = documentoAtividades;
	}

}
