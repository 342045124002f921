/*
 * Data access object for VersaoNFe records: getVOClass names the entity class, and one HQL query
 * lists the active layout versions.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoNFe;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class VersaoNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersaoNFe.class;
    }

    /**
     * The NF-e layout versions marked active (ativo 1), by identifier.
     */
    public List getVersoesNFeAtivas(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from VersaoNFe v where v.ativo = :sim order by v.identificador");
        q.setShort("sim", (short) 1);
        // Hibernate's list() returns an empty list rather than null when no version is active.
        return q.list();
    }
}
