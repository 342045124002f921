/*
 * Columns 0 to 2 show the product's identifier, auxiliary code and name, read-only. Column 3 is
 * the unit value, the only editable cell, and an edit there is written straight into the
 * GeraNFLeiAtivosProdPrecos row.
 */
package mentor.gui.frame.locacao.gerarnfleituras.model;

import com.touchcomp.basementor.model.vo.GeraNFLeiAtivosProdPrecos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The unit prices of the products read, typed before the notes are generated.
 */
public class GerarNFPrecosProdTableModel extends StandardTableModel {

    public GerarNFPrecosProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must carry a product, because the first three columns read it without a null
        // check.
        GeraNFLeiAtivosProdPrecos vo = (GeraNFLeiAtivosProdPrecos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getValorUnitario();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        GeraNFLeiAtivosProdPrecos vo = (GeraNFLeiAtivosProdPrecos) getObject(row);
        switch (column) {
            case 3:
                // Only column 3 is ever written; the cast expects the Double that getColumnClass
                // declares for that column.
                vo.setValorUnitario((Double) aValue);
                break;
        }
    }
}
