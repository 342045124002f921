/*
 * Every 50 seconds, refreshes the message board panel on the ImagePanel singleton for the
 * logged-in user. It builds a request that carries the user and the current time, fills the
 * panel's messages from that request and then shows them. Nothing happens while the user has no
 * identifier.
 */
package mentor.gui.frame.framework.automatictasks.mensagemmural;

import java.util.Date;

import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.service.StaticObjects;
import mentor.utilities.mensagensmural.MensagensMuralUtilities;

import mentorcore.service.CoreRequestContext;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SimpleScheduleBuilder;

public class TaskMensagemMural extends DefaultJob {

    public TaskMensagemMural() {
        JOB_NAME = "mensagem_mural";
    }

    @Override
    public void execute(JobExecutionContext jec) throws JobExecutionException {
        // The refresh is skipped until a user with an identifier is set.
        if (StaticObjects.getUsuario().getIdentificador() != null) {
            CoreRequestContext request = buildRequest();
            // Filling runs before showing, and both use the same request, so they see the same
            // user and the same moment.
            MensagensMuralUtilities.preencherMensagens(ImagePanel.getInstance().getPnlMensagens(), request);
            MensagensMuralUtilities.showMessages(ImagePanel.getInstance().getPnlMensagens(), request);
        }
    }

    @Override
    public SimpleScheduleBuilder getSchedule() {
        return SimpleScheduleBuilder.simpleSchedule().repeatForever().withIntervalInSeconds(50);
    }

    private CoreRequestContext buildRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("usuario", StaticObjects.getUsuario());
        request.setAttribute("data", new Date());
        return request;
    }
}
