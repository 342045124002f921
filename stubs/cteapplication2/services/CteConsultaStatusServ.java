/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written
 * from its callers. It would call the CT-e web service, which this machine cannot reach: the
 * request goes to util.SefazStandIn, which answers as the authority does.
 */
package cteapplication2.services;

import cteapplication2.exception.CteException;
import cteapplication2.model.TConsStatServ;
import cteapplication2.model.TRetConsStatServ;

import java.net.MalformedURLException;
import java.security.GeneralSecurityException;

import javax.xml.bind.JAXBException;

import util.EncapsuledMessage;
import util.SefazStandIn;

public class CteConsultaStatusServ {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TRetConsStatServ> {
    }

    public EncapsuledMessageRec prepareMessage(TConsStatServ pedido, String url, int codUf) throws CteException, MalformedURLException, JAXBException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        try {
            e.preparar(url, codUf, pedido, null);
        } catch (GeneralSecurityException ex) {
            throw new CteException("Erro ao assinar a mensagem.\n" + ex.getMessage(), ex);
        }
        return e;
    }

    public void consultaStatusServico(EncapsuledMessageRec e) throws CteException, JAXBException {
        e.receber(SefazStandIn.CTE.statusServico(e.getXmlSend(), e.getCodUf()), TRetConsStatServ.class);
    }
}
