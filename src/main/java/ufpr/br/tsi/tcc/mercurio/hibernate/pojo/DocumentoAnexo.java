package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

/**
 * Arquivo anexado a um documento; anexo é o caminho do arquivo dentro da aplicação.
 */
public class DocumentoAnexo implements java.io.Serializable {

	private int cod;
	private Documento documento;
	private String anexo;

	public DocumentoAnexo() {
	}

	public int getCod() {
		return this.cod;
	}

	public void setCod(int cod) {
		this.cod = cod;
	}

	public Documento getDocumento() {
		return this.documento;
	}

	public void setDocumento(Documento documento) {
		this.documento = documento;
	}

	public String getAnexo() {
		return this.anexo;
	}

	public void setAnexo(String anexo) {
		this.anexo = anexo;
	}
}
