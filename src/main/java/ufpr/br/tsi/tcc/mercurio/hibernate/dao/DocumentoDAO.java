/*
 * Hibernate DAO for Documento entities with Integer keys; everything is inherited.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Documento;

/**
 * DAO de Documento
 */
public class DocumentoDAO extends AbstractHibernateDaoImpl<Documento, Integer>{
	public DocumentoDAO() {
		super();
	}
}
