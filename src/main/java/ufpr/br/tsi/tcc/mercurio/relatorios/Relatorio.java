package ufpr.br.tsi.tcc.mercurio.relatorios;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;

import javax.faces.context.FacesContext;
import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;

import ufpr.br.tsi.tcc.mercurio.bundle.Utils;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;

/**
 * Classe vinculada aos relatórios
 *
 */
public class Relatorio {

  // Caminho real da raiz da aplicação
  private String getPath() {
    HttpServletRequest req = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    return req.getRealPath("/");
  }

  /**
   * Método que contrói cláusula WHERE dos relatórios
   *
   * @param parametros HashMap<String, String> - parametros recebidos
   * @return String - condição
   */
  protected String constroiClausula(HashMap<String, ?> parametros) {
    String chave;
    String clausula;
    int condicoes;

    // Se existe algum parâmetro, constrói a cláusula WHERE
    if (!parametros.isEmpty()) {
      clausula = "WHERE ";
      condicoes = 0;
      for (Iterator i = parametros.keySet().iterator(); i.hasNext();) {
        if (condicoes > 0) {
          clausula += " AND ";
        }
        chave = (String) i.next();
        clausula += chave + " = " + String.valueOf(parametros.get(chave));
        condicoes++;
      }
      System.out.println(clausula);
      return clausula;
    }

    // Senão, retorna uma string vazia
    return "";
  }

  /**
   * Carrega a imagem que será usada como logo do Mercúrio no relatório
   */
  public Image carregaImagem() {
    try {
      File f = new File(getPath() + "/includes/images/logo.png");
      return ImageIO.read(f);
    } catch (IOException ex) {
      return null;
    }
  }

  /**
   * Executa relatório e envia o PDF diretamente na resposta
   *
   * @param nomeRelatorio String - nome do .jasper do relatório
   * @param parametros HashMap - conjunto de parâmetros a serem passados ao relatório
   */
  private void download(String nomeRelatorio, HashMap parametros) {
    try {
      // Conexão com BD
      Connection con = HibernateUtil.getSession().connection();

      parametros.put("LOGO", getPath() + "/includes/images/logo.png");
      System.out.println("Carregando imagem - " + getPath() + "/includes/images/logo.png");

      // Preenche o relatório
      JasperPrint print = JasperFillManager.fillReport(getPath() + "/WEB-INF/reports/" + nomeRelatorio, parametros, con);

      // Configura nome do arquivo temporário dos relatórios
      File fTmp = File.createTempFile("rel-", ".pdf");
      HttpServletResponse response = (HttpServletResponse) Utils.getFacesContext().getExternalContext().getResponse();
      response.reset();
      response.setHeader("Content-Disposition", "attachment;filename=\"" + fTmp.getName() + "\"");
      response.setContentType("application/octet-stream");

      // Inicia o stream de saída        
      ServletOutputStream flusher = response.getOutputStream();
      JasperExportManager.exportReportToPdfStream(print, flusher);

      // Encerra o processamento do JSF
      FacesContext.getCurrentInstance().responseComplete();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Executa relatório
   *
   * @param nomeRelatorio String - nome do .jasper do relatório
   * @param parametros HashMap - conjunto de parâmetros a serem passados ao relatório
   */
  public void executar(String nomeRelatorio, HashMap parametros) {
    try {
      // Conexão com BD
      Connection con = HibernateUtil.getSession().connection();

      parametros.put("LOGO", getPath() + "/includes/images/logo.png");
      System.out.println("Carregando imagem - " + getPath() + "/includes/images/logo.png");

      // Preenche o relatório
      JasperPrint print = JasperFillManager.fillReport(getPath() + "/WEB-INF/reports/" + nomeRelatorio, parametros, con);

      // Nomeia o diretório temporário onde o relatório será salvo
      String exportDir = this.getPath() + "/tmp";
      File tempDir = new File(exportDir);

      // Se o diretório não existe, então cria
      if (!tempDir.exists()) {
        tempDir.mkdirs();
      }

      // Cria o arquivo temporário do relatório no próprio diretório, onde o exportador o grava
      File fTmp = File.createTempFile("rel-", ".pdf", tempDir);
      String nomeArqTemp = fTmp.getName();

      // Nome do arquivo gerado para download
      exportDir += "/" + nomeArqTemp;

      // Cria exportador e exporta o arquivo gerado para download
      JRExporter exporter = new JRPdfExporter();
      exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, exportDir);
      exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
      exporter.exportReport();

      // Link para abrir o relatório
      String htmlPage = "tmp/" + nomeArqTemp;

      System.out.println("Redirecionando faces context..." + htmlPage);
      FacesContext context = FacesContext.getCurrentInstance();

      Utils.getFacesContext().getExternalContext().redirect(htmlPage);
      context.renderResponse();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
