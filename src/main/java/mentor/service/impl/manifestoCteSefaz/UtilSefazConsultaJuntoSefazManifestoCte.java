/*
 * Asks the authority for the current situation of one manifest by its access key and applies the
 * answer to the manifest in memory. The reply wrapper is returned with the manifest attached and a
 * readable message. Any failure goes to the shared exception handling, and the method then returns
 * null.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import java.util.List;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TConsSitMDFe;
import manifestocteeletronico.services.ManifestoCteConsulta;

/**
 * The situation of a manifest at the authority, by its access key: authorised (with the
 * protocol), cancelled or closed; the manifest takes the status and reason, and is handed back
 * in the reply unsaved.
 */
class UtilSefazConsultaJuntoSefazManifestoCte {

    ManifestoCteConsulta.EncapsuledMessageRec consultarJuntoSefaz(List<ConfConexaoManifestoCteUF> confs, ManifestoCteConstTipoAmbiente tpAmb, int codUF,
            String versao, ManifestoCteEletronico manifesto) throws ManifestoCteException {
        try {
            // A manifest without an access key has not been sent; this exception is thrown inside
            // the try and so goes through the handling below.
            if (manifesto.getChaveManifesto() == null) {
                throw new ManifestoCteException("O manifesto " + manifesto.getNumero() + " ainda não foi enviado.");
            }
            TConsSitMDFe t = new TConsSitMDFe();
            t.setVersao(versao);
            t.setTpAmb(tpAmb.shortValue().toString());
            t.setXServ("CONSULTAR");
            t.setChMDFe(manifesto.getChaveManifesto());
            String url = UtilSefazManifestoCteLote.getURL(confs, tpAmb, manifesto.getPeriodoemissaoManifestoCte() != null
                    ? manifesto.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe() : null, "consulta");
            ManifestoCteConsulta.EncapsuledMessageRec e = new ManifestoCteConsulta().prepareMessage(t, url, codUF);
            // The second instance sends the message prepared by the first, and the reply fills
            // e.getToReceive.
            new ManifestoCteConsulta().consultaSituacao(e);

            String cStat = e.getToReceive().getCStat();
            // Code 100 with a protocol updates the manifest from that protocol; code 217 leaves
            // the manifest untouched; any other code becomes its status, along with the reason. A
            // non-numeric code would fail Short.valueOf and end in the catch.
            if ("100".equals(cStat) && e.getToReceive().getProtMDFe() != null) {
                new AuxProcessaDados().atualizarConteudoAprovacao(e.getToReceive().getProtMDFe(), manifesto);
            } else if (!"217".equals(cStat)) {
                manifesto.setStatus(Short.valueOf(cStat));
                manifesto.setMotivo(e.getToReceive().getXMotivo());
            }
            e.setAuxiliar(manifesto);
            e.setMsgProcessada("Situação do manifesto " + manifesto.getNumero() + ": " + cStat + " - " + e.getToReceive().getXMotivo());
            return e;
        } catch (Exception ex) {
            new AuxProcessaDados().trataExcecoesNFe(ex);
            return null;
        }
    }
}
