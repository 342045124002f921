package mentor.service.impl.parametrizacaoctbcomprod;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The accounting parametrization of the production communications of a product.
 */
public class ServiceParametrizacaoCtbComProd extends Service {

    /**
     * The parametrization of "produto" in the company group "grupoEmpresa"; null when it has none.
     */
    public ParametrizacaoCtbComProd findParametrizacaoComProduto(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from ParametrizacaoCtbComProd p where p.produto = :produto and p.grupoEmpresa = :grupo order by p.identificador desc")
                .setEntity("produto", (Produto) request.getAttribute("produto"))
                .setEntity("grupo", (GrupoEmpresa) request.getAttribute("grupoEmpresa")).setMaxResults(1).list();
        return l.isEmpty() ? null : (ParametrizacaoCtbComProd) l.get(0);
    }
}
