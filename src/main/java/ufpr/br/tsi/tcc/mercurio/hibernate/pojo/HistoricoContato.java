package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

/**
 * Contato registrado para um cliente, identificado pela data e pelo código do cliente.
 */
public class HistoricoContato implements java.io.Serializable {

	private HistoricoContatoId id;

	public HistoricoContato() {
	}

	public HistoricoContatoId getId() {
		return this.id;
	}

	public void setId(HistoricoContatoId id) {
		this.id = id;
	}
}
