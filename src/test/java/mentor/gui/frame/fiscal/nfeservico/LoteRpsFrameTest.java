/*
 * Sends an NFS-e lot through its screen, using two fresh RPS that UtilSefazNfseWebISSTest builds
 * after its preparar. Send is tried before the lot is saved, which only yields a message. Once
 * saved, option 1 sends it and the protocol shown must match the stored one. Option 2 then queries
 * the protocol and fills both RPS rows.
 */
package mentor.gui.frame.fiscal.nfeservico;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.escolherNoFinder;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.impl.nfsesefaz.nfsev_webiss.UtilSefazNfseWebISSTest;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * An NFS-e lot made on its screen: two RPS added with its button, the lot sent from the options
 * menu only once saved; sent, it shows the city's protocol, and the query of the protocol gives its
 * RPS their NFS-e numbers, listed on the lot.
 */
public class LoteRpsFrameTest {

    @Test
    public void loteDeDoisRpsEnviadoEConsultadoPelaTela() throws Exception {
        TelasTeste.entrar();
        UtilSefazNfseWebISSTest.preparar();
        // The RPS numbers are offset by nanoTime so repeated runs pick new ones; the two RPS get
        // consecutive numbers.
        long numero = 20000 + System.nanoTime() % 100000;
        Rps[] rps = {UtilSefazNfseWebISSTest.rps(numero), UtilSefazNfseWebISSTest.rps(numero + 1)};
        LoteRpsFrame tela = abrir(LoteRpsFrame.class);
        naEdt(() -> {
            // Novo starts a lot. Each RPS is queued in the finder by identifier before Adicionar
            // RPS, which takes it from that finder.
            barra("Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setDate(new Date());
            for (Rps r : rps) {
                escolherNoFinder(Rps.class, "identificador", r.getIdentificador());
                botao(tela, "Adicionar RPS").doClick();
            }
            // Screen values are copied to the current object. Option 1 is then tried before the
            // lot has an id, which gives the message asserted below, and the save follows.
            tela.screenToCurrentObject();
            tela.processOption(OptionMenu.newInstance().setIdOption(1));
            barra("Salvar [Alt + 3]").doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Primeiro, pesquise ou salve um lote.")));
        // Now saved, option 1 sends the lot; the protocol shown must be the one stored on the
        // lot's row.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        LoteRps lote = (LoteRps) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), lote.getIdentificador());
        String protocolo = ((ContatoTextField) campo(tela, "txtProtocoloEnvio")).getText();
        assertNotNull(TelasTeste.MENSAGENS.toString(), protocolo);
        assertEquals(protocolo, CoreBdUtil.getInstance().getSession().createQuery("select l.protocoloEnvio from LoteRps l where l.identificador = :l")
                .setParameter("l", lote.getIdentificador()).uniqueResult());

        // Option 2 queries the protocol; afterwards both rows have a value in model column 6.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        ContatoTable tabela = campo(tela, "tblRps");
        assertEquals(2, tabela.getObjects().size());
        for (int i = 0; i < 2; i++) {
            assertNotNull(TelasTeste.MENSAGENS.toString(), tabela.getModel().getValueAt(i, 6));
        }
    }

    /**
     * Toolbar buttons are found by their tooltip text on the main frame's basic operation toolbar.
     */
    private static AbstractButton barra(String dica) {
        return botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }
}
