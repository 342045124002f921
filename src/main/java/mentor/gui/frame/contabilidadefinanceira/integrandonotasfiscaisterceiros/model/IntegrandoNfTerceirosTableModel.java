/*
 * Backs the third-party invoice integration table. Each row is an Object[] holding a
 * NotaFiscalTerceiros in slot 0 and the Contabilizar? selection in slot 1. getValueAt maps columns
 * 0 to 5 to invoice fields and column 6 to slot 1, and setValueAt writes column 6 edits back into
 * that slot. The layout matches the own-invoice model, except that the name column reads the
 * supplier.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.model;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoNfTerceirosTableModel extends StandardTableModel {

    /**
     * Only column 6, the Boolean checkbox, is editable. The array length must equal
     * getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, true};

    public IntegrandoNfTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Integer.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return Date.class;
            }
            case 4: {
                return Date.class;
            }
            case 5: {
                return Long.class;
            }
            case 6: {
                return Boolean.class;
            }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The selection is stored without any check on the invoice; edits to other columns are
        // ignored.
        Object[] o = (Object[]) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 6: {
                o[1] = aValue;
                break;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] l = (Object[]) getObjects().get(rowIndex);
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) l[0];
        switch (columnIndex) {
            case 0: {
                return vo.getNumeroNota();
            }
            case 1: {
                return vo.getSerie();
            }
            case 2: {
                // The supplier name is read through getUnidadeFatFornecedor(), getFornecedor() and
                // getPessoa() in turn.
                return vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            }
            case 3: {
                return vo.getDataEmissao();
            }
            case 4: {
                return vo.getDataEntrada();
            }
            case 5: {
                // A row with no batch, or a batch without a number, shows 0 as a Long, matching
                // the column class.
                if (vo.getLoteContabil() != null) {
                    if (vo.getLoteContabil().getNumeroLote() != null) {
                        return vo.getLoteContabil().getNumeroLote();
                    }
                }
                return 0L;
            }
            case 6: {
                // The selection comes straight from slot 1, as set by the caller when building the
                // row or later by setValueAt.
                return l[1];
            }
            default:
                return null;
        }
    }

}
