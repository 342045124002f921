/*
 * Shows a list of SubdivisaoOSProdLinhaProd objects as a thirteen-column grid, one object per row,
 * with product fields read through the GradeCor, ProdutoGrade and Produto chain. Edits write
 * straight back into the row object and can cascade. Changing the route, formula or reference
 * quantity recomputes the planned quantity and planned hours, and then the total hours of the
 * parent order summed over all its subdivisions. Changing the lot or the formula refreshes the
 * technical-sheet models. The lot columns are locked for products whose loteUnico flag is 1.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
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

public class SubOSPlanProdLinTableModel extends StandardTableModel {

    protected static final Logger logger = Logger.getLogger(SubOSPlanProdLinTableModel.class);

    public SubOSPlanProdLinTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every element of the list must be a SubdivisaoOSProdLinhaProd, or this cast throws
        // ClassCastException.
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) this.getObjects().get(rowIndex);
        s.getLoteFabricacao();
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                // The lot, manufacturing date and expiry date columns share one rule: they are
                // editable unless loteUnico equals 1, and a null flag counts as editable. For
                // example, 1 gives false, while 0 or null gives true.
                return (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null) ? true : (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1);
            case 6:
                return (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null) ? true : (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1);
            case 7:
                return (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null) ? true : (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1);
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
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
        // Must stay equal to the thirteen columns built by SubOSPlanProdLinColumnModel and to the
        // cases handled in getValueAt and setValueAt.
        return 13;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Short.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return Date.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                s.setNrOrdem((Short) aValue);
                break;
            case 4:
                // Dates arrive from the editor as text and are parsed with DateUtil.strToDate.
                s.setDataPrevisao(DateUtil.strToDate((String) aValue));
                break;
            case 5:
                // The typed lot number is looked up for this row's product. When nothing is found,
                // or the lookup fails, null is stored. The technical-sheet models are refreshed in
                // either case.
                s.setLoteFabricacao(setLoteFabricacao((String) aValue, s.getGradeCor()));
                setFichasTecnicas(s);
                break;
            case 6:
                // Both dates live on the LoteFabricacao object itself, so this edit is dropped
                // while no lot is assigned.
                if (s.getLoteFabricacao() != null) {
                    s.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                }
                break;
            case 7:
                if (s.getLoteFabricacao() != null) {
                    s.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                }
                break;
            case 8:
                // A new route can change the planned hours, so the planned quantity, the hours and
                // the order total are recomputed.
                s.setRoteiroProducao((RoteiroProducao) aValue);
                calcularQtdPrevista(s);
                break;
            case 9:
                // The formula feeds both the quantity calculation and the technical sheets, so
                // both are refreshed.
                s.setGradeFormulaProduto((GradeFormulaProduto) aValue);
                calcularQtdPrevista(s);
                setFichasTecnicas(s);
                break;
            case 10:
                s.setQuantidadeRefPrevProd((Double) aValue);
                calcularQtdPrevista(s);
                break;
            case 11:
                // A planned quantity typed directly is stored as is, without recomputing hours or
                // the order total.
                s.setQuantidadePrevista((Double) aValue);
                break;
            case 12:
                s.setDescricao((String) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getNrOrdem();
            case 1:
                // Columns 1 to 3 read through the full product chain, so a row with no GradeCor
                // throws NullPointerException here.
                return s.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 2:
                return s.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return s.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 4:
                return s.getDataPrevisao();
            case 5:
                // The lot columns show empty cells while no lot is assigned.
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return null;
                }
            case 6:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 7:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 8:
                return s.getRoteiroProducao();
            case 9:
                return s.getGradeFormulaProduto();
            case 10:
                return s.getQuantidadeRefPrevProd();
            case 11:
                return s.getQuantidadePrevista();
            case 12:
                return s.getDescricao();
        }
        return null;
    }

    /**
     * Returns the lot matching the typed text for the grade's product, and the caller assigns it.
     * It shows an info dialog when nothing matches. When the search throws ExceptionService, it
     * logs the error, shows an error dialog and returns null.
     */
    private LoteFabricacao setLoteFabricacao(String string, GradeCor gradeCor) {
        try {
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteFabricacao(string, gradeCor.getProdutoGrade().getProduto());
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
     * Does nothing until both a formula and a route are set, so the hours and order total are only
     * recomputed once both are known.
     */
    private void calcularQtdPrevista(SubdivisaoOSProdLinhaProd s) {
        try {
            if (s.getGradeFormulaProduto() == null) {
                return;
            }
            if (s.getRoteiroProducao() == null) {
                return;
            }

            // The planned quantity is the formula's reference quantity times the row's reference
            // quantity; for example, 2.5 × 4.0 gives 10.0.
            s.setQuantidadePrevista(s.getGradeFormulaProduto().getQuantidadeReferenciaProd() * s.getQuantidadeRefPrevProd());
            // Hours are derived from the new planned quantity, the route and the parent order's
            // production period. The forecast date is passed as both the start and the end date.
            Double horas = OrdemServicoProdLinhaProdUtilities.setHorasPrevistas(s.getQuantidadePrevista(), s.getRoteiroProducao(), s.getOrdemServicoProdLinhaProd().getPeriodoProducao(), s, s.getDataPrevisao(), s.getDataPrevisao());
            s.setHorasPrevistas(horas);
            // The hours just stored on this row feed into the order total, so the total must be
            // computed after setHorasPrevistas.
            calcularTotalOS(s);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular as horas previstas.");
        }
    }

    /**
     * Sums horasPrevistas over every subdivision listed on the row's parent order and stores the
     * sum as that order's total hours; for example, 1.5 + 2.0 + 0.5 gives 4.0.
     */
    private void calcularTotalOS(SubdivisaoOSProdLinhaProd s) {
        Double total = 0.0;
        for (SubdivisaoOSProdLinhaProd sub : s.getOrdemServicoProdLinhaProd().getSubDivisoesOS()) {
            total += sub.getHorasPrevistas();
        }
        s.getOrdemServicoProdLinhaProd().setTotalHoras(total);
    }

    private void setFichasTecnicas(SubdivisaoOSProdLinhaProd s) {
        // Passes the row's current formula and lot, either of which may be null, to the shared lot
        // utility.
        CoreUtilityFactory.getUtilityLoteFabricacao().setModelosFichaTecnica(s.getGradeFormulaProduto(), s.getLoteFabricacao());
    }
}
