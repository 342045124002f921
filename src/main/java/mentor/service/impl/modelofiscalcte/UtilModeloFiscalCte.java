/*
 * Finds the CTe fiscal models that apply to a freight operation by deriving three states (origin,
 * destination, payer) from the parties given. Origin and destination come from the shipping or
 * receiving unit when present, otherwise from the sender or recipient person. When all three
 * states are known, a request carrying them plus operation type, person category, nature of
 * operation and company is sent to the CTe fiscal-model service. An empty result raises a
 * not-found exception; missing states yield an empty list instead.
 */
package mentor.service.impl.modelofiscalcte;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class UtilModeloFiscalCte {

    @SuppressWarnings("rawtypes")
    public static List buscarModelosFiscaisCte(NaturezaOperacao nat, RemetenteDestinatarioFrete rem,
            UnidadeFatTransporte exp, UnidadeFatTransporte rec, UnidadeFatCliente tom, TipoOperacaoCte tp, Empresa empresa) throws ExceptionService, ModeloFiscalCteNotFoundException {

        UnidadeFederativa ufOrigem = null;
        UnidadeFederativa ufDestino = null;
        UnidadeFederativa ufTomador = null;

        if (tom != null) {
            ufTomador = tom.getEndereco().getCidade().getUf();
        }

        // Example: with exp null and a sender person set, the origin state is read from the
        // sender's address; exp, when given, always wins over the sender.
        if (exp != null) {
            ufOrigem = exp.getEndereco().getCidade().getUf();
        } else {
            if ((rem != null) && (rem.getPessoaRemetente() != null)) {
                ufOrigem = rem.getPessoaRemetente().getEndereco().getCidade().getUf();
            }
        }

        // Destination follows the same rule: the receiving unit first, then the recipient person.
        if (rec != null) {
            ufDestino = rec.getEndereco().getCidade().getUf();
        } else {
            if ((rem != null) && (rem.getPessoaDestinatario() != null)) {
                ufDestino = rem.getPessoaDestinatario().getEndereco().getCidade().getUf();
            }
        }

        // Without all three states the lookup is skipped and an empty list returned, so callers
        // cannot tell this from "not applicable" without checking inputs.
        if ((ufOrigem != null) && (ufDestino != null) && (ufTomador != null)) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("ufOrigem", ufOrigem);
            request.setAttribute("ufDestino", ufDestino);
            request.setAttribute("ufTomador", ufTomador);
            request.setAttribute("tipoOperacao", tp);
            // rem may be null here when both units were supplied, so the category is passed as
            // null rather than dereferenced.
            request.setAttribute("catPessoa", (rem != null) ? rem.getCategoriaPessoa() : null);
            request.setAttribute("natureza", nat);
            request.setAttribute("emp", empresa);

            // The operation is chosen by name; the result is cast to List, so the service must
            // return a List or null.
            List modelos = (List) ServiceFactory.getServiceModeloFiscalCte().execute(request, "procurarModelosFiscaisCTE");

            // Null and empty results are treated alike and both raise
            // ModeloFiscalCteNotFoundException listing the criteria used.
            if ((modelos != null) && (!modelos.isEmpty())) {
                return modelos;
            } else {
                String message = "Nenhum Modelo Fiscal Cte encontrado de acordo:\n*Natureza de Operação Informada;"
                        + " *UF Tomador; *UF Destino; *UF Origem; *Empresa; \n*Categoria de Pessoa do Remetente Destinatario; ";
                throw new ModeloFiscalCteNotFoundException(message);
            }
        } else {
            return new ArrayList();
        }
    }
}
