/*
 * Drives the order screen and the screens reached from it against the database: release, price
 * consultation, optimised order and division wizard. cadastrar builds once in @BeforeClass a
 * client and unit, a representative, a payment condition, a freight type, a product with one grade
 * priced 10.00 on the client's table, and the company's billing options; most sit in static fields
 * every test shares. salvar records each row so apagar deletes them in reverse after the class.
 * Tests either type on the screen inside naEdt, or save an order with pedidoGravado and run a menu
 * option on it, after registering TelasTeste.aoAbrir handlers for the dialogs that follow. Results
 * are read back with lerPedido in a cleared session, and rows made outside salvar are deleted in
 * each test's finally block, mostly by apagarPedido.
 */
package mentor.gui.frame.vendas.pedido_1;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.vendas.liberacaopedidos.LiberacaoPedidosNovaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import java.io.File;
import java.io.FileOutputStream;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.pedido_1.importarexcel.ImportarExcelFrame;
import mentor.gui.frame.vendas.pedido_1.importarexcel.ItemImportaPedidoExcel;
import mentor.gui.model.OptionMenu;
import mentorcore.tools.DateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import contato.swing.ContatoPasswordField;
import mentor.gui.frame.vendas.pedidootimizado.ConfirmaPedidoFrame2;
import mentor.gui.frame.vendas.pedidootimizado.PedidoOtimizadoFrame;
import mentor.gui.frame.vendas.pedidootimizado.PedidoOtimizadoMainFrame;
import mentor.gui.frame.vendas.pedidootimizado.SelecionarClienteFrame;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The order screen, opened from the menu: a new order for a client, with an item priced by the
 * client's price table, gets the totals of its item and of the discount given on the order.
 */
public class PedidoFrameTest {

    /**
     * Every row saved through salvar, in order; apagar deletes it backwards, so a row must always
     * be saved after the rows it refers to.
     */
    private static final List<Object> criados = new ArrayList<>();
    /**
     * The unit, representative, condition and freight type every order built in these tests is
     * based on.
     */
    private static UnidadeFatCliente unidade;
    private static Representante representante;
    private static CondicoesPagamento condicao;
    private static TipoFrete tipoFrete;
    private static Produto produto;
    private static UnidadeFederativa uf;
    private static NaturezaOperacao natureza;
    private static GradeCor grade;
    /**
     * The company's existing financial options, changed rather than created, so apagar sets its
     * payment means back to null instead of deleting the row.
     */
    private static OpcoesFinanceiras financeiras;
    /**
     * The client's base price table; several tests add further product lines to it through salvar.
     */
    private static TabelaPrecoBase tabela;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        StaticObjects.clear();
        // The city and state come from semeado, not salvar, so they are never put in criados and
        // apagar leaves them.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3509502");
        uf = semeado(UnidadeFederativa.class, "sigla", "SP");
        natureza = new NaturezaOperacao();
        natureza.setDescricao("Venda");
        natureza.setAtivo((short) 1);
        natureza.setEntradaSaida((short) 1);
        // The reassignment keeps the instance saveOrUpdate returned, which carries the identifier.
        natureza = salvar(natureza);
        condicao = new CondicoesPagamento();
        condicao.setNome("30 dias");
        condicao.setTipoCondSaida((short) 1);
        condicao.setNumeroParcelas(1);
        condicao.setNumeroDiasVencimento(30);
        condicao = salvar(condicao);
        tipoFrete = new TipoFrete();
        tipoFrete.setDescricao("CIF");
        tipoFrete = salvar(tipoFrete);
        // "Digitado" is used both as the options' order situation and as their blocking situation,
        // and is linked to the logged user's group.
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("Digitado");
        situacao.setCancelarTitulos((short) 0);
        situacao.setBloqueioPedidoPorSituacao((short) 0);
        situacao.setGrupoUsuarios(new ArrayList<>(Arrays.asList(StaticObjects.getUsuario().getGrupo())));
        situacao = salvar(situacao);
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("Boleto");
        meio = salvar(meio);
        Moeda moeda = semeado(Moeda.class, "descricao", "BRL - Real");
        OpcoesFaturamento opcoes = new OpcoesFaturamento();
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        opcoes.setNatPrefFaturamento(natureza);
        opcoes.setSituacaoPedidos(situacao);
        SituacaoPedidos liberada = new SituacaoPedidos();
        liberada.setDescricao("Liberado");
        liberada.setCancelarTitulos((short) 0);
        // "Liberado" becomes the options' release situation; liberarPedido asserts this
        // description on the released order.
        opcoes.setSituacaoPedidosLiberacao(salvar(liberada));
        opcoes.setSituacaoPedidosBloqueio(situacao);
        opcoes.setMoeda(moeda);
        opcoes.setTipoDataTituloPedido((short) 1);
        opcoes.setTipoTabelaPreco((short) 0);
        opcoes.setAlterarValorUnitarioItemPedidoPorCondPagamento((short) 0);
        opcoes.setPermitirVrDescPedido((short) 1);
        opcoes.setPermitirDescFinanceiro((short) 0);
        opcoes.setPermitirAlterarRepPed((short) 1);
        opcoes.setPermitirAlterarTranspPed((short) 1);
        opcoes.setLiberarOpcaoDescontoSobreDescontoPedido((short) 0);
        opcoes.setRecalcPrecoSalvarPedido((short) 0);
        opcoes.setTrabReservaEstPed((short) 0);
        opcoes.setTipoFaturamento((short) 0);
        opcoes.setValidarDescontoPedidoOtimizado((short) 0);
        opcoes = salvar(opcoes);
        // the company's seeded financial options give the orders this payment means
        financeiras = CoreBdUtil.getInstance().executeWork(s -> (OpcoesFinanceiras) s.createQuery("from OpcoesFinanceiras o where o.empresa = :e"
                + " order by o.identificador").setParameter("e", StaticObjects.getLogedEmpresa()).setMaxResults(1).uniqueResult());
        // The first options row by identifier for the company, changed in place and saved with a
        // bare CoreBaseDAO, outside salvar, so it is not deleted later.
        financeiras.setMeioPagamento(meio);
        new CoreBaseDAO().saveOrUpdate(financeiras);

        // The representative's complement carries the CNPJ that pedidoImportadoDaPlanilha writes
        // as the representative's; the complement is saved before the person pointing at it.
        Pessoa pessoaRep = new Pessoa();
        pessoaRep.setNome("Representante");
        Complemento complementoRep = new Complemento();
        complementoRep.setCnpj("55666777000188");
        pessoaRep.setComplemento(salvar(complementoRep));
        pessoaRep = salvar(pessoaRep);
        representante = new Representante();
        representante.setPessoa(pessoaRep);
        representante.setPercentualComissao(5.0);
        representante = salvar(representante);
        Complemento complemento = new Complemento();
        // This CNPJ is also the one the spreadsheet test writes in the header's first cell, so the
        // import can find this client.
        complemento.setCnpj("11222333000181");
        complemento = salvar(complemento);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua A");
        endereco.setCidade(cidade);
        endereco = salvar(endereco);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente");
        pessoa.setAtivo((short) 1);
        pessoa.setComplemento(complemento);
        pessoa.setEndereco(endereco);
        pessoa = salvar(pessoa);
        ClienteFaturamento faturamento = new ClienteFaturamento();
        faturamento = salvar(faturamento);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setFaturamento(faturamento);
        // The client's financial row is linked both ways but is not saved on its own; only the
        // client goes into criados.
        ClienteFinanceiro financeiro = new ClienteFinanceiro();
        financeiro.setCliente(cliente);
        cliente.setFinanceiro(financeiro);
        cliente = salvar(cliente);
        unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setDescricao("Matriz");
        unidade.setEndereco(endereco);
        unidade = salvar(unidade);

        // A product of 1.5 per unit with one active grade; the first test's weight of 3.0 is 2 ×
        // 1.5.
        grade = produtoComGrade("Parafuso", 1.5, "PARAF-");
        produto = grade.getProdutoGrade().getProduto();
        tabela = new TabelaPrecoBase();
        tabela.setDescricao("Tabela do cliente");
        tabela = salvar(tabela);
        TabelaPrecoBaseProduto linha = new TabelaPrecoBaseProduto();
        linha.setTabelaPrecoBase(tabela);
        linha.setProduto(produto);
        linha.setAtivo((short) 1);
        // The tests expect 10.00 as the item's price and minimum, and 5 % as its commission, from
        // this line; 8.00 is the starting value of the discount-on-discount test.
        linha.setValorVenda(10.0);
        linha.setValorCusto(8.0);
        linha.setPercComissaoPadrao(5.0);
        linha = salvar(linha);
        // The person-table row that the commission tests later query by the client's person.
        TabelaPrecoPessoa tabelaCliente = new TabelaPrecoPessoa();
        tabelaCliente.setPessoa(pessoa);
        tabelaCliente.setTabelaBase(tabela);
        tabelaCliente = salvar(tabelaCliente);
    }

    /**
     * A product sold by the unit, with its one active grade.
     */
    private static GradeCor produtoComGrade(String nome, double peso, String codigo) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setPesoUnitario(peso);
        p.setQtdeNaoFracionada((short) 0);
        // System.nanoTime() is appended to the prefix, so every call gives a code unused before;
        // the spreadsheet test writes this code to name the product.
        p.setCodigoAuxiliar(codigo + System.nanoTime());
        p = salvar(p);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(p);
        // Product, then grade, then colour grade, each saved after what it points at, so apagar
        // deletes them the other way round.
        produtoGrade = salvar(produtoGrade);
        GradeCor cor = new GradeCor();
        cor.setProdutoGrade(produtoGrade);
        cor.setAtivo((short) 1);
        return salvar(cor);
    }

    /**
     * Saves or updates through a new CoreBaseDAO and records the returned instance, which callers
     * use in place of the argument; the cast to T is unchecked.
     */
    private static <T> T salvar(T o) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(o);
        criados.add(salvo);
        return salvo;
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The payment means is unset and saved first, so the financial options no longer point at
        // meio when meio is deleted below.
        financeiras.setMeioPagamento(null);
        new CoreBaseDAO().saveOrUpdate(financeiras);
        // Reverse creation order, a new DAO per delete; rows tests add with salvar are deleted
        // here too.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
        StaticObjects.clear();
    }

    @Test
    public void pedidoComUmItemTemSeusTotais() throws Exception {
        // Cleared so the non-null and isEmpty assertions speak only for this test.
        MENSAGENS.clear();
        PedidoFrame tela = abrir(PedidoFrame.class);
        assertNotNull(MENSAGENS.toString(), tela);
        ItemPedidoFrame itens = tela.getPnlItensPedidos();
        naEdt(() -> {
            // NewAction on the main body panel starts a new order; the header fields are then set
            // without going through their searches.
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((SearchEntityFrame) campo(tela, "pnlUnidadeFatCliente")).setAndShowCurrentObject(unidade);
            ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
            ((ContatoComboBox) campo(tela, "cmbCondicoesPagamento")).setSelectedItem(condicao);
            ((ContatoComboBox) campo(tela, "cmbTipoFrete")).setSelectedItem(tipoFrete);

            // New on the items toolbar starts an item. objectChanged is called directly with the
            // product and its panel after the panel shows it. The quantity is set before Confirm.
            itens.getContatoToolbarItens1().getBtnNew().doClick();
            SearchEntityFrame pnlProduto = campo(itens, "pnlProduto");
            pnlProduto.setAndShowCurrentObject(produto);
            itens.objectChanged(produto, pnlProduto);
            ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(2.0);
            itens.getContatoToolbarItens1().getBtnConfirm().doClick();

            // The screen's focusLost is called directly with the discount field as source.
            // screenToCurrentObject then runs so the object read below holds the screen's values.
            ContatoDoubleTextField desconto = campo(tela, "txtVlrDescontoInf");
            desconto.setDouble(5.0);
            tela.focusLost(new FocusEvent(desconto, FocusEvent.FOCUS_LOST));
            tela.screenToCurrentObject();
        });
        assertTrue(MENSAGENS.toString(), MENSAGENS.isEmpty());
        assertEquals(1, itens.getList().size());
        ItemPedido item = (ItemPedido) itens.getList().get(0);
        // 10.00 comes from the client's table line; no price is typed.
        assertEquals("the client's table price", 10.0, item.getValorUnitario(), 0.001);
        // The order discount of 5.00 lands on its only item.
        assertEquals(5.0, item.getValorDesconto(), 0.001);

        Pedido pedido = (Pedido) tela.getCurrentObject();
        // 2 units × 10.00 = 20.00 gross; less the 5.00 discount gives 15.00 total.
        assertEquals(20.0, pedido.getValorTotalBruto(), 0.001);
        assertEquals(5.0, pedido.getValorDesconto(), 0.001);
        assertEquals(15.0, pedido.getValorTotal(), 0.001);
        assertEquals(Integer.valueOf(1), pedido.getNrTotalItens());
        assertEquals(2.0, pedido.getQtdeTotalItens(), 0.001);
        // Weight 2 × 1.5 = 3.0; commission 5 % of the 15.00 net = 0.75.
        assertEquals(3.0, pedido.getPesoTotal(), 0.001);
        assertEquals("the table's 5% of what the item is sold for", 0.75, pedido.getTotalComissao(), 0.001);
    }

    /**
     * An item refused for its quantity, then given another product and confirmed, takes the grade
     * of that product, not the one it had.
     */
    @Test
    public void itemComOutroProdutoTomaSuaGrade() throws Exception {
        // A second product, priced 4.00 on the same table, so that it can be confirmed as an item.
        GradeCor porca = produtoComGrade("Porca", 0.2, "PORCA-");
        TabelaPrecoBaseProduto preco = new TabelaPrecoBaseProduto();
        preco.setTabelaPrecoBase(tabela);
        preco.setProduto(porca.getProdutoGrade().getProduto());
        preco.setAtivo((short) 1);
        preco.setValorVenda(4.0);
        preco.setValorCusto(3.0);
        preco.setPercComissaoPadrao(5.0);
        salvar(preco);
        PedidoFrame tela = abrir(PedidoFrame.class);
        ItemPedidoFrame itens = tela.getPnlItensPedidos();
        naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((SearchEntityFrame) campo(tela, "pnlUnidadeFatCliente")).setAndShowCurrentObject(unidade);
            ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
            ((ContatoComboBox) campo(tela, "cmbCondicoesPagamento")).setSelectedItem(condicao);
            ((ContatoComboBox) campo(tela, "cmbTipoFrete")).setSelectedItem(tipoFrete);
            itens.getContatoToolbarItens1().getBtnNew().doClick();
            SearchEntityFrame pnlProduto = campo(itens, "pnlProduto");
            // One item slot, two passes: the first product with quantity 0 is confirmed and
            // refused, then the nut with 2 is confirmed, leaving a single item read at index 0.
            for (Produto p : Arrays.asList(produto, porca.getProdutoGrade().getProduto())) {
                pnlProduto.setAndShowCurrentObject(p);
                itens.objectChanged(p, pnlProduto);
                ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(p == produto ? 0.0 : 2.0);
                itens.getContatoToolbarItens1().getBtnConfirm().doClick();
            }
        });
        ItemPedido item = (ItemPedido) itens.getList().get(0);
        // The item's first grade line must point at the nut's grade, not at the first product's.
        assertEquals(porca, item.getGradeItemPedido().get(0).getGradeCor());
    }

    /**
     * The order's representative and carrier, chosen in their finders, are shown by their names.
     */
    @Test
    public void representanteETransportadorPeloNome() throws Exception {
        // A carrier made for this test only; its person is saved first, so it precedes the carrier
        // in criados.
        Pessoa pessoaTransp = new Pessoa();
        pessoaTransp.setNome("Transportadora pelo nome");
        com.touchcomp.basementor.model.vo.Transportador transportador = new com.touchcomp.basementor.model.vo.Transportador();
        transportador.setPessoa(salvar(pessoaTransp));
        salvar(transportador);
        PedidoFrame tela = abrir(PedidoFrame.class);
        naEdt(() -> new NewAction().newAction(MainFrame.getInstance().getBodyPanel()));
        List<String> mostrados = new ArrayList<>();
        // Each pair is a panel field name and the object to pick. escolherNoFinder gets the
        // object's class, the field "identificador" and its value, read by reflection, before the
        // panel's search button is clicked.
        for (Object[] campo : new Object[][]{{"pnlRepresentante", representante}, {"pnlTransportador", transportador}}) {
            TelasTeste.escolherNoFinder(campo[1].getClass(), "identificador", campo[1].getClass().getMethod("getIdentificador").invoke(campo[1]));
            SearchEntityFrame pnl = campo(tela, (String) campo[0]);
            naEdt(() -> pnl.getBtnPesquisar().doClick());
            // The panel's txtCustom text after the search is the name the screen shows for the
            // choice.
            mostrados.add(((ContatoTextField) campo(pnl, "txtCustom")).getText());
        }
        // Cancelar drops the new order, so nothing typed here is saved.
        naEdt(() -> mentor.gui.TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        assertEquals(Arrays.asList("Representante", "Transportadora pelo nome"), mostrados);
    }

    /**
     * An order saved on the screen with its item typed at 9.00, under the 10.00 its table gives as
     * minimum, is saved blocked; on the release screen its blocked item released and the screen
     * confirmed, the order is released in the options' release situation.
     */
    @Test
    public void itemAbaixoDoMinimoSalvoBloqueadoELiberado() throws Exception {
        // The carrier is given the fixture state as its praça list.
        Pessoa pessoaTransp = new Pessoa();
        pessoaTransp.setNome("Transportadora do bloqueio");
        com.touchcomp.basementor.model.vo.Transportador transportador = new com.touchcomp.basementor.model.vo.Transportador();
        transportador.setPessoa(salvar(pessoaTransp));
        transportador.setPraca(new ArrayList<>(Arrays.asList(uf)));
        salvar(transportador);
        // A fiscal model for the logged company and the fixture state. It is linked to the sale
        // nature and, through a model-product row, to the fixture product with an active billing
        // entry.
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Venda com liberacao");
        modelo.setAtivo((short) 1);
        modelo.setEmpresas(new ArrayList<>(Arrays.asList(StaticObjects.getLogedEmpresa())));
        modelo.setUnidadeFederativas(new ArrayList<>(Arrays.asList(uf)));
        modelo = salvar(modelo);
        NaturezaOperacaoModFiscal daNatureza = new NaturezaOperacaoModFiscal();
        daNatureza.setModeloFiscal(modelo);
        daNatureza.setNaturezaOperacao(natureza);
        salvar(daNatureza);
        ModeloFiscalProduto doProduto = new ModeloFiscalProduto();
        doProduto.setModeloFiscal(modelo);
        doProduto = salvar(doProduto);
        ProdutoModeloFaturamento faturado = new ProdutoModeloFaturamento();
        faturado.setModeloFiscalProduto(doProduto);
        faturado.setProduto(produto);
        faturado.setAtivo((short) 1);
        salvar(faturado);
        // The model points back at its model-product row only once that row is saved. finally
        // removes the link so apagar, deleting in reverse, can delete that row before the model.
        modelo.setModeloFiscalProduto(doProduto);
        new CoreBaseDAO().saveOrUpdate(modelo);
        try {
            pedidoBloqueadoLiberado(transportador);
        } finally {
            modelo.setModeloFiscalProduto(null);
            new CoreBaseDAO().saveOrUpdate(modelo);
        }
    }

    /**
     * Types a full order on the screen, saves it with ConfirmAction and hands its id to
     * liberarPedido. The order and its logs are not in criados, so finally deletes them.
     */
    private void pedidoBloqueadoLiberado(com.touchcomp.basementor.model.vo.Transportador transportador) throws Exception {
        MENSAGENS.clear();
        PedidoFrame tela = abrir(PedidoFrame.class);
        ItemPedidoFrame itens = tela.getPnlItensPedidos();
        naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((SearchEntityFrame) campo(tela, "pnlUnidadeFatCliente")).setAndShowCurrentObject(unidade);
            ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
            ((ContatoComboBox) campo(tela, "cmbCondicoesPagamento")).setSelectedItem(condicao);
            ((ContatoComboBox) campo(tela, "cmbTipoFrete")).setSelectedItem(tipoFrete);
            ((SearchEntityFrame) campo(tela, "pnlTransportador")).setAndShowCurrentObject(transportador);
            ((ContatoDateTextField) campo(tela, "txtDataSaida")).setDate(new Date());
            ((ContatoDateTextField) campo(tela, "txtDataPrevisaoFaturamento")).setDate(new Date());
            itens.getContatoToolbarItens1().getBtnNew().doClick();
            SearchEntityFrame pnlProduto = campo(itens, "pnlProduto");
            pnlProduto.setAndShowCurrentObject(produto);
            itens.objectChanged(produto, pnlProduto);
            ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(2.0);
            ((ContatoDoubleTextField) campo(itens, "txtVrUnitario")).setDouble(9.0);
            itens.getContatoToolbarItens1().getBtnConfirm().doClick();
            new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
        });
        // A null id means the save did not happen; MENSAGENS carries the reason into the failure.
        Long id = ((Pedido) tela.getCurrentObject()).getIdentificador();
        assertNotNull(MENSAGENS.toString(), id);
        try {
            liberarPedido(id);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The session is cleared so the order is loaded fresh. Its logs are deleted and
                // the list emptied before the order itself.
                s.clear();
                Pedido p = s.get(Pedido.class, id);
                p.getLogsPedido().forEach(s::delete);
                p.getLogsPedido().clear();
                s.delete(p);
                return null;
            });
        }
    }

    /**
     * Checks the stored order is blocked, releases it on the release screen, then reads it again.
     */
    private static void liberarPedido(Long id) throws Exception {
        Pedido salvo = lerPedido(id);
        // Minimum 10.00 from the table, liberado 0 and one item in the release: the state the 9.00
        // price left the order in.
        assertEquals(10.0, salvo.getItemPedido().get(0).getValorMinimo(), 0.001);
        assertEquals(Short.valueOf((short) 0), salvo.getLiberacaoPedidoPed().getLiberado());
        assertEquals(1, salvo.getLiberacaoPedidoPed().getItens().size());

        LiberacaoPedidosNovaFrame liberacao = abrir(LiberacaoPedidosNovaFrame.class);
        naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((AbstractButton) campo(liberacao, "btnPesquisarPedidos")).doClick();
        });
        // esperarTarefas is given the release screen's class after Pesquisar, before the table is
        // read.
        TelasTeste.esperarTarefas(LiberacaoPedidosNovaFrame.class);
        ContatoTable pedidos = campo(liberacao, "tblPedidos");
        naEdt(() -> {
            // Only the row whose ID_PEDIDO equals this order's id is selected, as other orders may
            // be listed too.
            for (int i = 0; i < pedidos.getObjects().size(); i++) {
                if (id.equals(((java.util.Map) pedidos.getObjects().get(i)).get("ID_PEDIDO"))) {
                    pedidos.setRowSelectionInterval(i, i);
                }
            }
            ((AbstractButton) campo(liberacao, "btnLiberarTodos")).doClick();
            new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
        });
        Pedido liberado = lerPedido(id);
        // liberado must turn to 1 and the situation to "Liberado", the release situation set in
        // cadastrar.
        assertEquals(MENSAGENS.toString(), Short.valueOf((short) 1), liberado.getLiberacaoPedidoPed().getLiberado());
        assertEquals("Liberado", liberado.getSituacaoPedido().getDescricao());
    }

    /**
     * The orders' recalculated commissions saved by name as the screen's recalculation saves
     * them, and found again.
     */
    @Test
    public void comissaoRecalculadaDosPedidosESalva() throws Exception {
        // Saved through salvar with its item at 1 %, so apagar deletes it after the class.
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setRepresentante(representante);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setPercComissao(1.0);
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item)));
        pedido = salvar(pedido);

        // Changed only in memory before the service call; reading 3.0 back shows the service wrote
        // the change.
        pedido.getItemPedido().get(0).setPercComissao(3.0);
        CoreRequestContext cq = new CoreRequestContext();
        // The request context carries the orders under "pedidos" and the current options under
        // "opcoesFaturamento". The service method is named by string, and its Boolean result must
        // be true.
        cq.setAttribute("pedidos", new ArrayList<>(Arrays.asList(pedido)));
        cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        assertTrue((Boolean) ServiceFactory.getServiceApuracaoComissaoRep().execute(cq, "salvarRecalcPedidosComissao"));

        Long id = pedido.getIdentificador();
        Double perc = CoreBdUtil.getInstance().executeWork(s -> s.get(Pedido.class, id).getItemPedido().get(0).getPercComissao());
        assertEquals(3.0, perc, 0.001);
    }

    /**
     * "Procurar pedidos filhos" on the order shown lists the orders made from it, and no other.
     */
    @Test
    public void pedidoMostraSeusFilhos() throws Exception {
        Pedido pai = new Pedido();
        pai.setEmpresa(StaticObjects.getLogedEmpresa());
        pai.setDataEmissao(new Date());
        Pedido salvoPai = salvar(pai);
        List<Long> filhos = new ArrayList<>();
        // Three orders: two with the parent and one with none. Only the two children's ids are
        // expected, in save order, and assertEquals on lists checks that order too.
        for (Pedido dePai : Arrays.asList(salvoPai, salvoPai, null)) {
            Pedido f = new Pedido();
            f.setEmpresa(StaticObjects.getLogedEmpresa());
            f.setDataEmissao(new Date());
            f.setPedidoPai(dePai);
            f = salvar(f);
            if (dePai != null) {
                filhos.add(f.getIdentificador());
            }
        }
        PedidoFrame tela = abrir(PedidoFrame.class);
        // The parent's id goes into txtIdentificador before the button that looks for children is
        // clicked.
        naEdt(() -> {
            ((contato.swing.ContatoLongTextField) campo(tela, "txtIdentificador")).setLong(salvoPai.getIdentificador());
            ((javax.swing.AbstractButton) campo(tela, "btnProcurarPedidoFilhos")).doClick();
        });
        List<Long> listados = new ArrayList<>();
        // tblPedidoFilhos holds Pedido objects, whose ids are compared with the expected list.
        for (Object o : ((contato.swing.ContatoTable) campo(tela, "tblPedidoFilhos")).getObjects()) {
            listados.add(((Pedido) o).getIdentificador());
        }
        assertEquals(MENSAGENS.toString(), filhos, listados);
    }
    /**
     * With the invoicing options checking the IMA, a client whose IMA expired yesterday is refused
     * on a new order and its unit taken off the screen.
     */
    @Test
    public void clienteComIMAVencidoSaiDoPedido() throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj("44555666000199");
        // 86,400,000 ms is 24 hours, so the IMA validity ends a day before the test runs.
        complemento.setDataValidadeIMA(new Date(System.currentTimeMillis() - 86400000L));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente IMA vencido");
        pessoa.setComplemento(salvar(complemento));
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        UnidadeFatCliente vencida = new UnidadeFatCliente();
        vencida.setCliente(salvar(cliente));
        vencida.setDescricao("IMA vencido");
        UnidadeFatCliente salva = salvar(vencida);
        PedidoFrame tela = abrir(PedidoFrame.class);
        // Changed on the options StaticObjects holds and restored in finally even if the block
        // fails.
        Short antes = StaticObjects.getOpcoesFaturamento().getVerificarIMA();
        StaticObjects.getOpcoesFaturamento().setVerificarIMA((short) 1);
        try {
            MENSAGENS.clear();
            naEdt(() -> {
                new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                SearchEntityFrame pnl = campo(tela, "pnlUnidadeFatCliente");
                // objectFindChanged is called directly with the unit and its panel after the panel
                // is given the unit.
                pnl.setCurrentObject(salva);
                tela.objectFindChanged(salva, pnl);
            });
        } finally {
            StaticObjects.getOpcoesFaturamento().setVerificarIMA(antes);
        }
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Cliente com inscrição IMA vencido."));
        // The refusal must also leave the unit panel empty.
        assertNull(((SearchEntityFrame) campo(tela, "pnlUnidadeFatCliente")).getCurrentObject());
    }

    /**
     * "Apagar" on the order screen deletes the order shown with the log of its situation changes.
     */
    @Test
    public void pedidoApagadoComSeuLog() throws Exception {
        // Order and log saved in one work; the log is reachable through the order's list and
        // points back at the order.
        Pedido pedido = CoreBdUtil.getInstance().executeWork(s -> {
            Pedido p = new Pedido();
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            p.setUnidadeFatCliente(unidade);
            p.setDataEmissao(new Date());
            p.setItemPedido(new ArrayList<>());
            LogPedido log = new LogPedido();
            log.setPedido(p);
            log.setObservacao("Digitado");
            log.setUsuario(StaticObjects.getUsuario());
            p.setLogsPedido(new ArrayList<>(Arrays.asList(log)));
            s.save(p);
            return p;
        });
        PedidoFrame tela = abrir(PedidoFrame.class);
        // Loaded again in another work; setList with first makes it the current record before
        // Apagar is clicked.
        Pedido daTela = CoreBdUtil.getInstance().executeWork(s -> s.get(Pedido.class, pedido.getIdentificador()));
        naEdt(() -> {
            tela.setList(new ArrayList(Arrays.asList(daTela)));
            tela.first();
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Apagar [Alt + 5]").doClick();
        });

        CoreBdUtil.getInstance().executeWork(s -> {
            assertNull(MENSAGENS.toString(), s.get(Pedido.class, pedido.getIdentificador()));
            // The count is a Long, hence 0L.
            assertEquals(0L, s.createQuery("select count(l) from LogPedido l where l.pedido.identificador = :p")
                    .setParameter("p", pedido.getIdentificador()).uniqueResult());
            return null;
        });
    }

    /**
     * "Importar Pedido Planilha": the client's order typed in a spreadsheet (client and
     * representative by CNPJ, the client's order number, an item of 4 units at 10.00 by the
     * product's auxiliary code) becomes
     * the order shown on the screen, to be saved by the user.
     */
    @Test
    public void pedidoImportadoDaPlanilha() throws Exception {
        // A temporary .xls file, deleted in finally.
        File planilha = File.createTempFile("pedido", ".xls");
        try (HSSFWorkbook wb = new HSSFWorkbook()) {
            HSSFSheet folha = wb.createSheet();
            // Row index 0 holds the header. Cell 0 gets the client's CNPJ, cell 3 the client's
            // order number, cell 5 the representative's CNPJ and cells 6 and 7 two dates. The
            // CNPJs are the ones given to the fixture complements.
            HSSFRow cabecalho = folha.createRow(0);
            cabecalho.createCell(0).setCellValue("11222333000181");
            cabecalho.createCell(3).setCellValue("PC-XLS");
            cabecalho.createCell(4).setCellValue("Pedido da planilha");
            cabecalho.createCell(5).setCellValue("55666777000188");
            cabecalho.createCell(6).setCellValue(DateUtil.intToDate(2026, 12, 1));
            cabecalho.createCell(7).setCellValue(DateUtil.intToDate(2026, 12, 10));
            // Row index 2 is the item row: the product's auxiliary code in cell 0, the nine values
            // in cells 1 to 9 and the note in cell 10.
            HSSFRow linha = folha.createRow(2);
            linha.createCell(0).setCellValue(produto.getCodigoAuxiliar());
            // The values include 4 units, 10.00 and 40.00; the assertions expect 4 units, 10.00
            // and a 40.00 total.
            double[] valores = {4, 10, 40, 40, 0, 0, 0, 0, 1};
            for (int i = 0; i < valores.length; i++) {
                linha.createCell(i + 1).setCellValue(valores[i]);
            }
            linha.createCell(10).setCellValue("Entregar na doca 2");
            try (FileOutputStream out = new FileOutputStream(planilha)) {
                wb.write(out);
            }
        }
        // the cell of each field (line, column): the header on line 1, the items from line 3
        int[][] campos = {{1, 1, 1}, {2, 1, 2}, {4, 1, 3}, {5, 1, 4}, {6, 1, 5}, {7, 1, 6}, {18, 1, 7}, {19, 1, 8}, {8, 1, 12}, {9, 1, 11},
            {3, 3, 1}, {17, 3, 2}, {13, 3, 3}, {10, 3, 4}, {11, 3, 5}, {20, 3, 6}, {15, 3, 7}, {14, 3, 8}, {12, 3, 9}, {16, 3, 10}};
        // Registered before the screen opens. This handler looks for a file chooser in each dialog
        // and, when it finds one, picks the spreadsheet and approves it.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(planilha);
                chooser.approveSelection();
            }
        });
        // Each field listed in tblItensExcel gets the line and column of the triplet whose first
        // value equals its type. Both are 1-based: {1, 1, 1} puts type 1 at row index 0, cell 0.
        TelasTeste.aoAbrir(ImportarExcelFrame.class, w -> {
            try {
                for (Object o : ((ContatoTable) campo(w, "tblItensExcel")).getObjects()) {
                    ItemImportaPedidoExcel item = (ItemImportaPedidoExcel) o;
                    for (int[] c : campos) {
                        if (c[0] == item.getTipo()) {
                            item.setLinha(c[1]);
                            item.setColuna(c[2]);
                        }
                    }
                }
                ((ContatoIntegerTextField) campo(w, "txtNrItensPedido")).setInteger(1);
                ((MentorComboBox) campo(w, "cmbCondicoesPagamento")).setSelectedItem(condicao);
                ((AbstractButton) campo(w, "btnPesquisarArquivo")).doClick();
                ((AbstractButton) campo(w, "btnImportar")).doClick();
            } catch (ReflectiveOperationException | RuntimeException ex) {
                // Reflective or runtime failures go to MENSAGENS so the assertions below show
                // them; the window is disposed either way.
                MENSAGENS.add(String.valueOf(ex));
            } finally {
                w.dispose();
            }
        });
        try {
            PedidoFrame tela = abrir(PedidoFrame.class);
            // Menu option 4 is processed; the handlers above act on the windows it leads to, and
            // the result is the screen's current object.
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(4)));

            Pedido pedido = (Pedido) tela.getCurrentObject();
            assertNotNull(MENSAGENS.toString(), pedido);
            assertEquals(unidade, pedido.getUnidadeFatCliente());
            assertEquals("PC-XLS", pedido.getNrPedidoCliente());
            assertEquals(representante, pedido.getRepresentante());
            assertEquals(condicao, pedido.getCondicoesPagamento());
            assertEquals(1, pedido.getItemPedido().size());
            ItemPedido item = pedido.getItemPedido().get(0);
            assertEquals(produto, item.getProduto());
            // 4 units at 10.00 give the 40.00 total asserted below.
            assertEquals(4.0, item.getQuantidadeTotal(), 0.001);
            assertEquals(10.0, item.getValorUnitario(), 0.001);
            assertEquals("Entregar na doca 2", item.getInfoAdicionalItem());
            assertEquals(40.0, pedido.getValorTotal(), 0.001);
        } finally {
            // the import keeps the cells of its fields in a file of the working directory
            new File("importa_pedido_excel.conf").delete();
            planilha.delete();
        }
    }

    /**
     * The product price consultation that the order screens offer, opened from the menu: a product
     * chosen lists each of its grades with its stock by stock centre, here the 7 units of a
     * purchase invoice received into the shop.
     */
    @Test
    public void consultaDePrecoMostraOSaldoDaGradePorCentro() throws Exception {
        // The test's own list, saved in one work in dependency order and deleted in reverse in
        // finally.
        List<Object> meus = new ArrayList<>();
        Produto consultado = new Produto();
        consultado.setNome("Arruela");
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(consultado);
        GradeCor gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(pg);
        gradeCor.setAtivo((short) 1);
        CentroEstoque loja = new CentroEstoque();
        loja.setEmpresa(StaticObjects.getLogedEmpresa());
        loja.setTipoDisponibilidade((short) 0);
        // A stock centre of the logged company, made only for this test.
        loja.setTipoEstProprioTerceiros((short) 1);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataEntrada(DateUtil.intToDate(2026, 1, 5));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(consultado);
        item.setCentroEstoque(loja);
        // With a conversion factor of 1.0 the grade line's 7.0 units are the 7.0 the SALDO column
        // must show.
        item.setFatorConversao(1.0);
        GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
        g.setItemNotaTerceiros(item);
        g.setGradeCor(gradeCor);
        g.setQuantidade(7.0);
        g.setValorCusto(2.0);
        g.setMovimentacaoFisica((short) 1);
        meus.addAll(Arrays.asList(consultado, pg, gradeCor, loja, nota, item, g));
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : meus) {
                s.save(o);
            }
            return null;
        });
        try {
            ConsultaPrecoProdutoFrame tela = abrir(ConsultaPrecoProdutoFrame.class);
            assertNotNull(MENSAGENS.toString(), tela);
            // objectFindChanged on the product panel fills tblGradeItem, whose rows are maps keyed
            // by column name.
            naEdt(() -> tela.objectFindChanged(consultado, campo(tela, "pnlProduto")));

            List<HashMap> linhas = ((ContatoTable) campo(tela, "tblGradeItem")).getObjects();
            assertEquals(MENSAGENS.toString(), 1, linhas.size());
            // Exactly one row: the washer's grade, the shop centre and a balance of 7.0.
            assertEquals(gradeCor, linhas.get(0).get("GRADE_COR"));
            assertEquals(loja, linhas.get(0).get("CENTRO_ESTOQUE"));
            assertEquals(7.0, (Double) linhas.get(0).get("SALDO"), 0.001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = meus.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(meus.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * The optimised order screen: the user at the counter, the client found by the Pesquisar of its
     * dialog (a search that finds nothing leaves the dialog without its client, which Confirmar asks
     * for) with the payment terms, items of 3 units and of 5 units at the client's table prices
     * (10.00 and 4.00), and the order closed with a discount of 10 % and its titles foreseen is saved
     * with both items, its totals, its 5% commission and its one title of 45.00; before it is closed,
     * F8 sums its items by product (3 units, 30.00 of the first).
     */
    @Test
    public void pedidoOtimizadoFechadoESalvoComSeuTitulo() throws Exception {
        // A representative on the logged user's person at 5 %; the saved order must carry this
        // one, not the fixture representative.
        Representante vendedor = new Representante();
        vendedor.setPessoa(StaticObjects.getUsuario().getPessoa());
        vendedor.setPercentualComissao(5.0);
        salvar(vendedor);
        // A fiscal model for the company and the fixture state, linked to the sale nature; the
        // screw and the washer both get an active billing entry on its model-product row.
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Venda");
        modelo.setAtivo((short) 1);
        modelo.setEmpresas(new ArrayList<>(Arrays.asList(StaticObjects.getLogedEmpresa())));
        modelo.setUnidadeFederativas(new ArrayList<>(Arrays.asList(uf)));
        modelo = salvar(modelo);
        NaturezaOperacaoModFiscal daNatureza = new NaturezaOperacaoModFiscal();
        daNatureza.setModeloFiscal(modelo);
        daNatureza.setNaturezaOperacao(natureza);
        salvar(daNatureza);
        ModeloFiscalProduto doProduto = new ModeloFiscalProduto();
        doProduto.setModeloFiscal(modelo);
        doProduto = salvar(doProduto);
        // The model points at its model-product row only after that row is saved; finally removes
        // the link.
        modelo.setModeloFiscalProduto(doProduto);
        new CoreBaseDAO().saveOrUpdate(modelo);
        ProdutoModeloFaturamento faturado = new ProdutoModeloFaturamento();
        faturado.setModeloFiscalProduto(doProduto);
        faturado.setProduto(produto);
        faturado.setAtivo((short) 1);
        salvar(faturado);
        // The washer, at 4.00 on the client's table.
        Produto arruela = produtoComGrade("Arruela", 0.5, "ARRUE-").getProdutoGrade().getProduto();
        TabelaPrecoBaseProduto precoArruela = new TabelaPrecoBaseProduto();
        precoArruela.setTabelaPrecoBase(tabela);
        precoArruela.setProduto(arruela);
        precoArruela.setAtivo((short) 1);
        precoArruela.setValorVenda(4.0);
        precoArruela.setValorCusto(3.0);
        precoArruela.setPercComissaoPadrao(5.0);
        salvar(precoArruela);
        ProdutoModeloFaturamento arruelaFaturada = new ProdutoModeloFaturamento();
        arruelaFaturada.setModeloFiscalProduto(doProduto);
        arruelaFaturada.setProduto(arruela);
        arruelaFaturada.setAtivo((short) 1);
        salvar(arruelaFaturada);
        try {
            // User dialog: the logged user is selected and the stored value typed as the password
            // is refused. A second password is then typed and confirmed, and no second refusal
            // shows in the messages.
            TelasTeste.aoAbrir(mentor.gui.frame.vendas.pedidootimizado.InformarUsuarioFrame.class, w -> {
                try {
                    ContatoComboBox usuarios = campo(w, "cmbUsuario");
                    for (int i = 0; i < usuarios.getItemCount(); i++) {
                        // The user is matched by identifier among the combo's items.
                        if (((Usuario) usuarios.getItemAt(i)).getIdentificador().equals(StaticObjects.getUsuario().getIdentificador())) {
                            usuarios.setSelectedIndex(i);
                        }
                    }
                    // the stored value typed as the password is refused
                    ((ContatoPasswordField) campo(w, "txtSenha")).setText(((Usuario) usuarios.getSelectedItem()).getLogin().getSenha());
                    TelasTeste.botao(w, "F1 - Confirmar").doClick();
                    ((ContatoPasswordField) campo(w, "txtSenha")).setText("admin");
                    TelasTeste.botao(w, "F1 - Confirmar").doClick();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            // Client dialog: the search for "SEM CADASTRO" finds nothing and Confirmar without a
            // client is refused. The fixture unit is then found by id, the condition and nature
            // chosen, and Confirmar clicked again.
            TelasTeste.aoAbrir(SelecionarClienteFrame.class, w -> {
                try {
                    SearchEntityFrame cliente = campo(w, "pnlCliente");
                    TelasTeste.escolherNoFinder(UnidadeFatCliente.class, "descricao", "SEM CADASTRO");
                    cliente.getBtnPesquisar().doClick();
                    TelasTeste.botao(w, "F1 - Confirmar").doClick();
                    TelasTeste.escolherNoFinder(UnidadeFatCliente.class, "identificador", unidade.getIdentificador());
                    cliente.getBtnPesquisar().doClick();
                    ((ContatoComboBox) campo(w, "cmbCondicoesPagamento")).setSelectedItem(condicao);
                    ((ContatoComboBox) campo(w, "cmbNaturezaOperacao")).setSelectedItem(natureza);
                    TelasTeste.botao(w, "F1 - Confirmar").doClick();
                    // a dialog still without its client is left, as F3 does
                    w.dispose();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            // Two slots carry the discount and total shown by the closing dialog out of its
            // handler.
            Double[] fechamento = new Double[2];
            TelasTeste.aoAbrir(ConfirmaPedidoFrame2.class, w -> {
                try {
                    // 10 % off the order, typed as a percentage
                    ((AbstractButton) campo(w, "rdbDescontoPercentual")).doClick();
                    ContatoDoubleTextField perc = campo(w, "txtPercDescontoInf");
                    perc.setDouble(10.0);
                    ((ConfirmaPedidoFrame2) w).focusLost(new FocusEvent(perc, FocusEvent.FOCUS_LOST));
                    fechamento[0] = ((ContatoDoubleTextField) campo(w, "txtVlrDesconto")).getDouble();
                    fechamento[1] = ((ContatoDoubleTextField) campo(w, "txtTotalPedido")).getDouble();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
                // F3 foresees the titles before F1 confirms; the saved order must end with one
                // title.
                TelasTeste.botao(w, "F3- Prever Titulos").doClick();
                TelasTeste.botao(w, "F1 - Confirmar").doClick();
                w.dispose();
            });
            // Loaded by name through Class.forName; its handler only closes it.
            TelasTeste.aoAbrir(Class.forName("mentor.gui.frame.vendas.pedidootimizado.OutrasOpcoesFechPedidoFrame"), w -> {
                try {
                    ((AbstractButton) campo(w, "btnFechar")).doClick();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            MENSAGENS.clear();
            PedidoOtimizadoFrame tela = abrir(PedidoOtimizadoFrame.class);
            // pesqCliente is run through executar. The three expected messages are, in order, the
            // password refusal, the empty search and the missing client, raised by the dialog
            // handlers above.
            executar(tela, "pesqCliente");
            assertEquals("[Senha inválida para o usuário Administrador, Nenhum registro encontrado com os parametros informados., Informe o cliente.]", MENSAGENS.toString());
            // Two items: 3 screws and 5 washers, each selected, given its quantity and confirmed
            // with confirmarItem.
            for (Object[] item : new Object[][]{{produto, 3.0}, {arruela, 5.0}}) {
                naEdt(() -> {
                    tela.produtoSelecionado((Produto) item[0]);
                    ((ContatoDoubleTextField) campo(tela, "txtQuantidade")).setDouble((Double) item[1]);
                });
                executar(tela, "confirmarItem");
            }
            // E on the second row and its confirmation again leave it once in the order
            naEdt(() -> TelasTeste.<ContatoTable>campo(tela, "tblItensPedido").setSelectRows(1, 1));
            executar(tela, "editarItem");
            executar(tela, "confirmarItem");
            // F8 sums the items by product: the 3 units of 30.00 and the 5 of 20.00
            List<Object> resumo = new ArrayList<>();
            // The summary window: its label text, then columns 1 to 3 of each row, which the
            // expected list shows as product, quantity and value.
            TelasTeste.aoAbrir(mentor.gui.frame.vendas.pedidootimizado.ResumirProdutosFrame.class, w -> {
                javax.swing.JTable linhas = TelasTeste.procurar(w, javax.swing.JTable.class);
                resumo.add(TelasTeste.procurar(w, contato.swing.ContatoLabel.class).getText());
                for (int l = 0; l < linhas.getRowCount(); l++) {
                    for (int c = 1; c < 4; c++) {
                        resumo.add(linhas.getValueAt(l, c));
                    }
                }
                w.dispose();
            });
            naEdt(() -> ((AbstractButton) campo(tela, "btnResumirPedido")).doClick());
            // 3 × 10.00 = 30.00 and 5 × 4.00 = 20.00, a total of 50.00 shown with a decimal comma.
            assertEquals(Arrays.asList("Total: 50,00", "Parafuso", 3.0, 30.0, "Arruela", 5.0, 20.0), resumo);
            executar(tela, "confirmarPedido");

            // The screen's list must hold the one saved order.
            assertEquals(MENSAGENS.toString(), 1, tela.getList().size());
            Pedido salvo = (Pedido) tela.getList().get(0);
            // F7 reopens it by its number, with its client and both items
            TelasTeste.aoAbrir(mentor.gui.frame.vendas.pedidootimizado.InformarIdPedidoFrame.class, w -> {
                try {
                    ContatoLongTextField numero = campo(w, "txtIdentificadorPedido");
                    numero.setLong(salvo.getIdentificador());
                    numero.postActionEvent();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            executar(tela, "pesquisarPedido");
            assertEquals(MENSAGENS.toString(), 2, TelasTeste.<ContatoTable>campo(tela, "tblItensPedido").getObjects().size());
            assertEquals("Cliente", TelasTeste.<contato.swing.ContatoLabel>campo(tela, "lblCliente").getText());
            // Read and deleted in the same work: items by sequence number as name, quantity and
            // unit price, then totals, representative, titles and unit.
            Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
                Pedido p = s.get(Pedido.class, salvo.getIdentificador());
                // The titles are reached through the order's payment information.
                List<Titulo> titulos = s.createQuery("select t from InfPagamentoPedido i join i.titulos t where i.pedido = :p").setParameter("p", p).list();
                Object[] r = {s.createQuery("select i.produto.nome, i.quantidadeTotal, i.valorUnitario from ItemPedido i where i.pedido = :p order by i.nrSequencial")
                    .setParameter("p", p).list().stream().map(i -> Arrays.asList((Object[]) i)).collect(java.util.stream.Collectors.toList()).toString(),
                    p.getValorTotal(), p.getTotalComissao(), p.getRepresentante().getIdentificador(), titulos.size(), titulos.get(0).getValor(),
                    p.getUnidadeFatCliente().getIdentificador()};
                s.delete(p);
                return r;
            });
            // 3 x 10.00 and 5 x 4.00 less 10 %
            assertEquals(5.0, fechamento[0], 0.001);
            assertEquals(45.0, fechamento[1], 0.001);
            assertEquals("[[Parafuso, 3.0, 10.0], [Arruela, 5.0, 4.0]]", lido[0]);
            assertEquals(45.0, (Double) lido[1], 0.001);
            // 5 % of the 45.00 net is 2.25; the single title carries the whole 45.00.
            assertEquals(2.25, (Double) lido[2], 0.001);
            assertEquals(vendedor.getIdentificador(), lido[3]);
            assertEquals(1, lido[4]);
            assertEquals(45.0, (Double) lido[5], 0.001);
            assertEquals(unidade.getIdentificador(), lido[6]);
        } finally {
            // The fiscal model back without its products, so that each is deleted after the other.
            modelo.setModeloFiscalProduto(null);
            new CoreBaseDAO().saveOrUpdate(modelo);
        }
    }

    /**
     * Two sale panels opened from the menu and the second closed: a key typed on the first reaches
     * its sale.
     */
    @Test
    public void painelDeVendasFechadoDevolveAsTeclasAoAnterior() throws Exception {
        // Two panels opened. The current tab, the second, is removed, and the tab of the first is
        // selected through its BodyScroolPanel ancestor.
        PedidoOtimizadoMainFrame primeiro = abrir(PedidoOtimizadoMainFrame.class);
        abrir(PedidoOtimizadoMainFrame.class);
        naEdt(() -> {
            MainFrame.getInstance().removeCurrentTab();
            MainFrame.getInstance().getTabDesktop().setSelectedComponent(javax.swing.SwingUtilities.getAncestorOfClass(mentor.gui.frame.framework.main.BodyScroolPanel.class, primeiro));
        });
        try {
            // A shift key release is posted to the system event queue with the main frame as its
            // source.
            naEdt(() -> java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.KeyEvent(
                    MainFrame.getInstance(), java.awt.event.KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_SHIFT, java.awt.event.KeyEvent.CHAR_UNDEFINED)));
            naEdt(() -> {
            });
            // ultimaData, read by reflection from the PedidoOtimizadoFrame inside the first panel,
            // must be set.
            assertNotNull(campo(TelasTeste.procurar(primeiro, PedidoOtimizadoFrame.class), "ultimaData"));
        } finally {
            // The first panel's tab is removed as well.
            naEdt(() -> MainFrame.getInstance().removeCurrentTab());
        }
    }

    /**
     * "Atualizar Comissão": the percentage typed (4%) goes to the items of the order shown, and the
     * order is saved with its new commission, 4% of its 20.00.
     */
    @Test
    public void comissaoAtualizadaPeloPainelESalva() throws Exception {
        // The order has one item of 20.00 at 5 %, saved through salvar.
        SituacaoPedidos aberto = new SituacaoPedidos();
        aberto.setDescricao("Aberto");
        aberto.setCancelarTitulos((short) 0);
        aberto.setBloqueioPedidoPorSituacao((short) 0);
        aberto = salvar(aberto);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setUnidadeFatCliente(unidade);
        pedido.setRepresentante(representante);
        pedido.setSituacaoPedido(aberto);
        pedido.setDataEmissao(new Date());
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setValorTotalBruto(20.0);
        item.setValorTotal(20.0);
        item.setValorDesconto(0.0);
        item.setPercComissao(5.0);
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item)));
        Long id = salvar(pedido).getIdentificador();
        // The client's table lets the product's commission go from 5% down to 3%.
        TabelaPrecoPessoaProduto faixa = new TabelaPrecoPessoaProduto();
        // The client's person-table row, found by its person. faixa is saved outside salvar and
        // deleted in finally.
        faixa.setTabPrecoPessoa(CoreBdUtil.getInstance().executeWork(s -> (TabelaPrecoPessoa) s.createQuery("from TabelaPrecoPessoa t where t.pessoa = :p")
                .setParameter("p", unidade.getCliente().getPessoa()).uniqueResult()));
        faixa.setProduto(produto);
        faixa.setPercComissao(5.0);
        // 5 % with up to 2 points less allows 3 % to 5 %; the 4 % typed lies inside.
        faixa.setPercMaxMinorComissao(2.0);
        TabelaPrecoPessoaProduto salva = (TabelaPrecoPessoaProduto) new CoreBaseDAO().saveOrUpdate(faixa);
        // Panel handler: 4 typed, Calcular, Confirmar, dispose.
        TelasTeste.aoAbrir(AtualizarComissaoPedidoPanel.class, w -> {
            try {
                ((ContatoDoubleTextField) campo(w, "txtPercentualComissao")).setDouble(4.0);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            TelasTeste.botao(w, "Calcular").doClick();
            TelasTeste.botao(w, "Confirmar").doClick();
            w.dispose();
        });
        MENSAGENS.clear();
        PedidoFrame tela = abrir(PedidoFrame.class);
        Pedido daTela = CoreBdUtil.getInstance().executeWork(s -> s.get(Pedido.class, id));
        naEdt(() -> {
            // setList with first makes the reloaded order current before option 7 is processed.
            tela.setList(new ArrayList(Arrays.asList(daTela)));
            tela.first();
            tela.processOption(OptionMenu.newInstance().setIdOption(7));
        });
        try {
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Dados atualizados com sucesso.")));
        } finally {
            new CoreBaseDAO().delete(salva);
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            Pedido lido = s.get(Pedido.class, id);
            assertEquals(4.0, lido.getPercComissao(), 0.001);
            // 4 % of 20.00 = 0.80, and the item takes 4 % as well.
            assertEquals(0.8, lido.getTotalComissao(), 0.001);
            assertEquals(4.0, lido.getItemPedido().get(0).getPercComissao(), 0.001);
            return null;
        });
    }

    private static void executar(Object tela, String metodo) throws Exception {
        java.lang.reflect.Method m = tela.getClass().getDeclaredMethod(metodo);
        m.setAccessible(true);
        naEdt(() -> m.invoke(tela));
    }

    /**
     * "Atualizar Comissão" on the order shown: a percentage outside the range the client's person
     * table gives the product (its 6 % less at most 2) is refused naming the product; 5 % goes to
     * the item and the order's commission, 5 % of its 20.00, and the order is saved with it.
     */
    @Test
    public void comissaoAtualizadaDentroDaTabelaDaPessoa() throws Exception {
        // One work saves the situation, the person-table line and an order with one 2 × 10.00 item
        // at 3 %; all three come back in an array for cleanup.
        Object[] criados = CoreBdUtil.getInstance().executeWork(s -> {
            SituacaoPedidos situacao = new SituacaoPedidos();
            situacao.setDescricao("Em comissão");
            situacao.setCancelarTitulos((short) 0);
            situacao.setBloqueioPedidoPorSituacao((short) 0);
            s.save(situacao);
            com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto linha = new com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto();
            // The person's newest table by descending identifier, one row only.
            linha.setTabPrecoPessoa((TabelaPrecoPessoa) s.createQuery("from TabelaPrecoPessoa t where t.pessoa = :p order by t.identificador desc")
                    .setEntity("p", unidade.getCliente().getPessoa()).setMaxResults(1).uniqueResult());
            linha.setProduto(produto);
            linha.setPercComissao(6.0);
            linha.setPercMaxMinorComissao(2.0);
            s.save(linha);
            Pedido pedido = new Pedido();
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setDataEmissao(new Date());
            pedido.setRepresentante(representante);
            pedido.setUnidadeFatCliente(unidade);
            pedido.setSituacaoPedido(situacao);
            ItemPedido item = new ItemPedido();
            item.setPedido(pedido);
            item.setProduto(produto);
            item.setQuantidadeTotal(2.0);
            item.setValorUnitario(10.0);
            item.setValorTotalBruto(20.0);
            item.setValorDesconto(0.0);
            item.setValorTotal(20.0);
            item.setPercComissao(3.0);
            pedido.getItemPedido().add(item);
            pedido.setValorTotalBruto(20.0);
            pedido.setValorTotal(20.0);
            s.save(pedido);
            return new Object[]{pedido, linha, situacao};
        });
        Pedido pedido = (Pedido) criados[0];
        TelasTeste.aoAbrir(AtualizarComissaoPedidoPanel.class, w -> {
            try {
                ContatoDoubleTextField percentual = campo(w, "txtPercentualComissao");
                AbstractButton calcular = campo(w, "btnCalcular");
                // 8 first, then 5, each followed by Calcular, then Confirmar.
                percentual.setDouble(8.0);
                calcular.doClick();
                percentual.setDouble(5.0);
                calcular.doClick();
                ((AbstractButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        try {
            MENSAGENS.clear();
            PedidoFrame tela = abrir(PedidoFrame.class);
            assertNotNull(MENSAGENS.toString(), tela);
            // Cleared again after opening, so get(0) is the option's first message, the refusal of
            // 8.
            MENSAGENS.clear();
            Pedido daTela = CoreBdUtil.getInstance().executeWork(s -> {
                Pedido p = s.get(Pedido.class, pedido.getIdentificador());
                // Calling size() inside the work loads the items before the work ends.
                p.getItemPedido().size();
                return p;
            });
            naEdt(() -> {
                tela.setCurrentObject(daTela);
                tela.callCurrentObjectToScreen();
                tela.processOption(mentor.gui.model.OptionMenu.newInstance().setIdOption(7));
            });
            TelasTeste.esperar(() -> MENSAGENS.contains("Dados atualizados com sucesso."));
            // The range is 6 − 2 = 4 up to 6; 8 lies above it.
            assertTrue(MENSAGENS.toString(), MENSAGENS.get(0).contains("Prod: " + produto.getIdentificador() + "-" + produto.getNome()
                    + " Perc. Minimo: 4.0 Perc. Maximo: 6.0 Perc. Informado: 8.0"));
            Pedido salvo = CoreBdUtil.getInstance().executeWork(s -> {
                Pedido p = s.get(Pedido.class, pedido.getIdentificador());
                p.getItemPedido().size();
                return p;
            });
            assertEquals(MENSAGENS.toString(), 5.0, salvo.getItemPedido().get(0).getPercComissao(), 0.001);
            // 5 % of 20.00 = 1.00.
            assertEquals(1.0, salvo.getTotalComissao(), 0.001);
        } finally {
            // Order, table line, then situation.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(Pedido.class, pedido.getIdentificador()));
                s.delete(s.merge(criados[1]));
                s.delete(s.merge(criados[2]));
                return null;
            });
        }
    }

    /**
     * "Atualizar Comissão" calculated at 0 % (the range the client's table gives the product) and
     * then cancelled leaves the item of the order shown at its 5 %.
     */
    @Test
    public void comissaoCalculadaECanceladaMantemOsItens() throws Exception {
        // Nothing is saved: the situation and the order exist only in memory.
        SituacaoPedidos aberto = new SituacaoPedidos();
        aberto.setCancelarTitulos((short) 0);
        aberto.setBloqueioPedidoPorSituacao((short) 0);
        Pedido pedido = new Pedido();
        pedido.setUnidadeFatCliente(unidade);
        pedido.setRepresentante(representante);
        pedido.setSituacaoPedido(aberto);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setValorTotalBruto(20.0);
        item.setValorDesconto(0.0);
        item.setPercComissao(5.0);
        pedido.getItemPedido().add(item);
        // 0 typed, Calcular, then Cancelar.
        TelasTeste.aoAbrir(AtualizarComissaoPedidoPanel.class, w -> {
            try {
                ((ContatoDoubleTextField) campo(w, "txtPercentualComissao")).setDouble(0.0);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            TelasTeste.botao(w, "Calcular").doClick();
            TelasTeste.botao(w, "Cancelar").doClick();
        });
        PedidoFrame tela = abrir(PedidoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(pedido);
            tela.processOption(OptionMenu.newInstance().setIdOption(7));
        });
        // The in-memory item still carries its 5 %.
        assertEquals(5.0, item.getPercComissao(), 0.001);
    }

    /**
     * Choosing a client whose unit has orders not invoiced yet, with the option to look for them
     * set, offers them and lists the one with no invoice (the invoiced one left out).
     */
    @Test
    public void clienteMostraSeusPedidosNaoFaturados() throws Exception {
        // A second unit for the fixture client.
        UnidadeFatCliente outra = new UnidadeFatCliente();
        outra.setCliente(unidade.getCliente());
        outra.setDescricao("Filial");
        UnidadeFatCliente filial = salvar(outra);
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("Aberto");
        situacao = salvar(situacao);
        Pedido[] pedidos = new Pedido[2];
        for (int i = 0; i < 2; i++) {
            Pedido p = new Pedido();
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            p.setUnidadeFatCliente(filial);
            p.setSituacaoPedido(situacao);
            p.setNrPedidoCliente("NF-PED-" + i);
            p.setDataEmissao(new Date());
            p.setValorTotal(50.0);
            p.setItemPedido(new ArrayList<>());
            pedidos[i] = salvar(p);
        }
        // Only the second order gets an expedition with an own note; this is the invoiced one.
        Expedicao expedicao = new Expedicao();
        expedicao.setPedido(pedidos[1]);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setExpedicao(salvar(expedicao));
        salvar(nota);
        PedidoFrame tela = abrir(PedidoFrame.class);
        // Restored in finally even if the block fails.
        Short antes = StaticObjects.getOpcoesFaturamento().getFindPedidoNaoFatClie();
        StaticObjects.getOpcoesFaturamento().setFindPedidoNaoFatClie((short) 1);
        try {
            MENSAGENS.clear();
            naEdt(() -> {
                new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                SearchEntityFrame pnl = campo(tela, "pnlUnidadeFatCliente");
                pnl.setCurrentObject(filial);
                tela.objectFindChanged(filial, pnl);
            });
        } finally {
            StaticObjects.getOpcoesFaturamento().setFindPedidoNaoFatClie(antes);
        }
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Deseja visualizar Pedidos não Faturados?"));
        // The list of orders is the last message shown.
        String lista = MENSAGENS.get(MENSAGENS.size() - 1);
        assertTrue(lista, lista.contains("Identificador: " + pedidos[0].getIdentificador() + "   Nr. Pedido: NF-PED-0"));
        assertTrue(lista, !lista.contains("NF-PED-1"));
    }

    /**
     * Parcels typed on the order are refused when their average days (30/60/90: 60) pass the
     * condition's maximum (45): the field is cleared and the user told; 15/45 (30) stays.
     */
    @Test
    public void parcelasAlemDosDiasMediosDaCondicaoRecusadas() throws Exception {
        PedidoFrame tela = abrir(PedidoFrame.class);
        List<String> vistos = new ArrayList<>();
        naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ContatoComboBox condicoes = campo(tela, "cmbCondicoesPagamento");
            condicoes.setSelectedItem(condicao);
            ((CondicoesPagamento) condicoes.getSelectedItem()).setNrMaximoDiasMedios((short) 45);
            ContatoTextField parcelas = campo(tela, "txtParcelas");
            // 30/60/90 averages (30 + 60 + 90) / 3 = 60 > 45, so the field is cleared and a
            // message shown. 15/45 averages 30 ≤ 45 and stays with no message.
            for (String digitadas : new String[]{"30/60/90", "15/45"}) {
                MENSAGENS.clear();
                parcelas.setText(digitadas);
                tela.focusLost(new FocusEvent(parcelas, FocusEvent.FOCUS_LOST));
                // Each entry is the field text after focus loss, a bar, then the messages.
                vistos.add(parcelas.getText() + "|" + MENSAGENS);
            }
            ((CondicoesPagamento) condicoes.getSelectedItem()).setNrMaximoDiasMedios(null);
        });
        assertEquals(Arrays.asList("|[As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.]",
                "15/45|[]"), vistos);
    }

    /**
     * "Recalcular Pedido" on the order shown: its informed discount of 3.00 spread over its item of
     * 3 units at 10.00, and the order saved with 30.00 gross, 3.00 of discount and 27.00 of total.
     */
    @Test
    public void pedidoRecalculadoESalvo() throws Exception {
        // 3 × 10.00 = 30.00 with an informed discount of 3.00.
        Pedido pedido = pedidoGravado(3.0, 10.0, p -> p.setValorDescontoInf(3.0));
        try {
            MENSAGENS.clear();
            PedidoFrame tela = abrir(PedidoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(lerPedido(pedido.getIdentificador()));
                tela.callCurrentObjectToScreen();
                // Menu option 10 on the order made current.
                tela.processOption(OptionMenu.newInstance().setIdOption(10));
            });
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Pedido recalculado com sucesso."));
            Pedido salvo = lerPedido(pedido.getIdentificador());
            assertEquals(30.0, salvo.getValorTotalBruto(), 0.001);
            assertEquals(3.0, salvo.getValorDesconto(), 0.001);
            assertEquals(27.0, salvo.getValorTotal(), 0.001);
            // The single item takes the whole 3.00.
            assertEquals(3.0, salvo.getItemPedido().get(0).getValorDesconto(), 0.001);
        } finally {
            apagarPedido(pedido);
        }
    }

    /**
     * "Aplicar desconto sobre desconto": the item of 2 units is priced again from the table's 8.00
     * less 10 % and then 5 % (7.20, then 6.84), the order totalled at 13.68 with its 5 % commission
     * (0.684), and saved so.
     */
    @Test
    public void descontoSobreDescontoAplicadoESalvo() throws Exception {
        // 2 units at 10.00, no changes.
        Pedido pedido = pedidoGravado(2.0, 10.0, p -> {
        });
        Double[] novo = new Double[1];
        // Percentages 10, 5 and 0; Calcular; txtValorNovo read; then Confirmar.
        TelasTeste.aoAbrir(AtualizarVrUnitarioDescontoPanel.class, w -> {
            try {
                ((ContatoDoubleTextField) campo(w, "txtPercentualDesconto1")).setDouble(10.0);
                ((ContatoDoubleTextField) campo(w, "txtPercentualDesconto2")).setDouble(5.0);
                ((ContatoDoubleTextField) campo(w, "txtPercentualDesconto3")).setDouble(0.0);
                TelasTeste.botao(w, "Calcular").doClick();
                novo[0] = ((ContatoDoubleTextField) campo(w, "txtValorNovo")).getDouble();
                TelasTeste.botao(w, "Confirmar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        try {
            MENSAGENS.clear();
            PedidoFrame tela = abrir(PedidoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(lerPedido(pedido.getIdentificador()));
                tela.callCurrentObjectToScreen();
                tela.processOption(OptionMenu.newInstance().setIdOption(13));
            });
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Dados atualizados com sucesso.")));
            // 8.00 × 0.90 = 7.20, × 0.95 = 6.84, × 2 units = 13.68.
            assertEquals(13.68, novo[0], 0.001);
            Pedido salvo = lerPedido(pedido.getIdentificador());
            assertEquals(6.84, salvo.getItemPedido().get(0).getValorUnitario(), 0.001);
            assertEquals(13.68, salvo.getValorTotal(), 0.001);
            // 5 % of 13.68 = 0.684.
            assertEquals(0.684, salvo.getTotalComissao(), 0.001);
        } finally {
            apagarPedido(pedido);
        }
    }

    /**
     * The order division wizard: of the order's 3 units at 10.00, paid by one title of 30.00, 1
     * goes to a new order; the new order (10.00, child of the old) is saved with its own title of
     * 10.00, and the old one with 2 units, 20.00 and its title brought down to 20.00.
     */
    @Test
    public void pedidoDivididoPeloAssistenteESalvo() throws Exception {
        // A carrier serving the fixture state and a fiscal model tied to the sale nature, both
        // through salvar.
        Pessoa pessoaTransp = new Pessoa();
        pessoaTransp.setNome("Transportadora");
        com.touchcomp.basementor.model.vo.Transportador transportador = new com.touchcomp.basementor.model.vo.Transportador();
        transportador.setPessoa(salvar(pessoaTransp));
        transportador.setPraca(new ArrayList<>(Arrays.asList(uf)));
        salvar(transportador);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Venda dividida");
        modelo.setAtivo((short) 1);
        modelo = salvar(modelo);
        NaturezaOperacaoModFiscal daNatureza = new NaturezaOperacaoModFiscal();
        daNatureza.setModeloFiscal(modelo);
        daNatureza.setNaturezaOperacao(natureza);
        salvar(daNatureza);
        ModeloFiscal modeloItem = modelo;
        // pedidoGravado plus dates, carrier, payment means, currency and a grade line of 3 units.
        // It also adds a payment information of 30.00 with one provisional title of 30.00 for the
        // client's person.
        Pedido pedido = pedidoGravado(3.0, 10.0, p -> {
            p.setDataPrevisaoSaida(p.getDataEmissao());
            p.setDataPrevisaoFat(p.getDataEmissao());
            p.setTransportador(transportador);
            p.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
            p.setPercDescFinanceiro(0.0);
            p.setMoeda(StaticObjects.getOpcoesFaturamento().getMoeda());
            ItemPedido item = p.getItemPedido().get(0);
            item.setTipoCondicao((short) 0);
            item.setFatorConversao(1.0);
            item.setModeloFiscal(modeloItem);
            com.touchcomp.basementor.model.vo.GradeItemPedido g = new com.touchcomp.basementor.model.vo.GradeItemPedido();
            g.setItemPedido(item);
            g.setGradeCor(grade);
            g.setQuantidade(3.0);
            item.setGradeItemPedido(new ArrayList<>(Arrays.asList(g)));
            com.touchcomp.basementor.model.vo.InfPagamentoPedido inf = new com.touchcomp.basementor.model.vo.InfPagamentoPedido();
            inf.setPedido(p);
            inf.setValor(30.0);
            Titulo t = new Titulo();
            t.setEmpresa(p.getEmpresa());
            t.setPessoa(p.getUnidadeFatCliente().getCliente().getPessoa());
            t.setPagRec((short) 1);
            t.setProvisao((short) 1);
            t.setValor(30.0);
            t.setValorSaldo(30.0);
            t.setDataEmissao(p.getDataEmissao());
            t.setDataVencimento(p.getDataEmissao());
            t.setInfPagamentoPedido(inf);
            inf.getTitulos().add(t);
            p.getInfPagamentoPedido().add(inf);
        });
        // A slot so finally can still pass the new order's id, or null if it was never read;
        // apagarPedido skips null.
        Long[] novo = new Long[1];
        // The user may give orders a discount of up to 10 %.
        Double descontoUsuario = StaticObjects.getUsuario().getPercDescontoPedido();
        // Restored in finally.
        StaticObjects.getUsuario().setPercDescontoPedido(10.0);
        try {
            MENSAGENS.clear();
            mentor.gui.frame.vendas.divisorpedidos_1.DivisorPedidosWizardFrame tela = abrir(mentor.gui.frame.vendas.divisorpedidos_1.DivisorPedidosWizardFrame.class);
            assertNotNull(MENSAGENS.toString(), tela);
            naEdt(() -> {
                mentor.gui.frame.vendas.divisorpedidos_1.ItensDivisorPedidoWizardFrame itens = TelasTeste.procurar(tela, mentor.gui.frame.vendas.divisorpedidos_1.ItensDivisorPedidoWizardFrame.class);
                SearchEntityFrame pnlPedido = campo(itens, "pnlPedido");
                Pedido lido = lerPedido(pedido.getIdentificador());
                pnlPedido.setAndShowCurrentObject(lido);
                itens.objectChanged(lido, pnlPedido);
                ((ContatoTable) campo(itens, "tblGrades")).getModel().setValueAt(1.0, 0, 4);
                TelasTeste.botao(tela, "Próximo >>").doClick();
                TelasTeste.botao(tela, "Próximo >>").doClick();
            });
            assertTrue(MENSAGENS.toString(), MENSAGENS.stream().anyMatch(m -> m.startsWith("Pedido salvo com sucesso. Id. Pedido: ")));
            // Every non-digit is stripped from the message: "Pedido salvo com sucesso. Id. Pedido:
            // 42" gives 42.
            novo[0] = Long.valueOf(MENSAGENS.stream().filter(m -> m.startsWith("Pedido salvo com sucesso. Id. Pedido: ")).findFirst().get().replaceAll("\\D", ""));
            // Read in a cleared session: the new order's parent, quantity, total and titles, then
            // the old order's quantity, total and title.
            Object[] lidos = CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                Pedido n = s.get(Pedido.class, novo[0]);
                Pedido o = s.get(Pedido.class, pedido.getIdentificador());
                return new Object[]{n.getPedidoPai().getIdentificador(), n.getItemPedido().get(0).getQuantidadeTotal(), n.getValorTotal(),
                    n.getInfPagamentoPedido().get(0).getTitulos().size(), n.getInfPagamentoPedido().get(0).getTitulos().get(0).getValor(),
                    o.getItemPedido().get(0).getQuantidadeTotal(), o.getValorTotal(), o.getInfPagamentoPedido().get(0).getTitulos().get(0).getValor()};
            });
            assertEquals(pedido.getIdentificador(), lidos[0]);
            assertEquals(1.0, (Double) lidos[1], 0.001);
            // New order 1 × 10.00 = 10.00 with a 10.00 title; the old one keeps 2 × 10.00 = 20.00,
            // its title down from 30.00 to 20.00.
            assertEquals(10.0, (Double) lidos[2], 0.001);
            assertEquals(1, lidos[3]);
            assertEquals(10.0, (Double) lidos[4], 0.001);
            assertEquals(2.0, (Double) lidos[5], 0.001);
            assertEquals(20.0, (Double) lidos[6], 0.001);
            assertEquals(20.0, (Double) lidos[7], 0.001);
        } finally {
            StaticObjects.getUsuario().setPercDescontoPedido(descontoUsuario);
            apagarPedido(pedido, novo[0]);
        }
    }

    /**
     * "Atualizar Centro de Estoque" on the order shown: the stock centre chosen in its dialog goes
     * to the order's item, and the order is saved with it.
     */
    @Test
    public void centroDeEstoqueAtualizadoESalvo() throws Exception {
        // A stock centre of the logged company saved through salvar.
        CentroEstoque deposito = new CentroEstoque();
        deposito.setDescricao("Depósito do pedido");
        deposito.setEmpresa(StaticObjects.getLogedEmpresa());
        deposito.setTipoEstProprioTerceiros((short) 1);
        deposito.setTipoCentroEstoque((short) 0);
        CentroEstoque escolhido = salvar(deposito);
        Pedido pedido = pedidoGravado(1.0, 10.0, p -> {
        });
        // The combo is set to the new centre and Confirmar clicked.
        TelasTeste.aoAbrir(CentroEstoquePedidoPanel.class, w -> {
            try {
                ((ContatoComboBox) campo(w, "cmbCentroEstoque")).setSelectedItem(escolhido);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            TelasTeste.botao(w, "Confirmar").doClick();
        });
        try {
            MENSAGENS.clear();
            PedidoFrame tela = abrir(PedidoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(lerPedido(pedido.getIdentificador()));
                tela.callCurrentObjectToScreen();
                // Menu option 3 on the order made current.
                tela.processOption(OptionMenu.newInstance().setIdOption(3));
            });
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Dados atualizados com sucesso."));
            assertEquals(escolhido, lerPedido(pedido.getIdentificador()).getItemPedido().get(0).getCentroEstoque());
        } finally {
            apagarPedido(pedido);
        }
    }

    /**
     * "Atualizar Observação" on the order shown: the text typed in its prompt becomes the order's
     * observation, saved at once.
     */
    @Test
    public void observacaoAtualizadaDoPromptESalva() throws Exception {
        Pedido pedido = pedidoGravado(1.0, 10.0, p -> p.setObservacao("Entregar pela manhã"));
        try {
            MENSAGENS.clear();
            // Queued before the screen opens; menu option 2 follows.
            TelasTeste.TEXTOS.add("Entregar à tarde");
            PedidoFrame tela = abrir(PedidoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(lerPedido(pedido.getIdentificador()));
                tela.callCurrentObjectToScreen();
                tela.processOption(OptionMenu.newInstance().setIdOption(2));
            });
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Dados atualizados com sucesso."));
            assertEquals("Entregar à tarde", lerPedido(pedido.getIdentificador()).getObservacao());
        } finally {
            TelasTeste.TEXTOS.clear();
            apagarPedido(pedido);
        }
    }

    /**
     * "Mudar Item" with 2 typed as the origin and 1 as the destination puts the second item of the
     * order being edited first, the items numbered again in their new order.
     */
    @Test
    public void itemMudadoParaOIndiceDigitado() throws Exception {
        // ajuste adds a second item of 2 × 10.00, so the order holds a 1-unit item then a 2-unit
        // one.
        Pedido pedido = pedidoGravado(1.0, 10.0, p -> {
            ItemPedido segundo = new ItemPedido();
            segundo.setPedido(p);
            segundo.setProduto(produto);
            segundo.setQuantidadeTotal(2.0);
            segundo.setValorUnitario(10.0);
            segundo.setValorTotalBruto(20.0);
            segundo.setValorDesconto(0.0);
            segundo.setValorTotal(20.0);
            segundo.setValorCusto(0.0);
            segundo.setValorBancoCredito(0.0);
            segundo.setDescontoItem((short) 0);
            segundo.setDespAcessItem((short) 0);
            segundo.setFreteItem((short) 0);
            segundo.setSeguroItem((short) 0);
            segundo.setPercComissao(5.0);
            p.getItemPedido().add(segundo);
        });
        // Kept as Object and cast back to Short in finally.
        Object numeracao = StaticObjects.getOpcoesFaturamento().getAlterarNrSeqItemPedidoNaEdicaoDivisao();
        StaticObjects.getOpcoesFaturamento().setAlterarNrSeqItemPedidoNaEdicaoDivisao((short) 1);
        // "2" then "1", the origin and destination entered.
        TelasTeste.TEXTOS.addAll(Arrays.asList("2", "1"));
        try {
            PedidoFrame tela = abrir(PedidoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(lerPedido(pedido.getIdentificador()));
                tela.callCurrentObjectToScreen();
                // Editar first, then btnMudarItem.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
                ((AbstractButton) campo(tela, "btnMudarItem")).doClick();
            });
            List<ItemPedido> itens = ((ContatoTable) campo(tela, "tblItem")).getObjects();
            // The quantities show the swap; the sequence numbers are 1 and 2 again in the new
            // order.
            assertEquals(Arrays.asList(2.0, 1.0), Arrays.asList(itens.get(0).getQuantidadeTotal(), itens.get(1).getQuantidadeTotal()));
            assertEquals(Arrays.asList(1, 2), Arrays.asList(itens.get(0).getNrSequencial(), itens.get(1).getNrSequencial()));
        } finally {
            TelasTeste.TEXTOS.clear();
            StaticObjects.getOpcoesFaturamento().setAlterarNrSeqItemPedidoNaEdicaoDivisao((Short) numeracao);
            // Cancelar leaves the edit without saving it.
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
            apagarPedido(pedido);
        }
    }

    /**
     * "Recalcular Comissao Representante" for the order chosen in the finder: its item sold at
     * 10.00, within the table's range of 5.00 to 15.00 that pays 7 %, takes 7 % in place of its
     * 5 %, and the order is saved so.
     */
    @Test
    public void comissaoDoRepresentanteRecalculadaPelaFaixaDaTabela() throws Exception {
        // The range is saved in its own work on the fixture product's base-table line, found by
        // product.
        com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao faixa = CoreBdUtil.getInstance().executeWork(s -> {
            com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao f = new com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao();
            f.setTabelaPrecoBaseProduto((TabelaPrecoBaseProduto) s.createQuery("from TabelaPrecoBaseProduto t where t.produto = :p")
                    .setParameter("p", produto).uniqueResult());
            f.setAtivo((short) 1);
            f.setValorVendaInicial(5.0);
            f.setValorVendaFinal(15.0);
            f.setPercComissao(7.0);
            s.save(f);
            return f;
        });
        Pedido pedido = pedidoGravado(2.0, 10.0, p -> {
        });
        // The finder choice is set before option 12 is processed.
        TelasTeste.escolherNoFinder(Pedido.class, "identificador", pedido.getIdentificador());
        try {
            MENSAGENS.clear();
            PedidoFrame tela = abrir(PedidoFrame.class);
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(12)));
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Pedidos atualizados com sucesso.")));
            // 10.00 lies within 5.00–15.00, so 7 % replaces 5 %.
            assertEquals(7.0, lerPedido(pedido.getIdentificador()).getItemPedido().get(0).getPercComissao(), 0.001);
        } finally {
            apagarPedido(pedido);
            CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                // Deleted by a bulk delete statement in a cleared session, after the order.
                s.createQuery("delete from TabelaPrecoBaseProdutoComissao f where f.identificador = :id").setParameter("id", faixa.getIdentificador()).executeUpdate();
                return null;
            });
        }
    }

    /**
     * A saved order of the fixtures' client and representative, in a situation of its own, with
     * one item of the product at 5 % of commission.
     */
    private static Pedido pedidoGravado(double quantidade, double valorUnitario, java.util.function.Consumer<Pedido> ajuste) throws Exception {
        // Builds and saves the order in one work, with its own "Recalculo" situation that
        // apagarPedido deletes with it.
        return CoreBdUtil.getInstance().executeWork(s -> {
            SituacaoPedidos situacao = new SituacaoPedidos();
            situacao.setDescricao("Recalculo");
            situacao.setCancelarTitulos((short) 0);
            situacao.setBloqueioPedidoPorSituacao((short) 0);
            s.save(situacao);
            Pedido pedido = new Pedido();
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setDataEmissao(new Date());
            pedido.setRepresentante(representante);
            pedido.setUnidadeFatCliente(unidade);
            pedido.setCondicoesPagamento(condicao);
            pedido.setTipoFrete(tipoFrete);
            pedido.setNaturezaOperacao(natureza);
            pedido.setSituacaoPedido(situacao);
            pedido.setInfPagamentoPedido(new ArrayList<>());
            pedido.setTransferencias(new ArrayList<>());
            // Lists, release row and percentages are given values here rather than left null.
            pedido.setLiberacaoPedidoPed(new com.touchcomp.basementor.model.vo.LiberacaoPedidoPed());
            pedido.setPercDescontoInf(0.0);
            pedido.setPercDespAcessoriaInf(0.0);
            pedido.setPercFreteInf(0.0);
            pedido.setPercSeguroInf(0.0);
            ItemPedido item = new ItemPedido();
            item.setPedido(pedido);
            item.setProduto(produto);
            item.setQuantidadeTotal(quantidade);
            item.setValorUnitario(valorUnitario);
            // Quantity × unit price, e.g. 3 × 10.00 = 30.00.
            item.setValorTotalBruto(quantidade * valorUnitario);
            item.setValorDesconto(0.0);
            item.setValorTotal(quantidade * valorUnitario);
            item.setValorCusto(0.0);
            item.setValorBancoCredito(0.0);
            item.setDescontoItem((short) 0);
            item.setDespAcessItem((short) 0);
            item.setFreteItem((short) 0);
            item.setSeguroItem((short) 0);
            item.setPercComissao(5.0);
            pedido.getItemPedido().add(item);
            pedido.setValorTotalBruto(quantidade * valorUnitario);
            pedido.setValorTotal(quantidade * valorUnitario);
            // ajuste runs after the defaults and before the save, so its changes are saved too.
            ajuste.accept(pedido);
            s.save(pedido);
            return pedido;
        });
    }

    private static Pedido lerPedido(Long id) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            // Clearing the session makes get read the database; the two size() calls load the
            // lists before the work ends.
            s.clear();
            Pedido p = s.get(Pedido.class, id);
            p.getItemPedido().size();
            p.getInfPagamentoPedido().size();
            return p;
        });
    }

    /**
     * The order with the orders split from it (which share its release), and its situation.
     */
    private static void apagarPedido(Pedido pedido, Long... filhos) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Children first, with nulls skipped, then the order, then its situation.
            s.clear();
            for (Long filho : filhos) {
                if (filho != null) {
                    s.delete(s.get(Pedido.class, filho));
                }
            }
            s.delete(s.get(Pedido.class, pedido.getIdentificador()));
            s.delete(s.get(SituacaoPedidos.class, pedido.getSituacaoPedido().getIdentificador()));
            return null;
        });
    }
}
