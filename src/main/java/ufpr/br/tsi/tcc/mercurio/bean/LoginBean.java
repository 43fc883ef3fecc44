/*
 * Checks a typed login and password against the user records and, on a match, opens the session.
 * The form binds login and senha through the setters before entrar runs. entrar asks
 * Colecao.pesquisaUsuario for a user matching the trimmed login, the MD5 of the password and the
 * active flag, and uses only the first match. When nothing matches, entrar stores a message for
 * getMensagem and returns null.
 */
package ufpr.br.tsi.tcc.mercurio.bean;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.bundle.Colecao;
import ufpr.br.tsi.tcc.mercurio.bundle.Mensagem;
import ufpr.br.tsi.tcc.mercurio.bundle.PermissoesUsuario;
import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

/**
 * Entrada do usuário: grava na sessão os atributos lidos por Autenticador e Utils
 * ("logado", "user" e "permissoes"). A saída é login.jsf?do=logout (Autenticador).
 */
public class LoginBean {
	private String login = "";
	private String senha = "";
	private String mensagem = "";

	public String entrar() {
		ArrayList<Object> crit = new ArrayList<Object>();
		// Only the login is trimmed, while the password is hashed exactly as typed, so spaces
		// around the password count.
		crit.add(Restrictions.eq("login", login.trim()));
		crit.add(Restrictions.eq("senha", Utils.MD5(senha)));
		crit.add(Restrictions.eq("ativo", true));
		List<Usuario> usuarios = Colecao.pesquisaUsuario(crit, 0, 1, false);
		if (usuarios.isEmpty()) {
			mensagem = Mensagem.get("msgLoginInvalido");
			return null;
		}
		Usuario usuario = usuarios.get(0);
		// The three session attributes are written only after a match, so a failed attempt leaves
		// any earlier session values untouched.
		Utils.getSession().setAttribute("logado", "true");
		Utils.getSession().setAttribute("user", usuario);
		Utils.getSession().setAttribute("permissoes", new PermissoesUsuario(usuario.getCod()));
		// This outcome is the navigation result for success, and the null above keeps the login
		// view on screen.
		return "paginaIndex";
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getMensagem() {
		return mensagem;
	}
}
