/*
 * Groups the production notices of the integration's date range that have no accounting batch yet
 * into one item per entry date. When asked, it refreshes each notice item's accounts from the
 * newest product parametrization, then builds and closes one accounting batch per day through
 * ServiceLancamento. The public method runs the query and the grouping, then works through each
 * day, refreshing accounts before generating entries, because gerarLancamentos reads the accounts
 * that atualizarPlanosConta writes. Problems from every day go into one shared StringBuilder,
 * which is returned to the caller.
 */
package mentorcore.service.impl.integracaocomunicadoproducao;

import com.touchcomp.basementor.constants.enums.integracaocomunicadoprod.ConstEnumIntegracaoComunicadoProd;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.IntegracaoComProducaoItem;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.PlanoConta;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.lancamento.ServiceLancamento;

/**
 * Accounting entries of the production notices of a period, one batch a day.
 */
public class CoreServiceIntegracaoComunicadoProducao extends CoreService {

    /**
     * The notices of the period ("integracao" dates) with no batch yet, of the company's group,
     * grouped by their date into the integration's items. With "atualizarPlanosConta" the items
     * take the accounts of their product's parametrization first. When the integration generates
     * accounting entries (gerarLancContabil 1), each grade of a countable item goes from the
     * item's debit account to its credit account (the transitory account in a cost analysis) for
     * quantity times unit value, grouped by the pair of accounts unless "gerarLancAnalitico", into
     * the day's batch, saved with the integration. Grades without value and items without accounts are left out
     * and listed in "erros". Returns the integration under "integracao" and "erros".
     */
    public HashMap gerarLancamentosComunicadoProducao(CoreRequestContext request) throws ExceptionService {
        IntegracaoComunicadoProducao integ = (IntegracaoComunicadoProducao) request.getAttribute("integracao");
        // Both flags must be present in the request, because unboxing a missing Boolean throws
        // NullPointerException.
        boolean atualizarPlanosConta = (Boolean) request.getAttribute("atualizarPlanosConta");
        boolean gerarLancAnalitico = (Boolean) request.getAttribute("gerarLancAnalitico");
        // A null integration type is treated as a normal integration, not a cost analysis.
        boolean analise = integ.getTipoIntegracao() != null
                && integ.getTipoIntegracao() == ConstEnumIntegracaoComunicadoProd.INTEGRACAO_ANALISE_CUSTOS.value;
        StringBuilder erros = new StringBuilder();

        // Sorting by date and then by identifier lets the loop below open a new day only when the
        // date changes. The filter is on the company group, so notices of every company in the
        // group are included.
        List<ComunicadoProducao> comunicados = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct b from ComunicadoProducao b where b.dataEntradaSaida between :dataInicial and :dataFinal"
                        + " and b.loteContabil is null and b.empresa.empresaDados.grupoEmpresa = :grupo order by b.dataEntradaSaida, b.identificador")
                .setDate("dataInicial", integ.getDataInicial())
                .setDate("dataFinal", integ.getDataFinal())
                .setEntity("grupo", integ.getEmpresa().getEmpresaDados().getGrupoEmpresa()).list();

        List<IntegracaoComProducaoItem> itens = new ArrayList<>();
        IntegracaoComProducaoItem dia = null;
        for (ComunicadoProducao c : comunicados) {
            // A notice is compared with the first notice of the current day. Since the rows are
            // sorted, each distinct date gives one item: dates 01, 01, 02 give two items, holding
            // 2 notices and 1 notice.
            if (dia == null || !c.getDataEntradaSaida().equals(dia.getComunicadosProducao().get(0).getDataEntradaSaida())) {
                dia = new IntegracaoComProducaoItem();
                dia.setIntegracaoComunicadoProd(integ);
                dia.setComunicadosProducao(new ArrayList<>());
                itens.add(dia);
            }
            dia.getComunicadosProducao().add(c);
        }
        // The items are attached before entries are generated, so each batch is built on items
        // already linked to this integration.
        integ.setItensLotesContabeisDia(itens);

        for (IntegracaoComProducaoItem item : itens) {
            if (atualizarPlanosConta) {
                atualizarPlanosConta(item.getComunicadosProducao());
            }
            // When the flag is null or any value other than 1, no entries are made, but the
            // grouped items are still returned.
            if (integ.getGerarLancContabil() != null && integ.getGerarLancContabil() == 1) {
                gerarLancamentos(item, analise ? integ.getPlanoContaTransitoria() : null, gerarLancAnalitico, erros);
            }
        }
        HashMap ret = new HashMap();
        ret.put("integracao", integ);
        ret.put("erros", erros);
        return ret;
    }

    /**
     * For each item, the parametrization with the highest identifier for its product and the
     * notice company's group wins. If none exists, the item keeps its accounts. The contabilizavel
     * value is copied too, and gerarLancamentos later reads it.
     */
    private void atualizarPlanosConta(List<ComunicadoProducao> comunicados) {
        for (ComunicadoProducao c : comunicados) {
            for (ItemComunicadoProducao i : c.getItemComunicadoProducao()) {
                List l = CoreBdUtil.getInstance().getSession()
                        .createQuery("from ParametrizacaoCtbComProd p where p.produto = :produto and p.grupoEmpresa = :grupo order by p.identificador desc")
                        .setEntity("produto", i.getProduto())
                        .setEntity("grupo", c.getEmpresa().getEmpresaDados().getGrupoEmpresa()).setMaxResults(1).list();
                if (!l.isEmpty()) {
                    ParametrizacaoCtbComProd p = (ParametrizacaoCtbComProd) l.get(0);
                    i.setPlanoContaDeb(p.getPlanoConta());
                    i.setPlanoContaCred(p.getPlanoContaCredito());
                    i.setPlanoContaGerencial(p.getPlanoContaGerencial());
                    i.setContabilizavel(p.getContabilizavel());
                }
            }
        }
    }

    private void gerarLancamentos(IntegracaoComProducaoItem item, PlanoConta transitoria, boolean analitico, StringBuilder erros) throws ExceptionService {
        // Every notice of the item shares one date, so the batch is dated from the first notice.
        LoteContabil lote = ServiceLancamento.novoLote(item.getIntegracaoComunicadoProd().getEmpresa(),
                item.getComunicadosProducao().get(0).getDataEntradaSaida());
        // In synthetic mode, this map holds one entry per "debitId/creditId" pair of accounts.
        HashMap<String, Lancamento> grupos = new HashMap<>();
        for (ComunicadoProducao c : item.getComunicadosProducao()) {
            for (ItemComunicadoProducao i : c.getItemComunicadoProducao()) {
                // Only an explicit 0 skips the item; a null value counts as countable.
                if (i.getContabilizavel() != null && i.getContabilizavel() == 0) {
                    continue;
                }
                String desc = "Comunicado de Producao Nr: " + c.getIdentificador() + " Produto: " + i.getProduto().getIdentificador() + " - " + i.getProduto().getNome();
                PlanoConta credito = transitoria != null ? transitoria : i.getPlanoContaCred();
                if (i.getPlanoContaDeb() == null || credito == null) {
                    // When both accounts are missing, the message names only the debit account.
                    erros.append(desc).append(": plano de contas de ").append(i.getPlanoContaDeb() == null ? "débito" : "crédito").append(" não informado.\n");
                    continue;
                }
                for (GradeItemComunicadoProducao g : i.getGradeItemComunicadoProducao()) {
                    // The check is made per grade, so one item can add several messages. A null
                    // quantity is not an error; it counts as 0 and gives an entry value of 0.
                    if (g.getValorUnitario() == null || g.getValorUnitario() <= 0) {
                        erros.append(desc).append(": valor unitário zerado.\n");
                        continue;
                    }
                    // For example, a quantity of 2.5 at a unit value of 4.0 gives 10.0.
                    double valor = (g.getQuantidade() != null ? g.getQuantidade() : 0) * g.getValorUnitario();
                    if (analitico) {
                        ServiceLancamento.adicionar(lote, i.getPlanoContaDeb(), credito, valor, desc);
                    } else {
                        String chave = i.getPlanoContaDeb().getIdentificador() + "/" + credito.getIdentificador();
                        Lancamento l = grupos.get(chave);
                        if (l == null) {
                            // The first grade of a pair creates the entry with a description of
                            // the day. If adicionar returns null, nothing is stored, so the next
                            // grade of the same pair tries again.
                            l = ServiceLancamento.adicionar(lote, i.getPlanoContaDeb(), credito, valor, "Comunicados de Producao de " + new SimpleDateFormat("dd/MM/yyyy").format(lote.getDataLote()));
                            if (l != null) {
                                grupos.put(chave, l);
                            }
                        } else {
                            // Later grades add to the entry and round to cents: 10.0 + 3.333 =
                            // 13.333, which becomes 1333.3 × 100, rounds to 1333, and gives 13.33.
                            l.setValor(Math.round((l.getValor() + valor) * 100.0) / 100.0);
                        }
                    }
                }
            }
        }
        // The batch is closed and stored on the item even when no entry was added to it.
        item.setLoteContabil(ServiceLancamento.fechar(lote));
    }
}
