/*
 * Queries WebISS for the NFS-e produced from a batch, using the protocol stored on the LoteRps and
 * the prestador of its first RPS. Each returned NFS-e is matched to an RPS of the batch by RPS
 * number and series, and the NFS-e number is saved on that RPS. The returned envelope carries one
 * text line per NFS-e, and the batch itself. atualizarRps and mensagens are reused by
 * UtilConsultaRPS and UtilCancelaNFSERPS.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_webiss.model2.ConsultarLoteRpsEnvio;
import nfse.nfsev_webiss.model2.ListaMensagemRetorno;
import nfse.nfsev_webiss.model2.TcCompNfse;
import nfse.nfsev_webiss.model2.TcIdentificacaoPrestador;
import nfse.nfsev_webiss.model2.TcInfNfse;
import nfse.nfsev_webiss.model2.TcMensagemRetorno;
import nfse.nfsev_webiss.service.NFSeConsultaLote;

import org.apache.log4j.Logger;

/**
 * Asks the city for the NFS-e issued from a batch sent before, by the protocol kept on the batch,
 * and keeps on each RPS the number of its NFS-e.
 */
class UtilConsultaLoteRPS {

    private static Logger logger = Logger.getLogger(UtilConsultaLoteRPS.class);

    public NFSeConsultaLote.EncapsuledMessageRec consultaEnvioLoteRPS(LoteRps lote) throws ExceptionNFSE {
        // Without a protocol there is nothing to query, so this throws before any request is
        // built.
        if (lote.getProtocoloEnvio() == null) {
            throw new ExceptionNFSE("O lote ainda não foi enviado para a prefeitura.");
        }
        try {
            ConsultarLoteRpsEnvio c = new ConsultarLoteRpsEnvio();
            // All RPS of a batch are taken to share one prestador; an empty RPS list throws here
            // and ends in the generic error.
            c.setPrestador(new UtilEnviaLoteRPSWebIss().getPrestador(lote.getRps().get(0)));
            c.setProtocolo(lote.getProtocoloEnvio());
            NFSeConsultaLote n = new NFSeConsultaLote();
            NFSeConsultaLote.EncapsuledMessageRec e = n.prepareMessage(c, lote.getEnderecoWebNFse().getUrlWebService());
            n.consultaLote(e);
            // A return message list means a refusal, and its messages become the exception text.
            if (e.getToReceive().getListaMensagemRetorno() != null) {
                throw new ExceptionNFSE(mensagens(e.getToReceive().getListaMensagemRetorno()));
            }
            String msg = "";
            for (TcCompNfse comp : e.getToReceive().getListaNfse().getCompNfse()) {
                TcInfNfse inf = comp.getNfse().getInfNfse();
                // An NFS-e whose RPS is not in the batch is still listed, with a flag, and nothing
                // is saved for it.
                Rps rps = atualizarRps(lote.getRps(), inf);
                msg += "RPS " + inf.getIdentificacaoRps().getNumero() + ": NFS-e " + inf.getNumero()
                        + " código de verificação " + inf.getCodigoVerificacao() + (rps == null ? " (RPS não encontrado no lote)" : "") + "\n";
            }
            e.setMsgProcessada(msg);
            e.setAuxiliar(lote);
            return e;
        } catch (ExceptionNFSE ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao consultar o lote de RPS.\n" + ex.getMessage());
        }
    }

    /**
     * The RPS of the list with the number and series of the NFS-e's RPS gets its NFS-e number and
     * is saved.
     */
    static Rps atualizarRps(List<Rps> rps, TcInfNfse inf) throws Exception {
        for (Rps r : rps) {
            // The number is compared as text and the series through String.valueOf, so both must
            // match textually, e.g. number 15 with series "1".
            if (r.getNumero().toString().equals(inf.getIdentificacaoRps().getNumero().toString())
                    && String.valueOf(r.getSerie()).equals(inf.getIdentificacaoRps().getSerie())) {
                // The first match is saved at once, and the remaining RPS of the list are not
                // checked.
                r.setNumeroNFse(inf.getNumero().longValue());
                Service.simpleSave(DAOFactory.getInstance().getRpsDAO(), r);
                return r;
            }
        }
        return null;
    }

    /**
     * Each message becomes a "Código: C: Mensagem: M" line followed by a "Correção: X" line; an
     * empty list gives an empty string.
     */
    static String mensagens(ListaMensagemRetorno l) {
        String aux = "";
        for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
            aux += "Código: " + ts.getCodigo() + ": ";
            aux += "Mensagem: " + ts.getMensagem() + "\n";
            aux += "Correção: " + ts.getCorrecao() + "\n";
        }
        return aux;
    }
}
