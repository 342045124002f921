/*
 * Saves a delivery-control record for an own-issued invoice. When the invoice's shipment carries
 * an order, that order is first moved to the outgoing situation from the billing options. It is
 * then saved through the order service after the control is stored. The request must hold the
 * "controle" attribute.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class ServiceControleEntregaNotasPropria extends Service {

    public static final Logger logger = Logger.getLogger(ServiceControleEntregaNotasPropria.class);

    public static final String SAVE_UPDATE_CONTROLE_ENTREGA = "saveUpdateControleEntrega";

    public Object saveUpdateControleEntrega(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        ControleEntregaNotaPropria controle = (ControleEntregaNotaPropria) request.getAttribute("controle");
        List<Pedido> pedidos = new ArrayList<Pedido>();
        NotaFiscalPropria nf = controle.getNotaFiscalPropria();
        // Both the shipment and its order must be present. Otherwise the list stays empty and only
        // the control is saved.
        if (nf.getExpedicao() != null && nf.getExpedicao().getPedido() != null) {
            Pedido p = nf.getExpedicao().getPedido();
            p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosSai());
            pedidos.add(p);
        }
        // The instance returned by simpleSave replaces the one from the request, and that saved
        // instance is what the caller receives.
        controle = (ControleEntregaNotaPropria) simpleSave(CoreDAOFactory.getInstance().getDAOControleEntregaNotaPropria(), controle);
        // The order list, holding zero or one order, is placed in the request under "pedidos"
        // before the same request is handed to salvarPedidos.
        request.setAttribute("pedidos", pedidos);
        CoreServiceFactory.getServicePedido().salvarPedidos(request);
        return controle;
    }
}
