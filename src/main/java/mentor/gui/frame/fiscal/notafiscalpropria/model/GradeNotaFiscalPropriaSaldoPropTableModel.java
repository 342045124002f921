/*
 * Backs a stock-grade table for one invoice item: each row is a GradeItemNotaFiscalPropria showing
 * its colour, manufacturing lot, lot dates, available stock and quantity. Reads and edits go
 * through getValueAt and setValueAt, and both consult getSaldo for the stock column and for the
 * over-quantity warning. getSaldo caches each stock balance by grade and lot, so repaints do not
 * query again. The cache is rebuilt whenever the movement date, stock centre or row set changes.
 * The stock lookup uses the movement date, the stock centre and the logged company, so those
 * should be set before rows are shown.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;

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
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class GradeNotaFiscalPropriaSaldoPropTableModel extends StandardTableModel {

    protected Logger logger = Logger.getLogger(getClass());
    private Date dataMovimentacao = new Date();
    private boolean movEstoque = true;
    private NaturezaOperacao naturezaOperacao = null;
    /**
     * Stock balance cache, keyed by the text "gradeId-loteId" (for example "12-34"), with
     * SaldoEstoqueGeral values. It is only ever replaced as a whole by newHash, never pruned entry
     * by entry.
     */
    private HashMap saldos = new HashMap();
    /**
     * Lets getSaldo show its lookup error dialog just once per cache generation. Without it, a
     * failing lookup called from getValueAt would open a dialog for every repainted row.
     */
    private boolean erroSaldoExibido = false;
    /**
     * Starts as null. When it is null, the stock lookup falls back to a fixed own/third-party type
     * of 1 instead of reading it from the centre.
     */
    private CentroEstoque centroEstoque;

    public GradeNotaFiscalPropriaSaldoPropTableModel(List objects, Date dataMovi, NaturezaOperacao natureza, boolean movEstoque) {
        super(objects);
        this.dataMovimentacao = dataMovi;
        this.naturezaOperacao = natureza;
        this.movEstoque = movEstoque;
    }

    /**
     * When the product's loteUnico is 1, columns 1 to 5 are locked so the lot cannot be changed.
     * Columns 0 and 6 are always read-only, and the quantity column 7 is always editable.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 2:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 3:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 4:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 5:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 6:
                return false;
            case 7:
                return true;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 8;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return (java.lang.String.class);
            case 1:
                return (java.lang.Long.class);
            case 2:
                return (java.lang.String.class);
            case 3:
                return (java.lang.String.class);
            case 4:
                return (Date.class);
            case 5:
                return (Date.class);
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Columns 0, 1 and 6 have no case here, so edits to them are ignored.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            // Looks up the typed lote code for the row's product. A null value leaves the lote as
            // it is, and a lookup failure is logged and shown.
            case 2: {
                String lote = (String) aValue;
                if (aValue != null) {
                    try {
                        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar o Lote de Fabricação.");
                    }
                }
                break;
            }
            case 3:
                g.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 4:
                // Columns 4 and 5 write the parsed date into the row's current lot, so the row
                // must already have a lot assigned.
                g.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                break;
            case 5:
                g.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                break;
            case 7:
                // When the operation's entradaSaida value is 2, the quantity is stored without any
                // comparison against stock.
                if ((getNaturezaOperacao() != null) && (getNaturezaOperacao().getEntradaSaida() == 2)) {
                    if (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null
                            && g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() == 1) {
                        // A product flagged as non-fractional has its quantity truncated toward
                        // zero: typing 3.7 stores 3.0.
                        g.setQuantidade((double) ((Double) aValue).intValue());
                        break;
                    } else {
                        g.setQuantidade(((Double) aValue));
                        break;
                    }
                } else {
                    // Only the increase over the quantity already on the row is checked against
                    // stock. With 2 already on the row, a new value of 5 and a stock of 2, the
                    // increase of 3 exceeds 2 and the warning appears. The value is still stored.
                    if (this.isMovEstoque() && (((Double) aValue) - g.getQuantidade() > getSaldo(g.getGradeCor(), g.getLoteFabricacao()))) {
                        DialogsHelper.showError("A quantidade informada parece ser é maior do que a disponível em estoque.");
                    }
                    if (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null
                            && g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() == 1) {
                        g.setQuantidade((double) ((Double) aValue).intValue());
                        break;
                    } else {
                        g.setQuantidade(((Double) aValue));
                        break;
                    }
                }
        }
    }

    /**
     * Returns 0.0 without querying or caching when there is no lot or the lot has no identifier
     * yet. Otherwise it serves the cached balance or fetches it once.
     */
    private Double getSaldo(GradeCor vo, LoteFabricacao lote) {
        try {
            if (lote == null || lote.getIdentificador() == null) {
                return 0.0;
            }
            // Cache key is the grade identifier followed by the lote identifier, joined as a
            // string with a separator between them.
            SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldos.get(vo.getIdentificador() + "-" + lote.getIdentificador().toString());
            if (s == null) {
                Produto p = vo != null ? vo.getProdutoGrade().getProduto() : null;
                // Queries the grade-level balance for this product, grade, lot and stock centre as
                // of the movement date, loading quantities only.
                s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                        p,
                        vo,
                        dataMovimentacao,
                        lote,
                        centroEstoque,
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        (short) 9,
                        centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros().shortValue() : (short) 1,
                        null);
            }
            // An empty result is cached as a blank SaldoEstoqueGeral, so a missing balance is not
            // queried again until the cache is rebuilt.
            if (s == null) {
                s = new SaldoEstoqueGeral();
            }
            saldos.put(vo.getIdentificador() + "-" + lote.getIdentificador().toString(), s);
            return s.getQuantidade();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
        }
        return 0.0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemNotaFiscalPropria s = (GradeItemNotaFiscalPropria) getObjects().get(rowIndex);
        // Makes sure the row and its lot are loaded before any getter below dereferences them.
        initializeObject(s);
        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getCor().getNome();
            // When the row has no lot, cases 1 and 2 fall through to case 3, which returns the
            // null lot.
            case 1:
                if (s.getLoteFabricacao() != null) {
                    return (s.getLoteFabricacao().getIdentificador());
                }
            case 2:
                if (s.getLoteFabricacao() != null) {
                    return (s.getLoteFabricacao().getLoteFabricacao());
                }
            case 3:
                return s.getLoteFabricacao();
            case 4:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                }
                return null;
            case 5:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                }
                return null;
            case 6: {
                // Available stock for the row's grade and lot, taken from the cache when possible.
                Double saldo = getSaldo(s.getGradeCor(), s.getLoteFabricacao());
                try {
                    // A failure here is only logged, and the computed balance is still returned.
                    Service.initialize(DAOFactory.getInstance().getProdutoGradeDAO(), s.getGradeCor(), Integer.valueOf(2));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                }
                // For a row that is already saved under an entradaSaida value of 2, its own
                // quantity is deducted from the balance. A balance of 10 with 4 on the row shows
                // 6.
                if ((s.getIdentificador() != null) && (getNaturezaOperacao() != null) && (getNaturezaOperacao().getEntradaSaida() == 2)) {
                    saldo = saldo - s.getQuantidade();
                }
                return saldo;
            }
            case 7:
                // Replaces a null quantity with 0.0 in the entity itself, so the column never
                // shows null.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
            default:
                return null;
        }
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        // The balance depends on the movement date, so cached balances are dropped before the date
        // changes.
        newHash();
        this.dataMovimentacao = dataMovimentacao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public boolean isMovEstoque() {
        return movEstoque;
    }

    public void setMovEstoque(boolean movEstoque) {
        this.movEstoque = movEstoque;
    }

    /**
     * Loads the row and then its lot only if they are not yet initialized. A failure shows a
     * dialog on every call, with no one-time guard.
     */
    private void initializeObject(GradeItemNotaFiscalPropria s) {
        try {
            if (!Hibernate.isInitialized(s)) {
                Service.initialize(DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria(), s, Integer.valueOf(1));
            }
            if (!Hibernate.isInitialized(s.getLoteFabricacao())) {
                Service.initialize(DAOFactory.getInstance().getDAOLoteFabricacao(), s.getLoteFabricacao(), Integer.valueOf(1));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar o Lote de Fabricação!");
        }
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        // Cached balances were looked up for the previous stock centre, so they are discarded.
        newHash();
        this.centroEstoque = centroEstoque;
    }

    /**
     * Starts a new cache generation and re-arms the one-time error dialog.
     */
    private void newHash() {
        saldos = new HashMap();
        erroSaldoExibido = false;
    }

    public void addRows(List newObjects) {
        // New rows may share grade and lot keys with old ones, so the cache is cleared before they
        // are added.
        newHash();
        super.addRows(newObjects);
    }

    public void addRows(List objects, boolean append) {
        newHash();
        super.addRows(objects, append);
    }
}
