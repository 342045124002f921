/*
 * Answers two fiscal-model lookups from request attributes. The first casts eight attributes and
 * hands them to the fiscal model utility from CoreUtilityFactory. It turns any failure that is not
 * an ExceptionService into one. The second runs an HQL query directly on the shared session. The
 * two methods share no state and need no call order.
 */
package mentorcore.service.impl.modelofiscal;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Fiscal models (ModeloFiscal).
 */
public class ServiceModeloFiscal extends CoreService {

    /**
     * The first fiscal model of the operation "natureza" for the product in the state of the
     * party, by its category and registrations (see UtilityModeloFiscal).
     */
    public Object procurarPrimeiroModeloFiscal(CoreRequestContext request) throws ExceptionService {
        try {
            // The attribute keys and casts must match what callers put on the request; "suframa",
            // for example, must be a Short. A missing attribute arrives as null.
            return CoreUtilityFactory.getUtilityModeloFiscal().procurarPrimeiroModeloFiscal((NaturezaOperacao) request.getAttribute("natureza"),
                    (Produto) request.getAttribute("produto"), (UnidadeFederativa) request.getAttribute("uf"), (String) request.getAttribute("cnpjCpf"),
                    (String) request.getAttribute("inscEstadual"), (CategoriaPessoa) request.getAttribute("categoria"), (Short) request.getAttribute("suframa"),
                    (Empresa) request.getAttribute("empresa"));
        } catch (ExceptionService e) {
            // Rethrown as it is, so a service error keeps its own type and message instead of
            // being wrapped twice.
            throw e;
        } catch (Exception e) {
            // Any other failure is wrapped with its message and cause, including a
            // ClassCastException from a wrong attribute type.
            throw new ExceptionService(e.getMessage(), e);
        }
    }

    /**
     * The active fiscal models of the state "uf" that hold the product "produto".
     */
    public List findModeloFiscalUf(CoreRequestContext request) {
        // "distinct" lists a model once even when several of its states or product rows satisfy
        // the joins.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct m from ModeloFiscal m inner join m.unidadeFederativas u inner join m.modeloFiscalProduto mp"
                        + " inner join mp.produto p where m.ativo = 1 and u = :uf and p.produto = :produto")
                .setEntity("uf", request.getAttribute("uf")).setEntity("produto", request.getAttribute("produto")).list();
    }
}
