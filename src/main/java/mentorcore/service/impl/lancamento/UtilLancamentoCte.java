package mentorcore.service.impl.lancamento;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;

/**
 * The billing batch of a CT-e: each fiscal book of the CT-e from the payer's (tomador) account to
 * the book's account (the freight operation's), for the book total. Books without both accounts
 * give no entry.
 */
public class UtilLancamentoCte {

    public LoteContabil gerarLancamentos(Cte cte) {
        return gerarLancamentos(cte, "Frete CTe " + (cte.getNumero() != null ? cte.getNumero() : ""));
    }

    /**
     * With the history given: the CT-e import screen closes each history with the number itself.
     */
    public LoteContabil gerarLancamentos(Cte cte, String historico) {
        LoteContabil lote = ServiceLancamento.novoLote(cte.getEmpresa(), cte.getDataEmissao());
        PlanoConta debito = cte.getClienteTomador() != null && cte.getClienteTomador().getCliente() != null
                ? cte.getClienteTomador().getCliente().getPlanoConta() : null;
        if (cte.getLivrosFiscais() != null) {
            for (LivroFiscal l : cte.getLivrosFiscais()) {
                PlanoConta credito = l.getPlanoConta() != null ? l.getPlanoConta()
                        : (cte.getTipoOperacaoFrete() != null ? cte.getTipoOperacaoFrete().getPlanoConta() : null);
                if (debito != null && credito != null) {
                    ServiceLancamento.lancar(lote, debito, credito, l.getValorTotal(), historico);
                }
            }
        }
        return ServiceLancamento.fechar(lote);
    }
}
