/*
 * Shows GradeItemRPS rows as an eight-column grid: colour, lot id, lot search text, lot,
 * manufacture and expiry dates, stock and quantity. Typing search text in column 2 looks the lot
 * up for the row's product. Column 3 takes a lot object straight from the combo editor. Both are
 * locked when the product is flagged as single-lot. The movement date and stock flag are only
 * stored and exposed through accessors.
 */
package mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model;

import com.touchcomp.basementor.model.vo.GradeItemRPS;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class GradeItemNFseSaldoPropTableModel extends StandardTableModel {

    protected Logger logger = Logger.getLogger(this.getClass());

    /**
     * Defaults to the current time, but the constructor always overwrites it with the value passed
     * in, including null.
     */
    private Date dataMovimentacao = new Date();
    private boolean movEstoque = true;

    public GradeItemNFseSaldoPropTableModel(List objects, Date dataMovi, boolean movEstoque) {
        super(objects);
        this.dataMovimentacao = dataMovi;
        this.movEstoque = movEstoque;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemRPS g = (GradeItemRPS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                // A product whose loteUnico is 1 keeps a fixed lot, so neither the search text nor
                // the lot combo can be edited. A null or any other value allows editing; the same
                // test is repeated for column 3.
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == (short) 1) {
                    return false;
                }
                return true;
            case 3:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == (short) 1) {
                    return false;
                }
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // This count must match the eight columns built by GradeItemNFseSaldoPropColumnModel.
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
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
        GradeItemRPS g = (GradeItemRPS) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                String lote = (String) aValue;
                // A null search text leaves the current lote untouched. A failed lookup is logged
                // and shown, and the old lote stays.
                if (aValue != null) {
                    try {
                        // The text is resolved against the row's own product, and the result
                        // replaces the row's current lot.
                        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar o Lote de Fabricação.");
                    }
                }
                break;
            case 3:
                // The combo editor hands back a LoteFabricacao object, which is assigned as is, so
                // a null value clears the lot.
                g.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 7:
                // The cast assumes the column's double text field delivers a Double.
                g.setQuantidade((Double) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemRPS s = (GradeItemRPS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getCor().getNome();
            case 1:
                // With no lot there is no return here, so control falls through to case 2 and then
                // case 3, which returns the null lot.
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                }
            case 2:
                // With no lot this falls through to case 3, which yields null.
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                }
            case 3:
                return s.getLoteFabricacao();
            case 4:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 5:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 6:
                // Stock is always shown as 0.0; no stock lookup is made here.
                return 0.0;
            case 7:
                // Reading a null quantity writes 0.0 back to the row, so merely displaying the
                // grid changes the object.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
        }
        // Reached only for column indexes outside 0 to 7.
        return null;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public boolean isMovEstoque() {
        return movEstoque;
    }

    public void setMovEstoque(boolean movEstoque) {
        this.movEstoque = movEstoque;
    }
}
