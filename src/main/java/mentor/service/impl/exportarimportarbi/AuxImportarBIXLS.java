/*
 * Reads the first sheet of an .xls workbook and turns each row in a requested range into a
 * ModelObject tree, guided by a JDOM mapping. The mapping's "object" element gives the class and
 * type, and its children describe fields and conditions. processFile validates the 1-based range
 * and drives the row loop, and putFields walks the mapping children. putFields sends "condition"
 * elements to putWhere/putWhere2 and all others to putField, which recurses back into putFields
 * for nested children. Cell text comes from refina(String, HSSFCell), is normalised by
 * refina(String, String) and is optionally cleaned by limparCampo, with the usarFormatacaoExcel
 * flag and the converters cache shared as instance state by all these helpers.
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

class AuxImportarBIXLS {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Cache from a class-name string to the OpFinder returned by FinderRestrictionsFactory, filled
     * lazily in putWhere2 so each class is resolved once per instance.
     */
    private final HashMap converters = new HashMap();
    /**
     * Set on every processFile call and read by refina: true returns the text Excel's
     * DataFormatter would show, false returns raw cell text and a fixed date pattern.
     */
    private boolean usarFormatacaoExcel;


    /**
     * Matches by exact name among getDeclaredFields of the runtime class only, so a field
     * inherited from a superclass is not found and null is returned.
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
     * linhaInicial and linhaFinal are 1-based, inclusive Excel row numbers, and bad values throw
     * ExceptionService before the file is opened. A row absent from the sheet still yields a
     * ModelObject with class and type, but putField adds no field entries to it.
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
        // Only the first "object" child of bi is used, and its class and type are copied onto
        // every row model.
        Element map = bi.getChild("object");
        // The loop also ends at the last row index of the sheet, so a range past the used rows
        // yields fewer entries.
        for (int row = linhaInicial - 1; row <= sheet.getLastRowNum(); row++) {
            HSSFRow rowFile = sheet.getRow(row);
            ModelObject m = new ModelObject();
            m.setClasse(map.getAttributeValue("class"));
            m.setType(new Short(map.getAttributeValue("type")));
            putFields(m, rowFile, map.getChildren());
            result.add(m);
            // row is 0-based, so row + 1 is the Excel row just added, and the loop stops once the
            // next one would pass linhaFinal. Example: linhaInicial 2 and linhaFinal 4 read
            // indices 1, 2 and 3, and the break fires at 3 because 5 > 4.
            if (row + 2 > linhaFinal) {
                break;
            }
        }
        return result;
    }

    /**
     * Only the HSSF (.xls) format is read, and only the sheet at index 0.
     */
    private HSSFSheet getSheet(String file) throws FileNotFoundException, IOException {
        POIFSFileSystem myFileSystem = new POIFSFileSystem(new FileInputStream(new File(file)));
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        return myWorkBook.getSheetAt(0);
    }

    /**
     * Each non-condition child gets a fresh ModelObject, which putField fills and appends to
     * parentModel's fields, while a condition child sets the where list of parentModel itself.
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

    /**
     * Replaces any where list mf already had with the one built from fieldData's children.
     */
    private void putWhere(Element fieldData, ModelObject mf, HSSFRow rowFile) throws ExceptionService, ClassNotFoundException {
        mf.setWhereField(putWhere2(fieldData, mf, rowFile));
    }

    /**
     * The second argument receives the parent and the third the new child, as putFields passes
     * them, and the child is appended to the parent's field list. excelColumnNumber and type are
     * parsed before the skip check, so a missing or non-numeric value throws NumberFormatException
     * even for a type 2 field.
     */
    private void putField(Element fieldData, ModelObject m, ModelObject modelParent, HSSFRow rowFile) throws ExceptionService, ClassNotFoundException {
        Integer column = new Integer(fieldData.getAttributeValue("excelColumnNumber"));
        Integer option = new Integer(fieldData.getAttributeValue("type"));
        String isFixedString = fieldData.getAttributeValue("isFixValue");
        Integer isfixed = new Integer(isFixedString != null ? isFixedString : "0");
        String fixedValue = fieldData.getAttributeValue("fixValue");
        String path = fieldData.getAttributeValue("path");
        String classe = fieldData.getAttributeValue("class");
        String cellType = fieldData.getAttributeValue("cellType");
        String limparCampo = fieldData.getAttributeValue("limparCampo");

        String name = fieldData.getName();
        if ((option == 2) || (rowFile == null)) {
            return;
        }
        // excelColumnNumber is 1-based, while POI indexes cells from 0, so column 1 reads the
        // first cell.
        HSSFCell cell = rowFile.getCell(column -1);
        // A non-blank cellType is parsed as a POI cell-type constant and forced onto the cell
        // before reading, which changes the branch refina takes.
        if (cell != null && cellType != null && cellType.trim().length() > 0){
            cell.setCellType(Integer.valueOf(cellType));
        }

        String value = refina(classe, cell);
        fixedValue = refina(classe, fixedValue);

        value = limparCampo(value, limparCampo);
        fixedValue = limparCampo(fixedValue, limparCampo);

        modelParent.setClasse(classe);
        modelParent.setName(name);
        modelParent.setFullPath(path);
        // An isFixValue of 1 makes every row carry fixValue instead of the cell text, and an
        // absent attribute counts as 0.
        modelParent.setValue((isfixed != null && isfixed.equals(1)) ? fixedValue : value);
        modelParent.setType(option.shortValue());
        Element cond = fieldData.getChild("condition");
        if (cond != null) {
            putWhere(cond, modelParent, rowFile);
        }
        // The child's nested mapping elements become fields of the child, so the ModelObject tree
        // mirrors the mapping tree.
        putFields(modelParent, rowFile, fieldData.getChildren());
        m.getFields().add(modelParent);
    }

    /**
     * Builds one WhereField per child element. Options 0 and 1 are groups whose children are built
     * recursively into a nested list, and any other option is a leaf comparison carrying
     * attribute, class, path and operation code. option, operation and isFixValue are parsed with
     * new Short, so a missing or non-numeric attribute throws NumberFormatException.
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

                // For a non-fixed leaf, parametro1 starts as the fixValue attribute and is
                // overwritten only when the cell yields non-empty text after cleaning. A blank
                // cell, a missing cell or an absent row therefore keeps the attribute value.
                if (ehValorfixo != 1) {
                    w.setParametro1(el.getAttributeValue("fixValue"));
                    Integer coluna = new Integer(colunaExcel);
                    HSSFCell celula = rowFile != null ? rowFile.getCell(coluna - 1) : null;

                    String valueProv = refina(w.getClasse(), celula);
                    valueProv = limparCampo(valueProv, limparCampo);
                    if (valueProv != null && !valueProv.isEmpty()) {
                        OpFinder op = (OpFinder) converters.get(w.getClasse());
                        if (op == null) {
                            // Class.forName on the leaf's class attribute may throw
                            // ClassNotFoundException, which propagates to the caller of
                            // processFile.
                            op = FinderRestrictionsFactory.getRestrictions(Class.forName(w.getClasse()));
                            converters.put(w.getClasse(), op);
                        }

                        if (w.getClasse().equalsIgnoreCase(String.class.getCanonicalName())){
                            if(celula.getCellType() == HSSFCell.CELL_TYPE_NUMERIC && !HSSFDateUtil.isCellDateFormatted(celula)){
                                valueProv = ContatoFormatUtil.formataNumero(new Double(valueProv), 0);
                                valueProv = ToolString.refina(valueProv);
                            }
                        }


                        // Running refina again cuts the decimal part for Long and Short classes.
                        // The cached OpFinder then converts the text, and both parameters hold the
                        // converted value's toString.
                        valueProv = refina(w.getClasse(), valueProv).trim();
                        w.setParametroExcel(op.convertValue(valueProv).toString());
                        w.setParametro1(op.convertValue(valueProv).toString());
                    }
                } else {
                    // A fixed leaf gets its cleaned, refined fixValue in both parameters, without
                    // conversion through an OpFinder.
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
     * Returns null for an absent cell. A date-formatted numeric cell gives DataFormatter text or
     * the dd/MM/yyyy HH:mm:ss pattern, and any other cell is switched to string type and read as
     * text. The result then goes through refina(String, String).
     */
    private String refina(String classe, HSSFCell cell) {
        if (cell == null) {
            return null;
        }
        Object value = null;
        DataFormatter formatter = new DataFormatter();
        if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC && (HSSFDateUtil.isCellDateFormatted(cell))) {
            if (usarFormatacaoExcel) {
                value = formatter.formatCellValue(cell);
            } else {
                Date date = HSSFDateUtil.getJavaDate(cell.getNumericCellValue());
                value = DateUtil.dateToStr(date, "dd/MM/yyyy HH:mm:ss");
            }
        } else if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
            // The formatted text is taken before setCellType, because switching the type rewrites
            // the in-memory cell as a string cell. Any later read of that same cell then sees the
            // string type.
            String formatado = formatter.formatCellValue(cell);
            cell.setCellType(HSSFCell.CELL_TYPE_STRING);
            value = usarFormatacaoExcel ? formatado : cell.getStringCellValue();
        } else {
            cell.setCellType(HSSFCell.CELL_TYPE_STRING);
            value = usarFormatacaoExcel ? formatter.formatCellValue(cell) : cell.getStringCellValue();
        }
        if (value == null) {
            return null;
        }
        return refina(classe, value.toString());
    }

    /**
     * Empty text becomes null, so callers treat a blank cell like an absent one. For class names
     * containing "Long" or "Short", only the text before the first dot is kept, so "15.0" becomes
     * "15", while other classes are only trimmed.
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
     * Linear search on the nrOrder attribute. A missing or non-numeric nrOrder throws
     * NumberFormatException, and no match throws ExceptionService.
     */
    private Element getFieldData(Short nrOrdem, List<Element> fieldsData) throws ExceptionService {
        for (Element el : fieldsData) {
            Short nrOrdemData = new Short(el.getAttributeValue("nrOrder"));
            if (nrOrdem.shortValue() == nrOrdemData.shortValue()) {
                return el;
            }
        }
        throw new ExceptionService("O arquivo de mapeamento não é compatível com o arquivo XML.");
    }

    /**
     * Only a flag that parses to 1 applies ClearUtil.refinaAll. A null flag returns the value
     * unchanged, and a non-numeric flag throws NumberFormatException.
     */
    private String limparCampo(String valueProv, String limparCampo) {
        if (limparCampo != null && new Short(limparCampo) == 1) {
            valueProv = ClearUtil.refinaAll(valueProv);
        }
        return valueProv;
    }
}
