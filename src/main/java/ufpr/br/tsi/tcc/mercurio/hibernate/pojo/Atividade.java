/*
 * Holds one activity record (code, name, responsible, description and answer) together with a
 * fixed table of integer activity codes. Each of the 19 codes is published twice: as a public
 * static constant and through an instance getter that returns that constant. Because of this, code
 * that only holds an Atividade object, or that reads bean properties by name, can still reach the
 * codes. The getters read no instance state, so their results are the same for every object.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

/**
 * Classe que mapeia o objeto Atividade.
 * 
 */
public class Atividade implements java.io.Serializable {

	/**
	 * Primary code; being a primitive int, a new instance holds 0 until a constructor or setCod
	 * assigns it.
	 */
	private int cod;
	private String nome;
	private String responsavel;
	private String descricao;
	private String resposta;

	/**
	 * Fixed activity codes. The values are distinct but not ordered as declared; for example,
	 * EVOL_OPORT is 4 while EVOL_OPORT_LEAD is 12. No constant uses 15 through 19, so the names,
	 * not their positions, identify each code.
	 */
	public static final int AVAL_LEAD = 1;
	public static final int SOL_CANC_LEAD = 2;
	public static final int EVOL_LEAD = 3;
	public static final int EVOL_OPORT_LEAD = 12;
	public static final int CANC_LEAD = 21;
	public static final int AVAL_OPORT = 14;
	public static final int SOL_CANC_OPORT_INICIO = 10;
	public static final int EVOL_OPORT = 4;
	public static final int AVAL_REQ_PROJ = 5;
	public static final int COMPL_DADOS_OPORT = 6;
	public static final int CANC_OPORT = 20;
	public static final int CONTR_DESENV_PROJ = 8;
	public static final int SOL_CANC_OPORT_FIM = 11;
	public static final int VAL_PROJ = 9;
	public static final int DESENV_PROJ = 7;
	public static final int NEGOC_PROJ = 13;
	public static final int NEGOC_CONC_G = 22;
	public static final int NEGOC_CONC_P = 24;
	public static final int VEND_CONC = 23;

	/**
	 * Leaves every string null and cod at 0, for frameworks that fill the object through its
	 * setters.
	 */
	public Atividade() {
	}

	/**
	 * Leaves descricao null, since this constructor has no parameter for it.
	 */
	public Atividade(int cod, String nome, String responsavel, String resposta) {
		this.cod = cod;
		this.nome = nome;
		this.responsavel = responsavel;
		this.resposta = resposta;
	}

	public Atividade(int cod, String nome, String responsavel,
			String descricao, String resposta) {
		this.cod = cod;
		this.nome = nome;
		this.responsavel = responsavel;
		this.descricao = descricao;
		this.resposta = resposta;

	}

	public int getCod() {
		return cod;
	}

	public void setCod(int cod) {
		this.cod = cod;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(String responsavel) {
		this.responsavel = responsavel;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getResposta() {
		return resposta;
	}

	public void setResposta(String resposta) {
		this.resposta = resposta;
	}

	/**
	 * @return the avalLead
	 */
	public int getAvalLead() {
		// Returns the static constant rather than a field, so the result never varies between
		// instances.
		return AVAL_LEAD;
	}

	/**
	 * @return the avalOport
	 */
	public int getAvalOport() {
		return AVAL_OPORT;
	}

	/**
	 * @return the avalReqProj
	 */
	public int getAvalReqProj() {
		return AVAL_REQ_PROJ;
	}

	/**
	 * @return the cancLead
	 */
	public int getCancLead() {
		// The lead cancellation code is 21, outside the 1 to 3 range used by the other lead codes,
		// so it cannot be inferred from its neighbours.
		return CANC_LEAD;
	}

	/**
	 * @return the cancOport
	 */
	public int getCancOport() {
		// Returns 20, adjacent to but distinct from the lead cancellation code 21.
		return CANC_OPORT;
	}

	/**
	 * @return the complDadosOport
	 */
	public int getComplDadosOport() {
		return COMPL_DADOS_OPORT;
	}

	/**
	 * @return the contrDesenvProj
	 */
	public int getContrDesenvProj() {
		return CONTR_DESENV_PROJ;
	}

	/**
	 * @return the desenvProj
	 */
	public int getDesenvProj() {
		return DESENV_PROJ;
	}

	/**
	 * @return the evolLead
	 */
	public int getEvolLead() {
		return EVOL_LEAD;
	}

	/**
	 * @return the evolOport
	 */
	public int getEvolOport() {
		return EVOL_OPORT;
	}

	/**
	 * @return the evolOportLead
	 */
	public int getEvolOportLead() {
		return EVOL_OPORT_LEAD;
	}

	/**
	 * @return the negocConcG
	 */
	public int getNegocConcG() {
		// Negotiation codes end with a gap: G is 22, P is 24, and VEND_CONC sits between them at
		// 23.
		return NEGOC_CONC_G;
	}

	/**
	 * @return the negocConcP
	 */
	public int getNegocConcP() {
		return NEGOC_CONC_P;
	}

	/**
	 * @return the negocProj
	 */
	public int getNegocProj() {
		return NEGOC_PROJ;
	}

	/**
	 * @return the solCancLead
	 */
	public int getSolCancLead() {
		return SOL_CANC_LEAD;
	}

	/**
	 * @return the solCancOportFim
	 */
	public int getSolCancOportFim() {
		return SOL_CANC_OPORT_FIM;
	}

	/**
	 * @return the solCancOportInicio
	 */
	public int getSolCancOportInicio() {
		return SOL_CANC_OPORT_INICIO;
	}

	/**
	 * @return the valProj
	 */
	public int getValProj() {
		return VAL_PROJ;
	}

	/**
	 * @return the vendConc
	 */
	public int getVendConc() {
		return VEND_CONC;
	}

}
