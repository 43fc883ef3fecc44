/*
 * Builds the users report, filtering optionally by team and access group, and runs
 * relUsuarios.jasper through Relatorio.executar.
 */
package ufpr.br.tsi.tcc.mercurio.relatorios;

import java.util.HashMap;

public class RelatorioUsuarios extends Relatorio {

  private static final String nomeRelatorio = "relUsuarios.jasper";
  private int codGac;
  private int codEquipe;

  public void executar() {
    HashMap parametros = new HashMap();
    parametros.put("TITULO", "Relatório Usuários");

    HashMap clausula = new HashMap();
    // A code of 0 adds no condition; with both at 0, CONDICAO is an empty string.
    if (this.codEquipe != 0) {
      clausula.put("USU.EQU_COD", this.codEquipe);
    }
    if (this.codGac != 0) {
      clausula.put("USU.GAC_COD", this.codGac);
    }
    parametros.put("CONDICAO", super.constroiClausula(clausula));

    super.executar(nomeRelatorio, parametros);
  }

  public int getCodEquipe() {
    return codEquipe;
  }

  public void setCodEquipe(int codEquipe) {
    this.codEquipe = codEquipe;
  }

  public int getCodGac() {
    return codGac;
  }

  public void setCodGac(int codGac) {
    this.codGac = codGac;
  }
}
