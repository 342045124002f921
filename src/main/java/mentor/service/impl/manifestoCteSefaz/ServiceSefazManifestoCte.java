/*
 * Request-level entry points for the electronic manifest webservice operations. Each method reads
 * its input from attributes of the CoreRequestContext and delegates to the UtilSefazManifestoCte
 * singleton, returning its encapsulated reply unchanged. The attribute keys used are
 * loteFaturamento, loteEventos, tipoAmbiente, uf, tipoEmissao and manifesto. Callers must set the
 * attribute each method expects before invoking it; a value of the wrong type fails the cast with
 * ClassCastException.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.services.ManifestoCteConsulta;
import manifestocteeletronico.services.ManifestoCteConsultaStatusServ;
import manifestocteeletronico.services.ManifestoCteRecepcao;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceSefazManifestoCte extends Service {

    /**
     * Each constant's string equals the name of one public method below, so callers can refer to
     * an operation by these names.
     */
    public static final String FATURAR_LOTE_FATURAMENTO_NORMAL = "faturarLoteFaturamentoNormal";
    public static final String FATURAR_LOTE_CONTINGENCIA = "faturarLoteFaturamentoContingencia";
    public static final String CONSULTAR_LOTE_FATURAMENTO = "consultarLoteFaturamento";
    public static final String ENVIAR_LOTE_EVENTOS = "enviarLoteEventos";
    public static final String CONSULTAR_STATUS_SERVICO = "consultarStatusServico";
    public static final String CONSULTAR_MANIFESTO_SEFAZ = "consultarManifestoSefaz";

    /**
     * The normal and contingency methods read the same loteFaturamento attribute and differ only
     * in which UtilSefazManifestoCte method they call.
     */
    public ManifestoCteRecepcao.EncapsuledMessageRec faturarLoteFaturamentoNormal(CoreRequestContext r) throws manifestocteeletronico.exception.ManifestoCteException {
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) r.getAttribute("loteFaturamento");
        return UtilSefazManifestoCte.getInstance().faturarLoteFaturamentoNormal(lote);
    }

    public ManifestoCteRecepcao.EncapsuledMessageRec faturarLoteFaturamentoContingencia(CoreRequestContext r) throws manifestocteeletronico.exception.ManifestoCteException {
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) r.getAttribute("loteFaturamento");
        return UtilSefazManifestoCte.getInstance().faturarLoteFaturamentoContingencia(lote);
    }

    /**
     * Uses the same loteFaturamento attribute as the two sending methods, so a batch already sent
     * can be passed again for this query.
     */
    public ManifestoCteRetRecepcaoLote.EncapsuledMessageRec consultarLoteFaturamento(CoreRequestContext r) throws manifestocteeletronico.exception.ManifestoCteException {
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) r.getAttribute("loteFaturamento");
        return UtilSefazManifestoCte.getInstance().consultarLoteFaturamento(lote);
    }

    public ManifestoCteRecepcaoEventos.EncapsuledMessageRec enviarLoteEventos(CoreRequestContext r) throws manifestocteeletronico.exception.ManifestoCteException {
        LoteEventoManifestoCte l = (LoteEventoManifestoCte) r.getAttribute("loteEventos");
        return UtilSefazManifestoCte.getInstance().enviarLoteEventos(l);
    }

    /**
     * Status queries need three separate attributes rather than a batch: the environment, the
     * federative unit and the emission type. All three are passed through in that order.
     */
    public ManifestoCteConsultaStatusServ.EncapsuledMessageRec consultarStatusServico(CoreRequestContext r) throws manifestocteeletronico.exception.ManifestoCteException {
        ManifestoCteConstTipoAmbiente tpAmb = (ManifestoCteConstTipoAmbiente) r.getAttribute("tipoAmbiente");
        UnidadeFederativa c = (UnidadeFederativa) r.getAttribute("uf");
        TipoEmissaoManifestoCte t = (TipoEmissaoManifestoCte) r.getAttribute("tipoEmissao");

        return UtilSefazManifestoCte.getInstance().consultarStatusServico(tpAmb, c, t);
    }

    /**
     * Reads the manifesto attribute and delegates to consultarJuntoSefaz, which is named
     * differently from this method.
     */
    public ManifestoCteConsulta.EncapsuledMessageRec consultarManifestoSefaz(CoreRequestContext r) throws manifestocteeletronico.exception.ManifestoCteException {
        ManifestoCteEletronico manifesto = (ManifestoCteEletronico) r.getAttribute("manifesto");
        return UtilSefazManifestoCte.getInstance().consultarJuntoSefaz(manifesto);
    }

}
