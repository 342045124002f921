/*
 * A read-only table model in which each row is one event lot. Column 0 shows the lot's identifier,
 * column 1 shows its closing event's identifier, and columns 2 to 9 show that event's manifest
 * through GeracaoManifestoCteTableModel.valor.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The lots of events generated, one closing each, in the columns of
 * GeracaoEncerramentoManifestoCteColumnModel: the lot, the closing, then its manifest.
 */
public class GeracaoEncerramentoManifestoCteTableModel extends StandardTableModel {

    public GeracaoEncerramentoManifestoCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Ten columns: the lot's and the event's identifiers plus the eight cases of valor, 0 to 6
        // and its default.
        return 10;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LoteEventoManifestoCte l = (LoteEventoManifestoCte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return l.getIdentificador();
            case 1:
                return l.getEventoEncerramento().getIdentificador();
            default:
                // The shift by two maps column 2 to valor's case 0, the manifest identifier, and
                // column 9 to 7, valor's default case, the count of CTes.
                return GeracaoManifestoCteTableModel.valor(l.getEventoEncerramento().getManifestoCteEletronico(), columnIndex - 2);
        }
    }
}
