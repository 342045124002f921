package mentorcore.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * A settings file: the copy that ships with the program (on the classpath) gives the values, a
 * file of the same name in the working directory overrides them and receives what is set, and a
 * system property "mentor." + key overrides both.
 */
class SettingsFile {

    private static final Logger logger = Logger.getLogger(SettingsFile.class);
    private final String name;
    private final Properties properties = new Properties();

    SettingsFile(String name) {
        this.name = name;
        try (InputStream in = SettingsFile.class.getResourceAsStream("/" + name)) {
            if (in != null) {
                properties.load(in);
            }
            File local = getLocalFile();
            if (local.exists()) {
                try (InputStream localIn = new FileInputStream(local)) {
                    properties.load(localIn);
                }
            }
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
    }

    private File getLocalFile() {
        return new File(System.getProperty("user.dir"), name);
    }

    String get(String key) {
        return System.getProperty("mentor." + key, properties.getProperty(key));
    }

    void set(String key, String value) {
        properties.setProperty(key, value);
        Properties local = new Properties();
        File file = getLocalFile();
        try {
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    local.load(in);
                }
            }
            local.setProperty(key, value);
            try (OutputStream out = new FileOutputStream(file)) {
                local.store(out, null);
            }
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
    }
}
