/*
 * Finds, for the product passed in the request, the most recent own invoice of an output nature of
 * operation that carries it. The invoice is returned whole, read directly from the current
 * Hibernate session.
 */
package mentorcore.service.impl.consultaprecoestoque;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceConsultaPrecoEstoque extends CoreService {

    /**
     * The last outgoing invoice (nature of operation 1, output) with the product ("produto"), or
     * null.
     */
    public NotaFiscalPropria findUltimaNotaPorProduto(CoreRequestContext request) {
        // Sorts by newest emission date, with ties going to the higher invoice number. Capping the
        // result at one row lets uniqueResult return that invoice even when many items or invoices
        // match, and null when none do.
        return (NotaFiscalPropria) CoreBdUtil.getInstance().getSession()
                .createQuery("select n from ItemNotaFiscalPropria i join i.notaFiscalPropria n where i.produto = :produto "
                        + "and n.naturezaOperacao.entradaSaida = 1 order by n.dataEmissaoNota desc, n.numeroNota desc")
                .setParameter("produto", request.getAttribute("produto")).setMaxResults(1).uniqueResult();
    }
}
