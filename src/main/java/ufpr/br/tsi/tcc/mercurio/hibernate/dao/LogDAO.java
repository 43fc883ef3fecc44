/*
 * Hibernate DAO for Log entities with an Integer key, inheriting everything from
 * AbstractHibernateDaoImpl.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Log;

public class LogDAO extends AbstractHibernateDaoImpl<Log, Integer> {

}
