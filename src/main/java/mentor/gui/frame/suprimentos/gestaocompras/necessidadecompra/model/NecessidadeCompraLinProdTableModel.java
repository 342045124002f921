/*
 * Backs a table of purchase needs in which the user can add to a need's quantity, deactivate it
 * and give a reason. Each row is a HashMap whose "necessidade" entry holds the NecessidadeCompra;
 * the same map also caches, keyed by the need's GradeCor, the open purchase balance fetched
 * through the purchase-need service. Edits in setValueAt write straight into the
 * NecessidadeCompra, and the total shown in column 6 is recalculated there from the generated and
 * additional quantities.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class NecessidadeCompraLinProdTableModel
        extends
        StandardTableModel {

    /**
     * Used only to record failures of the open-balance lookup in getQtdComprada.
     */
    private static final Logger logger = Logger.getLogger(NecessidadeCompraLinProdTableModel.class);

    public NecessidadeCompraLinProdTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 5, 10 and 11 (additional quantity, deactivation tick and deactivation reason)
        // are the only editable ones, and each has a matching branch in setValueAt.
        switch (columnIndex) {
            case 5:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            default:
                return false;
        }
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
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return Boolean.class;
            case 11:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        NecessidadeCompra vo = (NecessidadeCompra) h.get("necessidade");
        switch (column) {
            case 5:
                // The total need is rebuilt as generated plus additional quantity, so column 6
                // follows each edit: generated 100 with an additional 20 gives 120.
                vo.setQuantidadeAdicional((Double) aValue);
                vo.setQuantidadeNecessidade(vo.getQuantidadeNecessidadeGerada() + vo.getQuantidadeAdicional());
                break;
            case 10:
                Boolean avBoolean = (Boolean) aValue;
                // The tick is stored as a short flag, 1 for true and 0 for false; getValueAt turns
                // only 1 back into true, so a null flag shows unticked.
                vo.setDesativarNecessidade(avBoolean ? (short) 1 : (short) 0);
                break;
            case 11:
                vo.setMotivoDesativacao((String) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        NecessidadeCompra vo = (NecessidadeCompra) h.get("necessidade");
        switch (columnIndex) {
            case 0:
                // Product columns return null when the colour grade, product grade or product is
                // missing.
                return (vo.getGradeCor() == null || vo.getGradeCor().getProdutoGrade() == null || vo.getGradeCor().getProdutoGrade().getProduto() == null) ? null : vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return (vo.getGradeCor() == null || vo.getGradeCor().getProdutoGrade() == null || vo.getGradeCor().getProdutoGrade().getProduto() == null) ? null : vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return (vo.getGradeCor() == null || vo.getGradeCor().getProdutoGrade() == null || vo.getGradeCor().getProdutoGrade().getProduto() == null) ? null : vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getQuantidadeNecessidadeGerada();
            case 4:
                // The open purchase balance for the need's colour grade comes from getQtdComprada,
                // not from the need itself.
                return getQtdComprada(vo, h);
            case 5:
                return vo.getQuantidadeAdicional();
            case 6:
                return vo.getQuantidadeNecessidade();
            case 7:
                return vo.getDataNecessidade();
            case 8:
                return getTipoNecessidade(vo.getTipoNecessidade());
            case 9:
                return (vo.getUsuarioSolicitante() == null || vo.getUsuarioSolicitante().getPessoa() == null) ? null : vo.getUsuarioSolicitante().getPessoa().getNome();
            case 10:
                return vo.getDesativarNecessidade() != null && vo.getDesativarNecessidade() == 1;
            case 11:
                return vo.getMotivoDesativacao();
            default:
                return null;
        }
    }

    /**
     * Same mapping as in the quotation model: 0 gives "Normal", 1 gives "Urgente", anything else
     * null.
     */
    private String getTipoNecessidade(Short tipoNecessidade) {
        if (tipoNecessidade == null) {
            return null;
        }
        if (tipoNecessidade == 0) {
            return "Normal";
        }

        if (tipoNecessidade == 1) {
            return "Urgente";
        }
        return null;
    }

    /**
     * Returns the open purchase balance for the need's GradeCor, calling the service operation
     * "findSaldoCompraAbertoGradeCor" with that grade under "gradeCor" only when the row map has
     * no entry for it; a null result is stored as 0.0.
     */
    private Object getQtdComprada(NecessidadeCompra vo, HashMap h) {
        Double qtdComp = (Double) h.get(vo.getGradeCor());
        // The check uses containsKey, not a null test, so a null stored after a failed lookup is
        // kept and the service is not called again for that row.
        if (!h.containsKey(vo.getGradeCor())) {
            try {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("gradeCor", vo.getGradeCor());
                qtdComp = (Double) CoreServiceFactory.getServiceNecessidadeCompra().execute(cq, "findSaldoCompraAbertoGradeCor");
                if (qtdComp == null) {
                    qtdComp = 0.0;
                }
                h.put(vo.getGradeCor(), qtdComp);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                // On failure the error is logged, null is cached for the grade and an error dialog
                // is shown, and the method returns null.
                h.put(vo.getGradeCor(), null);
                DialogsHelper.showError("Erro ao carregar as quantidades em estoque.");
            }
        }
        return qtdComp;
    }
}
