/*
 * Holds one project record linked to a Usuario and a Documento, with a budget amount, free text,
 * an attachment string, and a start and end date. The seven-argument constructor leaves dtFinal
 * null, so a project can be built without an end date and given one later through setDtFinal.
 * Nothing here checks that dtFinal falls on or after dtInicial, or that the amount is positive;
 * callers keep those rules.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.math.BigDecimal;
import java.util.Date;

public class Projeto implements java.io.Serializable {

    private int cod;
    private Usuario usuario;
    private Documento documento;
    /**
     * BigDecimal keeps exact decimal amounts. Its equals also compares scale, so 10.0 and 10.00
     * are not equal, while compareTo returns 0 for them.
     */
    private BigDecimal vlrOrcado;
    private String informacao;
    private String anexo;
    /**
     * Both dates are stored by reference, so a Date the caller changes in place afterwards changes
     * this project too.
     */
    private Date dtInicial;
    private Date dtFinal;

    public Projeto() {
    }

    /**
     * Omits only dtFinal; every other field must be supplied here.
     */
    public Projeto(int cod, Usuario usuario, Documento documento, BigDecimal vlrOrcado, String informacao, String anexo, Date dtInicial) {
        this.cod = cod;
        this.usuario = usuario;
        this.documento = documento;
        this.vlrOrcado = vlrOrcado;
        this.informacao = informacao;
        this.anexo = anexo;
        this.dtInicial = dtInicial;
    }

    public Projeto(int cod, Usuario usuario, Documento documento, BigDecimal vlrOrcado, String informacao, String anexo, Date dtInicial, Date dtFinal) {
        this.cod = cod;
        this.usuario = usuario;
        this.documento = documento;
        this.vlrOrcado = vlrOrcado;
        this.informacao = informacao;
        this.anexo = anexo;
        this.dtInicial = dtInicial;
        this.dtFinal = dtFinal;
    }

    public int getCod() {
        return this.cod;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public Usuario getUsuario() {
        return this.usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Documento getDocumento() {
        return this.documento;
    }

    public void setDocumento(Documento documento) {
        this.documento = documento;
    }

    public BigDecimal getVlrOrcado() {
        return this.vlrOrcado;
    }

    public void setVlrOrcado(BigDecimal vlrOrcado) {
        this.vlrOrcado = vlrOrcado;
    }

    public String getInformacao() {
        return this.informacao;
    }

    public void setInformacao(String informacao) {
        this.informacao = informacao;
    }

    public String getAnexo() {
        return this.anexo;
    }

    public void setAnexo(String anexo) {
        this.anexo = anexo;
    }

    public Date getDtInicial() {
        return this.dtInicial;
    }

    public void setDtInicial(Date dtInicial) {
        this.dtInicial = dtInicial;
    }

    public Date getDtFinal() {
        return this.dtFinal;
    }

    public void setDtFinal(Date dtFinal) {
        this.dtFinal = dtFinal;
    }
}
