/*
 * Modal dialog over the main window. The constructor fills a combo with the invoice payments
 * wrapped in Nota, and a table with one unchecked row per generated title; the Vincular button
 * runs vincular. vincular writes the chosen payment into each checked title, saves each one and
 * replaces the list entry with the saved object, then reports the count and closes. openDialog is
 * the entry point and refuses a null or empty list of generated titles.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Links the titles a renegotiation generated to the invoice the renegotiated titles came from:
 * the payment of an own invoice (tipoNota true) or of a third-party one; the titles chosen are
 * saved pointing at it.
 */
public class VincularTituloNFPropriaFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(VincularTituloNFPropriaFrame.class);
    /**
     * Row i of the table is title i of this list: rows are added in list order and vincular reads
     * them back by the same index.
     */
    private final List<Titulo> titulosGerados;
    /**
     * Chooses which payment field vincular sets, and so which payment type the combo items must
     * hold.
     */
    private final boolean tipoNota;
    private final ContatoComboBox cmbNotas = new ContatoComboBox();
    /**
     * Only column 0, the link flag, can be edited. Declaring it Boolean makes JTable draw a check
     * box instead of text.
     */
    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Vincular", "Título", "Vencimento", "Valor"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 0;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex == 0 ? Boolean.class : Object.class;
        }
    };

    private VincularTituloNFPropriaFrame(List notas, List<Titulo> titulosGerados, boolean tipoNota) {
        super(MainFrame.getInstance(), "Vincular Títulos à Nota", true);
        this.titulosGerados = titulosGerados;
        this.tipoNota = tipoNota;
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        // With no notas the combo stays empty, and vincular returns without saving anything.
        for (Object n : notas) {
            m.addElement(new Nota(n));
        }
        cmbNotas.setModel(m);
        for (Titulo t : titulosGerados) {
            // Every title starts unchecked, so nothing is linked unless the user ticks it.
            model.addRow(new Object[]{Boolean.FALSE, t.getIdentificador(), t.getDataVencimento(), t.getValor()});
        }
        ContatoPanel conteudo = new ContatoPanel();
        Celulas.add(conteudo, "Nota", cmbNotas, 0, 0);
        Celulas.addArea(conteudo, "Títulos gerados", new JScrollPane(new JTable(model)), 0, 1, 2);
        ContatoButton btnVincular = new ContatoButton();
        btnVincular.setText("Vincular");
        btnVincular.addActionListener(e -> vincular());
        Celulas.add(conteudo, null, btnVincular, 0, 2);
        setContentPane(conteudo);
        setSize(550, 400);
        setLocationRelativeTo(null);
    }

    /**
     * A payment of an invoice in the combo, named after its invoice.
     */
    private static class Nota {

        final Object inf;

        Nota(Object inf) {
            this.inf = inf;
        }

        @Override
        public String toString() {
            // A payment with an invoice is labelled by that invoice's number; otherwise the label
            // is String.valueOf of the object.
            if (inf instanceof InfPagamentoNfPropria && ((InfPagamentoNfPropria) inf).getNotaFiscalPropria() != null) {
                return "Nota Própria " + ((InfPagamentoNfPropria) inf).getNotaFiscalPropria().getNumeroNota();
            }
            if (inf instanceof InfPagamentoNfTerceiros && ((InfPagamentoNfTerceiros) inf).getNotaFiscalTerceiros() != null) {
                return "Nota de Terceiros " + ((InfPagamentoNfTerceiros) inf).getNotaFiscalTerceiros().getNumeroNota();
            }
            return String.valueOf(inf);
        }
    }

    private void vincular() {
        Nota nota = (Nota) cmbNotas.getSelectedItem();
        if (nota == null) {
            return;
        }
        try {
            int n = 0;
            for (int i = 0; i < titulosGerados.size(); i++) {
                if (Boolean.TRUE.equals(model.getValueAt(i, 0))) {
                    Titulo t = titulosGerados.get(i);
                    // With tipoNota true the combo items must be InfPagamentoNfPropria, and
                    // otherwise InfPagamentoNfTerceiros, or the cast fails.
                    if (tipoNota) {
                        t.setInfPagamentoNfPropria((InfPagamentoNfPropria) nota.inf);
                    } else {
                        t.setInfPagamentoNfTerceiros((InfPagamentoNfTerceiros) nota.inf);
                    }
                    // Each title is saved on its own. If a later save throws, the titles saved
                    // before it stay linked, the dialog stays open and no count is shown.
                    titulosGerados.set(i, (Titulo) Service.simpleSave(CoreDAOFactory.getInstance().getDAOTitulo(), t));
                    n++;
                }
            }
            // With no titles ticked, the dialog still reports "0 título(s)" and closes.
            DialogsHelper.showInfo(n + " título(s) vinculado(s) à " + nota + ".");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao vincular os títulos.\n" + ex.getMessage());
        }
    }

    /**
     * titulosOld are the renegotiated titles, whose invoices are given in notas.
     */
    public static void openDialog(List titulosOld, List notas, List titulosGerados, boolean tipoNota) throws FrameDependenceException {
        // A null or empty list is refused with FrameDependenceException before any dialog is
        // built.
        if (titulosGerados == null || titulosGerados.isEmpty()) {
            throw new FrameDependenceException("A renegociação não gerou títulos para vincular.");
        }
        // The dialog is modal, so setVisible blocks and the caller resumes only after the dialog
        // is closed.
        new VincularTituloNFPropriaFrame(notas, titulosGerados, tipoNota).setVisible(true);
    }
}
