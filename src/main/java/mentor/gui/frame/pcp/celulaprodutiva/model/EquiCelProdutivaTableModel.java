/*
 * Backs the equipment table of CelulaProdutivaFrame. Columns 0 to 2 are read from the row's
 * Equipamento, and column 3 turns the row's ativo flag into a check box and back.
 */
package mentor.gui.frame.pcp.celulaprodutiva.model;

import com.touchcomp.basementor.model.vo.CelProdutivaEquip;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The equipment of a productive cell, in the columns of EquiCelProdutivaColumnModel: the
 * equipment's identifier, code and name, and whether it works in the cell (the only column
 * edited).
 */
public class EquiCelProdutivaTableModel extends StandardTableModel {

    public EquiCelProdutivaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 3 ? Boolean.class : Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CelProdutivaEquip vo = (CelProdutivaEquip) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 go through getEquipamento, so every row needs an equipment set;
                // rows made by CelulaProdutivaFrame's add routine always have one.
                return vo.getEquipamento().getIdentificador();
            case 1:
                return vo.getEquipamento().getCodigo();
            case 2:
                return vo.getEquipamento().getNome();
            case 3:
                // Only a flag of exactly 1 shows ticked; a null or a 0 shows cleared.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            default:
                return null;
        }
    }

    /**
     * There is no column check because isCellEditable lets only column 3 be edited, so aValue is
     * that cell's Boolean.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ((CelProdutivaEquip) getObject(rowIndex)).setAtivo((Boolean) aValue ? 1 : 0);
    }
}
