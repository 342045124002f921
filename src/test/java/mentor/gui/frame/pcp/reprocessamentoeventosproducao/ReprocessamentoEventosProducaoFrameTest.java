package mentor.gui.frame.pcp.reprocessamentoeventosproducao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.DiaHorarioTrabalho;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import contato.swing.ContatoDateTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The reprocessing of the production line's costs, by the closing of the sub-orders and by the
 * events closed in a period.
 */
public class ReprocessamentoEventosProducaoFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
        // The PCP options this class may have made are gone: the next reader loads them anew.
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
        naEdt(() -> {
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataFechamentoSubOSInicial").setDate(fechamento);
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataFechamentoSubOSFinal").setDate(fechamento);
            TelasTeste.<AbstractButton>campo(tela, "btnProcessarOSSubOS").doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Reprocessamento realizado com sucesso.")));
        Long idGrade = grade.getIdentificador();
        assertEquals(5.0, CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            return ((GradeItemComunicadoProducao) s.get(GradeItemComunicadoProducao.class, idGrade)).getValorUnitario();
        }), 0.0001);
    }

    /**
     * The reprocessing of the line's events closed in a period (the company's PCP options give
     * the cost of the cell's hour and the orders' situations): an event closed on 21/09/2026 that
     * took 3 h of a cell of 40 an hour and reported 12 units gets (3 x 40) / 12 = 10 a unit on its
     * notice's grade.
     */
    @Test
    public void custoDosEventosDaLinhaFechadosNoPeriodo() throws Exception {
        Date fechamento = DateUtil.strToDate("21/09/2026", "dd/MM/yyyy");
        opcoesPcp();
        StaticObjects.clear();
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Rotulagem");
        celula.setValorCustoHora(40.0);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(salvar(celula));
        fase.setQtdePorHora(0.0);
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(comunicado);
        item.setQuantidadeTotal(12.0);
        item.setValorAdCusto(0.0);
        GradeItemComunicadoProducao grade = new GradeItemComunicadoProducao();
        grade.setItemComunicadoProducao(item);
        grade.setQuantidade(12.0);
        item.getGradeItemComunicadoProducao().add(grade);
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(item)));
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setFaseProdutiva(salvar(fase));
        evento.setHoraEvento(3.0);
        evento.setDataAbertura(fechamento);
        evento.setDataFechamento(fechamento);
        evento.setComunicadoProducao(salvar(comunicado));
        salvar(evento);

        ReprocessamentoEventosProducaoFrame tela = abrir(ReprocessamentoEventosProducaoFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataInicialLinha").setDate(fechamento);
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataFinalLinha").setDate(fechamento);
            tela.processarOsLinha();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Reprocessamento realizado com sucesso.")));
        Long idGrade = grade.getIdentificador();
        assertEquals(10.0, CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            return ((GradeItemComunicadoProducao) s.get(GradeItemComunicadoProducao.class, idGrade)).getValorUnitario();
        }), 0.0001);
    }

    /**
     * The same reprocessing for an event with a worker of 20.00 an hour whose schedule gives that
     * Tuesday (22/09/2026) 2 hours: of the event's 3 hours, 2 are normal (40.00) and 1 is overtime
     * by his schedule's first tier, 50% (30.00); with the cell's 3 x 40 the 10 units reported cost
     * (120 + 70) / 10 = 19 each.
     */
    @Test
    public void custoDoColaboradorDoEventoPeloSeuHorario() throws Exception {
        Date dia = DateUtil.strToDate("22/09/2026", "dd/MM/yyyy");
        opcoesPcp();
        StaticObjects.clear();
        HoraExtraHorTrab extra = new HoraExtraHorTrab();
        extra.setNumeroHoras(2.0);
        extra.setPercentualHoraExtra(50.0);
        extra.setTerca((short) 1);
        DiaHorarioTrabalho terca = new DiaHorarioTrabalho();
        terca.setDataHorTrab(dia);
        terca.setTotalHorasDia(2.0);
        HorarioTrabalho horario = new HorarioTrabalho();
        horario.setDescricao("HORARIO CUSTO");
        horario.setHorasExtras(new ArrayList<>(Arrays.asList(salvar(extra))));
        horario.setDiaHorarioTrabalho(new ArrayList<>(Arrays.asList(terca)));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("OPERADOR CUSTO " + System.nanoTime());
        Colaborador operador = new Colaborador();
        operador.setPessoa(salvar(pessoa));
        operador.setEmpresa(StaticObjects.getLogedEmpresa());
        operador.setHorarioTrabalho(salvar(horario));
        operador.setValorPorHora(20.0);
        operador.setValorTributosPorHora(0.0);
        salvar(operador);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Montagem");
        celula.setValorCustoHora(40.0);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(salvar(celula));
        fase.setQtdePorHora(0.0);
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(comunicado);
        item.setQuantidadeTotal(10.0);
        item.setValorAdCusto(0.0);
        GradeItemComunicadoProducao grade = new GradeItemComunicadoProducao();
        grade.setItemComunicadoProducao(item);
        grade.setQuantidade(10.0);
        item.getGradeItemComunicadoProducao().add(grade);
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(item)));
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setFaseProdutiva(salvar(fase));
        evento.setHoraEvento(3.0);
        evento.setDataAbertura(dia);
        evento.setDataFechamento(dia);
        evento.setComunicadoProducao(salvar(comunicado));
        ColabEvtOsProdLinhaProd trabalho = new ColabEvtOsProdLinhaProd();
        trabalho.setColaborador(operador);
        trabalho.setEventoOsProducao(evento);
        evento.getColaboradoresEvtProd().add(trabalho);
        salvar(evento);

        ReprocessamentoEventosProducaoFrame tela = abrir(ReprocessamentoEventosProducaoFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataInicialLinha").setDate(dia);
            TelasTeste.<ContatoDateTextField>campo(tela, "txtDataFinalLinha").setDate(dia);
            tela.processarOsLinha();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Reprocessamento realizado com sucesso.")));
        Long idGrade = grade.getIdentificador();
        assertEquals(19.0, CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            return ((GradeItemComunicadoProducao) s.get(GradeItemComunicadoProducao.class, idGrade)).getValorUnitario();
        }), 0.0001);
        // The worker's cost is one of the notice item's cost entries.
        assertEquals(70.0, (Double) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select i.valorInicial from ItemComposicaoCusto i where i.itemComProducao.identificador = :item and i.colaborador = :c")
                .setParameter("item", item.getIdentificador()).setParameter("c", operador).uniqueResult()), 0.001);
    }

    /**
     * The company's PCP options the reprocessing reads (cost of the cell's hour by its own value,
     * the orders' situations before and after production), made when it has none.
     */
    private static void opcoesPcp() throws Exception {
        OpcoesPCP opcoes = (OpcoesPCP) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (opcoes == null) {
            opcoes = new OpcoesPCP();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoPesqCustoHoraCel((short) 0);
            opcoes.setFecharOSQndoApontadoLP(0);
            for (String s : Arrays.asList("PLANEJADO PRODUCAO", "PRODUZIDO")) {
                SituacaoPedidos situacao = new SituacaoPedidos();
                situacao.setNome(s);
                situacao.setDescricao(s);
                if (s.equals("PRODUZIDO")) {
                    opcoes.setSitPedidosComProd(salvar(situacao));
                } else {
                    opcoes.setSitPedidosPlanProd(salvar(situacao));
                }
            }
            salvar(opcoes);
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        CRIADOS.add(salvo);
        return salvo;
    }
}
