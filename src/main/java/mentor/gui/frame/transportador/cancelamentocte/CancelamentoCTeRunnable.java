/*
 * The task runs with one CancelamentoCte. It checks the CTe's layout version, fills and saves the
 * cancellation event, and sends it through the service operation for that version. It then shows
 * the reply and puts the cancellation back on its screen, if the task has one. A service error is
 * logged and shown, and the screen is then left as it was.
 */
package mentor.gui.frame.transportador.cancelamentocte;

import com.touchcomp.basementor.model.vo.CancelamentoCte;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;

import cteapplication2.services.CteCancelamento;

import java.util.Date;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Background task that cancels the CTe of a CancelamentoCte at the authority: the cancellation
 * goes out as the CTe's cancellation event (its justification the reason of the cancellation),
 * saved first so that the request and the answer are kept with it; the service operation is
 * chosen by the CTe layout version, and the service's message is shown.
 */
public class CancelamentoCTeRunnable extends MentorRunnable {

    private static Logger logger = Logger.getLogger(CancelamentoCTeRunnable.class);

    private CancelamentoCte cancelamento;

    public CancelamentoCTeRunnable(CancelamentoCte cancelamento) {
        // The first argument joins the CTe's class name and identifier; for an identifier of 42,
        // 42 follows the class name. The cancellation must already carry its CTe, or construction
        // fails.
        super(cancelamento.getCte().getClass().getCanonicalName() + cancelamento.getCte().getIdentificador(), "Cancelando CTe nr: " + cancelamento.getCte().getNumero());
        this.cancelamento = cancelamento;
    }

    @Override
    public void run() {
        try {
            Cte cte = cancelamento.getCte();
            String versao = cte.getVersaoCte().getCodigo();
            // Only layouts 2.00 and 3.00 have a cancellation operation below; any other version
            // stops here, before the event is saved.
            if (!versao.equals("2.00") && !versao.equals("3.00")) {
                DialogsHelper.showError("Versão do CTe não suportada para o cancelamento: " + versao);
                return;
            }
            // The CTe's existing cancellation event is reused when there is one, so each run fills
            // its fields again instead of building a new event.
            EvtCTeCancelamento evento = cte.getEvtCTeCancelamento() != null ? cte.getEvtCTeCancelamento() : new EvtCTeCancelamento();
            evento.setCte(cte);
            evento.setDataEvento(new Date());
            // The sequence number is always 1, and the note number is the CTe number as an int, or
            // null when the CTe has none.
            evento.setNumSeqEvento(1);
            evento.setNumeroNota(cte.getNumero() != null ? cte.getNumero().intValue() : null);
            evento.setJustificativaEvento(cancelamento.getMotivoCancelamento());
            CoreRequestContext salvar = new CoreRequestContext();
            salvar.setAttribute("eventoCte", evento);
            // The object returned by the save replaces the local one, so the cancellation is sent
            // with what the service stored.
            evento = (EvtCTeCancelamento) ServiceFactory.getCteService().execute(salvar, "eventoCte");

            CoreRequestContext contexto = new CoreRequestContext();
            contexto.setAttribute("cancelamentoCTe", evento);
            String msg;
            Object auxiliar;
            if (versao.equals("2.00")) {
                CteCancelamento.EncapsuledMessageRec retorno = (CteCancelamento.EncapsuledMessageRec) ServiceFactory.getCteService().execute(contexto, "consultarCancelaCTe");
                msg = retorno.getMsgProcessada();
                auxiliar = retorno.getAuxiliar();
            } else {
                cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec retorno = (cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec) ServiceFactory.getCteService().execute(contexto, "consultarCancelaCTeV300");
                msg = retorno.getMsgProcessada();
                auxiliar = retorno.getAuxiliar();
            }
            DialogsHelper.showBigInfo(msg);
            // The screen shows the cancellation with the CTe as the answer left it.
            if (auxiliar instanceof EvtCTeCancelamento) {
                cancelamento.setCte(((EvtCTeCancelamento) auxiliar).getCte());
            }
            // A task without a component skips the refresh; otherwise the component must be a
            // BodyScroolPanel whose content is a BasePanel.
            if (getComponent() != null) {
                BasePanel painel = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                painel.setCurrentObject(cancelamento);
                painel.currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here, and the screen keeps its previous object.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
