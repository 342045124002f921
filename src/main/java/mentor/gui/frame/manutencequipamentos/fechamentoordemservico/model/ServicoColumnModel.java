/*
 * Defines the two columns of the services table: an Executado combo at model index 0 and the
 * Serviço text at index 1.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.ServicoProcedimento;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ServicoColumnModel extends StandardColumnModel {

    public ServicoColumnModel() {

        addColumn(getComboExecutado());
        addColumn(criaColuna(1, 70, true, "Serviço"));
    }

    private TableColumn getComboExecutado() {
        TableColumn column = new TableColumn(0);
        column.setHeaderValue("Executado");
        column.setModelIndex(0);
        // The editor starts with an empty model; its options are filled in per edit.
        DefaultCellEditor editor = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        column.setCellRenderer(renderer);
        column.setCellEditor(editor);
        return column;
    }

    /**
     * Editor for the Executado column: each time editing starts it installs a fresh model with the
     * four fixed choices Sim, Não, Parcial and Pendente, then selects the cell's current value.
     * When the table has no ServicoProcedimento at that row, the combo keeps the model it had.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ServicoProcedimento servico = (ServicoProcedimento) ((ContatoTable) table).getObject(row);
            if ((component != null) && (servico != null)) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(Arrays.asList("Sim", "Não", "Parcial", "Pendente").toArray());
                ((ContatoComboBox) component).setModel(model);
                ((ContatoComboBox) component).setSelectedItem(value);
            }

            return component;
        }

    }
}
