/*
 * Hibernate DAO for Usuario with an Integer key, inheriting everything from
 * AbstractHibernateDaoImpl.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import ufpr.br.tsi.tcc.mercurio.hibernate.pojo.Usuario;

public class UsuarioDAO extends AbstractHibernateDaoImpl<Usuario, Integer> {

}
