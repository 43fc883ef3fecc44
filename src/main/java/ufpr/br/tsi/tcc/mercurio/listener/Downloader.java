/*
 * Serves attached files from the download.xhtml view to logged-in users, after RESTORE_VIEW. The
 * "cod" and "acao" parameters pick the file: "documento" loads a DocumentoAnexo, and any other
 * value loads a Projeto; the file path is Utils.getPath() plus the entity's anexo. A chain of
 * permission checks sets podeVer. It looks at the document type ('V', 'L', 'O') or the project's
 * document, and compares the client's wallet owner, that owner's team, the team's categories and
 * the last designer from getUltProjetista with the current user. When access is granted the file
 * is streamed as an attachment and responseComplete stops JSF; otherwise the request continues
 * untouched.
 */
package ufpr.br.tsi.tcc.mercurio.listener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.activation.MimetypesFileTypeMap;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletResponse;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoAnexoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ProjetoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAnexo;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Projeto;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

/**
 * Classe para download dos arquivos
 *
 */
public class Downloader implements PhaseListener {

  /**
   * Concede permissão para visualização do arquivo e executa o download do arquivo
   */
  @Override
  public void afterPhase(PhaseEvent event) {
    // Users who are not logged in get no download handling at all.
    if (Utils.isLogged()) {
      FacesContext facesContext = event.getFacesContext();
      String currentPage = facesContext.getViewRoot().getViewId();

      if (currentPage.lastIndexOf("download.xhtml") > -1) {
        // A missing or non-numeric cod makes parseInt below throw.
        Integer cod;

        // Pega parâmetros passados via URL
        cod = Integer.parseInt(Utils.getParameter("cod"));
        String acao = Utils.getParameter("acao");

        String path = Utils.getPath();

        boolean podeVer = false;

        // Any acao other than "documento" falls through to the project branch.
        if (acao.equals("documento")) {
          // Carrega o anexo do documento
          DocumentoAnexo doc = new DocumentoAnexoDAO().findById(cod, true);
          // The anexo value is appended directly to the base path, with no separator added.
          path = path + doc.getAnexo();
          // Verifica se o usuário pode fazer download do arquivo de acordo com as permissões
          if ((doc.getDocumento().getTipo() == 'V')
                  && (doc.getDocumento().getUsuario().getCod() == Utils.getUsuario().getCod())
                  && Utils.getPermissoes().getVisRecOport()) {
            // A 'V' document is downloadable only by its own author, and only with VisRecOport.
            podeVer = true;
          } else if (doc.getDocumento().getTipo() == 'L') {
            // Leads need VisRecLead, then one of three tiers: all leads; team leads, which also
            // needs AvalLead; or leads whose client wallet belongs to the user.
            if (Utils.getPermissoes().getVisRecLead()) {
              if (Utils.getPermissoes().getVisTodosLeads()) {
                podeVer = true;
              } else if (Utils.getPermissoes().getVisLeadsEqu() && Utils.getPermissoes().getAvalLead()) {
                // With a wallet owner, the owner's team must match the user's team; without one,
                // the document's category must be among the team's categories.
                if (doc.getDocumento().getCliente().getUsuarioCarteira() != null) {
                  if (doc.getDocumento().getCliente().getUsuarioCarteira().getEquipe().getCod() == Utils.getUsuario().getEquipe().getCod()) {
                    podeVer = true;
                  }
                } else if (Utils.inArray(doc.getDocumento().getCategoria().getCod(), Utils.getCategoriasEquipe())) {
                  podeVer = true;
                }
              } else if (Utils.getPermissoes().getVisLeads() && doc.getDocumento().getCliente().getUsuarioCarteira() != null
                      && doc.getDocumento().getCliente().getUsuarioCarteira().getCod() == Utils.getUsuario().getCod()) {
                podeVer = true;
              }
            }
          } else if (doc.getDocumento().getTipo() == 'O' && Utils.getPermissoes().getVisRecOport()) {
            // An 'O' document needs VisRecOport; the tiers are all opportunities, team
            // opportunities, then the user's own.
            if (Utils.getPermissoes().getVisTodasOport()) {
              podeVer = true;
            } else if (Utils.getPermissoes().getVisOportEqu()) {
              if (Utils.getPermissoes().getAssocProj()) {
                // A designer cod of 0 or less is treated as no designer, so the check falls back
                // to the team's categories.
                Usuario proj = Utils.getUltProjetista(doc.getDocumento().getCod());
                if (proj.getCod() > 0) {
                  if (proj.getEquipe().getCod() == Utils.getUsuario().getEquipe().getCod()) {
                    podeVer = true;
                  }
                } else if (Utils.inArray(doc.getDocumento().getCategoria().getCod(), Utils.getCategoriasEquipe())) {
                  podeVer = true;
                }
              } else if (Utils.getPermissoes().getAvalOport()) {
                if (doc.getDocumento().getCliente().getUsuarioCarteira() != null) {
                  if (doc.getDocumento().getCliente().getUsuarioCarteira().getEquipe().getCod() == Utils.getUsuario().getEquipe().getCod()) {
                    podeVer = true;
                  }
                } else if (Utils.inArray(doc.getDocumento().getCategoria().getCod(), Utils.getCategoriasEquipe())) {
                  podeVer = true;
                }
              }
            } else if (Utils.getPermissoes().getVisOport()) {
              // Own-level access is granted through the client's wallet owner first, then through
              // the last designer.
              if (doc.getDocumento().getCliente().getUsuarioCarteira() != null
                      && doc.getDocumento().getCliente().getUsuarioCarteira().getCod() == Utils.getUsuario().getCod()) {
                podeVer = true;
              }

              // The designer lookup runs only when the wallet check did not already grant access.
              if (podeVer == false) {
                Usuario proj = Utils.getUltProjetista(doc.getDocumento().getCod());
                if (proj.getCod() > 0) {
                  if (proj.getCod() == Utils.getUsuario().getCod()) {
                    podeVer = true;
                  }
                }
              }
            }
          }
        } else {
          // Carrega objeto projeto para download
          Projeto proj = new ProjetoDAO().findById(cod, true);
          // Project files are checked through the project's document. VisTodasOport does not grant
          // access outright here, unlike for 'O' documents.
          path = path + proj.getAnexo();
          // Verifica se o usuário pode fazer download do arquivo de acordo com as permissões
          if (Utils.getPermissoes().getVisOportEqu() || Utils.getPermissoes().getVisTodasOport()) {
            if (Utils.getPermissoes().getAssocProj()) {
              Usuario projet = Utils.getUltProjetista(proj.getDocumento().getCod());
              if (projet.getCod() > 0) {
                if (projet.getEquipe().getCod() == Utils.getUsuario().getEquipe().getCod()) {
                  podeVer = true;
                }
              } else if (Utils.inArray(proj.getDocumento().getCategoria().getCod(), Utils.getCategoriasEquipe())) {
                podeVer = true;
              }
            } else if (Utils.getPermissoes().getAvalOport()) {
              if (proj.getDocumento().getCliente().getUsuarioCarteira() != null) {
                if (proj.getDocumento().getCliente().getUsuarioCarteira().getEquipe().getCod() == Utils.getUsuario().getEquipe().getCod()) {
                  podeVer = true;
                }
              } else if (Utils.inArray(proj.getDocumento().getCategoria().getCod(), Utils.getCategoriasEquipe())) {
                podeVer = true;
              }
            }
          }

          // Own-level checks run only when the team checks above did not grant access.
          if ((Utils.getPermissoes().getVisTodasOport() || Utils.getPermissoes().getVisOport()) && podeVer == false) {
            if (proj.getDocumento().getCliente().getUsuarioCarteira() != null
                    && proj.getDocumento().getCliente().getUsuarioCarteira().getCod() == Utils.getUsuario().getCod()) {
              podeVer = true;
            }

            if (podeVer == false) {
              Usuario projet = Utils.getUltProjetista(proj.getDocumento().getCod());
              if (projet.getCod() > 0) {
                if (projet.getCod() == Utils.getUsuario().getCod()) {
                  podeVer = true;
                }
              }
            }
          }
        }

        // Executa o download do arquivo
        if (podeVer) {
          File file = new File(path);

          try {
            FileInputStream in = new FileInputStream(file);
            HttpServletResponse response = (HttpServletResponse) Utils.getFacesContext().getExternalContext().getResponse();

            // reset discards any headers or buffered output before the file is written.
            response.reset();
            response.setHeader("Content-Disposition", "attachment;filename=\"" + file.getName() + "\"");
            // The length is cast to int for the Content-Length header.
            response.setContentLength((int) file.length());
            // The MIME type is derived from the file name through MimetypesFileTypeMap.
            response.setContentType(new MimetypesFileTypeMap().getContentType(file));

            OutputStream out = response.getOutputStream();

            // The buffer holds the whole file, so one read usually copies it all. For an empty
            // file the buffer has length 0, read returns 0 and the loop ends at once.
            byte buf[] = new byte[(int) file.length()];
            int count;
            while ((count = in.read(buf)) > 0) {
              out.write(buf, 0, count);
            }
            in.close();
            out.flush();
            out.close();

            // This stops JSF from rendering download.xhtml after the file bytes.
            Utils.getFacesContext().responseComplete();
          } catch (IOException ex) {
            // Failures are only logged and no response is rendered here, so the client may receive
            // a partial file.
            System.out.println("Erro ao baixar arquivo: " + ex.getMessage());
            ex.printStackTrace();
          }
        }
      }
    }
  }

  @Override
  public void beforePhase(PhaseEvent event) {
  }

  @Override
  public PhaseId getPhaseId() {
    return PhaseId.RESTORE_VIEW;
  }
}
