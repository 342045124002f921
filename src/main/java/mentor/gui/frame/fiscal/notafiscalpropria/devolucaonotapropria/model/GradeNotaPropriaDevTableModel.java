/*
 * Backs the color-grade table, where each row is a HashMap holding "grade", an optional
 * "saldoEstoqueTerceiros" and "qtdeDevolver". Only column 3 can be edited. setValueAt stores the
 * return quantity under "qtdeDevolver" only when it does not exceed the row's limit. That limit is
 * the third-party stock balance when present and the grade quantity otherwise. Column 2 in
 * getValueAt shows the same limit, so the user sees the bound the edit is checked against.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

public class GradeNotaPropriaDevTableModel extends StandardTableModel {

    protected final static Logger logger = Logger.getLogger(GradeNotaPropriaDevTableModel.class);

    public GradeNotaPropriaDevTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            case 2: {
                return false;
            }
            case 3: {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return Double.class;
            }
            case 3: {
                return Double.class;
            }
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) this.getObject(rowIndex);
        GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) h.get("grade");
        // When a balance is present, it takes precedence over the grade quantity as the upper
        // limit.
        Double saldoEstoqueTerceiros = (Double) h.get("saldoEstoqueTerceiros");
        switch (columnIndex) {
            case 3: {
                Double qtdeDevolver = (Double) aValue;
                Double quantidade = 0.0;
                if (saldoEstoqueTerceiros != null) {
                    quantidade = saldoEstoqueTerceiros;
                } else {
                    quantidade = g.getQuantidade();
                }
                // Example: with a balance of 4.0, entering 5.0 shows the error and keeps the
                // previous "qtdeDevolver", while 4.0 is stored because the check is strictly
                // greater-than.
                if (quantidade < qtdeDevolver) {
                    DialogsHelper.showError("A quantidade a ser devolvida não pode ser maior que a quantidade total ou o saldo da grade!");
                    break;
                }
                // The value is only put into the row map; the grade object itself is not changed.
                h.put("qtdeDevolver", qtdeDevolver);
                break;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        GradeItemNotaFiscalPropria s = (GradeItemNotaFiscalPropria) h.get("grade");
        // Although named qtdeTotal, this holds the stored "qtdeDevolver" value, which column 3
        // shows.
        Double qtdeTotal = (Double) h.get("qtdeDevolver");
        Double saldoEstoqueTerceiros = (Double) h.get("saldoEstoqueTerceiros");
        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getIdentificador();
            case 1:
                return s.getGradeCor().getCor().getNome();
            case 2:
                // This mirrors the limit chosen in setValueAt, so the displayed total/balance is
                // the value edits are checked against.
                if (saldoEstoqueTerceiros != null) {
                    return saldoEstoqueTerceiros;
                }
                return s.getQuantidade();
            case 3:
                return qtdeTotal;
        }
        return null;
    }

}
