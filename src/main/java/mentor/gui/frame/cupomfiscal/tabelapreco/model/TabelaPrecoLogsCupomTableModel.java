/*
 * Read-only table model over LogAlteracaoTabPrecoCupom rows. Column 0 is the change date, and
 * columns 1 and 2 are the cost and sale values, in the order TabelaPrecoLogsCupomColumnModel
 * declares.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import com.touchcomp.basementor.model.vo.LogAlteracaoTabPrecoCupom;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TabelaPrecoLogsCupomTableModel extends StandardTableModel {

    public TabelaPrecoLogsCupomTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell accepts edits, so the price-change log can only be viewed here.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogAlteracaoTabPrecoCupom vo = (LogAlteracaoTabPrecoCupom) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataAlteracao();
            case 1:
                return vo.getValorCusto();
            case 2:
                return vo.getValorVenda();
        }
        // Column indexes past 2 give null.
        return null;
    }
}
