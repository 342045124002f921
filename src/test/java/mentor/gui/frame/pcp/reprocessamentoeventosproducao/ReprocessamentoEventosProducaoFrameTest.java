package mentor.gui.frame.pcp.reprocessamentoeventosproducao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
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
 * The reprocessing of the production line's costs by the closing of the sub-orders.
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

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        CRIADOS.add(salvo);
        return salvo;
    }
}
