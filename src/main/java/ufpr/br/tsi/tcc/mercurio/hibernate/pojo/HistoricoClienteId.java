/*
 * Composite key of a client code and a Date. Its equals and hashCode treat two keys as the same
 * when the codes match and the dates are equal, or both dates are null.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.Date;

public class HistoricoClienteId implements java.io.Serializable {

    private int cliCod;
    private Date dtCadastro;

    public HistoricoClienteId() {
    }

    public HistoricoClienteId(int cliCod, Date dtCadastro) {
        this.cliCod = cliCod;
        this.dtCadastro = dtCadastro;
    }

    public int getCliCod() {
        return this.cliCod;
    }

    public void setCliCod(int cliCod) {
        this.cliCod = cliCod;
    }

    public Date getDtCadastro() {
        return this.dtCadastro;
    }

    public void setDtCadastro(Date dtCadastro) {
        this.dtCadastro = dtCadastro;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof HistoricoClienteId)) {
            return false;
        }
        HistoricoClienteId castOther = (HistoricoClienteId) other;

        // Dates match when both are null (through ==) or when both are non-null and Date.equals
        // agrees. One null and one non-null never match.
        return (this.getCliCod() == castOther.getCliCod())
                && ((this.getDtCadastro() == castOther.getDtCadastro()) || (this.getDtCadastro() != null && castOther.getDtCadastro() != null && this.getDtCadastro().equals(castOther.getDtCadastro())));
    }

    @Override
    public int hashCode() {
        // Uses the same 17/37 fold as the other keys, with a null date adding 0: cliCod 3 and no
        // date give 37*17+3 = 632, then 37*632 = 23384. The Date is held by reference, so it must
        // not be changed in place while the key sits in a hash-based collection.
        int result = 17;

        result = 37 * result + this.getCliCod();
        result = 37 * result + (getDtCadastro() == null ? 0 : this.getDtCadastro().hashCode());
        return result;
    }
}
