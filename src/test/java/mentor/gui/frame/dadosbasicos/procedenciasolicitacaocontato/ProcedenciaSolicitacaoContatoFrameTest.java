/*
 * Saves a management account with a run marker in its code and description. It then fills a new
 * contact request origin on the screen through the toolbar, the text fields, the account finder
 * and the group list. The first save must show no message and give the record an identificador.
 * The record is put back in edit and deleted in a separate unit of work, and the second save must
 * show some message. The finally block removes every origin whose description ends with the
 * marker, and the account.
 */
package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;

import contato.swing.ContatoButton;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import mentor.gui.NovaInstalacaoTest;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The origin of a contact request saved on its screen with its account and user group; a save
 * that the database refuses (the record deleted meanwhile by another user) is told to the user.
 */
public class ProcedenciaSolicitacaoContatoFrameTest {

    /**
     * Fixed when the class loads; it suffixes the descriptions and the account code so that
     * cleanup finds only this run's rows.
     */
    private static final String MARCA = String.valueOf(System.nanoTime());

    @Test
    public void salvaEAvisaQuandoOBancoRecusa() throws Exception {
        // Logging in is done inside the test because the class has no class-level setup.
        TelasTeste.entrar();
        PlanoContaGerencial conta = new PlanoContaGerencial();
        // The code is "4" followed by the marker's last 8 digits; for example, marker
        // "123456789012345" gives "489012345".
        conta.setCodigo("4" + MARCA.substring(MARCA.length() - 8));
        conta.setDescricao("SUPORTE " + MARCA);
        conta.setMarca(1);
        // The account has to have an identificador before the screen's account panel can search
        // for it.
        CoreBdUtil.getInstance().executeWork(s -> s.save(conta));
        try {
            ProcedenciaSolicitacaoContatoFrame tela = abrir(ProcedenciaSolicitacaoContatoFrame.class);
            // Novo is clicked before the fields are filled, so the typed values belong to a new
            // record.
            barra("Novo [Alt + 1]");
            naEdt(() -> {
                ((ContatoTextField) campo(tela, "txtDescricao")).setText("TREINAMENTO " + MARCA);
                ((ContatoRadioButton) campo(tela, "rdbTreinamento")).setSelected(true);
                ((ContatoTextField) campo(tela, "txtTituloEmail")).setText("Treinamento " + MARCA);
            });
            // The account panel is filled by searching for the account just saved, by its
            // identificador.
            NovaInstalacaoTest.pesquisar(tela, "pnlPCGerPrestServ", PlanoContaGerencial.class, "identificador", conta.getIdentificador());
            // The finder is answered with the logged user's group, matched by its description.
            TelasTeste.escolherNoFinder(Grupo.class, "descricao", StaticObjects.getUsuario().getGrupo().getDescricao());
            // Clicking the add button after the finder choice puts that group into the origin's
            // group list.
            naEdt(() -> ((ContatoButton) campo(tela, "btnAddGrupo")).doClick());
            MENSAGENS.clear();
            barra("Salvar [Alt + 3]");
            // Comparing the list's text with "[]" requires that the first save showed no message
            // at all.
            assertEquals("[]", MENSAGENS.toString());
            // A non-null identificador shows that the first save reached the database.
            Long id = ((ProcedenciaSolicitacaoContato) tela.getCurrentObject()).getIdentificador();
            assertNotNull(id);
            barra("Editar [Alt + 2]");
            // another user deletes the record meanwhile
            CoreBdUtil.getInstance().executeWork(s -> {
                // The row is loaded and deleted in its own unit of work, outside the screen, so
                // the screen still holds the record as it was before the deletion.
                s.delete(s.get(ProcedenciaSolicitacaoContato.class, id));
                return null;
            });
            barra("Salvar [Alt + 3]");
            // Only the presence of some message is checked, not its text.
            assertFalse("the failed save is told", MENSAGENS.isEmpty());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The description pattern ends with the marker, so it matches every origin this
                // run saved under "TREINAMENTO <marker>", whichever step the test stopped at.
                for (Object o : s.createQuery("from ProcedenciaSolicitacaoContato p where p.descricao like :m").setParameter("m", "%" + MARCA).list()) {
                    s.delete(o);
                }
                // The account is deleted after the origins, because they may reference it.
                s.delete(s.merge(conta));
                return null;
            });
        }
    }

    private static void barra(String botao) throws Exception {
        // The toolbar lookup and the click both run on the event thread.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), botao).doClick());
    }
}
