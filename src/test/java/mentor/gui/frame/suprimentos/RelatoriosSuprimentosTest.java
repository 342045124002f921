/*
 * Prints the supplies reports (purchase orders by payment condition, requisitions, quotation by
 * supplier, purchase-needs group, supplier mailing labels) to the preview and checks the text each
 * produced. entrar logs in once and registers a hook: whenever a JasperViewer opens, the hook
 * takes its JasperPrint into VISTOS and closes the window. imprimir clears that list, triggers the
 * preview on the event thread, and waits until a print has been captured. Each test saves its own
 * records under the shared SUFIXO, sets the screen's filters through its named fields, and
 * searches the report's text lines. A few tests instead check validation messages or a code
 * lookup.
 */
package mentor.gui.frame.suprimentos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.gui.frame.pessoas.fornecedor.PrintEtqFornecMalaDiretaFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios.RelatorioIndividualCotacaoPorFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.GrupoNecCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.RelatorioIndividualGrNecCompraFrame;
import mentor.gui.frame.suprimentos.relatorios.ListagemOrdemCompraCondPagamentoFrame;
import mentor.gui.frame.suprimentos.relatorios.ListagemRequisicaoFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The supplies reports (quotations, purchase needs, purchase orders, requisitions), printed
 * (Visualizar) from their screens opened from the menu: each shipped design shows the records
 * saved for it.
 */
public class RelatoriosSuprimentosTest {

    /**
     * Suffix from nanoTime modulo 10^8, appended to names so report text matches only records
     * saved in this run.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Synchronized because the viewer hook adds from the event thread while imprimir polls and
     * reads it from the test thread.
     */
    private static final List<JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<JasperPrint>());
    /**
     * Supplier billing unit saved once and shared by orders, quotations and needs across the
     * tests.
     */
    private static UnidadeFatFornecedor unidade;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // Reads the viewer's private fields to get the JasperPrint it was given, then disposes the
        // window, so no preview is left open between prints.
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                JRViewer viewer = campo(w, "viewer");
                VISTOS.add(((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint());
            } catch (ReflectiveOperationException ex) {
                // A missing field is turned into an unchecked exception, because the hook's
                // callback cannot throw checked ones.
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
        // Person, supplier and unit are saved in dependency order, each one before the object that
        // refers to it.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FORNECEDOR SUPRIMENTOS " + SUFIXO);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(salvar(pessoa));
        unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(salvar(fornecedor));
        salvar(unidade);
    }

    /**
     * Saves in its own work unit and returns the same instance, so saving can be nested inside
     * setter calls.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        return vo;
    }

    /**
     * GregorianCalendar months are zero-based, so mes 4 becomes index 3; the time is midnight.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * Returns the text lines of the first print captured after the panel prints in preview mode.
     */
    private static List<String> imprimir(PrintReportListener painel) throws Exception {
        // Both lists are cleared first, so an earlier print or message cannot satisfy the wait
        // below.
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> painel.print("", RelatorioService.VISUALIZAR));
        // On timeout the messages the screens showed become the failure text.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        return RelatoriosTeste.textos(VISTOS.get(0));
    }

    /**
     * The purchase orders of the period by payment condition, with the supplier shown: the
     * condition's total sums its orders; an order issued after the period is left out.
     */
    @Test
    public void ordensDeCompraPorCondicaoDePagamento() throws Exception {
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("28 DDL " + SUFIXO);
        salvar(condicao);
        // Orders of one condition and supplier: two in the filtered month, 300.00 and 150.50,
        // totalling 450.50. The third, 999.00, is issued the following month.
        for (Object[] o : new Object[][]{{data(2032, 4, 3), 300.0}, {data(2032, 4, 20), 150.5}, {data(2032, 5, 2), 999.0}}) {
            OrdemCompra ordem = new OrdemCompra();
            ordem.setCondicaoPagamento(condicao);
            ordem.setUnidadeFatFornecedor(unidade);
            ordem.setDataEmissao((Date) o[0]);
            ordem.setValorTotal((Double) o[1]);
            salvar(ordem);
        }
        // Only the emission-date filter and the supplier option are turned on; other filters keep
        // the screen's defaults.
        ListagemOrdemCompraCondPagamentoFrame tela = abrir(ListagemOrdemCompraCondPagamentoFrame.class);
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chkDataEmissao")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoInicial")).setDate(data(2032, 4, 1));
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoFinal")).setDate(data(2032, 4, 30));
            ((ContatoCheckBox) campo(tela, "chkExibirFornecedores")).setSelected(true);
        });
        List<String> t = imprimir(tela);
        // The total 450.50 appearing and 999,00 missing shows the later order was left out of both
        // its line and the condition's sum.
        assertTrue(t.toString(), t.contains("Condição de Pagamento: 28 DDL " + SUFIXO) && t.contains("FORNECEDOR SUPRIMENTOS " + SUFIXO)
                && t.contains("300,00") && t.contains("450,50") && !t.contains("999,00"));
    }

    /**
     * The requisitions of the period of the products in the range: each item with its product,
     * quantity and value at the average price, summed; an item of a requisition after the period
     * is left out.
     */
    @Test
    public void requisicoesDoPeriodo() throws Exception {
        List<Produto> produtos = new ArrayList<>();
        // Each row is one requisition with one item. The first two share a date inside the
        // filtered month; the third, PORCA, falls in the next month. Average price 2.5 gives
        // values 4 × 2.5 = 10.00 and 10 × 2.5 = 25.00, summing to 35.00.
        for (Object[] r : new Object[][]{{data(2033, 2, 10), "PARAFUSO ", 4.0}, {data(2033, 2, 10), "ARRUELA ", 10.0}, {data(2033, 3, 1), "PORCA ", 7.0}}) {
            Requisicao requisicao = new Requisicao();
            requisicao.setDataRequisicao((Date) r[0]);
            salvar(requisicao);
            Produto produto = new Produto();
            produto.setNome(r[1] + SUFIXO);
            ItemRequisicao item = new ItemRequisicao();
            item.setRequisicao(requisicao);
            // The product is saved through the setter argument, so produtos holds saved products
            // whose identifiers bound the range.
            item.setProduto(salvar(produto));
            produtos.add(produto);
            item.setQuantidadeTotal((Double) r[2]);
            item.setValorPrecoMedioCont(2.5);
            salvar(item);
        }
        ListagemRequisicaoFrame tela = abrir(ListagemRequisicaoFrame.class);
        // The product range runs from the first product's id to the third's, so PORCA is inside
        // the range and only the date filter can exclude it.
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chkFiltrarData")).setSelected(true);
            ((ContatoRangeDateField) campo(tela, "pnlData")).setCurrentObjectInicial(data(2033, 2, 1));
            ((ContatoRangeDateField) campo(tela, "pnlData")).setCurrentObjectFinal(data(2033, 2, 28));
            ((ContatoCheckBox) campo(tela, "chkFiltrarProduto")).setSelected(true);
            ((ContatoLongTextField) campo(tela, "txtIdentificadorProdutoInicial")).setLong(produtos.get(0).getIdentificador());
            ((ContatoLongTextField) campo(tela, "txtIdentificadorProdutoFinal")).setLong(produtos.get(2).getIdentificador());
        });
        List<String> t = imprimir(tela);
        assertTrue(t.toString(), t.contains("PARAFUSO " + SUFIXO) && t.contains("ARRUELA " + SUFIXO) && t.contains("10,00") && t.contains("25,00")
                && t.contains("35,00") && !t.contains("PORCA " + SUFIXO));
    }

    /**
     * The listing filtered by plano conta, its accounts not found yet, is not printed: the initial
     * account is asked for.
     */
    @Test
    public void listagemPorPlanoContaSemAContaRecusada() throws Exception {
        ListagemRequisicaoFrame tela = abrir(ListagemRequisicaoFrame.class);
        // One-element array so the lambda run on the event thread can hand its result back.
        boolean[] valida = new boolean[1];
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chkFiltrarPlanoConta")).setSelected(true);
            // Only the plano conta filter is set, with no account chosen, so validation has to
            // refuse before any print.
            valida[0] = tela.isValidBeforePrint("");
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), !valida[0] && TelasTeste.MENSAGENS.contains("Informe o Plano Conta Inicial!"));
    }

    /**
     * The listing's first managerial account typed in its mask, 98.76.54.32.10.00000, is the
     * account of the 15-digit code, shown with its description.
     */
    @Test
    public void contaGerencialDigitadaNaMascara() throws Exception {
        // %010d of nanoTime modulo 10^10 gives ten zero-padded digits, e.g. 42 becomes 0000000042;
        // five zeros added make the 15-digit code.
        String digitos = String.format("%010d", System.nanoTime() % 10000000000L);
        com.touchcomp.basementor.model.vo.PlanoContaGerencial conta = new com.touchcomp.basementor.model.vo.PlanoContaGerencial();
        conta.setCodigo(digitos + "00000");
        conta.setDescricao("CONTA DA LISTAGEM " + SUFIXO);
        conta.setMarca(1);
        salvar(conta);
        try {
            ListagemRequisicaoFrame tela = abrir(ListagemRequisicaoFrame.class);
            javax.swing.text.JTextComponent codigo = campo(tela, "txtPlanoContaGerencialCodigoInicial");
            naEdt(() -> {
                // The regex puts a dot after every pair of digits, e.g. 0123456789 becomes
                // 01.23.45.67.89., and then 00000 is appended, which is how the code is typed into
                // the mask.
                codigo.setText(digitos.replaceAll("(..)(..)(..)(..)(..)", "$1.$2.$3.$4.$5.") + "00000");
                // Focus-lost is fired by hand because setText moves no focus, and the field's
                // lookup runs on focus loss.
                for (java.awt.event.FocusListener l : codigo.getFocusListeners()) {
                    l.focusLost(new java.awt.event.FocusEvent(codigo, java.awt.event.FocusEvent.FOCUS_LOST));
                }
            });
            // The description field filled by the lookup shows the code was resolved to the saved
            // account.
            assertEquals(TelasTeste.MENSAGENS.toString(), "CONTA DA LISTAGEM " + SUFIXO,
                    ((javax.swing.text.JTextComponent) campo(tela, "txtPlanoContaGerencialDescricaoInicial")).getText());
        } finally {
            // The account is removed even when the check fails; merge reattaches the instance
            // saved in an earlier work unit.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(conta));
                return null;
            });
        }
    }

    /**
     * The product's grade, as the items of quotations and needs refer to it.
     */
    private static GradeCor grade(String produto) throws Exception {
        // Product, product grade and grade are saved in chain order, each linked to the one
        // before.
        Produto p = new Produto();
        p.setNome(produto + SUFIXO);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(p));
        GradeCor g = new GradeCor();
        g.setProdutoGrade(salvar(pg));
        return salvar(g);
    }

    /**
     * Sets both the panel's object and its code field, so the panel's state and what it shows on
     * screen agree.
     */
    private static void escolher(SearchEntityFrame pnl, Object registro, Long id) {
        pnl.setCurrentObject(registro);
        pnl.getTxtIdentificadorCodigo().setValue(id);
    }

    /**
     * A quotation by supplier from the quotation screen's print, with the quotation and the
     * supplier chosen: the supplier's prices of the items, not another supplier's.
     */
    @Test
    public void cotacaoDeCompraPorFornecedor() throws Exception {
        CotacaoCompra cotacao = new CotacaoCompra();
        cotacao.setDataCotacaoCompra(data(2032, 6, 15));
        salvar(cotacao);
        ItemCotacaoCompra item = new ItemCotacaoCompra();
        item.setCotacaoCompra(cotacao);
        item.setGradeCor(grade("CHAPA ACO "));
        item.setQuantidade(8.0);
        salvar(item);
        Pessoa outro = new Pessoa();
        outro.setNome("OUTRO FORNECEDOR " + SUFIXO);
        Fornecedor concorrente = new Fornecedor();
        concorrente.setPessoa(salvar(outro));
        UnidadeFatFornecedor unidadeConcorrente = new UnidadeFatFornecedor();
        unidadeConcorrente.setFornecedor(salvar(concorrente));
        salvar(unidadeConcorrente);
        // Two quotes on the same 8-unit item. The shared unit's 12.5 gives 8 × 12.5 = 100.00; the
        // competitor's 97.125 would give 777.00, and the filter must hide it.
        for (Object[] o : new Object[][]{{unidade, 12.5}, {unidadeConcorrente, 97.125}}) {
            FornecedorItemCotacaoCompra preco = new FornecedorItemCotacaoCompra();
            preco.setItemCotacaoCompra(item);
            preco.setUnidadeFaturamentoFornecedor((UnidadeFatFornecedor) o[0]);
            preco.setValorUnitario((Double) o[1]);
            salvar(preco);
        }
        // The quotation screen is opened first; painelImpresso then returns the print panel of
        // that report class.
        CotacaoCompraFrame tela = abrir(CotacaoCompraFrame.class);
        RelatorioIndividualCotacaoPorFornecedorFrame painel = RelatoriosTeste.painelImpresso(RelatorioIndividualCotacaoPorFornecedorFrame.class);
        naEdt(() -> {
            ((ContatoCheckBox) campo(painel, "chcFiltrarPorGrupoCotacao")).setSelected(true);
            escolher(campo(painel, "pnlGrupoCotacao"), cotacao, cotacao.getIdentificador());
            ((ContatoCheckBox) campo(painel, "chcFiltrarFornecedor")).setSelected(true);
            escolher(campo(painel, "pnlFornecedor"), unidade.getFornecedor(), unidade.getFornecedor().getIdentificador());
        });
        List<String> t = imprimir(painel);
        // Seeing 12,50 and 100,00 and no 777,00 shows the report used only the chosen supplier's
        // prices.
        assertTrue(t.toString(), t.contains("Fornecedor: FORNECEDOR SUPRIMENTOS " + SUFIXO) && t.contains("CHAPA ACO " + SUFIXO) && t.contains("12,50")
                && t.contains("100,00") && !t.contains("OUTRO FORNECEDOR " + SUFIXO) && !t.contains("777,00"));
    }

    /**
     * A purchase needs group from its screen's print: each need with its product, quantity,
     * supplier and value, and the group's total.
     */
    @Test
    public void grupoDeNecessidadesDeCompra() throws Exception {
        GrupoNecCompra grupo = new GrupoNecCompra();
        grupo.setObservacao("MANUTENCAO " + SUFIXO);
        salvar(grupo);
        // Two needs on the shared supplier with values 90.00 and 45.50; the group total expected
        // is 135.50.
        for (Object[] o : new Object[][]{{"ROLAMENTO ", 3.0, 90.0}, {"CORREIA ", 2.0, 45.5}}) {
            NecessidadeCompra necessidade = new NecessidadeCompra();
            necessidade.setGrupoNecCompra(grupo);
            necessidade.setGradeCor(grade((String) o[0]));
            necessidade.setQuantidadeNecessidade((Double) o[1]);
            necessidade.setValor((Double) o[2]);
            necessidade.setUnidadeFatFornecedor(unidade);
            salvar(necessidade);
        }
        GrupoNecCompraFrame tela = abrir(GrupoNecCompraFrame.class);
        // The group is put on the screen as its current record; the report panel prints that
        // record.
        naEdt(() -> tela.setCurrentObject(grupo));
        List<String> t = imprimir(RelatoriosTeste.painelImpresso(RelatorioIndividualGrNecCompraFrame.class));
        assertTrue(t.toString(), t.contains("ROLAMENTO " + SUFIXO) && t.contains("CORREIA " + SUFIXO) && t.contains("FORNECEDOR SUPRIMENTOS " + SUFIXO)
                && t.contains("90,00") && t.contains("45,50") && t.contains("135,50"));
    }

    /**
     * The suppliers' mailing labels, from the supplier screen's option, by purchase order and by
     * third-party note: of the two suppliers in the range, only the one with an order (a note) in
     * the period, with its address.
     */
    @Test
    public void etiquetasDeMalaDiretaDosFornecedores() throws Exception {
        // For each supplier, the order and the note are placed in opposite months. Supplier 0 has
        // its order in the filtered month, and supplier 1 has its note there. Each label run
        // should therefore show exactly one of them.
        Fornecedor[] fornecedores = new Fornecedor[2];
        for (int i = 0; i < 2; i++) {
            Endereco endereco = new Endereco();
            endereco.setLogradouro("RUA DAS FLORES " + i);
            endereco.setNumero("12" + i);
            endereco.setBairro("CENTRO");
            endereco.setCep("1300000" + i);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("ETIQUETA " + i + " " + SUFIXO);
            pessoa.setEndereco(salvar(endereco));
            fornecedores[i] = new Fornecedor();
            fornecedores[i].setPessoa(salvar(pessoa));
            UnidadeFatFornecedor u = new UnidadeFatFornecedor();
            u.setFornecedor(salvar(fornecedores[i]));
            OrdemCompra ordem = new OrdemCompra();
            ordem.setUnidadeFatFornecedor(salvar(u));
            // Order dates: supplier 0 inside the filtered month, supplier 1 two months later.
            ordem.setDataEmissao(i == 0 ? data(2033, 9, 9) : data(2033, 11, 9));
            salvar(ordem);
            NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
            nota.setUnidadeFatFornecedor(u);
            // Note dates reversed relative to the orders.
            nota.setDataEntrada(i == 0 ? data(2033, 11, 9) : data(2033, 9, 9));
            salvar(nota);
        }
        FornecedorFrame tela = abrir(FornecedorFrame.class);
        // By purchase-order emission date, only supplier 0 qualifies, along with its street,
        // number and postal code.
        List<String> t = etiquetas(tela, fornecedores, "rdbEmissaoOC", "chkDataOC", "txtDataInicial", "txtDataFinal");
        assertTrue(t.toString(), t.contains("ETIQUETA 0 " + SUFIXO) && t.contains("RUA DAS FLORES 0, 120") && t.contains("CEP: 13000000")
                && !t.contains("ETIQUETA 1 " + SUFIXO));
        // The same dialog flow by note entry date: now only supplier 1 qualifies.
        t = etiquetas(tela, fornecedores, "rdbEntSaiNF", "chkDataEntSaiNF", "txtDataInicialNF", "txtDataFinalNF");
        assertTrue(t.toString(), t.contains("ETIQUETA 1 " + SUFIXO) && t.contains("RUA DAS FLORES 1, 121") && !t.contains("ETIQUETA 0 " + SUFIXO));
    }

    /**
     * The labels of the suppliers' range with the date of the kind chosen in September 2033, from
     * the dialog that the screen's option opens, checked and printed as its print panel does.
     */
    private static List<String> etiquetas(FornecedorFrame tela, Fornecedor[] fornecedores, String tipo, String filtro, String inicial, String fim) throws Exception {
        // Menu option 1 of the supplier screen opens the labels dialog. It is found below among
        // the visible windows; the last visible match is the one kept.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        PrintEtqFornecMalaDiretaFrame etiquetas = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof PrintEtqFornecMalaDiretaFrame && w.isVisible()) {
                etiquetas = (PrintEtqFornecMalaDiretaFrame) w;
            }
        }
        // Fails here if the option opened no visible labels dialog.
        assertNotNull(etiquetas);
        PrintEtqFornecMalaDiretaFrame dialogo = etiquetas;
        naEdt(() -> {
            ((ContatoRadioButton) campo(dialogo, tipo)).doClick();
            ((ContatoCheckBox) campo(dialogo, filtro)).setSelected(true);
            ((ContatoDateTextField) campo(dialogo, inicial)).setDate(data(2033, 9, 1));
            ((ContatoDateTextField) campo(dialogo, fim)).setDate(data(2033, 9, 30));
            ((ContatoLongTextField) campo(dialogo, "txtIdFornecedorInicial")).setLong(fornecedores[0].getIdentificador());
            ((ContatoLongTextField) campo(dialogo, "txtIdFornecedorFinal")).setLong(fornecedores[1].getIdentificador());
            // each id typed and left, its supplier's name found beside it
            for (String id : new String[]{"txtIdFornecedorInicial", "txtIdFornecedorFinal"}) {
                ContatoLongTextField campoId = campo(dialogo, id);
                for (java.awt.event.FocusListener l : campoId.getFocusListeners()) {
                    l.focusLost(new java.awt.event.FocusEvent(campoId, java.awt.event.FocusEvent.FOCUS_LOST));
                }
            }
        });
        // The names next to the ids show the focus-lost lookups found both suppliers.
        assertEquals(fornecedores[0].getPessoa().getNome(), ((javax.swing.text.JTextComponent) campo(dialogo, "txtFornecedorInicial")).getText());
        assertEquals(fornecedores[1].getPessoa().getNome(), ((javax.swing.text.JTextComponent) campo(dialogo, "txtFornecedorFinal")).getText());
        // Cleared before printing so the wait below sees only this dialog's print.
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // Printing only happens if validation passes. Otherwise no print arrives, and the wait
            // fails with the dialog's messages.
            if (dialogo.isValidBeforePrint("")) {
                dialogo.print("", RelatorioService.VISUALIZAR);
            }
            // Disposed in every case, so a later call to the option finds a fresh dialog.
            dialogo.dispose();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        return RelatoriosTeste.textos(VISTOS.get(0));
    }
}
