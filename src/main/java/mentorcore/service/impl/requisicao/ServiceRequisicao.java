package mentorcore.service.impl.requisicao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The managerial and cost-centre entries of the requisitions of one day of a requisition
 * integration ("item"): each requisition item with a value (its quantity at the average cost)
 * becomes a realized debit of its managerial account and an outgoing of its cost centre, one
 * entry per item when "gerarLancAnalitico" is true, or one per account (per cost centre and
 * product grade) for the day otherwise. Each requisition item is linked to the entries it went
 * into.
 */
public class ServiceRequisicao extends CoreService {

    public static final String GERAR_LANCAMENTOS_GERENCIAIS_POR_INTEGRACAO_REQUISICAO = "gerarLancamentosGerenciaisPorIntegracaoRequisicao";

    public static final String GERAR_LANCAMENTOS_CENTRO_CUSTO_POR_INTEGRACAO_REQUISICAO = "gerarLancamentosCentroCustoPorIntegracaoRequisicao";

    public IntegracaoRequisicaoItem gerarLancamentosGerenciaisPorIntegracaoRequisicao(CoreRequestContext request) {
        IntegracaoRequisicaoItem item = (IntegracaoRequisicaoItem) request.getAttribute("item");
        boolean analitico = Boolean.TRUE.equals(request.getAttribute("gerarLancAnalitico"));
        Map<String, LancamentoCtbGerencial> grupos = new LinkedHashMap<>();
        for (Requisicao r : item.getRequisicoes()) {
            for (ItemRequisicao i : r.getItensRequisicao()) {
                double valor = getValor(i);
                if (i.getPlanoContaGerencial() == null || valor == 0) {
                    continue;
                }
                String chave = analitico ? "I" + i.hashCode() : i.getPlanoContaGerencial().getIdentificador() + "." + getId(i.getCentroCusto());
                LancamentoCtbGerencial l = grupos.get(chave);
                if (l == null) {
                    l = novoLancamentoGerencial(r, i.getPlanoContaGerencial(), i.getCentroCusto(), item.getDataLote(),
                            analitico ? "Requisicao Nr: " + r.getIdentificador() + " Produto: " + i.getProduto().getNome()
                                    : "Requisicoes de " + new SimpleDateFormat("dd/MM/yyyy").format(item.getDataLote()));
                    grupos.put(chave, l);
                    item.getLancamentosCtbGerencial().add(l);
                }
                l.setValor(arredondar(l.getValor() + valor));
                i.setLancamentoCtbGerencial(l);
            }
        }
        return item;
    }

    public IntegracaoRequisicaoItem gerarLancamentosCentroCustoPorIntegracaoRequisicao(CoreRequestContext request) {
        IntegracaoRequisicaoItem item = (IntegracaoRequisicaoItem) request.getAttribute("item");
        boolean analitico = Boolean.TRUE.equals(request.getAttribute("gerarLancAnalitico"));
        Map<String, LancamentoCentroCusto> grupos = new LinkedHashMap<>();
        for (Requisicao r : item.getRequisicoes()) {
            for (ItemRequisicao i : r.getItensRequisicao()) {
                if (i.getCentroCusto() == null || i.getGradeItemRequisicao() == null) {
                    continue;
                }
                double custo = i.getValorPrecoMedioCont() != null ? i.getValorPrecoMedioCont() : 0.0;
                for (GradeItemRequisicao g : i.getGradeItemRequisicao()) {
                    double quantidade = g.getQuantidade() != null ? g.getQuantidade() : 0.0;
                    if (quantidade == 0) {
                        continue;
                    }
                    String chave = analitico ? "G" + g.hashCode() : i.getCentroCusto().getIdentificador() + "." + getId(g.getGradeCor());
                    LancamentoCentroCusto l = grupos.get(chave);
                    if (l == null) {
                        l = new LancamentoCentroCusto();
                        l.setCentroCusto(i.getCentroCusto());
                        l.setGradeCor(g.getGradeCor());
                        l.setEmpresa(r.getEmpresa());
                        l.setDataCadastro(new Date());
                        l.setDataLancamento(item.getDataLote());
                        l.setEntSaida((short) 1);
                        l.setProvisao((short) 0);
                        l.setQuantidade(0.0);
                        l.setValor(0.0);
                        grupos.put(chave, l);
                        item.getLancamentosCentroCusto().add(l);
                    }
                    l.setQuantidade(l.getQuantidade() + quantidade);
                    l.setValor(arredondar(l.getValor() + quantidade * custo));
                    if (!i.getLancamentosCentroCusto().contains(l)) {
                        i.getLancamentosCentroCusto().add(l);
                    }
                }
            }
        }
        return item;
    }

    private LancamentoCtbGerencial novoLancamentoGerencial(Requisicao r, PlanoContaGerencial conta, CentroCusto centro, Date data, String historico) {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setEmpresa(r.getEmpresa());
        l.setPlanoContaGerencial(conta);
        l.setCentroCusto(centro);
        l.setDataCadastro(new Date());
        l.setDataPrevista(data);
        l.setDebCred((short) 0);
        l.setProvRealizado((short) 0);
        l.setTipoLancamento((short) 0);
        l.setGerado((short) 1);
        l.setHistorico(historico);
        l.setValor(0.0);
        return l;
    }

    private static double getValor(ItemRequisicao i) {
        double quantidade = i.getQuantidadeTotal() != null ? i.getQuantidadeTotal() : 0.0;
        double custo = i.getValorPrecoMedioCont() != null ? i.getValorPrecoMedioCont() : 0.0;
        return arredondar(quantidade * custo);
    }

    private static Long getId(CentroCusto centro) {
        return centro == null ? null : centro.getIdentificador();
    }

    private static Long getId(GradeCor grade) {
        return grade == null ? null : grade.getIdentificador();
    }

    private static double arredondar(double valor) {
        return Math.round(valor * 100.0) / 100.0;
    }
}
