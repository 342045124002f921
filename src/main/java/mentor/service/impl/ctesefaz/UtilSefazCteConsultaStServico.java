/*
 * Asks the SEFAZ CT-e status service whether it is available. It builds a "STATUS" request for the
 * given version and environment, picks the endpoint by emission type and environment, sends the
 * request, and turns the reply into a readable message stored on the returned wrapper.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.model.TConsStatServ;
import cteapplication2.model.TRetConsStatServ;
import cteapplication2.services.CteConsultaStatusServ;

import java.util.List;

import org.apache.log4j.Logger;

class UtilSefazCteConsultaStServico {

    private static Logger logger = Logger.getLogger(UtilSefazCteConsultaStServico.class);

    /**
     * Any exception, including a missing URL, is logged and replaced by a CteException with a
     * fixed message, so the original cause reaches only the log.
     */
    CteConsultaStatusServ.EncapsuledMessageRec verificarStatusServico(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, TipoEmissaoCTe p) throws CteException {
        try {
            TConsStatServ t = getTConsStatServ(versao, tmAmb);
            CteConsultaStatusServ.EncapsuledMessageRec tRet = new CteConsultaStatusServ().prepareMessage(t, getURL(confConexaoCTeUf, tmAmb, p), codUf);
            new CteConsultaStatusServ().consultaStatusServico(tRet);
            tRet.setMsgProcessada(getMensagem(tRet.getToReceive()));
            return tRet;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao verificar o status do Serviço.");
        } 
    }

    /**
     * Status, UF, environment and motive are always listed. The observation line is added only
     * when xObs is not null.
     */
    String getMensagem(TRetConsStatServ ret) {
        String st = "";
        st += "Resultado da consulta de status servico:";
        st += "\nStatus: " + ret.getCStat();
        st += "\nUF: " + ret.getCUF();
        st += "\nTipo Ambiente: " + ret.getTpAmb();
        st += "\nMotivo: " + ret.getXMotivo();
        if (ret.getXObs() != null) {
            st += "\nObservação: " + ret.getXObs();
        }
        return st;
    }

    TConsStatServ getTConsStatServ(String versao, CteConstTipoAmbiente tmAmb) {
        TConsStatServ t = new TConsStatServ();

        // The environment short is sent as text, so 1 becomes "1".
        t.setTpAmb(String.valueOf(tmAmb.shortValue()));
        t.setVersao(versao);
        t.setXServ("STATUS");
        return t;
    }
    
    /**
     * The first configuration with the same emission type wins. Code 2 gives its homologation
     * status URL and other codes the production one. No match throws CteException.
     */
    String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe p) throws CteException {
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(p)) {
                if (tmAmb.shortValue() == 2) {
                    return c.getUrlStatusServHom();
                } else {
                    return c.getUrlStatusServProd();
                }
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }    
    
}
