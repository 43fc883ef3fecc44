/*
 * Holds one history entry that ties a Cliente and a Usuario to free text, keyed by a
 * HistoricoClienteId made of a client code and a date. The three-argument constructor leaves
 * informacao null. The key and the Cliente reference are set independently, so nothing here ties
 * the key's cliCod to the referenced Cliente object; callers must set both to agree.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

public class HistoricoCliente implements java.io.Serializable {

    private HistoricoClienteId id;
    private Cliente cliente;
    private Usuario usuario;
    private String informacao;

    public HistoricoCliente() {
    }

    public HistoricoCliente(HistoricoClienteId id, Cliente cliente, Usuario usuario) {
        this.id = id;
        this.cliente = cliente;
        this.usuario = usuario;
    }

    public HistoricoCliente(HistoricoClienteId id, Cliente cliente, Usuario usuario, String informacao) {
        this.id = id;
        this.cliente = cliente;
        this.usuario = usuario;
        this.informacao = informacao;
    }

    public HistoricoClienteId getId() {
        return this.id;
    }

    public void setId(HistoricoClienteId id) {
        this.id = id;
    }

    public Cliente getCliente() {
        return this.cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Usuario getUsuario() {
        return this.usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getInformacao() {
        return this.informacao;
    }

    public void setInformacao(String informacao) {
        this.informacao = informacao;
    }
}
