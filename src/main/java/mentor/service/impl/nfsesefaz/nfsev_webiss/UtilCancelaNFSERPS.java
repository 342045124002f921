/*
 * Builds the WebISS cancellation request for an RPS's NFS-e from the RPS's NFS-e number and
 * issuing company, and sends it through NFSeCancelaNFSERPS to the RPS's web service address. On
 * acceptance it saves the RPS with status 2. Refusal messages are formatted by
 * UtilConsultaLoteRPS.mensagens. The returned envelope carries the outcome text and the
 * CancelamentoNFSERPS for the caller.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss;

import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;
import com.touchcomp.basementor.model.vo.Rps;

import java.math.BigInteger;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.tools.ClearUtil;

import nfse.nfsev_webiss.model2.CancelarNfseEnvio;
import nfse.nfsev_webiss.model2.TcIdentificacaoNfse;
import nfse.nfsev_webiss.model2.TcInfPedidoCancelamento;
import nfse.nfsev_webiss.model2.TcPedidoCancelamento;
import nfse.nfsev_webiss.service.NFSeCancelaNFSERPS;

import org.apache.log4j.Logger;

/**
 * Asks the city to cancel the NFS-e of an RPS; once cancelled, the RPS takes status 2 (cancelled).
 */
class UtilCancelaNFSERPS {

    private static Logger logger = Logger.getLogger(UtilCancelaNFSERPS.class);

    public NFSeCancelaNFSERPS.EncapsuledMessageRec cancelaNFSERPS(CancelamentoNFSERPS cancelamento) throws ExceptionNFSE {
        Rps rps = cancelamento.getRps();
        // Only an RPS that already has an NFS-e number can be cancelled; this check throws before
        // any request is built.
        if (rps.getNumeroNFse() == null) {
            throw new ExceptionNFSE("O RPS ainda não foi convertido em NFS-e.");
        }
        try {
            TcIdentificacaoNfse id = new TcIdentificacaoNfse();
            id.setNumero(BigInteger.valueOf(rps.getNumeroNFse()));
            id.setCnpj(ClearUtil.refinaAll(rps.getEmpresa().getPessoa().getComplemento().getCnpj()));
            id.setInscricaoMunicipal(ClearUtil.refinaAll(rps.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
            // The IBGE town code text is parsed to an Integer; a non-numeric code throws and is
            // reported through the generic catch below.
            id.setCodigoMunicipio(Integer.valueOf(rps.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
            TcInfPedidoCancelamento inf = new TcInfPedidoCancelamento();
            // The request id is "Canc" followed by the NFS-e number, e.g. "Canc1234".
            inf.setId("Canc" + rps.getNumeroNFse());
            inf.setIdentificacaoNfse(id);
            inf.setCodigoCancelamento(cancelamento.getCodigoCancelamento());
            TcPedidoCancelamento pedido = new TcPedidoCancelamento();
            pedido.setInfPedidoCancelamento(inf);
            CancelarNfseEnvio c = new CancelarNfseEnvio();
            c.setPedido(pedido);
            NFSeCancelaNFSERPS n = new NFSeCancelaNFSERPS();
            NFSeCancelaNFSERPS.EncapsuledMessageRec e = n.prepareMessage(c, rps.getEnderecoWebServ().getUrlWebService());
            n.cancelaNfse(e);
            // Any return message list counts as a refusal, and the RPS is left unchanged.
            if (e.getToReceive().getListaMensagemRetorno() != null) {
                throw new ExceptionNFSE(UtilConsultaLoteRPS.mensagens(e.getToReceive().getListaMensagemRetorno()));
            }
            // The status is changed and saved only after the city has accepted the cancellation.
            rps.setStatus((short) 2);
            Service.simpleSave(DAOFactory.getInstance().getRpsDAO(), rps);
            e.setMsgProcessada("NFS-e " + rps.getNumeroNFse() + " cancelada em " + e.getToReceive().getCancelamento().getConfirmacao().getDataHora() + ".");
            e.setAuxiliar(cancelamento);
            return e;
        } catch (ExceptionNFSE ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao cancelar a NFS-e.\n" + ex.getMessage());
        }
    }
}
