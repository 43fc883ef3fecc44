package ufpr.br.tsi.tcc.mercurio.validator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlInputHidden;
import javax.faces.component.html.HtmlSelectOneRadio;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.hibernate.criterion.Restrictions;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.bundle.ValidadoresCampos;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ClienteDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;

public class CpfCnpjValidator implements Validator {
	
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		
		// Dados para tratamento diferenciado, dependendo de ser uma inclusão ou alteração
		HtmlInputHidden ih = (HtmlInputHidden) component.findComponent("formeditar:cod");
		// A code of 0 marks an inclusion; any other value is the client being edited.
		Integer codCliente = (Integer) ih.getValue();
		
		// O tipo define se é CPF ou CNPJ
		HtmlSelectOneRadio sr = (HtmlSelectOneRadio) component.findComponent("formeditar:radioPessoa");
		// 'F' selects CPF; every other value is checked as CNPJ.
		Character tipoPessoa = (Character) sr.getValue();
		
		// Verifica se o campo está vazio
		String cpfCnpj = (String)value;
		cpfCnpj = cpfCnpj.replace(" ", "");	// remover espaços da string
		if (cpfCnpj.equals("")) 
			Utils.validatorException("lblCampoObrigatorio");
		
		// Validação CPF ou CNPJ, se forem inválidos retorna com mensagens de erros
		if (tipoPessoa.equals('F')) {
			if (ValidadoresCampos.validaCpf(cpfCnpj) == false) 
				Utils.validatorException("msgCPFInvalido");
		}else {
			if (ValidadoresCampos.validaCnpj(cpfCnpj) == false) 
				Utils.validatorException("msgCNPJInvalido");
		}
		
		// Verifica se o documento já esta em uso por um outro cliente
		ArrayList<Object> crit = new ArrayList<Object>();
		// One exact lookup serves both inclusion and edit.
		crit.add(Restrictions.ilike("cpfCnpj", cpfCnpj));
		List<Cliente> lista = (new ClienteDAO()).find(crit, true);
		// Placeholder so encontrado is never null; it is only read when the list has a match.
		Cliente encontrado = new Cliente();
		if (lista.size() > 0)
			encontrado = lista.get(0);	// o documento só estaria em uso por um cliente
		
		// Finaliza o tipo de validação, se a operação for uma inclusão ou alteração
		if (codCliente.intValue() != 0) {		// alterar
			// Only the first match is compared, so an edit passes when that first match is this
			// same client.
			if ( (lista.size() > 0) && (encontrado.getCod() != codCliente.intValue())) {
				if (tipoPessoa.equals('F'))
					Utils.validatorException("msgCPFJaUtilizado");
				else 
					Utils.validatorException("msgCNPJJaUtilizado");
			}
		} else {	// incluir
			// On inclusion any match at all rejects the document.
			if (lista.size() > 0) {
				if (tipoPessoa.equals('F'))
					Utils.validatorException("msgCPFJaUtilizado");
				else 
					Utils.validatorException("msgCNPJJaUtilizado");
			}
		}
		
	}
	
}
