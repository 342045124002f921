/*
 * Drives the purchase-quotation screen from the menu through saving, order generation, order
 * preview, spreadsheet export and import, situation logging, search, and e-mail sending. cadastrar
 * logs in once and stores shared data. That data includes the company's purchase options, an open
 * situation the user's group may edit, two suppliers, and two open quotations of 10 units quoted
 * at 5.00 and 4.00. It also stores two received invoices for the product. Tests push a quotation
 * onto the screen with setList and first, then act through toolbar tooltips, processOption ids or
 * named fields. Dialogs and prompts are answered through the harness's aoAbrir hooks. Each test
 * removes what it created, and limpar removes the invoices and any options or accounting company
 * created here.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompraGrupo;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import contato.swing.ContatoTable;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A purchase quotation of 10 units quoted by two suppliers, at 5.00 and 4.00, shown on its screen
 * opened from the menu: saving it chooses the cheaper supplier, and "Gerar OC" makes that
 * supplier's purchase order, closing the quotation.
 */
public class CotacaoCompraFrameTest {

    /**
     * The company's purchase options, found or newly created, then overwritten with this class's
     * settings.
     */
    private static OpcoesCompraSuprimentos opcoes;
    /**
     * True only when the company had no options beforehand; limpar deletes the options only in
     * that case.
     */
    private static boolean opcoesCriadas;
    /**
     * Set only when the company had no accounting company; limpar deletes it only then.
     */
    private static EmpresaContabilidade empresaContabil;
    /**
     * Quotation used by the order-generation test, which closes it.
     */
    private static CotacaoCompra cotacao;
    private static UnidadeFatFornecedor barato;
    private static UnidadeFatFornecedor caro;
    /**
     * Second quotation kept open; other tests read its item and supplier quote to build their own
     * quotations, or export it.
     */
    private static CotacaoCompra emCotacao;
    /**
     * Open situation that allows order generation and is editable by the logged user's group.
     */
    private static SituacaoCotacaoCompra aberta;
    /**
     * Single-installment, 28-day payment condition; also picked in the requote dialog.
     */
    private static CondicoesPagamento condicaoCompra;
    /**
     * Invoices and their items, each item placed in front of its invoice, so limpar deletes
     * children first.
     */
    private static final List<Object> NOTAS = new ArrayList<>();

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        // StaticObjects is cleared before and after the class, so cached options are reloaded and
        // these settings are not left to other tests.
        StaticObjects.clear();
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "4113700");
        Endereco endereco = salvar(enderecoEm(cidade));
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("Compra para revenda");
        natureza.setAtivo((short) 1);
        natureza.setEntradaSaida((short) 0);
        natureza = salvar(natureza);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("28 dias");
        // One installment due in 28 days; the generated order is expected to have exactly one
        // title.
        condicao.setTipoCondEntrada((short) 1);
        condicao.setNumeroParcelas(1);
        condicao.setNumeroDiasVencimento(28);
        condicao.setCondMutante((short) 0);
        condicao.setMutanteFixa((short) 0);
        condicao = salvar(condicao);
        condicaoCompra = condicao;
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("CIF");
        frete = salvar(frete);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("COMPRA SEM IMPOSTOS");
        modelo.setAtivo((short) 1);
        modelo = salvar(modelo);
        StatusOrdemCompra bloqueada = new StatusOrdemCompra();
        bloqueada.setStatus((short) 0);
        bloqueada = salvar(bloqueada);
        aberta = new SituacaoCotacaoCompra();
        aberta.setDescricao("Em cotação");
        aberta.setAtivo((short) 1);
        aberta.setInserirObservacao((short) 0);
        // liberarGeracaoOC is 1, so quotations in this situation allow Gerar OC.
        aberta.setLiberarGeracaoOC(1);
        aberta = salvar(aberta);
        SituacaoCotacaoCompraGrupo grupo = new SituacaoCotacaoCompraGrupo();
        grupo.setSituacaoCotacaoCompra(aberta);
        grupo.setGrupo(StaticObjects.getUsuario().getGrupo());
        grupo.setPermitirEdicao((short) 1);
        salvar(grupo);
        // The group link is also set on the in-memory situation, so the permission check sees it
        // without reloading.
        aberta.setGrupoUsuarios(new ArrayList<>(Arrays.asList(grupo)));
        opcoes = primeiraOpcoesCompra();
        opcoesCriadas = opcoes == null;
        if (opcoesCriadas) {
            opcoes = new OpcoesCompraSuprimentos();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        opcoes.setNaturezaOperacao(natureza);
        opcoes.setCondicoesPagamento(condicao);
        opcoes.setTipoFrete(frete);
        opcoes.setStatusOCBloqueada(bloqueada);
        opcoes.setTipoLiberacaoOC((short) 0);
        // Two quotes minimum, which each quotation built here meets with its two suppliers.
        opcoes.setNumeroMinimoCotacoes((short) 2);
        opcoes.setInformarSituacaoCotacaoCompra((short) 0);
        opcoes.setSalvarCotacaoCompraSemModeloFiscal((short) 1);
        opcoes.setAlterarNrSeqItemCompraNaEdicao((short) 0);
        opcoes = salvar(opcoes);
        // An accounting company is created only if the logged company has none.
        if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from EmpresaContabilidade e where e.empresa = :empresa")
                .setParameter("empresa", StaticObjects.getLogedEmpresa()).list()).isEmpty()) {
            empresaContabil = new EmpresaContabilidade();
            empresaContabil.setEmpresa(StaticObjects.getLogedEmpresa());
            empresaContabil = salvar(empresaContabil);
        }

        Cor cor = new Cor();
        cor.setNome("PRETA");
        cor = salvar(cor);
        Produto produto = new Produto();
        produto.setNome("PRODUTO COTADO " + System.nanoTime());
        produto.setAtivo((short) 1);
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = salvar(pg);
        GradeCor gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(pg);
        gradeCor.setCor(cor);
        gradeCor.setAtivo((short) 1);
        gradeCor = salvar(gradeCor);

        // Both units are saved before cotacao is called, because cotacao reads barato from the
        // static field.
        caro = salvar(unidade("FORNECEDOR CARO", endereco));
        barato = salvar(unidade("FORNECEDOR BARATO", endereco));
        cotacao = salvar(cotacao(aberta, gradeCor, natureza, caro, condicao, frete, modelo));
        // Built like cotacao but saved separately, so it remains open after the first quotation
        // gets its order.
        emCotacao = salvar(cotacao(aberta, gradeCor, natureza, caro, condicao, frete, modelo));
        // two invoices received for the product, at 3.00 and then at 3.60
        Produto cotado = produto;
        // Invoice rows at 3.00 and 3.60 give an average of 3.30, a last cost of 3.60 and a lowest
        // cost of 3.00 for the requote test.
        CoreBdUtil.getInstance().executeWork(s -> {
            nota(s, cotado, DateUtil.intToDate(2026, 3, 10), 3.0);
            nota(s, cotado, DateUtil.intToDate(2026, 4, 12), 3.6);
            return null;
        });
    }

    private static void nota(Session s, Produto produto, Date entrada, double valorUnitario) {
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataEntrada(entrada);
        s.save(nota);
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(produto);
        item.setValorUnitario(valorUnitario);
        s.save(item);
        // The invoice is inserted at the head and then its item is inserted ahead of it. The list
        // reads item, invoice, item, invoice, and deleting in that order removes each item before
        // its invoice.
        NOTAS.add(0, nota);
        NOTAS.add(0, item);
    }

    /**
     * Builds an unsaved quotation of one item of 10 units with conversion factor 1, quoted by the
     * expensive unit at 5.00 and by barato at 4.00. Neither quote is selected, so choosing the
     * best one is left to the screen. The caro parameter shadows the field; barato is always the
     * static one.
     */
    private static CotacaoCompra cotacao(SituacaoCotacaoCompra aberta, GradeCor gradeCor, NaturezaOperacao natureza, UnidadeFatFornecedor caro,
            CondicoesPagamento condicao, TipoFrete frete, ModeloFiscal modelo) {
        CotacaoCompra cotacao = new CotacaoCompra();
        cotacao.setEmpresa(StaticObjects.getLogedEmpresa());
        cotacao.setDataCotacaoCompra(new Date());
        cotacao.setDatacadastro(new Date());
        cotacao.setFechada((short) 0);
        cotacao.setUsuarioComprador(StaticObjects.getUsuario());
        cotacao.setSituacaoCotacaoCompra(aberta);
        cotacao.setLogsCotacaoCompra(new ArrayList<>());
        cotacao.setOrdensCompra(new ArrayList<>());
        ItemCotacaoCompra item = new ItemCotacaoCompra();
        item.setCotacaoCompra(cotacao);
        item.setGradeCor(gradeCor);
        item.setQuantidade(10.0);
        item.setFatorConversao(1.0);
        item.setNaturezaOperacao(natureza);
        item.setDataCadastro(new Date());
        item.setNecessidadesCompra(new ArrayList<>());
        // The quote list from Arrays.asList is fixed-size; a test that needs a different list
        // replaces it whole.
        item.setFornecedoresItemCotacaoCompra(Arrays.asList(
                cotacaoDe(item, caro, 5.0, condicao, frete, modelo),
                cotacaoDe(item, barato, 4.0, condicao, frete, modelo)));
        cotacao.setItensCotacaoCompra(new ArrayList<>(Arrays.asList(item)));
        return cotacao;
    }

    private static Endereco enderecoEm(Cidade cidade) {
        Endereco e = new Endereco();
        e.setCidade(cidade);
        return e;
    }

    /**
     * Returns an unsaved billing unit; its complement, person and supplier are saved here. The
     * nanoTime suffix keeps person names distinct between runs.
     */
    private static UnidadeFatFornecedor unidade(String nome, Endereco endereco) throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj("99888777000166");
        complemento = salvar(complemento);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome + " " + System.nanoTime());
        pessoa.setEndereco(endereco);
        pessoa.setComplemento(complemento);
        pessoa = salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor = salvar(fornecedor);
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setFornecedor(fornecedor);
        u.setEndereco(endereco);
        u.setDescricao(nome);
        u.setAtivo((short) 1);
        return u;
    }

    /**
     * One supplier's quote: the given unit value, zero discount, 10 days' delivery, not preferred
     * and not selected.
     */
    private static FornecedorItemCotacaoCompra cotacaoDe(ItemCotacaoCompra item, UnidadeFatFornecedor u, double valor, CondicoesPagamento condicao,
            TipoFrete frete, ModeloFiscal modelo) {
        FornecedorItemCotacaoCompra f = new FornecedorItemCotacaoCompra();
        f.setItemCotacaoCompra(item);
        f.setUnidadeFaturamentoFornecedor(u);
        f.setValorUnitario(valor);
        f.setValorDesconto(0.0);
        f.setPrazoEntrega(10L);
        f.setCondicoesPagamento(condicao);
        f.setTipoFrete(frete);
        f.setModeloFiscal(modelo);
        f.setAquisicaoPreferencial((short) 0);
        f.setSelecionado((short) 0);
        f.setDataCadastro(new Date());
        return f;
    }

    @AfterClass
    public static void limpar() throws Exception {
        // Invoices are merged back, since they were saved in an earlier work unit, and then
        // deleted in list order.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : NOTAS) {
                s.delete(s.merge(o));
            }
            return null;
        });
        if (opcoesCriadas) {
            new CoreBaseDAO().delete(opcoes);
        }
        if (empresaContabil != null) {
            new CoreBaseDAO().delete(empresaContabil);
        }
        StaticObjects.clear();
    }

    /**
     * Presses the main window's toolbar button with that tooltip, on the event thread.
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * The company's purchase options as the program finds them, if it has any.
     */
    private static OpcoesCompraSuprimentos primeiraOpcoesCompra() throws Exception {
        // Looks up the options by the logged company through the same service the program uses; a
        // null or empty result gives null.
        List aux = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesCompraSuprimentos(), "empresa",
                StaticObjects.getLogedEmpresa(), 0, null, true);
        return aux == null || aux.isEmpty() ? null : (OpcoesCompraSuprimentos) aux.get(0);
    }

    private static <T> T salvar(T vo) throws Exception {
        // The DAO's returned object is what callers keep.
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    @Test
    public void geraAOrdemDoFornecedorMaisBarato() throws Exception {
        CotacaoCompraFrame tela = abrir(CotacaoCompraFrame.class);
        assertNotNull("opened from the menu", tela);
        // Loaded fresh from the database so the screen works on a persistent copy of the
        // quotation.
        CotacaoCompra daTela = CoreBdUtil.getInstance().executeWork(s -> s.get(CotacaoCompra.class, cotacao.getIdentificador()));
        naEdt(() -> {
            tela.setList(new ArrayList(Arrays.asList(daTela)));
            tela.first();
        });
        // Saving the quotation on the screen chooses the best supplier of each item.
        clicar("Editar [Alt + 2]");
        // Saving after Editar is the step expected to mark the lowest quote as selected.
        clicar("Salvar [Alt + 3]");
        CotacaoCompra salva = (CotacaoCompra) tela.getCurrentObject();
        FornecedorItemCotacaoCompra escolhido = null;
        // The last quote flagged with 1 wins; a null flag counts as not selected.
        for (FornecedorItemCotacaoCompra f : salva.getItensCotacaoCompra().get(0).getFornecedoresItemCotacaoCompra()) {
            if (f.getSelecionado() != null && f.getSelecionado() == 1) {
                escolhido = f;
            }
        }
        assertNotNull(TelasTeste.MENSAGENS.toString(), escolhido);
        assertEquals(barato, escolhido.getUnidadeFaturamentoFornecedor());
        // Option 2 generates the order from the selected quote.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        List<OrdemCompra> ordens = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from OrdemCompra o where o.cotacaoCompra.identificador = :id")
                .setParameter("id", cotacao.getIdentificador()).list());
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, ordens.size());
        OrdemCompra oc = ordens.get(0);
        assertEquals(barato, oc.getUnidadeFatFornecedor());
        // 10 units × 4.00 = 40.00, the cheaper supplier's price.
        assertEquals(40.0, oc.getValorTotal(), 0.001);
        assertEquals(10.0, oc.getItemOrdemCompra().get(0).getQuantidadeTotal(), 0.001);
        // One title, matching the payment condition's single installment.
        assertEquals(1, oc.getTitulos().size());
        CotacaoCompra fechada = CoreBdUtil.getInstance().executeWork(s -> s.get(CotacaoCompra.class, cotacao.getIdentificador()));
        // Generating the order sets the quotation's fechada flag to 1.
        assertEquals(Short.valueOf((short) 1), fechada.getFechada());
    }

    /**
     * The cheaper supplier quotes again, at 3.50, through "Adicionar Fornecedor" on the item being
     * edited: its quote gets the product's average, last and lowest purchase cost from the
     * invoices received, and its cost per stock unit.
     */
    @Test
    public void fornecedorCotadoDeNovoTemOsCustosDasNotasRecebidas() throws Exception {
        CotacaoCompraFrame tela = abrir(CotacaoCompraFrame.class);
        CotacaoCompra daTela = CoreBdUtil.getInstance().executeWork(s -> s.get(CotacaoCompra.class, emCotacao.getIdentificador()));
        naEdt(() -> {
            tela.setList(new ArrayList(Arrays.asList(daTela)));
            tela.first();
        });
        clicar("Editar [Alt + 2]");
        ItemCotacaoCompraFrame itens = campo(tela, "pnlItensCotacaoCompra");
        // Handler for the add-supplier dialog. It picks barato and signals objectChanged as a
        // manual pick would. It then chooses the payment condition, sets 3.5 on each item row's
        // map, and confirms.
        TelasTeste.aoAbrir(SetFornecedorDialog.class, w -> {
            try {
                SearchEntityFrame fornecedor = campo(w, "pnlFornecedor");
                fornecedor.setCurrentObject(barato);
                fornecedor.currentObjectToScreen();
                ((SetFornecedorDialog) w).objectChanged(barato, fornecedor);
                ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) campo(w, "cmbCondicaoPagamento")).setSelectedItem(condicaoCompra);
                // Rows in this table are HashMaps keyed by field name, so the price is written
                // into the map.
                for (Object o : ((ContatoTable) campo(w, "tblItensCotacao")).getObjects()) {
                    ((HashMap) o).put("valorUnitario", 3.5);
                }
                ((javax.swing.AbstractButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            } finally {
                // a refused confirm leaves the dialog open: close it, for the test to fail
                w.dispose();
            }
        });
        // The item panel must be in edit mode before Adicionar Fornecedor is pressed; that button
        // opens the dialog handled above.
        naEdt(() -> {
            ((contato.swing.ContatoToolbarItens) campo(itens, "contatoToolbarItens")).getBtnEdit().doClick();
            ((javax.swing.AbstractButton) campo(itens, "btnAdicionarFornecedor")).doClick();
        });
        FornecedorItemCotacaoCompra requotado = null;
        // The last row belonging to barato is taken as the new quote.
        for (Object o : ((ContatoTable) campo(itens, "tblFornecedores")).getObjects()) {
            FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) o;
            if (barato.equals(f.getUnidadeFaturamentoFornecedor())) {
                requotado = f;
            }
        }
        assertNotNull(TelasTeste.MENSAGENS.toString(), requotado);
        assertEquals(TelasTeste.MENSAGENS.toString(), 3.5, requotado.getValorUnitario(), 0.001);
        // The costs come from the two invoices: (3.00 + 3.60) / 2 = 3.30, the later one 3.60, and
        // the lower one 3.00.
        assertEquals(3.3, requotado.getCustoMedio(), 0.001);
        assertEquals(3.6, requotado.getUltimoCusto(), 0.001);
        assertEquals(3.0, requotado.getMenorCusto(), 0.001);
        // Fiscal total 10 units × 3.50 = 35.00.
        assertEquals(35.0, requotado.getFornecedorItemCotacaoCompraLivroFiscal().getValorTotal(), 0.001);
        // With conversion factor 1, the cost per stock unit equals the unit value.
        assertEquals(3.5, requotado.getValorCusto(), 0.001);
    }

    /**
     * "Gerar planilha" answered not to send by e-mail: the spreadsheets of the quotation, one per
     * supplier, written to the directory chosen; the supplier fills in its unit value (typed as text
     * with a decimal comma), discount and delivery days, and "Importar planilha" of the file chosen
     * reads them back into its quote and saves it.
     */
    @Test
    public void planilhaDoFornecedorVoltaComOsPrecos() throws Exception {
        File dir = Files.createTempDirectory("cotacao").toFile();
        // Touching the quote list and the product name inside the session loads them, so the
        // screen and the asserts can use them after the session ends.
        CotacaoCompra daTela = CoreBdUtil.getInstance().executeWork(s -> {
            CotacaoCompra c = s.get(CotacaoCompra.class, emCotacao.getIdentificador());
            c.getItensCotacaoCompra().get(0).getFornecedoresItemCotacaoCompra().size();
            c.getItensCotacaoCompra().get(0).getGradeCor().getProdutoGrade().getProduto().getNome();
            return c;
        });
        CotacaoCompraFrame tela = abrir(CotacaoCompraFrame.class);
        escolherArquivos(dir);
        semEmail(() -> {
            tela.setList(new ArrayList(Arrays.asList(daTela)));
            tela.first();
            // Option 0 generates the spreadsheets; the harness's file-chooser hook answers with
            // the directory.
            tela.processOption(OptionMenu.newInstance().setIdOption(0));
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Planilhas geradas com sucesso!"));
        // One file per supplier quote: two.
        assertEquals(2, dir.listFiles().length);

        // File name built from the quotation id and the supplier unit id.
        File planilha = new File(dir, "cotacao_" + emCotacao.getIdentificador() + "_fornecedor_" + caro.getIdentificador() + ".xls");
        try (Workbook wb = new HSSFWorkbook(new FileInputStream(planilha))) {
            // Row 4 is the first item row. Cells 3 to 5 carry product name, color and quantity;
            // cells 6 to 8 are the supplier's unit value, discount and delivery days.
            Row linha = wb.getSheetAt(0).getRow(4);
            assertEquals(daTela.getItensCotacaoCompra().get(0).getGradeCor().getProdutoGrade().getProduto().getNome(), linha.getCell(3).getStringCellValue());
            assertEquals("PRETA", linha.getCell(4).getStringCellValue());
            assertEquals(10.0, linha.getCell(5).getNumericCellValue(), 0.001);
            // The unit value is written as text with a decimal comma, so the import has to parse
            // 4,75 into 4.75.
            linha.getCell(6).setCellValue("4,75");
            linha.getCell(7).setCellValue(0.25);
            linha.getCell(8).setCellValue(7);
            try (FileOutputStream out = new FileOutputStream(planilha)) {
                wb.write(out);
            }
        }
        escolherArquivos(planilha);
        // Option 1 imports the chosen file, saves the quote and leaves the quotation on the
        // screen's list.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));

        assertEquals(Arrays.asList(emCotacao), tela.getList());
        // A single quote is expected per unit per quotation, so uniqueResult returns the expensive
        // supplier's saved values.
        FornecedorItemCotacaoCompra cotado = CoreBdUtil.getInstance().executeWork(s -> (FornecedorItemCotacaoCompra) s.createQuery(
                "from FornecedorItemCotacaoCompra f where f.itemCotacaoCompra.cotacaoCompra.identificador = :c and f.unidadeFaturamentoFornecedor = :u")
                .setParameter("c", emCotacao.getIdentificador()).setParameter("u", caro).uniqueResult());
        assertEquals(4.75, cotado.getValorUnitario(), 0.001);
        assertEquals(0.25, cotado.getValorDesconto(), 0.001);
        assertEquals(Long.valueOf(7), cotado.getPrazoEntrega());
    }

    /**
     * Runs the action on the event thread, the question of sending by e-mail answered no (before
     * the harness answers it yes).
     */
    private static void semEmail(TelasTeste.Acao acao) throws Exception {
        // Window listener that answers only the e-mail question with NO. Any other dialog is left
        // to the harness.
        java.awt.event.AWTEventListener nao = e -> {
            javax.swing.JOptionPane pane = TelasTeste.procurar(((java.awt.event.WindowEvent) e).getWindow(), javax.swing.JOptionPane.class);
            if (e.getID() == java.awt.event.WindowEvent.WINDOW_OPENED && pane != null && "Deseja enviar as planilhas por email?".equals(pane.getMessage())) {
                pane.setValue(javax.swing.JOptionPane.NO_OPTION);
            }
        };
        // The listener is registered only for the duration of the action and removed in finally,
        // so later tests get the harness's default answer.
        java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(nao, java.awt.AWTEvent.WINDOW_EVENT_MASK);
        try {
            naEdt(acao);
        } finally {
            java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(nao);
        }
    }

    /**
     * The file choosers answered with the files (a directory, for a save).
     */
    private static void escolherArquivos(File... arquivos) {
        TelasTeste.aoAbrir(javax.swing.JDialog.class, w -> {
            // Only dialogs containing a file chooser are answered. Both the multiple and the
            // single selection are set, so open-many, open-one and save choosers all get the
            // files; arquivos must not be empty.
            javax.swing.JFileChooser chooser = TelasTeste.procurar(w, javax.swing.JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFiles(arquivos);
                chooser.setSelectedFile(arquivos[0]);
                chooser.approveSelection();
            }
        });
    }

    /**
     * "Pesquisar" lists the quotations of the situation chosen: this test's two.
     */
    @Test
    public void pesquisaAsCotacoesDaSituacao() throws Exception {
        CotacaoCompraFrame tela = abrir(CotacaoCompraFrame.class);
        // Selecting the situation and pressing the search button runs the search. Its results
        // arrive in the table, which is why the test waits on it.
        naEdt(() -> {
            ((javax.swing.JComboBox) campo(tela, "cmbSituacaoCotacaoPesq")).setSelectedItem(aberta);
            ((javax.swing.AbstractButton) campo(tela, "btnPesqCotacoesSituacao")).doClick();
        });
        ContatoTable tabela = campo(tela, "tblCotacoes");
        TelasTeste.esperar(() -> tabela.getObjects().size() >= 2);
        // Compared as sets, so the table's order is ignored, but any extra quotation of that
        // situation fails the test.
        assertEquals(TelasTeste.MENSAGENS.toString(), new java.util.HashSet<>(Arrays.asList(cotacao, emCotacao)), new java.util.HashSet<>(tabela.getObjects()));
    }
    /**
     * A quotation saved in a situation that asks an observation keeps, in the log of the change,
     * the situation it left and the observation typed.
     */
    @Test
    public void mudancaDeSituacaoLogadaComAObservacaoDigitada() throws Exception {
        // Situation that asks for an observation and does not allow order generation, editable by
        // the user's group.
        SituacaoCotacaoCompra aprovacao = new SituacaoCotacaoCompra();
        aprovacao.setDescricao("Em aprovação");
        aprovacao.setAtivo((short) 1);
        aprovacao.setInserirObservacao((short) 1);
        aprovacao.setLiberarGeracaoOC(0);
        SituacaoCotacaoCompraGrupo grupo = new SituacaoCotacaoCompraGrupo();
        grupo.setSituacaoCotacaoCompra(aprovacao);
        grupo.setGrupo(StaticObjects.getUsuario().getGrupo());
        grupo.setPermitirEdicao((short) 1);
        aprovacao.setGrupoUsuarios(new ArrayList<>(Arrays.asList(grupo)));
        // A new quotation is built from the open one's item and quote; all of it, including the
        // new situation and its group, is saved in a single work unit.
        CotacaoCompra minha = CoreBdUtil.getInstance().executeWork(s -> {
            s.save(aprovacao);
            s.save(grupo);
            ItemCotacaoCompra i = s.get(CotacaoCompra.class, emCotacao.getIdentificador()).getItensCotacaoCompra().get(0);
            FornecedorItemCotacaoCompra f = i.getFornecedoresItemCotacaoCompra().get(0);
            CotacaoCompra c = cotacao(aberta, i.getGradeCor(), i.getNaturezaOperacao(), caro, f.getCondicoesPagamento(), f.getTipoFrete(), f.getModeloFiscal());
            // The previous situation is set to the open one, which the log is expected to record
            // as situacaoAnterior.
            c.setSituacaoCotacaoCompraAnt(aberta);
            s.save(c);
            return c;
        });
        // Queued text that the harness types into the observation prompt that saving opens.
        TelasTeste.TEXTOS.add("Aguardando o fornecedor");
        try {
            CotacaoCompraFrame tela = abrir(CotacaoCompraFrame.class);
            CotacaoCompra daTela = CoreBdUtil.getInstance().executeWork(s -> s.get(CotacaoCompra.class, minha.getIdentificador()));
            naEdt(() -> {
                tela.setList(new ArrayList(Arrays.asList(daTela)));
                tela.first();
            });
            clicar("Editar [Alt + 2]");
            naEdt(() -> ((javax.swing.JComboBox) campo(tela, "cmbSituacaoCotacao")).setSelectedItem(aprovacao));
            clicar("Salvar [Alt + 3]");
            List<Object[]> logs = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select l.situacaoAtual, l.situacaoAnterior, l.observacaoUsuario"
                    + " from LogCotacaoCompra l where l.cotacaoCompra.identificador = :id").setParameter("id", minha.getIdentificador()).list());
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, logs.size());
            // Expected log row: new situation, previous situation, then the typed observation.
            assertEquals(Arrays.asList(aprovacao, aberta, "Aguardando o fornecedor"), Arrays.asList(logs.get(0)));
        } finally {
            TelasTeste.TEXTOS.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                // The session is cleared so the deletes work on freshly loaded rows. Flushing the
                // quotation's delete first removes it before the group and the situation it refers
                // to.
                s.clear();
                s.delete(s.get(CotacaoCompra.class, minha.getIdentificador()));
                s.flush();
                s.delete(s.get(SituacaoCotacaoCompraGrupo.class, grupo.getIdentificador()));
                s.delete(s.get(SituacaoCotacaoCompra.class, aprovacao.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * "Pre Visualizar OC" shows the order of the supplier chosen, 10 units at 4.00, in the order
     * editing window, and writes none.
     */
    @Test
    public void preVisualizaAOrdemSemGravar() throws Exception {
        // A new quotation in which the second quote, barato at 4.00, is already selected, so the
        // preview has a supplier to use.
        CotacaoCompra minha = CoreBdUtil.getInstance().executeWork(s -> {
            ItemCotacaoCompra i = s.get(CotacaoCompra.class, emCotacao.getIdentificador()).getItensCotacaoCompra().get(0);
            FornecedorItemCotacaoCompra f = i.getFornecedoresItemCotacaoCompra().get(0);
            CotacaoCompra c = cotacao(aberta, i.getGradeCor(), i.getNaturezaOperacao(), caro, f.getCondicoesPagamento(), f.getTipoFrete(), f.getModeloFiscal());
            c.getItensCotacaoCompra().get(0).getFornecedoresItemCotacaoCompra().get(1).setSelecionado((short) 1);
            s.save(c);
            return c;
        });
        try {
            CotacaoCompraFrame tela = abrir(CotacaoCompraFrame.class);
            CotacaoCompra daTela = CoreBdUtil.getInstance().executeWork(s -> s.get(CotacaoCompra.class, minha.getIdentificador()));
            List[] vistas = new List[1];
            // Captures the preview window's list of orders and closes the window right away.
            TelasTeste.aoAbrir(EditOrdemCompraFromCotacaoFrame.class, w -> {
                try {
                    vistas[0] = campo(w, "notas");
                } catch (ReflectiveOperationException ex) {
                    throw new RuntimeException(ex);
                } finally {
                    w.dispose();
                }
            });
            naEdt(() -> {
                tela.setList(new ArrayList(Arrays.asList(daTela)));
                tela.first();
                // Option 10 is the order preview.
                tela.processOption(OptionMenu.newInstance().setIdOption(10));
            });
            TelasTeste.esperar(() -> vistas[0] != null);

            assertNotNull(TelasTeste.MENSAGENS.toString(), vistas[0]);
            assertEquals(1, vistas[0].size());
            OrdemCompra oc = (OrdemCompra) vistas[0].get(0);
            assertEquals(barato, oc.getUnidadeFatFornecedor());
            assertEquals(40.0, oc.getValorTotal(), 0.001);
            assertEquals(10.0, oc.getItemOrdemCompra().get(0).getQuantidadeTotal(), 0.001);
            // Zero orders stored for this quotation shows the preview wrote nothing.
            assertEquals(0L, (long) CoreBdUtil.getInstance().<Long>executeWork(s -> (Long) s.createQuery("select count(o) from OrdemCompra o where o.cotacaoCompra.identificador = :id")
                    .setParameter("id", minha.getIdentificador()).uniqueResult()));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(CotacaoCompra.class, minha.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * "Gerar planilha(Modelo)" answered not to send by e-mail writes the spreadsheets in a
     * registered model to the directory chosen; "Importar planilha(Modelo)": they come back with
     * the more expensive supplier now at 3.25 a unit, below the other's 4.00; the screen reads its
     * quote, chooses it as the best and saves the quotation.
     */
    @Test
    public void importaAPlanilhaNoModeloEEscolheOMaisBarato() throws Exception {
        File dir = Files.createTempDirectory("cotacaomodelo").toFile();
        // Creates the quotation and a spreadsheet model, and moves the company person's address to
        // the expensive unit's address. The previous address is returned so finally can put it
        // back.
        Object[] criados = CoreBdUtil.getInstance().executeWork(s -> {
            ItemCotacaoCompra i = s.get(CotacaoCompra.class, emCotacao.getIdentificador()).getItensCotacaoCompra().get(0);
            FornecedorItemCotacaoCompra f = i.getFornecedoresItemCotacaoCompra().get(0);
            CotacaoCompra c = cotacao(aberta, i.getGradeCor(), i.getNaturezaOperacao(), caro, f.getCondicoesPagamento(), f.getTipoFrete(), f.getModeloFiscal());
            s.save(c);
            // Loads the product name inside the session for later use outside it.
            c.getItensCotacaoCompra().get(0).getGradeCor().getProdutoGrade().getProduto().getNome();
            ConfPlanilhaExcelCotCompra modelo = new ConfPlanilhaExcelCotCompra();
            s.save(modelo);
            // the taxes of the quotes are worked out in the state of the company's address
            Pessoa empresa = (s.get(com.touchcomp.basementor.model.vo.Empresa.class,
                    StaticObjects.getLogedEmpresa().getIdentificador())).getPessoa();
            Endereco anterior = empresa.getEndereco();
            empresa.setEndereco(s.get(Endereco.class, caro.getEndereco().getIdentificador()));
            return new Object[]{c, modelo, empresa, anterior};
        });
        CotacaoCompra minha = (CotacaoCompra) criados[0];
        try {
            CotacaoCompraFrame tela = abrir(CotacaoCompraFrame.class);
            CotacaoCompra daTela = CoreBdUtil.getInstance().executeWork(s -> s.get(CotacaoCompra.class, minha.getIdentificador()));
            escolherArquivos(dir);
            TelasTeste.MENSAGENS.clear();
            semEmail(() -> {
                tela.setList(new ArrayList(Arrays.asList(daTela)));
                tela.first();
                // Option 5 generates the spreadsheets in the model.
                tela.processOption(OptionMenu.newInstance().setIdOption(5));
            });
            TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Planilhas geradas com sucesso!"));
            // The import is refused while the generation's task still runs (its message shows before it ends).
            TelasTeste.esperarTarefas(CotacaoCompraFrame.class);
            // Same naming as the plain export: quotation id and supplier unit id.
            File planilha = new File(dir, "cotacao_" + minha.getIdentificador() + "_fornecedor_" + caro.getIdentificador() + ".xls");
            try (Workbook wb = new HSSFWorkbook(new FileInputStream(planilha))) {
                // Cell 6 of the first item row is the unit value; 3.25 puts the expensive supplier
                // below the other's 4.00.
                wb.getSheetAt(0).getRow(4).getCell(6).setCellValue(3.25);
                try (FileOutputStream out = new FileOutputStream(planilha)) {
                    wb.write(out);
                }
            }
            escolherArquivos(planilha);
            // Option 6 imports in the model; the quotation is expected to be saved with the
            // cheaper quote selected.
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(6)));
            TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Planilhas importadas com sucesso!"));

            // uniqueResult expects exactly one selected quote for the quotation.
            FornecedorItemCotacaoCompra escolhido = CoreBdUtil.getInstance().executeWork(s -> (FornecedorItemCotacaoCompra) s.createQuery(
                    "from FornecedorItemCotacaoCompra f where f.itemCotacaoCompra.cotacaoCompra.identificador = :c and f.selecionado = 1")
                    .setParameter("c", minha.getIdentificador()).uniqueResult());
            assertNotNull(TelasTeste.MENSAGENS.toString(), escolhido);
            assertEquals(caro, escolhido.getUnidadeFaturamentoFornecedor());
            assertEquals(3.25, escolhido.getValorUnitario(), 0.001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(CotacaoCompra.class, minha.getIdentificador()));
                // The model is removed, and the company person gets its earlier address back
                // through a merged copy.
                s.delete(s.merge(criados[1]));
                ((Pessoa) s.merge(criados[2])).setEndereco((Endereco) criados[3]);
                return null;
            });
        }
    }

    /**
     * "Gerar planilha(Modelo)" answered to send by e-mail: the supplier's quotation spreadsheet,
     * in a registered model, goes to the supplier's address for quotations through the server and
     * template chosen on the sending window.
     */
    @Test
    public void planilhaNoModeloEnviadaAoFornecedor() throws Exception {
        List<String> recebido = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system choose a free port. The server thread is a daemon and ends when
        // the socket closes at the end of this block.
        try (ServerSocket smtp = new ServerSocket(0)) {
            Thread t = new Thread(() -> receber(smtp, recebido));
            t.setDaemon(true);
            t.start();
            Object[] criados = CoreBdUtil.getInstance().executeWork(s -> {
                ItemCotacaoCompra i = s.get(CotacaoCompra.class, emCotacao.getIdentificador()).getItensCotacaoCompra().get(0);
                FornecedorItemCotacaoCompra f = i.getFornecedoresItemCotacaoCompra().get(0);
                UnidadeFatFornecedor u = s.get(UnidadeFatFornecedor.class, caro.getIdentificador());
                EmailPessoa email = new EmailPessoa();
                email.setComplemento(u.getFornecedor().getPessoa().getComplemento());
                email.setEmail("cotacoes@fornecedor.example");
                email.setAtivo((short) 1);
                email.setEnviarDadosCotacao((short) 1);
                // Quotation with only the expensive supplier's quote, so a single spreadsheet is
                // produced and sent.
                CotacaoCompra c = cotacao(aberta, i.getGradeCor(), i.getNaturezaOperacao(), caro, f.getCondicoesPagamento(), f.getTipoFrete(), f.getModeloFiscal());
                // The quote list is replaced with a one-element mutable list.
                c.getItensCotacaoCompra().get(0).setFornecedoresItemCotacaoCompra(new ArrayList<>(Arrays.asList(
                        c.getItensCotacaoCompra().get(0).getFornecedoresItemCotacaoCompra().get(0))));
                ServidorEmail servidor = new ServidorEmail();
                servidor.setServidor("localhost");
                // The e-mail server points at the local listener on its chosen port.
                servidor.setPortaEmail(smtp.getLocalPort());
                servidor.setEmail("compras@empresa.example");
                ModeloEmail modelo = new ModeloEmail();
                modelo.setTituloEmail("Cotação de preços");
                // Everything is saved in one unit; the order of this array is also the order used
                // by the cleanup below.
                Object[] r = {email, c, servidor, modelo, new ConfPlanilhaExcelCotCompra()};
                for (Object o : r) {
                    s.save(o);
                }
                return r;
            });
            CotacaoCompra minha = (CotacaoCompra) criados[1];
            // Handler for the sending window: chooses the server and template saved above and
            // presses Enviar.
            TelasTeste.aoAbrir(SendEmailCotacaoCompraDialog.class, w -> {
                try {
                    ((MentorComboBox) campo(w, "cmbServidorEmail")).setSelectedItem(criados[2]);
                    ((MentorComboBox) campo(w, "cmbModeloEmail")).setSelectedItem(criados[3]);
                    ((javax.swing.AbstractButton) campo(w, "btnEnviar")).doClick();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                } finally {
                    w.dispose();
                }
            });
            try {
                CotacaoCompraFrame tela = abrir(CotacaoCompraFrame.class);
                CotacaoCompra daTela = CoreBdUtil.getInstance().executeWork(s -> s.get(CotacaoCompra.class, minha.getIdentificador()));
                naEdt(() -> {
                    tela.setList(new ArrayList(Arrays.asList(daTela)));
                    tela.first();
                    tela.processOption(OptionMenu.newInstance().setIdOption(5));
                });
                String anexo = "cotacao_" + minha.getIdentificador() + "_fornecedor_" + caro.getIdentificador() + ".xls";
                // The attachment's file name showing up in the received lines marks the message as
                // sent; the generation tasks are then awaited.
                TelasTeste.esperar(() -> recebido.stream().anyMatch(l -> l.contains(anexo)));
                TelasTeste.esperarTarefas(CotacaoCompraFrame.class);

                assertTrue(TelasTeste.MENSAGENS.toString(), recebido.stream().anyMatch(l -> l.contains(anexo)));
                // The message headers must address the supplier's quotation e-mail.
                assertTrue(recebido.stream().anyMatch(l -> l.startsWith("To:") && l.contains("cotacoes@fornecedor.example")));
            } finally {
                CoreBdUtil.getInstance().executeWork(s -> {
                    // Removes the saved objects from the last one down to index 1, then deletes
                    // the e-mail by query.
                    for (int i = criados.length - 1; i > 0; i--) {
                        s.delete(s.merge(criados[i]));
                    }
                    s.createQuery("delete from EmailPessoa e where e.identificador = :id").setParameter("id", ((EmailPessoa) criados[0]).getIdentificador()).executeUpdate();
                    return null;
                });
            }
        }
    }

    /**
     * An address added on the quotation's sending window with its Adicionar (chosen in the finder)
     * is listed for the supplier's unit of that address's complement.
     */
    @Test
    public void emailAdicionadoNaJanelaDeEnvioComSuaUnidade() throws Exception {
        // A new complement is used by both a new branch unit of the expensive supplier and a new
        // e-mail, so the address can only map to that branch.
        Object[] criados = CoreBdUtil.getInstance().executeWork(s -> {
            ItemCotacaoCompra i = s.get(CotacaoCompra.class, emCotacao.getIdentificador()).getItensCotacaoCompra().get(0);
            FornecedorItemCotacaoCompra f = i.getFornecedoresItemCotacaoCompra().get(0);
            Complemento complemento = new Complemento();
            complemento.setCnpj("55666777000188");
            UnidadeFatFornecedor u = s.get(UnidadeFatFornecedor.class, caro.getIdentificador());
            UnidadeFatFornecedor filial = new UnidadeFatFornecedor();
            filial.setFornecedor(u.getFornecedor());
            filial.setComplemento(complemento);
            filial.setDescricao("FILIAL DE COMPRAS");
            filial.setAtivo((short) 1);
            EmailPessoa email = new EmailPessoa();
            email.setComplemento(complemento);
            email.setEmail("filial@fornecedor.example");
            email.setAtivo((short) 1);
            CotacaoCompra c = cotacao(aberta, i.getGradeCor(), i.getNaturezaOperacao(), caro, f.getCondicoesPagamento(), f.getTipoFrete(), f.getModeloFiscal());
            ServidorEmail servidor = new ServidorEmail();
            servidor.setServidor("localhost");
            ModeloEmail modeloEmail = new ModeloEmail();
            modeloEmail.setTituloEmail("Cotação de preços");
            Object[] r = {complemento, filial, email, c, new ConfPlanilhaExcelCotCompra(), servidor, modeloEmail};
            for (Object o : r) {
                s.save(o);
            }
            return r;
        });
        List<HashMap> listados = new ArrayList<>();
        // Queued so the finder opened by Adicionar answers with the new e-mail.
        TelasTeste.escolherNoFinder(EmailPessoa.class, "identificador", ((EmailPessoa) criados[2]).getIdentificador());
        // Presses Adicionar, copies the table rows before the window is disposed, and closes it.
        TelasTeste.aoAbrir(SendEmailCotacaoCompraDialog.class, w -> {
            try {
                ((javax.swing.AbstractButton) campo(w, "btnAdicionar")).doClick();
                listados.addAll(((ContatoTable) campo(w, "tblEmails")).getObjects());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            } finally {
                w.dispose();
            }
        });
        try {
            CotacaoCompraFrame tela = abrir(CotacaoCompraFrame.class);
            CotacaoCompra daTela = CoreBdUtil.getInstance().executeWork(s -> s.get(CotacaoCompra.class, ((CotacaoCompra) criados[3]).getIdentificador()));
            naEdt(() -> {
                tela.setList(new ArrayList(Arrays.asList(daTela)));
                tela.first();
                // Option 5 opens the sending window that the handler above answers.
                tela.processOption(OptionMenu.newInstance().setIdOption(5));
            });
            HashMap adicionado = null;
            for (HashMap h : listados) {
                // The last row whose email key matches is taken.
                if ("filial@fornecedor.example".equals(h.get("email"))) {
                    adicionado = h;
                }
            }
            assertNotNull(TelasTeste.MENSAGENS + " " + listados, adicionado);
            // The row's unit must be the branch of the e-mail's complement, not the supplier's
            // main unit.
            assertEquals(criados[1], adicionado.get("unidadeFatFornecedor"));
        } finally {
            // Deletes in reverse order of creation: the entities by merge, then e-mail, branch
            // unit and complement by query.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(criados[6]));
                s.delete(s.merge(criados[5]));
                s.delete(s.merge(criados[4]));
                s.delete(s.merge(criados[3]));
                s.createQuery("delete from EmailPessoa e where e.identificador = :id").setParameter("id", ((EmailPessoa) criados[2]).getIdentificador()).executeUpdate();
                s.createQuery("delete from UnidadeFatFornecedor u where u.identificador = :id").setParameter("id", ((UnidadeFatFornecedor) criados[1]).getIdentificador()).executeUpdate();
                s.createQuery("delete from Complemento c where c.identificador = :id").setParameter("id", ((Complemento) criados[0]).getIdentificador()).executeUpdate();
                return null;
            });
        }
    }

    /**
     * A minimal SMTP server: every command is accepted and the message's lines are kept.
     */
    public static void receber(ServerSocket smtp, List<String> recebido) {
        // Runs until the server socket is closed, accepting one connection at a time.
        while (!smtp.isClosed()) {
            try (Socket c = smtp.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                    PrintWriter out = new PrintWriter(c.getOutputStream(), true)) {
                // Greets with 220, and then replies 250 to each command apart from DATA's start
                // and QUIT.
                out.print("220 localhost\r\n");
                out.flush();
                String linha;
                while ((linha = in.readLine()) != null) {
                    // After DATA, replies 354 and keeps each message line until the lone dot; the
                    // 250 below then acknowledges the message.
                    if (linha.toUpperCase().startsWith("DATA")) {
                        out.print("354 fim com .\r\n");
                        out.flush();
                        while (!(linha = in.readLine()).equals(".")) {
                            recebido.add(linha);
                        }
                    } else if (linha.toUpperCase().startsWith("QUIT")) {
                        out.print("221 fim\r\n");
                        out.flush();
                        break;
                    }
                    out.print("250 ok\r\n");
                    out.flush();
                }
            } catch (Exception ex) {
                // the socket closed at the end of the test
            }
        }
    }
}
