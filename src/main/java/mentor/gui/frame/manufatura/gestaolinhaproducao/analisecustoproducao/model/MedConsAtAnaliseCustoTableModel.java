/*
 * Backs the consumption measure table of a cost analysis with AnaliseCustoMedConsAtivo rows. Only
 * the value in column 3 can be edited, and setValueAt writes it straight into the row object held
 * in the list.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoMedConsAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MedConsAtAnaliseCustoTableModel extends StandardTableModel {

    /**
     * Column 3 is the one editable column, matching the single case in setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true};
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class};

    public MedConsAtAnaliseCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes the list holds only AnaliseCustoMedConsAtivo rows.
        AnaliseCustoMedConsAtivo vo = (AnaliseCustoMedConsAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Assumes each row has a consumption measure; columns 0 and 1 read through it
                // without a null check.
                return vo.getMedidaConsumoAtivo().getIdentificador();
            case 1:
                return vo.getMedidaConsumoAtivo().getDescricao();
            case 2:
                return vo.getValorInicial();
            case 3:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoMedConsAtivo vo = (AnaliseCustoMedConsAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // Needs a Double from the editor, or the cast throws. The initial value in column
                // 2 is kept, so both stay visible for comparison.
                vo.setValor((Double) aValue);
                break;
        }
    }
}
