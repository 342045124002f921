package mentorcore.database.mentor;

import mentorcore.properties.LocalProperties;

/**
 * The JDBC URLs of the databases, from local.properties. The logs, the XML documents and the
 * binary data are kept in the program's own database.
 */
public class CoreURLDatabaseUtil {

    public static String getURL() {
        LocalProperties p = LocalProperties.getInstance();
        return "jdbc:postgresql://" + p.getHost() + ":" + p.getPorta() + "/" + p.getBanco();
    }

    public static String getURLLog() {
        return getURL();
    }

    public static String getURLNFe() {
        return getURL();
    }

    public static String getURLBinaryDataStore() {
        return getURL();
    }
}
