/*
 * Builds the accounting integration of requisitions for a period. findRequisicao first refreshes
 * average cost for the company's group over the date range, then loads the matching requisitions.
 * It groups them by requisition date into IntegracaoRequisicaoItem entries stored on the
 * integration. For each item, it can refill item accounts from ParametrizacaoCtbRequisicao through
 * a lookup map shared by all items. Then, following the integration's flags, it asks other
 * services for accounting, managerial and cost-centre entries. The integration passed in is
 * returned, now carrying its items.
 */
package mentor.service.impl.integracaorequisicao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.integracaocontabil.requisicao.AuxCachePrecoMedioRequisicaoProd;
import mentorcore.service.impl.requisicao.ServiceRequisicao;

import org.apache.log4j.Logger;

public class ServiceIntegracaoRequisicao extends Service {

    private Logger logger = Logger.getLogger(this.getClass());
    public static final String FIND_REQUISICOES_CONTABILIZACAO = "findRequisicao";
    public static final String PESQUISAR_INTEGRANDO_REQUISICAO_POR_REQUISICAO = "pesquisarIntegrandoRequisicaoPorRequisicao";

    /**
     * Expects the attributes integracao, atualizarPlanosConta and gerarLancAnalitico. Both flags
     * are unboxed directly, so a missing flag throws NullPointerException.
     */
    public Object findRequisicao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoRequisicao integ = (IntegracaoRequisicao) request.getAttribute("integracao");
        boolean atualizarPlanosConta = ((Boolean) request.getAttribute("atualizarPlanosConta"));
        boolean gerarLancAnalitico = (Boolean) request.getAttribute("gerarLancAnalitico");

        // Runs first, for the whole company group over the integration's date range, before any
        // requisition is loaded or grouped.
        DAOFactory.getInstance().getRequisicoesDAO()
                .atualizarCustoMedio(
                        integ.getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador(),
                        integ.getDataInicial(),
                        integ.getDataFinal());

        List<Requisicao> requisicoes = DAOFactory.getInstance()
                .getRequisicoesDAO()
                .findRequisicoesPorPeriodo(
                        integ.getDataInicial(),
                        integ.getDataFinal(),
                        integ.getEspecies(),
                        integ.getSubespecies(),
                        integ.getEmpresa(),
                        integ.getNaturezasRequisicao()
                );

        List<IntegracaoRequisicaoItem> itens = filtrarRequisicoesDia(requisicoes, integ);

        // Cache keyed by getKey and shared by every item, so a product, nature and company
        // combination found for one day is reused for later days.
        HashMap<String, ParametrizacaoCtbRequisicao> h = new HashMap<>();
        for (IntegracaoRequisicaoItem item : itens) {
            if (atualizarPlanosConta) {
                atualizarPlanosConta(item.getRequisicoes(), h);
            }

            // Each step runs only when its flag equals exactly 1. The three flags are independent,
            // so one item can produce accounting, managerial and cost-centre entries, in that
            // order.
            if (integ.getGerarLancContabil() == 1) {
                CoreServiceFactory.getServiceLancamento().integrarRequisicoesAgrupadas(
                        item,
                        integ.getEspecies(),
                        integ.getSubespecies(),
                        integ.getNaturezasRequisicao(),
                        integ.getExcluirItensCustoZero(),
                        gerarLancAnalitico);
            }
            if (integ.getGerarLancGerencial() == 1) {
                // The managerial and cost-centre steps get the item and gerarLancAnalitico in a
                // fresh request and are called by operation name on the requisition service.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("item", item);
                r.setAttribute("gerarLancAnalitico", gerarLancAnalitico);
                ServiceFactory.getServiceRequisicao().execute(r, ServiceRequisicao.GERAR_LANCAMENTOS_GERENCIAIS_POR_INTEGRACAO_REQUISICAO);
            }
            if (integ.getGerarLancCentroCusto() == 1) {
                CoreRequestContext rCentroCusto = new CoreRequestContext();
                rCentroCusto.setAttribute("item", item);
                rCentroCusto.setAttribute("gerarLancAnalitico", gerarLancAnalitico);
                ServiceFactory.getServiceRequisicao().execute(rCentroCusto, ServiceRequisicao.GERAR_LANCAMENTOS_CENTRO_CUSTO_POR_INTEGRACAO_REQUISICAO);
            }
        }
        return integ;
    }

    /**
     * Groups requisitions into one item per distinct requisition date, compared with Date.equals,
     * so dates that differ only in time of day land in separate items. For example, requisitions
     * dated 01/03, 01/03 and 02/03 give two items, the first holding two requisitions. Items keep
     * the order in which their date first appears, and each new item is linked back to the
     * integration.
     */
    private List<IntegracaoRequisicaoItem> filtrarRequisicoesDia(List<Requisicao> comunicadosProducao, IntegracaoRequisicao integracao) {
        List<IntegracaoRequisicaoItem> itens = new LinkedList<>();
        for (Requisicao requisicao : comunicadosProducao) {
            // Linear search over the items built so far, so the work grows with requisitions times
            // distinct dates.
            Optional<IntegracaoRequisicaoItem> found = itens
                    .stream()
                    .filter(it -> it.getDataLote().equals(requisicao.getDataRequisicao()))
                    .findFirst();
            if (found.isPresent()) {
                found.get().getRequisicoes().add(requisicao);
            } else {
                IntegracaoRequisicaoItem item = new IntegracaoRequisicaoItem();
                item.setDataLote(requisicao.getDataRequisicao());
                item.setIntegracaoRequisicao(integracao);
                itens.add(item);
                item.getRequisicoes().add(requisicao);
            }
        }
        // Replaces the integration's item list with the grouped result, which findRequisicao also
        // iterates.
        integracao.setItens(itens);
        return itens;
    }

    /**
     * Passes the requisicao attribute to the DAO and returns its result unchanged.
     */
    public IntegracaoRequisicao pesquisarIntegrandoRequisicaoPorRequisicao(CoreRequestContext r) {
        Requisicao requisicao = (Requisicao) r.getAttribute("requisicao");
        return DAOFactory.getInstance().getIntegracaoRequisicaoDAO().pesquisarIntegrandoRequisicaoPorRequisicao(requisicao);
    }

    /**
     * Sets the debit and managerial accounts from the parametrization found for each item. The
     * credit account is always reset to the product's plano de conta, even when no parametrization
     * exists.
     */
    private void atualizarPlanosConta(List<Requisicao> requisicoes, HashMap<String, ParametrizacaoCtbRequisicao> h) throws ExceptionService {
        for (Requisicao req : requisicoes) {
            for (ItemRequisicao item : req.getItensRequisicao()) {
                ParametrizacaoCtbRequisicao p = h.get(getKey(item, req));
                // A null result is stored as well, but get still returns null for it. Combinations
                // without parametrization are therefore searched again each time they recur.
                if (p == null) {
                    p = findParametrizacaoCtbRequisicao(item.getProduto(), item.getNaturezaRequisicao(), req.getEmpresa());
                    h.put(getKey(item, req), p);
                }
                if (p != null) {
                    item.setPlanoContaGerencial(p.getPlanoCtbGerencial());
                    item.setPlanoContaDeb(p.getPlanoConta());
                }
                item.setPlanoContaCred(item.getProduto().getPlanoConta());
            }
        }
    }

    private void definirValorCustoMedio(List<Requisicao> requisicoes) throws ExceptionService {
        AuxCachePrecoMedioRequisicaoProd saldos = new AuxCachePrecoMedioRequisicaoProd();
        for (Requisicao req : requisicoes) {
            for (ItemRequisicao item : req.getItensRequisicao()) {
                Double valor = saldos.getPrecoMedioProd(item.getProduto().getIdentificador(), req.getDataRequisicao(), req.getEmpresa());
                item.setValorPrecoMedioCont(valor);
                if (item.getPlanoContaCred() == null) {
                    item.setPlanoContaCred(item.getProduto().getPlanoConta());
                }
            }
        }
    }

    /**
     * The parametrization is queried by product, requisition nature and the company's group, not
     * by the company itself.
     */
    private static ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(Produto produto, NaturezaRequisicao naturezaRequisicao, Empresa empresa) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("naturezaRequisicao", naturezaRequisicao);
        r.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());

        ParametrizacaoCtbRequisicao p = (ParametrizacaoCtbRequisicao) CoreServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findParametrizacaoCtbRequisicao");
        return p;
    }

    /**
     * Joins the product, nature and company identifiers with dots; for example, product 10, nature
     * 3 and company 1 give "10.3.1".
     */
    private String getKey(ItemRequisicao item, Requisicao req) {
        return item.getProduto().getIdentificador() + "." + item.getNaturezaRequisicao().getIdentificador() + "." + req.getEmpresa().getIdentificador();
    }
}
