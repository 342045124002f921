/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its
 * callers. It would call the NF-e web service, which this machine cannot reach: the request goes
 * to util.SefazStandIn, which answers as the authority does.
 */
package nfe.services;

import nfe.exception.NFeException;
import nfe.versao310.model.TEnviNFe;
import nfe.versao310.model.TRetEnviNFe;

import java.net.MalformedURLException;
import java.security.GeneralSecurityException;

import javax.xml.bind.JAXBException;

import util.EncapsuledMessage;
import util.SefazStandIn;

public class NFeAutorizacao {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TRetEnviNFe> {
    }

    public EncapsuledMessageRec prepareMessage(TEnviNFe pedido, String url, int codUf) throws NFeException, MalformedURLException, JAXBException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        try {
            e.preparar(url, codUf, pedido, "infNFe");
        } catch (GeneralSecurityException ex) {
            throw new NFeException("Erro ao assinar a mensagem.\n" + ex.getMessage(), ex);
        }
        return e;
    }

    public void autorizacaoLote(EncapsuledMessageRec e) throws NFeException, JAXBException {
        e.receber(SefazStandIn.NFE.recepcaoLote(e.getXmlSend(), e.getCodUf()), TRetEnviNFe.class);
    }
}
