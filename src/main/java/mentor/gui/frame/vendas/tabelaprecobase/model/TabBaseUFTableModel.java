/*
 * A read-only model that reads every cell through the row's TabelaPrecoBaseUF and its
 * UnidadeFederativa.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseUF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The states a price table applies to: identifier, abbreviation and name of each.
 */
public class TabBaseUFTableModel extends StandardTableModel {

    public TabBaseUFTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0, the identifier, is a Long; all others are String.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoBaseUF vo = (TabelaPrecoBaseUF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every column reads getUnidadeFederativa, so each row needs one that is not null.
                return vo.getUnidadeFederativa().getIdentificador();
            case 1:
                return vo.getUnidadeFederativa().getSigla();
            // The default case covers column 2 and any higher index.
            default:
                return vo.getUnidadeFederativa().getDescricao();
        }
    }
}
