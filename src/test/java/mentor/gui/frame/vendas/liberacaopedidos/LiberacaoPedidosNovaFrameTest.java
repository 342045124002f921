/*
 * Integration tests that store fixture entities in a real database through CoreBdUtil, then drive
 * the order release screen or the order service, and check the outcome. For most outcomes they
 * read the saved rows back in a new work unit; one test checks the screen's in-memory objects
 * instead. All fixtures go through salvar, which records them in the shared static CRIADOS list,
 * and apagar deletes that list in reverse once all tests have run. Anything stored another way,
 * such as order items, logs, or a product the screen creates, is deleted by the test itself in a
 * finally block. Tests that open the screen call TelasTeste.entrar first and StaticObjects.clear
 * after changing billing options. They wrap screen actions in TelasTeste.naEdt.
 */
package mentor.gui.frame.vendas.liberacaopedidos;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The orders awaiting release, as the release screen's filter asks the service: the company's
 * orders not released and in a situation that does not cancel, with their client and
 * representative; a released order and one in a cancelling situation stay out.
 */
public class LiberacaoPedidosNovaFrameTest {

    /**
     * Every entity saved by salvar, plus the one options record added by hand in the period test,
     * in the order it was saved. Dependents are saved after what they point to (a Pedido after its
     * LiberacaoPedidoPed and SituacaoPedidos), so walking the list backwards deletes each one
     * before its targets.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        // Runs once for the whole class, before any test calls salvar.
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // All deletes share one work unit, and CRIADOS is not emptied afterwards.
        CoreBdUtil.getInstance().executeWork(s -> {
            // Reverse order: for example, the Pedido saved last in the pedido helper is removed
            // before the LiberacaoPedidoPed saved first.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // The stored instances belong to sessions that are already closed, so merge gives
                // a copy attached to this session, and delete takes that copy.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            // The work returns nothing that is used.
            return null;
        });
    }

    /**
     * Saves one entity in its own work unit and returns the same instance, so calls can be nested,
     * as in p.setComplemento(salvar(c)). An entity is recorded for deletion only after its save
     * returns, so a failed save leaves CRIADOS unchanged.
     */
    private static <T> T salvar(T vo) throws Exception {
        // The value returned by save is ignored; the caller reads the identifier from the instance
        // afterwards.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * Saves a person with a new Complemento saved first, so the reference points to a stored row;
     * every person built here carries the same CNPJ text.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj("11444777000161");
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    /**
     * The cancelar flag goes into cancelarTitulos: 1 for the situation the first test expects the
     * search to skip, 0 for every other situation in these tests.
     */
    private static SituacaoPedidos situacao(String descricao, short cancelar) throws Exception {
        SituacaoPedidos s = new SituacaoPedidos();
        s.setDescricao(descricao);
        s.setCancelarTitulos(cancelar);
        return salvar(s);
    }

    /**
     * Builds an order with its own release record, saved before the order. liberado 0 marks it
     * blocked and 1 released, as the first test uses. The total of 500.0 is below the
     * valorMaxLibPedido of 1000.0 passed in the service test. The emission date is now, and the
     * period test overwrites it. unidade and rep may be null, as several tests pass.
     */
    private static Pedido pedido(Empresa empresa, UnidadeFatCliente unidade, Representante rep, SituacaoPedidos sit, short liberado, String nr) throws Exception {
        LiberacaoPedidoPed lib = new LiberacaoPedidoPed();
        lib.setLiberado(liberado);
        salvar(lib);
        Pedido p = new Pedido();
        p.setEmpresa(empresa);
        p.setUnidadeFatCliente(unidade);
        p.setRepresentante(rep);
        p.setSituacaoPedido(sit);
        p.setLiberacaoPedidoPed(lib);
        p.setNrPedidoCliente(nr);
        p.setValorTotal(500.0);
        p.setDataEmissao(new Date());
        return salvar(p);
    }

    @Test
    public void pedidosBloqueadosDaEmpresa() throws Exception {
        // A new company, so the query scoped to it in this test can only return the three orders
        // made below.
        Empresa empresa = salvar(new Empresa());
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("MERCADO BOM PRECO"));
        salvar(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        salvar(unidade);
        Representante rep = new Representante();
        rep.setPessoa(pessoa("VENDEDOR SUL"));
        salvar(rep);
        // Two situations that differ only in cancelarTitulos: 0 here, 1 on the next line.
        SituacaoPedidos aberto = situacao("EM ANALISE", (short) 0);
        SituacaoPedidos cancelado = situacao("CANCELADO", (short) 1);
        // Only PC-1 is both unreleased and in a non-cancelling situation. PC-2 differs from it
        // only in liberado, and PC-3 only in the situation, so each exclusion is checked on its
        // own.
        Pedido bloqueado = pedido(empresa, unidade, rep, aberto, (short) 0, "PC-1");
        pedido(empresa, unidade, rep, aberto, (short) 1, "PC-2");
        pedido(empresa, unidade, rep, cancelado, (short) 0, "PC-3");

        CoreRequestContext request = new CoreRequestContext();
        // The date and client filters are off (0) and cancelled orders are not shown, so only
        // company, release state and situation decide the result.
        request.setAttribute("filtrarData", (short) 0);
        request.setAttribute("filtrarCliente", (short) 0);
        request.setAttribute("exibirCancelados", (short) 0);
        request.setAttribute("valorMaxLibPedido", 1000.0);
        request.setAttribute("empresa", empresa);
        // Runs the service operation named findPedidoBloqueados with these attributes; each result
        // row is a Map keyed by column name.
        List<Map> linhas = (List<Map>) ServiceFactory.getPedidoService().execute(request, "findPedidoBloqueados");

        assertEquals(1, linhas.size());
        Map l = linhas.get(0);
        // ID_PEDIDO must be the identifier of PC-1, which confirms the single row is that order
        // and not one of the two excluded ones.
        assertEquals(bloqueado.getIdentificador(), l.get("ID_PEDIDO"));
        assertEquals("PC-1", l.get("NR_PEDIDO"));
        assertEquals("MERCADO BOM PRECO", l.get("CLIENTE"));
        assertEquals("VENDEDOR SUL", l.get("REPRESENTANTE"));
        assertEquals("EM ANALISE", l.get("SITUACAO_PEDIDO_ATUAL"));
    }

    /**
     * Confirming the release screen: an order whose items are all released is released (the
     * release dated) and moves to the options' release situation, one with an item still blocked
     * stays blocked in the options' block situation; each is saved with the log of its move to
     * the situation chosen on its row.
     */
    @Test
    public void confirmaLiberandoOuBloqueandoPelosItens() throws Exception {
        // Logs in before StaticObjects.getLogedEmpresa is read below.
        TelasTeste.entrar();
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("MERCADO LIBERADO"));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        // The client is saved inline before the unit that references it; the unit itself is saved
        // after the representative.
        unidade.setCliente(salvar(cliente));
        Representante rep = new Representante();
        rep.setPessoa(pessoa("VENDEDOR NORTE"));
        salvar(rep);
        salvar(unidade);
        SituacaoPedidos analise = situacao("EM ANALISE", (short) 0);
        SituacaoPedidos liberacao = situacao("LIBERADO", (short) 0);
        SituacaoPedidos bloqueio = situacao("BLOQUEADO", (short) 0);
        Pedido livre = pedido(StaticObjects.getLogedEmpresa(), unidade, rep, analise, (short) 0, "PC-L");
        Pedido preso = pedido(StaticObjects.getLogedEmpresa(), unidade, rep, analise, (short) 0, "PC-B");
        // livre gets two release items, both released; preso gets one released item and one
        // blocked, which is the only difference between them.
        itens(livre, (short) 1, (short) 1);
        itens(preso, (short) 1, (short) 0);
        // Looks up the logged company's billing options. If there are none, a minimal record is
        // made with tipoAmbiente 2 and tipoTabelaPreco 0, and recorded for deletion.
        OpcoesFaturamento opcoes = (OpcoesFaturamento) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (opcoes == null) {
            opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        }
        // The previous release and block situations are kept so the finally block can put them
        // back whatever happens on the screen.
        SituacaoPedidos[] antes = {opcoes.getSituacaoPedidosLiberacao(), opcoes.getSituacaoPedidosBloqueio()};
        // opcoes may be assigned twice above, so the lambdas below cannot capture it; the
        // single-assignment copy o is captured instead.
        OpcoesFaturamento o = opcoes;
        try {
            o.setSituacaoPedidosLiberacao(liberacao);
            o.setSituacaoPedidosBloqueio(bloqueio);
            // Stores the test's situations on the options before the screen is opened.
            CoreBdUtil.getInstance().executeWork(s -> s.merge(o));
            // Cleared after the options change, so that StaticObjects values are fetched again
            // when the screen opens.
            StaticObjects.clear();
            LiberacaoPedidosNovaFrame tela = TelasTeste.abrir(LiberacaoPedidosNovaFrame.class);
            ContatoTable pedidos = TelasTeste.campo(tela, "tblPedidos");
            // The rows are built by hand instead of through a search. Each holds ID_PEDIDO, the
            // freshly loaded Pedido under pedido, and liberacao as SITUACAO_PEDIDO. The checks
            // below expect that row situation as the log's current situation for both orders, even
            // the one that ends up blocked.
            List<Map> linhas = new ArrayList<>();
            for (Pedido p : Arrays.asList(livre, preso)) {
                HashMap h = new HashMap();
                h.put("ID_PEDIDO", p.getIdentificador());
                h.put("pedido", Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(), p.getIdentificador()));
                h.put("SITUACAO_PEDIDO", liberacao);
                linhas.add(h);
            }
            TelasTeste.naEdt(() -> {
                pedidos.addRows(linhas, false);
                // confirmAction is called directly, as confirming the screen would.
                tela.confirmAction();
            });
        } finally {
            // Runs before the assertions below, so the options are restored even when the screen
            // or a later check fails.
            o.setSituacaoPedidosLiberacao(antes[0]);
            o.setSituacaoPedidosBloqueio(antes[1]);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(o));
            StaticObjects.clear();
        }
        // A new work unit reads what confirmAction saved, not the instances held by the test.
        CoreBdUtil.getInstance().executeWork(s -> {
            Pedido l = s.get(Pedido.class, livre.getIdentificador());
            assertEquals(liberacao.getIdentificador(), l.getSituacaoPedido().getIdentificador());
            assertEquals(Short.valueOf((short) 1), l.getLiberacaoPedidoPed().getLiberado());
            assertNotNull(l.getLiberacaoPedidoPed().getDataLiberacaoTdItens());
            Pedido b = s.get(Pedido.class, preso.getIdentificador());
            assertEquals(bloqueio.getIdentificador(), b.getSituacaoPedido().getIdentificador());
            assertEquals(Short.valueOf((short) 0), b.getLiberacaoPedidoPed().getLiberado());
            assertNull(b.getLiberacaoPedidoPed().getDataLiberacaoTdItens());
            // Each order must carry exactly one log, from analise to liberacao. The logs are not
            // in CRIADOS, so they are deleted here and the collections emptied before apagar
            // removes the orders.
            for (Pedido p : Arrays.asList(l, b)) {
                assertEquals(1, p.getLogsPedido().size());
                LogPedido log = p.getLogsPedido().get(0);
                assertEquals(analise.getIdentificador(), log.getSituacaoAnterior().getIdentificador());
                assertEquals(liberacao.getIdentificador(), log.getSituacaoAtual().getIdentificador());
                s.delete(log);
                p.getLogsPedido().clear();
            }
            return null;
        });
    }

    /**
     * "Reprocessar Pedidos" on an order whose item was typed under the special sale condition with
     * an auxiliary code: the item becomes the active product of that code, priced by the client's
     * table (10.00), with one grade of its 4 units, and the order is saved with its weight (4 x
     * 0.5 kg, and 2 x 0.5 kg of its regular item) and shown as reprocessed and released.
     */
    @Test
    public void reprocessaOItemEspecialPeloProdutoDoCodigo() throws Exception {
        TelasTeste.entrar();
        // The nanoTime suffix makes the auxiliary code unique across runs, so only the product
        // made here carries it.
        String codigo = "ESP-" + System.nanoTime();
        Endereco endereco = new Endereco();
        // The city comes from FiscalTeste.semeado, looked up by its codIbgeCompleto.
        endereco.setCidade(semeado(Cidade.class, "codIbgeCompleto", "3170206"));
        salvar(endereco);
        Pessoa pessoa = pessoa("CLIENTE ESPECIAL");
        pessoa.setEndereco(endereco);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        // Billing data and classification are saved inline before the client that references them.
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao("VAREJO");
        cliente.setClassificacaoClientes(salvar(classificacao));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade.setEndereco(endereco);
        salvar(unidade);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30 dias");
        condicao.setNumeroParcelas(1);
        condicao.setNumeroDiasVencimento(30);
        salvar(condicao);
        // Active, carrying the item's code, with a unit weight of 0.5. The expected order weight
        // is 4 × 0.5 for the special item plus 2 × 0.5 for the regular one, 3.0 in all.
        Produto produto = new Produto();
        produto.setNome("TELHA SOB MEDIDA");
        produto.setCodigoAuxiliar(codigo);
        produto.setAtivo((short) 1);
        produto.setPesoUnitario(0.5);
        salvar(produto);
        // One product grade with one active GradeCor; the check expects the special item's 4 units
        // on exactly that grade.
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(salvar(pg));
        grade.setAtivo((short) 1);
        salvar(grade);
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA ESPECIAL");
        // The product's line in the base table sells at 10.0, and TabelaPrecoPessoa links that
        // table to the client's person; the check expects 10.0 as the suggested value.
        TabelaPrecoBaseProduto linha = new TabelaPrecoBaseProduto();
        linha.setTabelaPrecoBase(salvar(tabela));
        linha.setProduto(produto);
        linha.setAtivo((short) 1);
        linha.setValorVenda(10.0);
        salvar(linha);
        TabelaPrecoPessoa tabelaCliente = new TabelaPrecoPessoa();
        tabelaCliente.setPessoa(pessoa);
        tabelaCliente.setTabelaBase(tabela);
        salvar(tabelaCliente);
        // No representative is needed for reprocessing here.
        Pedido pedido = pedido(StaticObjects.getLogedEmpresa(), unidade, null, situacao("ESPECIAL", (short) 0), (short) 0, "PC-E");
        // Set after the order was saved, so it is stored only by the merge below, together with
        // the item list.
        pedido.setCondicoesPagamento(condicao);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        // tipoCondicao 1 with a code and description but no product is the special item; the
        // regular item has tipoCondicao 0 and the product itself.
        item.setTipoCondicao((short) 1);
        item.setCodigoAux(codigo);
        item.setDescricaoAux("TELHA 3M");
        item.setQuantidadeTotal(4.0);
        item.setValorUnitario(10.0);
        ItemPedido regular = new ItemPedido();
        regular.setPedido(pedido);
        regular.setTipoCondicao((short) 0);
        regular.setProduto(produto);
        regular.setQuantidadeTotal(2.0);
        regular.setValorUnitario(10.0);
        // A mutable list, because the finally block clears it.
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item, regular)));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(pedido));
        // semOpcoes and semFinanceiras record whether the records were made here; the finally
        // block uses them to decide whether StaticObjects must be cleared again.
        boolean semOpcoes = Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null;
        if (semOpcoes) {
            OpcoesFaturamento opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        }
        boolean semFinanceiras = Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null;
        if (semFinanceiras) {
            OpcoesFinanceiras financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(financeiras);
        }
        StaticObjects.clear();
        try {
            LiberacaoPedidosNovaFrame tela = TelasTeste.abrir(LiberacaoPedidosNovaFrame.class);
            ContatoTable pedidos = TelasTeste.campo(tela, "tblPedidos");
            HashMap h = new HashMap();
            h.put("ID_PEDIDO", pedido.getIdentificador());
            h.put("pedido", Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(), pedido.getIdentificador()));
            TelasTeste.naEdt(() -> {
                // Novo is pressed before rows are added, so the screen starts from a new state.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                // a second blocked order from the search, not selected, stays listed
                HashMap outro = new HashMap();
                // No order has identifier 0 and the row has no pedido entry; since only row 0 is
                // selected, it must survive the reprocessing untouched.
                outro.put("ID_PEDIDO", 0L);
                pedidos.addRows(new ArrayList<>(Arrays.asList(h, outro)), false);
                pedidos.setRowSelectionInterval(0, 0);
                ((javax.swing.AbstractButton) TelasTeste.campo(tela, "btnReprocessarPedidos")).doClick();
            });
            String esperado = "Pedido: " + pedido.getIdentificador() + " - Pedido reprocessado e liberado!";
            // Waits until some message names this order, then requires the exact
            // reprocessed-and-released text. All messages appear in the failure output.
            TelasTeste.esperar(() -> TelasTeste.MENSAGENS.stream().anyMatch(m -> m.contains("Pedido: " + pedido.getIdentificador())));
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.stream().anyMatch(m -> m.contains(esperado)));
            // Both rows are still listed after reprocessing.
            assertEquals(2, pedidos.getObjects().size());
            CoreBdUtil.getInstance().executeWork(s -> {
                Pedido p = s.get(Pedido.class, pedido.getIdentificador());
                // The item is found again by its auxiliary code, which stays on it while its
                // product and condition change.
                ItemPedido i = p.getItemPedido().stream().filter(x -> codigo.equals(x.getCodigoAux())).findFirst().get();
                assertEquals(produto.getIdentificador(), i.getProduto().getIdentificador());
                // The condition goes from special (1) to regular (0).
                assertEquals(Short.valueOf((short) 0), i.getTipoCondicao());
                assertEquals(10.0, i.getValorSugerido(), 0.001);
                assertEquals(1, i.getGradeItemPedido().size());
                assertEquals(grade.getIdentificador(), i.getGradeItemPedido().get(0).getGradeCor().getIdentificador());
                assertEquals(4.0, i.getGradeItemPedido().get(0).getQuantidade(), 0.001);
                // 4 × 0.5 + 2 × 0.5 = 3.0.
                assertEquals(3.0, p.getPesoTotal(), 0.001);
                return null;
            });
        } finally {
            // Only when options were created here do the stored values differ from what
            // StaticObjects held before the test.
            if (semOpcoes || semFinanceiras) {
                StaticObjects.clear();
            }
            // Order items are not in CRIADOS, so they are deleted here and the list cleared. The
            // flush writes those deletes within this work unit.
            CoreBdUtil.getInstance().executeWork(s -> {
                Pedido p = s.get(Pedido.class, pedido.getIdentificador());
                for (ItemPedido i : p.getItemPedido()) {
                    s.delete(i);
                }
                p.getItemPedido().clear();
                s.flush();
                return null;
            });
        }
    }

    /**
     * "Alterar Comissão" on the selected order: the percentage typed in the item's cell, saved
     * while the cell is still being edited, is the item's commission.
     */
    @Test
    public void alteraAComissaoDigitadaDoItem() throws Exception {
        TelasTeste.entrar();
        Produto produto = new Produto();
        produto.setNome("PARAFUSO");
        salvar(produto);
        // No unit or representative; the commission edit needs only the order and its item.
        Pedido pedido = pedido(StaticObjects.getLogedEmpresa(), null, null, situacao("COMISSAO", (short) 0), (short) 0, "PC-COM");
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(1.0);
        // Starts at 1.0, so the expected 3.0 can only come from the edit.
        item.setPercComissao(1.0);
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item)));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(pedido));
        try {
            LiberacaoPedidosNovaFrame tela = TelasTeste.abrir(LiberacaoPedidosNovaFrame.class);
            ContatoTable pedidos = TelasTeste.campo(tela, "tblPedidos");
            HashMap h = new HashMap();
            h.put("ID_PEDIDO", pedido.getIdentificador());
            h.put("pedido", Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(), pedido.getIdentificador()));
            // The handler for EditComissaoFrame is given before the clicks below, because the
            // window only appears from within them. It edits column 4 of the first row and presses
            // Salvar.
            TelasTeste.aoAbrir(EditComissaoFrame.class, w -> {
                JTable t = TelasTeste.procurar(w, JTable.class);
                // Editing is left open: the text goes into the editor component, and Salvar is
                // pressed without ending the edit first.
                t.editCellAt(0, 4);
                ((JTextField) t.getEditorComponent()).setText("3");
                TelasTeste.botao(w, "Salvar").doClick();
            });
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                pedidos.addRows(new ArrayList<>(Arrays.asList(h)), false);
                pedidos.setRowSelectionInterval(0, 0);
                ((AbstractButton) TelasTeste.campo(tela, "btnAlterarComissao")).doClick();
            });
            CoreBdUtil.getInstance().executeWork(s -> {
                Pedido p = s.get(Pedido.class, pedido.getIdentificador());
                // The messages shown are the failure text, so a refused save is visible if the
                // value did not change.
                assertEquals(TelasTeste.MENSAGENS.toString(), 3.0, p.getItemPedido().get(0).getPercComissao(), 0.001);
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                Pedido p = s.get(Pedido.class, pedido.getIdentificador());
                for (ItemPedido i : p.getItemPedido()) {
                    s.delete(i);
                }
                p.getItemPedido().clear();
                s.flush();
                return null;
            });
        }
    }

    /**
     * "Reprocessar Pedidos" on a special item whose auxiliary code no product carries: the product
     * is made from the item's product group and characteristic, named by the item's description;
     * new, it is in none of the lines of the client's price table, which the order's line of the
     * summary tells.
     */
    @Test
    public void itemEspecialSemProdutoDoCodigoFazOProdutoDoGrupo() throws Exception {
        TelasTeste.entrar();
        Pessoa pessoa = pessoa("CLIENTE DO GRUPO");
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao("ATACADO");
        cliente.setClassificacaoClientes(salvar(classificacao));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        salvar(unidade);
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA DO GRUPO");
        TabelaPrecoPessoa tabelaCliente = new TabelaPrecoPessoa();
        tabelaCliente.setPessoa(pessoa);
        tabelaCliente.setTabelaBase(salvar(tabela));
        salvar(tabelaCliente);
        // The group's characteristics give a unit weight of 0.75 to products made from the group.
        com.touchcomp.basementor.model.vo.CaracteristicasGrupoProdutos padrao = new com.touchcomp.basementor.model.vo.CaracteristicasGrupoProdutos();
        padrao.setPesoUnitario(0.75);
        com.touchcomp.basementor.model.vo.GrupoProdutos grupo = new com.touchcomp.basementor.model.vo.GrupoProdutos();
        grupo.setDescricao("TELHAS SOB MEDIDA");
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setCaracteristicaGrupoProd(salvar(padrao));
        com.touchcomp.basementor.model.vo.CaracteristicaProduto comprimento = new com.touchcomp.basementor.model.vo.CaracteristicaProduto();
        comprimento.setDescricao("3 METROS");
        // The characteristic chosen on the item, 3 METROS, which the product built from the group
        // is expected to use.
        com.touchcomp.basementor.model.vo.GrupoCaracteristicasItemPedido escolhida = new com.touchcomp.basementor.model.vo.GrupoCaracteristicasItemPedido();
        escolhida.setCaracteristicaProduto(salvar(comprimento));
        Pedido pedido = pedido(StaticObjects.getLogedEmpresa(), unidade, null, situacao("ESPECIAL DO GRUPO", (short) 0), (short) 0, "PC-G");
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setTipoCondicao((short) 1);
        // A fresh code that no product carries, which forces the product to be made from the
        // group.
        item.setCodigoAux("ESP-G-" + System.nanoTime());
        item.setDescricaoAux("TELHA 3M DO GRUPO");
        item.setQuantidadeTotal(4.0);
        item.setGrupoProdutos(salvar(grupo));
        // Mutable list holding the saved characteristic choice.
        item.setGrupoCaracteristicas(new ArrayList<>(Arrays.asList(salvar(escolhida))));
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item)));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(pedido));
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        }
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFinanceiras financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(financeiras);
        }
        StaticObjects.clear();
        // usarGradeUnica is set to 0 on the options held by StaticObjects for this run, and the
        // previous value is restored in the finally block before clearing.
        Short gradeUnica = StaticObjects.getOpcoesFaturamento().getUsarGradeUnica();
        StaticObjects.getOpcoesFaturamento().setUsarGradeUnica((short) 0);
        try {
            LiberacaoPedidosNovaFrame tela = TelasTeste.abrir(LiberacaoPedidosNovaFrame.class);
            ContatoTable pedidos = TelasTeste.campo(tela, "tblPedidos");
            HashMap h = new HashMap();
            // Unlike the other screen tests, the row carries only ID_PEDIDO, with no loaded
            // pedido.
            h.put("ID_PEDIDO", pedido.getIdentificador());
            // Emptied so that only messages from this reprocessing are searched.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                pedidos.addRows(new ArrayList<>(Arrays.asList(h)), false);
                pedidos.setRowSelectionInterval(0, 0);
                ((javax.swing.AbstractButton) TelasTeste.campo(tela, "btnReprocessarPedidos")).doClick();
            });
            TelasTeste.esperar(() -> TelasTeste.MENSAGENS.stream().anyMatch(m -> m.contains("Pedido: " + pedido.getIdentificador())));
            // The message names the new product by the item's description and the table by its
            // description; the table was given no product lines.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.stream().anyMatch(m -> m.contains("Pedido: " + pedido.getIdentificador()
                    + " - O produto TELHA 3M DO GRUPO não está na tabela de preços TABELA DO GRUPO.")));
        } finally {
            // Restored before clear, while StaticObjects still holds the same options instance.
            StaticObjects.getOpcoesFaturamento().setUsarGradeUnica(gradeUnica);
            StaticObjects.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                // Deletes the product the screen created, which salvar never recorded, found by
                // the item's auxiliary code.
                s.createQuery("delete from Produto p where p.codigoAuxiliar = :c").setParameter("c", item.getCodigoAux()).executeUpdate();
                Pedido p = s.get(Pedido.class, pedido.getIdentificador());
                for (ItemPedido i : p.getItemPedido()) {
                    s.delete(i);
                }
                p.getItemPedido().clear();
                s.flush();
                return null;
            });
        }
    }

    /**
     * Releasing on the screen: the selected blocked item is released by the logged user and the
     * order stays blocked while another item is; releasing all releases the order.
     */
    @Test
    public void liberaOsItensSelecionadosEDepoisTodos() throws Exception {
        TelasTeste.entrar();
        // Created without tipoAmbiente here, unlike the other tests.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        }
        StaticObjects.clear();
        Pedido pedido = pedido(StaticObjects.getLogedEmpresa(), null, null, situacao("EM LIBERACAO", (short) 0), (short) 0, "PC-LIB");
        // Two release items, both blocked.
        itens(pedido, (short) 0, (short) 0);
        LiberacaoPedidosNovaFrame tela = TelasTeste.abrir(LiberacaoPedidosNovaFrame.class);
        ContatoTable pedidos = TelasTeste.campo(tela, "tblPedidos");
        ContatoTable itens = TelasTeste.campo(tela, "tblItensBloqueio");
        HashMap h = new HashMap();
        h.put("ID_PEDIDO", pedido.getIdentificador());
        h.put("pedido", Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(), pedido.getIdentificador()));
        // The same Pedido instance placed in the row; its release record is checked in memory
        // after the clicks, without reading the database.
        Pedido naTela = (Pedido) h.get("pedido");
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            pedidos.addRows(new ArrayList<>(Arrays.asList(h)), false);
            // Selects the order, then only the first item row, before releasing selected items.
            pedidos.setSelectRows(0, 0);
            itens.setSelectRows(0, 0);
            ((javax.swing.AbstractButton) TelasTeste.campo(tela, "btnLiberarSelecionados")).doClick();
        });
        LiberacaoPedidoPed lib = naTela.getLiberacaoPedidoPed();
        // The items table holds LiberacaoPedidoPedItem objects, and row 0 is the one selected.
        LiberacaoPedidoPedItem liberado = (LiberacaoPedidoPedItem) itens.getObject(0);
        assertEquals(Short.valueOf((short) 1), liberado.getLiberado());
        // The release is stamped with the logged user and a date.
        assertEquals(StaticObjects.getUsuario(), liberado.getUsuario());
        assertNotNull(liberado.getDataLiberacao());
        assertEquals(Short.valueOf((short) 0), ((LiberacaoPedidoPedItem) itens.getObject(1)).getLiberado());
        // The second item is still blocked, so the order stays unreleased and has no full-release
        // date.
        assertEquals(Short.valueOf((short) 0), lib.getLiberado());
        assertNull(lib.getDataLiberacaoTdItens());

        // Releasing all items turns the remaining one to 1, which releases the order and sets its
        // full-release date.
        TelasTeste.naEdt(() -> ((javax.swing.AbstractButton) TelasTeste.campo(tela, "btnLiberarTodos")).doClick());
        assertEquals(Short.valueOf((short) 1), ((LiberacaoPedidoPedItem) itens.getObject(1)).getLiberado());
        assertEquals(Short.valueOf((short) 1), lib.getLiberado());
        assertNotNull(lib.getDataLiberacaoTdItens());
    }

    /**
     * Replaces the order's release items with one new item per flag, in argument order; no flags
     * leaves an empty list. saveOrUpdate is used because the release record is already stored. The
     * items are not in CRIADOS.
     */
    private static void itens(Pedido p, short... liberados) throws Exception {
        LiberacaoPedidoPed lib = p.getLiberacaoPedidoPed();
        lib.setItens(new ArrayList<>());
        for (short l : liberados) {
            LiberacaoPedidoPedItem i = new LiberacaoPedidoPedItem();
            i.setLiberacaoPedidoPed(lib);
            i.setLiberado(l);
            lib.getItens().add(i);
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            s.saveOrUpdate(lib);
            return null;
        });
    }

    /**
     * "Pesquisar Pedidos" filtered by dates: a period that ends before it starts is refused and its
     * end cleared; the period of the blocked order emitted in it lists that order, not the one
     * emitted a month later.
     */
    @Test
    public void pesquisaOsBloqueadosDoPeriodo() throws Exception {
        TelasTeste.entrar();
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("MERCADO DO PERIODO"));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        salvar(unidade);
        Representante rep = new Representante();
        rep.setPessoa(pessoa("VENDEDOR LESTE"));
        salvar(rep);
        SituacaoPedidos analise = situacao("EM ANALISE", (short) 0);
        Pedido noPeriodo = pedido(StaticObjects.getLogedEmpresa(), unidade, rep, analise, (short) 0, "PC-P1");
        Pedido depois = pedido(StaticObjects.getLogedEmpresa(), unidade, rep, analise, (short) 0, "PC-P2");
        // Both orders fall on the 10th, with month arguments one apart; the search periods below
        // cover only the first one's month.
        noPeriodo.setDataEmissao(DateUtil.intToDate(2032, 4, 10));
        depois.setDataEmissao(DateUtil.intToDate(2032, 5, 10));
        // Stores the new dates. If StaticObjects has no billing options, it also saves a bare
        // record in the same unit and adds it to CRIADOS by hand, since salvar would open a
        // separate unit.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.update(noPeriodo);
            s.update(depois);
            if (StaticObjects.getOpcoesFaturamento() == null) {
                OpcoesFaturamento opcoes = new OpcoesFaturamento();
                opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(opcoes);
                CRIADOS.add(opcoes);
            }
            return null;
        });
        StaticObjects.clear();
        LiberacaoPedidosNovaFrame tela = TelasTeste.abrir(LiberacaoPedidosNovaFrame.class);
        ContatoDateTextField inicial = TelasTeste.campo(tela, "txtDataInicial");
        ContatoDateTextField fim = TelasTeste.campo(tela, "txtDataFinal");
        ContatoTable pedidos = TelasTeste.campo(tela, "tblPedidos");
        // Emptied so the next check can demand that exactly one message was shown.
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoCheckBox) TelasTeste.campo(tela, "chcFiltrarDatas")).setSelected(true);
            // Start on the 30th and end on the 1st of the same month, which is an inverted period.
            inicial.setDate(DateUtil.intToDate(2032, 4, 30));
            fim.setDate(DateUtil.intToDate(2032, 4, 1));
            ((AbstractButton) TelasTeste.campo(tela, "btnPesquisarPedidos")).doClick();
        });
        assertEquals(Arrays.asList("Data Inicial não pode ser maior que Data Final!"), TelasTeste.MENSAGENS);
        // The refused end date is cleared from its field.
        assertNull(fim.getDate());
        TelasTeste.naEdt(() -> {
            // The 1st to the 30th of the month of noPeriodo's 10th; depois's month argument lies
            // outside it.
            inicial.setDate(DateUtil.intToDate(2032, 4, 1));
            fim.setDate(DateUtil.intToDate(2032, 4, 30));
            ((AbstractButton) TelasTeste.campo(tela, "btnPesquisarPedidos")).doClick();
        });
        // The search may finish later, so esperar polls until rows appear; the messages are the
        // failure text.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> !pedidos.getObjects().isEmpty()));
        List<Object> ids = new ArrayList<>();
        for (Object l : pedidos.getObjects()) {
            ids.add(((Map) l).get("ID_PEDIDO"));
        }
        // Compared as a whole list: noPeriodo must be the only order returned, so depois is
        // excluded.
        assertEquals(Arrays.asList(noPeriodo.getIdentificador()), ids);
    }
}
