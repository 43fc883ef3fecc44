/*
 * Plain bean for a client record, read and written by the persistence layer and the screens
 * through its getters and setters. Text fields start empty, tipoPessoa starts at 'F' and revenda
 * starts false. usuarioCadastro, matriz and numPredial start null, so code that reads them must
 * allow a missing registering user, a missing head office or a missing street number.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

/**
 * Cliente (pessoa física 'F' ou jurídica 'J'), com o usuário que o cadastrou, o dono da carteira,
 * o status e a matriz. Carteira e status começam como objetos vazios (cod 0), como em Documento.
 */
public class Cliente implements java.io.Serializable {

	private int cod;
	/**
	 * The placeholder keeps a property path through usuarioCarteira readable on a new client, but
	 * the setter accepts null (LeadsIT saves a client with no carteira), so null can still reach
	 * this field.
	 */
	private Usuario usuarioCarteira = new Usuario();
	private Usuario usuarioCadastro;
	private Status status = new Status();
	private Cliente matriz;
	/**
	 * The tests expect 'F' clients to be refused with a CPF message and 'J' clients with a CNPJ
	 * message when cpfCnpj fails.
	 */
	private char tipoPessoa = 'F';
	private String nomeCliente = "";
	private String empresa = "";
	private String cpfCnpj = "";
	private String cep = "";
	private String logradouro = "";
	/**
	 * An Integer rather than an int, so an unfilled street number stays null instead of becoming
	 * 0.
	 */
	private Integer numPredial;
	private String cidade = "";
	private String estado = "";
	private boolean revenda = false;

	/**
	 * The no-argument constructor is the one Hibernate uses to create instances before filling
	 * them.
	 */
	public Cliente() {
	}

	public int getCod() {
		return this.cod;
	}

	public void setCod(int cod) {
		this.cod = cod;
	}

	public Usuario getUsuarioCarteira() {
		return this.usuarioCarteira;
	}

	public void setUsuarioCarteira(Usuario usuarioCarteira) {
		this.usuarioCarteira = usuarioCarteira;
	}

	public Usuario getUsuarioCadastro() {
		return this.usuarioCadastro;
	}

	public void setUsuarioCadastro(Usuario usuarioCadastro) {
		this.usuarioCadastro = usuarioCadastro;
	}

	public Status getStatus() {
		return this.status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Cliente getMatriz() {
		return this.matriz;
	}

	public void setMatriz(Cliente matriz) {
		this.matriz = matriz;
	}

	public char getTipoPessoa() {
		return this.tipoPessoa;
	}

	public void setTipoPessoa(char tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public String getNomeCliente() {
		return this.nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getEmpresa() {
		return this.empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getCpfCnpj() {
		return this.cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getCep() {
		return this.cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getLogradouro() {
		return this.logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public Integer getNumPredial() {
		return this.numPredial;
	}

	public void setNumPredial(Integer numPredial) {
		this.numPredial = numPredial;
	}

	public String getCidade() {
		return this.cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getEstado() {
		return this.estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public boolean isRevenda() {
		return this.revenda;
	}

	public void setRevenda(boolean revenda) {
		this.revenda = revenda;
	}
}
