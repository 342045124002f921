/*
 * Adds a lookup of a TicketFiscal by its number to the entity binding.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TicketFiscal;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO referente a ticket fiscais
 */
public class TicketFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TicketFiscal.class;
    }

    /**
     * Null when no ticket has this number; uniqueResult throws if more than one does.
     */
    public TicketFiscal findTicketFiscal(Long numeroTicket) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM TicketFiscal t WHERE t.numero = :numeroTicket");
        q.setLong("numeroTicket", numeroTicket);
        return (TicketFiscal) q.uniqueResult();
    }

}
