package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioComProducao;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOBloqueioComunicadoProducao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioComProducao.class;
    }

    /**
     * A production block covers every day up to its dataBloqueio. Non-empty result means a block
     * of the logged company reaches the period's start ("dataInicial").
     */
    public List verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select b.identificador from BloqueioComProducao b "
                + "where b.dataBloqueio >= :dataInicial and b.empresa = :empresa");
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }
}
