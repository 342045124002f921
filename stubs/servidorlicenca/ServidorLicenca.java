/*
 * Stand-in for the vendor's licence server, which this machine cannot reach. It refuses every
 * request: no licence is validated and no serial is issued.
 */
package servidorlicenca;

public class ServidorLicenca {

    private static ServidorLicenca instance;

    public static synchronized ServidorLicenca getInstance() {
        if (instance == null) {
            instance = new ServidorLicenca();
        }
        return instance;
    }

    /**
     * Answers whether the serial validates the licence of the company with this CNPJ: never.
     *
     * @return the refusal message
     */
    public String validarLicenca(String cnpj, String serial) {
        return "Licença não validada pelo servidor de licenças para o CNPJ " + cnpj + ".";
    }

    /**
     * Asks for a serial for the company with this CNPJ: none is issued.
     *
     * @return null, as the server issues no serial
     */
    public String solicitarSerial(String cnpj) {
        return null;
    }
}
