/*
 * Offers two lookups for SituacaoPedidos. One is a list query for a group, delegated to a service
 * operation through a request context. The other is a single-record lookup that either opens a
 * finder frame or reads by primary key. Callers must handle a null return from the finder path.
 */
package mentor.utilities.situacaopedido;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.situacaopedido.exceptions.SitPedidosNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * 
 *         Utilidadades para situações de pedidos.
 */
public class SituacaoPedidoUtilities {

	private static Logger logger = Logger.getLogger(SituacaoPedidoUtilities.class);
	
	@SuppressWarnings("unchecked")
	public static List findSituacaoPedidosGrupo(Grupo grupo) throws ExceptionService {
		// The group reaches the service as the request attribute named grupo, and the operation
		// name findSitPedGrUsuarios selects what runs; the untyped result is cast to a raw List.
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("grupo", grupo);
		return (List) ServiceFactory.getSituacaoPedidosService().execute(request, "findSitPedGrUsuarios");
	}
	
	public static SituacaoPedidos findSituacaoPedidos(Long identificador) throws SitPedidosNotFoundException, ExceptionService {
		SituacaoPedidos sitPedidos = null;
		boolean showMessage = false;
		try {
			if (identificador == null) {
				sitPedidos = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
				showMessage = false;
			} else {
				sitPedidos = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), identificador);
				showMessage = true;
			}
			// showMessage separates the two paths: an empty finder result returns null quietly,
			// while a missing key throws.
			if (sitPedidos != null) {
				Service.initialize(DAOFactory.getInstance().getRepresentanteDAO(), sitPedidos, 1);
			} else if (showMessage) {
				throw new SitPedidosNotFoundException("Representante inexistente!");
			}
			return sitPedidos;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar o Representante!");
		} 
	}
	
}
