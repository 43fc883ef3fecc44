/*
 * Checks a user's CPF field on the formeditar form. Spaces are stripped, an empty value is flagged
 * as required, the digits are checked by ValidadoresCampos.validaCpf, and then other users with a
 * matching CPF are looked up. Each failure goes through Utils.validatorException with a message
 * key.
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
import ufpr.br.tsi.tcc.mercurio.bundle.ValidadoresCampos;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.UsuarioDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class CPFValidator implements Validator {
	
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		
		HtmlInputHidden ih = (HtmlInputHidden) component.findComponent("formeditar:cod");
		Integer codUsuario = (Integer) ih.getValue();
		
		String cpfValue = (String)value;
		
		//remover espaços da string
		cpfValue = cpfValue.replace(" ", "");
		
		// Only spaces are removed, so an entry of only spaces counts as empty here.
		if (cpfValue.equals("")) 
			Utils.validatorException("lblCampoObrigatorio");
		
		if (ValidadoresCampos.validaCpf(cpfValue) == false) 
			Utils.validatorException("msgCPFInvalido");
		
		ArrayList<Object> crit = new ArrayList<Object>();
		// The wildcards make this a case-insensitive substring match, so any stored CPF containing
		// the typed value counts as taken.
		crit.add(Restrictions.ilike("cpf", "%" + cpfValue + "%"));
		// Excluding the record's own cod lets an edited user keep its current CPF.
		crit.add(Restrictions.ne("cod", codUsuario));
		List<Usuario> lista = (new UsuarioDAO()).find(crit, true);
		if (lista.size() > 0) 
			Utils.validatorException("msgCPFJaUtilizado");
		
	}	
	
}
