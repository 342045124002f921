/*
 * Finds the CT-e fiscal models that fit a freight from values placed in the request context. It
 * runs one HQL query on the current session and returns the raw list of distinct models, in
 * identifier order.
 */
package mentor.service.impl.modelofiscalcte;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The CT-e fiscal models that apply to a freight.
 */
public class ServiceModeloFiscalCte extends Service {

    /**
     * The models of the company, nature of operation, operation type and sender category whose
     * origin, destination and taker states hold those of the freight.
     */
    public List procurarModelosFiscaisCTE(CoreRequestContext request) {
        // Each join requires the freight's state to be in that collection, so a model must list
        // the company and all three states; distinct removes the repeats the four joins produce.
        // The values are read from the request under the keys "emp", "ufOrigem", "ufDestino",
        // "ufTomador", "tipoOperacao", "catPessoa" and "natureza", and a value of another type
        // fails at the cast.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct m from ModeloFiscalCte m join m.empresas e join m.unidadeFederativas uo join m.unidadeFederativasDest ud "
                        + "join m.unidadeFederativasTomador ut where e = :empresa and uo = :ufOrigem and ud = :ufDestino and ut = :ufTomador "
                        + "and m.tipoOperacaoCte = :tipoOperacao and m.categoriaPessoa = :categoria and m.naturezaOperacao = :natureza "
                        + "order by m.identificador")
                .setEntity("empresa", (Empresa) request.getAttribute("emp"))
                .setEntity("ufOrigem", (UnidadeFederativa) request.getAttribute("ufOrigem"))
                .setEntity("ufDestino", (UnidadeFederativa) request.getAttribute("ufDestino"))
                .setEntity("ufTomador", (UnidadeFederativa) request.getAttribute("ufTomador"))
                .setEntity("tipoOperacao", (TipoOperacaoCte) request.getAttribute("tipoOperacao"))
                .setParameter("categoria", (CategoriaPessoa) request.getAttribute("catPessoa"))
                .setEntity("natureza", (NaturezaOperacao) request.getAttribute("natureza"))
                .list();
    }
}
