package mentorcore.service.impl.aliquotast;

import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

public class ServiceAliquotaSt extends CoreService {

    /**
     * The substitution rates of the category "categoriaSt" in the state "unidadeFederativa", or
     * null.
     */
    public AliquotaSt procurarAliquotaSt(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from AliquotaSt a"
                + " where a.categoriaSt = :categoria and a.unidadeFederativa = :uf order by a.identificador");
        q.setParameter("categoria", request.getAttribute("categoriaSt"));
        q.setParameter("uf", request.getAttribute("unidadeFederativa"));
        List<AliquotaSt> ret = q.list();
        return ret.isEmpty() ? null : ret.get(0);
    }

    /**
     * The account of the substitution tax owed to the state "uf", from its rates; null when none
     * has one.
     */
    public PlanoConta findPlanoContaFromAliquotaST(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select a.planoConta from AliquotaSt a"
                + " where a.unidadeFederativa = :uf and a.planoConta is not null order by a.identificador");
        q.setParameter("uf", request.getAttribute("uf"));
        List<PlanoConta> ret = q.list();
        return ret.isEmpty() ? null : ret.get(0);
    }
}
