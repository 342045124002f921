package mentor.gui.frame.vendas.tabelaprecobase;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTable;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.vendas.ServiceTabelaPrecoBase;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The base price table's jobs, asked of the service by name as the table screen asks them: a
 * pre-table linked into a table, and a table saved with the lines the user removed.
 */
public class TabelaPrecoBaseFrameTest {

    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Object vo = criados.get(i);
            Object id = vo.getClass().getMethod("getIdentificador").invoke(vo);
            CoreBdUtil.getInstance().executeWork(s -> {
                Object x = s.get(vo.getClass(), (Long) id);
                if (x != null) {
                    s.delete(x);
                }
                return null;
            });
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    private static Produto produto(String nome) throws Exception {
        Produto p = new Produto();
        p.setNome(nome + " " + System.nanoTime());
        return salvar(p);
    }

    private static TabelaPrecoBaseProduto linha(TabelaPrecoBase t, Produto p, double venda) {
        TabelaPrecoBaseProduto l = new TabelaPrecoBaseProduto();
        l.setTabelaPrecoBase(t);
        l.setProduto(p);
        l.setAtivo((short) 1);
        l.setValorVenda(venda);
        return l;
    }

    private static TabelaPrecoBase tabela(Produto... produtos) throws Exception {
        TabelaPrecoBase t = new TabelaPrecoBase();
        t.setDescricao("TABELA " + System.nanoTime());
        t.setProdutos(new ArrayList<TabelaPrecoBaseProduto>());
        for (Produto p : produtos) {
            t.getProdutos().add(linha(t, p, 10.0));
        }
        return salvar(t);
    }

    private static TabelaPrecoBase lida(Long id) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            TabelaPrecoBase t = s.get(TabelaPrecoBase.class, id);
            t.getProdutos().size();
            return t;
        });
    }

    private static TabelaPrecoBaseProduto de(TabelaPrecoBase t, Produto p) {
        for (TabelaPrecoBaseProduto l : t.getProdutos()) {
            if (l.getProduto().equals(p)) {
                return l;
            }
        }
        return null;
    }

    /**
     * Linking a pre-table: the product already in the table takes the pre-table's prices with
     * its old sale price kept as the previous one, a new product comes in active, and the
     * pre-table is marked linked to the table.
     */
    @Test
    public void vinculaAPreTabelaNaTabela() throws Exception {
        Produto existente = produto("CANETA");
        Produto novo = produto("LAPIS");
        TabelaPrecoBase tabela = tabela(existente);
        PreTabelaPrecoBase pre = new PreTabelaPrecoBase();
        pre.setDescricao("REAJUSTE");
        pre.setDataEstimada(new Date());
        PreTabelaPrecoBaseProduto p1 = new PreTabelaPrecoBaseProduto();
        p1.setPreTabelaPrecoBase(pre);
        p1.setProduto(existente);
        p1.setValorCusto(6.0);
        p1.setValorVenda(12.0);
        p1.setMargemLucro(100.0);
        p1.setPercComissaoPadrao(3.0);
        PreTabelaPrecoBaseProduto p2 = new PreTabelaPrecoBaseProduto();
        p2.setPreTabelaPrecoBase(pre);
        p2.setProduto(novo);
        p2.setValorCusto(1.0);
        p2.setValorVenda(2.5);
        pre.setProdutos(new ArrayList<>(Arrays.asList(p1, p2)));
        pre = salvar(pre);

        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("preTabela", pre);
        context.setAttribute("tabelaPrecoBase", lida(tabela.getIdentificador()));
        CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, ServiceTabelaPrecoBase.VINCULAR_PRE_TAB_PRECOS);

        TabelaPrecoBase t = lida(tabela.getIdentificador());
        assertEquals(2, t.getProdutos().size());
        TabelaPrecoBaseProduto reajustado = de(t, existente);
        assertEquals(12.0, reajustado.getValorVenda(), 0.000001);
        assertEquals(10.0, reajustado.getValorVendaAnterior(), 0.000001);
        assertEquals(6.0, reajustado.getValorCusto(), 0.000001);
        assertEquals(3.0, reajustado.getPercComissaoPadrao(), 0.000001);
        TabelaPrecoBaseProduto incluido = de(t, novo);
        assertEquals(2.5, incluido.getValorVenda(), 0.000001);
        assertEquals(Short.valueOf((short) 1), incluido.getAtivo());
        Long idPre = pre.getIdentificador();
        PreTabelaPrecoBase vinculada = CoreBdUtil.getInstance().executeWork(s -> s.get(PreTabelaPrecoBase.class, idPre));
        assertEquals(tabela.getIdentificador(), vinculada.getTabelaVinculada().getIdentificador());
    }

    /**
     * Saving the table deletes the lines the user removed and saves the others with their new
     * prices.
     */
    @Test
    public void salvaATabelaSemAsLinhasRetiradas() throws Exception {
        Produto fica = produto("BORRACHA");
        Produto sai = produto("REGUA");
        TabelaPrecoBase tabela = lida(tabela(fica, sai).getIdentificador());
        de(tabela, fica).setValorVenda(11.0);
        List<TabelaPrecoBaseProduto> retirados = new ArrayList<>(Arrays.asList(de(tabela, sai)));

        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("itensToDelete", retirados);
        context.setAttribute("tabelaPrecoBase", tabela);
        CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, "salvarTabelaPrecoBase");

        TabelaPrecoBase t = lida(tabela.getIdentificador());
        assertEquals(1, t.getProdutos().size());
        assertEquals(11.0, de(t, fica).getValorVenda(), 0.000001);
        assertNull(de(t, sai));
    }

    /**
     * "Adicionar Produtos" on a new table: two products chosen in the finder, one at a time, come in
     * without a price, which the user types on each row, and the table is saved with both.
     */
    @Test
    public void adicionaProdutosNaTabelaNova() throws Exception {
        TelasTeste.entrar();
        List<Produto> escolhidos = Arrays.asList(produto("GIZ"), produto("APONTADOR"));
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        String descricao = "TABELA NOVA " + System.nanoTime();
        TelasTeste.naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((ContatoTextField) TelasTeste.campo(tela, "txtDescricao")).setText(descricao);
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(new Date());
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinal")).setDate(new Date());
            ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtPercMargem1")).setDouble(25.0);
            ((MentorComboBox) TelasTeste.campo(tela, "cmbMoeda")).setSelectedIndex(0);
        });
        for (Produto p : escolhidos) {
            TelasTeste.escolherNoFinder(Produto.class, "nome", p.getNome());
            TelasTeste.naEdt(() -> ((JComboBox) TelasTeste.campo(tela, "cmbOpoes")).setSelectedIndex(1));
        }
        ContatoTable linhas = TelasTeste.campo(tela, "tblProdutos");
        assertEquals(2, linhas.getObjects().size());
        TelasTeste.escolherNoFinder(UnidadeFederativa.class, "sigla", "SP");
        TelasTeste.naEdt(() -> {
            // the sale prices typed on the table's rows
            linhas.getModel().setValueAt(12.0, 0, 10);
            linhas.getModel().setValueAt(15.0, 1, 10);
            ((AbstractButton) TelasTeste.campo(tela, "btnAdicionarUF")).doClick();
            new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
        });
        TabelaPrecoBase salva = (TabelaPrecoBase) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from TabelaPrecoBase t where t.descricao = :d")
                .setParameter("d", descricao).uniqueResult());
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva);
        criados.add(salva);
        TabelaPrecoBase t = lida(salva.getIdentificador());
        assertEquals(2, t.getProdutos().size());
        assertEquals(Arrays.asList(12.0, 15.0), Arrays.asList(de(t, escolhidos.get(0)).getValorVenda(), de(t, escolhidos.get(1)).getValorVenda()));
    }

    /**
     * Editing a product's prices in the screen's table: a new sale price moves the margin and the
     * minimum and maximum by their percentages, a new maximum percentage moves the maximum, and
     * a new margin moves the sale price, the percentages following the values kept.
     */
    @Test
    public void editaOsPrecosDoProdutoNaTabela() throws Exception {
        TelasTeste.entrar();
        Produto p = produto("CADERNO");
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA " + System.nanoTime());
        tabela.setNrCasasDec((short) 2);
        TabelaPrecoBaseProduto l = linha(tabela, p, 100.0);
        l.setValorCusto(50.0);
        l.setPercMinimo(10.0);
        l.setPercMaximo(20.0);
        tabela.setProdutos(new ArrayList<>(Arrays.asList(l)));
        TabelaPrecoBase salva = lida(salvar(tabela).getIdentificador());
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(salva);
            tela.currentObjectToScreen();
            produtos.getModel().setValueAt(120.0, 0, 10);
        });
        TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) ((java.util.Map) produtos.getObjects().get(0)).get("item");
        assertEquals(140.0, vo.getMargemLucro(), 0.000001);
        assertEquals(108.0, vo.getValorMinimo(), 0.000001);
        assertEquals(144.0, vo.getValorMaximo(), 0.000001);

        TelasTeste.naEdt(() -> produtos.getModel().setValueAt(25.0, 0, 12));
        assertEquals(150.0, vo.getValorMaximo(), 0.000001);

        TelasTeste.naEdt(() -> produtos.getModel().setValueAt(200.0, 0, 13));
        assertEquals(150.0, vo.getValorVenda(), 0.000001);
        assertEquals(28.0, vo.getPercMinimo(), 0.000001);
        assertEquals(0.0, vo.getPercMaximo(), 0.000001);

        // 150 raised by 0.01 % is 150.015, an exact half: it rounds up
        TelasTeste.naEdt(() -> produtos.getModel().setValueAt(0.01, 0, 12));
        assertEquals(150.02, vo.getValorMaximo(), 0.000001);
    }

    /**
     * Choosing a product of the table shows its price evolution: the logged company's order items
     * of that product, newest first, beside the table's price; another product's stay out.
     */
    @Test
    public void produtoEscolhidoMostraEvolucaoDosPrecos() throws Exception {
        TelasTeste.entrar();
        Produto parafuso = produto("PARAFUSO");
        Produto porca = produto("PORCA");
        pedido(parafuso, new GregorianCalendar(2024, 2, 10).getTime(), 10.0, 1.5);
        pedido(parafuso, new GregorianCalendar(2024, 4, 20).getTime(), 4.0, 1.8);
        pedido(porca, new GregorianCalendar(2024, 4, 21).getTime(), 7.0, 0.9);
        TabelaPrecoBase salva = lida(tabela(parafuso).getIdentificador());
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(salva);
            tela.currentObjectToScreen();
            produtos.getSelectionModel().setSelectionInterval(0, 0);
        });
        ContatoTable precos = TelasTeste.campo(TelasTeste.campo(tela, "pnlEvolucaoPrecos"), "tblPrecos");
        List<String> linhas = new ArrayList<String>();
        for (int r = 0; r < precos.getModel().getRowCount(); r++) {
            linhas.add(precos.getModel().getValueAt(r, 3) + " x " + precos.getModel().getValueAt(r, 4) + " / " + precos.getModel().getValueAt(r, 5));
        }
        assertEquals(Arrays.asList("4.0 x 1.8 / 10.0", "10.0 x 1.5 / 10.0"), linhas);
    }

    /**
     * The option "Atualizar Preços Conf. Analise" gives the selected product the price of the
     * scenario chosen in its analysis, rounded to the table's decimals, the old price kept as the
     * previous one and the margin, minimum and maximum following it; with "Val. Preços" ticked a
     * price below the scenario's less the tolerance is shown red, one within it is not. Deleting
     * the table removes it.
     */
    @Test
    public void atualizaOsPrecosConformeAAnaliseEApagaATabela() throws Exception {
        TelasTeste.entrar();
        Produto p = produto("ESTOJO");
        AnalisePrVendaProdCen outro = new AnalisePrVendaProdCen();
        outro.setCenarioEscolhido(0);
        outro.setResultado(90.0);
        AnalisePrVendaProdCen escolhido = new AnalisePrVendaProdCen();
        escolhido.setCenarioEscolhido(1);
        escolhido.setResultado(123.456);
        AnalisePrVendaProd analise = new AnalisePrVendaProd();
        analise.setProduto(p);
        analise.setCenarios(new ArrayList<>(Arrays.asList(salvar(outro), salvar(escolhido))));
        analise = salvar(analise);
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA " + System.nanoTime());
        tabela.setNrCasasDec((short) 2);
        tabela.setToleranciaPrecoAbaixo(5.0);
        tabela.setToleranciaPrecoAcima(5.0);
        TabelaPrecoBaseProduto l = linha(tabela, p, 100.0);
        l.setValorCusto(50.0);
        l.setPercMinimo(10.0);
        l.setPercMaximo(20.0);
        l.setAnalisePrecoVendaProd(analise);
        tabela.setProdutos(new ArrayList<>(Arrays.asList(l)));
        TabelaPrecoBase salva = lida(salvar(tabela).getIdentificador());
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
        Color[] fundo = new Color[2];
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(salva);
            tela.currentObjectToScreen();
            ((javax.swing.JCheckBox) TelasTeste.campo(tela, "chcValidarPrecos")).setSelected(true);
            fundo[0] = produtos.prepareRenderer(new javax.swing.table.DefaultTableCellRenderer(), 0, 1).getBackground();
            produtos.getSelectionModel().setSelectionInterval(0, 0);
            ((javax.swing.JComboBox) TelasTeste.campo(tela, "cmbOpoes")).setSelectedIndex(6);
            produtos.clearSelection();
            fundo[1] = produtos.prepareRenderer(new javax.swing.table.DefaultTableCellRenderer(), 0, 1).getBackground();
        });
        TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) ((java.util.Map) produtos.getObjects().get(0)).get("item");
        assertEquals(Color.RED, fundo[0]);
        assertEquals(123.46, vo.getValorVenda(), 0.000001);
        assertEquals(100.0, vo.getValorVendaAnterior(), 0.000001);
        assertEquals(146.92, vo.getMargemLucro(), 0.000001);
        assertEquals(111.11, vo.getValorMinimo(), 0.000001);
        assertEquals(148.15, vo.getValorMaximo(), 0.000001);
        assertNotEquals(Color.RED, fundo[1]);
        assertNotEquals(Color.YELLOW, fundo[1]);

        TelasTeste.naEdt(() -> tela.deleteAction());
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(TabelaPrecoBase.class, salva.getIdentificador())));
    }

    /**
     * The tab "Atualizar Produtos individuais": the product found for the chosen table brings its
     * stored line once, even when added twice, "Atualizar Preços Conf. Analise" gives it the
     * chosen scenario's price rounded to the one decimal typed, and "Salvar" stores the line with
     * the old price kept as the previous.
     */
    @Test
    public void atualizaEGravaOProdutoIndividualConformeAAnalise() throws Exception {
        TelasTeste.entrar();
        Produto p = produto("COMPASSO");
        AnalisePrVendaProdCen escolhido = new AnalisePrVendaProdCen();
        escolhido.setCenarioEscolhido(1);
        escolhido.setResultado(123.456);
        AnalisePrVendaProd analise = new AnalisePrVendaProd();
        analise.setProduto(p);
        analise.setCenarios(new ArrayList<>(Arrays.asList(salvar(escolhido))));
        analise = salvar(analise);
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA " + System.nanoTime());
        TabelaPrecoBaseProduto l = linha(tabela, p, 100.0);
        l.setValorCusto(50.0);
        l.setAnalisePrecoVendaProd(analise);
        tabela.setProdutos(new ArrayList<>(Arrays.asList(l)));
        TabelaPrecoBase salva = lida(salvar(tabela).getIdentificador());
        TelasTeste.escolherNoFinder(Produto.class, "nome", p.getNome());
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        AtualizarProdTabBaseIndFrame aba = TelasTeste.campo(tela, "pnlAtualizarProdutosIndividuais");
        ContatoTable produtos = TelasTeste.campo(aba, "tblProdutosAtualizar");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            ((mentor.gui.components.swing.entityfinder.SearchEntityFrame) TelasTeste.campo(aba, "pnlTabelaPreco")).setAndShowCurrentObject(salva);
            ((contato.swing.ContatoShortTextField) TelasTeste.campo(aba, "txtNrCasasDecimais")).setShort((short) 1);
            ((javax.swing.AbstractButton) TelasTeste.campo(aba, "btnAdicionar")).doClick();
            ((javax.swing.AbstractButton) TelasTeste.campo(aba, "btnAdicionar")).doClick();
            assertEquals(1, produtos.getObjects().size());
            produtos.getSelectionModel().setSelectionInterval(0, 0);
            ((javax.swing.JComboBox) TelasTeste.campo(aba, "cmbOpoes")).setSelectedIndex(1);
            ((javax.swing.AbstractButton) TelasTeste.campo(aba, "btnSalvar")).doClick();
        });
        assertEquals(Arrays.asList("Produtos salvos."), TelasTeste.MENSAGENS);
        TabelaPrecoBaseProduto gravado = de(lida(salva.getIdentificador()), p);
        assertEquals(123.5, gravado.getValorVenda(), 0.000001);
        assertEquals(100.0, gravado.getValorVendaAnterior(), 0.000001);
        assertEquals(147.0, gravado.getMargemLucro(), 0.000001);
    }

    /**
     * The options that change the selected products by a dialog, in turn: the margin replaced by
     * 60 % moves the sale price from the cost; the sale price raised by 10 % moves the margin; the
     * minimum price 25 % below it and the maximum 11.00 above it. The product not selected keeps
     * its prices.
     */
    @Test
    public void alteraMargemPrecoMinimoEMaximoDosSelecionados() throws Exception {
        TelasTeste.entrar();
        Produto escolhido = produto("TESOURA");
        Produto outro = produto("COLA");
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA " + System.nanoTime());
        tabela.setProdutos(new ArrayList<>());
        for (Produto p : Arrays.asList(escolhido, outro)) {
            TabelaPrecoBaseProduto l = linha(tabela, p, 100.0);
            l.setValorCusto(50.0);
            l.setMargemLucro(100.0);
            tabela.getProdutos().add(l);
        }
        TabelaPrecoBase salva = lida(salvar(tabela).getIdentificador());
        // each dialog in turn: the operation, the kind of value and the value
        java.util.Deque<Object[]> respostas = new java.util.ArrayDeque<>(Arrays.asList(new Object[]{"rdbSubstituir", null, 60.0},
                new Object[]{"rdbSomar", "rdbPercentual", 10.0}, new Object[]{null, "rdbPercentual", 25.0}, new Object[]{null, "rdbValor", 11.0}));
        TelasTeste.aoAbrir(AlterarPrecoVendaDialog.class, w -> {
            try {
                Object[] r = respostas.poll();
                for (int i = 0; i < 2; i++) {
                    if (r[i] != null) {
                        ((javax.swing.AbstractButton) TelasTeste.campo(w, (String) r[i])).setSelected(true);
                    }
                }
                ((contato.swing.ContatoDoubleTextField) TelasTeste.campo(w, "txtValor")).setDouble((Double) r[2]);
                TelasTeste.botao(w, "Confirmar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(salva);
            tela.currentObjectToScreen();
        });
        TabelaPrecoBaseProduto vo = null;
        int linha = 0;
        for (int i = 0; i < 2; i++) {
            TabelaPrecoBaseProduto l = (TabelaPrecoBaseProduto) ((java.util.Map) produtos.getObjects().get(i)).get("item");
            if (l.getProduto().equals(escolhido)) {
                vo = l;
                linha = i;
            }
        }
        int selecionada = linha;
        TelasTeste.naEdt(() -> {
            produtos.getSelectionModel().setSelectionInterval(selecionada, selecionada);
            for (int opcao : new int[]{3, 4, 7, 8}) {
                ((javax.swing.JComboBox) TelasTeste.campo(tela, "cmbOpoes")).setSelectedIndex(opcao);
            }
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 88.0, vo.getValorVenda(), 0.000001);
        assertEquals(76.0, vo.getMargemLucro(), 0.000001);
        assertEquals(66.0, vo.getValorMinimo(), 0.000001);
        assertEquals(25.0, vo.getPercMinimo(), 0.000001);
        assertEquals(99.0, vo.getValorMaximo(), 0.000001);
        assertEquals(12.5, vo.getPercMaximo(), 0.000001);
        TabelaPrecoBaseProduto naoSelecionado = (TabelaPrecoBaseProduto) ((java.util.Map) produtos.getObjects().get(1 - linha)).get("item");
        assertEquals(100.0, naoSelecionado.getValorVenda(), 0.000001);
    }

    /**
     * The group tab's "Alterar Margem Lucro" adding 10 to the selected group's margin of 50 % moves
     * its sale price from the cost of 20.00 to 32.00; its "Alterar Preço Venda" subtracting 2.00
     * moves the margin back to 50 %. The group not selected keeps its prices.
     */
    @Test
    public void alteraMargemEPrecoDoGrupoSelecionado() throws Exception {
        TelasTeste.entrar();
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA " + System.nanoTime());
        tabela.setProdutos(new ArrayList<>());
        tabela.setGrupoProdutos(new ArrayList<>());
        for (String nome : new String[]{"PAPELARIA", "INFORMATICA"}) {
            com.touchcomp.basementor.model.vo.GrupoProdutos grupo = new com.touchcomp.basementor.model.vo.GrupoProdutos();
            grupo.setDescricao(nome);
            salvar(grupo);
            com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos l = new com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos();
            l.setTabelaPrecoBase(tabela);
            l.setGrupoProdutos(grupo);
            l.setValorCusto(20.0);
            l.setMargemLucro(50.0);
            l.setValorVenda(30.0);
            tabela.getGrupoProdutos().add(l);
        }
        Long id = salvar(tabela).getIdentificador();
        TabelaPrecoBase salva = CoreBdUtil.getInstance().executeWork(s -> {
            TabelaPrecoBase t = s.get(TabelaPrecoBase.class, id);
            t.getProdutos().size();
            t.getGrupoProdutos().size();
            return t;
        });
        java.util.Deque<Object[]> respostas = new java.util.ArrayDeque<>(Arrays.asList(new Object[]{"rdbSomar", 10.0}, new Object[]{"rdbSubtrair", 2.0}));
        TelasTeste.aoAbrir(AlterarPrecoVendaDialog.class, w -> {
            try {
                Object[] r = respostas.poll();
                ((javax.swing.AbstractButton) TelasTeste.campo(w, (String) r[0])).setSelected(true);
                ((contato.swing.ContatoDoubleTextField) TelasTeste.campo(w, "txtValor")).setDouble((Double) r[1]);
                TelasTeste.botao(w, "Confirmar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        ContatoTable grupos = TelasTeste.campo(tela, "tblGrupoProdutos");
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(salva);
            tela.currentObjectToScreen();
            TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
            grupos.getSelectionModel().setSelectionInterval(0, 0);
            ((javax.swing.AbstractButton) TelasTeste.campo(tela, "btnAlterarMargemLucroGrProd")).doClick();
        });
        java.util.List<com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos> linhas = new ArrayList<>();
        for (Object o : grupos.getObjects()) {
            linhas.add((com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos) ((java.util.Map) o).get("item"));
        }
        com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos vo = linhas.get(0);
        assertEquals(TelasTeste.MENSAGENS.toString(), 60.0, vo.getMargemLucro(), 0.000001);
        assertEquals(32.0, vo.getValorVenda(), 0.000001);
        TelasTeste.naEdt(() -> ((javax.swing.AbstractButton) TelasTeste.campo(tela, "btnAlterarPrecoVendaGrProd")).doClick());
        assertEquals(30.0, vo.getValorVenda(), 0.000001);
        assertEquals(50.0, vo.getMargemLucro(), 0.000001);
        assertEquals(30.0, linhas.get(1).getValorVenda(), 0.000001);
        assertEquals(50.0, linhas.get(1).getMargemLucro(), 0.000001);
    }

    /**
     * An order of the logged company issued on the date, with one item of the product.
     */
    private static void pedido(Produto produto, Date emissao, double quantidade, double preco) throws Exception {
        Pedido p = new Pedido();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataEmissao(emissao);
        p = salvar(p);
        ItemPedido i = new ItemPedido();
        i.setPedido(p);
        i.setProduto(produto);
        i.setQuantidadeTotal(quantidade);
        i.setValorUnitario(preco);
        salvar(i);
    }

    /**
     * The option "Buscar último preço de custo", answered with the last cost and the margin
     * following: the selected product's cost becomes the unit cost of its newest entry of the
     * logged company (goods, freight and expenses less the discount, by unit); an older entry does
     * not count.
     */
    @Test
    public void custoDaUltimaEntradaDoProduto() throws Exception {
        TelasTeste.entrar();
        Produto p = produto("GRAMPEADOR");
        entrada(p, new GregorianCalendar(2024, 0, 10).getTime(), 100.0, 0.0, 10.0);
        entrada(p, new GregorianCalendar(2024, 1, 10).getTime(), 240.0, 15.0, 20.0);
        TabelaPrecoBase salva = lida(tabela(p).getIdentificador());
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(salva);
            tela.currentObjectToScreen();
            produtos.getSelectionModel().setSelectionInterval(0, 0);
            ((javax.swing.JComboBox) TelasTeste.campo(tela, "cmbOpoes")).setSelectedIndex(2);
        });
        TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) ((java.util.Map) produtos.getObjects().get(0)).get("item");
        // (240.00 + 12.00 + 3.00 - 15.00) / 20; the sale price of 10.00 over it
        assertEquals(TelasTeste.MENSAGENS.toString(), 12.0, vo.getValorCusto(), 0.000001);
        assertEquals(-200.0 / 12, vo.getMargemLucro(), 0.000001);
    }

    /**
     * The option "Valores de custo" answered with "Último preço de compra" and the sale price
     * following: the selected product's cost becomes the unit price of its newest entry of the
     * logged company, and the sale price that cost plus the line's margin of 50 %.
     */
    @Test
    public void precoDaUltimaCompraDoProdutoMoveOPrecoDeVenda() throws Exception {
        TelasTeste.entrar();
        Produto p = produto("PERFURADOR");
        entrada(p, new GregorianCalendar(2024, 0, 10).getTime(), 100.0, 0.0, 10.0);
        entrada(p, new GregorianCalendar(2024, 1, 10).getTime(), 240.0, 0.0, 20.0);
        TabelaPrecoBase salva = lida(tabela(p).getIdentificador());
        salva.getProdutos().get(0).setMargemLucro(50.0);
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
        // The choices are made as the dialog opens, before it is answered with OK.
        java.awt.event.AWTEventListener escolha = e -> {
            if (e.getID() == java.awt.event.WindowEvent.WINDOW_OPENED && TelasTeste.botao(((java.awt.event.WindowEvent) e).getWindow(), "Último preço de compra") != null) {
                java.awt.Window w = ((java.awt.event.WindowEvent) e).getWindow();
                TelasTeste.botao(w, "Último preço de compra").setSelected(true);
                TelasTeste.botao(w, "Atualizar o preço de venda (senão, a margem de lucro)").setSelected(true);
            }
        };
        java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(escolha, java.awt.AWTEvent.WINDOW_EVENT_MASK);
        try {
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(salva);
                tela.currentObjectToScreen();
                produtos.getSelectionModel().setSelectionInterval(0, 0);
                ((javax.swing.JComboBox) TelasTeste.campo(tela, "cmbOpoes")).setSelectedIndex(2);
            });
        } finally {
            java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(escolha);
        }
        TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) ((java.util.Map) produtos.getObjects().get(0)).get("item");
        // 240.00 / 20: not its cost with freight and expenses (12.75), nor the older entry's 10.00; 12.00 + 50 %
        assertEquals(TelasTeste.MENSAGENS.toString(), 12.0, vo.getValorCusto(), 0.000001);
        assertEquals(18.0, vo.getValorVenda(), 0.000001);
    }

    /**
     * The option "Valores de custo" answered with "Preço médio" and the date asked given as
     * 15/03/2024, on the table and on its tab "Atualizar Produtos individuais": the selected
     * product's cost becomes its average price in the logged company's stock at that date, an
     * entry after it not counted, and the margin follows the cost.
     */
    @Test
    public void precoMedioNaDataInformada() throws Exception {
        TelasTeste.entrar();
        Produto p = produto("CLIPS");
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor cor = new GradeCor();
        cor.setProdutoGrade(salvar(pg));
        cor = salvar(cor);
        CentroEstoque deposito = new CentroEstoque();
        deposito.setEmpresa(StaticObjects.getLogedEmpresa());
        deposito.setTipoEstProprioTerceiros((short) 1);
        deposito.setTipoCentroEstoque((short) 9);
        deposito = salvar(deposito);
        estoque(cor, deposito, new GregorianCalendar(2024, 1, 10).getTime(), 10.0, 5.0);
        estoque(cor, deposito, new GregorianCalendar(2024, 2, 1).getTime(), 10.0, 8.0);
        estoque(cor, deposito, new GregorianCalendar(2024, 3, 1).getTime(), 10.0, 20.0);
        TabelaPrecoBase salva = lida(tabela(p).getIdentificador());
        TelasTeste.escolherNoFinder(Produto.class, "nome", p.getNome());
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
        AtualizarProdTabBaseIndFrame aba = TelasTeste.campo(tela, "pnlAtualizarProdutosIndividuais");
        ContatoTable individuais = TelasTeste.campo(aba, "tblProdutosAtualizar");
        java.awt.event.AWTEventListener escolha = e -> {
            if (e.getID() == java.awt.event.WindowEvent.WINDOW_OPENED && TelasTeste.botao(((java.awt.event.WindowEvent) e).getWindow(), "Preço médio") != null) {
                TelasTeste.botao(((java.awt.event.WindowEvent) e).getWindow(), "Preço médio").setSelected(true);
            }
        };
        java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(escolha, java.awt.AWTEvent.WINDOW_EVENT_MASK);
        try {
            TelasTeste.MENSAGENS.clear();
            TelasTeste.TEXTOS.addAll(Arrays.asList("15/03/2024", "15/03/2024"));
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(salva);
                tela.currentObjectToScreen();
                produtos.getSelectionModel().setSelectionInterval(0, 0);
                ((javax.swing.JComboBox) TelasTeste.campo(tela, "cmbOpoes")).setSelectedIndex(2);
                // the same in the tab "Atualizar Produtos individuais", for the product found of the chosen table
                ((mentor.gui.components.swing.entityfinder.SearchEntityFrame) TelasTeste.campo(aba, "pnlTabelaPreco")).setAndShowCurrentObject(salva);
                ((javax.swing.AbstractButton) TelasTeste.campo(aba, "btnAdicionar")).doClick();
                individuais.getSelectionModel().setSelectionInterval(0, 0);
                ((javax.swing.AbstractButton) TelasTeste.campo(aba, "btnBuscarUltPrecoCusto")).doClick();
            });
        } finally {
            java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(escolha);
            TelasTeste.TEXTOS.clear();
        }
        // (10 x 5.00 + 10 x 8.00) / 20; the sale price of 10.00 over it
        for (ContatoTable t : Arrays.asList(produtos, individuais)) {
            TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) ((java.util.Map) t.getObjects().get(0)).get("item");
            assertEquals(TelasTeste.MENSAGENS.toString(), 6.5, vo.getValorCusto(), 0.000001);
            assertEquals(350.0 / 6.5, vo.getMargemLucro(), 0.000001);
        }
    }

    /**
     * A stock entry of the logged company on the date: the quantity of the grade at the unit cost.
     */
    private static void estoque(GradeCor cor, CentroEstoque centro, Date data, double quantidade, double custo) throws Exception {
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setDataEntrada(data);
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        i.setNotaFiscalTerceiros(n);
        i.setProduto(cor.getProdutoGrade().getProduto());
        i.setCentroEstoque(centro);
        i.setFatorConversao(1.0);
        GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
        g.setItemNotaTerceiros(i);
        g.setGradeCor(cor);
        g.setQuantidade(quantidade);
        g.setValorCusto(custo);
        g.setMovimentacaoFisica((short) 1);
        i.setGrade(new ArrayList<>(Arrays.asList(g)));
        n.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(i)));
        salvar(n);
    }

    /**
     * An entry note of the logged company on the date with one item of the product: the goods'
     * value, freight 12.00, expenses 3.00, the discount and the quantity.
     */
    private static void entrada(Produto produto, Date data, double mercadoria, double desconto, double quantidade) throws Exception {
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setDataEntrada(data);
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        i.setNotaFiscalTerceiros(n);
        i.setProduto(produto);
        i.setVrProduto(mercadoria);
        i.setValorFrete(12.0);
        i.setValorDespAcessoria(3.0);
        i.setValorDesconto(desconto);
        i.setQuantidadeTotal(quantidade);
        i.setValorUnitario(mercadoria / quantidade);
        n.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(i)));
        salvar(n);
    }

    /**
     * The table saved from its screen: opened and edited, its end date left before its start is
     * refused and cleared; with the period set again and its product's sale price changed, it is
     * saved with the new price.
     */
    @Test
    public void salvaPelaTelaONovoPrecoDoProduto() throws Exception {
        TelasTeste.entrar();
        Produto p = produto("LAPIS");
        UnidadeFederativa uf = semeado(UnidadeFederativa.class, "sigla", "SP");
        Moeda moeda = semeado(Moeda.class, "descricao", "BRL - Real");
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA " + System.nanoTime());
        tabela.setEmpresa(StaticObjects.getLogedEmpresa());
        tabela.setNrCasasDec((short) 2);
        tabela.setMoeda(moeda);
        tabela.setPercValorMax(0.0);
        tabela.setDataInicial(DateUtil.intToDate(2032, 1, 1));
        tabela.setDataFinal(DateUtil.intToDate(2032, 12, 31));
        TabelaPrecoBaseUF tabelaUf = new TabelaPrecoBaseUF();
        tabelaUf.setTabelaPrecoBase(tabela);
        tabelaUf.setUnidadeFederativa(uf);
        tabela.setUfs(new ArrayList<>(Arrays.asList(tabelaUf)));
        TabelaPrecoBaseProduto l = linha(tabela, p, 10.0);
        l.setValorCusto(5.0);
        l.setPercMinimo(0.0);
        l.setPercMaximo(0.0);
        tabela.setProdutos(new ArrayList<>(Arrays.asList(l)));
        TabelaPrecoBase salva = lida(salvar(tabela).getIdentificador());
        TabelaPrecoBaseFrame tela = TelasTeste.abrir(TabelaPrecoBaseFrame.class);
        ContatoDateTextField fim = TelasTeste.campo(tela, "txtDataFinal");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(salva);
            tela.currentObjectToScreen();
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
            fim.setDate(DateUtil.intToDate(2031, 12, 31));
            tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
        });
        // The refusal's dialog takes the focus from the field, whose own focus loss may show it once more;
        // when the initial field had the focus, its loss clears that one too, so both dates are given again.
        assertTrue(TelasTeste.MENSAGENS.toString(), !TelasTeste.MENSAGENS.isEmpty()
                && TelasTeste.MENSAGENS.stream().allMatch("Data Final deve ser maior ou igual a Data Inicial."::equals));
        assertNull(fim.getDate());
        TelasTeste.naEdt(() -> {
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(DateUtil.intToDate(2032, 1, 1));
            fim.setDate(DateUtil.intToDate(2033, 6, 30));
            ((ContatoTable) TelasTeste.campo(tela, "tblProdutos")).getModel().setValueAt(12.0, 0, 10);
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        TabelaPrecoBase t = lida(salva.getIdentificador());
        assertEquals(TelasTeste.MENSAGENS.toString(), DateUtil.intToDate(2033, 6, 30), t.getDataFinal());
        assertEquals(12.0, de(t, p).getValorVenda(), 0.000001);
    }
}
