/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its
 * callers. It would call the city's NFS-e web service, which this machine cannot reach: the
 * request goes to WebIssStandIn, which answers as the city's service does.
 */
package nfse.nfsev_webiss.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.security.GeneralSecurityException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_webiss.model2.EnviarLoteRpsEnvio;
import nfse.nfsev_webiss.model2.EnviarLoteRpsResposta;

import util.EncapsuledMessage;
import utilities.MarshallerUtil;

public class NFSeRecepcaoLote {

    public static class EncapsuledMessageRec extends EncapsuledMessage<EnviarLoteRpsResposta> {

        public void setMsgProcesada(String msgProcessada) {
            setMsgProcessada(msgProcessada);
        }
    }

    public EncapsuledMessageRec prepareMessage(EnviarLoteRpsEnvio pedido, String url) throws MalformedURLException, JAXBException, NFseException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        try {
            e.preparar(url, 0, pedido, "LoteRps");
        } catch (GeneralSecurityException ex) {
            throw new NFseException("Erro ao assinar a mensagem.\n" + ex.getMessage(), ex);
        }
        return e;
    }

    public void recepcaoLote(EncapsuledMessageRec e) throws JAXBException, NFseException, RemoteException {
        e.receber(WebIssStandIn.recepcaoLote(e.getXmlSend()), EnviarLoteRpsResposta.class);
    }

    /**
     * The XML of the batch as it stands, unsigned.
     */
    public String toXLMLoteRps(EnviarLoteRpsEnvio lote) throws JAXBException {
        return MarshallerUtil.mashall(lote);
    }
}
