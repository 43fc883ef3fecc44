/*
 * Hibernate DAO for Cliente entities with Integer keys; everything inherited.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Cliente;

/**
 * DAO de clientes
 */
public class ClienteDAO extends AbstractHibernateDaoImpl<Cliente, Integer>{
	public ClienteDAO() {
		super();
	}
}
