/*
 * Builds a request from the note, its NFe version and the logged company, and runs the service
 * method consultarStatusNFe. It then shows the processed message of the returned AuxRetornoSefaz.
 * With showScreen set and a BodyScroolPanel as the task's component, the inner BasePanel takes the
 * returned auxiliary object and refreshes its fields. Failures are logged and shown in an error
 * dialog.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.service.CoreRequestContext;
import nfe.model.AuxRetornoSefaz;
import org.apache.log4j.Logger;

/**
 * Background task that queries  :the note's situation at the authority and shows the answer; with showScreen, the screen the task
 * is attached to shows the note again.
 */
public class ConsultaStatusNFeRunnable extends MentorRunnable {

    private static final Logger logger = Logger.getLogger(ConsultaStatusNFeRunnable.class);
    private final NotaFiscalPropria notaFiscalPropria;
    private final boolean showScreen;

    public ConsultaStatusNFeRunnable(NotaFiscalPropria notaFiscalPropria, boolean showScreen) {
        // The key is the note's runtime class name followed by its identificador, so tasks for the
        // same note share one key. A null note throws here.
        super(notaFiscalPropria.getClass().getCanonicalName() + notaFiscalPropria.getIdentificador(), "Consultando status da NFe nr" + notaFiscalPropria.getNumeroNota());
        this.notaFiscalPropria = notaFiscalPropria;
        this.showScreen = showScreen;
    }

    @Override
    public void run() {
        try {
            CoreRequestContext contexto = new CoreRequestContext();
            contexto.setAttribute("notaFiscal", notaFiscalPropria);
            contexto.setAttribute("versaoNFe", notaFiscalPropria.getVersaoNfe());
            contexto.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(contexto, "consultarStatusNFe");
            DialogsHelper.showBigInfo(retorno.getMsgProcessada());
            // The instanceof check also covers a null component. A content that is not a BasePanel
            // makes the cast throw, and the error goes to the catch below.
            if (showScreen && getComponent() instanceof BodyScroolPanel) {
                BasePanel painel = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                // The order matters: the returned object is set first, and only then copied to the
                // screen.
                painel.setCurrentObject(retorno.getAuxiliar());
                painel.currentObjectToScreen();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao consultar a NFe.\n" + ex.getMessage());
        }
    }
}
