package mentor.gui.frame.pcp.modelofichatecnica.model;

import com.touchcomp.basementor.model.vo.ItemModFichaTecVlrPad;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemFichaTecnicaVlrPadraoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{true, true};
    Class[] types = new Class[]{String.class, String.class};

    public ItemFichaTecnicaVlrPadraoTableModel(List objects) {
        super(objects);
    }

    /**
     * Default values of the given item, which the screen links to each row it adds.
     */
    public ItemFichaTecnicaVlrPadraoTableModel(List objects, ItemModeloFichaTecnica item) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        ItemModFichaTecVlrPad vo = (ItemModFichaTecVlrPad) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemModFichaTecVlrPad vo = (ItemModFichaTecVlrPad) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                vo.setDescricao((String) aValue);
                break;
            case 1:
                vo.setValor((String) aValue);
                break;
        }
    }
}
