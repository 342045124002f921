package mentor.gui.frame.transportador.cancelamentocte;

import com.touchcomp.basementor.model.vo.CancelamentoCte;

import cteapplication2.services.CteCancelamento;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Background task that sends the cancellation of a CT-e to the authority and shows its answer;
 * the service operation follows the CT-e layout version (2.00 or 3.00). The screen attached shows
 * the object the service returns.
 */
public class CancelamentoCTeRunnable extends MentorRunnable {

    private static final Logger logger = Logger.getLogger(CancelamentoCTeRunnable.class);
    private final CancelamentoCte cancelamento;

    public CancelamentoCTeRunnable(CancelamentoCte cancelamento) {
        super(cancelamento.getCte().getClass().getCanonicalName() + cancelamento.getCte().getIdentificador(), "Cancelando CTe nr: " + cancelamento.getCte().getNumero());
        this.cancelamento = cancelamento;
    }

    @Override
    public void run() {
        try {
            CoreRequestContext contexto = new CoreRequestContext();
            contexto.setAttribute("cancelamentoCTe", cancelamento);
            String versao = cancelamento.getCte().getVersaoCte().getCodigo();
            Object auxiliar;
            if (versao.equals("2.00")) {
                CteCancelamento.EncapsuledMessageRec retorno = (CteCancelamento.EncapsuledMessageRec) ServiceFactory.getCteService().execute(contexto, "consultarCancelaCTe");
                DialogsHelper.showBigInfo(retorno.getMsgProcessada());
                auxiliar = retorno.getAuxiliar();
            } else if (versao.equals("3.00")) {
                cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec retorno = (cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec) ServiceFactory.getCteService().execute(contexto, "consultarCancelaCTeV300");
                DialogsHelper.showBigInfo(retorno.getMsgProcessada());
                auxiliar = retorno.getAuxiliar();
            } else {
                DialogsHelper.showError("Versão do CTe não suportada: " + versao);
                return;
            }
            if (getComponent() instanceof BodyScroolPanel) {
                BasePanel painel = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                painel.setCurrentObject(auxiliar);
                painel.currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
