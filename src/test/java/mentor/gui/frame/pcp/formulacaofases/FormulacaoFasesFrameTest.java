package mentor.gui.frame.pcp.formulacaofases;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import contato.swing.ContatoList;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The formulation of the phases of a production routing on its screen: a new item offers the
 * phases of the routing that have no formulation yet, the one chosen is formulated, and the
 * formulation is saved with it.
 */
public class FormulacaoFasesFrameTest {

    @Test
    public void formulaAFaseEscolhidaDoRoteiro() throws Exception {
        TelasTeste.entrar();
        RoteiroProducao roteiro = CoreBdUtil.getInstance().executeWork(s -> {
            CelulaProdutiva celula = new CelulaProdutiva();
            celula.setDescricao("Extrusora");
            s.save(celula);
            RoteiroProducao r = new RoteiroProducao();
            r.setDescricao("Roteiro do tubo");
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            r.setFasesProdutivas(new ArrayList<>());
            for (String fase : Arrays.asList("Extrusão", "Corte")) {
                FaseProdutiva f = new FaseProdutiva();
                f.setCelulaProdutiva(celula);
                f.setDescricaoAuxiliar(fase);
                f.setRoteiroProducao(r);
                r.getFasesProdutivas().add(f);
            }
            s.save(r);
            return r;
        });
        TelasTeste.aoAbrir(FasesProdutivasExcluidasFrame.class, w -> {
            try {
                ((ContatoList) campo(w, "lstFases")).setSelectedIndex(1);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            botao(w, "Confirmar").doClick();
        });
        FormulacaoFasesFrame tela = abrir(FormulacaoFasesFrame.class);
        Long[] id = new Long[1];
        try {
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTextField) campo(tela, "txtDescricao")).setText("Tubo de 20 mm");
                ((SearchEntityFrame) campo(tela, "pnlRoteiroProducao")).setCurrentObject(roteiro);
                ItemFormulacaoFasesFrame itens = campo(tela, "pnlItemFormulacaoFases");
                itens.getToolbarItensBasicButtons1().getBtnNew().doClick();
                itens.getToolbarItensBasicButtons1().getBtnConfirm().doClick();
                tela.screenToCurrentObject();
                assertTrue(tela.isValidBeforeSave());
                tela.confirmAction();
                id[0] = ((FormulacaoFases) tela.getCurrentObject()).getIdentificador();
            });
            CoreBdUtil.getInstance().executeWork(s -> {
                FormulacaoFases f = (FormulacaoFases) s.get(FormulacaoFases.class, id[0]);
                assertEquals(roteiro, f.getRoteiroProducao());
                assertEquals(1, f.getItemFormulacaoFases().size());
                assertEquals("Corte", f.getItemFormulacaoFases().get(0).getFaseProdutiva().getDescricaoAuxiliar());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                if (id[0] != null) {
                    s.delete(s.get(FormulacaoFases.class, id[0]));
                }
                RoteiroProducao r = (RoteiroProducao) s.get(RoteiroProducao.class, roteiro.getIdentificador());
                CelulaProdutiva celula = r.getFasesProdutivas().get(0).getCelulaProdutiva();
                s.delete(r);
                s.delete(celula);
                return null;
            });
        }
    }
}
