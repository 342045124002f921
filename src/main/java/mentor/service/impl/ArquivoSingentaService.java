/*
 * Exports to an Excel .xls workbook, through Apache POI HSSF, the movements of one manufacturer's
 * products for the logged company within a date range. gerarArquivoSingenta reads the dates, the
 * manufacturer and the target File from the request. It gathers incoming third-party note items
 * with getEntradasSingenta and outgoing own-note items with getSaidasSingenta, then writes them to
 * one sheet. Each query method flattens its items into HashMaps whose keys must match the ones
 * criarConteudo reads, so a key renamed on one side gives an empty cell or a failing cast. Row 0
 * holds the header from criarCabecalho, and the data rows follow.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.hibernate.Query;
import org.hibernate.Session;

public class ArquivoSingentaService extends Service {

    public static final String GERAR_ARQUIVO_SINGENTA = "gerarArquivoSingenta";
    private static final Logger logger = Logger.getLogger(ArquivoSingentaService.class);

    public Object gerarArquivoSingenta(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Date dataIn = (Date) request.getAttribute("dataInicial");
        Date dataFim = (Date) request.getAttribute("dataFinal");
        Fabricante fab = (Fabricante) request.getAttribute("fabricante");

        // Entries come first and exits are appended to the same list, so the sheet lists all
        // entries before any exit, and each part is ordered by its own date.
        List mov = getEntradasSingenta(dataIn, dataFim, fab);
        mov.addAll(getSaidasSingenta(dataIn, dataFim, fab));

        // The destination comes from the request attribute "file", and FileOutputStream overwrites
        // any existing file at that path.
        File arquivo = (File) request.getAttribute("file");
        HSSFWorkbook planilha = new HSSFWorkbook();
        HSSFSheet sheet = planilha.createSheet("Movimentacoes de entrada - saida");

        // The header must be written first, because criarConteudo starts at row 1 and leaves row 0
        // to it.
        criarCabecalho(sheet);
        criarConteudo(mov, sheet);

        // The try-with-resources block closes the stream. On success the method returns null, so
        // callers get no result value, and any IOException is logged and rethrown as an
        // ExceptionService.
        try (FileOutputStream movimento = new FileOutputStream(arquivo)) {
            planilha.write(movimento);
            movimento.flush();
            movimento.close();
            return null;
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gravar o arquivo.");
        }
    }

    /**
     * Writes 19 column titles into row 0. Their indexes 0 to 18 must line up with the cell indexes
     * used in criarConteudo.
     */
    private void criarCabecalho(HSSFSheet sheet) {
        HSSFRow row = sheet.createRow(0);
        row.createCell(0).setCellValue("SAP");
        row.createCell(1).setCellValue("Filial - Loja");
        row.createCell(2).setCellValue("Produto");
        row.createCell(3).setCellValue("Nr. Nota Fiscal");
        row.createCell(4).setCellValue("Data Emissao NF");
        row.createCell(5).setCellValue("CFOP");
        row.createCell(6).setCellValue("Natureza de Operacao");
        row.createCell(7).setCellValue("Cliente - Fornecedor");
        row.createCell(8).setCellValue("CPF - CNPJ");
        row.createCell(9).setCellValue("Inscricao do Produtor");
        row.createCell(10).setCellValue("Municipio");
        row.createCell(11).setCellValue("Estado");
        row.createCell(12).setCellValue("Entrada");
        row.createCell(13).setCellValue("Saida");
        row.createCell(14).setCellValue("Quantidade");
        row.createCell(15).setCellValue("Valor Unitario");
        row.createCell(16).setCellValue("Valor Total");
        row.createCell(17).setCellValue("Data Venc. Nota Fiscal");
        row.createCell(18).setCellValue("Cultura");
    }

    /**
     * Writes one row per map, starting at row 1, so three maps fill rows 1, 2 and 3. The casts
     * require numeroNota to be an Integer and quantidade, vlrUnit and vlrTotal to be Doubles. Text
     * keys may be absent, in which case they read as null.
     */
    private void criarConteudo(List mov, HSSFSheet sheet) {
        int cont = 1;
        for (Object o : mov) {
            HashMap h = (HashMap) o;
            HSSFRow row = sheet.createRow(cont);
            // The SAP column is always filled with an empty string.
            row.createCell(0).setCellValue("");
            row.createCell(1).setCellValue((String) h.get("empresa"));
            row.createCell(2).setCellValue((String) h.get("produto"));
            // The note number must be non-null, since it is unboxed into a numeric cell value.
            row.createCell(3).setCellValue(((Integer) h.get("numeroNota")));
            row.createCell(4).setCellValue((String) h.get("dataEmissao"));
            row.createCell(5).setCellValue((String) h.get("cfop"));
            row.createCell(6).setCellValue((String) h.get("natureza"));
            row.createCell(7).setCellValue((String) h.get("participante"));
            row.createCell(8).setCellValue((String) h.get("cnpjPart"));
            row.createCell(9).setCellValue((String) h.get("inscricaoPart"));
            row.createCell(10).setCellValue((String) h.get("municipioPart"));
            row.createCell(11).setCellValue((String) h.get("ufPart"));
            row.createCell(12).setCellValue((String) h.get("ent"));
            // The ent and sai columns are exclusive markers: one holds "X" and the other an empty
            // string, which marks the row as an entry or an exit.
            row.createCell(13).setCellValue((String) h.get("sai"));
            row.createCell(14).setCellValue(((Double) h.get("quantidade")));
            row.createCell(15).setCellValue(((Double) h.get("vlrUnit")));
            row.createCell(16).setCellValue(((Double) h.get("vlrTotal")));
            row.createCell(17).setCellValue((String) h.get("dataVencTit"));
            row.createCell(18).setCellValue((String) h.get("cultura"));
            cont++;
        }
    }

    /**
     * Finds third-party note items that meet three conditions: the product belongs to the given
     * manufacturer, the note's entry date lies between dataIn and dataFim inclusive, and the note
     * belongs to the logged company. Results are ordered by entry date, and each item becomes one
     * row map.
     */
    public List getEntradasSingenta(Date dataIn, Date dataFim, Fabricante fab) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "select i from NotaFiscalTerceiros t inner join t.itemNotaTerceiros i where "
                        + " i.produto.fabricante=:fabricante and t.dataEntrada between :dataIn and :dataFim and t.empresa = :empresa "
                        + " order by t.dataEntrada");
        q.setEntity("fabricante", fab);
        // setDate binds the limits as SQL dates, so only the day part of dataIn and dataFim takes
        // part in the comparison.
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        List<ItemNotaTerceiros> l = q.list();
        List aux = new ArrayList();
        for (ItemNotaTerceiros i : l) {
            HashMap h = new HashMap();
            // The full note is loaded again by its identifier and supplies the number, date,
            // supplier and payments. The company CNPJ is still read from the note reached through
            // the item.
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findByPrimaryKey(i.getNotaFiscalTerceiros().getIdentificador());
            h.put("empresa", i.getNotaFiscalTerceiros().getEmpresa().getPessoa().getComplemento().getCnpj());
            h.put("produto", i.getProduto().getNome());
            h.put("numeroNota", vo.getNumeroNota());
            // For entries, the column titled emission date shows the note's entry date, which is
            // the same date used in the filter.
            h.put("dataEmissao", DateUtil.dateToStr(vo.getDataEntrada()));
            h.put("cfop", i.getItemNotaLivroFiscal().getCfop().getCodigo());
            // Entries take the operation nature from the item itself.
            h.put("natureza", i.getNaturezaOperacao().getDescricao());
            h.put("participante", vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome());
            h.put("cnpjPart", vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj());
            // Entries have no producer registration and no culture, so both keys hold null.
            h.put("inscricaoPart", null);
            h.put("municipioPart", vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao());
            h.put("ufPart", vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla());
            h.put("ent", "X");
            h.put("sai", "");
            h.put("quantidade", i.getQuantidadeTotal());
            h.put("vlrUnit", i.getValorUnitario());
            // The total is the item's fiscal book value, for entries and exits alike.
            h.put("vlrTotal", i.getItemNotaLivroFiscal().getValorTotal());
            // All payment titles of the note are folded into one text cell by
            // getDatasVencTitulosNFTerceiros.
            h.put("dataVencTit", getDatasVencTitulosNFTerceiros(vo.getInfPagamentoNfTerceiros()));
            h.put("cultura", null);

            aux.add(h);
        }
        return aux;
    }

    /**
     * Works like getEntradasSingenta, but over the company's own issued notes. It filters and
     * orders by emission date and uses the customer as the participant.
     */
    public List getSaidasSingenta(Date dataIn, Date dataFim, Fabricante fab) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "select i from NotaFiscalPropria t inner join t.itensNotaPropria i where "
                        + " i.produto.fabricante=:fabricante and t.dataEmissaoNota between :dataIn and :dataFim and t.empresa=:empresa "
                        + " order by t.dataEmissaoNota");
        q.setEntity("fabricante", fab);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        List<ItemNotaFiscalPropria> l = q.list();
        List aux = new ArrayList();
        for (ItemNotaFiscalPropria i : l) {
            HashMap h = new HashMap();
            NotaFiscalPropria vo = (NotaFiscalPropria) DAOFactory.getInstance().getNotaFiscalPropriaDAO().findByPrimaryKey(i.getNotaFiscalPropria().getIdentificador());
            h.put("empresa", i.getNotaFiscalPropria().getEmpresa().getPessoa().getComplemento().getCnpj());
            h.put("produto", i.getProduto().getNome());
            h.put("numeroNota", vo.getNumeroNota());
            // The shown date is the note's entry/exit date, while the filter above uses the
            // emission date.
            h.put("dataEmissao", DateUtil.dateToStr(vo.getDataEntradaSaida()));
            h.put("cfop", i.getItemNotaLivroFiscal().getCfop().getCodigo());
            // Unlike entries, the operation nature comes from the note, not from the item.
            h.put("natureza", i.getNotaFiscalPropria().getNaturezaOperacao().getDescricao());
            h.put("participante", vo.getUnidadeFatCliente().getCliente().getPessoa().getNome());
            h.put("cnpjPart", vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj());
            // The customer's state registration fills the producer registration column.
            h.put("inscricaoPart", vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst());
            h.put("municipioPart", vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getDescricao());
            h.put("ufPart", vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf().getSigla());
            h.put("ent", "");
            h.put("sai", "X");
            h.put("quantidade", i.getQuantidadeTotal());
            h.put("vlrUnit", i.getValorUnitario());
            h.put("vlrTotal", i.getItemNotaLivroFiscal().getValorTotal());
            h.put("dataVencTit", getDatasVencTitulosNFPropria(vo.getInfPagamentoNfPropria()));
            // Culture is set only when the item has a sales classification. Otherwise the key
            // stays absent and criarConteudo reads null.
            if (i.getClassificacaoVendas() != null) {
                h.put("cultura", i.getClassificacaoVendas().getDescricao());
            }
            aux.add(h);
        }
        return aux;
    }

    /**
     * For every payment entry and each of its titles, appends the value formatted with two
     * decimals, then the due date in parentheses, then "; ". Two titles give two such segments in
     * list order, the last one also ending with "; ". With no payment entries the result is an
     * empty string.
     */
    private Object getDatasVencTitulosNFPropria(List<InfPagamentoNfPropria> inf) {
        String toRet = "";
        for (InfPagamentoNfPropria i : inf) {
            for (Titulo t : i.getTitulos()) {
                toRet += ContatoFormatUtil.formataNumero(t.getValor(), 2) + " (" + DateUtil.dateToStr(t.getDataVencimento()) + "); ";
            }
        }
        return toRet;
    }

    /**
     * Builds the same text as getDatasVencTitulosNFPropria, but over third-party payment entries.
     */
    private Object getDatasVencTitulosNFTerceiros(List<InfPagamentoNfTerceiros> inf) {
        String toRet = "";
        for (InfPagamentoNfTerceiros i : inf) {
            for (Titulo t : i.getTitulos()) {
                toRet += ContatoFormatUtil.formataNumero(t.getValor(), 2) + " (" + DateUtil.dateToStr(t.getDataVencimento()) + "); ";
            }
        }
        return toRet;
    }
}
