/*
 * Modal dialog that lists an order's items in a plain table and lets only the commission be
 * edited. On saving it checks every row before copying any value back and storing the order. Rows
 * are filled in list order and never added, removed or sorted afterwards, so row k always stands
 * for item k.
 */
package mentor.gui.frame.vendas.liberacaopedidos;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The commission of each item of an order, to change before the order is released: the
 * percentage typed must lie between the item's minimum and maximum when these are given; saving
 * stores the order with its items.
 */
public class EditComissaoFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(EditComissaoFrame.class);
    private final Pedido pedido;
    private final List<ItemPedido> itens;
    private final DefaultTableModel model;
    private final JTable tabela;

    private EditComissaoFrame(Pedido pedido) {
        super(MainFrame.getInstance(), "Comissão do Pedido " + pedido.getIdentificador(), true);
        this.pedido = pedido;
        this.itens = pedido.getItemPedido();
        // Column 4 is the only editable cell; declaring the value columns as Double makes JTable
        // use its number editor, which refuses text that does not parse.
        model = new DefaultTableModel(new Object[]{"Produto", "Valor Total", "% Mínimo", "% Máximo", "% Comissão"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 4;
            }

            @Override
            public Class<?> getColumnClass(int columnIndex) {
                return columnIndex == 0 ? String.class : Double.class;
            }
        };
        for (ItemPedido i : itens) {
            model.addRow(new Object[]{i.getProduto().getNome(), i.getValorTotal(), i.getPercComissaoMin(), i.getPercComissaoMax(), i.getPercComissao()});
        }
        ContatoButton btnSalvar = new ContatoButton("Salvar");
        btnSalvar.addActionListener(e -> salvar());
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnSalvar);
        botoes.add(btnCancelar);
        tabela = new JTable(model);
        getContentPane().add(new JScrollPane(tabela), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(750, 400);
        setLocationRelativeTo(null);
    }

    /**
     * The dialog is modal, so this returns only after it is closed by saving or cancelling.
     */
    public static void show(Pedido pedido) {
        new EditComissaoFrame(pedido).setVisible(true);
    }

    private void salvar() {
        // A cell still being typed in is committed first; if its text does not parse as a number
        // the editor stays open and nothing is checked or saved.
        if (tabela.isEditing() && !tabela.getCellEditor().stopCellEditing()) {
            return;
        }
        for (int k = 0; k < itens.size(); k++) {
            Double perc = (Double) model.getValueAt(k, 4);
            ItemPedido i = itens.get(k);
            // An emptied or negative percentage is always rejected; a minimum or maximum counts
            // only when set and above zero. With minimum 2 and maximum 5, 6 fails; with maximum 0,
            // 50 passes.
            if (perc == null || perc < 0 || (i.getPercComissaoMin() != null && i.getPercComissaoMin() > 0 && perc < i.getPercComissaoMin())
                    || (i.getPercComissaoMax() != null && i.getPercComissaoMax() > 0 && perc > i.getPercComissaoMax())) {
                DialogsHelper.showError("Comissão fora dos limites do item " + i.getProduto().getNome() + ".");
                return;
            }
        }
        // Reached only when every row passed, so a rejected row leaves all items unchanged.
        for (int k = 0; k < itens.size(); k++) {
            itens.get(k).setPercComissao((Double) model.getValueAt(k, 4));
        }
        try {
            Service.simpleSave(DAOFactory.getInstance().getDAOPedido(), pedido);
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o pedido.\n" + ex.getMessage());
        }
    }
}
