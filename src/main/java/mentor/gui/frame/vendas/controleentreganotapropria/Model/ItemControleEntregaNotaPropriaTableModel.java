/*
 * Shows each ItemControleEntregaNotaPropria row as seven columns: four come from the product of
 * its invoice item, then the item's total, the remaining quantity and the quantity to deliver. The
 * remaining quantity is read from the delivery service the first time column 5 is read, and it is
 * then stored on the row. Only column 6 can be edited. setValueAt checks each entry against that
 * stored remaining quantity and, for saved rows, updates it after the edit. So column 5 must have
 * been read at least once, which rendering does, before an edit can pass the check.
 */
package mentor.gui.frame.vendas.controleentreganotapropria.Model;

import com.touchcomp.basementor.model.vo.ItemControleEntregaNotaPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class ItemControleEntregaNotaPropriaTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(ItemControleEntregaNotaPropriaTableModel.class);

    public ItemControleEntregaNotaPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These classes let the table pick a numeric renderer and editor for the id and the
        // quantity columns. Column 6 being Double is what lets setValueAt cast the edited value to
        // Double.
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
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ItemControleEntregaNotaPropria vo = (ItemControleEntregaNotaPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemNotaFiscalPropria().getProduto().getIdentificador();
            case 1:
                return vo.getItemNotaFiscalPropria().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getItemNotaFiscalPropria().getProduto().getNome();
            case 3:
                return vo.getItemNotaFiscalPropria().getProduto().getUnidadeMedida();
            case 4:
                return vo.getItemNotaFiscalPropria().getQuantidadeTotal();
            case 5:
                // The value is cached on the row. If the lookup returns null, nothing is cached
                // and the service is called again on the next read of this cell.
                if (vo.getSaldoEstoqueItem() == null) {
                    vo.setSaldoEstoqueItem(getSaldoEstoqueItem(vo));
                }
                return vo.getSaldoEstoqueItem();
            case 6:
                return vo.getQuantidadeEntregue();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemControleEntregaNotaPropria vo = (ItemControleEntregaNotaPropria) getObject(row);
        // Only column 6 is handled; edits to any other column are ignored.
        switch (column) {
            case 6:
                Double qtde = (Double) aValue;
                // A cleared cell leaves the row unchanged.
                if (qtde == null) {
                    break;
                }
                Double saldo = vo.getSaldoEstoqueItem();
                if (saldo == null) {
                    DialogsHelper.showError("Não foi possível obter a quantidade restante para entrega do Item!");
                    break;
                }
                // For a saved row (positive id), its current delivered quantity is added back so
                // it counts as available again. Example: remaining 7 and delivered 3 give a limit
                // of 10, so an entry of 8 is accepted and the remaining quantity becomes 2.
                if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                    saldo += vo.getQuantidadeEntregue();
                }
                // For a new row the limit is the cached remaining quantity as it stands. Example:
                // remaining 7 and an entry of 8 show the error, and nothing changes.
                if (qtde <= saldo) {
                    vo.setQuantidadeEntregue((Double) aValue);
                    if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                        vo.setSaldoEstoqueItem(saldo - qtde);
                    }
                } else {
                    DialogsHelper.showError("A quantidade informada é maior que a quantidade restante para entrega do Item!");
                }
                break;
        }
    }

    /**
     * Remaining is total minus delivered. Example: total 10, delivered 3 gives 7. If the service
     * fails, the message is logged and null is returned, so no remaining quantity is cached.
     */
    private Double getSaldoEstoqueItem(ItemControleEntregaNotaPropria vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("itemNotaPropria", vo.getItemNotaFiscalPropria());
            Double qtdeEntregue = (Double) CoreServiceFactory.getServiceControleEntregaNotaPropria().execute(r, "getQtdeEntregueItemNotaPropria");
            return (vo.getItemNotaFiscalPropria().getQuantidadeTotal() - qtdeEntregue);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            return null;
        }
    }
}
