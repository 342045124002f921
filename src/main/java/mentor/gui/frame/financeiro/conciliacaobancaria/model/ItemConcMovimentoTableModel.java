/*
 * Adapts a list of bank reconciliation movement items to a table: id, history and value come from
 * each item's bank movement, the date from the item itself, and the reconciled flag is the only
 * editable column, written back by setValueAt.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import com.touchcomp.basementor.model.vo.ItemConciliacaoMovimento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The bank movements of a reconciliation; the user marks which ones are reconciled.
 */
public class ItemConcMovimentoTableModel extends StandardTableModel {

    public ItemConcMovimentoTableModel(List objects) {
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
                return String.class;
            case 3:
                return Double.class;
            case 4:
                // The Boolean class lets a JTable draw and edit this column as a check box.
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConciliacaoMovimento vo = (ItemConciliacaoMovimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0, 2 and 3 come from the linked bank movement and are empty when an item
                // has none; the date in column 1 is the item's own, so it shows even then.
                return vo.getMovimentoBancario() != null ? vo.getMovimentoBancario().getIdentificador() : null;
            case 1:
                return vo.getDataMovimento();
            case 2:
                return vo.getMovimentoBancario() != null ? vo.getMovimentoBancario().getHistorico() : null;
            case 3:
                return vo.getMovimentoBancario() != null ? vo.getMovimentoBancario().getValor() : null;
            case 4:
                return vo.getConciliado() != null && vo.getConciliado() == 1;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemConciliacaoMovimento vo = (ItemConciliacaoMovimento) getObject(row);
        switch (column) {
            case 4:
                // A tick stores 1 and an untick 0; getValueAt reads only 1 as ticked.
                vo.setConciliado((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }
}
