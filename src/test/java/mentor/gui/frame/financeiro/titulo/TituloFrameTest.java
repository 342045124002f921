/*
 * Saves a person and a ledger account through the DAO, then drives the title screen inside naEdt:
 * New, then type, person, due date, value 300 and account, then Save. It reads the stored title
 * back and checks its company, its pagRec and provisao flags, its balance and its base due date. A
 * second pass edits the value to 350 and checks that the stored balance follows. Each entity
 * saved, directly or from the screen, goes into criados, and the class teardown deletes them all.
 */
package mentor.gui.frame.financeiro.titulo;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A title typed on its screen opened from the menu and saved: a realised receivable of the logged
 * company whose balance is its value; its value changed later moves the balance with it.
 */
public class TituloFrameTest {

    /**
     * Holds the saved entities in save order. apagar walks the list backwards, so the title goes
     * before the person and account it refers to, and those go after.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    /**
     * Keeps the instance that saveOrUpdate returns, not the argument, so the teardown deletes
     * exactly what the DAO handed back.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    @Test
    public void tituloDigitadoSalvoComSaldo() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DO TITULO");
        salvar(pessoa);
        PlanoConta plano = new PlanoConta();
        // Prefixes 1 to the last up to eight digits of nanoTime, so each run gets a new code. For
        // example, nanoTime 123456789012 gives 56789012, so the code is 156789012. A smaller
        // remainder gives a shorter code.
        plano.setCodigo("1" + System.nanoTime() % 100000000L);
        plano.setDescricao("CLIENTES");
        plano.setMarca(1);
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(plano);

        // Every screen action below runs inside naEdt, and the asserts run only after each block
        // returns.
        TituloFrame tela = abrir(TituloFrame.class);
        naEdt(() -> {
            // New is clicked before any field is set. All the fields are filled and Save is
            // clicked in the same block, on the toolbar found by button caption.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoComboBox) campo(tela, "cmbPagRec")).setSelectedIndex(1);
            ((SearchEntityFrame) campo(tela, "pnlPessoa")).setAndShowCurrentObject(pessoa);
            ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setDate(DateUtil.strToDate("10/05/2031"));
            ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble(300.0);
            ((SearchEntityFrame) campo(tela, "pnlPlanoConta")).setAndShowCurrentObject(plano);
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // After Save, the screen's current object is the title. A null identifier means the save
        // did not happen, and the collected MENSAGENS become the assertion message that shows why.
        Titulo salvo = (Titulo) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        // The title is added only after the identifier check passes, so a failed save leaves
        // nothing for the teardown to delete.
        criados.add(salvo);
        // Loads the row in its own unit of work instead of trusting the screen's object, so the
        // asserts see what was stored.
        Titulo t = CoreBdUtil.getInstance().executeWork(s -> s.get(Titulo.class, salvo.getIdentificador()));
        assertEquals(StaticObjects.getLogedEmpresa(), t.getEmpresa());
        assertEquals((short) 1, (short) t.getPagRec());
        assertEquals((short) 1, (short) t.getProvisao());
        // On a new title the balance equals the typed value, 300.
        assertEquals(300.0, t.getValorSaldo(), 0.001);
        assertEquals(DateUtil.strToDate("10/05/2031"), t.getDataVencimentoBase());

        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
            ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble(350.0);
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // The title is loaded fresh again after the edit. The balance must now be 350, not the old
        // 300, and on failure the screen's messages are shown.
        assertEquals(TelasTeste.MENSAGENS.toString(), 350.0, CoreBdUtil.getInstance().executeWork(s -> s.get(Titulo.class, salvo.getIdentificador())).getValorSaldo(), 0.001);
    }
}
