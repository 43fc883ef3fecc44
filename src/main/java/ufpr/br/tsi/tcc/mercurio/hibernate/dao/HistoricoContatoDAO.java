/*
 * Hibernate DAO for HistoricoContato, keyed by the composite HistoricoContatoId; all of its
 * operations are inherited from AbstractHibernateDaoImpl.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.HistoricoContato;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.HistoricoContatoId;

public class HistoricoContatoDAO extends
		AbstractHibernateDaoImpl<HistoricoContato, HistoricoContatoId> {

}
