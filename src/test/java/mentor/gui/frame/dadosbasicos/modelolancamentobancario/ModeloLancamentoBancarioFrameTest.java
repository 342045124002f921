/*
 * Logs in once, saves a standard history directly through a database session, and builds a bank
 * entry model with one item that points at that history. It then runs the model through the
 * screen's own load, read-back, validate and save steps on the Swing event thread. Finally it
 * reloads the model from a cleared session and checks the saved name, the item count and the
 * item's history link.
 */
package mentor.gui.frame.dadosbasicos.modelolancamentobancario;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A bank entry model opened from the menu and saved with its item through the screen: the item
 * panel checks the item's standard history and the model is saved with its items.
 */
public class ModeloLancamentoBancarioFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        // Runs once before the test so the menu screens can be opened with a logged company and
        // user.
        TelasTeste.entrar();
    }

    @Test
    public void salvaOModeloComSeuItem() throws Exception {
        HistoricoPadrao historico = new HistoricoPadrao();
        // The nanoTime suffix gives the history a different description on each run, so earlier
        // runs' rows do not clash with it.
        historico.setDescricao("TARIFA BANCARIA " + System.nanoTime());
        // The history gets its identificador here, and the item's reference and the final
        // comparison depend on it.
        CoreBdUtil.getInstance().executeWork(s -> s.save(historico));
        ModeloLancamentoBancarioFrame tela = abrir(ModeloLancamentoBancarioFrame.class);
        assertNotNull(tela);

        ItemModeloLancBancario item = new ItemModeloLancBancario();
        item.setHistoricoPadrao(historico);
        // A raw list is used because it is handed straight to the model's item setter.
        List itens = new ArrayList();
        itens.add(item);
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setNome("tarifas " + System.nanoTime());
        modelo.setAtivo((short) 1);
        modelo.setDataCadastro(new Date());
        // The model belongs to the company logged in by entrar.
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setItemModeloLancBancario(itens);

        // Every screen call inside runs on the event thread; the read of the current object below
        // runs only after this block returns.
        naEdt(() -> {
            tela.setCurrentObject(modelo);
            // Filling the screen and then reading it back means the saved model is what the
            // screen's fields hold, not the object exactly as built.
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            // Validation is asserted first, so a failed validation shows up as a test failure
            // rather than a silent save that does not happen.
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
        });

        // After confirmAction the screen's current object carries the identificador given on save.
        Long id = ((ModeloLancBancario) tela.getCurrentObject()).getIdentificador();
        // Clearing the session forces the lookup below to read from the database instead of
        // returning the cached instance the screen just saved.
        CoreBdUtil.getInstance().getSession().clear();
        ModeloLancBancario salvo = (ModeloLancBancario) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getModeloLancBancarioDAO(), id);
        // The name is expected back in upper case; for example, "tarifas 123" is stored as
        // "TARIFAS 123".
        assertEquals(modelo.getNome().toUpperCase(), salvo.getNome());
        assertEquals(1, salvo.getItemModeloLancBancario().size());
        assertEquals(historico.getIdentificador(), salvo.getItemModeloLancBancario().get(0).getHistoricoPadrao().getIdentificador());
    }
}
