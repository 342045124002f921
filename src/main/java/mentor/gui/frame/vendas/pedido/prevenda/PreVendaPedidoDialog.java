/*
 * Lists the counter orders that can still get a pre-sale and, on confirmation, saves one new
 * pre-sale for each. showDialog is the only entry point: it filters the given list and opens the
 * modal dialog only when at least one order remains. The dialog's table is read-only and only
 * shows the filtered orders. The generate button saves the pre-sales in list order, reports each
 * order with the id of its new pre-sale, and closes the dialog.
 */
package mentor.gui.frame.vendas.pedido.prevenda;

import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PreVendaCupomFiscal;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The pre-sales of the counter's orders: the saved orders of the list that have no pre-sale yet
 * are shown, and confirming makes one pre-sale of each, which the fiscal coupon then takes.
 */
public class PreVendaPedidoDialog extends JDialog {

    private static final Logger logger = Logger.getLogger(PreVendaPedidoDialog.class);
    /**
     * Holds only the saved orders without a pre-sale chosen by showDialog; gerar walks this same
     * list.
     */
    private final List<PedidoComercio> pedidos;

    private PreVendaPedidoDialog(List<PedidoComercio> pedidos) {
        super(MainFrame.getInstance(), "Gerar Pré-Venda", true);
        this.pedidos = pedidos;
        // The model is read-only because the rows only show the orders; edits there would never
        // reach them.
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Pedido", "Cliente", "Valor Total"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // Rows follow the list order, with a null client name when the order has no client.
        for (PedidoComercio p : pedidos) {
            model.addRow(new Object[]{p.getIdentificador(), p.getCliente() != null ? p.getCliente().getNome() : null, p.getValorTotal()});
        }
        ContatoButton btnGerar = new ContatoButton("Gerar Pré-Venda");
        btnGerar.addActionListener(e -> gerar());
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnGerar);
        botoes.add(btnCancelar);
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(600, 350);
        setLocationRelativeTo(null);
    }

    /**
     * Every element must be a PedidoComercio, or the cast fails. For example, from three orders,
     * one unsaved and one that already has a pre-sale, only the third is shown; if none is left,
     * only an info message appears.
     */
    public static void showDialog(List list) {
        List<PedidoComercio> pedidos = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                PedidoComercio p = (PedidoComercio) o;
                if (p.getIdentificador() != null && semPreVenda(p)) {
                    pedidos.add(p);
                }
            }
        }
        if (pedidos.isEmpty()) {
            DialogsHelper.showInfo("Nenhum pedido salvo sem pré-venda.");
            return;
        }
        new PreVendaPedidoDialog(pedidos).setVisible(true);
    }

    /**
     * Asks the current session for at most one pre-sale linked to the order; an empty result means
     * the order has none yet.
     */
    private static boolean semPreVenda(PedidoComercio p) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PreVendaCupomFiscal pv where pv.pedidoComercio = :pedido")
                .setParameter("pedido", p).setMaxResults(1).list().isEmpty();
    }

    private void gerar() {
        StringBuilder geradas = new StringBuilder();
        try {
            // Each save returns the stored pre-sale, whose identifier goes into the summary. An
            // ExceptionService stops the loop, so later orders get no pre-sale and the summary is
            // not shown.
            for (PedidoComercio p : pedidos) {
                PreVendaCupomFiscal pv = new PreVendaCupomFiscal();
                pv.setPedidoComercio(p);
                pv = (PreVendaCupomFiscal) Service.simpleSave(DAOFactory.getInstance().getPreVendaCupomFiscalDAO(), pv);
                geradas.append("\nPedido ").append(p.getIdentificador()).append(": pré-venda ").append(pv.getIdentificador());
            }
            DialogsHelper.showInfo("Pré-vendas geradas:" + geradas);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as pré-vendas.\n" + ex.getMessage());
        }
        // The dialog closes both after success and after an error.
        dispose();
    }
}
