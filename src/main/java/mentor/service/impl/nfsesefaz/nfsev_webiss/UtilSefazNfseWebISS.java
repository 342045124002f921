package mentor.service.impl.nfsesefaz.nfsev_webiss;

import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;

import mentor.service.impl.ctesefaz.UtilSefazCte;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.utilities.CoreUtilityFactory;

import nfse.nfsev_webiss.service.NFSeCancelaNFSERPS;
import nfse.nfsev_webiss.service.NFSeConsultaLote;
import nfse.nfsev_webiss.service.NFSeConsultaRPS;
import nfse.nfsev_webiss.service.NFSeRecepcaoLote;

import org.apache.log4j.Logger;

public class UtilSefazNfseWebISS {

    private static UtilSefazNfseWebISS instance = null;
    /**
     * Entries from this class are logged under the UtilSefazCte category.
     */
    private static Logger logger = Logger.getLogger(UtilSefazCte.class);

    /**
     * Construtor da classe
     */
    private UtilSefazNfseWebISS() {
    }

    /**
     * Retorna a instancia unica da classe.
     *
     * @return
     */
    public static UtilSefazNfseWebISS getInstance() {
        // Creation is lazy and unsynchronized. The class keeps no per-call state, so any instance
        // behaves the same.
        if (instance == null) {
            instance = new UtilSefazNfseWebISS();
        }
        return instance;
    }

    /**
     * Envia o lote de RPS.
     * <p/>
     * @param lote
     * @return
     * @throws ExceptionNFSE
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteNFSeWebiss(LoteRps lote) throws ExceptionNFSE {
        // The certificate is set up on every call, before the request, because each lote carries
        // its own address and certificate options. Sending takes the certificate from the lote's
        // address, while the URL comes from its first RPS.
        configurarCertificadoNFSe(lote.getEnderecoWebNFse());
        return new UtilEnviaLoteRPSWebIss().enviaLoteRPS(lote);
    }

    /**
     * Metodo poderar consultar o lote enviado para prefeitura.
     * @param lote
     * @return 
     */
    public NFSeConsultaLote.EncapsuledMessageRec consultaLoteNFSe(LoteRps lote) throws ExceptionNFSE {
        configurarCertificadoNFSe(lote.getEnderecoWebNFse());
        return new UtilConsultaLoteRPS().consultaEnvioLoteRPS(lote);
    }

    /**
     * Consulta o RPS no servidor.
     *
     * @param lote
     * @return
     */
    public NFSeConsultaRPS.EncapsuledMessageRec consultaRPSNFSE(Rps lote) throws ExceptionNFSE {
        configurarCertificadoNFSe(lote.getEnderecoWebServ());
        return new UtilConsultaRPS().consultaRPS(lote);
    }

    /**
     * Cancelar a nota no Servidor
     *
     * @param lote
     * @return
     */
    public NFSeCancelaNFSERPS.EncapsuledMessageRec cancelaRPSNFSE(CancelamentoNFSERPS lote) throws ExceptionNFSE {
        configurarCertificadoNFSe(lote.getRps().getEnderecoWebServ());
        return new UtilCancelaNFSERPS().cancelaNFSERPS(lote);
    }

    /**
     * Configuracao dos Certificados.
     *
     * @param e
     * @throws ExceptionNFSE
     */
    private void configurarCertificadoNFSe(EnderecoWebServNFSe e) throws ExceptionNFSE {
        try {
            // Any Throwable, including a null address or null options, is turned into
            // ExceptionNFSE with the original message appended.
            CoreUtilityFactory.getUtilityConfiguracaoCertificado().configuraCertificadoDocEletronicos(e.getOpcoesFaturamentoNFSe().getConfiguracaoCertificado(), e.getServidor());
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao configurar os dados referentes ao certificado.\n" + ex.getMessage());
        }
    }

    /**
     * Retorna o lote de RPS em formato de XML.
     * @param lote
     * @return 
     * @throws ExceptionNFSE 
     */
    public String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        // A certificate failure here stops the XML export before the envelope is built.
        configurarCertificadoNFSe(lote.getEnderecoWebNFse());
        return new UtilEnviaLoteRPSWebIss().toXLMLoteRps(lote);
    }
}
