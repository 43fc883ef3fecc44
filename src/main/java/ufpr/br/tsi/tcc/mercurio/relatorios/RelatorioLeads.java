/*
 * Builds the leads report: executar turns each non-zero filter field into a column condition,
 * always adds D.TIPO = 'L', and hands relLeads.jasper to Relatorio.executar with a title and the
 * resulting CONDICAO. Because the type condition is always present, CONDICAO is never empty.
 * getCategoria and getStatus supply option lists from Colecao for choosing the filters.
 */
package ufpr.br.tsi.tcc.mercurio.relatorios;

import java.util.HashMap;
import java.util.TreeMap;

import ufpr.br.tsi.tcc.mercurio.bundle.Colecao;

public class RelatorioLeads extends Relatorio {

  private static final String nomeRelatorio = "relLeads.jasper";
  private int codUsuario;
  private short codOrigem = 0;
  private int codStatus = 0, codCategoria = 0, codCliente = 0;

  public RelatorioLeads() {
  }

  public RelatorioLeads(int codUsuario, short codOrigem, int codStatus, int codCategoria, int codCliente) {
    this.codUsuario = codUsuario;
    this.codOrigem = codOrigem;
    this.codStatus = codStatus;
    this.codCategoria = codCategoria;
    this.codCliente = codCliente;
  }

  public void executar() {
    HashMap parametros = new HashMap();
    parametros.put("TITULO", "Relatório Leads");

    HashMap clausula = new HashMap();
    // Every filter left at 0 is skipped, so 0 means "any".
    if (this.codUsuario != 0) {
      clausula.put("USU.COD", this.codUsuario);
    }
    if (this.codStatus != 0) {
      clausula.put("D.STA_COD", this.codStatus);
    }
    if (this.codOrigem != 0) {
      clausula.put("D.ORD_COD", this.codOrigem);
    }
    if (this.codCategoria != 0) {
      clausula.put("D.CAT_COD", this.codCategoria);
    }
    if (this.codCliente != 0) {
      clausula.put("D.CLI_COD", this.codCliente);
    }
    // The quotes are part of the value because constroiClausula concatenates values as they are.
    // For example, codStatus 3 and nothing else gives "WHERE D.STA_COD = 3 AND D.TIPO = 'L'", with
    // conditions in HashMap iteration order.
    clausula.put("D.TIPO", "'L'");
    parametros.put("CONDICAO", super.constroiClausula(clausula));

    super.executar(nomeRelatorio, parametros);
  }

  public TreeMap<String, Integer> getCategoria() {
    return Colecao.listaCategoria(false);
  }

  public TreeMap<String, Integer> getStatus() {
    // Passes 'L', the same type letter used in the D.TIPO filter.
    return Colecao.listaStatus(false, 'L');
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
