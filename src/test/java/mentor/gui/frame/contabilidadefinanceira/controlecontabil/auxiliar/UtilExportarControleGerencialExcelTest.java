/*
 * Builds one control line with goal and realised values for January and February and exports it
 * with the first two column flags on and the other two off. It then reads the workbook back; the
 * temp file is deleted in finally.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.IntervaloControleContPer;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The accounting control's spreadsheet as its screen exports it: the columns it shows (goal and
 * realised here) for each period, a row per line.
 */
public class UtilExportarControleGerencialExcelTest {

    @Test
    public void metaERealizadoDeDoisPeriodos() throws Exception {
        IndiceEconomico indice = new IndiceEconomico();
        indice.setDescricao("RESULTADO");
        ControleContLinha linha = new ControleContLinha();
        linha.setLinhaReferencia(new LinhasIndiceEconomico());
        linha.getValoresLinhas().add(valores("JAN", 100.0, 90.0));
        linha.getValoresLinhas().add(valores("FEV", 200.0, 210.0));
        File f = File.createTempFile("controle", ".xls");
        try {
            // With two periods and two columns each, the values fill columns 1 to 4 after column
            // 0: JAN goal, JAN realised, FEV goal, FEV realised.
            new UtilExportarControleGerencialExcel(f, indice, Arrays.asList(linha), true, true, false, false).exportar();
            try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(f))) {
                HSSFSheet sheet = wb.getSheetAt(0);
                assertEquals("RESULTADO", sheet.getRow(0).getCell(0).getStringCellValue());
                // Row 1 holds the headers, each the period's description plus the column name;
                // FEV's goal is in column 3.
                assertEquals("FEV Meta", sheet.getRow(1).getCell(3).getStringCellValue());
                assertEquals(90.0, sheet.getRow(2).getCell(2).getNumericCellValue(), 0.0);
                assertEquals(210.0, sheet.getRow(2).getCell(4).getNumericCellValue(), 0.0);
                // getLastCellNum is the last index plus one, so 5 means nothing lies past column
                // 4: the two flags that are off add no columns.
                assertEquals(5, sheet.getRow(1).getLastCellNum());
            }
        } finally {
            f.delete();
        }
    }

    /**
     * Only the period's description is set, which is what the header uses.
     */
    private static ControleContLinhaVlr valores(String periodo, double meta, double realizado) {
        IntervaloControleContPer per = new IntervaloControleContPer();
        per.setDescricao(periodo);
        ControleContLinhaVlr v = new ControleContLinhaVlr();
        v.setIntervaloControleCont(per);
        v.setValorMeta(meta);
        v.setValorRealizado(realizado);
        return v;
    }
}
