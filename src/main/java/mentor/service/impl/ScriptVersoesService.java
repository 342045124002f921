/*
 * Manages the SQL scripts attached to a VersaoMentorControle. It runs their queries against the
 * test database described by the version's tipoBdVersao, saves the version, and exports the
 * scripts either as one plain SQL file or as a zip of XML .upd files. It also builds upsert
 * statements for NODO, NODO_DESCRIPTOR and TOPICO_AJUDA rows from entities or from DAO result
 * maps. Every request reads its inputs from CoreRequestContext attributes such as "vo", "file" and
 * "nodo". All persistence and raw execution go through DAOFactory.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.QueryMentorControle;
import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import contatocore.util.ZipUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ScriptVersoesService extends Service{

    /**
     * Used by executarQuerys to log each failing query before the failure is added to the returned
     * report.
     */
    Logger logger = Logger.getLogger(this.getClass());

    /**
     * Each value equals the name of a public method below, so a method and its constant must be
     * renamed together.
     */
    public static final String SALVAR_RODAR_SCRIPT = "salvarRodarScript";
    public static final String CRIAR_ARQUIVO_ATUALIZACAO = "criarArquivoAtualizacao";
    public static final String CRIAR_ARQUIVO_SCRIPT = "criarArquivoScript";
    public static final String GERAR_SCRIPT_NODOS = "gerarScriptNodos";
    public static final String GET_ULTIMO_SCRIPT = "getUltimoScript";

    /**
     * Runs the queries of every script in the version against the test host, database alias, port
     * and credentials taken from the version's tipoBdVersao, then saves the version. Failures do
     * not abort the run; their text is concatenated across scripts.
     */
    public Object salvarRodarScript(CoreRequestContext r) throws ExceptionDatabase, ClassNotFoundException, SQLException{
	VersaoMentorControle v = (VersaoMentorControle) r.getAttribute("vo");
        String st = "";
	for (Object o : v.getScriptVersoes()){
	    ScriptsVersoesMentorCont s = (ScriptsVersoesMentorCont) o;
            st += executarQuerys(s.getQuerys(), v.getTipoBdVersao().getHostTestes(), v.getTipoBdVersao().getAliases(), v.getTipoBdVersao().getPortaBD(), v.getTipoBdVersao().getUsuarioBD(), v.getTipoBdVersao().getSenhaBD());
	}
        // Saving happens after execution, so the executado flags set by executarQuerys are already
        // on the query objects reachable from v when it is saved.
        v = (VersaoMentorControle) DAOFactory.getInstance().getScriptsVersoesMentorContDAO().saveOrUpdate(v);
        // The caller gets the map with "erro", holding the failure report (an empty string when
        // nothing failed), and "vo", holding the instance returned by saveOrUpdate.
        HashMap h = new HashMap();
        h.put("erro", st);
        h.put("vo", v);
        return h;
    }

    public File criarArquivoAtualizacao(CoreRequestContext r) throws ExceptionDatabase, ClassNotFoundException, SQLException, IOException, ExceptionService{
	VersaoMentorControle v = (VersaoMentorControle) r.getAttribute("vo");
	File f = (File) r.getAttribute("file");
        // Any existing target is removed first; if it still exists afterwards (for example, the
        // delete failed), the method stops rather than write over it.
        if (f.exists()){
            f.delete();
        }
        if (f.exists()){
            throw new ExceptionService("Arquivo informado já existente.");
        }
        List scriptversoes = findScriptVersoes(v);        
        // With no scripts no zip is written and null is returned, so callers must handle a null
        // file.
        if (scriptversoes != null && !scriptversoes.isEmpty()){
            // One XML .upd file per script is created in the temp directory, and all of them are
            // packed into the requested zip.
            File[] toZip = criarArquivos(scriptversoes, v);
            new ZipUtils().criarZip(f, toZip);
            return f;
        }
        return null;        
    }

    public Object criarArquivoScript(CoreRequestContext r) throws ExceptionDatabase, ClassNotFoundException, SQLException, IOException, ExceptionService{
        VersaoMentorControle v = (VersaoMentorControle) r.getAttribute("vo");
        File f = (File) r.getAttribute("file");
        if (f.exists()){
            f.delete();
        }
        if (f.exists()){
            throw new ExceptionService("Arquivo informado já existente.");
        }
        List scriptversoes = findScriptVersoes(v);
        // The whole export goes to one UTF-8 text file. The finally block closes it even if a
        // write fails midway.
        BufferedWriter p = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f), "UTF-8"));
        try{
        for (Object o : scriptversoes){
            ScriptsVersoesMentorCont s = (ScriptsVersoesMentorCont) o;            
            // Each script starts with a banner line naming its identificador and the description
            // and code of the released version.
            p.write("-----Script de , identificado por: " + s.getIdentificador() +
                    ", da versao:" + v.getVersaoDisponibilizada().getDescricao() +
                    "-" + v.getVersaoDisponibilizada().getCodigo() + "-----");
            p.write("\r\n\n");
            for (Object ob : s.getQuerys()){
                QueryMentorControle q = (QueryMentorControle) ob;
                String query = q.getQuery();
                // Statements are normalised to end with a semicolon: "select 1" is written as
                // "select 1;" and "select 1;" is left as is.
                if (!query.endsWith(";")){
                    query += ";";
                }
                p.write(query);
                p.write("\r\n\n");
            }
            // A commit is appended after each script's statements, so each script is committed on
            // its own when the file is run.
            p.write("commit work;\r\n\n");
        }

        p.flush();
        } finally {
            p.close();
        }
        return true;
    }

    /**
     * Returns an empty string when every query either ran or was skipped; otherwise it returns one
     * block per failed query with its SQL, the exception message and a separator line.
     */
    public String executarQuerys(List querys, String host, String alias, String porta, String usuario, String senha) throws ClassNotFoundException, SQLException{
    	String result = "";
        for (Object o : querys){
            QueryMentorControle q = (QueryMentorControle) o;            
            try{
                // Null entries and queries already marked executado = 1 are skipped. A null
                // executado counts as not yet run.
                if ((q != null) && ((q.getExecutado() == null) || (q.getExecutado() != 1))){
                    executarQueryMentorControle(q, host, alias, porta, usuario, senha);
                    // The flag is set only after execution returns normally, so a failed query
                    // stays unmarked and is tried again on the next run.
                    q.setExecutado((short) 1);
                }
            } catch (Exception ex){
                logger.error(ex);
                result += "Erro ao executar a query:\n";
                result += (q != null) ? q.getQuery() : "\n\n";
                result += ex.getMessage() + "\n";
                result += "*****************************************\n";
            }
            
        }
        return result ;
    }
    
    /**
     * Runs on the DAO's default connection, unlike executarQueryMentorControle, which is given an
     * explicit host, alias, port and credentials.
     */
    public void executarQuery(QueryMentorControle query) throws SQLException, ClassNotFoundException{
        DAOFactory.getInstance().getVersaoMentorControleDAO().executarQuery(query.getQuery());
    } 
    
    public void executarQueryMentorControle(QueryMentorControle query, String host, String alias, String porta, String usuario, String senha) throws SQLException, ClassNotFoundException{
        DAOFactory.getInstance().getVersaoMentorControleDAO().executarQuery(query.getQuery(), host, alias, porta, usuario, senha);
    }    

    private List findScriptVersoes(VersaoMentorControle v) throws ExceptionService{
	List aux = DAOFactory.getInstance().getScriptsVersoesMentorContDAO().findScripts(v);            
	return aux;
    }

    /**
     * Returns one file per script, in list order, each holding an ISO-8859-1 XML document with one
     * outros CDATA element per query.
     */
    private File[] criarArquivos(List scriptversoes, VersaoMentorControle v) throws IOException{
	File[] f = new File[scriptversoes.size()];
	int i = 0;
	for (Object o : scriptversoes){
	    ScriptsVersoesMentorCont s = (ScriptsVersoesMentorCont) o;
	    // The temporary file supplies the temp directory and is then renamed to the final name
	    // below.
	    File fl = File.createTempFile("temp", ".upd");
	    StringBuilder sb = new StringBuilder();
	    sb.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
	    sb.append("<mentor beta=\"" + Boolean.FALSE);
	    sb.append("\">");
	    for (Object ob : s.getQuerys()){
		QueryMentorControle q = (QueryMentorControle) ob;
		sb.append("<outros><![CDATA[" + q.getQuery() + "]]></outros>");
		sb.append("\n");
	    }
	    sb.append("</mentor>");

	    // Encoding to ISO-8859-1 and decoding back replaces any character that charset cannot
	    // represent with '?', so the text matches the encoding declared in the XML header.
	    byte[] utf8 = sb.toString().getBytes("ISO-8859-1");
	    String toWrite = new String(utf8, "ISO-8859-1");

	    String nome = "script".toUpperCase().replaceAll(" ", "_");

	    // An identificador of 7 gives SCRIPT-7.upd. A null identificador at index 2 gives
	    // SCRIPT-gerado_sistema2.upd.
	    File aux = new File(fl.getParentFile().getAbsolutePath() + "/" + nome + "-" + (s.getIdentificador() == null ? "gerado_sistema" + i : s.getIdentificador()) + ".upd");
	    fl.renameTo(aux);

	    PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(aux), "ISO-8859-1"));
	    out.write(toWrite);
	    out.flush();
	    out.close();
	    f[i] = aux;
	    i++;
	}
	return f;
    }

    /**
     * Creates a script owned by the current user. Only when the system code is 1 does it fill the
     * script with node-descriptor upserts followed by help-topic upserts; otherwise the script has
     * no queries set.
     */
    private ScriptsVersoesMentorCont getScriptVersoesMentorCont(VersaoMentorControle v){
	ScriptsVersoesMentorCont s = new ScriptsVersoesMentorCont();
	s.setUsuario(StaticObjects.getUsuario());
	if (v.getTipoBdVersao().getCodigoSistema() == 1){

	    List aux = new ArrayList();
	    List nodosDescriptor = findNodoDescriptor(v);
	    aux.addAll(getQueryNodosDescriptor(nodosDescriptor));
	    List topicosAjuda = findTopicosAjudaModificados(v);
	    aux.addAll(getQueryTopicosAjuda(topicosAjuda));
	    s.setQuerys(aux);
	}
	return s;
    }

    /**
     * Returns a one-element list holding the NODO upsert for the "nodo" attribute.
     */
    public Object gerarScriptNodos(CoreRequestContext r){
	Nodo n = (Nodo) r.getAttribute("nodo");
	return gerarScriptNodo(n);
    }

    private List gerarScriptNodo(Nodo n){
	List scripts = new LinkedList();
	String st = getQueryNodo(n);
	scripts.add(st);
	return scripts;
    }

    /**
     * Each map is one row keyed by column name. The ID and MODO_ABRIR values are inserted
     * unquoted, and the URL and description are quoted and escaped.
     */
    private Collection getQueryTopicosAjuda(List nodosModificados){
	List aux = new ArrayList();
	for (Object o : nodosModificados){
	    HashMap h = (HashMap) o;
	    QueryMentorControle q = new QueryMentorControle();
	    String st = "UPDATE OR INSERT INTO TOPICO_AJUDA (ID_TOPICO_AJUDA, URL_TOPICO_AJUDA, DESCRICAO, ID_NODO, MODO_ABRIR) VALUES (" + h.get("ID_TOPICO_AJUDA") + ", '" + escaparAspas(h.get("URL_TOPICO_AJUDA")) + "', '" + escaparAspas(h.get("DESCRICAO")) + "', " + h.get("ID_NODO") + ", " + h.get("MODO_ABRIR") + ") MATCHING (ID_TOPICO_AJUDA);";
	    q.setQuery(st);
	    aux.add(q);
	}
	return aux;
    }

    private List findTopicosAjudaModificados(VersaoMentorControle v){	
	return DAOFactory.getInstance().getDAONodo().findTopicosAjudaModificados(v);
    }

    /**
     * A null pathWeb or frameClass stays null, and string concatenation turns it into the bare
     * word null, which SQL reads as NULL. Non-null values are quoted.
     */
    private String getQueryNodo(Nodo h){
	String pathWeb = h.getPathWeb();
	String frameClass = h.getFrameClass();
	if (pathWeb != null){
	    pathWeb = "'" + escaparAspas(pathWeb) + "'";
	}

	if (frameClass != null){
	    frameClass = "'" + escaparAspas(frameClass) + "'";
	}
	// All other text columns are always wrapped in quotes. A null there becomes the text 'null'
	// through escaparAspas, not SQL NULL.
	String st = "UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, REL_INDIVIDUAL, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT,PRINCIPAL, BLOQUEADO, DATA_ATUALIZACAO,PATH_WEB,VO_CLASSES)" + "VALUES (" + h.getIdentificador() + ", '" + escaparAspas(h.getDescricao()) + "', '" + escaparAspas(h.getSingleReport()) + "', " + frameClass + ", " + h.getIdChild() + ",  " + h.getIndice() + ", '" + escaparAspas(h.getListReport()) + "', " + h.getPrincipal() + ", " + h.getBloqueado() + ", '" + escaparAspas(h.getDataAtualizacao()) + "', " + pathWeb + ", '" + escaparAspas(h.getVoClasses()) + "')MATCHING (ID_NODO);";
	return st;
    }

    /**
     * Doubles single quotes for SQL literals: d'agua becomes d''agua. A null argument becomes the
     * string "null".
     */
    private String escaparAspas(Object valor){
	return String.valueOf(valor).replace("'", "''");
    }

    private List findNodoDescriptor(VersaoMentorControle v){
	return DAOFactory.getInstance().getDAONodo().findNodoDescriptor(v);
    }

    /**
     * Builds one NODO_DESCRIPTOR upsert per row map, keyed on ID_NODO_DESCRIPTOR. The IDs are
     * unquoted and only DESCRICAO is quoted.
     */
    private Collection getQueryNodosDescriptor(List nodosDescriptor){
	List aux = new ArrayList();
	for (Object o : nodosDescriptor){
	    HashMap h = (HashMap) o;
	    QueryMentorControle q = new QueryMentorControle();
	    String st = "update or insert INTO NODO_DESCRIPTOR (ID_NODO_DESCRIPTOR, DESCRICAO, ID_NODO)  VALUES (" + h.get("ID_NODO_DESCRIPTOR") + ", '" + escaparAspas(h.get("DESCRICAO")) + "', " + h.get("ID_NODO") + ") MATCHING (ID_NODO_DESCRIPTOR);";
	    q.setQuery(st);
	    aux.add(q);
	}
	return aux;
    }

    /**
     * The request is not read, and the result comes entirely from the DAO.
     */
    public VersaoMentorControle getUltimoScript(CoreRequestContext cq){
        return (VersaoMentorControle) DAOFactory.getInstance().getScriptsVersoesMentorContDAO().getUltimoScript();
    }
}
