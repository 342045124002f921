/*
 * Integration tests that call the production-cost service by method name through a request
 * context, plus one run of the real screen. Each test saves its own rows through salvar, which
 * records them in criados. The @After hook deletes them newest first, so events and phases go
 * before the cells and company they point to. The company field must be set before celula or
 * evento runs, because each event takes it. Calls bound to a period read their dates and company
 * from periodo, so each event falls inside or outside the window by its opening date alone.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProd;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdRateio;
import com.touchcomp.basementor.model.vo.AnaliseCustoCenCusto;
import com.touchcomp.basementor.model.vo.AnaliseCustoHoraColab;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoConta;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoButton;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The cost analysis of production, through the service names the screen calls as it computes the
 * values and applies the analysis: the hours of the cells and of the collaborators in the period
 * come from the production events, each cell's share of the costs follows its weight and its hour
 * costs the share over its hours, and applying the analysis gives each cell its cost per hour once.
 */
public class AnaliseCustoProducaoFrameTest {

    /**
     * Every entity a test saved, in save order; the cleanup walks it backwards, and a test may
     * insert at the front to have a row deleted last.
     */
    private final List<Object> criados = new ArrayList<Object>();
    /**
     * Set at the start of each test; evento and periodo read it, so it has to be set before either
     * is called.
     */
    private Empresa empresa;

    @BeforeClass
    public static void iniciar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @After
    public void apagar() throws Exception {
        // Newest first, so rows that refer to others are gone before what they refer to; each is
        // re-read by its primary key, taken by reflection from getIdentificador, and that fresh
        // copy is deleted.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Object o = criados.get(i);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), o.getClass().getMethod("getIdentificador").invoke(o)));
        }
    }

    private <T> T salvar(T vo) throws Exception {
        // The instance returned by the save is the one kept and returned, so later references and
        // the cleanup use the stored identifier.
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    private static Date data(String d) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(d);
    }

    private CoreRequestContext periodo() throws Exception {
        // The window runs from 07/12/2026 to 11/12/2026 at midnight; the first test expects events
        // opened at 17:30 on the 11th to count, while those on the 12th do not.
        return CoreRequestContext.newInstance().setAttribute("dataInicial", data("07/12/2026 00:00")).setAttribute("dataFinal", data("11/12/2026 00:00"))
                .setAttribute("empresa", empresa);
    }

    /**
     * Saves an active cell and one phase bound to it, then one event per value in horas inside the
     * window. With no values, as in the applied-analysis test, the cell has only the one event
     * outside the window.
     */
    private CelulaProdutiva celula(String descricao, double... horas) throws Exception {
        CelulaProdutiva c = new CelulaProdutiva();
        c.setDescricao(descricao);
        c.setAtivo((short) 1);
        c = salvar(c);
        FaseProdutiva f = new FaseProdutiva();
        f.setCelulaProdutiva(c);
        f = salvar(f);
        for (double h : horas) {
            evento(f, h, data("11/12/2026 17:30"));
        }
        // This event falls outside the window and tests the period filter: had it been counted,
        // Corte would report 80 hours instead of 30.
        evento(f, 50.0, data("12/12/2026 08:00"));
        return c;
    }

    private EventoOsProducaoLinhaProd evento(FaseProdutiva f, double horas, Date abertura) throws Exception {
        EventoOsProducaoLinhaProd e = new EventoOsProducaoLinhaProd();
        e.setEmpresa(empresa);
        e.setFaseProdutiva(f);
        e.setHoraEvento(horas);
        e.setDataAbertura(abertura);
        return salvar(e);
    }

    private static Object executar(String metodo, CoreRequestContext cq) throws Exception {
        // The service picks the operation by the name passed and reads its inputs from the context
        // attributes.
        return CoreServiceFactory.getServiceAnaliseCustoProducao().execute(cq, metodo);
    }

    /**
     * Finds the given cell's row by identifier among the service's rows, which may also hold other
     * cells of the database; it returns null when the cell is absent, and the calling assertion
     * then fails with a NullPointerException.
     */
    private static AnaliseCustoCelProdRateio linha(List linhas, CelulaProdutiva c) {
        for (Object o : linhas) {
            if (((AnaliseCustoCelProdRateio) o).getCelulaProdutiva().getIdentificador().equals(c.getIdentificador())) {
                return (AnaliseCustoCelProdRateio) o;
            }
        }
        return null;
    }

    @Test
    public void horasDasCelulasECustoDaHora() throws Exception {
        empresa = salvar(new Empresa());
        CelulaProdutiva a = celula("Corte", 20.0, 10.0);
        CelulaProdutiva b = celula("Montagem", 10.0);

        List celulas = (List) executar("pesquisarHorasOcupacaoCelulasLP", periodo().setAttribute("analiseCustoCelProd", new ArrayList()));
        AnaliseCustoCelProdRateio ra = linha(celulas, a);
        AnaliseCustoCelProdRateio rb = linha(celulas, b);
        // Corte's two events give 20 + 10 = 30 hours; the 50 hours on 12/12 are left out.
        assertEquals(30.0, ra.getHorasApontadas(), 0.001);
        assertEquals(10.0, rb.getHorasApontadas(), 0.001);

        // The screen's weights by hours apported, over the cells apportioned.
        for (Object o : celulas) {
            AnaliseCustoCelProdRateio r = (AnaliseCustoCelProdRateio) o;
            // Only the two test cells are apportioned; the rows of any other cell get no flag and
            // a weight of zero.
            r.setRatearCelula(r == ra || r == rb ? 1 : 0);
            // The weights are taken over the 40 hours of the two cells: 30 / 40 × 100 = 75 for
            // Corte and 10 / 40 × 100 = 25 for Montagem.
            r.setPesoRateio(r.getRatearCelula() == 1 ? r.getHorasApontadas() / 40.0 * 100.0 : 0.0);
        }
        PlanoConta p = new PlanoConta();
        p.setDescricao("Energia");
        AnaliseCustoPlanoConta conta = new AnaliseCustoPlanoConta();
        conta.setPlanoConta(p);
        conta.setValorConsiderarFinal(1000.0);
        AnaliseCustoHoraColab ocioso = new AnaliseCustoHoraColab();
        ocioso.setValorOciosidade(200.0);
        CoreRequestContext cq = CoreRequestContext.newInstance().setAttribute("valoresContas", Arrays.asList(conta))
                .setAttribute("valoresContasGer", new ArrayList()).setAttribute("rateioOpcional", new ArrayList())
                .setAttribute("celulasProdutivas", celulas).setAttribute("colaboradores", Arrays.asList(ocioso))
                .setAttribute("analiseCelulas", new ArrayList()).setAttribute("tipoRatManutencao", (short) 2)
                .setAttribute("tipoRateio", (short) 1).setAttribute("tipoAnalise", (short) 1);
        // The result holds one row per apportioned cell, hence the size of 2.
        List<AnaliseCustoCelProd> valores = (List<AnaliseCustoCelProd>) executar("calcularHoraCelulaProd", cq);
        assertEquals(2, valores.size());
        // The order of the rows is not fixed, so Corte's row is picked by identifier.
        AnaliseCustoCelProd va = valores.get(0).getCelulaProdutiva().getIdentificador().equals(a.getIdentificador()) ? valores.get(0) : valores.get(1);
        // 900 = (1000 of the account + 200 of idle time) × 75 %, and the hour cost is 900 / 30
        // hours = 30; the initial hour cost starts equal to it.
        assertEquals(900.0, va.getCustoRateio(), 0.001);
        assertEquals(30.0, va.getCustoHora(), 0.001);
        assertEquals(30.0, va.getCustoHoraInicial(), 0.001);
    }

    @Test
    public void ociosidadeDosColaboradores() throws Exception {
        empresa = salvar(new Empresa());
        // The centre ties the collaborator to the AnaliseCustoCenCusto that restricts the search
        // below.
        CentroCusto centro = salvar(new CentroCusto());
        Colaborador colab = new Colaborador();
        colab.setEmpresa(empresa);
        colab.setCentroCusto(centro);
        colab.setAtivo((short) 1);
        colab.setHorasTrabDia(8.0);
        colab.setValorPorHora(20.0);
        colab = salvar(colab);
        // This phase has no cell; the event only carries the collaborator's 10 reported hours
        // through ColabEvtOsProdLinhaProd.
        FaseProdutiva f = salvar(new FaseProdutiva());
        ColabEvtOsProdLinhaProd c = new ColabEvtOsProdLinhaProd();
        c.setColaborador(colab);
        c.setEventoOsProducao(evento(f, 10.0, data("08/12/2026 09:00")));
        salvar(c);
        AnaliseCustoCenCusto ac = new AnaliseCustoCenCusto();
        ac.setCentroCusto(centro);

        List<AnaliseCustoHoraColab> horas = (List<AnaliseCustoHoraColab>) executar("pesquisarHorasOcupacaoColaborador", periodo().setAttribute("centroCusto", Arrays.asList(ac)));
        assertEquals(1, horas.size());
        // 30 idle hours = 5 days from 07 to 11 December × 8 hours a day − 10 reported, and the
        // idle value is 30 × 20 per hour = 600.
        assertEquals(30.0, horas.get(0).getTempoOcioso(), 0.001);
        assertEquals(600.0, horas.get(0).getValorOciosidade(), 0.001);
    }

    @Test
    public void analiseAplicadaUmaVez() throws Exception {
        empresa = salvar(new Empresa());
        // No hours are given, so the cell has only the event outside the window; this test checks
        // the cost per hour set on the cell.
        CelulaProdutiva cel = celula("Pintura");
        AnaliseCustoProd analise = new AnaliseCustoProd();
        analise.setEmpresa(empresa);
        AnaliseCustoCelProd c = new AnaliseCustoCelProd();
        c.setAnaliseCustoProd(analise);
        c.setCelulaProdutiva(cel);
        c.setCustoHora(42.5);
        // The cost row is never passed to salvar; it reaches the database only through this list
        // on the analysis.
        analise.setAnaliseCustoCelProd(new ArrayList(Arrays.asList(c)));
        analise = salvar(analise);

        CoreRequestContext cq = CoreRequestContext.newInstance().setAttribute("analiseCusto", analise).setAttribute("usuario", null);
        AnaliseCustoProd aplicada = (AnaliseCustoProd) executar("processarAnaliseCustoProducao", cq);
        // Put at the front of criados so the backward cleanup deletes the log last, after the
        // analysis that refers to it.
        criados.add(0, aplicada.getAnaliseCustoProdLog());
        assertNotNull(aplicada.getAnaliseCustoProdLog());
        // Re-read from the database so the assertion sees the stored cost per hour, not the test's
        // own instance.
        CelulaProdutiva lida = (CelulaProdutiva) Service.simpleFindByPrimaryKey(new CoreBaseDAO(CelulaProdutiva.class), cel.getIdentificador());
        assertEquals(42.5, lida.getValorCustoHora(), 0.001);
        // A second run with the same context must be refused with this exact message, so the
        // analysis can be applied only once.
        try {
            executar("processarAnaliseCustoProducao", cq);
            fail("applied twice");
        } catch (ExceptionService ex) {
            assertEquals("A análise de custo já foi aplicada.", ex.getMessage());
        }
    }

    /**
     * Calcular Parâmetros on the screen, for a real analysis of March 2019 apportioned by the
     * hours reported: the cells' hours of the month come from their events (30 and 70) and give
     * each cell its weight, 30 / 100 = 30 % and 70 %; Calcular then shares the accounts by those
     * weights into each cell's cost per hour.
     */
    @Test
    public void parametrosPelasHorasApontadasNaTela() throws Exception {
        // Logs in and takes the logged company, so the screen's searches see the cells and events
        // saved here.
        TelasTeste.entrar();
        empresa = StaticObjects.getLogedEmpresa();
        CelulaProdutiva[] celulas = new CelulaProdutiva[2];
        double[][] horas = {{20.0, 10.0}, {70.0}};
        for (int i = 0; i < 2; i++) {
            CelulaProdutiva c = new CelulaProdutiva();
            // nanoTime keeps the descriptions unique between runs.
            c.setDescricao("CELULA " + i + " " + System.nanoTime());
            c.setAtivo((short) 1);
            celulas[i] = salvar(c);
            FaseProdutiva f = new FaseProdutiva();
            f.setCelulaProdutiva(celulas[i]);
            f = salvar(f);
            for (double h : horas[i]) {
                // All events fall inside March 2019: 20 + 10 = 30 hours for the first cell and 70
                // for the second, 100 in all.
                evento(f, h, data("11/03/2019 17:30"));
            }
        }
        AnaliseCustoProducaoFrame tela = TelasTeste.abrir(AnaliseCustoProducaoFrame.class);
        // Cleared so the assertions below see only this test's messages.
        TelasTeste.MENSAGENS.clear();
        // Runs on the Swing event thread: Novo puts the screen in edit mode, then the real
        // analysis by reported hours over March 2019 is chosen before Calcular Parâmetros.
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoRadioButton) TelasTeste.campo(tela, "rdbReal")).setSelected(true);
            ((ContatoRadioButton) TelasTeste.campo(tela, "rdbRateioHorasApontadas")).setSelected(true);
            ((ContatoPeriodTextField) TelasTeste.campo(tela, "txtPeriodo")).setPeriod(data("01/03/2019 00:00"));
            ((ContatoButton) TelasTeste.campo(tela, "btnCalcularParametros")).doClick();
        });
        List linhas = ((ContatoTable) TelasTeste.campo(tela, "tblCelulasProdutivas")).getObjects();
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Parâmetros de calculo calculados com sucesso."));
        // The first cell's weight is 30 / 100 × 100 = 30; the values 30 and 70 hold only while no
        // other cell has hours in March 2019 for this company.
        assertEquals(30.0, linha(linhas, celulas[0]).getHorasApontadas(), 0.001);
        assertEquals(30.0, linha(linhas, celulas[0]).getPesoRateio(), 0.001);
        assertEquals(70.0, linha(linhas, celulas[1]).getPesoRateio(), 0.001);

        // Calcular: an account of 1000 typed by hand, shared by those weights over each cell's
        // hours: 300 / 30 h and 700 / 70 h, 10.00 an hour.
        PlanoConta energia = new PlanoConta();
        // A code made of 9 and up to eight digits from nanoTime, new on each run.
        energia.setCodigo("9" + System.nanoTime() % 100000000L);
        energia.setDescricao("ENERGIA");
        energia.setMarca(1);
        energia.setEmpresa(empresa);
        AnaliseCustoPlanoConta conta = new AnaliseCustoPlanoConta();
        conta.setPlanoConta(salvar(energia));
        // Marks the value as typed by hand, so the 1000 set below is the value shared among the
        // cells.
        conta.setInfVrManual(1);
        conta.setValorConsiderarFinal(1000.0);
        TelasTeste.naEdt(() -> {
            ((ContatoTable) TelasTeste.campo(tela, "tblContas")).addRow(conta);
            ((ContatoButton) TelasTeste.campo(tela, "btnCalcular")).doClick();
        });
        // The success message is awaited through TelasTeste.esperar before the result table is
        // read.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Valores calculados com sucesso.")));
        List<String> valores = new ArrayList<>();
        for (Object o : ((ContatoTable) TelasTeste.campo(tela, "tblValoresCelulasProdutivas")).getObjects()) {
            AnaliseCustoCelProd v = (AnaliseCustoCelProd) o;
            // Keeps only the rows of this test's cells, matched by equals, and writes each as
            // "custoRateio custoHora".
            if (Arrays.asList(celulas).contains(v.getCelulaProdutiva())) {
                valores.add(v.getCustoRateio() + " " + v.getCustoHora());
            }
        }
        // The screen is cancelled before the assertion, so it leaves edit mode even when the
        // comparison fails.
        TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        // Sorting the strings removes any dependence on row order; 300.0 sorts before 700.0.
        valores.sort(null);
        assertEquals("[300.0 10.0, 700.0 10.0]", valores.toString());
    }
}
