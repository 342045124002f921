/*
 * Read-only table model that lists ManifestoCteContratante rows in three columns, all read from
 * the row's Pessoa: its identifier, its name, and the CNPJ held in its complemento.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.ManifestoCteContratante;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ManifestoCteContratanteTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(ItemCteManualManifestoCteTableModel.class);

    public ManifestoCteContratanteTableModel(List objects) {
        super(objects);
    }

    /**
     * No column is editable, which is why setValueAt is not overridden here.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        ManifestoCteContratante vo = (ManifestoCteContratante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each cell goes through getPessoa(), and column 2 also goes through
                // getComplemento(), so a row needs both to be set before it can be displayed.
                return vo.getPessoa().getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                return vo.getPessoa().getComplemento().getCnpj();
            default:
                return null;
        }
    }
}
