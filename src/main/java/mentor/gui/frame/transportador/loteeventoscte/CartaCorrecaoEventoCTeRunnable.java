/*
 * Background task that sends a CTe correction letter event to the CTe service and shows the reply
 * message. The CTe's version code, "2.00" or "3.00", selects the service method and reply class;
 * other codes leave run without effect. If a component is attached, its inner panel takes the
 * returned object as its current object and redraws it.
 */
package mentor.gui.frame.transportador.loteeventoscte;

import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;

import cteapplication2.services.CteCancelamento;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class CartaCorrecaoEventoCTeRunnable extends MentorRunnable {

    private EvtCTeCartaCorrecao cartaCorrecao;

    private static Logger logger = Logger.getLogger(CartaCorrecaoEventoCTeRunnable.class);

    public CartaCorrecaoEventoCTeRunnable(EvtCTeCartaCorrecao cartaCorrecao) {
        // The superclass gets a string of the CTe class's canonical name plus its identifier, and
        // a label with the CTe number. The letter's getCte must be non-null, or construction
        // fails.
        super(cartaCorrecao.getCte().getClass().getCanonicalName() + cartaCorrecao.getCte().getIdentificador(), "Carta de Correção CTe nr: " + cartaCorrecao.getCte().getNumero());
        this.cartaCorrecao = cartaCorrecao;
    }

    @Override
    public void run() {
        try {
            if (cartaCorrecao.getCte().getVersaoCte().getCodigo().equals("2.00")) {
                CoreRequestContext contexto = new CoreRequestContext();
                // The correction letter travels in the context under "cartaCorrecao". The invoked
                // service method is consultarCancelaCTe, and its reply is cast to the 2.00
                // EncapsuledMessageRec.
                contexto.setAttribute("cartaCorrecao", cartaCorrecao);
                CteCancelamento.EncapsuledMessageRec retorno = (CteCancelamento.EncapsuledMessageRec) ServiceFactory.getCteService().execute(contexto, "consultarCancelaCTe");
                DialogsHelper.showBigInfo(retorno.getMsgProcessada());
                // The attached component is cast to BodyScroolPanel and its content to BasePanel,
                // which then shows the returned auxiliary object.
                if (getComponent() != null) {
                    BasePanel painel = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                    painel.setCurrentObject(retorno.getAuxiliar());
                    painel.currentObjectToScreen();
                }

            } else if (cartaCorrecao.getCte().getVersaoCte().getCodigo().equals("3.00")) {
                CoreRequestContext contexto = new CoreRequestContext();
                contexto.setAttribute("cartaCorrecao", cartaCorrecao);
                // Version 3.00 calls consultarCancelaCTeV300 and casts to the versao300 reply
                // class; the rest matches the 2.00 branch.
                cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec retorno = (cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec) ServiceFactory.getCteService().execute(contexto, "consultarCancelaCTeV300");
                DialogsHelper.showBigInfo(retorno.getMsgProcessada());
                if (getComponent() != null) {
                    BasePanel painel = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                    painel.setCurrentObject(retorno.getAuxiliar());
                    painel.currentObjectToScreen();
                }
            }
        } catch (ExceptionService ex) {
            // Service errors are logged with their class, and their message is shown in an error
            // dialog.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
