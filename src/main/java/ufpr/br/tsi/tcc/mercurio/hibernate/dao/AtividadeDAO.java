/*
 * Hibernate DAO for Atividade entities with Integer keys; everything is inherited.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Atividade;

/**
 * DAO de atividade
 */
public class AtividadeDAO extends AbstractHibernateDaoImpl<Atividade, Integer> {
	public AtividadeDAO() {
		super();
	}
}
