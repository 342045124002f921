/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written
 * from its callers. It would call the CT-e web service, which this machine cannot reach: the
 * request goes to util.SefazStandIn, which answers as the authority does.
 */
package cteapplication2.versao300.service;

import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.TEvento;
import cteapplication2.versao300.model.TRetEvento;

import java.net.MalformedURLException;
import java.security.GeneralSecurityException;

import javax.xml.bind.JAXBException;

import util.EncapsuledMessage;
import util.SefazStandIn;

public class CteCancelamento {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TRetEvento> {
    }

    public EncapsuledMessageRec prepareMessage(TEvento pedido, String url, int codUf) throws CteException, MalformedURLException, JAXBException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        try {
            e.preparar(url, codUf, pedido, "infEvento");
        } catch (GeneralSecurityException ex) {
            throw new CteException("Erro ao assinar a mensagem.\n" + ex.getMessage(), ex);
        }
        return e;
    }

    public void cancelamentoCte(EncapsuledMessageRec e) throws CteException, JAXBException {
        e.receber(SefazStandIn.CTE.evento(e.getXmlSend()), TRetEvento.class);
    }
}
