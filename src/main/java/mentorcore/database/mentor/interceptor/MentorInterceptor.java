/*
 * Fans each Hibernate interceptor callback out to a list of interceptors added at run time, so
 * that one shared instance can receive save, dirty flush, delete and transaction completion events
 * for several listeners. Listeners are added through addInterceptor on the singleton from
 * getInstance. The list is copy on write, so adding a listener while another thread is dispatching
 * leaves that loop on the listeners it started with.
 */
package mentorcore.database.mentor.interceptor;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.hibernate.EmptyInterceptor;
import org.hibernate.Interceptor;
import org.hibernate.Transaction;
import org.hibernate.type.Type;

/**
 * The interceptor of the session factory: hands each event on to the interceptors registered on
 * it (the users' log, the e-mails on changes).
 */
public class MentorInterceptor extends EmptyInterceptor {

    private static final MentorInterceptor instance = new MentorInterceptor();
    /**
     * Listeners are called in the order they were added, and one added twice is called twice.
     */
    private final List<Interceptor> interceptors = new CopyOnWriteArrayList<Interceptor>();

    private MentorInterceptor() {
    }

    public static MentorInterceptor getInstance() {
        return instance;
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    @Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        // With |= every listener runs even after one has reported a change, and the result is true
        // if any of them changed the state array.
        boolean modified = false;
        for (Interceptor i : interceptors) {
            modified |= i.onSave(entity, id, state, propertyNames, types);
        }
        return modified;
    }

    @Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types) {
        boolean modified = false;
        for (Interceptor i : interceptors) {
            modified |= i.onFlushDirty(entity, id, currentState, previousState, propertyNames, types);
        }
        return modified;
    }

    @Override
    public void onDelete(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        // These events return nothing, so each listener is called in turn; an exception from one
        // skips the listeners after it.
        for (Interceptor i : interceptors) {
            i.onDelete(entity, id, state, propertyNames, types);
        }
    }

    @Override
    public void afterTransactionCompletion(Transaction tx) {
        for (Interceptor i : interceptors) {
            i.afterTransactionCompletion(tx);
        }
    }
}
