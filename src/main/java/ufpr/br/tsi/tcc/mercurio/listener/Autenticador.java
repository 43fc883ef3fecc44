/*
 * Gates every JSF request by login state and permissions, running around the RESTORE_VIEW phase.
 * Before the view is restored it closes the thread's Hibernate session. After it is restored, it
 * reads the view id and the "do" request parameter, and a logout request to the login page clears
 * the session's login attributes. It then redirects with the navigation outcomes "paginaIndex" or
 * "paginaLogin". For a logged-in user it stores a new PermissoesUsuario in the session on every
 * request, and the per-page checks then read permissions through Utils.getPermissoes().
 */
package ufpr.br.tsi.tcc.mercurio.listener;

import javax.faces.application.NavigationHandler;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpSession;

import ufpr.br.tsi.tcc.mercurio.bundle.PermissoesUsuario;
import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;

/**
 * Classe para controle de acesso
 *
 */
public class Autenticador implements PhaseListener {

  @Override
  public void afterPhase(PhaseEvent event) {
    FacesContext facesContext = event.getFacesContext();
    String currentPage = facesContext.getViewRoot().getViewId();
    // Pages are matched by substring, so any view id containing "login.xhtml", such as
    // "/x/login.xhtml", counts as the login page.
    boolean isLoginPage = (currentPage.lastIndexOf("login.xhtml") > -1);
    boolean isAjudaPage = (currentPage.lastIndexOf("ajuda.xhtml") > -1);

    HttpSession session = Utils.getSession();
    
    // Pega parâmetro "do" passado na url
    String sDo = Utils.getParameter("do");
    
    if (isLoginPage) {
      if (sDo != null) {
        if (sDo.trim().equals("logout")) {
          // These attributes are removed before the Utils.isLogged() checks below run.
          session.removeAttribute("logado");
          session.removeAttribute("user");
          session.removeAttribute("permissoes");
        }
      } else {
        // Only the login page needs a non-null sDo: the check below evaluates sDo.equals only
        // after isLoginPage is true, so a null sDo on other pages is never dereferenced.
        sDo = "";
      }
    }

    NavigationHandler nh = facesContext.getApplication().getNavigationHandler();

    // A logged-in user who opens the login page without logging out is sent to the index; the help
    // page is exempt from both redirects.
    if (isLoginPage && !sDo.equals("logout") && Utils.isLogged() && !isAjudaPage) {
      nh.handleNavigation(facesContext, null, "paginaIndex");
    } else if (!isLoginPage && !Utils.isLogged() && !isAjudaPage) {
      nh.handleNavigation(facesContext, null, "paginaLogin");
    } else {
      // Se o usuário estiver logado, verificar suas permissões:
      if (Utils.isLogged()) {
        // Carrega objeto permissões
        session.setAttribute("permissoes", new PermissoesUsuario(Utils.getUsuario().getCod()));

        // Oportunidades
        if (currentPage.lastIndexOf("oportunidades.xhtml") > -1) {
          // Each page check is independent, and a user lacking the permission is sent back to the
          // index.
          if (!Utils.getPermissoes().getTelaOport()) {
            nh.handleNavigation(facesContext, null, "paginaIndex");
          }
        }

        // Equipes
        if (currentPage.lastIndexOf("equipes.xhtml") > -1) {
          if (!Utils.getPermissoes().getGerEqu()) {
            nh.handleNavigation(facesContext, null, "paginaIndex");
          }
        }

        // Usuários
        if (currentPage.lastIndexOf("usuarios.xhtml") > -1) {
          // Users page: allowed with GerUsu, or with AvalCli or AssocProj only when acao is
          // "busca"; e.g. AvalCli true, GerUsu false and acao "editar" redirects to the index.
          if (!Utils.getPermissoes().getGerUsu()
                  && !((Utils.getPermissoes().getAvalCli() || Utils.getPermissoes().getAssocProj())
                  && "busca".equals(Utils.getParameter("acao")))) {
            nh.handleNavigation(facesContext, null, "paginaIndex");
          }
        }

        // Grupos de acesso
        if (currentPage.lastIndexOf("gruposAcesso.xhtml") > -1) {
          if (!Utils.getPermissoes().getGerGac()) {
            nh.handleNavigation(facesContext, null, "paginaIndex");
          }
        }

        // Categorias
        if (currentPage.lastIndexOf("categorias.xhtml") > -1) {
          if (!Utils.getPermissoes().getGerCat()) {
            nh.handleNavigation(facesContext, null, "paginaIndex");
          }
        }
      }
    }
  }

  @Override
  public void beforePhase(PhaseEvent event) {
    // Cada requisição começa com uma sessão do Hibernate nova: a sessão da thread pode ter sobrado
    // de uma requisição anterior atendida por ela
    HibernateUtil.getSession().close();
  }

  /**
   * Both callbacks run around RESTORE_VIEW, so afterPhase already sees the restored view root.
   */
  @Override
  public PhaseId getPhaseId() {
    return PhaseId.RESTORE_VIEW;
  }
}
