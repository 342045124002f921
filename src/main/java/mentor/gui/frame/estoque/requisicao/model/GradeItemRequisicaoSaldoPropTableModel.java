/*
 * Table model for the grade items of a requisition, one row per GradeItemRequisicao, showing the
 * row's lot, the lot's dates, the stock balance for that lot and the quantity requested. Balances
 * are looked up per lot and color for the movement date and stock center. They are cached in a map
 * that is discarded whenever the rows, the date or the center change. Editing a lot column changes
 * the row's lot, and editing the quantity also rewrites the parent item's total.
 */
package mentor.gui.frame.estoque.requisicao.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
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

public class GradeItemRequisicaoSaldoPropTableModel extends StandardTableModel {

    protected Logger logger = Logger.getLogger(getClass());
    private Date dataMovimentacao = new Date();
    private CentroEstoque centroEstoque;
    /**
     * Keyed by the lot identifier text followed by the color name, so lot 42 with color Azul gives
     * "42Azul"; null lookup results are never stored.
     */
    private HashMap cacheSaldos = new HashMap();
    /**
     * Limits the balance-error dialog to one showing until the cache is cleared, since getSaldo
     * runs on every cell read and write.
     */
    private boolean erroSaldoExibido = false;

    public GradeItemRequisicaoSaldoPropTableModel(List objects, Date dataMovi, CentroEstoque centro) {
        super(objects);
        this.dataMovimentacao = dataMovi;
        this.centroEstoque = centro;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemRequisicao g = (GradeItemRequisicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            // The lot columns are locked when the product's loteUnico is 1; a null loteUnico or
            // any other value leaves them editable.
            case 2:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) {
                    if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                        return false;
                    }
                }
                return true;
            case 3:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) {
                    if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                        return false;
                    }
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
        }

        return false;
    }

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
        }

        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemRequisicao g = (GradeItemRequisicao) getObjects().get(rowIndex);
        // Fetched before the switch, so the quantity check uses the balance of the lot the row had
        // when the edit started.
        SaldoEstoqueGeral saldoEstProprio = getSaldo(g.getGradeCor(), rowIndex, g.getLoteFabricacao());

        switch (columnIndex) {
            // Typed text is resolved to a lot of the row's product, and the cache is cleared
            // afterwards so the new lot's balance is looked up again; a null value changes
            // nothing.
            case 2:
                String lote = (String) aValue;
                if (aValue != null) {
                    try {
                        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar o Lote de Fabricação.");
                    }

                    clearCacheSaldos();
                    refresh();

                }
                break;
            // The combo editor hands back the chosen LoteFabricacao object itself.
            case 3:
                g.setLoteFabricacao((LoteFabricacao) aValue);
                refresh();
                break;
            case 7:
                // A missing balance, or one lower than the entry, only brings up the warning, and
                // the value is stored in both branches: with a balance of 10 and an entry of 12,
                // the dialog appears and 12 is kept.
                if (saldoEstProprio != null && saldoEstProprio.getQuantidade() >= (Double) aValue) {
                    g.setQuantidade((Double) aValue);
                } else {
                    DialogsHelper.showError("A quantidade informada parece ser é maior do que a disponível em estoque.");
                    g.setQuantidade((Double) aValue);
                }
                // Runs after every quantity edit so the parent item's total matches its grades.
                atualizarQtdTotalItem(g);
                break;

        }
    }

    /**
     * Returns null when the row has no lot, when no stock center is set, when the lookup finds
     * nothing, or on ExceptionService. The key is built from the row's own lot, which both callers
     * also pass in as lote.
     */
    private SaldoEstoqueGeral getSaldo(GradeCor vo, int row, LoteFabricacao lote) {
        LoteFabricacao lt = ((GradeItemRequisicao) getObjects().get(row)).getLoteFabricacao();
        try {
            if (lote == null || lote.getIdentificador() == null) {
                return null;
            }
            String chave = lt.getIdentificador().toString() + vo.getCor().getNome();
            SaldoEstoqueGeral s = (SaldoEstoqueGeral) cacheSaldos.get(chave);
            // Only a cache miss queries the stock utilities, using the model's movement date, the
            // center, the logged company and the center's own/third-party type.
            if (s == null) {
                if (getCentroEstoque() != null) {
                    s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(vo.getProdutoGrade().getProduto(), vo, dataMovimentacao, lote, getCentroEstoque(),
                            StaticObjects.getLogedEmpresa(),
                            EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                            EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                            EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                            (short) 9, getCentroEstoque().getTipoEstProprioTerceiros(), null);
                    if (s != null) {
                        cacheSaldos.put(chave, s);
                    }
                }
            }
            return s;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
            return null;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemRequisicao s = (GradeItemRequisicao) getObjects().get(rowIndex);
        SaldoEstoqueGeral saldoEstProprio = getSaldo(s.getGradeCor(), rowIndex, s.getLoteFabricacao());
        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getCor().getNome();
            // With no lot, columns 1 and 2 fall through to case 3, which returns the null lot, so
            // those cells show empty.
            case 1:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                }
            case 2:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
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
            case 6:
                // A missing balance shows as 0 rather than as an empty cell.
                Double saldo = (saldoEstProprio == null) ? 0d : saldoEstProprio.getQuantidade();
                try {
                    // Initializes the row's grade color through the product-grade DAO with
                    // argument 2; a failure is only logged, and the balance is still returned.
                    Service.initialize(DAOFactory.getInstance().getProdutoGradeDAO(), s.getGradeCor(), 2);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                }
                return saldo;
            case 7:
                // A null quantity is replaced with 0.0 when read, which changes the row object
                // itself.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
        }

        return null;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * Cached balances were looked up for the old date, so they are dropped; setCentroEstoque does
     * the same when the center changes.
     */
    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        clearCacheSaldos();
    }

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        // Replaces the cache map directly and leaves the error-dialog flag as it was, unlike the
        // other row-changing overrides, which call clearCacheSaldos.
        cacheSaldos = new HashMap();
    }

    @Override
    public void addRows(List newObjects) {
        super.addRows(newObjects);
        clearCacheSaldos();
    }

    @Override
    public void setObjects(List objects) {
        super.setObjects(objects);
        clearCacheSaldos();
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centro) {
        this.centroEstoque = centro;
        clearCacheSaldos();
    }

    /**
     * Also re-arms the balance error dialog, so the next failed lookup is shown again.
     */
    public void clearCacheSaldos() {
        cacheSaldos = new HashMap();
        erroSaldoExibido = false;
    }

    /**
     * Sums the quantities of every grade of the parent item, not only the edited one: grades of
     * 2.0 and 3.5 give a total of 5.5. Rows without a parent item are left alone.
     */
    private void atualizarQtdTotalItem(GradeItemRequisicao g) {
        if (g.getItemRequisicao() == null) {
            return;
        }
        double d = 0;
        for (GradeItemRequisicao i : g.getItemRequisicao().getGradeItemRequisicao()) {
            d += i.getQuantidade();
        }
        g.getItemRequisicao().setQuantidadeTotal(d);
    }
}
