package mentorcore.service.impl.parametrizacaoctbgerencial;

import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The accounting parametrization of requisitions: the debit and management accounts of each
 * requisition nature (ParametrizacaoCtbRequisicao holds the nature and its accounts).
 */
public class ServiceParametrizacaoCtbRequisicao extends CoreService {

    /**
     * The requisition natures that have a parametrization; the product and the
     * company group of the request select among them only as far as the parametrization records
     * them (it records the nature).
     */
    public List findNaturezaRequisicaoProduto(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p.naturezaRequisicao from ParametrizacaoCtbRequisicao p")
                .list();
    }

    /**
     * The parametrization of the nature "naturezaRequisicao"; null when it has none.
     */
    public ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(CoreRequestContext request) {
        NaturezaRequisicao natureza = (NaturezaRequisicao) request.getAttribute("naturezaRequisicao");
        if (natureza == null) {
            return null;
        }
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from ParametrizacaoCtbRequisicao p where p.naturezaRequisicao = :natureza order by p.identificador")
                .setEntity("natureza", natureza).setMaxResults(1).list();
        return l.isEmpty() ? null : (ParametrizacaoCtbRequisicao) l.get(0);
    }
}
