/*
 * Shows each ItemTituloApuracCooperado as a read-only row. The id, installment, due date and value
 * come from its title, and the balance is held by the item itself.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import com.touchcomp.basementor.model.vo.ItemTituloApuracCooperado;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TitulosApuracaoCooperadosTableModel extends StandardTableModel {

    public TitulosApuracaoCooperadosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The classes follow the columns in order; Date and Double let the table render the due
        // date, value and balance as dates and numbers.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemTituloApuracCooperado vo = (ItemTituloApuracCooperado) getObject(rowIndex);
        switch (columnIndex) {
            // Columns 0 to 3 read through getTitulo() without a null check, so each item needs a
            // title; only column 4 comes from the item.
            case 0:
                return vo.getTitulo().getIdentificador();
            case 1:
                return vo.getTitulo().getNumParcTituloEstnota();
            case 2:
                return vo.getTitulo().getDataVencimento();
            case 3:
                return vo.getTitulo().getValor();
            case 4:
                return vo.getSaldoTitulo();
        }
        return null;
    }
}
