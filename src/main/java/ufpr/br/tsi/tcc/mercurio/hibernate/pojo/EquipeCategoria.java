package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

/**
 * Vínculo entre uma equipe e uma categoria; equipe é somente leitura, o id guarda os códigos.
 */
public class EquipeCategoria implements java.io.Serializable {

	private EquipeCategoriaId id;
	private Equipe equipe;

	public EquipeCategoria() {
	}

	public EquipeCategoriaId getId() {
		return this.id;
	}

	public void setId(EquipeCategoriaId id) {
		this.id = id;
	}

	public Equipe getEquipe() {
		return this.equipe;
	}

	public void setEquipe(Equipe equipe) {
		this.equipe = equipe;
	}
}
