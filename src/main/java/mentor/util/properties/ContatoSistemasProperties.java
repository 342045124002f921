/*
 * Holds one shared, lazily built copy of contatosistemas.properties from the working directory. It
 * offers a generic reader and writer plus fixed getters that each look up one key. The constructor
 * loads the file, creating it empty if it cannot be opened, and getInstance caches the result.
 * returnProperties reads from that cache, and addProperties updates the cache before rewriting the
 * file from it. Values written to the file by other means after the first getInstance are not
 * seen.
 */
package mentor.util.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ContatoSistemasProperties {

	private Properties props = null;
	private static ContatoSistemasProperties instance = null;
	
	private String EMPRESA = "versao.sistema.mentor";
	private String CNPJ = "contato.cnpj";
	private String INSCRICAO_MUNICIPAL = "contato.inscricao.municipal";
	private String INSCRICAO_ESTADUAL = "contato.inscricao.estadual";
	private String DENOMINACAO = "contato.denominacao";
	private String NOME_SISTEMA = "contato.sistema";
	private String VERSAO_SISTEMA = "contato.versao.sistema";
	private String CODIGO_MD5 = "contato.codigomd5";
	private String VERSAO_ER_PAF = "contato.especificacao.requisitos";
	
	private static Logger logger = Logger.getLogger(ContatoSistemasProperties.class);	
	
	/**
	 * Opening in append mode creates a missing file without truncating an existing one, so the
	 * retry load keeps any content. props becomes null only when that retry hits
	 * FileNotFoundException; other IO errors leave it as an empty set.
	 */
	private ContatoSistemasProperties() {
		
        String systemPath = System.getProperty("user.dir"); 
		File f = new File(systemPath+"/contatosistemas.properties");
		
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
                FileOutputStream Output = new FileOutputStream(f, true);
                Output.close();
                FileInputStream i = new FileInputStream(f);
                try {
					props.load(i);
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					i.close();
				}
            }catch(FileNotFoundException ex){
                ex.printStackTrace();
                logger.error("Não foi possivel ler o arquivo contatosistemas.properties:"+e.getMessage(),e);	
                props = null;
                e.printStackTrace();
            }catch(IOException ex){
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
		
	}
	
	/**
	 * The first call builds the instance, and later calls return that same object.
	 */
	public static ContatoSistemasProperties getInstance(){
		if (instance==null) {
			try {
				instance = new ContatoSistemasProperties();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
	
	/**
	 * The file is rewritten from the whole in-memory set, so every loaded key survives the write
	 * along with the new one.
	 */
	public void addProperties (String key, String value ){
        try {
        	String systemPath = System.getProperty("user.dir"); 
            FileOutputStream Output = new FileOutputStream(systemPath+"/contatosistemas.properties");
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
	 * When props is null the lookup throws, and a fresh, uncached instance rereads the file to
	 * answer. If that instance also has null props, the exception escapes to the caller.
	 */
	public String returnProperties(String name){
		ContatoSistemasProperties properties;
    	try{
            return (String) props.getProperty(name);
        }catch(Exception e){
        	properties = new ContatoSistemasProperties();
            return properties.getProps().getProperty(name);
        }
    }
	
	public Properties getProps() {
		return props;
	}
	
	/**
	 * Reads the key versao.sistema.mentor rather than one of the contato.* keys.
	 */
	public String getEmpresa(){
		return returnProperties(EMPRESA);
	}
	
	public String getCnpjEmpresa() {
		return returnProperties(CNPJ);
	}
	
	public String getInscricaoEstadual() {
		return returnProperties(INSCRICAO_ESTADUAL);
	}	
	
	public String getinscricaoMunicipal() {
		return returnProperties(INSCRICAO_MUNICIPAL);
	}
	
	public String getDenominacaoEmpresa() {
		return returnProperties(DENOMINACAO);
	}
	
	public String getNomeSistema() {
		return returnProperties(NOME_SISTEMA);
	}	
	
	public String getVersaoSistema() {
		return returnProperties(VERSAO_SISTEMA);
	}
	
	public String getCodigoMD5() {
		return returnProperties(CODIGO_MD5);
	}
	
	public String getVersaoERPafECF() {
		return returnProperties(VERSAO_ER_PAF);
	}	
}
