/*
 * Joins one GrupoAcesso to one Funcionalidade, keyed by a GrupoacessoFuncionalidadeId that holds
 * the two codes. The key and the two references are set separately. Nothing here keeps the key's
 * gacCod and funCod equal to getGrupoAcesso().getCod() and getFuncionalidade().getCod(), so
 * callers building one must keep them in step.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

public class GrupoacessoFuncionalidade implements java.io.Serializable {

    private GrupoacessoFuncionalidadeId id;
    private GrupoAcesso grupoAcesso;
    private Funcionalidade funcionalidade;

    public GrupoacessoFuncionalidade() {
    }

    public GrupoacessoFuncionalidade(GrupoacessoFuncionalidadeId id, GrupoAcesso grupoAcesso, Funcionalidade funcionalidade) {
        this.id = id;
        this.grupoAcesso = grupoAcesso;
        this.funcionalidade = funcionalidade;
    }

    public GrupoacessoFuncionalidadeId getId() {
        return this.id;
    }

    public void setId(GrupoacessoFuncionalidadeId id) {
        this.id = id;
    }

    public GrupoAcesso getGrupoAcesso() {
        return this.grupoAcesso;
    }

    public void setGrupoAcesso(GrupoAcesso grupoAcesso) {
        this.grupoAcesso = grupoAcesso;
    }

    public Funcionalidade getFuncionalidade() {
        return this.funcionalidade;
    }

    public void setFuncionalidade(Funcionalidade funcionalidade) {
        this.funcionalidade = funcionalidade;
    }
}
