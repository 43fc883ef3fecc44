/*
 * Hibernate DAO for HistoricoCliente, keyed by the composite HistoricoClienteId; all of its
 * operations are inherited from AbstractHibernateDaoImpl.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.HistoricoCliente;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.HistoricoClienteId;

public class HistoricoClienteDAO extends
		AbstractHibernateDaoImpl<HistoricoCliente, HistoricoClienteId> {

}
