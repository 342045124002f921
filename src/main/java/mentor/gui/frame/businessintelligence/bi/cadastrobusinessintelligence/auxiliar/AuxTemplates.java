/*
 * Generates JasperReports jrxml templates from a BI query result, plus a subreport jrxml for each
 * list-valued column. gerarTemplate picks the base XML, either the stored main file from the files
 * list or a bundled portrait or landscape resource. exportar then strips the base's parameter and
 * field declarations and rebuilds the root children in a fixed order from the result's parameter
 * maps and first data row. Unless a stored main is being reused, exportar also lays out text
 * fields in the title, columnHeader and detail bands. Each list-valued column recurses into
 * exportar to write its own file next to the main one, and the style file is copied beside them.
 * The dataResult field is set by gerarTemplate and read during the band layout, so gerarTemplate
 * is the entry point.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

import mentorcore.exceptions.ExceptionService;

import org.jdom2.CDATA;
import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Builds the XML with JDOM and writes every output file into the directory of the main report
 * file.
 */
public class AuxTemplates {

    /**
     * Classpath resource paths read through getResourceAsStream; they are used only when no stored
     * file matches.
     */
    private final String PATH_DEFAULT_REPORT_PORTRAIT = "/templates_reports/portrait/TEMPLATE_BASE_BI_2.jrxml";
    private final String PATH_DEFAULT_REPORT_LANDS = "/templates_reports/landscape/TEMPLATE_BASE_LANDSCAPE_BI_2.jrxml";
    private final String PATH_DEFAULT_SUBREPORT = "/templates_reports/portrait/SUB_REPORT_BASE.jrxml";
    private final String PATH_DEFAULT_STYLE = "/templates_reports/DEFAULT_REPORT_STYLE.jrtx";

    /**
     * Height of every generated text element, and also the vertical step between stacked
     * subreports.
     */
    private final int HEIGHT_FIELD = 14;
    /**
     * The usable band width is split evenly among the columns by integer division, so a few pixels
     * on the right may stay empty.
     */
    private final int MAX_WIDHT_LANDSCAPE = 800;
    private final int MAX_WIDHT_PORTRAIT = 555;

    /**
     * The template must contain these band elements, each with a band child; otherwise getChild
     * returns null and the next call on it throws NullPointerException.
     */
    private final String BAND_NAME_TITLE = "title";
    private final String BAND_NAME_COLUMN_HEADER = "columnHeader";
    private final String BAND_NAME_DETAIL = "detail";

    /**
     * Values written into the style attribute of generated reportElements.
     */
    private final String STYLE_PARAM_LBL = "PARAM_LBL";
    private final String STYLE_PARAM_LBL_VALUE = "PARAM_LBL_VALUE";
    private final String STYLE_PARAM_VAL_DATE_DD_MM_YYYY = "PARAM_VAL_DATE_DD_MM_YYYY";
    private final String STYLE_PARAM_VAL_NUMBER = "PARAM_VAL_NUMBER";
    private final String STYLE_PARAM_VAL_NUMBER_DEC_2 = "PARAM_VAL_NUMBER_DEC_2";

    private final String STYLE_FIELD_LBL_STR = "FIELD_LBL_STR";
    private final String STYLE_FIELD_LBL_DATE = "FIELD_LBL_DATE";
    private final String STYLE_FIELD_LBL_NUMBER = "FIELD_LBL_NUMBER";

    private final String STYLE_FIELD_VAL_STR = "FIELD_VAL_STR";
    private final String STYLE_FIELD_VAL_DATE_DD_MM_YYYY = "FIELD_VAL_DATE_DD_MM_YYYY";
    private final String STYLE_FIELD_VAL_NUMBER = "FIELD_VAL_NUMBER";
    private final String STYLE_FIELD_VAL_NUMBER_DEC_2 = "FIELD_VAL_NUMBER_DEC_2";

    /**
     * Output files in the order they are returned; exportar puts each finished file at the front.
     */
    private List<File> generated = new LinkedList<>();

    /**
     * Selects the expression prefix in addFieldValue: $P for a parameter, $F for a field, $R for a
     * resource-bundle label.
     */
    private final int TYPE_PARAM = 0;
    private final int TYPE_FIELD = 1;
    private final int TYPE_LABEL = 2;

    /**
     * Set at the start of gerarTemplate; addFieldsToBand and getKeyField read its
     * business-intelligence settings.
     */
    private DataResultBI dataResult;

    /**
     * Returns the written files, main report first. When a stored main exists, f is replaced by
     * that stored file, so the result is written back over the file that was read.
     */
    public List<File> gerarTemplate(DataResultBI data, File f, boolean isLandscape, List<BusinessIntelligenceFiles> files) throws JDOMException, IOException, ExceptionService {
        this.dataResult = data;
        int maxWidth = 0;
        InputStream in;
        boolean justUpdate = false;
        // files must not be null; it is streamed here without a check.
        BusinessIntelligenceFiles b = findForMain(files);
        if (b != null) {
            // The stored jrxml bytes are first written to disk under the stored name and then read
            // back as the base template.
            f = toFile(f.getParentFile(), b);
            in = new FileInputStream(f);
            // justUpdate also travels into every subreport export, so reused templates keep their
            // existing band layout.
            justUpdate = true;
        } else if (!isLandscape) {
            in = getStreamTemplate(PATH_DEFAULT_REPORT_PORTRAIT);
        } else {
            in = getStreamTemplate(PATH_DEFAULT_REPORT_LANDS);
        }
        // The width depends only on isLandscape, even when the stored main file is used as the
        // base.
        maxWidth = isLandscape ? MAX_WIDHT_LANDSCAPE : MAX_WIDHT_PORTRAIT;
        // The three parameter maps become parameter declarations, and the rows in data become
        // field declarations and subreports.
        exportar(in, data.getParameters().getParamsDadosAdicionais(), data.getParameters().getParamsDadosObjetos(), data.getParameters().getParamsImagens(), data.getData(), f, maxWidth, files, justUpdate);
        // The style file goes into the same directory as the main report, matching the STYLE_FILE
        // default name.
        exportarStyle(f);
        return generated;
    }

    /**
     * Serves both the main report and every subreport; subreports receive empty maps, so they
     * declare only the two fixed parameters and get no title row.
     */
    private void exportar(InputStream in, Map paramsDadosAd, Map paramsObj, Map paramsImagens, List<Map> data, File f, int maxWidth, List<BusinessIntelligenceFiles> files, boolean justUpdate) throws JDOMException, IOException, ExceptionService {
        //entidades e DTDs externos nao sao carregados
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // The whole document is parsed before the FileOutputStream below opens f. When f is the
        // input file, this order stops the input from being truncated before it is read.
        Document d = builder.build(in);
        Element root = d.getRootElement();
        // Old declarations are dropped because they are regenerated from the data; keeping them
        // would duplicate names.
        root.removeChildren("parameter");
        root.removeChildren("field");
        // Detached so the root can be placed in the new Document written below, because JDOM
        // refuses an element that still has a parent.
        root = root.detach();
        //outros elementos a serem adicionados
        List<Content> properties = getOtherElements(root, "property");
        List<Content> query = getOtherElements(root, "queryString");
        List<Content> template = getOtherElements(root, "template");
        List<Content> other = getOtherElements(root);
        //definir ordem de Inserção
        root.addContent(properties);
        root.addContent(template);
        addStyle(root);
        addParameters(paramsDadosAd, paramsObj, paramsImagens, root);
        root.addContent(query);
        addFields(data, root);
        root.addContent(other);
        // Runs before the band layout because it adds subreport elements to the detail band and
        // raises its height, and addFieldsToBand keeps that height as a minimum.
        checkAndAddSubreports(root, data, f, maxWidth, files, justUpdate);
        //caso for atualizar um jrxml existente ja não faz necessario fazer a inserção dos campos e parametros automaticamente.
        if (!justUpdate) {
            addParametersToBand(BAND_NAME_TITLE, root, paramsDadosAd, paramsObj, maxWidth);
            addFieldsToBand(BAND_NAME_DETAIL, root, data, maxWidth);
        }
        //GRAVAR ARQUIVO

        FileOutputStream out = new FileOutputStream(f);
        new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), out);
        out.flush();
        out.close();
        // A subreport's recursive exportar finishes before this line runs for its parent. The main
        // file is therefore added last at index 0 and ends up first, with subreports after it in
        // reverse order of completion.
        generated.add(0, f);
    }

    /**
     * Only the first row defines the fields: its keys become names and its runtime value classes
     * become types. A null or empty list declares no fields.
     */
    private void addFields(List<Map> dados, Element fields) throws ExceptionService {
        if (dados == null || dados.size() == 0) {
            return;
        }
        Map first = dados.get(0);
        addToElement(fields, first, "field");
    }

    //Metodo para adicionar os parametros ao arquivo jrxml
    private void addParameters(Map paramsDadosAd, Map paramsObj, Map paramsImagens, Element root) throws ExceptionService {
        // A key present in more than one of these maps is declared once for each map.
        addToElement(root, paramsDadosAd, "parameter");
        addToElement(root, paramsObj, "parameter");
        addToElement(root, paramsImagens, "parameter");
        // A null default adds no defaultValueExpression. STYLE_FILE's default is a quoted Java
        // string literal, so $P{STYLE_FILE} evaluates to the name of the copied style file.
        addElement("PARAMETROS_IMPRESSAO", Collection.class.getCanonicalName(), root, "parameter", null);
        //a adição deste grupo faz referencia ao style
        addElement("STYLE_FILE", String.class.getCanonicalName(), root, "parameter", "\"DEFAULT_REPORT_STYLE.jrtx\"");
    }

    /**
     * Returns null when the resource is not on the classpath.
     */
    private InputStream getStreamTemplate(String filePath) {
        return getClass().getResourceAsStream(filePath);
    }

    //avaliar o java type e adiconar na tag especificada
    private void addToElement(Element root, Map paramsDadosAdicionais, String elementName) throws ExceptionService {
        // Keys follow the map's own iteration order, which is sorted for a TreeMap and insertion
        // order for a LinkedHashMap.
        Set keys = paramsDadosAdicionais.keySet();
        for (Object key : keys) {
            Object found = paramsDadosAdicionais.get(key);
            // A null value or null key falls back to java.lang.Object; otherwise the runtime class
            // is used, for example 5 gives java.lang.Integer.
            String classe = Object.class.getName();
            if (key != null && found != null) {
                classe = found.getClass().getName();
            }
            addElement(key, classe, root, elementName, null);
        }

    }

    /**
     * The children list is live, so each detach shrinks it and index 0 is always the next child;
     * the loop ends once root is empty. Parameter and field elements are dropped instead of kept.
     */
    private List<Content> getOtherElements(Element root) {
        List temp = new LinkedList();
        List<Element> aux = root.getChildren();
        while (aux.size() > 0) {
            Element ele = aux.get(0).detach();
            if (!ele.getName().equalsIgnoreCase("parameter") && !ele.getName().equalsIgnoreCase("field")) {
                temp.add(ele);
            }
        }
        return temp;
    }

    /**
     * Names are compared ignoring case. Detaching shifts later children down by one, so i-- makes
     * the same index be checked again: for property, property, band, both properties are taken at
     * index 0.
     */
    private List<Content> getOtherElements(Element root, String filter) {
        List temp = new LinkedList();
        List<Element> aux = root.getChildren();
        for (int i = 0; i < aux.size(); i++) {
            Element ele = aux.get(i);
            if (ele.getName().equalsIgnoreCase(filter)) {
                temp.add(ele.detach());
                i--;
            }
        }
        return temp;
    }

    //adicionar elemento apartir do nome e da classe e tipo de elementno dado um elemento raiz
    private void addElement(Object key, String type, Element root, String eleName, String defaultValue) throws ExceptionService {
        // Created in the root's namespace so the serialized element does not get an empty xmlns
        // declaration.
        Element aux = new Element(eleName, root.getNamespace());
        if (key == null) {
            key = "INDEFINIDO";
        }
        aux.setAttribute("name", key.toString());
        aux.setAttribute("class", type);
        if (defaultValue != null) {
            Element e = new Element("defaultValueExpression", root.getNamespace());
            // CDATA keeps quotes and operators in the expression unescaped.
            CDATA cdata = new CDATA(defaultValue);
            e.addContent(cdata);
            aux.addContent(e);
        }
        root.addContent(aux);
    }

    //cada campo do primeiro registro que contem uma lista gera um subrelatorio
    private void checkAndAddSubreports(Element root, List<Map> result, File mainReport, int maxWidth, List<BusinessIntelligenceFiles> files, boolean justUpdate) throws JDOMException, IOException, ExceptionService {
        // No rows means no subreports, since only the first row's values are checked for lists.
        if (result == null || result.isEmpty() || !(result.get(0) instanceof Map)) {
            return;

        }
        Map firstData = result.get(0);
        Set<String> keys = firstData.keySet();
        int posY = HEIGHT_FIELD;
        for (String key : keys) {
            Object value = firstData.get(key);
            // Every list-valued key in the first row becomes a subreport stacked under the
            // previous one, below the row. For example, three list keys are placed at y = 14, 28 and 42.
            if (value != null && value instanceof List) {
                posY = addSubElement(root, key, posY, (List) value, mainReport, maxWidth, files, justUpdate);
            }
        }
    }

    private int addSubElement(Element root, String key, int posY, List data, File mainReport, int maxWidth, List<BusinessIntelligenceFiles> files, boolean justUpdate) throws JDOMException, IOException, ExceptionService {
        // Subreports are appended to the first band inside the detail element.
        Element detail = root.getChild(BAND_NAME_DETAIL, root.getNamespace());
        Element band = detail.getChild("band", root.getNamespace());
        Element subreport = new Element("subreport", root.getNamespace());
        Element reportElement = new Element("reportElement", root.getNamespace());
        reportElement.setAttribute("x", "0");
        reportElement.setAttribute("y", String.valueOf(posY));
        reportElement.setAttribute("width", String.valueOf(maxWidth));
        reportElement.setAttribute("height", String.valueOf(HEIGHT_FIELD));
        Element dataSourceExpression = new Element("dataSourceExpression", root.getNamespace());
        // The field holding the list becomes a bean collection data source, so the subreport reads
        // each list item as a bean.
        dataSourceExpression.addContent(new CDATA("new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{" + key + "})"));
        Element subreportExpression = new Element("subreportExpression", root.getNamespace());
        // The name shares its base with the key.jrxml file written below.
        subreportExpression.addContent(new CDATA("\"" + key + ".jasper\""));
        // getChildren is a live view, so removeIf detaches any earlier subreport with the same
        // expression; rerunning on a stored template replaces that entry instead of duplicating
        // it.
        band.getChildren("subreport", root.getNamespace()).removeIf(s -> ("\"" + key + ".jasper\"").equals(s.getChildTextTrim("subreportExpression", root.getNamespace())));
        band.addContent(subreport);
        subreport.addContent(reportElement);
        subreport.addContent(dataSourceExpression);
        subreport.addContent(subreportExpression);
        posY += HEIGHT_FIELD;
        // The band height becomes the larger of its current value and the new bottom edge; for
        // example, a 19-high band grows to 56 after a third subreport. The template's band must
        // carry a numeric height attribute, or parseInt throws.
        band.setAttribute("height", String.valueOf(Math.max(posY, Integer.parseInt(band.getAttributeValue("height")))));
        //exportar o conteudo do subreport
        BusinessIntelligenceFiles found = findForName(files, key);
        InputStream in;
        if (found == null) {
            in = getStreamTemplate(PATH_DEFAULT_SUBREPORT);
        } else {
            in = new FileInputStream(toFile(mainReport.getParentFile(), found));
        }
        File out = new File(mainReport.getParentFile().getAbsolutePath() + File.separator + key + ".jrxml");
        // The list items become the subreport's rows, so list values in the first item produce
        // nested subreports through the same path.
        exportar(in, new TreeMap(), new TreeMap(), new TreeMap(), data, out, maxWidth, files, justUpdate);
        return posY;
    }

    /**
     * The expression is resolved through the STYLE_FILE parameter declared in addParameters.
     */
    private void addStyle(Element root) {
        Element e = new Element("template", root.getNamespace());
        //arquivo com os estilos
        CDATA cdata = new CDATA("$P{STYLE_FILE}");
        e.addContent(cdata);
        root.addContent(e);
    }

    //exporta o arquivo de estilos
    private void exportarStyle(File f) throws FileNotFoundException, IOException {
        // Copies the bundled style resource in 8 KB chunks, replacing any existing file.
        // try-with-resources closes both streams even when the copy throws.
        try (InputStream in = getStreamTemplate(PATH_DEFAULT_STYLE);
                FileOutputStream out = new FileOutputStream(f.getParentFile().getAbsolutePath() + File.separator + "DEFAULT_REPORT_STYLE.jrtx")) {
            byte[] targetArray = new byte[8192];
            int n;
            while ((n = in.read(targetArray)) != -1) {
                out.write(targetArray, 0, n);
            }
            out.flush();
        }
    }

    /**
     * Object parameters come first and the additional data parameters after them. A key present in
     * both keeps its position from paramsObj but takes its value from paramsDadosAd.
     */
    private void addParametersToBand(String bandName, Element root, Map paramsDadosAd, Map paramsObj, int maxWidth) {
        Map aux = new LinkedHashMap(paramsObj);
        aux.putAll(paramsDadosAd);
        // aux is never null here; it is empty for subreports, which leaves the title band
        // untouched.
        if (aux == null || aux.isEmpty()) {
            return;
        }
        int x = 0;
        // Each column puts its label at y 80 and its value one row lower at 94.
        int y = 80;
        // For example, 4 parameters on portrait give 555 / 4 = 138 each.
        int width = maxWidth / aux.size();
        Element title = root.getChild(BAND_NAME_TITLE, root.getNamespace());
        Element bandTitle = title.getChild("band", root.getNamespace());
        Set keys = aux.keySet();
        for (Object key : keys) {
            Object value = aux.get(key);
            addFieldValue(bandTitle, key, x, y, HEIGHT_FIELD, width, STYLE_PARAM_LBL, TYPE_LABEL);
            // The value's style is chosen from the runtime type of the parameter value.
            addFieldValue(bandTitle, key, x, y + HEIGHT_FIELD, HEIGHT_FIELD, width, getStyleForParam(value), TYPE_PARAM);
            x += width;
        }
        // The title band height is overwritten, not maximized, with 80 + 14 + 14 = 108.
        bandTitle.setAttribute("height", String.valueOf((y + HEIGHT_FIELD + HEIGHT_FIELD)));
    }

    private void addStaticTextLbl(Element band, Object key, int x, int y, int height, int width, String style) {
        if (key == null) {
            key = "INDEFINIDO";
        }
        String name = "$R{" + key.toString() + "}";
        Element staticText = new Element("staticText", band.getNamespace());
        Element reportElement = new Element("reportElement", band.getNamespace());
        Element text = new Element("text", band.getNamespace());
        reportElement.setAttribute("style", String.valueOf(style));
        reportElement.setAttribute("x", String.valueOf(x));
        reportElement.setAttribute("y", String.valueOf(y));
        reportElement.setAttribute("width", String.valueOf(width));
        reportElement.setAttribute("height", String.valueOf(height));
        CDATA cdata = new CDATA(name);
        text.addContent(cdata);
        staticText.addContent(reportElement);
        staticText.addContent(text);
        band.addContent(staticText);
    }

    /**
     * Builds a textField whose expression depends on type; an unknown type keeps the $F field
     * form.
     */
    private void addFieldValue(Element band, Object key, int x, int y, int height, int width, String style, int type) {
        if (key == null) {
            key = "INDEFINIDO";
        }
        String name = key.toString();
        Element staticText = new Element("textField", band.getNamespace());
        Element reportElement = new Element("reportElement", band.getNamespace());
        Element textFieldExpression = new Element("textFieldExpression", band.getNamespace());
        reportElement.setAttribute("style", String.valueOf(style));
        reportElement.setAttribute("x", String.valueOf(x));
        reportElement.setAttribute("y", String.valueOf(y));
        reportElement.setAttribute("width", String.valueOf(width));
        reportElement.setAttribute("height", String.valueOf(height));
        String txt = "$F{" + name + "}";
        if (type == TYPE_PARAM) {
            txt = "$P{" + name + "}";
        } else if (type == TYPE_FIELD) {
            txt = "$F{" + name + "}";
        } else if (type == TYPE_LABEL) {
            txt = "$R{" + name + "}";
        }
        CDATA cdata = new CDATA(txt);
        textFieldExpression.addContent(cdata);
        staticText.addContent(reportElement);
        staticText.addContent(textFieldExpression);
        band.addContent(staticText);
    }

    /**
     * Whole-number types map to the integer style and decimal types to the two-decimal style. Both
     * date classes map to the date style, and anything else, including null and strings, maps to
     * the plain value style.
     */
    private String getStyleForParam(Object value) {
        if (value == null) {
            return STYLE_PARAM_LBL_VALUE;
        }
        if ((value instanceof Short) || (value instanceof Integer) || (value instanceof Long) || (value instanceof BigInteger)) {
            return STYLE_PARAM_VAL_NUMBER;
        }
        if ((value instanceof Float) || (value instanceof Double) || (value instanceof BigDecimal)) {
            return STYLE_PARAM_VAL_NUMBER_DEC_2;
        }
        if ((value instanceof Date) || (value instanceof java.util.Date)) {
            return STYLE_PARAM_VAL_DATE_DD_MM_YYYY;
        }
        return STYLE_PARAM_LBL_VALUE;
    }

    /**
     * Column labels use one numeric style for both whole and decimal numbers.
     */
    private String getStyleForFieldLabel(Object value) {
        if (value == null) {
            return STYLE_FIELD_LBL_STR;
        }
        if ((value instanceof Short) || (value instanceof Integer) || (value instanceof Long) || (value instanceof BigInteger)) {
            return STYLE_FIELD_LBL_NUMBER;
        }
        if ((value instanceof Float) || (value instanceof Double) || (value instanceof BigDecimal)) {
            return STYLE_FIELD_LBL_NUMBER;
        }
        if ((value instanceof Date) || (value instanceof java.util.Date)) {
            return STYLE_FIELD_LBL_DATE;
        }
        return STYLE_FIELD_LBL_STR;
    }

    /**
     * Follows the same type checks as getStyleForParam but returns the detail value styles.
     */
    private String getStyleForFieldValue(Object value) {
        if (value == null) {
            return STYLE_FIELD_VAL_STR;
        }
        if ((value instanceof Short) || (value instanceof Integer) || (value instanceof Long) || (value instanceof BigInteger)) {
            return STYLE_FIELD_VAL_NUMBER;
        }
        if ((value instanceof Float) || (value instanceof Double) || (value instanceof BigDecimal)) {
            return STYLE_FIELD_VAL_NUMBER_DEC_2;
        }
        if ((value instanceof Date) || (value instanceof java.util.Date)) {
            return STYLE_FIELD_VAL_DATE_DD_MM_YYYY;
        }
        return STYLE_FIELD_VAL_STR;
    }

    /**
     * Columns come from the first row. An empty row map makes the width division throw
     * ArithmeticException; with 6 columns on portrait, each gets 555 / 6 = 92.
     */
    private void addFieldsToBand(String bandName, Element root, List<Map> data, int maxWidth) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int x = 0;
        int y = 0;
        Map m = data.get(0);
        int width = maxWidth / m.size();

        Element detail = root.getChild(BAND_NAME_DETAIL, root.getNamespace());
        Element bandDetail = detail.getChild("band", root.getNamespace());
        Element columnReader = root.getChild(BAND_NAME_COLUMN_HEADER, root.getNamespace());
        Element bandColumnReader = columnReader.getChild("band", root.getNamespace());
        //tipo 0: BI por objetos
        boolean isBIObjectos = dataResult.getBusinessIntelligence().getTipoBI().shortValue() == 0;
        Set keys = m.keySet();
        for (Object key : keys) {
            Object found = m.get(key);
            Object keyLabel;
            if (key != null && isBIObjectos) {
                // For object-based BI, the header label is replaced by the matching selection
                // node's attribute.
                keyLabel = getKeyField(key.toString());
            } else {
                keyLabel = key;
            }
            // The header label and the detail value share x and width, so each label sits directly
            // above its value.
            addFieldValue(bandColumnReader, keyLabel, x, y, HEIGHT_FIELD, width, getStyleForFieldLabel(found), TYPE_LABEL);
            addFieldValue(bandDetail, key, x, y, HEIGHT_FIELD, width, getStyleForFieldValue(found), TYPE_FIELD);
            x += width;
        }
        // Both bands become 14 + 5 = 19 high; the detail keeps room for the subreports below the row.
        bandDetail.setAttribute("height", String.valueOf(Math.max(y + HEIGHT_FIELD + 5, Integer.parseInt(bandDetail.getAttributeValue("height")))));
        bandColumnReader.setAttribute("height", String.valueOf((y + HEIGHT_FIELD + 5)));
    }

    /**
     * Returns the first file flagged with arquivoPrincipal equal to 1, or null when none is
     * flagged.
     */
    private BusinessIntelligenceFiles findForMain(List<BusinessIntelligenceFiles> files) {
        Optional<BusinessIntelligenceFiles> found = files.stream().filter(item -> item.getArquivoPrincipal().shortValue() == 1).findFirst();
        return found.isPresent() ? found.get() : null;
    }

    /**
     * Writes the stored jrxml bytes to nome.jrxml in parentFile, overwriting any file of that
     * name, and returns that file.
     */
    private File toFile(File parentFile, BusinessIntelligenceFiles b) throws IOException {
        File f = new File(parentFile.getAbsolutePath() + File.separator + b.getNome() + ".jrxml");
        FileOutputStream fout = new FileOutputStream(f);
        fout.write(b.getSourceJrxml());
        fout.flush();
        fout.close();
        return f;
    }

    private BusinessIntelligenceFiles findForName(List<BusinessIntelligenceFiles> files, String key) {
        // Matches the file name against the column key ignoring case, and returns the first match.
        Optional<BusinessIntelligenceFiles> found = files.stream().filter(item -> item.getNome().equalsIgnoreCase(key)).findFirst();
        return found.isPresent() ? found.get() : null;
    }

    private String getKeyField(String key) {
        if (key == null) {
            return key;
        }
        // Linear scan over the selection nodes, comparing descriptions ignoring case; the key
        // itself is returned when no node matches.
        for (CheckNodeBI checkNodeBI : dataResult.getBusinessIntelligence().getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosSelecao()) {
            if (checkNodeBI.getDescricao().equalsIgnoreCase(key.toString())) {
                return checkNodeBI.getAtributo();
            }
        }
        return key;
    }

}
