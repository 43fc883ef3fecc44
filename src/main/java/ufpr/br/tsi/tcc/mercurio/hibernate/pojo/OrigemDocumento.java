/*
 * Holds one record with a code, a name defaulting to an empty string, and an untyped set of
 * documents that starts empty. The two-argument constructor keeps that empty set. Passing null to
 * the constructors or setters replaces the non-null defaults.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.HashSet;
import java.util.Set;

public class OrigemDocumento implements java.io.Serializable {

    private int cod;
    private String nome = "";
    private Set documentos = new HashSet(0);

    public OrigemDocumento() {
    }

    public OrigemDocumento(int cod, String nome) {
        this.cod = cod;
        this.nome = nome;
    }

    public OrigemDocumento(int cod, String nome, Set documentos) {
        this.cod = cod;
        this.nome = nome;
        this.documentos = documentos;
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

    public Set getDocumentos() {
        return this.documentos;
    }

    /**
     * Stores the caller's set itself, so later changes through that reference show up here.
     */
    public void setDocumentos(Set documentos) {
        this.documentos = documentos;
    }
}
