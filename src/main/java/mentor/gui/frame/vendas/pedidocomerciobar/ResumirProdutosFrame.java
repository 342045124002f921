/*
 * Sums an order's items per product into a map of two-element arrays, with quantity at index 0 and
 * value at index 1. The map is shown as a read-only table, with the sum of all values above it.
 * showDialog builds the map through somar, skipping cancelled items, and then opens the modal
 * dialog. The button or the order screen's keys close it.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.tools.ContatoFormatUtil;

/**
 * The order's items summed by product: quantity and value of each product over its items not
 * cancelled, and the order's total. Any of F1, F3, Escape or Enter closes it.
 */
public class ResumirProdutosFrame extends JDialog implements OuvirEventosTeclado {

    /**
     * The rows: each product with its quantity and value (Object[]{Produto, Double, Double}).
     */
    protected ResumirProdutosFrame(String titulo, Map<Produto, double[]> resumo) {
        super(MainFrame.getInstance(), titulo, true);
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Id.", "Produto", "Quantidade", "Valor"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // The total adds up the value column only. For example, rows worth 15.0 and 7.5 give 22.5,
        // formatted with two decimals.
        double total = 0.0;
        for (Map.Entry<Produto, double[]> e : resumo.entrySet()) {
            model.addRow(new Object[]{e.getKey().getIdentificador(), e.getKey().getNome(), e.getValue()[0], e.getValue()[1]});
            total += e.getValue()[1];
        }
        ContatoButton btnFechar = new ContatoButton("F1 - Fechar");
        btnFechar.addActionListener(e -> dispose());
        ContatoLabel lblTotal = new ContatoLabel("Total: " + ContatoFormatUtil.formataNumero(total, 2));
        lblTotal.setFont(lblTotal.getFont().deriveFont(lblTotal.getFont().getSize() + 6f));
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(lblTotal, BorderLayout.NORTH);
        getContentPane().add(btnFechar, BorderLayout.SOUTH);
        setSize(700, 450);
        setLocationRelativeTo(null);
    }

    /**
     * Adds a quantity and a value to the product's row.
     */
    protected static void somar(Map<Produto, double[]> resumo, Produto produto, Double quantidade, Double valor) {
        // A product seen for the first time starts at {0, 0}. Items whose products are equal map
        // keys share one row.
        double[] linha = resumo.computeIfAbsent(produto, p -> new double[2]);
        // A null quantity or value adds nothing. For example, items of one product with (2, 10.0)
        // and (1, null) give {3, 10.0}.
        linha[0] += quantidade != null ? quantidade : 0.0;
        linha[1] += valor != null ? valor : 0.0;
    }

    public static void showDialog(PedidoComercio2Frame frame, List itens, PedidoComercio pedido) {
        // Insertion order is kept, so rows appear in the order each product first shows up among
        // the items.
        Map<Produto, double[]> resumo = new LinkedHashMap<>();
        for (Object o : itens) {
            // Every element of the list must be an ItemPedidoComercio, or the cast throws.
            ItemPedidoComercio i = (ItemPedidoComercio) o;
            // Items whose itemCancelado equals 1 are left out of both the rows and the total.
            if (i.getItemCancelado() == null || i.getItemCancelado() != 1) {
                somar(resumo, i.getProduto(), i.getQuantidadeTotal(), i.getValorTotal());
            }
        }
        ResumirProdutosFrame d = new ResumirProdutosFrame(pedido != null && pedido.getIdentificador() != null
                ? "Pedido " + pedido.getIdentificador() : "Resumo do Pedido", resumo);
        if (frame != null) {
            frame.setCurrentListener(d);
        }
        d.setVisible(true);
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        int k = keyEvent.getKeyCode();
        // Any of these four keys closes the dialog, which offers no other action.
        if (k == KeyEvent.VK_F1 || k == KeyEvent.VK_F3 || k == KeyEvent.VK_ESCAPE || k == KeyEvent.VK_ENTER) {
            dispose();
        }
    }
}
