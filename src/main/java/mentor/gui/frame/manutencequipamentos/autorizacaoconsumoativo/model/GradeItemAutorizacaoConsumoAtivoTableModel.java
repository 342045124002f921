/*
 * Table model for the grade rows of a consumption authorization. Each row shows the colour name,
 * the manufacturing lot, the lot's fabrication and validity dates, a stock balance and the
 * quantity. Edits reach the row object only through the lot column and the quantity column. The
 * balance column is computed on demand by getSaldo from the model's dataAutorizacao and
 * centroEstoque, and results are cached per grade colour and lot in saldos. Only clearSaldos
 * empties that cache, so changing the date or stock centre without calling it leaves the old
 * balances on screen.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class GradeItemAutorizacaoConsumoAtivoTableModel extends StandardTableModel{

    private static final Logger logger = Logger.getLogger(GradeItemAutorizacaoConsumoAtivoTableModel.class);
    private Produto produto;
    /**
     * Reference date for the balance query in getSaldo, which passes it through as is, null
     * included.
     */
    private Date dataAutorizacao;
    /**
     * Stock centre for the balance query; when null, getSaldo falls back to the constant (short) 1
     * for the own/third-party stock type.
     */
    private CentroEstoque centroEstoque;
    /**
     * Cache from "gradeCorId-loteId" keys to SaldoEstoqueGeral results, filled by getSaldo and
     * emptied only by clearSaldos.
     */
    private HashMap saldos = new HashMap();
    /**
     * Set on the first failed balance lookup so the error dialog appears once, not on every
     * repaint. getValueAt is called for each visible cell on each paint. Reset by clearSaldos.
     */
    private boolean erroSaldoExibido = false;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public GradeItemAutorizacaoConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Each row is a GradeItemAutConsumoAtivo; every column reads or writes through it.
        GradeItemAutConsumoAtivo g = (GradeItemAutConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                // The lot cell is locked only when the product's loteUnico flag equals 1; a null
                // flag or any other value leaves it editable.
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1){
                    return false;
                }
                return true;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return true;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemAutConsumoAtivo vo = (GradeItemAutConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            // The lot value arrives from the lot combo editor, so it is cast straight to
            // LoteFabricacao.
            case 1:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 5:
                vo.setQuantidade((Double) aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemAutConsumoAtivo vo = (GradeItemAutConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getCor().getNome();
            case 1:
                return vo.getLoteFabricacao();
            case 2:
                // Without a lot the date columns fall through to the final return null and render
                // empty.
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getDataFabricacao();
                }
                break;
            case 3:
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getDataValidade();
                }
                break;
            case 4: {
                // Rendering this cell may trigger a stock query on the first paint for a given
                // colour/lot pair; later paints hit the cache.
                Double saldo = getSaldo(vo.getGradeCor(), vo.getLoteFabricacao());
                return saldo;
            }
            case 5:
                return vo.getQuantidade();
        }

        return null;
    }

    /**
     * Resets only the three context fields; cached balances and rows are kept.
     */
    public void clearObjects() {
        this.produto = null;
        this.dataAutorizacao = null;
        this.centroEstoque = null;
    }

    /**
     * Same effect as clearObjects: only the three context fields are reset.
     */
    public void clearObjectsItem() {
        this.produto = null;
        this.dataAutorizacao = null;
        this.centroEstoque = null;
    }
    
    /**
     * Returns the quantity of the stock balance for one colour and lot. It answers from the saldos
     * cache when possible, otherwise it queries SaldoEstoqueUtilities and caches the result. Any
     * ExceptionService is logged and turned into 0.0.
     */
    private Double getSaldo(GradeCor vo, LoteFabricacao lote) {
        try {
            // With no lot, or a lot not yet persisted, it returns 0.0 without querying or caching.
            if (lote == null || lote.getIdentificador() == null) {
                return 0.0;
            } else {
                // Key example: grade color 12 with lot 345 gives the key "12-345".
                SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldos.get(vo.getIdentificador() + "-" + lote.getIdentificador().toString());
                if (s == null) {
                    Produto prod = vo != null
                            ? vo.getProdutoGrade().getProduto()
                            : null;
                    // The query uses the current dataAutorizacao, centroEstoque and logged
                    // company. It asks for grade-level quantity only, and takes the stock-type
                    // code from the centre.
                    s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(prod, vo, dataAutorizacao, lote, centroEstoque, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros().shortValue() : (short) 1, null);
                }
                if (s == null) {
                    // A miss is cached as an empty SaldoEstoqueGeral, so the same colour/lot is
                    // not queried again on later repaints.
                    s = new SaldoEstoqueGeral();
                }
                saldos.put(vo.getIdentificador() + "-" + lote.getIdentificador().toString(), s);
                return s.getQuantidade();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
            return 0.0;
        }
    }

    /**
     * Call when the date, centre or rows change, so balances are fetched again and a new failure
     * can show its dialog.
     */
    public void clearSaldos() {
        this.saldos.clear();
        erroSaldoExibido = false;
    }
        
}
