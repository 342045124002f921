/*
 * Sends a REINF event batch in the background and then chains the follow-up work in a fixed order.
 * First it sends through ServiceReinf. Next it either schedules a status query or shows the
 * description at once, then refreshes the batch panel. When the send status code is 0 it applies
 * one side effect: deleting restricted-production pre-events, or setting or clearing the
 * closed-period flag of an R-2099 record. A final dialog shows the send description.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.threads;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.ReinfR2099;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controladoria.gestaotributos.reinf.LoteEventosREINFFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class SendLoteEventosReinfRunnable extends MentorRunnable {

    private ReinfLoteEventos loteEventos;
    private LoteEventosREINFFrame pnlLoteEventos;
    private static final Logger logger = Logger.getLogger(SendLoteEventosReinfRunnable.class);
    private R1000 opcoes;

    public SendLoteEventosReinfRunnable(ReinfLoteEventos lote, LoteEventosREINFFrame pnlLoteEventos, R1000 op) {
        // The key joins the class name and the batch identifier, which is the same pattern the
        // query task uses with its own class name.
        super(SendLoteEventosReinfRunnable.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote Reinf " + lote.getIdentificador());
        this.loteEventos = lote;
        this.pnlLoteEventos = pnlLoteEventos;
        this.opcoes = op;
    }

    @Override
    public void run() {
        // ServiceReinf is fetched from the Spring application context on every run.
        ServiceReinf serviceReinf = (ServiceReinf) ConfApplicationContext.getBean(ServiceReinf.class);
        try {
            // On the listed REINF, XML, certificate and IO errors, an error is shown and the
            // task ends here. Any other exception ends the
            // task here.
            loteEventos = serviceReinf.sendLoteEventosEsocial(loteEventos, StaticObjects.getReinfR1000());
        } catch (ExceptionJDom | ExceptionReinf | ExceptionJaxb | ExceptionCertificado | ExceptionAssinaturaXML | ExceptionIO | ExceptionAxis e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());
            return;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            return;
        }
        // Runs before the panel refresh. When a query task is registered, it runs separately and
        // later replaces the panel's object again with the queried batch.
        consultarLoteEventos(loteEventos);
        pnlLoteEventos.setCurrentObject(loteEventos);
        pnlLoteEventos.callCurrentObjectToScreen();
        // The casts matter because Short.equals and Long.equals also compare the boxed type: an
        // Integer 1 or 0 would never be equal. This branch comes first, so a batch with the flag
        // set to 1 never reaches the R-2099 or R-2098 branches.
        if (loteEventos.getExcluirBaseTeste().equals((short) 1) && loteEventos.getCodStatusEnvio().equals((long) 0)) {
            ServiceReinfPreEvento serviceReinfPreEvento = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            // Looks up the pre-events for the batch company's group and the batch environment,
            // then deletes the whole list in one call.
            List<ReinfPreEvento> lista = serviceReinfPreEvento.findTodosEventosProducaoRestrita(loteEventos.getEmpresa().getEmpresaDados().getGrupoEmpresa(), loteEventos.getIdentificacaoAmbiente());
            serviceReinfPreEvento.delete(lista);
        } else if (loteEventos.getTipoEvento().getCodigo().equals("R-2099") && loteEventos.getCodStatusEnvio().equals((long) 0)) {
            try {
                // Only the R-2099 record reached through the first event's pre-event is changed.
                // This requires at least one event: get(0) on an empty list throws
                // IndexOutOfBoundsException, which the ExceptionService catch does not handle.
                ReinfR2099 r = loteEventos.getEventos().get(0).getPreEvento().getR2099();
                r.setPeriodoFechado((short) 1);
                Service.simpleSave(CoreDAOFactory.getInstance().getDAOReinfR2099(), r);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        } else if (loteEventos.getTipoEvento().getCodigo().equals("R-2098") && loteEventos.getCodStatusEnvio().equals((long) 0)) {
            try {
                ReinfR2099 r = loteEventos.getEventos().get(0).getPreEvento().getR2099();
                // An R-2098 batch with status 0 sets the same flag back to 0, undoing what the
                // R-2099 branch sets.
                r.setPeriodoFechado((short) 0);
                Service.simpleSave(CoreDAOFactory.getInstance().getDAOReinfR2099(), r);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
        if (loteEventos != null) {
            // This dialog appears after any side effect and in addition to the one
            // consultarLoteEventos may already have shown.
            DialogsHelper.showBigInfo(loteEventos.getDescricaoEnvio());
        }

    }

    /**
     * A null status code or a status code of 1 shows the description immediately, and no query
     * follows. Any other code schedules a SendConsultaLoteEventosReinfRunnable through MainFrame.
     * For example, R-2099 with code 0 waits 10000 ms on this task's thread and then registers the
     * query.
     */
    private void consultarLoteEventos(ReinfLoteEventos loteEventos) {
        if (loteEventos.getCodStatusEnvio() != null && loteEventos.getCodStatusEnvio() != 1) {
            if (loteEventos.getTipoEvento().getCodigo().equals("R-2099")) {
                try {
                    // The pause happens only for R-2099 batches, and it holds this task's thread
                    // before the query task is registered.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                }
            }
            SendConsultaLoteEventosReinfRunnable consulta = new SendConsultaLoteEventosReinfRunnable(loteEventos, pnlLoteEventos);
            MainFrame.getInstance().registerStartMentorRunnable(consulta);
        } else {
            DialogsHelper.showBigInfo("Status da consulta  do lote:\n\n" + loteEventos.getDescricaoEnvio());
        }
    }
}
