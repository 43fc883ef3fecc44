/*
 * Composite key pairing a category code with a team code. equals compares both ints, and hashCode
 * combines them in a fixed order, so equal keys hash alike and swapped values usually do not.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

public class EquipeCategoriaId implements java.io.Serializable {

	private int catCod;
	private int equCod;

	public EquipeCategoriaId() {
	}

	public EquipeCategoriaId(int catCod, int equCod) {
		this.catCod = catCod;
		this.equCod = equCod;
	}

	public int getCatCod() {
		return this.catCod;
	}

	public void setCatCod(int catCod) {
		this.catCod = catCod;
	}

	public int getEquCod() {
		return this.equCod;
	}

	public void setEquCod(int equCod) {
		this.equCod = equCod;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof EquipeCategoriaId))
			return false;
		EquipeCategoriaId castOther = (EquipeCategoriaId) other;

		// Both codes must match; the instanceof test above already returns false for null and
		// other types.
		return (this.getCatCod() == castOther.getCatCod())
				&& (this.getEquCod() == castOther.getEquCod());
	}

	/**
	 * For catCod 2 and equCod 3: 37*17+2 is 631 and 37*631+3 is 23350, while the swapped pair
	 * gives 23386; large codes wrap around in int arithmetic, which stays consistent with equals.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getCatCod();
		result = 37 * result + this.getEquCod();
		return result;
	}

}
