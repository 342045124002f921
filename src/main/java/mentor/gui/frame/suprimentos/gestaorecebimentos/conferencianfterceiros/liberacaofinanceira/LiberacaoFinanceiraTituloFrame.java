/*
 * Read-only panel that lists the titles given to its constructor in one table. The constructor
 * sets up the table with an empty private model and the shared title column model, then passes the
 * list to setList, which stores it in the base panel and adds it to the table. Selecting a row
 * sets the panel's currentIndex and currentObject; currentObjectToScreen does the reverse and
 * selects the row of the current object. Nothing is saved, because there is no DAO and
 * screenToCurrentObject does nothing.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira;

import com.touchcomp.basementor.model.vo.Titulo;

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
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloColunModel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The titles of a third-party note shown, read only, in its financial release: one row each, the
 * selected row being the current title (which "Ir para" opens on the title screen).
 */
public class LiberacaoFinanceiraTituloFrame extends BasePanel {

    private final ContatoTable tblTitulos = new ContatoTable();

    public LiberacaoFinanceiraTituloFrame(List<Titulo> titulos) {
        setLayout(new GridBagLayout());
        JScrollPane scroll = new JScrollPane(tblTitulos);
        scroll.setMinimumSize(new Dimension(700, 250));
        scroll.setPreferredSize(new Dimension(700, 250));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scroll, c);
        // The model starts empty, and rows arrive only through setList.
        tblTitulos.setModel(new TitulosTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TituloColunModel());
        tblTitulos.setReadOnly();
        // The selection drives the base panel's current record. When the selection is cleared (row
        // -1), the last current object stays as it was.
        tblTitulos.getSelectionModel().addListSelectionListener(e -> {
            if (tblTitulos.getSelectedRow() >= 0) {
                currentIndex = tblTitulos.getSelectedRow();
                currentObject = tblTitulos.getSelectedObject();
            }
        });
        // A null list is replaced by an empty one, so neither the base panel nor the table is
        // handed null.
        setList(titulos != null ? titulos : new ArrayList<Titulo>());
    }

    @Override
    public void setList(List list) {
        // The list is stored in the base panel first, so getList and currentObjectToScreen use the
        // same list the table shows.
        super.setList(list);
        tblTitulos.addRows(list, false);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null && getList() != null) {
            // The row is found from the object's position in the list, which matches the table row
            // while the table holds that list in order. The bounds check skips an object missing
            // from the list (-1) or beyond the table's row count.
            int i = getList().indexOf(currentObject);
            if (i >= 0 && i < tblTitulos.getRowCount()) {
                tblTitulos.getSelectionModel().setSelectionInterval(i, i);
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
        // No DAO: the panel only shows records.
        return null;
    }

    @Override
    public void getFirstFocus() {
        tblTitulos.requestFocus();
    }

    /**
     * The columns of TituloColunModel: id, title number (its id), parcel, issue, due date, person
     * and value.
     */
    private static class TitulosTableModel extends StandardTableModel {

        /**
         * One class per column in TituloColunModel order. Index 2 (the parcel) is Short and both
         * date columns are Date.
         */
        private final Class[] types = new Class[]{Long.class, Long.class, Short.class, Date.class, Date.class, String.class, Double.class};

        TitulosTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 7;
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
            Titulo t = (Titulo) getObject(rowIndex);
            switch (columnIndex) {
                // Cases 0 and 1 share one return, so both columns show the same value.
                case 0:
                case 1:
                    return t.getIdentificador();
                case 2:
                    return t.getNumParcTituloEstnota();
                case 3:
                    return t.getDataEmissao();
                case 4:
                    return t.getDataVencimento();
                case 5:
                    // A title with no person shows an empty cell.
                    return t.getPessoa() != null ? t.getPessoa().getNome() : null;
                default:
                    // Every index not matched above, which in practice is column 6, returns the
                    // title's value.
                    return t.getValor();
            }
        }
    }
}
