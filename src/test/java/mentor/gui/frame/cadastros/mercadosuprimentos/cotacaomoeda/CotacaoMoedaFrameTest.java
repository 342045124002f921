/*
 * Checks the currency quotation screen's central bank lookup against a local HTTP server on port
 * 18098 that answers a dollar rate dated yesterday. The base URL is redirected by a system
 * property, the seeded dollar currency is picked in the finder, and menu option 1 runs the lookup.
 * The rate and the date on the screen must match what the server gave. The server is stopped and
 * the property cleared in finally.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.cotacaomoeda;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;


import org.junit.Test;

import standin.BancoCentralStandIn;

/**
 * The currency quotation screen's "Consultar Moeda BC": the currency picked in the finder gets
 * the central bank's latest selling rate (from its server's stand-in on this machine), shown on
 * the screen with its date.
 */
public class CotacaoMoedaFrameTest {

    @Test
    public void consultaACotacaoDaMoedaEscolhida() throws Exception {
        TelasTeste.entrar();
        // Yesterday at the start of the day, so it can be compared exactly with the date field
        // below.
        Date ontem = ToolDate.nextDays(ToolDate.lowDateTime(new Date()), -1);
        Map<String, Double> cotacoes = new HashMap<>();
        // Keyed by currency and date in MM-dd-yyyy form: USD with yesterday's date maps to 5.1234.
        cotacoes.put("USD;" + new SimpleDateFormat("MM-dd-yyyy").format(ontem), 5.1234);
        BancoCentralStandIn servidor = new BancoCentralStandIn(18098, cotacoes);
        // Must name the same port as the server above, or the lookup would reach nothing.
        System.setProperty("mentor.bancocentral.url", "http://localhost:18098/olinda/servico/PTAX/versao/v1/odata");
        // Finds or seeds the dollar currency by its description.
        Moeda dolar = semeado(Moeda.class, "descricao", "USD - Dólar dos Estados Unidos");
        try {
            CotacaoMoedaFrame tela = abrir(CotacaoMoedaFrame.class);
            TelasTeste.escolherNoFinder(Moeda.class, "identificador", dolar.getIdentificador());
            MENSAGENS.clear();
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Cotacao moeda realizada com sucesso."));
            // A tolerance of 0.00001 allows for the double round trip of 5.1234 through the text
            // field.
            assertEquals(5.1234, ((ContatoDoubleTextField) campo(tela, "txtValor")).getDouble(), 0.00001);
            assertEquals(ontem, ((ContatoDateTextField) campo(tela, "txtDataCotacao")).getDate());
        } finally {
            servidor.parar();
            System.clearProperty("mentor.bancocentral.url");
        }
    }
}
