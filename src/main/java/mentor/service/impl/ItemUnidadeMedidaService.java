/*
 * Lists the unit-of-measure items of one product, taking the product id from the request attribute
 * produto and delegating to the DAO obtained from DAOFactory.
 */
package mentor.service.impl;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ItemUnidadeMedidaService extends Service{

	private static Logger logger = Logger.getLogger(ItemUnidadeMedidaService.class);
	
	public static final String FIND_ITEM_UNIDADE_MEDIDA_POR_PRODUTO = "findItemUnidadeMedidaPorProduto";
	
	public List findItemUnidadeMedidaPorProduto(CoreRequestContext r) {
		Long produto = (Long) r.getAttribute("produto");
		// The DAO expects an int, so the Long id is narrowed with intValue.
		return DAOFactory.getInstance().getItemUnidadeMedidaDAO().findItemUnidadeMedidaPorProduto(produto.intValue());
	}
		
}
