/*
 * Both public methods read the request attributes "item" and "gerarLancAnalitico" and run the same
 * filtered list of (requisition, item, value) triples from itens. Each folds those triples into
 * entries through a string key, so triples that share a key add into one entry. In analytic mode
 * the key is new for each triple, so every triple keeps its own entry. Each method sets the
 * resulting list on the item and returns that same item. Sums pass through arredondar after every
 * addition.
 */
package mentorcore.service.impl.requisicao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Requisicao;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Requisitions: the management and cost centre entries of the requisitions of an integration day.
 */
public class ServiceRequisicao extends CoreService {

    /**
     * These two strings equal the names of the two public methods of this class.
     */
    public static final String GERAR_LANCAMENTOS_GERENCIAIS_POR_INTEGRACAO_REQUISICAO = "gerarLancamentosGerenciaisPorIntegracaoRequisicao";
    public static final String GERAR_LANCAMENTOS_CENTRO_CUSTO_POR_INTEGRACAO_REQUISICAO = "gerarLancamentosCentroCustoPorIntegracaoRequisicao";

    /**
     * The day's requisition items of the integration's species, subspecies and natures (empty
     * lists take all; items of zero cost left out when asked): each item's quantity at its
     * accounting average cost, a debit on its management account and cost centre; grouped by
     * them unless analytic. The entries replace those of the day ("item").
     */
    public IntegracaoRequisicaoItem gerarLancamentosGerenciaisPorIntegracaoRequisicao(CoreRequestContext request) throws ExceptionService {
        IntegracaoRequisicaoItem item = (IntegracaoRequisicaoItem) request.getAttribute("item");
        // Boolean.TRUE.equals makes a missing or non-Boolean attribute count as false, which
        // selects grouped mode.
        boolean analitico = Boolean.TRUE.equals(request.getAttribute("gerarLancAnalitico"));
        // The integration's company is used for every entry; an entry falls back to its first
        // requisition's company only when the integration or its company is missing.
        Empresa empresa = item.getIntegracaoRequisicao() != null ? item.getIntegracaoRequisicao().getEmpresa() : null;
        // LinkedHashMap keeps the groups in first-seen order, the same order as lancs.
        Map<String, LancamentoCtbGerencial> grupos = new LinkedHashMap<>();
        List<LancamentoCtbGerencial> lancs = new ArrayList<>();
        for (Object[] par : itens(item)) {
            Requisicao r = (Requisicao) par[0];
            ItemRequisicao i = (ItemRequisicao) par[1];
            // The value was already computed and rounded by itens as quantity times accounting
            // average cost.
            double valor = (Double) par[2];
            if (i.getPlanoContaGerencial() == null) {
                throw new ExceptionService("Informe o plano de contas gerencial do item " + i.getProduto() + " da requisição " + r.getIdentificador() + ".");
            }
            // Grouped key example: account "12" with cost centre "5" gives "12/5", and without a
            // cost centre it gives "12/". Analytic keys are "i0", "i1", … because lancs grows by
            // one after each new entry, so they never repeat.
            String chave = analitico ? "i" + lancs.size() : i.getPlanoContaGerencial().getIdentificador() + "/" + (i.getCentroCusto() != null ? i.getCentroCusto().getIdentificador() : "");
            LancamentoCtbGerencial l = grupos.get(chave);
            if (l == null) {
                l = new LancamentoCtbGerencial();
                l.setDebCred((short) 0);
                l.setValor(0.0);
                l.setPlanoContaGerencial(i.getPlanoContaGerencial());
                l.setCentroCusto(i.getCentroCusto());
                l.setEmpresa(empresa != null ? empresa : r.getEmpresa());
                l.setDataCadastro(new Date());
                l.setDataPrevista(item.getDataLote());
                // In grouped mode the history comes from the first triple of the group and names
                // only the batch date.
                l.setHistorico(analitico ? "Requisição " + r.getIdentificador() + " - " + i.getProduto() : "Requisições de " + item.getDataLote());
                l.setTipoLancamento((short) 0);
                l.setProvRealizado((short) 1);
                l.setGerado((short) 1);
                grupos.put(chave, l);
                lancs.add(l);
            }
            // The running sum is rounded after each addition, so 1.10 then 2.25 gives 3.35.
            l.setValor(arredondar(l.getValor() + valor));
        }
        // This replaces the item's previous managerial entries rather than appending to them.
        item.setLancamentosGerenciais(lancs);
        return item;
    }

    /**
     * The same items as entries into their cost centres (entSaida 0): quantity and value; grouped
     * by cost centre and grade unless analytic. Items without cost centre give none.
     */
    public IntegracaoRequisicaoItem gerarLancamentosCentroCustoPorIntegracaoRequisicao(CoreRequestContext request) {
        IntegracaoRequisicaoItem item = (IntegracaoRequisicaoItem) request.getAttribute("item");
        boolean analitico = Boolean.TRUE.equals(request.getAttribute("gerarLancAnalitico"));
        Empresa empresa = item.getIntegracaoRequisicao() != null ? item.getIntegracaoRequisicao().getEmpresa() : null;
        Map<String, LancamentoCentroCusto> grupos = new LinkedHashMap<>();
        List<LancamentoCentroCusto> lancs = new ArrayList<>();
        for (Object[] par : itens(item)) {
            Requisicao r = (Requisicao) par[0];
            ItemRequisicao i = (ItemRequisicao) par[1];
            // Items without a cost centre are skipped here, whereas the managerial method throws
            // only for a missing managerial account.
            if (i.getCentroCusto() == null) {
                continue;
            }
            // The value is recomputed per grade from the raw average cost instead of taking
            // par[2], so a split item can sum slightly differently from its rounded total.
            double custoUnitario = i.getValorPrecoMedioCont() != null ? i.getValorPrecoMedioCont() : 0.0;
            // An empty grade list is treated like none, so the item's total quantity is used once.
            List<GradeItemRequisicao> grades = i.getGradeItemRequisicao() != null && !i.getGradeItemRequisicao().isEmpty()
                    ? i.getGradeItemRequisicao() : null;
            // With no grades, n is 1 and the loop runs once with g null.
            int n = grades != null ? grades.size() : 1;
            for (int k = 0; k < n; k++) {
                GradeItemRequisicao g = grades != null ? grades.get(k) : null;
                // Null quantities count as 0, which still creates an entry with zero quantity and
                // value.
                double qtd = g != null ? (g.getQuantidade() != null ? g.getQuantidade() : 0.0) : (i.getQuantidadeTotal() != null ? i.getQuantidadeTotal() : 0.0);
                // Grouped key example: cost centre "7" with grade colour "3" gives "7/3", and
                // without a grade it gives "7/".
                String chave = analitico ? "i" + lancs.size()
                        : i.getCentroCusto().getIdentificador() + "/" + (g != null && g.getGradeCor() != null ? g.getGradeCor().getIdentificador() : "");
                LancamentoCentroCusto l = grupos.get(chave);
                if (l == null) {
                    l = new LancamentoCentroCusto();
                    l.setCentroCusto(i.getCentroCusto());
                    l.setGradeCor(g != null ? g.getGradeCor() : null);
                    l.setEmpresa(empresa != null ? empresa : r.getEmpresa());
                    l.setDataCadastro(new Date());
                    l.setDataLancamento(item.getDataLote());
                    l.setEntSaida((short) 0);
                    l.setProvisao((short) 0);
                    l.setQuantidade(0.0);
                    l.setValor(0.0);
                    grupos.put(chave, l);
                    lancs.add(l);
                }
                // Quantity accumulates unrounded, while value is rounded after each addition; 2.5
                // at 4.333 adds 10.8325, which becomes 10.83.
                l.setQuantidade(l.getQuantidade() + qtd);
                l.setValor(arredondar(l.getValor() + qtd * custoUnitario));
            }
        }
        // This replaces the item's previous cost centre entries.
        item.setLancamentosCentroCusto(lancs);
        return item;
    }

    /**
     * The day's items that the integration takes, each with its requisition and value.
     */
    private static List<Object[]> itens(IntegracaoRequisicaoItem item) {
        // When the integration is null, no filter and no zero-cost exclusion apply, so every item
        // of every requisition is returned.
        IntegracaoRequisicao integ = item.getIntegracaoRequisicao();
        List<Object[]> ret = new ArrayList<>();
        for (Requisicao r : item.getRequisicoes()) {
            for (ItemRequisicao i : r.getItensRequisicao()) {
                // Each of the three filters passes when its list is null or empty (see contem).
                // Every item's product must be non-null.
                if (integ != null && (!contem(integ.getEspecies(), i.getProduto().getEspecie()) || !contem(integ.getSubespecies(), i.getProduto().getSubEspecie())
                        || !contem(integ.getNaturezasRequisicao(), i.getNaturezaRequisicao()))) {
                    continue;
                }
                // Null quantity or cost counts as 0; for example, 3 × 1.333 = 3.999, which rounds
                // to 4.0.
                double valor = arredondar((i.getQuantidadeTotal() != null ? i.getQuantidadeTotal() : 0.0) * (i.getValorPrecoMedioCont() != null ? i.getValorPrecoMedioCont() : 0.0));
                // Exclusion needs the flag to be exactly 1 and tests the rounded value, so
                // anything under 0.005 counts as zero cost.
                if (valor == 0 && integ != null && integ.getExcluirItensCustoZero() != null && integ.getExcluirItensCustoZero() == 1) {
                    continue;
                }
                // Callers cast by position: index 0 is the requisition, index 1 is the item, index
                // 2 is the boxed Double value.
                ret.add(new Object[]{r, i, valor});
            }
        }
        return ret;
    }

    /**
     * A null or empty list accepts any value; otherwise membership uses the elements' equals.
     */
    private static boolean contem(List l, Object o) {
        return l == null || l.isEmpty() || l.contains(o);
    }

    /**
     * Math.round rounds halves up toward positive infinity: 12.3456 gives 12.35, and −0.125 gives
     * −0.12.
     */
    private static double arredondar(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
