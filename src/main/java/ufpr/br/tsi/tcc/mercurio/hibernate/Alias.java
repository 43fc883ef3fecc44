package ufpr.br.tsi.tcc.mercurio.hibernate;

import org.hibernate.criterion.CriteriaSpecification;

/**
 * Alias de uma associação usada nas pesquisas por critérios (AbstractHibernateDaoImpl.find).
 * Sem tipo de junção informado, a junção é interna.
 */
public class Alias {

	private String path;
	private String alias;
	private int joinType = CriteriaSpecification.INNER_JOIN;

	public Alias(String path, String alias) {
		this.path = path;
		this.alias = alias;
	}

	public Alias(String path, String alias, int joinType) {
		this.path = path;
		this.alias = alias;
		this.joinType = joinType;
	}

	public String getPath() {
		return this.path;
	}

	public String getAlias() {
		return this.alias;
	}

	public int getJoinType() {
		return this.joinType;
	}
}
