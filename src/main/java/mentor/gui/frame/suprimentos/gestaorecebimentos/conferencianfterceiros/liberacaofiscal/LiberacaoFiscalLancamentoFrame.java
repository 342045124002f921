/*
 * Read-only panel that lists the accounting entries given to its constructor in one table. The
 * constructor sets up the table with an empty private model and the shared entry column model,
 * then passes the list to setList, which stores it in the base panel and adds it to the table.
 * Selecting a row sets currentIndex and currentObject. currentObjectToScreen first reloads the
 * list if the table no longer holds it, then selects the row of the current object. Nothing is
 * saved: getDAO returns null and screenToCurrentObject is empty.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal;

import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The accounting entries of a third-party note (its own lot, or the lot its integration would
 * make) shown, read only, in its fiscal and financial releases: one row each, the selected row
 * being the current entry (which "Ir para" opens on the entry screen).
 */
public class LiberacaoFiscalLancamentoFrame extends BasePanel {

    private final ContatoTable tblLancamentos = new ContatoTable();

    public LiberacaoFiscalLancamentoFrame(List<Lancamento> lancamentos) {
        setLayout(new GridBagLayout());
        JScrollPane scroll = new JScrollPane(tblLancamentos);
        scroll.setMinimumSize(new Dimension(750, 250));
        scroll.setPreferredSize(new Dimension(750, 250));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scroll, c);
        // The model starts empty; rows arrive only through setList or the reload in
        // currentObjectToScreen.
        tblLancamentos.setModel(new LancamentosTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
        // The selection sets the base panel's current record. A cleared selection (row -1) leaves
        // the last current object in place.
        tblLancamentos.getSelectionModel().addListSelectionListener(e -> {
            if (tblLancamentos.getSelectedRow() >= 0) {
                currentIndex = tblLancamentos.getSelectedRow();
                currentObject = tblLancamentos.getSelectedObject();
            }
        });
        // A null list is replaced by an empty one, so later getList calls in this class never see
        // null from here.
        setList(lancamentos != null ? lancamentos : new ArrayList<Lancamento>());
    }

    @Override
    public void setList(List list) {
        // The list goes into the base panel first, so the reload check and the row lookup compare
        // against the list the table was given.
        super.setList(list);
        tblLancamentos.addRows(list, false);
    }

    /**
     * The list is shown again when the table no longer holds it, as after BasePanel.first, whose
     * clearScreen empties the table.
     */
    @Override
    public void currentObjectToScreen() {
        // Rows are added only when the table's objects are not equal to the stored list, so a
        // table that still shows the list is not filled again.
        if (getList() != null && !getList().equals(tblLancamentos.getObjects())) {
            tblLancamentos.addRows(getList(), false);
        }
        if (currentObject != null && getList() != null) {
            // The row is the object's position in the list. The bounds check skips an entry
            // missing from the list (-1) or beyond the rows the table holds.
            int i = getList().indexOf(currentObject);
            if (i >= 0 && i < tblLancamentos.getRowCount()) {
                tblLancamentos.getSelectionModel().setSelectionInterval(i, i);
            }
        }
    }

    /**
     * Read only: the records are not changed here.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // No DAO, because the panel only displays entries.
        return null;
    }

    @Override
    public void getFirstFocus() {
        tblLancamentos.requestFocus();
    }

    /**
     * The columns of LancamentoColumnModel: id, date, debit and credit accounts, value and
     * history.
     */
    private static class LancamentosTableModel extends StandardTableModel {

        /**
         * One class per column in LancamentoColumnModel order. Both account columns are String
         * because they show formatted text rather than the account objects.
         */
        private final Class[] types = new Class[]{Long.class, Date.class, String.class, String.class, Double.class, String.class};

        LancamentosTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Lancamento l = (Lancamento) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return l.getIdentificador();
                case 1:
                    // The entry's own date is used first, then its accounting lot's date. If both
                    // are missing, the cell is empty. For example, an entry with no date in a
                    // dated lot shows the lot's date.
                    return l.getDataLancamento() != null ? l.getDataLancamento()
                            : (l.getLoteContabil() != null ? l.getLoteContabil().getDataLote() : null);
                case 2:
                    return conta(l.getPlanoContaDeb());
                case 3:
                    return conta(l.getPlanoContaCred());
                case 4:
                    return l.getValor();
                default:
                    // Every index not matched above, which in practice is column 5, returns the
                    // history.
                    return l.getHistorico();
            }
        }

        /**
         * Formats an account as its code, " - " and its description, so code 1.1.01 with
         * description Caixa gives "1.1.01 - Caixa". With no account it gives null, which shows as
         * an empty cell.
         */
        private static String conta(PlanoConta p) {
            return p != null ? p.getCodigo() + " - " + p.getDescricao() : null;
        }
    }
}
