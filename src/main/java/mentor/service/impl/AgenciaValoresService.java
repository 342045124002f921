package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ContaValores;
import mentor.model.impl.SaldoContaValores;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Balances of an account of values, by the date of issue or by the date of clearing of its bank
 * movements: credits (debCred 1) add, debits (debCred 0) subtract.
 */
public class AgenciaValoresService extends Service {

    public static final String FIND_SALDO_EMISSAO = "findSaldoEmissao";
    public static final String FIND_SALDO_COMPENSACAO = "findSaldoCompensacao";

    /**
     * The balance at the end of each day from "dataIn" to "dataFim" on which "conta" has
     * movements, counted by launch date; with no movement in the period, the balance at its end.
     */
    public List findSaldoEmissao(CoreRequestContext request) {
        return saldos(request, "dataLancamento");
    }

    /**
     * Same as findSaldoEmissao, counted by clearing date; movements not cleared yet are left out.
     */
    public List findSaldoCompensacao(CoreRequestContext request) {
        return saldos(request, "dataCompensacao");
    }

    private List saldos(CoreRequestContext request, String data) {
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        ContaValores conta = (ContaValores) request.getAttribute("conta");
        String valor = "sum(case when m.debCred = 1 then m.valor else -m.valor end)";
        Number anterior = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select " + valor + " from MovimentoBancario m where m.contaValor = :conta and m." + data + " < :dataIn")
                .setEntity("conta", conta).setDate("dataIn", dataIn).uniqueResult();
        List<Object[]> dias = CoreBdUtil.getInstance().getSession()
                .createQuery("select m." + data + ", " + valor + " from MovimentoBancario m where m.contaValor = :conta"
                        + " and m." + data + " between :dataIn and :dataFim group by m." + data + " order by m." + data)
                .setEntity("conta", conta).setDate("dataIn", dataIn).setDate("dataFim", dataFim).list();
        List ret = new ArrayList();
        double saldo = anterior != null ? anterior.doubleValue() : 0.0;
        for (Object[] dia : dias) {
            saldo += ((Number) dia[1]).doubleValue();
            ret.add(saldo(conta, (Date) dia[0], saldo));
        }
        // A period without movements keeps the balance it started with, dated at its end.
        if (ret.isEmpty() && anterior != null) {
            ret.add(saldo(conta, dataFim, saldo));
        }
        return ret;
    }

    private SaldoContaValores saldo(ContaValores conta, Date data, double valor) {
        SaldoContaValores s = new SaldoContaValores();
        s.setConta(conta);
        s.setDataSaldo(data);
        s.setValor(valor);
        s.setDescricao(conta.getAgenciaValor().getPessoa().getNome());
        s.setNrConta(conta.getDescricao());
        return s;
    }
}
