/*
 * Emails one apuração item to its client with a fuller set of attachments than the plain report
 * mailer. sendEmail builds the message from the subject, template and server, then getAnexos
 * collects, in this order, the individual values report PDF, a PDF for each issued NFS-e of the
 * item's monthly and sale RPS, and one boleto PDF per título. Recipients are the active emails of
 * the client's financial responsibles, deduplicated, plus an optional copy address. Any attachment
 * failure stops the send because it propagates as an ExceptionService before the email utility is
 * called.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.util;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;
import com.touchcomp.basementorservice.model.Email;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionEmail;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.boleto.UtilityBoleto;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class UtilEnviarEmailRelValoresComBoletos {

    private static Logger logger = Logger.getLogger(UtilEnviarEmailRelValoresComBoletos.class);

    public void sendEmail(ItemGrupoApuracaoVlrContSistemas i, String tituloEmail, final ServidorEmail servEmail, ModeloEmail modEmail, String emailCopia) throws ExceptionService, ExceptionEmail {
        Email email = new Email(false);
        email.setAssunto(tituloEmail);
        email.setCorpoMensagem(new String(modEmail.getModelo()));
        email.setRemetente(servEmail.getEmail());
        email.setServidor(servEmail);

        // The server's address and password both authenticate and identify the sender.
        email.setAuthenticator(new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(servEmail.getEmail(), servEmail.getSenha());
            }
        });

        email.setAnexos(getAnexos(i));
        email.setDestinatarios(getDestinatarios(i.getClienteFinancContSistemas()));

        // The copy address is added only when it has non-blank text.
        if (emailCopia != null && emailCopia.trim().length() > 0) {
            email.getDestinatarios().add(emailCopia);
        }

        CoreUtilityFactory.getUtilityEmail().sendEmail(email);

    }

    /**
     * Collects, into a set, each email flagged ativo equal to 1 from every financial responsible,
     * so duplicates across people collapse to one recipient.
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
     * Attachment order is fixed: report first, then up to two NFS-e PDFs, then the boletos; an
     * exception in any step leaves no list.
     */
    private List getAnexos(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        List ret = new ArrayList();
        ret.add(getRelApurValores(i));
        ret.addAll(getNotas(i));
        ret.addAll(getBoletos(i));
        return ret;
    }

    /**
     * Generates the individual values report for the item into a unique temp PDF; any failure is
     * logged and rethrown as a generic ExceptionService.
     */
    private Object getRelApurValores(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        //1 - Criar Relatorio
        try {
            HashMap parametros = new HashMap();
            parametros.put("ID_APURACAO_VALORES", i.getIdentificador());

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("path", CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "controleinterno" + File.separator + "apuracaovalores" + File.separator + "INDIVIDUAL_APURACAO_VALORES.jasper");
            cq.setAttribute("parametros", parametros);
            parametros.putAll(RelatorioService.getDefaultParams(parametros));
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintHibernate");

            File arquivo = File.createTempFile("Extrato Servicos", ".pdf");
            DataOutputBI out = new DataOutputBI(jp);
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, arquivo);
            return arquivo;

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os anexos.");
        }
    }

    /**
     * Builds one boleto PDF per título of the item, each from that título's active BoletoTitulo.
     */
    private Collection getBoletos(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        try {
            List boletos = new ArrayList();
            for (Titulo t : i.getTitulos()) {
                BusinessIntelligence bi = t.getCarteiraCobranca().getBiVincCartCobEnvioMassa();
                // The carteira must have a mass-send BI linked; the ExceptionService thrown here
                // is caught below and rewrapped, so its text survives after the "Erro ao gerar os
                // boletos." line.
                if (bi == null) {
                    throw new ExceptionService("A Carteira de Cobrança " + t.getCarteiraCobranca().toString() + " não possui BI de Envio Boleto em Massa vinculado. Favor informar!");
                }
                CoreRequestContext requisicao = new CoreRequestContext();
                // The boleto service reads the logged user, company and the financial option's
                // número type from the request.
                requisicao.setAttribute("usuario", StaticObjects.getUsuario());
                requisicao.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                requisicao.setAttribute("tipoNumero", StaticObjects.getOpcaoFinanceira().getTipoNumeroTitulo());
                BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(t);
                requisicao.setAttribute("boletos", Arrays.asList(boleto));
                File arquivo = File.createTempFile("Boleto", ".pdf");
                List<DataOutputBI> data = (List<DataOutputBI>) CoreServiceFactory.getServiceBoletoTitulo().execute(requisicao, "gerarBoletoTitulo");
                // Every DataOutputBI the service returns is exported into the same temp file
                // created for this título, and that file is added once.
                for (DataOutputBI out : data) {
                    CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, arquivo);
                }
                boletos.add(arquivo);
            }
            return boletos;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os boletos.\n" + ex.getMessage());
        }
    }

    /**
     * Adds the monthly RPS PDF before the sale RPS PDF, each only when the RPS exists and its
     * NFS-e number is set and above zero; an item with neither gives an empty list.
     */
    private List getNotas(ItemGrupoApuracaoVlrContSistemas i) throws ExceptionService {
        List ret = new LinkedList();
        if (i.getRpsMensal() != null && i.getRpsMensal().getNumeroNFse() != null && i.getRpsMensal().getNumeroNFse() > 0) {
            ret.add(getPDFNFSE(i.getRpsMensal()));
        }
        if (i.getRpsVenda() != null && i.getRpsVenda().getNumeroNFse() != null && i.getRpsVenda().getNumeroNFse() > 0) {
            ret.add(getPDFNFSE(i.getRpsVenda()));
        }
        return ret;
    }

    /**
     * Renders the NFS-e BI for one RPS into a named PDF in the temp directory.
     */
    private File getPDFNFSE(Rps rps) throws ExceptionService {
        try {
            BusinessIntelligence bi = StaticObjects.getOpcoesFaturamentoNFSE().getBiNFSe();
            // This ExceptionService is outside the caught types below, so it reaches the caller
            // unwrapped.
            if (bi == null) {
                throw new ExceptionService("Informe o BI em Opções de faturamento NFSe.");
            }
            // The RPS, company, user and user group are supplied to the BI as its additional data
            // objects.
            CompBIParamsDadosFromObj.buildBIDadosAdicionais(bi, new Object[]{rps, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getGrupo()});
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("businessIntelligence", bi);
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("usuario", StaticObjects.getUsuario());
            DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap());
            File dir = CoreUtilityFactory.getUtilityFile().getFileTMPDir();

            // The file name joins the NFS-e number and the unit description, e.g. number 57 with
            // unit Matriz gives nfse_57_Matriz.pdf.
            File path = new File(dir.getAbsolutePath() + File.separator + "nfse_" + rps.getNumeroNFse() + "_" + rps.getUnidadeTomPrestRPS().getDescricao() + ".pdf");

            RelatorioService.saveExport(path, 0, out.getJasperPrint());

            return path;
        } catch (ExceptionBuildBI | JRException | IOException | ExceptionReflection ex) {
            throw new ExceptionService("Erro ao gerar o BI.\n" + ex.getMessage(), ex);
        }
    }
}
