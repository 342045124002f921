package mentorcore.service.impl.paramcodauxproduto;

import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoSubEspecie;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceParamCodAuxProduto extends CoreService {

    /**
     * The parametrization of the auxiliary code of the species "especie": of those that hold it,
     * the first that also holds the sub-species "subEspecie", else the first (oldest first). Null
     * when none holds the species.
     */
    public ParamCodAuxProduto findParamCodAuxProduto(CoreRequestContext request) {
        Object especie = request.getAttribute("especie");
        Object subEspecie = request.getAttribute("subEspecie");
        if (especie == null) {
            return null;
        }
        List<ParamCodAuxProduto> params = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from ParamCodAuxProduto p join p.especies e where e.especie = :especie order by p.identificador")
                .setParameter("especie", especie).list();
        for (ParamCodAuxProduto p : params) {
            for (ParamCodAuxProdutoSubEspecie s : p.getSubEspecies()) {
                if (s.getSubEspecie().equals(subEspecie)) {
                    return p;
                }
            }
        }
        return params.isEmpty() ? null : params.get(0);
    }
}
