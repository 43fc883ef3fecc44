/*
 * Backing bean for client records that turns request parameters into actions: it views, creates,
 * edits, validates and searches clients, lists a client's documents, and adds history notes. The
 * constructor reads "acao", "cart" and "template" and sends the request to the matching loader.
 * The shared `cliente` field holds the record in focus. `carregaCliente` fills it from the
 * "cliente" request parameter only when it is empty or has no code, and the view, save and
 * validate steps then read and change it. Searches build a list that mixes Hibernate restrictions,
 * orders and aliases; `busca` counts the rows with a row-count projection, then fetches one
 * corrected page.
 */
package ufpr.br.tsi.tcc.mercurio.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.bundle.Colecao;
import ufpr.br.tsi.tcc.mercurio.bundle.Mensagem;
import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.Alias;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ClienteDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.HistoricoClienteDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.StatusDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Documento;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.HistoricoCliente;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.HistoricoClienteId;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Status;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class ClienteBean implements Serializable {
	private char revenda = '-';
	private List<Cliente> results;
	private List<Documento> leads;
	private List<Documento> oports;
	private List<HistoricoCliente> historico;
	private String informacao;
	private String mensagem = "";
	private String template = "simples.xhtml";
	/**
	 * Holds the search form values; a status code of 0 adds no status restriction in `busca`.
	 */
	private Cliente filtro = new Cliente();
	private Cliente cliente = new Cliente();
	private String acao = "";
	private boolean buscando = false;
	private boolean cart = false;
	/**
	 * Page number starts at 1; `busca` overwrites it with the page it actually fetched.
	 */
	private int pagina = 1;
	private int totalPaginas = 0;
	
	
	public ClienteBean() { // construtor
		System.out.println("constructor");
		getFiltro().setUsuarioCarteira(new Usuario());
		// Users with the client-evaluation permission get status 0, so their searches are not
		// limited to active clients.
		getFiltro().setStatus(new Status(Utils.getPermissoes().getAvalCli() ? 0 : Status.CLI_ATIV)); // se pode validar, traz todos os clientes
		getCliente().setUsuarioCarteira(new Usuario());
		getCliente().setMatriz(new Cliente());
		acao = Utils.getRequest().getParameter("acao");
		if (acao == null) acao = "";
		String pCart = Utils.getRequest().getParameter("cart");
		if (pCart == null) pCart = "";
		else pCart = pCart.trim().toLowerCase();
		cart =  pCart.equals("true"); //se for true, significa que é para pegar os clientes na carteira da pessoa que esta logada
		String tpl = Utils.getRequest().getParameter("template");
		if (tpl == null) tpl = "";
		// The checks run in order, so "novo" and "ver" win over a popup template request; a popup
		// template alone still switches the layout.
		if (acao.equals("novo")) adicionarDados();
		else if (acao.equals("ver")) verDados();
		else if (acao.equals("busca") || tpl.equals("popup.xhtml")) template = "popup.xhtml";
		else if (acao.equals("informacao")) verInformacoes();
	}
	
/**
 * Returns early when a client with a positive code is already loaded. A missing or non-numeric
 * "cliente" parameter makes parseInt throw, and the catch leaves `cliente` unchanged. With db
 * false, only the code is set on a fresh Cliente.
 */
private void carregaCliente(boolean db, boolean sessaoAberta) {
		if (getCliente() != null && getCliente().getCod() > 0) return;
		int cliId = 0;
		try {
			cliId =  Integer.parseInt(Utils.getRequest().getParameter("cliente"));
			if (db) {
				cliente = new ClienteDAO().findById(cliId, sessaoAberta);
				// A code that matches no row yields an empty Cliente, so later getters do not face
				// null.
				if (cliente == null) cliente = new Cliente();
			} else {
				cliente = new Cliente();
				getCliente().setCod(cliId);
			}
		} catch (Exception e) {
			cliId = 0;
		}
	}
	
	/**
	 * Getter with a side effect: a page can reference it to trigger loading, and the empty string
	 * renders nothing.
	 */
	public String getCarregaDados() {
		carregaCliente(true, false);
		return "";
	}
	
	public void verDados() {
		carregaCliente(true, true);
		// Placeholder objects let the view read matriz and carteira fields without null checks.
		if (getCliente().getMatriz() == null) getCliente().setMatriz(new Cliente());
		if (getCliente().getUsuarioCarteira() == null) {
			getCliente().setUsuarioCarteira(new Usuario());
		}
		// A carteira code below 1 means the client has no owner, and "-" is shown; only owned
		// clients get their user and status reloaded.
		if (getCliente().getUsuarioCarteira().getCod() < 1) {
			getCliente().getUsuarioCarteira().setNome("-");
		} else {
			Usuario usu = new UsuarioDAO().findById(getCliente().getUsuarioCarteira().getCod(), true);
			getCliente().setUsuarioCarteira(usu);
			Status stat = new StatusDAO().findById(getCliente().getStatus().getCod(), true);
			getCliente().setStatus(stat);
		}
		if (getCliente().getCep() == null) getCliente().setCep("");
		// Inserts the hyphen after five digits, for example "80060000" becomes "80060-000".
		if (getCliente().getCep().length() > 5) { // CEP pode estar sem traço
			getCliente().setCep(getCliente().getCep().substring(0, 5) + "-" + getCliente().getCep().substring(5));
		}
		acao = "ver";
	}
	
	public void adicionarDados() {
		acao = "novo";
	}
	
	public void editarDados() {
		carregaCliente(true, true);
		if (getCliente().getMatriz() == null) getCliente().setMatriz(new Cliente());
		acao = "editar";
	}
	
	public void salvar() {
		System.out.println("salvar");
		int id = 0;
		try {
			id = getCliente().getCod();
		} catch (Exception e) { }
		// The CEP is stored as at most eight digits, for example "80060-0001" becomes "80060000".
		getCliente().setCep(Utils.soNumeros(getCliente().getCep()));
		if (getCliente().getCep().length() > 8) {
			getCliente().setCep(getCliente().getCep().substring(0, 8));
		}
		// A matriz with no code is dropped so no parent relation is written.
		if (getCliente().getMatriz().getCod() < 1) getCliente().setMatriz(null);
		if (id > 0) {
			// *** Não deve permitir alteração da carteira pelo DAO ***
			// *** Não pode permitir alteração dos dados de cadastro ***
			Cliente tmpCli = new ClienteDAO().findById(getCliente().getCod());
			// The carteira comes from the stored row, so the edit permission check below compares
			// the stored owner, not one posted in the form.
			getCliente().setUsuarioCarteira(tmpCli.getUsuarioCarteira());
			if (getPodeEditar()) {
				Usuario usu = new Usuario();
				usu.setCod(tmpCli.getUsuarioCadastro().getCod());
				getCliente().setUsuarioCadastro(usu);
				// DB atual: = tmpCli, HTML: = getCliente()
				Usuario usuCar = new Usuario();
				if (tmpCli.getUsuarioCarteira() == null) {
					getCliente().setUsuarioCarteira(null);
				} else {
					usuCar.setCod(tmpCli.getUsuarioCarteira().getCod());
					getCliente().setUsuarioCarteira(usuCar);
				}
				// Any accepted edit sets the client back to active.
				getCliente().setStatus(new Status(Status.CLI_ATIV));
				mensagem = Mensagem.get("msgEditado");
				new ClienteDAO().update(getCliente());
			}
		} else {
			// New clients start as pending, registered to the logged user, with no carteira owner.
			getCliente().setStatus(new Status(Status.CLI_PEND));
			getCliente().setUsuarioCadastro(new Usuario());
			getCliente().getUsuarioCadastro().setCod(Utils.getUsuario().getCod());
			getCliente().setUsuarioCarteira(null);
			mensagem = Mensagem.get("msgAdicionado");
			new ClienteDAO().save(getCliente());
		}
		HibernateUtil.getSession().close();
		cliente = new ClienteDAO().findById(getCliente().getCod(), true);
		busca(false, false);
		// `cliente` now has a code, so `carregaCliente` returns early and only the placeholder and
		// CEP steps of `verDados` run.
		verDados();
	}
	
	public void validaCliente() {
		int id = 0;
		try {
			id = getCliente().getCod();
		} catch (Exception e) { }
		if (id > 0) {
			// `tmpCli` keeps the form-bound object, while `cliente` is replaced by the stored
			// copy, which `getPodeValidar` then checks.
			Cliente tmpCli = getCliente();
			cliente = new ClienteDAO().findById(getCliente().getCod(), false);
			if (getPodeValidar()) {
				String vAcao = Utils.getParameter("valida");
				Status stat;
				// Only the value "valida" activates the client; any other value inactivates it.
				if (vAcao.equals("valida")) { stat = new Status(Status.CLI_ATIV); } else {stat = new Status(Status.CLI_INAT); }
				getCliente().setStatus(stat);
				// The carteira code is taken from the form object and written as a stub holding
				// only the code, or as null when there is no owner.
				if (tmpCli.getUsuarioCarteira().getCod() > 0) {
					getCliente().setUsuarioCarteira(new Usuario());
					getCliente().getUsuarioCarteira().setCod(tmpCli.getUsuarioCarteira().getCod());
				} else {
					getCliente().setUsuarioCarteira(null);
				}
				// The stored matriz is replaced by a new Cliente that carries only its code before
				// the update.
				tmpCli.setMatriz(getCliente().getMatriz());
				if (getCliente().getMatriz() != null && getCliente().getMatriz().getCod() > 0) {
					getCliente().setMatriz(new Cliente());
					getCliente().getMatriz().setCod(tmpCli.getMatriz().getCod());
				}
				mensagem = Mensagem.get("msgEditado");
				new ClienteDAO().update(getCliente());
			}
		} 
		HibernateUtil.getSession().close();
		busca(false, false);
		// Clearing `cliente` makes `verDados` reload it from the "cliente" request parameter.
		cliente = null;
		verDados();
	}
	
	public void verLeads() {
		System.out.println("verLeads");
		carregaCliente(true, false);
		ArrayList<Object> crit = new ArrayList();
		crit.add(Restrictions.eq("tipo", "L"));
		crit.add(Restrictions.eq("cliente.cod", getCliente().getCod()));
		// Newest documents first, by descending code; the same list holds restrictions and orders.
		crit.add(Order.desc("cod"));
		leads = Colecao.pesquisaDocumento(crit, 0, 0, false);
		acao = "leads";
	}
	
	public void verOportunidades() {
		System.out.println("verOportunidades");
		carregaCliente(true, false);
		ArrayList<Object> crit = new ArrayList<Object>();
		crit.add(Restrictions.eq("tipo", "O"));
		crit.add(Restrictions.eq("cliente.cod", getCliente().getCod()));
		crit.add(Order.desc("cod"));
		oports = Colecao.pesquisaDocumento(crit, 0, 0, false);
		acao = "oportunidades";
	}
	
	public void verInformacoes() {
		carregaCliente(true, false);
		ArrayList<Object> crit = new ArrayList<Object>();
		crit.add(Restrictions.eq("cliente.cod", getCliente().getCod()));
		historico = Colecao.pesquisaHistoricoCliente(crit, 0, 0, true);
		acao = "informacoes";
	}
	
	public void inserirInformacao() {
		// The parameter is not guarded here, so a missing or non-numeric value makes parseInt
		// throw.
		Integer cod = Integer.parseInt(Utils.getRequest().getParameter("cliente"));
		String pagina = "clientes.jsf?acao=informacao&cliente=%s"; 
		pagina = pagina.replaceFirst("%s", String.valueOf(cod));
		Cliente cli = new ClienteDAO().findById(cod, true);
		Usuario usu = Utils.getUsuario();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		Date date = cal.getTime();
		// The history key is the client code plus the current time.
		HistoricoClienteId id = new HistoricoClienteId(cod, date);
		HistoricoCliente hist = new HistoricoCliente(id, cli, usu, informacao);
		new HistoricoClienteDAO().save(hist);
		informacao = "";
		// Redirecting with acao=informacao makes the next bean run `verInformacoes` in its
		// constructor and show the new entry.
		Utils.redireciona(pagina);
	}
	
	public void buscaRapida() {
		// Quick search filters by client name only, on top of the status and carteira filters.
		busca(true, true);
	}
	
	public void busca() {
		busca(true, false);
		// Clearing `acao` makes `getMostraDados` and `getMostraLinks` false, so the detail panel
		// is hidden.
		acao = "";
	}
	
	public void busca(boolean form, boolean buscaRapida) {
		try {
			// A missing or non-numeric "pagina" falls back to page 1.
			setPagina(Integer.parseInt(Utils.getRequest().getParameter("pagina")));
		} catch (Exception e) {
			setPagina(1);
		}
		System.out.println("busca metodo. ACAO=" + acao);
		ArrayList<Object> crit = new ArrayList();
		if (getFiltro().getStatus().getCod() > 0) {
			crit.add(Restrictions.eq("status.cod", getFiltro().getStatus().getCod()));
		}
		if (cart) {
			crit.add(Restrictions.eq("usuarioCarteira.cod", Utils.getUsuario().getCod()));
		}
		if (buscaRapida) {
			try {
				// Each filter sits in its own try, so a null field just skips that criterion.
				if (!getFiltro().getNomeCliente().isEmpty()) crit.add(Restrictions.ilike("nomeCliente", "%" + getFiltro().getNomeCliente() + "%"));
			} catch (Exception e) {}
		}
		else {
			try {
				if (!getFiltro().getNomeCliente().isEmpty()) crit.add(Restrictions.ilike("nomeCliente", "%" + getFiltro().getNomeCliente() + "%"));
			} catch (Exception e) {}
			try {
				if (!getFiltro().getUsuarioCarteira().getNome().isEmpty()) {
					crit.add(Restrictions.ilike("usuarioCarteira.nome", "%" + getFiltro().getUsuarioCarteira().getNome() + "%"));
					// The alias is needed so the "usuarioCarteira.nome" restriction can reach the
					// joined user.
					crit.add(new Alias("usuarioCarteira", "usuarioCarteira"));
				}
			} catch (Exception e) {}
			try {
				if (!getFiltro().getCpfCnpj().isEmpty()) {
					crit.add(Restrictions.ilike("cpfCnpj", "%" + getFiltro().getCpfCnpj() + "%"));
				}
			} catch (Exception e) {}
		}
		// The status and carteira filters count as criteria too, so a form search with a status
		// set always shows the filter panel.
		if (form && crit.size() > 0) buscando = true;
		//***Cálculo do total de resultados
		int total = 0;
		// Copying into a separate list keeps the row-count projection out of the page query, and
		// the orders are added only after the count.
		ArrayList<Object> critCount = new ArrayList<Object>();
		for (Object cCrit : crit) {
			critCount.add(cCrit);
		}
		critCount.add(Projections.rowCount());
		Object resTotal = new ClienteDAO().find(critCount);
		total = (Integer) ((List) resTotal).get(0);
		//***Cálculo do número de páginas
		totalPaginas = (int) Math.ceil((double) total / Utils.RESULTS_POR_PAGINA);
		//***Cálculo do início
		int start = (pagina-1) * Utils.RESULTS_POR_PAGINA; 
		// An out-of-range page is clamped to the last page. With 10 results per page and total 25,
		// page 5 gives start 40 ≥ 25, so start = (24/10)*10 = 20 and pagina becomes 3. With total
		// 0, (−1/10) truncates to 0, giving start 0 and page 1.
		if (start >= total) {
			// início da última página
			start = ((total - 1) / Utils.RESULTS_POR_PAGINA) * Utils.RESULTS_POR_PAGINA;
		}
		//***Recuperar a página corrigida
		pagina = (start / Utils.RESULTS_POR_PAGINA) + 1;
		crit.add(Order.asc("status.cod"));
		crit.add(Order.asc("nomeCliente"));
		results = Colecao.pesquisaCliente(crit, start, Utils.RESULTS_POR_PAGINA, true);
	}
	
	public String getDivBuscaDisplay() {
		// While a filtered search is shown, the search div is hidden and the filter div is shown;
		// `getDivFiltroDisplay` does the opposite.
		return (getBuscando() ? "none" : "block");
	}
	
	public String getDivFiltroDisplay() {
		return (getBuscando() ? "block" : "none");
	}
	public boolean getMostraDados() {
		// The data panel shows for a new client or for any action that also shows the client's
		// links.
		return (getAcao().equals("novo") || getMostraLinks());
	}
	
	public boolean getMostraLinks() { 
		return (getAcao().equals("ver") || getAcao().equals("editar") || getAcao().equals("leads") || getAcao().equals("oportunidades") || getAcao().equals("informacoes") || getAcao().equals("relatorios"));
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
		// Calling it can run a full search through `getResults` when no results exist yet.
		return getResults().size();
	}
	
	public List<Cliente> getResults() {
		// Lazy load: the first read with no results runs a non-form search.
		if (results == null) busca(false, false);
		return results;
	}
	
	public Cliente getFiltro() {
		return filtro;
	}
	
	public Cliente getCliente() {
		return cliente;
	}
	
	public int getTotalOports() {
		if (getOportunidades() != null) return getOportunidades().size();
		else return 0;
	}
	public List<Documento> getOportunidades() {
		return oports;
	}
	
	public int getTotalLeads() {
		if (getLeads() != null) return getLeads().size();
		else return 0;
	}
	public List<Documento> getLeads() {
		return leads;
	}
	public String getInformacao() {
		return informacao;
	}
	public void setInformacao(String informacao) {
		this.informacao = informacao;
	}
	
	public int getTotalInformacoes() {
		if (getInformacoes() != null) return getInformacoes().size();
		else return 0;
	}
	public List<HistoricoCliente> getInformacoes() {
		return historico;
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
	public char getRevenda() {
		return revenda;
	}
	public void setRevenda(char revenda) {
		this.revenda = revenda;
	}
	public boolean getPodeValidar() {
		boolean ret = false;
		// Needs the evaluation permission; for an owned client, the owner's team must match the
		// logged user's team. Any exception, for example a null carteira or team, leaves the
		// result true.
		if (Utils.getPermissoes().getAvalCli()) {
			ret = true;
			try {
				if (getCliente().getUsuarioCarteira().getCod() > 0) {
					if (getCliente().getUsuarioCarteira().getEquipe().getCod() != Utils.getUsuario().getEquipe().getCod()) {
						ret = false;
					}
				}
			} catch (Exception e) {};
			
		}
		return ret;
	}
	public boolean getPodeEditar() {
		boolean ret = false;
		// Needs the edit permission; an owned client can be edited only by its owner. Any
		// exception leaves the result true.
		if (Utils.getPermissoes().getEditCli()) {
			ret = true;
			try {
				if (getCliente().getUsuarioCarteira().getCod() > 0) {
					if (getCliente().getUsuarioCarteira().getCod() != Utils.getUsuario().getCod()) {
						ret = false;
					}
				}
			} catch (Exception e) {};
		}
		return ret;
	}
	public String getTemplate() {
		return template;
	}
	public String getMensagem() {
		return mensagem;
	}
	/**
	 * Set from the "cart" request parameter; when true, `busca` restricts results to clients owned
	 * by the logged user.
	 */
	public boolean isCart() {
		return cart;
	}
	public void setCart(boolean cart) {
		this.cart = cart;
	}
	
	//*** Listas
	public TreeMap<String, String> getStateList() {
		return Colecao.listaEstado(false);
	}
	public TreeMap<String, String> getStateListNull() {
		// Same state list built with the flag set to true, for the fields bound to the Null
		// variant.
		return Colecao.listaEstado(true);
	}
	public TreeMap<String, Integer> getStatusNull() {
		return Colecao.listaStatus(true, 'E');
	}
	
	
	
}
