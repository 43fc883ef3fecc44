package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

/**
 * Classe que mapeia os objetos Atividade. represanta a sequencia entre uma
 * atividade de origem e outra de destino.
 * 
 */
public class AtividadeSequencia implements java.io.Serializable {

	private AtividadeSequenciaId id;
	private Atividade origem;
	private Atividade destino;

	public AtividadeSequencia() {
	}

	/**
	 * Links an origin activity to a destination activity. Nothing checks that the given id agrees
	 * with origem and destino, so callers must keep the three consistent.
	 */
	public AtividadeSequencia(AtividadeSequenciaId id, Atividade origem,
			Atividade destino) {
		this.id = id;
		this.origem = origem;
		this.destino = destino;
	}

	public AtividadeSequenciaId getId() {
		return id;
	}

	public void setId(AtividadeSequenciaId id) {
		this.id = id;
	}

	public Atividade getDestino() {
		return destino;
	}

	public void setDestino(Atividade destino) {
		this.destino = destino;
	}

	public Atividade getOrigem() {
		return origem;
	}

	public void setOrigem(Atividade origem) {
		this.origem = origem;
	}

}
