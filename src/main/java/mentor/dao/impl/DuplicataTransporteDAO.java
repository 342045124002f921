/*
 * Gives DuplicataTransporte as its entity class and adds two Hibernate lookups over it: a count of
 * bills sharing a note number and the item list of one bill. Each method builds its own query on
 * the session taken from CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DuplicataTransporte;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DuplicataTransporteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DuplicataTransporte.class;
    }

    /**
     * How many transport bills carry this note number.
     */
    public Integer findDuplicadaTransporteNumeroNota(Integer numeroNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(d) from DuplicataTransporte d where d.numeroNota = :numeroNota");
        q.setInteger("numeroNota", numeroNota);
        Long n = (Long) q.uniqueResult();
        // The count comes back as a Long and is narrowed to Integer; a null result yields 0, e.g.
        // three bills with the number give 3.
        return n == null ? 0 : n.intValue();
    }

    /**
     * The bill's items.
     */
    public List findItemDuplicataTransporte(DuplicataTransporte duplicata) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The inner join selects the item entities rather than the bill, so a bill without items
        // gives an empty list.
        Query q = s.createQuery("select i from DuplicataTransporte d inner join d.itemDuplicataTransporte i where d = :duplicata");
        q.setEntity("duplicata", duplicata);
        return q.list();
    }
}
