package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Produto;

/**
 * The counter's pick of a product by species and sub-species, on the order screen's keys.
 */
public class SelecionarProdutoEspSubFrame extends mentor.gui.frame.vendas.pedidocomerciobar.SelecionarProdutoEspSubFrame implements OuvirEventosTeclado {

    private SelecionarProdutoEspSubFrame(String titulo) {
        super(titulo);
    }

    /**
     * The product picked, or null.
     */
    public static Produto showDialog(PedidoOtimizadoFrame frame, String titulo) {
        SelecionarProdutoEspSubFrame d = new SelecionarProdutoEspSubFrame(titulo);
        if (frame != null) {
            frame.setCurrentListener(d);
        }
        d.setVisible(true);
        return d.getProduto();
    }
}
