/*
 * Lists a product's order items for a company, optionally bounded on either side by order emission
 * date.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

public class ItemPedidoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPedido.class;
    }

    /**
     * The product's items in the company's orders emitted between the dates (a null date leaves
     * that side open), newest first.
     */
    public List<ItemPedido> findItensProdutoPeriodo(Produto produto, Empresa empresa, Date dataInicial, Date dataFinal) {
        HashMap parametros = new HashMap();
        parametros.put("produto", produto);
        parametros.put("empresa", empresa);
        String hql = "from ItemPedido i where i.produto = :produto and i.pedido.empresa = :empresa";
        // Each date clause is appended together with its parameter, so the HQL never names a
        // parameter the map lacks; with both dates null every emission date matches.
        if (dataInicial != null) {
            hql += " and i.pedido.dataEmissao >= :dataInicial";
            parametros.put("dataInicial", dataInicial);
        }
        if (dataFinal != null) {
            hql += " and i.pedido.dataEmissao <= :dataFinal";
            parametros.put("dataFinal", dataFinal);
        }
        // Orders with equal emission dates fall back to the item identifier, descending as well.
        return (List<ItemPedido>) executeHQL(parametros, hql + " order by i.pedido.dataEmissao desc, i.identificador desc");
    }
}
