/*
 * Shows the order's items summed by product, using the counter summary dialog it inherits, and
 * takes keys from the order screen. showDialog passes each item's product, quantity and total to
 * the inherited somar. It builds the title from the order's identifier when there is one,
 * registers the dialog as the frame's key listener and shows it modally.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The order's items summed by product, as the counter's summary shows them, on the order screen's
 * keys.
 */
public class ResumirProdutosFrame extends mentor.gui.frame.vendas.pedidocomerciobar.ResumirProdutosFrame implements OuvirEventosTeclado {

    private ResumirProdutosFrame(String titulo, Map<Produto, double[]> resumo) {
        super(titulo, resumo);
    }

    public static void showDialog(PedidoOtimizadoFrame frame, List itens, Pedido pedido) {
        // A LinkedHashMap keeps the products in the order they first appear among the items.
        Map<Produto, double[]> resumo = new LinkedHashMap<>();
        for (Object o : itens) {
            // Every element of itens must be an ItemPedido; any other element fails the cast.
            ItemPedido i = (ItemPedido) o;
            somar(resumo, i.getProduto(), i.getQuantidadeTotal(), i.getValorTotal());
        }
        // Without an order or its identifier, the title falls back to "Resumo do Pedido".
        ResumirProdutosFrame d = new ResumirProdutosFrame(pedido != null && pedido.getIdentificador() != null
                ? "Pedido " + pedido.getIdentificador() : "Resumo do Pedido", resumo);
        if (frame != null) {
            frame.setCurrentListener(d);
        }
        d.setVisible(true);
    }
}
