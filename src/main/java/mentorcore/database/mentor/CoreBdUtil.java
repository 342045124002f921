package mentorcore.database.mentor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

/**
 * Holds the session factory built by ConfHibernate and the Hibernate session of each thread.
 * A unit of work (a service call, a Service helper, a CoreBaseDAO operation) opens the thread's
 * session and transaction when it is the outermost one, and commits and closes them when it ends;
 * nested units join it. getSession() outside any unit opens a session with its own transaction,
 * which the next unit of work of the same thread commits before it starts; one left by a thread that
 * has ended is committed and closed when another opens (each holds a pooled connection).
 */
public class CoreBdUtil {

    private static final CoreBdUtil instance = new CoreBdUtil();
    private SessionFactory sessionFactory;
    private final ThreadLocal<Work> current = new ThreadLocal<Work>();
    private final Map<Thread, Work> abertas = new ConcurrentHashMap<Thread, Work>();

    private static class Work {

        private Session session;
        private Transaction transaction;
        private int depth;
    }

    private CoreBdUtil() {
    }

    public static CoreBdUtil getInstance() {
        return instance;
    }

    public SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            throw new IllegalStateException("A conexão com o banco de dados ainda não foi iniciada.");
        }
        return sessionFactory;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    public Session getSession() {
        Work w = current.get();
        if (w == null) {
            w = open();
        }
        return w.session;
    }

    /**
     * Runs work as a unit of work: committed when it is the outermost one and ends normally,
     * rolled back when it throws.
     */
    public <T> T executeWork(UnitOfWork<T> work) throws Exception {
        Work w = current.get();
        if ((w != null) && (w.depth == 0)) {
            finish(w, true);
            w = null;
        }
        if (w == null) {
            w = open();
        }
        w.depth++;
        boolean ok = false;
        try {
            T ret = work.run(w.session);
            ok = true;
            return ret;
        } finally {
            w.depth--;
            if (w.depth == 0) {
                finish(w, ok);
            }
        }
    }

    private Work open() {
        for (Map.Entry<Thread, Work> e : abertas.entrySet()) {
            if (!e.getKey().isAlive() && abertas.remove(e.getKey(), e.getValue())) {
                try {
                    finish(e.getValue(), true);
                } catch (RuntimeException ex) {
                    // What the ended thread left is not kept; its connection is released all the same.
                }
            }
        }
        Work w = new Work();
        w.session = getSessionFactory().openSession();
        w.transaction = w.session.beginTransaction();
        current.set(w);
        abertas.put(Thread.currentThread(), w);
        return w;
    }

    private void finish(Work w, boolean commit) {
        if (current.get() == w) {
            current.remove();
            abertas.remove(Thread.currentThread(), w);
        }
        try {
            if (commit && w.transaction.isActive()) {
                w.transaction.commit();
            } else if (w.transaction.isActive()) {
                w.transaction.rollback();
            }
        } finally {
            w.session.close();
        }
    }

    public interface UnitOfWork<T> {

        T run(Session session) throws Exception;
    }
}
