/*
 * Hibernate DAO for Equipe entities with Integer keys; everything is inherited.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Equipe;

/**
 * DAO de Equipe
 */
public class EquipeDAO extends AbstractHibernateDaoImpl<Equipe, Integer> {
    public EquipeDAO() {
            super();
    }
}
