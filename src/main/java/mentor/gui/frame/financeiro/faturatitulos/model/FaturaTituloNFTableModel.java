/*
 * Shows the own invoices joined to a title invoice as a read-only table: each row is a link
 * object, and getValueAt reads every column from the invoice it points to, with getColumnClass
 * giving the matching types.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import com.touchcomp.basementor.model.vo.FaturaTituloNF;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FaturaTituloNFTableModel extends StandardTableModel {

    public FaturaTituloNFTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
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
        FaturaTituloNF vo = (FaturaTituloNF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 read the linked invoice directly, so each row must hold one.
                return vo.getNotaFiscalPropria().getIdentificador();
            case 1:
                return vo.getNotaFiscalPropria().getNumeroNota();
            case 2:
                return vo.getNotaFiscalPropria().getSerie();
            case 3:
                return vo.getNotaFiscalPropria().getDataEmissaoNota();
            case 4:
                // The customer name is followed through billing unit, customer and person, and the
                // cell is empty when the invoice has no billing unit.
                return vo.getNotaFiscalPropria().getUnidadeFatCliente() != null ? vo.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getNome() : null;
            case 5:
                // The total comes from the invoice's values record and is empty when it has none.
                return vo.getNotaFiscalPropria().getValoresNfPropria() != null ? vo.getNotaFiscalPropria().getValoresNfPropria().getValorTotal() : null;
        }
        return null;
    }
}
