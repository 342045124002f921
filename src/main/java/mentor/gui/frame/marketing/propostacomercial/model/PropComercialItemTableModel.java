/*
 * Shows the PropostaComercialItens of a commercial proposal with identifier, description and
 * value, and writes edits of the last two straight back into the item objects.
 */
package mentor.gui.frame.marketing.propostacomercial.model;

import com.touchcomp.basementor.model.vo.PropostaComercialItens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PropComercialItemTableModel extends StandardTableModel {

    /**
     * Only description (1) and value (2) can be edited; the identifier stays read-only.
     */
    boolean[] canEdit = new boolean[]{false, true, true};
    Class[] types = new Class[]{Long.class, String.class, Double.class};

    public PropComercialItemTableModel(List objects) {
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
        PropostaComercialItens vo = (PropostaComercialItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getValor();
            default:
                return null;
        }
    }

    /**
     * Edits change the item in the list in place; aValue must be a String for column 1 and a
     * Double for column 2, as in types, and any other column is ignored.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PropostaComercialItens vo = (PropostaComercialItens) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                vo.setValor((Double) aValue);
                break;
        }
    }
}
