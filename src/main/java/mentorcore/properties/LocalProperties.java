package mentorcore.properties;

/**
 * The settings of this installation (local.properties): the database server and the version of
 * the program.
 */
public class LocalProperties {

    private static LocalProperties instance;
    private final SettingsFile settings = new SettingsFile("local.properties");

    private LocalProperties() {
    }

    public static synchronized LocalProperties getInstance() {
        if (instance == null) {
            instance = new LocalProperties();
        }
        return instance;
    }

    public String getHost() {
        return settings.get("host");
    }

    public String getPorta() {
        return settings.get("porta");
    }

    public String getBanco() {
        return settings.get("banco");
    }

    public String getUsuario() {
        return settings.get("usuario");
    }

    public String getSenha() {
        return settings.get("senha");
    }

    public void setHost(String host) {
        settings.set("host", host);
    }

    public void setPorta(String porta) {
        settings.set("porta", porta);
    }

    public void setBanco(String banco) {
        settings.set("banco", banco);
    }

    public String getCodigoVersao() {
        return settings.get("codigo.versao");
    }

    public String getSubCodigoVersao() {
        return settings.get("subcodigo.versao");
    }

    /**
     * The password that unlocks the advanced options of the company's settings screens.
     */
    public String getSenhaLiberarOpcoes() {
        return settings.get("senha.liberar.opcoes");
    }

    /**
     * The patch downloaded to be applied at the next start.
     */
    public void setXMLPathToUpdate(String path) {
        settings.set("xml.path.update", path);
    }
}
