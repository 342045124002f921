package mentor.gui.frame.businessintelligence.configuracaopainelbi;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.DispositivoPainelBI;

import contato.swing.ContatoTable;

import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.Test;

/**
 * The BI panel configuration screen, opened from the menu.
 */
public class ConfiguracaoPainelBIFrameTest {

    /**
     * A new device of a new configuration takes as its serial the text typed in its prompt, trimmed
     * and in capitals, and as its description the text as typed.
     */
    @Test
    public void dispositivoNovoComOSerialDigitado() throws Exception {
        TelasTeste.entrar();
        ConfiguracaoPainelBIFrame tela = abrir(ConfiguracaoPainelBIFrame.class);
        TelasTeste.TEXTOS.add(" tv-sala1 ");
        try {
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((AbstractButton) campo(tela, "btnNovoDispositivo")).doClick();
            });
            List<DispositivoPainelBI> dispositivos = ((ContatoTable) campo(tela, "tblDispositivos")).getObjects();
            assertEquals(1, dispositivos.size());
            assertEquals("TV-SALA1", dispositivos.get(0).getNrSerie());
            assertEquals(" tv-sala1 ", dispositivos.get(0).getDescricao());
        } finally {
            TelasTeste.TEXTOS.clear();
        }
    }
}
