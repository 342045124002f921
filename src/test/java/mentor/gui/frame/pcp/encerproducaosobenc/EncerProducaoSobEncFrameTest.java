/*
 * Tests the closing of made-to-order production and the reprocessing screen against a real
 * database: each test builds one closed order through ordemFechada, runs a screen on it, and
 * checks the rewritten costs through custosRecalculados. ordemFechada prices its event so that the
 * expected numbers are fixed: two cost lines of 75.6 and 120 and a unit value of 3.26 on the
 * notice's grade. Every record saved goes through salvar into CRIADOS, and apagar deletes them in
 * reverse after all tests. The production type of identifier 3 is inserted only when absent, and
 * only then deleted at the end.
 */
package mentor.gui.frame.pcp.encerproducaosobenc;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorEvtOsProdSobEnc;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EncerProducaoSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemCompCustoEvtEnc;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoProducao;

import contato.swing.ContatoDateTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.pcp.reprocessamentoeventosproducao.ReprocessamentoEventosProducaoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The closing of made-to-order production in a period, and the reprocessing of its events: each
 * order closed in it has its events' costs worked out again (the cell's hours and the
 * collaborators' hours) and the mean cost of its events put on its production notice.
 */
public class EncerProducaoSobEncFrameTest {

    /**
     * Records saved by the tests, in the order saved. apagar walks the list from the end, so each
     * record is deleted before the ones saved earlier that it refers to. The closing records are
     * put at index 0 instead, so they go last of all.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Set by ordemFechada's "|=" the first time it inserts type 3 itself and kept true after that.
     * A type already in the database is left alone.
     */
    private static boolean tipoCriado;

    /**
     * Logs in through TelasTeste once, before any screen is opened.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Each object is looked up again by its identifier and that copy is deleted. The
        // identifier is read by reflection because the list mixes many classes with no common
        // type.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
        // Runs after the records loop, so the notice items that point at type 3 are gone before
        // its row is deleted.
        if (tipoCriado) {
            CoreBdUtil.getInstance().executeWork(s -> s.createSQLQuery("delete from tipo_producao where id_tipo_producao = :id").setLong("id", 3L).executeUpdate());
        }
    }

    /**
     * Saves the object and records the returned one rather than the argument, since that is the
     * one with an identifier for apagar to read. Callers must go on with the return value.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        CRIADOS.add(salvo);
        return salvo;
    }

    @Test
    public void encerramentoRecalculaCustosDasOrdensFechadasNoPeriodo() throws Exception {
        // The order is closed on a day inside the month the closing covers.
        Object[] ordem = ordemFechada(DateUtil.strToDate("12/11/2026", "dd/MM/yyyy"));
        EncerProducaoSobEnc encerramento = new EncerProducaoSobEnc();
        encerramento.setDataCadastro(new Date());
        encerramento.setDataInicial(DateUtil.strToDate("01/11/2026", "dd/MM/yyyy"));
        encerramento.setDataFinal(DateUtil.strToDate("30/11/2026", "dd/MM/yyyy"));
        // With 0 only the orders closed in the period are taken. Compare the test below, which
        // uses 1.
        encerramento.setReprocessarTodosEvt((short) 0);
        encerramento.setEmpresa(StaticObjects.getLogedEmpresa());
        EncerProducaoSobEncFrame tela = abrir(EncerProducaoSobEncFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(encerramento);
            tela.confirmAction();
        });
        // Added at the head of CRIADOS so apagar deletes it after the order records its
        // reprocessing touched.
        CRIADOS.add(0, tela.getCurrentObject());

        custosRecalculados(ordem);
    }

    /**
     * Reprocessing all the events takes also the orders emitted in the period though closed after it,
     * and works their events' initial costs out again with their real ones.
     */
    @Test
    public void encerramentoReprocessandoTodosTomaAsOrdensEmitidasNoPeriodo() throws Exception {
        // Closed after the period ends, so with the flag at 0 this order would not be taken.
        Object[] ordem = ordemFechada(DateUtil.strToDate("10/01/2032", "dd/MM/yyyy"));
        // The OS is reached from the event through its subdivision.
        Long idOs = ((EventoOsProdSobEnc) ordem[0]).getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc().getIdentificador();
        // The emission date is moved inside the period by a direct HQL update. This leaves the
        // emission date as the only thing that places the order in the period.
        CoreBdUtil.getInstance().executeWork(s -> s.createQuery("update OrdemServicoProdSobEnc o set o.dataEmissao = :data where o.identificador = :id")
                .setDate("data", DateUtil.strToDate("15/12/2031", "dd/MM/yyyy")).setLong("id", idOs).executeUpdate());
        EncerProducaoSobEnc encerramento = new EncerProducaoSobEnc();
        encerramento.setDataCadastro(new Date());
        encerramento.setDataInicial(DateUtil.strToDate("01/12/2031", "dd/MM/yyyy"));
        encerramento.setDataFinal(DateUtil.strToDate("31/12/2031", "dd/MM/yyyy"));
        encerramento.setReprocessarTodosEvt((short) 1);
        encerramento.setEmpresa(StaticObjects.getLogedEmpresa());
        EncerProducaoSobEncFrame tela = abrir(EncerProducaoSobEncFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(encerramento);
            tela.confirmAction();
        });
        CRIADOS.add(0, tela.getCurrentObject());

        // The real values and the grade's unit value are checked as in the other tests. The
        // initial values are checked below.
        List<ItemCompCustoEvtEnc> linhas = custosRecalculados(ordem);
        // Lines come sorted by real value, so index 0 is the collaborator's (75.6) and index 1 the
        // cell's (120). Each initial value must equal its real one.
        assertEquals(75.6, linhas.get(0).getValorInicial(), 0.0001);
        assertEquals(120.0, linhas.get(1).getValorInicial(), 0.0001);
    }

    /**
     * The reprocessing screen's made-to-order tab works the same costs out again for the events and
     * orders closed between its dates.
     */
    @Test
    public void reprocessamentoRecalculaCustosDosEventosFechadosNoPeriodo() throws Exception {
        Object[] ordem = ordemFechada(DateUtil.strToDate("12/10/2026", "dd/MM/yyyy"));
        ReprocessamentoEventosProducaoFrame tela = abrir(ReprocessamentoEventosProducaoFrame.class);
        // Emptied so the wait below only sees messages from this run.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataInicialEncomenda").setDate(DateUtil.strToDate("01/10/2026", "dd/MM/yyyy"));
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataFinalEncomenda").setDate(DateUtil.strToDate("31/10/2026", "dd/MM/yyyy"));
            TelasTeste.<AbstractButton>campo(tela, "btnProcessar1").doClick();
        });
        // esperar returns whether the message appeared. On failure, every message shown is
        // printed.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Processamento concluído.")));
        custosRecalculados(ordem);
    }

    /**
     * An order closed on the date given with one 3 h event in a cell of 40 an hour and a
     * collaborator of 20 an hour plus 5 of taxes (no work schedule: priced at 1%): the cell's line
     * is 3 x 40 = 120, the collaborator's (20 x 1.01 + 5) x 3 = 75.6; the notice's grade of 10
     * units made gets the mean cost of the lines, (120 + 75.6) / (3 + 3) = 32.6, over its 10 units:
     * 3.26. Returns the event, the notice's grade, the collaborator and the phase.
     */
    private static Object[] ordemFechada(Date fechamento) throws Exception {
        // The production type the order's notice is found by is the one of identifier 3.
        tipoCriado |= CoreBdUtil.getInstance().executeWork(s -> s.get(TipoProducao.class, 3L) == null
                && s.createSQLQuery("insert into tipo_producao (id_tipo_producao, descricao, tipo) values (:id, :descricao, :tipo)")
                        .setLong("id", 3L).setString("descricao", "PRODUCAO PROPRIA").setShort("tipo", (short) 3).executeUpdate() == 1);
        // The product name carries nanoTime so each run makes a distinct product.
        Produto produto = new Produto();
        produto.setNome("Caldeira " + System.nanoTime());
        produto.setAtivo((short) 1);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        gc = salvar(gc);
        // The cell's 40 an hour is the rate behind the 120 line (3 h x 40).
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Caldeiraria");
        celula.setAtivo((short) 1);
        celula.setValorCustoHora(40.0);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(salvar(celula));
        fase.setAtivo(1);
        fase = salvar(fase);

        // One notice item of the production type 3, for 10 units on a single grade of 10. This
        // grade is the one whose unit value custosRecalculados reads.
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(comunicado);
        item.setProduto(produto);
        item.setTipoProducao(CoreBdUtil.getInstance().executeWork(s -> s.get(TipoProducao.class, 3L)));
        item.setQuantidadeTotal(10.0);
        item.setValorAdCusto(0.0);
        GradeItemComunicadoProducao grade = new GradeItemComunicadoProducao();
        grade.setItemComunicadoProducao(item);
        grade.setGradeCor(gc);
        grade.setQuantidade(10.0);
        // Adds to the item's own grade list, which the item is expected to provide already
        // created.
        item.getGradeItemComunicadoProducao().add(grade);
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(item)));
        comunicado = salvar(comunicado);

        // The OS code is nanoTime reduced below 10^9, to keep it unique across runs. The OS links
        // the grade to the notice that receives the mean cost.
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setGradeCor(gc);
        os.setQuantidadePrevProd(10.0);
        os.setComunicadoProducao(comunicado);
        // The date passed in decides which period's closing or reprocessing takes the order.
        os.setDataFechamento(fechamento);
        os = salvar(os);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setFaseProdutiva(fase);
        sub.setNrOrdem((short) 1);
        sub = salvar(sub);
        // The collaborator at 20 an hour plus 5 of taxes gives the 75.6 line.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Soldador");
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(salvar(pessoa));
        colaborador.setValorPorHora(20.0);
        colaborador.setValorTributosPorHora(5.0);
        ColaboradorEvtOsProdSobEnc noEvento = new ColaboradorEvtOsProdSobEnc();
        noEvento.setColaborador(salvar(colaborador));
        // One event of 3 hours, opened and closed on the same day. Its cost lists start empty, so
        // any lines found later were written by the screen under test.
        EventoOsProdSobEnc evento = new EventoOsProdSobEnc();
        evento.setSubdivisaoOSProdSobEnc(sub);
        evento.setFaseProdutiva(fase);
        evento.setHoraEvento(3.0);
        evento.setDataAbertura(fechamento);
        evento.setDataFechamento(fechamento);
        evento.setColaboradoresEvtProd(new ArrayList<>(Arrays.asList(salvar(noEvento))));
        evento.setItemCompCustoEvtEnc(new ArrayList<>());
        evento.setItemEventoOsProdSobEnc(new ArrayList<>());
        evento = salvar(evento);

        // The order of this array is fixed: custosRecalculados reads it by index.
        return new Object[]{evento, grade, colaborador, fase};
    }

    /**
     * Checks the costs and returns the event's cost lines, sorted by real value, for further
     * checks.
     */
    private static List<ItemCompCustoEvtEnc> custosRecalculados(Object[] ordem) throws Exception {
        EventoOsProdSobEnc evento = (EventoOsProdSobEnc) ordem[0];
        GradeItemComunicadoProducao grade = (GradeItemComunicadoProducao) ordem[1];
        Colaborador colaborador = (Colaborador) ordem[2];
        FaseProdutiva fase = (FaseProdutiva) ordem[3];
        Long idEvento = evento.getIdentificador();
        Long idGrade = grade.getIdentificador();
        List<ItemCompCustoEvtEnc> linhas = CoreBdUtil.getInstance().executeWork(s -> {
            // The session is cleared so the query reads the rows the screen wrote, not objects
            // left in the session.
            s.clear();
            return s.createQuery("from ItemCompCustoEvtEnc i where i.evtOsSobEncomenda.identificador = :e order by i.valorReal").setLong("e", idEvento).list();
        });
        // Exactly two lines: one for the collaborator and one for the cell's phase.
        assertEquals(2, linhas.size());
        assertEquals(75.6, linhas.get(0).getValorReal(), 0.0001);
        assertEquals(colaborador, linhas.get(0).getColaborador());
        assertEquals(120.0, linhas.get(1).getValorReal(), 0.0001);
        assertEquals(fase, linhas.get(1).getFaseProdutiva());
        // The grade is read again by its identifier to see the unit value the screen stored.
        Double unitario = CoreBdUtil.getInstance().executeWork(s -> s.get(GradeItemComunicadoProducao.class, idGrade).getValorUnitario());
        // (120 + 75.6) / (3 + 3) = 32.6 an hour, spread over the grade's 10 units: 3.26.
        assertEquals(3.26, unitario, 0.0001);
        return linhas;
    }
}
