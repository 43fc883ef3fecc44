/*
 * Composite key value for an ordered pair of activities, an origin and a destination. equals and
 * hashCode read the same two codes, so keys that are equal also hash alike, as Hibernate and
 * hash-based collections require.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

/**
 * Chave composta da sequência: atividade de origem e atividade de destino.
 */
public class AtividadeSequenciaId implements java.io.Serializable {

	private int codOrigem;
	private int codDestino;

	public AtividadeSequenciaId() {
	}

	public AtividadeSequenciaId(int codOrigem, int codDestino) {
		this.codOrigem = codOrigem;
		this.codDestino = codDestino;
	}

	public int getCodOrigem() {
		return this.codOrigem;
	}

	public void setCodOrigem(int codOrigem) {
		this.codOrigem = codOrigem;
	}

	public int getCodDestino() {
		return this.codDestino;
	}

	public void setCodDestino(int codDestino) {
		this.codDestino = codDestino;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if (!(other instanceof AtividadeSequenciaId))
			return false;
		AtividadeSequenciaId castOther = (AtividadeSequenciaId) other;

		// Order counts: the key (1, 2) is not equal to (2, 1).
		return (this.getCodOrigem() == castOther.getCodOrigem())
				&& (this.getCodDestino() == castOther.getCodDestino());
	}

	public int hashCode() {
		int result = 17;

		// Worked example: for (1, 2) the result is 17*37+1 = 630, then 630*37+2 = 23312; for (2,
		// 1) it is 23348, so the two orders hash apart.
		result = 37 * result + this.getCodOrigem();
		result = 37 * result + this.getCodDestino();
		return result;
	}
}
