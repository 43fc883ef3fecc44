/*
 * Hibernate DAO for Projeto with an Integer key, inheriting everything from
 * AbstractHibernateDaoImpl.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Projeto;

public class ProjetoDAO extends AbstractHibernateDaoImpl<Projeto, Integer> {

}
