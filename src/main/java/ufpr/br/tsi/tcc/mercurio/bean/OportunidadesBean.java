package ufpr.br.tsi.tcc.mercurio.bean;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.bundle.AtivItem;
import ufpr.br.tsi.tcc.mercurio.bundle.Colecao;
import ufpr.br.tsi.tcc.mercurio.bundle.Mensagem;
import ufpr.br.tsi.tcc.mercurio.bundle.Upload;
import ufpr.br.tsi.tcc.mercurio.bundle.UploadProjeto;
import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.Alias;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.AtividadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ClienteDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoAtividadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoInformacaoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Atividade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.AtividadeSequencia;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Campanha;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Documento;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAnexo;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAtividade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAtividadeId;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoInformacao;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Funcionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoacessoFuncionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Projeto;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Status;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class OportunidadesBean implements Serializable {

    private List<Documento> results;
    private List<DocumentoInformacao> docInfos;
    private List<DocumentoAnexo> docAnexos;
    private List<Projeto> projetos;
    private List<AtivItem> atividades;
    private List<Atividade> seqAtividades;
    private AtivItem ultAtividade;
    private DocumentoAtividade proximaAtividade;
    private String mensagem;
    private Documento filtro = new Documento();
    private Documento oportunidades = new Documento();
    private String acao;
    private boolean buscando = false;
    private Upload upload = new Upload();
    private UploadProjeto projeto = new UploadProjeto();
    private String informacao = new String();
    private int codLead = 0;
    private int pagina = 1;
    private int totalPaginas = 0;
    private int ativUser = 0;
    private String ativUserNome = "";
    private boolean vendaDireta = false;
    private boolean semVendedor = false;

    /**
     * Cria um objeto do tipo OportunidadesBean.
     */
    public OportunidadesBean() {
        this.proximaAtividade = new DocumentoAtividade();
        this.proximaAtividade.setId(new DocumentoAtividadeId());
        this.proximaAtividade.setAtividade(new Atividade());
        this.oportunidades.setCampanha(new Campanha());
        this.acao = "";
        this.buscando = false;
        System.out.println("constructor");
        this.acao = Utils.getRequest().getParameter("acao");
        if (this.acao == null) {
            this.acao = "";
        }
        try {
            String msg = (String) Utils.getSession().getAttribute("mensagem");
            if (msg != null) {
                this.mensagem = msg;
                Utils.getSession().setAttribute("mensagem", null);
            }
        } catch (Exception e) {
        }
        if (this.acao.equals("novo")) {
            try {
                this.codLead = Integer.valueOf(Utils.getRequest().getParameter("lead"));
            } catch (Exception ex) {
            }
            adicionarDados();
        } else if (this.acao.equals("novovd")) {
            adicionarVD();
        } else if (this.acao.equals("ver")) {
            verDados();
        } else if (this.acao.equals("atividades")) {
            verAtividades();
        } else if (this.acao.equals("anexos")) {
            verAnexos();
        } else if (this.acao.equals("projetos")) {
            verProjetos();
        } else if (this.acao.equals("informacao")) {
            verInformacoes();
        }
    }

    private void carregaOportunidades(boolean db, boolean sessaoAberta) {
        if (this.getOportunidades() != null && this.getOportunidades().getCod() > 0) {
            return;
        }
        int oportId = 0;

        try {
            oportId = Integer.parseInt(Utils.getRequest().getParameter("oportunidades"));
            if (db) {
                this.oportunidades = new DocumentoDAO().findById(oportId, sessaoAberta);
                if (this.oportunidades == null) {
                    this.oportunidades = new Documento();
                }
                if (this.oportunidades.getCampanha() == null) {
                    this.oportunidades.setCampanha(new Campanha());
                }
            } else {
                this.oportunidades = new Documento();
                this.getOportunidades().setCod(oportId);
            }
        } catch (Exception e) {
            oportId = 0;
        }

    }

    /**
     * Carrega o objeto da oportunidade se ainda não estiver carregado.
     *
     * @return Sem retorno.
     */
    public String getCarregaDados() {
        this.carregaOportunidades(true, false);
        return "";
    }

    /**
     * Carrega o display de visualização.
     */
    public void verDados() {
        if (!this.acao.equals("novo") && !this.acao.equals("novovd")) {
            this.oportunidades = null;
        }
        this.carregaOportunidades(true, true);
        this.acao = "ver";
    }

    /**
     * Carrega o displaya para adicionar um objeto.
     */
    public void adicionarDados() {
        if (!Utils.getPermissoes().getCriaOport()) {
            return;
        }
        this.oportunidades = new Documento();
        if (this.getCodLead() > 0) {
            Documento lead = new DocumentoDAO().findById(this.getCodLead());
            if (lead.getCliente().getCod() > 0) {
                lead.setLogradouroEntrega(lead.getCliente().getLogradouro());
                lead.setNumPredialEntrega(lead.getCliente().getNumPredial());
                lead.setCidadeEntrega(lead.getCliente().getCidade());
                lead.setEstadoEntrega(lead.getCliente().getEstado());
                if (lead.getCliente().getCep() == null) {
                    lead.getCliente().setCep("");
                }
                if (lead.getCliente().getCep().length() > 5) {
                    lead.getCliente().setCep(lead.getCliente().getCep().substring(0, 5) + "-" + lead.getCliente().getCep().substring(5));
                }
                lead.setCepEntrega(lead.getCliente().getCep());
            }
            this.oportunidades = lead;
            this.oportunidades.setCod(0);
            this.oportunidades.setCampanha(new Campanha());
        }
        this.acao = "novo";
    }

    /**
     * Carrega o displaya para adicionar um objeto.
     */
    public void adicionarVD() {
        if (!Utils.getPermissoes().getCriaVD()) {
            return;
        }
        this.oportunidades = new Documento();
        this.vendaDireta = true;
        this.acao = "novovd";
    }

    /**
     * Carrega o displaya para editar a oportunidade.
     */
    public void editarDados() {
        this.carregaOportunidades(true, true);
        this.acao = "editar";
    }

    /**
     * Salva a oportunidade no banco de dados.
     */
    public void salvar() {
        int id = 0;
        try {
            id = this.getOportunidades().getCod();
        } catch (Exception e) {
        }
        this.getOportunidades().setCepEntrega(Utils.soNumeros(this.getOportunidades().getCepEntrega()));
        if (this.getOportunidades().getCepEntrega().length() > 8) {
            this.getOportunidades().setCepEntrega(this.getOportunidades().getCepEntrega().substring(0, 8));
        }
        if (this.getOportunidades().getCampanha().getCod() < 1) {
            this.getOportunidades().setCampanha(null);
        }
        if (id > 0) {
            this.mensagem = Mensagem.get("msgEditado");
            Documento tmpOp = new DocumentoDAO().findById(this.getOportunidades().getCod());
            tmpOp.setTitulo(this.getOportunidades().getTitulo());
            tmpOp.setVlrEstimado(this.getOportunidades().getVlrEstimado());
            tmpOp.setOrigem(this.getOportunidades().getOrigem());
            tmpOp.setCategoria(this.getOportunidades().getCategoria());
            tmpOp.setDtFechamento(this.getOportunidades().getDtFechamento());
            tmpOp.setStatus(this.getOportunidades().getStatus());
            tmpOp.setCampanha(this.getOportunidades().getCampanha());
            tmpOp.setLogradouroEntrega(this.getOportunidades().getLogradouroEntrega());
            tmpOp.setNumPredialEntrega(this.getOportunidades().getNumPredialEntrega());
            tmpOp.setCidadeEntrega(this.getOportunidades().getCidadeEntrega());
            tmpOp.setEstadoEntrega(this.getOportunidades().getEstadoEntrega());
            tmpOp.setCepEntrega(this.getOportunidades().getCepEntrega());
            new DocumentoDAO().update(tmpOp);
        } else {

            if (this.getCodLead() > 0 && !this.getVendaDireta()) {
                this.getOportunidades().setDocumento(new Documento());
                this.getOportunidades().getDocumento().setCod(this.getCodLead());
            }

            this.getOportunidades().setTipo((this.getVendaDireta() && Utils.getPermissoes().getCriaVD()) ? 'V' : 'O');
            this.getOportunidades().setUsuario(new Usuario());
            this.getOportunidades().getUsuario().setCod(Utils.getUsuario().getCod());
            this.getOportunidades().setStatus(new Status((this.getVendaDireta() && Utils.getPermissoes().getCriaVD()) ? Status.VD_ANAL : Status.OPORT_PEND));
            this.mensagem = Mensagem.get("msgAdicionado");
            new DocumentoDAO().save(this.getOportunidades());
            HibernateUtil.getSession().close();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            if (!this.getInformacao().trim().equals("")) {
                DocumentoInformacao di = new DocumentoInformacao();
                di.setDocumento(new Documento());
                di.setDtCadastro(cal.getTime());
                di.setInformacao(this.getInformacao());
                di.setUsuario(new Usuario());
                di.getDocumento().setCod(this.getOportunidades().getCod());
                di.getUsuario().setCod(Utils.getUsuario().getCod());
                new DocumentoInformacaoDAO().save(di);
            }
            Cliente cli = new ClienteDAO().findById(this.getOportunidades().getCliente().getCod());
            if (cli.getUsuarioCarteira() == null) {
                cli.setUsuarioCarteira(new Usuario());
            }
            if (cli.getUsuarioCarteira().getCod() < 1) {
                cli.getUsuarioCarteira().setCod(Utils.getUsuario().getCod());
                new ClienteDAO().update(cli);
            }
            DocumentoAtividade oportAtiv = new DocumentoAtividade();
            oportAtiv.setId(new DocumentoAtividadeId());
            oportAtiv.getId().setDtInicial(cal.getTime());
            oportAtiv.getId().setCod(this.getOportunidades().getCod());
            oportAtiv.setDtFinal((this.getVendaDireta() && Utils.getPermissoes().getCriaVD()) ? cal.getTime() : null);
            Usuario uOrigem = Utils.getUsuario();
            oportAtiv.setUsuarioOrigem(uOrigem);
            oportAtiv.setUsuarioDestino(uOrigem);
            oportAtiv.setAtividade(new Atividade());
            oportAtiv.setDescricao("");
            oportAtiv.getAtividade().setCod((this.getVendaDireta() && Utils.getPermissoes().getCriaVD()) ? Atividade.VEND_CONC : Atividade.AVAL_OPORT);
            if (this.getCodLead() > 0) {
                Documento lead = new DocumentoDAO().findById(this.getCodLead());
                if (lead.getCod() > 0) {
                    ArrayList crit = new ArrayList<Object>();
                    crit.add(Restrictions.eq("id.cod", lead.getCod()));
                    crit.add(Order.desc("id.dtInicial"));
                    List<DocumentoAtividade> ativs = Colecao.pesquisaDocumentoAtividade(crit, 0, 1, false);
                    if (ativs.size() > 0) {
                        DocumentoAtividade ativ = ativs.get(0);
                        if (ativ.getAtividade().getCod() == Atividade.EVOL_LEAD) {
                            ativ.setDtFinal(cal.getTime());
                            new DocumentoAtividadeDAO().update(ativ);
                            DocumentoAtividade cAtiv = new DocumentoAtividade();
                            cAtiv.setId(new DocumentoAtividadeId());
                            cAtiv.getId().setDtInicial(cal.getTime());
                            cAtiv.getId().setCod(lead.getCod());
                            cAtiv.setDtFinal(cal.getTime());
                            cAtiv.setUsuarioOrigem(uOrigem);
                            cAtiv.setUsuarioDestino(uOrigem);
                            cAtiv.setAtividade(new Atividade());
                            cAtiv.getAtividade().setCod(Atividade.EVOL_OPORT_LEAD);
                            cAtiv.setDescricao("");
                            new DocumentoAtividadeDAO().save(cAtiv);
                            lead.setStatus(new Status(Status.LEAD_QUAL));
                            new DocumentoDAO().save(lead);
                            this.mensagem = Mensagem.get("msgSalvo");
                            oportAtiv.getAtividade().setCod(Atividade.EVOL_OPORT);
                        }
                    }
                }
            }
            new DocumentoAtividadeDAO().save(oportAtiv);
        }

        HibernateUtil.getSession().close();

        this.oportunidades = new DocumentoDAO().findById(this.getOportunidades().getCod(), true);

        this.busca(false, false);
        this.verDados();
    }

    /**
     * Carrega o display de visualização.
     */
    public void verProjetos() {
        this.carregaOportunidades(true, false);
        ArrayList crit = new ArrayList<Object>();
        crit.add(Restrictions.eq("documento.cod", this.getOportunidades().getCod()));
        crit.add(Order.desc("cod"));
        this.projetos = Colecao.pesquisaProjeto(crit, 0, 0, true);
        int i = 0;
        for (Projeto prj : this.projetos) {
            File f = new File(prj.getAnexo());
            prj.setAnexo(f.getName());
            this.projetos.set(i, prj);
            i++;
        }
        HibernateUtil.getSession().close();
        this.acao = "projetos";
    }

    /**
     * Sobe o arquivo.
     */
    public void uparProjeto() {
        try {
            this.carregaOportunidades(true, false);
            if (this.getPodeUparProjeto()) {
                Integer cod = Integer.parseInt(Utils.getRequest().getParameter("pdoc"));
                boolean resUp = this.projeto.uparArquivo();
                if (resUp) {

                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(System.currentTimeMillis());

                    ArrayList crit = new ArrayList<Object>();
                    crit.add(Restrictions.eq("id.cod", this.getOportunidades().getCod()));
                    crit.add(Order.desc("id.dtInicial"));
                    List<DocumentoAtividade> ativs = Colecao.pesquisaDocumentoAtividade(crit, 0, 1, false);
                    if (ativs.size() > 0) {
                        DocumentoAtividade ativ = ativs.get(0);
                        if (ativ.getAtividade().getCod() == Atividade.DESENV_PROJ) {
                            ativ.setDtFinal(cal.getTime());
                            ativ.setDescricao(this.projeto.getDescricaoArquivo());
                            new DocumentoAtividadeDAO().update(ativ);
                            DocumentoAtividade cAtiv = new DocumentoAtividade();
                            cAtiv.setId(new DocumentoAtividadeId());
                            cAtiv.getId().setDtInicial(cal.getTime());
                            cAtiv.getId().setCod(this.getOportunidades().getCod());
                            cAtiv.setDtFinal(null);
                            cAtiv.setUsuarioOrigem(Utils.getUsuario());
                            cAtiv.setUsuarioDestino(Utils.getUsuario());
                            cAtiv.setAtividade(new Atividade());
                            cAtiv.getAtividade().setCod(Atividade.CONTR_DESENV_PROJ);
                            cAtiv.setDescricao("");
                            new DocumentoAtividadeDAO().save(cAtiv);
                            this.mensagem = Mensagem.get("msgSalvo");
                        }
                    }
                }

                this.mensagem = Mensagem.get(resUp ? "msgArquivoEnviado" : "msgFalhaEnvio");
                Utils.getSession().setAttribute("mensagem", this.mensagem);
                String pagina = "oportunidades.jsf?acao=projetos&oportunidades=%s";
                pagina = pagina.replaceFirst("%s", String.valueOf(cod));
                Utils.redireciona(pagina);
            }
        } catch (Exception ex) {
            this.mensagem = Mensagem.get("msgFalhaEnvio");
        }
    }

    /**
     * Valida a atividade desta oportunidade.
     */
    public void validaAtividade() {
        Documento fDoc = this.getOportunidades();
        this.carregaOportunidades(true, false);
        Atividade ati = null;
        try {
            // Só vale uma das próximas atividades que o usuário logado pode executar, calculadas por
            // verAtividades ao criar o bean (acao=atividades)
            int atiCod = Integer.parseInt(Utils.getRequest().getParameter("atiCod"));
            for (Atividade seq : this.getSeqAtividades()) {
                if (seq.getCod() == atiCod) {
                    ati = new AtividadeDAO().findById(atiCod);
                }
            }
        } catch (Exception ex) {
        }

        if (ati != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());

            ArrayList crit = new ArrayList<Object>();
            crit.add(Restrictions.eq("id.cod", this.getOportunidades().getCod()));
            crit.add(Order.desc("id.dtInicial"));
            List<DocumentoAtividade> ativs = Colecao.pesquisaDocumentoAtividade(crit, 0, 1, false);
            if (ativs.size() > 0) {
                Usuario uOrigem = Utils.getUsuario();
                Usuario uDestino = Utils.getUsuario();
                DocumentoAtividade cAtiv = ativs.get(0);

                if (!(cAtiv.getAtividade().getCod() == Atividade.AVAL_REQ_PROJ || cAtiv.getAtividade().getCod() == Atividade.CONTR_DESENV_PROJ) || ati.getCod() != Atividade.DESENV_PROJ) {

                    /*
                     Se for para pegar a oportunidade de um cliente sem vendedor, então valida se quem está pegando
                     * atende as categorias definidas para esta oportunidade.
                     */
                    if (ati.getCod() == Atividade.EVOL_OPORT && (this.getOportunidades().getCliente().getUsuarioCarteira() == null || this.getOportunidades().getCliente().getUsuarioCarteira().getCod() < 1)) {
                        boolean cartOk = false;
                        Usuario cart = new UsuarioDAO().findById(this.getAtivUser(), true);
                        if (cart == null) {
                            cart = new Usuario();
                        }
                        if (cart.getCod() > 0 && Utils.inArray(this.getOportunidades().getCategoria().getCod(), Utils.getCategoriasEquipe(cart.getEquipe().getCod()))) {
                            Iterator gafs = cart.getGrupoAcesso().getGrupoacessoFuncionalidades().iterator();
                            while (gafs.hasNext()) {
                                GrupoacessoFuncionalidade gaf = (GrupoacessoFuncionalidade) gafs.next();
                                if (gaf.getId().getFunCod() == Funcionalidade.CRIA_OPORT) {
                                    cartOk = true;
                                    //Coloca este vendedor como dono da carteira do cliente.
                                    Cliente cli = new ClienteDAO().findById(this.getOportunidades().getCliente().getCod());
                                    cli.setUsuarioCarteira(new Usuario());
                                    cli.getUsuarioCarteira().setCod(cart.getCod());
                                    new ClienteDAO().update(cli);
                                    uDestino = cart;
                                }
                            }
                        }
                        if (!cartOk) {
                            this.mensagem = Mensagem.get("msgSelecioneVendedorValido");
                            this.verAtividades();
                            return;
                        }
                    }

                } else {
                    boolean projOk = false;
                    Usuario proj = new UsuarioDAO().findById(this.getAtivUser(), true);
                    if (proj == null) {
                        proj = new Usuario();
                    }
                    if (proj.getCod() > 0 && Utils.inArray(this.getOportunidades().getCategoria().getCod(), Utils.getCategoriasEquipe(proj.getEquipe().getCod()))) {
                        Iterator gafs = proj.getGrupoAcesso().getGrupoacessoFuncionalidades().iterator();
                        while (gafs.hasNext()) {
                            GrupoacessoFuncionalidade gaf = (GrupoacessoFuncionalidade) gafs.next();
                            if (gaf.getId().getFunCod() == Funcionalidade.CRIA_PROJ) {
                                projOk = true;
                                uDestino = proj;
                            }
                        }
                    }
                    if (!projOk) {
                        this.mensagem = Mensagem.get("msgSelecioneProjetistaValido");
                        this.verAtividades();
                        return;
                    }
                }

                cAtiv.setDtFinal(cal.getTime());
                new DocumentoAtividadeDAO().update(cAtiv);
                this.getProximaAtividade().getId().setDtInicial(cal.getTime());
                this.getProximaAtividade().getId().setCod(this.getOportunidades().getCod());
                ArrayList asCrits = new ArrayList<Object>();
                asCrits.add(Restrictions.eq("id.codOrigem", ati.getCod()));
                List<AtividadeSequencia> aSeqs = Colecao.pesquisaAtividadeSequencia(asCrits, 0, 0, false);
                if (aSeqs.size() > 0) {
                    this.getProximaAtividade().setDtFinal(null);
                } else {
                    this.getProximaAtividade().setDtFinal(cal.getTime());
                }
                this.getProximaAtividade().setUsuarioOrigem(uOrigem);
                this.getProximaAtividade().setUsuarioDestino(uDestino);
                this.getProximaAtividade().setAtividade(ati);
                new DocumentoAtividadeDAO().save(this.getProximaAtividade());
                if ((this.getProximaAtividade().getAtividade().getCod() == Atividade.NEGOC_CONC_G ||
                        this.getProximaAtividade().getAtividade().getCod() == Atividade.NEGOC_CONC_P) &&
                        !this.getInformacao().trim().equals("")) {
                    DocumentoInformacao di = new DocumentoInformacao();
                    di.setDocumento(new Documento());
                    di.setDtCadastro(cal.getTime());
                    di.setInformacao(this.getInformacao());
                    di.setUsuario(new Usuario());
                    di.getDocumento().setCod(this.getOportunidades().getCod());
                    di.getUsuario().setCod(Utils.getUsuario().getCod());
                    new DocumentoInformacaoDAO().save(di);

                    /*
                     Na atividade 22, atualiza o documento com o valor fechado e o endereço de entrega.
                     */
                    if (this.getProximaAtividade().getAtividade().getCod() == Atividade.NEGOC_CONC_G) {
                        Documento tmpOp = new DocumentoDAO().findById(this.getOportunidades().getCod());
                        ArrayList pCrits = new ArrayList<Object>();
                        pCrits.add(Restrictions.eq("documento.cod", this.getOportunidades().getCod()));
                        pCrits.add(Order.desc("cod"));
                        List<Projeto> projs = Colecao.pesquisaProjeto(pCrits, 0, 1, false);
                        if (projs.size() > 0) {
                            double perc = (100 - fDoc.getPercDesconto().doubleValue()) / 100;
                            tmpOp.setVlrFechado(BigDecimal.valueOf(projs.get(0).getVlrOrcado().doubleValue() * perc));
                        }
                        tmpOp.setLogradouroEntrega(fDoc.getLogradouroEntrega());
                        tmpOp.setNumPredialEntrega(fDoc.getNumPredialEntrega());
                        tmpOp.setCidadeEntrega(fDoc.getCidadeEntrega());
                        tmpOp.setEstadoEntrega(fDoc.getEstadoEntrega());
                        tmpOp.setCepEntrega(Utils.soNumeros(fDoc.getCepEntrega()));
                        new DocumentoDAO().update(tmpOp);
                        HibernateUtil.getSession().close();
                    }
                }
                int nStatus = 0;
                switch (this.getProximaAtividade().getAtividade().getCod()) {
                    case Atividade.EVOL_OPORT:
                        nStatus = Status.OPORT_ELAB;
                        break;
                    case Atividade.AVAL_REQ_PROJ:
                        nStatus = Status.OPORT_PROJ;
                        break;
                    case Atividade.NEGOC_PROJ:
                        nStatus = Status.OPORT_NEGO;
                        break;
                    case Atividade.CANC_OPORT:
                        nStatus = Status.OPORT_CANC;
                        break;
                    case Atividade.NEGOC_CONC_G:
                        nStatus = Status.OPORT_FGAN;
                        break;
                    case Atividade.NEGOC_CONC_P:
                        nStatus = Status.OPORT_FPER;
                        break;
                }
                new DocumentoAtividadeDAO().save(this.getProximaAtividade());
                if (nStatus > 0) {
                    this.oportunidades = null;
                    this.carregaOportunidades(true, false);
                    this.getOportunidades().setStatus(new Status(nStatus));
                    if (this.getOportunidades().getCampanha().getCod() < 1) {
                        this.getOportunidades().setCampanha(null);
                    }
                    new DocumentoDAO().save(this.getOportunidades());
                }
                this.mensagem = Mensagem.get("msgSalvo");
            }

        } else {
            this.mensagem = Mensagem.get("errAtividadeInvalida");
        }

        this.getProximaAtividade().setDescricao("");
        this.oportunidades = null;

        this.busca(false, false);
        this.verAtividades();
    }

    /**
     * Carrega o display de visualização.
     */
    public void verAtividades() {
        this.carregaOportunidades(true, false);
        ArrayList crit = new ArrayList<Object>();
        crit.add(Restrictions.eq("id.cod", this.getOportunidades().getCod()));
        crit.add(Order.asc("id.dtInicial"));
        List<DocumentoAtividade> ativs = Colecao.pesquisaDocumentoAtividade(crit, 0, 0, true);
        this.atividades = new ArrayList<AtivItem>();
        this.seqAtividades = null;

        int i = 0;
        for (DocumentoAtividade ativ : ativs) {

            i++;
            if (i < ativs.size()) {
                DocumentoAtividade doa = ativs.get(i);
                ativ.getAtividade().setResposta(doa.getAtividade().getResposta());
            } else {
                ativ.getAtividade().setResposta("");
            }

            String descr = ativ.getDescricao();
            int codDestino = ativ.getUsuarioDestino().getCod();
            String nomeDestino = ativ.getUsuarioDestino().getNome();

            if (descr.isEmpty()) {
                descr = ativ.getAtividade().getDescricao();
            }

            if (codDestino == ativ.getUsuarioOrigem().getCod()) {
                nomeDestino = ativ.getAtividade().getResponsavel();
            }
            System.out.println(ativ.getDtFinal());
            AtivItem cAtiv = new AtivItem(ativ.getAtividade().getCod(), ativ.getAtividade().getNome(), descr,
                    ativ.getUsuarioOrigem().getCod(), ativ.getUsuarioOrigem().getNome(), codDestino, nomeDestino, ativ.getId().getDtInicial(), ativ.getDtFinal(),
                    ativ.getAtividade().getResposta());
            this.getAtividades().add(cAtiv);
        }

        if (this.getAtividades().size() > 0) {
            this.ultAtividade = this.getAtividades().get(this.getAtividades().size() - 1);
            if (this.ultAtividade.getCodDestino() == this.ultAtividade.getCodOrigem()) {
                if (this.ultAtividade.getNomeDestino().toLowerCase().equals("supervisor de projetos")) {
                    if (!Utils.getPermissoes().getAssocProj()) {
                        this.ultAtividade = null;
                    } else {
                        Usuario uProj = Utils.getUltProjetista(this.getOportunidades().getCod());
                        if (uProj.getCod() > 0) {
                            if (uProj.getEquipe().getCod() != Utils.getUsuario().getEquipe().getCod()) {
                                this.ultAtividade = null;
                            }
                        }
                    }
                } else if (this.ultAtividade.getNomeDestino().toLowerCase().equals("supervisor de vendas")) {
                    if (!this.getPodeAvaliar()) {
                        this.ultAtividade = null;
                    }
                } else if (this.ultAtividade.getNomeDestino().toLowerCase().equals("vendedor")) {
                    if (!this.getPodeEditar()) {
                        this.ultAtividade = null;
                    }
                }
            } else {
                if (this.ultAtividade.getCodDestino() != Utils.getUsuario().getCod()) {
                    this.ultAtividade = null;
                }
            }

            if (this.ultAtividade != null) {
                if (this.ultAtividade.getCod() == Atividade.AVAL_REQ_PROJ || this.ultAtividade.getCod() == Atividade.CONTR_DESENV_PROJ) {
                    Usuario proj = Utils.getUltProjetista(this.getOportunidades().getCod());
                    this.setAtivUser(proj.getCod());
                    this.setAtivUserNome(proj.getNome());
                }
                if (this.ultAtividade.getDtFinal() == null) {
                    ArrayList asCrits = new ArrayList<Object>();
                    System.out.println("ultativ=" + this.ultAtividade.getCod());
                    asCrits.add(Restrictions.eq("id.codOrigem", this.ultAtividade.getCod()));
                    List<AtividadeSequencia> aSeqs = Colecao.pesquisaAtividadeSequencia(asCrits, 0, 0, true);
                    if (aSeqs.size() > 0) {
                        this.seqAtividades = new ArrayList<Atividade>();
                        for (AtividadeSequencia aSeq : aSeqs) {
                            this.seqAtividades.add(aSeq.getDestino());
                        }
                        if (this.ultAtividade.getCod() == Atividade.NEGOC_PROJ) {
                            ArrayList pCrits = new ArrayList<Object>();
                            pCrits.add(Restrictions.eq("documento.cod", this.getOportunidades().getCod()));
                            pCrits.add(Order.desc("cod"));
                            List<Projeto> projs = Colecao.pesquisaProjeto(pCrits, 0, 1, false);
                            if (projs.size() > 0) {
                                this.ultAtividade.setResposta("R$ " + projs.get(0).getVlrOrcado());
                            }
                        }
                    }
                }
            }
        }

        this.acao = "atividades";
    }

    /**
     * Carrega as informações desta oportunidade.
     */
    public void verInformacoes() {
        this.carregaOportunidades(true, false);
        ArrayList crit = new ArrayList<Object>();
        crit.add(Restrictions.eq("documento.cod", this.getOportunidades().getCod()));
        crit.add(Order.asc("cod"));
        this.docInfos = Colecao.pesquisaDocumentoInformacao(crit, 0, 0, true);
        HibernateUtil.getSession().close();
        this.acao = "informacoes";
    }

    /**
     * Adiciona uma informação.
     */
    public void inserirInformacao() {
        Integer cod = Integer.parseInt(Utils.getRequest().getParameter("oportunidades"));
        String pagina = "oportunidades.jsf?acao=informacao&oportunidades=%s";
        pagina = pagina.replaceFirst("%s", String.valueOf(cod));

        Documento documento = new DocumentoDAO().findById(cod, true);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        Date date = cal.getTime();

        DocumentoInformacao doc = new DocumentoInformacao(documento, Utils.getUsuario(), date, this.informacao);

        new DocumentoInformacaoDAO().save(doc);

        this.informacao = "";
        Utils.redireciona(pagina);
    }

    /**
     * Página de anexos.
     */
    public void verAnexos() {
        this.carregaOportunidades(true, false);
        ArrayList crit = new ArrayList<Object>();
        crit.add(Restrictions.eq("documento.cod", this.getOportunidades().getCod()));
        crit.add(Order.desc("cod"));
        docAnexos = Colecao.pesquisaDocumentoAnexo(crit, 0, 0, true);
        int i = 0;
        for (DocumentoAnexo cDoc : docAnexos) {
            File f = new File(cDoc.getAnexo());
            cDoc.setAnexo(f.getName());
            docAnexos.set(i, cDoc);
            i++;
        }
        HibernateUtil.getSession().close();
        this.acao = "anexos";
    }

    /**
     * Usa a busca rápida para filtrar os resultados.
     */
    public void buscaRapida() {
        this.busca(true, true);
    }

    /**
     * Filtra a lista de oportunidades com as informações passadas durante o envio da
     * busca.
     */
    public void busca() {
        this.busca(true, false);
        this.acao = "";
    }

    /**
     * Filtra a lista de oportunidades com as informações passadas durante o envio da
     * busca.
     *
     * @param form Se a requisição veio do formulário ou não.
     * @param buscaRapida Se a busca será rápida ou normal.
     */
    public void busca(boolean form, boolean buscaRapida) {
        boolean cliAlias = false;
        try {
            this.setPagina(Integer.parseInt(Utils.getRequest().getParameter("pagina")));
        } catch (Exception e) {
            this.setPagina(1);
        }
        System.out.println("busca metodo. ACAO=" + this.acao);
        ArrayList crit = new ArrayList<Object>();

        if (Utils.getPermissoes().getAvalOport() || (Utils.getPermissoes().getCriaOport() && Utils.getPermissoes().getCriaVD())) {
            crit.add(Restrictions.in("tipo", new String[]{"O", "V"}));
        } else if (Utils.getPermissoes().getCriaVD()) {
            crit.add(Restrictions.eq("tipo", 'V'));
        } else {
            crit.add(Restrictions.eq("tipo", 'O'));
        }

        /*
         Verifica quais oportunidades o usuário tem acesso.
         */
        if (!Utils.getPermissoes().getVisTodasOport()) {

            if (Utils.getPermissoes().getVisOportEqu()) {

                if (Utils.getPermissoes().getAssocProj()) {
                    crit.add(Restrictions.or(
                            Restrictions.and(
                                    Restrictions.eq("projetista.equipe.cod", Utils.getUsuario().getEquipe().getCod()),
                                    Restrictions.eq("documentoAtividade.atividade.cod", Atividade.DESENV_PROJ)
                            ),
                            Restrictions.and(
                                    Restrictions.in("categoria.cod", Utils.getCategoriasEquipe()),
                                    Restrictions.eq("documentoAtividade.atividade.cod", Atividade.AVAL_REQ_PROJ)
                            )
                    ));
                    crit.add(new Alias("documentoAtividades", "documentoAtividade"));
                    crit.add(new Alias("documentoAtividade.usuarioDestino", "projetista", CriteriaSpecification.LEFT_JOIN));
                } else if (Utils.getPermissoes().getAvalOport()) {
                    crit.add(Restrictions.or(
                            Restrictions.and(
                                    Restrictions.eq("tipo", "V"),
                                    Restrictions.eq("usuario.equipe.cod", Utils.getUsuario().getEquipe().getCod())
                            ),
                            Restrictions.and(
                                    Restrictions.eq("tipo", "O"),
                                    Restrictions.or(
                                            Restrictions.and(
                                                    Restrictions.in("categoria.cod", Utils.getCategoriasEquipe()),
                                                    Restrictions.isNull("cliente.usuarioCarteira.cod")
                                            ),
                                            Restrictions.eq("usuarioCarteira.equipe.cod", Utils.getUsuario().getEquipe().getCod())
                                    )
                            )
                    ));
                    cliAlias = true;
                    crit.add(new Alias("usuario", "usuario"));
                    crit.add(new Alias("cliente.usuarioCarteira", "usuarioCarteira", CriteriaSpecification.LEFT_JOIN));
                }
            } else if (Utils.getPermissoes().getVisOport()) {

                if (Utils.getPermissoes().getCriaProj()) {
                    crit.add(Restrictions.or(
                            Restrictions.and(
                                    Restrictions.eq("projetista.cod", Utils.getUsuario().getCod()),
                                    Restrictions.eq("documentoAtividade.atividade.cod", Atividade.DESENV_PROJ)
                            ),
                            Restrictions.eq("usuarioCarteira.cod", Utils.getUsuario().getCod())
                    ));
                    cliAlias = true;
                    crit.add(new Alias("cliente.usuarioCarteira", "usuarioCarteira", CriteriaSpecification.LEFT_JOIN));
                    crit.add(new Alias("documentoAtividades", "documentoAtividade", CriteriaSpecification.LEFT_JOIN));
                    crit.add(new Alias("documentoAtividade.usuarioDestino", "projetista", CriteriaSpecification.LEFT_JOIN));
                } else if (Utils.getPermissoes().getCriaOport() && Utils.getPermissoes().getCriaVD()) {
                    crit.add(Restrictions.or(
                            Restrictions.eq("usuario.cod", Utils.getUsuario().getCod()),
                            Restrictions.eq("cliente.usuarioCarteira.cod", Utils.getUsuario().getCod())
                    ));
                    cliAlias = true;
                } else if (Utils.getPermissoes().getCriaVD()) {
                    crit.add(Restrictions.eq("usuario.cod", Utils.getUsuario().getCod()));
                } else {
                    crit.add(Restrictions.eq("cliente.usuarioCarteira.cod", Utils.getUsuario().getCod()));
                    cliAlias = true;
                }

            } else {
                //Se não tiver permissão de ver as oportunidades, retorna sem carregar nada.
                this.results = new ArrayList<Documento>();
                return;
            }
        }

        if (buscaRapida) {
            try {
                if (!this.getFiltro().getTitulo().isEmpty()) {
                    crit.add(Restrictions.ilike("titulo", "%" + this.getFiltro().getTitulo() + "%"));
                }
            } catch (Exception e) {
            }
        } else {
            if (this.getFiltro().getCod() > 0) {
                crit.add(Restrictions.eq("cod", this.getFiltro().getCod()));
            }
            if (!this.getFiltro().getTitulo().isEmpty()) {
                crit.add(Restrictions.ilike("titulo", "%" + this.getFiltro().getTitulo() + "%"));
            }
            if (!this.getFiltro().getCliente().getNomeCliente().isEmpty()) {
                cliAlias = true;
                crit.add(Restrictions.ilike("cliente.empresa", "%" + this.getFiltro().getCliente().getNomeCliente() + "%"));
            }

            if (this.getSemVendedor()) {
                cliAlias = true;
                crit.add(Restrictions.isNull("cliente.usuarioCarteira.cod"));
            } else if (!this.getFiltro().getCliente().getUsuarioCarteira().getNome().isEmpty()) {
                cliAlias = true;
                crit.add(new Alias("cliente.usuarioCarteira", "usuarioCarteira"));
                crit.add(Restrictions.ilike("usuarioCarteira.nome", "%" + this.getFiltro().getCliente().getUsuarioCarteira().getNome() + "%"));
            }
            if (this.getFiltro().getStatus().getCod() > 0) {
                crit.add(new Alias("status", "status"));
                crit.add(Restrictions.eq("status.cod", this.getFiltro().getStatus().getCod()));
            }
            if (this.getFiltro().getCategoria().getCod() > 0) {
                crit.add(new Alias("categoria", "categoria"));
                crit.add(Restrictions.eq("categoria.cod", this.getFiltro().getCategoria().getCod()));
            }
        }

        if (cliAlias) {
            crit.add(new Alias("cliente", "cliente"));
        }

        if (form && crit.size() > 1) {
            this.buscando = true;
        }
        
        
        int total = 0;
        ArrayList critCount = new ArrayList<Object>();
        for(Object cCrit : crit){
            critCount.add(cCrit);
        }
        critCount.add(Projections.countDistinct("cod"));
        Object resTotal = new DocumentoDAO().find(critCount);
        total = (Integer) ((List)resTotal).get(0);
        this.totalPaginas = (int) Math.ceil((double) total / Utils.RESULTS_POR_PAGINA);
        int start = (this.pagina - 1) * Utils.RESULTS_POR_PAGINA;
        if (start >= total) {
            start = ((total - 1) / Utils.RESULTS_POR_PAGINA) * Utils.RESULTS_POR_PAGINA;
        }
        this.pagina = (start / Utils.RESULTS_POR_PAGINA) + 1;

        crit.add(Order.desc("cod"));
        this.results = Colecao.pesquisaDocumento(crit, start, Utils.RESULTS_POR_PAGINA, true);
        HibernateUtil.getSession().close();
    }

    /**
     * Sobe o arquivo.
     */
    public void uparArquivo() {
        try {
            Integer cod = Integer.parseInt(Utils.getRequest().getParameter("pdoc"));
            this.mensagem = Mensagem.get(this.upload.uparArquivo() ? "msgArquivoEnviado" : "msgFalhaEnvio");
            Utils.getSession().setAttribute("mensagem", this.mensagem);
            String pagina = "oportunidades.jsf?acao=anexos&oportunidades=%s";
            pagina = pagina.replaceFirst("%s", String.valueOf(cod));
            Utils.redireciona(pagina);
        } catch (Exception ex) {
            this.mensagem = Mensagem.get("msgFalhaEnvio");
        }

    }

    /**
     * Se o usuário pode editar esta oportunidade. Edição é permitida quando o usuário tem
     * permissão para isso e é o dono da carteira do cliente (oportunidade) ou o criador
     * do documento (venda direta).
     * @return True se o usuário pode editar.
     */
    public boolean getPodeEditar() {
        this.getCarregaDados();

        boolean ret = false;
        if (Utils.getPermissoes().getEditOport()) {
            ret = true;
            try {
                if((this.getOportunidades().getTipo() == 'O' && this.getOportunidades().getCliente().getUsuarioCarteira().getCod() != Utils.getUsuario().getCod()) || 
                        (this.getOportunidades().getTipo() == 'V' && this.getOportunidades().getUsuario().getCod() != Utils.getUsuario().getCod())){
                    ret = false;
                }
            } catch (Exception e) {
                // cliente sem dono da carteira: ninguém pode editar
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Se o usuário pode avaliar a oportunidade. Avaliação é permitida quando o usuário tem
     * permissão para isso e é da equipe do dono da carteira do cliente.
     * @return True se o usuário pode avaliar.
     */
    public boolean getPodeAvaliar() {
        this.getCarregaDados();

        boolean ret = false;
        if (Utils.getPermissoes().getAvalOport()) {
            ret = true;
            try {
                if (this.getOportunidades().getCliente().getUsuarioCarteira().getEquipe().getCod() != Utils.getUsuario().getEquipe().getCod()) {
                    ret = false;
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Se o usuário pode criar/editar projetos.
     * @return True se o usuário pode criar/editar projetos.
     */
    public boolean getPodeProjetos() {
        this.getCarregaDados();

        boolean ret = false;
        if (Utils.getPermissoes().getAssocProj() || Utils.getPermissoes().getCriaProj()) {
            try {
                Usuario uProj = Utils.getUltProjetista(this.getOportunidades().getCod());
                if (Utils.getPermissoes().getAssocProj()) {
                    ret = true;
                    if (uProj.getCod() > 0) {
                        if (uProj.getEquipe().getCod() != Utils.getUsuario().getEquipe().getCod()) {
                            ret = false;
                        }
                    }
                } else {
                    if (uProj.getCod() == Utils.getUsuario().getCod()) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Se o usuário pode subir o arquivo do projeto.
     * @return True se o usuário pode subir o arquivo do projeto.
     */
    public boolean getPodeUparProjeto() {
        this.getCarregaDados();

        boolean ret = false;
        if (Utils.getPermissoes().getCriaProj()) {
            try {
                if (Utils.getUltProjetista(this.getOportunidades().getCod()).getCod() == Utils.getUsuario().getCod()) {
                    ret = true;
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Retorna o valor de display da div de busca.
     *
     * @return O valor de display da div de busca.
     */
    public String getDivBuscaDisplay() {
        return !this.getBuscando() ? "block" : "none";
    }

    /**
     * Retorna o valor de display da div de filtro.
     *
     * @return O valor de display da div de filtro.
     */
    public String getDivFiltroDisplay() {
        return this.getBuscando() ? "block" : "none";
    }

    /**
     * Retorna o template a ser exibido.
     *
     * @return A página com o template dependendo da ação.
     */
    public String getTemplate() {
        return (this.getMostraLinks() || this.getAcao().equals("novo") || this.getAcao().equals("novovd")) ? "dados.xhtml" : "simples.xhtml";
    }

    /**
     * Retorna se é para mostrar os dados do cadastro.
     *
     * @return True se for para mostrar os dados do cadastro e False se não.
     */
    public boolean getMostraDados() {
        return (this.getAcao().equals("novo") || this.getAcao().equals("novovd") || this.getMostraLinks());
    }

    /**
     * Retorna se á para mostrar os links do quadro 'outros dados'.
     *
     * @return True se for para mostrar os links do quadro 'outros dados' e False
     * se não.
     */
    public boolean getMostraLinks() {
        return (this.getAcao().equals("ver") || this.getAcao().equals("editar") ||
                this.getAcao().equals("leads") ||
                this.getAcao().equals("projetos") || this.getAcao().equals("anexos") ||
                this.getAcao().equals("atividades") || this.getAcao().equals("informacoes") ||
                this.getAcao().equals("clientes"));
    }
    
    /**
     * Retorna o total de atividades.
     *
     * @return O total de atividades.
     */
    public int getTotalAtividades() {
        return this.getAtividades() != null ? this.getAtividades().size() : 0;
    }
    
    /**
     * Retorna as atividades.
     *
     * @return As atividades da oportunidade.
     */
    public List<AtivItem> getAtividades() {
        return this.atividades;
    }
    
    /**
     * Retorna a última atividade.
     *
     * @return A última atividade da oportunidade.
     */
    public AtivItem getUltAtividade() {
        return this.ultAtividade;
    }
    
    /**
     * Retorna o total de sequencias de atividades.
     *
     * @return O total de seq. de atividades.
     */
    public int getTotalSeqAtividades() {
        return this.getSeqAtividades() != null ? this.getSeqAtividades().size() : 0;
    }

    /**
     * Retorna as sequencias das atividades.
     *
     * @return As sequencias das atividades.
     */
    public List<Atividade> getSeqAtividades() {
        return this.seqAtividades;
    }

    /**
     * Retorna o total de informações de um documento.
     *
     * @return O total de informações de um documento.
     */
    public int getTotalInformacoes() {
        return this.getInformacoes() != null ? this.getInformacoes().size() : 0;
    }

    /**
     * Retorna as informações de um documento.
     *
     * @return As informações de um documento.
     */
    public List<DocumentoInformacao> getInformacoes() {
        return this.docInfos;
    }

    /**
     * Retorna o total de anexos de um documento.
     *
     * @return O total de anexos de um documento.
     */
    public int getTotalAnexos() {
        return this.getAnexos() != null ? this.getAnexos().size() : 0;
    }

    /**
     * Retorna os anexos de um documento.
     *
     * @return Os anexos de um documento.
     */
    public List<DocumentoAnexo> getAnexos() {
        return this.docAnexos;
    }

    /**
     * Retorna se o usuário está fazendo uma busca ou não.
     *
     * @return True se o usuário está fazendo uma busca.
     */
    public boolean getBuscando() {
        return this.buscando;
    }

    /**
     * Retorna a ação desta página.
     *
     * @return A ação desta página.
     */
    public String getAcao() {
        if (this.acao == null) {
            this.acao = "";
        }
        return this.acao;
    }

    /**
     * Retorna os projetos desta oportunidade.
     *
     * @return Os projetos desta oportunidade.
     */
    public List<Projeto> getProjetos() {
        return this.projetos;
    }

    /**
     * Retorna o total de projetos.
     *
     * @return O total de projetos.
     */
    public int getTotalProjetos() {
        return this.getProjetos() != null ? this.getProjetos().size() : 0;
    }

    public UploadProjeto getProjeto() {
        return projeto;
    }

    public void setProjeto(UploadProjeto projeto) {
        this.projeto = projeto;
    }

    public int getPagina() {
        return this.pagina;
    }

    public void setPagina(int pagina) {
        this.pagina = pagina;
    }
    
    public int getTotalPaginas(){
        return this.totalPaginas;
    }

    /**
     * Retorna o campo de upload.
     *
     * @return O campo de upload.
     */
    public Upload getUpload() {
        return this.upload;
    }

    /**
     * Configura o campo de upload.
     *
     * @param upload O campo de upload.
     */
    public void setUpload(Upload upload) {
        this.upload = upload;
    }

    /**
     * Retorna o número de resultados da consulta.
     *
     * @return O número de resultados da consulta.
     */
    public int getTotalResults() {
        return this.getResults().size();
    }

    /**
     * Retorna os resultados da consulta.
     *
     * @return Os resultados da consulta.
     */
    public List<Documento> getResults() {
        if (this.results == null) {
            this.busca(false, false);
        }
        return this.results;
    }

    public Documento getFiltro() {
        return filtro;
    }

    /**
     * Objeto de documento para manipulação de informações.
     *
     * @return O objeto de documento para manipulação de informações.
     */
    public Documento getOportunidades() {
        return oportunidades;
    }

    public String getAtivUserNome() {
        return this.ativUserNome;
    }

    public void setAtivUserNome(String nome) {
        this.ativUserNome = nome;
    }

    public int getAtivUser() {
        return this.ativUser;
    }

    public void setAtivUser(int user) {
        this.ativUser = user;
    }

    public boolean getSemVendedor() {
        return this.semVendedor;
    }

    public void setSemVendedor(boolean valor) {
        this.semVendedor = valor;
    }

    public boolean getVendaDireta() {
        return this.vendaDireta;
    }

    public void setVendaDireta(boolean vd) {
        this.vendaDireta = vd;
    }

    /**
     * Retorna o codigo da Lead usada para construir esta oportunidade.
     *
     * @return O codigo da Lead usada para construir esta oportunidade.
     */
    public int getCodLead() {
        return this.codLead;
    }

    /**
     * Configura o codigo da Lead usada para construir esta oportunidade.
     *
     * @param codLead O codigo da Lead usada para construir esta oportunidade.
     */
    public void setCodLead(int codLead) {
        this.codLead = codLead;
    }

    /**
     * Retorna o objeto que será 'salvo' no banco de dados.
     *
     * @return O objeto que será 'salvo' no banco de dados.
     */
    public DocumentoAtividade getProximaAtividade() {
        return this.proximaAtividade;
    }

    /**
     * Configura o objeto que será 'salvo' no banco de dados.
     *
     * @param proximaAtividade O objeto que será 'salvo' no banco de dados.
     */
    public void setProximaAtividade(DocumentoAtividade proximaAtividade) {
        this.proximaAtividade = proximaAtividade;
    }

    /**
     * Retorna a informação da nova atividade.
     *
     * @return A informação da nova atividade.
     */
    public String getInformacao() {
        return this.informacao;
    }

    /**
     * Configura a informação da nova atividade.
     *
     * @param informacao A informação da nova atividade.
     */
    public void setInformacao(String informacao) {
        this.informacao = informacao;
    }

    /**
     * Retorna as mensagens passadas pelos processos.
     *
     * @return As mensagens passadas pelos processos.
     */
    public String getMensagem() {
        String ret = this.mensagem;
        this.mensagem = "";
        return ret;
    }

    /**
     * Lista dos estados / UF.
     *
     * @return Um TreeMap onde a chave é o código do estado e o valor é o nome
     * do estado.
     */
    public TreeMap<String, String> getListaEstado() {
        return Colecao.listaEstado(false);
    }

    /**
     * Lista dos estados / UF.
     *
     * @return Um TreeMap onde a chave é o código do estado e o valor é o nome
     * do estado. Inclui estados nulos.
     */
    public TreeMap<String, String> getListaEstadoNull() {
        return Colecao.listaEstado(true);
    }

    /**
     * Lista das origens.
     *
     * @return Um TreeMap onde a chave é o nome da origem e o valor é o
     * código da origem.
     */
    public TreeMap<String, Integer> getOrigem() {
        return Colecao.listaOrigemDoc(false);
    }

    /**
     * Lista das origens.
     *
     * @return Um TreeMap onde a chave é o nome da origem e o valor é o
     * código da origem. Inclui origens nulas.
     */
    public TreeMap<String, Integer> getOrigemNull() {
        return Colecao.listaOrigemDoc(true);
    }
    
    /**
     * Lista das categorias dos clientes.
     *
     * @return Um TreeMap onde a chave é o nome da categoria e o valor é o
     * código da categoria.
     */
    public TreeMap<String, Integer> getCategoria() {
        return Colecao.listaCategoria(false);
    }

    /**
     * Lista das categorias dos clientes.
     *
     * @return Um TreeMap onde a chave é o nome da categoria e o valor é o
     * código da categoria. Inclui categorias nulas.
     */
    public TreeMap<String, Integer> getCategoriaNull() {
        return Colecao.listaCategoria(true);
    }
    
    /**
     * Lista dos status das oportunidades.
     *
     * @return Um TreeMap onde a chave é o nome do status e o valor é o código
     * do status.
     */
    public TreeMap<String, Integer> getStatus() {
        return Colecao.listaStatus(false, 'O');
    }

    /**
     * Lista dos status das vendas diretas.
     *
     * @return Um TreeMap onde a chave é o nome do status e o valor é o código
     * do status.
     */
    public TreeMap<String, Integer> getStatusVD() {
        return Colecao.listaStatus(false, 'V');
    }
    
    /**
     * Lista de status de docuemnto que inclui nulo e todos os status das vendas diretas.
     * @return Um TreeMap onde a chave é o nome do status e o valor é o código
     * do status.
     */
    public TreeMap<String, Integer> getStatusNull() {
        TreeMap<String, Integer> todosStatus = Colecao.listaStatus(true, 'O');
        TreeMap<String, Integer> VDStatus = Colecao.listaStatus(false, 'V');
        Iterator ii = VDStatus.keySet().iterator();
        while(ii.hasNext()){
            String cKey = (String) ii.next();
            todosStatus.put(cKey, VDStatus.get(cKey));
        }
        return todosStatus;
    }

    /**
     * Lista das campanhas publicitarias.
     *
     * @return Um TreeMap onde a chave é o nome da campanha e o valor é o código
     * da campanha.
     */
    public TreeMap<String, Integer> getCampanha() {
        return Colecao.listaCampanha(false, true);
    }

    /**
     * Lista das campanhas publicitarias.
     *
     * @return Um TreeMap onde a chave é o nome da campanha e o valor é o código
     * da campanha, inclui todas as campanhas nulas.
     */
    public TreeMap<String, Integer> getCampanhaNull() {
        return Colecao.listaCampanha(true, true);
    }

    /**
     * Retorna a lista de percentagens.
     *
     * @return A lista de percentagens.
     */
    public Map<String, Integer> getlistaPercentagem() {
        return Colecao.listaPercentagem();
    }

}
