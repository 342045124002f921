/*
 * Lists write-off groups with a tick box: columns 0 to 2 read the group's identifier and its two
 * dates, and column 3 reads and writes the mark held in slot 1 of the row's array.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Write-off groups to be accounted: each row is {GrupoDeBaixa, Boolean}, the flag marking the
 * groups the integration takes.
 */
public class IntegGrBaixaTitTableModel extends StandardTableModel {

    public IntegGrBaixaTitTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the tick column can be edited; the group data is shown read-only.
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] vo = (Object[]) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((GrupoDeBaixa) vo[0]).getIdentificador();
            case 1:
                return ((GrupoDeBaixa) vo[0]).getDataCadastro();
            case 2:
                return ((GrupoDeBaixa) vo[0]).getDataLiquidacao();
            case 3:
                return vo[1];
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The mark is written into the row array itself, so whoever holds the rows list reads the
        // user's choice from it; edits to any other column are dropped.
        Object[] vo = (Object[]) getObject(row);
        switch (column) {
            case 3:
                vo[1] = aValue;
                break;
        }
    }
}
