/*
 * Table model for the items of a stock transfer: one GradeItemTransfCentroEstoque per row, showing
 * colour, lot data, the available balance and the quantity to move. Every getValueAt and
 * setValueAt call first fetches the row's balance through getSaldo. getSaldo caches each balance
 * under the lot id and colour id so repaints don't query again. newHash clears that cache whenever
 * the movement date, the centre or the row list changes, or a lot is found by text, so balances
 * follow those inputs. Clearing the cache also re-arms the one-time error dialog.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class GradeItemTransfEstTableModel extends StandardTableModel {

    protected Logger logger = Logger.getLogger(getClass());
    private Date dataMovimentacao = new Date();
    private CentroEstoque centroEstoque;
    // saldos already looked up, keyed by "lote id-grade cor id"
    private HashMap cacheSaldos = new HashMap();
    /**
     * Because getSaldo runs for every rendered cell, a failing lookup would otherwise open one
     * dialog per cell; this flag limits it to one per cache generation.
     */
    private boolean erroSaldoExibido = false;

    /**
     * The centre starts null until setCentroEstoque is called; with a null centre getSaldo passes
     * null and the fixed type value 1 to the query.
     */
    public GradeItemTransfEstTableModel(List objects, Date dataMovi) {
        super(objects);
        dataMovimentacao = dataMovi;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemTransfCentroEstoque g = (GradeItemTransfCentroEstoque) getObjects().get(rowIndex);
        // The lot search text (2) and lot combo (3) are locked only when the product's loteUnico
        // is 1; a null loteUnico leaves them editable. Quantity (7) is the only column that is
        // always editable.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                    ) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                }
                return true;
            case 3:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                    ) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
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
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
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
        GradeItemTransfCentroEstoque g = (GradeItemTransfCentroEstoque) getObjects().get(rowIndex);
        // The balance is fetched for every edit, before the new value is applied, so it reflects
        // the lot the row had before this change; only case 7 uses it.
        SaldoEstoqueGeral saldoEstProprio = getSaldo(g.getGradeCor(), rowIndex, g.getLoteFabricacao());
        switch (columnIndex) {
            case 2:
                String lote = (String) aValue;
                // A null search text leaves the lote untouched. A failed search is logged and shown,
                // and the cache is still cleared.
                if (aValue != null) {
                    try {
                        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar o Lote de Fabricação.");
                    }
                    newHash();
                    refresh();
                }
                break;
            case 3:
                // The cache is not cleared here; its key contains the lot id, so a newly chosen
                // lot simply gets its own entry.
                g.setLoteFabricacao((LoteFabricacao) aValue);
                refresh();
                break;
            case 7:
                // The quantity is stored in both branches; a smaller balance, or no balance at all
                // (no lot or a failed lookup), only raises a warning. Example: balance 10.0, typed
                // 12.0 → dialog shown, quantity stays 12.0.
                if (saldoEstProprio != null
                    && saldoEstProprio.getQuantidade() >= (Double) aValue) {
                    g.setQuantidade((Double) aValue);
                } else {
                    DialogsHelper.showError("A quantidade informada parece ser é maior do que a disponível em estoque.");
                    g.setQuantidade((Double) aValue);
                }
                break;
        }
    }

    /**
     * Returns null at once when the given lot is null or has no id. Otherwise it reads the cache
     * under "lotId-gradeCorId", e.g. lot 15 and colour 7 give "15-7". The key is built from the
     * row's lot and the query from the passed lot; every caller here passes the row's own lot.
     * Only non-null results are cached, so a missing balance is queried again on each call.
     */
    private SaldoEstoqueGeral getSaldo(GradeCor vo, int row, LoteFabricacao lote) {
        SaldoEstoqueGeral s = null;
        LoteFabricacao lt = ((GradeItemTransfCentroEstoque) getObjects().get(row)).getLoteFabricacao();
        try {
            if (lote == null || lote.getIdentificador() == null) {
                return null;
            }
            s = (SaldoEstoqueGeral) cacheSaldos.get(lt.getIdentificador().toString() + "-" + vo.getIdentificador().toString());
            if (s == null && vo != null) {

                // Query inputs are the movement date, the centre and the logged-in company. The
                // own/third-party type comes from the centre when one is set, else the fixed value
                // 1.
                s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(vo.getProdutoGrade().getProduto(), vo, dataMovimentacao,
                    lote,
                    centroEstoque,
                    StaticObjects.getLogedEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                    (short) 9,
                    centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros().shortValue() : (short) 1,
                    null);

                if (s != null) {
                    cacheSaldos.put(lt.getIdentificador().toString() + "-" + vo.getIdentificador().toString(), s);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
            return null;
        }
        return s;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemTransfCentroEstoque s = (GradeItemTransfCentroEstoque) getObjects().get(rowIndex);
        SaldoEstoqueGeral saldoEstProprio = getSaldo(s.getGradeCor(), rowIndex, s.getLoteFabricacao());
        switch (columnIndex) {
            case 0:
                return (((GradeItemTransfCentroEstoque) s).getGradeCor().getCor().getNome());
            // Columns 1 and 2 fall through when the lot is null, reaching case 3, which returns
            // that same null lot, so both show empty.
            case 1:
                if (s.getLoteFabricacao() != null) {
                    return (s.getLoteFabricacao().getIdentificador());
                }
            case 2:
                if (s.getLoteFabricacao() != null) {
                    return (s.getLoteFabricacao().getLoteFabricacao());
                }
            case 3:
                return (s.getLoteFabricacao());
            case 4:
                if (s.getLoteFabricacao() != null) {
                    return (s.getLoteFabricacao().getDataFabricacao());
                } else {
                    return null;
                }
            case 5:
                if (s.getLoteFabricacao() != null) {
                    return (s.getLoteFabricacao().getDataValidade());
                } else {
                    return null;
                }
            case 6:
                // No balance (no lot, nothing found, or a lookup error) is shown as 0.
                Double saldo = (saldoEstProprio == null ? 0 : saldoEstProprio.getQuantidade());
                try {
                    // Initializes the row's colour through the product-grade DAO; a failure is
                    // only logged so the balance is still returned.
                    Service.initialize(DAOFactory.getInstance().getProdutoGradeDAO(), s.getGradeCor(), 2);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                }
                return saldo;
            case 7:
                // Reading the column replaces a null quantity with 0.0 on the item itself, so
                // rendering the grid changes the entity.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0d);
                }
                return s.getQuantidade();
            default:
                return null;
        }

    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * The date is a query argument but not part of the cache key, so cached balances must be
     * dropped.
     */
    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        newHash();
    }

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        cacheSaldos = new HashMap();
    }

    @Override
    public void addRows(List newObjects) {
        super.addRows(newObjects);
        newHash();
    }

    @Override
    public void setObjects(List objects) {
        super.setObjects(objects);
        newHash();
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    /**
     * The centre is a query argument but not part of the cache key, so the cache is cleared here.
     */
    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
        newHash();
    }

    /**
     * Starts a fresh cache generation: drops all cached balances and allows the next lookup error
     * to show its dialog again.
     */
    private void newHash() {
        cacheSaldos = new HashMap();
        erroSaldoExibido = false;
    }

}
