/*
 * Seeds two cooperative members with sale, return and cancelled invoices around May 2001, then
 * drives the surplus distribution screen and checks the shares it computes and the titles it
 * generates. entrar runs once and saves every record through criar, which records it in CRIADOS,
 * and apagar deletes those records in reverse order after both tests. The first test only
 * calculates and generates titles without saving. The second test also saves, reads the
 * distribution back in a cleared session and deletes the distribution and its titles itself. Both
 * tests depend on the invoices seeded in entrar and on the contas array built there.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComboBox;

import mentor.gui.CadastrosFiscaisTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The distribution of the surplus among the cooperative members on the screen opened from the
 * menu: each member's sales less returns in the period, a cancelled invoice left out, gives its
 * share of the value distributed, and his payable for it.
 */
public class DistribuicaoSobraCooperadoFrameTest {

    /**
     * Every object passed to criar, in creation order; apagar walks it backwards so a record is
     * deleted before the records it points to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Cooperado primeiro;
    private static Cooperado segundo;
    private static TipoDoc tipoDoc;
    /**
     * Document type with setObrigarLancAdicionais set to 1 and lancamento as its only additional
     * launch; only the saving test selects it.
     */
    private static TipoDoc comLancamento;
    private static LancContAdicDocFinanceiro lancamento;
    /**
     * Holds the wallet, the account plan and the managerial plan in the same order as the search
     * panels the tests fill, so contas[i] goes to paineis[i] and contas[1] is the account expected
     * on each title.
     */
    private static Object[] contas;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            CadastrosFiscaisTeste cadastros = new CadastrosFiscaisTeste();
            // The sale nature is created with 1 and the return nature with 0; the expected values
            // need the screen to subtract the 100.0 return from the first member's sales.
            NaturezaOperacao venda = criar(s, cadastros.natureza(s, empresa, "Venda a cooperado", (short) 1));
            NaturezaOperacao devolucao = criar(s, cadastros.natureza(s, empresa, "Devolução de cooperado", (short) 0));
            tipoDoc = new TipoDoc();
            tipoDoc.setNome("Distribuição de sobras");
            criar(s, tipoDoc);
            lancamento = new LancContAdicDocFinanceiro();
            // The debit and credit accounts get the prefixes 41 and 21; the saving test expects
            // every launch to use exactly these two accounts.
            lancamento.setPcDebito(criar(s, conta("41")));
            lancamento.setPcCredito(criar(s, conta("21")));
            criar(s, lancamento);
            comLancamento = new TipoDoc();
            comLancamento.setNome("Distribuição de sobras lançada");
            comLancamento.setObrigarLancAdicionais((short) 1);
            comLancamento.setLancContAdicionais(new ArrayList<>(Collections.singletonList(lancamento)));
            criar(s, comLancamento);
            CarteiraCobranca carteira = new CarteiraCobranca();
            carteira.setNome("CARTEIRA DAS SOBRAS");
            PlanoConta plano = new PlanoConta();
            // The nanoTime suffix, reduced mod 100000000, makes the account code differ from run
            // to run.
            plano.setCodigo("2" + System.nanoTime() % 100000000L);
            plano.setDescricao("SOBRAS A PAGAR");
            plano.setMarca(1);
            PlanoContaGerencial gerencial = new PlanoContaGerencial();
            gerencial.setCodigo("3" + System.nanoTime() % 100000000L);
            gerencial.setDescricao("SOBRAS");
            gerencial.setMarca(1);
            contas = new Object[]{criar(s, carteira), criar(s, plano), criar(s, gerencial)};
            // Obtains, through semeado, the document situation whose codigo is "02"; only the
            // 900.0 note is marked with it.
            SituacaoDocumento cancelada = semeado(s, SituacaoDocumento.class, "codigo", "02");
            UnidadeFatCliente u1 = unidade(s, empresa, "Cooperado Um");
            UnidadeFatCliente u2 = unidade(s, empresa, "Cooperado Dois");
            primeiro = cooperado(s, u1.getCliente());
            segundo = cooperado(s, u2.getCliente());
            // The tests use the period 1 to 31 May 2001, in which member one has a 300.0 sale and
            // a 100.0 return, for a net of 200.0.
            nota(s, empresa, u1, venda, 300.0, null, data(2001, 5, 10));
            nota(s, empresa, u1, devolucao, 100.0, null, data(2001, 5, 20));
            // The 600.0 sale on 31 May counts, because data returns midnight and the final date is
            // midnight of that same day; the cancelled 900.0 note and the 500.0 note of 1 June
            // must be left out, leaving member two 600.0.
            nota(s, empresa, u2, venda, 600.0, null, data(2001, 5, 31));
            nota(s, empresa, u2, venda, 900.0, cancelada, data(2001, 5, 15));
            nota(s, empresa, u2, venda, 500.0, null, data(2001, 6, 1));
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The reversal puts later records, such as a note, before the records they reference,
            // such as its values, unit and client.
            Collections.reverse(CRIADOS);
            for (Object o : CRIADOS) {
                // Bulk HQL delete by the entity's simple name and the identifier read from the
                // persistence unit; it does not cascade, so the order matters, and a record listed
                // twice simply matches no row the second time.
                s.createQuery("delete from " + o.getClass().getSimpleName() + " o where o.identificador = :id")
                        .setParameter("id", s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(o)).executeUpdate();
            }
            return null;
        });
    }

    @Test
    public void repartePelasVendasMenosDevolucoesDoPeriodo() throws Exception {
        DistribuicaoSobraCooperadoFrame tela = abrir(DistribuicaoSobraCooperadoFrame.class);
        assertNotNull(tela);
        ContatoTable itens = campo(tela, "tblItens");
        naEdt(() -> {
            // New clears the screen before the period and the value are filled in and Calcular is
            // clicked.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2001, 5, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2001, 5, 31));
            ((ContatoDoubleTextField) campo(tela, "txtValorDistribuicao")).setDouble(1000.0);
            ((ContatoButton) campo(tela, "btnCalcular")).doClick();
        });
        // The screen's messages are passed as the failure text so that a failed check shows what
        // the screen reported.
        assertEquals(TelasTeste.MENSAGENS.toString(), 2, itens.getObjects().size());
        // The total is the net base: (300.0 - 100.0) + 600.0 = 800.0; counting the 900.0 or 500.0
        // note would raise it.
        assertEquals(800.0, ((ContatoDoubleTextField) campo(tela, "txtValorTotal")).getDouble(), 0.001);
        ItemDistribuicaoSobraCooperado um = (ItemDistribuicaoSobraCooperado) itens.getObjects().get(0);
        ItemDistribuicaoSobraCooperado dois = (ItemDistribuicaoSobraCooperado) itens.getObjects().get(1);
        assertEquals(primeiro.getIdentificador(), um.getCooperado().getIdentificador());
        assertEquals(300.0, um.getValorVenda(), 0.001);
        assertEquals(100.0, um.getValorDevolucao(), 0.001);
        // The share is net over total: 200.0 / 800.0 = 25%, and 25% of 1000.0 gives 250.0.
        assertEquals(25.0, um.getPercDistribuicao(), 0.001);
        assertEquals(250.0, um.getValorDistribuicao(), 0.001);
        // Items are expected in member creation order; the second member gets 600.0 / 800.0 = 75%,
        // which is 750.0.
        assertEquals(segundo.getIdentificador(), dois.getCooperado().getIdentificador());
        assertEquals(600.0, dois.getValorVenda(), 0.001);
        assertEquals(750.0, dois.getValorDistribuicao(), 0.001);

        // each member's share becomes his payable
        naEdt(() -> {
            // The names follow the order of contas: wallet, account plan, managerial plan.
            String[] paineis = {"pnlCarteiraCobranca", "pnlPlanoConta", "pnlPlanoContaGerencial"};
            for (int i = 0; i < 3; i++) {
                ((SearchEntityFrame) campo(tela, paineis[i])).setAndShowCurrentObject(contas[i]);
            }
            ((JComboBox) campo(tela, "cmbTipoDocFinaceiro")).setSelectedItem(tipoDoc);
            // The emission, competence and first due dates are all set to 10 June 2001.
            for (String data : new String[]{"txtDataEmissao", "txtDataCompetencia", "txtVencimentoInicial"}) {
                ((ContatoDateTextField) campo(tela, data)).setDate(data(2001, 6, 10));
            }
            ((ContatoButton) campo(tela, "btnGerarTitulos")).doClick();
        });
        // The check reads the same item objects fetched from the table before generation, so
        // generation fills their titles in place.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, um.getTitulos().size());
        Titulo t = um.getTitulos().get(0);
        assertEquals(250.0, t.getValor(), 0.001);
        // A pagRec of 0 together with the member's own person makes the share a title payable to
        // him, booked on contas[1].
        assertEquals((short) 0, (short) t.getPagRec());
        assertEquals(primeiro.getCliente().getPessoa(), t.getPessoa());
        assertEquals(contas[1], t.getPlanoConta());
        assertEquals(750.0, dois.getTitulos().get(0).getValor(), 0.001);
    }

    /**
     * Saved with a document type that asks for additional launches, each member's payable is saved
     * with its accounting lot: its value from the launch's debit to its credit account, on the
     * competence date.
     */
    @Test
    public void salvaOsTitulosComSeusLancamentosAdicionais() throws Exception {
        // Repeats the first test's calculation, then chooses comLancamento and its launch and
        // saves, all in one block.
        DistribuicaoSobraCooperadoFrame tela = abrir(DistribuicaoSobraCooperadoFrame.class);
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2001, 5, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2001, 5, 31));
            ((ContatoDoubleTextField) campo(tela, "txtValorDistribuicao")).setDouble(1000.0);
            ((ContatoButton) campo(tela, "btnCalcular")).doClick();
            String[] paineis = {"pnlCarteiraCobranca", "pnlPlanoConta", "pnlPlanoContaGerencial"};
            for (int i = 0; i < 3; i++) {
                ((SearchEntityFrame) campo(tela, paineis[i])).setAndShowCurrentObject(contas[i]);
            }
            ((JComboBox) campo(tela, "cmbTipoDocFinaceiro")).setSelectedItem(comLancamento);
            ((JComboBox) campo(tela, "cmbLancAdicional")).setSelectedItem(lancamento);
            for (String data : new String[]{"txtDataEmissao", "txtDataCompetencia", "txtVencimentoInicial"}) {
                ((ContatoDateTextField) campo(tela, data)).setDate(data(2001, 6, 10));
            }
            ((ContatoButton) campo(tela, "btnGerarTitulos")).doClick();
            // A null identifier after saving means the save failed, and the messages tell why.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        DistribuicaoSobraCooperado salva = (DistribuicaoSobraCooperado) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        CoreBdUtil.getInstance().executeWork(s -> {
            // Clearing the session makes the reads below come from the database and not from the
            // objects the screen just saved.
            s.clear();
            List<Titulo> titulos = new ArrayList<>();
            DistribuicaoSobraCooperado d = s.get(DistribuicaoSobraCooperado.class, salva.getIdentificador());
            assertNotNull(TelasTeste.MENSAGENS.toString(), d);
            try {
                List<List<Object>> lancados = new ArrayList<>();
                for (ItemDistribuicaoSobraCooperado i : d.getItensDistribuicaoSobraCooperado()) {
                    for (Titulo t : i.getTitulos()) {
                        titulos.add(t);
                        // Only the first launch in each title's lot is compared.
                        Lancamento l = t.getLoteAdLancamentos().getLancamentos().get(0);
                        lancados.add(Arrays.asList(l.getValor(), l.getPlanoContaDeb(), l.getPlanoContaCred(), l.getDataLancamento()));
                    }
                }
                // Item order from the database is not fixed, so the launches are sorted by value
                // before being compared with 250.0 and then 750.0.
                lancados.sort((a, b) -> ((Double) a.get(0)).compareTo((Double) b.get(0)));
                // Each launch carries its title's value, lancamento's debit and credit accounts
                // and the competence date of 10 June 2001.
                assertEquals(Arrays.asList(Arrays.asList(250.0, lancamento.getPcDebito(), lancamento.getPcCredito(), data(2001, 6, 10)),
                        Arrays.asList(750.0, lancamento.getPcDebito(), lancamento.getPcCredito(), data(2001, 6, 10))), lancados);
            } finally {
                // The finally block removes the saved distribution even when an assertion fails,
                // because apagar knows only the records created in entrar; the distribution's
                // delete is flushed before the titles are deleted.
                s.delete(d);
                s.flush();
                for (Titulo t : titulos) {
                    s.delete(t);
                }
            }
            return null;
        });
    }

    /**
     * Returns an unsaved account; callers save it through criar.
     */
    private static PlanoConta conta(String prefixo) {
        PlanoConta c = new PlanoConta();
        c.setCodigo(prefixo + System.nanoTime() % 100000000L);
        c.setMarca(1);
        return c;
    }

    private static UnidadeFatCliente unidade(Session s, Empresa empresa, String nome) {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        criar(s, pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(empresa);
        cliente.setDataCadastro(new Date());
        criar(s, cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setDescricao(nome);
        unidade.setAtivo((short) 1);
        return criar(s, unidade);
    }

    private static Cooperado cooperado(Session s, Cliente cliente) {
        Cooperado c = new Cooperado();
        c.setCliente(cliente);
        c.setDataCadastro(new Date());
        return criar(s, c);
    }

    /**
     * The values row is saved first so the note can point to it, and because it comes earlier in
     * CRIADOS the note is deleted before it.
     */
    private static void nota(Session s, Empresa empresa, UnidadeFatCliente unidade, NaturezaOperacao natureza, Double valor, SituacaoDocumento situacao, Date data) {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(empresa);
        n.setUnidadeFatCliente(unidade);
        n.setNaturezaOperacao(natureza);
        n.setSituacaoDocumento(situacao);
        n.setDataEmissaoNota(data);
        ValoresNfPropria v = new ValoresNfPropria();
        v.setValorTotal(valor);
        n.setValoresNfPropria(criar(s, v));
        criar(s, n);
    }

    /**
     * An object already in the session is not saved again but is still recorded, so apagar deletes
     * it as well.
     */
    private static <T> T criar(Session s, T o) {
        if (!s.contains(o)) {
            s.save(o);
        }
        CRIADOS.add(o);
        return o;
    }

    /**
     * Calendar months start at zero, hence mes - 1; the time is midnight, so data(2001, 5, 31) is
     * the start of 31 May.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }
}
