/*
 * Adapts a list of LeituraProdAtivosItemSaida rows to the outgoing-reading grid. Cells are read
 * straight from the row object. Edits to the lot and sold-quantity columns are written back into
 * that same object, so the caller's list holds the user's input with no separate save step. For
 * sold quantity, the capacity warning option in StaticObjects.getOpcoesLocacao() decides whether a
 * value above the stock point's maximum is rejected, accepted with a warning, or accepted
 * silently.
 */
package mentor.gui.frame.locacao.leituraprodativos.model;

import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class LeituraProdAtivosItemSaidaTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(LeituraProdAtivosItemSaidaTableModel.class);

    public LeituraProdAtivosItemSaidaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the lot (3) and sold-quantity (5) columns accept input; these match the lot combo
        // editor and the numeric quantity cell.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LeituraProdAtivosITSaida vo = (LeituraProdAtivosITSaida) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroEstoque().getIdentificador();
            case 1:
                return vo.getCentroEstoque();
            case 2:
                return vo.getGradeCor();
            case 3:
                return vo.getLoteFabricacao();
            case 4:
                return vo.getQuantidadeEstoque();
            case 5:
                return vo.getQuantidadeVendida();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        LeituraProdAtivosITSaida vo = (LeituraProdAtivosITSaida) obj;
        switch (column) {
            case 3:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 5:
                // The value passes when it is present and no larger than the maximum, or when the
                // maximum is zero or negative, which means no limit. Example: maximum 10 and input
                // 12 fails, maximum 0 and input 50 passes. A null input passes only when there is
                // no limit.
                boolean condicao = (aValue != null && (Double) aValue <= vo.getItemAtivoCentroEstoque().getQuantidadeMaxima()) || vo.getItemAtivoCentroEstoque().getQuantidadeMaxima() <= 0;
                // Option 0 blocks the value: an input that fails the check raises an error dialog
                // and the quantity is reset to 0.0 instead of keeping the typed number.
                if (StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() != null && StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() == 0) {
                    if (condicao) {
                        vo.setQuantidadeVendida((Double) aValue);
                    } else {
                        DialogsHelper.showError("Quantidade informada excede a Quantidade Maxima permitida.");
                        vo.setQuantidadeVendida(0.0);
                    }
                } else if (StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() != null && StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() == 1) {
                    if (condicao) {
                        vo.setQuantidadeVendida((Double) aValue);
                    } else {
                        DialogsHelper.showError("Quantidade informada excede a Quantidade Maxima permitida.");
                        vo.setQuantidadeVendida((Double) aValue);
                    }
                } else {
                    vo.setQuantidadeVendida((Double) aValue);
                }
                break;
        }
    }
}
