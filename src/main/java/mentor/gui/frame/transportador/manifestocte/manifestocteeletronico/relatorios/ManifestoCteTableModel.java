/*
 * Maps each row object to a ManifestoCteEletronico and each column index to one of its fields.
 * Every cell refuses editing, whatever the row or column.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only list of MDF-e: series, number, access key and status, as the first columns of
 * ManifestoCteMdfeColumnModel and a status column.
 */
public class ManifestoCteTableModel extends StandardTableModel {

    public ManifestoCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ManifestoCteEletronico m = (ManifestoCteEletronico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return m.getSerie();
            case 1:
                return m.getNumero();
            case 2:
                return m.getChaveManifesto();
            // Column 3 falls here. Because getColumnCount is 4, no other index should reach this
            // case, and any index above 2 returns the status.
            default:
                return m.getStatus();
        }
    }
}
