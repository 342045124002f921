package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Travel advances are blocked by their integrations: a period already integrated cannot be
 * integrated again.
 */
public class DAOBloqueioAdiantamentoViagem extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoAdiantamentoViagem.class;
    }

    /**
     * Non-empty result means an advance integration touches the period: either request date
     * ("dataInicial", "dataFinal") falls inside its range, both ends inclusive.
     */
    public List verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select i.identificador from IntegracaoAdiantamentoViagem i "
                + "where (:dataInicial between i.dataInicial and i.dataFinal) "
                + "or (:dataFinal between i.dataInicial and i.dataFinal)");
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        return q.list();
    }
}
