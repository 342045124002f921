/*
 * Passes the whole request to the SituacaoPedidos DAO, which reads its own parameters from it.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class SituacaoPedidosService extends Service {

	public static final String FIND_SIT_PED_GRUPO_USUARIOS = "findSitPedGrUsuarios";

	public Object findSitPedGrUsuarios(CoreRequestContext req) {
		return DAOFactory.getInstance().getSituacaoPedidosDAO().findSitPedidos(req);
	}
}
