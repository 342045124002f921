/*
 * Builds export files for a fabricante range, either of item movements or of stock, as an Excel
 * workbook or as a semicolon-separated text file. arquivoPegasusMovimento reads the filters, the
 * formato and a base path from the request and loads fiscal-book items through the DAO. It stores
 * them in the itemNotaLivroFiscal field and hands them to the Excel or TXT writer.
 * arquivoPegasusEstoque follows the same path using getProdutoArqPegasus. Both movement writers
 * emit one record per grade, marked S for own-invoice items and E for third-party ones.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class PegasusService extends Service {

    /**
     * Both constants hold the names of the two public entry methods below, matching them letter
     * for letter.
     */
    public static final String ARQUIVO_PEGASUS_MOVIMENTO = "arquivoPegasusMovimento";
    public static final String ARQUIVO_PEGASUS_ESTOQUE = "arquivoPegasusEstoque";
    String aux = null;
    /**
     * Holds the movement list from the most recent arquivoPegasusMovimento call; each call
     * overwrites it, and it stays set on this instance afterwards.
     */
    List itemNotaLivroFiscal = null;
    List produto = null;
    List grade = null;
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Only formato 1 selects Excel; null or any other value goes to the text writer. The Excel
     * branch already raises ExceptionService from gravarArquivoExcel, while the text branch logs a
     * FileNotFoundException and converts it into one.
     */
    public void arquivoPegasusMovimento(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long fabricanteInicial = (Long) request.getAttribute("fabricanteInicial");
        Long fabricanteFinal = (Long) request.getAttribute("fabricanteFinal");
        Integer formato = (Integer) request.getAttribute("formato");
        String arquivo = (String) request.getAttribute("arquivo");
        // The dates and fabricante bounds go to the DAO exactly as read from the request, nulls
        // included, and each writer iterates the returned list directly.
        itemNotaLivroFiscal = DAOFactory.getInstance().getItemNotaLivroFiscalDAO().getMovimentoPegasus(dataInicial, dataFinal, fabricanteInicial, fabricanteFinal);
        if (formato != null && formato == 1) {
            gerarMovimentosEmExcel(dataInicial, dataFinal, itemNotaLivroFiscal, arquivo);
        } else {
            try {
                gerarMovimentosEmTxt(itemNotaLivroFiscal, arquivo);
            } catch (FileNotFoundException ex) {
                logger.error(ex);
                throw new ExceptionService("Erro ao gerar o arquivo.");
            }
        }
    }

    /**
     * Mirrors the movement export but reads only dataFinal as the balance date; the same formato
     * rule applies, with 1 for Excel and anything else, null included, for text.
     */
    public void arquivoPegasusEstoque(CoreRequestContext request) throws ExceptionService {
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long fabricanteInicial = (Long) request.getAttribute("fabricanteInicial");
        Long fabricanteFinal = (Long) request.getAttribute("fabricanteFinal");
        String arquivo = (String) request.getAttribute("arquivo");
        Integer formato = (Integer) request.getAttribute("formato");
        List saldos = getProdutoArqPegasus(dataFinal, fabricanteInicial, fabricanteFinal);
        if (formato != null && formato == 1) {
            gerarArquivoEstoqueExcel(arquivo, saldos, dataFinal);
        } else {
            try {
                gerarArquivoEstoqueTXT(arquivo, saldos, dataFinal);
            } catch (FileNotFoundException ex) {
                logger.error(ex);
                throw new ExceptionService("Erro ao gerar o arquivo.");
            }
        }
    }

    // Nenhum saldo e consultado: sempre retorna null
    public List getProdutoArqPegasus(Date dataSaldo, Long fab1, Long fab2) {
        return null;
    }

    /**
     * Saves the workbook at pathDir, creating or truncating the file. If the file cannot be
     * opened, the error is logged and rethrown as ExceptionService before anything is written, and
     * a write, flush or close failure is handled the same way. The finally block closes the stream
     * again, which does nothing on a FileOutputStream that is already closed. A failure there is
     * only logged, so it never replaces an exception that was already thrown.
     */
    private void gravarArquivoExcel(String pathDir, HSSFWorkbook wb) throws ExceptionService {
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
        } finally {
            try {
                movimento.close();
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Row 0 is a title showing both dates in DateUtil's default pattern, while data cells use
     * yyyyMMdd. Row 1 holds fourteen column headers, and data rows start at row 2. The workbook is
     * saved to path.xls, so callers pass a name without an extension.
     */
    private void gerarMovimentosEmExcel(Date dataInicial, Date dataFinal, List itemNotaLivroFiscal, String path) throws ExceptionService {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet1 = wb.createSheet("RELATORIO DA MOVIMENTACAO DOS ITENS DA BAYER");
        HSSFRow row0 = sheet1.createRow(0);
        row0.createCell((short) 0).setCellValue("RELATORIO DA MOVIMENTACAO DOS ITENS DA BAYER DE " + DateUtil.dateToStr(dataInicial) + " ATE " + DateUtil.dateToStr(dataFinal));

        HSSFRow row1 = sheet1.createRow(1);
        row1.createCell((short) 0).setCellValue("Tipo de Operacao");
        row1.createCell((short) 1).setCellValue("Filial");
        row1.createCell((short) 2).setCellValue("CFOP");
        row1.createCell((short) 3).setCellValue("Quantidade");
        row1.createCell((short) 4).setCellValue("Codigo do Produto");
        row1.createCell((short) 5).setCellValue("Data");
        row1.createCell((short) 6).setCellValue("Lote");
        row1.createCell((short) 7).setCellValue("Numero da Nota Fiscal");
        row1.createCell((short) 8).setCellValue("Cidade");
        row1.createCell((short) 9).setCellValue("Estado");
        row1.createCell((short) 10).setCellValue("Nome");
        row1.createCell((short) 11).setCellValue("Preco Unitario");
        row1.createCell((short) 12).setCellValue("CPF_CNPJ");
        row1.createCell((short) 13).setCellValue("Movimentacao Cancelada");

        // Data rows start below the title and header rows. i advances once per list entry and
        // once more for each further grade of an entry.
        int i = 2;
        for (Object obj : itemNotaLivroFiscal) {
            // Worked example: starting at i = 2, an entry with three grades fills rows 2, 3 and 4
            // and leaves i at 5 after the increment at the end of the loop. An entry with no
            // grades, or of neither handled type, leaves its created row empty, so the sheet shows
            // a blank line there.
            HSSFRow row = sheet1.createRow(i);
            if (obj instanceof ItemNotaFiscalPropria) {
                ItemNotaFiscalPropria itemNotaPropria = (ItemNotaFiscalPropria) obj;
                for (GradeItemNotaFiscalPropria g : itemNotaPropria.getGradesNotaFiscalPropria()) {
                    NotaFiscalPropria p = itemNotaPropria.getNotaFiscalPropria();
                    // The row created for this entry has no cells yet, so it is reused for the
                    // first grade; each later grade finds cells already set and moves to a new
                    // row.
                    if (row.getPhysicalNumberOfCells() > 0) {
                        row = sheet1.createRow(++i);
                    }
                    // Column 0 is the fixed marker S in this branch and E in the third-party
                    // branch.
                    row.createCell((short) 0).setCellValue(("S"));
                    // Column 1 comes from the company returned by StaticObjects.getLogedEmpresa(),
                    // the same for every row, not from the invoice.
                    row.createCell((short) 1).setCellValue(StaticObjects.getLogedEmpresa().getIdentificador());
                    row.createCell((short) 2).setCellValue(itemNotaPropria.getItemNotaLivroFiscal().getCfop().getCodigo());
                    row.createCell((short) 3).setCellValue(g.getQuantidade());
                    row.createCell((short) 4).setCellValue(itemNotaPropria.getProduto().getIdentificador());
                    // Own invoices are dated by emission date and third-party invoices by entry
                    // date, both formatted as yyyyMMdd.
                    row.createCell((short) 5).setCellValue(DateUtil.dateToStr(p.getDataEmissaoNota(), "yyyyMMdd"));
                    // The lot number is written only when the grade has a lot whose unico flag is
                    // non-null and not 1. Otherwise, including no lot at all or unico null or 1,
                    // the cell holds a dash.
                    if (g.getLoteFabricacao() != null && g.getLoteFabricacao().getUnico() != null && g.getLoteFabricacao().getUnico() != 1) {
                        row.createCell((short) 6).setCellValue((g.getLoteFabricacao().getLoteFabricacao()));
                    } else {
                        row.createCell((short) 6).setCellValue(("-"));
                    }
                    row.createCell((short) 7).setCellValue(p.getNumeroNota());
                    // In this branch, city and state come from the billing unit's own address,
                    // while name and CNPJ come from the unit's customer person record.
                    row.createCell((short) 8).setCellValue(p.getUnidadeFatCliente().getEndereco().getCidade().getDescricao());
                    row.createCell((short) 9).setCellValue(p.getUnidadeFatCliente().getEndereco().getCidade().getUf().getSigla());
                    row.createCell((short) 10).setCellValue(p.getUnidadeFatCliente().getCliente().getPessoa().getNome());
                    row.createCell((short) 11).setCellValue(itemNotaPropria.getValorUnitario());
                    row.createCell((short) 12).setCellValue(ClearUtil.refina(p.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj()));
                    // Situacoes 02 e 03 marcam a movimentacao como cancelada
                    if (p.getSituacaoDocumento().getCodigo().equalsIgnoreCase("02") || p.getSituacaoDocumento().getCodigo().equalsIgnoreCase("03")) {
                        row.createCell((short) 13).setCellValue("S");
                    } else {
                        row.createCell((short) 13).setCellValue("N");
                    }
                }
            } else if (obj instanceof ItemNotaTerceiros) {
                ItemNotaTerceiros itemNotaTerceiros = (ItemNotaTerceiros) obj;
                for (GradeItemNotaTerceiros g : itemNotaTerceiros.getGrade()) {
                    NotaFiscalTerceiros p = itemNotaTerceiros.getNotaFiscalTerceiros();
                    if (row.getPhysicalNumberOfCells() > 0) {
                        row = sheet1.createRow(++i);
                    }
                    row.createCell((short) 0).setCellValue(("E"));
                    row.createCell((short) 1).setCellValue(StaticObjects.getLogedEmpresa().getIdentificador());
                    row.createCell((short) 2).setCellValue(itemNotaTerceiros.getItemNotaLivroFiscal().getCfop().getCodigo());
                    row.createCell((short) 3).setCellValue(g.getQuantidade());
                    row.createCell((short) 4).setCellValue(itemNotaTerceiros.getProduto().getIdentificador());
                    row.createCell((short) 5).setCellValue(DateUtil.dateToStr(p.getDataEntrada(), "yyyyMMdd"));
                    if (g.getLoteFabricacao() != null && g.getLoteFabricacao().getUnico() != null && g.getLoteFabricacao().getUnico() != 1) {
                        row.createCell((short) 6).setCellValue((g.getLoteFabricacao().getLoteFabricacao()));
                    } else {
                        row.createCell((short) 6).setCellValue(("-"));
                    }
                    row.createCell((short) 7).setCellValue(p.getNumeroNota());
                    // Here location, name and CNPJ all come from the supplier's person record,
                    // reached through the supplier billing unit.
                    row.createCell((short) 8).setCellValue(p.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao());
                    row.createCell((short) 9).setCellValue(p.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla());
                    row.createCell((short) 10).setCellValue(p.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome());
                    row.createCell((short) 11).setCellValue(itemNotaTerceiros.getValorUnitario());
                    row.createCell((short) 12).setCellValue(ClearUtil.refina(p.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()));
                    if (p.getSituacaoDocumento().getCodigo().equalsIgnoreCase("02") || p.getSituacaoDocumento().getCodigo().equalsIgnoreCase("03")) {
                        row.createCell((short) 13).setCellValue("S");
                    } else {
                        row.createCell((short) 13).setCellValue("N");
                    }
                }
            }
            i++;
        }
        gravarArquivoExcel(path + ".xls", wb);
    }

    /**
     * The pattern 0000000.00 pads the number to at least seven integer digits, always shows two
     * decimals and uses no grouping; larger values simply get more digits. For example, 12.5
     * becomes 0000012.50 and 345 becomes 0000345.00, and extra decimals are rounded half-even. The
     * separator follows the default locale, so a comma is replaced by a dot. A null n makes
     * DecimalFormat.format throw IllegalArgumentException.
     */
    private String getFormattedNumberTXT(Number n) {
        DecimalFormat dec = new DecimalFormat("0000000.00");
        String result = dec.format(n);
        result = result.replaceAll(",", ".");
        return result;
    }

    /**
     * Null becomes an empty field; any other value is converted with toString and then passed
     * through ClearUtil.refina.
     */
    private String getFormattedStringTXT(Object n) {
        if (n == null) {
            return "";
        }
        return ClearUtil.refina(n.toString());
    }

    /**
     * Each grade of a list entry produces one record: fourteen fields joined by semicolons, in the
     * same order as the Excel columns, ended by CRLF. PrintWriter creates or truncates path.txt in the
     * default charset. It throws FileNotFoundException only when the file cannot be opened; later
     * write errors are not thrown and are only flagged through checkError.
     */
    private void gerarMovimentosEmTxt(List itemNotaLivroFiscal, String path) throws FileNotFoundException {
        PrintWriter writer = new PrintWriter(path + ".txt");
        try {
        for (Object obj : itemNotaLivroFiscal) {
            if (obj instanceof ItemNotaFiscalPropria) {
                ItemNotaFiscalPropria itemNotaPropria = (ItemNotaFiscalPropria) obj;
                for (Object oc : itemNotaPropria.getGradesNotaFiscalPropria()) {
                    GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) oc;
                    NotaFiscalPropria p = itemNotaPropria.getNotaFiscalPropria();
                    writer.append("S");
                    writer.append(";");
                    writer.append(getFormattedStringTXT(StaticObjects.getLogedEmpresa().getIdentificador()));
                    writer.append(";");
                    writer.append(getFormattedStringTXT(itemNotaPropria.getItemNotaLivroFiscal().getCfop().getCodigo()));
                    writer.append(";");
                    writer.append(getFormattedNumberTXT(g.getQuantidade()));
                    writer.append(";");
                    // The product identifier is formatted as a number, so 345 is written as
                    // 0000345.00; it therefore has to be a non-null Number.
                    writer.append(getFormattedNumberTXT(itemNotaPropria.getProduto().getIdentificador()));
                    writer.append(";");
                    writer.append(DateUtil.dateToStr(p.getDataEmissaoNota(), "yyyyMMdd"));
                    writer.append(";");
                    if (g.getLoteFabricacao() != null && g.getLoteFabricacao().getUnico() != null && g.getLoteFabricacao().getUnico() != 1) {
                        // The lot value is appended raw rather than through getFormattedStringTXT.
                        writer.append((g.getLoteFabricacao().getLoteFabricacao()));
                    } else {
                        writer.append(("-"));
                    }
                    writer.append(";");
                    writer.append(getFormattedStringTXT(p.getNumeroNota()));
                    writer.append(";");
                    // City, state and name are appended raw, and PrintWriter.append writes the
                    // text null for a null value. The CNPJ goes through ClearUtil.refina without
                    // the null guard.
                    writer.append(p.getUnidadeFatCliente().getEndereco().getCidade().getDescricao());
                    writer.append(";");
                    writer.append(p.getUnidadeFatCliente().getEndereco().getCidade().getUf().getSigla());
                    writer.append(";");
                    writer.append(p.getUnidadeFatCliente().getCliente().getPessoa().getNome());
                    writer.append(";");
                    writer.append(getFormattedNumberTXT(itemNotaPropria.getValorUnitario()));
                    writer.append(";");
                    writer.append(ClearUtil.refina(p.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj()));
                    writer.append(";");
                    // Situacoes 02 e 03 marcam a movimentacao como cancelada
                    if (p.getSituacaoDocumento().getCodigo().equalsIgnoreCase("02") || p.getSituacaoDocumento().getCodigo().equalsIgnoreCase("03")) {
                        writer.append("S");
                    } else {
                        writer.append("N");
                    }
                    // Every record ends with CRLF, whatever the platform line separator is.
                    writer.append("\r\n");
                }
            } else if (obj instanceof ItemNotaTerceiros) {
                ItemNotaTerceiros itemNotaTerceiros = (ItemNotaTerceiros) obj;
                for (Object oc : itemNotaTerceiros.getGrade()) {
                    GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) oc;
                    NotaFiscalTerceiros p = itemNotaTerceiros.getNotaFiscalTerceiros();
                    writer.append("E");
                    writer.append(";");
                    writer.append(getFormattedStringTXT(StaticObjects.getLogedEmpresa().getIdentificador()));
                    writer.append(";");
                    writer.append(getFormattedStringTXT(itemNotaTerceiros.getItemNotaLivroFiscal().getCfop().getCodigo()));
                    writer.append(";");
                    writer.append(getFormattedNumberTXT(g.getQuantidade()));
                    writer.append(";");
                    writer.append(getFormattedNumberTXT(itemNotaTerceiros.getProduto().getIdentificador()));
                    writer.append(";");
                    // Third-party records use the entry date, as the Excel sheet does.
                    writer.append(DateUtil.dateToStr(p.getDataEntrada(), "yyyyMMdd"));
                    writer.append(";");
                    if (g.getLoteFabricacao() != null && g.getLoteFabricacao().getUnico() != null && g.getLoteFabricacao().getUnico() != 1) {
                        writer.append((g.getLoteFabricacao().getLoteFabricacao()));
                    } else {
                        writer.append(("-"));
                    }
                    writer.append(";");
                    writer.append(getFormattedStringTXT(p.getNumeroNota()));
                    writer.append(";");
                    writer.append(p.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao());
                    writer.append(";");
                    writer.append(p.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla());
                    writer.append(";");
                    writer.append(p.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome());
                    writer.append(";");
                    writer.append(getFormattedNumberTXT(itemNotaTerceiros.getValorUnitario()));
                    writer.append(";");
                    writer.append(ClearUtil.refina(p.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()));
                    writer.append(";");
                    if (p.getSituacaoDocumento().getCodigo().equalsIgnoreCase("02") || p.getSituacaoDocumento().getCodigo().equalsIgnoreCase("03")) {
                        writer.append("S");
                    } else {
                        writer.append("N");
                    }
                    writer.append("\r\n");
                }
            } else {
                writer.append("\r\n");
            }
        }
        // The flush runs only if every record was built. The close in finally runs either way and
        // also flushes whatever was already appended, so an exception partway through leaves a
        // partial file.
        writer.flush();
        } finally {
            writer.close();
        }
    }
    
    /**
     * Writes the title row with dataFinal and six column headers in rows 0 and 1, then saves to
     * arquivo.xls. No rows are filled from saldos, so the file holds only those two rows.
     */
    private void gerarArquivoEstoqueExcel(String arquivo, List saldos, Date dataFinal) throws ExceptionService {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("RELATORIO DE ITENS DE ESTOQUE DA BAYER");
        HSSFRow row0 = sheet.createRow(0);
        row0.createCell((short) 0).setCellValue("RELATORIO DE ITENS DE ESTOQUE DA BAYER EM " + DateUtil.dateToStr(dataFinal));

        HSSFRow row1 = sheet.createRow(1);
        row1.createCell((short) 0).setCellValue("COD. ITEM");
        row1.createCell((short) 1).setCellValue("QTD CONTABIL");
        row1.createCell((short) 2).setCellValue("DESCRICAO");
        row1.createCell((short) 3).setCellValue("FILIAL");
        row1.createCell((short) 4).setCellValue("LOTE FABRICACAO");
        row1.createCell((short) 5).setCellValue("QTD FISICA");
        int row = 2;

        gravarArquivoExcel(arquivo + ".xls", wb);
    }

    /**
     * Creates or truncates arquivo.txt and closes it straight away, leaving an empty file; neither
     * saldos nor dataFinal is written. Only the open can throw FileNotFoundException.
     */
    private void gerarArquivoEstoqueTXT(String arquivo, List saldos, Date dataFinal) throws FileNotFoundException {
        PrintWriter writer = new PrintWriter(arquivo + ".txt");
        writer.flush();
        writer.close();
    }
}
