/*
 * Composite key of an activity occurrence on a document: an int code plus a start date. Two keys
 * are equal when the codes match and both dates are null or equal by Date.equals. hashCode mixes
 * the same two values in the same order, so equal keys always hash alike and the key can be used
 * in hash-based collections.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.Date;

public class DocumentoAtividadeId implements java.io.Serializable {

	private int cod;
	/**
	 * May be null; equals and hashCode both treat a null date as a value of its own.
	 */
	private Date dtInicial;

	public DocumentoAtividadeId() {
	}

	public DocumentoAtividadeId(int cod, Date dtInicial) {
		this.cod = cod;
		this.dtInicial = dtInicial;
	}

	public int getCod() {
		return this.cod;
	}

	public void setCod(int cod) {
		this.cod = cod;
	}

	public Date getDtInicial() {
		return this.dtInicial;
	}

	public void setDtInicial(Date dtInicial) {
		this.dtInicial = dtInicial;
	}

	/**
	 * The instanceof test also accepts subclasses; a null other returns false without a cast.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DocumentoAtividadeId))
			return false;
		DocumentoAtividadeId castOther = (DocumentoAtividadeId) other;

		// A reference match covers the case of two null dates; otherwise both dates must be
		// non-null and equal, so a null date never equals a non-null one.
		return (this.getCod() == castOther.getCod())
				&& ((this.getDtInicial() == castOther.getDtInicial()) || (this
						.getDtInicial() != null
						&& castOther.getDtInicial() != null && this
						.getDtInicial().equals(castOther.getDtInicial())));
	}

	/**
	 * Starts at 17 and multiplies by 37 before adding each part; for cod 5 and a null date,
	 * 37*17+5 is 634 and 37*634+0 is 23458.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getCod();
		result = 37
				* result
				+ (getDtInicial() == null ? 0 : this.getDtInicial().hashCode());
		return result;
	}

}
