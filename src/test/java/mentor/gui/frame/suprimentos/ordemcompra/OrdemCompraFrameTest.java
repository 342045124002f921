/*
 * A purchase order's life on its screens. The class setup saves a supplier with address and
 * document, a purchase nature, a two-parcel condition, a freight type, two order statuses and a
 * product with one colour grade. It points the company's purchase options at them and raises the
 * user's release limit. Every save goes through salvar, which saves or updates and returns the
 * persisted object. Tests open screens from the menu, build orders through novaOrdemComItem or
 * save them directly, use MENSAGENS as failure text and click toolbar buttons by their tooltip on
 * the event thread through clicar. The teardown removes options the setup created and restores the
 * limit.
 */
package mentor.gui.frame.suprimentos.ordemcompra;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.LiberacaoOrdemCompraFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A purchase order made on its screen opened from the menu: the supplier, an item with the
 * quantity of its grade and its unit value, saved with the payables of its payment condition and
 * blocked; then released on the release screen, where it is listed for the user's limit; the
 * release deleted blocks it again.
 */
public class OrdemCompraFrameTest {

    /**
     * Holds the options only when setup created them, so teardown never deletes the company's own.
     */
    private static final List<Object> opcoes = new ArrayList<Object>();
    /**
     * The user's limit before setup; may be null and is written back as it was.
     */
    private static Double limiteAnterior;
    /**
     * Supplier unit, product and statuses shared by the tests.
     */
    private static UnidadeFatFornecedor unidade;
    private static Produto produto;
    private static StatusOrdemCompra bloqueada;
    private static StatusOrdemCompra liberada;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        StaticObjects.clear();
        // The city is a seeded row found by its field value, not created here.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3170206");
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        endereco = salvar(endereco);
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        complemento = salvar(complemento);
        Pessoa pessoa = new Pessoa();
        // The nanoTime suffix keeps the name unique across runs.
        pessoa.setNome("FORNECEDOR DA ORDEM " + System.nanoTime());
        pessoa.setEndereco(endereco);
        pessoa.setComplemento(complemento);
        pessoa = salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor = salvar(fornecedor);
        unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(fornecedor);
        unidade.setEndereco(endereco);
        unidade.setAtivo((short) 1);
        unidade = salvar(unidade);

        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("Compra");
        natureza.setAtivo((short) 1);
        natureza.setEntradaSaida((short) 0);
        natureza = salvar(natureza);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30/60");
        condicao.setTipoCondEntrada((short) 1);
        condicao.setNumeroParcelas(2);
        condicao.setNumeroDiasVencimento(30);
        condicao = salvar(condicao);
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("FOB");
        frete = salvar(frete);
        bloqueada = new StatusOrdemCompra();
        bloqueada.setStatus((short) 0);
        bloqueada = salvar(bloqueada);
        // A second row with the same status value as bloqueada; assertions tell the two apart by
        // which row the order points at.
        liberada = new StatusOrdemCompra();
        liberada.setStatus((short) 0);
        liberada = salvar(liberada);
        // Reuses the company's options when found, else builds new ones; either way the fields
        // below are overwritten before saving.
        OpcoesCompraSuprimentos compras = primeiraOpcoesCompra();
        boolean criadas = compras == null;
        if (criadas) {
            compras = new OpcoesCompraSuprimentos();
            compras.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        compras.setNaturezaOperacao(natureza);
        compras.setCondicoesPagamento(condicao);
        compras.setTipoFrete(frete);
        compras.setStatusOCBloqueada(bloqueada);
        compras.setStatusOCLiberado(liberada);
        // Release type 0, unlike the species (1) and classification (2) types used by the release
        // tests.
        compras.setTipoLiberacaoOC((short) 0);
        compras.setAlterarNrSeqItemCompraNaEdicao((short) 0);
        compras = salvar(compras);
        if (criadas) {
            opcoes.add(compras);
        }
        Usuario usuario = StaticObjects.getUsuario();
        limiteAnterior = usuario.getValorMaxLibPedido();
        // 100000 leaves the 50.00 test order well inside the user's release limit.
        usuario.setValorMaxLibPedido(100000.0);
        salvar(usuario);

        Cor cor = new Cor();
        cor.setNome("UNICA");
        cor = salvar(cor);
        produto = new Produto();
        produto.setNome("PRODUTO COMPRADO " + System.nanoTime());
        produto.setAtivo((short) 1);
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = salvar(pg);
        // A single colour grade, which makes the item's grade table show exactly one row.
        GradeCor gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(pg);
        gradeCor.setCor(cor);
        gradeCor.setAtivo((short) 1);
        salvar(gradeCor);
    }

    /**
     * The purchase options made here go (the company's own, when it had them, keep what was set
     * here), so that other tests find theirs; the user gets back its limit.
     */
    @AfterClass
    public static void limpar() throws Exception {
        for (Object o : opcoes) {
            new CoreBaseDAO().delete(o);
        }
        Usuario usuario = StaticObjects.getUsuario();
        usuario.setValorMaxLibPedido(limiteAnterior);
        salvar(usuario);
        StaticObjects.clear();
    }

    /**
     * The company's purchase options as the program finds them, if it has any.
     */
    private static OpcoesCompraSuprimentos primeiraOpcoesCompra() throws Exception {
        List aux = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesCompraSuprimentos(), "empresa",
                StaticObjects.getLogedEmpresa(), 0, null, true);
        // null when the find returns null or nothing; otherwise the first match.
        return aux == null || aux.isEmpty() ? null : (OpcoesCompraSuprimentos) aux.get(0);
    }

    private static <T> T salvar(T vo) throws Exception {
        // Unchecked cast to the caller's type of what saveOrUpdate returns.
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * dica is the tooltip text used to find the toolbar button.
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * A new order of the supplier with one item: 10 units at 5.00.
     */
    private static void novaOrdemComItem(OrdemCompraFrame tela) throws Exception {
        // Starts a new record so the fields can be edited.
        clicar("Novo [Alt + 1]");
        ItemOrdemCompraFrame itens = campo(tela, "pnlItens");
        // Supplier, billing date ten days ahead, new item and product set in one event-thread
        // task.
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlFornecedor")).setAndShowCurrentObject(unidade);
            ((ContatoDateTextField) campo(tela, "txtDataPrevFaturamento")).setDate(DateUtil.nextDays(new Date(), 10));
            ((ContatoToolbarItens) campo(itens, "contatoToolbarItens")).getBtnNew().doClick();
            ((SearchEntityFrame) campo(itens, "pnlProduto")).setAndShowCurrentObject(produto);
        });
        ContatoTable grades = campo(itens, "tblGradeItem");
        // One row, from the product's only colour grade.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, grades.getObjects().size());
        naEdt(() -> {
            // Column 2 is the quantity: 10 at 5.00 gives an item total of 50.00.
            grades.getModel().setValueAt(10.0, 0, 2);
            ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(5.0);
            ((ContatoToolbarItens) campo(itens, "contatoToolbarItens")).getBtnConfirm().doClick();
        });
        // Confirming must have moved the item into the order's list.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.getList().size());
    }

    @Test
    public void ordemSalvaComTitulosBloqueadaELiberada() throws Exception {
        OrdemCompraFrame tela = abrir(OrdemCompraFrame.class);
        assertNotNull("opened from the menu", tela);
        novaOrdemComItem(tela);
        clicar("Salvar [Alt + 3]");

        OrdemCompra ordem = (OrdemCompra) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), ordem.getIdentificador());
        // 10 × 5.00 = 50.00 with no taxes added.
        assertEquals("goods without a fiscal model carry no taxes", 50.0, ordem.getValorTotal(), 0.001);
        assertEquals(50.0, ordem.getItemOrdemCompra().get(0).getItemOrdemCompraLF().getValorTotal(), 0.001);
        assertEquals(1, ordem.getItemOrdemCompra().get(0).getNrSequencial().intValue());
        // The condition has 2 parcels, so 2 payables whose values must sum to the 50.00 total.
        assertEquals("payables of the 2-parcel condition", 2, ordem.getTitulos().size());
        double soma = 0;
        for (Titulo t : ordem.getTitulos()) {
            soma += t.getValor();
        }
        assertEquals(50.0, soma, 0.001);
        // A freshly saved order points at the blocked status and has no release.
        assertEquals(bloqueada, ordem.getStatusOrdemCompra());
        assertNull(ordem.getLiberacaoOrdemCompra());

        LiberacaoOrdemCompraFrame liberacao = abrir(LiberacaoOrdemCompraFrame.class);
        // Starts a new release before searching, as on the release screen.
        clicar("Novo [Alt + 1]");
        naEdt(() -> ((ContatoButton) campo(liberacao, "btnPesquisar")).doClick());
        ContatoTable ordens = campo(liberacao, "tblOrdensCompra");
        int linha = -1;
        // Finds the order by its id in column 0; -1 means the search did not list it.
        for (int i = 0; i < ordens.getObjects().size(); i++) {
            if (ordem.getIdentificador().equals(ordens.getModel().getValueAt(i, 0))) {
                linha = i;
            }
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), true, linha >= 0);
        final int l = linha;
        // Checking column 5 adds the order's 50.00 to the selected total.
        naEdt(() -> ordens.getModel().setValueAt(true, l, 5));
        assertEquals(50.0, ((ContatoDoubleTextField) campo(liberacao, "txtValorTotalOrdensSelecionadas")).getDouble(), 0.001);
        clicar("Salvar [Alt + 3]");

        // Reloaded in a separate unit of work so the assertions see database state, not the
        // screen's object.
        OrdemCompra liberadaNoBanco = CoreBdUtil.getInstance().executeWork(s -> s.get(OrdemCompra.class, ordem.getIdentificador()));
        assertNotNull(TelasTeste.MENSAGENS.toString(), liberadaNoBanco.getLiberacaoOrdemCompra());
        assertEquals(StaticObjects.getUsuario(), liberadaNoBanco.getLiberacaoOrdemCompra().getUsuario());
        assertEquals(liberada, liberadaNoBanco.getStatusOrdemCompra());

        // Deleting the release blocks the order again.
        naEdt(() -> liberacao.deleteAction());
        OrdemCompra bloqueadaNoBanco = CoreBdUtil.getInstance().executeWork(s -> s.get(OrdemCompra.class, ordem.getIdentificador()));
        assertNull(bloqueadaNoBanco.getLiberacaoOrdemCompra());
        assertEquals(bloqueada, bloqueadaNoBanco.getStatusOrdemCompra());
        // The release row itself is gone too, not only the order's link to it.
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(LiberacaoOrdemCompra.class, liberadaNoBanco.getLiberacaoOrdemCompra().getIdentificador())));
    }

    /**
     * "Últimos preços" on an item of a new order lists the product's last purchase prices of the
     * company, newest first, and the one chosen becomes the item's unit value.
     */
    @Test
    public void ultimoPrecoEscolhidoViraOValorDoItem() throws Exception {
        // Not saved on its own: it is first in criados, so it is saved before the orders that use
        // it.
        Produto comprado = new Produto();
        comprado.setNome("PRODUTO RECOMPRADO " + System.nanoTime());
        comprado.setAtivo((short) 1);
        List<Object> criados = new ArrayList<>(Arrays.asList(comprado));
        // Prices in issue order; the second order is issued a month later, so 4.2 is the newer
        // price.
        double[] precos = {3.9, 4.2};
        for (int i = 0; i < precos.length; i++) {
            OrdemCompra o = new OrdemCompra();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setDataEmissao(DateUtil.intToDate(2024, 3 + i, 1));
            ItemOrdemCompra item = new ItemOrdemCompra();
            item.setOrdemCompra(o);
            item.setProduto(comprado);
            item.setValorUnitario(precos[i]);
            o.setItemOrdemCompra(new ArrayList<>(Arrays.asList(item)));
            criados.add(o);
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        List<Object> listados = new ArrayList<>();
        // Registered before the button is clicked, since the panel opens during that click. It
        // records column 2 of every row, selects the first row, confirms and disposes the panel.
        TelasTeste.aoAbrir(ExibirUltimosPrecoCompraPanel.class, w -> {
            try {
                ContatoTable dados = campo(w, "tblDados");
                for (int i = 0; i < dados.getModel().getRowCount(); i++) {
                    listados.add(dados.getModel().getValueAt(i, 2));
                }
                dados.getSelectionModel().setSelectionInterval(0, 0);
                ((ContatoButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                // campo reads fields reflectively; a failure there fails the test as an unchecked
                // exception.
                throw new IllegalStateException(ex);
            } finally {
                w.dispose();
            }
        });
        try {
            OrdemCompraFrame tela = abrir(OrdemCompraFrame.class);
            clicar("Novo [Alt + 1]");
            ItemOrdemCompraFrame itens = campo(tela, "pnlItens");
            naEdt(() -> {
                ((ContatoToolbarItens) campo(itens, "contatoToolbarItens")).getBtnNew().doClick();
                ((SearchEntityFrame) campo(itens, "pnlProduto")).setAndShowCurrentObject(comprado);
                ((ContatoButton) campo(itens, "btnUltimosPrecos")).doClick();
            });
            // Newest first: 4.2 from the later order, then 3.9; the first row was chosen, so the
            // unit value becomes 4.2.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(4.2, 3.9), listados);
            assertEquals(4.2, ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).getDouble(), 0.0001);
            clicar("Cancelar [Alt + 4]");
        } finally {
            // Backwards: the orders go before the product they refer to.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * The payables made by the screen's button from the due dates typed in place of the
     * condition: each date's percentage of the order's value, the last date taking what is left.
     */
    @Test
    public void titulosDosVencimentosInformados() throws Exception {
        OrdemCompraFrame tela = abrir(OrdemCompraFrame.class);
        novaOrdemComItem(tela);
        // Column 1 holds a due date and column 2 its percentage.
        ContatoTable vencimentos = campo(tela, "tblVencimentos");
        naEdt(() -> {
            ((ContatoButton) campo(tela, "btnAdicionarVencimento")).doClick();
            // 40% of 50.00 = 20.00 for the first date; the second date has no percentage and takes
            // the remaining 30.00.
            vencimentos.getModel().setValueAt(40.0, 0, 2);
            vencimentos.getModel().setValueAt(DateUtil.strToDate("10/01/2031"), 0, 1);
            ((ContatoButton) campo(tela, "btnAdicionarVencimento")).doClick();
            vencimentos.getModel().setValueAt(DateUtil.strToDate("10/02/2031"), 1, 1);
            ((ContatoButton) campo(tela, "btnGerarTitulos")).doClick();
        });
        List<String> titulos = new ArrayList<>();
        for (Object o : ((ContatoTable) campo(tela, "tblTitulos")).getObjects()) {
            // Each payable as value, due date and pagRec, compared as one string below.
            titulos.add(((Titulo) o).getValor() + " " + DateUtil.dateToStr(((Titulo) o).getDataVencimento()) + " " + ((Titulo) o).getPagRec());
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), "[20.0 10/01/2031 0, 30.0 10/02/2031 0]", titulos.toString());
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * Payables made by the screen's button before a second item is added: the order is refused on
     * saving, since its payables (50.00) no longer add up to its value (100.00), and is not saved.
     */
    @Test
    public void titulosQueNaoSomamOValorDaOrdemRecusados() throws Exception {
        OrdemCompraFrame tela = abrir(OrdemCompraFrame.class);
        novaOrdemComItem(tela);
        ContatoTable vencimentos = campo(tela, "tblVencimentos");
        ItemOrdemCompraFrame itens = campo(tela, "pnlItens");
        // The single due date, with no percentage, takes all 50.00; the second item, 10 × 5.00,
        // raises the order to 100.00 only after the payables were made.
        naEdt(() -> {
            ((ContatoButton) campo(tela, "btnAdicionarVencimento")).doClick();
            vencimentos.getModel().setValueAt(DateUtil.strToDate("10/01/2031"), 0, 1);
            ((ContatoButton) campo(tela, "btnGerarTitulos")).doClick();
            ((ContatoToolbarItens) campo(itens, "contatoToolbarItens")).getBtnNew().doClick();
            ((SearchEntityFrame) campo(itens, "pnlProduto")).setAndShowCurrentObject(produto);
            ((ContatoTable) campo(itens, "tblGradeItem")).getModel().setValueAt(10.0, 0, 2);
            ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(5.0);
            ((ContatoToolbarItens) campo(itens, "contatoToolbarItens")).getBtnConfirm().doClick();
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 2, itens.getList().size());
        // Cleared so the message checked comes from the save alone.
        TelasTeste.MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains("O valor dos títulos (50.0) difere do valor a pagar/receber do documento (100.0)."));
        // No identifier means the refused order was not saved.
        assertNull(((OrdemCompra) tela.getCurrentObject()).getIdentificador());
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * An observation of the order chosen by its code lists its token once; the text kept is the
     * one shown, also when a token of the observation chosen before was filled in.
     */
    @Test
    public void observacaoGuardadaComoMostrada() throws Exception {
        ObsFaturamento[] obs = new ObsFaturamento[2];
        for (int i = 0; i < 2; i++) {
            obs[i] = new ObsFaturamento();
            obs[i].setNome("OBSERVACAO DA ORDEM " + i);
            // Only the first observation contains a token to fill in.
            obs[i].setObservacao(i == 0 ? "Entrega em @PRAZO@" : "Entrega imediata");
            obs[i].setAtivo(1);
            obs[i] = salvar(obs[i]);
        }
        OrdemCompraFrame tela = abrir(OrdemCompraFrame.class);
        ObservacaoOrdemCompraFrame observacoes = campo(tela, "pnlObservacoes");
        ContatoLongTextField codigo = campo(observacoes, "txtCodigoObsFaturamento");
        for (ObsFaturamento o : obs) {
            // Types the code and fires focusLost on every listener, as leaving the field would, so
            // the screen loads the observation.
            naEdt(() -> {
                codigo.setLong(o.getIdentificador());
                for (FocusListener l : codigo.getFocusListeners()) {
                    l.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
                }
            });
            if (o == obs[0]) {
                // The first observation lists its one token once.
                assertEquals(TelasTeste.MENSAGENS.toString(), 1, observacoes.getTabela().getObjects().size());
                // Fills the token's value in column 1, which the second choice must then replace.
                naEdt(() -> observacoes.getTabela().getModel().setValueAt("10 dias", 0, 1));
            }
        }
        // Copies the screen into the object after the second choice; the text kept is the second
        // one, not the first one with its token filled.
        naEdt(() -> observacoes.screenToCurrentObject());
        assertEquals("Entrega imediata", ((ObservacaoOrdemCompra) observacoes.getCurrentObject()).getObservacao());
    }
}
