package mentorcore.service.impl.ordemservicoinspecao;

import com.touchcomp.basementor.model.vo.LiberacaoOsServicoInspecao;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The vehicle inspection orders: found by number, vehicle, customer or owner, and the release of
 * the blocked ones (status 1 regular, 2 blocked, 3 cancelled).
 */
public class ServiceOrdemServicoInspecao extends CoreService {

    private static final Short REGULAR = 1;
    private static final Short BLOQUEADA = 2;

    /**
     * The inspection order of "empresa" with the number "numeroOS"; null when there is none.
     */
    public OrdemServicoInspecao findOrdemServicoPorNumeroOS(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemServicoInspecao o where o.empresa = :empresa and o.numeroOS = :numeroOS", OrdemServicoInspecao.class)
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("numeroOS", request.getAttribute("numeroOS"))
                .setMaxResults(1).uniqueResult();
    }

    /**
     * The orders of "empresa" for the vehicle ("veiculo"), by number.
     */
    public List findOrdemServicoPorVeiculoAndEmpresa(CoreRequestContext request) {
        return ordensPor("veiculo", request.getAttribute("veiculo"), request);
    }

    /**
     * The orders of "empresa" for the customer ("tomador"), by number.
     */
    public List findOrdemServicoPorTomadorAndEmpresa(CoreRequestContext request) {
        return ordensPor("tomadorPrestadorRps", request.getAttribute("tomador"), request);
    }

    /**
     * The orders of "empresa" for the vehicle's owner ("proprietario"), by number.
     */
    public List findOrdemServicoPorProprietarioAndEmpresa(CoreRequestContext request) {
        return ordensPor("proprietario", request.getAttribute("proprietario"), request);
    }

    private static List ordensPor(String campo, Object valor, CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from OrdemServicoInspecao o where o.empresa = :empresa and o." + campo + " = :valor order by o.numeroOS")
                .setParameter("empresa", request.getAttribute("empresa")).setParameter("valor", valor).list();
    }

    /**
     * The blocked orders of "empresa" that no release holds, by number.
     */
    public List findOrdemServicoBloqueadas(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from OrdemServicoInspecao o where o.empresa = :empresa and o.status = :bloqueada"
                + " and o.liberacaoOS is null order by o.numeroOS").setParameter("empresa", request.getAttribute("empresa")).setParameter("bloqueada", BLOQUEADA).list();
    }

    /**
     * Saves the release ("LIBERACAO"): each of its orders is released and becomes regular.
     * Returns the release saved.
     */
    public LiberacaoOsServicoInspecao salvarLiberacaoOrdemServico(CoreRequestContext request) {
        LiberacaoOsServicoInspecao l = (LiberacaoOsServicoInspecao) request.getAttribute("LIBERACAO");
        for (OrdemServicoInspecao o : l.getOrdemServidoInpecao()) {
            o.setLiberacaoOS(l);
            o.setStatus(REGULAR);
        }
        return (LiberacaoOsServicoInspecao) CoreBdUtil.getInstance().getSession().merge(l);
    }

    /**
     * Deletes the release ("liberacao"): its orders are blocked again.
     */
    public void deletarLiberacaoOrdemServico(CoreRequestContext request) {
        LiberacaoOsServicoInspecao l = (LiberacaoOsServicoInspecao) CoreBdUtil.getInstance().getSession()
                .get(LiberacaoOsServicoInspecao.class, ((LiberacaoOsServicoInspecao) request.getAttribute("liberacao")).getIdentificador());
        for (OrdemServicoInspecao o : new ArrayList<OrdemServicoInspecao>(l.getOrdemServidoInpecao())) {
            o.setLiberacaoOS(null);
            o.setStatus(BLOQUEADA);
        }
        l.getOrdemServidoInpecao().clear();
        CoreBdUtil.getInstance().getSession().delete(l);
    }
}
