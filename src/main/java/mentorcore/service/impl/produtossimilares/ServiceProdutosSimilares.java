package mentorcore.service.impl.produtossimilares;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceProdutosSimilares extends CoreService {

    /**
     * The items of the groups of similar products that hold the product "produto", other than the
     * product itself.
     */
    public Object findProdutosSimilares(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select i from ProdutosSimilares s join s.itens i where i.produto <> :produto"
                        + " and exists (select j from ProdutosSimilaresItens j where j in elements(s.itens) and j.produto = :produto)"
                        + " order by i.produto.nome")
                .setParameter("produto", request.getAttribute("produto")).list();
    }
}
