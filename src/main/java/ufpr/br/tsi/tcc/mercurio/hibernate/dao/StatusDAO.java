/*
 * Hibernate DAO for Status with an Integer key, inheriting everything from
 * AbstractHibernateDaoImpl.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Status;

public class StatusDAO extends AbstractHibernateDaoImpl<Status, Integer> {

}
