/*
 * Table model that exposes each ItemNfeManualManifestoCteEletronico row as 11 columns and writes
 * edits back into that same item object. getValueAt and setValueAt use the same index for each
 * field, matching the column model's indexes. The UF values written at 3, 5 and 7 are what the
 * city editors later read to fill their combos. Edits to the two key columns are checked for
 * length and cleared when the length is wrong.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ItemNfeManualManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

public class ItemNfeManualManifestoCteTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(ItemNfeManualManifestoCteTableModel.class);

    public ItemNfeManualManifestoCteTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays hold one entry per column index, and only the identifier at 0 is read-only. They
     * must stay at length 11 to match getColumnCount, or isCellEditable and getColumnClass throw
     * for the missing index.
     */
    boolean[] canEdit = new boolean[]{false, true, true, true, true, true, true, true, true, true, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Double.class, Double.class};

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
        // Rows come from the list given to the constructor, and the cast expects every element to
        // be an item of this type.
        ItemNfeManualManifestoCteEletronico vo = (ItemNfeManualManifestoCteEletronico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A null key and an empty key both show as an empty string, so the cell does not
                // render the text null.
                if (vo.getChaveNfe() != null && vo.getChaveNfe().length() > 0) {
                    return vo.getChaveNfe();
                } else {
                    return "";
                }
            case 2:
                if (vo.getChaveNfeAux() != null && vo.getChaveNfeAux().length() > 0) {
                    return vo.getChaveNfeAux();
                } else {
                    return "";
                }
            case 3:
                // UF and city cells return the entity objects themselves, which the combo editors
                // then select by value.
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
        ItemNfeManualManifestoCteEletronico vo = (ItemNfeManualManifestoCteEletronico) getObject(row);
        switch (column) {
            case 1:
                vo.setChaveNfe(((String) aValue).trim());
                // The value entered is trimmed before it is stored and its length checked. A
                // key of any other length is reported and cleared to null, so the row never keeps
                // a key of the wrong length.
                if (vo.getChaveNfe().trim().length() != 44) {
                    DialogsHelper.showError("Chave deve possuir 44 caracteres.");
                    vo.setChaveNfe((String) null);
                }
                break;
            case 2:
                // The auxiliary key goes through the same trim, check and clear steps, with a
                // required length of 36. For example, an entry of 40 characters after trimming
                // fails the check, shows the message and leaves the field null.
                vo.setChaveNfeAux(((String) aValue).trim());
                if (vo.getChaveNfeAux().trim().length() != 36) {
                    DialogsHelper.showError("Chave deve possuir 36 caracteres.");
                    vo.setChaveNfeAux((String) null);
                }
                break;
            case 3:
                // Storing a new UF does not change the city already stored in the row. The city
                // combo is refilled from this UF only the next time that cell is opened.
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
            case 9:
                // Columns 9 and 10 receive Double values, the class declared for them in types.
                vo.setValorMercadoria((Double) aValue);
                break;
            case 10:
                vo.setPesoCarga((Double) aValue);
                break;
            default:
                break;
        }
    }
}
