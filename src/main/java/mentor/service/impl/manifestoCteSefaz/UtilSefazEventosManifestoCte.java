/*
 * Sends the single event of an event lot to the authority: a cancellation when the lot has one,
 * otherwise a closing. The event detail is built and wrapped by getEvento into a TEvento with its
 * identity fields. The request and then the reply are written into the event record, and on
 * acceptance the protocol goes to the lot and the manifest is saved. The lot is saved whatever the
 * answer, and failures go to the shared exception handling and return null.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.EvCancMDFe;
import manifestocteeletronico.model.EvEncMDFe;
import manifestocteeletronico.model.TEvento;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.tools.ClearUtil;

import org.xml.sax.InputSource;

import utilities.MarshallerUtil;

/**
 * The event of a lot of events (the cancellation or the closing of a manifest) sent to the
 * authority: the request and its answer are kept in the events' and the manifest's XML records,
 * and the manifest takes the event's protocol.
 */
class UtilSefazEventosManifestoCte {

    /**
     * Event type codes; each goes into the event's tpEvento and into its Id.
     */
    private static final String CANCELAMENTO = "110111";
    private static final String ENCERRAMENTO = "110112";

    ManifestoCteRecepcaoEventos.EncapsuledMessageRec enviarEnvento(List<ConfConexaoManifestoCteUF> confs, ManifestoCteConstTipoAmbiente tpAmb, int codUF,
            String versao, LoteEventoManifestoCte lote) throws ManifestoCteException {
        try {
            Object ev;
            ManifestoCteEletronico m;
            TEvento evento;
            // Cancellation is checked first, so a lot holding both events sends only the
            // cancellation.
            if (lote.getEventoCancelamento() != null) {
                EventoCancelamentoManifestoCte c = lote.getEventoCancelamento();
                ev = c;
                m = c.getManifestoCteEletronico();
                EvCancMDFe det = new EvCancMDFe();
                det.setDescEvento("Cancelamento");
                det.setNProt(m.getNumProtocolo());
                // The justification is cleared of characters special to XML, and a missing one
                // stays null.
                det.setXJust(c.getJustificativa() == null ? null : ToolString.clearSpecialCharacXML(c.getJustificativa()));
                evento = getEvento(m, CANCELAMENTO, det, versao, tpAmb, c.getDataCadastro());
            } else if (lote.getEventoEncerramento() != null) {
                EventoEncerramentoManifestoCte c = lote.getEventoEncerramento();
                ev = c;
                m = c.getManifestoCteEletronico();
                EvEncMDFe det = new EvEncMDFe();
                det.setDescEvento("Encerramento");
                det.setNProt(m.getNumProtocolo());
                // The closing date is sent as a plain date, or today when the event has none.
                det.setDtEnc(new SimpleDateFormat("yyyy-MM-dd").format(c.getDataEncerramento() != null ? c.getDataEncerramento() : new Date()));
                // Uses the event's closing state, or else the manifest's unloading state.
                det.setCUF(c.getUfEncerramento() != null ? c.getUfEncerramento().getCodIbge() : m.getUfDescarregamento().getCodIbge());
                // The municipality comes from the closing city's state code and city code, and is
                // null when no city is set.
                det.setCMun(c.getCidadeEncerramento() != null ? c.getCidadeEncerramento().getUf().getCodIbge() + c.getCidadeEncerramento().getCodIbge() : null);
                evento = getEvento(m, ENCERRAMENTO, det, versao, tpAmb, c.getDataCadastro());
            } else {
                throw new ManifestoCteException("O lote de eventos não possui evento.");
            }
            String url = UtilSefazManifestoCteLote.getURL(confs, tpAmb, m.getPeriodoemissaoManifestoCte() != null
                    ? m.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe() : null, "evento");
            ManifestoCteRecepcaoEventos.EncapsuledMessageRec e = new ManifestoCteRecepcaoEventos().prepareMessage(evento, url, codUF);
            AuxProcessaDados aux = new AuxProcessaDados();
            // The request is written into the event record before sending, and the reply is
            // written after.
            aux.atualizarDadosEvento(evento, ev);
            new ManifestoCteRecepcaoEventos().recepcaoEvento(e);
            aux.atualizarDadosEvento(e.getToReceive(), ev);
            // Only code 135 stores the event's protocol in the lot and saves the manifest; other
            // codes leave the manifest unsaved.
            if ("135".equals(e.getToReceive().getInfEvento().getCStat())) {
                aux.atualizarProtocoloEvento(e.getToReceive(), lote);
                Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), m);
            }
            // The lot is saved for any answer that gets this far, and its saved copy is returned
            // as the auxiliary object.
            e.setAuxiliar(Service.simpleSave(new CoreBaseDAO(LoteEventoManifestoCte.class), lote));
            e.setMsgProcessada("Resultado do evento do lote " + lote.getIdentificador() + " (manifesto " + m.getNumero() + "): "
                    + e.getToReceive().getInfEvento().getCStat() + " - " + e.getToReceive().getInfEvento().getXMotivo());
            return e;
        } catch (Exception ex) {
            new AuxProcessaDados().trataExcecoesNFe(ex);
            return null;
        }
    }

    /**
     * Both events need an authorised manifest, so without an access key or protocol this throws
     * before anything is built.
     */
    private TEvento getEvento(ManifestoCteEletronico m, String tipo, Object detalhe, String versao, ManifestoCteConstTipoAmbiente tpAmb, Date data) throws Exception {
        if (m.getChaveManifesto() == null || m.getNumProtocolo() == null) {
            throw new ManifestoCteException("O manifesto " + m.getNumero() + " não foi autorizado.");
        }
        TEvento.InfEvento i = new TEvento.InfEvento();
        // The Id is "ID", then the event type, the access key and the sequence "01"; for example,
        // a cancellation of key K gives "ID110111" + K + "01".
        i.setId("ID" + tipo + m.getChaveManifesto() + "01");
        // cOrgao is taken from the first two characters of the access key.
        i.setCOrgao(m.getChaveManifesto().substring(0, 2));
        i.setTpAmb(tpAmb.shortValue().toString());
        i.setCNPJ(ClearUtil.refina(m.getEmpresa().getPessoa().getComplemento().getCnpj()));
        i.setChMDFe(m.getChaveManifesto());
        // Date and time with the offset in ±hh:mm form, taken from the event's registration date,
        // or now when there is none.
        i.setDhEvento(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(data != null ? data : new Date()));
        i.setTpEvento(tipo);
        // The sequence is fixed at 1, as in the Id suffix.
        i.setNSeqEvento("1");
        TEvento.InfEvento.DetEvento det = new TEvento.InfEvento.DetEvento();
        det.setVersaoEvento(versao);
        // The detail object is marshalled to XML text and parsed back into a DOM element for the
        // any slot; namespace awareness keeps the element's namespace when it is parsed.
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        det.setAny(f.newDocumentBuilder().parse(new InputSource(new StringReader(MarshallerUtil.mashall(detalhe)))).getDocumentElement());
        i.setDetEvento(det);
        TEvento t = new TEvento();
        t.setVersao(versao);
        t.setInfEvento(i);
        return t;
    }
}
