/*
 * Drives the inspection listing screens from saved data to printed text. Each test saves records
 * through the shared InspecaoTeste helper, opens a screen and fills its filter fields. Inside
 * visualizado it validates and prints, then checks the list of texts that visualizado collects.
 * The helpers cipp, escopo and ordem build the records, and inspecoes holds the filter setup that
 * the last two tests share. Login runs once for the class, and apagar removes each test's records
 * afterwards.
 */
package mentor.gui.frame.inspecaoveicular;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.frame.inspecaoveicular.InspecaoTeste.visualizado;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.LaudoAnaliseGas;
import com.touchcomp.basementor.model.vo.LaudoTecnico;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.inspecaoveicular.cipp.relatorio.ListagemCippPorPeriodoFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.ListagemInspecoesRealizadasPeriodoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inspection listings, opened from the menu and printed with their filters.
 */
public class ListagensInspecaoTest {

    /**
     * JUnit 4 builds a new test instance for every test method, so each test gets its own helper,
     * and apagar clears only what that test saved.
     */
    private final InspecaoTeste dados = new InspecaoTeste();
    /**
     * Day-first pattern, so every date string below reads as day, month, year.
     */
    private final SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        // Runs after every test, failed ones included, so one test's records cannot show up in the
        // next test's listing.
        dados.apagar();
    }

    private Cipp cipp(long numero, String data) throws Exception {
        // Each CIPP gets its own order whose owner is named after the CIPP number. For example,
        // 91001 gives the owner "DONO DO TANQUE 91001", which the listing assertion looks for.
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
        // The first CIPP falls inside the month the filter covers, and the second is dated two
        // months later, outside it.
        Cipp dentro = cipp(91001L, "05/02/2026");
        Cipp fora = cipp(91002L, "05/04/2026");
        ListagemCippPorPeriodoFrame tela = abrir(ListagemCippPorPeriodoFrame.class);
        List<String> textos = visualizado(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(dia.parse("01/02/2026"));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(dia.parse("28/02/2026"));
            ((ContatoRadioButton) campo(tela, "rdbNumeroCIPP")).setSelected(true);
            // Asserted so that a filter the screen rejects fails the test here instead of showing
            // up later as a missing text.
            assertTrue(tela.isValidBeforePrint(""));
            tela.print("", RelatorioService.VISUALIZAR);
        });
        // The whole list is the failure message, so a failing run shows everything the preview
        // held.
        assertTrue(textos.toString(), textos.contains("91001"));
        assertTrue(textos.contains(dentro.getOrdem().getVeiculo().getPlaca()));
        assertTrue(textos.contains("DONO DO TANQUE 91001"));
        assertTrue(textos.contains("Período: 01/02/2026 a 28/02/2026"));
        // The absent plate of the out-of-period CIPP shows that the date filter excludes records
        // and does not only include them.
        assertFalse(textos.contains(fora.getOrdem().getVeiculo().getPlaca()));
    }

    /**
     * The inspection type is saved first because the scope refers to it.
     */
    private Escopo escopo(String descricao) throws Exception {
        TipoInspecao t = new TipoInspecao();
        t.setDescricao("INSPECAO PERIODICA");
        Escopo e = new Escopo();
        e.setDescricao(descricao);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setTipoInspecao(dados.salvar(t));
        return dados.salvar(e);
    }

    /**
     * The order comes from the helper and is saved again once the scope is attached, so the scope
     * link is stored.
     */
    private OrdemServicoInspecao ordem(Escopo e) throws Exception {
        OrdemServicoInspecao os = dados.ordem(dados.veiculo(), dados.proprietario("DONO"), dados.tomador("CLIENTE"), (short) 1);
        os.setEscopo(e);
        return (OrdemServicoInspecao) Service.simpleSave(new CoreBaseDAO(), os);
    }

    /**
     * The listing of the inspections done today in the scopes put in the screen's table, per
     * scope or, with "Imprimir Aprovados / Reprovados", split by the certificates' result.
     */
    private static List<String> inspecoes(List<Escopo> escopos, boolean aprovados) throws Exception {
        // The screen is opened outside visualizado, and only the filling and printing run inside
        // it.
        ListagemInspecoesRealizadasPeriodoFrame tela = abrir(ListagemInspecoesRealizadasPeriodoFrame.class);
        return visualizado(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(new Date());
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(new Date());
            ((ContatoRadioButton) campo(tela, "rdbNenhum")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcImprimirAprovados")).setSelected(aprovados);
            // The table is cleared first, so only the scopes passed in filter the listing,
            // whatever rows the screen already had.
            ContatoTable tabela = campo(tela, "tblEscopo");
            tabela.clearTable();
            tabela.addRows(escopos, false);
            assertTrue(tela.isValidBeforePrint(""));
            tela.print("", RelatorioService.VISUALIZAR);
        });
    }

    @Test
    public void inspecoesRealizadasPorEscopo() throws Exception {
        // Two orders go to one scope and one order to the other, so the counts 2 and 1 differ. The
        // assertions expect the scope descriptions in capitals although they are saved in mixed
        // case.
        Escopo tanques = escopo("Inspecao de tanques");
        Escopo gnv = escopo("Inspecao de GNV");
        ordem(tanques);
        ordem(tanques);
        ordem(gnv);
        List<String> textos = inspecoes(Arrays.asList(tanques, gnv), false);
        assertTrue(textos.toString(), textos.contains("INSPECAO DE TANQUES"));
        assertTrue(textos.contains("INSPECAO DE GNV"));
        assertTrue(textos.contains("2"));
        assertTrue(textos.stream().anyMatch(t -> t.startsWith("66") && t.length() == 5));
    }

    @Test
    public void inspecoesAprovadasEReprovadas() throws Exception {
        Escopo tanques = escopo("Inspecao de tanques");
        LaudoTecnico aprovado = new LaudoTecnico();
        aprovado.setOrdemServicoInspecao(ordem(tanques));
        aprovado.setAprovado((short) 1);
        dados.salvar(aprovado);
        for (int i = 0; i < 2; i++) {
            LaudoAnaliseGas reprovado = new LaudoAnaliseGas();
            reprovado.setOrdem(ordem(tanques));
            reprovado.setAprovado((short) 0);
            dados.salvar(reprovado);
        }
        List<String> textos = inspecoes(Arrays.asList(tanques), true);
        assertTrue(textos.toString(), textos.contains("INSPECAO DE TANQUES"));
        assertTrue(textos.contains("1"));
        assertTrue(textos.contains("2"));
        // The title prefix confirms that the approved/failed layout was printed rather than the
        // per-scope one.
        assertTrue(textos.stream().anyMatch(t -> t.startsWith("Inspeções aprovadas e reprovadas de ")));
    }
}
