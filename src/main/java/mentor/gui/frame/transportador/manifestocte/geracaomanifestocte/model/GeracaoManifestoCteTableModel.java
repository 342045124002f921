package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The lots generated, one manifest each, in the columns of GeracaoManifestoCteColumnModel: the
 * lot, then the manifest.
 */
public class GeracaoManifestoCteTableModel extends StandardTableModel {

    public GeracaoManifestoCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LoteFaturamentoManifestoCte l = (LoteFaturamentoManifestoCte) getObject(rowIndex);
        return columnIndex == 0 ? l.getIdentificador() : valor(l.getManifestoCte().get(0), columnIndex - 1);
    }

    /**
     * The manifest's columns, from its identifier on: series, number, the set's hired carrier and
     * driver, the cargo's value and weight and the number of CT-es carried.
     */
    static Object valor(ManifestoCteEletronico m, int coluna) {
        ConjuntoTransportador c = m.getConjuntoTransportador();
        switch (coluna) {
            case 0:
                return m.getIdentificador();
            case 1:
                return m.getSerie();
            case 2:
                return m.getNumero();
            case 3:
                return c != null && c.getTransportadorAgregado() != null ? c.getTransportadorAgregado().getPessoa() : null;
            case 4:
                return c != null && c.getMotorista() != null ? c.getMotorista().getPessoa() : null;
            case 5:
                return m.getValorTotalMercadoria();
            case 6:
                return m.getPesoTotalCarga();
            default:
                return m.getManifestoCteCte() != null ? m.getManifestoCteCte().size() : 0;
        }
    }
}
