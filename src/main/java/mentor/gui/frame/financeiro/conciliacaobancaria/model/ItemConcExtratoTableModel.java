/*
 * Adapts a list of statement reconciliation items to a table: getValueAt reads description, a
 * debit/credit letter, value and a reconciled flag from each item, and only the flag column can be
 * edited, writing back through setValueAt.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import com.touchcomp.basementor.model.vo.ItemConciliacaoExtrato;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The lines of a bank statement; the user marks which ones are reconciled.
 */
public class ItemConcExtratoTableModel extends StandardTableModel {

    public ItemConcExtratoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConciliacaoExtrato vo = (ItemConciliacaoExtrato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1: {
                // A missing debit/credit code shows as an empty cell; code 0 shows D and any other
                // code, 1 or otherwise, shows C.
                if (vo.getDebCred() == null) {
                    return null;
                }
                return vo.getDebCred() == 0 ? "D" : "C";
            }
            case 2:
                return vo.getValor();
            case 3:
                // Only a stored 1 reads as reconciled; null or any other number shows unticked.
                return vo.getConciliado() != null && vo.getConciliado() == 1;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemConciliacaoExtrato vo = (ItemConciliacaoExtrato) getObject(row);
        switch (column) {
            case 3:
                // A tick stores 1 and an untick 0, the two values getValueAt turns back into true
                // and false.
                vo.setConciliado((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }
}
