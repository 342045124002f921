/*
 * Builds the workbook in memory, fills one sheet and only then writes it to the file, returning
 * that same file. Columns run period by period, and each period takes one column per measure that
 * is switched on. Only the first line's periods name the header, so every line is expected to
 * carry the same periods in the same order.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar;

import com.touchcomp.basementor.model.vo.IndiceGerencial;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes the table of the management control to a spreadsheet (xls): the index's description, a
 * header row, then one row per line with, for each period, the values the screen shows, in the
 * screen's order (Meta, Prov, Rel, Prov+Rel, Meta-Rel, Meta-Rel+Prov, Meta/Rel, Meta/Rel+Prov).
 */
public class UtilExportarControleGerencialExcel {

    private final File file;
    private final IndiceGerencial indice;
    private final List<ControleGerLinha> linhas;
    private final boolean[] exibir;

    public UtilExportarControleGerencialExcel(File file, IndiceGerencial indice, List<ControleGerLinha> linhas, boolean meta, boolean realizado, boolean provisionado,
            boolean realizadoProvisionado, boolean percMetaReal, boolean percMetaRealProv, boolean difMetaReal, boolean difMetaRealProv) {
        this.file = file;
        this.indice = indice;
        this.linhas = linhas;
        // The flags are reordered here to match TITULOS and valores, whose positions differ from
        // the constructor's parameter order; index i of all three arrays must name the same
        // measure.
        this.exibir = new boolean[]{meta, provisionado, realizado, realizadoProvisionado, difMetaReal, difMetaRealProv, percMetaReal, percMetaRealProv};
    }

    private static final String[] TITULOS = {"Meta", "Prov", "Rel", "Prov+Rel", "Meta-Rel", "Meta-Rel+Prov", "Meta/Rel", "Meta/Rel+Prov"};

    private static Double[] valores(ControleGerLinhaVlr v) {
        return new Double[]{v.getValorMeta(), v.getValorProvisionado(), v.getValorRealizado(), v.getValorProvReal(), v.getDifMetaReal(), v.getDifMetaRealProv(),
            v.getPercMetaReal(), v.getPercMetaRealProv()};
    }

    public File exportar() throws IOException {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("Controle");
        // Row 0 holds only the index's description, row 1 the header, and lines start at row 2.
        sheet.createRow(0).createCell(0).setCellValue(indice.getDescricao());
        HSSFRow header = sheet.createRow(1);
        header.createCell(0).setCellValue("Linha");
        int col = 1;
        // With no lines, the header has only the "Linha" cell.
        if (!linhas.isEmpty()) {
            for (ControleGerLinhaVlr v : linhas.get(0).getValoresLinhas()) {
                for (int i = 0; i < TITULOS.length; i++) {
                    if (exibir[i]) {
                        // For example, with only Meta and Rel shown and periods "Jan" and "Fev",
                        // columns 1 to 4 read "Jan Meta", "Jan Rel", "Fev Meta" and "Fev Rel".
                        header.createCell(col++).setCellValue(v.getIntervaloControleGer().getDescricao() + " " + TITULOS[i]);
                    }
                }
            }
        }
        int r = 2;
        for (ControleGerLinha linha : linhas) {
            HSSFRow row = sheet.createRow(r++);
            row.createCell(0).setCellValue(linha.toString());
            col = 1;
            for (ControleGerLinhaVlr v : linha.getValoresLinhas()) {
                Double[] vals = valores(v);
                for (int i = 0; i < vals.length; i++) {
                    if (exibir[i]) {
                        // A null value leaves its cell absent, but col still advances, so the
                        // values after it stay under their own headers.
                        if (vals[i] != null) {
                            row.createCell(col).setCellValue(vals[i]);
                        }
                        col++;
                    }
                }
            }
        }
        // The file is created or overwritten, the stream is closed even when writing fails, and
        // any IOException reaches the caller.
        try (OutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        return file;
    }
}
