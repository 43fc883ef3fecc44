/*
 * Loads, once at construction, the function codes granted to a user through their access group,
 * then answers yes/no questions about individual permissions. The constructor stores userId before
 * calling carregaPermissoes. That method fetches the user and, if the user has an access group,
 * queries every group-function link for that group's code, appending each function's code to
 * perms. Each getter only checks whether a given Funcionalidade code is in that list; nothing
 * reloads it, so changes to the group after construction are not seen by this instance.
 */
package ufpr.br.tsi.tcc.mercurio.bundle;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.hibernate.dao.GrupoacessoFuncionalidadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Funcionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoacessoFuncionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class PermissoesUsuario {

    /**
     * Stays empty when the user has no access group, which makes every getter return false.
     */
    private ArrayList<Integer> perms = new ArrayList();
    private int userId = 0;

    private void carregaPermissoes() {
        Usuario usr = new UsuarioDAO().findById(userId);
        // perms is only filled here, so a user without an access group ends up with no permissions
        // at all.
        if (usr.getGrupoAcesso() != null) {
            List<GrupoacessoFuncionalidade> funcsGrupo = new GrupoacessoFuncionalidadeDAO().find(
                    Restrictions.eq("grupoAcesso.cod", usr.getGrupoAcesso().getCod()));

            for (GrupoacessoFuncionalidade gaf : funcsGrupo) {
                perms.add(gaf.getFuncionalidade().getCod());
            }
        }
    }

    public PermissoesUsuario(int userId) {
        // Assigned before loading because carregaPermissoes reads userId.
        this.userId = userId;
        this.carregaPermissoes();
    }

    /**
     * Each getter is a linear contains search over perms; a code appearing twice makes no
     * difference to the answer.
     */
    public boolean getAssocProj() {
        return perms.contains(Funcionalidade.ASSOC_PROJ);
    }

    public boolean getAvalCli() {
        return perms.contains(Funcionalidade.AVAL_CLI);
    }

    public boolean getAvalLead() {
        return perms.contains(Funcionalidade.AVAL_LEAD);
    }

    public boolean getAvalOport() {
        return perms.contains(Funcionalidade.AVAL_OPORT);
    }

    public boolean getCriaOport() {
        return perms.contains(Funcionalidade.CRIA_OPORT);
    }

    public boolean getCriaProj() {
        return perms.contains(Funcionalidade.CRIA_PROJ);
    }

    public boolean getEditCli() {
        return perms.contains(Funcionalidade.EDIT_CLI);
    }

    public boolean getEditLead() {
        return perms.contains(Funcionalidade.EDIT_LEAD);
    }

    public boolean getEditOport() {
        return perms.contains(Funcionalidade.EDIT_OPORT);
    }

    public boolean getEditRecLead() {
        return perms.contains(Funcionalidade.EDIT_REC_LEAD);
    }

    public boolean getEditRecOport() {
        return perms.contains(Funcionalidade.EDIT_REC_OPORT);
    }

    public boolean getGerCam() {
        return perms.contains(Funcionalidade.GER_CAM);
    }

    public boolean getGerCat() {
        return perms.contains(Funcionalidade.GER_CAT);
    }

    public boolean getGerEqu() {
        return perms.contains(Funcionalidade.GER_EQU);
    }

    public boolean getGerGac() {
        return perms.contains(Funcionalidade.GER_GAC);
    }

    public boolean getGerUsu() {
        return perms.contains(Funcionalidade.GER_USU);
    }

    public boolean getVisLeads() {
        return perms.contains(Funcionalidade.VIS_LEADS);
    }

    public boolean getVisLeadsEqu() {
        return perms.contains(Funcionalidade.VIS_LEADS_EQU);
    }

    public boolean getVisOport() {
        return perms.contains(Funcionalidade.VIS_OPORT);
    }

    public boolean getVisOportEqu() {
        return perms.contains(Funcionalidade.VIS_OPORT_EQU);
    }

    public boolean getVisRecLead() {
        return perms.contains(Funcionalidade.VIS_REC_LEAD);
    }

    public boolean getVisRecOport() {
        return perms.contains(Funcionalidade.VIS_REC_OPORT);
    }

    public boolean getVisTodasOport() {
        return perms.contains(Funcionalidade.VIS_TODAS_OPORT);
    }

    public boolean getVisTodosLeads() {
        return perms.contains(Funcionalidade.VIS_TODOS_LEADS);
    }

    public boolean getCriaVD() {
        return perms.contains(Funcionalidade.CRIA_VD);
    }

    /**
     * True when any of VIS_OPORT, VIS_OPORT_EQU, VIS_TODAS_OPORT or CRIA_OPORT is granted; a user
     * holding only CRIA_OPORT still gets true.
     */
    public boolean getTelaOport() {
        return getVisOport() || getVisOportEqu() || getVisTodasOport() || getCriaOport();
    }
}
