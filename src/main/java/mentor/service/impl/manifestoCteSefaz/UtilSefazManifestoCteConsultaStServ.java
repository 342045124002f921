/*
 * Runs a CT-e manifest service-status query. It builds a status request from the environment and
 * version, picks the status URL for the emission type and environment, sends the request, and
 * stores a readable summary of the reply in the returned message. Any error is logged and given to
 * AuxProcessaDados.trataExcecoesNFe; if that handler returns normally, the method returns null.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;

import java.util.List;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TConsStatServ;
import manifestocteeletronico.services.ManifestoCteConsultaStatusServ;

import org.apache.log4j.Logger;

public class UtilSefazManifestoCteConsultaStServ {

    private static Logger logger = Logger.getLogger(UtilSefazManifestoCteConsultaStServ.class);

    ManifestoCteConsultaStatusServ.EncapsuledMessageRec verificarStatusServico(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tpAmb, int codUF, String versao, TipoEmissaoManifestoCte tipoEmissao) throws ManifestoCteException {

        try {

            // The state code is not placed in the request object; it goes to prepareMessage on its
            // own.
            TConsStatServ t = getTConsStatServ(versao, tpAmb, codUF);

            ManifestoCteConsultaStatusServ.EncapsuledMessageRec tRet =
                    new ManifestoCteConsultaStatusServ().prepareMessage(
                    t, this.getURL(confConexaoManifestoCteUF, tpAmb, tipoEmissao), codUF);

            // The reply is then read from tRet.getToReceive() to build the summary.
            new ManifestoCteConsultaStatusServ().consultaStatusServico(tRet);

            String st = "";

            st += "Resultado da consulta de status servico:";
            st += "\nStatus: " + tRet.getToReceive().getCStat();
            st += "\nUF: " + tRet.getToReceive().getCUF();
            st += "\nTipo Ambiente: " + tRet.getToReceive().getTpAmb();
            st += "\nMotivo: " + tRet.getToReceive().getXMotivo();
            // The observation line is added only when the service sent one.
            if (tRet.getToReceive().getXObs() != null) {
                st += "\nObservação: " + tRet.getToReceive().getXObs();
            }

            tRet.setMsgProcessada(st);

            return tRet;

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            new AuxProcessaDados().trataExcecoesNFe(ex);
        }

        return null;
    }

    private TConsStatServ getTConsStatServ(String versao, ManifestoCteConstTipoAmbiente tpAmb, int codUF) {

        TConsStatServ t = new TConsStatServ();
        // The environment is sent as its short code in text form, for example 2 becomes "2".
        t.setTpAmb(String.valueOf(tpAmb.shortValue()));
        t.setVersao(versao); //Versao do leiaute 
        t.setXServ("STATUS");

        return t;
    }

    private String getURL(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tmAmb, TipoEmissaoManifestoCte tipoEmissao) throws ManifestoCteException {
        String url = null;

        short codEmissaoManifestoCte = tipoEmissao.getCodigo();
        if (codEmissaoManifestoCte == (short) 1) {
            codEmissaoManifestoCte = (short) 1;
        }

        for (Object obj : confConexaoManifestoCteUF) {

            ConfConexaoManifestoCteUF c = (ConfConexaoManifestoCteUF) obj;

            // The first entry whose emission-type code matches wins. With code 1 and environment
            // 2, the first entry of type 1 gives its homologation URL; any environment other than
            // 2 gives the production URL.
            if (c.getTipoManifestoEmissaoCTe().getCodigo() == codEmissaoManifestoCte) {
                if (tmAmb.shortValue() == (short) 2)
                    url = c.getUrlStatusServHom();
                else
                    url = c.getUrlStatusServProd();
                break;
            }
        }

        // No matching entry, or a match whose URL is empty or only spaces, ends here with an error
        // instead of sending.
        if (url == null || url.trim().length() <= 0)
            throw new ManifestoCteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");

        return url;
    }

}
