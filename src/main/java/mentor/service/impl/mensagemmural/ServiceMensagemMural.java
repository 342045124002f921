/*
 * Exposes wall-message operations as service methods that read their inputs from a
 * CoreRequestContext. One method lists published messages for a user and date through the DAO; the
 * other three read an expiry date and delegate to MensagemCertificado to post the matching
 * certificate warning.
 */
package mentor.service.impl.mensagemmural;

import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceMensagemMural extends Service {

    /**
     * Each constant holds the exact name of one public method below, so callers can refer to an
     * operation by a shared string.
     */
    public static final String PESQUISA_MENSAGENS_PUBLICADAS = "pesquisaMensagensPublicadas";
    public static final String GERA_MENSAGEM_CERTIFICADO_NFE = "geraMensagemCertificadoNFE";
    public static final String GERA_MENSAGEM_CERTIFICADO_CTE = "geraMensagemCertificadoCTE";
    public static final String GERA_MENSAGEM_CERTIFICADO_RPS = "geraMensagemCertificadoRPS";

    @SuppressWarnings("rawtypes")
    public List pesquisaMensagensPublicadas(CoreRequestContext c) throws ExceptionDatabase {
        // Both attributes are cast directly, so the context must store a Usuario under "usuario"
        // and a Date under "data".
        Usuario usuario = (Usuario) c.getAttribute("usuario");
        Date data = (Date) c.getAttribute("data");
        return DAOFactory.getInstance().getDAOMensagemMural().pesquisaMensagensPublicadas(usuario, data);
    }

    @SuppressWarnings("rawtypes")
    public List geraMensagemCertificadoNFE(CoreRequestContext c) throws ExceptionDatabase {
        // Here "data" is the certificate's expiry date, which ends up in the message text.
        Date data = (Date) c.getAttribute("data");
        new MensagemCertificado().createNewMessageNFE(data);
        // The work is the side effect of saving a message; callers always receive null, not a
        // list.
        return null;
    }

    @SuppressWarnings("rawtypes")
    public List geraMensagemCertificadoCTE(CoreRequestContext c) throws ExceptionDatabase {
        Date data = (Date) c.getAttribute("data");
        new MensagemCertificado().createNewMessageCTE(data);

        return null;
    }

    @SuppressWarnings("rawtypes")
    public List geraMensagemCertificadoRPS(CoreRequestContext c) throws ExceptionDatabase {
        Date data = (Date) c.getAttribute("data");
        new MensagemCertificado().createNewMessageRPS(data);

        return null;
    }
}
