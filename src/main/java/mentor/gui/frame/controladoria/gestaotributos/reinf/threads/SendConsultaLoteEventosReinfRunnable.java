/*
 * Runs as a background task that asks the REINF service for the current status of a batch that has
 * already been sent. It writes the returned batch back into the batch panel and then shows a
 * summary dialog. If the batch has no send protocol number, the task ends without doing anything.
 * SendLoteEventosReinfRunnable creates and registers this task after a send whose status code is
 * neither null nor 1.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.threads;

import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controladoria.gestaotributos.reinf.LoteEventosREINFFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class SendConsultaLoteEventosReinfRunnable extends MentorRunnable {

    private ReinfLoteEventos loteEventos;
    private LoteEventosREINFFrame pnlLoteEventos;
    private static Logger logger = Logger.getLogger(SendConsultaLoteEventosReinfRunnable.class);

    public SendConsultaLoteEventosReinfRunnable(ReinfLoteEventos lote, LoteEventosREINFFrame pnlLoteEventos) {
        // The task key joins the canonical class name with the batch identifier, so identifier 42
        // yields the class name followed by "42". The second argument is the text shown for the
        // running task.
        super(SendConsultaLoteEventosReinfRunnable.class.getCanonicalName() + lote.getIdentificador(), "Consultando lote Esocial " + lote.getIdentificador());
        this.loteEventos = lote;
        this.pnlLoteEventos = pnlLoteEventos;
    }

    @Override
    public void run() {
        // A query needs the protocol returned by an earlier send. A null or empty protocol skips
        // everything, and no dialog appears.
        if (loteEventos.getNumeroProtEnvio() != null && loteEventos.getNumeroProtEnvio().length() > 0) {
            ServiceReinf serviceReinf = (ServiceReinf) ConfApplicationContext.getBean(ServiceReinf.class);
            try {
                // The returned batch replaces the field, so the panel refresh and getInfo both
                // read the queried state rather than the state passed to the constructor.
                loteEventos = serviceReinf.consultaLoteEventosEsocial(loteEventos, StaticObjects.getReinfR1000());
                pnlLoteEventos.setCurrentObject(loteEventos);
                pnlLoteEventos.callCurrentObjectToScreen();
                DialogsHelper.showBigInfo(getInfo(loteEventos));
            } catch (ExceptionJDom | ExceptionReinf | ExceptionJaxb | ExceptionCertificado | ExceptionAssinaturaXML | ExceptionIO | ExceptionAxis e) {
                // On any of the listed exceptions the panel keeps its previous object, and only
                // the exception message is shown.
                logger.error(e.getClass(), e);
                DialogsHelper.showError(e.getMessage());
            }
        }
    }

    /**
     * Builds the dialog text from the batch's send description. It appends the hint about the
     * event table once when at least one event carries a non-empty detailed status. For example,
     * with three events where only the second has status text, the loop adds the hint at the
     * second event and stops there, so the text appears a single time.
     */
    private String getInfo(ReinfLoteEventos loteEventos) {
        String st = "Status da consulta  do lote:\n\n" + loteEventos.getDescricaoEnvio();
        for (ReinfEvento i : loteEventos.getEventos()) {
            if (i.getDescricaoStatusDetalhada() != null && i.getDescricaoStatusDetalhada().length() > 0) {
                st += "\n\nVerificar o retorno dos Eventos presentes na Tabela!";
                break;
            }
        }
        return st;
    }
}
