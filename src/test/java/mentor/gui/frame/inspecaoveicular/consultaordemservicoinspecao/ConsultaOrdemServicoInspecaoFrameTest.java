/*
 * Looks up inspection orders on the query screen by vehicle plate, owner CNPJ and customer CNPJ,
 * and checks the order numbers listed. procurar selects the criterion's radio button, types the
 * text and calls the screen's focusLost directly on the event thread, then reads getNumeroOS from
 * each table object in row order. Login happens once for the class; each test's records come from
 * its own InspecaoTeste and are removed after each test.
 */
package mentor.gui.frame.inspecaoveicular.consultaordemservicoinspecao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Proprietario;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inspection orders of the logged company looked up on their screen, opened from the menu,
 * by the vehicle's plate, the owner's and the customer's CNPJ: each lookup lists the orders of
 * that one, by number.
 */
public class ConsultaOrdemServicoInspecaoFrameTest {

    /**
     * JUnit builds a new instance per test, so each test has its own set of records for apagar to
     * remove.
     */
    private final InspecaoTeste dados = new InspecaoTeste();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        dados.apagar();
    }

    private static List<Long> procurar(ConsultaOrdemServicoInspecaoFrame tela, String tipo, String campoTexto, String texto) throws Exception {
        ContatoRadioButton radio = campo(tela, tipo);
        ContatoTextField txt = campo(tela, campoTexto);
        naEdt(() -> {
            radio.doClick();
            txt.setText(texto);
            // The lookup runs when the text field loses focus, so the event is raised by hand; the
            // table is read after naEdt returns.
            tela.focusLost(new FocusEvent(txt, FocusEvent.FOCUS_LOST));
        });
        List<Long> numeros = new ArrayList<Long>();
        for (Object o : ((ContatoTable) campo(tela, "tblOrdemServico")).getObjects()) {
            numeros.add(((OrdemServicoInspecao) o).getNumeroOS());
        }
        return numeros;
    }

    @Test
    public void ordensPorVeiculoProprietarioETomador() throws Exception {
        Proprietario dono = dados.proprietario("DONO DA FROTA");
        TomadorPrestadorRps cliente = dados.tomador("CLIENTE DA INSPECAO");
        Veiculo caminhao = dados.veiculo();
        OrdemServicoInspecao primeira = dados.ordem(caminhao, dono, cliente, (short) 1);
        // Same owner, but another vehicle and customer: plate and customer lookups list only the
        // first order, while the owner lookup lists both, first then second.
        OrdemServicoInspecao segunda = dados.ordem(dados.veiculo(), dono, dados.tomador("OUTRO CLIENTE"), (short) 1);

        ConsultaOrdemServicoInspecaoFrame tela = abrir(ConsultaOrdemServicoInspecaoFrame.class);
        assertEquals(List.of(primeira.getNumeroOS()), procurar(tela, "rdbVeiculo", "txtPlacaVeiculo", caminhao.getPlaca()));
        assertEquals(List.of(primeira.getNumeroOS(), segunda.getNumeroOS()),
                procurar(tela, "rdbProprietario", "txtCnpjProprietario", dono.getPessoa().getComplemento().getCnpj()));
        assertEquals(List.of(primeira.getNumeroOS()), procurar(tela, "rdbTomador", "txtCnpjTomador", cliente.getPessoa().getComplemento().getCnpj()));
    }
}
