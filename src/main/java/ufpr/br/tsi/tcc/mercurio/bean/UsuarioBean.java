/*
 * Backs a user-management page. The constructor reads the request parameters acao, template and
 * perm, then either prepares a blank user, loads one for viewing, or switches to the popup
 * template. carregaUsuario fills the usuario field from the "usuario" parameter, and verDados,
 * editarDados and salvar build on it. busca turns the filtro user, the "equipe" parameter and perm
 * into Hibernate criteria, counts the matching rows to work out the pages, and then loads one page
 * ordered by name into results. The acao value decides which sections the view shows.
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
import ufpr.br.tsi.tcc.mercurio.hibernate.Alias;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.EquipeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.GrupoAcessoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Equipe;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Funcionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoAcesso;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class UsuarioBean {
	private List<Usuario> results = null;
	private String mensagem;
	private String template = "simples.xhtml";
	private Usuario filtro = new Usuario(); 
	private Usuario usuario = new Usuario();
	private String acao;
	private boolean buscando = false;
    private boolean mudarSenha = false;
    private String confirmacaoSenha="";
    private int pagina=1;
    private int totalPaginas=0;
    /**
     * Holds the lowercased perm parameter; the values "proj" and "vend" make busca keep only users
     * whose access group has the matching functionality.
     */
    private String perm="";

	
	public UsuarioBean(){
		this.results = null;
		this.filtro = new Usuario();
		this.usuario = new Usuario();
		this.acao = "";
		this.buscando = false;
		System.out.println("constructor");
		
		// A missing acao becomes "" so the equals checks below cannot throw.
		this.acao = Utils.getRequest().getParameter("acao");
		if (this.acao == null) 
			this.acao = "";
		String tpl = Utils.getRequest().getParameter("template");
		if (tpl == null) 
			tpl = "";
		String pPerm = Utils.getRequest().getParameter("perm");
		if (pPerm==null)
			pPerm="";
		else
			pPerm=pPerm.trim().toLowerCase();
		// An empty or missing perm parameter keeps the current value, which starts as "".
		if (!pPerm.equals(""))
			this.perm = pPerm;
		
		if (acao.equals("novo")){
			this.adicionarDados();
		} else if (acao.equals("ver")){
			this.verDados();
		} else if (acao.equals("busca") || tpl.equals("popup.xhtml")){
			this.template="popup.xhtml";
		}
	}
	
	/**
	 * Acts only when no user with a positive code is held. With db true it looks the code up and
	 * falls back to an empty Usuario when none is found; with db false it builds a Usuario that
	 * carries only the code. A missing or non-numeric "usuario" parameter makes parseInt throw,
	 * and the catch leaves usuario unchanged.
	 */
	private void carregaUsuario(boolean db, boolean sessaoAberta) {
		if(this.getUsuario() == null || this.getUsuario().getCod() <=0){
			int usuId = 0;
			try{
				usuId = Integer.parseInt(Utils.getRequest().getParameter("usuario"));
				if (db){
					this.usuario = new UsuarioDAO().findById(usuId,sessaoAberta);
					if (this.usuario==null)
						this.usuario = new Usuario();
				}else{
					this.usuario = new Usuario();
					this.getUsuario().setCod(usuId);
				}
				// Copies the stored password into the confirmation field so the two match when the
				// form opens.
				this.confirmacaoSenha = this.getUsuario().getSenha();
			}catch(Exception e){
				usuId = 0;
			}								
		}	
	}
	/**
	 * Lets a view trigger loading through a property read; the empty string renders nothing.
	 */
	public String getCarregaDados(){
		carregaUsuario(true,false);
		return "";
	}
	
	public void verDados(){
		carregaUsuario(true,true);
		// A null team or access group is replaced by an empty object; otherwise it is reloaded
		// through its DAO by code.
		if (this.getUsuario().getEquipe()==null)
			this.getUsuario().setEquipe(new Equipe());
		else {
			Equipe equ = new EquipeDAO().findById(this.getUsuario().getEquipe().getCod(),true);
			this.getUsuario().setEquipe(equ);
		}
		if (this.getUsuario().getGrupoAcesso()==null)
			this.getUsuario().setGrupoAcesso(new GrupoAcesso());
		else {
			GrupoAcesso gac = new GrupoAcessoDAO().findById(this.getUsuario().getGrupoAcesso().getCod(),true);
			this.getUsuario().setGrupoAcesso(gac);
		}

		this.acao = "ver";
	}
	
	/**
	 * A new user starts active, with mudarSenha set to true.
	 */
	public void adicionarDados(){
		this.usuario = new Usuario();
		this.mudarSenha = true;
		this.usuario.setAtivo(true);

		this.acao = "novo";
	}
	public void editarDados(){
		carregaUsuario(true,true);		
		this.acao = "editar";
	}
	public void salvar(){
		int id=0;
		try {
			id = this.getUsuario().getCod();
		} catch (Exception e) {
			System.out.println(e);
		}
		// Needs a non-null equipe. A code below 1 means no team was chosen, so the reference is
		// set to null before saving.
		if (this.getUsuario().getEquipe().getCod()<1)
			this.getUsuario().setEquipe(null);
		// A positive code means an existing user. The editable fields are copied onto the stored
		// record, and a blank password keeps the stored hash. For a new user the password is
		// always hashed with Utils.MD5.
		if (id > 0){
			mensagem = Mensagem.get("msgEditado");
			Usuario user = new UsuarioDAO().findById(this.getUsuario().getCod());
			user.setCpf(this.getUsuario().getCpf());
			user.setDocumentos(this.getUsuario().getDocumentos());
			user.setEmail(this.getUsuario().getEmail());
			user.setEquipe(this.getUsuario().getEquipe());
			user.setGrupoAcesso(this.getUsuario().getGrupoAcesso());
			user.setLogin(this.getUsuario().getLogin());
			user.setNome(this.getUsuario().getNome());
			user.setRamal(this.getUsuario().getRamal());
			if (!this.getUsuario().getSenha().trim().equals("")){
				user.setSenha(Utils.MD5(this.getUsuario().getSenha()));
			}
			user.setAtivo(this.getUsuario().isAtivo());
			new UsuarioDAO().update(user);
		} else {
			this.getUsuario().setSenha(Utils.MD5(this.getUsuario().getSenha()));
			mensagem = Mensagem.get("msgAdicionado");
			new UsuarioDAO().save(this.getUsuario());	
		}
		// After the session is closed, the saved user is reloaded, results are refreshed, and
		// verDados switches to view mode. carregaUsuario skips its work here because the code is
		// already set.
		HibernateUtil.getSession().close();
		this.usuario = new UsuarioDAO().findById(this.getUsuario().getCod(),true);
		busca(false,false);
		verDados();
	}
	public void buscaRapida(){
		// A quick search filters on the name only; the cod, login and ramal filters are ignored.
		busca(true, true);
	}
	
	
	public void busca(){
		busca(true, false);
		// Clearing acao hides the data sections, since getMostraDados and getMostraLinks both need
		// a non-empty action.
		this.acao = "";
	}
	
	@SuppressWarnings("unchecked")
	private void busca(boolean form, boolean buscaRapida) {
		int codEquipe = 0;
		try {
			// A missing or non-numeric team gives 0, which means no team filter; a bad page number
			// falls back to 1.
			codEquipe = Integer.parseInt(Utils.getRequest().getParameter("equipe"));
		} catch (Exception e) {
			codEquipe = 0;
		}
		try{
			this.setPagina(Integer.parseInt(Utils.getRequest().getParameter("pagina")));
		}catch (Exception e) {
			this.setPagina(1);
		}
		System.out.println("busca metodo");
		ArrayList<Object> crit = new ArrayList<Object>();
		if (codEquipe > 0){
			crit.add(Restrictions.eq("equipe.cod",codEquipe));
		}
		
		if (perm.equals("proj") || perm.equals("vend")){
			// The two Alias entries join the access group and its functionalities as "funcs", so
			// the restriction on funcs.id.funCod can be resolved.
			crit.add(Restrictions.eq("funcs.id.funCod",perm.equals("proj") ? Funcionalidade.CRIA_PROJ : Funcionalidade.CRIA_OPORT));
			crit.add(new Alias("grupoAcesso.grupoacessoFuncionalidades", "funcs"));
			crit.add(new Alias("grupoAcesso", "grupoAcesso"));
		}
		
		if (buscaRapida){
			try{
				// The empty catch covers a null name in the filter.
				if (!this.getFiltro().getNome().isEmpty())
					crit.add(Restrictions.ilike("nome", "%" + this.getFiltro().getNome() + "%"));
			}catch(Exception e){}
			
		} else {	
			if (this.getFiltro().getCod()>0){
				crit.add(Restrictions.eq("cod", this.getFiltro().getCod()));
			}
			if (!this.getFiltro().getNome().trim().isEmpty()){
				crit.add(Restrictions.ilike("nome", "%" + this.getFiltro().getNome() + "%"));
			}
			if (!this.getFiltro().getLogin().trim().isEmpty()){
				crit.add(Restrictions.ilike("login", "%" + this.getFiltro().getLogin() + "%"));
			}
			if (!this.getFiltro().getRamal().trim().isEmpty()){
				crit.add(Restrictions.ilike("ramal", "%" + this.getFiltro().getRamal() + "%"));
			}
		}
		// buscando turns on only for form calls with at least one criterion, and perm criteria
		// count too. It is never switched off here.
		if (form && crit.size()>0){
			buscando = true;
		}

		int total = 0;
		// The count query uses a copy so its rowCount projection does not reach the page query.
		ArrayList<Object> critCount = new ArrayList<Object>();
		for (Object cCrit: crit){
			critCount.add(cCrit);
		}
		critCount.add(Projections.rowCount());
		Object resTotal = new UsuarioDAO().find(critCount);
		total = ((List<Integer>) resTotal).get(0);
		// Example with a page size of 10 and 25 rows: totalPaginas is 3. A request for page 5
		// gives start 40, which is at least 25, so start becomes (24/10)*10 = 20 and pagina
		// becomes 3. With 0 rows, (−1/10) truncates to 0, so start is 0 and pagina is 1.
		this.totalPaginas = (int) Math.ceil((double) total / Utils.RESULTS_POR_PAGINA);
		int start = (pagina-1)*Utils.RESULTS_POR_PAGINA;
		if (start>=total)
			start = ((total - 1) / Utils.RESULTS_POR_PAGINA) * Utils.RESULTS_POR_PAGINA;
		this.pagina = (start / Utils.RESULTS_POR_PAGINA) + 1;
		
		// Ordering is added only after the count, so it affects just the page query.
		crit.add(Order.asc("nome"));
		
		results = Colecao.pesquisaUsuario(crit, start, Utils.RESULTS_POR_PAGINA, true);
		HibernateUtil.getSession().close();
	}

	
	public boolean getMostraDados(){
		return this.getAcao().equals("novo") || this.getMostraLinks();
	}
	public boolean getMostraLinks(){
		return (this.getAcao().equals("ver")  || this.getAcao().equals("editar")|| this.getAcao().equals("leads")|| this.getAcao().equals("oportunidades")|| this.getAcao().equals("relatorios"));
	}
	
	public String getDivBuscaDisplay(){
		return  (!getBuscando()) ? "block" : "none";
	}
	public String getDivFiltroDisplay(){
		return  (getBuscando()) ? "block" : "none";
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

	public boolean isMudarSenha() {
		return mudarSenha;
	}

	public void setMudarSenha(boolean mudarSenha) {
		this.mudarSenha = mudarSenha;
	}

	public String getConfirmacaoSenha() {
		return confirmacaoSenha;
	}

	public void setConfirmacaoSenha(String confirmacaoSenha) {
		this.confirmacaoSenha = confirmacaoSenha;
	}

	public boolean getBuscando() {
		return buscando;
	}

	public String getAcao() {
		if (this.acao==null)
			this.acao = "";
		return acao;
	}
	/**
	 * Counts only the rows on the current page, not the total number of matches.
	 */
	public int getTotalResults(){
		return getResults().size();
	}
	
	public List<Usuario> getResults() {
		// The first read runs an unfiltered busca, so the list appears without a form submit.
		if (results == null){
			busca(false, false);
		
		}
		return results;
	}

	public Usuario getFiltro() {
		return filtro;
	}
	
	public Usuario getUsuario() {
		return usuario;
	}
	public String getPerm() {
		return perm;
	}
	public void setPerm(String cPerm) {
		this.perm = cPerm;
	}
	public String getTemplate() {
		return template;
	}

	/**
	 * The message is returned once and then cleared, so a second read gives "".
	 */
	public String getMensagem(){
		String ret = this.mensagem;
		this.mensagem = "";
		return ret;
	}
	
	/**
	 * Each call delegates to Colecao again; the Null variants pass true.
	 */
	public TreeMap<String, Integer> getEquipes(){
		return Colecao.listaEquipe(false);
	}
	public TreeMap<String, Integer> getEquipesNull(){
		return Colecao.listaEquipe(true);
	}
	public TreeMap<String, Integer> getGruposAcesso(){
		return Colecao.listaGrupoAcesso(false);
	}
	public TreeMap<String, Integer> getGruposAcessoNull(){
		return Colecao.listaGrupoAcesso(true);
	}

	
}
