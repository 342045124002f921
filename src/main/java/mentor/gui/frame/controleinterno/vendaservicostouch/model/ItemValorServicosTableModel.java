/*
 * Shows a sale's installments, one ItemVendaServicosTouch per row, as due date, installment number
 * and value. Edits to those three columns are written back into the row object. A whole row
 * becomes read-only once it holds an apuração link.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import com.touchcomp.basementor.model.vo.ItemVendaServicosTouch;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ItemValorServicosTableModel extends StandardTableModel {
    
    public ItemValorServicosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemVendaServicosTouch vo = (ItemVendaServicosTouch) getObject(rowIndex);
        // Items already linked to an apuração are read-only
        if (vo.getGrApuracaoItemVenda()!=null){
            return false;
        }
        switch (columnIndex) {
            case 0: return true;
            case 1: return true;
            case 2: return true;
            default: return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            // Declared as Date for display, although setValueAt expects the edited value as a
            // String.
            case 0: return Date.class;
            case 1: return Short.class;
            case 2: return Double.class;
            default: return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemVendaServicosTouch vo = (ItemVendaServicosTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return vo.getDataVencimento();
            case 1: return vo.getNrParcela();
            case 2: return vo.getValor();
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemVendaServicosTouch vo = (ItemVendaServicosTouch) getObject(row);
        switch (column) {
            // The edited date arrives as a String and is parsed with DateUtil.strToDate; any other
            // value type would fail the cast.
            case 0: vo.setDataVencimento(DateUtil.strToDate((String) aValue)); break;
            // The Short and Double casts rely on getColumnClass, so that the table's editors
            // deliver those types.
            case 1: vo.setNrParcela((Short)aValue); break;
            case 2: vo.setValor((Double)aValue); break;
        }
    }
    
}
