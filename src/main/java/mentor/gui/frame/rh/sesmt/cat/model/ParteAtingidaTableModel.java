/*
 * Shows the injured body parts of an accident report with their laterality, converting between the
 * stored short code and its label. Code and description come from the linked part and stay locked.
 * Only laterality, column 2, is editable, and setValueAt stores the label's position in
 * LATERALIDADE as the code.
 */
package mentor.gui.frame.rh.sesmt.cat.model;

import com.touchcomp.basementor.model.vo.EsocCatPartesAtingidas;

import java.util.Arrays;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParteAtingidaTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{String.class, String.class, String.class};
    /**
     * eSocial laterality of the injured part, codes 0 to 3 in this order.
     */
    public static final String[] LATERALIDADE = {"Não aplicável", "Esquerda", "Direita", "Ambas"};

    public ParteAtingidaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        EsocCatPartesAtingidas vo = (EsocCatPartesAtingidas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getParteAtigida().getCodigo();
            case 1:
                return vo.getParteAtigida().getDescricao();
            case 2:
                // The code indexes the label array, so for example 2 shows Direita; a null code
                // shows an empty cell.
                return vo.getLateralidade() != null ? LATERALIDADE[vo.getLateralidade()] : null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        EsocCatPartesAtingidas vo = (EsocCatPartesAtingidas) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The label is turned back into its position, so for example Ambas stores 3; a
                // null value clears the laterality.
                vo.setLateralidade(aValue != null ? (short) Arrays.asList(LATERALIDADE).indexOf(aValue) : null);
                break;
        }
    }
}
