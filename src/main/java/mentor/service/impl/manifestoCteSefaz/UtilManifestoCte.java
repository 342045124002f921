/*
 * Lazily created shared settings for manifest handling. On first access it reads the logged
 * company's federative unit and its IBGE code, plus the manifest version and environment type from
 * the invoicing options in StaticObjects. clear() drops the cached instance, so the next
 * getInstance() reads these values again.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Random;

import mentor.service.StaticObjects;

import nfe.constants.NFeConstTipoAmbiente;
import nfe.exception.NFeException;

import org.apache.log4j.Logger;

public class UtilManifestoCte {

    private static Logger logger = Logger.getLogger(UtilManifestoCte.class);
    public static UtilManifestoCte instance;

    private String fileKeystore;
    private NFeConstTipoAmbiente tmAmb;
    private int codUF;
    private UnidadeFederativa unidadeFederativa;
    private String versao;

    public static void clear() {
        instance = null;
    }

    /**
     * The values are read only on the first call after start or after clear(). Later changes to
     * the company or options are not seen until clear() is called. codUF parses the IBGE code as
     * an integer.
     */
    public static UtilManifestoCte getInstance() throws NFeException {
        if (instance == null) {
            instance = new UtilManifestoCte();
            instance.unidadeFederativa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
            instance.versao = StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte().getCodigo();
            instance.codUF = new Integer(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
            instance.tmAmb = NFeConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAmbiente());
        }
        return instance;
    }

    public String getFileKeystore() {
        return fileKeystore;
    }

    /**
     * Returns a value from 0 to 99999999 inclusive, because nextInt excludes its bound and the
     * bound is number + 1.
     */
    public static int getNrAleatorio() {
        int number = 99999999;
        Random r = new Random();
        return r.nextInt(number + 1);
    }
}
