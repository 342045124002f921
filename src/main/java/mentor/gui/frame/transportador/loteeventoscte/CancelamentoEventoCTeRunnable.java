/*
 * Background task that submits a CTe cancellation event to the CTe service and shows the reply
 * message. The CTe's version code, "2.00" or "3.00", chooses the service method and the reply
 * class; any other code makes run do nothing. When the task is bound to a component, the panel
 * inside it is refreshed with the object the service returns.
 */
package mentor.gui.frame.transportador.loteeventoscte;

import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;

import cteapplication2.services.CteCancelamento;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class CancelamentoEventoCTeRunnable extends MentorRunnable {

    private EvtCTeCancelamento cancelamentoCTe;

    private static Logger logger = Logger.getLogger(CancelamentoEventoCTeRunnable.class);

    public CancelamentoEventoCTeRunnable(EvtCTeCancelamento cancelamentoCTe) {
        // The superclass receives a string made of the CTe class's canonical name followed by its
        // identifier, plus a label with the CTe number. The event's getCte must be non-null here,
        // or construction fails.
        super(cancelamentoCTe.getCte().getClass().getCanonicalName() + cancelamentoCTe.getCte().getIdentificador(), "Cancelando CTe nr: " + cancelamentoCTe.getCte().getNumero());
        this.cancelamentoCTe = cancelamentoCTe;
    }

    @Override
    public void run() {
        try {
            if (cancelamentoCTe.getCte().getVersaoCte().getCodigo().equals("2.00")) {
                CoreRequestContext contexto = new CoreRequestContext();
                // The event reaches the service only through the context attribute
                // "cancelamentoCTe".
                contexto.setAttribute("cancelamentoCTe", cancelamentoCTe);
                CteCancelamento.EncapsuledMessageRec retorno = (CteCancelamento.EncapsuledMessageRec) ServiceFactory.getCteService().execute(contexto, "consultarCancelaCTe");
                DialogsHelper.showBigInfo(retorno.getMsgProcessada());
                // The component is cast to BodyScroolPanel and its body content to BasePanel. The
                // returned auxiliary object replaces that panel's current object and is drawn back
                // onto the screen.
                if (getComponent() != null) {
                    BasePanel painel = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                    painel.setCurrentObject(retorno.getAuxiliar());
                    painel.currentObjectToScreen();
                }

            } else if (cancelamentoCTe.getCte().getVersaoCte().getCodigo().equals("3.00")) {
                CoreRequestContext contexto = new CoreRequestContext();
                contexto.setAttribute("cancelamentoCTe", cancelamentoCTe);
                // Version 3.00 calls the separate V300 service method and casts to its own
                // EncapsuledMessageRec type; otherwise this branch mirrors the 2.00 one.
                cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec retorno = (cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec) ServiceFactory.getCteService().execute(contexto, "consultarCancelaCTeV300");
                DialogsHelper.showBigInfo(retorno.getMsgProcessada());
                if (getComponent() != null) {
                    BasePanel painel = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                    painel.setCurrentObject(retorno.getAuxiliar());
                    painel.currentObjectToScreen();
                }
            }
        } catch (ExceptionService ex) {
            // Service failures are logged with their class and the exception message is shown to
            // the user.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
