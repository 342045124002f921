/*
 * Follows the steps of UtilSefazInutilizaCte.inutilizaNumeracaoCte, with the message class and
 * sender swapped for the 3.00 CteInutilizacao. The range record is attached to the returned
 * message.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteInutilizacao;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * The voiding of CT-e numbers through the 3.00 service; the request and the handling of the answer
 * are those of UtilSefazInutilizaCte.
 */
class UtilSefazInutilizaCteV300 {

    private static Logger logger = Logger.getLogger(UtilSefazInutilizaCteV300.class);

    CteInutilizacao.EncapsuledMessageRec inutilizaNumeracaoCte(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, InutilizacaoNumeracaoCTe vo) throws CteException {
        UtilSefazInutilizaCte base = new UtilSefazInutilizaCte();
        try {
            CteInutilizacao.EncapsuledMessageRec e = new CteInutilizacao().prepareMessage(base.getTInutCTe(vo, versao, tmAmb, codUf), base.getURL(confConexaoCTeUf, tmAmb, vo), codUf);
            new CteInutilizacao().inutilizacaoCte(e);
            e.setMsgProcessada(base.atualizarInutilizacao(vo, e.getToReceive()));
            e.setAuxiliar(vo);
            return e;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao inutilizar a numeração do Cte.\n" + ex.getMessage());
        }
    }
}
