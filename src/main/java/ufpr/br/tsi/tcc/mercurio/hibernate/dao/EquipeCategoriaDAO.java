/*
 * Hibernate DAO for EquipeCategoria links keyed by EquipeCategoriaId; Utils queries it by team
 * code and by category code.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.EquipeCategoria;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.EquipeCategoriaId;

/**
 * DAO de categorias de equipe
 */
public class EquipeCategoriaDAO extends AbstractHibernateDaoImpl<EquipeCategoria, EquipeCategoriaId> {
	public EquipeCategoriaDAO() {
		super();
	}
}
