/*
 * Composite key of a Date and a client code, built like HistoricoClienteId but as a separate type.
 * Because of the instanceof test, an instance of one never equals an instance of the other, even
 * with the same values.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.Date;

public class HistoricoContatoId implements java.io.Serializable {

    private Date dtCadastro;
    private int cliCod;

    public HistoricoContatoId() {
    }

    public HistoricoContatoId(Date dtCadastro, int cliCod) {
        this.dtCadastro = dtCadastro;
        this.cliCod = cliCod;
    }

    public Date getDtCadastro() {
        return this.dtCadastro;
    }

    public void setDtCadastro(Date dtCadastro) {
        this.dtCadastro = dtCadastro;
    }

    public int getCliCod() {
        return this.cliCod;
    }

    public void setCliCod(int cliCod) {
        this.cliCod = cliCod;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof HistoricoContatoId)) {
            return false;
        }
        HistoricoContatoId castOther = (HistoricoContatoId) other;

        // Two null dates match; otherwise Date.equals decides, and the client codes must also
        // match.
        return ((this.getDtCadastro() == castOther.getDtCadastro()) || (this.getDtCadastro() != null && castOther.getDtCadastro() != null && this.getDtCadastro().equals(castOther.getDtCadastro())))
                && (this.getCliCod() == castOther.getCliCod());
    }

    @Override
    public int hashCode() {
        // Folds the date first and the code second, the reverse of HistoricoClienteId, so the same
        // values hash differently. No date and cliCod 3 give 37*17+0 = 629, then 37*629+3 = 23276.
        int result = 17;

        result = 37 * result + (getDtCadastro() == null ? 0 : this.getDtCadastro().hashCode());
        result = 37 * result + this.getCliCod();
        return result;
    }
}
