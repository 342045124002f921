/*
 * Posts wall messages warning that a digital certificate is about to expire, one variant per
 * document type (NFe, RPS/service invoice, CTe). Each method asks the wall-message DAO whether a
 * published message with its own numeric code already exists, and only if not builds a new message
 * dated now, with the expiry date formatted into title and body, and saves it under that same
 * code. Because the lookup and the saved record share the code, repeated calls add at most one
 * message per document type while the earlier one stays published.
 */
package mentor.service.impl.mensagemmural;

import com.touchcomp.basementor.model.vo.MensagemMural;

import java.util.Date;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.tools.DateUtil;

class MensagemCertificado {

    public void createNewMessageNFE(Date dataExpiracao) throws ExceptionDatabase {
        boolean mensagemJaPublicada = false;

        // The same short code is used here and in setCodigo below, so this lookup finds messages
        // created by this very method.
        mensagemJaPublicada = DAOFactory.getInstance().getDAOMensagemMural()
                .existeMensagemPublicada((short) 5);

        // When a published message already exists, the method returns without touching it, so a
        // later, different expiry date is not written until that message is no longer found.
        if (!mensagemJaPublicada) {
            MensagemMural mensagem = new MensagemMural();
            mensagem.setDataMensagem(new Date());
            mensagem.setPublicar((short) 1);
            // The expiry date is formatted twice, once for the title and once for the body; both
            // show the same text.
            mensagem.setTituloMensagem("Seu certificado expira em " + DateUtil.dateToStr(dataExpiracao) + ". Renove-o.");
            mensagem.setMensagem("Seu certificado expira em " + DateUtil.dateToStr(dataExpiracao) + ". Você deve renová-lo para continuar a transmitir documentos eletrônicos NFe até a data citada.");
            // The code ties the record to this method's lookup; changing it in only one of the two
            // places would make every call create a new message.
            mensagem.setCodigo((short) 5);
            DAOFactory.getInstance().getDAOMensagemMural().saveOrUpdate(mensagem);
        }
    }

    /**
     * Same flow as the NFe variant, keyed on code 6 and with body text naming RPS/service
     * invoices.
     */
    public void createNewMessageRPS(Date dataExpiracao) throws ExceptionDatabase {
        boolean mensagemJaPublicada = false;

        mensagemJaPublicada = DAOFactory.getInstance().getDAOMensagemMural()
                .existeMensagemPublicada((short) 6);

        if (!mensagemJaPublicada) {
            MensagemMural mensagem = new MensagemMural();
            mensagem.setDataMensagem(new Date());
            mensagem.setPublicar((short) 1);
            mensagem.setTituloMensagem("Seu certificado expira em " + DateUtil.dateToStr(dataExpiracao) + ". Renove-o.");
            mensagem.setMensagem("Seu certificado expira em " + DateUtil.dateToStr(dataExpiracao) + ". Você deve renová-lo para continuar a transmitir documentos eletrônicos RPS/Nota de Servico até a data citada.");
            mensagem.setCodigo((short) 6);
            DAOFactory.getInstance().getDAOMensagemMural().saveOrUpdate(mensagem);
        }
    }

    /**
     * Same flow again, keyed on code 7 and with body text naming CTe documents.
     */
    public void createNewMessageCTE(Date dataExpiracao) throws ExceptionDatabase {
        boolean mensagemJaPublicada = false;

        mensagemJaPublicada = DAOFactory.getInstance().getDAOMensagemMural()
                .existeMensagemPublicada((short) 7);

        if (!mensagemJaPublicada) {
            MensagemMural mensagem = new MensagemMural();
            mensagem.setDataMensagem(new Date());
            mensagem.setPublicar((short) 1);
            mensagem.setTituloMensagem("Seu certificado expira em " + DateUtil.dateToStr(dataExpiracao) + ". Renove-o.");
            mensagem.setMensagem("Seu certificado expira em " + DateUtil.dateToStr(dataExpiracao) + ". Você deve renová-lo para continuar a transmitir CTe's até a data citada.");
            mensagem.setCodigo((short) 7);
            DAOFactory.getInstance().getDAOMensagemMural().saveOrUpdate(mensagem);
        }
    }
}
