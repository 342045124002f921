package mentor.gui.frame.inspecaoveicular;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.frame.inspecaoveicular.InspecaoTeste.visualizado;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.inspecaoveicular.cipp.relatorio.ListagemCippPorPeriodoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inspection listings, opened from the menu and printed with their filters.
 */
public class ListagensInspecaoTest {

    private final InspecaoTeste dados = new InspecaoTeste();
    private final SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        dados.apagar();
    }

    private Cipp cipp(long numero, String data) throws Exception {
        OrdemServicoInspecao os = dados.ordem(dados.veiculo(), dados.proprietario("DONO DO TANQUE " + numero), dados.tomador("CLIENTE"), (short) 1);
        Cipp c = new Cipp();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setOrdem(os);
        c.setNrCpp(numero);
        c.setDataInspecao(dia.parse(data));
        return dados.salvar(c);
    }

    @Test
    public void cippsDoPeriodo() throws Exception {
        Cipp dentro = cipp(91001L, "05/02/2026");
        Cipp fora = cipp(91002L, "05/04/2026");
        ListagemCippPorPeriodoFrame tela = abrir(ListagemCippPorPeriodoFrame.class);
        List<String> textos = visualizado(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(dia.parse("01/02/2026"));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(dia.parse("28/02/2026"));
            ((ContatoRadioButton) campo(tela, "rdbNumeroCIPP")).setSelected(true);
            assertTrue(tela.isValidBeforePrint(""));
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertTrue(textos.toString(), textos.contains("91001"));
        assertTrue(textos.contains(dentro.getOrdem().getVeiculo().getPlaca()));
        assertTrue(textos.contains("DONO DO TANQUE 91001"));
        assertTrue(textos.contains("Período: 01/02/2026 a 28/02/2026"));
        assertFalse(textos.contains(fora.getOrdem().getVeiculo().getPlaca()));
    }
}
