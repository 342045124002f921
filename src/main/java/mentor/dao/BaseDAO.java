package mentor.dao;

import com.touchcomp.basementor.model.vo.LoteContabil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * The product's DAO base. Each DAO of mentor.dao.impl returns its entity class from getVOClass().
 */
public class BaseDAO extends CoreBaseDAO {

    /**
     * A DAO of no entity class, for the operations that work on the object given (initialize,
     * lock, evict, getExpression).
     */
    public static final BaseDAO GENERIC_DAO = new BaseDAO();

    /**
     * Saves the note; when the accounting lot it now holds replaces the one stored for it (the
     * integration of a note saved again makes a new lot), the stored one goes with its entries.
     */
    protected Object salvarSubstituindoLote(Object nota, Long id, Function<Object, LoteContabil> lote) throws ExceptionDatabase {
        return execute(s -> {
            Long antigo = id == null ? null : (Long) s.createQuery("select n.loteContabil.identificador from " + getVOClass().getName()
                    + " n where n.identificador = :id").setParameter("id", id).uniqueResult();
            Object salva = super.saveOrUpdate(nota);
            LoteContabil novo = lote.apply(salva);
            if (antigo != null && novo != null && !antigo.equals(novo.getIdentificador())) {
                s.flush();
                s.delete(s.get(LoteContabil.class, antigo));
                s.flush();
            }
            return salva;
        });
    }

    /**
     * Saves the note as the method above does; besides, the records of the class that the query
     * (its :id the note's) gives for the stored note and that the saved one no longer holds (its
     * titles, say, that generated again replace them) go with what they cascade to.
     */
    protected Object salvarSubstituindoLote(Object nota, Long id, Function<Object, LoteContabil> lote, Class substituidos, String hql,
            Function<Object, Collection<?>> atuais) throws ExceptionDatabase {
        return execute(s -> {
            List antigos = id == null ? new ArrayList() : s.createQuery(hql).setParameter("id", id).list();
            Object salva = salvarSubstituindoLote(nota, id, lote);
            for (Object o : atuais.apply(salva)) {
                antigos.remove(s.getIdentifier(o));
            }
            for (Object a : antigos) {
                Object o = s.get(substituidos, (Serializable) a);
                if (o != null) {
                    s.delete(o);
                }
            }
            if (!antigos.isEmpty()) {
                s.flush();
            }
            return salva;
        });
    }
}
