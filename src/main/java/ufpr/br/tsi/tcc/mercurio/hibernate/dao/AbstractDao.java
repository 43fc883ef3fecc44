/*
 * Declares the persistence contract for one entity type and its key type: saves, loads, id
 * lookups, ordered listings, deletes and a count. AbstractHibernateDaoImpl implements it on
 * Hibernate, and each entity DAO fixes both type parameters.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import java.util.Collection;
import java.util.List;

/**
 * DAO Abstrato
 * 
 * @param <DomainObject>
 * @param <KeyType>
 */
public interface AbstractDao<DomainObject, KeyType> {
    public void update(DomainObject t);
    public void refresh(DomainObject t); 
    public void save(DomainObject t);
    public KeyType saveOrUpdate(DomainObject t);
    public void saveAll(Collection<DomainObject> list);
    public DomainObject load(KeyType id);
    public List<DomainObject> findAll();
    public List<DomainObject> findAllOrderById();
    public DomainObject findById(KeyType id);
    public List<DomainObject> findByIds(Collection<KeyType> idlist);
    public List<DomainObject> findAllOrderByProp(String propertyName, Boolean asc);
    /**
     * Returns how many rows were removed.
     */
    public int deleteAll();
    public void deleteAll(Collection<DomainObject> list);
    public void delete(DomainObject t);
    public void deleteById(KeyType id);
    public int deleteByIds(Collection<KeyType> idlist);
    public int count();
}
