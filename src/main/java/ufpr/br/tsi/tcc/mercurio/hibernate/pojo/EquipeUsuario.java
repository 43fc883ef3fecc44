package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

/**
 * Vínculo entre uma equipe e um usuário, identificado pelos dois códigos.
 */
public class EquipeUsuario implements java.io.Serializable {

	private EquipeUsuarioId id;

	public EquipeUsuario() {
	}

	public EquipeUsuarioId getId() {
		return this.id;
	}

	public void setId(EquipeUsuarioId id) {
		this.id = id;
	}
}
