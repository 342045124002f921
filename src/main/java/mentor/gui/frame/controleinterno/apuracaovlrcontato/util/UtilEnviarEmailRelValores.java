/*
 * Emails one apuração item to its client: builds a message from the given subject, template body
 * and sending server, attaches a freshly generated PDF of the individual values report, and
 * addresses it to every active email of the client's financial responsibles plus an optional copy
 * address. sendEmail drives the flow, calling getAnexos first and then getDestinatarios before
 * handing the message to the email utility.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.util;

import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorservice.model.Email;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionEmail;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class UtilEnviarEmailRelValores {

    private static Logger logger = Logger.getLogger(UtilEnviarEmailRelValores.class);

    public void sendEmail(ItemGrupoApuracaoVlrContSistemas i, String tituloEmail, final ServidorEmail servEmail, ModeloEmail modEmail, String emailCopia) throws ExceptionService, ExceptionEmail {
        Email email = new Email(false);
        email.setAssunto(tituloEmail);
        email.setCorpoMensagem(new String(modEmail.getModelo()));
        email.setRemetente(servEmail.getEmail());
        email.setServidor(servEmail);

        // Authentication answers with the server's own address and password, the same address used
        // as sender.
        email.setAuthenticator(new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(servEmail.getEmail(), servEmail.getSenha());
            }
        });

        email.setAnexos(getAnexos(i));
        // Recipients come from the item's financial client; the copy address is added afterwards
        // onto the set the Email returns.
        email.setDestinatarios(getDestinatarios(i.getClienteFinancContSistemas()));

        // A null, empty or whitespace-only copy address is ignored.
        if (emailCopia != null && emailCopia.trim().length() > 0) {
            email.getDestinatarios().add(emailCopia);
        }

        CoreUtilityFactory.getUtilityEmail().sendEmail(email);
    }

    /**
     * Walks every financial responsible of the client and each of their emails, keeping only those
     * whose ativo flag equals 1; the HashSet drops an address shared by two responsibles.
     */
    private HashSet<String> getDestinatarios(ClienteFinancContSistemas clienteFinancContSistemas) {
        HashSet destinatarios = new HashSet();
        for (Pessoa p : clienteFinancContSistemas.getClienteContSistemas().getResponsaveisFinanceiros()) {
            for (EmailPessoa emailPessoa : p.getComplemento().getEmails()) {
                if (emailPessoa.getAtivo() == 1) {
                    destinatarios.add(emailPessoa.getEmail());
                }
            }
        }
        return destinatarios;
    }

    /**
     * Returns a one-element list with the report PDF; any failure is logged with its cause and
     * replaced by a generic ExceptionService.
     */
    private List getAnexos(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        //1 - Criar Relatorio
        try {
            HashMap parametros = new HashMap();
            parametros.put("ID_APURACAO_VALORES", i.getIdentificador());

            CoreRequestContext cq = new CoreRequestContext();
            // The request carries the compiled report path under
            // reports/controleinterno/apuracaovalores and the parameter map keyed by the item
            // identifier.
            cq.setAttribute("path", CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "controleinterno" + File.separator + "apuracaovalores" + File.separator + "INDIVIDUAL_APURACAO_VALORES.jasper");
            cq.setAttribute("parametros", parametros);
            parametros.putAll(RelatorioService.getDefaultParams(parametros));
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintHibernate");

            // createTempFile adds a unique part between the prefix and the .pdf suffix, so
            // repeated sends do not reuse a file.
            File arquivo = File.createTempFile("Extrato Servicos", ".pdf");
            DataOutputBI out = new DataOutputBI(jp);
            // The JasperPrint is wrapped in a DataOutputBI so the shared PDF exporter can write it
            // into the temp file.
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, arquivo);
            List ret = new ArrayList();

            ret.add(arquivo);
            return ret;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os anexos.");
        }
    }
}
