/*
 * Seeds one product with its species, subspecies, green colour grade, lot and stock centre, plus a
 * balance implantation and a stock count, all once for the class, and checks that the stock
 * listings show them. Most tests open a listing screen, fill its filters on the event thread and
 * print to preview. The JasperViewer hook set up in cadastrar then hands the printed report to
 * imprimir through the shared field visualizado. Two tests call the stock and accuracy services
 * directly instead. Tests that add an order or a ticket delete it in a finally block so it cannot
 * leak into the other tests' listings.
 */
package mentor.gui.frame.estoque.relatorios;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTicketFiscal;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.util.Arrays;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.estoque.listagemrazaoanalitico.ListagemRazaoAnaliticoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.acuracidadeestoque.ServiceAcuracidadeEstoque;
import mentor.service.impl.estoque.EstoqueService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stock movement listings printed from their menu screens: a balance set up in January shows
 * as the product's movement, with its quantity, value and running balance, in the shipped design.
 */
public class ListagensMovimentoEstoqueTest {

    /**
     * Seeded entities shared by every test; cadastrar sets them once and the tests only read them.
     */
    private static Produto produto;
    private static Especie especie;
    private static GradeCor gradeCor;
    private static LoteFabricacao lote;
    private static CentroEstoque centro;
    /**
     * Identifier of the saved implantation, expected by assertMovimento in the text "Imp. Saldo:
     * <id>".
     */
    private static Long idImplantacao;
    /**
     * Report captured from the preview window; imprimir clears it before each print, so a report
     * from an earlier print cannot end its wait.
     */
    private static JasperPrint visualizado;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        // Registered before any screen prints: every JasperViewer that opens has the JasperPrint
        // read from its JRViewer's "viewerContext" field, stored in visualizado and the window
        // disposed, so no preview stays open; the reflective exception is rethrown unchecked
        // because the lambda cannot throw it.
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                visualizado = ((JRViewerController) campo(TelasTeste.procurar(w, JRViewer.class), "viewerContext")).getJasperPrint();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
        especie = new Especie();
        especie.setNome("ESPECIE MOV");
        especie = salvar(especie);
        SubEspecie sub = new SubEspecie();
        sub.setNome("SUB MOV");
        sub.setEspecie(especie);
        sub = salvar(sub);
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "UN");
        Cor cor = new Cor();
        cor.setNome("VERDE");
        cor = salvar(cor);
        produto = new Produto();
        // The nanoTime suffix gives each run a distinct product name, so a name match in a listing
        // cannot hit rows left by earlier runs.
        produto.setNome("PRODUTO DO MOVIMENTO " + System.nanoTime());
        produto.setLoteUnico((short) 0);
        produto.setAtivo((short) 1);
        produto.setEspecie(especie);
        produto.setSubEspecie(sub);
        produto.setUnidadeMedida(un);
        // A minimum of 20 sits above the balance of 10 set below, which is what puts the product
        // in the critical position listing.
        produto.setQtdMin(20.0);
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = salvar(pg);
        gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(pg);
        gradeCor.setCor(cor);
        gradeCor.setAtivo((short) 1);
        gradeCor = salvar(gradeCor);
        lote = new LoteFabricacao();
        lote.setLoteFabricacao("LMOV");
        lote.setProduto(produto);
        lote = salvar(lote);
        centro = new CentroEstoque();
        centro.setDescricao("DEPOSITO MOV");
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        // Own centre: type 1, as opposed to the 2 the ticket test uses for its third parties'
        // centre.
        centro.setTipoEstProprioTerceiros((short) 1);
        centro.setTipoCentroEstoque((short) 9);
        centro = salvar(centro);

        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        // The 10 January date falls inside the 1 to 31 January period every listing here is asked
        // for.
        implantacao.setDataEntradaSaida(DateUtil.intToDate(2024, 1, 10));
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(produto);
        item.setCentroEstoque(centro);
        GradeItemImpSaldo grade = new GradeItemImpSaldo(gradeCor);
        grade.setItemImplantaSaldo(item);
        grade.setLoteFabricacao(lote);
        // 10 units at 2.5 give the entry value 25.00, and with no other movement the running
        // balance is also 10, which is why assertMovimento expects "10,00" at least twice.
        grade.setQuantidade(10.0);
        grade.setValorUnitario(2.5);
        // Each child points to its parent and each parent holds its child list; only the
        // implantation itself is saved, and the listings expect its items to be stored with it.
        item.setGradeItem(Arrays.asList(grade));
        implantacao.setItemImplantaSaldo(Arrays.asList(item));
        idImplantacao = salvar(implantacao).getIdentificador();

        ApuracidadeEstoque contagem = new ApuracidadeEstoque();
        contagem.setEmpresa(StaticObjects.getLogedEmpresa());
        contagem.setCentroEstoque(centro);
        // The count on 20 January goes from 10 to 8, and 8 of 10 gives the 80 accuracy that
        // acuracidadeDasContagens reads back.
        contagem.setDataApuracidadeEstoque(DateUtil.intToDate(2024, 1, 20));
        ItemApuracidadeEstoque contado = new ItemApuracidadeEstoque();
        contado.setApuracidadeEstoque(contagem);
        contado.setGradeCor(gradeCor);
        contado.setLoteFabricacao(lote);
        contado.setQuantidadeInicial(10.0);
        contado.setQuantidadeFinal(8.0);
        contado.setApuracidadeItem(80.0);
        contagem.setItensApuracidadeEstoque(Arrays.asList(contado));
        salvar(contagem);
    }

    /**
     * Returns the instance the DAO gives back, cast unchecked to the caller's type; callers keep
     * that instance so later code sees its identifier.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * Prints through the screen's PrintReportListener with an empty first argument and the preview
     * option, on the event thread, then waits for the viewer hook to fill visualizado. On a
     * timeout the failure shows TelasTeste.MENSAGENS, the messages the screen raised. The result
     * is the report's texts as RelatoriosTeste.textos extracts them.
     */
    private static List<String> imprimir(Object tela) throws Exception {
        visualizado = null;
        naEdt(() -> ((PrintReportListener) tela).print("", RelatorioService.VISUALIZAR));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> visualizado != null));
        return RelatoriosTeste.textos(visualizado);
    }

    /**
     * Checks the implantation row: product name, source "Imp. Saldo: <id>", centre, lot, amounts
     * and period header; amounts are matched in comma-decimal form.
     */
    private static void assertMovimento(List<String> textos) {
        assertTrue(textos.toString(), textos.contains(produto.getNome()));
        assertTrue(textos.toString(), textos.contains("Imp. Saldo: " + idImplantacao));
        assertTrue(textos.toString(), textos.contains("DEPOSITO MOV"));
        assertTrue(textos.toString(), textos.contains("LMOV"));
        // One "10,00" is the quantity and the other the running balance after it, so fewer than
        // two means one of them is missing.
        assertTrue("quantity and running balance", textos.stream().filter("10,00"::equals).count() >= 2);
        assertTrue("value of the entry", textos.contains("25,00"));
        // The header is built from the two date fields the tests fill with 1 and 31 January 2024.
        assertTrue(textos.toString(), textos.contains("Período: 01/01/2024 a 31/01/2024"));
    }

    @Test
    public void movimentoDeProdutos() throws Exception {
        // Only the product codes are typed into both ends of the range; no entity lookup is run,
        // so the listing works from the typed identifiers.
        ListagemMovProdutosFrame tela = abrir(ListagemMovProdutosFrame.class);
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoInicial")).setDate(DateUtil.intToDate(2024, 1, 1));
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoFinal")).setDate(DateUtil.intToDate(2024, 1, 31));
            ((ContatoCheckBox) campo(tela, "chkFiltrarProduto")).setSelected(true);
            RangeEntityFinderFrame produtos = campo(tela, "pnlProduto");
            produtos.getPnlInicial().getTxtIdentificadorCodigo().setValue(produto.getIdentificador());
            produtos.getPnlFinal().getTxtIdentificadorCodigo().setValue(produto.getIdentificador());
        });
        assertMovimento(imprimir(tela));
    }

    /**
     * The grade filter, checked with one product in the range, lists the product's active grade,
     * and the listing of that grade shows its movement.
     */
    @Test
    public void movimentoDaGradeDoProduto() throws Exception {
        ListagemMovProdutosFrame tela = abrir(ListagemMovProdutosFrame.class);
        ContatoComboBox grades = campo(tela, "cmbGradeCor");
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoInicial")).setDate(DateUtil.intToDate(2024, 1, 1));
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoFinal")).setDate(DateUtil.intToDate(2024, 1, 31));
            ((ContatoCheckBox) campo(tela, "chkFiltrarProduto")).setSelected(true);
            RangeEntityFinderFrame produtos = campo(tela, "pnlProduto");
            // Both range ends look up the entity after the code is typed, so the product is loaded
            // before the grade filter is ticked.
            for (SearchEntityFrame p : Arrays.asList(produtos.getPnlInicial(), produtos.getPnlFinal())) {
                p.getTxtIdentificadorCodigo().setValue(produto.getIdentificador());
                p.searchEntityId();
            }
            ((ContatoCheckBox) campo(tela, "chkFiltrarGradeCor")).doClick();
        });
        // The product has exactly one grade, the active green one, so exactly one item must be
        // listed and selected.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, grades.getItemCount());
        assertEquals("VERDE", ((GradeCor) grades.getSelectedItem()).getCor().getNome());
        assertMovimento(imprimir(tela));
    }

    /**
     * A closed counter order of the product is listed with the product filter unticked, though a
     * range of another product was typed before, and left out when the species filter excludes
     * the product's species.
     */
    @Test
    public void pedidoComercioSemFiltroDeProduto() throws Exception {
        // A counter order with status 1 whose client is the logged company's own person.
        PedidoComercio pedido = new PedidoComercio();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setCliente(StaticObjects.getLogedEmpresa().getPessoa());
        pedido.setStatusPedido((short) 1);
        ItemPedidoComercio item = new ItemPedidoComercio();
        item.setPedidoComercio(pedido);
        item.setProduto(produto);
        item.setGradeCor(gradeCor);
        item.setLoteFabricacao(lote);
        item.setCentroEstoque(centro);
        // Dated 15 January, inside the period, for 3 units, with stock movement switched on.
        item.setDataMovimentacao(DateUtil.intToDate(2024, 1, 15));
        item.setQuantidadeTotal(3.0);
        item.setMovimentarEstoque((short) 1);
        pedido.setItensPedido(Arrays.asList(item));
        pedido = salvar(pedido);
        // Expected line: order identifier, then client identifier, after the fixed label text.
        String linha = "Ped. Comercio: / ID. Cliente: " + pedido.getIdentificador() + " - " + pedido.getCliente().getIdentificador();
        try {
            ListagemMovProdutosFrame tela = abrir(ListagemMovProdutosFrame.class);
            naEdt(() -> {
                ((ContatoDateTextField) campo(tela, "txtDataEmissaoInicial")).setDate(DateUtil.intToDate(2024, 1, 1));
                ((ContatoDateTextField) campo(tela, "txtDataEmissaoFinal")).setDate(DateUtil.intToDate(2024, 1, 31));
                ((ContatoCheckBox) campo(tela, "chcPedidoComercio")).setSelected(true);
                ((ContatoCheckBox) campo(tela, "chkFiltrarProduto")).setSelected(true);
                RangeEntityFinderFrame produtos = campo(tela, "pnlProduto");
                // Types the range of another product (id + 1) and then unticks the product filter;
                // the order still showing proves an unticked filter's range is ignored.
                produtos.getPnlInicial().getTxtIdentificadorCodigo().setValue(produto.getIdentificador() + 1);
                produtos.getPnlFinal().getTxtIdentificadorCodigo().setValue(produto.getIdentificador() + 1);
                ((ContatoCheckBox) campo(tela, "chkFiltrarProduto")).setSelected(false);
            });
            assertTrue(linha, imprimir(tela).contains(linha));
            naEdt(() -> {
                ((ContatoCheckBox) campo(tela, "chkFiltrarEspecie")).setSelected(true);
                RangeEntityFinderFrame especies = campo(tela, "pnlEspecie");
                // A species range of id + 1 leaves out the seeded species, so the same order must
                // now be missing from the listing.
                especies.getPnlInicial().getTxtIdentificadorCodigo().setValue(especie.getIdentificador() + 1);
                especies.getPnlFinal().getTxtIdentificadorCodigo().setValue(especie.getIdentificador() + 1);
            });
            assertFalse(linha, imprimir(tela).contains(linha));
        } finally {
            // Removes the order so its 3 units cannot appear in the movement other tests assert.
            new CoreBaseDAO().delete(pedido);
        }
    }

    /**
     * A ticket whose item left a third parties' centre stays out of the listing of own centres.
     */
    @Test
    public void ticketDeOutroTipoDeCentroForaDaListagem() throws Exception {
        CentroEstoque terceiros = new CentroEstoque();
        terceiros.setDescricao("DEPOSITO TERCEIROS MOV");
        terceiros.setEmpresa(StaticObjects.getLogedEmpresa());
        // Type 2, the third parties' kind, in contrast to the seeded centre's 1.
        terceiros.setTipoEstProprioTerceiros((short) 2);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DO TICKET");
        Cliente cliente = new Cliente();
        // Each dependency is saved before it is linked, so the ticket refers to stored person,
        // client and billing unit rows.
        cliente.setPessoa(salvar(pessoa));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        TicketFiscal ticket = new TicketFiscal();
        ticket.setEmpresa(StaticObjects.getLogedEmpresa());
        ticket.setProduto(produto);
        ticket.setUnidadeFatCliente(salvar(unidade));
        // Closed 18 January, inside the period; 4 units moved physically out of the third parties'
        // centre.
        ticket.setDataFechamento(DateUtil.intToDate(2024, 1, 18));
        GradeItemTicketFiscal item = new GradeItemTicketFiscal();
        item.setTicketFiscal(ticket);
        item.setGradeCor(gradeCor);
        item.setLoteFabricacao(lote);
        item.setCentroEstoque(salvar(terceiros));
        item.setQuantidade(4.0);
        item.setMovimentacaoFisica((short) 1);
        ticket.setGradeItemTicketFiscal(Arrays.asList(item));
        ticket = salvar(ticket);
        try {
            ListagemMovProdutosFrame tela = abrir(ListagemMovProdutosFrame.class);
            naEdt(() -> {
                ((ContatoDateTextField) campo(tela, "txtDataEmissaoInicial")).setDate(DateUtil.intToDate(2024, 1, 1));
                ((ContatoDateTextField) campo(tela, "txtDataEmissaoFinal")).setDate(DateUtil.intToDate(2024, 1, 31));
                ((ContatoCheckBox) campo(tela, "chkFiltrarProduto")).setSelected(true);
                RangeEntityFinderFrame produtos = campo(tela, "pnlProduto");
                produtos.getPnlInicial().getTxtIdentificadorCodigo().setValue(produto.getIdentificador());
                produtos.getPnlFinal().getTxtIdentificadorCodigo().setValue(produto.getIdentificador());
            });
            List<String> textos = imprimir(tela);
            // assertMovimento first shows the listing did print the product, so the missing ticket
            // line cannot come from an empty report.
            assertMovimento(textos);
            assertFalse(textos.toString(), textos.stream().anyMatch(t -> t.startsWith("Ticket Fiscal:")));
        } finally {
            new CoreBaseDAO().delete(ticket);
        }
    }

    @Test
    public void razaoAnaliticoDeProdutos() throws Exception {
        // This screen takes the product range as plain long fields, not as a range finder panel.
        ListagemRazaoAnaliticoFrame tela = abrir(ListagemRazaoAnaliticoFrame.class);
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoInicial")).setDate(DateUtil.intToDate(2024, 1, 1));
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoFinal")).setDate(DateUtil.intToDate(2024, 1, 31));
            ((ContatoLongTextField) campo(tela, "txtCodigoInicial")).setLong(produto.getIdentificador());
            ((ContatoLongTextField) campo(tela, "txtCodigoFinal")).setLong(produto.getIdentificador());
        });
        assertMovimento(imprimir(tela));
    }

    @Test
    public void posicaoCriticaAbaixoDoMinimo() throws Exception {
        // Calls the stock service directly with the attributes it reads from the request; the date
        // of 31 January makes the balance the 10 set on the 10th.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("data", DateUtil.intToDate(2024, 1, 31));
        r.setAttribute("tipoRelatorio", (short) 1);
        r.setAttribute("filtrarProduto", (short) 1);
        r.setAttribute("produtoInicial", produto.getIdentificador());
        r.setAttribute("produtoFinal", produto.getIdentificador());
        r.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        r.setAttribute("tipoOrdem", (short) 0);
        r.setAttribute("tipoCentroEstoque", (short) 1);
        r.setAttribute("opcao", RelatorioService.VISUALIZAR);
        // The service returns the filled JasperPrint itself, so no screen or viewer hook is
        // involved.
        List<String> textos = RelatoriosTeste.textos((JasperPrint) ServiceFactory.getEstoqueService().execute(r, EstoqueService.GERAR_LISTAGEM_POSICAO_CRITICA_ESTOQUE));
        assertTrue(textos.toString(), textos.contains(produto.getNome()));
        assertTrue(textos.toString(), textos.contains("VERDE"));
        // Accepts the amounts with either decimal separator, dot or comma, and requires both the
        // minimum of 20 and the balance of 10.
        assertTrue("the minimum and the balance under it", textos.containsAll(Arrays.asList("20.00", "10.00")) || textos.containsAll(Arrays.asList("20,00", "10,00")));
    }

    @Test
    public void acuracidadeDasContagens() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        // Only the date and product filters are on; the species, subspecies and centre ranges are
        // still given bounds from 0 to 999999 with their filter flags off.
        r.setAttribute("FILTRAR_DATA", (short) 1);
        r.setAttribute("DATA_INICIAL", DateUtil.intToDate(2024, 1, 1));
        r.setAttribute("DATA_FINAL", DateUtil.intToDate(2024, 1, 31));
        r.setAttribute("FILTRAR_PRODUTO", (short) 1);
        r.setAttribute("PRODUTO_INICIAL", produto.getIdentificador());
        r.setAttribute("PRODUTO_FINAL", produto.getIdentificador());
        for (String faixa : new String[]{"ESPECIE", "SUB_ESPECIE", "CENTRO_ESTOQUE"}) {
            r.setAttribute("FILTRAR_" + faixa, (short) 0);
            r.setAttribute(faixa + "_INICIAL", 0L);
            r.setAttribute(faixa + "_FINAL", 999999L);
        }
        for (String quebra : new String[]{"CENTRO_ESTOQUE", "ESPECIE", "SUB_ESPECIE", "PRODUTO"}) {
            // Every grouping break is switched off, so the report is a single flat list.
            r.setAttribute("QUEBRAR_" + quebra, (short) 0);
        }
        List<String> textos = RelatoriosTeste.textos((JasperPrint) ServiceFactory.getServiceAcuracidadeEstoque().execute(r, ServiceAcuracidadeEstoque.GERAR_LISTAGEM_ACURACIDADE_ESTOQUE));
        assertTrue(textos.toString(), textos.contains(produto.getNome()));
        assertTrue(textos.toString(), textos.contains("20/01/2024"));
        assertTrue(textos.toString(), textos.contains("DEPOSITO MOV"));
        // 8,00 is the counted quantity and 80,00 the accuracy stored for the count item.
        assertTrue("counted and accuracy", textos.containsAll(Arrays.asList("8,00", "80,00")));
    }
}
