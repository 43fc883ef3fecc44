package ufpr.br.tsi.tcc.mercurio.bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Atividade;

/**
 * Classe responsável por listar todos os registros de clientes.documentos e etc que devem ser avaliados pelo usuário
 */
public class PendenciasBean {
    /**
     * Classe interna para tabelar nome, link e código
     */
    public class innerGeneric {
        /**
         * A row of the pending table: a code, a text label and the link to the detail page.
         */
        private int cod;
        private String identificador;
        private String link;

        /**
         * Recupera o código
         * @return cod código
         */
        public int getCod() {
            return cod;
        }

        /**
         * Define o código
         * @param cod código
         */
        public void setCod(int cod) {
            this.cod = cod;
        }

        /**
         * Recupera o identificador
         * @return identificador String
         */
        public String getIdentificador() {
            return identificador;
        }

        /**
         * Define o identificador
         * @param identificador código
         */
        public void setIdentificador(String identificador) {
            this.identificador = identificador;
        }

        /**
         * Recupera o link do objeto
         * @return link String
         */
        public String getLink() {
            return link;
        }

        /**
         * Define o link
         * @param link caminho
         */
        public void setLink(String link) {
            this.link = link;
        }

    }

    /**
     * Classe interna para tabelar nome, link e código
     */
    public class innerDocumento extends innerGeneric {
        private String cliente;
        private String tipo;

        /**
         * Contrutor da classe cria o objeto
         * @param cod código do documento
         * @param titulo título
         *
         */
        public innerDocumento(int cod, String titulo, String link, String cliente, String tipo) {
            // The title is kept as identificador. tipo is the type letter returned by the query.
            super();
            setCod(cod);
            setIdentificador(titulo);
            setLink(link);
            this.cliente = cliente;
            this.tipo = tipo;
        }

        /**
         * Recupera o nome do cliente
         * @return nome do cliente
         */
        public String getCliente() {
            return cliente;
        }

        /**
         * Define o nome do cliente
         * @param cliente nome do cliente
         */
        public void setCliente(String cliente) {
            this.cliente = cliente;
        }
        /**
         * Recupera o Tipo
         * @return Tipo do documento
         */
        public String getTipo() {
            return tipo;
        }

        /**
         * Define o Tipo
         * @param tipo Tipo do documento
         */
        public void setTipo(String tipo) {
            this.tipo = tipo;
        }
        
    }

    /**
     * Classe interna para tabelar nome, link e código
     */
    public class innerCliente extends innerGeneric {
        /**
         * Contrutor da classe cria o objeto
         * @param cod código do cliente
         * @param identificador identificador
         * @param link caminho
         */
        public innerCliente(int cod, String identificador, String link) {
            super();
            setCod(cod);
            setIdentificador(identificador);
            setLink(link);
        }
    }

    /**
     * Lista de leads que devem ser avaliados
     * @see innerDocumento
     */
    private List<innerDocumento> leadsPendentes;
    /**
     * Lista de oportunidades que devem ser avaliados
     * @see innerDocumento
     */
    private List<innerDocumento> oportunidadesPendentes;
    /**
     * Lista de clientes que devem ser avaliados
     * @see innerCliente
     */
    private List<innerCliente> clientesPendentes;

    /**
     * Lista de projetos que devem ser avaliados
     * @see innerDocumento
     */
    private List<innerDocumento> projetosPendentes;

    /**
     * These totals come from separate count queries, not from the list sizes, and they stay 0 when
     * the matching permission is absent.
     */
    private int totalLeads;

    private int totalProjetos;

    private int totalOportunidades;
    private int totalCampanhas;


    /**
     * Every query runs during construction, so the lists and totals reflect the moment the bean
     * was created.
     */
    public PendenciasBean() {
        verDocsPendentes();
    }


    /**
     * Recupera a lista de leads que devem ser avaliados
     * @return List<innerDocumento> lista de Leads pendentes
     * @see innerDocumento
     */
    public List<innerDocumento> getLeadsPendentes() { return this.leadsPendentes; }
    /**
     * Recupera a lista de Oportunidades que devem ser avaliadas
     * @return List<innerDocumento> lista de Oportunidades pendentes
     * @see innerDocumento
     */
    public List<innerDocumento> getOportunidadesPendentes() { return this.oportunidadesPendentes; }

    /**
     * Recupera a lista de Projetos que devem ser avaliadas
     * @return List<innerDocumento> lista de Projetos pendentes
     * @see innerDocumento
     */
    public List<innerDocumento> getProjetosPendentes() { return this.projetosPendentes; }

    /**
     * Recupera o numero de Leads pendentes
     * @return leadsPendentes.size() numero de Leads pendentes
     */
    public int getTotalLeadsPendentes() { return leadsPendentes.size(); }
    /**
     * Recupera o numero de Oportunidades pendentes
     * @return oportunidadesPendentes.size() numero de Oportunidades pendentes
     */
    public int getTotalOportunidadesPendentes() { return oportunidadesPendentes.size(); }
    /**
     * Recupera o numero de Clientes pendentes
     * @return clientesPendentes.size() numero de Clientes pendentes
     */
    public int getTotalClientesPendentes() { return clientesPendentes.size(); }
    /**
     * Recupera o numero de Projetos pendentes
     * @return projetosPendentes.size() numero de Projetos pendentes
     */
    public int getTotalProjetosPendentes() { return projetosPendentes.size(); }



    /**
     * Recupera o numero de Campanhas vigentes na data atual
     * @return totalCampanhas numero de Campanhas vigentes
     */
    public int getTotalCampanhas() { return totalCampanhas; }


    /**
     * Recupera a lista de Clientes que devem ser avaliados
     * @return List<innerCliente> lista de Clientes pendentes
     * @see innerCliente
     */
    public List<innerCliente> getClientesPendentes() { return this.clientesPendentes; }

    /**
     * getTotalLeadsPendentes() is the list size, while this value is the count query result. The
     * two can differ.
     */
    public int getTotalLeads() {
        return this.totalLeads;
    }

    public int getTotalOportunidades() {
        return this.totalOportunidades;
    }

    public int getTotalProjetos() {
        return this.totalProjetos;
    }

    /**
     * Recupera se possui leads ou oportunidades ou clientes pendentes
     * @return boolean pendencias verdadeiro se possuir alguma pendencia, falso caso contrário
     */
    public boolean getPendencias() {
        // Only clients, leads and opportunities are summed here. Projects and campaigns are not
        // counted.
        return (getTotalClientesPendentes() + getTotalLeadsPendentes() + getTotalOportunidadesPendentes() > 0);
    }

    /**
     * Altera os arrays dos documentos pendentes(leads, oportunidades, projetos, clientes) com os devidos innerClass's
     * @see innerDocumento, innerCliente
     */
    private void verDocsPendentes() {
            // This session runs the list queries below and is not closed in this method.
            Session session = HibernateUtil.getSession();
            // Every list query must select four columns in this order: code, text, type letter and
            // client name. The loop below reads them by position and routes each row by the type
            // letter.
            ArrayList<String> qrys = new ArrayList<String>();
            if(Utils.getPermissoes().getVisLeadsEqu())
                    qrys.add("select doc.cod, doc.titulo, doc.tipo, c.nomeCliente from Documento doc inner join doc.cliente c inner join doc.documentoAtividades doa where doa.atividade.cod = 1 and doc.tipo = 'L' and doa.dtFinal is null and doc.categoria.cod in ("+ Utils.implode(Utils.getCategoriasEquipe(), ",") +")");
            if(Utils.getPermissoes().getVisLeads() || Utils.getPermissoes().getVisLeadsEqu()){
                // distinct is used because joining the activities can repeat a document.
                String qry = "select count(distinct doc.cod) from Documento doc inner join doc.cliente c inner join doc.documentoAtividades doa left join doc.usuario where doa.dtFinal is null and doc.tipo = 'L'";
                    // Without the team permission, only leads of clients in the user's own
                    // portfolio are counted. With it, the count covers team-category leads without
                    // a user, plus leads of users in the same team.
                    if(!Utils.getPermissoes().getVisLeadsEqu()){// VIS APENAS SEUS LEADS
                        qry += " and doc.cliente.usuarioCarteira.cod = %s".replace("%s", String.valueOf(Utils.getUsuario().getCod()));
                    }else {// VIS PENDENTES DA EQUIPE
                        qry += " and ((doc.categoria.cod in ("+ Utils.implode(Utils.getCategoriasEquipe(), ",") +")" +
                                " and doc.usuario is null)" +
                                " or doc.usuario.equipe.cod = "+ Utils.getUsuario().getEquipe().getCod()+")";
                    }
                totalLeads = Utils.queryCount(qry);
            }
            if(Utils.getPermissoes().getVisOportEqu())
                    qrys.add("select doc.cod, doc.titulo, doc.tipo, c.nomeCliente from Documento doc inner join doc.cliente c inner join doc.documentoAtividades doa where doa.atividade.cod = 14 and doc.tipo = 'O' and doa.dtFinal is null and doc.categoria.cod in ("+ Utils.implode(Utils.getCategoriasEquipe(), ",") +")");
            if(Utils.getPermissoes().getVisOport() || Utils.getPermissoes().getVisOportEqu()){
                String qry = "select count(distinct doc.cod) from Documento doc inner join doc.cliente c inner join doc.documentoAtividades doa inner join doa.usuarioDestino as usu where doa.dtFinal is null and doc.tipo = 'O'";
                    // Same split as for leads: the user's own portfolio, or the team scope.
                    if(!Utils.getPermissoes().getVisOportEqu()) // VIS APENAS SUAS OPORT
                        qry += " and doc.cliente.usuarioCarteira.cod = %s".replace("%s", String.valueOf(Utils.getUsuario().getCod()));
                    else{// VIS PENDENTES DA EQUIPE
                        qry += " and ((doc.categoria.cod in ("+ Utils.implode(Utils.getCategoriasEquipe(), ",") +")" +
                                " and doc.usuario is null)" +
                                " or doc.usuario.equipe.cod = "+ Utils.getUsuario().getEquipe().getCod()+")";
                    }
                    totalOportunidades = Utils.queryCount(qry);
            }
            if(Utils.getPermissoes().getAssocProj()) {
                    // The literal 'P' sends these rows to projetosPendentes whatever the stored
                    // document type is.
                    qrys.add("select doc.cod, doc.titulo, 'P', c.nomeCliente from Documento doc inner join doc.cliente c " +
                                    "inner join doc.documentoAtividades doa inner join doa.usuarioDestino usu where  " +
                                    "(doc.categoria.cod in ("+ Utils.implode(Utils.getCategoriasEquipe(), ",") +")" +
                                    " and (doa.atividade.cod = " + Atividade.AVAL_REQ_PROJ + " or doa.atividade.cod = " + Atividade.CONTR_DESENV_PROJ + ")" +
                                    " and doa.dtFinal is null)");

                    // Counts documents with an open activity assigned to any user of the user's
                    // team.
                    String qry = "select count(distinct doc.cod) from Documento doc inner join doc.cliente c " +
                                    "inner join doc.documentoAtividades doa inner join doa.usuarioDestino usu where " +
                                    "usu.equipe.cod = "+Utils.getUsuario().getEquipe().getCod()
                                    +" and doa.dtFinal is null";
                    totalProjetos=Utils.queryCount(qry);
            }

            if(Utils.getPermissoes().getCriaProj()) {
                    qrys.add("select doc.cod, doc.titulo, 'P', c.nomeCliente from Documento doc inner join doc.cliente c " +
                                            "inner join doc.documentoAtividades doa inner join doa.usuarioDestino usu where " +
                                            "(usu.cod = "+Utils.getUsuario().getCod()
                                            +" and doa.atividade.cod = " + Atividade.DESENV_PROJ
                                            +" and doa.dtFinal is null)");
                    // Counts documents with an open activity assigned to the user. When both
                    // project permissions are present, this count replaces the previous one,
                    // because it runs later.
                    String qry = "select count(distinct doc.cod) from Documento doc inner join doc.cliente c " +
                                            "inner join doc.documentoAtividades doa inner join doa.usuarioDestino usu where " +
                                            "usu.cod = "+Utils.getUsuario().getCod()
                                            +" and doa.dtFinal is null";
                    totalProjetos=Utils.queryCount(qry);
            }

            if(Utils.getPermissoes().getAvalCli())
                    qrys.add("select c.cod, c.nomeCliente, 'C', '' from Cliente c where c.status.cod = 18");

            
            Date date = new Date(System.currentTimeMillis());
            // The date is compared as an eight-digit year-month-day string. A campaign is counted
            // when today falls within its start and end dates, both inclusive.
            DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
 
            //format the java.util.Date
            String dt = formatter.format(date);
            String qryCampanhas = "select count(cam.cod) from Campanha cam where cam.vigenciaIni <= '"+ dt +
                                            "' and cam.vigenciaFim >= '"+ dt +"'";
    
            System.out.println(qryCampanhas);
            totalCampanhas= Utils.queryCount(qryCampanhas);

            // The lists are created before the loop, so the size getters work even when no query
            // runs.
            leadsPendentes = new ArrayList<innerDocumento>();
            oportunidadesPendentes = new ArrayList<innerDocumento>();
            clientesPendentes = new ArrayList<innerCliente>();
            projetosPendentes = new ArrayList<innerDocumento>();

            for(String qry : qrys) {
                    System.out.println(qry);
                    Query q = session.createQuery(qry);

                    ArrayList<Object> resultado = (ArrayList<Object>) q.list();

                    for(Object obj : resultado) {
                            Object[] arr = (Object[]) obj;
                            // Passing through String.valueOf lets the code be returned as any
                            // numeric type.
                            int cod = Integer.valueOf(String.valueOf(arr[0]));
                            String identificador = String.valueOf(arr[1]);
                            String tipo = String.valueOf(arr[2]);
                            // A null column becomes the text "null".
                            String nomeCliente = String.valueOf(arr[3]);

                            String link = "";

                            // Rows with any other type letter are dropped.
                            if(tipo.equals("L") || tipo.equals("O")) {
                                    link = tipo.equals("L") ? "leads.jsf?acao=ver&lead=" + String.valueOf(cod) : "oportunidades.jsf?acao=ver&oportunidades=" + String.valueOf(cod);
                                    innerDocumento doc = new innerDocumento(cod, identificador, link, nomeCliente, tipo);
                                    if(tipo.equals("L"))
                                            leadsPendentes.add(doc);
                                    else
                                            oportunidadesPendentes.add(doc);
                            } else if(tipo.equals("C")) {
                                    link = "clientes.jsf?acao=ver&cliente=" + String.valueOf(cod);

                                    innerCliente cli = new innerCliente(cod, identificador, link);


                                    clientesPendentes.add(cli);
                            } else if(tipo.equals("P")) {
                                    // Projects link to the opportunities page using the document
                                    // code.
                                    link = "oportunidades.jsf?acao=ver&oportunidades=" + String.valueOf(cod);
                                    innerDocumento doc = new innerDocumento(cod, identificador, link, nomeCliente, tipo);
                                    projetosPendentes.add(doc);
                            }
                    }
            }
    }


}
