/*
 * Hibernate DAO for Categoria entities with Integer keys; everything is inherited.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Categoria;

/**
 * DAO de categoria
 */
public class CategoriaDAO extends AbstractHibernateDaoImpl<Categoria, Integer> {
	public CategoriaDAO() {
		super();
	}
}
