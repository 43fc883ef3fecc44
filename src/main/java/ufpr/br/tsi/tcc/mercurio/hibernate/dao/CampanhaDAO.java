/*
 * Hibernate DAO for Campanha entities with Integer keys; everything inherited.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Campanha;

/**
 * DAO de campanha
 */
public class CampanhaDAO extends AbstractHibernateDaoImpl<Campanha, Integer>{
	public CampanhaDAO() {
		super();
	}
}
