/*
 * Shows a list of LogCotacaoCompra entries in a six-column read-only table, inside a scroll pane
 * that fills the panel. The table is refilled from the whole list after setList and after
 * addCurrentObjectToList. currentObjectToScreen only selects the matching row, and
 * screenToCurrentObject does nothing. The table and column models are private nested classes kept
 * in step by column index.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.LogCotacaoCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;

import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The changes of situation of a purchase quotation, read only: who changed it, from which
 * situation to which, and the observations. The quotation screen adds the entries and saves them
 * with the quotation.
 */
public class SubLogCotacaoCompraFrame extends BasePanel {

    private final ContatoTable tblLogs = new ContatoTable();

    public SubLogCotacaoCompraFrame() {
        setLayout(new GridBagLayout());
        JScrollPane scroll = new JScrollPane(tblLogs);
        scroll.setMinimumSize(new Dimension(700, 200));
        scroll.setPreferredSize(new Dimension(700, 200));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scroll, c);
        tblLogs.setModel(new LogsTableModel(new ArrayList()));
        tblLogs.setColumnModel(new LogsColumnModel());
        tblLogs.setReadOnly();
    }

    @Override
    public void setList(List list) {
        // A null list is replaced by an empty one, so the table refill always has a list.
        super.setList(list != null ? list : new ArrayList());
        tblLogs.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        tblLogs.addRows(getList(), false);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null && getList() != null) {
            // indexOf compares with equals. The range check skips selection when the entry is
            // absent (-1) or the table has fewer rows than the list position.
            int i = getList().indexOf(currentObject);
            if (i >= 0 && i < tblLogs.getRowCount()) {
                tblLogs.getSelectionModel().setSelectionInterval(i, i);
            }
        }
    }

    /**
     * Read only: the entries are made by the quotation screen.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        tblLogs.requestFocus();
    }

    private static class LogsTableModel extends StandardTableModel {

        LogsTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            // Column 0 is the numeric id, and every other column is text; the situation columns
            // are converted through descricao.
            return columnIndex == 0 ? Long.class : String.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            LogCotacaoCompra l = (LogCotacaoCompra) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return l.getIdentificador();
                case 1:
                    // A log with no user, or a user with no person, shows an empty cell.
                    return l.getUsuario() != null && l.getUsuario().getPessoa() != null ? l.getUsuario().getPessoa().getNome() : null;
                case 2:
                    return descricao(l.getSituacaoAnterior());
                case 3:
                    return descricao(l.getSituacaoAtual());
                case 4:
                    return l.getObservacao();
                // default serves column 5, the user's observation; getColumnCount keeps the column
                // indexes between 0 and 5.
                default:
                    return l.getObservacaoUsuario();
            }
        }

        /**
         * Null-safe, so an entry with no situation on either side shows an empty cell.
         */
        private static String descricao(SituacaoCotacaoCompra s) {
            return s != null ? s.getDescricao() : null;
        }
    }

    private static class LogsColumnModel extends StandardColumnModel {

        /**
         * These column indexes must match the cases in LogsTableModel.getValueAt, so adding a
         * column means changing both and getColumnCount.
         */
        LogsColumnModel() {
            addColumn(criaColuna(0, 8, true, "Id."));
            addColumn(criaColuna(1, 25, true, "Usuário"));
            addColumn(criaColuna(2, 20, true, "Situação Anterior"));
            addColumn(criaColuna(3, 20, true, "Situação Atual"));
            addColumn(criaColuna(4, 25, true, "Observação"));
            addColumn(criaColuna(5, 30, true, "Observação do Usuário"));
        }
    }
}
