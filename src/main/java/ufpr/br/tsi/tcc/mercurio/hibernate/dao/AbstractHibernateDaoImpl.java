/*
 * Implements the generic DAO contract on Hibernate for the entity class a concrete subclass names
 * as its first type argument. Lookups by id, id list, field or criteria list each open a fresh
 * session from the factory and close it unless asked to keep it; the other reads and all writes
 * use the per-thread session from HibernateUtil. Per-object writes run through grava, which
 * commits or, on a runtime failure, rolls back, discards the thread session and rethrows. The two
 * bulk HQL deletes run directly on the thread session.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.dao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.springframework.util.Assert;

import ufpr.br.tsi.tcc.mercurio.hibernate.Alias;
import ufpr.br.tsi.tcc.mercurio.hibernate.HibernateUtil;

public abstract class AbstractHibernateDaoImpl<T extends Serializable, KeyType extends Serializable> implements AbstractDao<T, KeyType> {
	
	/**
	 * Runs during construction: the field is still null, so getDomainClass resolves it from the
	 * subclass's generic superclass, e.g. Atividade.class for AtividadeDAO.
	 */
	protected Class<T> domainClass = getDomainClass();
	
	public void refresh(T t) {
		HibernateUtil.getSession().refresh(t);
	};

	public T load(KeyType id) {
		// Hibernate may hand back an uninitialised proxy here, failing only when a missing row is
		// first accessed.
		return (T) HibernateUtil.getSession().load(domainClass, id);
	}
	
	public T findById(KeyType id){
		return findById(id, false);
	}
	
	public T findById(KeyType id, boolean leaveSession){
		// A separate session; when it is closed the returned entity is detached, and a missing id
		// gives null.
		Session s = HibernateUtil.getSessionFactory().openSession(); 
		T ret = (T) s.get(domainClass, id);
		if (!leaveSession) s.close();
		return ret;
	}

	public List<T> findByIds(Collection<KeyType> idList) {
		Assert.notNull( idList, "idList parameter cannot be null" );
		ClassMetadata cmd = HibernateUtil.getSession().getSessionFactory().getClassMetadata(domainClass);
		String idProp = cmd.getIdentifierPropertyName();
		// An empty id list returns an empty list without opening a session.
		if(idList.size() > 0){
		   Session s = HibernateUtil.getSessionFactory().openSession(); 
		   Criteria criteria = s.createCriteria(domainClass);
		   criteria.add(Restrictions.in(idProp, idList));
		   List<T> ret = criteria.list();
		   s.close();
		   return ret;
		} else {
			return new ArrayList<T>();
		}
	}
	
	public List<T> find(String field, String search){
		return find(field, search, false);
	}

	public List<T> find(String field, String search, boolean like){
		Assert.notNull(field, "field parameter cannot be null");
		Assert.notNull(search, "search parameter cannot be null");
		if(!field.isEmpty()){
			Session s = HibernateUtil.getSessionFactory().openSession(); 
			Criteria criteria = s.createCriteria(domainClass);
			if(like){
				// Case-insensitive match with search used as the pattern as given, so any %
				// wildcards must come from the caller.
				criteria.add(Restrictions.ilike(field, search));
			} else {
				criteria.add(Restrictions.eq(field, search));
			}
			List<T> ret = criteria.list();
			s.close();
			return ret;
		} else {
			return new ArrayList<T>();
		}
	}
	
	public List<T> find(Object criteria){
		ArrayList<Object> crits = new ArrayList<Object>();
		crits.add(criteria);
		return find(crits, 0, 0, false);
	}
	
	public List<T> find(ArrayList<Object> criterias){
		return find(criterias, 0, 0, false);
	}
	
	public List<T> find(ArrayList<Object> criterias, int first, int max){
		return find(criterias, first, max, false);
	}
	
	public List<T> find(ArrayList<Object> criterias, boolean leaveSession){
		return find(criterias, 0, 0, leaveSession);
	}
	
	public List<T> find(ArrayList<Object> criterias, int first, int max, boolean leaveSession){
		Session s = HibernateUtil.getSessionFactory().openSession();
		Criteria criteria = s.createCriteria(domainClass);
		// Zero or negative leaves offset and limit unset, so find(crits, 0, 0, ...) returns every
		// match.
		if(first > 0) criteria.setFirstResult(first);
		if(max > 0) criteria.setMaxResults(max);
		
		ProjectionList projs = Projections.projectionList();
		// an alias asked for twice (a permission rule and a search filter) is created once
		Set<String> aliases = new HashSet<String>();
		
		if(criterias != null){
			for(Object crit : criterias){
				// Dispatch is by exact class name; any object matching none of the branches is
				// silently ignored.
				String className = crit.getClass().getName();
				if(className.equals("org.hibernate.criterion.Order")){
					criteria.addOrder((Order) crit);
				} else if(className.equals("org.hibernate.criterion.RowCountProjection")
						|| className.equals("org.hibernate.criterion.Distinct") 
						|| className.equals("org.hibernate.criterion.CountProjection")
						|| className.equals("org.hibernate.criterion.PropertyProjection")){
					projs.add((Projection) crit);
				} else if(className.equals("ufpr.br.tsi.tcc.mercurio.hibernate.Alias")){
					Alias cAlias = (Alias) crit;
					if (aliases.add(cAlias.getAlias()))
						criteria.createAlias(cAlias.getPath(), cAlias.getAlias(), cAlias.getJoinType());
				} else if (crit instanceof Criterion) {
					// também Disjunction, Conjunction etc., que herdam a interface de uma superclasse
					criteria.add((Criterion) crit);
				}
			}
		}
		
		// With projections set, the list holds projected values rather than entities.
		if(projs.getLength() > 0){
			criteria.setProjection(projs);
		}
		
		// Joins from aliases can repeat a root row; this collapses them to one entity each.
		criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		List<T> ret = criteria.list();
		// Kept open, the session stays reachable from the returned entities and is never closed
		// here.
		if (!leaveSession) s.close();
		return ret;
	}
	
	/**
	 * Faz a gravação numa transação; se ela falhar, a transação é desfeita e a sessão descartada
	 */
	private void grava(Runnable gravacao) {
		// The work must use HibernateUtil.getSession() so it runs in the session that owns this
		// transaction.
		try {
			HibernateUtil.getSession().beginTransaction();
			gravacao.run();
			HibernateUtil.getSession().getTransaction().commit();
		} catch (RuntimeException e) {
			// The thread session is closed, so the next getSession opens a new one.
			HibernateUtil.desfaz();
			throw e;
		}
	}

	public void update(T t) {
		grava(() -> HibernateUtil.getSession().update(t));
	}

	public void save(T t) {
		grava(() -> HibernateUtil.getSession().saveOrUpdate(t));
	}
	
	public KeyType saveOrUpdate(T t) {
		grava(() -> HibernateUtil.getSession().saveOrUpdate(t));
		// Read after commit, so a generated key is already assigned.
		return (KeyType)HibernateUtil.getSession().getSessionFactory().getClassMetadata(domainClass).getIdentifier(t, EntityMode.POJO);
	}
	
	public void saveAll(Collection<T> list) {
		if(!list.isEmpty()){
			// Each object commits on its own: if the third fails, the first two stay saved and the
			// rest are not tried.
			for ( T cObj : list ) {
				grava(() -> HibernateUtil.getSession().saveOrUpdate(cObj));
			}
		}
	}
	
	public void delete(T t){
		grava(() -> HibernateUtil.getSession().delete(t));
	}
	
	public List<T> findAll() {
		Query q = HibernateUtil.getSession().createQuery("from " + domainClass.getName() + " x");
		return q.list();
	}
	
	public List<T> findAllOrderById(){
		ClassMetadata cmd = HibernateUtil.getSessionFactory().getClassMetadata(domainClass);
		String idProp = cmd.getIdentifierPropertyName();
		return findAllOrderByProp(idProp,true);
	}
	
	public List<T> findAllOrderByProp(String propertyName, Boolean asc) {
		Criteria criteria = HibernateUtil.getSession().createCriteria(domainClass);
		// asc is unboxed, so it must not be null.
		if(asc)
			criteria.addOrder(Order.asc(propertyName));
		else
			criteria.addOrder(Order.desc(propertyName));

		return criteria.list();
	}
	
	public void deleteById(KeyType id){
		// Deletes through the proxy from load inside a transaction.
		Object obj = load(id);
		grava(() -> HibernateUtil.getSession().delete(obj));
	}
	
	public int deleteByIds(Collection<KeyType> ids){
		int count = 0;
		if(!ids.isEmpty()){
			ClassMetadata cmd = HibernateUtil.getSessionFactory().getClassMetadata(domainClass);
			String idProp = cmd.getIdentifierPropertyName();
			// With ids {4, 9} it removes rows whose identifier property is 4 or 9 and returns the
			// count affected.
			String hqlDelete = "delete " + domainClass.getName() + " x where x." + idProp + " in ( :ids )";
			Query deleteQuery = HibernateUtil.getSession().createQuery(hqlDelete);
			deleteQuery.setParameterList("ids", ids);
			count = deleteQuery.executeUpdate();
		}
		return count;
	}
	
	public void deleteAll(Collection<T> objects){
		if(!objects.isEmpty()){
			for (T cObj : objects) {
				grava(() -> HibernateUtil.getSession().delete(cObj));
			}
		}
	}
	
	public int deleteAll(){
		String hqlDelete = "delete " + domainClass.getName();
		Query deleteQuery = HibernateUtil.getSession().createQuery(hqlDelete);
		return deleteQuery.executeUpdate();
	}
	
	public int count(){
		ClassMetadata cmd = HibernateUtil.getSessionFactory().getClassMetadata(domainClass);
		String idProp = cmd.getIdentifierPropertyName();
		Criteria criteria = HibernateUtil.getSession().createCriteria(domainClass);
		// Counts distinct identifiers; the result is parsed from its text form.
		criteria.setProjection(Projections.countDistinct(idProp));
		Object countValue = criteria.uniqueResult();
        return Integer.parseInt(countValue.toString());
	}
	
	protected Class getDomainClass() {
		if (domainClass == null) {
			// Needs the concrete DAO to extend this class directly with concrete type arguments;
			// index 0 is the entity type.
			ParameterizedType thisType = (ParameterizedType) getClass().getGenericSuperclass();
			domainClass = (Class) thisType.getActualTypeArguments()[0];
		}
		return domainClass;
	}
	
}
