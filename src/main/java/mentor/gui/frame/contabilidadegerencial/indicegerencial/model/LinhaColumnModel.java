/*
 * Defines the column layout for the editable table of index lines: four columns bound to model
 * indexes 0 to 3, headed "Linha", "Sinal", "Descrição" and "Negrito?". The sign column edits
 * through a combo box holding "+", "-" and "=", the same strings the table models produce for sign
 * codes 0, 1 and 2. Three columns share a renderer that reads the row's LinhasIndiceGerencial and
 * asks for a bold font when its negrito flag is 1.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class LinhaColumnModel extends StandardColumnModel {

    /**
     * Combo box behind the sign column's editor; getSinalColumn creates a new one each time it
     * runs.
     */
    private ContatoComboBox cmb;

    public LinhaColumnModel() {
        addColumn(setRenderer(criaColuna(0, 100, true, "Linha")));
        addColumn(setRenderer(getSinalColumn()));
        addColumn(setRenderer(criaColuna(2, 100, true, "Descrição")));
        // No renderer is set on this column, so JTable falls back to its default renderer for the
        // class the table model reports for index 3.
        addColumn(getNegritoColumn());
    }

    private TableColumn getNegritoColumn() {
        TableColumn t = new TableColumn();
        t.setModelIndex(3);
        t.setHeaderValue("Negrito?");
        return t;
    }

    private TableColumn getSinalColumn() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement("+");
        m.addElement("-");
        m.addElement("=");
        TableColumn t = new TableColumn();
        cmb = new ContatoComboBox(m);
        t.setCellEditor(new DefaultCellEditor(cmb));
        t.setModelIndex(1);
        t.setHeaderValue("Sinal");
        return t;
    }

    private TableColumn getInformaValorColumn() {
        TableColumn t = new TableColumn();
        t.setModelIndex(3);
        t.setHeaderValue("Informa valor?");
        t.addPropertyChangeListener(this);
        return t;
    }

    private TableColumn setRenderer(TableColumn t) {
        t.setCellRenderer(new CellRenderer());
        return t;
    }

    class CellRenderer extends ContatoTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The casts assume the table is a ContatoTable whose row objects are
            // LinhasIndiceGerencial; the row index from JTable is passed to getObject unchanged.
            LinhasIndiceGerencial linha = (LinhasIndiceGerencial) ((ContatoTable)table).getObject(row);
            // Only a negrito value of 1 gives a bold font; null or any other value takes the else
            // branch.
            if (linha.getNegrito() != null && (linha.getNegrito() == 1)){
                comp.setFont(comp.getFont().deriveFont(comp.getFont().getStyle() | Font.BOLD));
            } else {
                comp.setFont(comp.getFont().deriveFont(comp.getFont().getStyle() | Font.PLAIN));
            }
            return comp;
        }
    }
}
