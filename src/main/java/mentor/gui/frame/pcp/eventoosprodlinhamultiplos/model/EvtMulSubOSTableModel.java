/*
 * Table model that shows one row per sub-OS entry of a multi-OS production event, reading most
 * columns through the entry's sub-division of the production OS. Only the produced quantity in
 * column 5 can be edited, and each accepted edit re-sums the quantities of all sibling entries
 * into the parent event's total. Rows come from the list given to the constructor and are fetched
 * with getObject, so each row object must be an EventoOSProdLinMultSubOS.
 */
package mentor.gui.frame.pcp.eventoosprodlinhamultiplos.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultSubOS;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class EvtMulSubOSTableModel
        extends StandardTableModel {

    private static Logger logger = Logger.getLogger(EvtMulSubOSTableModel.class);

    public EvtMulSubOSTableModel(List dados) {
        super(dados);
    }

    /**
     * Column 5, the produced quantity, is the only column the table lets the user edit.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    /**
     * Columns 0 to 8 declare their types here; columns 9 and 10 fall to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Short.class;
            case 3:
                return Date.class;
            case 4:
                return Long.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Long.class;
            default:
                return Object.class;
        }

    }

    /**
     * Setting column 5 has a side effect on the parent event: its total is recomputed right after
     * the new quantity is stored.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        EventoOSProdLinMultSubOS eventoOSProdLinMultSubOS = (EventoOSProdLinMultSubOS) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // A null edit returns before anything is stored, so the previous quantity and the
                // parent's total stay as they were.
                if (aValue == null) {
                    break;
                }
                eventoOSProdLinMultSubOS.setQuantidadeProd((Double) aValue);
                recalcularQtdTotal(eventoOSProdLinMultSubOS);
                break;
            case 6:
                eventoOSProdLinMultSubOS.setCentroEstoque((CentroEstoque) aValue);
                break;
            case 7:
                eventoOSProdLinMultSubOS.setLoteFabricacao((LoteFabricacao) aValue);
                break;
        }
    }

    /**
     * Columns 0 to 3 read from the entry's sub-division of the OS, columns 5 to 7 from the entry
     * itself, and column 8 from the event generated for it.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        EventoOSProdLinMultSubOS eventoOSProdLinMultSubOS = (EventoOSProdLinMultSubOS) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return eventoOSProdLinMultSubOS.getSubDivisaoOS().getIdentificador();
            case 1:
                return eventoOSProdLinMultSubOS.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getCodigo();
            case 2:
                return eventoOSProdLinMultSubOS.getSubDivisaoOS().getNrOrdem();
            case 3:
                return eventoOSProdLinMultSubOS.getSubDivisaoOS().getDataPrevisao();
            case 4:
                // Goes from the OS through its planning item to the planning's identifier, and
                // shows null when the OS has no planning item.
                return (eventoOSProdLinMultSubOS.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getItemPlanProducaoOSLinProd() != null)
                        ? eventoOSProdLinMultSubOS.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getItemPlanProducaoOSLinProd().getItemPlanejamentoProducao().getPlanejamentoProdLinProd().getIdentificador()
                        : null;
            case 5:
                return eventoOSProdLinMultSubOS.getQuantidadeProd();
            case 6:
                return eventoOSProdLinMultSubOS.getCentroEstoque();
            case 7:
                return eventoOSProdLinMultSubOS.getLoteFabricacao();
            case 8:
                // Shows null until an event has been generated for this entry.
                return (eventoOSProdLinMultSubOS.getEventoGerado() != null)
                        ? eventoOSProdLinMultSubOS.getEventoGerado().getIdentificador()
                        : null;
            default:
                return null;
        }
    }

    /**
     * Sums the quantities of every entry in the parent's sub-OS list, including the one just
     * edited, and replaces the parent total. For example, entries holding 2.0 and 3.5 give a total
     * of 5.5. This is not a running adjustment, so the order of edits does not matter.
     */
    private void recalcularQtdTotal(EventoOSProdLinMultSubOS eventoOSProdLinMultSubOS) {
        double qtdTotal = 0;
        for (EventoOSProdLinMultSubOS linMultSubOS : eventoOSProdLinMultSubOS.getEventoOSProdLinMultEvt().getSubOS()) {
            qtdTotal += linMultSubOS.getQuantidadeProd();
        }
        eventoOSProdLinMultSubOS.getEventoOSProdLinMultEvt().setQuantidadeTotal(qtdTotal);
    }
}
