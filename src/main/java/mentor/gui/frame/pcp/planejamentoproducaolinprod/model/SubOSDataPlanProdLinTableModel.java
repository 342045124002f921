/*
 * Table model whose rows are SubdivisaoOSProdLinhaProd objects. Each cell reads through the row's
 * parent order, its product grade chain and its optional manufacturing lot. Edits go back into the
 * same row objects. Changing the lot text looks up a LoteFabricacao for the row's product and then
 * applies the formula's technical-sheet models to it. Lot columns 6 to 8 are editable unless the
 * product is marked with a single lot. A private routine derives the forecast quantity and hours
 * and re-totals the parent order's hours.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class SubOSDataPlanProdLinTableModel extends StandardTableModel {

    protected static final Logger logger = Logger.getLogger(SubOSDataPlanProdLinTableModel.class);

    public SubOSDataPlanProdLinTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Rows must be SubdivisaoOSProdLinhaProd instances, since the cast fails for any other
        // object.
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        s.getLoteFabricacao();
        switch (columnIndex) {
            // The forecast date (5) and notes (11) are always editable.
            case 5:
                return true;
            case 6:
                // Example: loteUnico null or 0 allows editing, while 1 locks the lot. The same
                // rule is repeated for the lot's manufacturing and expiry dates in columns 7 and
                // 8. It requires the grade, product grade and product to be non-null.
                return s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != 1;
            case 7:
                return s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != 1;
            case 8:
                return s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != 1;
            case 11:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Fixed at 12, matching the column indices handled in getColumnClass and getValueAt.
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                // Columns 5, 7 and 8 report Date, although setValueAt receives their edits as
                // Strings and parses them.
                return Date.class;
            case 6:
                return String.class;
            case 7:
                return Date.class;
            case 8:
                return Date.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 5:
                // The incoming value is cast to String and converted with DateUtil.strToDate.
                s.setDataPrevisao(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                // The lot is always replaced by the lookup result. When no lot is found, or the
                // lookup fails, the row's lot becomes null.
                s.setLoteFabricacao(setLoteFabricacao((String) aValue, s.getGradeCor()));
                setFichasTecnicas(s);
                break;
            case 7:
                // With no lot on the row, date edits for columns 7 and 8 are dropped.
                if (s.getLoteFabricacao() != null) {
                    s.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                }
                break;
            case 8:
                if (s.getLoteFabricacao() != null) {
                    s.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                }
                break;
            case 11:
                s.setDescricao((String) aValue);
                // Columns not listed here are not editable, so writes to them change nothing.
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getOrdemServicoProdLinhaProd().getCodigo();
            case 1:
                return s.getNrOrdem();
            case 2:
                return s.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 3:
                return s.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 4:
                return s.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return s.getDataPrevisao();
            case 6:
                // Columns 6 to 8 show empty cells while the row has no lot.
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return null;
                }
            case 7:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 8:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 9:
                return s.getQuantidadeRefPrevProd();
            case 10:
                return s.getQuantidadePrevista();
            case 11:
                return s.getDescricao();
        }
        return null;
    }

    /**
     * Finds the lot by its text for the row's product. A null result shows an information dialog,
     * and an ExceptionService is logged and shown as an error. Both cases return null.
     */
    private LoteFabricacao setLoteFabricacao(String lote, GradeCor gradeCor) {
        try {
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteFabricacao(lote, gradeCor.getProdutoGrade().getProduto());
            if (l == null) {
                DialogsHelper.showInfo("Lote não encontrado");
            }
            return l;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação.");
            return null;
        }
    }

    /**
     * Both the formula and the routing must be set, otherwise the method returns with nothing
     * changed. Forecast quantity is the formula's reference quantity times the row's reference
     * forecast, for example 2.0 × 50 = 100.0. Hours are then derived from that quantity, the
     * routing, the parent order's production period and the row's forecast date, and the parent
     * total is recomputed. On an ExceptionService the quantity already set stays in place and the
     * error is only logged.
     */
    private void calcularQtdPrevista(SubdivisaoOSProdLinhaProd s) {
        try {
            if (s.getGradeFormulaProduto() == null) {
                return;
            }
            if (s.getRoteiroProducao() == null) {
                return;
            }
            s.setQuantidadePrevista(s.getGradeFormulaProduto().getQuantidadeReferenciaProd() * s.getQuantidadeRefPrevProd());
            Double horas = OrdemServicoProdLinhaProdUtilities.setHorasPrevistas(s.getQuantidadePrevista(), s.getRoteiroProducao(), s.getOrdemServicoProdLinhaProd().getPeriodoProducao(),
                    s, s.getDataPrevisao(), s.getDataPrevisao());
            s.setHorasPrevistas(horas);
            calcularTotalOS(s);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Sums the forecast hours of every subdivision of the parent order, including this row, and
     * stores the sum on the parent. For example, 1.5 and 2.0 give 3.5.
     */
    private void calcularTotalOS(SubdivisaoOSProdLinhaProd s) {
        Double total = 0.0;
        for (SubdivisaoOSProdLinhaProd sub : s.getOrdemServicoProdLinhaProd().getSubDivisoesOS()) {
            total += sub.getHorasPrevistas();
        }
        s.getOrdemServicoProdLinhaProd().setTotalHoras(total);
    }

    /**
     * Delegates to the lot utility with the row's formula and its newly assigned lot.
     */
    private void setFichasTecnicas(SubdivisaoOSProdLinhaProd s) {
        CoreUtilityFactory.getUtilityLoteFabricacao().setModelosFichaTecnica(s.getGradeFormulaProduto(), s.getLoteFabricacao());
    }
}
