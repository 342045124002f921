/*
 * Defines the Descrição and Valor columns of a fixed-value table and gives the Valor column an
 * editor whose input component is typed by the parameter class of the current DadoAdicionalBI.
 * setDadoAdicional has to be called before any Valor cell is edited, because the editor reads that
 * field each time it builds a component.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.DadoAdicionalBI;

import contato.swing.ContatoTextField;
import contato.swing.table.edit.ContatoTableCellEditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.components.table.StandardColumnModel;

public class ValorFixoColumnModel extends StandardColumnModel {

    /**
     * Read by the inner editor on every edit, so swapping it changes the type used for later
     * edits.
     */
    private DadoAdicionalBI dadoAdicional;

    public ValorFixoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(getColumnValor());
    }


    private TableColumn getColumnValor() {
        TableColumn t = criaColuna(1, 10, true, "Valor");
        // The ContatoTextField only serves the superclass constructor. The component the user
        // actually sees is the MutableComponent built in getTableCellEditorComponent.
        t.setCellEditor(new CellEditorAccordingTypeBI(new ContatoTextField()));
        return t;
    }

    public void setDadoAdicional(DadoAdicionalBI dadoAdicional) {
        this.dadoAdicional = dadoAdicional;
    }

    public class CellEditorAccordingTypeBI extends ContatoTableCellEditor {

        public CellEditorAccordingTypeBI(JTextField textField) {
            super(textField);
        }

        /**
         * Builds a new MutableComponent for every edit, typed by the parameter class of
         * dadoAdicional and holding the cell's value. A single click starts editing.
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            MutableComponent comp = new MutableComponent();
            comp.setClazzToProcess(dadoAdicional.getClasseParametro());
            comp.addFocusListener(new ContatoTableCellEditor.FocusEventHandler(this));
            this.setClickCountToStart(1);
            comp.addActionListener(this.getDelegate(comp.getCurrentTxt()));
            comp.getCurrentTxt().setText(value != null ? value.toString() : "");
            return comp;
        }
    }
}
