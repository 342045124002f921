/*
 * Finds the fiscal models that fit an operation and resolves its ICMS rate. procurarModelosFiscais
 * narrows models in the database by nature, state, active product, company and optional category,
 * orders them by identifier, then drops in memory those whose registration rules reject the
 * party's document, state registration or SUFRAMA flag. procurarPrimeiroModeloFiscal relies on
 * that order to return the lowest-identifier match, or throws ExceptionModeloFiscalNotFound when
 * nothing is left. getAliquotaICMS stands apart and chooses the model's fixed rate, the product's
 * own rate or the interstate table.
 */
package mentorcore.utilities.impl.modelofiscal;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.hibernate.query.Query;

/**
 * The fiscal models that apply to an operation: active, of the operation's nature, for the state
 * of the other party, with the product among its active products, for the company, for the
 * party's category (when it has one) and matching the party's registrations as the model asks:
 * federal 0 CNPJ, 1 CPF, other both; state 0 registered, 1 exempt, other both; SUFRAMA 0 without,
 * 1 with, other both.
 */
public class UtilityModeloFiscal {

    public List<ModeloFiscal> procurarModelosFiscais(NaturezaOperacao natureza, Produto produto, UnidadeFederativa uf, String cnpjCpf,
            String inscricaoEstadual, CategoriaPessoa categoria, Short habilitarSuframa, Empresa empresa) throws ExceptionService, ExceptionModeloFiscalNotFound {
        try {
            // distinct keeps one row per model where the joins over its states, products and
            // companies would otherwise return it more than once.
            String hql = "select distinct m from ModeloFiscal m inner join m.naturezaOperacao n inner join m.unidadeFederativas u"
                    + " inner join m.modeloFiscalProduto mp inner join mp.produto p inner join m.empresas e"
                    + " where m.ativo = 1 and n.naturezaOperacao = :natureza and u = :uf and p.produto = :produto and p.ativo = 1 and e = :empresa";
            // Without a category the models are not narrowed by category at all.
            if (categoria != null) {
                hql += " and exists (select c from CategoriaPessoaModFiscal c where c.modeloFiscal = m and c.categoriaPessoa = :categoria)";
            }
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by m.identificador");
            q.setParameter("natureza", natureza);
            q.setParameter("uf", uf);
            q.setParameter("produto", produto);
            q.setParameter("empresa", empresa);
            // Bound under the same condition as the clause, because Hibernate refuses a parameter
            // the query does not declare.
            if (categoria != null) {
                q.setParameter("categoria", categoria);
            }
            // Only digits count: "12.345.678/0001-90" gives 14 digits, a CNPJ, and
            // "123.456.789-09" gives 11, a CPF; null gives "", which fails both federal types 0
            // and 1.
            String documento = cnpjCpf != null ? cnpjCpf.replaceAll("\\D", "") : "";
            // Null, blank or "ISENTO" in any letter case counts as not registered.
            boolean inscrito = inscricaoEstadual != null && !inscricaoEstadual.trim().isEmpty() && !inscricaoEstadual.trim().equalsIgnoreCase("ISENTO");
            // Only the value 1 means SUFRAMA; null or any other value means without.
            boolean suframa = habilitarSuframa != null && habilitarSuframa == 1;
            List<ModeloFiscal> ret = new ArrayList<ModeloFiscal>();
            for (Object o : q.list()) {
                ModeloFiscal m = (ModeloFiscal) o;
                // A model with federal type 0 and an 11-digit document is skipped, and so is type
                // 1 with 14 digits; a null type accepts any document.
                if (m.getTipoInscricaoFederal() != null && ((m.getTipoInscricaoFederal() == 0 && documento.length() != 14)
                        || (m.getTipoInscricaoFederal() == 1 && documento.length() != 11))) {
                    continue;
                }
                if (m.getTipoInscricaoEstadual() != null && ((m.getTipoInscricaoEstadual() == 0 && !inscrito)
                        || (m.getTipoInscricaoEstadual() == 1 && inscrito))) {
                    continue;
                }
                if (m.getSuframa() != null && ((m.getSuframa() == 0 && suframa) || (m.getSuframa() == 1 && !suframa))) {
                    continue;
                }
                ret.add(m);
            }
            return ret;
        } catch (RuntimeException e) {
            // Failures from the query become ExceptionService, with the cause kept.
            throw new ExceptionService("Erro ao pesquisar os modelos fiscais: " + e.getMessage(), e);
        }
    }

    public ModeloFiscal procurarPrimeiroModeloFiscal(NaturezaOperacao natureza, Produto produto, UnidadeFederativa uf, String cnpjCpf,
            String inscricaoEstadual, CategoriaPessoa categoria, Short habilitarSuframa, Empresa empresa) throws ExceptionService, ExceptionModeloFiscalNotFound {
        List<ModeloFiscal> modelos = procurarModelosFiscais(natureza, produto, uf, cnpjCpf, inscricaoEstadual, categoria, habilitarSuframa, empresa);
        if (modelos.isEmpty()) {
            throw new ExceptionModeloFiscalNotFound("Nenhum modelo fiscal encontrado para o produto " + produto + ", a natureza de operação "
                    + natureza + " e a UF " + (uf != null ? uf.getSigla() : "") + ".");
        }
        // The query's order makes this the model with the lowest identificador.
        return modelos.get(0);
    }

    /**
     * The ICMS rate: the model's when its rate type is 2, else the product's inside the state and
     * the interstate table's across states.
     */
    public Double getAliquotaICMS(UnidadeFederativa origem, UnidadeFederativa destino, Produto produto, ModeloFiscal modelo) throws ExceptionService {
        // Rate type 2 makes the model's own rate win over both the product's rate and the table.
        if (modelo != null && modelo.getModeloFiscalIcms() != null && modelo.getModeloFiscalIcms().getTipoAliquotaIcms() != null
                && modelo.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
            return modelo.getModeloFiscalIcms().getAliquotaIcms();
        }
        // A null origin never counts as the same state, so it goes to the interstate lookup.
        if (origem != null && origem.equals(destino)) {
            return produto.getAliquotaIcms();
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("ufOrigem", origem);
        cq.setAttribute("ufDestino", destino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(cq, "findAliquotaIcmsInterUF");
        // When the table has no row for the pair of states, the rate is 0.0.
        return found != null ? found.getAliquotaICMS() : 0.0;
    }
}
