/*
 * Wraps a UtilSefazEnviaLote built with the same environment and version, and delegates file
 * writing to it as is. Sending prepares the 3.00 message, runs the before-send step, calls the
 * reception service, runs the after-send step and returns the processed answer.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteRecepcao;

import java.io.File;
import java.util.List;

import mentor.service.impl.cte.AuxProcessaDados;

import org.apache.log4j.Logger;

/**
 * Sends the lot through the 3.00 reception service. The lot, the XML kept for each CT-e and the
 * updates after the answer are those of UtilSefazEnviaLote.
 */
class UtilSefazEnviaLote_v300 {

    private static Logger logger = Logger.getLogger(UtilSefazEnviaLote_v300.class);
    private final UtilSefazEnviaLote lote;
    private final CteConstTipoAmbiente tpAmb;
    private final String versao;

    UtilSefazEnviaLote_v300(CteConstTipoAmbiente tmAmb, String versao) {
        this.lote = new UtilSefazEnviaLote(tmAmb, versao);
        this.tpAmb = tmAmb;
        this.versao = versao;
    }

    void writeXMLLoteCteSemValidade(LoteFaturamentoCTe loteFaturamento, File f, String versao) throws CteException {
        lote.writeXMLLoteCteSemValidade(loteFaturamento, f, versao);
    }

    CteRecepcao.EncapsuledMessageRec enviaLoteFaturamento(List<ConfConexaoCTeUF> confConexaoCTeUf, int uf, LoteFaturamentoCTe l) throws CteException {
        try {
            // The URL is picked by the emission type of the lot's emission period, so that period
            // must be set on the lot.
            CteRecepcao.EncapsuledMessageRec e = new CteRecepcao().prepareMessage(lote.getRecepcaoLote(l, versao), lote.getURL(confConexaoCTeUf, tpAmb, l.getPeriodoEmissaoCte().getTipoEmissaoCTe()), uf);
            lote.beforeSendLoteCTe(l, e);
            new CteRecepcao().recepcaoLote(e);
            lote.afterSendLoteCTe(l, e);
            return lote.processarRetorno(l, e);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            new AuxProcessaDados().trataExcecoesCTe(ex);
        }
        return null;
    }
}
