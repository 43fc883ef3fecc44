/*
 * Records one logged event: the Usuario responsible, a one-character operation code, when it
 * happened, and text fields naming the function, a class and a record, with an optional extra
 * note. The two full constructors differ only in complemento, which the seven-argument form leaves
 * null. Otherwise the fields are filled directly or through setters after the no-arg constructor.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.Date;

public class Log implements java.io.Serializable {

    private int cod;
    private Usuario usuario;
    /**
     * A primitive char, so a Log from the no-arg constructor holds the zero char here until
     * setOperacao is called. The codes stored in it are chosen by callers.
     */
    private char operacao;
    /**
     * Held by reference, so a caller that keeps and changes the same Date object also changes this
     * entry's time.
     */
    private Date dtocorrencia;
    /**
     * Plain text, not a reference to a Funcionalidade object, so changing a Funcionalidade object
     * later does not alter text already set here.
     */
    private String funcionalidade;
    private String complemento;
    private String classe;
    private String registro;

    public Log() {
    }

    public Log(int cod, Usuario usuario, char operacao, Date dtocorrencia, String funcionalidade, String classe, String registro) {
        this.cod = cod;
        this.usuario = usuario;
        this.operacao = operacao;
        this.dtocorrencia = dtocorrencia;
        this.funcionalidade = funcionalidade;
        this.classe = classe;
        this.registro = registro;
    }

    public Log(int cod, Usuario usuario, char operacao, Date dtocorrencia, String funcionalidade, String complemento, String classe, String registro) {
        this.cod = cod;
        this.usuario = usuario;
        this.operacao = operacao;
        this.dtocorrencia = dtocorrencia;
        this.funcionalidade = funcionalidade;
        this.complemento = complemento;
        this.classe = classe;
        this.registro = registro;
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

    public char getOperacao() {
        return this.operacao;
    }

    public void setOperacao(char operacao) {
        this.operacao = operacao;
    }

    public Date getDtocorrencia() {
        return this.dtocorrencia;
    }

    public void setDtocorrencia(Date dtocorrencia) {
        this.dtocorrencia = dtocorrencia;
    }

    public String getFuncionalidade() {
        return this.funcionalidade;
    }

    public void setFuncionalidade(String funcionalidade) {
        this.funcionalidade = funcionalidade;
    }

    public String getComplemento() {
        return this.complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getClasse() {
        return this.classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getRegistro() {
        return this.registro;
    }

    public void setRegistro(String registro) {
        this.registro = registro;
    }
}
