package mentor.gui.frame.vendas.analiseprecovenda.model;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are AnalisePrVendaProdCelEnc: the productive cell, and its hours and planned value, which
 * are edited while the analysis is editable (setEditable).
 */
public class AnalPrecoVendaPRCelTableModel extends StandardTableModel {

    private boolean editable = true;

    public AnalPrecoVendaPRCelTableModel(List objects) {
        super(objects);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : columnIndex == 1 ? String.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable && columnIndex >= 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCelEnc vo = (AnalisePrVendaProdCelEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getIdentificador() : null;
            case 1:
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getDescricao() : null;
            case 2:
                return vo.getHorasExecucao();
            default:
                return vo.getValorPrevisto();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnalisePrVendaProdCelEnc vo = (AnalisePrVendaProdCelEnc) getObject(rowIndex);
        Double valor = aValue != null ? (Double) aValue : 0.0;
        if (columnIndex == 2) {
            vo.setHorasExecucao(valor);
        } else if (columnIndex == 3) {
            vo.setValorPrevisto(valor);
        }
    }
}
