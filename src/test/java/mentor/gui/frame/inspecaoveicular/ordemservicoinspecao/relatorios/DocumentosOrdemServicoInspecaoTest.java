/*
 * Builds one order with a vehicle, an owner, a customer and a value of 350.0, then prints it from
 * the order screen's print panels and asserts on the text lines that come back. Each test chooses
 * its panel by returning it from the supplier passed to imprimir, after filling any field that
 * panel reads. The duplicata tests instead call EscolherOPImpDuplicataOSFrame.showDialog, find its
 * window among the open windows and print from it. Records made through dados are handed to its
 * apagar after each test.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.painelImpressao;
import static mentor.gui.frame.inspecaoveicular.InspecaoTeste.imprimir;
import static mentor.gui.frame.inspecaoveicular.InspecaoTeste.visualizado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.RootPaneContainer;

import mentor.gui.TelasTeste;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.EscolherOPImpDuplicataOSFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.OrdemServicoInspecaoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The documents printed for the inspection order on its screen, opened from the menu, from the
 * panels that its Imprimir offers: each panel's design shows the order's data and the values the
 * panel puts.
 */
public class DocumentosOrdemServicoInspecaoTest {

    private final InspecaoTeste dados = new InspecaoTeste();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        dados.apagar();
    }

    /**
     * The plate, model, chassis and fuel set here are the strings the tests look for in the
     * printed texts.
     */
    private OrdemServicoInspecao ordem() throws Exception {
        Veiculo v = new Veiculo();
        v.setPlaca("ABC1D23");
        v.setMarcaModelo("SCANIA R440");
        v.setChassi("9BSR4X200D3812345");
        v.setCombustivel("GNV");
        OrdemServicoInspecao o = dados.ordem(dados.salvar(v), dados.proprietario("DONO DO CAMINHAO"), dados.tomador("CLIENTE DA INSPECAO"), (short) 1);
        // The value is set after dados.ordem and the order is saved again, so the stored order
        // carries 350.0, which the documents print as "350,00".
        o.setValor(350.0);
        return (OrdemServicoInspecao) Service.simpleSave(new CoreBaseDAO(), o);
    }

    @Test
    public void ordemDeServicoComNumeroDaNfse() throws Exception {
        OrdemServicoInspecao os = ordem();
        // The supplier types "4521" into txtNumeroNFE before handing the panel back; the document
        // is expected to show it as "Nr. NFSe RPS: 4521".
        List<String> textos = imprimir(OrdemServicoInspecaoFrame.class, os, () -> {
            IndividualOrdemServicoInspecaoFrame painel = painelImpressao(IndividualOrdemServicoInspecaoFrame.class);
            ((ContatoTextField) campo(painel, "txtNumeroNFE")).setText("4521");
            return painel;
        });
        // The whole list is the failure message, so a failed run shows every printed text. The
        // order number is compared as a String because the texts are strings.
        assertTrue(textos.toString(), textos.contains(String.valueOf(os.getNumeroOS())));
        assertTrue(textos.contains("ABC1D23"));
        assertTrue(textos.contains("CLIENTE DA INSPECAO"));
        assertTrue(textos.contains("Nr. NFSe RPS: 4521"));
        assertTrue(textos.contains("350,00"));
    }

    @Test
    public void reciboComOValorPorExtenso() throws Exception {
        List<String> textos = imprimir(OrdemServicoInspecaoFrame.class, ordem(), () -> painelImpressao(IndividualReciboFrame.class));
        assertTrue(textos.toString(), textos.contains("CLIENTE DA INSPECAO"));
        assertTrue(textos.contains("350,00"));
        // startsWith is used because the printed line goes on past the spelled-out start of 350.
        assertTrue(textos.toString(), textos.stream().anyMatch(t -> t.startsWith("A importância de: trezentos e cinquenta")));
    }

    @Test
    public void primeiroEmplacamento() throws Exception {
        OrdemServicoInspecao os = ordem();
        List<String> textos = imprimir(OrdemServicoInspecaoFrame.class, os, () -> painelImpressao(IndividualPrimeiroEmplacamentoFrame.class));
        assertTrue(textos.toString(), textos.contains("DONO DO CAMINHAO"));
        assertTrue(textos.contains("9BSR4X200D3812345"));
        // The CNPJ is read from the order's own owner, so the check holds for whatever value
        // proprietario gave it.
        assertTrue(textos.contains(os.getProprietario().getPessoa().getComplemento().getCnpj()));
    }

    @Test
    public void declaracaoDeSinistroComOEnderecoDaEmpresa() throws Exception {
        List<String> textos = imprimir(OrdemServicoInspecaoFrame.class, ordem(), () -> painelImpressao(IndividualDeclaracaoSinistroFrame.class));
        // This street is never set on the order's vehicle or parties in this file; the test
        // expects the logged company's address here.
        assertTrue(textos.toString(), textos.contains("Endereço: RUA DAS OFICINAS"));
        assertTrue(textos.contains("ABC1D23"));
        assertTrue(textos.contains("DONO DO CAMINHAO"));
    }

    @Test
    public void declaracaoDoSeloGnv() throws Exception {
        List<String> textos = imprimir(OrdemServicoInspecaoFrame.class, ordem(), () -> painelImpressao(IndividualDeclaracaoSeloGNVFrame.class));
        // "GNV" is the fuel given to the vehicle in ordem.
        assertTrue(textos.toString(), textos.contains("GNV"));
        assertTrue(textos.contains("SCANIA R440"));
    }

    /**
     * The duplicata of each title of the order, in the layout chosen on the panel that
     * showDialog opens: the title's data, the RPS that bills it, the vehicle and the customer.
     */
    private static List<String> duplicata(OrdemServicoInspecao os, String tipo) throws Exception {
        // Opens the layout dialog, looks for its window among Window.getWindows(), ticks the radio
        // named tipo, prints for preview and disposes the window. Whatever texts visualizado
        // collects from that preview are returned.
        return visualizado(() -> {
            EscolherOPImpDuplicataOSFrame.showDialog(os);
            for (Window w : Window.getWindows()) {
                // Window.getWindows() can still list windows disposed by an earlier call. The
                // isShowing check keeps a second call, as in duplicataDoTituloComORps, from
                // printing through an old dialog.
                if (w.isShowing() && w instanceof RootPaneContainer && ((RootPaneContainer) w).getContentPane() instanceof EscolherOPImpDuplicataOSFrame) {
                    EscolherOPImpDuplicataOSFrame painel = (EscolherOPImpDuplicataOSFrame) ((RootPaneContainer) w).getContentPane();
                    ((ContatoRadioButton) campo(painel, tipo)).setSelected(true);
                    painel.print("", RelatorioService.VISUALIZAR);
                    // Disposed after printing, so the dialog does not stay open into the next call
                    // or test.
                    w.dispose();
                }
            }
        });
    }

    /**
     * The duplicata of an order whose title is one to pay is refused with its message, and the
     * choice of layout does not open.
     */
    @Test
    public void duplicataRecusadaParaTituloAPagar() throws Exception {
        OrdemServicoInspecao os = ordem();
        Titulo t = new Titulo();
        t.setProvisao((short) 1);
        // A title with pagRec 0 is the case expected to be refused; duplicataDoTituloComORps uses
        // 1 and gets its print.
        t.setPagRec((short) 0);
        os.setTitulos(Arrays.asList(t));
        // Cleared first, so the assertion below sees only the messages of this showDialog call.
        TelasTeste.MENSAGENS.clear();
        // A one-element array so the lambda can set it; it stays false unless a showing layout
        // window is found.
        boolean[] aberto = new boolean[1];
        TelasTeste.naEdt(() -> {
            EscolherOPImpDuplicataOSFrame.showDialog(os);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof RootPaneContainer && ((RootPaneContainer) w).getContentPane() instanceof EscolherOPImpDuplicataOSFrame) {
                    aberto[0] = true;
                    w.dispose();
                }
            }
        });
        assertEquals(Arrays.asList("Título a pagamento."), TelasTeste.MENSAGENS);
        assertTrue(!aberto[0]);
    }

    @Test
    public void duplicataDoTituloComORps() throws Exception {
        OrdemServicoInspecao os = ordem();
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        Cidade cidade = new Cidade();
        cidade.setDescricao("UBERLANDIA");
        cidade.setUf(uf);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("AVENIDA DO CLIENTE");
        endereco.setCidade(cidade);
        // Gives the customer a street, city and state for the duplicata's customer block; only the
        // street is asserted.
        os.getTomadorPrestadorRps().getPessoa().setEndereco(endereco);
        TipoDoc boleto = new TipoDoc();
        boleto.setNome("BOLETO");
        Rps rps = new Rps();
        // RPS number 778 and series A1 are expected among the printed texts.
        rps.setNumero(778L);
        rps.setSerie("A1");
        rps.setValorLiquidoNfse(350.0);
        Titulo t = new Titulo();
        t.setProvisao((short) 1);
        t.setPagRec((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(os.getTomadorPrestadorRps().getPessoa());
        t.setTipoDoc(boleto);
        t.setRps(rps);
        t.setValor(350.0);
        t.setDataVencimento(new Date());
        // The title is set only on the in-memory order and never saved; the duplicata reads it
        // from the os passed in.
        os.setTitulos(Arrays.asList(t));

        List<String> umaVia = duplicata(os, "rdbUmaFolha");
        assertTrue(umaVia.toString(), umaVia.contains("778"));
        assertTrue(umaVia.contains("A1"));
        assertTrue(umaVia.contains("BOLETO"));
        assertTrue(umaVia.contains("CLIENTE DA INSPECAO"));
        assertTrue(umaVia.contains("AVENIDA DO CLIENTE"));
        assertTrue(umaVia.contains("ABC1D23"));
        assertTrue(umaVia.contains("trezentos e cinquenta reais"));
        List<String> duasVias = duplicata(os, "rdbUmaFolha2Vias");
        // The two-copy layout is expected to print the RPS number twice, so exactly two texts
        // equal "778".
        assertEquals(duasVias.toString(), 2, duasVias.stream().filter("778"::equals).count());
    }
}
