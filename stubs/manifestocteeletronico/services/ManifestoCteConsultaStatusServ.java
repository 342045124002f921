/*
 * Stand-in for the maker's MDF-e library (manifestocteeletronico.*), which no registry serves;
 * written from its callers. It would call the MDF-e web service, which this machine cannot reach:
 * the request goes to util.SefazStandIn, which answers as the authority does.
 */
package manifestocteeletronico.services;

import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TConsStatServ;
import manifestocteeletronico.model.TRetConsStatServ;

import java.net.MalformedURLException;
import java.security.GeneralSecurityException;

import javax.xml.bind.JAXBException;

import util.EncapsuledMessage;
import util.SefazStandIn;

public class ManifestoCteConsultaStatusServ {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TRetConsStatServ> {
    }

    public EncapsuledMessageRec prepareMessage(TConsStatServ pedido, String url, int codUf) throws ManifestoCteException, MalformedURLException, JAXBException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        try {
            e.preparar(url, codUf, pedido, null);
        } catch (GeneralSecurityException ex) {
            throw new ManifestoCteException("Erro ao assinar a mensagem.\n" + ex.getMessage(), ex);
        }
        return e;
    }

    public void consultaStatusServico(EncapsuledMessageRec e) throws ManifestoCteException, JAXBException {
        e.receber(SefazStandIn.MDFE.statusServico(e.getXmlSend(), e.getCodUf()), TRetConsStatServ.class);
    }
}
