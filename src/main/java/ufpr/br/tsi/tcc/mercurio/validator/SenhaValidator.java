/*
 * Compares the confirmation field with formeditar:senha. Both must be non-blank, and then they
 * must be equal.
 */
package ufpr.br.tsi.tcc.mercurio.validator;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlInputSecret;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;

public class SenhaValidator implements Validator {
	
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		HtmlInputSecret is = (HtmlInputSecret) component.findComponent("formeditar:senha");
		String senha = (String)is.getValue();
		String confirmacao = (String)value;
		
		// Blank here means empty once spaces are removed, so "  " counts as missing.
		if ( !(senha.replace(" ", "").equals("")) && 
				!(confirmacao.replace(" ", "").equals("")) ) {
			// This comparison uses the unstripped strings, so "ab " and "ab" do not match.
			if (!senha.equals(confirmacao)) 
				Utils.validatorException("lblSenhaNaoConfere");
		} else {
			Utils.validatorException("lblCampoObrigatorio");
		}
	}	
	
}
