/*
 * Builds an .xls workbook in memory with Apache POI HSSF. It adds an ENTRADAS sheet and/or a
 * SAIDAS sheet, each filled from one fixed HQL query, then writes the workbook to a file in
 * pathDir named after the period. writeArquivo picks the chosen columns and the sheets, and
 * escrever fills one sheet: the header goes in row 0 and each query result goes in its own row
 * from row 1.
 */
package mentor.service.impl.exportacaodadosexcel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes the items of the logged company's incoming (third parties') and outgoing (own) notes of
 * the period to a spreadsheet, one sheet each, with the columns chosen: the chosen entries of the
 * list, by their index among the item's data (0 date, 1 number, 2 series, 3 participant,
 * 4 product's code, 5 product, 6 quantity, 7 unit value, 8 product value, 9 fiscal model), each
 * under its description.
 */
class UtilExportacaoDadosExcel {

    /**
     * Both queries select the same ten values in the same order, so one ExportEntSai index picks
     * the same kind of value on either sheet. The left join on modeloFiscal keeps items that have
     * no fiscal model, leaving position 9 null for them.
     */
    private static final String ENTRADAS = "select n.dataEntrada, n.numeroNota, n.serie, p.nome, pr.identificador, pr.nome, i.quantidadeTotal, i.valorUnitario, i.vrProduto, m.descricao"
            + " from ItemNotaTerceiros i join i.notaFiscalTerceiros n join n.unidadeFatFornecedor.fornecedor.pessoa p join i.produto pr left join i.modeloFiscal m"
            + " where n.dataEntrada between :dataIn and :dataFim and n.empresa = :empresa order by n.dataEntrada, n.numeroNota";
    private static final String SAIDAS = "select n.dataEmissaoNota, n.numeroNota, n.serie, p.nome, pr.identificador, pr.nome, i.quantidadeTotal, i.valorUnitario, i.vrProduto, m.descricao"
            + " from ItemNotaFiscalPropria i join i.notaFiscalPropria n join n.unidadeFatCliente.cliente.pessoa p join i.produto pr left join i.modeloFiscal m"
            + " where n.dataEmissaoNota between :dataIn and :dataFim and n.empresa = :empresa order by n.dataEmissaoNota, n.numeroNota";

    /**
     * Returns true once the file has been written. An IOException while writing is rethrown as an
     * ExceptionService that names the file.
     */
    Object writeArquivo(Date dataIn, Date dataFim, String pathDir, Boolean exportEnt, Boolean exportSai, List export) throws ExceptionService {
        List<ExportEntSai> colunas = new ArrayList<>();
        // Every element of export must be an ExportEntSai, or the cast fails. Only entries whose
        // getExport is TRUE are kept, in list order, so null counts as not chosen and sheet column
        // c is the c-th chosen entry.
        for (Object o : export) {
            ExportEntSai e = (ExportEntSai) o;
            if (Boolean.TRUE.equals(e.getExport())) {
                colunas.add(e);
            }
        }
        HSSFWorkbook wb = new HSSFWorkbook();
        if (Boolean.TRUE.equals(exportEnt)) {
            escrever(wb.createSheet("ENTRADAS"), ENTRADAS, dataIn, dataFim, colunas);
        }
        if (Boolean.TRUE.equals(exportSai)) {
            escrever(wb.createSheet("SAIDAS"), SAIDAS, dataIn, dataFim, colunas);
        }
        // Each date is formatted dd-MM-yyyy. The start date follows the fixed prefix with no
        // separator, and an underscore goes between the start and end dates.
        String arquivo = pathDir + "/movimentos_ent_sai" + DateUtil.dateToStr(dataIn, "dd-MM-yyyy") + "_" + DateUtil.dateToStr(dataFim, "dd-MM-yyyy") + ".xls";
        // try-with-resources closes the stream whether or not the write succeeds.
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            wb.write(out);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + arquivo + ".", ex);
        }
        return true;
    }

    private void escrever(HSSFSheet sheet, String hql, Date dataIn, Date dataFim, List<ExportEntSai> colunas) {
        HSSFRow cabecalho = sheet.createRow(0);
        for (int c = 0; c < colunas.size(); c++) {
            cabecalho.createCell(c).setCellValue(colunas.get(c).getDescricao());
        }
        // The between test includes both limits. The company is the logged one taken from
        // StaticObjects, so only that company's notes are listed.
        List<Object[]> linhas = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataIn", dataIn).setDate("dataFim", dataFim).setEntity("empresa", StaticObjects.getLogedEmpresa()).list();
        // Data rows start at 1 because row 0 holds the header written above.
        int numero = 1;
        for (Object[] l : linhas) {
            HSSFRow row = sheet.createRow(numero++);
            for (int c = 0; c < colunas.size(); c++) {
                // getIndex must lie between 0 and 9, the positions of the select; any larger index
                // throws ArrayIndexOutOfBoundsException.
                Object v = l[colunas.get(c).getIndex()];
                // A Date becomes dd/MM/yyyy text, a Number becomes a numeric cell and anything
                // else becomes its toString. A null value creates no cell, so that column stays
                // blank in that row.
                if (v instanceof Date) {
                    row.createCell(c).setCellValue(DateUtil.dateToStr((Date) v, "dd/MM/yyyy"));
                } else if (v instanceof Number) {
                    row.createCell(c).setCellValue(((Number) v).doubleValue());
                } else if (v != null) {
                    row.createCell(c).setCellValue(v.toString());
                }
            }
        }
    }
}
