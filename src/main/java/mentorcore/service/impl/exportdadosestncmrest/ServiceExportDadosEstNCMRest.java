/*
 * Builds an .xls sheet of stock for the products whose NCM falls in the given ranges. Every
 * product with an NCM is loaded in identifier order. Each is filtered in memory by naFaixa on the
 * digits of its NCM. SaldoEstoqueUtilities then gives the balance of each match at the date, in
 * the company. Products with exactly zero quantity are skipped, and each remaining product becomes
 * one row under the header.
 */
package mentorcore.service.impl.exportdadosestncmrest;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * The stock of the products of some NCMs at a date, for the restitution of the tax paid in advance.
 */
public class ServiceExportDadosEstNCMRest extends CoreService {

    /**
     * Header texts of row 0. Their order fixes the cell index, 0 to 7, that each data row writes,
     * so a column change must be made in both places.
     */
    private static final String[] COLUNAS = {"ID_PRODUTO", "CODIGO_AUXILIAR", "PRODUTO", "NCM", "UNIDADE", "QUANTIDADE", "VALOR_MEDIO", "VALOR_TOTAL"};

    /**
     * Writes to "file" a sheet with a row for each product whose NCM (its digits as a number) lies
     * in one of the ranges "ncms" (maps of NCM_INICIAL and NCM_FINAL) and that holds stock in
     * "empresa" at "dataConsultaEstoque": its quantity, average cost and value.
     */
    public File exportarDadosEstNCMEst(CoreRequestContext request) throws Exception {
        Date data = (Date) request.getAttribute("dataConsultaEstoque");
        List<HashMap> ncms = (List<HashMap>) request.getAttribute("ncms");
        File arquivo = (File) request.getAttribute("file");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // The query does no range filtering: every product with an NCM comes back, and the ranges
        // are tested below in memory.
        List<Produto> produtos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where p.ncm is not null order by p.identificador", Produto.class).list();
        // The workbook and the file stream are closed when the block ends, after write has run. If
        // something fails inside, both are still closed and the exception goes to the caller.
        try (Workbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(arquivo)) {
            Sheet sheet = wb.createSheet("Estoque por NCM");
            Row r = sheet.createRow(0);
            for (int i = 0; i < COLUNAS.length; i++) {
                r.createCell(i).setCellValue(COLUNAS[i]);
            }
            int linha = 1;
            for (Produto p : produtos) {
                // Only digits are kept, so a code written as 8471.30.12 is compared as 84713012. A
                // null code becomes empty and is skipped.
                String ncm = Objects.toString(p.getNcm().getCodigo(), "").replaceAll("\\D", "");
                // The range test comes before the stock lookup, so balances are fetched only for
                // products inside a range.
                if (ncm.isEmpty() || !naFaixa(Long.valueOf(ncm), ncms)) {
                    continue;
                }
                SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(p, data, empresa,
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, null, null, null);
                // Only an exact zero is skipped, so a negative balance still gets a row.
                if (saldo.getQuantidade() == 0.0) {
                    continue;
                }
                // Rows start at 1 because row 0 holds the headers. linha grows only when a row is
                // written, so skipped products leave no gaps.
                r = sheet.createRow(linha++);
                r.createCell(0).setCellValue(p.getIdentificador());
                r.createCell(1).setCellValue(Objects.toString(p.getCodigoAuxiliar(), ""));
                r.createCell(2).setCellValue(Objects.toString(p.getNome(), ""));
                // The NCM is written as stored, with any punctuation, not as the digits used for
                // the range test.
                r.createCell(3).setCellValue(p.getNcm().getCodigo());
                r.createCell(4).setCellValue(p.getUnidadeMedida() != null ? Objects.toString(p.getUnidadeMedida().getSigla(), "") : "");
                r.createCell(5).setCellValue(saldo.getQuantidade());
                r.createCell(6).setCellValue(saldo.getValorMedio());
                r.createCell(7).setCellValue(saldo.getValor());
            }
            wb.write(out);
        }
        return arquivo;
    }

    /**
     * Returns true when ncm lies in any range, both ends included. Each map must hold NCM_INICIAL
     * and NCM_FINAL as Numbers. An empty list matches nothing, so the sheet then has only its
     * header.
     */
    private static boolean naFaixa(Long ncm, List<HashMap> faixas) {
        for (HashMap f : faixas) {
            if (ncm >= ((Number) f.get("NCM_INICIAL")).longValue() && ncm <= ((Number) f.get("NCM_FINAL")).longValue()) {
                return true;
            }
        }
        return false;
    }
}
