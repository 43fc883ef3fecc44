/*
 * Builds the clients report: executar turns the optional wallet-owner and resale filters into a
 * WHERE clause, passes it as CONDICAO with a title, and hands relClientes.jasper to
 * Relatorio.executar, which fills it and redirects to the PDF.
 */
package ufpr.br.tsi.tcc.mercurio.relatorios;

import java.util.HashMap;

public class RelatorioClientes extends Relatorio {

  private static final String nomeRelatorio = "relClientes.jasper";
  private int codUsuario;
  private boolean revenda = false;

  public RelatorioClientes() {
  }

  public RelatorioClientes(int codUsuario, boolean revenda) {
    this.codUsuario = codUsuario;
    this.revenda = revenda;
  }

  public void executar() {
    HashMap parametros = new HashMap();
    parametros.put("TITULO", "Relatório Clientes");

    HashMap clausula = new HashMap();
    // A codUsuario of 0 means no wallet filter; with neither filter set, constroiClausula gives an
    // empty CONDICAO.
    if (this.codUsuario != 0) {
      clausula.put("CLI.USU_COD_CARTEIRA", this.codUsuario);
    }
    if (this.revenda) {
      clausula.put("CLI.REVENDA", "true");
    }
    parametros.put("CONDICAO", super.constroiClausula(clausula));

    super.executar(nomeRelatorio, parametros);
  }

  public int getCodUsuario() {
    return codUsuario;
  }

  public void setCodUsuario(int codUsuario) {
    this.codUsuario = codUsuario;
  }

  public boolean isRevenda() {
    return revenda;
  }

  public void setRevenda(boolean revenda) {
    this.revenda = revenda;
  }
}
