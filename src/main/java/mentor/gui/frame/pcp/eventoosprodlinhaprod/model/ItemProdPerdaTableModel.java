/*
 * Backs a loss-items table in which every row is an Object[] holding the ItemPerdaFormProduto at
 * index 0, the chosen LoteFabricacao at 1, the quantity at 2 and the reference quantity at 3.
 * Columns 0 to 4 are read through the item's GradeCor chain and cannot be edited, while columns 5
 * to 7 are the editable lot, quantity and reference quantity. Lot text typed in column 5 is
 * resolved to a LoteFabricacao in setValueAt, and getValueAt shows back only that lot's code. The
 * array therefore holds objects while the table shows text.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ItemProdPerdaTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(ItemProdPerdaTableModel.class);

    public ItemProdPerdaTableModel(List objects) {
        super(objects);
    }

    /**
     * The lot cell is editable unless the product's loteUnico is exactly 1: a null flag or 0
     * leaves it editable, and 1 locks it. Columns 6 and 7 are always editable, and every other
     * index, including 8 to 10, is read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Object[] linha = (Object[]) getObjects().get(rowIndex);
        ItemPerdaFormProduto item = (ItemPerdaFormProduto) linha[0];
        if (columnIndex == 5) {
            return (item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1);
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
            ItemPerdaFormProduto item = (ItemPerdaFormProduto) linha[0];
            switch (columnIndex) {
                // The lookup result replaces the lot at index 1; if it throws ExceptionService,
                // the old lot is kept and the error is logged and shown.
                case 5:
                    linha[1] = getLoteFabricacao(((String) aValue), item.getGradeFormulaProdutoPerda().getGradeCor());
                    break;
                case 6:
                    linha[2] = aValue;
                    // a quantidade ref. acompanha a quantidade enquanto nao tiver valor positivo
                    Double quantidadeRef = (Double) linha[3];
                    // Example: with the reference null, typing 5.0 as quantity sets both slots to
                    // 5.0; typing 7.0 later changes only the quantity, since the reference 5.0 is
                    // now positive.
                    if (quantidadeRef == null || quantidadeRef <= 0) {
                        linha[3] = aValue;
                    }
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
        ItemPerdaFormProduto item = (ItemPerdaFormProduto) linha[0];
        switch (columnIndex) {
            case 0:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getCor().getNome();
            case 4:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            // Shows the lot's code, or null when no lot has been resolved for the row.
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
     * Looks the lot up by the typed text within the product reached through the given GradeCor.
     */
    private Object getLoteFabricacao(String textoLote, GradeCor gradeCor) throws ExceptionService {
        return LoteFabricacaoUtilities.findLoteFabricacao(textoLote, gradeCor.getProdutoGrade().getProduto());
    }
}
