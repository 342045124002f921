/*
 * Read-only, four-column model over MovimentosTitulos days. It collapses the three kinds of
 * receipt into one total and the three kinds of payment into another, beside the date and the
 * total balance.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;

/**
 * The cash flow day by day, summed: all receipts, all payments and the total balance.
 */
public class FluxoCaixaSimplesTableModel extends StandardTableModel {

    public FluxoCaixaSimplesTableModel(List objects) {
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
            case 3:
                return Double.class;
        }
        // Any index past 3 has class Object and, in getValueAt, the value null.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentosTitulos vo = (MovimentosTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getData();
            case 1:
                // Sum of the three receipt kinds: 100.0 realized + 50.0 provisioned + 25.0
                // informed shows 175.0. Every term must be non-null to unbox, which the 0.0
                // defaults provide.
                return vo.getRecRealizado() + vo.getRecProvisionado() + vo.getRecInformado();
            case 2:
                return vo.getPagRealizado() + vo.getPagProvisionado() + vo.getPagInformado();
            case 3:
                return vo.getSaldoTotal();
        }
        return null;
    }
}
