package ufpr.br.tsi.tcc.mercurio.hibernate;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;

/**
* Classe auxiliar que prove as sessões do Hibernate
*
*/
public class HibernateUtil {
    
    private static SessionFactory sessionFactory;
    // uma sessão por thread: a Session do Hibernate não pode ser usada por duas requisições ao mesmo tempo
    private static final ThreadLocal<Session> session = new ThreadLocal<Session>();

    public static SessionFactory getSessionFactory() {
    	
    	if(sessionFactory != null && sessionFactory.isClosed()) { 
    		sessionFactory = null;
    	}
        if(sessionFactory == null) {
            try {
                sessionFactory = new AnnotationConfiguration().configure("ufpr/br/tsi/tcc/mercurio/hibernate/hibernate.cfg.xml").buildSessionFactory();
                session.set(sessionFactory.openSession());
            } catch(Throwable ex) {
                System.err.println("Initial SessionFactory creation failed." + ex);
                throw new ExceptionInInitializerError(ex);
            }
        }
        return sessionFactory;
    }
    
    public static Session getSession() {
        if(session.get() != null && !session.get().isOpen()) { 
            session.remove();
        }
        if(session.get() == null) {
            try {
            	session.set(getSessionFactory().openSession());
            } catch(Throwable ex) {
                System.err.println("Initial Session creation failed." + ex);
                throw new ExceptionInInitializerError(ex);
            }
        }
        return session.get();
    }

    /**
     * Desfaz a transação de uma gravação que falhou e descarta a sessão, que não pode mais ser usada
     */
    public static void desfaz() {
        if (getSession().getTransaction().isActive()) {
            getSession().getTransaction().rollback();
        }
        getSession().close();
    }
}
