/*
 * Queries WebISS for the NFS-e of a single RPS, building the RPS identification and the prestador
 * with UtilEnviaLoteRPSWebIss. It reuses UtilConsultaLoteRPS to format refusals and to store the
 * NFS-e number. The returned envelope carries the NFS-e number, the verification code and, when
 * present, a cancellation notice, along with the RPS.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Arrays;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_webiss.model2.ConsultarNfseRpsEnvio;
import nfse.nfsev_webiss.model2.TcInfNfse;
import nfse.nfsev_webiss.service.NFSeConsultaRPS;

import org.apache.log4j.Logger;

/**
 * Asks the city for the NFS-e of one RPS and keeps its number on the RPS.
 */
class UtilConsultaRPS {

    private static Logger logger = Logger.getLogger(UtilConsultaRPS.class);

    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPS(Rps rps) throws ExceptionNFSE {
        try {
            UtilEnviaLoteRPSWebIss envio = new UtilEnviaLoteRPSWebIss();
            ConsultarNfseRpsEnvio c = new ConsultarNfseRpsEnvio();
            c.setIdentificacaoRps(envio.getIdentificacaoRPS(rps));
            c.setPrestador(envio.getPrestador(rps));
            NFSeConsultaRPS n = new NFSeConsultaRPS();
            NFSeConsultaRPS.EncapsuledMessageRec e = n.prepareMessage(c, rps.getEnderecoWebServ().getUrlWebService());
            n.consultaRps(e);
            if (e.getToReceive().getListaMensagemRetorno() != null) {
                throw new ExceptionNFSE(UtilConsultaLoteRPS.mensagens(e.getToReceive().getListaMensagemRetorno()));
            }
            TcInfNfse inf = e.getToReceive().getCompNfse().getNfse().getInfNfse();
            // The RPS is wrapped in a one-item list. If its number or series differ from the
            // NFS-e's, nothing is saved, but the message is still built.
            UtilConsultaLoteRPS.atualizarRps(Arrays.asList(rps), inf);
            String msg = "NFS-e " + inf.getNumero() + " código de verificação " + inf.getCodigoVerificacao();
            // A cancellation record on the NFS-e adds a notice to the message but does not change
            // the RPS's status.
            if (e.getToReceive().getCompNfse().getNfseCancelamento() != null) {
                msg += "\nNFS-e cancelada.";
            }
            e.setMsgProcessada(msg);
            e.setAuxiliar(rps);
            return e;
        } catch (ExceptionNFSE ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao consultar o RPS.\n" + ex.getMessage());
        }
    }
}
