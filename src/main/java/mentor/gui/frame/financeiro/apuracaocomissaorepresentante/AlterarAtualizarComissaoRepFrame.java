/*
 * Modal dialog that lists the given orders with their commission percentage in an editable column.
 * On confirmation it writes each changed percentage back in one executeWork call. Table row i
 * stands for pedidos.get(i), so confirmar reads the edited values by position. showDialog is the
 * only entry, since the constructor is private; an empty or null list shows a message instead of
 * the dialog.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.apache.log4j.Logger;

/**
 * Changes the commission percentage of the representative on the orders of an apuração: each
 * order's percentage, and the percentage of the representative on the titles of the invoices of
 * the order, which the apuração reads.
 */
public class AlterarAtualizarComissaoRepFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(AlterarAtualizarComissaoRepFrame.class);
    private final List<Pedido> pedidos;
    private final Representante representante;
    /**
     * Only column 3, the percentage, can be edited. Declaring it Double makes JTable use its
     * number editor and store the edited value as a Double.
     */
    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Pedido", "Cliente", "Emissão", "% Comissão"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 3;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex == 3 ? Double.class : Object.class;
        }
    };

    private AlterarAtualizarComissaoRepFrame(List<Pedido> pedidos, Representante representante) {
        super(MainFrame.getInstance(), "Alterar Comissão do Representante", true);
        this.pedidos = pedidos;
        this.representante = representante;
        for (Pedido p : pedidos) {
            // Rows are added in list order, which confirmar relies on; the client name is null
            // when getUnidadeFatCliente is null.
            model.addRow(new Object[]{p.getIdentificador(), p.getUnidadeFatCliente() != null ? p.getUnidadeFatCliente().getCliente().getPessoa().getNome() : null,
                p.getDataEmissao(), p.getPercComissao()});
        }
        ContatoPanel conteudo = new ContatoPanel();
        JTable tabela = new JTable(model);
        Celulas.addArea(conteudo, null, new JScrollPane(tabela), 0, 0, 2);
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> {
            // An edit still open is committed first so the typed value reaches the model; if the
            // editor refuses the text, the dialog stays open and nothing is saved.
            if (tabela.isEditing() && !tabela.getCellEditor().stopCellEditing()) {
                return;
            }
            confirmar();
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        Celulas.add(conteudo, null, btnConfirmar, 0, 1);
        Celulas.add(conteudo, null, btnCancelar, 1, 1);
        setContentPane(conteudo);
        setSize(700, 450);
        setLocationRelativeTo(null);
    }

    /**
     * Writes the changed percentages to the orders and to the representative's share of their
     * titles.
     */
    private void confirmar() {
        try {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = 0; i < pedidos.size(); i++) {
                    Pedido p = pedidos.get(i);
                    Double perc = (Double) model.getValueAt(i, 3);
                    // Null and unchanged percentages are skipped. An order at 5.0 left at 5.0 runs
                    // no update, while 5.0 changed to 6.5 runs both updates with 6.5.
                    if (perc == null || perc.equals(p.getPercComissao())) {
                        continue;
                    }
                    s.createQuery("update Pedido p set p.percComissao = :perc where p.identificador = :id")
                            .setParameter("perc", perc).setParameter("id", p.getIdentificador()).executeUpdate();
                    // Updates only this representative's share on the titles whose payment data
                    // leads, through the invoice and its expedição, to this order.
                    s.createQuery("update TituloRepresentante tr set tr.percComissao = :perc where tr.representante = :rep and tr.titulo in"
                            + " (select t from Titulo t where t.infPagamentoNfPropria.notaFiscalPropria.expedicao.pedido.identificador = :id)")
                            .setParameter("perc", perc).setParameter("rep", representante).setParameter("id", p.getIdentificador()).executeUpdate();
                    p.setPercComissao(perc);
                }
                return null;
            });
            // The dialog closes only when the whole work succeeds; on an exception it stays open,
            // with the error logged and shown.
            dispose();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao alterar a comissão.\n" + ex.getMessage());
        }
    }

    public static void showDialog(List pedidos, Representante representante) {
        if (pedidos == null || pedidos.isEmpty()) {
            DialogsHelper.showInfo("Nenhum pedido encontrado nos títulos da apuração.");
            return;
        }
        new AlterarAtualizarComissaoRepFrame(pedidos, representante).setVisible(true);
    }
}
