/*
 * Stores one uploaded file for the document whose code arrives in the request parameter pdoc, then
 * records the file as an attachment. setUploadedFile must be called before uparArquivo.
 * uparArquivo loads the document, writes the file through FileUtil.gravaEnviado and saves a
 * DocumentoAnexo holding the returned path. It returns true when both steps finish, and on an I/O
 * error it adds a message for uploadForm and returns false.
 */
package ufpr.br.tsi.tcc.mercurio.bundle;

import java.io.IOException;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.apache.myfaces.custom.fileupload.UploadedFile;

import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoAnexoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.dao.DocumentoDAO;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Documento;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAnexo;

/**
 * Envio de arquivos anexos de um documento (lead ou oportunidade)
 */
public class Upload {

    private UploadedFile uploadedFile;
    private String fileName;

    public boolean uparArquivo() {
        // If pdoc is missing or not a number, valueOf throws here, before any file is written.
        Integer cod = Integer.valueOf(Utils.getRequest().getParameter("pdoc"));
        Documento documento = new DocumentoDAO().findById(cod, true);

        try {
            // The stored path is relative to the application root: if proposta.txt already exists
            // in that folder, fileName becomes /WEB-INF/files/documents/proposta-1.txt.
            this.fileName = FileUtil.gravaEnviado(uploadedFile, "/WEB-INF/files/documents/");

            DocumentoAnexo anexo = new DocumentoAnexo();
            anexo.setAnexo(fileName);
            anexo.setDocumento(documento);

            // The attachment row is saved only after the write returned, so an I/O failure leaves
            // no row behind.
            new DocumentoAnexoDAO().save(anexo);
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
}
