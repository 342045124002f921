/*
 * Runs the sales quotation screen and the order service against a prepared database, with each
 * test saving its own rows and checking what the screen or the service returns. Rows the tests
 * create are recorded in CRIADOS, mostly through salvar. apagar runs once after all tests: it sets
 * the sales option for quotations without a fiscal model back to 0, then deletes CRIADOS newest
 * first. The screen tests log in through TelasTeste, open CotacaoVendasFrame and reach its item
 * panel by field name. They act on its controls inside TelasTeste.naEdt, then compare
 * TelasTeste.MENSAGENS with the messages expected. The tax test ties a fiscal model back to its
 * product entry and unties it in a finally block before cleanup.
 */
package mentor.gui.frame.vendas.cotacaovendas;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The last sale prices the quotation item screen shows for a product, as it asks the service: the
 * price of the product's latest order, and that of the client's latest order of it.
 */
public class ItemCotacaoVendasFrameTest {

    /**
     * Objects stored by any test, in the order stored. It is static, so it gathers the rows of
     * every test and apagar deletes them all once. Walking it backwards deletes each row before
     * the rows it was saved pointing to, such as an ItemPedido before its Pedido or a GradeCor
     * before its Cor.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        // Runs once before any test. ultimosPrecosDeVenda uses only this setup, while the screen
        // tests also call TelasTeste.entrar themselves.
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Set back to 0 first, because itemAdicionadoComSeuDescontoEOPrecoMinimo switches the
        // option to 1 and JUnit fixes no order among the tests.
        cotacaoSemModeloFiscal((short) 0);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // s.merge returns the instance bound to this work's session, which is the one
                // s.delete can remove; the objects in CRIADOS were saved in earlier work units.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        // Cleared last, as after every change of stored data in this class.
        StaticObjects.clear();
    }

    /**
     * The company's seeded sales options set to allow a quotation's item without a fiscal model
     * (1) or not (0).
     */
    private static void cotacaoSemModeloFiscal(short permitir) throws Exception {
        // The logged company's sales options, found by their empresa field. The result is used at
        // once, so the company must already have such options.
        OpcoesVendas vendas = (OpcoesVendas) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesVendas.class), "empresa",
                StaticObjects.getLogedEmpresa(), 0);
        vendas.setPermitirSalvarCotacaoSemModeloFiscal(permitir);
        // merge copies the changed options into the work's session so the new flag is stored;
        // StaticObjects is cleared next, as after every change of stored options here.
        CoreBdUtil.getInstance().executeWork(s -> s.merge(vendas));
        StaticObjects.clear();
    }

    /**
     * Stores vo in a work of its own, then records it for apagar. It returns the same object, so a
     * save can sit inside a setter call, as in g.setCor(salvar(c)).
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * A one-item order for the client unit and product at valor, emitted diasAtras days before
     * now. The Pedido is saved before its ItemPedido, so it sits earlier in CRIADOS and is deleted
     * after it.
     */
    private static void venda(UnidadeFatCliente unidade, Produto produto, double valor, int diasAtras) throws Exception {
        Pedido p = new Pedido();
        p.setUnidadeFatCliente(unidade);
        // 86400000L is one day in milliseconds. The long literal makes the product long, so 20
        // days gives 1,728,000,000 ms with no int overflow.
        p.setDataEmissao(new Date(System.currentTimeMillis() - diasAtras * 86400000L));
        salvar(p);
        ItemPedido i = new ItemPedido();
        i.setPedido(p);
        i.setProduto(produto);
        i.setValorUnitario(valor);
        salvar(i);
    }

    @Test
    public void ultimosPrecosDeVenda() throws Exception {
        Produto produto = new Produto();
        // The nanoTime suffix keeps this product's name apart from products left by earlier runs.
        produto.setNome("CIMENTO " + System.nanoTime());
        salvar(produto);
        UnidadeFatCliente antigo = salvar(new UnidadeFatCliente());
        UnidadeFatCliente recente = salvar(new UnidadeFatCliente());
        // antigo buys once, 20 days ago, at 30.00. recente buys 10 days ago at 28.00 and 2 days
        // ago at 31.50.
        venda(antigo, produto, 30.0, 20);
        venda(recente, produto, 28.0, 10);
        venda(recente, produto, 31.5, 2);

        CoreRequestContext rq = new CoreRequestContext();
        rq.setAttribute("unidadeFatCliente", recente);
        rq.setAttribute("produto", produto);
        // Across all clients the latest sale is recente's of 2 days ago, 31.50, which beats
        // antigo's 30.00 of 20 days ago. recente's own latest is that same sale, so both lookups
        // give 31.50.
        assertEquals(31.5, (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProduto"), 0.0001);
        assertEquals(31.5, (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProdCliente"), 0.0001);
        // The client who bought it before the other keeps his own last price.
        rq.setAttribute("unidadeFatCliente", antigo);
        // Only antigo's single sale counts here, so the answer is 30.00 even though two later
        // sales of the product exist.
        assertEquals(30.0, (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProdCliente"), 0.0001);
    }

    /**
     * Saves a colour, then a GradeCor tying it to produtoGrade with the given index, active flag
     * and principal flag. The Cor is saved first so the GradeCor can refer to it. principal may be
     * null, which the grade test uses for a grade marked neither way.
     */
    private static GradeCor grade(ProdutoGrade produtoGrade, String cor, double indice, short ativo, Short principal) throws Exception {
        Cor c = new Cor();
        c.setNome(cor);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(produtoGrade);
        g.setCor(salvar(c));
        g.setIndice(indice);
        g.setAtivo(ativo);
        g.setGradePrincipal(principal);
        return salvar(g);
    }

    /**
     * A product chosen on the quotation's item fills the grid with its active grades but the principal,
     * by their index.
     */
    @Test
    public void produtoEscolhidoTrazSuasGradesAtivas() throws Exception {
        TelasTeste.entrar();
        // The screen prices the product in the billing options' currency.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            // Made only when the company has none, so existing options are left untouched. A
            // created one goes into CRIADOS and apagar deletes it.
            OpcoesFaturamento opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        }
        StaticObjects.clear();
        Produto produto = new Produto();
        produto.setNome("TINTA " + System.nanoTime());
        // Active, and given an empty list of extra units of measure rather than null.
        produto.setAtivo((short) 1);
        produto.setItemUnidadeMedida(new ArrayList<>());
        salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        salvar(pg);
        // Four grades test what the screen keeps: BRANCO is principal, PRETO is inactive, AZUL has
        // no principal flag and VERDE is marked not principal. The expected grid is VERDE (index
        // 2) then AZUL (index 3). BRANCO and PRETO are dropped, and the rest are ordered by index
        // rather than by the order they were saved.
        grade(pg, "BRANCO", 1.0, (short) 1, (short) 1);
        GradeCor azul = grade(pg, "AZUL", 3.0, (short) 1, null);
        GradeCor verde = grade(pg, "VERDE", 2.0, (short) 1, (short) 0);
        grade(pg, "PRETO", 0.0, (short) 0, (short) 0);
        CotacaoVendasFrame tela = TelasTeste.abrir(CotacaoVendasFrame.class);
        ItemCotacaoVendasFrame itens = TelasTeste.campo(tela, "pnlItens");
        // The choice is made the way the finder would end it: the panel shows the product, then
        // objectFindChanged tells the item panel of the change, which fills the grade table.
        TelasTeste.naEdt(() -> {
            SearchEntityFrame pnlProduto = TelasTeste.campo(itens, "pnlProduto");
            pnlProduto.setAndShowCurrentObject(produto);
            itens.objectFindChanged(produto, pnlProduto);
        });
        // The grid's rows, read once the screen work has returned.
        List<GradeItemCotVendas> grades = ((ContatoTable) TelasTeste.campo(itens, "tblGradeItem")).getObjects();
        List<Long> cores = new ArrayList<>();
        for (GradeItemCotVendas g : grades) {
            cores.add(g.getGradeCor().getIdentificador());
        }
        // The collected messages are the failure text, so a refusal shown by the screen explains
        // an empty or wrong grid.
        assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(verde.getIdentificador(), azul.getIdentificador()), cores);
    }

    /**
     * An item added to a new quotation as a user does: the product priced by the client's table at
     * 50.00 (45.00 to 60.00), its confirmation refused before a quantity is typed, 2 units typed
     * on its grade, a unit price of 40.00 refused as under the minimum, 50.00 kept and 10 % of
     * discount: the item confirmed alone with its gross 100.00, its discount 10.00 and its total
     * 90.00, the quotation's total. A second item of the same product is refused when the user
     * answers that he does not want it twice.
     */
    @Test
    public void itemAdicionadoComSeuDescontoEOPrecoMinimo() throws Exception {
        TelasTeste.entrar();
        // Billing options are made only when missing, as in the grade test.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        }
        // the quotation's item is kept without a fiscal model
        cotacaoSemModeloFiscal((short) 1);
        // The seeded unit of measure whose sigla is UN. It is found rather than made, so it stays
        // out of CRIADOS.
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "UN");
        // Header choices the new quotation needs: a freight type, an active output nature of
        // operation and a one-instalment payment condition. They are saved later, in the loop at
        // the end of the setup.
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("FOB");
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setDescricao("VENDA DA COTACAO");
        venda.setAtivo((short) 1);
        venda.setEntradaSaida((short) 1);
        CondicoesPagamento avista = new CondicoesPagamento();
        avista.setNome("A VISTA DA COTACAO");
        avista.setTipoCondSaida((short) 1);
        avista.setNumeroParcelas(1);
        // The address gets a seeded city found by its code. Complemento, Pessoa, Cliente and its
        // billing data are then saved in the order each needs the one before.
        Endereco endereco = new Endereco();
        endereco.setCidade(semeado(Cidade.class, "codIbgeCompleto", "1721000"));
        Complemento complemento = new Complemento();
        complemento.setCnpj("11444777000161");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente da cotacao");
        pessoa.setComplemento(salvar(complemento));
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        // The billing unit points to the saved client and address; the unit itself is saved in the
        // loop below.
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade.setDescricao("Matriz");
        unidade.setEndereco(salvar(endereco));
        // The representative reuses the client's person.
        Representante representante = new Representante();
        representante.setPessoa(pessoa);
        Produto produto = new Produto();
        produto.setNome("VERNIZ " + System.nanoTime());
        produto.setAtivo((short) 1);
        produto.setUnidadeMedida(un);
        produto.setItemUnidadeMedida(new ArrayList<>());
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        grade(salvar(pg), "INCOLOR", 1.0, (short) 1, (short) 0);
        // The price table line for the product is 50.00 sale, 45.00 minimum and 60.00 maximum.
        // TabelaPrecoPessoa ties the table to the client's person, giving the client's price for
        // the product.
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("Tabela da cotacao");
        TabelaPrecoBaseProduto linha = new TabelaPrecoBaseProduto();
        linha.setTabelaPrecoBase(salvar(tabela));
        linha.setProduto(produto);
        linha.setValorVenda(50.0);
        linha.setValorMinimo(45.0);
        linha.setValorMaximo(60.0);
        TabelaPrecoPessoa doCliente = new TabelaPrecoPessoa();
        doCliente.setPessoa(pessoa);
        doCliente.setTabelaBase(tabela);
        // Saved last and in this order: linha and doCliente need tabela and produto stored, and
        // unidade needs the client and address stored.
        for (Object o : Arrays.asList(frete, venda, avista, unidade, representante, linha, doCliente)) {
            salvar(o);
        }
        CotacaoVendasFrame tela = TelasTeste.abrir(CotacaoVendasFrame.class);
        ItemCotacaoVendasFrame itens = TelasTeste.campo(tela, "pnlItens");
        // Emptied so the exact list asserted below holds only this sequence's messages.
        TelasTeste.MENSAGENS.clear();
        // The array carries the discount and total out of the lambda, because locals captured by a
        // lambda must be effectively final.
        Double[] desconto = new Double[2];
        TelasTeste.naEdt(() -> {
            // Starts a new quotation on the main frame's body panel.
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlUnidadeFatCliente")).setAndShowCurrentObject(unidade);
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbNaturezaOperacao")).setSelectedItem(venda);
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbCondicoesPagamento")).setSelectedItem(avista);
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbTipoFrete")).setSelectedItem(frete);
            // New item, product chosen, then Confirm before any quantity is typed. This click
            // yields the first expected message, which asks for the item quantities.
            itens.getContatoToolbarItens1().getBtnNew().doClick();
            SearchEntityFrame pnlProduto = TelasTeste.campo(itens, "pnlProduto");
            pnlProduto.setAndShowCurrentObject(produto);
            itens.objectFindChanged(produto, pnlProduto);
            itens.getContatoToolbarItens1().getBtnConfirm().doClick();
            ((ContatoTable) TelasTeste.campo(itens, "tblGradeItem")).getModel().setValueAt(2.0, 0, 3);
            // Column 3 of the grade table's only row has just received 2.0, the quantity of this
            // item. The unit price field comes next.
            ContatoDoubleTextField unitario = itens.getTxtVrUnitario();
            // Each value fires the field's focus-lost handler. 40.00 is under the table minimum of
            // 45.00 and brings the second message; 50.00 lies inside 45.00 to 60.00 and is kept.
            for (double valor : new double[]{40.0, 50.0}) {
                unitario.setDouble(valor);
                itens.focusLost(new FocusEvent(unitario, FocusEvent.FOCUS_LOST));
            }
            ((AbstractButton) TelasTeste.campo(itens, "chcInformarDesconto")).doClick();
            ((AbstractButton) TelasTeste.campo(itens, "rdbTipoDescontoPercentual")).doClick();
            // With the percentage discount chosen, 10 % of the gross 2 x 50.00 = 100.00 is 10.00,
            // which leaves 90.00. Both values are read from the fields before the item is
            // confirmed.
            ContatoDoubleTextField perc = TelasTeste.campo(itens, "txtPercDesconto");
            perc.setDouble(10.0);
            itens.focusLost(new FocusEvent(perc, FocusEvent.FOCUS_LOST));
            desconto[0] = ((ContatoDoubleTextField) TelasTeste.campo(itens, "txtValorDesconto")).getDouble();
            desconto[1] = ((ContatoDoubleTextField) TelasTeste.campo(itens, "txtVrTotal")).getDouble();
            // This Confirm goes through, since the item now has a quantity and a price inside the
            // table's range.
            itens.getContatoToolbarItens1().getBtnConfirm().doClick();
        });
        // Exactly these two messages in this order, so nothing else was refused during the
        // sequence.
        assertEquals(Arrays.asList("Informe quantidade dos Itens!", "Valor unitário do produto é menor que o valor mínimo!"), TelasTeste.MENSAGENS);
        assertEquals(10.0, desconto[0], 0.001);
        assertEquals(90.0, desconto[1], 0.001);
        assertEquals(1, itens.getList().size());
        ItemCotacaoVendas item = (ItemCotacaoVendas) itens.getList().get(0);
        assertEquals(2.0, item.getQuantidadeTotal(), 0.001);
        assertEquals(50.0, item.getValorUnitario(), 0.001);
        assertEquals(100.0, item.getValorTotalBruto(), 0.001);
        assertEquals(10.0, item.getValorDesconto(), 0.001);
        assertEquals(90.0, item.getValorTotal(), 0.001);
        // The quotation's own total equals its only item's 90.00.
        assertEquals(90.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtValorTotal")).getDouble(), 0.001);
        // the same product again, the question whether to go on answered No: refused, the one item kept
        TelasTeste.MENSAGENS.clear();
        // Queues No as the answer to the question the screen asks about a repeated product.
        TelasTeste.OPCOES.add("Não");
        TelasTeste.naEdt(() -> {
            itens.getContatoToolbarItens1().getBtnNew().doClick();
            SearchEntityFrame pnlProduto = TelasTeste.campo(itens, "pnlProduto");
            pnlProduto.setAndShowCurrentObject(produto);
            itens.objectFindChanged(produto, pnlProduto);
            ((ContatoTable) TelasTeste.campo(itens, "tblGradeItem")).getModel().setValueAt(1.0, 0, 3);
            // A quantity of 1.0 was typed, so the confirmation passes the quantity check and
            // reaches the duplicate-product question.
            itens.getContatoToolbarItens1().getBtnConfirm().doClick();
        });
        // The question and the cancellation are the only messages, and the list still holds the
        // first item alone.
        assertEquals(Arrays.asList("Já existe um item com este produto, continuar?", "Operação Cancelada!"), TelasTeste.MENSAGENS);
        assertEquals(1, itens.getList().size());
    }

    /**
     * A quotation of two items typed on its screen for a client without state registration, each
     * product of 10 % IPI and 18 % ICMS sold in the company's state under a fiscal model of the
     * nature of operation: confirming each item
     * forecasts its taxes, and the quotation is saved with them, each item's fiscal part and its
     * value with taxes (2 x 50.00 and 1 x 200.00 become 110.00 and 220.00).
     */
    @Test
    public void cotacaoDeDoisItensSalvaComSeusImpostos() throws Exception {
        TelasTeste.entrar();
        // Reuses the company's billing options and makes them when missing. Existing options whose
        // ST category flag is null get 0 before the screen uses them.
        OpcoesFaturamento opcoes = (OpcoesFaturamento) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa",
                StaticObjects.getLogedEmpresa(), 0);
        if (opcoes == null) {
            opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        } else if (opcoes.getUsarCategoriaST() == null) {
            // options another test made in code without the flag
            opcoes.setUsarCategoriaST((short) 0);
            // A final copy for the lambda, because opcoes is reassigned above and so cannot be
            // captured.
            OpcoesFaturamento o = opcoes;
            CoreBdUtil.getInstance().executeWork(x -> x.merge(o));
        }
        // Each item now needs a fiscal model, whatever value the other quotation test left.
        cotacaoSemModeloFiscal((short) 0);
        // Takes the first SP row by identifier, so the choice stays fixed even if several rows
        // share the sigla. The ICMS and IPI codes below are found the same way.
        UnidadeFederativa sp = (UnidadeFederativa) CoreBdUtil.getInstance().executeWork(x -> x.createQuery("from UnidadeFederativa u where u.sigla = 'SP'"
                + " order by u.identificador").setMaxResults(1).uniqueResult());
        // Header objects and a client like those of the other quotation test. Here the person's
        // address is set too, with a different seeded city.
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setDescricao("VENDA TRIBUTADA DA COTACAO");
        venda.setAtivo((short) 1);
        venda.setEntradaSaida((short) 1);
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("CIF DA COTACAO");
        CondicoesPagamento avista = new CondicoesPagamento();
        avista.setNome("A VISTA TRIBUTADA");
        avista.setTipoCondSaida((short) 1);
        avista.setNumeroParcelas(1);
        Endereco endereco = new Endereco();
        endereco.setCidade(semeado(Cidade.class, "codIbgeCompleto", "3509502"));
        Complemento complemento = new Complemento();
        complemento.setCnpj("11444777000161");
        // whether it is a state taxpayer left empty, as the person screen saves a client without state registration
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente tributado");
        pessoa.setComplemento(salvar(complemento));
        pessoa.setEndereco(salvar(endereco));
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade.setDescricao("Matriz");
        // The billing unit shares the person's saved address.
        unidade.setEndereco(endereco);
        Representante representante = new Representante();
        representante.setPessoa(pessoa);
        // Saved in this order, after the client rows they point to.
        for (Object x : Arrays.asList(venda, frete, avista, unidade, representante)) {
            salvar(x);
        }
        // The model's ICMS and IPI parts get their incidence, and for ICMS the modality, found by
        // code. Their aliquot types are set to 1 before the loop below fills the remaining flags.
        ModeloFiscalIcms icms = new ModeloFiscalIcms();
        icms.setIncidenciaIcms((IncidenciaIcms) CoreBdUtil.getInstance().executeWork(x -> x.createQuery("from IncidenciaIcms i where i.codigo = '000' order by i.identificador")
                .setMaxResults(1).uniqueResult()));
        icms.setTipoAliquotaIcms((short) 1);
        icms.setModalidadeIcms((ModalidadeIcms) CoreBdUtil.getInstance().executeWork(x -> x.createQuery("from ModalidadeIcms m where m.codigo = '3' order by m.identificador")
                .setMaxResults(1).uniqueResult()));
        ModeloFiscalIpi ipi = new ModeloFiscalIpi();
        ipi.setIncidenciaIpi((IncidenciaIpi) CoreBdUtil.getInstance().executeWork(x -> x.createQuery("from IncidenciaIpi i where i.codigo = '50' order by i.identificador")
                .setMaxResults(1).uniqueResult()));
        ipi.setTipoAliquotaIpi((short) 1);
        ModeloFiscalPisCofins pisCofins = new ModeloFiscalPisCofins();
        pisCofins.setIncidenciaPisCofins((IncidenciaPisCofins) CoreBdUtil.getInstance().executeWork(x -> x.createQuery(
                "from IncidenciaPisCofins i where i.codigo = '01'").setMaxResults(1).uniqueResult()));
        // each option of the fiscal model's parts unchecked, as its screen saves them
        for (Object parte : Arrays.asList(icms, ipi, pisCofins)) {
            // Each bean property of type Short that has a setter and reads null is set to 0.
            // Values set above, such as tipoAliquotaIcms at 1, are kept. Primitive short
            // properties are not matched, because their type is short.class.
            for (java.beans.PropertyDescriptor d : java.beans.Introspector.getBeanInfo(parte.getClass()).getPropertyDescriptors()) {
                if (d.getPropertyType() == Short.class && d.getWriteMethod() != null && d.getReadMethod().invoke(parte) == null) {
                    d.getWriteMethod().invoke(parte, (short) 0);
                }
            }
        }
        // The model joins the three saved parts, is active, and applies to the logged company in
        // SP. Arrays.asList gives a fixed-size list, so each list is copied into an ArrayList.
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Venda tributada");
        modelo.setModeloFiscalPisCofins(salvar(pisCofins));
        modelo.setAtivo((short) 1);
        modelo.setModeloFiscalIcms(salvar(icms));
        modelo.setModeloFiscalIpi(salvar(ipi));
        modelo.setEmpresas(new ArrayList<>(Arrays.asList(StaticObjects.getLogedEmpresa())));
        modelo.setUnidadeFederativas(new ArrayList<>(Arrays.asList(sp)));
        salvar(modelo);
        // Binds the quotation's nature of operation to this model.
        NaturezaOperacaoModFiscal daNatureza = new NaturezaOperacaoModFiscal();
        daNatureza.setModeloFiscal(modelo);
        daNatureza.setNaturezaOperacao(venda);
        salvar(daNatureza);
        // ModeloFiscalProduto is saved pointing to the model, then produtoDoModelo makes the model
        // point back. The finally block below undoes that link.
        ModeloFiscalProduto doProduto = new ModeloFiscalProduto();
        doProduto.setModeloFiscal(modelo);
        salvar(doProduto);
        produtoDoModelo(modelo, doProduto);
        // the company's accountant, whose data the tax forecast reads
        Object contador = CoreBdUtil.getInstance().executeWork(x -> TelasTeste.contador(x));
        if (contador != null) {
            CRIADOS.add(contador);
        }
        StaticObjects.clear();
        // Runs the screen part with the link in place; the finally block removes the link even
        // when the screen steps or the assertions throw.
        try {
            cotacaoDeDoisItens(modelo, doProduto, venda, frete, avista, unidade, representante, pessoa);
        } finally {
            // The fiscal model back without its products, so that each is deleted after the other.
            produtoDoModelo(modelo, null);
        }
    }

    /**
     * Sets the model's product link in a work of its own, on the instance x.get reads in that
     * session rather than on the test's copy. Passing null removes the link.
     */
    private static void produtoDoModelo(ModeloFiscal modelo, ModeloFiscalProduto doProduto) throws Exception {
        CoreBdUtil.getInstance().executeWork(x -> {
            x.get(ModeloFiscal.class, modelo.getIdentificador()).setModeloFiscalProduto(doProduto);
            return null;
        });
    }

    private static void cotacaoDeDoisItens(ModeloFiscal modelo, ModeloFiscalProduto doProduto, NaturezaOperacao venda, TipoFrete frete,
            CondicoesPagamento avista, UnidadeFatCliente unidade, Representante representante, Pessoa pessoa) throws Exception {
        // A price table for the client's person, which gets one line per product below.
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("Tabela tributada");
        salvar(tabela);
        TabelaPrecoPessoa doCliente = new TabelaPrecoPessoa();
        doCliente.setPessoa(pessoa);
        doCliente.setTabelaBase(tabela);
        salvar(doCliente);
        List<Produto> produtos = new ArrayList<>();
        // Two products at 50.00 and 200.00. Each has 10 % IPI, 18 % ICMS, 1.65 % PIS and 7.6 %
        // COFINS, one active grade, a billing link to doProduto and a price line on the client's
        // table.
        for (double preco : new double[]{50.0, 200.0}) {
            Produto produto = new Produto();
            produto.setNome("TINTA " + preco + " " + System.nanoTime());
            produto.setAtivo((short) 1);
            produto.setAliquotaIpi(10.0);
            produto.setAliquotaIcms(18.0);
            produto.setAliquotaPis(1.65);
            // The UN unit, read afresh for each product and taken first by identifier.
            produto.setUnidadeMedida((UnidadeMedida) CoreBdUtil.getInstance().executeWork(x -> x.createQuery("from UnidadeMedida u where u.sigla = 'UN' order by u.identificador")
                    .setMaxResults(1).uniqueResult()));
            produto.setAliquotaCofins(7.6);
            produto.setItemUnidadeMedida(new ArrayList<>());
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(salvar(produto));
            grade(salvar(pg), "BRANCA " + preco, 1.0, (short) 1, (short) 0);
            // Ties the product to the model's product entry, so the model's fiscal parts reach
            // this product.
            ProdutoModeloFaturamento faturado = new ProdutoModeloFaturamento();
            faturado.setModeloFiscalProduto(doProduto);
            faturado.setProduto(produto);
            faturado.setAtivo((short) 1);
            salvar(faturado);
            TabelaPrecoBaseProduto linha = new TabelaPrecoBaseProduto();
            linha.setTabelaPrecoBase(tabela);
            linha.setProduto(produto);
            linha.setValorVenda(preco);
            salvar(linha);
            produtos.add(produto);
        }
        CotacaoVendasFrame tela = TelasTeste.abrir(CotacaoVendasFrame.class);
        ItemCotacaoVendasFrame itens = TelasTeste.campo(tela, "pnlItens");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlUnidadeFatCliente")).setAndShowCurrentObject(unidade);
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbNaturezaOperacao")).setSelectedItem(venda);
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbCondicoesPagamento")).setSelectedItem(avista);
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbTipoFrete")).setSelectedItem(frete);
            // The first product gets 2 units and the second 1, so the totals are 2 x 50.00 =
            // 100.00 and 1 x 200.00 = 200.00.
            double quantidade = 2.0;
            for (Produto produto : produtos) {
                itens.getContatoToolbarItens1().getBtnNew().doClick();
                SearchEntityFrame pnlProduto = TelasTeste.campo(itens, "pnlProduto");
                pnlProduto.setAndShowCurrentObject(produto);
                itens.objectFindChanged(produto, pnlProduto);
                ((ContatoTable) TelasTeste.campo(itens, "tblGradeItem")).getModel().setValueAt(quantidade, 0, 3);
                // The unit price field is left as the product choice filled it; only its
                // focus-lost handler is fired, as when the user leaves the field.
                itens.focusLost(new FocusEvent(itens.getTxtVrUnitario(), FocusEvent.FOCUS_LOST));
                itens.getContatoToolbarItens1().getBtnConfirm().doClick();
                // Set after the first item is confirmed, so the second item takes one unit.
                quantidade = 1.0;
            }
            // Saves the whole quotation with its two items.
            new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
        });
        Long id = ((CotacaoVendas) tela.getCurrentObject()).getIdentificador();
        // A null identifier means the save did not happen; the collected messages are then the
        // failure text.
        assertNotNull(TelasTeste.MENSAGENS.toString(), id);
        // The saved quotation is read back and recorded last, so apagar deletes it before the
        // products, models and client it refers to.
        CRIADOS.add(CoreBdUtil.getInstance().executeWork(x -> x.get(CotacaoVendas.class, id)));
        // For each item: its total, its total with taxes, and the IPI and ICMS aliquots of its
        // fiscal part. Ordered by total, so the 50.00 product's row comes first.
        List<Object[]> salvos = CoreBdUtil.getInstance().executeWork(x -> x.createQuery("select i.valorTotal, i.valorTotalComImpostos, f.aliquotaIpi, f.aliquotaIcms"
                + " from ItemCotacaoVendas i join i.itemCotacaoVendasFiscal f where i.cotacaoVendas.identificador = :c order by i.valorTotal")
                .setParameter("c", id).list());
        assertEquals(2, salvos.size());
        // List equality compares the Double values exactly, with no tolerance. The 10 % IPI takes
        // 100.00 to 110.00 and 200.00 to 220.00, and the product aliquots of 10 and 18 appear in
        // the fiscal part.
        assertEquals(Arrays.asList(100.0, 110.0, 10.0, 18.0), Arrays.asList(salvos.get(0)));
        assertEquals(Arrays.asList(200.0, 220.0, 10.0, 18.0), Arrays.asList(salvos.get(1)));
    }
}
