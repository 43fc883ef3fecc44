/*
 * Rejects a login that another user already has. The value is trimmed, matched without wildcards
 * ignoring case, and the user named in the hidden formeditar:cod field is excluded.
 */
package ufpr.br.tsi.tcc.mercurio.validator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlInputHidden;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class LoginValidator implements Validator {
	
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		HtmlInputHidden ih = (HtmlInputHidden) component.findComponent("formeditar:cod");
		Integer codUsuario = (Integer) ih.getValue();
		// trim drops only leading and trailing whitespace, so inner spaces stay part of the login.
		String login = ((String)value).trim();
		ArrayList<Object> crit = new ArrayList<Object>();
		// With no % added, ilike compares the whole login ignoring case, so "Ana" clashes with
		// "ana".
		crit.add(Restrictions.ilike("login", login));
		// Excluding the user's own cod lets an edit keep its current login.
		crit.add(Restrictions.ne("cod", codUsuario));
		List<Usuario> lista = (new UsuarioDAO()).find(crit, true);
		if (lista.size() > 0) 
			Utils.validatorException("msgLoginUtilizado");
	}	
	
}
