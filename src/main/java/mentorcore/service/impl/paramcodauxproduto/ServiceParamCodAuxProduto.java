package mentorcore.service.impl.paramcodauxproduto;

import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

public class ServiceParamCodAuxProduto extends CoreService {

    /**
     * The parametrization of the auxiliary code for the species "especie" and, when one is given,
     * the sub-species "subEspecie"; the oldest one first. Null when none holds them.
     */
    public ParamCodAuxProduto findParamCodAuxProduto(CoreRequestContext request) {
        Object especie = request.getAttribute("especie");
        Object subEspecie = request.getAttribute("subEspecie");
        if (especie == null) {
            return null;
        }
        String hql = "select distinct p from ParamCodAuxProduto p join p.especies e where e.especie = :especie";
        if (subEspecie != null) {
            hql += " and exists (select s from ParamCodAuxProdutoSubEspecie s where s in elements(p.subEspecies) and s.subEspecie = :subEspecie)";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by p.identificador");
        q.setParameter("especie", especie);
        if (subEspecie != null) {
            q.setParameter("subEspecie", subEspecie);
        }
        List<ParamCodAuxProduto> ret = q.list();
        return ret.isEmpty() ? null : ret.get(0);
    }
}
