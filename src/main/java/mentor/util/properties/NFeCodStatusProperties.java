/*
 * Looks up description texts by status code in codigoNfeConstants.properties from the working
 * directory. The file is loaded once into a shared, cached instance: getInstance builds the cache
 * on the first call. getDescStatusCod passes the code straight to the private lookup, which
 * returns null for codes absent from the file.
 */
package mentor.util.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class NFeCodStatusProperties {

	private Properties props = null;
	private static NFeCodStatusProperties instance = null;

	/**
	 * The leading backslash is the separator placed between user.dir and the file name.
	 */
	String FILE_NAME = "\\codigoNfeConstants.properties";
	
	private static Logger logger = Logger.getLogger(NFeCodStatusProperties.class);	
	
	private NFeCodStatusProperties() {
		
        String systemPath = System.getProperty("user.dir"); 
		File f = new File(systemPath+FILE_NAME);
		
		props = new Properties();
		
        try{
            FileInputStream i = new FileInputStream(f);
            try {
                props.load(i);
            } finally {
                i.close();
            }
        }catch (Exception e){
        	// Appending creates the file without truncating it. If the file still cannot be
        	// opened, props is set to null, and later lookups rebuild from disk.
        	try{
                FileOutputStream Output = new FileOutputStream(f, true);
                try {
                    Output.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                FileInputStream i = new FileInputStream(f);
                try {
					props.load(i);
				} catch (IOException ex) {
					ex.printStackTrace();
				} finally {
					try {
						i.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
            }catch(FileNotFoundException ex){
                ex.printStackTrace();
                logger.error("Não foi possivel ler o arquivo nfe.properties:"+e.getMessage(),e);	
                props = null;
                e.printStackTrace();
            }
            e.printStackTrace();
        }
		
	}
	
	public static NFeCodStatusProperties getInstance(){
		if (instance==null) {
			try {
				instance = new NFeCodStatusProperties();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	/**
	 * A null props makes the lookup throw. The fallback builds a new, uncached instance and reads
	 * from it; if that one also has null props, the exception propagates.
	 */
	private String returnProperties(String name){
		NFeCodStatusProperties properties;
    	try{
            return (String) props.getProperty(name);
        }catch(Exception e){
        	properties = new NFeCodStatusProperties();
            return properties.getProps().getProperty(name);
        }
    }
	
	public String getDescStatusCod(String op) {
		return returnProperties(op);
	}
	
	public Properties getProps() {
		return props;
	}
	
}
