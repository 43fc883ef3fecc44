/*
 * Hibernate DAO for DocumentoAnexo entities with Integer keys; all behavior is inherited.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAnexo;

/**
 * DAO de documento anexado
 */
public class DocumentoAnexoDAO extends AbstractHibernateDaoImpl<DocumentoAnexo, Integer>{
	public DocumentoAnexoDAO() {
		super();
	}
}
