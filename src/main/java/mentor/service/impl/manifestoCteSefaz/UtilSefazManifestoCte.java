/*
 * Keeps one lazily built, process-wide entry point for sending CT-e manifest work to the state tax
 * service. The first getInstance call reads these values from StaticObjects: the logged company's
 * state and its IBGE code, the layout version and the environment type. It then loads that state's
 * connection settings and imports the certificate of each distinct server. Before any send, query,
 * event or file operation, the client certificate is set up; its parameters and temporary
 * certificate files are built on first use. The cached environment, version, state code and
 * connection list are then handed to a helper created for that call. clear drops the instance so
 * the next call rebuilds it.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import configuracaocertificado.ConfiguracaoCertificadoSecurity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteConsulta;
import manifestocteeletronico.services.ManifestoCteConsultaStatusServ;
import manifestocteeletronico.services.ManifestoCteRecepcao;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import nfe.exception.NFeException;

import org.apache.log4j.Logger;

import util.CertificateImport;

public class UtilSefazManifestoCte {

    private static Logger logger = Logger.getLogger(UtilSefazManifestoCte.class);
    /**
     * Built on the first getInstance call and kept until clear is called, so changes to the logged
     * company or options take effect only after a clear.
     */
    private static UtilSefazManifestoCte instance;
    /**
     * Holds the keystore file name set at build time, later sent to the certificate setup under
     * pathFileKeystore.
     */
    private String fileKeystore;
//Adquiridos através de dados cadastrais

    private ManifestoCteConstTipoAmbiente tmAmb;
    /**
     * Connection settings for the company's state. At least one entry is always present, since
     * getConfConexaoNFe rejects an empty result.
     */
    private List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF;
    private int codUF;
    private UnidadeFederativa unidadeFederativa;
    private String versao;

    public static void clear() {
        instance = null;
    }

    public static UtilSefazManifestoCte getInstance() throws ManifestoCteException {

        if (instance == null) {
            try {
                instance = new UtilSefazManifestoCte();
                instance.unidadeFederativa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
                instance.versao           = StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte().getCodigo();
                // The state's IBGE code is turned into an int via new Integer; a value that cannot
                // be converted fails here and resets the instance.
                instance.codUF = new Integer(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
                instance.tmAmb = ManifestoCteConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAmbiente());
                // Must run after unidadeFederativa is set, and before the keystore step, which
                // loops over this list.
                instance.confConexaoManifestoCteUF = getConfConexaoNFe(instance.unidadeFederativa);
                instance.fileKeystore = instance.getPathFileKeystoreCertificates();
            } catch (ManifestoCteException | RuntimeException e) {
                // Discarding the half-filled object means a failed build is retried in full on the
                // next call instead of returning missing fields.
                instance = null;
                throw e;
            }
        }

        return instance;

    }

    /**
     * Builds the map passed to ConfiguracaoCertificadoSecurity.setCertificateSecurity from the
     * billing options' certificate settings. Stored certificate bytes are written out as files so
     * their paths can go into the map.
     */
    private HashMap getParameters() throws NFeException {

        try {

            HashMap parameters = new HashMap();

            ConfiguracaoCertificado configuracaoCertificado = StaticObjects.getOpcoesFaturamentoManifestoCte().getConfiguracaoCertificado();
            OpcoesFaturamentoManifestoCte opcoesFaturamento = StaticObjects.getOpcoesFaturamentoManifestoCte();

            Short opcao = configuracaoCertificado.getTipoCertificado();

            // A type of null or 5 is treated as not yet configured, so no files are written.
            if (opcao == null || opcao == 5) {
                throw new NFeException("Primeiro, configure o Manifesto CTe em Opções Faturamento Manifesto Cte!");
            }

            String pathFile = null;
            if (configuracaoCertificado.getArquivoPFX() != null) {
                pathFile = getPathFile(configuracaoCertificado.getArquivoPFX(), "certificado.pfx");
            }

            String senha = configuracaoCertificado.getSenha();

            String pathFileCFGToken = null;
            if (configuracaoCertificado.getArquivoCFGToken() != null) {
                pathFileCFGToken = getPathFile(configuracaoCertificado.getArquivoCFGToken(), "token.cfg");
            }

            // Only type 0 is PKCS12; every other accepted type, such as 1 or 2, is sent as PKCS11.
            parameters.put("formatoCertificado", opcao == 0 ? "PKCS12" : "PKCS11");
            parameters.put("pathFileCfgToken", pathFileCFGToken);
            parameters.put("pathFileKeystore", this.getFileKeystore());
            parameters.put("senhaCertificado", senha);
            parameters.put("codigoConfiguracao", configuracaoCertificado.getIdentificador());
            parameters.put("pathFileCFX", pathFile);
            parameters.put("coduf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
            parameters.put("tipoambiente", opcoesFaturamento.getTipoAmbiente());
            parameters.put("aliasCertificadoWindows", configuracaoCertificado.getAliasCertWindows());

            // Type 0 maps to 0 and 1 to 1; any other accepted value, for example 3, collapses to
            // 2.
            if (opcao == 0) {
                parameters.put("tipoCertificado", 0);
            } else if (opcao == 1) {
                parameters.put("tipoCertificado", 1);
            } else {
                parameters.put("tipoCertificado", 2);
            }

            return parameters;
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new NFeException("Erro ao criar arquivo temporário.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new NFeException("Erro ao criar arquivo temporário.");
        }

    }

    /**
     * Writes the bytes to a fixed name in the working directory, replacing any earlier file of
     * that name, and returns its absolute path. The finally block closes the stream even when the
     * write fails.
     */
    private String getPathFile(byte[] arquivoPFX, String nomeArquivo) throws FileNotFoundException, IOException {
        String dir = System.getProperty("user.dir");
        dir = dir + "/";
        File f = new File(dir + nomeArquivo);
        FileOutputStream out = new FileOutputStream(f);
        try {
            out.write(arquivoPFX);
            out.flush();
        } finally {
            out.close();
        }
        return f.getAbsolutePath();

    }

    public String getFileKeystore() {
        return fileKeystore;
    }

    /**
     * Gera um numero aleatorio entre 0 e 99999999
     *
     */
    public static int getNrAleatorio() {
        int number = 99999999;
        Random random = new Random();
        // nextInt excludes its bound, so the bound of 100000000 lets 99999999 itself be drawn.
        return random.nextInt(number + 1);
    }

    public ManifestoCteRecepcao.EncapsuledMessageRec faturarLoteFaturamentoNormal(LoteFaturamentoManifestoCte lote) throws ManifestoCteException {

        // Each public operation repeats this step, so whichever runs first does the one-time
        // certificate setup.
        this.configurarCertificadoManifestoCte();

        return new UtilSefazManifestoCteLote(tmAmb, versao).enviaLoteFaturamento(confConexaoManifestoCteUF, codUF, lote);

    }

    /**
     * Same as the normal send, but the helper uses its contingency path.
     */
    ManifestoCteRecepcao.EncapsuledMessageRec faturarLoteFaturamentoContingencia(LoteFaturamentoManifestoCte lote) throws ManifestoCteException {

        this.configurarCertificadoManifestoCte();

        return new UtilSefazManifestoCteLote(tmAmb, versao).enviaLoteFaturamentoContingencia(confConexaoManifestoCteUF, codUF, lote);
    }

    public ManifestoCteRetRecepcaoLote.EncapsuledMessageRec consultarLoteFaturamento(LoteFaturamentoManifestoCte lote) throws ManifestoCteException {

        this.configurarCertificadoManifestoCte();

        return new UtilSefazConsultaManifestoCte().consultarLoteFaturamento(confConexaoManifestoCteUF, tmAmb, codUF, versao, lote);
    }

    public ManifestoCteConsulta.EncapsuledMessageRec consultarJuntoSefaz(ManifestoCteEletronico manifesto) throws ManifestoCteException {

        this.configurarCertificadoManifestoCte();

        return new UtilSefazConsultaJuntoSefazManifestoCte().consultarJuntoSefaz(confConexaoManifestoCteUF, tmAmb, codUF, versao, manifesto);
    }

    public ManifestoCteRecepcaoEventos.EncapsuledMessageRec enviarLoteEventos(LoteEventoManifestoCte lote) throws ManifestoCteException {

        this.configurarCertificadoManifestoCte();

        return new UtilSefazEventosManifestoCte().enviarEnvento(confConexaoManifestoCteUF, tmAmb, codUF, versao, lote);
    }

    public void gerarArquivoLoteSemValidade(LoteFaturamentoManifestoCte lote, File f) throws ManifestoCteException, ExceptionService {

        this.configurarCertificadoManifestoCte();

        new UtilSefazManifestoCteLote(tmAmb, versao).writeXMLLoteManifestoCteSemValidade(lote, f, versao);
    }

    /**
     * Runs the setup only while the shared certificate state reports it is not configured.
     * Parameters and temporary files are therefore built once until that state is reset, and the
     * certificate's validity is checked right after it is set. Any Throwable, including
     * NFeException from getParameters, becomes a ManifestoCteException carrying the original
     * message.
     */
    private void configurarCertificadoManifestoCte() throws ManifestoCteException {
        try {

            if (!ConfiguracaoCertificadoSecurity.isConfigured()) {
                ConfiguracaoCertificadoSecurity.setCertificateSecurity(this.getParameters());
                ConfiguracaoCertificadoSecurity.getConfiguracaoCertificado().checarValidadeCertificado();
            }
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao configurar os dados referentes ao certificado.\n" + ex.getMessage());
        }
    }

    /**
     * Recuperar os dados da URL de conexao
     */
    private static List<ConfConexaoManifestoCteUF> getConfConexaoNFe(UnidadeFederativa uf) throws ManifestoCteException {
        try {

            // Calls the connection-settings service operation getConfConexaoManifestoCteUFTPAmb
            // with the state under the attribute "uf".
            List confs = (List) CoreServiceFactory.getServiceConfConexaoManifestoCteUF().execute(CoreRequestContext.newInstance().setAttribute("uf", uf), "getConfConexaoManifestoCteUFTPAmb");
            if (confs == null || confs.isEmpty()) {
                throw new ManifestoCteException("Nenhum URL de conexão cadastrada para a UF " + uf.getDescricao() + ". Entre em contato com o suporte técnico.");
            }
            return confs;
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao pesquisar as URL's de conexão.");
        }
    }

    ManifestoCteConsultaStatusServ.EncapsuledMessageRec consultarStatusServico(ManifestoCteConstTipoAmbiente tpAmb, UnidadeFederativa uf, TipoEmissaoManifestoCte tipoEmissao) throws ManifestoCteException {

        this.configurarCertificadoManifestoCte();

        // Unlike the other operations, this reloads the connection list for the given state and
        // uses the passed environment, while codUF and versao still come from the cached company
        // data.
        return new UtilSefazManifestoCteConsultaStServ().verificarStatusServico(getConfConexaoNFe(uf), tpAmb, codUF, versao, tipoEmissao);

    }

    /**
     * Imports the certificate of each distinct server on port 443 into the local trust store.
     * Because the loop sits inside the try, the first failure stops the remaining imports and is
     * only logged. The same fixed file name is returned either way.
     */
    private String getPathFileKeystoreCertificates() throws ManifestoCteException {
        List added = new ArrayList<>();
        try {
            for (ConfConexaoManifestoCteUF conf : confConexaoManifestoCteUF) {
                if (!added.contains(conf.getServidor())) {
                    added.add(conf.getServidor());
                    CertificateImport.importCerticateFromServer(conf.getServidor(), 443);
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
        return "touchcompkeystore.jks";
    }

}
