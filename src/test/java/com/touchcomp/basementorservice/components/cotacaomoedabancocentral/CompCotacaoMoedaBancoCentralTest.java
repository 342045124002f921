/*
 * Starts a local HTTP server on port 18097 that holds one USD quotation dated yesterday. It points
 * the mentor.bancocentral.url property at that server and asks for two currencies' quotations. The
 * finally block stops the server and clears the property so later tests see neither.
 */
package com.touchcomp.basementorservice.components.cotacaomoedabancocentral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import standin.BancoCentralStandIn;

/**
 * The currency screen's quotation: the latest selling rate of the currency of the description,
 * going back over the days without one.
 */
public class CompCotacaoMoedaBancoCentralTest {

    @Test
    public void ultimaCotacaoDaMoeda() throws Exception {
        // The expected date is built once and reused, because assertEquals on a Date compares the
        // exact value, time included.
        Date ontem = ToolDate.nextDays(ToolDate.lowDateTime(new Date()), -1);
        Map<String, Double> cotacoes = new HashMap<>();
        // The key pairs the currency code with the date in MM-dd-yyyy form, for example
        // USD;03-14-2024 on a run dated 15 March 2024.
        cotacoes.put("USD;" + new SimpleDateFormat("MM-dd-yyyy").format(ontem), 4.9876);
        BancoCentralStandIn servidor = new BancoCentralStandIn(18097, cotacoes);
        // Set before consultarCotacao is called, so the component queries the local server.
        System.setProperty("mentor.bancocentral.url", "http://localhost:18097/olinda/servico/PTAX/versao/v1/odata");
        try {
            Moeda dolar = new Moeda();
            dolar.setDescricao("Dólar americano (USD)");
            CotacaoMoeda c = new CompCotacaoMoedaBancoCentral().consultarCotacao(dolar);
            assertEquals(4.9876, c.getValor(), 0.00001);
            assertEquals(ontem, c.getDataCotacao());
            // The server holds nothing for EUR, so this query must end in ExceptionIO.
            Moeda euro = new Moeda();
            euro.setDescricao("Euro EUR");
            try {
                new CompCotacaoMoedaBancoCentral().consultarCotacao(euro);
                fail("sem cotação na semana");
            } catch (ExceptionIO ex) {
                // expected
            }
        } finally {
            servidor.parar();
            System.clearProperty("mentor.bancocentral.url");
        }
    }
}
