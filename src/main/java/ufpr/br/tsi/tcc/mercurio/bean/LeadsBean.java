/*
 * Backs the lead pages: it lists leads with filters and paging, shows one lead with its
 * information notes, attachments and activity history, and records new leads, notes, uploads and
 * activity steps. The constructor reads the "acao" request parameter and calls the matching
 * loader, and most loaders start with carregaLeads, which fills the lead field from the "lead"
 * parameter. Later calls reuse that lead, and the acao field tells the page which section to show.
 * Several methods close the shared Hibernate session, so any lazy association the page needs must
 * be touched before that close.
 */
package ufpr.br.tsi.tcc.mercurio.bean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.bundle.AtivItem;
import ufpr.br.tsi.tcc.mercurio.bundle.Colecao;
import ufpr.br.tsi.tcc.mercurio.bundle.Mensagem;
import ufpr.br.tsi.tcc.mercurio.bundle.Upload;
import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.Alias;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.AtividadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoAtividadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoInformacaoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Atividade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.AtividadeSequencia;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Documento;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAnexo;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAtividade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAtividadeId;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoInformacao;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Status;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class LeadsBean implements Serializable {

	/**
	 * Current page of the lead list. It stays null until busca runs, and getResults triggers that
	 * search on first read.
	 */
	private List<Documento> results;
	/**
	 * Holds only the earliest note after verDados, because that query is limited to one row, but
	 * every note of the lead after verInformacoes.
	 */
	private List<DocumentoInformacao> docInfos;
	private List<DocumentoAnexo> docAnexos;
	/**
	 * One display row per recorded activity of the lead, oldest first, rebuilt on each
	 * verAtividades call.
	 */
	private List<AtivItem> atividades;
	/**
	 * The activities that may follow the last one. It is null when the user may not continue the
	 * flow, when the last step is finished, or when no sequence exists.
	 */
	private List<Atividade> seqAtividades;
	/**
	 * Last activity of the lead, or null when the logged-in user may not act on it.
	 */
	private AtivItem ultAtividade;
        /**
         * Bound to the page form. validaAtividade fills its key, users and dates before saving it,
         * so the page only supplies extra fields such as the description.
         */
        private DocumentoAtividade proximaAtividade;
	private DocumentoInformacao informacao;
	private String info;
        private String mensagem = "";

	/**
	 * Search form values. The constructor gives it an empty client and wallet owner so the filter
	 * fields can be bound without null checks.
	 */
	private Documento filtro = new Documento();

	private Documento lead = new Documento();
	/**
	 * Selects which section the page shows. Each loader sets it, and getMostraLinks and
	 * getMostraDados test it.
	 */
	private String acao = "";
	/**
	 * Set only when a form search used at least one filter beyond the lead type. It switches which
	 * of the two search panels is visible.
	 */
	private boolean buscando = false;
	private boolean semVendedor = false;

	private int pagina = 1;
	private int totalPaginas = 0;
	
	private Upload upload = new Upload();
	
	/**
	 * Fills the nested filter and next-activity objects so form binding finds non-null paths. It
	 * then loads the section named by "acao". A message left in the session by a redirecting
	 * action is moved into mensagem and removed, so it shows exactly once.
	 */
	public LeadsBean(){
		System.out.println("constructor");
		getFiltro().setCliente(new Cliente());
		getFiltro().getCliente().setUsuarioCarteira(new Usuario());

                // Inicializa o objeto que cria uma atividade
                proximaAtividade = new DocumentoAtividade();
                proximaAtividade.setId(new DocumentoAtividadeId());
                proximaAtividade.setAtividade(new Atividade());

		acao = Utils.getRequest().getParameter("acao");
		if(acao == null){
			acao = "";
		}
                try{
                    String msg = (String) Utils.getSession().getAttribute("mensagem");
                    if(msg != null){
                        mensagem = msg;
                        Utils.getSession().setAttribute("mensagem", null);
                    }
                }catch(Exception e){}
		if(acao.equals("novo")){
			adicionarDados();
		}else if(acao.equals("ver")){
			verDados();
		}else if(acao.equals("anexos")){
			verAnexos();
		}else if(acao.equals("informacao")){
			verInformacoes();
		}
	}

	// Carrega o lead informado no parâmetro "lead", caso ainda não esteja carregado.
	private void carregaLeads(boolean db, boolean sessaoAberta){
		// Returns early when a lead with a positive code is already loaded, so repeated calls in
		// one request query the database once. Setting lead to null forces a reload.
		if(getLeads() != null && getLeads().getCod() > 0){
			return;
		}
		int leadId = 0;
		try {
			System.out.println("PARAMETRO=" + Utils.getRequest().getParameter("lead"));
			// A missing or non-numeric parameter makes parseInt throw, and the catch leaves the
			// current lead unchanged.
			leadId = Integer.parseInt(Utils.getRequest().getParameter("lead"));
			if(db) {
				// sessaoAberta is passed to the DAO. Callers that later close the session
				// themselves pass true.
				lead = new DocumentoDAO().findById(leadId, sessaoAberta);
				if(lead == null){
					lead = new Documento();
				}
			} else {
				// Without the database, the lead keeps only its code, which is enough for queries
				// that filter by it.
				lead = new Documento();
				getLeads().setCod(leadId);
			}
		} catch (Exception e) {
			leadId = 0;
		}
	}

	/**
	 * Getter form so the page and permission checks can load the lead just by reading a property.
	 * It always returns an empty string.
	 */
	public String getCarregaDados(){
		carregaLeads(true, true);
		return "";
	}

	/**
	 * Loads the lead, touches the associations shown on the detail page, fetches its first note
	 * and then closes the session.
	 */
	public void verDados(){
		carregaLeads(true, true);

		ArrayList<Object> crit = new ArrayList<Object>();
		crit.add(Restrictions.eq("documento.cod", getLeads().getCod()));
		crit.add(Order.asc("cod"));

// pre-carregando
getLeads().getCliente().getNomeCliente();
getLeads().getStatus().getNome();
if(getLeads().getCliente().getUsuarioCarteira()==null){
    getLeads().getCliente().setUsuarioCarteira(new Usuario());
}
getLeads().getCliente().getUsuarioCarteira().getNome();
getLeads().getCategoria().getNome();
getLeads().getOrigem().getNome();
// fim

		docInfos = Colecao.pesquisaDocumentoInformacao(crit, 0, 1, true);
                if(docInfos.size() > 0){
                    informacao = docInfos.get(0);
                }else{
                    informacao = new DocumentoInformacao();
                }
		// finaliza a sessão
		HibernateUtil.getSession().close();

		acao = "ver";
	}

	/**
	 * Starts a blank lead for the creation form. Because its code is not positive, salvar treats
	 * it as new.
	 */
	public void adicionarDados(){
		lead = new Documento();
		acao = "novo";
	}

	public void editarDados(){
		carregaLeads(true, true);
		acao = "editar";
	}

	/**
	 * A positive lead code means an edit. Otherwise the lead is inserted with its first note and
	 * its opening activity. The session is closed afterwards, and the list and detail views are
	 * reloaded.
	 */
	public void salvar(){
		int id = 0;

		// verifica se é uma edição
		try{
			// If the lead has no code, the exception is ignored and id stays 0, so the record is
			// treated as new.
			id = getLeads().getCod();
		}catch(Exception e){}
		if(id > 0){
			mensagem = Mensagem.get("msgEditado");
			// lead
			Documento tmpLead = new DocumentoDAO().findById(getLeads().getCod());
			tmpLead.setTitulo(getLeads().getTitulo());
			tmpLead.setOrigem(getLeads().getOrigem());
			tmpLead.setStatus(getLeads().getStatus());
			tmpLead.setCategoria(getLeads().getCategoria());
			tmpLead.setCampanha(null);
			new DocumentoDAO().update(tmpLead);
		}else{
			mensagem = Mensagem.get("msgAdicionado");
			// lead
			getLeads().getStatus().setCod(Status.LEAD_PEND);
			getLeads().setTipo('L');
			getLeads().setUsuario(Utils.getUsuario());
			getLeads().setCampanha(null);
			new DocumentoDAO().save(getLeads());
			// A single timestamp is shared by the first note and the opening activity, so both
			// record the same moment.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
		// informação
			if(!getInfo().trim().equals("")){
				DocumentoInformacao di = new DocumentoInformacao();
				di.setDocumento(new Documento());
				di.setDtCadastro(cal.getTime());
				di.setInformacao(getInfo());
				di.setUsuario(new Usuario());
				di.getDocumento().setCod(getLeads().getCod());
				di.getUsuario().setCod(Utils.getUsuario().getCod());
				new DocumentoInformacaoDAO().save(di);
			}
                // atividade
                        DocumentoAtividade leadAtiv = new DocumentoAtividade();
                        leadAtiv.setId(new DocumentoAtividadeId());
                        leadAtiv.getId().setDtInicial(cal.getTime());
                        leadAtiv.getId().setCod(getLeads().getCod());
                        leadAtiv.setDtFinal(null);
                        Usuario uOrigem = Utils.getUsuario();
                        leadAtiv.setUsuarioOrigem(uOrigem);
                        leadAtiv.setUsuarioDestino(uOrigem);
                        leadAtiv.setAtividade(new Atividade());
                        leadAtiv.setDescricao("");
                        leadAtiv.getAtividade().setCod(Atividade.AVAL_LEAD);
                        new DocumentoAtividadeDAO().save(leadAtiv);
		}
		
		HibernateUtil.getSession().close();
		// Reloads the lead from the database after the session close. busca(false, false)
		// refreshes the list without marking a form search.
		lead = new DocumentoDAO().findById(getLeads().getCod(), true);
		busca(false, false);
		verDados();
	}

	/**
	 * Newest attachments come first because of the descending code. Each stored path is reduced to
	 * its file name for display, so "a/b/c.pdf" becomes "c.pdf".
	 */
	public void verAnexos(){
		carregaLeads(true, false);
		ArrayList<Object> crit = new ArrayList<Object>();
		crit.add(Restrictions.eq("documento.cod", getLeads().getCod()));
		crit.add(Order.desc("cod"));
		docAnexos = Colecao.pesquisaDocumentoAnexo(crit, 0, 0, true);
		int i = 0;
		for(DocumentoAnexo cDoc : docAnexos){
			File f = new File(cDoc.getAnexo());
			cDoc.setAnexo(f.getName());
			docAnexos.set(i, cDoc);
			i++;
		}
		HibernateUtil.getSession().close();
		acao = "anexos";
	}

	/**
	 * The message is stored in the session because the redirect starts a new request. That
	 * request's constructor moves it back into mensagem. If "pdoc" is missing or invalid, only the
	 * failure message is set and there is no redirect.
	 */
	public void uparArquivo(){
		try{
			Integer cod = Integer.parseInt(Utils.getRequest().getParameter("pdoc"));
			mensagem = Mensagem.get(upload.uparArquivo() ? "msgArquivoEnviado" : "msgFalhaEnvio");
                        Utils.getSession().setAttribute("mensagem", mensagem);
			String pagina = "leads.jsf?acao=anexos&lead=%s#extra-content";
			// replaceFirst swaps the single "%s" for the lead code, so code 42 gives
			// "leads.jsf?acao=anexos&lead=42#extra-content".
			pagina = pagina.replaceFirst("%s", String.valueOf(cod));
			Utils.redireciona(pagina);
		}catch(Exception e){
			mensagem = Mensagem.get("msgFalhaEnvio");
		}
	}

        /**
         * Records the activity chosen by "atiCod" as the next step of the lead. It then closes the
         * current step, may change the lead status, and finally rebuilds the activity list.
         */
        public void validaAtividade() {
            carregaLeads(true, true);
            // Só vale uma das próximas atividades que o usuário logado pode executar (seqAtividades)
            verAtividades();
            Atividade ati = null;
            try {
                // If seqAtividades is null, iterating it throws, and the empty catch leaves ati
                // null. A missing or non-numeric atiCod does the same, so both cases end in the
                // invalid-activity message.
                int atiCod = Integer.parseInt(Utils.getRequest().getParameter("atiCod"));
                for (Atividade seq : getSeqAtividades()) {
                    if (seq.getCod() == atiCod) {
                        ati = new AtividadeDAO().findById(atiCod);
                    }
                }
            } catch (Exception e) {
            }
            if (ati != null) {
                // Nothing is recorded for a lead whose client is not active.
                if (getLeads().getCliente().getStatus().getCod() != Status.CLI_ATIV) {
                    mensagem = Mensagem.get("msgCliInativo");
                } else if (ati.getCod() == Atividade.EVOL_OPORT_LEAD) { // Transforma Lead em Oportunidade
                    // Turning a lead into an opportunity is handed to the opportunity page with
                    // the lead code. No activity is saved here.
                    Utils.redireciona("oportunidades.jsf?acao=novo&lead=" + getLeads().getCod());
                } else {
                    // Preparando o objeto DocumentoAtividade
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(System.currentTimeMillis());

                    // Localiza a atividade atual do documento
                    ArrayList<Object> crit = new ArrayList<>();
                    crit.add(Restrictions.eq("id.cod", getLeads().getCod()));
                    crit.add(Order.desc("id.dtInicial"));
                    // Only the most recent activity by start date is closed. Its dtFinal gets the
                    // same instant that becomes the new activity's start.
                    List<DocumentoAtividade> ativs = Colecao.pesquisaDocumentoAtividade(crit, 0, 1, false);
                    if (ativs.size() > 0) {
                        DocumentoAtividade cAtiv = ativs.get(0);
                        cAtiv.setDtFinal(cal.getTime());
                        new DocumentoAtividadeDAO().update(cAtiv);
                    }

                    getProximaAtividade().getId().setDtInicial(cal.getTime());
                    getProximaAtividade().getId().setCod(getLeads().getCod());

                    // Busca a sequência de atividades vinculadas atual
                    ArrayList<Object> asCrits = new ArrayList<>();
                    asCrits.add(Restrictions.eq("id.codOrigem", ati.getCod()));
                    List<AtividadeSequencia> aSeqs = Colecao.pesquisaAtividadeSequencia(asCrits, 0, 0, false);

                    // An activity with successors stays open so the flow can continue. One without
                    // successors is saved already finished, with start and end equal.
                    if (aSeqs.size() > 0) {
                        // como há mais atividades relacionadas, a data final está sem valor
                        getProximaAtividade().setDtFinal(null);
                    } else { // Caso contrário, a nova atividade já é finalizada
                        getProximaAtividade().setDtFinal(cal.getTime());
                    }
                    // Os responsáveis são o usuário logado
                    Usuario uOrigem = Utils.getUsuario();
                    getProximaAtividade().setUsuarioOrigem(uOrigem);
                    getProximaAtividade().setUsuarioDestino(uOrigem);

                    getProximaAtividade().setAtividade(ati);

                    // Novo status do lead conforme a atividade, 0 = sem alteração
                    int nStatus = 0;
                    // Only evolving or cancelling a lead changes its status. Any other activity
                    // leaves nStatus at 0.
                    switch (getProximaAtividade().getAtividade().getCod()) {
                        case Atividade.EVOL_LEAD:
                            nStatus = Status.LEAD_ELAB;
                            break;
                        case Atividade.CANC_LEAD:
                            nStatus = Status.LEAD_CANC;
                            break;
                    }

                    // Salva o objeto DocumentoAtividade
                    new DocumentoAtividadeDAO().save(getProximaAtividade());

                    if (nStatus > 0) {

                        // Carrega lead atualizado
                        lead = null;
                        carregaLeads(true, false);
                        // Salva o Status
                        getLeads().setStatus(new Status(nStatus));
                        new DocumentoDAO().save(getLeads());
                    }

                    // mensagem exibida ao usuário
                    mensagem = Mensagem.get("msgSalvo");
                }
            } else {
                mensagem = Mensagem.get("errAtividadeInvalida");
            }
            // Recomputes the list and the allowed next steps so the page shows the new state.
            verAtividades();
        }

        /**
         * Builds the activity history and decides whether the logged-in user may continue the
         * flow. If they may and the last step is open, it also loads the allowed next activities.
         */
        public void verAtividades() {
            carregaLeads(true, false);

            ArrayList<Object> crit = new ArrayList<Object>();
            crit.add(Restrictions.eq("id.cod", getLeads().getCod()));
            crit.add(Order.asc("id.dtInicial"));
            List<DocumentoAtividade> ativs = Colecao.pesquisaDocumentoAtividade(crit, 0, 0, true);
            // processando...
            atividades = new ArrayList<AtivItem>();
            seqAtividades = null;
            int i = 0;
            for (DocumentoAtividade ativ : ativs) {
                i++;
                // A resposta de cada atividade vem da atividade seguinte
                if (i < ativs.size()) {
                    DocumentoAtividade doa = ativs.get(i);
                    ativ.getAtividade().setResposta(doa.getAtividade().getResposta());
                } else {
                    ativ.getAtividade().setResposta("");
                }
                String descr = ativ.getDescricao();
                int codDestino = ativ.getUsuarioDestino().getCod();
                String nomeDestino = ativ.getUsuarioDestino().getNome();
                // Atualiza a descrição, caso ela seja em branco.
                if (descr.isEmpty()) {
                    descr = ativ.getAtividade().getDescricao();
                }
                // When origin and destination are the same user, the destination column shows the
                // responsible role from the activity type instead of a person.
                if (codDestino == ativ.getUsuarioOrigem().getCod()) {
                    nomeDestino = ativ.getAtividade().getResponsavel();
                }
                AtivItem cAtiv = new AtivItem(ativ.getAtividade().getCod(),
                        ativ.getAtividade().getNome(), descr,
                        ativ.getUsuarioOrigem().getCod(), ativ.getUsuarioOrigem().getNome(),
                        codDestino, nomeDestino, ativ.getId().getDtInicial(), ativ.getDtFinal(), ativ.getAtividade().getResposta());
                getAtividades().add(cAtiv);
            }
            // preparando para próxima atividade
            if (getAtividades().size() > 0) {
                ultAtividade = getAtividades().get(getAtividades().size() - 1); // Última atividade Realizada/Pendente

                // Verifica se o usuário logado pode dar andamento à última atividade
                if (ultAtividade.getCodDestino() == ultAtividade.getCodOrigem()) {
                    if (ultAtividade.getNomeDestino().toLowerCase().equals("supervisor de vendas")) {
                        if (!getPodeAvaliar()) {
                            ultAtividade = null;
                        }
                    } else if (ultAtividade.getNomeDestino().toLowerCase().equals("vendedor")) {
                        if (!getPodeEditar()) {
                            ultAtividade = null;
                        }
                    }
                } else if (ultAtividade.getCodDestino()!= Utils.getUsuario().getCod()) {
                    ultAtividade = null;
                }

                // Next activities are offered only for an open step. A finished last step leaves
                // seqAtividades null.
                if (ultAtividade != null && ultAtividade.getDtFinal() == null) {
                    // Procura as atividades vinculadas a atividade original
                    ArrayList<Object> asCrits = new ArrayList<>();
                    asCrits.add(Restrictions.eq("id.codOrigem", ultAtividade.getCod()));
                    List<AtividadeSequencia> aSeqs = Colecao.pesquisaAtividadeSequencia(asCrits, 0, 0, true);
                    if (aSeqs.size() > 0) {
                        seqAtividades = new ArrayList<Atividade>();
                        for (AtividadeSequencia aSeq : aSeqs) {
                            seqAtividades.add(aSeq.getDestino());
                        }
                    }
                }
            }
            acao = "atividades";
        }

	/**
	 * Loads every note of the lead in creation order. Unlike verDados, it has no limit.
	 */
	public void verInformacoes(){
		carregaLeads(true, false);

		ArrayList<Object> crit = new ArrayList<Object>();
		crit.add(Restrictions.eq("documento.cod", getLeads().getCod()));
		crit.add(Order.asc("cod"));
		docInfos = Colecao.pesquisaDocumentoInformacao(crit, 0, 0, true);
		acao = "informacoes";
	}

        /**
         * Saves the typed note on the lead given by the "lead" parameter with the current time. It
         * then clears the field and redirects to acao=informacao, which the constructor maps to
         * verInformacoes.
         */
        public void inserirInformacao() {
            Integer cod = Integer.parseInt(Utils.getRequest().getParameter("lead"));
            String pagina = "leads.jsf?acao=informacao&lead=%s#extra-content";
 pagina = pagina.replaceFirst("%s", String.valueOf(cod));

 Documento documento = new DocumentoDAO().findById(cod, true);

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            Date date = cal.getTime();

 DocumentoInformacao doc = new DocumentoInformacao(documento, Utils.getUsuario(), date, info);
 new DocumentoInformacaoDAO().save(doc);
            // limpa o campo
            info="";
            Utils.redireciona(pagina);
        }

        /**
         * Quick search filters by title only, on top of the permission rules.
         */
        public void buscaRapida() {
            busca(true, true);
        }

        /**
         * The full form search clears acao so the page shows the list instead of a lead section.
         */
        public void busca() {
            busca(true, false);
            acao = "";
        }

        /**
         * Builds the criteria list, counts the matches, clamps the requested page into range, and
         * loads that page in descending code order. form marks the search as user-driven, and
         * buscaRapida limits filtering to the title.
         */
        public void busca(boolean form, boolean buscaRapida) {

            try {
                setPagina(Integer.parseInt(Utils.getRequest().getParameter("pagina")));
            } catch (Exception e) {
                setPagina(1);
            }

            System.out.println("busca metodo. ACAO=" + acao);

            ArrayList<Object> crit = new ArrayList<Object>();
            crit.add(Restrictions.eq("tipo", 'L'));
            boolean cliAlias = false;
            // Users who may see every lead get no extra filter. Team viewers see leads in their
            // team's categories that have no wallet owner, plus leads whose owner is in their
            // team, using a left join so ownerless leads stay in. Other viewers see only their own
            // wallet.
            if (!Utils.getPermissoes().getVisTodosLeads()) {
                if (Utils.getPermissoes().getVisLeadsEqu()) {
                    crit.add(Restrictions.or(Restrictions.and(
                            Restrictions.in("categoria.cod", Utils.getCategoriasEquipe()),
                            Restrictions.isNull("cliente.usuarioCarteira.cod")),
                            Restrictions.eq("usuarioCarteira.equipe.cod", Utils.getUsuario().getEquipe().getCod())));
                    cliAlias = true;
                    crit.add(new Alias("cliente.usuarioCarteira", "usuarioCarteira", CriteriaSpecification.LEFT_JOIN));
                } else if (Utils.getPermissoes().getVisLeads()) {
                    crit.add(Restrictions.eq("cliente.usuarioCarteira.cod", Utils.getUsuario().getCod()));
                    cliAlias = true;
                } else {
                    // Without any view permission, the list is empty and paging values are left
                    // untouched.
                    results = new ArrayList<Documento>();
                    return;
                }
            }
            if (buscaRapida) {
                if (!getFiltro().getTitulo().isEmpty()) {
                    crit.add(Restrictions.ilike("titulo", "%" + getFiltro().getTitulo() + "%"));
                }
            } else {
                if (getFiltro().getCod() > 0) {
                    crit.add(Restrictions.eq("cod", getFiltro().getCod()));
                }

                if (!getFiltro().getTitulo().isEmpty()) {
                    crit.add(Restrictions.ilike("titulo", "%" + getFiltro().getTitulo() + "%"));
                }

                if (!getFiltro().getCliente().getNomeCliente().isEmpty()) {
                    cliAlias = true;
                    crit.add(Restrictions.ilike("cliente.empresa", "%" + getFiltro().getCliente().getNomeCliente() + "%"));
                }
                if (getSemVendedor()) {
                    cliAlias = true;
                    crit.add(Restrictions.isNull("cliente.usuarioCarteira.cod"));
                } else if (!getFiltro().getCliente().getUsuarioCarteira().getNome().isEmpty()) {
                    cliAlias = true;
                    crit.add(new Alias("cliente.usuarioCarteira", "usuarioCarteira"));
                    crit.add(Restrictions.ilike("usuarioCarteira.nome", "%" + getFiltro().getCliente().getUsuarioCarteira().getNome() + "%"));
                }
                if (getFiltro().getStatus().getCod() > 0) {
                    crit.add(new Alias("status", "status"));
                    crit.add(Restrictions.eq("status.cod", getFiltro().getStatus().getCod()));
                }
                if (getFiltro().getCategoria().getCod() > 0) {
                    crit.add(new Alias("categoria", "categoria"));
                    crit.add(Restrictions.eq("categoria.cod", getFiltro().getCategoria().getCod()));
                }
            }
            // The client alias is added once at the end, after any criterion that needs client
            // paths.
            if (cliAlias) {
                crit.add(new Alias("cliente", "cliente"));
            }
            // The first criterion is always the lead type, so more than one means the user
            // filtered something.
            if (form && crit.size() > 1) {
                buscando = true;
            }
            // preparando pesquisa por página
            int total = 0;
            // The count runs on a copy that gets the row-count projection but not the ordering
            // added later.
            ArrayList<Object> critCount = new ArrayList<Object>();
            for (Object cCrit : crit) {
                critCount.add(cCrit);
            }
            critCount.add(Projections.rowCount());
            Object resTotal = new DocumentoDAO().find(critCount);
            total = (Integer) ((List) resTotal).get(0);
            totalPaginas = (int) Math.ceil((double) total / Utils.RESULTS_POR_PAGINA);
            // The start offset is clamped to the last page when it is past the total. For example,
            // with 10 per page, 25 rows and page 5, the start 40 becomes 20 and the page becomes
            // 3, with totalPaginas 3. With 0 rows, integer division gives start 0 and page 1.
            int start = (pagina - 1) * Utils.RESULTS_POR_PAGINA;
            if (start >= total) {
                start = ((total - 1) / Utils.RESULTS_POR_PAGINA) * Utils.RESULTS_POR_PAGINA;
            }
            pagina = start / Utils.RESULTS_POR_PAGINA + 1;
            crit.add(Order.desc("cod"));
            results = Colecao.pesquisaDocumento(crit, start, Utils.RESULTS_POR_PAGINA, true);
            HibernateUtil.getSession().close();
        }

	/**
	 * Requires the edit permission, and the lead's client must have a wallet owner who is the
	 * logged-in user. A missing owner denies access.
	 */
	public boolean getPodeEditar(){
		getCarregaDados();
		boolean ret = false;
		if(Utils.getPermissoes().getEditLead()){
			ret = true;
			try{
				if(getLeads().getCliente().getUsuarioCarteira() == null){
					ret = false;
				}else{
					if(getLeads().getCliente().getUsuarioCarteira().getCod() != Utils.getUsuario().getCod()){
						ret = false;
					}
				}
			}catch(Exception e){}
		}
		return ret;
	}

        /**
         * Requires the evaluation permission. When the client has a wallet owner, that owner must
         * be on the logged-in user's team. A lead with owner code 0 passes.
         */
        public boolean getPodeAvaliar() {
            getCarregaDados();
            boolean ret = false;
            if (Utils.getPermissoes().getAvalLead()) {
                ret = true;
                try {
                    if (getLeads().getCliente().getUsuarioCarteira().getCod() > 0) {
                        if (getLeads().getCliente().getUsuarioCarteira().getEquipe().getCod() != Utils.getUsuario().getEquipe().getCod()) {
                            ret = false;
                        }
                    }
                } catch (Exception e) {
                }
            }
            return ret;
        }

	public int getTotalAtividades(){
		if(getAtividades() != null){
			return getAtividades().size();
		}
		return 0;
	}

	/**
	 * The search panel and the filter panel are never shown at the same time. The filter panel is
	 * shown after a form search that used filters.
	 */
	public String getDivBuscaDisplay(){
		return !getBuscando() ? "block" : "none";
	}

	public String getDivFiltroDisplay(){
		return getBuscando() ? "block" : "none";
	}

	/**
	 * The data block is shown for the creation form and for every section that also shows the
	 * lead's links.
	 */
	public boolean getMostraDados(){
		return getAcao().equals("novo") || getMostraLinks();
	}

	public boolean getMostraLinks(){
		return getAcao().equals("ver") || getAcao().equals("editar") || getAcao().equals("clientes") ||
				getAcao().equals("anexos") || getAcao().equals("atividades") ||
				getAcao().equals("informacoes");
	}

	public String getInfo(){
		return info;
	}

	public void setInfo(String info){
		this.info = info;
	}

	public boolean getBuscando(){
		return buscando;
	}

	public boolean getSemVendedor(){
		return semVendedor;
	}

	public void setSemVendedor(boolean valor){
		this.semVendedor = valor;
	}

	/**
	 * Replaces null with an empty string so the equals calls in the page checks cannot fail.
	 */
	public String getAcao(){
		if(acao == null){
			acao = "";
		}
		return acao;
	}

	public int getTotalResults(){
		return getResults().size();
	}

	/**
	 * Reading the list before any search runs a default search with no form flag.
	 */
	public List<Documento> getResults(){
		if(results == null){
			busca(false, false);
		}
		return results;
	}

	public Documento getFiltro(){
		return filtro;
	}

	public Documento getLeads(){
		return lead;
	}

	public int getPagina() {
		return pagina;
	}

	public void setPagina(int pagina) {
		this.pagina = pagina;
	}

	public int getTotalPaginas(){
		return totalPaginas;
	}

	public List<AtivItem> getAtividades() {
		return atividades;
	}

	public AtivItem getUltAtividade() {
		return ultAtividade;
	}

	public int getTotalSeqAtividades(){
		if(getSeqAtividades() != null){
			return getSeqAtividades().size();
		}
		return 0;
	}

	public List<Atividade> getSeqAtividades() {
		return seqAtividades;
	}

	public int getTotalInformacoes(){
		if(getInformacoes() != null){
			return getInformacoes().size();
		}
		return 0;
	}

	public List<DocumentoInformacao> getInformacoes(){
		return docInfos;
	}

	public DocumentoInformacao getInformacao(){
		return informacao;
	}

	public int getTotalAnexos(){
		if(getAnexos() != null){
			return getAnexos().size();
		}
		return 0;
	}

	public List<DocumentoAnexo> getAnexos(){
		return docAnexos;
	}
	
	public Upload getUpload(){
		return upload;
	}
	
	public void setUpload(Upload upload){
		this.upload = upload;
	}
        
        // recebe a próxima atividade informada na página
        public DocumentoAtividade getProximaAtividade(){
            return proximaAtividade;
        }
        
        public void setProximaAtividade(DocumentoAtividade proximaAtividade){
            this.proximaAtividade =  proximaAtividade;
        }
        /**
         * Reading the message clears it, so it is shown only once.
         */
        public String getMensagem(){
            String msg = mensagem;
            mensagem = "";
            return msg;
        }

	@SuppressWarnings("unchecked")
	public TreeMap<String, Integer> getOrigem(){
		return Colecao.listaOrigemDoc(false);
	}

	@SuppressWarnings("unchecked")
	public TreeMap<String, Integer> getOrigemNull(){
		return Colecao.listaOrigemDoc(true);
	}

	@SuppressWarnings("unchecked")
	public TreeMap<String, Integer> getCategoria(){
		return Colecao.listaCategoria(false);
	}

	@SuppressWarnings("unchecked")
	public TreeMap<String, Integer> getCategoriaNull(){
		return Colecao.listaCategoria(true);
	}

	@SuppressWarnings("unchecked")
	public TreeMap<String, Integer> getStatus(){
		return Colecao.listaStatus(false, 'L');
	}

	@SuppressWarnings("unchecked")
	public TreeMap<String, Integer> getStatusNull(){
		return Colecao.listaStatus(true, 'L');
	}

}
