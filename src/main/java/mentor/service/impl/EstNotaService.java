/*
 * Builds Excel .xls workbooks with Apache POI HSSF and writes them into a directory named by the
 * request. Both export methods first narrow the column list from the export attribute to entries
 * whose getExport is true. exportaEstoque fetches lot-level stock balances for the chosen date and
 * company through SaldoEstoqueUtilities. It writes a header row from the selected column
 * descriptions, then one row per balance that has a grade-cor. canExport decides column by column,
 * by index 0 to 18, which fields each row gets. On failure, file-open and write errors are logged
 * and rethrown as ExceptionService with a short message.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class EstNotaService extends Service {

    /**
     * The value matches the exportaSaiCupomExcel method name.
     */
    public static String EXPORTA_SAI_CUPOM = "exportaSaiCupomExcel";
    private static Logger logger = Logger.getLogger(EstNotaService.class);

    @SuppressWarnings("unused")
    public Object exportaSaiCupomExcel(CoreRequestContext request) throws ExceptionService {
        HSSFWorkbook wb = new HSSFWorkbook();
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        String pathDir = (String) request.getAttribute("file");
        List export = (List) request.getAttribute("export");
        // The export attribute must be a non-null list of ExportEntSai; filterList iterates it
        // directly.
        export = filterList(export);
        HSSFSheet sheet1 = wb.createSheet("RELATORIO DE CUPONS FISCAIS");
        // The file name is the directory plus /movimentos_cupom, the current date as dd-MM-yyyy
        // and .xls, so a second export on the same day replaces the first file.
        pathDir = pathDir + "/movimentos_cupom" + DateUtil.dateToStr(new Date(), "dd-MM-yyyy") + ".xls";
        FileOutputStream movimento = null;
        try {
            // Throws FileNotFoundException when the directory does not exist or the file cannot be
            // created; it is turned into ExceptionService.
            movimento = new FileOutputStream(pathDir);
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Arquivo não encontrado.");
        }
        try {
            // The workbook is serialised in one call, then the stream is flushed and closed.
            wb.write(movimento);
            movimento.flush();
            movimento.close();
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gravar o arquivo.");
        }
        return true;
    }

    /**
     * The value matches the exportaEstoque method name.
     */
    public static String EXPORTA_ESTOQUE = "exportaEstoque";

    @SuppressWarnings("unused")
    public Object exportaEstoque(CoreRequestContext request) throws ExceptionService {
        HSSFWorkbook wb = new HSSFWorkbook();
        Date dataIn = (Date) request.getAttribute("data");
        String pathDir = (String) request.getAttribute("file");
        List export = (List) request.getAttribute("export");
        Short tipoCentroEstPropTerc = (Short) request.getAttribute("tipoCentroEstPropTerc");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        export = filterList(export);
        HSSFSheet sheet1 = wb.createSheet("RELATORIO DE ESTOQUE");
        // The sheet is fully filled before the file is opened, so a failing balance query throws
        // before any file is created.
        appendEstoque(sheet1, dataIn, export, empresa, tipoCentroEstPropTerc);
        // Unlike the cupom export, the file name carries the requested balance date rather than
        // today's date, so exports for the same date overwrite each other.
        pathDir = pathDir + "/movimentos_estoque" + DateUtil.dateToStr(dataIn, "dd-MM-yyyy") + ".xls";
        FileOutputStream movimento = null;
        try {
            movimento = new FileOutputStream(pathDir);
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Arquivo não encontrado.");
        }
        try {
            wb.write(movimento);
            movimento.flush();
            movimento.close();
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gravar o arquivo.");
        }
        return true;
    }

    private void appendEstoque(HSSFSheet sheet1, Date dataIn, List export, Empresa empresa, Short tipoCentroEstPropTerc) throws ExceptionService {
        // Row 0 holds the header; data rows start at 1.
        createCabecalho(sheet1, export);
        // Passes the same empresa twice and asks for lot-level balances with quantity-only
        // loading; tipoCentroEstPropTerc comes straight from the request.
        List saldos = SaldoEstoqueUtilities.findSaldoProdutoLista(null, null, dataIn, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, tipoCentroEstPropTerc, null);

        int rowNumber = 1;
        for (Object o : saldos) {
            SaldoEstoqueGeral n = (SaldoEstoqueGeral) o;
            // Balances without a grade-cor are skipped without using a row number, so the data
            // rows stay contiguous.
            if (n.getGradeCor() != null) {
                Produto p = n.getGradeCor().getProdutoGrade().getProduto();
                ThreadExecuteWithWait.setMessage("Produto: " + p.getNome());
                // count is the next free column. Each selected index takes one column in ascending
                // index order, so selecting indices 0, 2 and 12 puts identificador, nome and
                // quantidade in columns 0, 1 and 2. The header follows list order instead, so the
                // two line up only when the filtered list is sorted by index.
                int count = 0;
                HSSFRow row = sheet1.createRow(rowNumber);
                if (canExport(0, export)) {
                    row.createCell(count).setCellValue(p.getIdentificador());
                    count++;
                }
                if (canExport(1, export)) {
                    row.createCell(count).setCellValue(p.getCodigoAuxiliar());
                    count++;
                }
                if (canExport(2, export)) {
                    row.createCell(count).setCellValue(p.getNome());
                    count++;
                }
                if (canExport(3, export)) {
                    row.createCell(count).setCellValue(p.getEspecie().getNome());
                    count++;
                }
                if (canExport(4, export)) {
                    row.createCell(count).setCellValue(p.getSubEspecie().getNome());
                    count++;
                }
                if (canExport(5, export)) {
                    // count advances even when the fabricante is null, leaving a blank cell so the
                    // later columns keep their positions; the same holds for localizacao and ncm.
                    if (p.getFabricante() != null)
                        row.createCell(count).setCellValue(p.getFabricante().getNome());
                    count++;
                }
                if (canExport(6, export)) {
                    if (p.getLocalizacao() != null)
                        row.createCell(count).setCellValue(p.getLocalizacao().getNome());
                    count++;
                }
                if (canExport(7, export)) {
                    if (p.getNcm() != null)
                        row.createCell(count).setCellValue(p.getNcm().getCodigo());
                    count++;
                }
                if (canExport(8, export)) {
                    row.createCell(count).setCellValue(n.getGradeCor().getIdentificador());
                    count++;
                }
                if (canExport(9, export)) {
                    row.createCell(count).setCellValue(n.getGradeCor().getCor().getNome());
                    count++;
                }
                if (canExport(10, export)) {
                    // The cell gets the grade-cor code followed by every product barcode; see
                    // getCodigoBarras.
                    row.createCell(count).setCellValue(getCodigoBarras(n));
                    count++;
                }
                if (canExport(11, export)) {
                    row.createCell(count).setCellValue(n.getLoteFabricacao().getLoteFabricacao());
                    count++;
                }
                if (canExport(12, export)) {
                    row.createCell(count).setCellValue(n.getQuantidade());
                    count++;
                }
                if (canExport(13, export)) {
                    row.createCell(count).setCellValue(n.getValorMedio());
                    count++;
                }
                if (canExport(14, export)) {
                    row.createCell(count).setCellValue(n.getValor());
                    count++;
                }
                if (canExport(15, export)) {
                    row.createCell(count).setCellValue(n.getEmpresa().getIdentificador());
                    count++;
                }
                if (canExport(16, export)) {
                    row.createCell(count).setCellValue(n.getEmpresa().getPessoa().getNome());
                    count++;
                }
                if (canExport(17, export)) {
                    row.createCell(count).setCellValue(p.getEntradaSaida());
                    count++;
                }
                if (canExport(18, export)) {
                    row.createCell(count).setCellValue(p.getPesoUnitario());
                    count++;
                }
                rowNumber++;
            }
        }
    }

    /**
     * Linear scan over the filtered list, repeated for all 19 indices of every row.
     */
    private boolean canExport(int i, List export) {
        for (Object o : export) {
            ExportEntSai e = (ExportEntSai) o;
            if (e.getIndex() == i)
                return true;
        }
        return false;
    }

    /**
     * Returns a new list holding only the entries flagged for export, in their original order; the
     * input list is left unchanged.
     */
    private List filterList(List export) {
        List filtered = new ArrayList();
        for (Object o : export) {
            ExportEntSai e = (ExportEntSai) o;
            if (e.getExport())
                filtered.add(e);
        }
        return filtered;
    }

    /**
     * Writes the description of each filtered entry in column i, the entry's position in the list,
     * not its index value.
     */
    private void createCabecalho(HSSFSheet sheet1, List export) {
        HSSFRow row = sheet1.createRow(0);
        int i = 0;
        for (i = 0; i < export.size(); i++) {
            ExportEntSai e = (ExportEntSai) export.get(i);
            row.createCell(i).setCellValue(e.getDescricao());

        }
    }

    /**
     * Starts from the grade-cor's own barcode, or an empty string when it is null, and appends a
     * space plus each product barcode. Grade code A with product codes B and C gives "A B C"; a
     * null grade code gives " B C" with a leading space.
     */
    private String getCodigoBarras(SaldoEstoqueGeral n) {
        String st = n.getGradeCor().getCodigoBarras();
        if (st == null)
            st = "";
        for (CodigoBarras c : n.getGradeCor().getProdutoGrade().getProduto().getCodigoBarras()) {
            st += " " + c.getCodigoBarras();
        }
        return st;
    }
}
