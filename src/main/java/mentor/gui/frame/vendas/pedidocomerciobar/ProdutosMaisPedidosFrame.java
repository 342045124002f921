/*
 * Runs one grouped query when the dialog is built and fills a read-only table from its rows. It
 * keeps the raw rows so a chosen table row can be mapped back to its Produto. showDialog registers
 * the dialog with the order screen, blocks on the modal setVisible, and then returns whatever
 * confirmar stored in the produto field. Keys from the order screen, the buttons and a double
 * click all end in either confirmar or dispose.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The products most ordered at the counter of the logged company (by the quantity of their items
 * not cancelled), the first one highlighted, to pick one with Enter (F1) or a double click;
 * Escape (F3) closes without one.
 */
public class ProdutosMaisPedidosFrame extends JDialog implements OuvirEventosTeclado {

    /**
     * Caps the query result, so at most 30 products are listed.
     */
    private static final int MAX_PRODUTOS = 30;
    private final JTable tblProdutos;
    /**
     * Each entry is Object[]{Produto, summed quantity}, in the query's descending order. The table
     * rows are added in the same order.
     */
    private final List<Object[]> linhas;
    /**
     * Stays null unless confirmar runs with a row selected, so showDialog returns null on cancel.
     */
    private Produto produto;

    private ProdutosMaisPedidosFrame() {
        super(MainFrame.getInstance(), "Produtos mais pedidos", true);
        // Items count when itemCancelado is null or not 1. For example, one product with items of
        // quantity 2 and 3, plus a cancelled item of 5, sums to 5.
        linhas = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.produto, sum(i.quantidadeTotal) from ItemPedidoComercio i"
                        + " where i.pedidoComercio.empresa = :empresa and (i.itemCancelado is null or i.itemCancelado <> 1)"
                        + " group by i.produto order by sum(i.quantidadeTotal) desc")
                .setParameter("empresa", StaticObjects.getLogedEmpresa()).setMaxResults(MAX_PRODUTOS).list();
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Id.", "Produto", "Quantidade Pedida"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Read-only cells, so a double click picks the row instead of starting to edit a
                // cell.
                return false;
            }
        };
        for (Object[] l : linhas) {
            model.addRow(new Object[]{((Produto) l[0]).getIdentificador(), ((Produto) l[0]).getNome(), l[1]});
        }
        tblProdutos = new JTable(model);
        tblProdutos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // setRowSelectionInterval rejects row 0 on an empty table, hence the check. With no rows
        // nothing is selected, and confirmar does nothing.
        if (!linhas.isEmpty()) {
            tblProdutos.setRowSelectionInterval(0, 0);
        }
        tblProdutos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    confirmar();
                }
            }
        });
        ContatoButton btnConfirmar = new ContatoButton("F1 - Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton("F3 - Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        getContentPane().add(new JScrollPane(tblProdutos), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(600, 450);
        setLocationRelativeTo(null);
    }

    /**
     * The product picked, or null.
     */
    public static Produto showDialog(PedidoComercio2Frame frame) {
        ProdutosMaisPedidosFrame d = new ProdutosMaisPedidosFrame();
        if (frame != null) {
            frame.setCurrentListener(d);
        }
        d.setVisible(true);
        return d.produto;
    }

    private void confirmar() {
        int linha = tblProdutos.getSelectedRow();
        if (linha >= 0) {
            // Maps the view row to the model row, which is also the index into linhas, since both
            // were filled in the same order.
            produto = (Produto) linhas.get(tblProdutos.convertRowIndexToModel(linha))[0];
            dispose();
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        int k = keyEvent.getKeyCode();
        // Enter also confirms, and Escape also closes.
        if (k == KeyEvent.VK_F1 || k == KeyEvent.VK_ENTER) {
            confirmar();
        } else if (k == KeyEvent.VK_F3 || k == KeyEvent.VK_ESCAPE) {
            dispose();
        }
    }
}
