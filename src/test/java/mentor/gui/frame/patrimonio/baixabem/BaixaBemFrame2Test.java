/*
 * Integration tests for the asset write-off (BaixaBem) run against a prepared database. The
 * service is called by operation name with a CoreRequestContext carrying "bem" or "baixaBem", and
 * the BaixaBemFrame2 screen is driven on the Swing event thread through the TelasTeste helpers.
 * Every entity saved through salvar is appended to CRIADOS, and apagar deletes them in reverse
 * order once the class ends, after releasing the saved write-off and the options' gain and loss
 * accounts. The static bem, componente, baixa and opcoes fields are shared between preparar, the
 * tests and the cleanup.
 */
package mentor.gui.frame.patrimonio.baixabem;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The disposal of an asset through the service the screen calls by name, with the requests the
 * screen builds: the depreciation already recorded for the asset (normal and accelerated) and its
 * depreciations in order; the disposal saved with the disposal of a component, which then points
 * at it, and the percentage of the asset left to dispose of.
 */
public class BaixaBemFrame2Test {

    /**
     * Records the order of creation; apagar walks it backwards so rows that refer to others, such
     * as depreciations, types and the sale write-offs added last, are deleted before the rows they
     * point at.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The asset that carries the two depreciations built in preparar and takes the 40 % write-off
     * in the first test.
     */
    private static Bem bem;
    /**
     * A plain asset used as the component written off at 100 % together with bem.
     */
    private static Bem componente;
    /**
     * The write-off saved by the first test; it is not in CRIADOS, so apagar deletes it separately
     * before the assets it refers to.
     */
    private static BaixaBem baixa;

    @BeforeClass
    public static void preparar() throws Exception {
        // The database must be prepared before any entity is saved.
        PrepararBancoDados.preparar();
        // The nanoTime suffix keeps the description distinct from earlier runs.
        bem = bem("TORNO " + System.nanoTime());
        componente = bem("MOTOR DO TORNO");
        BemTipoDepreciacao tipo = new BemTipoDepreciacao();
        tipo.setBem(bem);
        salvar(tipo);
        // Two depreciations of 100 each, one with 20 accelerated and one with none; the first test
        // expects a total of 100 + 20 + 100 = 220, so the missing accelerated value adds nothing.
        depreciacao(tipo, 100.0, 20.0);
        depreciacao(tipo, 100.0, null);
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Drops cached static objects so nothing loaded here, such as the changed options, stays
        // cached after the class.
        StaticObjects.clear();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The options point at gain and loss accounts that are in CRIADOS, so the links are
            // cleared and flushed before those accounts are deleted.
            if (opcoes != null) {
                opcoes.setPlanoContaLucro(null);
                opcoes.setPlanoContaPrejuizo(null);
                s.merge(opcoes);
                s.flush();
            }
            if (baixa != null) {
                // Reloaded by identifier so the delete works on an instance attached to this
                // session.
                s.delete(s.get(BaixaBem.class, baixa.getIdentificador()));
                s.flush();
            }
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge attaches the detached instance to this session, and delete removes the
                // attached copy it returns.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves in its own unit of work and returns the same instance, so calls can nest, as in
     * vendido.setItemNotaTerceiros(salvar(compra)).
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * Every asset made here starts at a purchase value of 12000 and today's registration date.
     */
    private static Bem bem(String descricao) throws Exception {
        Bem b = new Bem();
        b.setDescricao(descricao);
        b.setValorCompra(12000.0);
        b.setDataCadastro(new Date());
        return salvar(b);
    }

    private static void depreciacao(BemTipoDepreciacao tipo, Double valor, Double acelerada) throws Exception {
        DepreciacaoBem d = new DepreciacaoBem();
        d.setBemTipoDepreciacao(tipo);
        d.setValorDepreciacao(valor);
        d.setValorDeprecAcelerada(acelerada);
        salvar(d);
    }

    /**
     * Wraps an asset under the "bem" attribute that the service operations below are given.
     */
    private static CoreRequestContext doBem(Bem b) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("bem", b);
        return request;
    }

    @Test
    public void depreciacaoDoBemEBaixaSalvaComSeuComponente() throws Exception {
        // Both depreciation rows saved in preparar are expected back.
        List<DepreciacaoBem> depreciacoes = (List<DepreciacaoBem>) CoreServiceFactory.getServiceBaixaBem().execute(doBem(bem), "findDepreciacoesBem");
        assertEquals(2, depreciacoes.size());
        assertEquals(220.0, (Double) CoreServiceFactory.getServiceBaixaBem().execute(doBem(bem), "getValorTotalDepreciacaoBem"), 0.001);

        // c is the component's write-off of 100 %; vo writes off 40 % of the main asset on the
        // same date and carries c in its list of component write-offs.
        BaixaBem c = new BaixaBem();
        c.setBem(componente);
        c.setPercentualBaixa(100.0);
        c.setDataBaixa(DateUtil.strToDate("15/06/2026", "dd/MM/yyyy"));
        BaixaBem vo = new BaixaBem();
        vo.setBem(bem);
        vo.setPercentualBaixa(40.0);
        vo.setDataBaixa(c.getDataBaixa());
        vo.setDataCadastro(new Date());
        vo.setBaixasComponentesBem(new ArrayList<>(Arrays.asList(c)));
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("baixaBem", vo);
        // Kept in the static field so apagar removes it.
        baixa = (BaixaBem) CoreServiceFactory.getServiceBaixaBem().execute(request, "saveBaixaBem");

        // Clearing the session makes the next get read the stored row and not the cached instance,
        // so the assertions check what was persisted.
        CoreBdUtil.getInstance().getSession().clear();
        BaixaBem salva = CoreBdUtil.getInstance().getSession().get(BaixaBem.class, baixa.getIdentificador());
        assertEquals(1, salva.getBaixasComponentesBem().size());
        BaixaBem doComponente = salva.getBaixasComponentesBem().get(0);
        assertEquals(componente.getIdentificador(), doComponente.getBem().getIdentificador());
        // The query reads baixaBemPrincipal from the component's stored write-off, showing that it
        // points back at the main write-off.
        assertEquals(salva.getIdentificador(), CoreBdUtil.getInstance().getSession().createQuery("select b.baixaBemPrincipal.identificador from BaixaBem b where b = :b")
                .setEntity("b", doComponente).uniqueResult());
        // 100 - 40 = 60 % of bem is left to dispose of, while the component, written off at 100 %,
        // has 100 - 100 = 0 left.
        assertEquals(60.0, (Double) CoreServiceFactory.getServiceBaixaBem().execute(doBem(bem), "getSaldoBaixaDisponivel"), 0.001);
        assertEquals(0.0, (Double) CoreServiceFactory.getServiceBaixaBem().execute(doBem(componente), "getSaldoBaixaDisponivel"), 0.001);
    }

    /**
     * An asset with a component chosen on the write-off screen brings the component's own
     * write-off, of its whole remaining balance (100 %), on the write-off date.
     */
    @Test
    public void oBemEscolhidoTrazABaixaDeSeuComponente() throws Exception {
        // TelasTeste.entrar is called before any screen is opened here and in baixarVendido.
        TelasTeste.entrar();
        Bem pai = new Bem();
        pai.setDescricao("FRESADORA " + System.nanoTime());
        pai.setDataCadastro(new Date());
        Bem filho = new Bem();
        filho.setDescricao("CABECOTE DA FRESADORA");
        filho.setDataCadastro(new Date());
        pai.setComponentes(new ArrayList<>(Arrays.asList(filho)));
        salvar(pai);
        // the screen reads the company's seeded asset options
        List<BaixaBem> componentes;
        try {
            // StaticObjects is cleared before opening the screen and again in finally, so the
            // screen reads fresh data and nothing it cached outlives the test, even on failure.
            StaticObjects.clear();
            BaixaBemFrame2 tela = abrir(BaixaBemFrame2.class);
            // Screen actions run inside naEdt, on the Swing event thread.
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoDateTextField) campo(tela, "txtDataBaixaBem")).setDate(DateUtil.strToDate("20/06/2026", "dd/MM/yyyy"));
                SearchEntityFrame entityBem = campo(tela, "entityBem");
                entityBem.setAndShowCurrentObject(pai);
                // objectFindChanged is called directly after the asset is set, as the search field
                // would on a selection; this is what fills the component table checked below.
                tela.objectFindChanged(pai, entityBem);
            });
            // The table is read after naEdt returns, once the selection has been handled.
            componentes = ((MentorTable) campo(tela, "tblComponentesBem")).getObjects();
            // Cancel discards the new write-off, so this test saves no write-off.
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        } finally {
            StaticObjects.clear();
        }
        // The screen's collected messages are the failure text, showing any error the screen
        // reported.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, componentes.size());
        assertEquals(filho, componentes.get(0).getBem());
        assertEquals(100.0, componentes.get(0).getPercentualBaixa(), 0.001);
        assertEquals(DateUtil.strToDate("20/06/2026", "dd/MM/yyyy"), componentes.get(0).getDataBaixa());
    }

    /**
     * Accounts are created with marca 1 and recorded in CRIADOS for deletion.
     */
    private static PlanoConta conta(String codigo, String descricao) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        c.setDescricao(descricao);
        c.setMarca(1);
        return salvar(c);
    }

    /**
     * An asset of 1000 with 300 depreciated, sold for 800, written off on its screen: Calcular
     * gives the gain of 800 - (1000 - 300) = 100 from the asset's account (that of its purchase
     * item) to the gain account of the options; Gerar Lançamentos the managerial entry of the
     * 1000 - 300 = 700 left, on the account and cost centre chosen; both saved with the write-off.
     */
    @Test
    public void baixaComVendaGeraLoteDoLucroELancamentoGerencial() throws Exception {
        // Each sale test uses its own account code, so both accounts can exist side by side.
        PlanoConta contaBem = conta("1.2.3.01", "MAQUINAS");
        BaixaBem baixaVenda = baixarVendido(contaBem, 800.0);
        // The checks run inside a unit of work so the write-off's lote, its lancamentos and the
        // managerial entry can be read from the same session.
        CoreBdUtil.getInstance().executeWork(s -> {
            BaixaBem salva = s.get(BaixaBem.class, baixaVenda.getIdentificador());
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, salva.getLoteContabil().getLancamentos().size());
            Lancamento l = salva.getLoteContabil().getLancamentos().get(0);
            assertEquals(contaBem, l.getPlanoContaDeb());
            assertEquals(opcoes.getPlanoContaLucro(), l.getPlanoContaCred());
            assertEquals(100.0, l.getValor(), 0.001);
            assertEquals("9.01", salva.getLancamentoGerencial().getPlanoContaGerencial().getCodigo());
            assertEquals("PATRIMONIO", salva.getLancamentoGerencial().getCentroCusto().getNome());
            assertEquals(700.0, salva.getLancamentoGerencial().getValor(), 0.001);
            return null;
        });
    }

    /**
     * The same asset sold for 500 is written off at a loss of 500 - 700 = -200: the lote debits
     * the loss account of the options by 200 and credits the asset's account.
     */
    @Test
    public void baixaComVendaAbaixoDoSaldoGeraLoteDoPrejuizo() throws Exception {
        // Same steps as the gain case with a sale value of 500, so the balance of 700 exceeds the
        // sale.
        PlanoConta contaBem = conta("1.2.3.02", "VEICULOS");
        BaixaBem baixaVenda = baixarVendido(contaBem, 500.0);
        CoreBdUtil.getInstance().executeWork(s -> {
            BaixaBem salva = s.get(BaixaBem.class, baixaVenda.getIdentificador());
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, salva.getLoteContabil().getLancamentos().size());
            Lancamento l = salva.getLoteContabil().getLancamentos().get(0);
            assertEquals(opcoes.getPlanoContaPrejuizo(), l.getPlanoContaDeb());
            assertEquals(contaBem, l.getPlanoContaCred());
            assertEquals(200.0, l.getValor(), 0.001);
            return null;
        });
    }

    /**
     * The logged company's asset options, loaded by the first sale test and reused by the second;
     * apagar sets their gain and loss accounts back to null.
     */
    private static OpcoesPatrimonio opcoes;

    /**
     * An asset of 1000 bought on the given account with 300 depreciated, sold for the value given,
     * written off on its screen: Calcular, then Gerar Lançamentos of the 700 left on a managerial
     * account and cost centre, then Salvar. Gives the saved write-off.
     */
    private static BaixaBem baixarVendido(PlanoConta contaBem, double valorVenda) throws Exception {
        TelasTeste.entrar();
        // Only the first call loads the options and gives them the gain and loss accounts.
        if (opcoes == null) {
            // the company's seeded asset options get the gain and loss accounts, taken back at the end
            opcoes = CoreBdUtil.getInstance().executeWork(s -> (OpcoesPatrimonio) s.createQuery("from OpcoesPatrimonio o where o.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).uniqueResult());
            opcoes.setPlanoContaLucro(conta("3.9.1.01", "LUCRO NA VENDA DE BENS"));
            opcoes.setPlanoContaPrejuizo(conta("4.9.1.01", "PREJUIZO NA VENDA DE BENS"));
            // merge stores the new accounts, and clearing StaticObjects makes the screen read the
            // changed options.
            CoreBdUtil.getInstance().executeWork(s -> s.merge(opcoes));
            StaticObjects.clear();
        }
        // The purchase item's debit account is the asset's account expected in the lote.
        ItemNotaTerceiros compra = new ItemNotaTerceiros();
        compra.setPlanoContaDeb(contaBem);
        Bem vendido = bem("PRENSA " + System.nanoTime());
        // bem saved the asset at 12000; it is changed here to 1000 with no other depreciations and
        // the logged company, then merged.
        vendido.setValorCompra(1000.0);
        vendido.setValorOutrasDepreciacoes(0.0);
        vendido.setEmpresa(StaticObjects.getLogedEmpresa());
        vendido.setItemNotaTerceiros(salvar(compra));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(vendido));
        BemTipoDepreciacao tipo = new BemTipoDepreciacao();
        tipo.setBem(vendido);
        // One depreciation of 300 with 0 accelerated, leaving 1000 - 300 = 700 to compare with the
        // sale value.
        depreciacao(salvar(tipo), 300.0, 0.0);
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        // The sale value reaches the write-off through the fiscal book item of the sale's own
        // invoice item.
        livro.setValorTotal(valorVenda);
        ItemNotaFiscalPropria venda = new ItemNotaFiscalPropria();
        venda.setItemNotaLivroFiscal(livro);
        salvar(venda);
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        // The code "9.01" and the name "PATRIMONIO" are what the gain test asserts on the
        // managerial entry.
        gerencial.setCodigo("9.01");
        gerencial.setDescricao("BAIXA DE BENS");
        gerencial.setMarca(1);
        salvar(gerencial);
        CentroCusto centro = new CentroCusto();
        centro.setCodigo("9.01");
        centro.setNome("PATRIMONIO");
        centro.setMarca((short) 1);
        salvar(centro);

        // The session is cleared so the asset handed to the screen is a fresh load carrying the
        // merged values.
        CoreBdUtil.getInstance().getSession().clear();
        Bem achado = CoreBdUtil.getInstance().getSession().get(Bem.class, vendido.getIdentificador());
        BaixaBemFrame2 tela = abrir(BaixaBemFrame2.class);
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataBaixaBem")).setDate(DateUtil.strToDate("15/06/2026", "dd/MM/yyyy"));
            SearchEntityFrame entityBem = campo(tela, "entityBem");
            entityBem.setAndShowCurrentObject(achado);
            tela.objectFindChanged(achado, entityBem);
            ((SearchEntityFrame) campo(tela, "entityItemNotaFiscalPropria")).setAndShowCurrentObject(venda);
            ((SearchEntityFrame) campo(tela, "pnlContaGerencial")).setAndShowCurrentObject(gerencial);
            ((SearchEntityFrame) campo(tela, "pnlCentroCusto")).setAndShowCurrentObject(centro);
            ((ContatoButton) campo(tela, "btnCalcularDepreciacaoTotal")).doClick();
        });
        MentorTable lancamentos = campo(tela, "tblLancamentosBaixa");
        // esperar polls until Calcular has filled the entries table, failing with the screen's
        // messages; the managerial entry and Salvar only run after that.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> !lancamentos.getObjects().isEmpty()));
        naEdt(() -> {
            ((ContatoButton) campo(tela, "btnLancamentoGerencial")).doClick();
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // After Salvar the screen's current object is the stored write-off; a non-null identifier
        // shows it was saved.
        BaixaBem baixaVenda = (BaixaBem) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), baixaVenda.getIdentificador());
        // Appended last, so apagar deletes it before the asset, items and accounts it refers to.
        CRIADOS.add(baixaVenda);
        return baixaVenda;
    }
}
