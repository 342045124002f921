/*
 * Exercises the screen that turns maintenance plans into service orders, driving its Swing
 * controls and toolbar buttons on the event thread through the TelasTeste helpers. cadastrar runs
 * once and saves records that the tests share: the logged company's maintenance options, an
 * "HORAS" control point type, a sector, an asset and a periodic plan over that asset. The first
 * and third tests build on the shared asset, point and plan. The second test makes its own sector,
 * so its filter leaves the shared plan out. limpar removes the options only when cadastrar created
 * them.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GeracaoOrdemServicoPlanoManutencao;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoAlteracaoDataProgramacao;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivoAtivo;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;
import com.touchcomp.basementor.model.vo.TipoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The service orders of a periodic maintenance plan generated on their screen opened from the
 * menu: the plan's asset, last maintained 40 days ago on a 30-day period, is overdue, so over the
 * next 40 days it gets an order today and another in 30 days, for the plan's executing sector,
 * whose simulated schedule shows both; saving gives them codes and schedules, deleting the generation takes them away.
 */
public class GeracaoOrdemServicoPlanoManutencaoFrameTest {

    /**
     * The logged company's maintenance options, either the first one found or a new one; cadastrar
     * saves it with four of its flags set to 0.
     */
    private static OpcoesManutencEquip opcoes;
    /**
     * True only when the company had no options, so limpar deletes only what cadastrar made and
     * leaves existing settings in place.
     */
    private static boolean opcoesCriadas;
    private static SetorExecutante setor;
    /**
     * Shared asset: the third test gives it a second plan, and ordensDoAtivo finds the saved
     * orders through it.
     */
    private static Equipamento ativo;
    private static PlanoManutencaoAtivo plano;
    /**
     * Shared control point type, used again by the cumulative plan and by every reading that
     * coleta saves.
     */
    private static TipoPontoControle ponto;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        StaticObjects.clear();
        // the seeded periodic control type
        TipoControle periodico = CoreBdUtil.getInstance().executeWork(s -> s.get(TipoControle.class, 2L));
        // Looks up the options by their "empresa" property; a null or empty result means a new
        // options object is created below.
        List aux = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesManutencEquip(), "empresa",
                StaticObjects.getLogedEmpresa(), 0, null, true);
        opcoesCriadas = aux == null || aux.isEmpty();
        opcoes = opcoesCriadas ? new OpcoesManutencEquip() : (OpcoesManutencEquip) aux.get(0);
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        // These flags are set on existing options as well as new ones, so the run does not depend
        // on what the company had stored.
        opcoes.setTipoDataUltimaManutencao((short) 0);
        opcoes.setVerificarOSAbertaAtivo((short) 0);
        opcoes.setReservarEstoque((short) 0);
        opcoes.setGerarNecessidadeCompra((short) 0);
        opcoes = salvar(opcoes);
        ponto = new TipoPontoControle();
        ponto.setDescricao("HORAS");
        ponto.setAtivo((short) 1);
        ponto.setEmpresa(StaticObjects.getLogedEmpresa());
        ponto = salvar(ponto);
        setor = new SetorExecutante();
        // The nanoTime suffix gives each run a new description, so a sector left by an earlier run
        // is not picked up in its place.
        setor.setDescricao("MECANICA " + System.nanoTime());
        setor.setAtivo((short) 1);
        setor.setEmpresa(StaticObjects.getLogedEmpresa());
        setor = salvar(setor);
        ativo = new Equipamento();
        ativo.setNome("COMPRESSOR " + System.nanoTime());
        ativo.setCodigo("CMP-1");
        ativo = salvar(ativo);
        AtivoDataUltimaManutencao ultima = new AtivoDataUltimaManutencao();
        ultima.setAtivo(ativo);
        ultima.setDataCadastro(DateUtil.previousDays(new Date(), 60));
        ultima.setDataUltimaManutencao(DateUtil.previousDays(new Date(), 40));
        ultima.setLock(0);
        ultima.setValorAcumulado(0);
        ultima = salvar(ultima);
        // The plan's sector link is what the sector filter on the screen matches in the first
        // test.
        SetorExecutanteServicos servico = new SetorExecutanteServicos();
        servico.setSetorExecutante(setor);
        plano = new PlanoManutencaoAtivo();
        plano.setDescricao("REVISAO MENSAL");
        plano.setPeriodicidade(30);
        plano.setTipoControle(periodico);
        plano.setTipoPontoControle(ponto);
        plano.setAtivos(Arrays.asList(ultima));
        plano.setSetorExecutanteServicos(Arrays.asList(servico));
        plano = salvar(plano);
    }

    @AfterClass
    public static void limpar() throws Exception {
        if (opcoesCriadas) {
            new CoreBaseDAO().delete(opcoes);
        }
        StaticObjects.clear();
    }

    /**
     * Returns the object that saveOrUpdate hands back, and callers keep that instance in place of
     * the one they passed in.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * Finds a main toolbar button by its tooltip text, such as "Novo [Alt + 1]", and clicks it on
     * the event thread.
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * Sorted by programmed date, so index 0 is the earlier order; used both after saving and after
     * deleting the generation.
     */
    private static List<OrdemServico> ordensDoAtivo() throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from OrdemServico o where o.equipamento = :ativo order by o.dataProgramada")
                .setParameter("ativo", ativo).list());
    }

    @Test
    public void geraAsOrdensDoPlanoVencidoNoPeriodo() throws Exception {
        GeracaoOrdemServicoPlanoManutencaoFrame tela = abrir(GeracaoOrdemServicoPlanoManutencaoFrame.class);
        assertNotNull("opened from the menu", tela);
        clicar("Novo [Alt + 1]");
        // Sets a window from today to today + 40 and the shared sector, then asks for every plan
        // that is due.
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(new Date());
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.nextDays(new Date(), 40));
            ((SearchEntityFrame) campo(tela, "pnlSetorExecutante")).setAndShowCurrentObject(setor);
            ((ContatoButton) campo(tela, "btnAddPlanoManutencaoAtivoTodos")).doClick();
        });
        MentorTable planos = campo(tela, "tblPlanoManutencao");
        // Only the shared plan should come in; the screen's messages are put in the failure text.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, planos.getObjects().size());
        PlanoManutencaoAtivoAtivo pa = (PlanoManutencaoAtivoAtivo) planos.getObjects().get(0);
        assertEquals(plano, pa.getPlanoManutencaoAtivo());
        assertEquals(1, pa.getAtivoTipoPontoControle().size());

        // Loading the orders: first due today; the next at today + 30, still inside the 40-day
        // window; a third at today + 60 would fall outside it.
        naEdt(() -> ((ContatoButton) campo(tela, "btnCarregarOS")).doClick());
        MentorTable ordens = campo(tela, "tblOrdemServico");
        assertEquals("overdue: today, then 30 days later " + TelasTeste.MENSAGENS, 2, ordens.getObjects().size());
        // Simular shows the schedule of each order, on its date, for the plan's sector.
        naEdt(() -> ((ContatoButton) campo(tela, "btnSimular")).doClick());
        List<CronogramaOrdemServico> cronograma = ((ContatoTable) campo(tela, "tblCronograma")).getObjects();
        assertEquals(2, cronograma.size());
        for (int i = 0; i < 2; i++) {
            // Rows of the order table wrap their orders, so the order is taken from the wrapper;
            // schedule row i must match order row i.
            OrdemServico os = ((OrdemServicoAlteracaoDataProgramacao) ordens.getObjects().get(i)).getOrdemServico();
            assertEquals(os.getDataProgramada(), cronograma.get(i).getDataProgramada());
            assertEquals(setor, cronograma.get(i).getSetorExecutante());
            assertEquals(plano, cronograma.get(i).getPlanoManutencao().get(0).getPlanoManutencaoAtivo());
        }

        clicar("Salvar [Alt + 3]");
        GeracaoOrdemServicoPlanoManutencao geracao = (GeracaoOrdemServicoPlanoManutencao) tela.getCurrentObject();
        // A saved generation gets an identifier; if it is null, the screen's messages tell why.
        assertNotNull(TelasTeste.MENSAGENS.toString(), geracao.getIdentificador());
        List<OrdemServico> salvas = ordensDoAtivo();
        assertEquals(2, salvas.size());
        for (OrdemServico os : salvas) {
            assertNotNull("a code", os.getCodigo());
            assertNotNull("a schedule", os.getCronogramaOrdemServico());
            assertEquals(setor, os.getSetorExecutante());
            assertEquals(Arrays.asList(plano), os.getPlanosManutencaoAtivo());
        }
        // Both dates have their time stripped and the gap is divided by one day in milliseconds;
        // for today and today + 30 that is 2592000000 / 86400000 = 30.
        long dias = (DateUtil.dataSemHora(salvas.get(1).getDataProgramada()).getTime()
                - DateUtil.dataSemHora(salvas.get(0).getDataProgramada()).getTime()) / (24L * 60 * 60 * 1000);
        assertEquals(30, Math.round((double) dias));

        // Deleting the generation must take its orders with it, so the query for the asset finds
        // none.
        clicar("Apagar [Alt + 5]");
        assertEquals(TelasTeste.MENSAGENS.toString(), 0, ordensDoAtivo().size());
    }

    /**
     * A cumulative plan of 500 hours whose asset has run 520 since its last maintenance is due:
     * adding the sector's plans brings it, its asset's control point limited at the asset's
     * latest reading of the plan's point.
     */
    @Test
    public void planoAcumulativoVencidoVemComAUltimaColeta() throws Exception {
        // A separate sector, so filtering by it brings only this test's plan and not the shared
        // one.
        SetorExecutante eletrica = new SetorExecutante();
        eletrica.setDescricao("ELETRICA " + System.nanoTime());
        eletrica.setAtivo((short) 1);
        eletrica.setEmpresa(StaticObjects.getLogedEmpresa());
        eletrica = salvar(eletrica);
        Equipamento gerador = new Equipamento();
        gerador.setNome("GERADOR " + System.nanoTime());
        gerador = salvar(gerador);
        AtivoDataUltimaManutencao horas = new AtivoDataUltimaManutencao();
        horas.setAtivo(gerador);
        horas.setLock(0);
        horas.setValorAcumulado(520);
        SetorExecutanteServicos servico = new SetorExecutanteServicos();
        servico.setSetorExecutante(eletrica);
        PlanoManutencaoAtivo acumulativo = new PlanoManutencaoAtivo();
        acumulativo.setDescricao("REVISAO 500 HORAS");
        acumulativo.setLimite(500);
        acumulativo.setTipoControle(CoreBdUtil.getInstance().executeWork(s -> s.get(TipoControle.class, 1L)));
        acumulativo.setTipoPontoControle(ponto);
        acumulativo.setAtivos(Arrays.asList(salvar(horas)));
        acumulativo.setSetorExecutanteServicos(Arrays.asList(servico));
        acumulativo = salvar(acumulativo);
        // Two readings of the shared point: 1000 two days ago and 1520 yesterday; the screen must
        // pick the one from yesterday.
        coleta(gerador, 2, 1000);
        Coleta ultima = coleta(gerador, 1, 1520);
        GeracaoOrdemServicoPlanoManutencaoFrame tela = abrir(GeracaoOrdemServicoPlanoManutencaoFrame.class);
        clicar("Novo [Alt + 1]");
        // An effectively final copy for the lambda, since eletrica was reassigned when it was
        // saved.
        SetorExecutante filtro = eletrica;
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(new Date());
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(new Date());
            ((SearchEntityFrame) campo(tela, "pnlSetorExecutante")).setAndShowCurrentObject(filtro);
            ((ContatoButton) campo(tela, "btnAddPlanoManutencaoAtivoTodos")).doClick();
        });
        MentorTable planos = campo(tela, "tblPlanoManutencao");
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, planos.getObjects().size());
        PlanoManutencaoAtivoAtivo pa = (PlanoManutencaoAtivoAtivo) planos.getObjects().get(0);
        assertEquals(acumulativo, pa.getPlanoManutencaoAtivo());
        assertEquals(ultima, pa.getAtivoTipoPontoControle().get(0).getColetaLimite());
        // Cancel discards the generation, so nothing from this test is saved through the screen.
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * A plan picked with the Adicionar button enters with its assets though it is not due (its
     * asset maintained yesterday, every 30 days), and the screen says such plans are not checked.
     */
    @Test
    public void planoEscolhidoEntraSemSerValidado() throws Exception {
        AtivoDataUltimaManutencao ontem = new AtivoDataUltimaManutencao();
        ontem.setAtivo(ativo);
        // Maintained yesterday on a 30-day period, so the plan is not due for another 29 days.
        ontem.setDataUltimaManutencao(DateUtil.previousDays(new Date(), 1));
        ontem.setLock(0);
        ontem.setValorAcumulado(0);
        PlanoManutencaoAtivo emDia = new PlanoManutencaoAtivo();
        emDia.setDescricao("LUBRIFICACAO " + System.nanoTime());
        emDia.setPeriodicidade(30);
        emDia.setTipoControle(plano.getTipoControle());
        emDia.setTipoPontoControle(ponto);
        emDia.setAtivos(Arrays.asList(salvar(ontem)));
        emDia = salvar(emDia);
        // Arranged before the click, so the finder that the Adicionar button opens answers with
        // this plan.
        TelasTeste.escolherNoFinder(PlanoManutencaoAtivo.class, "descricao", emDia.getDescricao());
        GeracaoOrdemServicoPlanoManutencaoFrame tela = abrir(GeracaoOrdemServicoPlanoManutencaoFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> ((ContatoButton) campo(tela, "btnAddPlanoManutencaoAtivo")).doClick());
        MentorTable planos = campo(tela, "tblPlanoManutencao");
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, planos.getObjects().size());
        PlanoManutencaoAtivoAtivo pa = (PlanoManutencaoAtivoAtivo) planos.getObjects().get(0);
        assertEquals(emDia, pa.getPlanoManutencaoAtivo());
        // The plan's single asset comes from ontem, which points at the shared asset.
        assertEquals(ativo, pa.getAtivoTipoPontoControle().get(0).getAtivo());
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Planos adicionados por este botão não são validados de forma alguma! Tenha certeza ao adicionar uma Plano de Manutenção desta forma!"));
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * Saves a reading of the shared point for the given asset, dated diasAtras days before now.
     */
    private static Coleta coleta(Equipamento ativo, int diasAtras, int valor) throws Exception {
        Coleta c = new Coleta();
        c.setAtivo(ativo);
        c.setTipoPontoControle(ponto);
        c.setDataHoraColeta(DateUtil.previousDays(new Date(), diasAtras));
        c.setValorColeta(valor);
        return salvar(c);
    }
}
