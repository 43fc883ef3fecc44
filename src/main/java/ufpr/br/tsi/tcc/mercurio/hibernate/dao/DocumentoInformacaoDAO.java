package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.DocumentoInformacao;

/**
 * DAO de informacoes de um documento
 */
public class DocumentoInformacaoDAO extends AbstractHibernateDaoImpl<DocumentoInformacao, Integer>{
	public DocumentoInformacaoDAO() {
		super();
	}
}
