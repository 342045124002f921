/*
 * Helper methods for the manifest service, holding no state besides a logger. One method turns any
 * Throwable into a ManifestoCteException with a message for the user. One updates a
 * ManifestoCteEletronico from an authorization protocol and stores the marshalled protocol. Two
 * overloads store the marshalled XML of a sent event and of its reply, both on the event's own XML
 * record and on the manifest's XML record. The last copies the returned protocol number onto the
 * manifest of a closing or cancellation event.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.model.XMLEventoEncerramentoManifestoCte;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoEncerramentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;

import java.net.MalformedURLException;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.exception.ManifestoCteValidateException;
import manifestocteeletronico.model.TEvento;
import manifestocteeletronico.model.TProtMDFe;
import manifestocteeletronico.model.TRetEvento;

import mentor.utilities.manifestocteeletronico.ManifestoCteUtilities;

import mentorcore.exceptions.ExceptionService;

import nfe.exception.NFeValidateException;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

import utilities.MarshallerUtil;

/**
 * Package-private, so only classes in this package can use these helpers.
 */
class AuxProcessaDados {

    private static Logger logger = Logger.getLogger(AuxProcessaDados.class);

    public AuxProcessaDados() {
    }

    /**
     * Never returns normally: every path throws a ManifestoCteException, and the first matching
     * check wins. The substring checks through ExceptionUtilities.findMessage run before the type
     * checks, so an exception that matches both gets the connection or certificate message. The
     * first four substrings all yield the same connection text.
     */
    public void trataExcecoesNFe(Throwable e) throws ManifestoCteException {
        logger.error(e.getClass(), e);
        String erroConexao = ""
                + "Não foi possível estabelecer conexão com o servidor MDFe. Verifique:\n\n"
                + "1 - Sua conexão com a internet;\n"
                + "2 - Houve mudanças na configuração/estrutura da rede/internet, tais como proxy, firewall\n"
                + "3 - O serviço do Manifesto Cte está disponível (cheque disponibilidade no site da sefaz).\n"
                + "4 - Reinicie seu computador e tente novamente. \nCaso não haja os problemas acima, aguarde 10 minutos e tente novamente. Se o problema persistir, refaça os passos anteriores. Posteriormente entre em contato com o suporte.";

        if (ExceptionUtilities.findMessage(e, "timeout")) {
            throw new ManifestoCteException(erroConexao);
        }
        if (ExceptionUtilities.findMessage(e, "UnknownHostException")) {
            throw new ManifestoCteException(erroConexao);
        }
        if (ExceptionUtilities.findMessage(e, "handshake_failure")) {
            throw new ManifestoCteException(erroConexao);
        }
        if (ExceptionUtilities.findMessage(e, "AxisFault")) {
            throw new ManifestoCteException(erroConexao);
        }
        if (ExceptionUtilities.findMessage(e, "Forbidden")) {
            throw new ManifestoCteException(
                    "O seu certificado não oferece acesso ao serviço da Sefaz. Ele pode estar vencido, ou o bit de ativação ligado.  "
                            + "Caso seja o bit de ativação, importe e exporte o certificado pelo internet explorer e adicione ao mentor novamente. ");
        }
        if (ExceptionUtilities.findMessage(e, "CKR_PIN_LOCKED")) {
            throw new ManifestoCteException(
                    "Seu certificado está bloqueado por tentativas incorretas através da senha informada. \n"
                            + "1 - Desbloqueie seu token através do aplicativo do mesmo"
                            + "2 - Confirme a senha cadastrada no Mentor");
        }
        if (ExceptionUtilities.findMessage(e, "PKCS11 not found")) {
            throw new ManifestoCteException("Seu certificado(Token/leitora) não está conectado ou configurado incorretamente. \n"
                    + "1 - Conecte seu certificado"
                    + "2 - Se estiver conectado: desconecte, feche o Mentor, conecte, e abra o Mentor novamente."
                    + "3 - Verifique se houve instalação de novos drivers/programas e até outros certificados que possam entrar em conflito. "
                    + "Faça a restauração do sistema ou desinstale todos os aplicativos relacionados e instale somente o do certificado.");
        }
        if (e instanceof NFeValidateException) {
            throw new ManifestoCteException("O registro enviado possui inconsistências em sua estrutura:\n" + e.getMessage());
        }
        if (e instanceof MalformedURLException) {
            throw new ManifestoCteException("A URL de conexão com o webservice da sefaz é inválida:\n\n Entre em contato com suporte técnico." + e.getMessage());
        }
        if (e instanceof JAXBException) {
            throw new ManifestoCteException("A mensagem enviada ou recebida não está no padrão esperado pelo sistema:\n\n Entre em contato com suporte técnico."
                    + e.getMessage());
        }
        // This test must stay ahead of the general ExceptionService branch, or that branch would
        // replace this message with the database-error text.
        if ((e instanceof ExceptionService) && ExceptionUtilities.findMessage(e, "'00-Não Aplicado'")) {
            throw new ManifestoCteException(e.getMessage());
        }
        if (e instanceof ExceptionService) {
            throw new ManifestoCteException(
                    "Erro ao salvar atualizar os registros no seu banco de dados:\n"
                            + "1 - Verifique se sua rede está funcionando;"
                            + "2 - Verifique se o servidor está ligado;\n"
                            + " Entre em contato com suporte técnico."
                            + e.getMessage());
        }
        if (e instanceof ManifestoCteValidateException) {
            throw new ManifestoCteException(e.getMessage());
        }
        // Fallback for anything unmatched; the original exception is kept as the cause.
        throw new ManifestoCteException("Erro ainda não tratado. Entre em contato com o suporte tecnico", e);
    }

    /**
     * The status and reason are written before the try, so they stay set on the manifest even if
     * the later steps fail. The reason is cut to its first 255 characters: a 300-character xMotivo
     * keeps characters 0 to 254.
     */
    void atualizarConteudoAprovacao(TProtMDFe t, ManifestoCteEletronico manifesto) throws ManifestoCteException {
        manifesto.setStatus(Short.valueOf(t.getInfProt().getCStat()));
        String motivo = t.getInfProt().getXMotivo();
        if ((motivo != null) && (motivo.length() > 255)) {
            motivo = motivo.substring(0, 255);
        }
        manifesto.setMotivo(motivo);
        try {
            // Only status code 100 sets the flag to 1, stores the protocol number and saves the
            // marshalled protocol. Any other code sets the flag to 0 and clears the protocol
            // number.
            if (new Short(t.getInfProt().getCStat()).shortValue() == 100) {
                manifesto.setLiberarDAMDFE((short) 1);
                manifesto.setNumProtocolo(t.getInfProt().getNProt());
                XMLManifestoCte x = ManifestoCteUtilities.findCreateXMLManifestoCte(manifesto);
                x.setIdManifestoCte(manifesto.getIdentificador());
                x.setConteudoAprovacao(MarshallerUtil.mashall(t));
                ManifestoCteUtilities.saveOrUpdateXMLManifesto(x);
            } else {
                manifesto.setLiberarDAMDFE((short) 0);
                manifesto.setNumProtocolo(null);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao atualizar os dados do Manifesto Cte", ex);
        }
    }

    /**
     * The sent event is stored twice. For a closing event it goes to the closing event's XML
     * record and to the manifest record's closing-request field. For a cancellation event it goes
     * to the cancellation event's XML record and to the manifest record's cancellation-request
     * field. Any other type of ev throws. The three service beans are looked up on every call. A
     * JAXBException from marshalling propagates unwrapped.
     */
    void atualizarDadosEvento(TEvento eventoMDFe, Object ev) throws ManifestoCteException, JAXBException {
        ServiceXMLEventoEncerramentoManifestoCte service = ConfApplicationContext.getBean(ServiceXMLEventoEncerramentoManifestoCte.class);
        ServiceXMLEventoCancelamentoManifestoCte serviceCanc = ConfApplicationContext.getBean(ServiceXMLEventoCancelamentoManifestoCte.class);
        ServiceXMLManifestoCTe serviceMan = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);

        if (ev instanceof EventoEncerramentoManifestoCte) {
            XMLEventoEncerramentoManifestoCte xml = service.getOrCreateXMLEventoEncerramentoMDFe(((EventoEncerramentoManifestoCte) ev).getIdentificador());
            xml.setConteudoEnviado(MarshallerUtil.mashall(eventoMDFe));
            service.saveOrUpdate(xml);

            XMLManifestoCte xmlManifesto = serviceMan.getOrCreateXMLManifestoCte(((EventoEncerramentoManifestoCte) ev).getManifestoCteEletronico().getIdentificador());
            xmlManifesto.setConteudoPedEncerramento(MarshallerUtil.mashall(eventoMDFe));
            serviceMan.saveOrUpdate(xmlManifesto);
        } else if (ev instanceof EventoCancelamentoManifestoCte) {
            XMLEventoCancelamentoManifestoCte xml = serviceCanc.getOrCreateXMLEventoCancelamentoMDFe(((EventoCancelamentoManifestoCte) ev).getIdentificador());
            xml.setConteudoEnviado(MarshallerUtil.mashall(eventoMDFe));
            serviceCanc.saveOrUpdate(xml);

            XMLManifestoCte xmlManifesto = serviceMan.getOrCreateXMLManifestoCte(((EventoCancelamentoManifestoCte) ev).getManifestoCteEletronico().getIdentificador());
            xmlManifesto.setConteudoPedCancelamento(MarshallerUtil.mashall(eventoMDFe));

            serviceMan.saveOrUpdate(xmlManifesto);
        } else {
            throw new ManifestoCteException("Tipo de Evento MDFe não tratado!");
        }

    }

    /**
     * Stores the reply only when its cStat parses to 135. With any other code nothing is saved,
     * and even an unhandled event type does not throw. A cStat that is not numeric makes new Short
     * throw NumberFormatException.
     */
    void atualizarDadosEvento(TRetEvento retEventoMDFe, Object ev) throws ManifestoCteException, JAXBException {
        ServiceXMLEventoEncerramentoManifestoCte service = ConfApplicationContext.getBean(ServiceXMLEventoEncerramentoManifestoCte.class);
        ServiceXMLEventoCancelamentoManifestoCte serviceCanc = ConfApplicationContext.getBean(ServiceXMLEventoCancelamentoManifestoCte.class);
        ServiceXMLManifestoCTe serviceMan = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);
        short s = new Short(retEventoMDFe.getInfEvento().getCStat());
        if (s == 135) {
            if (ev instanceof EventoEncerramentoManifestoCte) {
                // The reply is marshalled once, and the same string goes to the event's XML record
                // and to the manifest's XML record.
                String retorno = MarshallerUtil.mashall(retEventoMDFe);
                XMLEventoEncerramentoManifestoCte xml = service.getOrCreateXMLEventoEncerramentoMDFe(((EventoEncerramentoManifestoCte) ev).getIdentificador());
                xml.setConteudoRecebido(retorno);
                service.saveOrUpdate(xml);

                XMLManifestoCte xmlManifesto = serviceMan.getOrCreateXMLManifestoCte(((EventoEncerramentoManifestoCte) ev).getManifestoCteEletronico().getIdentificador());
                xmlManifesto.setConteudoEncerramento(retorno);
                serviceMan.saveOrUpdate(xmlManifesto);

            } else if (ev instanceof EventoCancelamentoManifestoCte) {
                String retorno = MarshallerUtil.mashall(retEventoMDFe);
                XMLEventoCancelamentoManifestoCte xml = serviceCanc.getOrCreateXMLEventoCancelamentoMDFe(((EventoCancelamentoManifestoCte) ev).getIdentificador());
                xml.setConteudoRecebido(retorno);
                serviceCanc.saveOrUpdate(xml);

                XMLManifestoCte xmlManifesto = serviceMan.getOrCreateXMLManifestoCte(((EventoCancelamentoManifestoCte) ev).getManifestoCteEletronico().getIdentificador());
                xmlManifesto.setConteudoCancelamento(retorno);
                serviceMan.saveOrUpdate(xmlManifesto);
            } else {
                throw new ManifestoCteException("Tipo de Evento MDFe não tratado!");
            }
        }

    }

    /**
     * A null reply leaves the lote untouched. When the lote has a cancellation event, that one
     * wins and the protocol goes into the manifest's cancellation protocol. Otherwise the closing
     * event is used, and it must be set.
     */
    void atualizarProtocoloEvento(TRetEvento toReceive, LoteEventoManifestoCte lote) {
        if (toReceive != null) {
            if (lote.getEventoCancelamento() != null) {
                lote.getEventoCancelamento().getManifestoCteEletronico().setNumProtocoloCancelamento(toReceive.getInfEvento().getNProt());
            } else {
                lote.getEventoEncerramento().getManifestoCteEletronico().setNumProtocoloEncerramento(toReceive.getInfEvento().getNProt());
            }
        }
    }
}
