package mentor.service.impl.tabeladescontofinanc;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The financial discounts of the products by client classification.
 */
public class ServiceTabelaDescontoFinanc extends Service {

    /**
     * The latest discount of "produto" for the clients of "classificacaoClientes"; null when
     * there is none.
     */
    public TabelaDescFinancProduto findDescontoFinanceiro(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaDescFinancProduto t where t.produto = :produto and t.classificacaoClientes = :classificacao order by t.identificador desc")
                .setEntity("produto", (Produto) request.getAttribute("produto"))
                .setEntity("classificacao", (ClassificacaoClientes) request.getAttribute("classificacaoClientes")).setMaxResults(1).list();
        return l.isEmpty() ? null : (TabelaDescFinancProduto) l.get(0);
    }
}
