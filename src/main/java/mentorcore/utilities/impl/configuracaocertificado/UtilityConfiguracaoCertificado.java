package mentorcore.utilities.impl.configuracaocertificado;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;

import configuracaocertificado.ConfiguracaoCertificadoSecurity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.CertificateImport;

import org.apache.log4j.Logger;

/**
 * The company's digital certificate for the electronic documents (CT-e, NFS-e and the others):
 * loaded from its register (a PKCS12 file, a PKCS11 token or the Windows store, with its password)
 * as the certificate the documents are signed and the connections made with, once it is valid;
 * and the servers of the web services the documents go to added to the keystore the services
 * trust.
 */
public class UtilityConfiguracaoCertificado {

    private static final Logger logger = Logger.getLogger(UtilityConfiguracaoCertificado.class);

    /**
     * The servers already tried in this run: each is imported once.
     */
    private static final java.util.Set<String> IMPORTADOS = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /**
     * The temporary files already written in this run, by extension and content: each is written once.
     */
    private static final Map<List<Object>, String> ARQUIVOS = new HashMap<>();

    /**
     * Configures the certificate and trusts the servers named (host or host:port).
     */
    public void configuraCertificadoDocEletronicos(ConfiguracaoCertificado conf, List servidores) throws GeneralSecurityException, IOException {
        configurarCertificado(conf);
        if (servidores != null) {
            for (Object s : servidores) {
                importarServidor(s == null ? null : s.toString());
            }
        }
    }

    public void configuraCertificadoDocEletronicos(ConfiguracaoCertificado conf, String servidor) throws GeneralSecurityException, IOException {
        List l = new ArrayList();
        if (servidor != null) {
            l.add(servidor);
        }
        configuraCertificadoDocEletronicos(conf, l);
    }

    /**
     * Loads the certificate of the register and checks it is valid today.
     */
    public void configurarCertificado(ConfiguracaoCertificado conf) throws GeneralSecurityException, IOException {
        if (conf == null) {
            throw new GeneralSecurityException("Certificado digital não configurado.");
        }
        ConfiguracaoCertificadoSecurity.setCertificateSecurity(getParametros(conf));
        ConfiguracaoCertificadoSecurity.getConfiguracaoCertificado().checarValidadeCertificado();
    }

    /**
     * The parameters the certificate library reads: type 0 a PKCS12 file, 1 a PKCS11 token (its
     * configuration file), 2 the Windows store by alias; the file and the token configuration are
     * written to temporary files.
     */
    public Map getParametros(ConfiguracaoCertificado conf) throws IOException {
        Map p = new HashMap();
        int tipo = conf.getTipoCertificado() == null ? 0 : conf.getTipoCertificado();
        p.put("tipoCertificado", tipo == 0 || tipo == 1 ? tipo : 2);
        p.put("formatoCertificado", tipo == 0 ? "PKCS12" : "PKCS11");
        p.put("senhaCertificado", conf.getSenha());
        p.put("codigoConfiguracao", conf.getIdentificador());
        p.put("aliasCertificadoWindows", conf.getAliasCertWindows());
        if (conf.getArquivoPFX() != null) {
            p.put("pathFileCFX", arquivo(conf.getArquivoPFX(), ".pfx"));
        }
        if (conf.getArquivoCFGToken() != null) {
            p.put("pathFileCfgToken", arquivo(conf.getArquivoCFGToken(), ".cfg"));
        }
        return p;
    }

    private static synchronized String arquivo(byte[] conteudo, String extensao) throws IOException {
        List<Object> chave = java.util.Arrays.asList(extensao, java.nio.ByteBuffer.wrap(conteudo.clone()));
        String existente = ARQUIVOS.get(chave);
        if (existente != null && new File(existente).isFile()) {
            return existente;
        }
        File f = File.createTempFile("certificado", extensao);
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(conteudo);
        }
        ARQUIVOS.put(chave, f.getAbsolutePath());
        return f.getAbsolutePath();
    }

    /**
     * Each server once a run. A server that cannot be reached is only logged: the documents' services then fail on their
     * own connection.
     */
    private static void importarServidor(String servidor) {
        if (servidor == null || servidor.trim().isEmpty() || !IMPORTADOS.add(servidor.trim())) {
            return;
        }
        String host = servidor.trim().replaceFirst("^https?://", "");
        int barra = host.indexOf('/');
        if (barra >= 0) {
            host = host.substring(0, barra);
        }
        int porta = 443;
        int p = host.indexOf(':');
        if (p >= 0) {
            porta = Integer.parseInt(host.substring(p + 1));
            host = host.substring(0, p);
        }
        try {
            CertificateImport.importCerticateFromServer(host, porta);
        } catch (GeneralSecurityException | IOException | RuntimeException ex) {
            logger.warn("Certificado do servidor " + servidor + " não importado: " + ex.getMessage());
        }
    }
}
