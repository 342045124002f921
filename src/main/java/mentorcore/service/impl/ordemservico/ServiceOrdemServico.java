package mentorcore.service.impl.ordemservico;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OrdemServico;
import java.util.ArrayList;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Maintenance service orders of assets (equipment).
 */
public class ServiceOrdemServico extends CoreService {

    /**
     * The company's service orders of the asset of id "ativo": the closed ones (with a closing)
     * when "isFechada", else the open ones.
     */
    public List findOrdemServicoPorAtivo(CoreRequestContext request) {
        Boolean fechada = (Boolean) request.getAttribute("isFechada");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from OrdemServico o where o.equipamento.identificador = :ativo"
                + (Boolean.TRUE.equals(fechada) ? " and o.fechamentoOrdemServico is not null" : " and o.fechamentoOrdemServico is null")
                + (empresa != null ? " and o.empresa = :empresa" : "") + " order by o.identificador");
        q.setLong("ativo", (Long) request.getAttribute("ativo"));
        if (empresa != null) {
            q.setEntity("empresa", empresa);
        }
        return q.list();
    }

    /**
     * Saves the service orders of "ordensServico" with their closings (each pointed at its
     * order); returns the saved ones.
     */
    public List saveOrdensServicoComFechamento(CoreRequestContext request) {
        List<OrdemServico> ordens = (List<OrdemServico>) request.getAttribute("ordensServico");
        Session s = CoreBdUtil.getInstance().getSession();
        List ret = new ArrayList();
        for (OrdemServico o : ordens) {
            if (o.getFechamentoOrdemServico() != null) {
                o.getFechamentoOrdemServico().setOrdemServico(o);
            }
            ret.add(s.merge(o));
        }
        s.flush();
        return ret;
    }
}
