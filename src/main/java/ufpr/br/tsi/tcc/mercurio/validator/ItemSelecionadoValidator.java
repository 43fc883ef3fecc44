/*
 * Rejects a selection whose Integer value is 0, treated as no item chosen.
 */
package ufpr.br.tsi.tcc.mercurio.validator;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;

public class ItemSelecionadoValidator implements Validator {
	
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		Integer cod = (Integer)value;
		// Comparing with 0 unboxes cod, so a null value raises NullPointerException instead of the
		// message.
		if (cod == 0) {
			Utils.validatorException("msgItemNaoSelecionado");
		}
	}
	
}
