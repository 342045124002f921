/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its
 * callers. It would call the NF-e web service, which this machine cannot reach: the request goes
 * to util.SefazStandIn, which answers as the authority does.
 */
package nfe.services;

import nfe.exception.NFeException;
import nfe.versao310.model.TConsCad;
import nfe.versao310.model.TRetConsCad;

import java.net.MalformedURLException;
import java.security.GeneralSecurityException;

import javax.xml.bind.JAXBException;

import util.EncapsuledMessage;
import util.SefazStandIn;

public class NFeConsultaCadastro {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TRetConsCad> {
    }

    public EncapsuledMessageRec prepareMessage(TConsCad pedido, String url, int codUf) throws NFeException, MalformedURLException, JAXBException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        try {
            e.preparar(url, codUf, pedido, null);
        } catch (GeneralSecurityException ex) {
            throw new NFeException("Erro ao assinar a mensagem.\n" + ex.getMessage(), ex);
        }
        return e;
    }

    public void consultaCadastro(EncapsuledMessageRec e) throws NFeException, JAXBException {
        e.receber(SefazStandIn.NFE.consultaCadastro(e.getXmlSend()), TRetConsCad.class);
    }
}
