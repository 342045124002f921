/*
 * GUI tests of the third-party invoice screen and its item panel, driven as a user would through
 * the TelasTeste helpers and checked in the database afterwards. Before any test, cadastrar
 * registers in one session everything the note needs: supplier, billing unit, product with grade,
 * fiscal model, payment condition and company options. Each entity saved through salvar is also
 * recorded in CRIADOS. Tests build items with item(), open a filled note with nova() and press the
 * main toolbar with clicar. After all tests, limpar deletes the notes with their releases, then
 * the lots, then CRIADOS in reverse order, and restores the company's address.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A third-party invoice entered on its screen opened from the menu: the supplier, number,
 * dates, situation and model, one item of 100.00 and a freight of 10.00 in the header, which the
 * screen apportions over the item; saved with the payables of its two-parcel condition and found
 * again with its totals.
 */
public class NotaFiscalTerceirosFrameTest {

    /**
     * Every entity saved through salvar, in the order it was saved, by cadastros and by the tests.
     * limpar deletes them from the last to the first, so an entity saved later that points to an
     * earlier one goes before it: the Fornecedor goes before its Pessoa, and the Pessoa before its
     * Complemento.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Set only when the company had no purchase options. It is saved with s.save, not salvar, so
     * it is not in CRIADOS. limpar deletes it separately, before CRIADOS, because it points to
     * natureza.
     */
    private static OpcoesCompraSuprimentos opcoesCriadas;
    /**
     * The address the company's person had before cadastros pointed it to the test address; limpar
     * sets it back.
     */
    private static Endereco enderecoAnterior;
    /**
     * The registered entities below are filled by cadastros and read by item(), nova() and the
     * tests. They stay null until cadastrar has run.
     */
    public static UnidadeFatFornecedor unidade;
    public static NaturezaOperacao natureza;
    public static Produto produto;
    public static GradeCor gradeCor;
    public static CentroEstoque centroEstoque;
    public static ModeloFiscal modeloFiscal;
    public static Cfop cfop;
    public static IncidenciaIcms incIcms;
    public static IncidenciaIpi incIpi;
    public static IncidenciaPisCofins incPisCofins;
    public static PlanoContaGerencial contaGerencial;
    public static SituacaoDocumento situacao;
    public static ModeloDocFiscal modeloDoc;
    public static CondicoesPagamento condicao;
    public static MeioPagamento meio;

    @BeforeClass
    public static void cadastrar() throws Exception {
        // Runs first, since the registrations and the reload below read the logged company from
        // StaticObjects.
        TelasTeste.entrar();
        // All registrations happen in one unit of work. Each entity is saved first and filled
        // afterwards. The setters then act on instances the Hibernate session tracks, so their
        // values are written when the session flushes.
        CoreBdUtil.getInstance().executeWork(s -> {
            cadastros(s);
            return null;
        });
        // The cached objects are cleared, and the logged company is set to a fresh read by its
        // identifier. The screens then work with the company as cadastros left it, with the new
        // address.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
    }

    /**
     * What the note and its item panel need registered: the supplier with its address, an entry
     * nature of operation, a product with its grade and unit, the fiscal registers the item panel
     * lists, the document situation and model, the payment condition and means, and the purchase
     * options.
     */
    static void cadastros(Session s) {
        // Reference records come through semeado by a field and a value, not through salvar. They
        // are not in CRIADOS, and limpar leaves them in place.
        Cidade cidade = semeado(s, Cidade.class, "codIbgeCompleto", "4106902");
        // One address serves the company, the supplier's person and the billing unit, all tied to
        // the same city.
        Endereco endereco = salvar(s, new Endereco());
        endereco.setCidade(cidade);
        // The company is read in this session so that its person's address can be changed. The old
        // one is kept for limpar.
        Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        enderecoAnterior = empresa.getPessoa().getEndereco();
        empresa.getPessoa().setEndereco(endereco);
        Complemento complemento = salvar(s, new Complemento());
        complemento.setCnpj("44555666000199");
        complemento.setInscEst("9012345678");
        Pessoa pessoa = salvar(s, new Pessoa());
        // The nanoTime suffix gives the name a different value on each run, so a search by name
        // finds only this supplier.
        pessoa.setNome("FORNECEDOR DA NOTA " + System.nanoTime());
        pessoa.setEndereco(endereco);
        pessoa.setComplemento(complemento);
        pessoa.setAtivo((short) 1);
        Fornecedor fornecedor = salvar(s, new Fornecedor());
        fornecedor.setPessoa(pessoa);
        // The billing unit is what nova puts in the note's supplier finder and what limpar uses to
        // find the notes to delete.
        unidade = salvar(s, new UnidadeFatFornecedor());
        unidade.setFornecedor(fornecedor);
        unidade.setEndereco(endereco);
        unidade.setAtivo((short) 1);
        unidade.setDescricao(pessoa.getNome());
        unidade.setInscricaoEstadual("9012345678");

        // The nature each item from item() carries, and the one set on the purchase options
        // created below when the company has none.
        natureza = salvar(s, new NaturezaOperacao());
        natureza.setDescricao("Compra para comercialização");
        natureza.setDescricaoAuxiliar("Compra");
        natureza.setAtivo((short) 1);
        natureza.setEntradaSaida((short) 0);
        natureza.setTipoEstoque((short) 0);
        UnidadeMedida un = semeado(s, UnidadeMedida.class, "sigla", "UN");
        // The product of every item. Its management account and grade are set below, and some
        // tests change its ICMS rate and merge it again.
        produto = salvar(s, new Produto());
        produto.setNome("PRODUTO DA NOTA " + System.nanoTime());
        produto.setAtivo((short) 1);
        produto.setTipoProduto((short) 0);
        produto.setLoteUnico((short) 1);
        produto.setAliquotaIss(0.0);
        produto.setUnidadeMedida(un);
        // The product's grade for the logged company with a single colour. Item grades, finders
        // and the stock balance all go through gradeCor.
        ProdutoGrade pg = salvar(s, new ProdutoGrade());
        pg.setProduto(produto);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        Cor cor = salvar(s, new Cor());
        cor.setNome("UNICA");
        gradeCor = salvar(s, new GradeCor());
        gradeCor.setProdutoGrade(pg);
        gradeCor.setCor(cor);
        gradeCor.setAtivo((short) 1);
        // The stock centre is set both on the nature and on each item. The requisition test
        // expects it on the requisition's item.
        centroEstoque = salvar(s, new CentroEstoque());
        centroEstoque.setDescricao("Almoxarifado");
        centroEstoque.setEmpresa(StaticObjects.getLogedEmpresa());
        natureza.setCentroEstoque(centroEstoque);
        // The fiscal model is saved before its ICMS, IPI and PIS/COFINS parts, because salvar(s,
        // new …) is evaluated after it. The parts are filled below with the incidences looked up
        // here.
        modeloFiscal = salvar(s, new ModeloFiscal());
        modeloFiscal.setDescricao("Compra tributada");
        modeloFiscal.setCfop("102");
        modeloFiscal.setModeloFiscalIcms(salvar(s, new ModeloFiscalIcms()));
        modeloFiscal.setModeloFiscalIpi(salvar(s, new ModeloFiscalIpi()));
        modeloFiscal.setModeloFiscalPisCofins(salvar(s, new ModeloFiscalPisCofins()));
        cfop = semeado(s, Cfop.class, "codigo", "1.102");
        incIcms = semeado(s, IncidenciaIcms.class, "codigo", "090");
        incIpi = semeado(s, IncidenciaIpi.class, "codigo", "49");
        incPisCofins = semeado(s, IncidenciaPisCofins.class, "codigo", "98");
        modeloFiscal.getModeloFiscalIcms().setIncidenciaIcms(incIcms);
        modeloFiscal.getModeloFiscalIcms().setTipoAliquotaIcms((short) 2);
        modeloFiscal.getModeloFiscalIcms().setAliquotaIcms(0.0);
        modeloFiscal.getModeloFiscalIpi().setTipoAliquotaIpi((short) 2);
        modeloFiscal.getModeloFiscalIpi().setAliquotaIpi(0.0);
        modeloFiscal.getModeloFiscalIpi().setIncidenciaIpi(incIpi);
        modeloFiscal.getModeloFiscalPisCofins().setIncidenciaPisCofins(incPisCofins);
        // The management account is set on the product and on each item. The requisition test also
        // sets it on its accounting parametrization.
        contaGerencial = salvar(s, new PlanoContaGerencial());
        contaGerencial.setDescricao("Compras");
        contaGerencial.setCodigo("201010000100001");
        produto.setPlanoContaGerencial(contaGerencial);
        CategoriaSt categoria = salvar(s, new CategoriaSt());
        categoria.setNome("Normal");

        // The situation and the document model are selected in nova's combos.
        situacao = semeado(s, SituacaoDocumento.class, "codigo", "00");
        modeloDoc = semeado(s, ModeloDocFiscal.class, "codigo", "55");
        // Two parcels 30 days apart. notaSalvaComItemTotaisETitulos expects two payables that add
        // up to the note's 110.00.
        condicao = salvar(s, new CondicoesPagamento());
        condicao.setNome("30/60");
        condicao.setAtivo((short) 1);
        condicao.setTipoCondEntrada((short) 1);
        condicao.setNumeroParcelas(2);
        condicao.setNumeroDiasVencimento(30);
        // The means is linked to the condition and also selected on its own combo in nova.
        meio = salvar(s, new MeioPagamento());
        meio.setDescricao("Boleto");
        meio.setAtivo((short) 1);
        meio.setEmpresa(StaticObjects.getLogedEmpresa());
        condicao.setMeioPagamento(meio);
        CategoriaPessoa categoriaPessoa = salvar(s, new CategoriaPessoa());
        categoriaPessoa.setDescricao("Fornecedores");
        categoriaPessoa.setAtivo((short) 1);
        TipoFrete frete = salvar(s, new TipoFrete());
        frete.setDescricao("FOB");

        // An accounting company is created only when the logged company has none. When created, it
        // goes into CRIADOS and limpar removes it. notaSalvaComLoteContabil changes its
        // lancNotaTerceiros for its own run and puts the old value back.
        if (s.createQuery("from EmpresaContabilidade e where e.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
            EmpresaContabilidade contabil = salvar(s, new EmpresaContabilidade());
            contabil.setEmpresa(StaticObjects.getLogedEmpresa());
            contabil.setLancNotaTerceiros((short) 1);
        }
        // Billing options are created only if the company lacks them, with the same rule as the
        // accounting company.
        if (s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
            OpcoesFaturamento o = salvar(s, new OpcoesFaturamento());
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setTipoAmbiente((short) 2);
            o.setTipoTabelaPreco((short) 0);
        }
        // Existing purchase options are left as they are. Only options made here are remembered in
        // opcoesCriadas for limpar.
        List opcoes = s.createQuery("from OpcoesCompraSuprimentos o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list();
        if (opcoes.isEmpty()) {
            opcoesCriadas = new OpcoesCompraSuprimentos();
            opcoesCriadas.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoesCriadas.setNaturezaOperacao(natureza);
            s.save(opcoesCriadas);
        }
    }

    /**
     * Saves the object and records it for limpar, returning the same instance so a call can be
     * chained. Entities the tests create in their own units of work, such as lots, accounts and
     * barcodes, also go into CRIADOS this way.
     */
    public static <T> T salvar(Session s, T o) {
        s.save(o);
        CRIADOS.add(o);
        return o;
    }

    /**
     * What the test made goes, the notes first, so that other tests find the company as it was.
     */
    @AfterClass
    public static void limpar() throws Exception {
        // The order matters: notes first, since they point to the unit, the items' product and the
        // registers; then the lots; then the purchase options; and only then CRIADOS.
        CoreBdUtil.getInstance().executeWork(s -> {
            // Every note any test saved is found through the shared billing unit, and its release
            // is removed before the note.
            for (Object n : s.createQuery("from NotaFiscalTerceiros n where n.unidadeFatFornecedor = :u").setParameter("u", unidade).list()) {
                apagarLiberacao(s, (NotaFiscalTerceiros) n);
                s.delete(n);
            }
            // The company gets its old address back and the change is flushed. After that, nothing
            // of the company points to the test address when CRIADOS deletes it.
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            empresa.getPessoa().setEndereco(enderecoAnterior);
            s.flush();
            // Lots of the product are deleted here. This includes lots the tests saved with s.save
            // rather than salvar, and all of them must go before the product.
            for (Object l : s.createQuery("from LoteFabricacao l where l.produto = :p").setParameter("p", produto).list()) {
                s.delete(l);
            }
            // merge gives this session's instance of the options saved in another session, and
            // that instance is deleted. The field is then reset, so a later run starts clean.
            if (opcoesCriadas != null) {
                s.delete(s.merge(opcoesCriadas));
                opcoesCriadas = null;
            }
            // Reverse order: dependents saved later are deleted before what they point to.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        CRIADOS.clear();
        StaticObjects.clear();
    }

    /**
     * The note's releases, which go before it.
     */
    public static void apagarLiberacao(Session s, NotaFiscalTerceiros n) {
        // The note is unlinked from its release and the change flushed first, so the note's row no
        // longer points to the release when the release is deleted.
        LiberacaoNFTerceiros l = n.getLiberacaoNFTerceiros();
        n.setLiberacaoNFTerceiros(null);
        s.flush();
        if (l != null) {
            // The stock, financial, fiscal and quality releases go first, and the release itself
            // last, since it points to them. Null parts, or a note without a release, are skipped.
            // The final flush runs these deletes before the caller deletes the note.
            for (Object o : new Object[]{l.getLiberacaoEstoque(), l.getLiberacaoFinanceira(), l.getLiberacaoFiscal(), l.getLiberacaoQualidade(), l}) {
                if (o != null) {
                    s.delete(o);
                }
            }
            s.flush();
        }
    }

    /**
     * The item as the item panel confirms it: product, grade quantity, unit, fiscal model, the
     * fiscal book line with its CFOP, incidences, stock centre and management account.
     */
    public static ItemNotaTerceiros item(double quantidade, double valorProduto) {
        // Builds the item in memory only; the note saves it. The unit value is the product value
        // over the quantity: item(10.0, 100.0) gives 10.00 and item(3.0, 30.0) gives 10.00. The
        // fiscal book line's total is the product value, so a freight the screen adds is not
        // included here.
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        i.setNaturezaOperacao(natureza);
        i.setProduto(produto);
        i.setUnidadeMedida(produto.getUnidadeMedida());
        i.setFatorConversao(1.0);
        i.setModeloFiscal(modeloFiscal);
        i.setValorUnitario(valorProduto / quantidade);
        i.setVrProduto(valorProduto);
        i.setVrServico(0.0);
        i.setCentroEstoque(centroEstoque);
        i.setIncidenciaIcms(incIcms);
        i.setIncidenciaIpi(incIpi);
        i.setIncidenciaPisCofins(incPisCofins);
        i.setPlanoContaGerencial(contaGerencial);
        i.setGerarFinanceiro((short) 1);
        i.setModoArredondamento((short) 6);
        i.setTipoDesconto((short) 1);
        i.setTipoFrete((short) 1);
        i.setTipoSeguro((short) 1);
        i.setTipoDespAcessoria((short) 1);
        ItemNotaLivroFiscal lf = new ItemNotaLivroFiscal();
        lf.setCfop(cfop);
        lf.setValorTotal(valorProduto);
        i.setItemNotaLivroFiscal(lf);
        // A single grade of the registered colour that does not move stock. The tests that need
        // stock movement switch it to 1 and give it a lot.
        GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
        g.setGradeCor(gradeCor);
        g.setQuantidade(quantidade);
        g.setMovimentacaoFisica((short) 0);
        // The grade points back to its item, and the list is a new ArrayList so the tests and the
        // panel can change it.
        g.setItemNotaTerceiros(i);
        i.setGrade(new ArrayList<>(Arrays.asList(g)));
        return i;
    }

    /**
     * Presses a button of the main window's basic operations toolbar, found by the text passed,
     * such as "Salvar [Alt + 3]", inside naEdt like every screen action here.
     */
    public static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * Calls focusLost on every focus listener of the component directly. The field's on-leave
     * logic, such as freight apportioning, value recalculation or a supplier lookup, runs without
     * moving the real focus.
     */
    private static void sair(java.awt.Component c) {
        for (FocusListener l : c.getFocusListeners()) {
            l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * A new note of the supplier on the screen opened from the menu, with the number and the item.
     */
    public static NotaFiscalTerceirosFrame nova(int numero, ItemNotaTerceiros item) throws Exception {
        // The screen is opened from the menu. The assertion message carries the messages collected
        // so far, so a failure to open shows why.
        NotaFiscalTerceirosFrame tela = abrir(NotaFiscalTerceirosFrame.class);
        assertNotNull("opened from the menu: " + TelasTeste.MENSAGENS, tela);
        // Novo is pressed first, so the fields below are filled on a note in editing.
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlFornecedor")).setAndShowCurrentObject(unidade);
            ((ContatoIntegerTextField) campo(tela, "txtNumeroNota")).setInteger(numero);
            ((ContatoTextField) campo(tela, "txtSerie")).setText("1");
            ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setDate(new Date());
            ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) campo(tela, "cmbSituacaoDocumento")).setSelectedItem(situacao);
            ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) campo(tela, "cmbModeloDocFiscal")).setSelectedItem(modeloDoc);
            ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) campo(tela, "cmbCondicoesPagamento")).setSelectedItem(condicao);
            ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) campo(tela, "cmbMeioPagamento")).setSelectedItem(meio);
            // The item list is set directly on the panel, without the item toolbar, so the note
            // starts with exactly this item.
            tela.getPnlItens().setList(new ArrayList<>(Arrays.asList(item)));
        });
        return tela;
    }

    /**
     * Typing the grades' quantities of an item of 100.00 (1.5 and 2.5) gives it their sum, 4, and
     * the unit value 25.00.
     */
    @Test
    public void quantidadesDasGradesDaoOValorUnitario() throws Exception {
        // Only the item panel is used; no note is started.
        ItemNotaTerceirosFrame pnl = abrir(NotaFiscalTerceirosFrame.class).getPnlItens();
        ContatoTable grades = campo(pnl, "tblGradesProduto");
        naEdt(() -> {
            ((ContatoDoubleTextField) campo(pnl, "txtValorProduto")).setDouble(100.0);
            // Two empty grades are added, and their quantities are typed into model column 2.
            // Setting the value through the model triggers the panel's recalculation: 1.5 + 2.5 =
            // 4, and 100.00 / 4 = 25.00.
            grades.addRows(Arrays.asList(new GradeItemNotaTerceiros(), new GradeItemNotaTerceiros()), false);
            grades.getModel().setValueAt(1.5, 0, 2);
            grades.getModel().setValueAt(2.5, 1, 2);
        });
        assertEquals(4.0, ((ContatoDoubleTextField) campo(pnl, "txtQuantidadeTotal")).getDouble(), 0.001);
        assertEquals(25.0, ((ContatoDoubleTextField) campo(pnl, "txtValorUnitario")).getDouble(), 0.001);
    }

    /**
     * "Adicionar grades" on a note's item of the product chosen by its finder lists the product's
     * grade chosen in the grades' finder, with the product's single lot.
     */
    @Test
    public void gradesAdicionadasDoProdutoDoItem() throws Exception {
        // A single lot of the product, which the grades' search is expected to attach to the grade
        // it adds.
        com.touchcomp.basementor.model.vo.LoteFabricacao lote = new com.touchcomp.basementor.model.vo.LoteFabricacao();
        lote.setProduto(produto);
        lote.setLoteFabricacao("UNICO DO ITEM");
        lote.setUnico((short) 1);
        // The product's own ICMS rate, which a purchase within the company's state takes.
        produto.setAliquotaIcms(0.0);
        // The product change and the lot are written in one unit of work. The lot goes through
        // salvar, and limpar's lot query would also remove it.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.merge(produto);
            return salvar(s, lote);
        });
        // The choice is set up before the product finder is opened. The search button below then
        // takes this product by its identifier.
        TelasTeste.escolherNoFinder(Produto.class, "identificador", produto.getIdentificador());
        NotaFiscalTerceirosFrame tela = nova(4714, item(1.0, 10.0));
        ItemNotaTerceirosFrame itens = tela.getPnlItens();
        ContatoTable grades = campo(itens, "tblGradesProduto");
        // The messages are cleared so a failure shows only what this test's steps produced.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // A new item is started on the items' toolbar, its product is searched, and the grade
            // table is emptied. This way the only row counted is the one btnSearchGrades adds.
            botao(TelasTeste.<java.awt.Container>campo(itens, "contatoToolbarItens1"), "Novo").doClick();
            ((javax.swing.AbstractButton) campo(itens, "btnPesquisarProduto")).doClick();
            grades.clear();
        });
        // As with the product, the grade the grades' finder will return is set up before its
        // button is pressed.
        TelasTeste.escolherNoFinder(GradeCor.class, "identificador", gradeCor.getIdentificador());
        naEdt(() -> ((javax.swing.AbstractButton) campo(itens, "btnSearchGrades")).doClick());
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, grades.getObjects().size());
        GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) grades.getObjects().get(0);
        assertEquals(gradeCor, g.getGradeCor());
        assertEquals(lote, g.getLoteFabricacao());
        // The item is cancelled and then the note, so nothing is saved and the next test finds no
        // note in editing.
        naEdt(() -> botao(TelasTeste.<java.awt.Container>campo(itens, "contatoToolbarItens1"), "Cancelar").doClick());
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * The item's cost-centre entry of its only grade (3 units) takes the analytic centre typed by
     * its code; a synthetic one and an unknown code are refused with their messages, the centre
     * kept.
     */
    @Test
    public void centroDeCustoDigitadoNoLancamentoDoItem() throws Exception {
        // Codes that differ per run. Centre 0 gets "0"+codigo with marca 1, and is the one
        // accepted. Centre 1 gets "1"+codigo with marca 0, and is refused as synthetic. "2"+codigo
        // matches neither.
        String codigo = String.valueOf(System.nanoTime() % 1000000000L);
        com.touchcomp.basementor.model.vo.CentroCusto[] centros = new com.touchcomp.basementor.model.vo.CentroCusto[2];
        for (int i = 0; i < 2; i++) {
            centros[i] = new com.touchcomp.basementor.model.vo.CentroCusto();
            centros[i].setCodigo(i + codigo);
            centros[i].setNome("CENTRO DO ITEM " + i);
            centros[i].setMarca((short) (1 - i));
        }
        // The centres are saved with s.save rather than salvar, so the finally block below deletes
        // them itself.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object c : centros) {
                s.save(c);
            }
            return null;
        });
        try {
            ItemNotaTerceirosFrame pnl = abrir(NotaFiscalTerceirosFrame.class).getPnlItens();
            ContatoTable lancamentos = campo(pnl, "tblLancCtoCustoEntrada");
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
                g.setQuantidade(3.0);
                ((ContatoTable) campo(pnl, "tblGradesProduto")).addRows(Arrays.asList(g), false);
                ((javax.swing.AbstractButton) campo(pnl, "btnAddLancCtoEnt")).doClick();
                for (String digitado : new String[]{"0" + codigo, "1" + codigo, "2" + codigo}) {
                    lancamentos.getModel().setValueAt(digitado, 0, 1);
                }
            });
            // The entry still holds centre 0 after the two refused codes. Each refusal added its
            // message, in the order the codes were typed.
            com.touchcomp.basementor.model.vo.LancamentoCentroCusto lancamento = ((com.touchcomp.basementor.model.vo.LancCtoItemNota) lancamentos.getObjects().get(0)).getLancCtoCusto();
            assertEquals(centros[0], lancamento.getCentroCusto());
            assertEquals(3.0, lancamento.getQuantidade(), 0.001);
            assertEquals(Arrays.asList("Centro de Custo Sintético.", "Nenhum Centro de Custo encontrado com esse código."), TelasTeste.MENSAGENS);
        } finally {
            // The centres are deleted even when an assertion fails, merged into this session
            // first.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object c : centros) {
                    s.delete(s.merge(c));
                }
                return null;
            });
        }
    }

    /**
     * Removing the grade of 4 from grades of 2, 3 and 4 at 10.50 leaves the item 5 units of 52.50.
     */
    @Test
    public void gradeRemovidaRecalculaQuantidadeEValor() throws Exception {
        // Three grades of 2, 3 and 4 at a unit value of 10.50. Row 2, the grade of 4, is selected
        // and deleted, which leaves 2 + 3 = 5 units and 5 × 10.50 = 52.50.
        ItemNotaTerceirosFrame pnl = abrir(NotaFiscalTerceirosFrame.class).getPnlItens();
        ContatoTable grades = campo(pnl, "tblGradesProduto");
        naEdt(() -> {
            List<GradeItemNotaTerceiros> linhas = new ArrayList<>();
            for (double quantidade : new double[]{2.0, 3.0, 4.0}) {
                GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
                g.setQuantidade(quantidade);
                linhas.add(g);
            }
            grades.addRows(linhas, false);
            ((ContatoDoubleTextField) campo(pnl, "txtValorUnitario")).setDouble(10.5);
            grades.setRowSelectionInterval(2, 2);
            ((javax.swing.AbstractButton) campo(pnl, "btnDeleteGrades")).doClick();
        });
        assertEquals(2, grades.getObjects().size());
        assertEquals(5.0, ((ContatoDoubleTextField) campo(pnl, "txtQuantidadeTotal")).getDouble(), 0.001);
        assertEquals(52.5, ((ContatoDoubleTextField) campo(pnl, "txtValorProduto")).getDouble(), 0.001);
    }

    /**
     * A note with one item of 10 units for 100.00 and a header freight of 10.00, saved and read
     * back. The item takes the whole freight, the total is 110.00, and the two-parcel condition
     * gives two payables adding up to 110.00.
     */
    @Test
    public void notaSalvaComItemTotaisETitulos() throws Exception {
        ItemNotaTerceiros item = item(10.0, 100.0);
        NotaFiscalTerceirosFrame tela = nova(4711, item);
        naEdt(() -> {
            ContatoDoubleTextField frete = campo(tela, "txtValorFrete");
            frete.setDouble(10.0);
            // Leaving the freight field is what apportions it over the items. Without sair the
            // item's freight stays unset.
            sair(frete);
        });
        assertEquals("the header's freight goes to the only item", 10.0, item.getValorFrete(), 0.001);
        assertEquals(110.0, ((ContatoDoubleTextField) campo(tela, "txtValorTotal")).getDouble(), 0.001);
        clicar("Salvar [Alt + 3]");

        // Saving gives the current object an identifier. It stays null when saving fails, and the
        // message then lists why.
        NotaFiscalTerceiros salva = (NotaFiscalTerceiros) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        // The note is read in a new session, so the checks see what was stored rather than the
        // screen's copy.
        CoreBdUtil.getInstance().executeWork(s -> {
            NotaFiscalTerceiros n = s.get(NotaFiscalTerceiros.class, salva.getIdentificador());
            assertEquals(4711, n.getNumeroNota().intValue());
            assertEquals(unidade, n.getUnidadeFatFornecedor());
            assertEquals(1, n.getItemNotaTerceiros().size());
            assertEquals(10.0, n.getItemNotaTerceiros().get(0).getValorFrete(), 0.001);
            assertEquals(100.0, n.getValoresNfTerceiros().getValorProduto(), 0.001);
            assertEquals(110.0, n.getValoresNfTerceiros().getValorTotal(), 0.001);
            assertEquals(10.0, n.getValoresNfTerceiros().getValorFreteInf(), 0.001);
            assertEquals(1, n.getInfPagamentoNfTerceiros().size());
            InfPagamentoNfTerceiros inf = n.getInfPagamentoNfTerceiros().get(0);
            assertEquals("payables of the 2-parcel condition", 2, inf.getTitulos().size());
            double soma = 0;
            for (Titulo t : inf.getTitulos()) {
                soma += t.getValor();
            }
            // the item's fiscal book total, its freight included
            assertEquals(110.0, soma, 0.001);
            return null;
        });
    }

    /**
     * Items deleted with the items' toolbar leave the note's totals (100.00 and 50.00: 50.00 once
     * the first is gone), and the header's values open again when none is left.
     */
    @Test
    public void itensExcluidosSaemDosTotaisEAbremOCabecalho() throws Exception {
        // The note starts with one item of 100.00, and the list is then replaced with that item
        // and a second of 50.00. The first is selected, the header is disabled as it is while the
        // note has items, and deleting it leaves a total of 50.00.
        ItemNotaTerceiros primeiro = item(1.0, 100.0);
        NotaFiscalTerceirosFrame tela = nova(4713, primeiro);
        ItemNotaTerceirosFrame pnl = tela.getPnlItens();
        ContatoToolbarItens itens = campo(pnl, "contatoToolbarItens1");
        naEdt(() -> {
            pnl.setList(new ArrayList<>(Arrays.asList(primeiro, item(1.0, 50.0))));
            pnl.first();
            tela.enableDisableDados(false);
            itens.getBtnDelete().doClick();
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, pnl.getList().size());
        assertEquals(50.0, ((ContatoDoubleTextField) campo(tela, "txtValorTotal")).getDouble(), 0.001);
        // While one item remains, the header's freight stays closed. Deleting the last item opens
        // it again.
        assertFalse(((ContatoDoubleTextField) campo(tela, "txtValorFrete")).isEnabled());
        naEdt(() -> itens.getBtnDelete().doClick());
        assertTrue(pnl.getList().isEmpty());
        assertTrue(((ContatoDoubleTextField) campo(tela, "txtValorFrete")).isEnabled());
    }

    /**
     * The item's product chosen by its barcode in the finder the barcode button opens: the
     * product is shown on the item with its grade loaded for the note's entry.
     */
    @Test
    public void produtoDoItemPeloCodigoDeBarras() throws Exception {
        // A barcode of the product, saved through salvar so limpar removes it. The product's ICMS
        // rate is written with the same unit of work.
        com.touchcomp.basementor.model.vo.CodigoBarras codigo = new com.touchcomp.basementor.model.vo.CodigoBarras();
        codigo.setCodigoBarras("7891234500017");
        codigo.setProduto(produto);
        // The product's own ICMS rate, which a purchase within the company's state takes.
        produto.setAliquotaIcms(0.0);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.merge(produto);
            salvar(s, codigo);
            return null;
        });
        // The barcode finder's choice is set up, by the barcode value, before the button that
        // opens it is pressed.
        TelasTeste.escolherNoFinder(com.touchcomp.basementor.model.vo.CodigoBarras.class, "codigoBarras", "7891234500017");
        NotaFiscalTerceirosFrame tela = nova(4713, item(1.0, 10.0));
        ItemNotaTerceirosFrame itens = tela.getPnlItens();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // A new item, as its toolbar starts one.
            botao(TelasTeste.<java.awt.Container>campo(itens, "contatoToolbarItens1"), "Novo").doClick();
            botao(itens, "Cód. Barras").doClick();
        });
        // The product name shown on the item and its single loaded grade prove the barcode
        // finder's choice reached the item.
        assertEquals(TelasTeste.MENSAGENS.toString(), produto.getNome(), TelasTeste.<contato.swing.ContatoTextField>campo(itens, "txtProduto").getText());
        List grades = TelasTeste.<contato.swing.ContatoTable>campo(itens, "tblGradesProduto").getObjects();
        assertEquals(1, grades.size());
        assertEquals(gradeCor, ((GradeItemNotaTerceiros) grades.get(0)).getGradeCor());
        // Cancelling the item and the note leaves nothing saved.
        naEdt(() -> botao(TelasTeste.<java.awt.Container>campo(itens, "contatoToolbarItens1"), "Cancelar").doClick());
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * With the accounting company set to account third-party notes (lancNotaTerceiros 0), the note
     * is saved with its batch: each item of an accounted fiscal model from its debit to its credit
     * account, for its fiscal book total.
     */
    @Test
    public void notaSalvaComLoteContabil() throws Exception {
        // Two accounts, debit and credit, saved through salvar so limpar removes them after the
        // notes that use them.
        PlanoConta[] contas = new PlanoConta[2];
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = 0; i < 2; i++) {
                contas[i] = salvar(s, new PlanoConta());
                contas[i].setCodigo("1110" + i);
                contas[i].setDescricao("CONTA " + i);
            }
            return null;
        });
        ItemNotaTerceiros item = item(1.0, 100.0);
        item.setPlanoContaDeb(contas[0]);
        item.setPlanoContaCred(contas[1]);
        // The accounting company's flag and the model's accounting option are remembered. The
        // finally block restores them, because both objects are shared with the other tests.
        Short lancar = StaticObjects.getEmpresaContabil().getLancNotaTerceiros();
        Short opcao = modeloFiscal.getOpcaoContabilizacao();
        StaticObjects.getEmpresaContabil().setLancNotaTerceiros((short) 0);
        modeloFiscal.setOpcaoContabilizacao((short) 1);
        try {
            // The item is 1 unit for 100.00 with no freight, so its fiscal book total and the
            // single entry are both 100.00.
            NotaFiscalTerceirosFrame tela = nova(4712, item);
            clicar("Salvar [Alt + 3]");
            NotaFiscalTerceiros salva = (NotaFiscalTerceiros) tela.getCurrentObject();
            assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
            CoreBdUtil.getInstance().executeWork(s -> {
                NotaFiscalTerceiros n = s.get(NotaFiscalTerceiros.class, salva.getIdentificador());
                assertNotNull(TelasTeste.MENSAGENS.toString(), n);
                assertEquals(1, n.getLoteContabil().getLancamentos().size());
                Lancamento l = n.getLoteContabil().getLancamentos().get(0);
                assertEquals(contas[0], l.getPlanoContaDeb());
                assertEquals(contas[1], l.getPlanoContaCred());
                assertEquals(100.0, l.getValor(), 0.001);
                assertEquals(100.0, n.getLoteContabil().getTotalDebitos(), 0.001);
                return null;
            });
        } finally {
            StaticObjects.getEmpresaContabil().setLancNotaTerceiros(lancar);
            modeloFiscal.setOpcaoContabilizacao(opcao);
        }
    }

    /**
     * The item's cost-centre entry of its grade's 3 units that asks for a requisition: the note is
     * saved with a requisition of those 3 units to the entry's centre, dated as the note's entry,
     * with the accounts of its nature's accounting parametrization.
     */
    @Test
    public void notaSalvaComARequisicaoDoLancamentoDeCusto() throws Exception {
        // The centre, the requisition nature and the parametrization tying that nature to an
        // account and to the management account are all saved in one unit of work.
        com.touchcomp.basementor.model.vo.CentroCusto centro = new com.touchcomp.basementor.model.vo.CentroCusto();
        com.touchcomp.basementor.model.vo.NaturezaRequisicao consumo = new com.touchcomp.basementor.model.vo.NaturezaRequisicao();
        com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao contas = new com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao();
        CoreBdUtil.getInstance().executeWork(s -> {
            centro.setCodigo("REQ" + System.nanoTime() % 100000000L);
            centro.setNome("CENTRO DA REQUISICAO");
            centro.setMarca((short) 1);
            consumo.setDescricao("CONSUMO DA NOTA");
            contas.setNaturezaRequisicao(salvar(s, consumo));
            contas.setPlanoConta(salvar(s, new PlanoConta()));
            contas.getPlanoConta().setCodigo("3110" + System.nanoTime() % 10000L);
            contas.setPlanoCtbGerencial(contaGerencial);
            salvar(s, centro);
            return salvar(s, contas);
        });
        com.touchcomp.basementor.model.vo.LoteFabricacao lote = new com.touchcomp.basementor.model.vo.LoteFabricacao();
        lote.setProduto(produto);
        lote.setLoteFabricacao("LOTE DA REQUISICAO");
        // The lot is saved with s.save, not salvar. limpar's query for the product's lots removes
        // it.
        CoreBdUtil.getInstance().executeWork(s -> s.save(lote));
        // 3 units for 30.00. Its grade is switched to moving stock and given the lot, as a
        // requisition item needs.
        ItemNotaTerceiros item = item(3.0, 30.0);
        // An item that moves stock, as one that gives a requisition must, with its lot.
        item.getGrade().get(0).setMovimentacaoFisica((short) 1);
        item.getGrade().get(0).setLoteFabricacao(lote);
        // A cost-centre entry of the grade's 3 units to the new centre, marked to give a
        // requisition of the consumption nature, added to the item before the note opens.
        com.touchcomp.basementor.model.vo.LancCtoItemNota entrada = new com.touchcomp.basementor.model.vo.LancCtoItemNota();
        com.touchcomp.basementor.model.vo.LancamentoCentroCusto custo = new com.touchcomp.basementor.model.vo.LancamentoCentroCusto();
        custo.setEmpresa(StaticObjects.getLogedEmpresa());
        custo.setEntSaida((short) 0);
        custo.setProvisao((short) 1);
        custo.setGradeCor(gradeCor);
        custo.setCentroCusto(centro);
        custo.setQuantidade(3.0);
        custo.setValor(0.0);
        entrada.setLancCtoCusto(custo);
        entrada.setGerarRequisicao((short) 1);
        entrada.setNaturezaRequisicao(consumo);
        entrada.setItemNotaTerceiros(item);
        item.getLancCtoEntrada().add(entrada);
        NotaFiscalTerceirosFrame tela = nova(4717, item);
        // The entry date the screen proposes is read before saving. The requisition is expected to
        // carry that same date.
        Date entradaNota = ((ContatoDateTextField) campo(tela, "txtDataEntrada")).getDate();
        clicar("Salvar [Alt + 3]");
        NotaFiscalTerceiros salva = (NotaFiscalTerceiros) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        CoreBdUtil.getInstance().executeWork(s -> {
            NotaFiscalTerceiros n = s.get(NotaFiscalTerceiros.class, salva.getIdentificador());
            assertNotNull(TelasTeste.MENSAGENS.toString(), n);
            // The requisition is found by the saved note. There must be at most one, since
            // uniqueResult fails on more.
            com.touchcomp.basementor.model.vo.Requisicao r = (com.touchcomp.basementor.model.vo.Requisicao) s.createQuery(
                    "from Requisicao r where r.notaFiscalTerc = :n").setParameter("n", n).uniqueResult();
            try {
                assertNotNull(TelasTeste.MENSAGENS.toString(), r);
                assertEquals(entradaNota, r.getDataRequisicao());
                assertEquals(1, r.getItensRequisicao().size());
                com.touchcomp.basementor.model.vo.ItemRequisicao ir = r.getItensRequisicao().get(0);
                // Product, stock centre, cost centre, nature, debit account, management account
                // and quantity are compared as one list. A mismatch then shows all of them
                // together.
                assertEquals(Arrays.asList(produto, centroEstoque, centro, consumo, contas.getPlanoConta(), contaGerencial, 3.0),
                        Arrays.asList(ir.getProduto(), ir.getCentroEstoque(), ir.getCentroCusto(), ir.getNaturezaRequisicao(), ir.getPlanoContaDeb(),
                                ir.getPlanoContaGerencial(), ir.getQuantidadeTotal()));
                assertEquals(1, ir.getGradeItemRequisicao().size());
                assertEquals(Arrays.asList(gradeCor, lote), Arrays.asList(ir.getGradeItemRequisicao().get(0).getGradeCor(),
                        ir.getGradeItemRequisicao().get(0).getLoteFabricacao()));
                assertEquals(3.0, ir.getGradeItemRequisicao().get(0).getQuantidade(), 0.001);
            } finally {
                // The requisition is deleted here because it points to the note, and limpar
                // deletes notes without looking for their requisitions.
                if (r != null) {
                    s.delete(r);
                }
            }
            return null;
        });
    }

    /**
     * The code of a supplier with two active billing units typed in the note: the user is asked
     * which one and the note takes the unit chosen.
     */
    @Test
    public void unidadeEscolhidaDoFornecedorDigitado() throws Exception {
        // A second active unit of the same supplier and address, so typing the supplier's code
        // finds two units.
        UnidadeFatFornecedor outra = new UnidadeFatFornecedor();
        outra.setFornecedor(unidade.getFornecedor());
        outra.setEndereco(unidade.getEndereco());
        outra.setAtivo((short) 1);
        outra.setDescricao("FILIAL DO FORNECEDOR");
        CoreBdUtil.getInstance().executeWork(s -> salvar(s, outra));
        List<Object> oferecidas = new ArrayList<>();
        // A handler runs when the choice window opens. It keeps the units offered, selects the new
        // unit's row and presses Ok.
        TelasTeste.aoAbrir(mentor.utilities.EscolherObjetoFrame.class, w -> {
            ContatoTable tabela = TelasTeste.procurar(w, ContatoTable.class);
            oferecidas.addAll(tabela.getObjects());
            int linha = tabela.getObjects().indexOf(outra);
            tabela.setRowSelectionInterval(linha, linha);
            botao(w, "Ok").doClick();
        });
        NotaFiscalTerceirosFrame tela = abrir(NotaFiscalTerceirosFrame.class);
        clicar("Novo [Alt + 1]");
        try {
            naEdt(() -> {
                SearchEntityFrame fornecedor = campo(tela, "pnlFornecedor");
                javax.swing.JFormattedTextField codigo = campo(fornecedor, "txtIdentificadorCodigo");
                // Typing the supplier's identifier and leaving the field starts the lookup that
                // opens the choice window.
                codigo.setText(unidade.getFornecedor().getIdentificador().toString());
                sair(codigo);
                assertEquals(TelasTeste.MENSAGENS.toString(), outra, fornecedor.getCurrentObject());
            });
            // Both active units of the supplier were offered, and the note took the one the
            // handler chose.
            assertEquals(2, oferecidas.size());
            assertTrue(oferecidas.containsAll(Arrays.asList(unidade, outra)));
        } finally {
            // The note is cancelled even when an assertion fails, so the next test finds no note
            // in editing.
            clicar("Cancelar [Alt + 4]");
        }
    }

    /**
     * The note's item cloned on its toolbar and confirmed, so that its product is typed twice: the
     * user is asked whether to go on and, going on, the note has both items.
     */
    @Test
    public void produtoDigitadoDuasVezesPerguntado() throws Exception {
        // The note's only item is cloned and confirmed, so two items carry the same product.
        // Confirming asks whether to go on, and the note ends with two items.
        NotaFiscalTerceirosFrame tela = nova(4716, item(2.0, 20.0));
        ItemNotaTerceirosFrame itens = tela.getPnlItens();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            itens.first();
            botao(TelasTeste.<java.awt.Container>campo(itens, "contatoToolbarItens1"), "Clonar").doClick();
            botao(TelasTeste.<java.awt.Container>campo(itens, "contatoToolbarItens1"), "Confirmar").doClick();
        });
        try {
            assertEquals(TelasTeste.MENSAGENS.toString(), 2, itens.getList().size());
            org.junit.Assert.assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Ja existe um item digitado com este produto, continuar?"));
        } finally {
            clicar("Cancelar [Alt + 4]");
        }
    }

    /**
     * A note of two items typed on the item panel, 10 units for 250.00 and 20 for 90.00 under 18%
     * ICMS, that move stock: leaving the product value gives each its unit value (25.00, 4.50);
     * saved, the items keep it with their fiscal book totals and ICMS (45.00, 16.20), and the
     * grade's stock rises by 30.
     */
    @Test
    public void itensDigitadosSalvosComValorLivroEEstoque() throws Exception {
        // A lot for the first item's grade. The cloned items are expected to carry it into the
        // stock movement.
        com.touchcomp.basementor.model.vo.LoteFabricacao lote = new com.touchcomp.basementor.model.vo.LoteFabricacao();
        lote.setProduto(produto);
        lote.setLoteFabricacao("LOTE DOS ITENS DIGITADOS");
        CoreBdUtil.getInstance().executeWork(s -> s.save(lote));
        ItemNotaTerceiros primeiro = item(1.0, 1.0);
        primeiro.getGrade().get(0).setLoteFabricacao(lote);
        // The grade's balance before the note. After saving it must have risen by the two typed
        // items' 10 + 20 units.
        double antes = saldo();
        // a fiscal model that moves the stock, and the product's own ICMS rate, which a purchase
        // within the company's state takes
        movimentar((short) 1);
        produto.setAliquotaIcms(18.0);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(produto));
        NotaFiscalTerceirosFrame tela = nova(4718, primeiro);
        ItemNotaTerceirosFrame itens = tela.getPnlItens();
        ContatoToolbarItens barra = campo(itens, "contatoToolbarItens1");
        TelasTeste.MENSAGENS.clear();
        // Two clones of the first item are typed and confirmed: 10 for 250.00 and 20 for 90.00.
        // The first item, of 1 unit, is then deleted, so only 30 units enter the stock.
        naEdt(() -> {
            itens.first();
            barra.getBtnClone().doClick();
            digitarItem(itens, 10.0, 250.0);
            barra.getBtnConfirm().doClick();
            barra.getBtnClone().doClick();
            digitarItem(itens, 20.0, 90.0);
            barra.getBtnConfirm().doClick();
            // the item the note was opened with goes
            itens.first();
            barra.getBtnDelete().doClick();
        });
        clicar("Salvar [Alt + 3]");
        NotaFiscalTerceiros salva = (NotaFiscalTerceiros) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        CoreBdUtil.getInstance().executeWork(s -> {
            List<Object> valores = new ArrayList<>();
            // The items are ordered by product value, largest first, so the 250.00 item comes
            // before the 90.00 one. For each, the check reads whether it has a previous fiscal
            // item, plus its unit value, book total and ICMS: 250.00 / 10 = 25.00 and 18% of
            // 250.00 = 45.00; 90.00 / 20 = 4.50 and 18% of 90.00 = 16.20.
            for (Object o : s.createQuery("from ItemNotaTerceiros i where i.notaFiscalTerceiros.identificador = :n order by i.vrProduto desc")
                    .setParameter("n", salva.getIdentificador()).list()) {
                ItemNotaTerceiros i = (ItemNotaTerceiros) o;
                valores.addAll(Arrays.asList(i.getItemFiscalPrev() != null, i.getValorUnitario(), i.getItemNotaLivroFiscal().getValorTotal(), i.getItemNotaLivroFiscal().getVrIcms()));
            }
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(true, 25.0, 250.0, 45.0, true, 4.5, 90.0, 16.2), valores);
            return null;
        });
        // The fiscal model's stock setting is put back to null before the balance is read again.
        movimentar(null);
        assertEquals(antes + 30.0, saldo(), 0.001);
    }

    /**
     * The item on the panel typed as a user does: its grade's quantity, its ICMS rate, then its
     * product value, left for the next field.
     */
    private static void digitarItem(ItemNotaTerceirosFrame itens, double quantidade, double valor) throws Exception {
        ((ContatoTable) campo(itens, "tblGradesProduto")).getModel().setValueAt(quantidade, 0, 2);
        ((ContatoDoubleTextField) campo(itens, "txtAliquotaICMS")).setDouble(18.0);
        // The quantity and rate are typed before the product value. Leaving the product value then
        // divides it by the grade's quantity: 250.00 / 10 = 25.00.
        ContatoDoubleTextField produto = campo(itens, "txtValorProduto");
        produto.setDouble(valor);
        sair(produto);
    }

    /**
     * Changes the model's stock setting in the shared instance, which the screen and item() see,
     * and in its row through an HQL update. Because the update bypasses the session's copy, both
     * must be set.
     */
    private static void movimentar(Short movimenta) throws Exception {
        modeloFiscal.setMovimentacaoFisica(movimenta);
        CoreBdUtil.getInstance().executeWork(s -> s.createQuery("update ModeloFiscal m set m.movimentacaoFisica = :v where m.identificador = :id")
                .setParameter("v", movimenta).setParameter("id", modeloFiscal.getIdentificador()).executeUpdate());
    }

    /**
     * The balance of the product's grade for the logged company as of now, with the enum options
     * and flags passed as they stand. When no balance exists, 0.0 is used, so a grade that never
     * moved reads as empty.
     */
    private static double saldo() throws Exception {
        com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico s = mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto, gradeCor, new Date(), StaticObjects.getLogedEmpresa(),
                mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 9, null);
        return s != null ? s.getQuantidade() : 0.0;
    }
}
