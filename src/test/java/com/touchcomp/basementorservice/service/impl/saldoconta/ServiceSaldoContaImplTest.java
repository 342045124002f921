/*
 * Builds a small chart of accounts and checks what montar returns for two combinations of balance
 * type, account level and ordering. The current balance comes out as previous balance plus debits
 * minus credits. A synthetic account shows the sum of the analytic accounts below it.
 */
package com.touchcomp.basementorservice.service.impl.saldoconta;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The ledger balances the accounting reports read: synthetic accounts add up the analytic ones
 * under their code, and the level, the accounts without values and the order are as asked.
 */
public class ServiceSaldoContaImplTest {

    /**
     * In this data marca tells the kinds apart: 0 on the two accounts ending in zeros, 1 on the
     * analytic ones.
     */
    private static SaldoContaContabil conta(String codigo, String descricao, int marca, double anterior, double deb, double cred) {
        SaldoContaContabil s = new SaldoContaContabil();
        s.setCodigoPlanoConta(codigo);
        s.setDescricaoPlanoConta(descricao);
        s.setMarca(marca);
        s.setSaldoAnterior(anterior);
        s.setValorDebito(deb);
        s.setValorCredito(cred);
        return s;
    }

    private static List<SaldoContaContabil> plano() {
        List<SaldoContaContabil> ret = new ArrayList<>();
        // Only Caixa carries values. Bancos is analytic but all zero, and Passivo has no analytic
        // account below it.
        ret.add(conta("1100000", "Ativo circulante", 0, 0, 0, 0));
        ret.add(conta("1101001", "Caixa", 1, 100, 50, 30));
        ret.add(conta("1101002", "Bancos", 1, 0, 0, 0));
        ret.add(conta("2100000", "Passivo", 0, 0, 0, 0));
        return ret;
    }

    @Test
    public void sinteticasSomamAsAnaliticas() {
        List<SaldoContaContabil> ret = ServiceSaldoContaImpl.montar(plano(), EnumConstantsTipoSaldoRetorno.TODOS_SALDOS,
                EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        assertEquals(4, ret.size());
        assertEquals("1100000", ret.get(0).getCodigoPlanoConta());
        // Caixa gives 100 + 50 − 30 = 120, and it is the only account below 1100000 with values,
        // so the synthetic line shows the same figure.
        assertEquals(120.0, ret.get(0).getSaldoAtual(), 0.0001);
        assertEquals(120.0, ret.get(1).getSaldoAtual(), 0.0001);
        assertEquals(0.0, ret.get(3).getSaldoAtual(), 0.0001);
    }

    @Test
    public void somenteAnaliticasComValorEmOrdemAlfabetica() {
        List<SaldoContaContabil> ret = ServiceSaldoContaImpl.montar(plano(), EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0,
                EnumConstantsNivelContaRet.CONTAS_NIVEL_ANALITICO, EnumConstantsOrdenacao.ORDEM_ALFABETICA);
        // The analytic level drops both synthetic lines, and Bancos goes for having no value or
        // balance, which leaves Caixa.
        assertEquals(1, ret.size());
        assertEquals("Caixa", ret.get(0).getDescricaoPlanoConta());
    }
}
