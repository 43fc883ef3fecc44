/*
 * Composite key pairing a team code with a user code. Equality requires both ints to match, and
 * hashCode combines them in the same order, so the key works in hash-based collections.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

public class EquipeUsuarioId implements java.io.Serializable {

	private int equCod;
	private int usuCod;

	public EquipeUsuarioId() {
	}

	public EquipeUsuarioId(int equCod, int usuCod) {
		this.equCod = equCod;
		this.usuCod = usuCod;
	}

	public int getEquCod() {
		return this.equCod;
	}

	public void setEquCod(int equCod) {
		this.equCod = equCod;
	}

	public int getUsuCod() {
		return this.usuCod;
	}

	public void setUsuCod(int usuCod) {
		this.usuCod = usuCod;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof EquipeUsuarioId))
			return false;
		EquipeUsuarioId castOther = (EquipeUsuarioId) other;

		// Equal only when both the team code and the user code match.
		return (this.getEquCod() == castOther.getEquCod())
				&& (this.getUsuCod() == castOther.getUsuCod());
	}

	/**
	 * For equCod 1 and usuCod 4: 37*17+1 is 630 and 37*630+4 is 23314; overflow wraps silently,
	 * which keeps equal keys hashing equal.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getEquCod();
		result = 37 * result + this.getUsuCod();
		return result;
	}

}
