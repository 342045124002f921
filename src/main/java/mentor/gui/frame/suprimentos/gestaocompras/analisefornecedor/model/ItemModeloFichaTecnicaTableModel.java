/*
 * A read-only table model whose rows are HashMaps. Each cell is fetched by key and cast, in the
 * same column order as ItemModeloFichaTecnicaColumnModel.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemModeloFichaTecnicaTableModel extends StandardTableModel {

    /**
     * All four cells are read-only. A column index beyond 3 throws ArrayIndexOutOfBoundsException
     * here and in getColumnClass.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{java.lang.String.class, java.lang.Double.class, java.lang.Double.class, Double.class};

    public ItemModeloFichaTecnicaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap. A missing key yields null, and a value whose type differs
        // from the cast throws ClassCastException.
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return (String) hash.get("DESCRICAO");
            case 1:
                return (Double) hash.get("VALOR");
            case 2:
                return (Double) hash.get("VALOR_MINIMO");
            case 3:
                return (Double) hash.get("VALOR_MAXIMO");
            default:
                return null;
        }

    }

}
