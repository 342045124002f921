/*
 * Table model listing TEMPImportacaoBI entries in one read-only String column holding each entry's
 * description. Its rows come from the list given to the constructor, and it pairs with the
 * single-column import column model.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import com.touchcomp.touchvomodel.webservices.touch.output.TEMPImportacaoBI;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ImportacaoBITranspTableModel  extends StandardTableModel {

    boolean buscarBi = false;

    public ImportacaoBITranspTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false};

    Class[] types = new Class[]{
        String.class
    };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 1;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a TEMPImportacaoBI, or the cast fails.
        TEMPImportacaoBI vo = (TEMPImportacaoBI) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getDescricao();
            }
        }
        // Any column other than 0 yields null.
        return null;
    }
}
