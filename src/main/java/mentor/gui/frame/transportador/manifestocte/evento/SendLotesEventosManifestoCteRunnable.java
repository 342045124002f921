/*
 * Sends each event batch (a cancellation or a closing event of an electronic manifest) through the
 * manifest service, then queries that manifest's status, saves the queried manifest and attaches
 * it back to the batch's event. It also refreshes the screen that started the task and, once all
 * batches are done, shows every return message in one dialog. run chooses the path from
 * codigoEmissao: only ENVIAR_LOTE_NORMAL (0) does any work, and any other value returns without
 * doing anything. The first ExceptionService stops the remaining batches and shows only that
 * error, without the summary dialog.
 */
package mentor.gui.frame.transportador.manifestocte.evento;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import java.util.List;

import manifestocteeletronico.services.ManifestoCteConsulta;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.GeracaoManifestoCteFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class SendLotesEventosManifestoCteRunnable extends MentorRunnable {

    private List<LoteEventoManifestoCte> lote;
    /**
     * Chooses the path in run; only 0 has a branch.
     */
    private int codigoEmissao;

    public static final int ENVIAR_LOTE_NORMAL = 0;
    public static final int PROCESSAR_LOTE_CONTIGENCIA_FS = 2;

    private static Logger logger = Logger.getLogger(SendLotesEventosManifestoCteRunnable.class);

    public SendLotesEventosManifestoCteRunnable(List<LoteEventoManifestoCte> lote, int codigoEmissao) {
        super(LoteEventoManifestoCteFrame.class.getCanonicalName(), "Enviando lote ");
        this.lote = lote;
        this.codigoEmissao = codigoEmissao;
    }

    @Override
    public void run() {

        switch (codigoEmissao) {
            case ENVIAR_LOTE_NORMAL:
                emissaoNormal();
                break;
            default:
                break;
        }

    }

    private void emissaoNormal() {

        try {

            String msgRetorno = "";

            for (LoteEventoManifestoCte l : lote) {

                // Each batch gets two new contexts, one for the send and one for the status query,
                // so no attribute carries over between calls or between batches.
                CoreRequestContext c = new CoreRequestContext();
                CoreRequestContext cConsulta = new CoreRequestContext();

                c.setAttribute("loteEventos", l);
                // The manifest comes from the cancellation event when the batch has one, and
                // otherwise from the closing event.
                if (l.getEventoCancelamento() != null) {
                    cConsulta.setAttribute("manifesto", l.getEventoCancelamento().getManifestoCteEletronico());
                } else {
                    cConsulta.setAttribute("manifesto", l.getEventoEncerramento().getManifestoCteEletronico());
                }

                ManifestoCteRecepcaoEventos.EncapsuledMessageRec e = (ManifestoCteRecepcaoEventos.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "enviarLoteEventos");
                // The query runs right after this batch's send, so the manifest saved below is the
                // one returned after this batch went out.
                ManifestoCteConsulta.EncapsuledMessageRec eConsulta = (ManifestoCteConsulta.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(cConsulta, "consultarManifestoSefaz");

                // Messages pile up with a blank line between them; two batches give
                // "msg1\n\nmsg2\n\n".
                msgRetorno += e.getMsgProcesada() + "\n\n";

                // From here on the batch returned by the send replaces the list entry, so the
                // manifest update and the screen refresh both use the returned object.
                l = (LoteEventoManifestoCte) e.getAuxiliar();
                if (l.getEventoCancelamento() != null) {
                    // The queried manifest is saved first, and the saved instance is then set on
                    // the same event type that was used to pick the manifest above.
                    l.getEventoCancelamento().setManifestoCteEletronico((ManifestoCteEletronico) Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), eConsulta.getAuxiliar()));
                } else {
                    l.getEventoEncerramento().setManifestoCteEletronico((ManifestoCteEletronico) Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), eConsulta.getAuxiliar()));
                }

                // With no component attached, only the save happens. A generation frame gets
                // nothing but a console line, and any other panel shows the returned batch.
                if (getComponent() != null) {
                    BasePanel b = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                    if (b instanceof GeracaoManifestoCteFrame) {
                        System.out.print("Nao faz nada!");
                    } else {
                        b.setCurrentObject(l);
                        b.callCurrentObjectToScreen();
                    }

                }
            }

            // Shown once, after every batch has been sent, queried and saved.
            DialogsHelper.showBigInfo(msgRetorno);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
