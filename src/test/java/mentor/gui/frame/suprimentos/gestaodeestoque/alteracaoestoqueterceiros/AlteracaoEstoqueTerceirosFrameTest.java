/*
 * Tests the third-party stock alteration screen. Each test saves its entries, queues one for the
 * finder, clears the collected messages, clicks Novo and the search button, then checks the
 * messages and the screen's fields. One test expects an entry to be refused when its later
 * alteration unlinked it. The other expects unlinking an active movement to be refused and an
 * unticked save to succeed with the mother link intact. Every row saved, including the alteration
 * saved by the screen, goes into CRIADOS, which the class teardown deletes newest first.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueterceiros;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AlteracaoEstoqueTerceiros;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTextArea;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The alteration of a third-party stock entry, on its screen opened from the menu.
 */
public class AlteracaoEstoqueTerceirosFrameTest {

    /**
     * Shared by both tests in creation order, so deleting from the end removes alterations and
     * child entries before the rows they point to.
     */
    private static final List<Object> CRIADOS = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        // Logs in once for the class, since the helper below reads the logged company.
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge reattaches each detached object to this session so that it can be deleted.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Builds an unsaved alteration of the given entry, with the logged company, the unlink flag
     * and a fixed reason.
     */
    private static AlteracaoEstoqueTerceiros alteracao(EstoqueTerceiros estoque, short desvincular) {
        AlteracaoEstoqueTerceiros a = new AlteracaoEstoqueTerceiros();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setEstoqueTerceiros(estoque);
        a.setDesvincularEstoqueNotaMae(desvincular);
        a.setMotivo("CONFERENCIA");
        return a;
    }

    /**
     * An entry chosen in the search whose latest alteration unlinked it from its mother note is
     * refused, though an older one kept it linked.
     */
    @Test
    public void recusaOEstoqueJaDesvinculadoNaUltimaAlteracao() throws Exception {
        EstoqueTerceiros estoque = CoreBdUtil.getInstance().executeWork(s -> {
            EstoqueTerceiros e = new EstoqueTerceiros();
            s.save(e);
            CRIADOS.add(e);
            // Flag 0 is saved and flushed before flag 1, so the unlinking alteration is the later
            // of the two.
            for (short desvincular = 0; desvincular <= 1; desvincular++) {
                AlteracaoEstoqueTerceiros a = alteracao(e, desvincular);
                s.save(a);
                s.flush();
                CRIADOS.add(a);
            }
            return e;
        });

        AlteracaoEstoqueTerceirosFrame tela = abrir(AlteracaoEstoqueTerceirosFrame.class);
        TelasTeste.escolherNoFinder(EstoqueTerceiros.class, "identificador", estoque.getIdentificador());
        // Cleared so that only messages raised by the search count.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((AbstractButton) campo(tela, "contatoSearchButton1")).doClick();
        });

        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains(
                "Não é possível alterar o estoque de terceiros, pois ele já foi desvinculado totalmente da sua nota mãe."));
        // A null estoqueTerceiros field shows the screen did not take the refused entry.
        assertNull(campo(tela, "estoqueTerceiros"));
    }

    /**
     * Unlinking an active movement is refused and leaves the mother link; unticked, the alteration
     * is saved with the entry still linked to its mother.
     */
    @Test
    public void desvinculoRecusadoMantemANotaMae() throws Exception {
        EstoqueTerceiros estoque = CoreBdUtil.getInstance().executeWork(s -> {
            // A mother entry and a child linked to it, so the test can check that the link
            // survives.
            EstoqueTerceiros mae = new EstoqueTerceiros();
            s.save(mae);
            CRIADOS.add(mae);
            EstoqueTerceiros e = new EstoqueTerceiros();
            e.setEstoqueTerceirosMae(mae);
            s.save(e);
            CRIADOS.add(e);
            return e;
        });
        AlteracaoEstoqueTerceirosFrame tela = abrir(AlteracaoEstoqueTerceirosFrame.class);
        TelasTeste.escolherNoFinder(EstoqueTerceiros.class, "identificador", estoque.getIdentificador());
        TelasTeste.MENSAGENS.clear();
        // The save button is looked up once and clicked twice, first with the box ticked and then
        // unticked.
        AbstractButton salvar = botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((AbstractButton) campo(tela, "contatoSearchButton1")).doClick();
            ((ContatoTextArea) campo(tela, "txtMotivoAlteracao")).setText("CONFERENCIA DE ESTOQUE");
            ((ContatoCheckBox) campo(tela, "chcDesvincularEstoque")).setSelected(true);
            salvar.doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains(
                "Para desvincular totalmente o estoque da nota mãe, o movimento deve estar marcado como inativo!"));
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chcDesvincularEstoque")).setSelected(false);
            // Unticked, the same alteration is saved again.
            salvar.doClick();
        });
        AlteracaoEstoqueTerceiros salva = (AlteracaoEstoqueTerceiros) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        // Added last, so the teardown deletes it before the entries it refers to.
        CRIADOS.add(salva);
        // The saved entry still has its mother.
        assertNotNull(salva.getEstoqueTerceiros().getEstoqueTerceirosMae());
    }
}
