/*
 * Builds managerial accounting entries for one payroll sheet when it is integrated. Earning items
 * are summed per managerial account. Each account's total is then split over the employee's
 * cost-centre allocations for the period by days, and the last share takes the rounding remainder.
 * The entries are appended to the sheet's own list, and this method makes no save call.
 */
package mentor.service.impl.lancamentoctbgerencial;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Managerial entries of a payroll's events when the payroll is integrated: the earnings
 * (proventos, event type 0) of the employee are the company's cost, posted on the managerial
 * account of the events' calculation type, and shared among the cost centres the employee was
 * allocated to in the period in proportion to the days on each (the days not allocated go to the
 * employee's own cost centre), as the payroll taxes are by UtilLancamentoGerencialImpostoFolha.
 * Deductions and informative events are not the company's cost and post nothing.
 */
public class UtilLancamentoGerencialMovimentoFolha {

    /**
     * Event type value that marks an earning; items of any other type are skipped.
     */
    private static final short PROVENTO = 0;

    public static void gerarLancamentoGerencialIntegracaoMovFolha(MovimentoFolha mov, IntegracaoMovimentoFolha integracao)
            throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        // Linked maps keep the accounts in the order their first item appears, so entries come out
        // in item order; historicos holds one text per account.
        Map<PlanoContaGerencial, Double> valores = new LinkedHashMap<>();
        Map<PlanoContaGerencial, String> historicos = new LinkedHashMap<>();
        if (mov.getItensMovimentoFolha() != null) {
            for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
                // Items with no value, a zero or negative value, or no event type are skipped
                // without error.
                if (item.getValor() == null || item.getValor() <= 0 || item.getEventoColaborador() == null
                        || item.getEventoColaborador().getTipoCalculoEvento() == null) {
                    continue;
                }
                Short tipoEvento = item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
                if (tipoEvento == null || tipoEvento != PROVENTO) {
                    continue;
                }
                // The event's own calculation type wins, and the period's calculation type is the
                // fallback.
                TipoCalculo tipo = item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo();
                if (tipo == null) {
                    tipo = mov.getAberturaPeriodo().getTipoCalculo();
                }
                // An earning whose type resolves to no managerial account stops the whole
                // integration; with no type at all, the message carries an empty description.
                if (tipo == null || tipo.getPlanoContaGerencial() == null) {
                    throw new ExceptionPlanoContaEventoNotFound("Informe a conta gerencial do tipo de cálculo "
                            + (tipo == null ? "" : tipo.getDescricao()) + " do evento "
                            + item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao() + ".");
                }
                PlanoContaGerencial plano = tipo.getPlanoContaGerencial();
                valores.merge(plano, item.getValor(), Double::sum);
                // When two calculation types share one account, the history names the first type
                // met.
                historicos.putIfAbsent(plano, "Folha " + tipo.getDescricao() + " Colab.: " + mov.getColaborador().getPessoa().getNome());
            }
        }
        // With no earnings there is no allocation query and no entries.
        if (valores.isEmpty()) {
            return;
        }
        List<ItemMovCentroCustoColaborador> itens = getItensAlocacao(mov);
        List lancs = new ArrayList();
        for (Map.Entry<PlanoContaGerencial, Double> e : valores.entrySet()) {
            Double total = ContatoFormatUtil.arrredondarNumero(e.getValue(), 2);
            Double diasMes = diasMes(mov);
            Double acumulado = 0.0;
            for (int i = 0; i < itens.size(); i++) {
                ItemMovCentroCustoColaborador it = itens.get(i);
                // Each share is total / days of month * days allocated, rounded to cents, and the
                // last share gets what is left so the shares add up to the total. Example: 1000.00
                // over 30 days with allocations of 10 and 12 days plus 8 own days gives 333.33,
                // 400.00 and 1000.00 - 733.33 = 266.67.
                Double valor = i == itens.size() - 1 ? ContatoFormatUtil.arrredondarNumero(total - acumulado, 2)
                        : ContatoFormatUtil.arrredondarNumero(total / diasMes * nz(it.getNrDiasAlocado()), 2);
                acumulado += valor;
                // Shares of zero, such as those of allocations of zero days, post nothing.
                if (valor > 0) {
                    lancs.add(criarLancamento(valor, historicos.get(e.getKey()), it.getMovimentoCentroCusto().getCentroCusto(), e.getKey(), mov, integracao));
                }
            }
        }
        // Entries are added to any entries already on the sheet, each wrapped in an item tied to
        // the sheet.
        if (mov.getLancsGerenciais() == null) {
            mov.setLancsGerenciais(new ArrayList<>());
        }
        for (Object o : lancs) {
            mov.getLancsGerenciais().add(new ItemLancGerencialFolha(mov, (LancamentoCtbGerencial) o));
        }
    }

    /**
     * Days of the month are worked days plus days off plus holidays; when these are missing or add
     * up to zero or less, it falls back to 30.
     */
    private static Double diasMes(MovimentoFolha mov) {
        Double dias = nz(mov.getDiasTrabalhados()) + nz(mov.getDiasFolgas()) + nz(mov.getDiasFeriados());
        return dias <= 0 ? 30.0 : dias;
    }

    private static double nz(Double d) {
        return d == null ? 0.0 : d;
    }

    /**
     * The employee's allocations in the period, checked against the month's days, with the days
     * not allocated on the employee's own cost centre last.
     */
    private static List<ItemMovCentroCustoColaborador> getItensAlocacao(MovimentoFolha mov) throws ExceptionService {
        // Allocations are matched by employee and by the period's start date taken as the
        // allocation period.
        String hql = " from ItemMovCentroCustoColaborador item "
                + " where item.colaborador = :colaborador "
                + " and item.movimentoCentroCusto.periodoAlocacao = :periodoApuracao";
        List<ItemMovCentroCustoColaborador> itens = new ArrayList<>(CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", mov.getColaborador())
                .setDate("periodoApuracao", mov.getAberturaPeriodo().getDataInicio()).list());
        Double diasMes = diasMes(mov);
        Double alocados = 0.0;
        for (ItemMovCentroCustoColaborador item : itens) {
            alocados += nz(item.getNrDiasAlocado());
        }
        // More allocated days than the month has is an error, and the message names both counts.
        if (alocados > diasMes) {
            throw new ExceptionService("Dias de alocação está maior para o Colaborador: " + mov.getColaborador().toString()
                    + "\nDias Alocado: " + alocados + " Dias Mes: " + diasMes);
        }
        // Fewer allocated days put the rest on the employee's own cost centre as a new allocation
        // appended last, so itens is never empty and the remainder share lands there. For example,
        // 20 allocated days of 30 gives an own-centre item of 10 days.
        if (alocados < diasMes) {
            CentroCusto centroCusto = mov.getColaborador().getCentroCusto();
            MovimentoCentroCustoColaborador movCentroCusto = new MovimentoCentroCustoColaborador(centroCusto, mov.getAberturaPeriodo().getDataInicio());
            itens.add(new ItemMovCentroCustoColaborador(diasMes - alocados, movCentroCusto, mov.getColaborador()));
        }
        return itens;
    }

    /**
     * Every entry takes the same fixed debCred, provRealizado, tipoLancamento and gerado values,
     * and both its registration and expected dates are the period's end date.
     */
    private static LancamentoCtbGerencial criarLancamento(Double valor, String historico, CentroCusto centroCusto, PlanoContaGerencial plano,
            MovimentoFolha mov, IntegracaoMovimentoFolha integracao) {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setCentroCusto(centroCusto);
        l.setDataAtualizacao(integracao.getDataAtualizacao());
        l.setDataCadastro(mov.getAberturaPeriodo().getDataFinal());
        l.setDataPrevista(mov.getAberturaPeriodo().getDataFinal());
        l.setDebCred((short) 0);
        l.setProvRealizado((short) 1);
        l.setTipoLancamento((short) 2);
        l.setEmpresa(integracao.getEmpresa());
        l.setGerado((short) 1);
        l.setHistorico(historico);
        l.setPlanoContaGerencial(plano);
        l.setValor(valor);
        return l;
    }
}
