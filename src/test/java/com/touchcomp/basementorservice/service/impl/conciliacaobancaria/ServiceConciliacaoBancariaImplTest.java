/*
 * Reads a three-transaction OFX statement with lerOFX, then passes its entries and two account
 * movements to montarDias and checks the conciliation of each day. The statement's days and the
 * movements' days together give the days returned, in date order. Each day's totals and running
 * balances are checked against figures traced from the data.
 */
package com.touchcomp.basementorservice.service.impl.conciliacaobancaria;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ConciliacaoBancariaDia;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementorexceptions.exceptions.impl.ofxexception.ExceptionArquivoOFX;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * The bank conciliation of a statement file: its transactions by day beside the account's
 * movements, the equal ones conciliated, with the totals and balances of each side.
 */
public class ServiceConciliacaoBancariaImplTest {

    /**
     * The transactions mix a date with time and zone and plain dates, a dot decimal and a comma
     * decimal, and a NAME or a MEMO description. The ledger balance matches the final balance
     * passed to montarDias below.
     */
    private static final String OFX = "OFXHEADER:100\nDATA:OFXSGML\n<OFX><BANKMSGSRSV1><STMTTRNRS><STMTRS><BANKTRANLIST>\n"
            + "<STMTTRN><TRNTYPE>CREDIT<DTPOSTED>20240301120000[-3:BRT]<TRNAMT>150.00<MEMO>DEPOSITO</STMTTRN>\n"
            + "<STMTTRN><TRNTYPE>DEBIT<DTPOSTED>20240301<TRNAMT>-40,50<NAME>TARIFA</STMTTRN>\n"
            + "<STMTTRN><TRNTYPE>DEBIT<DTPOSTED>20240304<TRNAMT>-9.50<MEMO>PIX</STMTTRN>\n"
            + "</BANKTRANLIST><LEDGERBAL><BALAMT>1100.00<DTASOF>20240304</LEDGERBAL></STMTRS></STMTTRNRS></BANKMSGSRSV1></OFX>";

    /**
     * The deprecated Date constructor counts years from 1900 and months from zero, so every
     * movement falls in the statement's month at ten o'clock; in the balances below, debCred 1
     * adds and 0 subtracts.
     */
    private static MovimentoBancario mov(int dia, short debCred, double valor) {
        MovimentoBancario m = new MovimentoBancario();
        m.setDataLancamento(new Date(124, 2, dia, 10, 0));
        m.setDebCred(debCred);
        m.setValor(valor);
        return m;
    }

    @Test
    public void extratoConciliadoComOsMovimentos() throws ExceptionArquivoOFX {
        List<ServiceConciliacaoBancariaImpl.Lancamento> extrato = ServiceConciliacaoBancariaImpl.lerOFX(OFX);
        assertEquals(3, extrato.size());
        assertEquals("TARIFA", extrato.get(1).descricao);
        // Days 1, 2 and 4 result: two hold statement lines, and day 2 holds only a movement. 500
        // is the movements' opening balance.
        List<ConciliacaoBancariaDia> dias = ServiceConciliacaoBancariaImpl.montarDias(extrato, 1100.0,
                Arrays.asList(mov(1, (short) 1, 150.0), mov(2, (short) 0, 20.0)), 500.0, true, null);
        assertEquals(3, dias.size());
        ConciliacaoBancariaDia primeiro = dias.get(0);
        // The 150 credit finds the equal day-1 movement, but the 40.50 debit has none.
        assertEquals((short) 1, (short) primeiro.getItemConciliacaoExtrato().get(0).getConciliado());
        assertEquals((short) 0, (short) primeiro.getItemConciliacaoExtrato().get(1).getConciliado());
        assertEquals(150.0, primeiro.getValorCreditosExtrato(), 0.001);
        assertEquals(40.5, primeiro.getValorDebitosExtrato(), 0.001);
        // the file's final balance less its transactions is where the statement starts
        assertEquals(1000.0, primeiro.getValorSaldoAnteriorExtrato(), 0.001);
        // The statement's running balance returns to the file's figure: 1000 + 150 − 40.50 − 9.50
        // = 1100.
        assertEquals(1100.0, dias.get(2).getValorSaldoAtualExtrato(), 0.001);
        // 500 + 150 on day 1 − 20 on day 2 gives 630.
        assertEquals(630.0, dias.get(1).getValorSaldoAtualMov(), 0.001);
    }
}
