package mentor.gui.frame.inspecaoveicular.inutilizacaocipp;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoTipoInspecaoContNumeracao;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The disuse of CIPP numbers, opened from the menu: the inspection type found on the screen brings
 * the numbering control that the inspection options give to that type for the logged company.
 */
public class InutilizacaoCippFrameTest {

    private static TipoInspecao tipo;
    private static ControleNumeracaoInsp controle;

    @BeforeClass
    public static void salvarOpcoes() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            tipo = new TipoInspecao();
            tipo.setDescricao("Inspecao GNV");
            s.save(tipo);
            controle = new ControleNumeracaoInsp();
            controle.setDescricao("CIPP serie A");
            controle.setEmpresa(StaticObjects.getLogedEmpresa());
            controle.setNrInicial(1000L);
            controle.setNrFinal(1999L);
            s.save(controle);
            OpcoesInspecaoTipoInspecaoContNumeracao o = new OpcoesInspecaoTipoInspecaoContNumeracao();
            o.setTipoInspecao(tipo);
            o.setControleNumeracao(controle);
            s.save(o);
            return null;
        });
    }

    @Test
    public void tipoDeInspecaoEncontradoTrazSeuControleDeNumeracao() throws Exception {
        InutilizacaoCippFrame tela = abrir(InutilizacaoCippFrame.class);
        assertNotNull(tela);
        SearchEntityFrame pnlTipo = campo(tela, "pnlTipoInspecao");
        SearchEntityFrame pnlControle = campo(tela, "pnlControleNumeracaoInspecao");
        naEdt(() -> {
            pnlTipo.setCurrentObject(tipo);
            tela.objectFindChanged(tipo, pnlTipo);
        });
        assertEquals(controle.getIdentificador(), ((ControleNumeracaoInsp) pnlControle.getCurrentObject()).getIdentificador());
    }
}
