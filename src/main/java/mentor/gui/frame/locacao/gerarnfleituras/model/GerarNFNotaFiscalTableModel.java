/*
 * Shows one invoice per row in a fixed six-column grid that cannot be edited. Each row object is
 * cast to GeraNFLeitAtivosContrato, and every cell is read through its getNotaFiscalPropria()
 * result. Column indices here must stay aligned with the headers in GerarNFNotaFiscalColumnModel,
 * because each header is tied to a cell only by its index.
 */
package mentor.gui.frame.locacao.gerarnfleituras.model;

import com.touchcomp.basementor.model.vo.GeraNFLeiAtivosProdPrecos;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivosContrato;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GerarNFNotaFiscalTableModel extends StandardTableModel{

    
    
    public GerarNFNotaFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell returns false, so the grid is view-only whatever the column model declares.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch(columnIndex){
            case 0: return Long.class;
            case 1: return Integer.class;
            case 2: return Date.class;
            case 3: return Long.class;
            case 4: return String.class;
            case 5: return Double.class;
        }
        return Object.class;        
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each column walks a chain of getters from the invoice, so a row without an invoice,
        // billing unit, client or totals would fail here and not show a blank cell.
        GeraNFLeitAtivosContrato vo = (GeraNFLeitAtivosContrato) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return vo.getNotaFiscalPropria().getIdentificador();
            case 1: return vo.getNotaFiscalPropria().getNumeroNota();
            case 2: return vo.getNotaFiscalPropria().getDataEmissaoNota();
            case 3: return vo.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getIdentificador();
            case 4: return vo.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getNome();
            case 5: return vo.getNotaFiscalPropria().getValoresNfPropria().getValorTotal();
        }
        return null;        
    }    

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        GeraNFLeiAtivosProdPrecos vo = (GeraNFLeiAtivosProdPrecos) getObject(row);
        switch (column) {
            case 3: vo.setValorUnitario((Double) aValue);
        }
    }

}
