package mentorcore.service.impl.aberturaperiodo;

import com.touchcomp.basementor.model.vo.Colaborador;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Payroll period openings (AberturaPeriodo): their order number in a period and the reading of
 * the multiple events sheets posted on their payrolls.
 */
public class ServiceAberturaPeriodo extends CoreService {

    /**
     * The order of a new opening of the company "idEmpresa" for "dataInicial".."dataFinal": one
     * after the highest of the openings of that period, 1 for the first.
     */
    public Short findProxNrIndiceAbertura(CoreRequestContext request) {
        Short maior = (Short) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(a.indice) from AberturaPeriodo a where a.empresa.identificador = :empresa"
                        + " and a.dataInicio = :inicio and a.dataFinal = :fim")
                .setLong("empresa", (Long) request.getAttribute("idEmpresa"))
                .setDate("inicio", (Date) request.getAttribute("dataInicial"))
                .setDate("fim", (Date) request.getAttribute("dataFinal")).uniqueResult();
        return (short) (maior == null ? 1 : maior + 1);
    }

    /**
     * Reads the sheets (.xls) of "files": in the first sheet of each, the first row names the
     * columns, the employee's registration number first (NR_REGISTRO) and then the codes of the
     * events; each following row gives an employee's values. Only the employees of
     * "colaboradores" are taken. Each employee gives a map with "NR_REGISTRO" (Long) and "EVENTOS",
     * a map per event with a value: "CODIGO_EVENTO" and "VALOR".
     */
    public List<HashMap> lerPlanilhasCotacaoModelo(CoreRequestContext request) throws ExceptionService {
        List<File> files = (List<File>) request.getAttribute("files");
        List<Colaborador> colaboradores = (List<Colaborador>) request.getAttribute("colaboradores");
        Set<Long> registros = new HashSet<>();
        if (colaboradores != null) {
            for (Colaborador c : colaboradores) {
                if (c.getNumeroRegistro() != null && c.getNumeroRegistro().trim().matches("\\d+")) {
                    registros.add(Long.valueOf(c.getNumeroRegistro().trim()));
                }
            }
        }
        List<HashMap> ret = new ArrayList<>();
        for (File f : files) {
            try (InputStream in = new FileInputStream(f); HSSFWorkbook wb = new HSSFWorkbook(in)) {
                Sheet sheet = wb.getSheetAt(0);
                Row cabecalho = sheet.getRow(sheet.getFirstRowNum());
                if (cabecalho == null) {
                    continue;
                }
                for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                    Row row = sheet.getRow(r);
                    if (row == null) {
                        continue;
                    }
                    Long registro = numero(row.getCell(cabecalho.getFirstCellNum()));
                    if (registro == null || (colaboradores != null && !registros.contains(registro))) {
                        continue;
                    }
                    List<HashMap> eventos = new ArrayList<>();
                    for (int c = cabecalho.getFirstCellNum() + 1; c < cabecalho.getLastCellNum(); c++) {
                        String codigo = texto(cabecalho.getCell(c));
                        Double valor = valor(row.getCell(c));
                        if (codigo == null || codigo.isEmpty() || valor == null) {
                            continue;
                        }
                        HashMap e = new HashMap();
                        e.put("CODIGO_EVENTO", codigo);
                        e.put("VALOR", valor);
                        eventos.add(e);
                    }
                    HashMap h = new HashMap();
                    h.put("NR_REGISTRO", registro);
                    h.put("EVENTOS", eventos);
                    ret.add(h);
                }
            } catch (IOException | RuntimeException e) {
                throw new ExceptionService("Erro ao ler a planilha " + f.getName() + ": " + e.getMessage(), e);
            }
        }
        return ret;
    }

    private static String texto(Cell c) {
        if (c == null) {
            return null;
        }
        if (c.getCellTypeEnum() == CellType.NUMERIC) {
            double d = c.getNumericCellValue();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return c.getCellTypeEnum() == CellType.STRING ? c.getStringCellValue().trim() : null;
    }

    private static Long numero(Cell c) {
        String s = texto(c);
        return s != null && s.matches("\\d+") ? Long.valueOf(s) : null;
    }

    private static Double valor(Cell c) {
        if (c == null) {
            return null;
        }
        if (c.getCellTypeEnum() == CellType.NUMERIC || c.getCellTypeEnum() == CellType.FORMULA) {
            return c.getNumericCellValue();
        }
        String s = texto(c);
        if (s == null || s.isEmpty()) {
            return null;
        }
        s = s.contains(",") ? s.replace(".", "").replace(",", ".") : s;
        return s.matches("-?\\d+(\\.\\d+)?") ? Double.valueOf(s) : null;
    }
}
