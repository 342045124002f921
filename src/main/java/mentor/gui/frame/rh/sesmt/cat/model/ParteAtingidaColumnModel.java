/*
 * Defines the injured-part grid columns (code, part and laterality). The laterality column edits
 * through a combo box whose choices are the LATERALIDADE labels of ParteAtingidaTableModel.
 */
package mentor.gui.frame.rh.sesmt.cat.model;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Body parts injured in the accident and their laterality, picked in the grid.
 */
public class ParteAtingidaColumnModel extends StandardColumnModel {

    public ParteAtingidaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 50, true, "Parte Atingida"));
        addColumn(getColunaLateralidade());
    }

    private TableColumn getColunaLateralidade() {
        TableColumn t = criaColuna(2, 15, true, "Lateralidade");
        // The combo offers the same array the table model maps codes to and from, so a chosen
        // label always has a position there.
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(ParteAtingidaTableModel.LATERALIDADE))));
        return t;
    }
}
