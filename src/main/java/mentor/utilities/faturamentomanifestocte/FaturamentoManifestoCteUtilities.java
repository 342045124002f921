/*
 * Starts background runnables on MainFrame for LoteFaturamentoManifestoCte batches. enviarLote
 * sends a whole list, and enviarLoteContingencia retransmits one batch. Both attach the runnable
 * to the main body scroll panel and use SendLotesFatRunnable.LOCK_SCREEN before registering it, so
 * the screen is locked while the task runs. The frame passed in is handed to the runnable.
 */
package mentor.utilities.faturamentomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;

import java.util.List;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.lotefaturamentomanifestocte.RetransmitirLotesFatManifestoRunnable;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.lotefaturamentomanifestocte.SendLotesFatManifestoCteRunnable;
import mentor.gui.frame.vendas.lotefaturamentonfe.SendLotesFatRunnable;

public class FaturamentoManifestoCteUtilities {

    public static void enviarLote(List<LoteFaturamentoManifestoCte> lote, LoteFaturamentoManifestoCteFrame loteFrame){
        SendLotesFatManifestoCteRunnable s = new SendLotesFatManifestoCteRunnable(lote, loteFrame);
        // The component and screen state must be set before registerStartMentorRunnable starts the
        // task. Otherwise the runnable would not know which panel to lock.
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendLotesFatRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);        
    }

    public static void enviarLoteContingencia(LoteFaturamentoManifestoCte lote, LoteFaturamentoManifestoCteFrame loteFrame){
        // A null batch is ignored silently and no task is registered.
        if (lote != null) {
            RetransmitirLotesFatManifestoRunnable s = new RetransmitirLotesFatManifestoRunnable(lote, loteFrame);
            s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            s.setStateScreen(SendLotesFatRunnable.LOCK_SCREEN);
            MainFrame.getInstance().registerStartMentorRunnable(s);
        }
    }
}
