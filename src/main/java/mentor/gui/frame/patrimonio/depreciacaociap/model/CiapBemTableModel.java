/*
 * Adapts CiapBem entries to the read-only ten-column CIAP table of ItemDepreciacaoCiapFrame. Each
 * row shows the asset's id and description, then four pairs of ICMS values (plain, ST, freight and
 * rate difference), each total followed by its matching não apropriado value.
 */
package mentor.gui.frame.patrimonio.depreciacaociap.model;

import com.touchcomp.basementor.model.vo.CiapBem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are CiapBem, read only.
 */
public class CiapBemTableModel extends StandardTableModel {

    public CiapBemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Index 0 is Long, 1 is String, and every other index is Double, which covers the eight
        // value columns 2 to 9.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CiapBem vo = (CiapBem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Without an asset, columns 0 and 1 are null while the eight values still show.
                return vo.getBem() != null ? vo.getBem().getIdentificador() : null;
            case 1:
                return vo.getBem() != null ? vo.getBem().getDescricao() : null;
            case 2:
                return vo.getVrIcms();
            case 3:
                return vo.getVrIcmsNaoApropriado();
            case 4:
                return vo.getVrIcmsSt();
            case 5:
                return vo.getVrIcmsStNaoApropriado();
            case 6:
                return vo.getVrIcmsFrete();
            case 7:
                return vo.getVrIcmsFreteNaoApropriado();
            case 8:
                return vo.getVrIcmsDifAliq();
            case 9:
                return vo.getVrIcmsDifAliqNaoApropriado();
            default:
                return null;
        }
    }
}
