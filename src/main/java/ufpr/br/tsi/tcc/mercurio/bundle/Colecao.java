/*
 * Builds label-to-value maps for selection lists and wraps one DAO query per entity type. Each
 * lista method first collects Hibernate criteria, which mix restrictions and an Order. It passes
 * them to the matching pesquisa method, which creates a fresh DAO and calls find with the
 * criteria, start, limit and sessao flag. It then copies each result's display text and code into
 * a TreeMap. Because the result is a TreeMap, entries iterate in natural String order of the label
 * rather than the query's order, and a label seen twice keeps only the last code.
 */
package ufpr.br.tsi.tcc.mercurio.bundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.hibernate.dao.AtividadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.AtividadeSequenciaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.CampanhaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.CategoriaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ClienteDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoAnexoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoAtividadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoInformacaoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.EquipeCategoriaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.EquipeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.GrupoAcessoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.HistoricoClienteDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.OrigemDocumentoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ProjetoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.StatusDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Atividade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.AtividadeSequencia;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Campanha;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Categoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Documento;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAnexo;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAtividade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoInformacao;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Equipe;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.EquipeCategoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoAcesso;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.HistoricoCliente;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.OrigemDocumento;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Projeto;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Status;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

/**
 * Holds only static members; being abstract it cannot be instantiated directly, so callers use it
 * as Colecao.listaX or Colecao.pesquisaX.
 */
public abstract class Colecao {

    /**
     * Maps each state's full name to its two-letter code, with the name as key so the map iterates
     * alphabetically by name; with nulo true the "-" entry sorts first because '-' precedes every
     * uppercase letter.
     */
    public static TreeMap<String, String> listaEstado(boolean nulo) {

        TreeMap<String, String> ret = new TreeMap();
        if (nulo) {
            ret.put("-", "-");
        }
        ret.put("Acre", "AC");
        ret.put("Alagoas", "AL");
        ret.put("Amapá", "AP");
        ret.put("Amazonas", "AM");
        ret.put("Bahia", "BA");
        ret.put("Ceará", "CE");
        ret.put("Distrito Federal", "DF");
        ret.put("Espírito Santo", "ES");
        ret.put("Goiás", "GO");
        ret.put("Maranhão", "MA");
        ret.put("Mato Grosso", "MT");
        ret.put("Mato Grosso do Sul", "MS");
        ret.put("Minas Gerais", "MG");
        ret.put("Pará", "PA");
        ret.put("Paraíba", "PB");
        ret.put("Paraná", "PR");
        ret.put("Pernambuco", "PE");
        ret.put("Piauí", "PI");
        ret.put("Rio de Janeiro", "RJ");
        ret.put("Rio Grande do Norte", "RN");
        ret.put("Rio Grande do Sul", "RS");
        ret.put("Rondônia", "RO");
        ret.put("Roraima", "RR");
        ret.put("Santa Catarina", "SC");
        ret.put("São Paulo", "SP");
        ret.put("Serjipe", "SE");
        ret.put("Tocantins", "TO");

        return ret;
    }

    public static TreeMap<String, Integer> listaOrigemDoc(boolean nulo) {

        TreeMap<String, Integer> ret = new TreeMap();

        ArrayList<Object> crits = new ArrayList<>();
        crits.add(Order.asc("nome"));

        // Passes start 0, limit 0 and sessao false to the DAO; the Order.asc only shapes the
        // query, since the TreeMap re-sorts by name anyway.
        List<OrigemDocumento> ords = pesquisaOrigemDocumento(crits, 0, 0, false);

        // The "-" placeholder maps to code 0, so a selected value of 0 means no choice was made;
        // '-' sorts ahead of any label beginning with a letter or digit.
        if (nulo) {
            ret.put("-", 0);
        }

        for (OrigemDocumento ord : ords) {
            // If two origins share a name, the later one in the result overwrites the earlier
            // code.
            ret.put(ord.getNome(), ord.getCod());
        }

        return ret;
    }

    public static TreeMap<String, Integer> listaCategoria(boolean nulo) {

        TreeMap<String, Integer> ret = new TreeMap();

        ArrayList<Object> crits = new ArrayList<>();
        // Only active categories are offered.
        crits.add(Restrictions.eq("ativo", true));
        crits.add(Order.asc("nome"));

        List<Categoria> categorias = pesquisaCategoria(crits, 0, 0, false);

        if (nulo) {
            ret.put("-", 0);
        }

        for (Categoria categoria : categorias) {
            ret.put(categoria.getNome(), categoria.getCod());
        }

        return ret;
    }

    public static TreeMap<String, Integer> listaStatus(boolean nulo, char tipo) {

        TreeMap<String, Integer> ret = new TreeMap();

        ArrayList<Object> rest = new ArrayList<>();

        // A tipo of '-' means no type filter, so every status is listed; any other character keeps
        // only statuses whose tipoDoc equals it.
        if (tipo != '-') {
            rest.add(Restrictions.eq("tipoDoc", tipo));
        }

        rest.add(Order.asc("nome"));

        List<Status> status = pesquisaStatus(rest, 0, 0, false);

        if (nulo) {
            ret.put("-", 0);
        }

        for (Status stat : status) {
            ret.put(stat.getNome(), stat.getCod());
        }

        return ret;
    }

    public static TreeMap<String, Integer> listaCampanha(boolean nulo, boolean vigente) {

        TreeMap<String, Integer> ret = new TreeMap();

        // The current instant is read once so both date restrictions compare against the same
        // moment.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        ArrayList<Object> crits = new ArrayList<>();

        // When vigente is true, only campaigns with status CAM_ATIV whose window contains now are
        // kept, as vigenciaIni <= now < vigenciaFim, so a campaign ending exactly now is excluded;
        // otherwise every campaign is listed.
        if (vigente) {
            crits.add(Restrictions.eq("status.cod", Status.CAM_ATIV));
            crits.add(Restrictions.le("vigenciaIni", cal.getTime()));
            crits.add(Restrictions.gt("vigenciaFim", cal.getTime()));
        }
        // Campaigns are ordered and keyed by title rather than by name.
        crits.add(Order.asc("titulo"));

        List<Campanha> campanha = pesquisaCampanha(crits, 0, 0, false);

        if (nulo) {
            ret.put("-", 0);
        }

        for (Campanha camp : campanha) {
            ret.put(camp.getTitulo(), camp.getCod());
        }

        return ret;
    }

    public static TreeMap<String, Integer> listaGrupoAcesso(boolean nulo) {

        TreeMap<String, Integer> ret = new TreeMap();

        ArrayList<Object> crit = new ArrayList<>();
        // Only active access groups are offered.
        crit.add(Restrictions.eq("ativo", true));
        crit.add(Order.asc("nome"));

        List<GrupoAcesso> grupos = pesquisaGrupoAcesso(crit, 0, 0, false);

        if (nulo) {
            ret.put("-", 0);
        }

        for (GrupoAcesso eq : grupos) {
            // The label is the name, followed by the description in parentheses with no space when
            // the description is non-empty: name Vendas with description Sul gives Vendas(Sul),
            // while an empty description gives just Vendas.
            ret.put(eq.getNome() + (eq.getDescricao().equals("") ? "" : "(" + eq.getDescricao() + ")"), eq.getCod());
        }

        return ret;
    }

    public static TreeMap<String, Integer> listaEquipe(boolean nulo) {

        TreeMap<String, Integer> ret = new TreeMap();

        ArrayList<Object> crit = new ArrayList<>();
        // Only active teams are offered.
        crit.add(Restrictions.eq("ativo", true));
        crit.add(Order.asc("nome"));

        List<Equipe> equipes = pesquisaEquipe(crit, 0, 0, false);

        if (nulo) {
            ret.put("-", 0);
        }

        for (Equipe eq : equipes) {
            ret.put(eq.getNome(), eq.getCod());
        }

        return ret;
    }
    
    /**
     * Returns the 21 steps 0, 5, ..., 100, each mapped to its own integer, with no "-" entry.
     */
    public static TreeMap<String, Integer> listaPercentagem() {

        TreeMap<String, Integer> ret = new TreeMap();

        for (int i = 0; i <= 100; i += 5) {
            if ((i % 5) == 0) {
                // Labels are left-padded with spaces to three characters before the % sign so that
                // String order, which the TreeMap uses, matches numeric order: 5 becomes "  5%",
                // 50 becomes " 50%", 100 stays "100%", and a space sorts before any digit.
                ret.put(((i < 100) ? ((i < 10) ? "  " : " ") : "") + String.valueOf(i) + "%", i);
            }
        }
        return ret;
    }

    /**
     * Each pesquisa method builds a new DAO per call and forwards its arguments unchanged; crits
     * may hold both Criterion and Order objects, and start, limit and sessao reach the DAO's find
     * as given.
     */
    public static List<Campanha> pesquisaCampanha(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new CampanhaDAO()).find(crits, start, limit, sessao);
    }

    /**
     * Used by listaCategoria with the active filter and name ordering.
     */
    public static List<Categoria> pesquisaCategoria(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new CategoriaDAO()).find(crits, start, limit, sessao);
    }

    public static List<Cliente> pesquisaCliente(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new ClienteDAO()).find(crits, start, limit, sessao);
    }

    public static List<HistoricoCliente> pesquisaHistoricoCliente(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new HistoricoClienteDAO()).find(crits, start, limit, sessao);
    }

    /**
     * Used by listaEquipe with the active filter and name ordering.
     */
    public static List<Equipe> pesquisaEquipe(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new EquipeDAO()).find(crits, start, limit, sessao);
    }

    public static List<EquipeCategoria> pesquisaEquipeCategoria(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new EquipeCategoriaDAO()).find(crits, start, limit, sessao);
    }

    public static List<Documento> pesquisaDocumento(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new DocumentoDAO()).find(crits, start, limit, sessao);
    }

    public static List<Usuario> pesquisaUsuario(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new UsuarioDAO()).find(crits, start, limit, sessao);
    }

    public static List<DocumentoInformacao> pesquisaDocumentoInformacao(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new DocumentoInformacaoDAO()).find(crits, start, limit, sessao);
    }

    public static List<DocumentoAnexo> pesquisaDocumentoAnexo(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new DocumentoAnexoDAO()).find(crits, start, limit, sessao);
    }

    public static List<DocumentoAtividade> pesquisaDocumentoAtividade(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new DocumentoAtividadeDAO()).find(crits, start, limit, sessao);
    }

    public static List<AtividadeSequencia> pesquisaAtividadeSequencia(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new AtividadeSequenciaDAO()).find(crits, start, limit, sessao);
    }

    public static List<Atividade> pesquisaAtividade(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new AtividadeDAO()).find(crits, start, limit, sessao);
    }
    
    public static List<Projeto> pesquisaProjeto(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new ProjetoDAO()).find(crits, start, limit, sessao);
    }

    /**
     * Used by listaOrigemDoc with name ordering only.
     */
    public static List<OrigemDocumento> pesquisaOrigemDocumento(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new OrigemDocumentoDAO()).find(crits, start, limit, sessao);
    }

    /**
     * Used by listaStatus, optionally filtered by tipoDoc.
     */
    public static List<Status> pesquisaStatus(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new StatusDAO()).find(crits, start, limit, sessao);
    }

    /**
     * Used by listaGrupoAcesso with the active filter and name ordering.
     */
    public static List<GrupoAcesso> pesquisaGrupoAcesso(ArrayList<Object> crits, int start, int limit, boolean sessao) {
        return (new GrupoAcessoDAO()).find(crits, start, limit, sessao);
    }

}
