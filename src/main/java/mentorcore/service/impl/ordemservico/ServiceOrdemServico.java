/*
 * Finds, numbers and saves service orders through the shared Hibernate session from CoreBdUtil. An
 * order without a code gets its company's highest code plus one, both when one order is saved and
 * when a batch is saved. The batch path also points each closing back at its order and saves a new
 * schedule only after the order is merged. Lookups match by code, optionally by company, or by
 * asset, company and whether a closing exists.
 */
package mentorcore.service.impl.ordemservico;

import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OrdemServico;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * The maintenance service orders.
 */
public class ServiceOrdemServico extends CoreService {

    /**
     * The order of the code ("codigo") in the company ("empresa", when given), or null.
     */
    public OrdemServico findOrdemServicoPorCodigo(CoreRequestContext request) {
        // With no company, the search matches the code across all companies. setMaxResults(1)
        // keeps uniqueResult from failing when several companies share the code.
        Object empresa = request.getAttribute("empresa");
        if (empresa != null) {
            return (OrdemServico) CoreBdUtil.getInstance().getSession()
                    .createQuery("from OrdemServico o where o.codigo = :codigo and o.empresa = :empresa")
                    .setParameter("codigo", request.getAttribute("codigo"))
                    .setParameter("empresa", empresa).setMaxResults(1).uniqueResult();
        }
        return (OrdemServico) CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemServico o where o.codigo = :codigo")
                .setParameter("codigo", request.getAttribute("codigo")).setMaxResults(1).uniqueResult();
    }

    /**
     * Saves the order ("ordemServico"); a new one gets the company's next code.
     */
    public OrdemServico saveOrdemServico(CoreRequestContext request) {
        OrdemServico os = (OrdemServico) request.getAttribute("ordemServico");
        // Only an order without a code is numbered; an existing code is kept as it is.
        if (os.getCodigo() == null) {
            Long ultimo = (Long) CoreBdUtil.getInstance().getSession()
                    .createQuery("select max(o.codigo) from OrdemServico o where o.empresa = :empresa")
                    .setParameter("empresa", os.getEmpresa()).uniqueResult();
            // If the company's highest code is 41, the order gets 42. When the company has no
            // orders, max returns null and numbering starts at 1.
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
        // Any value other than Boolean.TRUE, null included, selects the open orders.
        boolean fechada = Boolean.TRUE.equals(request.getAttribute("isFechada"));
        // Only the fixed text "not null" or "null" is concatenated into the HQL; the request
        // values go in as bound parameters.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemServico o where o.equipamento.identificador = :ativo and o.empresa = :empresa and o.fechamentoOrdemServico is "
                        + (fechada ? "not null" : "null") + " order by o.codigo")
                .setParameter("ativo", request.getAttribute("ativo"))
                .setParameter("empresa", (Empresa) request.getAttribute("empresa")).list();
    }

    /**
     * Saves the service orders of "ordensServico" with their closings (each pointed at its
     * order) and their schedules; a new one gets the company's next code. Returns the saved ones.
     */
    public List saveOrdensServicoComFechamento(CoreRequestContext request) {
        // The list must be non-null, or the loop throws NullPointerException.
        List<OrdemServico> ordens = (List<OrdemServico>) request.getAttribute("ordensServico");
        Session s = CoreBdUtil.getInstance().getSession();
        List ret = new ArrayList();
        for (OrdemServico o : ordens) {
            if (o.getFechamentoOrdemServico() != null) {
                // The back-reference is set before the merge so the closing is stored pointing at
                // its order.
                o.getFechamentoOrdemServico().setOrdemServico(o);
            }
            if (o.getCodigo() == null) {
                // Flushing first writes the orders merged earlier in this batch, so the max query
                // sees their codes. Two new orders of one company then get consecutive codes, such
                // as 42 and 43.
                s.flush();
                Long ultimo = (Long) s.createQuery("select max(x.codigo) from OrdemServico x where x.empresa = :empresa")
                        .setParameter("empresa", o.getEmpresa()).uniqueResult();
                o.setCodigo(ultimo == null ? 1L : ultimo + 1);
            }
            CronogramaOrdemServico cronograma = o.getCronogramaOrdemServico();
            // A schedule without an identifier is new. It is taken off the order before the merge
            // and saved afterwards against the merged order.
            boolean cronogramaNovo = cronograma != null && cronograma.getIdentificador() == null;
            if (cronogramaNovo) {
                o.setCronogramaOrdemServico(null);
            }
            // merge returns the managed copy, while o stays as passed in. For this reason both
            // salva and o receive the schedule below.
            OrdemServico salva = (OrdemServico) s.merge(o);
            if (cronogramaNovo) {
                cronograma.setOrdemServico(salva);
                s.save(cronograma);
                salva.setCronogramaOrdemServico(cronograma);
                o.setCronogramaOrdemServico(cronograma);
            }
            ret.add(salva);
        }
        // The final flush writes the last merged orders and schedules before the list is returned.
        s.flush();
        return ret;
    }
}
