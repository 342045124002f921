package mentorcore.service.impl.pedidocomercio;

import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.Empresa;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Query;

/**
 * Commerce orders (bar and counter orders): open ones have status 0, closed ones 1; financial
 * sales are of type 2.
 */
public class ServicePedidoComercio extends CoreService {

    /**
     * The items (not cancelled) of the product "produto" in the company's closed orders of the
     * client "pessoa" issued from "dataInicial" to "dataFinal", the latest first.
     */
    public List pesquisarItemPedidoPorProdutoAndPessoa(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemPedidoComercio i where i.produto = :produto and i.pedidoComercio.cliente = :pessoa"
                        + " and i.pedidoComercio.empresa = :empresa and i.pedidoComercio.statusPedido = 1"
                        + " and i.pedidoComercio.dataEmissao between :inicio and :fim and (i.itemCancelado is null or i.itemCancelado <> 1)"
                        + " order by i.pedidoComercio.dataEmissao desc, i.identificador")
                .setEntity("produto", request.getAttribute("produto"))
                .setEntity("pessoa", request.getAttribute("pessoa"))
                .setEntity("empresa", request.getAttribute("empresa"))
                .setDate("inicio", (Date) request.getAttribute("dataInicial"))
                .setDate("fim", (Date) request.getAttribute("dataFinal")).list();
    }

    /**
     * The company's open orders (status 0).
     */
    public List pesquisarPedidoAberto(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PedidoComercio p where p.empresa = :empresa and (p.statusPedido is null or p.statusPedido = 0) order by p.identificador")
                .setEntity("empresa", request.getAttribute("empresa")).list();
    }

    /**
     * The company's open order of the consumption card "cartao"; null when none.
     */
    public Object pesquisarPedidoAbertoCartao(CoreRequestContext request) {
        CartoesConsumo cartao = (CartoesConsumo) request.getAttribute("cartao");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from PedidoComercio p where p.cartaoConsumo = :cartao and (p.statusPedido is null or p.statusPedido = 0)"
                        + (empresa != null ? " and p.empresa = :empresa" : "") + " order by p.identificador desc");
        q.setEntity("cartao", cartao);
        if (empresa != null) {
            q.setEntity("empresa", empresa);
        }
        List l = q.setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The company's closed financial sales (type 2, status 1) issued from "dataInicial" to
     * "dataFinal".
     */
    public List pesquisarPedidoVendaFinanceira(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PedidoComercio p where p.empresa = :empresa and p.tipoPedido = 2 and p.statusPedido = 1"
                        + " and p.dataEmissao between :inicio and :fim order by p.dataEmissao, p.identificador")
                .setEntity("empresa", request.getAttribute("empresa"))
                .setDate("inicio", (Date) request.getAttribute("dataInicial"))
                .setDate("fim", (Date) request.getAttribute("dataFinal")).list();
    }
}
