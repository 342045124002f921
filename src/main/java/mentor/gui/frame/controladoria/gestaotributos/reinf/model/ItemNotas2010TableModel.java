/*
 * Shows each ItemReinfNotas2010 as a read-only seven-column row, reading every value from the
 * item's third-party invoice and that invoice's values object. The type column is the fixed text
 * "Nota Terceiros". The types array is indexed directly by getColumnClass and must follow the same
 * order as getValueAt.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.ItemReinfNotas2010;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotas2010TableModel extends StandardTableModel {

    public ItemNotas2010TableModel(List objects) {
        super(objects);
    }

    /**
     * Has seven entries, one per column reported by getColumnCount. The identifier is Long while
     * the invoice number is Integer.
     */
    Class[] types = new Class[]{
        Long.class, Integer.class, String.class, String.class, Date.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReinfNotas2010 vo = (ItemReinfNotas2010) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every column except 3 goes through getNotaTerceiros, so each item needs a
                // third-party invoice set.
                return vo.getNotaTerceiros().getIdentificador();
            case 1:
                return vo.getNotaTerceiros().getNumeroNota();
            case 2:
                return vo.getNotaTerceiros().getSerie();
            case 3:
                return "Nota Terceiros";
            case 4:
                return vo.getNotaTerceiros().getDataEntrada();
            case 5:
                // Columns 5 and 6 read from the invoice's values object, so that object must be
                // present as well.
                return vo.getNotaTerceiros().getValoresNfTerceiros().getValorTotal();
            case 6:
                return vo.getNotaTerceiros().getValoresNfTerceiros().getValorInss();
        }
        // Reached only for a column index outside 0–6.
        return null;
    }
}
