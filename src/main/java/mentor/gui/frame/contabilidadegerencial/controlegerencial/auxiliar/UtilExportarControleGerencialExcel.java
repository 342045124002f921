package mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar;

import com.touchcomp.basementor.model.vo.IndiceGerencial;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Writes the control's table to an Excel sheet named after the index: a column for the line and,
 * for each period, one for each value shown on the screen, in the screen's order (goal,
 * provisioned, realised, provisioned plus realised, goal less realised, goal less realised plus
 * provisioned, goal over realised, goal over realised plus provisioned).
 */
public class UtilExportarControleGerencialExcel {

    private final File arquivo;
    private final String titulo;
    private final List linhas;
    private final List<String[]> colunas = new ArrayList<String[]>();

    public UtilExportarControleGerencialExcel(File arquivo, IndiceGerencial indice, List linhas, boolean meta, boolean realizado, boolean provisionado,
            boolean realizadoProvisionado, boolean percMetaRealizado, boolean percMetaRealizadoProvisionado, boolean difMetaRealizado,
            boolean difMetaRealizadoProvisionado) {
        this(arquivo, indice.getDescricao(), linhas);
        coluna(meta, "Meta", "getValorMeta");
        coluna(provisionado, "Prov", "getValorProvisionado");
        coluna(realizado, "Rel", "getValorRealizado");
        coluna(realizadoProvisionado, "Prov+Rel", "getValorProvReal");
        coluna(difMetaRealizado, "Meta-Rel", "getDifMetaReal");
        coluna(difMetaRealizadoProvisionado, "Meta-Rel+Prov", "getDifMetaRealProv");
        coluna(percMetaRealizado, "Meta/Rel", "getPercMetaReal");
        coluna(percMetaRealizadoProvisionado, "Meta/Rel+Prov", "getPercMetaRealProv");
    }

    protected UtilExportarControleGerencialExcel(File arquivo, String titulo, List linhas) {
        this.arquivo = arquivo;
        this.titulo = titulo;
        this.linhas = linhas;
    }

    protected final void coluna(boolean exibir, String nome, String getter) {
        if (exibir) {
            colunas.add(new String[]{nome, getter});
        }
    }

    /**
     * The values of a row, one per period.
     */
    protected List<? extends ControleGerLinhaVlr> getValores(Object linha) {
        return ((ControleGerLinha) linha).getValoresLinhas();
    }

    public File exportar() throws IOException, ReflectiveOperationException {
        try (HSSFWorkbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(arquivo)) {
            Sheet sheet = wb.createSheet(titulo != null ? titulo.replaceAll("[\\\\/?*\\[\\]:]", " ") : "Controle");
            Row cab = sheet.createRow(0);
            cab.createCell(0).setCellValue("Linha");
            int r = 1;
            for (Object linha : linhas) {
                Row row = sheet.createRow(r++);
                row.createCell(0).setCellValue(String.valueOf(linha));
                int c = 1;
                for (ControleGerLinhaVlr v : getValores(linha)) {
                    for (String[] col : colunas) {
                        if (r == 2) {
                            cab.createCell(c).setCellValue(v.getDescricaoPeriodo() + " " + col[0]);
                        }
                        Double valor = (Double) ControleGerLinhaVlr.class.getMethod(col[1]).invoke(v);
                        row.createCell(c++).setCellValue(valor != null ? valor : 0.0);
                    }
                }
            }
            wb.write(out);
        }
        return arquivo;
    }
}
