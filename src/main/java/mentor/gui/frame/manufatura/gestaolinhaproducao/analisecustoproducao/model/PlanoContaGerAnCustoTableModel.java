/*
 * Shows AnaliseCustoPlanoContaGer rows in six columns. The management account supplies code and
 * description, and the row supplies its initial value, value and the two "considerar" values.
 * Column 3 is the only editable cell; setValueAt casts the typed value to Double and stores it on
 * the row. The column indexes must match PlanoContaGerAnCustoColumnModel.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaGer;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoContaGerAnCustoTableModel extends StandardTableModel {

    /**
     * Per-column editability; the single true entry at index 3 pairs with the single case in
     * setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true, false, false};
    Class[] types = new Class[]{String.class, String.class, Double.class, Double.class, Double.class, Double.class};

    public PlanoContaGerAnCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        AnaliseCustoPlanoContaGer vo = (AnaliseCustoPlanoContaGer) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row whose management account is null throws NullPointerException in columns 0
                // and 1.
                return vo.getPlanoContaGer().getCodigo();
            case 1:
                return vo.getPlanoContaGer().getDescricao();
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
        AnaliseCustoPlanoContaGer vo = (AnaliseCustoPlanoContaGer) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // Writes to columns other than 3 are dropped by the switch.
                vo.setValor((Double) aValue);
                break;
        }
    }
}
