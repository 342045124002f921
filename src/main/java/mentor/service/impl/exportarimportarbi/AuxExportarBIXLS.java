/*
 * Exports model data to an Excel sheet that has no header row.
 * UtilCriteriaExpImp.exportarDadosHashMap returns one map per record, each map becomes a row, and
 * each key is matched against the model's item tree and where conditions to find its column. Keys
 * for item attributes are "0" followed by the path and attribute, while keys for condition
 * attributes are "1" followed by the owning item's attribute and the condition's path and
 * attribute. The file is written as business_intelligence_exported.xls in the given directory,
 * replacing any file of that name.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jdom2.IllegalNameException;

/**
 * Classe que exporta para excel
 */
class AuxExportarBIXLS {

    private static Logger logger = Logger.getLogger(AuxExportarBIXLS.class);
    private final String FILE_NAME = "business_intelligence_exported.xls";

    /**
     * Any failure is logged and rethrown as ExceptionService, keeping the original message and
     * cause.
     */
    public void exportarDadosExcel(ModeloExportacaoImportacao modelo, String diretorio, List whereNodes, Boolean useHashMap) throws ExceptionService {
        try {
            List ret = new UtilCriteriaExpImp().exportarDadosHashMap(modelo.getItemExportacaoImportacao().getClasse(), whereNodes, modelo.getItemExportacaoImportacao(), useHashMap);
            gerarExcel(ret, modelo, diretorio);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    private void gerarExcel(List<HashMap> resultados, ModeloExportacaoImportacao modelo, String diretorio) throws UnsupportedEncodingException, FileNotFoundException, IOException, IllegalNameException {
        HSSFWorkbook wb = new HSSFWorkbook();

        HSSFSheet sheet1 = wb.createSheet("business_intelligence");

        // Rows start at index 0, one per result map, in list order.
        int line = 0;
        for (HashMap<String, Object> result : resultados) {
            HSSFRow row = sheet1.createRow(line);

            for (String key : result.keySet()) {
                Object value = result.get(key);
                // Column numbers from the model are one-based: getIndice returns 3 for a key
                // mapped to column 3, giving cell index 2.
                int indice = getIndice(modelo.getItemExportacaoImportacao().getItemExpImp(), key) - 1;
                if (value != null) {
                    // Date values are written as text in the form dd/MM/yyyy HH:mm:ss, other
                    // values go in as their toString text, and null values get an empty cell.
                    if (value instanceof Date) {
                        row.createCell(indice).setCellValue((DateUtil.dateToStr((Date) value, "dd/MM/yyyy HH:mm:ss")));
                    } else if (value instanceof java.sql.Date) {
                        row.createCell(indice).setCellValue((DateUtil.dateToStr((java.sql.Date) value, "dd/MM/yyyy HH:mm:ss")));
                    } else if (value instanceof Timestamp) {
                        row.createCell(indice).setCellValue((DateUtil.dateToStr((Timestamp) value, "dd/MM/yyyy HH:mm:ss")));
                    } else {
                        row.createCell(indice).setCellValue(value.toString());
                    }
                } else {
                    row.createCell(indice);
                }

            }
            line++;
        }

        FileOutputStream movimento = null;

        movimento = new FileOutputStream(new File(diretorio + File.separator + FILE_NAME));

        try {
            wb.write(movimento);
            movimento.flush();
        } finally {
            movimento.close();
        }
    }

    /**
     * Depth-first search: for each item it tries the item's own key, then its where conditions,
     * then its child items, and returns the first positive column number found; 0 means no match.
     */
    private int getIndice(List<ItemExportacaoImportacao> itensExportacaoImportacao, String key) {
        int ret = 0;
        for (ItemExportacaoImportacao itemExportacaoImportacao : itensExportacaoImportacao) {

            // With full path "cliente" and attribute "nome", the key to match is "0cliente.nome".
            String toCompare = itemExportacaoImportacao.getFullPathAtributo() != null && itemExportacaoImportacao.getAtributo() != null ? itemExportacaoImportacao.getFullPathAtributo() + "." + itemExportacaoImportacao.getAtributo() : null;
            toCompare = 0 + toCompare;
            if (toCompare != null && toCompare.equals(key)) {
                return itemExportacaoImportacao.getNrColunaExcel();
            }

            ret = getIndiceFromWhereNode(itemExportacaoImportacao, itemExportacaoImportacao.getWhereExpImp(), key);

            ret = ret > 0 ? ret : getIndice(itemExportacaoImportacao.getItemExpImp(), key);
            if (ret > 0) {
                return ret;
            }
        }
        return ret;
    }

    private int getIndiceFromWhereNode(ItemExportacaoImportacao itemExportacaoImportacao, List<WhereExpImp> condicoes, String key) {
        int ret = 0;
        for (WhereExpImp whereExpImp : condicoes) {
            if ((whereExpImp.getOpcao() != (short) 0) && (whereExpImp.getOpcao() != (short) 1)) {
                if ((whereExpImp.getNrColunaExcel() != null) && (whereExpImp.getNrColunaExcel() > 0)) {
                    String toCompare = whereExpImp.getFullPathAtributo() != null && whereExpImp.getAtributo() != null ? whereExpImp.getFullPathAtributo() + "." + whereExpImp.getAtributo() : null;
                    // A condition path is joined to the item attribute with a dot unless the path
                    // is empty: item "pessoa" with path "endereco" and attribute "cidade" gives
                    // "1pessoa.endereco.cidade", while an empty path gives "1pessoa.cidade".
                    toCompare = whereExpImp.getFullPathAtributo() != null && !whereExpImp.getFullPathAtributo().isEmpty() ? itemExportacaoImportacao.getAtributo() + "." + toCompare : itemExportacaoImportacao.getAtributo() + toCompare;
                    toCompare = 1 + toCompare;
                    if (toCompare != null && toCompare.equals(key)) {
                        return whereExpImp.getNrColunaExcel();
                    }
                }
            }
            // Child conditions are searched whether or not the parent has a column of its own.
            ret = getIndiceFromWhereNode(itemExportacaoImportacao, whereExpImp.getFilhos(), key);
            if (ret > 0) {
                return ret;
            }
        }

        return ret;
    }
}
