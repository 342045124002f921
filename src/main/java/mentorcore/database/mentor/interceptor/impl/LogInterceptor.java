/*
 * Collects audit records as Hibernate reports inserts, dirty flushes and deletes, and writes them
 * only after the transaction has committed. Each event that the configuration switches on, for a
 * class it does not exclude, becomes a Log built by newLog and is queued with its entity in a
 * per-thread list. afterTransactionCompletion empties that list, fills in each entity's identifier
 * and saves the logs through ServiceLogAcoes, calling the listener before and after each save and
 * on failure. An edit log carries one detail for each non-collection property whose value changed.
 */
package mentorcore.database.mentor.interceptor.impl;

import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.ConfigLogUsuariosClasses;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogacoes.model.DetalheLog;
import com.touchcomp.basementorlogacoes.model.Log;
import com.touchcomp.basementorlogacoes.service.interfaces.ServiceLogAcoes;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.EmptyInterceptor;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.resource.transaction.spi.TransactionStatus;
import org.hibernate.type.Type;

/**
 * The users' log: the insertions, changes (with the old and new value of each property changed)
 * and deletions that the configuration asks for, of every class it does not exclude, written for
 * the logged user when the transaction commits.
 */
public class LogInterceptor extends EmptyInterceptor {

    /**
     * Called around every save in afterTransactionCompletion and given any runtime failure of it.
     */
    private final MentorInterceptorListener listener;
    private final ConfigLogUsuarios configuracao;
    private final Usuario usuario;
    /**
     * Per thread, so sessions flushing on other threads keep their own queues; each entry holds
     * the entity at index 0 and its pending Log at index 1.
     */
    private final ThreadLocal<List<Object[]>> pendentes = ThreadLocal.withInitial(ArrayList::new);

    public LogInterceptor(MentorInterceptorListener listener, ConfigLogUsuarios configuracao, Usuario usuario) {
        this.listener = listener;
        this.configuracao = configuracao;
        this.usuario = usuario;
    }

    @Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        if (configuracao != null && isAtivo(configuracao.getGerarLogInsert()) && isRegistrada(entity)) {
            pendentes.get().add(new Object[]{entity, newLog(entity, "Inserção")});
        }
        // Returning false tells Hibernate that the state array was not modified.
        return false;
    }

    @Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types) {
        if (configuracao != null && isAtivo(configuracao.getGerarLogEditar()) && isRegistrada(entity) && (previousState == null)) {
            // A record the screen kept from an earlier session comes back with no state loaded: the
            // old values are read as stored.
            try (Session s = CoreBdUtil.getInstance().getSessionFactory().openSession()) {
                // A fresh session has its own persistence context, so this reads the stored row
                // rather than the instance being flushed; if the row no longer exists,
                // previousState stays null and no edit log is made.
                Object salvo = s.get(Hibernate.getClass(entity), id);
                previousState = salvo == null ? null : s.getSessionFactory().getClassMetadata(Hibernate.getClass(entity)).getPropertyValues(salvo);
            }
        }
        if (configuracao != null && isAtivo(configuracao.getGerarLogEditar()) && isRegistrada(entity) && (previousState != null)) {
            Log log = newLog(entity, "Edição");
            for (int i = 0; i < propertyNames.length; i++) {
                // Values are compared with equals, so a name going from "A" to "B" yields one
                // detail with valorAnterior "A" and valor "B"; an unchanged property yields none.
                if (!types[i].isCollectionType() && !Objects.equals(previousState[i], currentState[i])) {
                    DetalheLog detalhe = new DetalheLog();
                    detalhe.setLog(log);
                    detalhe.setDescricao(propertyNames[i]);
                    detalhe.setValorAnterior(toString(previousState[i], types[i]));
                    detalhe.setValor(toString(currentState[i], types[i]));
                    log.getDetalheLogs().add(detalhe);
                }
            }
            // The log is queued even when no property differed, in which case its detail list is
            // empty.
            pendentes.get().add(new Object[]{entity, log});
        }
        return false;
    }

    @Override
    public void onDelete(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        if (configuracao != null && isAtivo(configuracao.getGerarLogDelete()) && isRegistrada(entity)) {
            pendentes.get().add(new Object[]{entity, newLog(entity, "Deleção")});
        }
    }

    @Override
    public void afterTransactionCompletion(Transaction tx) {
        // The queue is taken and removed before the status check, so a rollback also discards its
        // logs and the next transaction on this thread starts empty.
        List<Object[]> logs = pendentes.get();
        pendentes.remove();
        if (tx.getStatus() != TransactionStatus.COMMITTED) {
            return;
        }
        for (Object[] pendente : logs) {
            Log log = (Log) pendente[1];
            try {
                // The identifier is read from the entity at commit time, not when the event
                // arrived.
                log.setIdRegistro(String.valueOf(getIdentifier(pendente[0])));
                listener.beforeLog(log);
                ConfApplicationContext.getBean(ServiceLogAcoes.class).saveOrUpdate(log);
                listener.afterLog(log);
            } catch (RuntimeException e) {
                listener.onError(e);
            }
        }
    }

    private Log newLog(Object entity, String descricao) {
        Log log = new Log();
        // Hibernate.getClass unwraps a proxy, so the resource is the mapped class's simple name.
        log.setRecurso(Hibernate.getClass(entity).getSimpleName());
        log.setDataLog(new Date());
        log.setDescricao(descricao);
        log.setIdUsuario(usuario.getIdentificador());
        if (usuario.getPessoa() != null) {
            log.setNomeUsuario(usuario.getPessoa().getNome());
        }
        return log;
    }

    private boolean isAtivo(Short flag) {
        // Only the value 1 enables a kind of log; null, 0 or any other number leaves it off.
        return (flag != null) && (flag == 1);
    }

    /**
     * Classes listed in the configuration are left out of the log.
     */
    private boolean isRegistrada(Object entity) {
        Class clazz = Hibernate.getClass(entity);
        if (configuracao.getConfLogClasses() != null) {
            for (ConfigLogUsuariosClasses c : configuracao.getConfLogClasses()) {
                // An entry matches the fully qualified or the simple name, so both "a.b.Item" and
                // "Item" exclude the class Item.
                if (clazz.getName().equals(c.getClasse()) || clazz.getSimpleName().equals(c.getClasse())) {
                    return false;
                }
            }
        }
        return true;
    }

    private Object getIdentifier(Object entity) {
        return CoreBdUtil.getInstance().getSessionFactory().getPersistenceUnitUtil().getIdentifier(entity);
    }

    private String toString(Object value, Type type) {
        if (value == null) {
            return null;
        }
        // A reference to an entity is logged by its identifier, e.g. a change from the entity with
        // id 5 to the one with id 7 gives "5" and "7".
        return String.valueOf(type.isEntityType() ? getIdentifier(value) : value);
    }

    /**
     * beforeLog runs before each save and afterLog after it; onError gets the runtime exception if
     * either of them or the save fails.
     */
    public interface MentorInterceptorListener {

        void beforeLog(Log log);

        void afterLog(Log log);

        void onError(Throwable ex);
    }
}
