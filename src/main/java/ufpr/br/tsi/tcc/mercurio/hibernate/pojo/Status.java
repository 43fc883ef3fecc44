/*
 * Holds one status record with a code, a one-character document type, a name and two untyped sets.
 * It also declares fixed int codes from 1 to 20 for comparing with getCod(). The one-argument
 * constructor builds an object carrying only the code, with nome at its empty default and tipoDoc
 * at the zero char.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.HashSet;
import java.util.Set;

public class Status implements java.io.Serializable {

    private int cod;
    /**
     * Primitive char, defaulting to the zero char when no constructor sets it.
     */
    private char tipoDoc;
    /**
     * nome, documentos and campanhas start non-null, so getters on a default-built object return
     * an empty string and empty sets. The five-argument constructor and the setters can still
     * replace them with null.
     */
    private String nome = "";
    private Set documentos = new HashSet(0);
    private Set campanhas = new HashSet(0);
    /**
     * Codes run without gaps from 1 to 20, grouped by prefix. For example, new
     * Status(Status.CLI_ATIV) gives an object whose getCod() is 19.
     */
    public static final int LEAD_QUAL = 1;
    public static final int LEAD_CANC = 2;
    public static final int LEAD_PEND = 3;
    public static final int LEAD_ELAB = 4;
    public static final int OPORT_PEND = 5;
    public static final int OPORT_CANC = 6;
    public static final int OPORT_ELAB = 7;
    public static final int OPORT_PROJ = 8;
    public static final int OPORT_NEGO = 9;
    public static final int OPORT_FGAN = 10;
    public static final int OPORT_FPER = 11;
    public static final int VD_ANAL = 12;
    public static final int VD_APRO = 13;
    public static final int VD_REPR = 14;
    public static final int VD_CONG = 15;
    public static final int CAM_ATIV = 16;
    public static final int CAM_INAT = 17;
    public static final int CLI_PEND = 18;
    public static final int CLI_ATIV = 19;
    public static final int CLI_INAT = 20;

    public Status() {
    }

    public Status(int cod) {
        this.cod = cod;
    }

    public Status(int cod, char tipoDoc, String nome) {
        this.cod = cod;
        this.tipoDoc = tipoDoc;
        this.nome = nome;
    }

    public Status(int cod, char tipoDoc, String nome, Set documentos, Set campanhas) {
        this.cod = cod;
        this.tipoDoc = tipoDoc;
        this.nome = nome;
        this.documentos = documentos;
        this.campanhas = campanhas;
    }

    public int getCod() {
        return this.cod;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public char getTipoDoc() {
        return this.tipoDoc;
    }

    public void setTipoDoc(char tipoDoc) {
        this.tipoDoc = tipoDoc;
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

    public void setDocumentos(Set documentos) {
        this.documentos = documentos;
    }

    public Set getCampanhas() {
        return this.campanhas;
    }

    public void setCampanhas(Set campanhas) {
        this.campanhas = campanhas;
    }
}
