/*
 * Takes a file submitted through a MyFaces upload component, stores it under
 * /WEB-INF/files/projects/ and records a Projeto linked to an existing Documento. The setters
 * receive the file, description and budgeted value; uploadedFile must be set before uparArquivo
 * runs, since it is read immediately. uparArquivo resolves the document code from the request,
 * writes the file through FileUtil, then builds and saves the project, returning true. An
 * IOException inside the try adds an error FacesMessage to uploadForm and returns false.
 */
package ufpr.br.tsi.tcc.mercurio.bundle;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Calendar;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.apache.myfaces.custom.fileupload.UploadedFile;

import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.ProjetoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Documento;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Projeto;

public class UploadProjeto {

    private UploadedFile uploadedFile;
    private String fileName;
    private String descricaoArquivo;
    private BigDecimal vlrOrcado;

    public boolean uparArquivo() {
        // the document code comes from the request parameter or, failing that, from a request attribute
        String pdoc = Utils.getRequest().getParameter("pdoc");
        Integer cod = pdoc != null ? Integer.valueOf(pdoc) : null;
        if (cod == null) {
            cod = (Integer) Utils.getRequest().getAttribute("pdoc");
        }
        // The document is loaded before the file is written, so it is fetched even if the write
        // later fails.
        Documento documento = new DocumentoDAO().findById(cod, true);

        System.out.println("File type: " + uploadedFile.getContentType());
        System.out.println("File name: " + uploadedFile.getName());
        System.out.println("File size: " + uploadedFile.getSize() + " bytes");

        try {
            // fileName takes whatever name gravaEnviado returns and is assigned only when the
            // write succeeds, so after a failure getFileName keeps its previous value.
            this.fileName = FileUtil.gravaEnviado(uploadedFile, "/WEB-INF/files/projects/");

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());

            Projeto prj = new Projeto();
            prj.setAnexo(fileName);
            prj.setDocumento(documento);
            // Start and end dates are both set to the same upload instant.
            prj.setDtFinal(cal.getTime());
            prj.setDtInicial(cal.getTime());
            prj.setInformacao(descricaoArquivo);
            prj.setVlrOrcado(vlrOrcado);
            prj.setUsuario(Utils.getUsuario());

            new ProjetoDAO().save(prj);
            return true;
        } catch (IOException e) {
            FacesContext.getCurrentInstance().addMessage("uploadForm",
                    new FacesMessage(FacesMessage.SEVERITY_ERROR, "File upload failed with I/O error.", null));

            e.printStackTrace();
        }
        return false;
    }

    public UploadedFile getUploadedFile() {
        return uploadedFile;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setUploadedFile(UploadedFile uploadedFile) {
        this.uploadedFile = uploadedFile;
    }

    public String getDescricaoArquivo() {
        return descricaoArquivo;
    }

    public void setDescricaoArquivo(String descricaoArquivo) {
        this.descricaoArquivo = descricaoArquivo;
    }

    public BigDecimal getVlrOrcado() {
        return vlrOrcado;
    }

    public void setVlrOrcado(BigDecimal vlrOrcado) {
        this.vlrOrcado = vlrOrcado;
    }

}
