/*
 * Static helpers for JSF pages: reach the current FacesContext, HTTP session and request, read
 * login state, the logged user and their permissions from session attributes, redirect, and build
 * small lookups on the DAOs. The session helpers all go through getFacesContext, so they only work
 * inside a JSF request thread. The category, group and team lookups each return an Integer array
 * whose first slot is 0, followed by the codes found. Also holds string helpers: digit filtering,
 * MD5 hex, joining and membership tests.
 */
package ufpr.br.tsi.tcc.mercurio.bundle;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.EquipeCategoriaDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.GrupoacessoFuncionalidadeDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Atividade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAtividade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.EquipeCategoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoacessoFuncionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

/**
 * Classe auxiliar
 */
public abstract class Utils {
	
    public static final int RESULTS_POR_PAGINA = 10;
    
    public static FacesContext getFacesContext() {
        return FacesContext.getCurrentInstance();
    }
    
    /**
     * Passing true makes the container create an HTTP session when none exists, so this never
     * returns null during a request.
     */
    public static HttpSession getSession() {
        return (HttpSession) getFacesContext().getExternalContext().getSession(true);
    }
    
    public static boolean isLogged() {
    	// Login holds only when the "logado" attribute equals the String "true"; a Boolean TRUE
    	// stored there would not match and reads as logged out.
    	Object oLogged = getSession().getAttribute("logado");
    	boolean logged = false;
    	if(oLogged != null) {
    		logged = getSession().getAttribute("logado").equals("true");
    	}
        return logged;
    }
    
    public static HttpServletRequest getRequest() {
        return (HttpServletRequest) getFacesContext().getExternalContext().getRequest();
    }
    
    public static String getPath() {
        return ((ServletContext) getFacesContext().getExternalContext().getContext()).getRealPath("/");
    }
    
    public static String getParameter(String name) {
    	return getRequest().getParameter(name);
    }
    
    /**
     * Strips the directory part of the view id, e.g. "/pages/home.xhtml" becomes "home.xhtml"; any
     * exception, such as no view root yet, yields "".
     */
    public static String getCurrentPage() {
    	String currentPage = "";
		try {
			currentPage = getFacesContext().getViewRoot().getViewId();
			if(currentPage.indexOf("/") >= 0){
				currentPage = currentPage.substring(currentPage.lastIndexOf("/") + 1);
			}
		} catch (Exception e) {
		}
    	return currentPage;
    }
    
    public static void redireciona(String pagina) {
    	// Any exception from the redirect is discarded, so callers get no sign that it failed.
    	try {
    		System.out.println("Redirecionando faces context..." + pagina);
    		FacesContext context =  FacesContext.getCurrentInstance();
    		getFacesContext().getExternalContext().redirect(pagina);
    		context.renderResponse();
		} catch (Exception e) {
		}
    }
    
    public static Usuario getUsuario(){
    	return (Usuario) getSession().getAttribute("user");
    }
    
    public static PermissoesUsuario getPermissoes(){
    	// With no attribute stored, a fresh PermissoesUsuario(0) is returned but is not put into
    	// the session.
    	PermissoesUsuario perm = (PermissoesUsuario) getSession().getAttribute("permissoes");
    	if(perm == null){
    		perm = new PermissoesUsuario(0);
    	}
    	return perm;
    }
    
    /**
     * Keeps each character that parses as one digit, e.g. "(41) 3333-0000" gives "4133330000";
     * null gives "".
     */
    public static String soNumeros(String pStr){
		String ret = "";
		if(pStr == null){
			return ret;
		}
		for(int i = 0; i < pStr.length(); i++){
			try{
				int pNum = Integer.parseInt(pStr.substring(i, i+1));
				ret += String.valueOf(pNum);
			}catch(Exception ex){}
		}
		return ret;
	}
	
	public static String MD5(String str) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Signum 1 makes the digest a positive number; toString(16) drops leading zeros, so the
		// hex may be shorter than 32 characters. getBytes uses the platform default charset.
		BigInteger hash = new BigInteger(1, md.digest(str.getBytes()));
		return hash.toString(16);
	}
	
	public static void validatorException(String message) {
        // Always throws, so no call to this method ever returns normally.
        throw new ValidatorException(new FacesMessage(Mensagem.get(message)));
	}
	
	public static Integer[] getCategoriasEquipe() {
		// Requires a logged user whose team is set; uses that team's code.
		return getCategoriasEquipe(getUsuario().getEquipe().getCod());
	}
	
	public static Integer[] getCategoriasEquipe(int equCod) {
		List<EquipeCategoria> eqs = new EquipeCategoriaDAO().find(Restrictions.eq("id.equCod", equCod));
		// One extra slot for the leading 0, so the array is never empty; e.g. categories 3 and 7
		// give [0, 3, 7].
		Integer[] ret = new Integer[eqs.size() + 1];
		int i = 0;
		ret[i++] = 0;
		for(EquipeCategoria equCat: eqs) {
			ret[i++] = equCat.getId().getCatCod();
		}
		return ret;
	}
	
	/*
	 * Retorna os grupos que possuem acesso a uma funcionalidade
	 */
	private static Integer[] getGruposFunc(int func){
		List<GrupoacessoFuncionalidade> gafs = new GrupoacessoFuncionalidadeDAO().find(Restrictions.eq("id.funCod", func));
		Integer[] ret = new Integer[gafs.size() + 1];
		int i = 0;
		ret[i++] = 0;
		for(GrupoacessoFuncionalidade gaf : gafs){
			ret[i++] = gaf.getGrupoAcesso().getCod();
		}
		return ret;
	}
	
	/*
	 * Retorna todas as equipes de uma categoria
	 */
	public static Integer[] getEquipesCategoria(int catCod) {
		List<EquipeCategoria> eqs = new EquipeCategoriaDAO().find(Restrictions.eq("id.catCod", catCod));
		Integer[] ret = new Integer[eqs.size() + 1];
		int i = 0;
		ret[i++] = 0;
		for(EquipeCategoria equCat: eqs) {
			ret[i++] = equCat.getId().getEquCod();
		}
		return ret;
	}
	
	public static boolean inArray(Object req, Object[] arr) {
        for(int i = 0; i < arr.length; i++) {
            // Calls equals on the array element, so the array must not hold nulls.
            if(arr[i].equals(req)) {
                return true;
            }
        }
        return false;
    }

    /**
     * E.g. ["a","b","c"] with "," gives "a,b,c"; an empty array gives "".
     */
    public static String implode(Object[] array, String delim) {
        String out = "";
        for(int i = 0; i < array.length; i++) {
            if(i != 0) {
                out += delim;
            }
            out += array[i];
        }
        return out;
    }
    
    public static int queryCount(String query) {
    	try {
            Query q = HibernateUtil.getSession().createQuery(query);
            ArrayList<Object> resultado = (ArrayList<Object>) q.list();
            // The first row is converted through its text form; an empty result, a non-numeric
            // value or a query error all print and return 0.
            return(Integer.valueOf(String.valueOf(resultado.get(0))));
        } catch(Exception e) {
        	System.out.println(e);
            return(0);
        }
    }
	
	/*
	 * Retorna o ultimo projetista que pegou o documento
	 */
    public static Usuario getUltProjetista(int doc) {
		ArrayList<Object> crits = new ArrayList<Object>();
		crits.add(Restrictions.eq("id.cod", doc));
		crits.add(Restrictions.eq("atividade.cod", Atividade.DESENV_PROJ));
		// Newest start date first, so the first row is the most recent hand-off in that activity.
		crits.add(Order.desc("id.dtInicial"));
		List<DocumentoAtividade> das = Colecao.pesquisaDocumentoAtividade(crits, 0 , 1 , true);
		if(das.size() > 0){
			return das.get(0).getUsuarioDestino();
		}
		// With no matching row an empty Usuario is returned instead of null.
		return new Usuario();
	}
}
