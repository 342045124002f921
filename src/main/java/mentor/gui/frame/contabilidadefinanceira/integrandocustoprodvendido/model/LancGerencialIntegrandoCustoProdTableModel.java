/*
 * Shows the managerial accounting entries linked to a cost-of-goods-sold integration in a
 * read-only, six-column table. Each row is one IntegracaoCustoProdVendidoLancCtbGerencial.
 * getValueAt reads every cell through that row's getLacamentoCtbGerencial() entry. When the entry
 * or one of its parts is absent, it returns a fixed placeholder (0L, empty text or 0.0) in place
 * of the value, except in the date column.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendidoLancCtbGerencial;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancGerencialIntegrandoCustoProdTableModel extends StandardTableModel {

    public LancGerencialIntegrandoCustoProdTableModel(List objects) {
        super(objects);
    }

    /**
     * One flag per model column, indexed by columnIndex. All six are false, so no cell can be
     * edited. The array length must stay equal to getColumnCount, or isCellEditable throws
     * ArrayIndexOutOfBoundsException for the extra column.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // The table uses these types to pick renderers: column 0 is the entry identifier, 1 and 2
        // are text, 3 is a date, 4 is an amount and 5 is text. They must agree with what
        // getValueAt returns for the same index.
        switch (columnIndex) {
            case 0: {
                return Long.class;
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
                return Double.class;
            }
            case 5: {
                return String.class;
            }
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element is cast to IntegracaoCustoProdVendidoLancCtbGerencial, so an element
        // of any other type fails here with ClassCastException.
        IntegracaoCustoProdVendidoLancCtbGerencial vo = (IntegracaoCustoProdVendidoLancCtbGerencial) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // With no entry, or an entry without an identifier, the cell shows 0 as a Long,
                // which keeps it consistent with the Long column class.
                if (vo.getLacamentoCtbGerencial() != null) {
                    if (vo.getLacamentoCtbGerencial().getIdentificador() != null) {
                    return vo.getLacamentoCtbGerencial().getIdentificador();
                    }
                }
                return 0L;
            }
            case 1: {
                if (vo.getLacamentoCtbGerencial() != null) {
                    // A flag of 0 maps to Debito. Every other flag, and a row with no entry at
                    // all, falls through to Credito.
                    if (vo.getLacamentoCtbGerencial().getDebCred().shortValue() == (short) 0) {
                    return "Debito";
                    }
                }
                return "Credito";
            }
            case 2: {
                if (vo.getLacamentoCtbGerencial() != null) {
                    if (vo.getLacamentoCtbGerencial().getPlanoContaGerencial() !=  null) {
                // The account cell joins identifier, " - " and description. For example,
                // identifier 3110 with description Custos gives "3110 - Custos". A missing entry
                // or account gives an empty cell.
                return vo.getLacamentoCtbGerencial().getPlanoContaGerencial().getIdentificador() + " - " + vo.getLacamentoCtbGerencial().getPlanoContaGerencial().getDescricao();
                }
                }
                return "";
            }
            case 3: {
                if (vo.getLacamentoCtbGerencial() != null) {
                    if (vo.getLacamentoCtbGerencial().getDataPrevista() != null) {
                return vo.getLacamentoCtbGerencial().getDataPrevista();
                    }
                }
                // Unlike the other columns, the date column has no placeholder and stays null when
                // the entry or its planned date is missing.
                return null;
            }
            case 4: {
                if (vo.getLacamentoCtbGerencial() != null) {
                    if (vo.getLacamentoCtbGerencial().getValor() != null) {
                return vo.getLacamentoCtbGerencial().getValor();
                    }
                }
                // A missing entry or amount shows as 0.0, matching the Double column class.
                return 0.0;
            }
            case 5: {
                if (vo.getLacamentoCtbGerencial() != null) {
                    if (vo.getLacamentoCtbGerencial().getHistorico() != null) {
                return vo.getLacamentoCtbGerencial().getHistorico();
                    }
                }
                // A missing history shows as empty text instead of null.
                return "";
            }
            default:
                return null;
        }
    }

}
