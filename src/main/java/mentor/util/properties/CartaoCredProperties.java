/*
 * Loads a key/value file into an in-memory Properties and lets callers read values or add one and
 * rewrite the file; the file's path is a fixed directory plus a name the caller gives. If the file
 * cannot be read, it is created empty. Each instance keeps its own copy, and writes go through
 * that copy. Values written by another instance are therefore not seen until a new instance loads
 * the file.
 */
package mentor.util.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import mentorcore.properties.LocalProperties;

import org.apache.log4j.Logger;

public class CartaoCredProperties {

	private Properties props = null;
	private File file = null;
	private static CartaoCredProperties instance = null;
	private static Logger logger = Logger.getLogger(LocalProperties.class);			

	/**
	 * If the read fails, the file is created empty when it does not exist. props then stays an
	 * empty set; it becomes null only if that recovery itself throws an IOException.
	 */
	public CartaoCredProperties(String nameFile) {
		
        String systemPath = "C:\\TEF_DIAL\\REQ\\"; 
		File f = new File(systemPath+nameFile);
		file = f;
		
		props = new Properties();
		
        try{
            FileInputStream i = new FileInputStream(f);
            try {
                props.load(i);
            } finally {
                i.close();
            }
        }catch (Exception e){
        	try{
                if (!f.exists()) {
                    FileOutputStream Output = new FileOutputStream(f);
                    Output.close();
                }
                FileInputStream i = new FileInputStream(f);
                i.close();
            }catch(IOException ex){
                ex.printStackTrace();
                logger.error("Não foi possivel ler o arquivo. "+e.getMessage(),e);	
                props = null;
                e.printStackTrace();
            }
            e.printStackTrace();
        }
		
	}
	
	/**
	 * Sets the key in memory, then truncates the file and stores every entry held. Only
	 * IOException is caught, so a null props, key or value throws out of here.
	 */
	public void addProperties (String key, String value ){
        try {
        	String systemPath = System.getProperty("user.dir"); 
            FileOutputStream Output = new FileOutputStream(file);
            try {
                props.setProperty(key, value);
                props.store(Output,"teste");
            } finally {
                Output.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Returns null for a missing key and also when props is null, because the resulting exception
	 * is caught and logged.
	 */
	public String returnProperties(String name){
    	try{
            return (String) props.getProperty(name);
        }catch(Exception e){
            logger.error(e.getClass(), e);
            return null;
        }
    }
	
	public Properties getProps() {
		return props;
	}
}
