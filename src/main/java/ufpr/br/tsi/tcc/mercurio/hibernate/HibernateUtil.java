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
    private static Session session;

    public static SessionFactory getSessionFactory() {
    	
    	if(sessionFactory != null && sessionFactory.isClosed()) { 
    		sessionFactory = null;
    	}
        if(sessionFactory == null) {
            try {
                sessionFactory = new AnnotationConfiguration().configure("ufpr/br/tsi/tcc/mercurio/hibernate/hibernate.cfg.xml").buildSessionFactory();
                session = sessionFactory.openSession();
            } catch(Throwable ex) {
                System.err.println("Initial SessionFactory creation failed." + ex);
                throw new ExceptionInInitializerError(ex);
            }
        }
        return sessionFactory;
    }
    
    public static Session getSession() {
        if(session != null && !session.isOpen()) { 
            session = null;
        }
        if(session == null) {
            try {
            	session = getSessionFactory().openSession();
            } catch(Throwable ex) {
                System.err.println("Initial Session creation failed." + ex);
                throw new ExceptionInInitializerError(ex);
            }
        }
        return session;
    }
}
