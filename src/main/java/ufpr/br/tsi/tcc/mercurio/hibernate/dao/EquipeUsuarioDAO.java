/*
 * Hibernate DAO for EquipeUsuario entities keyed by the composite EquipeUsuarioId; all behavior
 * inherited.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.EquipeUsuario;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.EquipeUsuarioId;

/**
 * DAO de usuarios de equipe
 */
public class EquipeUsuarioDAO extends AbstractHibernateDaoImpl<EquipeUsuario, EquipeUsuarioId> {
	public EquipeUsuarioDAO() {
		super();
	}
}
