/*
 * Generic Hibernate DAO for GrupoacessoFuncionalidade, keyed by the composite
 * GrupoacessoFuncionalidadeId; it adds no members, so all its behaviour comes from
 * AbstractHibernateDaoImpl.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoacessoFuncionalidade;
import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.GrupoacessoFuncionalidadeId;

public class GrupoacessoFuncionalidadeDAO extends
		AbstractHibernateDaoImpl<GrupoacessoFuncionalidade, GrupoacessoFuncionalidadeId> {

}
