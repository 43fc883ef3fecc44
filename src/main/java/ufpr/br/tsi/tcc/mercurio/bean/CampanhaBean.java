/*
 * Backs the campaign pages. It reads the request's acao, campanha and pagina parameters, loads or
 * creates a Campanha, saves it through CampanhaDAO, and runs paged, title-ordered searches built
 * as lists of Hibernate criteria from the filtro object. The constructor dispatches on acao to
 * adicionarDados or verDados, and acao then decides what the page shows through getMostraDados and
 * getMostraLinks. A search first counts the matching rows with a copy of its criteria plus a
 * row-count projection, moves the requested page back to the last existing one if needed, and then
 * fetches that page. getResults fills results lazily, and getMensagem hands mensagem out only
 * once.
 */
package ufpr.br.tsi.tcc.mercurio.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.bundle.Colecao;
import ufpr.br.tsi.tcc.mercurio.bundle.Mensagem;
import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.CampanhaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.StatusDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Campanha;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Documento;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Status;

public class CampanhaBean {
    /**
     * Current page of search results; it stays null until the first search, which getResults
     * triggers lazily.
     */
    private List<Campanha> results;
    /**
     * Opportunity documents of the loaded campaign, filled only by verOportunidades.
     */
    private List<Documento> oports;
    private String mensagem;
    private Campanha filtro = new Campanha();
    private Campanha campanha = new Campanha();
    
    /**
     * Current view mode, set here to "", "novo", "ver", "editar" or "oportunidades";
     * getMostraDados and getMostraLinks compare it against these strings.
     */
    private String acao;
    /**
     * Becomes true only when a form search has at least one criterion, and it swaps which div the
     * page displays.
     */
    private boolean buscando = false;
    private int pagina = 1;
    private int totalPaginas = 0;
    
    public CampanhaBean() {
        results = null;
        filtro = new Campanha();
        campanha = new Campanha();
        filtro.setStatus(new Status());
        campanha.setStatus(new Status());
        acao = "";
        buscando = false;
        System.out.println("constructor");
        // A missing acao parameter gives null, so it is reset to empty before the equals checks
        // below.
        acao = Utils.getRequest().getParameter("acao");
        if(acao == null)
            acao = "";
        if(acao.equals("novo")) {
            adicionarDados();
        } else if(acao.equals("ver")) {
            verDados();
        }
    }
    /**
     * Loads only when no campaign with a positive cod is held, taking the id from the campanha
     * request parameter. With db the campaign is fetched through CampanhaDAO, with sessaoAberta
     * passed on, and an unknown id yields an empty Campanha; without db only the cod is set. A
     * missing or non-numeric parameter throws inside the try and leaves campanha as it was.
     */
    private void carregaCampanha(boolean db, boolean sessaoAberta) {
        if(getCampanha() == null || getCampanha().getCod() <= 0) {
            int camId = 0;
            try {
                camId = Integer.parseInt(Utils.getRequest().getParameter("campanha"));
                if(db) {
                    campanha = new CampanhaDAO().findById(camId, sessaoAberta);
                    if(campanha == null)
                        campanha = new Campanha();
                } else {
                    campanha = new Campanha();
                    getCampanha().setCod(camId);
                }
            } catch(Exception e) {
                camId = 0;
            }
        }
    }
    /**
     * Lets the page trigger loading just by reading this property; it returns an empty string.
     */
    public String getCarregaDados() {
        //pega dados automaticamente
        carregaCampanha(true, false);
        return "";
    }
    public void verDados() {
        carregaCampanha(true, true);
        acao = "ver";
    }
    public void adicionarDados() {
        // Without the getGerCam permission the bean is left unchanged.
        if(!Utils.getPermissoes().getGerCam())
            return;
        campanha = new Campanha();
        // Attaches a Status so that salvar can later read getStatus().getCod() without a null
        // status.
        campanha.setStatus(new Status());
        

        acao = "novo";
    }
    public void editarDados() {
        if(!Utils.getPermissoes().getGerCam())
            return;
        carregaCampanha(true, false);
        acao = "editar";
    }
    public void salvar() {
        if(!Utils.getPermissoes().getGerCam())
            return;
        System.out.println("salvar");
        int camid = 0;
        try {
            camid = getCampanha().getCod();
        } catch(Exception e) { }
        // The held Status is replaced by the one StatusDAO finds for its cod, so the campaign is
        // saved with the stored status.
        Status st = new StatusDAO().findById(getCampanha().getStatus().getCod());
        getCampanha().setStatus(st);
        //inserir/editar
        if(camid > 0) {
            mensagem = Mensagem.get("msgEditado");
            new CampanhaDAO().update(getCampanha());
        } else {
            mensagem = Mensagem.get("msgAdicionado");
            new CampanhaDAO().save(getCampanha());
        }
        // Closes the session and then fetches the campaign again by its cod, so the bean holds the
        // stored state.
        HibernateUtil.getSession().close();
        campanha = new CampanhaDAO().findById(getCampanha().getCod(), true);
        
        // Refreshes the list without marking a form search and then switches to view mode;
        // verDados does not reload while the campaign has a positive cod.
        busca(false, false);
        verDados();
    }
    
    
    
    public void verOportunidades() {
        System.out.println("verOportunidades");
        carregaCampanha(true, false);
        
        // The criteria pick documents of type O that belong to this campaign, highest cod first.
        ArrayList<Object> crit = new ArrayList<Object>();
        crit.add(Restrictions.eq("tipo", "O"));
        crit.add(Restrictions.eq("campanha.cod", getCampanha().getCod()));
        crit.add(Order.desc("cod"));
        oports = Colecao.pesquisaDocumento(crit, 0, 0, false);
        HibernateUtil.getSession().close();
        acao = "oportunidades";
    }
    
    
    
    
    public void buscaRapida() {
        busca(true, true);
    }
    public void busca() {
        busca(true, false);
        
        acao = "";//mostra todos
    }
    /**
     * The pagina parameter sets the page and falls back to 1 when it is absent or non-numeric.
     * form marks a user-submitted search, and buscaRapida limits filtering to the title.
     */
    public void busca(boolean form, boolean buscaRapida) {
        try {
            setPagina(Integer.parseInt(Utils.getRequest().getParameter("pagina")));
        } catch (Exception e)  {
            setPagina(1);
        }
        System.out.println("busca metodo");
        ArrayList<Object> crit = new ArrayList<Object>();
        
        
        
        // Quick search filters only on the title, while the full search also uses cod and
        // description. Empty text fields are skipped, and null ones are skipped through the caught
        // exception.
        if(buscaRapida) {
            //titulo
            try {
                if (!getFiltro().getTitulo().isEmpty())
                    crit.add(Restrictions.ilike("titulo", "%" + this.getFiltro().getTitulo() + "%"));
            } catch (Exception ex) {
            }
        } else {
            //cod
            if (getFiltro().getCod() > 0) {
                crit.add(Restrictions.eq("cod", getFiltro().getCod()));
            }

            
            
            //titulo
            try {
                if (!getFiltro().getTitulo().isEmpty())
                    crit.add(Restrictions.ilike("titulo", "%" + this.getFiltro().getTitulo() + "%"));
            } catch (Exception ex) {}
            
            //descricao
            try {
                if (!getFiltro().getDescricao().isEmpty())
                    crit.add(Restrictions.ilike("descricao", "%" + this.getFiltro().getDescricao() + "%"));
            } catch (Exception ex) {}
        }

        
        if (form && crit.size() > 0) {
            buscando = true;
        }
        
        int total = 0;
        
        //total de registros para a paginação
        ArrayList<Object> critCount = new ArrayList<Object>();
        // The count query reuses every restriction but no ordering, because the ordering is added
        // only after counting.
        for (Object cCrit : crit) {
            critCount.add(cCrit);
        }
        critCount.add(Projections.rowCount());
        Object resTotal = new CampanhaDAO().find(critCount);
        total = (Integer) ((List) resTotal).get(0);
        // Example with 10 results per page: 25 rows give 3 pages. A requested page 5 gives start
        // 40, which is past the end, so start becomes (24/10)*10 = 20 and pagina is corrected to
        // 3.
        totalPaginas = (int) Math.ceil((double) total / Utils.RESULTS_POR_PAGINA);
        int start = (pagina - 1) * Utils.RESULTS_POR_PAGINA;
        if(start >= total) {
            start = ((total - 1) / Utils.RESULTS_POR_PAGINA) * Utils.RESULTS_POR_PAGINA;
        }
        pagina = start / Utils.RESULTS_POR_PAGINA + 1;
        
        crit.add(Order.asc("titulo"));

        results = Colecao.pesquisaCampanha(crit, start, Utils.RESULTS_POR_PAGINA, true);
    }
  
    /**
     * Returns CSS display values: the search div shows until a form search sets buscando, and then
     * the filter div shows instead.
     */
    public String getDivBuscaDisplay() {
        return (!getBuscando() ? "block": "none");
    }
    public String getDivFiltroDisplay() {
        return (getBuscando() ? "block": "none");
    }
    /**
     * The data panel shows for a new campaign and for every mode that also shows the links.
     */
    public boolean getMostraDados() {
        return getAcao().equals("novo") || getMostraLinks();
    }
    public boolean getMostraLinks() {
        return getAcao().equals("ver") || getAcao().equals("editar") || getAcao().equals("oportunidades") || getAcao().equals("relatorios");
    }
    
    public boolean getBuscando() {
        return buscando;
    }

    /**
     * Never returns null, so callers can call equals on the result directly.
     */
    public String getAcao() {
        if (acao == null) {
            acao = "";
        }
        return acao;
    }

    public int getTotalResults() {
        return getResults().size();
    }

    public List<Campanha> getResults() {
        if(this.results == null) {
            busca(false, false);
        }
        return results;
    }

    
    public Campanha getFiltro() {
        return filtro;
    }

    public Campanha getCampanha() {
        return campanha;
    }
    
    
    public int getPagina() {
        return pagina;
    }

    public void setPagina(int pagina) {
        this.pagina = pagina;
    }

    public int getTotalPaginas() {
        return totalPaginas;
    }
    
    /**
     * Returns the pending message once and clears it, so it shows on a single render.
     */
    public String getMensagem() {
        String ret = mensagem;
        mensagem = "";
        return ret;

    }
    
    
    /**
     * Returns zero when verOportunidades has not run.
     */
    public int getTotalOports() {
        if(getOportunidades() != null)
            return getOportunidades().size();
        else
            return 0;
    }
    public List<Documento> getOportunidades() {
        return oports;
    }

    public TreeMap<String, Integer> getStatus() {
        return Colecao.listaStatus(false, 'C');
    }
    
}
