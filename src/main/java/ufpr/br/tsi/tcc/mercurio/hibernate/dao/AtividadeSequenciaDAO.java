/*
 * Hibernate DAO for AtividadeSequencia entities keyed by the composite AtividadeSequenciaId; every
 * operation comes from the generic base.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.AtividadeSequencia;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.AtividadeSequenciaId;

/**
 * DAO de sequencia de atividades
 */
public class AtividadeSequenciaDAO extends AbstractHibernateDaoImpl<AtividadeSequencia, AtividadeSequenciaId>{
	public AtividadeSequenciaDAO() {
		super();
	}
}
