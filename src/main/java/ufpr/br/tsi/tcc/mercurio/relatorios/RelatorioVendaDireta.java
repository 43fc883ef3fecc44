/*
 * Builds the filters for the direct-sales report and runs it. executar turns each nonzero code
 * into a column/value entry, always adds the sale-type entry, and has the superclass build the
 * condition and fill relVendaDireta.jasper with it. getCategoria and getStatus supply the option
 * lists from Colecao that a page can bind to these codes.
 */
package ufpr.br.tsi.tcc.mercurio.relatorios;

import java.util.HashMap;
import java.util.TreeMap;

import ufpr.br.tsi.tcc.mercurio.bundle.Colecao;

public class RelatorioVendaDireta extends Relatorio {
	private static final String nomeRelatorio = "relVendaDireta.jasper";
	private int codUsuario;
	/**
	 * Zero in any of these filters, and in codUsuario by default, means that column is left out of
	 * the condition.
	 */
	private short codOrigem = 0;
	private int codStatus = 0;
	private int codCategoria = 0;
	private int codCliente = 0;
	
	public RelatorioVendaDireta() { }
	
	public RelatorioVendaDireta(int codUsuario, short codOrigem, int codStatus, int codCategoria, int codCliente) {
		this.codUsuario = codUsuario;
		this.codOrigem = codOrigem;
		this.codStatus = codStatus;
		this.codCategoria = codCategoria;
		this.codCliente = codCliente;
	}
	
	public void executar() {
		HashMap<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("TITULO", "Relat\u00f3rio Venda direta");
		HashMap<String, Object> clausula = new HashMap<String, Object>();
		// Each zero code is skipped, so codStatus 3 with every other code 0 yields just
		// D.STA_COD=3 plus D.TIPO.
		if (codUsuario != 0) clausula.put("D.USU_COD", codUsuario);
		if (codStatus  != 0) clausula.put("D.STA_COD", codStatus);
		if (codOrigem  != 0) clausula.put("D.ORD_COD", codOrigem);
		if (codCategoria != 0) clausula.put("D.CAT_COD", codCategoria);
		if (codCliente != 0) clausula.put("D.CLI_COD", codCliente);
		// The type value carries its own single quotes, unlike the numeric codes.
		clausula.put("D.TIPO", "'V'");
		parametros.put("CONDICAO", super.constroiClausula(clausula));
		super.executar(nomeRelatorio, parametros);
	}
	
	public TreeMap<String, Integer> getCategoria() {
		return Colecao.listaCategoria(false);
	}
	
	public TreeMap<String, Integer> getStatus() {
		// Status options are requested with 'V', the same letter the D.TIPO entry filters on.
		return Colecao.listaStatus(false, 'V');
	}

	public int getCodCategoria() {
		return codCategoria;
	}

	public void setCodCategoria(int codCategoria) {
		this.codCategoria = codCategoria;
	}

	public int getCodStatus() {
		return codStatus;
	}

	public void setCodStatus(int codStatus) {
		this.codStatus = codStatus;
	}

	public short getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(short codOrigem) {
		this.codOrigem = codOrigem;
	}

	public int getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(int codCliente) {
		this.codCliente = codCliente;
	}

	public int getCodUsuario() {
		return codUsuario;
	}

	public void setCodUsuario(int codUsuario) {
		this.codUsuario = codUsuario;
	}
}
