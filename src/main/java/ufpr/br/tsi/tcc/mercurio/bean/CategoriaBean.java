/*
 * Backs the category pages the same way. The acao request parameter picks adding or viewing in the
 * constructor, the categoria parameter identifies the record to load, and pagina selects the
 * result page. A search builds Hibernate criteria from filtro, counts the matching rows with a
 * row-count projection to bring the page back into range, and then fetches one page ordered by
 * nome. The filter starts with ativo set to true. results is loaded lazily by getResults, and it
 * and the one-shot mensagem are state shared between the actions and the page getters.
 */
package ufpr.br.tsi.tcc.mercurio.bean;

import java.io.Serializable;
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
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.CategoriaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Categoria;

public class CategoriaBean implements Serializable {
    private List<Categoria> results;
    private String mensagem;
    private Categoria filtro = new Categoria();
    private Categoria categoria = new Categoria();
    
    private String acao;
    private boolean buscando = false;
    private int pagina = 1;
    private int totalPaginas = 0;
    
    public CategoriaBean() {
        results = null;
        filtro = new Categoria();
        // The full search always filters on ativo, so starting it at true lists active categories
        // by default.
        filtro.setAtivo(true);
        categoria = new Categoria();
        acao = "";
        buscando = false;
        System.out.println("constructor");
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
     * Acts only when no category with a positive cod is held, reading the id from the categoria
     * parameter. A bad or missing parameter leaves the current object in place, and an id that
     * CategoriaDAO does not find yields an empty Categoria.
     */
    private void carregaCategoria(boolean db, boolean sessaoAberta) {
        if(getCategoria() == null || getCategoria().getCod() <= 0) {
            int catId = 0;
            try {
                catId = Integer.parseInt(Utils.getRequest().getParameter("categoria"));
                if(db) {
                    categoria = new CategoriaDAO().findById(catId, sessaoAberta);
                    if(categoria == null)
                        categoria = new Categoria();
                } else {
                    categoria = new Categoria();
                    getCategoria().setCod(catId);
                }
            } catch(Exception e) {
                catId = 0;
            }
        }
    }
    public String getCarregaDados() {
        //pega dados automaticamente
        carregaCategoria(true, false);
        return "";
    }
    public void verDados() {
        carregaCategoria(true, true);
        acao = "ver";
    }
    public void adicionarDados() {
        categoria = new Categoria();
        // New categories start active.
        categoria.setAtivo(true);
        acao = "novo";
    }
    public void editarDados() {
        // Loads with sessaoAberta true, as verDados does.
        carregaCategoria(true, true);
        acao = "editar";
    }
    public void salvar() {
        System.out.println("salvar");
        int catid = 0;
        try {
            catid = getCategoria().getCod();
        } catch(Exception e) { }
        //inserir/editar
        if(catid > 0) {
            mensagem = Mensagem.get("msgEditado");
            Categoria cat = new CategoriaDAO().findById(getCategoria().getCod());
            cat.setAtivo(getCategoria().isAtivo());
            cat.setDescricao(getCategoria().getDescricao());
            cat.setNome(getCategoria().getNome());
            new CategoriaDAO().update(cat);
        } else {
            mensagem = Mensagem.get("msgAdicionado");
            new CategoriaDAO().save(getCategoria());
        }
        // Closes the session and reloads the category by cod so the bean matches what was stored;
        // busca and verDados then refresh the list and switch to view mode.
        HibernateUtil.getSession().close();
        categoria = new CategoriaDAO().findById(getCategoria().getCod(), true);
        
        busca(false, false);
        verDados();
    }
    
    public void buscaRapida() {
        busca(true, true);
    }
    public void busca() {
        busca(true, false);
        
        acao = "";//mostra todos
    }
    public void busca(boolean form, boolean buscaRapida) {
        try {
            // Falls back to page 1 when the parameter is missing or not a number.
            setPagina(Integer.parseInt(Utils.getRequest().getParameter("pagina")));
        } catch (Exception e)  {
            setPagina(1);
        }
        System.out.println("busca metodo");
        ArrayList<Object> crit = new ArrayList<Object>();
        // Quick search uses only the name. The full search adds cod and always adds the ativo
        // flag, so every full search from the form sets buscando.
        if(buscaRapida) {
            //nome
            try {
                if (!getFiltro().getNome().isEmpty())
                    crit.add(Restrictions.ilike("nome", "%" + this.getFiltro().getNome() + "%"));
            } catch (Exception ex) {
            }
        } else {
            //cod
            if (getFiltro().getCod() > 0) {
                crit.add(Restrictions.eq("cod", getFiltro().getCod()));
            }
            
            //ativo
            crit.add(Restrictions.eq("ativo", getFiltro().isAtivo()));

            //nome
            try {
                if (!getFiltro().getNome().isEmpty())
                    crit.add(Restrictions.ilike("nome", "%" + this.getFiltro().getNome() + "%"));
            } catch (Exception ex) {}
        }
        
        if (form && crit.size() > 0) {
            buscando = true;
        }
        
        int total = 0;
        
        //total de registros para a paginação
        ArrayList<Object> critCount = new ArrayList<Object>();
        // The count copy holds every restriction but no order, which is added after counting.
        for (Object cCrit : crit) {
            critCount.add(cCrit);
        }
        critCount.add(Projections.rowCount());
        Object resTotal = new CategoriaDAO().find(critCount);
        total = (Integer) ((List) resTotal).get(0);
        // Example with 10 per page: 7 rows give one page. A requested page 2 gives start 10, which
        // is at least 7, so start becomes (6/10)*10 = 0 and pagina becomes 1.
        totalPaginas = (int) Math.ceil((double) total / Utils.RESULTS_POR_PAGINA);
        int start = (pagina - 1) * Utils.RESULTS_POR_PAGINA;
        if(start >= total) {
            start = ((total - 1) / Utils.RESULTS_POR_PAGINA) * Utils.RESULTS_POR_PAGINA;
        }
        pagina = start / Utils.RESULTS_POR_PAGINA + 1;
        
        crit.add(Order.asc("nome"));

        results = Colecao.pesquisaCategoria(crit, start, Utils.RESULTS_POR_PAGINA, true);
    }

    
    /**
     * Returns CSS display values that swap the search and filter divs once buscando is set.
     */
    public String getDivBuscaDisplay() {
        return (!getBuscando() ? "block": "none");
    }
    public String getDivFiltroDisplay() {
        return (getBuscando() ? "block": "none");
    }
    public boolean getMostraDados() {
        return getAcao().equals("novo") || getMostraLinks();
    }
    public boolean getMostraLinks() {
        // Links appear when viewing, editing or in relatorios mode.
        return getAcao().equals("ver") || getAcao().equals("editar") || getAcao().equals("relatorios");
    }
    
    
    
    
    
    public boolean getBuscando() {
        return buscando;
    }

    public String getAcao() {
        if (acao == null) {
            acao = "";
        }
        return acao;
    }

    public int getTotalResults() {
        return getResults().size();
    }

    /**
     * The first read runs a search that is not marked as a form search, so the list page shows
     * results before the form is submitted.
     */
    public List<Categoria> getResults() {
        if(this.results == null) {
            busca(false, false);
        }
        return results;
    }

    
    public Categoria getFiltro() {
        return filtro;
    }

    public Categoria getCategoria() {
        return categoria;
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
     * Returns the message once and clears it for the next render.
     */
    public String getMensagem() {
        String ret = mensagem;
        mensagem = "";
        return ret;

    }
    public TreeMap<String, Integer> getCategoriaList() {
        // Exposes Colecao.listaCategoria(false) as a sorted map of String keys to Integer values.
        return Colecao.listaCategoria(false);
    }
    
    
}
