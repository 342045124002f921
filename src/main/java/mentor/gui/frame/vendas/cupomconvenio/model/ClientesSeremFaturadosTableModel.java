/*
 * Shows three read-only columns per row: client identifier, client name and the number of the own
 * invoice. All three are read from the ItemCupomConvenio stored under the "item" key, and the
 * "cupons" entry is not read. Column classes and editability come from two arrays indexed by
 * column.
 */
package mentor.gui.frame.vendas.cupomconvenio.model;

import com.touchcomp.basementor.model.vo.ItemCupomConvenio;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of a client's agreement item ("item") and its coupons ("cupons").
 */
public class ClientesSeremFaturadosTableModel extends StandardTableModel {

    /**
     * Both arrays are indexed by column number and must keep length 3 to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, Integer.class};

    public ClientesSeremFaturadosTableModel(List objects) {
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
        // Each row object must be a HashMap holding an ItemCupomConvenio under "item".
        ItemCupomConvenio vo = (ItemCupomConvenio) ((HashMap) getObject(rowIndex)).get("item");
        switch (columnIndex) {
            case 0:
                return vo.getUnidadeFatCliente().getCliente().getIdentificador();
            case 1:
                return vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();
            case 2:
                // An item without an own invoice shows an empty number.
                return vo.getNotaFiscalPropria() != null ? vo.getNotaFiscalPropria().getNumeroNota() : null;
            default:
                // Not reached for the three declared columns.
                return null;
        }
    }
}
