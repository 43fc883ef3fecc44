package ufpr.br.tsi.tcc.mercurio.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.bundle.Mensagem;
import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.FuncionalidadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.GrupoAcessoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.GrupoacessoFuncionalidadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Funcionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoAcesso;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoacessoFuncionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoacessoFuncionalidadeId;

/**
 * Classe bean para manipulacao da tabela grupo_acesso
 */

public class GrupoAcessoBean implements Serializable{
    /**
     * Classe interna para listar funcionalidades no formulario (e marcar as que estao em grupo_acesso_funcionalidade)
     */
    public class GAF {
        private Funcionalidade func;
        private boolean checked;

        public GAF(Funcionalidade func, boolean checked) {
            this.func = func;
            this.checked = checked;
        }

        /**
         * Recupera o objeto da funcionalidade
         * @return objeto Funcionalidade
         * @see Funcionalidade
         */
        public Funcionalidade getFuncionalidade() { return this.func; }

        /**
         * Recupera se o registro tem check
         * @return boolean verdadeiro se a funcionalidade estiver marcada na tabela grupo_acesso_funcionalidade
         */
        public boolean getChecked() { return this.checked; }
    }

    /**
     * Lista de grupos de acesso
     */
    private List<GrupoAcesso> results;

    /**
     * Objeto que guarda valores preenchidos no filtro de busca
     */
    private GrupoAcesso filtro;
    /**
     * Objeto que guarda valores preenchidos no cadastro de grupos de acesso
     */
    private GrupoAcesso grupoAcesso;

    /**
     * Acao que esta sendo manipulada pelo usuario
     */
    private String acao;
    /**
     * Guarda se uma busca com criterios foi executada pelo formulario
     */
    private boolean buscando;

    /**
     * Lista de funcionalidades resultantes da pesquisa
     */
    private List<GAF> funcionalidades;

    private int pagina;
    private int totalPaginas;
    private String mensagem;


    /**
     * Construtor da classe GrupoAcessoBean; inicializa o objeto.
     */
    public GrupoAcessoBean() {
        // The "acao" request parameter picks the initial mode. "novo" prepares an empty form,
        // "ver" loads the group named in the request, and anything else leaves the list view. A
        // missing parameter becomes "" so later equals() calls cannot throw.
        pagina = 1;
        totalPaginas = 0;
        results = null;
        filtro = new GrupoAcesso();
        grupoAcesso = new GrupoAcesso();
        acao = "";
        buscando = false;
        // Searches from the form filter on ativo, so the filter starts with only active groups
        // selected.
        getFiltro().setAtivo(true);

        System.out.println("constructor");
        acao = Utils.getRequest().getParameter("acao");
        if(acao == null) acao = "";

        if(acao.equals("novo")) {
            adicionarDados();
        } else if(acao.equals("ver")) {
            verDados();
        }
    }

    /**
     * Recupera o objeto GrupoAcesso correspondente passado via GET
     * @param db boolean indica se a recuperacao do obejto deve ser feito no banco de dados
     * @param sessaoAberta boolean indica se deve fechar a sessão do Hibernate
     */
    private void carregaGrupoAcesso(boolean db, boolean sessaoAberta) {
        // A group that is already loaded (cod > 0) is kept. The "grupoAcesso" request parameter is
        // read only when no such group is present.
        if(getGrupoAcesso() != null && getGrupoAcesso().getCod() > 0) return;
        int gacId = 0;

        try {
            // A missing or non-numeric parameter makes parseInt throw. The exception is caught and
            // grupoAcesso is left as it was.
            gacId = Integer.parseInt(Utils.getRequest().getParameter("grupoAcesso"));
            if(db) {
                grupoAcesso = new GrupoAcessoDAO().findById(gacId, sessaoAberta);
                // When no row matches, an empty GrupoAcesso replaces null so callers of
                // getGrupoAcesso() still get an object.
                if(grupoAcesso == null) grupoAcesso = new GrupoAcesso();
            } else {
                grupoAcesso = new GrupoAcesso();
                // Without the database, only cod is filled and every other field keeps its
                // default.
                getGrupoAcesso().setCod(gacId);
            }
        } catch(Exception e) {
            gacId = 0;
        }
    }

    /**
     * Passa o caminho para carregar os dados(chamado pelo action do jsf)
     * @return empty string sempre...
     */
    public String getCarregaDados() {
        // This is a getter so a page expression can trigger the load. The empty return renders
        // nothing.
        carregaGrupoAcesso(true, false);
        return "";
    }

    /**
     * Muda o modo de visualizacao para "ver" (questões visuais)
     */
    public void verDados() {
        carregaGrupoAcesso(true, true);
        acao = "ver";
    }

    /**
     * Muda o modo de visualizacao para "novo" (questões visuais)
     */
    public void adicionarDados() {
        grupoAcesso = new GrupoAcesso();
        grupoAcesso.setAtivo(true);
        buscaFuncionalidades();
        acao = "novo";
    }

    /**
     * Carrega o registro ativo e suas funcionalidades e muda o modo de visualizacao para "editar"
     */
    public void editarDados() {
        // The group must be loaded first, because buscaFuncionalidades reads its cod to mark the
        // linked items.
        carregaGrupoAcesso(true, false);
        buscaFuncionalidades();
        acao = "editar";
    }

    /**
     * Salva os dados passados no formulario
     */
    public void salvar() {
        System.out.println("salvar");
        HttpServletRequest sr = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        // The checked funcionalidade ids arrive as a multi-valued parameter. It is null when
        // nothing is checked, and then every link of the group is removed below.
        String[] funcs = sr.getParameterValues("func[]");

        int id = 0;
        try {
            id = getGrupoAcesso().getCod();
        } catch(Exception e) { }

        // A positive cod means an existing row. Otherwise save() runs, and the link rows built
        // below read grupoAcesso.getCod(), so it must hold the new key by then.
        if(id > 0) {
            // editar
            mensagem = Mensagem.get("msgEditado");
            new GrupoAcessoDAO().update(getGrupoAcesso());
        } else {
            // inserir
            mensagem = Mensagem.get("msgAdicionado");
            new GrupoAcessoDAO().save(getGrupoAcesso());
        }

        // Links are replaced as a whole: all stored rows are deleted before the checked ones are
        // inserted, so unchecked items disappear and re-checked ones do not collide on the
        // composite id.
        List<GrupoacessoFuncionalidade> funcsGrupo = new GrupoacessoFuncionalidadeDAO().find(Restrictions.eq("grupoAcesso.cod", getGrupoAcesso().getCod()));
        new GrupoacessoFuncionalidadeDAO().deleteAll(funcsGrupo);

        if(funcs != null) {
            for(int i = 0; i < funcs.length;i++) {
                // Any exception for one id, such as a non-numeric value or a failed lookup, skips
                // only that id. The remaining ids are still saved.
                try {
                    int cFunc = Integer.valueOf(funcs[i]);
                    Funcionalidade func = new FuncionalidadeDAO().findById(cFunc);
                    if(func.getCod() > 0) {
                        GrupoacessoFuncionalidade gaf = new GrupoacessoFuncionalidade();
                        GrupoacessoFuncionalidadeId gafId = new GrupoacessoFuncionalidadeId(grupoAcesso.getCod(), func.getCod());
                        gaf.setId(gafId);
                        new GrupoacessoFuncionalidadeDAO().save(gaf);
                    }
                } catch(Exception e) {}
            }
        }

        HibernateUtil.getSession().close();
        // The group is re-read by cod after the session is closed, so the view shows what was
        // stored.
        grupoAcesso = new GrupoAcessoDAO().findById(getGrupoAcesso().getCod(), true);

        // Refreshes the unfiltered list and then switches to "ver". verDados does not reload,
        // because cod is now positive.
        busca(false, false);
        verDados();
    }

    /**
     * Executa a busca rápida com os dados vindos do form
     */
    public void buscaRapida() {
        // The quick search uses only the name and ignores cod and ativo.
        busca(true, true);
    }

    /**
     * Executa a busca com os dados vindos do form
     */
    public void busca() {
        busca(true, false);
        // Clearing acao returns the page to the result list instead of the record view.
        acao = "";
    }


    /**
     * Executa a busca na tabela grupo_acesso com os dados passados pelo form(ou, se nenhum for passado, todos os registros)
     * @param form boolean indica se a busca é proveniente do formulário
     * @param buscaRapida boolean indica se a busca é rápida
     */
    public void busca(boolean form, boolean buscaRapida) {
    	try{
    		// A missing or invalid "pagina" parameter falls back to page 1.
    		setPagina(Integer.parseInt(Utils.getRequest().getParameter("pagina")));
    	}catch(Exception e){
    		setPagina(1);
    	}
    	System.out.println("busca metodo");
        ArrayList<Object> crit = new ArrayList<Object>();

        if(buscaRapida) {
            try {
                // Matching is case-insensitive and finds the text anywhere in the name. A null
                // name throws inside the try and an empty one is skipped, so neither adds a
                // criterion.
                if(!getFiltro().getNome().isEmpty())
                    crit.add(Restrictions.ilike("nome", "%" + getFiltro().getNome() + "%"));
            } catch(Exception e) {}
        } else {
            if(form) { // faz a busca comum
                if(getFiltro().getCod() > 0)
                    crit.add(Restrictions.eq("cod", getFiltro().getCod()));
                // ativo is always applied in a form search, so active and inactive groups are
                // never listed together there.
                crit.add(Restrictions.eq("ativo", getFiltro().isAtivo()));
                try {
                if(!getFiltro().getNome().isEmpty())
                    crit.add(Restrictions.ilike("nome", "%" + getFiltro().getNome() + "%"));
                } catch(Exception e) {}
            }
        }

        // buscando is only ever set to true here. It is false only in a newly built bean.
        if(form && crit.size() > 0) {
            buscando = true;
        }

        int total = 0;

        ArrayList<Object> critCount = new ArrayList<Object>();

        // The count reuses the same filters plus a rowCount projection. Orders are added after, so
        // the count query never carries them.
        for(Object cCrit : crit) {
            critCount.add(cCrit);
        }
        critCount.add(Projections.rowCount());

        Object resTotal = new GrupoAcessoDAO().find(critCount);

        total = ((List<Integer>)resTotal).get(0);

        // Ten rows per page. For example, 23 rows gives ceil(2.3) = 3 pages, and 0 rows gives 0.
        totalPaginas = (int) Math.ceil((double) total / Utils.RESULTS_POR_PAGINA);

        // Page 3 starts at row (3 - 1) * 10 = 20.
        int start = (this.pagina - 1) * Utils.RESULTS_POR_PAGINA;
        if(start >= total) {
            start = ((total - 1) / Utils.RESULTS_POR_PAGINA) * Utils.RESULTS_POR_PAGINA;
        }
        // The page is derived back from start. For example, start 20 gives 20 / 10 + 1 = 3.
        this.pagina = (start / Utils.RESULTS_POR_PAGINA) + 1;
        
        // Sorted by name, with the description breaking ties.
        crit.add(Order.asc("nome"));
        crit.add(Order.asc("descricao"));

        results = new GrupoAcessoDAO().find(crit, start, Utils.RESULTS_POR_PAGINA, true);
    }

    /**
     * Recupera a lista de funcionalidades ligadas ao registro.
     */
    public void buscaFuncionalidades() {
        // Lists every funcionalidade by name and marks those linked to the current group.
        // contains() compares with equals, so ids match by value.
        List<Funcionalidade> funcs = new FuncionalidadeDAO().find(Order.asc("nome"));
        List<GrupoacessoFuncionalidade> funcsGrupo = new GrupoacessoFuncionalidadeDAO().find(Restrictions.eq("grupoAcesso.cod", getGrupoAcesso().getCod()));

        ArrayList<Integer> funcsGrupoIds = new ArrayList<Integer>();
        for(GrupoacessoFuncionalidade gaf : funcsGrupo) {
            funcsGrupoIds.add(gaf.getFuncionalidade().getCod());
        }

        funcionalidades = new ArrayList<GAF>();
        for(Funcionalidade func : funcs) {
            getFuncionalidades().add(new GAF(func, funcsGrupoIds.contains(func.getCod())));
        }
    }
    /**
     * Recupera se a primeira div de busca(tela inicial)
     * @return block se nenhuma busca foi executada ainda, 'none' caso contrário
     * @see buscando
     */
    public String getDivBuscaDisplay() {
        // Always the opposite of getDivFiltroDisplay, so exactly one of the two divs is shown.
        return(!getBuscando() ? "block" : "none");
    }

    /**
     * Recupera se a parte do filtro deve ser visualizada
     * @return block se busca foi executada ainda, 'none' caso contrário
     */
    public String getDivFiltroDisplay() {
        return(getBuscando() ? "block" : "none");
    }

    /**
     * Recupera se os botões e dados do registro deverão ser mostrados
     * @return boolean verdadeiro se o usuário estiver vendo os dados ou adicionando algo, falso caso contrário
     */
    public boolean getMostraDados() {
        // "novo" shows the record area without the result links, which need a stored record.
        return (getAcao().equals("novo") || getMostraLinks());
    }

    /**
     * Recupera se os botões do resultado devem ser mostrados
     * @return boolean verdadeiro se o usuário estiver vendo os dados, editando ou manipulando funcionalidades, falso caso contrário
     */
    public boolean getMostraLinks() {
        return (getAcao().equals("ver") || getAcao().equals("editar") || getAcao().equals("funcionalidades"));
    }

    /**
     * Recupera a variável 'buscando'
     * @return boolean buscando valor da variável buscando
     * @see buscando
     */
    public boolean getBuscando() { return buscando; }

    /**
     * Recupera a variável 'acao'
     * @return String acao
     * @see acao
     */
    public String getAcao() {
        if(acao == null) acao = "";
        return acao;
    }

    /**
     * Recupera quantidade de itens resultantes da lista 'results'
     * @return int quantidade de resultados divergentes no banco
     * @see results
     */
    public int getTotalResults() {
        return getResults().size();
    }

    /**
     * Recupera a lista de resultados divergentes do banco
     * @return List com objetos GrupoAcesso
     * @see results
     */
    public List<GrupoAcesso> getResults() {
        // The first access with no results yet runs an unfiltered search, using the page from the
        // request.
        if(results == null) {
            busca(false, false);
        }

        return results;
    }

    /**
     * Recupera o objeto filtro
     * @return objeto GrupoAcesso que guarda os valores passados pelo usuário no formulário de filtros
     * @see GrupoAcesso
     */
    public GrupoAcesso getFiltro() {
        return filtro;
    }

    /**
     * Recupera o objeto GrupoAcesso que representa o grupo de acesso atual que está tendo seus dados manipulados pelo usuário
     * @return objeto GrupoAcesso
     */
    public GrupoAcesso getGrupoAcesso() {
        return grupoAcesso;
    }


    /**
     * Recupera a lista com as funcionalidades resultantes da busca
     * @return lista no formato GAF
     */
    public List<GAF> getFuncionalidades() { return funcionalidades; }

	/**
	 * Recupera o número da página atual
	 * @return int página
	 */
	public int getPagina() {
		return pagina;
	}

	/**
	 * Define a página atual
	 * @param pagina int 
	 */
	public void setPagina(int pagina) {
		this.pagina = pagina;
	}

	/**
	 * Recupera o total de páginas na pesquisa
	 * @return int total de páginas
	 */
	public int getTotalPaginas() {
		return totalPaginas;
	}


        /**
         * Recupera o conteúdo da mensagem e reseta o valor dela
         * @return String mensagem
         * @see Mensagem
         */
        public String getMensagem() {
            // The message is returned once and then cleared so it is not shown again. Before any
            // save it is null.
            String ret = mensagem;
            mensagem = "";
            return ret;
        }
}
