/*
 * Hibernate DAO for OrigemDocumento with an Integer key, inheriting everything from
 * AbstractHibernateDaoImpl.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.OrigemDocumento;

public class OrigemDocumentoDAO extends
		AbstractHibernateDaoImpl<OrigemDocumento, Integer> {

}
