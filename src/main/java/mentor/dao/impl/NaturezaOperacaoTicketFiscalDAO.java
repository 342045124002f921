/*
 * Finds a NaturezaOperacaoTicketFiscal by its exact descricao through an HQL query on the
 * CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NaturezaOperacaoTicketFiscal;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class NaturezaOperacaoTicketFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NaturezaOperacaoTicketFiscal.class;
    }

    /**
     * Returns null when no row has this descricao. Hibernate's uniqueResult throws
     * NonUniqueResultException if two or more rows share it, so descriptions must stay distinct.
     */
    public NaturezaOperacaoTicketFiscal buscarNaturezaTicket(String descricao) {

        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery("FROM NaturezaOperacaoTicketFiscal n WHERE n.descricao = :descricao");
        query.setText("descricao", descricao);
        return (NaturezaOperacaoTicketFiscal) query.uniqueResult();
    }
}
