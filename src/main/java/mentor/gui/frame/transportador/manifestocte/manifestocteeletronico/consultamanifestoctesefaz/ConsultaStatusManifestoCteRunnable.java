/*
 * Queries the status of one electronic manifest as a background task. It puts the manifest into a
 * request context and has the manifest SEFAZ service run "consultarManifestoSefaz". It shows the
 * processed message and, when the task has a screen component, loads the returned manifest into
 * that screen's panel.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.consultamanifestoctesefaz;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import manifestocteeletronico.services.ManifestoCteConsulta;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ConsultaStatusManifestoCteRunnable extends MentorRunnable {

    private static Logger logger = Logger.getLogger(ConsultaStatusManifestoCteRunnable.class);
    private boolean print;
    /**
     * Replaced by the manifest the service returns, so the screen refresh and printManifesto work
     * with the queried state rather than the one passed in.
     */
    private ManifestoCteEletronico manifesto;

    public ConsultaStatusManifestoCteRunnable(ManifestoCteEletronico vo, boolean print) {
        // The task key joins the entity class name with the manifest identifier, so it names this
        // one manifest; the text argument carries its number.
        super(ManifestoCteEletronico.class.getCanonicalName() + vo.getIdentificador(),
                "Consultando status do MDFe " + vo.getNumero());
        this.manifesto = vo;
        this.print = print;
    }

    @Override
    public void run() {
        consultaManfiestoCteSefaz();
    }

    private void consultaManfiestoCteSefaz() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("manifesto", manifesto);
            // The operation is chosen by name, and the result must be the consultation's message
            // wrapper, or the cast throws ClassCastException.
            ManifestoCteConsulta.EncapsuledMessageRec e = (ManifestoCteConsulta.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "consultarManifestoSefaz");
            manifesto = (ManifestoCteEletronico) e.getAuxiliar();
            DialogsHelper.showInfo("Resultado da consulta para Manifesto nr: " + manifesto.getNumero() + ":\n" + e.getMsgProcessada());
            // getComponent is null when the task has no screen attached; otherwise it must be a
            // BodyScroolPanel whose content is a BasePanel.
            if (getComponent() != null) {
                BasePanel b = (BasePanel) (((BodyScroolPanel) getComponent()).getBodyPanel().getContent());
                b.setCurrentObject(manifesto);
                b.callCurrentObjectToScreen();
            }
            if (print) {
                printManifesto(manifesto);
            }

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught: the failure is logged and its message shown, and
            // the screen and print step are skipped.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void printManifesto(ManifestoCteEletronico manifesto) {
    }

}
