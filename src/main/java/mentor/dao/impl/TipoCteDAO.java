/*
 * Adds two lookups that fetch a TipoCTE by a fixed codigo, 0 or 1, to the entity binding.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoCTE;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO referente a tipos de CTE.
 */
public class TipoCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoCTE.class;
    }

    /**
     * Binds codigo 0; returns null if no type has it, and uniqueResult throws if several do.
     */
    public TipoCTE findTipoCteNormal() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from TipoCTE t where  t.codigo = :codigo");
        q.setShort("codigo", (short) 0);

        return (TipoCTE) q.uniqueResult();
    }

    /**
     * Runs the same query as findTipoCteNormal, differing only in binding codigo 1.
     */
    public TipoCTE findTipoCteComplemento() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from TipoCTE t where  t.codigo = :codigo");
        q.setShort("codigo", (short) 1);

        return (TipoCTE) q.uniqueResult();
    }

}
