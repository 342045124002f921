/*
 * Table model for the color lines of an order item being served: color name, ordered quantity,
 * stock balance and a do-not-serve flag. Balances are fetched on demand in getValueAt through
 * SaldoEstoqueUtilities and cached in the saldos map, keyed by row index. Every method here that
 * adds or replaces rows clears that cache, because the cached entries are tied to row positions.
 * Toggling the flag writes straight into the row's AtendPedidoAlmoxItemGrade and, when the line is
 * excluded, resets its requisition items and its quantity to quote.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class GradeItemAtendPedAlmoxTableModel extends StandardTableModel {

    /**
     * Maps row index to SaldoEstoqueGeralBasico; created by getSaldos on first use and emptied
     * whenever the rows change.
     */
    private HashMap saldos;
    private final static Logger logger = Logger.getLogger(GradeItemAtendPedAlmoxTableModel.class);

    public GradeItemAtendPedAlmoxTableModel(List objects) {
        super(objects);
    }

    public GradeItemAtendPedAlmoxTableModel(List objects, boolean showColunsAtendPed) {
        super(objects);
    }

    Class[] types = new Class[]{java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Boolean.class, java.lang.Double.class, java.lang.Double.class};

    /**
     * Only columns 0 to 3 get a specific type; higher indices fall back to Object.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AtendPedidoAlmoxItemGrade vo = (AtendPedidoAlmoxItemGrade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeItemPedAlmox().getGradeCor().getCor().getNome();
            case 1:
                return vo.getGradeItemPedAlmox().getQuantidade();
            case 2:
                return getSaldo(vo.getGradeItemPedAlmox().getGradeCor(), rowIndex);
            case 3:
                // The flag is kept as a short: 1 shows as checked, and any other value shows as
                // unchecked.
                return vo.getNaoAtender().shortValue() == 1;
            default:
                return null;
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AtendPedidoAlmoxItemGrade vo = (AtendPedidoAlmoxItemGrade) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 3:
                Boolean aux = (Boolean) aValue;
                // Checking sets naoAtender to 1, replaces the requisition items with an empty list
                // and sets the quantity to quote to 0.0; unchecking only sets naoAtender back to 0
                // and leaves those two values as they are.
                if (aux) {
                    vo.setNaoAtender((short) 1);
                    vo.setItensRequisicao(new ArrayList<>());
                    vo.setQuantidadeCotar(0.0);
                } else {
                    vo.setNaoAtender((short) 0);
                }
                break;
            case 4:
                vo.setQuantidadeCotar((Double) aValue);
                break;
        }
    }

    /**
     * Returns the cached balance for the row, or looks it up for the current date and the
     * logged-in company and caches it; a failed lookup is logged and shown as 0.
     */
    private Double getSaldo(GradeCor gc, int row) {
        try {
            SaldoEstoqueGeralBasico s = (SaldoEstoqueGeralBasico) getSaldos().get(row);
            // A null grade color gives a null product, and both are passed to the lookup as they
            // are.
            Produto produto = gc != null ? gc.getProdutoGrade().getProduto() : null;
            if (s == null) {
                s = SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto, gc, new Date(),
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        (short) 9,
                        (short) 1,
                        null);
            }
            // A null result is also stored, so the next read of that row gets null back and
            // queries again.
            getSaldos().put(row, s);
            // A missing balance or a null quantity shows as 0.0 rather than an empty cell.
            return s != null && s.getQuantidade() != null ? s.getQuantidade() : 0D;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            return 0D;
        }
    }

    /**
     * The cache is cleared because its keys are row positions: once new rows arrive, row 0 may be
     * another color than the one whose balance was cached for it.
     */
    @Override
    public void addRows(List newObjects) {
        super.addRows(newObjects);
        getSaldos().clear();
    }

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        getSaldos().clear();
    }

    @Override
    public void setObjects(List objects) {
        super.setObjects(objects);
        getSaldos().clear();
    }

    /**
     * Creates the map on first call, so callers can use it before any row has been read.
     */
    public HashMap getSaldos() {
        if (saldos == null) {
            saldos = new HashMap();
        }
        return saldos;
    }

}
