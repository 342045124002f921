package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class OutroCredorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OutroCredor.class;
    }

    /**
     * Sets the account in "planoConta" on the record with the identifier in "id". Returns true
     * whether or not a record had that id.
     */
    public Boolean atualizarPlanoConta(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update OutroCredor c set c.planoConta = :nova where c.identificador = :id");
        q.setParameter("id", (Long) request.getAttribute("id"));
        q.setParameter("nova", (PlanoConta) request.getAttribute("planoConta"));
        q.executeUpdate();
        return true;
    }
}
