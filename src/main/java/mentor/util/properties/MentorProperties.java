/*
 * Reads and writes single settings in mentor.properties under the working directory. Typed getters
 * and setters cover window sizes, split positions, last-used folders, program paths and version
 * codes, each tied to one key field. Nothing is cached: every get reopens and parses the file, and
 * every set loads it, changes one key and rewrites it, so instances stay in step only through the
 * file. A read creates a missing file, but a write fails on one, so on a fresh machine a read must
 * come first.
 */
package mentor.util.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

public class MentorProperties {
	/**
	 * Resolved once per instance from the working directory when the object is built.
	 */
	File f = new File(System.getProperty("user.dir")+"/mentor.properties");
	private String PATH_GNRE = "path.progam.gnre";
	private String PATH_GNRE_SP = "path.progam.gnre.sp";
	private String PATH_GNRE_DIR_SP = "path.gnre.dir.sp";
	private String PATH_GNRE_DIR = "path.dir.gnre";
	private String GERAR_GNRE_TXT = "gerar.gnre.txt";
	private String GERAR_GNRE_XML = "gerar.gnre.xml";
	private String PATH_PEGASUS = "path.pegasus";
	private String PATH_SUFRAMA = "path.suframa";
	private String LAST_PATH_NFE_IMPORT = "path.suframa";
	private String ULTIMA_ESCOLHA_IMPRESSAO = "last.choice.print";	
	private String HEIGTH = "height";
	private String WIDTH = "width";
	private String LAST_PATH = "last.path";
	private String LAST_PATH_IMPORT_NFE_DOS = "last.path.importar.nfe.dos";
	private String LAST_DIRECTORY_SAVE_REPORT = "last.path.save.report";	
	private String LAST_DIR_EXPORT_NFE = "last.dir.export.nfe";	
	private String LAST_DIR_EXPORT_IMASICCA = "last.dir.export.imasicca";
	private String LAST_DIR_EXPORT_ARQUIVO_AGREG = "last.dir.export.arquivo.agreg";	
	private String LAST_DIR_EXPORT_ARQUIVO_FRETE_AGREG = "last.dir.export.arquivo.frete.agreg";	
	private String BODY_SCROLL_SPLIT_DIVIDER = "body.scroll.split.divider";
	private String MAIN_SPLIT_DIVIDER = "main.split.divider";
	private String ULTIMA_OPCAO_AGEND_RELACIONAMENTOS = "ultima.opcao.agend.relacionamentos";
	
	private static Logger logger = Logger.getLogger(MentorProperties.class);
	
	private String FONTE_SISTEMA = "fonte.sistema";	
	private String TAMANHO_FONTE_SISTEMA = "tamanho.fonte.sistema";
	private String LOGIN_USUARIO = "login.usuario";
	private String LAST_PATH_EXPORT_MDFE = "last.dir.export.mdfe";
	
	private String VERSAO_MENTOR = "versao.mentor";
	private String SUBCODIGO_VERSAO_MENTOR = "subcodigo.versao";
	
	private String NOMACHINE_INSTALLATION = "remote.suporte.nomachine";
	private String NOMACHINE_INSTALLATION_PATH = "remote.suporte.nomachine.path";
	private String VNC_INSTALLATION_PATH = "remote.suporte.vnc.path";
	private String LAST_LOGGED_EMPRESA = "last.logged.empresa";
	private String TIPO_SUGESTAO_EMPRESA = "tipo.sugestao.empresa";
	private String JDK_HOME_BI = "jdk.home.bi";
	
	private MentorProperties() {	
		
	}
	
	/**
	 * Returns a new object on each call. This costs little because an instance holds no loaded
	 * data, only key names and the file path.
	 */
	public static MentorProperties getInstance(){
		return new MentorProperties();
	}
	
	/**
	 * Loads the current file first so that the store rewrites all existing keys along with the new
	 * one; storing alone would drop them. If the file does not exist, opening it throws: the error
	 * is logged and shown in a dialog, and nothing is written. A null key or value throws
	 * NullPointerException from setProperty, which is not caught here.
	 */
	public void addProperties (String key, String value ){
        try {
        	Properties props = new Properties();
        	try (FileInputStream in = new FileInputStream(f)) {
        		props.load(in);
        	}
            props.setProperty(key, value);
            try (FileOutputStream out = new FileOutputStream(f)) {
            	props.store(out,"Touch Comp Local Configuration");
            }
        } catch (IOException e) {
            e.printStackTrace();
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao salvar as configurações. O Mentor tem acesso ao arquivo mentor.properties?");
        }
    }

	/**
	 * Creates an empty file when none exists, so a lookup on a fresh install returns null and
	 * leaves the file in place for later writes. Any failure, as well as a missing key, gives null
	 * to the caller.
	 */
	public String returnProperties(String name){
    	try{
    		if (!f.exists()){
    			f.createNewFile();
    		}
    		Properties props = new Properties();
        	try (FileInputStream in = new FileInputStream(f)) {
        		props.load(in);
        	}
        	String vlr = (String) props.getProperty(name);
            return vlr;
        }catch(Exception e){
            return null;
        }
    }

	/**
	 * A null status throws when it is unboxed in the if.
	 */
	public void setNomachineInstallation(Boolean status) {
		if (status)
			addProperties(NOMACHINE_INSTALLATION, "true");
		else
			addProperties(NOMACHINE_INSTALLATION, "false");
	}

	public void setNomachineInstallationPath(String path) {
		addProperties(NOMACHINE_INSTALLATION_PATH, path);
	}
	
	public void setVNCInstallationPath(String path) {
		addProperties(VNC_INSTALLATION_PATH, path);
	}
	
	public void setPathProgramGNRE(String caminho){
		addProperties(PATH_GNRE, caminho);
	}
	
	public void setPathProgramGNRESP(String caminho){
		addProperties(PATH_GNRE_SP, caminho);
	}
	
	public void setPathDirGNRESP(String caminho){
		addProperties(PATH_GNRE_DIR_SP, caminho);
	}
	
	/**
	 * Gives true only for a stored value equal to "true" ignoring case, so "TRUE" counts. "yes", a
	 * missing key or an unreadable file all give false.
	 */
	public Boolean getNomachineInstallation() {
		
		String nomachine = returnProperties(NOMACHINE_INSTALLATION);
		
		if (nomachine!=null && nomachine.equalsIgnoreCase("true"))
			return true;
		
		return false;
	}
	
	public String getNomachineInstallationPath() {
		return returnProperties(NOMACHINE_INSTALLATION_PATH);	
	}
	
	public String getVNCInstallationPath() {
		return returnProperties(VNC_INSTALLATION_PATH);	
	}
	
	public String getPathProgramGNRE(){
		return returnProperties(PATH_GNRE);
	}
	
	public String getPathProgramGNRESP(){
		return returnProperties(PATH_GNRE_SP);
	}
	
	public String getPathDirGNRESP(){
		return returnProperties(PATH_GNRE_DIR_SP);
	}
	
	public void setPathDirGNRE(String caminho){
		addProperties(PATH_GNRE_DIR, caminho);
	}
	
	public String getPathDirGNRE(){
		return returnProperties(PATH_GNRE_DIR);
	}
	

	public String getGerarGNRETXT(){
		return returnProperties(GERAR_GNRE_TXT);
	}
	
	public String getGerarGNREXML(){
		return returnProperties(GERAR_GNRE_XML);
	}
	
	public void setArquivoTXT(String value){
		addProperties(GERAR_GNRE_TXT, value);
	}
	
	public void setArquivoXML(String value){
		addProperties(GERAR_GNRE_XML, value);
	}
	
	public void SetPathXMLSuframa(String value){
		addProperties(PATH_SUFRAMA, value);
	}
	
	public String getPathXMLSuframa(){
		return returnProperties(PATH_SUFRAMA);
	}

	/**
	 * A null size throws NullPointerException from toString before anything is written; a size of
	 * 250 is stored as "250".
	 */
	public void setBodyScrollSplit(Integer size){
		addProperties(BODY_SCROLL_SPLIT_DIVIDER, size.toString());
	}
	
	/**
	 * Falls back to 600 when the key or the file is missing. A stored non-numeric text such as
	 * "abc" throws NumberFormatException to the caller.
	 */
	public Integer getBodyScrollSplit(){
		String st = returnProperties(BODY_SCROLL_SPLIT_DIVIDER);
		if (st==null){
			return 600;
		}
		return new Integer(st);
	}
	
	public void setMainSplit(Integer size){
		addProperties(MAIN_SPLIT_DIVIDER, size.toString());
	}
	
	/**
	 * Parses the same way as getBodyScrollSplit, but the default is 10.
	 */
	public Integer getMainSplit(){
		String st = returnProperties(MAIN_SPLIT_DIVIDER);
		if (st==null){
			return 10;
		}
		return new Integer(st);
	}
	
	/**
	 * The default is 600.0. A value stored by setHeigthScreen(768) is the text "768.0", which
	 * parses back to 768.0.
	 */
	public Double getHeigthScreen(){
		String st = returnProperties(HEIGTH);
		if (st==null){
			return 600.00;
		}
		return new Double(st);
	}
	
	/**
	 * String.valueOf keeps the decimal form, so 1024 is stored as "1024.0".
	 */
	public void setHeigthScreen(double value){
		addProperties(HEIGTH, String.valueOf(value));
	}
	
	public Double getWidthScreen(){
		String st = returnProperties(WIDTH);
		if (st==null){			
			return 600.00;
		}
		return new Double(st);
	}
	
	/**
	 * String.valueOf turns a null path into the text "null". That text is stored, and the getter
	 * returns it as that string rather than as null.
	 */
	public void setLastDirectoryExportNFe(String absolutePath) {
		addProperties(LAST_DIR_EXPORT_NFE, String.valueOf(absolutePath));
	}
	
	public String getLastDirectoryExportNFe() {
		return returnProperties(LAST_DIR_EXPORT_NFE);
	}
	
	public void setLastDirectoryExportIMASICCA(String absolutePath) {
		addProperties(LAST_DIR_EXPORT_IMASICCA, String.valueOf(absolutePath));
	}
	
	public String getLastDirectoryExportIMASICCA() {
		return returnProperties(LAST_DIR_EXPORT_IMASICCA);
	}	
	
	public void setLastDirectoryExportArquivoAgreg(String absolutePath) {
		addProperties(LAST_DIR_EXPORT_ARQUIVO_AGREG, String.valueOf(absolutePath));
	}
	
	public String getLastDirectoryExportArquivoAgreg() {
		return returnProperties(LAST_DIR_EXPORT_ARQUIVO_AGREG);
	}
	
	public void setLastDirectoryExportArquivoFreteAgreg(String absolutePath) {
		addProperties(LAST_DIR_EXPORT_ARQUIVO_FRETE_AGREG, String.valueOf(absolutePath));
	}
	
	public String getLastDirectoryExportArquivoFreteAgreg() {
		return returnProperties(LAST_DIR_EXPORT_ARQUIVO_FRETE_AGREG);
	}
	
	/**
	 * Pairs with getWidthScreen, which returns 600.0 when nothing is stored.
	 */
	public void setWidthScreen(double value){
		addProperties(WIDTH, String.valueOf(value));
	}
	
	public void setUltimaEscolhaImpressao(String value){
		addProperties(ULTIMA_ESCOLHA_IMPRESSAO, value);
	}
	
	public String getUltimaEscolhaImpressao(){
		return returnProperties(ULTIMA_ESCOLHA_IMPRESSAO);
	}

	public void setPathFilePegasus(String text) {
		addProperties(PATH_PEGASUS, text);
	}
	
	public String getPathFilePegasus() {
		return returnProperties(PATH_PEGASUS);
	}

	public void setLastPathNFeImport(String absolutePath) {
		addProperties(LAST_PATH_NFE_IMPORT, absolutePath);
	}
	
	public String getLastPathNFeImport() {
		return returnProperties(LAST_PATH_NFE_IMPORT);
	}
	
	/**
	 * Unlike the export-directory setters, the path is passed straight through. A null here
	 * therefore throws inside addProperties instead of being stored.
	 */
	public void setPathImportNfeDos(String absolutePath) {
		addProperties(LAST_PATH_IMPORT_NFE_DOS, absolutePath);
	}
	
	public String getPathImportNfeDos() {
		return returnProperties(LAST_PATH_IMPORT_NFE_DOS);
	}
	
	public String getFonteSistema() {
		return returnProperties(FONTE_SISTEMA);
	}
	
	public String getTamanhoFonteSistema() {
		return returnProperties(TAMANHO_FONTE_SISTEMA);
	}

	public void setLastDirectorySaveReport(String directory) {
		addProperties(LAST_DIRECTORY_SAVE_REPORT, directory);
	}
	
	public String getLastDirectorySaveReport() {
		return returnProperties(LAST_DIRECTORY_SAVE_REPORT);
	}
	
	/**
	 * Generic access for keys that have no dedicated method; it behaves exactly like
	 * addProperties.
	 */
	public void saveProperty(String key, String value){
		addProperties(key, value);
	}
	
	public String returnProperty(String key){
		return returnProperties(key);
	}
	
	public String getLastPath(){
		return returnProperties(LAST_PATH);
	}
	
	public void setLastPath(String path){
		addProperties(LAST_PATH, path);
	}
	
	public void setFonteSistema(String value){
		addProperties(FONTE_SISTEMA, value);		
	}
	
	public void setTamanhoFonteSistema(String value){
		addProperties(TAMANHO_FONTE_SISTEMA, value);		
	}
	
	/**
	 * Returns "0" when nothing is stored, so callers always receive a non-null option code.
	 */
	public String getUltimaOpcaoAgendRelacionamentos(){
		String op = returnProperties(ULTIMA_OPCAO_AGEND_RELACIONAMENTOS);
		if (op==null){
			return "0";
		}
		return op;
	}
	
	/**
	 * Returns null when no login has been saved; unlike the agenda option getter, no default is
	 * applied.
	 */
	public String getLogin(){
		String op = returnProperties(LOGIN_USUARIO);
		return op;
	}
	
	public void setUltimaOpcaoAgendRelacionamentos(String path){		
		addProperties(ULTIMA_OPCAO_AGEND_RELACIONAMENTOS, path);
	}
	
	public void setLogin(String text){		
		addProperties(LOGIN_USUARIO, text);
	}

	public void setLastDirectoryExportXMLMdfe(String path) {		
		addProperties(LAST_PATH_EXPORT_MDFE, path);
	}
	
	public String getLastDirectoryExportXMLMdfe() {
		return returnProperties(LAST_PATH_EXPORT_MDFE);
	}
	
	public String getCodigoVersao(){		
		return returnProperties(VERSAO_MENTOR);
	}
	
	public String getSubCodigoVersao(){		
		return returnProperties(SUBCODIGO_VERSAO_MENTOR);
	}
	
	public void setCodigoVersao(String versao){		
		addProperties(VERSAO_MENTOR, versao);
	}
	
	public void setSubCodigoVersao(String versao){		
		addProperties(SUBCODIGO_VERSAO_MENTOR, versao);
	}
	
	public String getLastLoggedEmpresa(){
		return returnProperties(LAST_LOGGED_EMPRESA);
	}
	
	public void setLastLoggedEmpresa(String lastLoggedEmpresa){
		addProperties(LAST_LOGGED_EMPRESA, lastLoggedEmpresa);
	}
	public void setJdkHomeBICode(String text) {		
		addProperties(JDK_HOME_BI, text);
	}

	public String getJdkHomeBICode() {
		return returnProperties(JDK_HOME_BI);
	}	
}
