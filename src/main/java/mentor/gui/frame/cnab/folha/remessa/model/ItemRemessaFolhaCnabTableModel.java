/*
 * Shows a list of ItemRemessaFolhaCnab objects as a read-only table, one row per list element.
 * Column indexes 0 to 4 select a getter in getValueAt, a class in types and a flag in editable, so
 * all three must keep the same order as ItemRemessaFolhaCnabColumnModel. The numeric event type is
 * shown as a text label.
 */
package mentor.gui.frame.cnab.folha.remessa.model;

import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemRemessaFolhaCnabTableModel extends StandardTableModel {

    public ItemRemessaFolhaCnabTableModel(List objects) {
        super(objects);
    }
    /**
     * All false, so isCellEditable rejects every edit; an index above 4 throws here rather than
     * returning false.
     */
    private boolean[] editable = {false, false, false, false, false};
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Double.class, java.util.Date.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemRemessaFolhaCnab vo = (ItemRemessaFolhaCnab) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 need the item's colaborador and its pessoa to be set.
                return vo.getColaborador().getIdentificador();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getValorPgto();
            case 3:
                return vo.getDataPgto();
            case 4:
                return tipoEvento(vo.getTipoEvento());
        }
        return null;
    }

    /**
     * The code must not be null. Codes 0 to 5 map to fixed labels, so code 3 gives "Rescisão", and
     * any other code gives an empty string.
     */
    private Object tipoEvento(Short tipoEvento) {
        if(tipoEvento.equals((short)0)){
            return "Folha de Pagamento";
        }else
        if(tipoEvento.equals((short)1)){
            return "Férias";
        }else
        if(tipoEvento.equals((short)2)){
            return "13º Salário";
        }else
        if(tipoEvento.equals((short)3)){
            return "Rescisão";
        }else
        if(tipoEvento.equals((short)4)){
            return "Adiantamento de Salário";
        }else
        if(tipoEvento.equals((short)5)){
            return "Adiantamento 13º Salário";
        }else{
            return "";
        }
    }
}
