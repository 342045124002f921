/*
 * Passes four movements of one product through agrupar and checks two groupings. Each group sums
 * its quantities. When values are asked for, the whole group's entry quantities and values give
 * the average cost. qtdEntradas then holds that unit cost and valorEntradas holds the balance
 * times that cost.
 */
package com.touchcomp.basementorservice.service.impl.saldoestoque;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * How the stock movements become balances: grouped by product or by batch and centre, the
 * empty ones left out when asked, valued at the average cost of the product's entries.
 */
public class ServiceSaldoEstoqueImplTest {

    /**
     * Every line has company 1 and product 7, and only the centre, grade, batch and quantities
     * vary, so grouping by product folds all four into one line.
     */
    private static ServiceSaldoEstoqueImpl.Linha mov(long centro, long grade, Long lote, double qtd, double qtdEntrada, double valorEntrada) {
        ServiceSaldoEstoqueImpl.Linha l = new ServiceSaldoEstoqueImpl.Linha();
        l.empresa = 1L;
        l.centro = centro;
        l.produto = 7L;
        l.grade = grade;
        l.lote = lote;
        l.quantidade = qtd;
        l.qtdEntradas = qtdEntrada;
        l.valorEntradas = valorEntrada;
        return l;
    }

    /**
     * Centre 1, batch 5: 10 in at 100 and 4 out, leaving 6. Centre 2, no batch: 6 in at 84 and all
     * 6 out, leaving 0.
     */
    private final List<ServiceSaldoEstoqueImpl.Linha> movimentos = Arrays.asList(
            mov(1, 70, 5L, 10, 10, 100),
            mov(1, 70, 5L, -4, 0, 0),
            mov(2, 71, null, 6, 6, 84),
            mov(2, 71, null, -6, 0, 0));

    @Test
    public void saldoDoProdutoValoradoPeloCustoMedio() {
        List<ServiceSaldoEstoqueImpl.Linha> ret = ServiceSaldoEstoqueImpl.agrupar(movimentos, EnumConstSaldoEstTipoSaldo.TIPO_SALDO_PRODUTO,
                EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO, EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_TUDO);
        assertEquals(1, ret.size());
        assertEquals(6.0, ret.get(0).quantidade, 0.0001);
        // average of the entries: (100 + 84) / 16
        assertEquals(11.5, ret.get(0).qtdEntradas, 0.0001);
        // The balance of 6 times the average cost of 11.5.
        assertEquals(69.0, ret.get(0).valorEntradas, 0.0001);
    }

    @Test
    public void saldoPorLoteSomenteMaiorQueZero() {
        List<ServiceSaldoEstoqueImpl.Linha> ret = ServiceSaldoEstoqueImpl.agrupar(movimentos, EnumConstSaldoEstTipoSaldo.TIPO_SALDO_LOTE_FABRICACAO,
                EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0, EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD);
        // The centre-2 group without a batch nets to zero, so TIPO_SALDO_QTQ_MAIOR_0 drops it.
        assertEquals(1, ret.size());
        assertEquals(Long.valueOf(5), ret.get(0).lote);
        assertEquals(Long.valueOf(1), ret.get(0).centro);
        assertEquals(6.0, ret.get(0).quantidade, 0.0001);
        // With only quantities asked for, no value is carried, even though the batch had entries
        // worth 100.
        assertEquals(0.0, ret.get(0).valorEntradas, 0.0001);
    }
}
