/*
 * Shows the items of a commercial-order delivery control in an eight-column table: product
 * identifier, auxiliary code, name, unit, total ordered quantity, remaining balance, delivered
 * quantity and a cancelled flag. Only the delivered-quantity column can be edited, and each edit
 * is checked against the remaining balance. The balance is not stored up front. Reading column 5
 * first asks the delivery-control service for it and caches the result on the item, and
 * `setValueAt` later reuses that cached value.
 */
package mentor.gui.frame.vendas.controleentregapedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ItemControleEntregaPedidoComercioTableModel extends StandardTableModel {
	private final static Logger logger = Logger.getLogger(ItemControleEntregaPedidoComercioTableModel.class);

    public ItemControleEntregaPedidoComercioTableModel(List topLevelObjetcs) {
        super(topLevelObjetcs);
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
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;    
            case 7:
                return Boolean.class;    
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 6:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
	public Object getValueAt(int rowIndex, int columnIndex) {
    	ItemControleEntregaPedidoComercio vo = (ItemControleEntregaPedidoComercio) getObject(rowIndex);
    	
    	switch (columnIndex) {
    	case 0:
    		return vo.getItemPedidoComercio().getProduto().getIdentificador();
    	case 1:
    		return vo.getItemPedidoComercio().getProduto().getCodigoAuxiliar();
    	case 2:
    		return vo.getItemPedidoComercio().getProduto().getNome();
    	case 3:
    		return vo.getItemPedidoComercio().getProduto().getUnidadeMedida();
    	case 4:
    		return vo.getItemPedidoComercio().getQuantidadeTotal();
    	case 5:
    		// The balance is cached on the item, so the service is called once per item. If the
    		// service failed, the value stays null and the next read tries again.
    		if (vo.getSaldoEstoqueItem() == null) {
    			vo.setSaldoEstoqueItem(getSaldoEstoqueItem(vo));
    		}
    		return vo.getSaldoEstoqueItem();
    	case 6:
    		return vo.getQuantidadeEntregue();
    	case 7:
    		// The cancelled flag is numeric, and only the value 1 shows as checked.
    		if (vo.getItemPedidoComercio().getItemCancelado() == 1) {
    			return true;
    		}
    		return false;
    	}
    	
    	return null;
    }
    
    @Override
	public void setValueAt(Object aValue, int row, int column) {
    	ItemControleEntregaPedidoComercio vo = (ItemControleEntregaPedidoComercio) getObject(row);
    	
    	switch (column) {
    	case 6:
    		Double qtde = (Double) aValue;
    		if (qtde == null) {
    			break;
    		}
    		// This balance exists only after column 5 has been read successfully for this row.
    		// Otherwise it is null and the edit is refused.
    		Double saldo = vo.getSaldoEstoqueItem();
    		if (saldo == null) {
    			DialogsHelper.showError("Não foi possível obter a quantidade restante para entrega do Item!");
    			break;
    		}
    		// For an item that is already saved (identifier above zero), the service's delivered
    		// total already includes this item's own delivery, so that amount is added back.
    		// Example: total 10, delivered 4 of which this item holds 3, so the balance is 6 + 3 =
    		// 9.
    		if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
    			saldo = saldo + vo.getQuantidadeEntregue();
    		}
    		if (qtde <= saldo) {
    			vo.setQuantidadeEntregue((Double) aValue);
    			// Continuing the example, entering 5 is accepted and the cached balance becomes 9
    			// − 5 = 4. For unsaved items, the cached balance is left unchanged.
    			if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
    				vo.setSaldoEstoqueItem(saldo - qtde);
    			}
    		} else {
    			DialogsHelper.showError("A quantidade informada é maior que a quantidade restante para entrega do Item!");
    		}
    		break;	
    	}
    }

	private Double getSaldoEstoqueItem(ItemControleEntregaPedidoComercio vo) {
		try {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("itemPedidoComercio", vo.getItemPedidoComercio());
			// The service returns the quantity already delivered for this order item, and the
			// balance is the total minus that amount. For example, a total of 10 with 4 delivered
			// gives 6.
			Double qtdeEntregue = (Double) ServiceFactory.getServiceControleEntregaPedidoComercio().execute(r, "getQtdeEntregueItemPedidoComercio");
			return vo.getItemPedidoComercio().getQuantidadeTotal() - qtdeEntregue;
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			// If the service fails, no balance is cached, so the next read asks again.
			return null;
		}
	}

}
