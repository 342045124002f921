/*
 * Presents the per-grade rows of one requisition-item correction in a nine-column table: color,
 * the fabrication lot's fields, stock balance and the two quantities. Reads go through each row's
 * GradeItemRequisicao and its lot, while the balance column is looked up through
 * SaldoEstoqueUtilities and kept in a per-model cache. An edit to either quantity is written to
 * the row and then followed by a re-sum of every sibling row's corrected quantity into the parent
 * CorrecaoApontItemReq, which keeps the parent total in step with its grades. Whether a quantity
 * column is editable depends on flags of that parent.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReqGr;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.DoubleStream;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class CorrecaoApontItemReqGrTableModel extends StandardTableModel {

    protected Logger logger = Logger.getLogger(this.getClass());
    // Saldos já pesquisados, indexados pelo lote e pela cor
    private HashMap saldosCache = new HashMap();
    /**
     * Set on the first failed balance query and never cleared in this class, so later failures in
     * the same model are only logged.
     */
    private boolean erroSaldoExibido = false;

    public CorrecaoApontItemReqGrTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Nine columns, indices 0 to 8, matching the cases handled by getColumnClass and
        // getValueAt.
        return 9;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return String.class;
            }
            case 1: {
                return Long.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return Date.class;
            }
            case 5: {
                return Date.class;
            }
            case 6: {
                return Double.class;
            }
            case 7: {
                return Double.class;
            }
            case 8: {
                return Double.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final CorrecaoApontItemReqGr vo = (CorrecaoApontItemReqGr) getObject(rowIndex);
        // Every column but the balance reads through the row's GradeItemRequisicao; columns 1 to 5
        // yield null when the grade has no fabrication lot.
        switch (columnIndex) {
            case 0: {
                return vo.getGradeItemRequisicao().getGradeCor();
            }
            case 1: {
                return (vo.getGradeItemRequisicao().getLoteFabricacao() != null ? vo.getGradeItemRequisicao().getLoteFabricacao().getIdentificador() : null);
            }
            case 2: {
                return (vo.getGradeItemRequisicao().getLoteFabricacao() != null ? vo.getGradeItemRequisicao().getLoteFabricacao().getLoteFabricacao() : null);
            }
            case 3: {
                return (vo.getGradeItemRequisicao().getLoteFabricacao() != null ? vo.getGradeItemRequisicao().getLoteFabricacao() : null);
            }
            case 4: {
                return (vo.getGradeItemRequisicao().getLoteFabricacao() != null ? vo.getGradeItemRequisicao().getLoteFabricacao().getDataFabricacao() : null);
            }
            case 5: {
                return (vo.getGradeItemRequisicao().getLoteFabricacao() != null ? vo.getGradeItemRequisicao().getLoteFabricacao().getDataValidade() : null);
            }
            case 6: {
                // getValueAt runs each time the cell is rendered, so without the cache every
                // repaint would query stock again.
                return getSaldo(vo);
            }
            case 7: {
                return vo.getQuantidadeOriginal();
            }
            case 8: {
                return vo.getQuantidadeCorrecao();
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
        final CorrecaoApontItemReqGr vo = (CorrecaoApontItemReqGr) getObject(rowIndex);
        switch (columnIndex) {
            // Changing the original quantity also triggers the parent re-sum, although that sum
            // reads only corrected quantities.
            case 7: {
                vo.setQuantidadeOriginal((Double) aValue);
                this.recalcItem(vo);
                break;
            }
            // The cast expects the editor to deliver a Double, as getColumnClass declares for
            // columns 7 and 8.
            case 8: {
                vo.setQuantidadeCorrecao((Double) aValue);
                this.recalcItem(vo);
                break;
            }
        }
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        final CorrecaoApontItemReqGr vo = (CorrecaoApontItemReqGr) getObject(rowIndex);
        switch (columnIndex) {
            case 7: {
                // Original quantity is editable only for rows whose parent item has its product
                // substituted (flag 1).
                return vo.getCorrecaoApontItemReq().getProdSubstituido() == (short) 1;
            }
            case 8: {
                // Corrected quantity is editable only while the parent item is marked to correct
                // quantity (flag 1).
                return vo.getCorrecaoApontItemReq().getCorrigirQuantidade() == (short) 1;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Recomputes the parent item's corrected quantity as the sum over all of its grade rows, not
     * just the edited one. For example, grades with corrections 2.0, 3.5 and 0.0 leave the parent
     * at 5.5. The edited row's new value is counted only if that row is in the parent's list, as
     * rows built by CorrecaoApontItemReqTableModel.action are.
     */
    private void recalcItem(CorrecaoApontItemReqGr vo) {
        DoubleStream ds = vo.getCorrecaoApontItemReq().getCorrecaoApontItemReqGr().stream().mapToDouble(i -> i.getQuantidadeCorrecao());
        vo.getCorrecaoApontItemReq().setQuantidadeCorrecao(ds.sum());
    }

    /**
     * Returns the lot balance for the row's grade color at the grade's movement date, within the
     * requisition item's stock center and the logged company. It returns null when the grade has
     * no lot or the lot has no id, and also when the query fails.
     */
    private SaldoEstoqueGeral getSaldo(final CorrecaoApontItemReqGr vo) {
        LoteFabricacao lote = vo.getGradeItemRequisicao().getLoteFabricacao();
        try {
            if ((lote == null) || (lote.getIdentificador() == null)) {
                return null;
            }
            // The key joins the lot id and the color name with no separator, so lot 12 with color
            // Azul gives 12Azul, and every grade sharing that lot and color shares one balance.
            final String chave = lote.getIdentificador().toString() + vo.getGradeItemRequisicao().getGradeCor().getCor().getNome();
            SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) this.saldosCache.get(chave);
            if (saldo == null) {
                saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(lote.getProduto(), vo.getGradeItemRequisicao().getGradeCor(), vo.getGradeItemRequisicao().getDataMovimentacao(), lote, vo.getGradeItemRequisicao().getItemRequisicao().getCentroEstoque(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, vo.getGradeItemRequisicao().getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros(), null);
                // Only non-null results are stored, so a lot with no balance record is queried
                // again on every read.
                if (saldo != null) {
                    this.saldosCache.put(chave, (Object) saldo);
                }
            }
            return saldo;
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            // A failed query is not cached either; the dialog is shown once, not on each repaint
            // of the cell.
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
            return null;
        }
    }
}
