/*
 * Adapts a list of AnalisePrVendaProdCelFunEnc rows to a Swing table, each row being one function
 * with its quantity, unit value and total. A row linked to a Funcao shows that function's
 * identifier and description; otherwise it shows a name typed by the user. Edits to quantity or
 * unit value are written into the row object and immediately recompute the total as their product,
 * so the total column is read-only. One flag, set through setEditable, turns off editing for every
 * cell at once.
 */
package mentor.gui.frame.vendas.analiseprecovenda.model;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelFunEnc;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoVendaPRCelFuncTableModel extends StandardTableModel {

    private HashMap saldos = new HashMap();
    /**
     * When false, isCellEditable rejects every cell regardless of column; it starts true.
     */
    private boolean enable = true;

    public AnalPrecoVendaPRCelFuncTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCelFunEnc vo = (AnalisePrVendaProdCelFunEnc) getObject(rowIndex);
        if (!enable) {
            return false;
        }
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                // Rows whose tipoInfFuncao is 1 keep the function name read-only; other rows let
                // the user type the name that setValueAt stores for column 1.
                if (vo.getTipoInfFuncao().shortValue() == 1) {
                    return false;
                }
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCelFunEnc vo = (AnalisePrVendaProdCelFunEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getFuncao() != null) {
                    return vo.getFuncao().getIdentificador();
                }
                return null;
            case 1:
                if (vo.getFuncao() != null) {
                    return vo.getFuncao().getDescricao();
                }
                // Without a linked Funcao the typed name is shown, which is the same value that
                // column 1 edits write.
                return vo.getNomeFuncao();
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getObservacao();

            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AnalisePrVendaProdCelFunEnc vo = (AnalisePrVendaProdCelFunEnc) getObject(row);
        switch (column) {
            case 1:
                vo.setNomeFuncao((String) aValue);
                break;
            case 2:
                vo.setQuantidade((Double) aValue);
                calcularValorTotal(vo);
                break;
            case 3:
                vo.setValorUnitario((Double) aValue);
                calcularValorTotal(vo);
                break;
        }
    }

    private void calcularValorTotal(AnalisePrVendaProdCelFunEnc vo) {
        // Total is quantity times unit value, e.g. quantity 2.0 and unit value 15.5 give a total
        // of 31.0.
        vo.setValor(vo.getQuantidade() * vo.getValorUnitario());
    }

    /**
     * Sets the flag that isCellEditable checks, locking or unlocking every cell together.
     */
    public void setEditable(boolean enable) {
        this.enable = enable;
    }
}
