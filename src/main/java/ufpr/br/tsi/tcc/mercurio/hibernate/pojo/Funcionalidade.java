/*
 * Holds one record with a numeric code, a name and a description, plus an untyped set meant for
 * links to access groups. It also declares fixed int codes that other code can compare against
 * getCod(). Fields are filled one at a time through the no-arg constructor and setters, or all at
 * once through the other two constructors. The set is raw, so nothing here checks what it holds.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

import java.util.HashSet;
import java.util.Set;

public class Funcionalidade implements java.io.Serializable {

    /**
     * Fixed codes from 1 to 26, one per constant. No constant equals 21, so code that walks the
     * range cannot assume every number has a name here. Comparing these with getCod() only matches
     * if stored records use the same numbers.
     */
    public static final int AVAL_CLI = 1;
    public static final int EDIT_CLI = 2;
    public static final int VIS_TODOS_LEADS = 3;
    public static final int VIS_LEADS_EQU = 4;
    public static final int VIS_LEADS = 5;
    public static final int AVAL_LEAD = 6;
    public static final int EDIT_LEAD = 7;
    public static final int VIS_REC_LEAD = 8;
    public static final int EDIT_REC_LEAD = 9;
    public static final int VIS_TODAS_OPORT = 10;
    public static final int VIS_OPORT_EQU = 11;
    public static final int VIS_OPORT = 12;
    public static final int CRIA_OPORT = 13;
    public static final int AVAL_OPORT = 14;
    public static final int ASSOC_PROJ = 15;
    public static final int EDIT_OPORT = 16;
    public static final int VIS_REC_OPORT = 17;
    public static final int EDIT_REC_OPORT = 18;
    public static final int CRIA_PROJ = 19;
    public static final int GER_EQU = 20;
    public static final int GER_CAM = 22;
    public static final int GER_USU = 23;
    public static final int GER_GAC = 24;
    public static final int GER_CAT = 25;
    public static final int CRIA_VD = 26;
    private int cod;
    private String nome;
    private String descricao;
    /**
     * Starts as an empty HashSet, so the getter returns a non-null set for objects built by the
     * first two constructors. The four-argument constructor and the setter store whatever
     * reference they get, null included.
     */
    private Set grupoacessoFuncionalidades = new HashSet(0);

    public Funcionalidade() {
    }

    public Funcionalidade(int cod, String nome, String descricao) {
        this.cod = cod;
        this.nome = nome;
        this.descricao = descricao;
    }

    public Funcionalidade(int cod, String nome, String descricao, Set grupoacessoFuncionalidades) {
        this.cod = cod;
        this.nome = nome;
        this.descricao = descricao;
        this.grupoacessoFuncionalidades = grupoacessoFuncionalidades;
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

    public Set getGrupoacessoFuncionalidades() {
        return this.grupoacessoFuncionalidades;
    }

    /**
     * Replaces the reference instead of copying elements, so later changes made through the
     * caller's set show up here.
     */
    public void setGrupoacessoFuncionalidades(Set grupoacessoFuncionalidades) {
        this.grupoacessoFuncionalidades = grupoacessoFuncionalidades;
    }
}
