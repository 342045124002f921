/*
 * Exposes a list of ProdutoPrevManutencao rows as a 13-column table, mapping each model index to a
 * field of the row or of its product and writing edits back to the row. Column 7 is computed: the
 * stock balance of the row's lot and grade, fetched through SaldoEstoqueUtilities and kept in a
 * map. That map is emptied when rows are added or a row's stock centre changes, and a flag keeps a
 * failing balance lookup from reopening its error dialog on every repaint.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;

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

public class ProdutoTableModel extends StandardTableModel {

    // Saldos já consultados, por lote e grade
    private HashMap cache = new HashMap();
    private static final Logger logger = Logger.getLogger(ProdutoTableModel.class);
    // Set once the balance error has been shown, so repaints do not reopen it.
    private boolean erroSaldoExibido = false;

    public ProdutoTableModel(List objects) {
        super(objects);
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
                return String.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return String.class;
            case 12:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Rows tied to a diagnostic item keep their consumption type and both quantities fixed;
        // the unit value opens only for consumption type 1 (Externo in the column model), and the
        // stock column is never editable.
        ProdutoPrevManutencao vo = (ProdutoPrevManutencao) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                return vo.getItemDiagnostico() == null;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return false;
            case 8:
                return vo.getItemDiagnostico() == null;
            case 9:
                return vo.getItemDiagnostico() == null;
            case 10:
                return vo.getTipoMovProdutoCons() != null && vo.getTipoMovProdutoCons() == 1;
            case 11:
                return true;
            case 12:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Fixed at 13 even when the column model leaves out the stock centre column, so index 11
        // stays addressable.
        return 13;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProdutoPrevManutencao vo = (ProdutoPrevManutencao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getTipoMovProdutoCons();
            case 5:
                return vo.getNaturezaRequisicao();
            case 6:
                return vo.getLoteFabricacao();
            case 7:
                return getQuantidadeEstoque(vo);
            case 8:
                return vo.getQtdPrevista();
            case 9:
                return vo.getQtdReal();
            case 10:
                return vo.getValorUnitario();
            case 11:
                return vo.getCentroEstoque();
            case 12:
                // Only a stored 1 reads as checked; null, 0 or any other value shows unchecked.
                if (vo.getGerarPagamentoAgregado() != null && vo.getGerarPagamentoAgregado().equals((short) 1)) {
                    return true;
                }
                return false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ProdutoPrevManutencao vo = (ProdutoPrevManutencao) getObject(row);
        // Columns 0 to 3 and 7 have no case, so writes to them are ignored.
        switch (column) {
            case 4:
                // The combo editor hands back a TipoConsumo, whose code is stored; any other
                // value, null included, is cast to Short as it is.
                if (aValue != null && aValue instanceof ProdutoColumnModel.TipoConsumo) {
                    vo.setTipoMovProdutoCons(((ProdutoColumnModel.TipoConsumo) aValue).getCodigo());
                } else {
                    vo.setTipoMovProdutoCons((Short) aValue);
                }
                break;
            case 5:
                vo.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 6:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 8:
                vo.setQtdPrevista((Double) aValue);
                break;
            case 9:
                vo.setQtdReal((Double) aValue);
                break;
            case 10:
                vo.setValorUnitario((Double) aValue);
                break;
            case 11:
                vo.setCentroEstoque((CentroEstoque) aValue);
                // Emptying the balance cache makes column 7 query again after a stock centre
                // change.
                cache = new HashMap();
                break;
            case 12:
                // A checked box stores 1 and an unchecked one stores 0.
                vo.setGerarPagamentoAgregado(((Boolean) aValue).booleanValue() ? (short) 1 : (short) 0);
                break;
        }
    }

    private Object getQuantidadeEstoque(ProdutoPrevManutencao vo) {
        SaldoEstoqueGeral saldo = null;
        try {
            // A row without a lot has no lot balance, so 0.0 is shown without querying.
            if (vo.getLoteFabricacao() == null) {
                return 0.0;
            }

            // The key is the two identifiers joined as text with a separator: lot 12 and grade 7 give "12-7".
            String chave = vo.getLoteFabricacao().getIdentificador().toString() + "-" + vo.getGradeCor().getIdentificador().toString();

            saldo = (SaldoEstoqueGeral) cache.get(chave);
            if (saldo == null) {
                if (vo != null) {
                    // The query uses the stock centre from the maintenance options and the row's
                    // registration date; with no centre configured, 1 is passed as the
                    // own-or-third-party type.
                    CentroEstoque centroEstoque = StaticObjects.getOpcoesManutencEquip().getCentroEstoque();
                    saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(vo.getGradeCor().getProdutoGrade().getProduto(), vo.getGradeCor(),
                            vo.getDataCadastro(),
                            vo.getLoteFabricacao(),
                            centroEstoque,
                            StaticObjects.getLogedEmpresa(),
                            EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                            EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                            EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                            (short) 9,
                            centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : ((short) 1),
                            null);
                    // A lookup that returns without throwing re-arms the error dialog, so a later
                    // failure is reported again.
                    erroSaldoExibido = false;
                    // A null balance is not cached, so it is queried again on the next repaint.
                    if (saldo != null) {
                        cache.put(chave, saldo);
                    }
                }
            }
            if (saldo == null) {
                return 0.0;
            }
            return saldo.getQuantidade();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Every failed lookup is logged, but the dialog opens only once until a lookup
            // succeeds; the cell then shows 0.0.
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
            return 0.0;
        }
    }

    @Override
    public void addRows(List newObjects) {
        super.addRows(newObjects);
        // Emptying the cache after adding rows makes every balance be fetched afresh on the next
        // paint.
        cache = new HashMap();
    }

}
