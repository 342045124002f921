/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves;
 * written from its callers. It would call the MDF-e web service, which this machine cannot reach:
 * the request goes to util.SefazStandIn, which answers as the authority does.
 */
package manifestocteeletronico.services;

import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TEnviMDFe;
import manifestocteeletronico.model.TRetEnviMDFe;

import java.net.MalformedURLException;
import java.security.GeneralSecurityException;

import javax.xml.bind.JAXBException;

import util.EncapsuledMessage;
import util.SefazStandIn;

public class ManifestoCteRecepcao {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TRetEnviMDFe> {
    }

    public EncapsuledMessageRec prepareMessage(TEnviMDFe pedido, String url, int codUf) throws ManifestoCteException, MalformedURLException, JAXBException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        try {
            e.preparar(url, codUf, pedido, "infMDFe");
        } catch (GeneralSecurityException ex) {
            throw new ManifestoCteException("Erro ao assinar a mensagem.\n" + ex.getMessage(), ex);
        }
        return e;
    }

    public void recepcaoLote(EncapsuledMessageRec e) throws ManifestoCteException, JAXBException {
        e.receber(SefazStandIn.MDFE.recepcaoLote(e.getXmlSend(), e.getCodUf()), TRetEnviMDFe.class);
    }
}
