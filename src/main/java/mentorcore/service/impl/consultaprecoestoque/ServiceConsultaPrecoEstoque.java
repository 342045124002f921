package mentorcore.service.impl.consultaprecoestoque;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The price and stock query of a product.
 */
public class ServiceConsultaPrecoEstoque extends CoreService {

    /**
     * The last own invoice (by issue) that has the product "produto"; null when none.
     */
    public Object findUltimaNotaPorProduto(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.notaFiscalPropria from ItemNotaFiscalPropria i where i.produto = :produto"
                        + " order by i.notaFiscalPropria.dataEmissaoNota desc, i.notaFiscalPropria.identificador desc")
                .setEntity("produto", request.getAttribute("produto")).setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }
}
