/*
 * Turns purchase quotations into purchase orders and exchanges .xls sheets with the suppliers.
 * selecionarMelhorFornecedor marks one quote per item with selecionado = 1. montarOrdensCompra
 * later finds exactly that mark through getSelecionado and fails on any item without one. Orders
 * are grouped by a text key built from each chosen quote; each item's taxes come from the fiscal
 * calculator, then the titles utility totals the order and creates its payables.
 * gerarOrdensCompraCotacao saves the result and closes the quotation, while
 * preGeracaoOrdensCompraCotacao only attaches it. Writer and reader share the header names of
 * COLUNAS: the reader finds the header row by its ID text and maps columns by name, so column
 * order may change but names must not.
 */
package mentorcore.service.impl.cotacaocompra;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.LogCotacaoCompra;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.model.Email;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisOrdemCompra;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.hibernate.Session;

/**
 * The purchase quotations: the choice of the best supplier of each item, the purchase orders of
 * the suppliers chosen (one per supplier, payment condition, freight and billing date), made and
 * saved (closing the quotation) or only previewed, and the spreadsheets the suppliers fill in:
 * one per supplier with its quotes (written to a directory or sent by e-mail) and read back into
 * the quotes' unit value, discount and delivery days. The spreadsheet models registered hold no
 * layout of their own, so their spreadsheets are those of this standard layout.
 */
public class ServiceCotacaoCompra extends CoreService {

    /**
     * Header texts written on the fourth row of each sheet. The reader locates columns by these
     * exact strings, so renaming one stops sheets written earlier from being read.
     */
    static final String COL_ID = "ID_FORNECEDOR_ITEM";
    static final String COL_PRODUTO = "PRODUTO";
    static final String COL_COD_AUX = "COD_AUXILIAR";
    static final String COL_DESCRICAO = "DESCRICAO";
    static final String COL_COR = "COR";
    static final String COL_QUANTIDADE = "QUANTIDADE";
    static final String COL_VALOR_UNITARIO = "VALOR_UNITARIO";
    static final String COL_VALOR_DESCONTO = "VALOR_DESCONTO";
    static final String COL_PRAZO = "PRAZO_ENTREGA_DIAS";
    /**
     * This order is the written column order. The cell indexes 0 to 8 in gravarPlanilha follow it
     * by hand, so the two must change together.
     */
    private static final String[] COLUNAS = {COL_ID, COL_PRODUTO, COL_COD_AUX, COL_DESCRICAO, COL_COR, COL_QUANTIDADE, COL_VALOR_UNITARIO,
        COL_VALOR_DESCONTO, COL_PRAZO};

    /**
     * Chooses the supplier of each item of "cotacaoCompra": the one chosen as a preferential
     * purchase, else the lowest cost (the total with taxes per stock unit; the unit value when the
     * taxes were not worked out) among those that quoted.
     */
    public void selecionarMelhorFornecedor(CoreRequestContext request) {
        // With no quotation or no items, nothing is marked and no error is raised.
        CotacaoCompra cotacao = (CotacaoCompra) request.getAttribute("cotacaoCompra");
        if (cotacao == null || cotacao.getItensCotacaoCompra() == null) {
            return;
        }
        for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
            List<FornecedorItemCotacaoCompra> fornecedores = item.getFornecedoresItemCotacaoCompra();
            if (fornecedores == null || fornecedores.isEmpty()) {
                continue;
            }
            // The loop does not stop at the first match. If several quotes are marked
            // preferential, the last one in list order is chosen.
            FornecedorItemCotacaoCompra escolhido = null;
            for (FornecedorItemCotacaoCompra f : fornecedores) {
                if (um(f.getAquisicaoPreferencial())) {
                    escolhido = f;
                }
            }
            if (escolhido == null) {
                for (FornecedorItemCotacaoCompra f : fornecedores) {
                    // Quotes with a null or zero unit value count as not quoted and are skipped.
                    // The strict comparison keeps the first of equal costs. If no quote has a
                    // value, nothing is chosen and every quote ends unselected.
                    if (nz(f.getValorUnitario()) > 0 && (escolhido == null || custo(f) < custo(escolhido))) {
                        escolhido = f;
                    }
                }
            }
            // Compares by identity, so the chosen quote gets 1 and every other gets 0. This clears
            // any earlier choice on the item.
            for (FornecedorItemCotacaoCompra f : fornecedores) {
                f.setSelecionado(f == escolhido ? (short) 1 : (short) 0);
            }
        }
    }

    /**
     * Uses the computed cost when it is positive. Otherwise it takes the unit value less the
     * discount spread over the item quantity, with the quantity floored at 1. Example: unit 10,
     * discount 20 and quantity 40 give 10 − 0.5 = 9.5. With a null or zero quantity the whole
     * discount comes off: 10 − 20 = −10.
     */
    private static double custo(FornecedorItemCotacaoCompra f) {
        if (f.getValorCusto() != null && f.getValorCusto() > 0) {
            return f.getValorCusto();
        }
        return nz(f.getValorUnitario()) - nz(f.getValorDesconto()) / Math.max(1.0, nz(f.getItemCotacaoCompra() != null ? f.getItemCotacaoCompra().getQuantidade() : null));
    }

    /**
     * Makes the purchase orders of the open quotations of "cotacoes", saves them and closes the
     * quotations (in the situation the purchase options give for it, with a log entry by "user").
     */
    public List<CotacaoCompra> gerarOrdensCompraCotacao(CoreRequestContext request) throws ExceptionService {
        List<CotacaoCompra> cotacoes = (List<CotacaoCompra>) request.getAttribute("cotacoes");
        Usuario usuario = (Usuario) request.getAttribute("user");
        OpcoesCompraSuprimentos opcoes = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompra");
        Session s = CoreBdUtil.getInstance().getSession();
        List<CotacaoCompra> ret = new ArrayList<CotacaoCompra>();
        for (CotacaoCompra c : cotacoes) {
            // Quotations that have an identifier are merged, so the managed copy is the one
            // changed and saved. New ones are saved as given.
            CotacaoCompra cotacao = c.getIdentificador() != null ? (CotacaoCompra) s.merge(c) : c;
            // A quotation already closed stops the call with an error naming its identifier.
            if (um(cotacao.getFechada())) {
                throw new ExceptionService("A Cotação de Compra " + cotacao.getIdentificador() + " já está fechada.");
            }
            cotacao.setOrdensCompra(montarOrdensCompra(cotacao, request));
            cotacao.setFechada((short) 1);
            // The log entry and the situation change happen only when the options name a target
            // situation different from the current one. The prior situation is kept in
            // situacaoCotacaoCompraAnt and also recorded in the log.
            if (opcoes != null && opcoes.getSituacaoCotacaoCompraGerarOC() != null
                    && !opcoes.getSituacaoCotacaoCompraGerarOC().equals(cotacao.getSituacaoCotacaoCompra())) {
                LogCotacaoCompra log = new LogCotacaoCompra();
                log.setCotacaoCompra(cotacao);
                log.setUsuario(usuario);
                log.setSituacaoAnterior(cotacao.getSituacaoCotacaoCompra());
                log.setSituacaoAtual(opcoes.getSituacaoCotacaoCompraGerarOC());
                log.setObservacao("Geração das Ordens de Compra");
                if (cotacao.getLogsCotacaoCompra() == null) {
                    cotacao.setLogsCotacaoCompra(new ArrayList<LogCotacaoCompra>());
                }
                cotacao.getLogsCotacaoCompra().add(log);
                cotacao.setSituacaoCotacaoCompraAnt(cotacao.getSituacaoCotacaoCompra());
                cotacao.setSituacaoCotacaoCompra(opcoes.getSituacaoCotacaoCompraGerarOC());
            }
            s.saveOrUpdate(cotacao);
            ret.add(cotacao);
        }
        // A single flush after the loop writes all the quotations and the orders attached to them.
        s.flush();
        return ret;
    }

    /**
     * The purchase orders the quotations of "cotacoes" would make, not saved, each quotation
     * holding its own.
     */
    public List<CotacaoCompra> preGeracaoOrdensCompraCotacao(CoreRequestContext request) throws ExceptionService {
        // Works on the objects as given, without merge, save or the closed check. Each call
        // replaces whatever orders a previous call attached.
        List<CotacaoCompra> cotacoes = (List<CotacaoCompra>) request.getAttribute("cotacoes");
        for (CotacaoCompra cotacao : cotacoes) {
            cotacao.setOrdensCompra(montarOrdensCompra(cotacao, request));
        }
        return cotacoes;
    }

    /**
     * One order for each supplier chosen, payment condition (and its typed installments), freight
     * and billing date, with the items chosen from it: the item's grade and quantity, the quoted
     * unit value and discount, the quote's fiscal model, the item's nature (else that of the
     * purchase options) and requisition cost centre, and their taxes; the order blocked until
     * released, its payables made by its condition.
     */
    private List<OrdemCompra> montarOrdensCompra(CotacaoCompra cotacao, CoreRequestContext request) throws ExceptionService {
        // The quotation's company wins, and the request's "empresa" is used only when the
        // quotation has none.
        Empresa empresa = cotacao.getEmpresa() != null ? cotacao.getEmpresa() : (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoes = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompra");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        // The linked map keeps the orders in the order their first item appears in the quotation.
        Map<String, OrdemCompra> ordens = new LinkedHashMap<String, OrdemCompra>();
        for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
            FornecedorItemCotacaoCompra f = getSelecionado(item);
            if (f == null) {
                throw new ExceptionService("Nenhum fornecedor selecionado para o produto " + item.getGradeCor().getProdutoGrade().getProduto() + ".");
            }
            // Without a supplier billing date the order uses the quotation date. That date, in
            // milliseconds, is part of the grouping key.
            Date prevFaturamento = f.getDataPrevFaturamento() != null ? f.getDataPrevFaturamento() : cotacao.getDataCotacaoCompra();
            // The key joins the billing unit id, payment condition id, typed installment text,
            // freight type id and billing time. Example: two items from unit 7 with condition 3,
            // no typed installments, freight 1 and the same date share one order. Condition and
            // freight fall back to the options below, but the key uses the quote's own values. A
            // quote with no condition and one naming the options' condition therefore form
            // separate orders.
            String chave = f.getUnidadeFaturamentoFornecedor().getIdentificador() + "/" + id(f.getCondicoesPagamento()) + "/"
                    + f.getCondicaoPagamentoMutante() + "/" + id(f.getTipoFrete()) + "/" + (prevFaturamento != null ? prevFaturamento.getTime() : null);
            OrdemCompra oc = ordens.get(chave);
            if (oc == null) {
                oc = new OrdemCompra();
                oc.setEmpresa(empresa);
                oc.setCotacaoCompra(cotacao);
                oc.setDataEmissao(new Date());
                oc.setDataPrevFaturamento(prevFaturamento);
                oc.setUnidadeFatFornecedor(f.getUnidadeFaturamentoFornecedor());
                oc.setCondicaoPagamento(f.getCondicoesPagamento() != null ? f.getCondicoesPagamento()
                        : (opcoes != null ? opcoes.getCondicoesPagamento() : null));
                // Blank or whitespace-only installment text is stored as null rather than as an
                // empty string.
                oc.setParcelas(f.getCondicaoPagamentoMutante() != null && !f.getCondicaoPagamentoMutante().trim().isEmpty()
                        ? f.getCondicaoPagamentoMutante().trim() : null);
                oc.setTipoFrete(f.getTipoFrete() != null ? f.getTipoFrete() : (opcoes != null ? opcoes.getTipoFrete() : null));
                oc.setStatusOrdemCompra(getStatusInicial(opcoes));
                oc.setItemOrdemCompra(new ArrayList<ItemOrdemCompra>());
                ordens.put(chave, oc);
            }
            // The item is added after novoItem has read the list size, which is how its sequence
            // number is derived.
            oc.getItemOrdemCompra().add(novoItem(oc, item, f, opcoes, empresa));
        }
        for (OrdemCompra oc : ordens.values()) {
            // Checked after grouping, so the error names the supplier whose order has no condition
            // from either the quote or the options.
            if (oc.getCondicaoPagamento() == null) {
                throw new ExceptionService("Informe a condição de pagamento do fornecedor " + oc.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome()
                        + " na cotação ou nas opções de compras.");
            }
            // The order total is the "valorTotalICMSST" entry of the map the titles utility
            // computes from the items. It is set before the payables are created.
            oc.setValorTotal((Double) CoreUtilityFactory.getUtilityTitulos().getValorFinanceiroOC(oc.getItemOrdemCompra()).get("valorTotalICMSST"));
            try {
                // Any failure while creating the payables is wrapped with its message, ending the
                // whole build.
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(oc, opcoesFinanceiras);
            } catch (Exception ex) {
                throw new ExceptionService("Erro ao gerar os títulos da Ordem de Compra: " + ex.getMessage(), ex);
            }
        }
        return new ArrayList<OrdemCompra>(ordens.values());
    }

    private ItemOrdemCompra novoItem(OrdemCompra oc, ItemCotacaoCompra item, FornecedorItemCotacaoCompra f, OpcoesCompraSuprimentos opcoes, Empresa empresa)
            throws ExceptionService {
        Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
        ItemOrdemCompra i = new ItemOrdemCompra();
        i.setOrdemCompra(oc);
        // Runs before the item joins the list, so the first item gets 1, the second 2, and so on.
        i.setNrSequencial(oc.getItemOrdemCompra().size() + 1);
        i.setProduto(produto);
        i.setUnidadeMedida(produto.getUnidadeMedida());
        // A missing or non-positive conversion factor becomes 1.0, so quantities pass through
        // unchanged.
        i.setFatorConversao(item.getFatorConversao() != null && item.getFatorConversao() > 0 ? item.getFatorConversao() : 1.0);
        i.setQuantidadeTotal(item.getQuantidade());
        i.setValorUnitario(f.getValorUnitario());
        i.setValorDesconto(nz(f.getValorDesconto()));
        i.setValorFrete(0.0);
        i.setVrSeguro(0.0);
        i.setValorDespAcessoria(0.0);
        // A fiscal model without an identifier is left off the item.
        i.setModeloFiscal(f.getModeloFiscal() != null && f.getModeloFiscal().getIdentificador() != null ? f.getModeloFiscal() : null);
        i.setNaturezaOperacao(item.getNaturezaOperacao() != null ? item.getNaturezaOperacao() : (opcoes != null ? opcoes.getNaturezaOperacao() : null));
        i.setCentroCustoReq(item.getCentroCustoReq());
        // The flag is 1 exactly when the item carries a requisition cost centre.
        i.setGerarReqLancarNota(item.getCentroCustoReq() != null ? (short) 1 : (short) 0);
        // One grade line for the quoted colour carries the item's whole quantity, which equals
        // quantidadeTotal.
        GradeItemOrdemCompra g = new GradeItemOrdemCompra(item.getGradeCor());
        g.setQuantidade(item.getQuantidade());
        g.setItemOrdemCompra(i);
        List<GradeItemOrdemCompra> grades = new ArrayList<GradeItemOrdemCompra>();
        grades.add(g);
        i.setGradeItemOrdemCompra(grades);
        // ExceptionService from the calculator passes through unchanged. Other exceptions are
        // wrapped with the product in the message.
        try {
            CalculosImpFiscaisOrdemCompra.calcularImpostosFiscaisItemOrdemCompra(i, oc.getUnidadeFatFornecedor(), empresa, oc.getDataEmissao());
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao calcular os impostos do item " + produto + ": " + ex.getMessage(), ex);
        }
        return i;
    }

    /**
     * Returns the first quote marked 1, or null when none is marked or the list is missing.
     */
    private static FornecedorItemCotacaoCompra getSelecionado(ItemCotacaoCompra item) {
        if (item.getFornecedoresItemCotacaoCompra() != null) {
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                if (um(f.getSelecionado())) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * The options' blocked status is used when set. Otherwise the lowest-identifier status with
     * the open code is used, and an error is raised when none is registered.
     */
    private static StatusOrdemCompra getStatusInicial(OpcoesCompraSuprimentos opcoes) throws ExceptionService {
        if (opcoes != null && opcoes.getStatusOCBloqueada() != null) {
            return opcoes.getStatusOCBloqueada();
        }
        List status = CoreBdUtil.getInstance().getSession().createQuery("from StatusOrdemCompra s where s.status = :status order by s.identificador")
                .setParameter("status", EnumConstOrdemCompraStatus.ABERTO.value).list();
        if (status.isEmpty()) {
            throw new ExceptionService("Primeiro, cadastre o status aberto da Ordem de Compra.");
        }
        return (StatusOrdemCompra) status.get(0);
    }

    /**
     * Writes to the directory "diretorio" the spreadsheet of each supplier of "cotacaoCompra".
     */
    public List<File> gerarPlanilhasCotacao(CoreRequestContext request) throws ExceptionService {
        CotacaoCompra cotacao = (CotacaoCompra) request.getAttribute("cotacaoCompra");
        String diretorio = (String) request.getAttribute("diretorio");
        List<File> arquivos = new ArrayList<File>();
        // One file per billing unit, named by the quotation and unit identifiers. Running again in
        // the same directory overwrites the earlier files.
        for (Map.Entry<UnidadeFatFornecedor, List<FornecedorItemCotacaoCompra>> e : getCotacoesPorFornecedor(cotacao).entrySet()) {
            arquivos.add(gravarPlanilha(cotacao, e.getKey(), e.getValue(), new File(diretorio)));
        }
        // The empty check comes after the loop, so this error means no file was written.
        if (arquivos.isEmpty()) {
            throw new ExceptionService("A Cotação de Compra " + cotacao.getIdentificador() + " não possui fornecedores.");
        }
        return arquivos;
    }

    /**
     * The spreadsheets in the model "modeloPlanilha": the standard layout, as the models hold none.
     */
    public List<File> gerarPlanilhasCotacaoModelo(CoreRequestContext request) throws ExceptionService {
        return gerarPlanilhasCotacao(request);
    }

    /**
     * Sends each supplier of "cotacaoCompra" found in "emails" (its billing unit and addresses)
     * its spreadsheet, through the server "servidorEmail" with the template "modeloEmail".
     */
    public void gerarPlanilhasCotacaoEnviarEmail(CoreRequestContext request) throws ExceptionService {
        CotacaoCompra cotacao = (CotacaoCompra) request.getAttribute("cotacaoCompra");
        HashMap<UnidadeFatFornecedor, HashSet<String>> emails = (HashMap<UnidadeFatFornecedor, HashSet<String>>) request.getAttribute("emails");
        ModeloEmail modeloEmail = (ModeloEmail) request.getAttribute("modeloEmail");
        ServidorEmail servidorEmail = (ServidorEmail) request.getAttribute("servidorEmail");
        Map<UnidadeFatFornecedor, List<FornecedorItemCotacaoCompra>> porFornecedor = getCotacoesPorFornecedor(cotacao);
        File dir = null;
        try {
            dir = Files.createTempDirectory("cotacao").toFile();
            // Only units that are both in "emails" with at least one address and among the
            // quotation's suppliers get a message. Others are skipped silently.
            for (Map.Entry<UnidadeFatFornecedor, HashSet<String>> e : emails.entrySet()) {
                List<FornecedorItemCotacaoCompra> cotacoes = porFornecedor.get(e.getKey());
                if (cotacoes == null || e.getValue() == null || e.getValue().isEmpty()) {
                    continue;
                }
                Email email = new Email(false);
                email.setServidor(servidorEmail);
                email.setModeloEmail(modeloEmail);
                // Without a template title, the subject is the quotation's identifier after a
                // fixed text.
                email.setAssunto(modeloEmail != null && modeloEmail.getTituloEmail() != null ? modeloEmail.getTituloEmail()
                        : "Cotação de Compra " + cotacao.getIdentificador());
                // The addresses are copied into a new set before being handed to the e-mail.
                email.setDestinatarios(new HashSet<String>(e.getValue()));
                email.getAnexos().add(gravarPlanilha(cotacao, e.getKey(), cotacoes, dir));
                CoreUtilityFactory.getUtilityEmail().sendEmail(email);
            }
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao enviar as planilhas da cotação: " + ex.getMessage(), ex);
        } finally {
            // Runs whether the sends succeed or fail. It deletes the generated sheets first, then
            // the temporary directory that held them.
            if (dir != null) {
                File[] gerados = dir.listFiles();
                if (gerados != null) {
                    for (File g : gerados) {
                        g.delete();
                    }
                }
                dir.delete();
            }
        }
    }

    /**
     * Reads the spreadsheets of "files" into the quotes they were written for (unit value,
     * discount and delivery days); returns their quotations.
     */
    public List<CotacaoCompra> lerPlanilhasCotacao(CoreRequestContext request) throws ExceptionService {
        List<File> arquivos = (List<File>) request.getAttribute("files");
        Session s = CoreBdUtil.getInstance().getSession();
        List<CotacaoCompra> cotacoes = new ArrayList<CotacaoCompra>();
        for (File arquivo : arquivos) {
            // The extension check ignores case. Files such as .xlsx are refused before opening,
            // since HSSFWorkbook reads only the older format.
            if (!arquivo.getName().toLowerCase().endsWith(".xls")) {
                throw new ExceptionService("A planilha " + arquivo.getName() + " deve estar no formato do Excel 97-2003 (.xls), como foi gerada.");
            }
            try (InputStream in = new FileInputStream(arquivo); Workbook wb = new HSSFWorkbook(in)) {
                Sheet sheet = wb.getSheetAt(0);
                Map<String, Integer> colunas = null;
                // Rows before the header, such as the quotation and supplier lines, are skipped.
                // Once a row whose first cell reads the ID text is found, every later row is
                // treated as data.
                for (Row row : sheet) {
                    if (colunas == null) {
                        if (row.getCell(0) != null && COL_ID.equals(texto(row.getCell(0)))) {
                            colunas = new HashMap<String, Integer>();
                            for (Cell c : row) {
                                // Maps each header text to its column index. Numeric header cells
                                // map under texts such as "1.0", which no lookup uses.
                                colunas.put(texto(c), c.getColumnIndex());
                            }
                        }
                        continue;
                    }
                    // Rows whose ID cell is missing or blank are skipped. Non-numeric text there
                    // raises NumberFormatException, which is wrapped below with the file name.
                    Double id = numero(row.getCell(colunas.get(COL_ID)));
                    if (id == null) {
                        continue;
                    }
                    // The quote is loaded by the identifier written into the sheet. The changes
                    // made below are on the managed entity and need no explicit save here.
                    FornecedorItemCotacaoCompra f = s.get(FornecedorItemCotacaoCompra.class, id.longValue());
                    if (f == null) {
                        throw new ExceptionService("A cotação de fornecedor " + id.longValue() + " da planilha " + arquivo.getName() + " não existe.");
                    }
                    // Blank value or discount cells become 0, while a blank delivery cell sets the
                    // term to null.
                    f.setValorUnitario(nz(numero(row.getCell(colunas.get(COL_VALOR_UNITARIO)))));
                    f.setValorDesconto(nz(numero(row.getCell(colunas.get(COL_VALOR_DESCONTO)))));
                    Double prazo = numero(row.getCell(colunas.get(COL_PRAZO)));
                    f.setPrazoEntrega(prazo != null ? prazo.longValue() : null);
                    // Distinct quotations are collected in the order their first row is read.
                    CotacaoCompra cotacao = f.getItemCotacaoCompra().getCotacaoCompra();
                    if (!cotacoes.contains(cotacao)) {
                        cotacoes.add(cotacao);
                    }
                }
                // A sheet with no header row is rejected even if it had rows to read.
                if (colunas == null) {
                    throw new ExceptionService("A planilha " + arquivo.getName() + " não é uma planilha de cotação (coluna " + COL_ID + " não encontrada).");
                }
            } catch (ExceptionService ex) {
                throw ex;
            } catch (Exception ex) {
                throw new ExceptionService("Erro ao ler a planilha " + arquivo.getName() + ": " + ex.getMessage(), ex);
            }
        }
        return cotacoes;
    }

    /**
     * Reads the spreadsheets in the model "modeloPlanilha": the standard layout, as the models
     * hold none.
     */
    public List<CotacaoCompra> lerPlanilhasCotacaoModelo(CoreRequestContext request) throws ExceptionService {
        return lerPlanilhasCotacao(request);
    }

    /**
     * Groups every quote of every item by billing unit, in first-seen order. A unit that quoted
     * several items gets one list, and so one sheet, holding all of them.
     */
    private static Map<UnidadeFatFornecedor, List<FornecedorItemCotacaoCompra>> getCotacoesPorFornecedor(CotacaoCompra cotacao) {
        Map<UnidadeFatFornecedor, List<FornecedorItemCotacaoCompra>> ret = new LinkedHashMap<UnidadeFatFornecedor, List<FornecedorItemCotacaoCompra>>();
        for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                List<FornecedorItemCotacaoCompra> l = ret.get(f.getUnidadeFaturamentoFornecedor());
                if (l == null) {
                    l = new ArrayList<FornecedorItemCotacaoCompra>();
                    ret.put(f.getUnidadeFaturamentoFornecedor(), l);
                }
                l.add(f);
            }
        }
        return ret;
    }

    /**
     * The quotation and supplier on top, then a row per quote with its product, colour and
     * quantity, and the columns the supplier fills.
     */
    private static File gravarPlanilha(CotacaoCompra cotacao, UnidadeFatFornecedor fornecedor, List<FornecedorItemCotacaoCompra> cotacoes, File dir)
            throws ExceptionService {
        // The name depends only on the quotation and unit identifiers, so rewriting a sheet
        // replaces the file.
        File arquivo = new File(dir, "cotacao_" + cotacao.getIdentificador() + "_fornecedor_" + fornecedor.getIdentificador() + ".xls");
        try (Workbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(arquivo)) {
            Sheet sheet = wb.createSheet("Cotacao " + cotacao.getIdentificador());
            Row r = sheet.createRow(0);
            r.createCell(0).setCellValue("COTACAO");
            // An unsaved quotation is written with 0 in place of its identifier.
            r.createCell(1).setCellValue(cotacao.getIdentificador() != null ? cotacao.getIdentificador() : 0);
            r = sheet.createRow(1);
            r.createCell(0).setCellValue("FORNECEDOR");
            r.createCell(1).setCellValue(fornecedor.getFornecedor() != null && fornecedor.getFornecedor().getPessoa() != null
                    ? fornecedor.getFornecedor().getPessoa().getNome() : String.valueOf(fornecedor.getIdentificador()));
            // The third row is left empty. The header goes on the fourth row and data starts on
            // the fifth, the layout lerPlanilhasCotacao scans for.
            r = sheet.createRow(3);
            for (int i = 0; i < COLUNAS.length; i++) {
                r.createCell(i).setCellValue(COLUNAS[i]);
            }
            int linha = 4;
            for (FornecedorItemCotacaoCompra f : cotacoes) {
                ItemCotacaoCompra item = f.getItemCotacaoCompra();
                Produto p = item.getGradeCor().getProdutoGrade().getProduto();
                r = sheet.createRow(linha++);
                // This is the cell the reader loads the quote by. Values written in the later
                // columns are the quote's current ones, so the supplier sees what is already
                // filled.
                r.createCell(0).setCellValue(f.getIdentificador() != null ? f.getIdentificador() : 0);
                r.createCell(1).setCellValue(p.getIdentificador() != null ? p.getIdentificador() : 0);
                r.createCell(2).setCellValue(Objects.toString(p.getCodigoAuxiliar(), ""));
                r.createCell(3).setCellValue(Objects.toString(p.getNome(), ""));
                r.createCell(4).setCellValue(item.getGradeCor().getCor() != null ? Objects.toString(item.getGradeCor().getCor().getNome(), "") : "");
                r.createCell(5).setCellValue(nz(item.getQuantidade()));
                r.createCell(6).setCellValue(nz(f.getValorUnitario()));
                r.createCell(7).setCellValue(nz(f.getValorDesconto()));
                r.createCell(8).setCellValue(f.getPrazoEntrega() != null ? f.getPrazoEntrega() : 0);
            }
            // Columns are sized after all rows exist, so widths fit the longest content.
            for (int i = 0; i < COLUNAS.length; i++) {
                sheet.autoSizeColumn(i);
            }
            wb.write(out);
            return arquivo;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gravar a planilha " + arquivo.getName() + ": " + ex.getMessage(), ex);
        }
    }

    private static String texto(Cell c) {
        if (c == null) {
            return null;
        }
        // Numeric cells come back as Java's double text, for example 3 as "3.0". Other cells come
        // back as their trimmed string.
        return c.getCellTypeEnum() == CellType.NUMERIC ? String.valueOf(c.getNumericCellValue()) : c.getStringCellValue().trim();
    }

    /**
     * Numeric and formula cells give their number. Text containing a comma is read with dots as
     * thousands separators, so "1.234,56" becomes 1234.56. Text without a comma is parsed as it
     * is, so "1234.56" stays 1234.56. Blank or empty text gives null.
     */
    private static Double numero(Cell c) {
        if (c == null || c.getCellTypeEnum() == CellType.BLANK) {
            return null;
        }
        if (c.getCellTypeEnum() == CellType.NUMERIC || c.getCellTypeEnum() == CellType.FORMULA) {
            return c.getNumericCellValue();
        }
        String t = c.getStringCellValue().trim();
        if (t.contains(",")) {
            t = t.replace(".", "").replace(',', '.');
        }
        return t.isEmpty() ? null : Double.valueOf(t);
    }

    /**
     * Reads getIdentificador() reflectively, so any entity type can feed the grouping key. Null
     * stays null, and an object lacking the method is returned itself, putting its toString into
     * the key.
     */
    private static Object id(Object entidade) {
        try {
            return entidade != null ? entidade.getClass().getMethod("getIdentificador").invoke(entidade) : null;
        } catch (ReflectiveOperationException ex) {
            return entidade;
        }
    }

    /**
     * Short flags mean yes only when exactly 1, and null counts as no.
     */
    private static boolean um(Short s) {
        return s != null && s == 1;
    }

    /**
     * Null counts as zero in costs, written cells and values read back.
     */
    private static double nz(Double d) {
        return d != null ? d : 0.0;
    }
}
