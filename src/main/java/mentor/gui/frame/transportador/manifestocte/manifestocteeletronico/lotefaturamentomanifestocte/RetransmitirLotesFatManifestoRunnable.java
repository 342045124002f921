/*
 * Bills one lot and then queries its result as a background task. The lot is submitted with
 * "faturarLoteFaturamentoNormal", the thread waits 15 seconds, and "consultarLoteFaturamento" is
 * run with the lot the submission returned. The lot field is overwritten after each call, so every
 * later step uses the latest state the service returned. The processed message is shown, the frame
 * is refreshed when present, and a modal report window opens for the lot's manifests.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.lotefaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;

import manifestocteeletronico.services.ManifestoCteRecepcao;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ImpressaoDamdfeFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class RetransmitirLotesFatManifestoRunnable extends MentorRunnable {

    private static Logger logger = Logger.getLogger(RetransmitirLotesFatManifestoRunnable.class);
    private LoteFaturamentoManifestoCte lote;
    private LoteFaturamentoManifestoCteFrame loteFrame;

    public RetransmitirLotesFatManifestoRunnable(LoteFaturamentoManifestoCte lote, LoteFaturamentoManifestoCteFrame loteFrame) {
        // The "-cons" suffix and the lot identifier make the key specific to this lot's run.
        super(LoteFaturamentoManifestoCteFrame.class.getCanonicalName() + lote.getIdentificador() + "-cons", "Consultando status do lote " + lote.getIdentificador());
        this.lote = lote;
        this.loteFrame = loteFrame;
    }

    @Override
    public void run() {
        processarLoteFat();
    }

    private void processarLoteFat() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("loteFaturamento", lote);
            ManifestoCteRecepcao.EncapsuledMessageRec m = (ManifestoCteRecepcao.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "faturarLoteFaturamentoNormal");
            lote = (LoteFaturamentoManifestoCte) m.getAuxiliar();
            // The context must hold the returned lot, so the query sees whatever the submission
            // changed on it.
            c.setAttribute("loteFaturamento", lote);
            // A fixed 15000 ms pause sits between submission and query; an interrupt during it
            // jumps to the InterruptedException branch, skipping the dialog, refresh and printing.
            Thread.sleep(15000);
            ManifestoCteRetRecepcaoLote.EncapsuledMessageRec ret = (ManifestoCteRetRecepcaoLote.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "consultarLoteFaturamento");
            lote = (LoteFaturamentoManifestoCte) ret.getAuxiliar();
            DialogsHelper.showBigInfo(ret.getMsgProcesada());
            // With no frame given, the result is only shown in the dialog and the report window.
            if (loteFrame != null) {
                loteFrame.setCurrentObject(lote);
                loteFrame.callCurrentObjectToScreen();
            }
            // This runs only after both calls succeed; any caught failure above skips the report
            // window.
            printManifesto(lote);


        } catch (InterruptedException ex) {
            // The lot field may already hold the submitted state here, but the frame is not
            // refreshed with it.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Envio/consulta interrompida.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void printManifesto(LoteFaturamentoManifestoCte lote) {
        // Reuses the shared report frame instance and registers two panels by title, both built
        // from the lot's manifests; modality is set before the window is shown.
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Damdfe", new ImpressaoDamdfeFrame(lote.getManifestoCte(), false));
        r.putPanel("Exportar Arquivos", new ExportarXMLManifestoCteFrame(lote.getManifestoCte()));
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setModal(true);
        r.setVisible(true);
    }
}
