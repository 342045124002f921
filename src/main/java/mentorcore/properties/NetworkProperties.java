/*
 * Exposes the keys of network.properties through one lazily built instance whose SettingsFile
 * holds every value. A set value is written at once to the working-directory copy, and on reads a
 * system property named mentor. plus the key still wins over it.
 */
package mentorcore.properties;

/**
 * The addresses of the servers the program talks to (network.properties), and other settings
 * stored by key.
 */
public class NetworkProperties {

    private static NetworkProperties instance;
    private final SettingsFile settings = new SettingsFile("network.properties");

    private NetworkProperties() {
    }

    /**
     * Synchronized so that two threads calling this first cannot build two instances, each reading
     * the file on its own.
     */
    public static synchronized NetworkProperties getInstance() {
        if (instance == null) {
            instance = new NetworkProperties();
        }
        return instance;
    }

    public String getEnderecoServidorAtendimentos() {
        return settings.get("servidor.atendimentos");
    }

    public String getEnderecoServidorLicencas() {
        return settings.get("servidor.licencas");
    }

    public void setEnderecoServidorLicencas(String endereco) {
        settings.set("servidor.licencas", endereco);
    }

    public String getPortaServidorLicencas() {
        return settings.get("porta.servidor.licencas");
    }

    public void setPortaServidorLicencas(String porta) {
        settings.set("porta.servidor.licencas", porta);
    }

    /**
     * Any key can be read here, with the same system-property override as the named getters.
     */
    public String getOtherProperty(String key) {
        return settings.get(key);
    }

    /**
     * Writes through to the local file at once; a failed write is only logged, and the value stays
     * in memory.
     */
    public void addOtherProperty(String key, String value) {
        settings.set(key, value);
    }
}
