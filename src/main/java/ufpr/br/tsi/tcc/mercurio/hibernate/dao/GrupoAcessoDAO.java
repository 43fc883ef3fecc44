/*
 * Hibernate DAO for GrupoAcesso entities with Integer keys; all behavior is inherited.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoAcesso;

/**
 * DAO de grupo de acesso
 */
public class GrupoAcessoDAO extends AbstractHibernateDaoImpl<GrupoAcesso, Integer> {
    public GrupoAcessoDAO() {
            super();
    }
}
