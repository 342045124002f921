/*
 * Exercises the standard and the personalised price enquiry screens. A class-level setup saves
 * once, for all tests, the fiscal records, a price table, a client, a representative and stock; a
 * class-level teardown deletes them. Tests choose a nature, a client, a representative and a
 * product on the screen, type grade quantities and pick the row of the shared payment condition.
 * They then read the tax table, the condition rows, the similar products, the last outgoing
 * invoice or the quotation the row is sent to. The personalised tests run inside
 * comOCnpjDaEmpresa, which gives the client and the representative the company's CNPJ and puts
 * things back afterwards; rows a test saves for itself are deleted in a finally block.
 */
package mentor.gui.frame.vendas.consultaprecoproduto;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRel;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRelCond;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTextField;

import mentor.gui.CadastrosFiscaisTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.gui.frame.vendas.cotacaovendas.ItemCotacaoVendasFrame;
import mentor.personalizacao.coosuiponte.consultaprecoestoque.ConsultaPrecoProdutoPersonalizadoFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The price enquiry's tax simulation: the client's table sells the product at 50.00, 2 units of
 * its grade are quoted, and choosing the payment condition's row lists the item of the fiscal
 * model of the nature, of 100.00 with its ICMS of 18 %, 18.00.
 */
public class ConsultaPrecoProdutoFrameTest {

    /**
     * Helper for the shared fiscal records; its condicao field is the payment condition the tests
     * look for among the screen's rows.
     */
    private static final CadastrosFiscaisTeste CADASTROS = new CadastrosFiscaisTeste();
    /**
     * The objects cadastros saved, in save order; restaurar deletes them last first, so rows that
     * point at others go before those others.
     */
    private static final List<Object> MEUS = new ArrayList<>();
    /**
     * Filled by cadastros in the BeforeClass method and read by the tests, which is why they are
     * static.
     */
    private static NaturezaOperacao natureza;
    private static Produto produto;
    private static UnidadeFatCliente unidade;
    private static Representante representante;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // All setup happens in one session, so the records are saved together.
        CoreBdUtil.getInstance().executeWork(s -> {
            cadastros(s);
            return null;
        });
        // Cleared after the setup; the logged company is then reloaded by its identifier, so what
        // is held is the row as cadastros left it.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
    }

    @AfterClass
    public static void restaurar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Reverse order: the stock grade line before its item, invoice, grade and store; the
            // table line before its table; the representative before its person.
            for (int i = MEUS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(MEUS.get(i)));
            }
            // The fiscal records are handed back together with the company as loaded in this
            // session.
            CADASTROS.restaurar(s, s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void simulaOsImpostosDaCondicaoEscolhida() throws Exception {
        MENSAGENS.clear();
        ConsultaPrecoProdutoFrame tela = abrir(ConsultaPrecoProdutoFrame.class);
        assertNotNull(MENSAGENS.toString(), tela);
        naEdt(() -> {
            ((ContatoComboBox) campo(tela, "cmbNaturezaOperacao")).setSelectedItem(natureza);
            // Nature, client, representative and product are set before any quantity, since the
            // price and tax rows are built from them.
            SearchEntityFrame cliente = campo(tela, "pnlCliente");
            cliente.setAndShowCurrentObject(unidade);
            // objectFindChanged is called as the finder would call it after a pick, so the screen
            // reacts to the client chosen.
            tela.objectFindChanged(unidade, cliente);
            ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
            SearchEntityFrame pnlProduto = campo(tela, "pnlProduto");
            pnlProduto.setAndShowCurrentObject(produto);
            tela.objectFindChanged(produto, pnlProduto);
            ContatoTable grades = campo(tela, "tblGradeItem");
            grades.setRowSelectionInterval(0, 0);
            // Column 4 is the grade's quantity: 2 units at the table's 50.00 make 100.00.
            grades.getModel().setValueAt(2.0, 0, 4);
            ContatoTable condicoes = tela.getTblCondicoesPagamento();
            // Each row is a map; the row whose "condicoesPagamento" is the test's condition is
            // selected, which fills the tax table read below.
            for (int i = 0; i < condicoes.getObjects().size(); i++) {
                if (CADASTROS.condicao.equals(((HashMap) condicoes.getObjects().get(i)).get("condicoesPagamento"))) {
                    condicoes.setRowSelectionInterval(i, i);
                }
            }
        });
        List<ItemNotaFiscalPropria> itens = ((ContatoTable) campo(tela, "tblImpostos")).getObjects();
        // One item of 2 × 50.00 = 100.00; ICMS at the model's 18 % is 100.00 × 0.18 = 18.00.
        assertEquals(MENSAGENS.toString(), 1, itens.size());
        ItemNotaFiscalPropria item = itens.get(0);
        assertEquals(50.0, item.getValorUnitario(), 0.001);
        assertEquals(100.0, item.getVrProduto(), 0.001);
        assertEquals(18.0, item.getItemNotaLivroFiscal().getAliquotaIcms(), 0.001);
        assertEquals(18.0, item.getItemNotaLivroFiscal().getVrIcms(), 0.001);
    }

    /**
     * The personalised price enquiry, opened with the client unit and the representative of the
     * company's own CNPJ: the product typed shows its last outgoing invoice, of the two the later.
     */
    @Test
    public void consultaPersonalizadaMostraAUltimaNotaDeSaida() throws Exception {
        List<Object> criados = new ArrayList<>();
        // The invoices go into criados, so comOCnpjDaEmpresa deletes them after the body.
        comOCnpjDaEmpresa(criados, () -> {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Day 5 is saved before day 1, so the invoice shown is not simply the last one
                // saved; the expected one is 05/03/2031, with number 900 + 5 = 905.
                for (int dia : new int[]{5, 1}) {
                    NotaFiscalPropria n = new NotaFiscalPropria();
                    n.setEmpresa(StaticObjects.getLogedEmpresa());
                    n.setNaturezaOperacao(natureza);
                    n.setUnidadeFatCliente(unidade);
                    n.setDataEmissaoNota(DateUtil.intToDate(2031, 3, dia));
                    n.setNumeroNota(900 + dia);
                    ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
                    i.setNotaFiscalPropria(n);
                    i.setProduto(produto);
                    n.setItensNotaPropria(new ArrayList<>(java.util.Arrays.asList(i)));
                    s.save(n);
                    criados.add(n);
                }
                return null;
            });
            MENSAGENS.clear();
            ConsultaPrecoProdutoPersonalizadoFrame tela = abrir(ConsultaPrecoProdutoPersonalizadoFrame.class);
            assertNotNull(MENSAGENS.toString(), tela);
            naEdt(() -> {
                SearchEntityFrame pnlProduto = campo(tela, "pnlProduto");
                // The code is typed and then searched, as a user would, so the screen loads the
                // product itself.
                pnlProduto.getTxtIdentificadorCodigo().setValue(produto.getIdentificador());
                pnlProduto.searchEntityId();
            });
            JTextField ultima = campo(tela, "txtUltimaSaida");
            // The field gets its text some time after the search, so the test waits until it is
            // not empty.
            TelasTeste.esperar(() -> !ultima.getText().isEmpty());
            assertEquals(MENSAGENS.toString(), "Emissão: 05/03/2031 Nr. Nota: 905 - Cliente: Cliente Consulta Unidade: Cliente Consulta",
                    ultima.getText());
        });
    }

    /**
     * Runs the body with the client unit and the representative under the company's own CNPJ,
     * which the personalised enquiry opens with, and a report group of the payment condition;
     * then gives them back their CNPJ and deletes what the body saved in criados.
     */
    private static void comOCnpjDaEmpresa(List<Object> criados, TelasTeste.Acao corpo) throws Exception {
        // The company's CNPJ is read before the session below changes the client's.
        String cnpj = StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj();
        // A one-element array lets the lambda hand the client's CNPJ out to the finally block,
        // which puts it back.
        String[] cnpjCliente = new String[1];
        CoreBdUtil.getInstance().executeWork(s -> {
            // Loaded in this session, so the CNPJ change is saved when the work ends.
            Complemento doCliente = s.get(UnidadeFatCliente.class, unidade.getIdentificador()).getCliente().getPessoa().getComplemento();
            cnpjCliente[0] = doCliente.getCnpj();
            doCliente.setCnpj(cnpj);
            Pessoa doRepresentante = s.get(Pessoa.class, representante.getPessoa().getIdentificador());
            // The representative's person gets a complement of its own that holds the CNPJ; the
            // finally block deletes it again.
            Complemento c = new Complemento();
            c.setCnpj(cnpj);
            c.setPessoa(doRepresentante);
            s.save(c);
            doRepresentante.setComplemento(c);
            // A report group of the condition is made only when no group exists, and it is listed
            // in criados so it is removed with the body's rows.
            if (s.createQuery("from GrupoCondicoesPagamentoRel").list().isEmpty()) {
                GrupoCondicoesPagamentoRelCond cond = new GrupoCondicoesPagamentoRelCond();
                cond.setCondicoesPagamento(CADASTROS.condicao);
                GrupoCondicoesPagamentoRel grupo = new GrupoCondicoesPagamentoRel();
                grupo.setCondicoesPagamento(new ArrayList<>(java.util.Arrays.asList(cond)));
                s.save(grupo);
                criados.add(grupo);
            }
            return null;
        });
        try {
            // The finally block deletes criados and restores both people even when an assertion in
            // the body fails.
            corpo.run();
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Deleted in the order they were added, each merged into this session first.
                for (Object n : criados) {
                    s.delete(s.merge(n));
                }
                // The client's original CNPJ is put back.
                s.get(UnidadeFatCliente.class, unidade.getIdentificador()).getCliente().getPessoa().getComplemento().setCnpj(cnpjCliente[0]);
                Pessoa doRepresentante = s.get(Pessoa.class, representante.getPessoa().getIdentificador());
                // The complement made above is deleted, and the representative's person is left
                // with none.
                s.delete(doRepresentante.getComplemento());
                doRepresentante.setComplemento(null);
                return null;
            });
        }
    }

    /**
     * The company in SP with its options, a sale nature with the product's fiscal model taxed at
     * 18 % of ICMS, the client with its price table, a representative, a freight type and 7 units
     * of the product's grade in stock.
     */
    private static void cadastros(Session s) {
        // The session's copy of the logged company, so the changes below are saved with it.
        Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        CADASTROS.empresa(s, empresa, "Bauru");
        natureza = CADASTROS.natureza(s, empresa, "Venda consultada", (short) 1);
        produto = CADASTROS.produto(s, "Mesa");
        ModeloFiscal modelo = CADASTROS.modeloFiscal(s, empresa, natureza, produto, "102", (short) 0);
        // 18 % ICMS on the model: simulaOsImpostosDaCondicaoEscolhida expects 18.00 of ICMS on
        // 100.00.
        modelo.getModeloFiscalIcms().setAliquotaIcms(18.0);
        unidade = CADASTROS.cliente(s, empresa, "Cliente Consulta");
        Pessoa pessoaRep = new Pessoa();
        pessoaRep.setNome("Representante Consulta");
        representante = new Representante();
        representante.setPessoa(pessoaRep);
        representante.setPercentualComissao(5.0);
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("FOB");
        // The client's price table, which sells the product at 50.00; it is active and tied to the
        // client's person through TabelaPrecoPessoa.
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("Tabela consultada");
        TabelaPrecoBaseProduto linha = new TabelaPrecoBaseProduto();
        linha.setTabelaPrecoBase(tabela);
        linha.setProduto(produto);
        linha.setAtivo((short) 1);
        linha.setValorVenda(50.0);
        TabelaPrecoPessoa daPessoa = new TabelaPrecoPessoa();
        daPessoa.setPessoa(unidade.getCliente().getPessoa());
        daPessoa.setTabelaBase(tabela);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        GradeCor gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(pg);
        gradeCor.setAtivo((short) 1);
        // A third-party invoice puts 7 units of the grade, at a cost of 2.00 each, in a stock
        // centre of the company.
        CentroEstoque loja = new CentroEstoque();
        loja.setEmpresa(empresa);
        loja.setTipoDisponibilidade((short) 0);
        loja.setTipoEstProprioTerceiros((short) 1);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(empresa);
        nota.setDataEntrada(DateUtil.intToDate(2026, 1, 5));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(produto);
        item.setCentroEstoque(loja);
        item.setFatorConversao(1.0);
        GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
        g.setItemNotaTerceiros(item);
        g.setGradeCor(gradeCor);
        g.setQuantidade(7.0);
        g.setValorCusto(2.0);
        g.setMovimentacaoFisica((short) 1);
        // Saved parents first and recorded in MEUS in the same order, for the reverse delete in
        // restaurar.
        for (Object o : new Object[]{pessoaRep, representante, frete, tabela, linha, daPessoa, pg, gradeCor, loja, nota, item, g}) {
            s.save(o);
            MEUS.add(o);
        }
    }

    /**
     * The customer's price enquiry (its own menu screen): the product chosen prices each payment
     * condition by the client's table, 2 units of its grade at 50.00 make 100.00, and the row
     * takes the nature's fiscal model with its net value after the taxes. Its similar product,
     * shown and loaded, is priced by the first condition at its table's 30.00: 60.00 net, with no
     * stock; its row's taxes show those 60.00, and chosen in "Produtos Similares" it becomes the
     * product enquired.
     */
    @Test
    public void consultaPersonalizadaPrecificaAsCondicoes() throws Exception {
        MENSAGENS.clear();
        // The similar product shares the product's price table, at 30.00, and its fiscal model,
        // and has no stock.
        Produto similar = new Produto();
        similar.setNome("Mesa similar");
        similar.setAtivo((short) 1);
        com.touchcomp.basementor.model.vo.ProdutosSimilares similares = new com.touchcomp.basementor.model.vo.ProdutosSimilares();
        similares.setItens(new ArrayList<>());
        // Both products are items of one similarity group, which links the similar product to the
        // one enquired.
        for (Produto p : new Produto[]{produto, similar}) {
            com.touchcomp.basementor.model.vo.ProdutosSimilaresItens i = new com.touchcomp.basementor.model.vo.ProdutosSimilaresItens();
            i.setProduto(p);
            similares.getItens().add(i);
        }
        TabelaPrecoBaseProduto linhaSimilar = new TabelaPrecoBaseProduto();
        linhaSimilar.setProduto(similar);
        linhaSimilar.setAtivo((short) 1);
        linhaSimilar.setValorVenda(30.0);
        com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento modeloSimilar = new com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento();
        modeloSimilar.setProduto(similar);
        modeloSimilar.setAtivo((short) 1);
        List<Object> criados = new ArrayList<>(java.util.Arrays.asList(similar, similares, linhaSimilar, modeloSimilar));
        CoreBdUtil.getInstance().executeWork(s -> {
            // The similar product's line joins the product's own table, and its billing model
            // takes the product's fiscal model; both are read in this session before the saves.
            linhaSimilar.setTabelaPrecoBase((TabelaPrecoBase) s.createQuery("select l.tabelaPrecoBase from TabelaPrecoBaseProduto l where l.produto = :p").setParameter("p", produto).uniqueResult());
            modeloSimilar.setModeloFiscalProduto((com.touchcomp.basementor.model.vo.ModeloFiscalProduto) s.createQuery("select m.modeloFiscalProduto from ProdutoModeloFaturamento m where m.produto = :p")
                    .setParameter("p", produto).uniqueResult());
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        try {
        // The body runs with an empty list, so only this test's own rows are deleted, by the outer
        // finally block.
        comOCnpjDaEmpresa(new ArrayList<>(), () -> {
        ConsultaPrecoProdutoPersonalizadoFrame tela = personalizada();
        // 2 units in the first grade: 2 × 50.00 = 100.00.
        naEdt(() -> ((ContatoTable) campo(tela, "tblGradeItem")).getModel().setValueAt(2.0, 0, 4));
        HashMap linha = null;
        for (Object o : tela.getTblCondicoesPagamento().getObjects()) {
            if (CADASTROS.condicao.equals(((HashMap) o).get("condicoesPagamento"))) {
                linha = (HashMap) o;
            }
        }
        assertNotNull(MENSAGENS.toString(), linha);
        assertEquals(MENSAGENS.toString(), 50.0, (Double) linha.get("vlrUnitario"), 0.001);
        assertEquals(100.0, (Double) linha.get("valorTotal"), 0.001);
        // The net value stays at 100.00 for this condition; the failure text shows the condition
        // and its row.
        assertEquals(CADASTROS.condicao + " " + linha, 100.0, (Double) linha.get("valorLiquido"), 0.001);
        // Shown, then loaded; the loading runs as tasks that are awaited before the table is read.
        naEdt(() -> ((javax.swing.AbstractButton) campo(tela, "btnExibirProdutosSimilares")).doClick());
        naEdt(() -> ((javax.swing.AbstractButton) campo(tela, "btnCarregarProdutosSimilares")).doClick());
        TelasTeste.esperarTarefas(tela.getClass());
        List<HashMap> carregados = ((ContatoTable) campo(tela, "tblProdutosSimilares")).getObjects();
        assertEquals(MENSAGENS.toString(), 1, carregados.size());
        assertEquals(similar, carregados.get(0).get("produto"));
        assertEquals(30.0, (Double) carregados.get(0).get("vlrUnitario"), 0.001);
        // 2 × 30.00 = 60.00 net; no stock invoice exists for the similar product, so its balance
        // is 0.
        assertEquals(60.0, (Double) carregados.get(0).get("valorLiquido"), 0.001);
        assertEquals(0.0, (Double) carregados.get(0).get("saldoEstoque"), 0.001);
        // on its tab, over the main window shown, its row's popup shows its taxes; "Produtos Similares" offers it, and the one chosen takes the product's place
        ContatoTable tblSimilares = campo(tela, "tblProdutosSimilares");
        MENSAGENS.clear();
        naEdt(() -> {
            // The main window is made visible so the popup has a showing window to open over.
            mentor.gui.frame.framework.main.MainFrame.getInstance().setVisible(true);
            javax.swing.JTabbedPane abas = campo(tela, "contatoTabbedPane1");
            for (int i = 0; i < abas.getTabCount(); i++) {
                // Selects the tab that holds the similar-products table, so the popup opens on a
                // component that is showing.
                if (javax.swing.SwingUtilities.isDescendingFrom(tblSimilares, abas.getComponentAt(i))) {
                    abas.setSelectedIndex(i);
                }
            }
            tblSimilares.setRowSelectionInterval(0, 0);
            // A right-button press with the popup trigger set, at (5, 5), passed straight to the
            // table's listeners as a real click would be.
            java.awt.event.MouseEvent m = new java.awt.event.MouseEvent(tblSimilares, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3);
            for (java.awt.event.MouseListener l : tblSimilares.getMouseListeners()) {
                l.mousePressed(m);
            }
            ((javax.swing.AbstractButton) campo(tela, "mnuItemImpostos")).doClick();
            // the user's click on the item closes the popup
            javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
        });
        // The taxes dialog of the similar product's row shows 60.00 both for the product and in
        // total.
        assertTrue(MENSAGENS.toString(), MENSAGENS.get(0).contains("Valor Produto: 60,00") && MENSAGENS.get(0).contains("Valor Total: 60,00"));
        // Registered before the button below opens the similar-products window; it selects the
        // first product offered and presses Selecionar.
        TelasTeste.aoAbrir(mentor.gui.frame.vendas.pedido_1.ShowProdutosSimilaresFrame.class, w -> {
            try {
                ContatoTable oferecidos = campo(w, "tblProdutos");
                oferecidos.setRowSelectionInterval(0, 0);
                TelasTeste.botao(w, "Selecionar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        naEdt(() -> ((javax.swing.AbstractButton) campo(tela, "btnProdutosSimilares")).doClick());
        TelasTeste.esperarTarefas(tela.getClass());
        // The chosen similar product now replaces the one enquired.
        assertEquals(MENSAGENS.toString(), similar, tela.getProduto());
        });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // the model's product line goes by its own query: the model still holds it
                s.createQuery("delete from ProdutoModeloFaturamento m where m.produto = :p").setParameter("p", similar).executeUpdate();
                // Starts at size − 2, which leaves out modeloSimilar because the query above
                // removed it; the rest go last first: the table line, the group, then the similar
                // product.
                for (int i = criados.size() - 2; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * The personalised enquiry opened from the menu, its nature, client and representative chosen
     * and the product's code typed as a user does, the product's grades and prices loaded.
     */
    private static ConsultaPrecoProdutoPersonalizadoFrame personalizada() throws Exception {
        ConsultaPrecoProdutoPersonalizadoFrame tela = abrir(ConsultaPrecoProdutoPersonalizadoFrame.class);
        assertNotNull(MENSAGENS.toString(), tela);
        naEdt(() -> {
            ((ContatoComboBox) campo(tela, "cmbNaturezaOperacao")).setSelectedItem(natureza);
            SearchEntityFrame cliente = campo(tela, "pnlCliente");
            cliente.setAndShowCurrentObject(unidade);
            tela.objectFindChanged(unidade, cliente);
            ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
            SearchEntityFrame pnlProduto = campo(tela, "pnlProduto");
            // The code is typed and searched instead of set directly, so the screen loads the
            // product's grades and prices itself.
            pnlProduto.getTxtIdentificadorCodigo().setValue(produto.getIdentificador());
            pnlProduto.searchEntityId();
        });
        // Waits for the screen's tasks, so the grades and condition rows exist before the caller
        // reads them.
        TelasTeste.esperarTarefas(tela.getClass());
        return tela;
    }

    /**
     * The personalised enquiry's condition row sent to the sale with the E key (its listener called
     * as the table's focus would): refused while its
     * grades have no quantity; with 2 units, the unit price typed as 45.00 and recalculated (the
     * reload answered yes) back to the table's 50.00, it becomes the new quotation's item of 2
     * units at 50.00, and the enquiry's grades are cleared for the next product.
     */
    @Test
    public void consultaPersonalizadaAdicionaAVenda() throws Exception {
        MENSAGENS.clear();
        comOCnpjDaEmpresa(new ArrayList<>(), () -> {
            ConsultaPrecoProdutoPersonalizadoFrame tela = personalizada();
            ContatoTable grades = campo(tela, "tblGradeItem");
            ContatoTable condicoes = tela.getTblCondicoesPagamento();
            // The last row whose condition is the test's; if it stayed at −1, the row selection
            // below would fail.
            int linha = -1;
            for (int i = 0; i < condicoes.getObjects().size(); i++) {
                if (CADASTROS.condicao.equals(((HashMap) condicoes.getObjects().get(i)).get("condicoesPagamento"))) {
                    linha = i;
                }
            }
            // Copied into an effectively final variable so the lambdas can use it.
            int escolhida = linha;
            // One E key press, reused for both attempts and passed straight to the table's key
            // listeners.
            java.awt.event.KeyEvent e = new java.awt.event.KeyEvent(condicoes, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_E, 'e');
            // The first freight type is chosen before the row is sent.
            naEdt(() -> {
                ((ContatoComboBox) campo(tela, "cmbTipoFrete")).setSelectedIndex(0);
                // Every grade is set to 0 units, so the first send is refused.
                for (int i = 0; i < grades.getObjects().size(); i++) {
                    grades.getModel().setValueAt(0.0, i, 4);
                }
                condicoes.setRowSelectionInterval(escolhida, escolhida);
                for (java.awt.event.KeyListener l : condicoes.getKeyListeners()) {
                    l.keyPressed(e);
                }
            });
            // Exactly one warning of a zeroed quantity, and the enquiry is still the screen shown.
            assertEquals(MENSAGENS.toString(), 1, MENSAGENS.stream().filter(m -> m.contains("ESTÁ COM QUANTIDADE ZERADA")).count());
            assertEquals(tela, mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyPanel().getContent());
            naEdt(() -> {
                grades.getModel().setValueAt(2.0, 0, 4);
                // Column 1 is edited through its editor: 45.00 is typed and the edit stopped,
                // which writes it to the row's "valor".
                condicoes.editCellAt(escolhida, 1);
                ((contato.swing.ContatoDoubleTextField) condicoes.getEditorComponent()).setDouble(45.0);
                condicoes.getCellEditor().stopCellEditing();
            });
            assertEquals(45.0, (Double) ((HashMap) condicoes.getObjects().get(escolhida)).get("valor"), 0.001);
            // Recalculating asks whether to reload; with the answer yes, the row's value goes back
            // to the table's 50.00.
            naEdt(() -> ((javax.swing.AbstractButton) campo(tela, "btnRecalculaPreco")).doClick());
            assertEquals(MENSAGENS.toString(), 50.0, (Double) ((HashMap) condicoes.getObjects().get(escolhida)).get("valor"), 0.001);
            naEdt(() -> {
                condicoes.setRowSelectionInterval(escolhida, escolhida);
                for (java.awt.event.KeyListener l : condicoes.getKeyListeners()) {
                    l.keyPressed(e);
                }
            });
            // The second send opens the quotation screen in the main body; its item panel holds
            // the row sent.
            CotacaoVendasFrame cotacao = (CotacaoVendasFrame) mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyPanel().getContent();
            List<ItemCotacaoVendas> itens = ((ItemCotacaoVendasFrame) campo(cotacao, "pnlItens")).getList();
            assertEquals(MENSAGENS.toString(), 1, itens.size());
            assertEquals(produto, itens.get(0).getProduto());
            // 2 units at 50.00 each; after the send the enquiry's grade table is empty.
            assertEquals(2.0, itens.get(0).getQuantidadeTotal(), 0.001);
            assertEquals(50.0, itens.get(0).getValorUnitario(), 0.001);
            assertEquals(0, grades.getObjects().size());
        });
    }
}
