/*
 * Backs the bank-movement integration table, where each row pairs a MovimentoBancario with a
 * selection value. Rows are Object[] arrays holding the movement in slot 0 and the Contabilizar
 * value in slot 1. getValueAt reads movement fields for columns 0 to 6 and slot 1 for column 7,
 * and setValueAt writes column 7 edits back into slot 1. Only column 7 is editable, and an edit is
 * kept only when the movement already has an accounting batch.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario.model;

import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoMovimentoTableModel extends StandardTableModel {

    /**
     * Editable flags per column. Only the last one, the Contabilizar checkbox at index 7, is true.
     * The length must match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, true};

    public IntegrandoMovimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return Date.class;
            }
            case 2: {
                return Date.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return Double.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return Long.class;
            }
            case 7: {
                return Boolean.class;
            }
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each list element must be an Object[] of at least two slots: a MovimentoBancario in slot
        // 0 and the selection value in slot 1.
        Object[] l = (Object[]) getObjects().get(rowIndex);
        MovimentoBancario vo = (MovimentoBancario) l[0];
        switch (columnIndex) {
            case 0: {
                return vo.getIdentificador();
            }
            case 1: {
                return vo.getDataLancamento();
            }
            case 2: {
                return vo.getDataCompensacao();
            }
            case 3: {
                // A null flag gives an empty cell, 0 gives Debito, and any other value gives
                // Credito.
                if (vo.getDebCred() != null) {
                    if (vo.getDebCred().shortValue() == (short) 0) {
                        return "Debito";
                    }
                    return "Credito";
                }
                return "";
            }
            case 4: {
                // A missing amount shows as 0.0, keeping the cell a Double.
                if (vo.getValor() != null) {
                    return vo.getValor();
                }
                return 0.0;
            }
            case 5: {
                if (vo.getHistorico() != null) {
                    return vo.getHistorico();
                }
                return "";
            }
            case 6: {
                // The batch number is shown only when the batch exists and has an identifier;
                // otherwise a zero placeholder is returned.
                if (vo.getLoteContabil() != null) {
                    if (vo.getLoteContabil().getIdentificador() != null) {
                        return vo.getLoteContabil().getNumeroLote();
                    }
                }
                return 0.0;
            }
            case 7: {
                // The checkbox value comes straight from slot 1, so the table shows whatever the
                // caller stored there when building the row, including null.
                return l[1];
            }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Object[] o = (Object[]) getObjects().get(rowIndex);
        MovimentoBancario vo = (MovimentoBancario) o[0];
        switch (columnIndex) {
            case 7: {
                // A checkbox edit is stored only when the movement has an accounting batch. For a
                // movement without one, the new value is dropped and slot 1 keeps its earlier
                // content. Edits to other columns are ignored.
                if (vo.getLoteContabil() != null)
                o[1] = aValue;
                break;
            }
        }
    }

}
