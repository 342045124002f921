/*
 * Queries the authority for the outcome of a sent lot by its receipt number and records the lot's
 * status and reason. It applies the reply's protocol to the manifest of the lot whose key matches
 * it. Matching manifests are saved first and then the lot, whose saved copy goes back in the reply
 * with a message. Failures go to the shared exception handling and return null.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import java.util.List;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TConsReciMDFe;
import manifestocteeletronico.model.TProtMDFe;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The result of a lot sent to the authority, by its receipt: each manifest of the lot takes the
 * status, reason and protocol of its document.
 */
class UtilSefazConsultaManifestoCte {

    ManifestoCteRetRecepcaoLote.EncapsuledMessageRec consultarLoteFaturamento(List<ConfConexaoManifestoCteUF> confs, ManifestoCteConstTipoAmbiente tpAmb, int codUF,
            String versao, LoteFaturamentoManifestoCte lote) throws ManifestoCteException {
        try {
            // A lot that was never sent has no receipt and cannot be queried.
            if (lote.getNumeroReciboLote() == null) {
                throw new ManifestoCteException("O lote " + lote.getIdentificador() + " não possui recibo de envio.");
            }
            TConsReciMDFe t = new TConsReciMDFe();
            t.setVersao(versao);
            t.setTpAmb(tpAmb.shortValue().toString());
            t.setNRec(lote.getNumeroReciboLote());
            String url = UtilSefazManifestoCteLote.getURL(confs, tpAmb, lote.getPeriodoEmissao().getTipoEmissaoManifestoCTe(), "retRecepcao");
            ManifestoCteRetRecepcaoLote.EncapsuledMessageRec e = new ManifestoCteRetRecepcaoLote().prepareMessage(t, url, codUF);
            new ManifestoCteRetRecepcaoLote().retRecepcaoLote(e);

            // The lot's status is taken from the reply code whatever it is, and the lot is saved
            // below even when no protocol came back.
            lote.setStatusLote(Short.valueOf(e.getToReceive().getCStat()));
            lote.setMotivo(e.getToReceive().getXMotivo());
            String st = "Resultado da consulta do Lote " + lote.getIdentificador() + ": " + e.getToReceive().getCStat() + " - " + e.getToReceive().getXMotivo();
            TProtMDFe prot = e.getToReceive().getProtMDFe();
            // The reply holds a single protocol, so only the manifests carrying its key are
            // updated. Each one is saved at once and reported on its own line, with its protocol
            // number when present.
            if (prot != null && prot.getInfProt() != null) {
                for (ManifestoCteEletronico m : lote.getManifestoCte()) {
                    if (prot.getInfProt().getChMDFe() != null && prot.getInfProt().getChMDFe().equals(m.getChaveManifesto())) {
                        new AuxProcessaDados().atualizarConteudoAprovacao(prot, m);
                        Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), m);
                        st += "\nManifesto " + m.getNumero() + ": " + m.getStatus() + " - " + m.getMotivo()
                                + (m.getNumProtocolo() != null ? " Protocolo: " + m.getNumProtocolo() : "");
                    }
                }
            }
            // The result of simpleSave, not the lot passed in, is what callers get as the
            // auxiliary object.
            e.setAuxiliar(Service.simpleSave(new CoreBaseDAO(LoteFaturamentoManifestoCte.class), lote));
            e.setMsgProcessada(st);
            return e;
        } catch (Exception ex) {
            new AuxProcessaDados().trataExcecoesNFe(ex);
            return null;
        }
    }
}
