package ufpr.br.tsi.tcc.mercurio.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.bundle.Colecao;
import ufpr.br.tsi.tcc.mercurio.bundle.Mensagem;
import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.CategoriaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.EquipeCategoriaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.EquipeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Categoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Equipe;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.EquipeCategoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.EquipeCategoriaId;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

/**
 * Classe de bean JSF para interação entre a página de equipe XHTML e os métodos de controle dos POJOs de equipe.
 * Interligação view <-> business.
 */
public class EquipeBean implements Serializable {

	/**
	 * Classe que representa as categorias de uma equipe.
	 * 
	 */
	public class CAT {
		/** Atributo para o objeto categoria */
		private Categoria cat;
		/** Atributo indicando se a categoria está checada ou não */
		private boolean checked;

		/**
		 * Construtor geral
		 * 
		 * @param cat
		 *            objeto categoria
		 * @param checked
		 *            true se a categoria estiver checada
		 */
		public CAT(Categoria cat, boolean checked) {
			this.cat = cat;
			this.checked = checked;
		}

		/**
		 * Retorna o objeto categoria
		 * 
		 * @return o objeto categoria
		 */
		public Categoria getCategoria() {
			return cat;
		}

		/**
		 * Retorna true se a categoria estiver checada
		 * 
		 * @return true se a categoria estiver checada
		 */
		public boolean getChecked() {
			return this.checked;
		}
	}

	/** Atributo para lista de equipes */
	private List<Equipe> results;
	/** Atributo para lista de usuarios da equipe */
	private List<Usuario> resultsUsuario;
	/** Atributo para mensagem de retorno para página */
	private String mensagem;
	/** Atributo para carregar os dados do filtro da tela de busca */
	private Equipe filtro = new Equipe();
	/** Atributo para carregar os dados do cadastro na tela */
	private Equipe equipe = new Equipe();
	/** Atributo com a ação indicada no request */
	private String acao;
	/** Atributo indicando se o usuário clicou em algum botão de filtro */
	private boolean buscando = false;
	/** Atributo para contralar as categorias */
	private List<CAT> categorias;
	/** Página atual */
	private int pagina = 1;
	/** Total de páginas */
	private int totalPaginas = 0;

	/**
	 * Construtor padrão
	 */
	public EquipeBean() {
		results = null;
		resultsUsuario = null;
		acao = "";
		buscando = false;

		System.out.println("constructor");

		acao = Utils.getRequest().getParameter("acao");
		if (acao == null) {
			acao = "";
		}

		if (acao.equals("novo")) {
			adicionarDados();
		} else if (acao.equals("ver")) {
			verDados();
		}
	}

	/**
	 * Método que carrega o cadastro da equipe de acordo com o request e atualiza o binding
	 * 
	 * @param db
	 *            utilizar o banco de dados para recuperar os dados ou não? Se true, busca no banco, caso contrário
	 *            deixa o cadastro em branco.
	 * @param sessaoAberta
	 *            a sessão está aberta?
	 */
	private void carregaEquipe(boolean db, boolean sessaoAberta) {
		if (this.getEquipe() != null && this.getEquipe().getCod() > 0) {
			return;
		}

		int eqId = 0;
		try {
			eqId = Integer.parseInt(Utils.getRequest().getParameter("equipe"));
			if (db) {
				equipe = new EquipeDAO().findById(eqId, sessaoAberta);
				if (equipe == null) {
					equipe = new Equipe();
				}
			} else {
				equipe = new Equipe();
				this.getEquipe().setCod(eqId);
			}
		} catch (Exception e) {
			eqId = 0;
		}
	}

	/**
	 * Gatilho para o método forçar o carregar os dados da equipe
	 * 
	 * @return Retorno para o XHTML sem saber o que fazer.
	 */
	public String getCarregaDados() {
		this.carregaEquipe(true, false);
		return "";
	}

	/**
	 * Método para redirecionar o formulário para a tela de visualização de dados.
	 */
	public void verDados() {
		this.carregaEquipe(true, true);
		this.acao = "ver";
	}

	/**
	 * Método para a tela de adição de novos dados
	 */
	public void adicionarDados() {
		equipe = new Equipe();
		acao = "novo";
	}

	/**
	 * Método para a tela de edição dos dados da equipe
	 */
	public void editarDados() {
		this.carregaEquipe(true, true);
		this.acao = "editar";
	}

	/**
	 * Método para a tela de exibição dos usuários pertencentes a esta equipe
	 */
	public void verUsuarios() {
		this.carregaEquipe(true, true);

		System.out.println("verUsuarios");
		this.buscaUsuarios();

		this.acao = "usuarios";
	}

	/**
	 * Método para salvar as categorias de uma equipe.
	 */
	public void salvarCategorias() {
		System.out.println("salvarCategorias");

		// recupera a requisição através do contexto (para acessar a requestMap)
		HttpServletRequest sr = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
		// recupera os valores das categorias marcadas enviados na requisição
		String[] cats = sr.getParameterValues("cat[]");

		// Primeiro, limpo todas as categorias já definidas
		ArrayList<Object> ecCrits = new ArrayList<Object>();
		ecCrits.add(Restrictions.eq("equipe.cod", getEquipe().getCod()));
		List<EquipeCategoria> catsEquipe = Colecao.pesquisaEquipeCategoria(ecCrits, 0, 0, false);
		new EquipeCategoriaDAO().deleteAll(catsEquipe);

		// Depois, adiciono as novas categorias
		if (cats != null) {
			for (int i = 0; i < cats.length; i++) {
				try {
					int cCat = Integer.valueOf(cats[i]);
					Categoria cat = new CategoriaDAO().findById(cCat);
					if (cat.getCod() > 0) {
						EquipeCategoria ecat = new EquipeCategoria();
						EquipeCategoriaId ecatId = new EquipeCategoriaId(cat.getCod(), this.equipe.getCod());
						ecat.setId(ecatId);

						new EquipeCategoriaDAO().save(ecat);
					}
				} catch (Exception e) {
				}
			}

			this.mensagem = Mensagem.get("msgAtualizado");
		}

		this.verCategorias();
	}

	/**
	 * Método para salvar os dados do formulário.
	 */
	public void salvar() {
		System.out.println("salvar");

		int id = 0;
		try {
			id = this.getEquipe().getCod();
		} catch (Exception e) {
		}
		if (id > 0) {
			this.mensagem = Mensagem.get("msgEditado");
			new EquipeDAO().update(this.getEquipe());
		} else {
			this.mensagem = Mensagem.get("msgAdicionado");
			new EquipeDAO().save(this.getEquipe());
		}

		HibernateUtil.getSession().close();
		this.equipe = new EquipeDAO().findById(this.getEquipe().getCod(), true);

		// Refaço a busca
		this.busca(false, false);
		// Ao invés de redirecionar para página de edição, redireciono para a página de visualização
		this.verDados();
	}

	/**
	 * Método para definir a tela de vizualização das categorias de uma equipe
	 */
	public void verCategorias() {
		System.out.println("verCategorias");

		this.carregaEquipe(true, false);
		this.buscaCategorias();
		this.acao = "categorias";
	}

	/**
	 * Método para executar a busca rápida
	 */
	public void buscaRapida() {
		this.busca(true, true);
	}

	/**
	 * Método para carregar a busca utilizando o filtro no formulário
	 */
	public void busca() {
		this.busca(true, false);
		this.acao = "";
	}

	/**
	 * Método para execução, de fato, das buscas solicitadas pelas ações
	 * 
	 * @param form
	 *            indica que a busca está sendo executada pela tela de filtro. se false, será executada a listagem geral
	 * @param buscaRapida
	 *            indica que a busca foi solicitada pela barra de busca rápida localizada abaixo do menu superior
	 */
	public void busca(boolean form, boolean buscaRapida) {
		try {
			setPagina(Integer.parseInt(Utils.getRequest().getParameter("pagina")));
		} catch (Exception e) {
			setPagina(1);
		}

		System.out.println("busca metodo");

		// Monto o filtro da busca

		ArrayList<Object> crit = new ArrayList<Object>();
		if (buscaRapida) {
			try {
				if (!this.getFiltro().getNome().isEmpty()) {
					crit.add(Restrictions.ilike("nome", "%" + this.getFiltro().getNome() + "%"));
				}
			} catch (Exception e) {
			}
		} else {
			if (getFiltro().getCod() > 0) {
				crit.add(Restrictions.eq("cod", getFiltro().getCod()));
			}
			crit.add(Restrictions.eq("ativo", getFiltro().isAtivo()));

			try {
				if (!getFiltro().getNome().isEmpty()) {
					crit.add(Restrictions.ilike("nome", "%" + getFiltro().getNome() + "%"));
				}
			} catch (Exception e) {
			}
		}

		// Se a busca veio do formulário e há critérios definidos, marca que está filtrando
		if (form && crit.size() > 0) {
			this.buscando = true;
		}

		// Faço uma contagem de quantas linhas terão para podermos ajustar a paginação e exibição
		int total = 0;
		ArrayList<Object> critCount = new ArrayList<Object>();
		for (Object cCrit : crit) {
			critCount.add(cCrit);
		}
		critCount.add(Projections.rowCount());
		Object resTotal = new EquipeDAO().find(critCount);

		total = (Integer) ((List<?>) resTotal).get(0);
		totalPaginas = (int) Math.ceil((double) total / Utils.RESULTS_POR_PAGINA);
		int start = (pagina - 1) * Utils.RESULTS_POR_PAGINA;
		if (start >= total) {
			// Página além do total: posiciona no início da última página
			start = ((total - 1) / Utils.RESULTS_POR_PAGINA) * Utils.RESULTS_POR_PAGINA;
		}
		pagina = (start / Utils.RESULTS_POR_PAGINA) + 1;

		// Defino a ordem dos dados que serão retornados
		crit.add(Order.asc("nome"));
		// Carrega a lista (results)
		this.results = Colecao.pesquisaEquipe(crit, start, Utils.RESULTS_POR_PAGINA, true);

		HibernateUtil.getSession().close();
	}

	/**
	 * Método para buscar as categorias da equipe
	 */
	public void buscaCategorias() {
		// Primeiro, busco todas as categorias cadastradas no sistema
		List<Categoria> cats = Colecao.pesquisaCategoria(null, 0, 0, false);

		// Em seguida, recupero as categorias que estão vinculadas a equipe
		ArrayList<Object> ecCrits = new ArrayList<Object>();
		ecCrits.add(Restrictions.eq("equipe.cod", getEquipe().getCod()));
		List<EquipeCategoria> catsEquipe = Colecao.pesquisaEquipeCategoria(ecCrits, 0, 0, false);

		// Crio uma lista com os ids das categorias vinculadas a esta equipe.
		ArrayList<Integer> catsEquipeIds = new ArrayList<Integer>();
		for (EquipeCategoria cat : catsEquipe) {
			catsEquipeIds.add(cat.getId().getCatCod());
		}

		this.categorias = new ArrayList<EquipeBean.CAT>();

		/*
		 * Itero cada uma das categorias recuperadas do DAO e verifico se o ID dela foi recuperado para esta equipe.
		 * Isso me permite definir se ela deve ser checada ou não quando listar.
		 */
		for (Categoria categ : cats) {
			this.getCategorias().add(new CAT(categ, catsEquipeIds.contains(categ.getCod())));
		}
	}

	/**
	 * Método para carregar os usuários a partir da equipe selecionada
	 */
	public void buscaUsuarios() {
		System.out.println("busca usuários metodo");

		// Monto o filtro da busca
		ArrayList<Object> crit = new ArrayList<Object>();
		crit.add(Restrictions.eq("equipe.cod", this.getEquipe().getCod()));

		// Carrega a lista (results)
		this.resultsUsuario = Colecao.pesquisaUsuario(crit, 0, 0, false);
	}

	/**
	 * Define o display do DIV de buscas rápidas.
	 * 
	 * @return "block" se não estiver filtrando, caso contrário "none"
	 */
	public String getDivBuscaDisplay() {
		return (!this.getBuscando() ? "block" : "none");
	}

	/**
	 * Define o display do DIV de filtros da busca.
	 * 
	 * @return "none" se não estiver selecionado um filtro, caso contrário "block"
	 */
	public String getDivFiltroDisplay() {
		return (this.getBuscando() ? "block" : "none");
	}

	/**
	 * Indica se deve ser mostrado o formulário de cadastro ou não
	 * 
	 * @return <i>true</i> se estiver mostrando dados ou entrando novos
	 */
	public boolean getMostraDados() {
		return (this.getAcao().equals("novo") || this.getMostraLinks());
	}

	/**
	 * Indica se devem ser exibidos os links de formulário na página.
	 * 
	 * @return true se a ação for ver, editar, categorias, relatorios ou usuarios
	 */
	public boolean getMostraLinks() {
		return (this.getAcao().equals("ver") || this.getAcao().equals("editar") || this.getAcao().equals("categorias")
				|| this.getAcao().equals("relatorios") || this.getAcao().equals("usuarios"));
	}

	/**
	 * Retorna se a lista está vindo apenas do filtro de buscas ou não
	 * 
	 * @return <i>true</i> se está filtrando dados
	 */
	public boolean getBuscando() {
		return buscando;
	}

	/**
	 * Retorna a lista de categorias, indicando as vinculadas à equipe
	 * 
	 * @return lista de categorias
	 */
	public List<CAT> getCategorias() {
		return this.categorias;
	}

	/**
	 * Retorna a ação do usuário indicada no request
	 * 
	 * @return o valor da ação (acao=valor)
	 */
	public String getAcao() {
		if (acao == null) {
			acao = "";
		}
		return acao;
	}

	/**
	 * Retorna o total de resultados da consulta
	 * 
	 * @return total de resultados
	 */
	public int getTotalResults() {
		return this.getResults().size();
	}

	/**
	 * Retorna a lista de equipes
	 * 
	 * se a lista estiver vazia carrega uma nova listagem.
	 * 
	 * @return lista equipes
	 */
	public List<Equipe> getResults() {
		if (this.results == null) {
			this.busca(false, false);
		}

		return this.results;
	}

	/**
	 * Retorna a lista de usuários da equipe
	 * 
	 * se a lista estiver vazia carrega uma nova listagem.
	 * 
	 * @return lista de usuários
	 */
	public List<Usuario> getResultsUsuario() {
		if (this.resultsUsuario == null) {
			this.buscaUsuarios();
		}

		return this.resultsUsuario;
	}

	/**
	 * Retorna o estado atual do filtro
	 * 
	 * @return filtros de exibição
	 */
	public Equipe getFiltro() {
		return filtro;
	}

	/**
	 * Retorna o cadastro atual
	 * 
	 * @return cadastro atual
	 */
	public Equipe getEquipe() {
		return equipe;
	}

	/**
	 * Retorna a mensagem para a página e limpa
	 * 
	 * @return mensagem de resposta
	 */
	public String getMensagem() {
		String ret = mensagem;
		mensagem = "";
		return ret;
	}

	/**
	 * Retorna a página atual
	 * 
	 * @return página atual
	 */
	public int getPagina() {
		return pagina;
	}

	/**
	 * Define a página atual
	 * 
	 * @param pagina
	 *            página atual
	 */
	public void setPagina(int pagina) {
		this.pagina = pagina;
	}

	/**
	 * Retorna o total de páginas para paginação.
	 * 
	 * @return o total de páginas
	 */
	public int getTotalPaginas() {
		return totalPaginas;
	}

}
