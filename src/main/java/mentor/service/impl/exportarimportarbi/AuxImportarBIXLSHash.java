/*
 * Reads the first sheet of an .xls workbook and returns, for each row in a 1-based inclusive
 * range, a map from mapping column names to cell values. processFile validates the range, stops at
 * the first absent row and adds each row's Excel number to the map that processRow builds from the
 * mapping's "column" elements. The usarFormatacaoExcel flag set by processFile decides whether
 * processRow stores DataFormatter text or typed Date, Double and String values. The class also
 * holds putFields, putField, putWhere2, refina and limparCampo, which build ModelObject trees like
 * those in AuxImportarBIXLS but read cells without the formatting flag or a cellType override.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.OpFinder;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.jdom2.Element;
import org.jdom2.JDOMException;

class AuxImportarBIXLSHash {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Cache from a class-name string to its OpFinder, filled lazily by putWhere2.
     */
    private final HashMap converters = new HashMap();
    /**
     * Read only by processRow here, and false until processFile sets it.
     */
    private boolean usarFormatacaoExcel = false;


    /**
     * Searches only the runtime class's own declared fields and returns null when no name matches
     * exactly.
     */
    public static Field findAtributo(String fieldName, Object entity) throws ClassNotFoundException {
        for (Field f : entity.getClass().getDeclaredFields()) {
            if (f.getName().equals(fieldName)) {
                return f;
            }
        }

        return null;
    }

    /**
     * Validates the range exactly as the row-model import does and returns one Map per row read.
     */
    List processFile(Element bi, String dados, Integer linhaInicial, Integer linhaFinal, boolean usarFormatacaoExcel) throws JDOMException, IOException, ExceptionService, ClassNotFoundException {
        this.usarFormatacaoExcel = usarFormatacaoExcel;
        if (linhaInicial == null || linhaInicial < 1) {
            throw new ExceptionService("Informe a linha inicial do arquivo.\n\n");
        }
        if (linhaFinal == null || linhaFinal < 0) {
            throw new ExceptionService("Informe a linha final do arquivo.\n\n");
        }
        if (linhaFinal < linhaInicial) {
            throw new ExceptionService("Linha final deve ser maior que a linha inicial.\n\n");
        }

        List result = new ArrayList();
        HSSFSheet sheet = (getSheet(dados));
        // Every "column" child of bi is applied to every row.
        List rowsMap = bi.getChildren("column");

        // row is 0-based and is bounded by both linhaFinal - 1 and the count of rows present in
        // the sheet. Example: linhaInicial 2 and linhaFinal 5 read indices 1 to 4, i.e. Excel rows
        // 2 to 5, when the sheet holds at least 5 rows.
        for (int row = linhaInicial - 1; row < sheet.getPhysicalNumberOfRows() && row <= linhaFinal -1; row++) {
            HSSFRow rowFile = sheet.getRow(row);
            // The first absent row ends the whole import, so rows after a gap are not read.
            if(rowFile == null){
                break;
            }
            Map map = processRow(rowFile, rowsMap);
            // EXCEL_ROW holds the 1-based Excel row number as an Integer, e.g. index 1 gives 2.
            map.put("EXCEL_ROW", row +1);
            result.add(map);
        }

        return result;
    }

    private HSSFSheet getSheet(String file) throws FileNotFoundException, IOException {
        POIFSFileSystem myFileSystem = new POIFSFileSystem(new FileInputStream(new File(file)));
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        return myWorkBook.getSheetAt(0);
    }

    /**
     * Each condition child sets parentModel's where list, and each other child gets a fresh
     * ModelObject filled by putField.
     */
    private void putFields(ModelObject parentModel, HSSFRow rowFile, List<Element> declFields) throws ExceptionService, ClassNotFoundException {
        for (Element fieldData : declFields) {
            ModelObject mf = new ModelObject();
            if (fieldData.getName().equalsIgnoreCase("condition")) {
                putWhere(fieldData, parentModel, rowFile);
            } else {
                putField(fieldData, parentModel, mf, rowFile);
            }

        }
    }

    private void putWhere(Element fieldData, ModelObject mf, HSSFRow rowFile) throws ExceptionService, ClassNotFoundException {
        mf.setWhereField(putWhere2(fieldData, mf, rowFile));
    }

    /**
     * The second argument receives the parent and the third the new child, which is appended to
     * the parent's field list. Type 2 fields and absent rows add nothing, but excelColumnNumber
     * and type must already parse as integers.
     */
    private void putField(Element fieldData, ModelObject m, ModelObject modelParent, HSSFRow rowFile) throws ExceptionService, ClassNotFoundException {
        Integer column = new Integer(fieldData.getAttributeValue("excelColumnNumber"));
        Integer option = new Integer(fieldData.getAttributeValue("type"));
        String isFixedString = fieldData.getAttributeValue("isFixValue");
        Integer isfixed = new Integer(isFixedString != null ? isFixedString : "0");
        String fixedValue = fieldData.getAttributeValue("fixValue");
        String path = fieldData.getAttributeValue("path");
        String classe = fieldData.getAttributeValue("class");
        String limparCampo = fieldData.getAttributeValue("limparCampo");
        String name = fieldData.getName();
        if ((option == 2) || (rowFile == null)) {
            return;
        }
        HSSFCell cell = rowFile.getCell(column -1);
        String value = refina(classe, cell);
        fixedValue = refina(classe, fixedValue);

        value = limparCampo(value, limparCampo);
        fixedValue = limparCampo(fixedValue, limparCampo);
        
        modelParent.setClasse(classe);
        modelParent.setName(name);
        modelParent.setFullPath(path);
        modelParent.setValue((isfixed != null && isfixed.equals(1)) ? fixedValue : value);
        modelParent.setType(option.shortValue());
        Element cond = fieldData.getChild("condition");
        if (cond != null) {
            putWhere(cond, modelParent, rowFile);
        }
        putFields(modelParent, rowFile, fieldData.getChildren());
        m.getFields().add(modelParent);
    }

    /**
     * Group options 0 and 1 recurse into nested lists, and other options build leaf comparisons. A
     * non-fixed leaf keeps the fixValue attribute in parametro1 unless the cell yields non-empty
     * text, which the cached OpFinder then converts.
     */
    private List putWhere2(Element fieldDataChildren, ModelObject m, HSSFRow rowFile) throws ExceptionService, ClassNotFoundException {
        List to = new ArrayList<ModelObject.WhereField>();

        for (Element el : (List<Element>) fieldDataChildren.getChildren()) {
            Short aux = new Short(el.getAttributeValue("option"));
            ModelObject.WhereField w = m.new WhereField();
            w.setOpcao(aux);
            if ((aux == 0) || (1 == aux)) {
                w.setWhereField(putWhere2(el, m, rowFile));
            } else {
                w.setAtributo(el.getAttributeValue("attribute"));
                w.setClasse(el.getAttributeValue("class"));
                w.setFullPathAtributo(el.getAttributeValue("path"));
                w.setOperacao(new Short(el.getAttributeValue("operation")));
                Short ehValorfixo = new Short(el.getAttributeValue("isFixValue"));
                String valorFixo = el.getAttributeValue("fixValue");
                String colunaExcel = el.getAttributeValue("excelColumnNumber");
                String limparCampo = el.getAttributeValue("limparCampo");

                if (ehValorfixo != 1) {
                    w.setParametro1(el.getAttributeValue("fixValue"));
                    Integer coluna = new Integer(colunaExcel);
                    HSSFCell celula = rowFile.getCell(coluna - 1);
                    String valueProv = refina(w.getClasse(), celula);
                    valueProv = limparCampo(valueProv, limparCampo);
                    if (valueProv != null && !valueProv.isEmpty()) {
                        OpFinder op = (OpFinder) converters.get(w.getClasse());
                        if (op == null) {
                            op = FinderRestrictionsFactory.getRestrictions(Class.forName(w.getClasse()));
                            converters.put(w.getClasse(), op);
                        }

                        if (w.getClasse().equalsIgnoreCase(String.class.getCanonicalName())){
                            if(celula.getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
                                valueProv = ContatoFormatUtil.formataNumero(new Double(valueProv), 0);
                                valueProv = ToolString.refina(valueProv);
                            }
                        }


                        valueProv = refina(w.getClasse(), valueProv).trim();
                        w.setParametroExcel(op.convertValue(valueProv).toString());
                        w.setParametro1(op.convertValue(valueProv).toString());
                    }
                } else {
                    valorFixo = limparCampo(valorFixo, limparCampo);
                    w.setParametro1(refina(w.getClasse(), valorFixo));
                    w.setParametroExcel(refina(w.getClasse(), valorFixo));
                }
            }
            to.add(w);
        }
        return to;
    }

    /**
     * A date-formatted numeric cell is rendered as dd/MM/yyyy HH:mm:ss. Every other cell is
     * switched to string type in memory and read as text, so later reads of that cell see a string
     * cell.
     */
    private String refina(String classe, HSSFCell cell) {
        if (cell == null) {
            return null;
        }
        Object value = null;
        if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC && (HSSFDateUtil.isCellDateFormatted(cell))) {
            Date date = HSSFDateUtil.getJavaDate(cell.getNumericCellValue());
            value = DateUtil.dateToStr(date, "dd/MM/yyyy HH:mm:ss");
        } else if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
            cell.setCellType(HSSFCell.CELL_TYPE_STRING);
            value = cell.getStringCellValue();
        } else {
            cell.setCellType(HSSFCell.CELL_TYPE_STRING);
            value = cell.getStringCellValue();
        }
        if (value == null) {
            return null;
        }
        return refina(classe, value.toString());
    }

    /**
     * Empty text becomes null, and for Long or Short class names the part before the first dot is
     * kept, so "7.0" becomes "7".
     */
    private String refina(String classe, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if (classe.contains("Long") || classe.contains("Short")) {
            String[] prov = value.split("\\.");
            if (prov.length > 1) {
                return prov[0].trim();
            }
        }
        return value.trim();
    }

    /**
     * Cleans through ClearUtil.refinaAll only when the flag parses to 1, and a non-numeric flag
     * throws NumberFormatException.
     */
    private String limparCampo(String valueProv, String limparCampo) {
        if (limparCampo != null && new Short(limparCampo) == 1) {
            valueProv = ClearUtil.refinaAll(valueProv);
        }
        return valueProv;
    }

    /**
     * The TreeMap sorts keys by name, and a later column with the same name overwrites an earlier
     * one. Here index is a 0-based cell index with no adjustment, and a non-blank type is forced
     * onto the cell as a POI cell-type constant.
     */
    private Map processRow(HSSFRow rowFile, List<Element> rowsMap) {
        TreeMap tr = new TreeMap();
        for (Element column : rowsMap) {
            String name = column.getAttributeValue("name");
            String index = column.getAttributeValue("index");
            String type = column.getAttributeValue("type");
            HSSFCell cell = rowFile.getCell(new Integer(index));
            DataFormatter formatter = new DataFormatter();
            if (cell != null && type != null && type.trim().length() > 0){
                cell.setCellType(Integer.valueOf(type));
            }

            // Numeric cells, and formulas whose cached result is numeric, become a Date when
            // date-formatted and a Double otherwise, or DataFormatter text when
            // usarFormatacaoExcel is set. Boolean cells always give a Boolean, and an absent cell
            // adds no key.
            if ((cell != null) && ((cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) || (cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA && cell.getCachedFormulaResultType() == HSSFCell.CELL_TYPE_NUMERIC))) {
                if (org.apache.poi.ss.usermodel.DateUtil.isCellDateFormatted(cell)) {
                    tr.put(name, usarFormatacaoExcel ? formatter.formatCellValue(cell) : cell.getDateCellValue());
                } else {
                    tr.put(name, usarFormatacaoExcel ? formatter.formatCellValue(cell) : cell.getNumericCellValue());
                }
            } else if (cell != null && cell.getCellType() == HSSFCell.CELL_TYPE_BOOLEAN) {
                tr.put(name, cell.getBooleanCellValue());
            } else if (cell != null) {
                tr.put(name, usarFormatacaoExcel ? formatter.formatCellValue(cell) : cell.getStringCellValue());
            }
            // EXCEL_COLUMN holds rowFile.getRowNum(), the 0-based row index, and is rewritten with
            // the same value for each column. When rowsMap is empty the key is never added.
            tr.put("EXCEL_COLUMN", rowFile.getRowNum());
        }
        return tr;
    }
}
