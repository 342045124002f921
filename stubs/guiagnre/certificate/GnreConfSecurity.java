/*
 * Stand-in for the maker's GNRE library (guiagnre.*), which no registry serves; written from its callers.
 */
package guiagnre.certificate;

import configuracaocertificado.ConfiguracaoCertificadoSecurity;

import guiagnre.exception.ExceptionGuiaGnre;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.Map;

/**
 * The certificate the GNRE web service is reached with, kept apart from the one the documents are
 * signed with.
 */
public class GnreConfSecurity {

    private static final GnreConfSecurity INSTANCE = new GnreConfSecurity();
    private ConfiguracaoCertificadoSecurity certificado;

    public static GnreConfSecurity getInstance() {
        return INSTANCE;
    }

    public boolean isConfigure() {
        return certificado != null;
    }

    public void setSecurity(Map parameters) throws GeneralSecurityException, IOException {
        certificado = new ConfiguracaoCertificadoSecurity(parameters);
    }

    /**
     * The date the certificate expires; the caller decides what its closeness means.
     */
    public Date checarValidadeCertificado() throws ExceptionGuiaGnre {
        if (certificado == null) {
            throw new ExceptionGuiaGnre("Certificado não configurado.");
        }
        return certificado.getCertificado().getNotAfter();
    }
}
