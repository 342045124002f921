/*
 * Maps each ItemMovimentoFolha row to six columns, read through its employee event's calculation
 * type and event: code, description, earning-or-deduction text, reference, value and the
 * inform-value flag. Edits go straight into the item. Setting a reference also sets
 * informarReferencia, and the checkbox sets informarValor, which decides whether the value cell
 * can be edited.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The events of a payroll sheet: code, description, earning or deduction, reference and value.
 * The reference is typed; the value only when the item is marked to be informed, otherwise the
 * calculation gives it.
 */
public class ItemMovimentoFolhaTableModel extends StandardTableModel {

    /**
     * Column classes by index. Its length is the column count, so it must keep the same order and
     * size as getValueAt and the column model.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class, Boolean.class};

    public ItemMovimentoFolhaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemMovimentoFolha vo = (ItemMovimentoFolha) getObject(rowIndex);
        return columnIndex == 3 || columnIndex == 5 || (columnIndex == 4 && informado(vo));
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemMovimentoFolha vo = (ItemMovimentoFolha) getObject(rowIndex);
        Evento e = vo.getEventoColaborador().getTipoCalculoEvento().getEvento();
        switch (columnIndex) {
            case 0:
                return e.getCodigo();
            case 1:
                return e.getDescricao();
            case 2:
                return e.getTipoEvento() != null && e.getTipoEvento() == 0 ? "Provento" : "Desconto";
            case 3:
                return vo.getReferencia();
            case 4:
                return vo.getValor();
            default:
                return informado(vo);
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ItemMovimentoFolha vo = (ItemMovimentoFolha) getObject(rowIndex);
        if (columnIndex == 3) {
            vo.setReferencia((Double) value);
            // The reference counts as informed only when it is non-null and non-zero: typing 30.0
            // sets the flag to 1, while 0.0 or clearing the cell sets it to 0.
            vo.setInformarReferencia((short) (value != null && (Double) value != 0 ? 1 : 0));
        } else if (columnIndex == 4) {
            vo.setValor((Double) value);
        } else if (columnIndex == 5) {
            // Only Boolean.TRUE marks the value as informed; unchecking keeps the value already
            // set.
            vo.setInformarValor((short) (Boolean.TRUE.equals(value) ? 1 : 0));
        }
        // Redraws the row, which matters after the checkbox changes because that decides whether
        // the value cell is editable.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    private static boolean informado(ItemMovimentoFolha vo) {
        // A null flag counts as not informed.
        return vo.getInformarValor() != null && vo.getInformarValor() == 1;
    }
}
