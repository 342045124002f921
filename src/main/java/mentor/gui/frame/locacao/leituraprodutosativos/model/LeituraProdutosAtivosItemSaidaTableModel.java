/*
 * Adapts a list of LeituraProdutosAtivosItemSaida objects to a seven-column table. It reads each
 * cell from the row object's properties, declares a class for each column, and writes edits back
 * to the object. Only the lot (3) and quantity (6) columns accept edits. A quantity edit is
 * checked against the item's maximum quantity, and what happens when the maximum is exceeded
 * depends on the global locação option read through StaticObjects.
 */
package mentor.gui.frame.locacao.leituraprodutosativos.model;

import com.touchcomp.basementor.model.vo.LeituraProdutosAtivosItemSaida;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class LeituraProdutosAtivosItemSaidaTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(LeituraProdutosAtivosItemSaidaTableModel.class);

    public LeituraProdutosAtivosItemSaidaTableModel(List objects) {
        super(objects);
    }

    /**
     * Only columns 3 and 6 return true, and setValueAt handles only those two indexes.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;// "Identificador"
            case 1:
                return false;// "Centro Estoque"            
            case 2:
                return false;// "Produto"
            case 3:
                return true;// "Lote Fabricação"
            case 4:
                return false;// "Estoque Ativo"
            case 5:
                return false;// "Qtde. Sugerida reposição"
            case 6:
                return true;// "Quantidade"
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    /**
     * With Double for columns 4 to 6, JTable's default numeric editor hands setValueAt a Double,
     * which the cast in column 6 relies on.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;// "Identificador"
            case 1:
                return String.class;// "Centro Estoque"
            case 2:
                return String.class;// "Produto"
            case 3:
                return Object.class;// "Lote Fabricacao"
            case 4:
                return Double.class;// "Estoque Ativo"
            case 5:
                return Double.class;// "Qtde. Sugerida reposição"
            case 6:
                return Double.class;// "Quantidade"
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LeituraProdutosAtivosItemSaida vo = (LeituraProdutosAtivosItemSaida) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Column 0 shows the stock centre's identifier, not an identifier of the item
                // itself.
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
                return vo.getQuantidadeSugeridaRepor();
            case 6:
                return vo.getQuantidade();
        }
        // Any index outside 0 to 6 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        LeituraProdutosAtivosItemSaida vo = (LeituraProdutosAtivosItemSaida) obj;
        switch (column) {
            case 3:
                // aValue must be a LoteFabricacao or null, which is what the lot combo editor
                // supplies.
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 6:
                // condicao is true when the value is non-null and at most the maximum, or when the
                // maximum is 0 or less, which means no limit. Because && binds tighter than ||,
                // with max 10 a value of 12 gives false and 8 gives true, while with max 0 any
                // value, even null, gives true.
                boolean condicao = (aValue != null && (Double) aValue <= vo.getItemAtivoCentroEstoque().getQuantidadeMaxima() || vo.getItemAtivoCentroEstoque().getQuantidadeMaxima() <= 0);
                // Option 0 blocks the edit: an over-limit quantity triggers an error and the
                // quantity is reset to 0.0.
                if ((StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() != null) && (StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() == (short) 0)) {
                    if (condicao) {
                        vo.setQuantidade((Double) aValue);
                    } else {
                        DialogsHelper.showError("Quantidade informada excede a Quantidade Maxima permitida.");
                        vo.setQuantidade(0.0);
                    }
                } else if ((StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() != null) && (StaticObjects.getOpcoesLocacao().getOpcoesAvisoCapacidade() == (short) 1)) {
                    if (condicao) {
                        vo.setQuantidade((Double) aValue);
                    } else {
                        DialogsHelper.showError("Quantidade informada excede a Quantidade Maxima permitida.");
                        vo.setQuantidade((Double) aValue);
                    }
                } else {
                    vo.setQuantidade((Double) aValue);
                }
                break;
        }
    }
}
