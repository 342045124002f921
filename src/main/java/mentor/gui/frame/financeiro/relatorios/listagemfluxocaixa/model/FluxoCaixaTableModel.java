/*
 * Ten-column model over MovimentosTitulos days. Columns 1 to 6 are receipts, then payments, each
 * as realized, provisioned and informed; columns 7 to 9 are the realized, provisioned and total
 * balances. The two informed columns are the only editable ones. setValueAt writes them straight
 * into the day object and does not touch the balance fields.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;

/**
 * The cash flow day by day, in full: the informed receipts and payments are typed to simulate;
 * the balances are worked out by the screen.
 */
public class FluxoCaixaTableModel extends StandardTableModel {

    public FluxoCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the date and columns 1 to 9 are all Double; other indexes fall back to
        // Object.
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            // Column 3 is the informed receipt and 6 the informed payment; every other cell is
            // read only.
            case 3:
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentosTitulos vo = (MovimentosTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getData();
            case 1:
                return vo.getRecRealizado();
            case 2:
                return vo.getRecProvisionado();
            case 3:
                return vo.getRecInformado();
            case 4:
                return vo.getPagRealizado();
            case 5:
                return vo.getPagProvisionado();
            case 6:
                return vo.getPagInformado();
            case 7:
                return vo.getSaldoReal();
            case 8:
                return vo.getSaldoProv();
            case 9:
                // Columns 7 to 9 are read in realized, provisioned, total order, the same order as
                // the headers.
                return vo.getSaldoTotal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        MovimentosTitulos vo = (MovimentosTitulos) getObject(row);
        switch (column) {
            case 3:
                // The cast relies on column 3 being declared Double, so the table's editor returns
                // that type.
                vo.setRecInformado((Double) aValue);
                break;
            case 6:
                vo.setPagInformado((Double) aValue);
                break;
        }
    }
}
