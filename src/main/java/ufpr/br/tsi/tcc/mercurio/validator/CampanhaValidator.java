package ufpr.br.tsi.tcc.mercurio.validator;

import java.util.Date;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.richfaces.component.html.HtmlCalendar;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;

public class CampanhaValidator implements Validator {
	
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		
		HtmlCalendar ic = (HtmlCalendar) component.findComponent("formeditar:vigenciaIni");
		Date dtInicial = (Date) ic.getValue();
		Date dtFinal = (Date)value;
		
		// before() is strict, so an end equal to the start passes; both values carry a time of
		// day. A start that failed its own check is null and already has its message.
		if (dtInicial != null && dtFinal.before(dtInicial)) {
			Utils.validatorException("Datafinalmaiorqueinicial");
		}
		
	}
	
}
