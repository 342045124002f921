/*
 * Translates any failure raised while talking to the CTe web service or the local database into a
 * CteException whose message tells the user what to check. The single method logs the original
 * throwable first. It then tests it against a fixed sequence of message fragments and then
 * exception types, and throws at the first match, so it never returns normally. Only the final
 * fallback keeps the original throwable as the cause. The other branches carry just the chosen
 * text plus, in some cases, the original message.
 */
package mentor.service.impl.cte;

import cteapplication2.exception.CteException;
import cteapplication2.xmlvalidacao.versao2.exceptions.ValidateException;

import java.net.MalformedURLException;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.exception.ManifestoCteValidateException;

import mentorcore.exceptions.ExceptionCadastro;
import mentorcore.exceptions.ExceptionService;

import nfe.exception.NFeValidateException;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class AuxProcessaDados {

    private static Logger logger = Logger.getLogger(AuxProcessaDados.class);

    /**
     * Callers that catch a Throwable can hand it here without any rethrow logic of their own,
     * because every path ends in a throw. Order matters: the text checks run before the type
     * checks. For example, an NFeValidateException whose message contains "timeout" yields the
     * connection advice, not the structure-inconsistency text.
     */
    public void trataExcecoesCTe(Throwable e) throws CteException {
        // The full stack trace is logged before translation, since most of the CteExceptions
        // thrown below do not chain the original as cause.
        logger.error(e.getClass(), e);
        // Shared advice text for the four connectivity cases below (timeout, unknown host, TLS
        // handshake failure, AxisFault), which all map to the same message.
        final String erroConexao = "Não foi possível estabelecer conexão com o servidor CTe. Verifique:\n\n"
                + "1 - Sua conexão com a internet;\n"
                + "2 - Houve mudanças na configuração/estrutura da rede/internet, tais como proxy, firewall\n"
                + "3 - O serviço do Cte está disponível (cheque disponibilidade no site da sefaz).\n"
                + "4 - Reinicie seu computador e tente novamente. \n"
                + "Caso não haja os problemas acima, aguarde 10 minutos e tente novamente. Se o problema persistir, refaça os passos anteriores."
                + " Posteriormente entre em contato com o suporte.";
        //TimeOut        
        if (ExceptionUtilities.findMessage(e, "timeout")) {
            throw new CteException(erroConexao);
        }
        //WebService indisponivel
        if (ExceptionUtilities.findMessage(e, "UnknownHostException")) {
            throw new CteException(erroConexao);
        }
        if (ExceptionUtilities.findMessage(e, "handshake_failure")) {
            throw new CteException(erroConexao);
        }
        //Axis fault
        if (ExceptionUtilities.findMessage(e, "AxisFault")) {
            throw new CteException(erroConexao);
        }
        // The text "Forbidden" is treated as the service rejecting the certificate rather than as
        // a network problem, so it gets certificate advice instead of erroConexao.
        if (ExceptionUtilities.findMessage(e, "Forbidden")) {
            throw new CteException("O seu certificado não oferece acesso ao serviço da Sefaz. Ele pode estar vencido, ou o "
                    + "bit de ativação ligado.  Caso seja o bit de ativação, importe e exporte o certificado pelo "
                    + "internet explorer e adicione ao mentor novamente. ");
        }
        //Certificado bloqueado
        if (ExceptionUtilities.findMessage(e, "CKR_PIN_LOCKED")) {
            throw new CteException("Seu certificado está bloqueado por tentativas incorretas através da senha informada. \n"
                    + "1 - Desbloqueie seu token através do aplicativo do mesmo"
                    + "2 - Confirme a senha cadastrada no Mentor");
        }
        //Certificado Nao encontrado
        if (ExceptionUtilities.findMessage(e, "PKCS11 not found")) {
            throw new CteException("Seu certificado(Token/leitora) não está conectado ou configurado incorretamente. \n"
                    + "1 - Conecte seu certificado"
                    + "2 - Se estiver conectado: desconecte, feche o Mentor, conecte, e abra o Mentor novamente."
                    + "3 - Verifique se houve instalação de novos drivers/programas e até outros certificados que possam entrar em conflito. "
                    + "Faça a restauração do sistema ou desinstale todos os aplicativos relacionados e instale somente o do certificado.");
        }
        //Validação do xml
        if (e instanceof NFeValidateException) {
            // Structural validation failures keep the validator's own message after a fixed
            // prefix, so its details reach the user.
            throw new CteException("O registro enviado possui inconsistências em sua estrutura:\n" + e.getMessage());

        }
        if (e instanceof MalformedURLException) {
            throw new CteException("A URL de conexão com o webservice da sefaz é inválida:\n\n Entre em contato com suporte técnico." + e.getMessage());

        }
        if (e instanceof JAXBException) {
            throw new CteException("A mensagem enviada ou recebida não está no padrão esperado pelo sistema:\n\n Entre em contato com suporte técnico." + e.getMessage());

        }
        if (e instanceof ExceptionService || e instanceof ExceptionService) {
            throw new CteException("Erro ao salvar atualizar os registros no seu banco de dados:\n"
                    + "1 - Verifique se sua rede está funcionando;"
                    + "2 - Verifique se o servidor está ligado;\n Entre em contato com suporte técnico." + e.getMessage());
        }
        // These three domain validation types already carry user-facing text, so their message is
        // passed through unchanged, with no prefix and no cause.
        if(e instanceof ManifestoCteValidateException){
            throw new CteException(e.getMessage());
        }
        if (e instanceof ExceptionCadastro) {
            throw new CteException(e.getMessage());
        }
        if (e instanceof ValidateException) {
            throw new CteException(e.getMessage());
        }
        // Anything not matched above ends here; this is the only branch that chains the original
        // throwable as the cause.
        throw new CteException("Erro ainda não tratado. Entre em contato com o suporte tecnico", e);
    }
}
