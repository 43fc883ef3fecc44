/*
 * Hibernate DAO for DocumentoAtividade entities keyed by the composite DocumentoAtividadeId; every
 * operation comes from the generic base.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAtividade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoAtividadeId;

/**
 * DAO de atividade de documento
 */
public class DocumentoAtividadeDAO extends AbstractHibernateDaoImpl<DocumentoAtividade, DocumentoAtividadeId> {
	public DocumentoAtividadeDAO() {
		super();
	}
}
