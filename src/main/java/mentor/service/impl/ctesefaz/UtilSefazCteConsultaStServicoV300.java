/*
 * Builds the status request and the URL with UtilSefazCteConsultaStServico and sends them through
 * the 3.00 CteConsultaStatusServ. It then turns the answer into the readable message stored on the
 * returned record.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteConsultaStatusServ;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * The status query through the 3.00 service, with the request, the URL and the message of
 * UtilSefazCteConsultaStServico.
 */
class UtilSefazCteConsultaStServicoV300 {

    private static Logger logger = Logger.getLogger(UtilSefazCteConsultaStServicoV300.class);

    CteConsultaStatusServ.EncapsuledMessageRec verificarStatusServico(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, TipoEmissaoCTe p) throws CteException {
        UtilSefazCteConsultaStServico base = new UtilSefazCteConsultaStServico();
        try {
            CteConsultaStatusServ.EncapsuledMessageRec tRet = new CteConsultaStatusServ().prepareMessage(base.getTConsStatServ(versao, tmAmb), base.getURL(confConexaoCTeUf, tmAmb, p), codUf);
            new CteConsultaStatusServ().consultaStatusServico(tRet);
            tRet.setMsgProcessada(base.getMensagem(tRet.getToReceive()));
            return tRet;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao verificar o status do Serviço.");
        }
    }
}
