/*
 * Each row is a TabelaPrecoBasePadAnaPr. getValueAt and setValueAt map the six column indexes to
 * its fields, and canEdit and types give each column its editability and class by index.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.TabelaPrecoBasePadAnaPr;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Price analysis patterns of the base price table; the one chosen (sugerido 1) is the one suggested.
 */
public class TabAnalPrecoCenarioTableModel extends StandardTableModel {

    /**
     * Only column 2 (the evaluator) and column 5 (the flag) can be edited, and these are the only
     * two that setValueAt handles.
     */
    boolean[] canEdit = new boolean[]{false, false, true, false, false, true};
    /**
     * Column 2 carries the AvaliadorExpressoes object itself, typed as Object; column 1 shows only
     * its description.
     */
    Class[] types = new Class[]{Long.class, String.class, Object.class, Object.class, Object.class, Boolean.class};

    public TabAnalPrecoCenarioTableModel(List objects) {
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
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoBasePadAnaPr vo = (TabelaPrecoBasePadAnaPr) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getAvaliadorExpressoes() != null ? vo.getAvaliadorExpressoes().getDescricao() : null;
            case 2:
                return vo.getAvaliadorExpressoes();
            case 3:
                // Columns 3 and 4 are always empty.
                return null;
            case 4:
                return null;
            case 5:
                // A null sugerido shows as unchecked; only the exact value 1 shows as checked.
                return vo.getSugerido() != null && vo.getSugerido() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TabelaPrecoBasePadAnaPr vo = (TabelaPrecoBasePadAnaPr) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setAvaliadorExpressoes((AvaliadorExpressoes) aValue);
                break;
            case 5:
                // true is stored as 1 and false as 0; the cast expects the Boolean that column 5
                // is typed with.
                vo.setSugerido((Boolean) aValue ? 1 : 0);
                break;
        }
    }
}
