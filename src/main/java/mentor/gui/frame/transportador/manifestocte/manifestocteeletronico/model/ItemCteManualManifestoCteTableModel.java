/*
 * Maps each ItemCteManualManifestoCteEletronico row to eleven cells and writes edits back to the
 * item, using the same column indexes as ItemCteManualManifestoCteColumnModel. Cells 3 to 8 hold
 * the state and city objects picked from that column model's combos. Cells 9 and 10 hold the cargo
 * value and weight. The two key cells are trimmed and checked for length on every edit, and an
 * invalid key is reported and stored as null.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ItemCteManualManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

public class ItemCteManualManifestoCteTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(ItemCteManualManifestoCteTableModel.class);

    public ItemCteManualManifestoCteTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the identifier in column 0 is read-only.
     */
    boolean[] canEdit = new boolean[]{
            false, true, true, true, true, true, true, true, true, true, true
    };
    /**
     * Indexed like canEdit. The two Double entries are the cargo value and weight in columns 9 and
     * 10.
     */
    Class[] types =
            new Class[]{
                    Long.class, String.class, String.class,
                    String.class, String.class, String.class,
                    String.class, String.class, String.class,
                    Double.class, Double.class
            };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCteManualManifestoCteEletronico vo = (ItemCteManualManifestoCteEletronico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A null or empty key is shown as an empty string, so the key cells never display
                // null.
                if (vo.getChaveCte() != null && vo.getChaveCte().length() > 0) {
                    return vo.getChaveCte();
                } else {
                    return "";
                }
            case 2:
                if (vo.getChaveCteAux() != null && vo.getChaveCteAux().length() > 0) {
                    return vo.getChaveCteAux();
                } else {
                    return "";
                }
            case 3:
                return vo.getUfOrigem();
            case 4:
                return vo.getCidadeOrigem();
            case 5:
                return vo.getUfDestino();
            case 6:
                return vo.getCidadeDestino();
            case 7:
                return vo.getUfDescarregamento();
            case 8:
                return vo.getCidadeDescarregamento();
            case 9:
                return vo.getValorMercadoria();
            case 10:
                return vo.getPesoCarga();

            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Each case casts aValue to the type its setter takes, so editors must supply a
        // UnidadeFederativa, a Cidade or a Double for columns 3 to 10.
        ItemCteManualManifestoCteEletronico vo = (ItemCteManualManifestoCteEletronico) getObject(row);
        switch (column) {
            case 1:
                // The value is stored first and cleared to null if its trimmed length is not 44.
                // For example, 43 characters shows the error and leaves the key null. Surrounding
                // spaces are removed before the value is stored.
                vo.setChaveCte(((String) aValue).trim());

                if (vo.getChaveCte().trim().length() != 44) {
                    DialogsHelper.showError("Chave deve possuir 44 caracteres.");
                    vo.setChaveCte(null);
                }
                break;

            case 2:
                // Same check as column 1, but the required length is 36. For example, 36
                // characters after trimming are kept, while 35 or 37 show the error and leave the
                // auxiliary key null.
                vo.setChaveCteAux(((String) aValue).trim());

                if (vo.getChaveCteAux().trim().length() != 36) {
                    DialogsHelper.showError("Chave deve possuir 36 caracteres.");
                    vo.setChaveCteAux(null);
                }
                break;

            case 3:
                vo.setUfOrigem((UnidadeFederativa) aValue);
                break;

            case 4:
                vo.setCidadeOrigem((Cidade) aValue);
                break;

            case 5:
                vo.setUfDestino((UnidadeFederativa) aValue);
                break;

            case 6:
                vo.setCidadeDestino((Cidade) aValue);
                break;

            case 7:
                vo.setUfDescarregamento((UnidadeFederativa) aValue);
                break;

            case 8:
                vo.setCidadeDescarregamento((Cidade) aValue);
                break;

            // Column 0 has no case here, so any value written to the identifier is ignored.
            case 9:
                vo.setValorMercadoria((Double) aValue);
                break;

            case 10:
                vo.setPesoCarga((Double) aValue);
                break;
        }
    }
}
