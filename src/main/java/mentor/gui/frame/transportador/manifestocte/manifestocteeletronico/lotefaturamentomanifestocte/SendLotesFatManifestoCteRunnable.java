/*
 * Sends a list of billing lots one after another, choosing for each lot the normal or contingency
 * path from the emission type code of the lot's period. On the normal path a lot is submitted, the
 * thread waits, and its result is queried. On the contingency path the lot is only submitted. Each
 * lot that gets through adds the first manifest of its returned lot to listManifesto, and normal
 * lots also add their message to msgRetorno. After the loop the gathered messages are shown in one
 * dialog, and one report window opens for all gathered manifests.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.lotefaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import manifestocteeletronico.exception.ManifestoCteException;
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

public class SendLotesFatManifestoCteRunnable extends MentorRunnable {

    private static Logger logger = Logger.getLogger(SendLotesFatManifestoCteRunnable.class);
    private List<LoteFaturamentoManifestoCte> lote;
    private LoteFaturamentoManifestoCteFrame loteFrame;
    public static final int ENVIAR_LOTE_NORMAL = 1;
    private JComponent comp;
    private int codigoEmissao;
    /**
     * Starts as an empty string, not null, so += can append; each normal lot adds its message
     * followed by a blank line.
     */
    private String msgRetorno = "";
    /**
     * Gathers one manifest per lot that finished without error, in list order, for the report
     * window.
     */
    private List<ManifestoCteEletronico> listManifesto = new ArrayList<ManifestoCteEletronico>();

    public SendLotesFatManifestoCteRunnable(List<LoteFaturamentoManifestoCte> lote, LoteFaturamentoManifestoCteFrame loteFrame) {
        // The key is the frame class name alone, with no lot identifier.
        super(LoteFaturamentoManifestoCteFrame.class.getCanonicalName(), "Enviando lote ");
        this.lote = lote;
        this.loteFrame = loteFrame;
    }

    @Override
    public void run() {
        try {
            // Lots are handled in list order. An empty list shows no dialog but still opens the
            // report window with no manifests.
            for (LoteFaturamentoManifestoCte l : lote) {
                // This check runs before each lot. emissaoNormal sets the interrupt flag again
                // when its pause is interrupted, so with three lots and an interrupt during the
                // first, lots two and three are not sent.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                processarLoteFat(l);
            }
            // Only contingency lots, or only failed lots, leave the text blank, and then no dialog
            // appears.
            if (msgRetorno != null && msgRetorno.trim().length() > 0) {
                DialogsHelper.showBigInfo(msgRetorno);
            }
            printManifesto(listManifesto);
        } catch (ManifestoCteException ex) {
            // This is reached only for an unsupported emission code. The loop ends at that lot,
            // later lots are not sent, and no dialog or report window appears, even for manifests
            // already gathered.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void processarLoteFat(LoteFaturamentoManifestoCte l) throws ManifestoCteException {
        // The code is compared as a short. Any value other than the two handled ones throws, which
        // ends the whole run, not just this lot.
        TipoEmissaoManifestoCte tipo = l.getPeriodoEmissao().getTipoEmissaoManifestoCTe();
        // 1 = emissao normal, 2 = contingencia
        if (tipo.getCodigo().shortValue() == 1) {
            emissaoNormal(l);
        } else if (tipo.getCodigo().shortValue() == 2) {
            emissaoContigencia(l);
        } else {
            throw new ManifestoCteException("Tipo de emissao de Manifesto Cte não suportada.");
        }
    }

    /**
     * Errors here are handled per lot: they show a dialog and return, so the loop goes on, and the
     * failed lot adds neither a message nor a manifest.
     */
    private void emissaoNormal(LoteFaturamentoManifestoCte l) {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("loteFaturamento", l);
            ManifestoCteRecepcao.EncapsuledMessageRec m = (ManifestoCteRecepcao.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "faturarLoteFaturamentoNormal");
            l = (LoteFaturamentoManifestoCte) m.getAuxiliar();
            // The query must see the lot returned by the submission, not the one from the list.
            c.setAttribute("loteFaturamento", l);
            // Each normal lot waits 15000 ms, so four normal lots take at least 60 seconds in
            // total.
            Thread.sleep(15000);
            ManifestoCteRetRecepcaoLote.EncapsuledMessageRec ret = (ManifestoCteRetRecepcaoLote.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "consultarLoteFaturamento");
            l = (LoteFaturamentoManifestoCte) ret.getAuxiliar();
            msgRetorno += ret.getMsgProcesada() + "\n\n";
            if (loteFrame != null) {
                loteFrame.setCurrentObject(l);
                loteFrame.callCurrentObjectToScreen();
            }
            // Only the first manifest in the returned lot's list goes into the report set.
            listManifesto.add(l.getManifestoCte().get(0));
        } catch (InterruptedException ex) {
            // Thread.sleep clears the interrupt flag when it throws, so the flag is set again here
            // for run's loop check to see.
            Thread.currentThread().interrupt();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Envio/consulta interrompida.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * There is no pause or status query. The returned lot is shown on the frame and its first
     * manifest gathered, but no message is added to msgRetorno.
     */
    private void emissaoContigencia(LoteFaturamentoManifestoCte l) {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("loteFaturamento", l);
            ManifestoCteRecepcao.EncapsuledMessageRec e = (ManifestoCteRecepcao.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "faturarLoteFaturamentoContingencia");
            l = (LoteFaturamentoManifestoCte) e.getAuxiliar();
            c.setAttribute("loteFaturamento", l);
            if (loteFrame != null) {
                loteFrame.setCurrentObject(l);
                loteFrame.callCurrentObjectToScreen();
            }
            listManifesto.add(l.getManifestoCte().get(0));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void printManifesto(List<ManifestoCteEletronico> listaManifesto) {
        // One report window covers the manifests gathered from every lot, using the list
        // constructors of both panels; modality is set before the window is shown.
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Damdfe", new ImpressaoDamdfeFrame(listaManifesto, false));
        r.putPanel("Exportar Arquivos", new ExportarXMLManifestoCteFrame(listaManifesto));
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setModal(true);
        r.setVisible(true);
    }
}
