/*
 * Shows a list of AnaliseCustoPlanoConta rows as a six-column table. Code and description are read
 * from each row's linked plan account, and the four numbers come straight from the row. Only the
 * value in column 3 can be edited, and setValueAt writes it back into the row object at that
 * index. The getters and the switch in getValueAt rely on the same column order as
 * PlanoContaAnCustoColumnModel.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoConta;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoContaAnCustoTableModel extends StandardTableModel {

    /**
     * Indexed by column, so only index 3 is true; that is also the only case setValueAt handles.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true, false, false};
    Class[] types = new Class[]{String.class, String.class, Double.class, Double.class, Double.class, Double.class};

    public PlanoContaAnCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // An index of 6 or more throws ArrayIndexOutOfBoundsException, because both arrays have
        // exactly six entries.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoPlanoConta vo = (AnaliseCustoPlanoConta) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPlanoConta().getCodigo();
            case 1:
                return vo.getPlanoConta().getDescricao();
            case 2:
                return vo.getValorInicial();
            case 3:
                return vo.getValor();
            case 4:
                return vo.getValorConsiderarInicial();
            case 5:
                return vo.getValorConsiderarFinal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoPlanoConta vo = (AnaliseCustoPlanoConta) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // The cast expects the editor to deliver a Double. Writes to any other column fall
                // through the switch and are ignored.
                vo.setValor((Double) aValue);
                break;
        }
    }
}
