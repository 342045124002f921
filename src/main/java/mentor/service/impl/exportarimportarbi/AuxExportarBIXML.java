/*
 * Exports the records selected for an export model into one XML file. exportarDadosXML gets the
 * rows as Object[] arrays from UtilCriteriaExpImp, and gerarXml turns each row into an element
 * under a root named "mappying". It writes the result as UTF-8 to a fixed file name in the given
 * directory. Each row's values are read by position: createCondicao/putWhere read the condition
 * values first, then putFields walks the item tree depth first. Every call returns the next unread
 * index, so the order of the walk decides which column each tag receives.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.IllegalNameException;
import org.jdom2.output.XMLOutputter;

class AuxExportarBIXML {

    private static Logger logger = Logger.getLogger(AuxExportarBIXML.class);
    private final String FILE_NAME = "business_intelligence_exported.xml";
    
    public void exportarDadosXML(ModeloExportacaoImportacao modelo, String diretorio, List whereNodes, Boolean useHashMap) throws ExceptionService {
        try {
            // Any exception from the query or from writing the file is logged and rethrown as
            // ExceptionService, keeping its message and cause.
            List ret = (new UtilCriteriaExpImp()).exportarDadosHashMap(modelo.getItemExportacaoImportacao().getClasse(), whereNodes, modelo.getItemExportacaoImportacao(), useHashMap);
            gerarXml(ret, modelo, diretorio);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
    
    private void gerarXml(List resultados, ModeloExportacaoImportacao modelo, String diretorio) throws UnsupportedEncodingException, FileNotFoundException, IOException, IllegalNameException {
        List l = new ArrayList<>();
        ItemExportacaoImportacao it = modelo.getItemExportacaoImportacao();
        for (Object o : resultados) {
            Element dado = new Element(it.getXmlTag());
            Object[] valores = (Object[])o;
            // The index starts at 0, and the root item's condition values are read before its
            // fields.
            int posArray = createCondicao((int)0, valores, dado, it.getWhereExpImp());
            putFields(posArray, valores, dado, it.getItemExpImp());
            l.add(dado);
        }
        Element raiz = new Element("mappying");
        raiz.addContent(l);
        Document doc = new org.jdom2.Document();
        doc.setRootElement(raiz);
        // FileOutputStream truncates an existing file, so each export replaces the previous file
        // of the same name. The try-with-resources block closes the writer even when output fails.
        try (Writer out =
                 new BufferedWriter(new OutputStreamWriter(new FileOutputStream(diretorio+File.separator+FILE_NAME), "UTF8"))) {
            XMLOutputter xout = new XMLOutputter();
            xout.output(doc, out);
        }
    }

    /**
     * Only items with action type 0, 1 or 3 are written. Items of any other type get no tag and
     * read no column. An entity item reads its own condition values and then its sub-items, while
     * a plain item reads exactly one value. Example: start at 2 with a plain item a and an entity
     * b that has one condition field and a plain sub-item c. Then a reads [2], b's condition reads
     * [3], c reads [4], and the method returns 5.
     */
    private int putFields(int posArray, Object[] valores, Element dado, List checkNodes){
        for (Object o : checkNodes) {
            ItemExportacaoImportacao ch = (ItemExportacaoImportacao)o;
            System.out.println(ch.getAtributo());
            if ((ch.getTipoAcaoRegistro().shortValue()==1) || 
                    (ch.getTipoAcaoRegistro().shortValue()==3) ||
                    (ch.getTipoAcaoRegistro().shortValue()==0) ){
                Element e = new Element(ch.getXmlTag());
                dado.addContent(e);
                if (ch.getIsEntity()==1){
                    posArray = createCondicao(posArray, valores, e, ch.getWhereExpImp());
                    posArray = putFields(posArray, valores, e, ch.getItemExpImp());
                } else {
                    e.setText(convertObject(valores[posArray]));
                    posArray++;
                }
            }
        }
        return posArray;
    }

    /**
     * Dates use the 24-hour "HH" pattern, the same one the importer parses. The class check is
     * exact, so other Date subclasses fall through to toString.
     */
    private String convertObject(Object object) {
        if (object == null){
            return null;
        }
        if (object.getClass().equals(Timestamp.class)) {
            return (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(new Date(((Timestamp)object).getTime()));
        }
        if (object.getClass().equals(Date.class) || object.getClass().equals(java.sql.Date.class)) {
            return (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(((Date)object));
        } 
        return object.toString();
    }

    /**
     * Conjunction (0) and disjunction (1) nodes read no value and only recurse into their
     * children. Every other option is a field that reads one value. The index advances even when
     * that value is null, which leaves the element empty. Values here use toString, not
     * convertObject, so dates in conditions do not get the dd/MM/yyyy pattern.
     */
    private int putWhere(int posArray, Object[] valores, Element e, List<WhereExpImp> whereExpImp) {
        for (Object o : whereExpImp) {
            WhereExpImp ch = (WhereExpImp)o;
            Element ele = null;
            if (ch.getOpcao() == 0){
                ele = new Element("conjunction");
                ele.setAttribute("nrOrder", ch.getNrOrdem().toString());
                posArray = putWhere(posArray, valores, ele, ch.getFilhos());
            } else if (ch.getOpcao()==1){
                ele = new Element("disjunction");
                ele.setAttribute("nrOrder", ch.getNrOrdem().toString());
                posArray = putWhere(posArray, valores, ele, ch.getFilhos());
            } else{
                ele = new Element("field");
                ele.setAttribute("nrOrder", ch.getNrOrdem().toString());
                if (valores[posArray] != null){
                    ele.setText(valores[posArray].toString());
                }
                posArray++;
            }
            e.addContent(ele);
        }
        return posArray;
    }

    /**
     * When the list is empty, no condition element is added and the index comes back unchanged.
     */
    private int createCondicao(int posArray, Object[] valores, Element e, List<WhereExpImp> whereExpImp) {
        if (whereExpImp.size()>0){
            Element el = new Element("condition");
            e.addContent(el);
            posArray = putWhere(posArray, valores, el, whereExpImp);
        } 
        return posArray;
    }
}
