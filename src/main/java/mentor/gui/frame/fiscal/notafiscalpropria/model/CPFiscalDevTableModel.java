/*
 * Shows returned coupons read-only. getColumnClass and getValueAt agree on six columns:
 * identifier, emission date, customer CPF and name, COO number and total value. All of them are
 * read from the CupomFiscal under the row's cupom key, and the itens entry is not read here.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.CupomFiscal;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The coupons returned in a note: each row is a HashMap with the coupon under "cupom" and its grades
 * under "itens".
 */
public class CPFiscalDevTableModel extends StandardTableModel {

    public CPFiscalDevTableModel(List objects) {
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
                return String.class;
            case 4:
                return Integer.class;
            case 5:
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
        // Each row must be a HashMap holding a CupomFiscal under cupom; otherwise the casts fail.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((CupomFiscal) vo.get("cupom")).getIdentificador();
            case 1:
                // Emission date and COO come from the coupon's nested cupom object, not from
                // CupomFiscal itself.
                return ((CupomFiscal) vo.get("cupom")).getCupom().getDataEmissao();
            case 2:
                return ((CupomFiscal) vo.get("cupom")).getCpfCliente();
            case 3:
                return ((CupomFiscal) vo.get("cupom")).getNomeCliente();
            case 4:
                return ((CupomFiscal) vo.get("cupom")).getCupom().getNrCOO();
            case 5:
                return ((CupomFiscal) vo.get("cupom")).getValorTotal();
        }
        return null;
    }
}
