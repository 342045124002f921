/*
 * Shows one table row per HashMap, each holding an OrdemCompra under "ordemCompra" and a Boolean
 * under "liberar". Only the last column can be edited. Editing it may first ask the liberation
 * service for approval when tipoLiberacaoOC is 1. Every edit then adds up valorTotal over all
 * marked rows and pushes the sum to the frame. setFrame must run before the first edit of column
 * 5, because that recompute writes to the frame.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel;

import com.touchcomp.basementor.model.vo.OrdemCompra;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.LiberacaoOrdemCompraFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class LiberacaoOrdemCompraTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(LiberacaoOrdemCompraTableModel.class);
    private LiberacaoOrdemCompraFrame liberacaoOrdemCompraFrame;
    /**
     * Indexed by column: only column 5, the "liberar" flag, accepts edits; columns 0 to 4 are
     * read-only.
     */
    private Boolean[] editable = new Boolean[]{false, false, false, false, false, true};
    /**
     * A JTable with default renderers uses these classes to format cells, so column 5 appears as a
     * checkbox and columns 2 and 3 as dates.
     */
    private Class[] columnClass = new Class[]{Long.class, Long.class, Date.class, Date.class, String.class, Boolean.class};

    public LiberacaoOrdemCompraTableModel(List objects) {
        super(objects);
    }

    public void setFrame(LiberacaoOrdemCompraFrame liberacaoOrdemCompraFrame) {
        this.liberacaoOrdemCompraFrame = liberacaoOrdemCompraFrame;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is a map rather than a value object, so the order and its release flag travel
        // together and only the flag is mutated.
        HashMap map = (HashMap) getObjects().get(rowIndex);
        OrdemCompra vo = (OrdemCompra) map.get("ordemCompra");
        Boolean liberar = (Boolean) map.get("liberar");

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Column 1 holds the identifier of the linked quotation, left blank for orders
                // created without one.
                if (vo.getCotacaoCompra() != null)
                    return vo.getCotacaoCompra().getIdentificador();
                else
                    return null;
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getDataPrevFaturamento();
            case 4:
                // The supplier name comes from the chain billing unit, supplier, person.
                return vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 5:
                return liberar;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap map = (HashMap) getObjects().get(rowIndex);
        OrdemCompra vo = (OrdemCompra) map.get("ordemCompra");

        switch (columnIndex) {
            case 5:
                Boolean liberar = (Boolean) aValue;
                // When tipoLiberacaoOC is 1, a true value is stored only if the service approves;
                // unchecking, or a refused check, stores false. Any other setting stores the value
                // exactly as given.
                if (StaticObjects.getOpcoesCompraSuprimentos().getTipoLiberacaoOC() != null && StaticObjects.getOpcoesCompraSuprimentos().getTipoLiberacaoOC() == 1) {
                    if (liberar && verificarLimitePorEspecie(vo)) {
                        map.put("liberar", liberar);
                    } else {
                        map.put("liberar", false);
                    }
                } else {
                    map.put("liberar", liberar);
                }
                // Recomputes after every change in column 5, so the frame's total always matches
                // the checked rows.
                setValorLiberacaoTotalOrdensCompra();
                break;
        }
    }

    private void setValorLiberacaoTotalOrdensCompra() {
        Double valor = 0.0;
        // Rows whose flag is null or false are skipped. Example: checked orders of 100.0 and 50.5
        // give 150.5.
        for (HashMap map : (List<HashMap>) getObjects()) {
            if (map.get("liberar") != null && (Boolean) map.get("liberar")) {
                OrdemCompra vo = (OrdemCompra) map.get("ordemCompra");
                valor = valor + vo.getValorTotal();
            }
        }
        liberacaoOrdemCompraFrame.setValorTotalOrdensSelecionadas(valor);
    }

    /**
     * Sends the order and the logged-in user to "verificarLiberacaoPorEspecie" and returns its
     * Boolean. An ExceptionService is logged, shown to the user and turned into false, so the
     * checkbox falls back to unchecked.
     */
    private Boolean verificarLimitePorEspecie(OrdemCompra vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("ordemCompra", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            return (Boolean) CoreServiceFactory.getServiceLiberacaoOrdemCompra().execute(r, "verificarLiberacaoPorEspecie");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
    }
}
