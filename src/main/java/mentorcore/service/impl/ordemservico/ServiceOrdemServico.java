package mentorcore.service.impl.ordemservico;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OrdemServico;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The maintenance service orders.
 */
public class ServiceOrdemServico extends CoreService {

    /**
     * The order of the code ("codigo"), or null.
     */
    public OrdemServico findOrdemServicoPorCodigo(CoreRequestContext request) {
        return (OrdemServico) CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemServico o where o.codigo = :codigo")
                .setParameter("codigo", request.getAttribute("codigo")).setMaxResults(1).uniqueResult();
    }

    /**
     * Saves the order ("ordemServico"); a new one gets the company's next code.
     */
    public OrdemServico saveOrdemServico(CoreRequestContext request) {
        OrdemServico os = (OrdemServico) request.getAttribute("ordemServico");
        if (os.getCodigo() == null) {
            Long ultimo = (Long) CoreBdUtil.getInstance().getSession()
                    .createQuery("select max(o.codigo) from OrdemServico o where o.empresa = :empresa")
                    .setParameter("empresa", os.getEmpresa()).uniqueResult();
            os.setCodigo(ultimo == null ? 1L : ultimo + 1);
        }
        CoreBdUtil.getInstance().getSession().saveOrUpdate(os);
        return os;
    }

    /**
     * The orders of the company ("empresa") for the asset ("ativo", its identifier), closed or
     * still open ("isFechada"), by code.
     */
    public List findOrdemServicoPorAtivo(CoreRequestContext request) {
        boolean fechada = Boolean.TRUE.equals(request.getAttribute("isFechada"));
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemServico o where o.equipamento.identificador = :ativo and o.empresa = :empresa and o.fechamentoOrdemServico is "
                        + (fechada ? "not null" : "null") + " order by o.codigo")
                .setParameter("ativo", request.getAttribute("ativo"))
                .setParameter("empresa", (Empresa) request.getAttribute("empresa")).list();
    }
}
