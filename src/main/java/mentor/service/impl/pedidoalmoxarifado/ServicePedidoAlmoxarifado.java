/*
 * Each method reads its inputs from the request attributes and either runs one HQL query or
 * deletes through a DAO. An order counts as served as soon as any AtendPedidoAlmox points to it.
 * That is why the unserved search and the lookup of an order's group both test that entity.
 */
package mentor.service.impl.pedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The service of the warehouse's orders: the orders not yet served, the service group of an order and
 * the removal of a service group.
 */
public class ServicePedidoAlmoxarifado extends Service {

    /**
     * Removes the group named by the "grupoAtendimento" attribute through the DAO of
     * GrupoAtendPedidoAlmox.
     */
    public void deletarAtendimento(CoreRequestContext request) throws ExceptionService {
        simpleDelete(CoreDAOFactory.getInstance().getDAOGrupoAtendPedidoAlmox(), (GrupoAtendPedidoAlmox) request.getAttribute("grupoAtendimento"));
    }

    public Object findAtendimentoPedidoAlmoxarifado(CoreRequestContext request) {
        // Returns the group of one AtendPedidoAlmox of the order, or null when the order was never
        // served. setMaxResults(1) keeps uniqueResult from failing when the order has several
        // services.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select a.grupoAtendPedidoAlmox from AtendPedidoAlmox a where a.pedidoAlmoxarifado = :pedido")
                .setEntity("pedido", (PedidoAlmoxarifado) request.getAttribute("pedidoAlmoxarifado"))
                .setMaxResults(1).uniqueResult();
    }

    /**
     * The company's orders issued in the period that no service holds, by issue date.
     */
    public List findPedidosEntreDatasNaoAtendidos(CoreRequestContext request) {
        // The period runs from "dataIn" to "dataFim", both inclusive. setDate binds only the date
        // part. Any service record of an order excludes that order.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PedidoAlmoxarifado p where p.empresa = :empresa and p.dataEmissao between :dataIn and :dataFim "
                        + "and not exists (select a from AtendPedidoAlmox a where a.pedidoAlmoxarifado = p) order by p.dataEmissao, p.identificador")
                .setEntity("empresa", (Empresa) request.getAttribute("empresa"))
                .setDate("dataIn", (Date) request.getAttribute("dataIn"))
                .setDate("dataFim", (Date) request.getAttribute("dataFim"))
                .list();
    }
}
