/*
 * Backs a leftover-items table with the same row layout as the loss table: an Object[] with the
 * ItemSobraFormProduto at 0, its LoteFabricacao at 1, the quantity at 2 and the reference quantity
 * at 3. Product data for columns 0 to 4 comes straight from the item's own GradeCor. Lot text
 * typed in column 5 is resolved to a LoteFabricacao in setValueAt, and getValueAt shows back only
 * its code. Unlike the loss table, the quantity and the reference quantity are set independently
 * of each other.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ItemProdSobraTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(ItemProdSobraTableModel.class);

    public ItemProdSobraTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Object[] linha = (Object[]) getObjects().get(rowIndex);
        ItemSobraFormProduto item = (ItemSobraFormProduto) linha[0];
        if (columnIndex == 5) {
            return (item.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || item.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1);
        } else if (columnIndex == 6) {
            return true;
        } else if (columnIndex == 7) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 11;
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
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        try {
            Object[] linha = (Object[]) getObjects().get(rowIndex);
            ItemSobraFormProduto item = (ItemSobraFormProduto) linha[0];
            switch (columnIndex) {
                // A failed lookup throws ExceptionService, which is caught below: the previous lot
                // at index 1 stays, and the error is logged and shown to the user.
                case 5:
                    linha[1] = getLoteFabricacao(((String) aValue), item.getGradeCor());
                    break;
                // Each quantity column writes only its own slot, so typing 5.0 here leaves an
                // empty reference quantity empty.
                case 6:
                    linha[2] = aValue;
                    break;
                case 7:
                    linha[3] = aValue;
                    break;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Lote de fabrica\u00e7\u00e3o.\n" + ex.getMessage());
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] linha = (Object[]) getObjects().get(rowIndex);
        ItemSobraFormProduto item = (ItemSobraFormProduto) linha[0];
        switch (columnIndex) {
            case 0:
                return item.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return item.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return item.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return item.getGradeCor().getCor().getNome();
            case 4:
                return item.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            // Null when the row has no resolved lot yet.
            case 5:
                LoteFabricacao lote = (LoteFabricacao) linha[1];
                if (lote != null) {
                    return lote.getLoteFabricacao();
                }
                return null;
            case 6:
                return linha[2];
            case 7:
                return linha[3];
            default:
                return null;
        }
    }

    /**
     * Resolves the typed lot text against the product reached through the GradeCor.
     */
    private Object getLoteFabricacao(String textoLote, GradeCor gradeCor) throws ExceptionService {
        return LoteFabricacaoUtilities.findLoteFabricacao(textoLote, gradeCor.getProdutoGrade().getProduto());
    }
}
