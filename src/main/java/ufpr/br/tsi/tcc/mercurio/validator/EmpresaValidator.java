/*
 * Accepts a company name only if at least one client's empresa contains it, ignoring case. The
 * lookup runs through ClienteDAO, and the Hibernate session is closed right after the query.
 */
package ufpr.br.tsi.tcc.mercurio.validator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ClienteDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;

public class EmpresaValidator implements Validator {
	
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		String empresaNome = (String) value;
		ArrayList<Object> crit = new ArrayList<Object>();
		// The wildcards make this a substring match, so "ana" matches "Banana Ltda".
		crit.add(Restrictions.ilike("empresa", "%" + empresaNome + "%"));
		List<Cliente> results = (new ClienteDAO()).find(crit, true);
		// Only the result list's size is read after the session is closed.
		HibernateUtil.getSession().close();
		// Rejects when no client's company contains the typed name.
		if (results.size() == 0) 
			Utils.validatorException("lblEmpresaNaoEncontrada");
	}	
	
}
