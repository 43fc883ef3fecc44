/*
 * Holds one group record with a code, a name, a description and an active flag, plus two untyped
 * sets for its function links and its users. Objects are filled through the no-arg constructor and
 * setters, or all at once through the four- or six-argument constructors. Both sets start empty
 * unless the six-argument form replaces them.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.HashSet;
import java.util.Set;

public class GrupoAcesso implements java.io.Serializable {

    private int cod;
    private String nome;
    private String descricao;
    /**
     * Defaults to false, so a group built with the no-arg constructor counts as inactive until
     * setAtivo(true) is called.
     */
    private boolean ativo;
    /**
     * Both sets start empty and non-null. Only the six-argument constructor and the setters can
     * swap in another reference or null, and they keep the caller's set itself, not a copy.
     */
    private Set grupoacessoFuncionalidades = new HashSet(0);
    private Set usuarios = new HashSet(0);

    public GrupoAcesso() {
    }

    /**
     * Leaves both sets at their empty defaults.
     */
    public GrupoAcesso(int cod, String nome, String descricao, boolean ativo) {
        this.cod = cod;
        this.nome = nome;
        this.descricao = descricao;
        this.ativo = ativo;
    }

    public GrupoAcesso(int cod, String nome, String descricao, boolean ativo, Set grupoacessoFuncionalidades, Set usuarios) {
        this.cod = cod;
        this.nome = nome;
        this.descricao = descricao;
        this.ativo = ativo;
        this.grupoacessoFuncionalidades = grupoacessoFuncionalidades;
        this.usuarios = usuarios;
    }

    public int getCod() {
        return this.cod;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public String getNome() {
        return this.nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isAtivo() {
        return this.ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public Set getGrupoacessoFuncionalidades() {
        return this.grupoacessoFuncionalidades;
    }

    public void setGrupoacessoFuncionalidades(Set grupoacessoFuncionalidades) {
        this.grupoacessoFuncionalidades = grupoacessoFuncionalidades;
    }

    public Set getUsuarios() {
        return this.usuarios;
    }

    public void setUsuarios(Set usuarios) {
        this.usuarios = usuarios;
    }
}
