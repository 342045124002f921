/*
 * Builds an HSSF workbook with one sheet in memory and then writes it to the given file: row 0
 * carries the economic index's description, row 1 the headings, and each following row one
 * ControleContLinha. The four flags decide which values each period contributes, so the heading
 * and data loops test them in the same order to keep every value under its heading.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

import com.touchcomp.basementor.model.vo.IndiceEconomico;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes the table of the accounting control to a spreadsheet (xls): the index's description,
 * a header row, then one row per line with, for each period, the values the screen shows (goal,
 * realised, goal minus realised, goal over realised) in the screen's order.
 */
public class UtilExportarControleGerencialExcel {

    private final File file;
    private final IndiceEconomico indice;
    private final List<ControleContLinha> linhas;
    private final boolean meta;
    private final boolean realizado;
    private final boolean percMetaReal;
    private final boolean difMetaReal;

    public UtilExportarControleGerencialExcel(File file, IndiceEconomico indice, List<ControleContLinha> linhas, boolean meta, boolean realizado, boolean percMetaReal, boolean difMetaReal) {
        this.file = file;
        this.indice = indice;
        this.linhas = linhas;
        this.meta = meta;
        this.realizado = realizado;
        this.percMetaReal = percMetaReal;
        this.difMetaReal = difMetaReal;
    }

    public File exportar() throws IOException {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("Controle");
        sheet.createRow(0).createCell(0).setCellValue(indice.getDescricao());
        HSSFRow header = sheet.createRow(1);
        header.createCell(0).setCellValue("Linha");
        int col = 1;
        // Period headings come from the first line only, so every line is expected to list the
        // same periods in the same order; with no lines the sheet holds just the index and the
        // "Linha" heading.
        if (!linhas.isEmpty()) {
            for (ControleContLinhaVlr v : linhas.get(0).getValoresLinhas()) {
                String per = v.getIntervaloControleCont().getDescricao();
                if (meta) {
                    // Each period takes one column per enabled flag; for example, periods Jan and
                    // Fev with only meta and realizado give columns 1 to 4 headed Jan Meta, Jan
                    // Rel, Fev Meta, Fev Rel.
                    header.createCell(col++).setCellValue(per + " Meta");
                }
                if (realizado) {
                    header.createCell(col++).setCellValue(per + " Rel");
                }
                if (difMetaReal) {
                    header.createCell(col++).setCellValue(per + " Meta-Rel");
                }
                if (percMetaReal) {
                    header.createCell(col++).setCellValue(per + " Meta/Rel");
                }
            }
        }
        int r = 2;
        for (ControleContLinha linha : linhas) {
            HSSFRow row = sheet.createRow(r++);
            row.createCell(0).setCellValue(linha.toString());
            col = 1;
            for (ControleContLinhaVlr v : linha.getValoresLinhas()) {
                if (meta) {
                    // col advances even when the value is null, so a missing value leaves a blank
                    // cell instead of shifting later values left.
                    valor(row, col++, v.getValorMeta());
                }
                if (realizado) {
                    valor(row, col++, v.getValorRealizado());
                }
                if (difMetaReal) {
                    valor(row, col++, v.getDifMetaReal());
                }
                if (percMetaReal) {
                    valor(row, col++, v.getPercMetaReal());
                }
            }
        }
        // The stream is closed by try-with-resources even if writing fails; an existing file at
        // that path is overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        return file;
    }

    /**
     * Writes nothing for null, leaving the cell absent.
     */
    private static void valor(HSSFRow row, int col, Double valor) {
        if (valor != null) {
            row.createCell(col).setCellValue(valor);
        }
    }
}
