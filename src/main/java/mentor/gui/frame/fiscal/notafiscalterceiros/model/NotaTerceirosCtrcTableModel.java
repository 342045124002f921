/*
 * Shows NotaFiscalTerceirosFreteCtrc rows in seven columns. Three columns are read through each
 * row's getNotaTerceirosCtrc() object and four money columns come from the row itself. Only the
 * last column, the freight amount, can be edited, and setValueAt accepts a typed amount only when
 * it does not exceed the row's available amount.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceirosFreteCtrc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

/**
 * @Class NotaTerceirosCtrcTableModel
 * @Pacote mentor.gui.frame.fiscal.notafiscalterceiros.model
 */
public class NotaTerceirosCtrcTableModel extends StandardTableModel {

    public NotaTerceirosCtrcTableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes let the table choose renderers and editors, so the indexes here must stay
     * aligned with the cases in getValueAt; column 6 being Double is what lets setValueAt cast the
     * edited value to Double.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 6) {
            return true;
        }
        return false;
    }

    /**
     * A null row yields null for every column, as does any index outside 0 to 6.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalTerceirosFreteCtrc vo = (NotaFiscalTerceirosFreteCtrc) getObject(rowIndex);
        if (vo != null) {
            switch (columnIndex) {
                case 0:
                    return vo.getNotaTerceirosCtrc().getNumeroNota();
                case 1:
                    return vo.getNotaTerceirosCtrc().getDataEntrada();
                case 2:
                    return vo.getNotaTerceirosCtrc().getUnidadeFatFornecedor().getDescricao();
                case 3:
                    return vo.getValorCustoCtrc();
                case 4:
                    return vo.getValorUtilizadoCtrc();
                case 5:
                    return vo.getValorDisponivelCtrc();
                case 6:
                    return vo.getValorFreteCtrc();
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        NotaFiscalTerceirosFreteCtrc vo = (NotaFiscalTerceirosFreteCtrc) getObject(row);
        switch (column) {
            case 6:
                Double valor = (Double) aValue;
                // Equal amounts pass because the test is <=. With 100.0 available, entering 100.0
                // stores it; entering 120.0 shows the dialog and the freight amount stays at its
                // previous value.
                if (valor <=  vo.getValorDisponivelCtrc()) {
                    vo.setValorFreteCtrc((Double) aValue);
                } else {
                    DialogsHelper.showInfo("Valor informado como custo do CTRC é maior que o disponível.");
                    vo.setValorFreteCtrc(vo.getValorFreteCtrc());
                }
                break;
        }
    }
}
