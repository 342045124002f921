/*
 * Checks the reprocessing screen's jobs against data each test builds in the database. The jobs
 * cost sub-orders closed in a period, cost line events, cost to-order events, and rebuild line
 * events from packagings. Each test saves entities through salvar, sets the job's date range on
 * the screen, clicks its button, and waits for the success message in TelasTeste.MENSAGENS. It
 * then reads the resulting values with a cleared session. After every test the screen's tasks must
 * have ended. After the class, every entity saved through salvar is reloaded and deleted in
 * reverse order, and StaticObjects is cleared.
 */
package mentor.gui.frame.pcp.reprocessamentoeventosproducao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorEvtOsProdSobEnc;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.DiaHorarioTrabalho;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;

import contato.swing.ContatoDateTextField;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The reprocessing of the production line's costs by the closing of the sub-orders.
 */
public class ReprocessamentoEventosProducaoFrameTest {

    /**
     * The instances returned by simpleSave, in save order; apagar deletes them from the last to
     * the first.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /** Each reprocessing ends before the next test starts one (the screen runs one at a time). */
    @After
    public void esperarOReprocessamento() throws Exception {
        // assertTrue makes the test fail when esperarTarefas returns false.
        assertTrue(TelasTeste.esperarTarefas(ReprocessamentoEventosProducaoFrame.class));
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            // Each object is reloaded by its class and the Long returned by its getIdentificador
            // method, found by reflection, before deletion; every object passed to salvar must
            // have that method.
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
        StaticObjects.clear();
    }

    /**
     * A sub-order closed on 14/09/2026 whose event took 2 h of a cell of 50 an hour and reported 20
     * units, with no requisition: its notice's grade gets (2 x 50) / 20 = 5 a unit.
     */
    @Test
    public void custoDaSubOSFechadaNoPeriodoNoComunicado() throws Exception {
        Date fechamento = DateUtil.strToDate("14/09/2026", "dd/MM/yyyy");
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Envase");
        celula.setValorCustoHora(50.0);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(salvar(celula));
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        // nanoTime modulo one billion gives a code from 0 to 999,999,999 that differs between
        // runs.
        os.setCodigo(System.nanoTime() % 1000000000L);
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(salvar(os));
        sub.setNrOrdem((short) 1);
        sub.setDataFechamento(fechamento);
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(comunicado);
        item.setQuantidadeTotal(20.0);
        GradeItemComunicadoProducao grade = new GradeItemComunicadoProducao();
        grade.setItemComunicadoProducao(item);
        grade.setQuantidade(20.0);
        // The item and its grade are never passed to salvar; saving the notice has to store them,
        // since the grade's identifier is read after the run.
        item.getGradeItemComunicadoProducao().add(grade);
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(item)));
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setSubdivisaoOSProd(salvar(sub));
        evento.setFaseProdutiva(salvar(fase));
        evento.setHoraEvento(2.0);
        evento.setComunicadoProducao(salvar(comunicado));
        salvar(evento);

        ReprocessamentoEventosProducaoFrame tela = abrir(ReprocessamentoEventosProducaoFrame.class);
        TelasTeste.MENSAGENS.clear();
        // Start and end of the closing range are the same day, the sub-order's closing date.
        naEdt(() -> {
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataFechamentoSubOSInicial").setDate(fechamento);
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataFechamentoSubOSFinal").setDate(fechamento);
            TelasTeste.<AbstractButton>campo(tela, "btnProcessarOSSubOS").doClick();
        });
        // The wait checks for the exact success message among those collected; on timeout the
        // assertion shows every message.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Reprocessamento realizado com sucesso.")));
        Long idGrade = grade.getIdentificador();
        assertEquals(5.0, CoreBdUtil.getInstance().executeWork(s -> {
            // Clearing the session makes get read the value the reprocessing stored rather than a
            // cached instance.
            s.clear();
            return s.get(GradeItemComunicadoProducao.class, idGrade).getValorUnitario();
        }), 0.0001);
    }

    /**
     * The line's events costed again over a notice of 10 units in two grades of 6 and 4: an event
     * of 10 h on 17/09/2031 of a cell of 10 an hour gives both grades 100 / 10 = 10 a unit.
     */
    @Test
    public void custoDoEventoDaLinhaRepartidoEntreAsGrades() throws Exception {
        opcoes();
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setQuantidadeTotal(10.0);
        item.setValorAdCusto(0.0);
        // Two grades of 6 and 4 on one item whose total is 10; valorAdCusto 0 adds nothing to the
        // cost.
        for (double quantidade : new double[]{6.0, 4.0}) {
            GradeItemComunicadoProducao grade = new GradeItemComunicadoProducao();
            grade.setItemComunicadoProducao(item);
            grade.setQuantidade(quantidade);
            item.getGradeItemComunicadoProducao().add(grade);
        }
        salvar(eventoDaLinha("17/09/2031", item));
        reprocessarLinha(DateUtil.strToDate("17/09/2031", "dd/MM/yyyy"));
        // The query sets no order, but both expected values are 10.0, so either row order passes.
        assertEquals(Arrays.asList(10.0, 10.0), CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select g.valorUnitario from GradeItemComunicadoProducao g"
                + " where g.itemComunicadoProducao.identificador = :i").setParameter("i", item.getIdentificador()).list()));
    }

    /**
     * The line's events closed in the period costed again: an event of 10 h on 16/09/2031 (a
     * Tuesday) of a cell of 10 an hour, with a collaborator of 20 an hour plus 5 of taxes whose
     * schedule has 8 h that day and an overtime tier of 2 h at 50% on weekdays, reporting 10 units:
     * 10 x 10 + 8 x (20 + 5) + 2 x (20 x 1.5 + 5) = 100 + 200 + 70 = 370, 37 a unit.
     */
    @Test
    public void custoDosEventosDaLinhaComAsHorasDoColaborador() throws Exception {
        opcoes();
        Date dia = DateUtil.strToDate("16/09/2031", "dd/MM/yyyy");
        HoraExtraHorTrab extra = new HoraExtraHorTrab();
        extra.setNumeroHoras(2.0);
        extra.setPercentualHoraExtra(50.0);
        // Holidays are excluded; every weekday flag is set, so the tier applies on the Tuesday.
        extra.setFeriado((short) 0);
        extra.setSegunda((short) 1);
        extra.setTerca((short) 1);
        extra.setQuarta((short) 1);
        extra.setQuinta((short) 1);
        extra.setSexta((short) 1);
        DiaHorarioTrabalho jornada = new DiaHorarioTrabalho();
        jornada.setDataHorTrab(dia);
        // Eight scheduled hours on the event's day; the event's 10 hours leave 2 for the overtime
        // tier.
        jornada.setTotalHorasDia(8.0);
        HorarioTrabalho horario = new HorarioTrabalho();
        horario.setDescricao("COMERCIAL");
        horario.setHorasExtras(new ArrayList<>(Arrays.asList(extra)));
        horario.setDiaHorarioTrabalho(new ArrayList<>(Arrays.asList(jornada)));
        Colaborador colaborador = new Colaborador();
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setValorPorHora(20.0);
        colaborador.setValorTributosPorHora(5.0);
        colaborador.setHorarioTrabalho(salvar(horario));
        // The saved instance replaces the local one, so the link below refers to what simpleSave
        // returned.
        colaborador = salvar(colaborador);
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setQuantidadeTotal(10.0);
        item.setValorAdCusto(0.0);
        GradeItemComunicadoProducao grade = new GradeItemComunicadoProducao();
        grade.setItemComunicadoProducao(item);
        grade.setQuantidade(10.0);
        item.getGradeItemComunicadoProducao().add(grade);
        EventoOsProducaoLinhaProd evento = eventoDaLinha("16/09/2031", item);
        ColabEvtOsProdLinhaProd trabalhou = new ColabEvtOsProdLinhaProd();
        trabalhou.setColaborador(colaborador);
        trabalhou.setEventoOsProducao(evento);
        // The link is set on both sides, collaborator entry to event and event to its list, before
        // the event is saved.
        evento.setColaboradoresEvtProd(new ArrayList<>(Arrays.asList(trabalhou)));
        salvar(evento);
        reprocessarLinha(dia);
        Long idGrade = grade.getIdentificador();
        // Cost per unit is 370 over the grade's 10 units.
        assertEquals(37.0, CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            return s.get(GradeItemComunicadoProducao.class, idGrade).getValorUnitario();
        }), 0.0001);
        // The cost composition kept on the notice's item: the cell's hours and the collaborator's.
        assertEquals(370.0, CoreBdUtil.getInstance().executeWork(s -> (Double) s.createQuery("select sum(c.valorInicial) from ItemComposicaoCusto c where c.itemComProducao.identificador = :i")
                .setParameter("i", item.getIdentificador()).uniqueResult()), 0.0001);
    }

    /**
     * An event of 10 h, from 08:00 to 18:00 of the day, of a cell of 10 an hour on a new sub-OS of
     * the line, over a notice of the given item; not saved yet.
     */
    private static EventoOsProducaoLinhaProd eventoDaLinha(String dia, ItemComunicadoProducao item) throws Exception {
        // Builds and saves everything an event needs except the event itself, which the caller
        // saves after adding to it.
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Montagem");
        celula.setValorCustoHora(10.0);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(salvar(celula));
        // qtdePorHora is set to 0 rather than left null.
        fase.setQtdePorHora(0.0);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setCodigo(System.nanoTime() % 1000000000L);
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(salvar(os));
        sub.setNrOrdem((short) 1);
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        item.setComunicadoProducao(comunicado);
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(item)));
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setSubdivisaoOSProd(salvar(sub));
        evento.setFaseProdutiva(salvar(fase));
        evento.setDataAbertura(DateUtil.strToDate(dia + " 08:00", "dd/MM/yyyy HH:mm"));
        evento.setDataFechamento(DateUtil.strToDate(dia + " 18:00", "dd/MM/yyyy HH:mm"));
        // Ten hours, matching the 08:00 to 18:00 span set just above.
        evento.setHoraEvento(10.0);
        // The item is linked to the notice before the notice is saved, and the item is not passed
        // to salvar; callers read its identifier after the run, so saving the notice stores it.
        evento.setComunicadoProducao(salvar(comunicado));
        return evento;
    }

    /** "Processar" of the line's events closed on the day, on the screen opened from the menu. */
    private static void reprocessarLinha(Date dia) throws Exception {
        // The screen is opened afresh and MENSAGENS cleared, so only this run's success message
        // can satisfy the wait.
        ReprocessamentoEventosProducaoFrame tela = abrir(ReprocessamentoEventosProducaoFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataInicialLinha").setDate(dia);
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataFinalLinha").setDate(dia);
            TelasTeste.<AbstractButton>campo(tela, "btnProcessar").doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Reprocessamento realizado com sucesso.")));
    }

    /**
     * The to-order events closed in the period costed again, at their real values: an event of
     * 10 h on 23/09/2031 (a Tuesday) of a cell of 10 an hour, with a collaborator of 20 an hour plus
     * 5 of taxes whose schedule has 8 h that day and an overtime tier of 2 h at 50% on weekdays:
     * the cell 10 x 10 = 100, the collaborator 8 x (20 + 5) + 2 x (20 x 1.5 + 5) = 270.
     */
    @Test
    public void custoDosEventosSobEncomendaComAHoraExtraDoColaborador() throws Exception {
        Date dia = DateUtil.strToDate("23/09/2031", "dd/MM/yyyy");
        HoraExtraHorTrab extra = new HoraExtraHorTrab();
        extra.setNumeroHoras(2.0);
        extra.setPercentualHoraExtra(50.0);
        extra.setFeriado((short) 0);
        // Only the Tuesday flag is set, which is enough for a Tuesday event.
        extra.setTerca((short) 1);
        DiaHorarioTrabalho jornada = new DiaHorarioTrabalho();
        jornada.setDataHorTrab(dia);
        jornada.setTotalHorasDia(8.0);
        HorarioTrabalho horario = new HorarioTrabalho();
        horario.setDescricao("COMERCIAL");
        horario.setHorasExtras(new ArrayList<>(Arrays.asList(extra)));
        horario.setDiaHorarioTrabalho(new ArrayList<>(Arrays.asList(jornada)));
        Colaborador colaborador = new Colaborador();
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setValorPorHora(20.0);
        colaborador.setValorTributosPorHora(5.0);
        colaborador.setHorarioTrabalho(salvar(horario));
        ColaboradorEvtOsProdSobEnc trabalhou = new ColaboradorEvtOsProdSobEnc();
        trabalhou.setColaborador(salvar(colaborador));
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Caldeiraria");
        celula.setValorCustoHora(10.0);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(salvar(celula));
        fase.setQtdePorHora(0.0);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        // The to-order service order is saved with no fields set; only the sub-order's link needs
        // it.
        sub.setOrdemServicoProdSobEnc(salvar(new OrdemServicoProdSobEnc()));
        sub.setNrOrdem((short) 1);
        EventoOsProdSobEnc evento = new EventoOsProdSobEnc();
        evento.setSubdivisaoOSProdSobEnc(salvar(sub));
        evento.setFaseProdutiva(salvar(fase));
        evento.setDataAbertura(dia);
        evento.setDataFechamento(dia);
        evento.setHoraEvento(10.0);
        evento.setColaboradoresEvtProd(new ArrayList<>(Arrays.asList(salvar(trabalhou))));
        // Empty lists instead of nulls for the event's items and cost composition.
        evento.setItemEventoOsProdSobEnc(new ArrayList<>());
        evento.setItemCompCustoEvtEnc(new ArrayList<>());
        // The identifier is kept for the query that reads the composition after the run.
        Long id = salvar(evento).getIdentificador();

        ReprocessamentoEventosProducaoFrame tela = abrir(ReprocessamentoEventosProducaoFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataInicialEncomenda").setDate(dia);
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataFinalEncomenda").setDate(dia);
            TelasTeste.<AbstractButton>campo(tela, "btnProcessar1").doClick();
        });
        // This job reports a different success message from the line jobs.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Processamento concluído.")));
        // Ordering by valorReal puts the 100 cell row before the 270 collaborator row; the left
        // joins keep rows that have only a phase or only a collaborator.
        List<Object[]> custos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select f, col, c.valorReal from ItemCompCustoEvtEnc c left join c.faseProdutiva f"
                + " left join c.colaborador col where c.evtOsSobEncomenda.identificador = :e order by c.valorReal").setParameter("e", id).list());
        assertEquals(2, custos.size());
        // The first row is the phase's cost and the second the collaborator's.
        assertEquals(fase, custos.get(0)[0]);
        assertEquals(100.0, (Double) custos.get(0)[2], 0.0001);
        assertEquals(colaborador, custos.get(1)[1]);
        assertEquals(270.0, (Double) custos.get(1)[2], 0.0001);
    }

    /**
     * The packagings closed in the period made again into their line events: a packaging of 12
     * units of a sub-order opened at 08:00 and closed at 10:30 on 17/09/2031 gives its event 2.5 h
     * and a production notice of 12 units into the packaging's stock centre, dated on the closing day.
     */
    @Test
    public void eventoDaEmbalagemProduzidaRefeito() throws Exception {
        opcoes();
        // The production type with code 3 is created only when none is registered yet.
        if (TipoProducaoUtilities.getTipoProducao(3) == null) {
            TipoProducao producao = new TipoProducao();
            producao.setDescricao("PRODUCAO");
            producao.setTipo((short) 3);
            salvar(producao);
        }
        Date abertura = DateUtil.strToDate("17/09/2031 08:00", "dd/MM/yyyy HH:mm");
        // 08:00 to 10:30 is the 2.5 hours expected on the rebuilt event.
        Date fechamento = DateUtil.strToDate("17/09/2031 10:30", "dd/MM/yyyy HH:mm");
        CentroEstoque expedicao = new CentroEstoque();
        expedicao.setDescricao("EXPEDICAO");
        expedicao.setEmpresa(StaticObjects.getLogedEmpresa());
        expedicao.setTipoEstProprioTerceiros((short) 1);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Embalagem");
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(salvar(celula));
        fase.setQtdePorHora(0.0);
        fase = salvar(fase);
        // The seeded internal production, the first registered of its code.
        TipoProducaoSped interna = (TipoProducaoSped) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from TipoProducaoSped t where t.codigo = 1 order by t.identificador")
                .setMaxResults(1).uniqueResult());
        Produto produto = new Produto();
        // The nanoTime suffix gives each run a distinct product name.
        produto.setNome("CAIXA EMBALADA " + System.nanoTime());
        produto.setLoteUnico((short) 0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setTipoProducaoSped(interna);
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(salvar(os));
        sub.setNrOrdem((short) 1);
        sub.setGradeCor(salvar(gc));
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setSubdivisaoOSProd(salvar(sub));
        // The event is saved with no hours or notice; the reprocessing has to fill both.
        evento = salvar(evento);
        EmbalagemProducaoOS embalagem = new EmbalagemProducaoOS();
        embalagem.setEmpresa(StaticObjects.getLogedEmpresa());
        embalagem.setDataAbertura(abertura);
        embalagem.setDataFechamento(fechamento);
        ItemEmbalagemProducaoOS item = new ItemEmbalagemProducaoOS();
        item.setEmbalagemProducaoOS(embalagem);
        item.setEventoOSProducaoLinhaProd(evento);
        item.setSubOS(sub);
        item.setFaseProdutiva(fase);
        item.setGradeCor(gc);
        item.setCentroEstoque(salvar(expedicao));
        // Twelve units into the EXPEDICAO stock centre, both checked on the rebuilt notice.
        item.setQuantidade(12.0);
        embalagem.setItemEmbalagemProducaoOS(new ArrayList<>(Arrays.asList(item)));
        salvar(embalagem);

        ReprocessamentoEventosProducaoFrame tela = abrir(ReprocessamentoEventosProducaoFrame.class);
        TelasTeste.MENSAGENS.clear();
        // The range runs from the 17th to the 18th and so covers a packaging opened and closed on
        // the 17th.
        naEdt(() -> {
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataAberturaEmbProduzidasOS").setDate(DateUtil.strToDate("17/09/2031", "dd/MM/yyyy"));
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataFechamentoSubEmbProduzidas").setDate(DateUtil.strToDate("18/09/2031", "dd/MM/yyyy"));
            TelasTeste.<AbstractButton>campo(tela, "btnProcessarEmbProduzidas").doClick();
        });
        // Here the success text is searched in the joined message text, so a message that only
        // contains it also counts.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.toString().contains("Reprocessamento realizado com sucesso.")));
        Long idEvento = evento.getIdentificador();
        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            // The session is cleared so the event and its notice are read as the reprocessing
            // stored them.
            s.clear();
            EventoOsProducaoLinhaProd refeito = s.get(EventoOsProducaoLinhaProd.class, idEvento);
            ComunicadoProducao c = refeito.getComunicadoProducao();
            // Without a notice only the hours are returned, and the checks on lido[1] to lido[3]
            // then fail.
            Object[] valores = c == null ? new Object[]{refeito.getHoraEvento()} : new Object[]{refeito.getHoraEvento(), c.getDataEntradaSaida(),
                c.getItemComunicadoProducao().get(0).getQuantidadeTotal(), c.getItemComunicadoProducao().get(0).getCentroEstoque()};
            // The notice goes before the event and the production type it uses.
            if (c != null) {
                c.setEventoOsProducao(null);
                refeito.setComunicadoProducao(null);
                // flush writes both cleared links before the notice is deleted, so no row still
                // points at it during the delete.
                s.flush();
                s.delete(c);
            }
            return valores;
        });
        assertEquals(2.5, (Double) lido[0], 0.0001);
        // Wrapping the stored value in a plain Date makes equals compare only the millisecond
        // value, whatever Date subclass the session returned.
        assertEquals(DateUtil.strToDate("17/09/2031", "dd/MM/yyyy"), new Date(((Date) lido[1]).getTime()));
        assertEquals(12.0, (Double) lido[2], 0.0001);
        assertEquals(expedicao, lido[3]);
    }

    /**
     * The company's PCP options, every flag 0, when it has none.
     */
    private static void opcoes() throws Exception {
        // Options that already exist are used unchanged; only a company with none gets the record
        // built here.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesPCP op = new OpcoesPCP();
            op.setEmpresa(StaticObjects.getLogedEmpresa());
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(op)) {
                // The same zeroing as in the route editor test: every writable Short or Integer
                // property gets 0 of its own type.
                if (p.getWriteMethod() != null && (p.getPropertyType() == Short.class || p.getPropertyType() == Integer.class)) {
                    PropertyUtils.setProperty(op, p.getName(), p.getPropertyType() == Short.class ? (Object) (short) 0 : (Object) 0);
                }
            }
            // Both order situations are saved through salvar, so apagar deletes them with the
            // options.
            op.setSitPedidosPlanProd(situacao("PLANEJADO PRODUCAO"));
            op.setSitPedidosComProd(situacao("PRODUZIDO"));
            salvar(op);
            StaticObjects.clear();
        }
    }

    /**
     * Saves a situation whose name and description are both the given text.
     */
    private static SituacaoPedidos situacao(String nome) throws Exception {
        SituacaoPedidos s = new SituacaoPedidos();
        s.setNome(nome);
        s.setDescricao(nome);
        return salvar(s);
    }

    private static <T> T salvar(T vo) throws Exception {
        // The instance returned by simpleSave, not the argument, is recorded for deletion and
        // handed back.
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        CRIADOS.add(salvo);
        return salvo;
    }
}
