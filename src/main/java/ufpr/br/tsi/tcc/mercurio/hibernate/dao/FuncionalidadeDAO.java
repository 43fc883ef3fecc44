/*
 * Hibernate DAO for Funcionalidade entities with Integer keys; all behavior is inherited.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Funcionalidade;

/**
 * DAO de funcionalidade
 */
public class FuncionalidadeDAO extends AbstractHibernateDaoImpl<Funcionalidade, Integer> {
	public FuncionalidadeDAO() {
		super();
	}
}
