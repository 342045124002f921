/*
 * Stand-in for the maker's certificate library (configuracaocertificado.*), which no registry serves; written from its callers.
 */
package configuracaocertificado;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * The digital certificate the electronic documents are signed with, loaded from the parameters
 * the services build from the company's certificate settings: "tipoCertificado" 0 is a PKCS12
 * file ("pathFileCFX"), 1 a PKCS11 token ("pathFileCfgToken"), 2 the Windows store
 * ("aliasCertificadoWindows"), each opened with "senhaCertificado".
 */
public class ConfiguracaoCertificadoSecurity {

    private static ConfiguracaoCertificadoSecurity configuracao;
    private final PrivateKey chavePrivada;
    private final X509Certificate certificado;

    public ConfiguracaoCertificadoSecurity(Map parameters) throws GeneralSecurityException, IOException {
        String senha = (String) parameters.get("senhaCertificado");
        char[] pin = senha == null ? null : senha.toCharArray();
        Object tipo = parameters.get("tipoCertificado");
        KeyStore ks;
        String alias = null;
        if (tipo == null || Integer.valueOf(0).equals(tipo)) {
            ks = KeyStore.getInstance("PKCS12");
            String path = (String) parameters.get("pathFileCFX");
            if (path == null) {
                throw new CertificateException("Arquivo do certificado não informado.");
            }
            try (InputStream in = new FileInputStream(path)) {
                ks.load(in, pin);
            }
        } else if (Integer.valueOf(1).equals(tipo)) {
            Provider p = Security.getProvider("SunPKCS11").configure((String) parameters.get("pathFileCfgToken"));
            ks = KeyStore.getInstance("PKCS11", p);
            ks.load(null, pin);
        } else {
            ks = KeyStore.getInstance("Windows-MY");
            ks.load(null, null);
            alias = (String) parameters.get("aliasCertificadoWindows");
        }
        if (alias == null) {
            for (String a : Collections.list(ks.aliases())) {
                if (ks.isKeyEntry(a)) {
                    alias = a;
                    break;
                }
            }
        }
        if (alias == null || !ks.isKeyEntry(alias)) {
            throw new CertificateException("Nenhum certificado com chave privada encontrado.");
        }
        chavePrivada = (PrivateKey) ks.getKey(alias, pin);
        certificado = (X509Certificate) ks.getCertificate(alias);
    }

    public static void setCertificateSecurity(Map parameters) throws GeneralSecurityException, IOException {
        configuracao = new ConfiguracaoCertificadoSecurity(parameters);
    }

    public static boolean isConfigured() {
        return configuracao != null;
    }

    public static ConfiguracaoCertificadoSecurity getConfiguracaoCertificado() {
        return configuracao;
    }

    public static void destroy() {
        configuracao = null;
    }

    /**
     * Fails when the certificate is expired or not yet valid; otherwise returns the date it
     * expires.
     */
    public Date checarValidadeCertificado() throws CertificateException {
        certificado.checkValidity();
        return certificado.getNotAfter();
    }

    public PrivateKey getChavePrivada() {
        return chavePrivada;
    }

    public X509Certificate getCertificado() {
        return certificado;
    }
}
