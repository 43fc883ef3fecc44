package ufpr.br.tsi.tcc.mercurio.bundle;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.hibernate.dao.GrupoacessoFuncionalidadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoacessoFuncionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class PermissoesUsuario {

    private ArrayList<Integer> perms = new ArrayList();
    private int userId = 0;

    private void carregaPermissoes() {
        Usuario usr = new UsuarioDAO().findById(userId);
        if (usr.getGrupoAcesso() != null) {
            List<GrupoacessoFuncionalidade> funcsGrupo = new GrupoacessoFuncionalidadeDAO().find(
                    Restrictions.eq("grupoAcesso.cod", usr.getGrupoAcesso().getCod()));

            for (GrupoacessoFuncionalidade gaf : funcsGrupo) {
                perms.add(gaf.getFuncionalidade().getCod());
            }
        }
    }

    public PermissoesUsuario(int userId) {
        this.userId = userId;
        this.carregaPermissoes();
    }

    public boolean getAssocProj() {
        return perms.contains(15);
    }

    public boolean getAvalCli() {
        return perms.contains(1);
    }

    public boolean getAvalLead() {
        return perms.contains(6);
    }

    public boolean getAvalOport() {
        return perms.contains(14);
    }

    public boolean getCriaOport() {
        return perms.contains(13);
    }

    public boolean getCriaProj() {
        return perms.contains(19);
    }

    public boolean getEditCli() {
        return perms.contains(2);
    }

    public boolean getEditLead() {
        return perms.contains(7);
    }

    public boolean getEditOport() {
        return perms.contains(16);
    }

    public boolean getEditRecLead() {
        return perms.contains(9);
    }

    public boolean getEditRecOport() {
        return perms.contains(18);
    }

    public boolean getGerCam() {
        return perms.contains(22);
    }

    public boolean getGerCat() {
        return perms.contains(25);
    }

    public boolean getGerEqu() {
        return perms.contains(20);
    }

    public boolean getGerGac() {
        return perms.contains(24);
    }

    public boolean getGerUsu() {
        return perms.contains(23);
    }

    public boolean getVisLeads() {
        return perms.contains(5);
    }

    public boolean getVisLeadsEqu() {
        return perms.contains(4);
    }

    public boolean getVisOport() {
        return perms.contains(12);
    }

    public boolean getVisOportEqu() {
        return perms.contains(11);
    }

    public boolean getVisRecLead() {
        return perms.contains(8);
    }

    public boolean getVisRecOport() {
        return perms.contains(17);
    }

    public boolean getVisTodasOport() {
        return perms.contains(10);
    }

    public boolean getVisTodosLeads() {
        return perms.contains(3);
    }

    public boolean getCriaVD() {
        return perms.contains(26);
    }

    public boolean getTelaOport() {
        return getVisOport() || getVisOportEqu() || getVisTodasOport() || getCriaOport();
    }
}
