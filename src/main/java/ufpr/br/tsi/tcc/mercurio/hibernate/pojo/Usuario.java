/*
 * Holds one user record: code, login, password, name, cpf, ramal, email, an active flag, the
 * Equipe and GrupoAcesso it belongs to, and untyped sets of clients and documents. Every field
 * starts non-null, so getters on a default-built object return no null unless a constructor or
 * setter put one there. The user's GrupoAcesso is the path to that group's function links.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.HashSet;
import java.util.Set;

public class Usuario implements java.io.Serializable {

    private int cod;
    /**
     * Default-built users get fresh Equipe and GrupoAcesso objects instead of null. The
     * GrupoAcesso one has cod 0 and ativo false, so reading getGrupoAcesso().getCod() on an
     * unfilled user yields 0 instead of throwing.
     */
    private Equipe equipe = new Equipe();
    private GrupoAcesso grupoAcesso = new GrupoAcesso();
    /**
     * Strings default to empty rather than null. The ten- and twelve-argument constructors
     * overwrite them with whatever is passed, null included.
     */
    private String login = "";
    private String senha = "";
    private String nome = "";
    private String cpf = "";
    private String ramal = "";
    private String email = "";
    /**
     * Starts false, so a default-built user is inactive until setAtivo(true) is called.
     */
    private boolean ativo = false;
    /**
     * Both sets start empty. The ten-argument constructor keeps these defaults, while the
     * twelve-argument constructor and the setters store the caller's own sets.
     */
    private Set clientes = new HashSet(0);
    private Set documentos = new HashSet(0);

    public Usuario() {
    }

    public Usuario(int cod, Equipe equipe, GrupoAcesso grupoAcesso, String login, String senha, String nome, String cpf, String ramal, String email, boolean ativo) {
        this.cod = cod;
        this.equipe = equipe;
        this.grupoAcesso = grupoAcesso;
        this.login = login;
        this.senha = senha;
        this.nome = nome;
        this.cpf = cpf;
        this.ramal = ramal;
        this.email = email;
        this.ativo = ativo;
    }

    /**
     * Unlike the ten-argument form, this one also replaces both sets, so passing null leaves
     * getClientes() or getDocumentos() returning null.
     */
    public Usuario(int cod, Equipe equipe, GrupoAcesso grupoAcesso, String login, String senha, String nome, String cpf, String ramal, String email, boolean ativo, Set clientes, Set documentos) {
        this.cod = cod;
        this.equipe = equipe;
        this.grupoAcesso = grupoAcesso;
        this.login = login;
        this.senha = senha;
        this.nome = nome;
        this.cpf = cpf;
        this.ramal = ramal;
        this.email = email;
        this.ativo = ativo;
        this.clientes = clientes;
        this.documentos = documentos;
    }

    public int getCod() {
        return this.cod;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public Equipe getEquipe() {
        return this.equipe;
    }

    public void setEquipe(Equipe equipe) {
        this.equipe = equipe;
    }

    public GrupoAcesso getGrupoAcesso() {
        return this.grupoAcesso;
    }

    public void setGrupoAcesso(GrupoAcesso grupoAcesso) {
        this.grupoAcesso = grupoAcesso;
    }

    public String getLogin() {
        return this.login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return this.senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getNome() {
        return this.nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCpf() {
        return this.cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getRamal() {
        return this.ramal;
    }

    public void setRamal(String ramal) {
        this.ramal = ramal;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isAtivo() {
        return this.ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public Set getClientes() {
        return this.clientes;
    }

    public void setClientes(Set clientes) {
        this.clientes = clientes;
    }

    public Set getDocumentos() {
        return this.documentos;
    }

    public void setDocumentos(Set documentos) {
        this.documentos = documentos;
    }
}
