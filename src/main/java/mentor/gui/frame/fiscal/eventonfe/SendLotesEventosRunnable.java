package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

import org.apache.log4j.Logger;

/**
 * Sends a saved batch of NF-e events (cancellations, correction letters, the recipient's
 * manifestations) to the authority. The batch returned by the service, with the status of each
 * event, replaces the one sent; run() also shows the service's message and refreshes the open
 * screen, while enviarLoteEventos() alone lets a screen send and go on with the answer.
 */
public class SendLotesEventosRunnable extends MentorRunnable {

    public static final int ENVIAR_LOTE_NORMAL = 0;

    private static Logger logger = Logger.getLogger(SendLotesEventosRunnable.class);

    private LoteEventosNFe loteEventos;
    private int codigoEmissao;
    private String msgProcessada;

    public SendLotesEventosRunnable(LoteEventosNFe loteEventos, int codigoEmissao) {
        super(LoteEventosNFeFrame.class.getCanonicalName() + loteEventos.getIdentificador(), "Enviando lote de eventos " + loteEventos.getIdentificador());
        this.loteEventos = loteEventos;
        this.codigoEmissao = codigoEmissao;
    }

    @Override
    public void run() {
        // Only ENVIAR_LOTE_NORMAL sends; any other code ends the task without sending.
        if (codigoEmissao != ENVIAR_LOTE_NORMAL) {
            return;
        }
        try {
            enviarLoteEventos();
            DialogsHelper.showBigInfo(msgProcessada);
            if (getComponent() != null) {
                BasePanel painel = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                painel.setCurrentObject(loteEventos);
                painel.callCurrentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public void enviarLoteEventos() throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("loteEventos", loteEventos);
        c.setAttribute("empresa", loteEventos.getEmpresa() != null ? loteEventos.getEmpresa() : StaticObjects.getLogedEmpresa());
        c.setAttribute("usuario", StaticObjects.getUsuario());
        c.setAttribute("versaoNFe", StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "enviarLoteEventos");
        msgProcessada = retorno.getMsgProcessada();
        if (retorno.getAuxiliar() != null) {
            loteEventos = (LoteEventosNFe) retorno.getAuxiliar();
        }
    }

    /**
     * Sends a saved event in a new lot of its own, as the screens of events do with a new one: the
     * returned task holds the authority's answer and the lot with the event as it came back.
     */
    public static SendLotesEventosRunnable enviarEvento(EventoNFe evento) throws ExceptionService {
        LoteEventosNFe lote = new LoteEventosNFe();
        lote.setDataCadastro(new Date());
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setTipoEmissaoNFe(evento.getNotaFiscalPropria().getPeriodoEmissaoNFe().getTipoEmissaoNfe());
        lote.setVersaoNFe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        lote.setEventosNFe(new ArrayList<>(Arrays.asList(evento)));
        lote = (LoteEventosNFe) Service.simpleSave(DAOFactory.getInstance().getLoteEventosNFeDAO(), lote);
        SendLotesEventosRunnable s = new SendLotesEventosRunnable(lote, ENVIAR_LOTE_NORMAL);
        s.enviarLoteEventos();
        return s;
    }

    public String getMsgProcessada() {
        return msgProcessada;
    }

    public LoteEventosNFe getLoteEventos() {
        return loteEventos;
    }
}
