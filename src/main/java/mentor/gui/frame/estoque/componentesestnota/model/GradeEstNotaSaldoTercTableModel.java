/*
 * Backs an editable Swing table of colour grade lines taken from own-invoice or third-party
 * invoice items. Its columns are colour, lot code, lot, third-party stock balance and quantity.
 * Each read of a row finds the grade line of the row's parent third-party stock entry and asks
 * getSaldo for the balance. getSaldo queries SaldoEstoqueTerceirosUtilities at most once per row
 * and caches the answer under the row index. Quantity edits are checked against that same cached
 * balance, and lot-code edits look the lot up by the row's product. Changing the stock type,
 * movement type or partner, or adding rows, discards the cache so balances are queried again with
 * the new values.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.saldoestoqueterceiros.SaldoEstoqueTerceirosUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class GradeEstNotaSaldoTercTableModel extends StandardTableModel {

    private boolean[] editable = new boolean[]{false, false, false, true};
    /**
     * tipoEstoque, tipoMovimento and parceiro are passed into every balance query. That is why
     * each of their setters also replaces saldoCache; otherwise rows would keep balances computed
     * for the old values.
     */
    private Integer tipoEstoque;
    private Integer tipoMovimento;
    private Pessoa parceiro;
    /**
     * Maps a row index, autoboxed to Integer, to the Double balance getSaldo found for that row.
     * It is created lazily and replaced by newHashMap.
     */
    private HashMap saldoCache;
    /**
     * Passed into every balance query; it is set only in the constructor.
     */
    private Date dataMovimento;
    private Logger logger = Logger.getLogger(GradeEstNotaSaldoTercTableModel.class);

    public GradeEstNotaSaldoTercTableModel(List objects, Integer tipoEstoque, Integer tipoMovimento, Pessoa parceiro, Date dataMovimento) {
        super(objects);
        this.tipoEstoque = tipoEstoque;
        this.tipoMovimento = tipoMovimento;
        this.parceiro = parceiro;
        this.dataMovimento = dataMovimento;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Any row that is not a GradeItemNotaFiscalPropria is cast to GradeItemNotaTerceiros, so
        // every row must be one of these two types or the cast throws ClassCastException.
        Object g = getObject(rowIndex);
        GradeCor gc = null;

        if (g instanceof GradeItemNotaFiscalPropria) {
            gc = ((GradeItemNotaFiscalPropria) g).getGradeCor();
        } else {
            gc = ((GradeItemNotaTerceiros) g).getGradeCor();
        }

        switch (columnIndex) {
            case 0:
                return false;
            // The lot code and lot columns are locked only when the product's loteUnico equals 1.
            // For example, loteUnico 0 or null returns true and loteUnico 1 returns false.
            case 1:
                if ((gc.getProdutoGrade().getProduto().getLoteUnico() != null) && (gc.getProdutoGrade().getProduto().getLoteUnico() == 1)) {
                    return false;
                }
                return true;
            case 2:
                if ((gc.getProdutoGrade().getProduto().getLoteUnico() != null) && (gc.getProdutoGrade().getProduto().getLoteUnico() == 1)) {
                    return false;
                }
                return true;
            // The balance column comes from getSaldo and cannot be typed into; the quantity column
            // is always editable.
            case 3:
                return false;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // A JTable only asks for indexes below this count, so columns 0 to 4 are the ones
        // displayed.
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Columns 0 and 3 ignore edits, because colour and balance are not stored through this
        // model.
        Object item = getObjects().get(rowIndex);
        GradeItemNotaFiscalPropria g;
        GradeItemNotaTerceiros gt;

        switch (columnIndex) {
            case 0:
                break;
            case 1:


                // The typed lot code is resolved to a LoteFabricacao for the row's product. A null
                // value leaves the current lot unchanged, and a failed lookup is logged and
                // reported in a dialog without touching the row.
                String lote = (String)aValue;
                if (aValue != null) {
                    try {
                        if (item instanceof GradeItemNotaFiscalPropria) {
                            g = (GradeItemNotaFiscalPropria) item;
                            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto()));
                        } else if (item instanceof GradeItemNotaTerceiros) {
                            gt = (GradeItemNotaTerceiros) item;
                            gt.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, gt.getGradeCor().getProdutoGrade().getProduto()));
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showInfo("Erro ao pesquisar o lote.");
                    }
                }
                
                break;
            // Column 2 receives a LoteFabricacao object and replaces the row's lot with it, null
            // included.
            case 2:
                if (item instanceof GradeItemNotaFiscalPropria) {
                    g = (GradeItemNotaFiscalPropria) item;
                    g.setLoteFabricacao((LoteFabricacao) aValue);
                } else if (item instanceof GradeItemNotaTerceiros) {
                    gt = (GradeItemNotaTerceiros) item;
                    gt.setLoteFabricacao((LoteFabricacao) aValue);
                }

                break;
            case 3:
                break;
            case 4:
                // The parent grade line is found the same way as in getValueAt. If there is no
                // parent entry, getSaldo returns 0 without querying, so any positive quantity is
                // rejected.
                if (item instanceof GradeItemNotaFiscalPropria) {
                    Object grade = null;
                    g = (GradeItemNotaFiscalPropria) item;
                    if (g.getEstoqueTerceiros() != null && g.getEstoqueTerceiros().getEstoqueTerceirosMae() != null && g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria() != null) {
                        grade = g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria();
                    } else if (g.getEstoqueTerceiros() != null && g.getEstoqueTerceiros().getEstoqueTerceirosMae() != null && g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null) {
                        grade = g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros();
                    }

                    // Uses the same row index as getValueAt, so normally this returns the balance
                    // already cached when the row was displayed.
                    Double saldoGrade = getSaldo(g.getGradeCor(), grade, rowIndex);
                    // A null balance means the query threw; in that case the quantity is left as
                    // it was.
                    if (saldoGrade == null) {
                        DialogsHelper.showError("Erro ao pesquisar o saldo em estoque.");
                    } else if ((Double) aValue <= saldoGrade) {
                        if (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null && g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() == 1) {
                            g.setQuantidade((double) ((Double) aValue).intValue());
                        } else {
                            g.setQuantidade((Double) aValue);
                        }
                    } else {
                        g.setQuantidade(0d);
                        DialogsHelper.showError("A quantidade informada é maior do que a disponível em estoque.");
                    }
                } else if (item instanceof GradeItemNotaTerceiros) {
                    Object grade = null;
                    gt = (GradeItemNotaTerceiros) item;
                    if (gt.getEstoqueTerceiros() != null && gt.getEstoqueTerceiros().getEstoqueTerceirosMae() != null && gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria() != null) {
                        grade = gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria();
                    } else if (gt.getEstoqueTerceiros() != null && gt.getEstoqueTerceiros().getEstoqueTerceirosMae() != null && gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null) {
                        grade = gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros();
                    }

                    Double saldoGrade = getSaldo(gt.getGradeCor(), grade, rowIndex);
                    if (saldoGrade == null) {
                        DialogsHelper.showError("Erro ao pesquisar o saldo em estoque.");
                    } else if ((Double) aValue <= saldoGrade) {
                        if (gt.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null && gt.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() == (short) 1) {
                            gt.setQuantidade((double) ((Double) aValue).intValue());
                        } else {
                            gt.setQuantidade((Double) aValue);
                        }
                    } else {
                        gt.setQuantidade(0d);
                        DialogsHelper.showError("A quantidade informada é maior do que a disponível em estoque.");
                    }
                }
                break;

        }
    }

    /**
     * Returns the cached balance for a row. It queries only when nothing is cached for that row
     * and a parent entry is known. Because rows are keyed by index, the cache has to be dropped
     * whenever rows are replaced or reordered. A null result returns 0 and a lookup failure
     * returns null; neither stores anything, so the next call queries again.
     */
    private Double getSaldo(GradeCor grade, Object estoqueMae, int row) {
        try {
            if (saldoCache == null) {
                saldoCache = new HashMap();
            }
            if (saldoCache.get(row) == null && estoqueMae != null) {
                saldoCache.put(row, SaldoEstoqueTerceirosUtilities.findSaldoEstoqueTerceirosGradeCor(grade, getTipoEstoque(), getTipoMovimento(), getParceiro(), estoqueMae, dataMovimento));
            }
            if ((Double) saldoCache.get(row) != null) {
                return (Double) saldoCache.get(row);
            } else {
                return 0d;
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each call finds the parent grade line and asks getSaldo for the balance, even for
        // columns that do not show it. So the first paint of a row triggers its query, and later
        // paints hit the cache.
        Object item = getObjects().get(rowIndex);
        Double saldo;
        GradeItemNotaFiscalPropria gp;
        GradeItemNotaTerceiros gt;
        Object grade = null;

        if (item instanceof GradeItemNotaFiscalPropria) {
            gp = (GradeItemNotaFiscalPropria) item;
            // The parent's own-invoice grade line takes precedence over its third-party one.
            // Without an estoqueTerceiros or a parent entry, grade stays null.
            if (gp.getEstoqueTerceiros() != null && gp.getEstoqueTerceiros().getEstoqueTerceirosMae() != null && gp.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria() != null) {
                grade = gp.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria();
            } else if (gp.getEstoqueTerceiros() != null && gp.getEstoqueTerceiros().getEstoqueTerceirosMae() != null && gp.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null) {
                grade = gp.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros();
            }

            saldo = getSaldo(gp.getGradeCor(), grade, rowIndex);

            switch (columnIndex) {
                case 0:
                    return gp.getGradeCor().getCor().getNome();
                case 1:
                    // Column 1 shows the lot code as text and column 2 the LoteFabricacao itself;
                    // both are null when no lot is set.
                    if (gp.getLoteFabricacao() != null) {
                        return gp.getLoteFabricacao().getLoteFabricacao();
                    }
                    return null;
                case 2:
                    return gp.getLoteFabricacao();
                case 3:
                    return saldo;
                case 4:
                    return gp.getQuantidade();
                default:
                    break;
            }
        } else if (item instanceof GradeItemNotaTerceiros) {
            gt = (GradeItemNotaTerceiros) item;
            if (gt.getEstoqueTerceiros() != null && gt.getEstoqueTerceiros().getEstoqueTerceirosMae() != null && gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria() != null) {
                grade = gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria();
            } else if (gt.getEstoqueTerceiros() != null && gt.getEstoqueTerceiros().getEstoqueTerceirosMae() != null && gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null) {
                grade = gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros();
            }

            saldo = getSaldo(gt.getGradeCor(), grade, rowIndex);

            switch (columnIndex) {
                case 0:
                    return gt.getGradeCor().getCor().getNome();
                case 1:
                    if (gt.getLoteFabricacao() != null) {
                        return gt.getLoteFabricacao().getLoteFabricacao();
                    }
                    return null;
                case 2:
                    return gt.getLoteFabricacao();
                case 3:
                    return saldo;
                case 4:
                    return gt.getQuantidade();
                default:
                    break;
            }
        }

        // Reached for column indexes outside 0 to 4 and for rows of any other type.
        return null;
    }

    public Integer getTipoEstoque() {
        return tipoEstoque;
    }

    public void setTipoEstoque(Integer tipoEstoque) {
        this.tipoEstoque = tipoEstoque;
        newHashMap();
    }

    public Pessoa getParceiro() {
        return parceiro;
    }

    public void setParceiro(Pessoa parceiro) {
        this.parceiro = parceiro;
        newHashMap();
    }

    /**
     * Replaces the map instead of clearing it, so getSaldo starts again from an empty cache.
     */
    private void newHashMap() {
        saldoCache = new HashMap();
    }

    public Integer getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(Integer tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
        newHashMap();
    }

    @Override
    public void addRows(List newObjects) {
        // Row indexes are the cache keys, so both addRows overloads drop the cache before
        // delegating to the superclass.
        newHashMap();
        super.addRows(newObjects);
    }

    @Override
    public void addRows(List objects, boolean append) {
        newHashMap();
        super.addRows(objects, append);
    }
}
