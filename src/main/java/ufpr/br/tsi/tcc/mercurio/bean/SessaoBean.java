package ufpr.br.tsi.tcc.mercurio.bean;

import ufpr.br.tsi.tcc.mercurio.bundle.PermissoesUsuario;
import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Atividade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

/**
 *	Classe interface para acesso direto no .jsf, sem necessidade de definição de um bean gerenciado colocar entre #{}.
 */

public class SessaoBean {


    /**
     * Recupera a página atual que o usuário está acessando.
     * @return String página atual
     */
    public String getPaginaAtual() {
            // Delegates to Utils so pages can reach session data through this bean.
            return Utils.getCurrentPage();
    }

    /**
     * Retorna o status de login do usuário
     * @return boolean logado valor da sessão 'logado'
     */
    public boolean getLogado() { return Utils.isLogged(); }

    /**
     * Retorna o objeto usuário caso esteja logado
     * @return objeto Usuario
     * @see Usuario
     */
    public Usuario getUsuario() { return Utils.getUsuario(); }

    /**
     * Retorna o objeto com as permissões do usuário atual
     * @return objeto PermissoesUsuario
     * @see PermissoesUsuario
     */
    public PermissoesUsuario getPermissoes() { return Utils.getPermissoes(); }

    /**
     * Returns a new empty Atividade on each call. Nothing is read from the session or the
     * database.
     */
    public Atividade getAtividades() { return new Atividade(); }
}
