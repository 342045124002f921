/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its
 * callers. It would call the city's NFS-e web service, which this machine cannot reach: the
 * request goes to WebIssStandIn, which answers as the city's service does.
 */
package nfse.nfsev_webiss.service;

import java.net.MalformedURLException;
import java.security.GeneralSecurityException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_webiss.model2.CancelarNfseEnvio;
import nfse.nfsev_webiss.model2.CancelarNfseResposta;

import util.EncapsuledMessage;

public class NFSeCancelaNFSERPS {

    public static class EncapsuledMessageRec extends EncapsuledMessage<CancelarNfseResposta> {
    }

    public EncapsuledMessageRec prepareMessage(CancelarNfseEnvio pedido, String url) throws MalformedURLException, JAXBException, NFseException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        try {
            e.preparar(url, 0, pedido, "InfPedidoCancelamento");
        } catch (GeneralSecurityException ex) {
            throw new NFseException("Erro ao assinar a mensagem.\n" + ex.getMessage(), ex);
        }
        return e;
    }

    public void cancelaNfse(EncapsuledMessageRec e) throws JAXBException, NFseException {
        e.receber(WebIssStandIn.cancelamento(e.getXmlSend()), CancelarNfseResposta.class);
    }
}
