/*
 * Backs a 13-column table of requisition grade rows (GradeItemRequisicao), showing product data,
 * stock centre, colour, manufacturing lot, lot dates, stock balance and requested quantity. Edits
 * to the stock centre, the lot and the quantity are written straight into the row objects, and a
 * quantity edit also recomputes the parent item's total. Stock balances come from getSaldo, which
 * queries the balance utility and caches each result in saldos. The cache key does not include the
 * stock centre, so clearCacheSaldos has to run when the centre or the lot text changes. Both the
 * balance column and the quantity check in setValueAt read through this cache.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class ItemReqGradeSobEncTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(ItemReqGradeSobEncTableModel.class);

    /**
     * Cache of SaldoEstoqueGeral keyed by lot identificador followed by colour name. Only non-null
     * results are stored, so a lot with no balance is queried again on every read of it.
     */
    private HashMap saldos = new HashMap();

    /**
     * Limits the balance-query error dialog to one showing until the cache is cleared. getSaldo
     * runs each time a balance cell is read, so without this flag a failing query would open a
     * dialog for every cell.
     */
    private boolean erroSaldoExibido = false;

    public ItemReqGradeSobEncTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the stock centre (4), colour (5), the lot columns 7 and 8 and the quantity (12) can be
     * edited. Columns 0 to 3 and any other index fall through to the final false. The lot columns
     * lock when the product's loteUnico is 1, so such a product keeps the lot its row already has.
     * A null loteUnico leaves them editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemRequisicao g = (GradeItemRequisicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return false;
            case 7:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                }
                return true;
            case 8:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                }
                return true;
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return false;
            case 12:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The classes let the table pick renderers: Long for the identifier columns 0 and 6, Date
        // for the lot dates 9 and 10, and Double for balance and quantity 11 and 12.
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
                return Long.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Date.class;
            case 10:
                return Date.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
        }
        return Object.class;
    }

    /**
     * Only columns 4, 7, 8 and 12 change anything. Each edit is applied to the GradeItemRequisicao
     * or to its ItemRequisicao, and other columns are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemRequisicao g = (GradeItemRequisicao) getObject(rowIndex);
        ItemRequisicao i = g.getItemRequisicao();
        switch (columnIndex) {
            case 4:
                i.setCentroEstoque((CentroEstoque) aValue);
                // Balances are cached per lot and colour only, so a new stock centre must drop the
                // cache or column 11 would keep showing the old centre's figures. Clearing it also
                // re-arms the error dialog.
                clearCacheSaldos();
                break;
            case 7:
                String lote = (String) aValue;
                // A null entry changes nothing and skips the refresh. If the lookup throws, the
                // error is logged and shown, and the row keeps its previous lot.
                if (aValue != null) {
                    try {
                        // The typed lot code is looked up for this row's product, and the result
                        // replaces the row's lot.
                        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar o Lote de Fabricação.");
                    }
                    // The cache is cleared and the table refreshed even when the lookup failed, so
                    // column 11 is queried again for whatever lot the row now holds.
                    clearCacheSaldos();
                    refresh();
                }
                break;
            case 8:
                // Picking a lot object here does not clear the cache. The new lot's identificador
                // forms a different key, so its balance is queried unless that key is already
                // cached.
                g.setLoteFabricacao((LoteFabricacao) aValue);
                refresh();
                break;
            case 12:
                    // The entry is compared with the current lot's balance. For example, a balance
                    // of 8.0 and an entry of 10.0 take the else branch. Both branches store the
                    // quantity and recompute the item total, so the balance decides only whether
                    // the error dialog appears first.
                    if (getSaldo(g) >= ((Double) aValue)){
                        g.setQuantidade((Double) aValue);
                        if (g.getItemRequisicao() != null) {
                            // The requisition utility recomputes the total from the ItemRequisicao
                            // after this row's new quantity is set, so the total includes it.
                            g.getItemRequisicao().setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(g.getItemRequisicao()));
                        }
                    } else {
                        DialogsHelper.showError("A quantidade informada parece ser é maior do que a disponível em estoque.");
                        g.setQuantidade((Double) aValue);
                        if (g.getItemRequisicao() != null) {
                            g.getItemRequisicao().setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(g.getItemRequisicao()));
                        }
                    }
                break;
        }
    }

    /**
     * Columns 0 to 3 come from the parent item's product, column 5 from the grade colour, columns
     * 6 to 10 from the row's lot, and column 11 from getSaldo, which may run a stock query.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemRequisicao s = (GradeItemRequisicao) getObject(rowIndex);
        ItemRequisicao i = s.getItemRequisicao();
        switch (columnIndex) {
            case 0:
                return i.getProduto().getIdentificador();
            case 1:
                return i.getProduto().getCodigoAuxiliar();
            case 2:
                return i.getProduto().getNome();
            case 3:
                return i.getProduto().getUnidadeMedida().getSigla();
            case 4:
                return i.getCentroEstoque();
            case 5:
                return s.getGradeCor().getCor().getNome();
            // Without a lot, columns 6 and 7 fall through to the lot itself (null)
            case 6:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                }
            case 7:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                }
            case 8:
                return s.getLoteFabricacao();
            case 9:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                }
                return null;
            case 10:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                }
                return null;
            case 11:
                return getSaldo(s);
            case 12:
                // A null quantity is replaced by 0.0 on the row object itself, so simply
                // displaying the row fills in the field.
                if (s.getQuantidade() == null){ s.setQuantidade(0.0); }
                return s.getQuantidade();
        }
        return null;
    }

    /**
     * Returns 0 when there is no lot, the lot has no identificador, no stock centre is set, no
     * balance is found, or the query fails. A failed query also shows an error dialog, once
     * until the cache is cleared.
     */
    private Double getSaldo(GradeItemRequisicao gr) {
        LoteFabricacao lt = gr.getLoteFabricacao();
        try {
            if ((lt == null) || (lt.getIdentificador() == null)) {
                return 0.0;
            }
            // Key example: lot identificador 15 and colour Azul give "15Azul". The stock centre is
            // not part of the key.
            String chave = lt.getIdentificador().toString() + gr.getGradeCor().getCor().getNome();
            SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldos.get(chave);
            if ((s == null) && (gr.getItemRequisicao().getCentroEstoque() != null)) {
                // The query filters by the row's product, grade colour and movement date, the lot,
                // the item's stock centre and that centre's own-or-third-party type, and the
                // logged-in company.
                s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                        gr.getGradeCor().getProdutoGrade().getProduto(),
                        gr.getGradeCor(),
                        gr.getDataMovimentacao(),
                        lt,
                        gr.getItemRequisicao().getCentroEstoque(),
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        (short) 9,
                        gr.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros(),
                        null);
                if (s != null) {
                    saldos.put(chave, s);
                }
            }
            return s != null ? s.getQuantidade() : 0.0;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
        }
        return 0d;
    }

    /**
     * Empties the balance cache and re-arms the one-time error dialog. setValueAt calls it after
     * stock centre and lot-code edits. Being public, it can also be called from outside the table
     * to force fresh balances.
     */
    public void clearCacheSaldos() {
        saldos.clear();
        erroSaldoExibido = false;
    }
}
