/*
 * Keeps a shared, lazily loaded copy of skin.properties from the working directory and lets
 * callers read a key or set one. Setting a key rewrites the file from the cached set. The
 * constructor loads the file; if the first open fails, it creates the file, reloads it and sets a
 * Default entry in memory only. That entry reaches disk on the next addProperties call.
 */
package mentor.util.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class SkinProperties {

	private Properties props = null;
	private static SkinProperties instance = null;
	
	private static Logger logger = Logger.getLogger(SkinProperties.class);	
	
	private SkinProperties() {
		
        String systemPath = System.getProperty("user.dir"); 
		File f = new File(systemPath+"/skin.properties");
		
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
                // Append mode creates a missing file but never truncates existing content.
                FileOutputStream Output = new FileOutputStream(f, true);
                Output.close();
                FileInputStream i = new FileInputStream(f);
                try {
					props.load(i);
					props.setProperty("Default", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
					props.setProperty("Default", "javax.swing.plaf.metal.MetalLookAndFeel");
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					i.close();
				}
            }catch(IOException ex){
                ex.printStackTrace();
                logger.error("Não foi possivel ler o arquivo skin.properties:"+e.getMessage(),e);	
                props = null;
                e.printStackTrace();
            }
            e.printStackTrace();
        }
		
	}
	
	public static SkinProperties getInstance(){
		if (instance==null) {
			try {
				instance = new SkinProperties();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
	
	/**
	 * Stores the whole cached set, so the in-memory Default entry from a recovered load is written
	 * too. Only IOException is caught, so a null props, key or value throws out of here.
	 */
	public void addProperties (String key, String value ){
        try {
        	String systemPath = System.getProperty("user.dir"); 
            FileOutputStream Output = new FileOutputStream(systemPath+"/skin.properties");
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
	 * When props is null, the fallback reads through a fresh, uncached instance; a missing key
	 * gives null.
	 */
	public String returnProperties(String name){
		SkinProperties properties;
    	try{
    		String t = (String) props.getProperty(name);    		
            return t;
        }catch(Exception e){
        	properties = new SkinProperties();
            return properties.getProps().getProperty(name);
        }
    }
	
	public Properties getProps() {
		return props;
	}
	
}
