/*
 * Background task that sends one Email through the core e-mail utility. Its task id is
 * RelacionamentoPessoaFrame's canonical name joined with the email's toString, and it carries a
 * fixed description. A send failure is logged, not rethrown.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementorservice.model.Email;

import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;

import mentorcore.exceptions.ExceptionEmail;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class SendEmailsMarketingRunnable extends MentorRunnable {

    private static Logger logger = Logger.getLogger(SendEmailsMarketingRunnable.class);
    private Email email;

    public SendEmailsMarketingRunnable(Email em) {
        super(RelacionamentoPessoaFrame.class.getCanonicalName() + em.toString(), "Enviando emails do Relacionamento");
        this.email = em;
    }

    @Override
    public void run() {
        try {
            enviarEmails();
        } catch (ExceptionEmail ex) {
            logger.error(ex.getMessage());
        }
    }

    private void enviarEmails() throws ExceptionEmail {
        try {
            CoreUtilityFactory.getUtilityEmail().sendEmail(email);
        } catch (ExceptionEmail ex) {
            logger.error(ex.getClass(), ex);
        }
    }
}
