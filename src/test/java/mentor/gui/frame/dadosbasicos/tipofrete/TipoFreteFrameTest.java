package mentor.gui.frame.dadosbasicos.tipofrete;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.TipoFrete;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A freight type, one of the register screens that other screens link to, opened from the menu and
 * saved through the screen with its invoice observation; without a description it is refused.
 */
public class TipoFreteFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void salvaOTipoDeFreteComSuasObservacoes() throws Exception {
        ObsFaturamento obs = new ObsFaturamento();
        obs.setNome("FRETE " + System.nanoTime());
        obs.setObservacao("Frete por conta do destinatário");
        obs.setAtivo(1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(obs));
        TipoFreteFrame tela = abrir(TipoFreteFrame.class);
        assertNotNull(tela);

        List observacoes = new ArrayList();
        observacoes.add(obs);
        TipoFrete tipo = new TipoFrete();
        tipo.setDescricao("cif " + System.nanoTime());
        tipo.setObservacoes(observacoes);

        naEdt(() -> {
            tela.setCurrentObject(new TipoFrete());
            tela.screenToCurrentObject();
            assertFalse(tela.isValidBeforeSave());
            tela.setCurrentObject(tipo);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
        });

        Long id = ((TipoFrete) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        TipoFrete salvo = (TipoFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoFrete(), id);
        assertEquals(tipo.getDescricao().toUpperCase(), salvo.getDescricao());
        assertEquals(1, salvo.getObservacoes().size());
        assertEquals(obs.getIdentificador(), salvo.getObservacoes().get(0).getIdentificador());
    }
}
