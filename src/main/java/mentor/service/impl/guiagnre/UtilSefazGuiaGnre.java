/*
 * Keeps one lazily built helper that holds the logged company's state, the environment, the
 * connection configurations for that state and the keystore name, and uses it to prepare
 * certificate security before a GNRE per-state configuration query. getInstance loads these fields
 * from StaticObjects and the connection service, importing each distinct server's certificate
 * along the way. consultaStatusServico then configures security through GnreConfSecurity with a
 * parameter map built from the billing options, checks the certificate's expiry date, and
 * delegates the query to UtilSefazConsultaConfigUFGuiaGnre. Certificate bytes are written to files
 * in the working directory so they can be passed on by path.
 */
package mentor.service.impl.guiagnre;

import com.touchcomp.basementor.model.vo.ConfConexaoGnreUF;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import guiagnre.certificate.GnreConfSecurity;
import guiagnre.constants.ConstantsTipoAmbienteGnre;
import guiagnre.exception.ExceptionGuiaGnre;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.mensagemmural.ServiceMensagemMural;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

import util.CertificateImport;

public class UtilSefazGuiaGnre {

    private static Logger logger = Logger.getLogger(UtilSefazGuiaGnre.class);
    private ConstantsTipoAmbienteGnre tmAmb;
    private List<ConfConexaoGnreUF> confConexaoGnreUf;
    private int codUF;
    private UnidadeFederativa unidadeFederativa;
    private String versao;
    /**
     * Keystore file name set by getPathFileKeystoreCertificates and sent as pathFileKeystore in
     * getParameters.
     */
    private String fileKeystore;

    /**
     * Call this on the object from getInstance, because unidadeFederativa and fileKeystore are
     * filled only there. Security setup runs first so the query goes out with the certificate
     * already configured.
     */
    public String consultaStatusServico(Short tipoAmbiente, final String uf, final String codigoReceita, Short courier) throws ExceptionGuiaGnre {
        configurarCertificadoGnre();
        UtilSefazConsultaConfigUFGuiaGnre util = new UtilSefazConsultaConfigUFGuiaGnre();
        return util.consultarConfigUFGuiaGnre(getConfConexaoGnre(unidadeFederativa), tipoAmbiente, uf, codigoReceita, courier);
    }

    private static UtilSefazGuiaGnre instance;

    /**
     * Lazily built single instance. When loading fails it is cleared again,
     * so the next call retries from scratch.
     */
    public static UtilSefazGuiaGnre getInstance() throws ExceptionGuiaGnre {
        if (instance == null) {
            try {
                instance = new UtilSefazGuiaGnre();
                instance.unidadeFederativa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
                instance.versao = StaticObjects.getOpcoesFaturamento().getVersaoNFe().getCodigo();
                instance.codUF = new Integer(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
                instance.tmAmb = ConstantsTipoAmbienteGnre.fromValue(StaticObjects.getOpcoesFaturamento().getTipoAmbiente());
                // The connection list must be loaded before the keystore step, because that step
                // iterates over it.
                instance.confConexaoGnreUf = getConfConexaoGnre(instance.unidadeFederativa);
                instance.fileKeystore = instance.getPathFileKeystoreCertificates();
            } catch (ExceptionGuiaGnre | RuntimeException e) {
                instance = null;
                throw e;
            }
        }
        return instance;
    }

    private void configurarCertificadoGnre() throws ExceptionGuiaGnre {
        try {
            // Setup runs only while GnreConfSecurity reports that it is not configured, so once it
            // is configured, later calls skip both setSecurity and the expiry check.
            if (!(GnreConfSecurity.getInstance().isConfigure())) {
                GnreConfSecurity.getInstance().setSecurity(getParameters());
                checarValidadeCertificado();
            }
        } catch (ExceptionGuiaGnre ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Erro ao configurar os dados referentes ao certificado.\n" + ex.getMessage());
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Erro ao configurar os dados referentes ao certificado.\n" + ex.getMessage());
        }
    }

    private HashMap getParameters() throws ExceptionGuiaGnre {
        try {
            HashMap h = new HashMap();
            ConfiguracaoCertificado n = StaticObjects.getOpcoesFaturamento().getConfiguracaoCertificado();
            OpcoesFaturamento of = StaticObjects.getOpcoesFaturamento();
            Short opcao = n.getTipoCertificado();
            // A missing type or type 5 is rejected before any file is written.
            if (opcao == null || opcao == 5) {
                throw new ExceptionGuiaGnre("Primeiro, configure o tipo de certificado em Opções do Faturamento.");
            }
            String pathFile = null;
            // The PFX and token files are written only when their bytes are present; otherwise
            // their map entries stay null.
            if (n.getArquivoPFX() != null) {
                pathFile = getPathFile(n.getArquivoPFX(), "certificado.pfx");
            }
            String senha = n.getSenha();
            String pathFileCFGToken = null;
            if (n.getArquivoCFGToken() != null) {
                pathFileCFGToken = getPathFile(n.getArquivoCFGToken(), "token.cfg");
            }

            // Type 0 gives PKCS12 with tipoCertificado 0. Type 1 gives PKCS11 with 1. Any other
            // value, for example 3, gives PKCS11 with tipoCertificado 2.
            h.put("formatoCertificado", opcao == 0 ? "PKCS12" : "PKCS11");
            h.put("pathFileCfgToken", pathFileCFGToken);
            h.put("pathFileKeystore", this.getFileKeystore());
            h.put("senhaCertificado", senha);
            h.put("pathFileCFX", pathFile);
            h.put("coduf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
            h.put("tipoambiente", of.getTipoAmbiente());
            h.put("aliasCertificadoWindows", n.getAliasCertWindows());
            if (opcao == 0) {
                h.put("tipoCertificado", 0);
            } else if (opcao == 1) {
                h.put("tipoCertificado", 1);
            } else {
                h.put("tipoCertificado", 2);
            }
            return h;
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Erro ao criar arquivo temporário.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Erro ao criar arquivo temporário.");
        }
    }

    /**
     * Writes the bytes to fileName in the working directory, replacing any file already there, and
     * returns the absolute path. The stream is closed in finally even when the write fails.
     */
    private String getPathFile(byte[] arquivoPFX, String fileName) throws FileNotFoundException, IOException {
        String dir = System.getProperty("user.dir");
        dir = dir + "/";
        File f = new File(dir + fileName);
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

    private String getPathFileKeystoreCertificates() throws ExceptionGuiaGnre {
        // Each distinct server name is imported once, on port 443, so servers A, A and B give two
        // imports. A failed import is logged and the loop continues, and the fixed keystore name
        // is returned regardless.
        List added = new ArrayList();
        for (ConfConexaoGnreUF c : confConexaoGnreUf) {
            if (!added.contains(c.getServidor())) {
                added.add(c.getServidor());
                try {
                    CertificateImport.importCerticateFromServer(c.getServidor(), 443);
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        }
        return "touchcompkeystore.jks";
    }

    private static List<ConfConexaoGnreUF> getConfConexaoGnre(UnidadeFederativa unidadeFederativa) throws ExceptionGuiaGnre {
        try {
            List l = (List) ServiceFactory.getServiceConfConexaoGnreUF().execute(CoreRequestContext.newInstance().setAttribute("uf", unidadeFederativa), "getConfConexaoGnreUFTPAmb");
            // A null or empty result is an error that names the state's description, so the
            // instance cannot be built without at least one connection.
            if (l == null || l.isEmpty()) {
                throw new ExceptionGuiaGnre("Nenhum URL de conexão cadastrada para a UF " + unidadeFederativa.getDescricao() + ". " + "Entre em contato com o suporte técnico.");
            }
            return l;
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Erro ao pesquisar as URL's de conexão.");
        }
    }

    private void checarValidadeCertificado() throws ExceptionGuiaGnre {
        try {
            Date d = GnreConfSecurity.getInstance().checarValidadeCertificado();
            int dif = DateUtil.diferenceDayBetweenDates(new Date(), d);
            // With dif = 10 or dif = -1, a mural message is generated with the expiry date. With
            // dif = -5 the method throws, and with dif = 30 or more it does nothing.
            if (dif < 30 && dif >= -1) {
                ((ServiceMensagemMural) ServiceFactory.getServiceMensagemMural()).geraMensagemCertificadoNFE(CoreRequestContext.newInstance().setAttribute("data", d));
            } else if (dif < 0) {
                // This exception is caught by the handler below and only logged, so
                // configurarCertificadoGnre carries on.
                throw new ExceptionGuiaGnre("Certificado expirou.");
            }
        } catch (ExceptionGuiaGnre ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionDatabase ex) {
            // Only a database failure while creating the mural message leaves this method, as
            // ExceptionGuiaGnre.
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Não foi possível criar mensagem ao usuario sobre a validade do certificado.");
        }
    }
}
