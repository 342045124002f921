/*
 * Creates a throwaway company, two accounts, an accounting setup, a closing title and a closed
 * advance, then switches the logged company to it for every test in the class. The first test
 * drives the screen's toolbar and search button to integrate that advance. The other two tests
 * save integrations directly, each holding advances that already have a batch, then edit or delete
 * them through the screen. Each test clears the Hibernate session before asserting, so the checks
 * read what the database holds. The class restores the previous logged company when it ends.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.salvar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.impl.lancamento.ServiceLancamento;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The trip advances' integration screen opened from the menu: the closed advances of a period
 * not yet integrated are found, each with its accounting batch from the advances' account to its
 * closing title's, and the integration saved with the batches; an advance unmarked when the
 * integration is edited loses its batch.
 */
public class IntegrandoAdiantamentoViagemFrameTest {

    /**
     * Per-run number that makes the company's number and the test dates differ between runs; it
     * stays below 100,000,000.
     */
    private static final long BASE = System.currentTimeMillis() % 100000000L;
    /**
     * Company logged in before the class ran; sair puts it back.
     */
    private static Empresa anterior;
    private static Usuario usuario;
    private static Empresa empresa;
    private static PlanoConta contaAdiantamentos;
    private static PlanoConta contaTitulo;
    private static AdiantamentoViagem adiantamento;
    private static Date inicio;
    private static Date fim;

    /**
     * Runs once before the tests. The company, accounts and advance it saves are shared by the
     * first test, and the last two tests' integrado helper also uses the company.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        FiscalTeste.preparar();
        anterior = StaticObjects.getLogedEmpresa();
        usuario = StaticObjects.getUsuario();
        // Pads BASE * 1000 + 31 to 14 digits; for example, a BASE of 12345678 gives 12345678031
        // and the string "00012345678031".
        empresa = FiscalTeste.empresa(String.format("%014d", BASE * 1000 + 31));
        // a week of the past no other integration holds
        Calendar c = new GregorianCalendar(1990, 0, 1);
        // Moves BASE % 5000 whole weeks from 1 January 1990; for example, 100 moves 700 days. The
        // largest offset is 4999 * 7 = 34993 days.
        c.add(Calendar.DAY_OF_YEAR, (int) (BASE % 5000) * 7);
        inicio = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 6);
        fim = c.getTime();
        // Goes back three days from the period's end, so the closing date set below falls inside
        // the period from inicio to fim.
        c.add(Calendar.DAY_OF_YEAR, -3);

        contaAdiantamentos = conta("1.1.4.01", "ADIANTAMENTOS DE VIAGEM");
        contaTitulo = conta("2.1.1.07", "MOTORISTAS A PAGAR");
        EmpresaContabilidade contabilidade = new EmpresaContabilidade();
        contabilidade.setEmpresa(empresa);
        contabilidade.setPlanoContaAdViagem(contaAdiantamentos);
        salvar(contabilidade);
        Titulo titulo = new Titulo();
        titulo.setEmpresa(empresa);
        titulo.setPagRec((short) 0);
        // The title's value, 500, differs from the advance's 1500, so the first test's value check
        // shows which one the batch entry uses.
        titulo.setValor(500.0);
        titulo.setPlanoConta(contaTitulo);
        adiantamento = new AdiantamentoViagem();
        adiantamento.setEmpresa(empresa);
        adiantamento.setDataFechamento(c.getTime());
        adiantamento.setValorAdiantamento(1500.0);
        adiantamento.setTituloFechamento(salvar(titulo));
        adiantamento = salvar(adiantamento);

        // Makes the new company the logged one, keeping the same user, so the screen searches and
        // saves in that company.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
    }

    /**
     * Runs once after all tests and puts back the company that was logged before the class.
     */
    @AfterClass
    public static void sair() {
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(anterior);
        StaticObjects.setLogedUsuario(usuario);
    }

    /**
     * Finds a button on the main window's basic operation toolbar by its tooltip text, such as
     * "Salvar [Alt + 3]".
     */
    private static AbstractButton barra(String dica) {
        return TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }

    @Test
    public void adiantamentosDoPeriodoIntegradosComSeusLotes() throws Exception {
        IntegrandoAdiantamentoViagemFrame tela = abrir(IntegrandoAdiantamentoViagemFrame.class);
        ContatoTable tabela = campo(tela, "tblAdiantamentos");
        // Empties the captured messages, so the wait below can only match a message from this
        // search.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            barra("Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(inicio);
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(fim);
            ((ContatoButton) campo(tela, "btnBuscarAdiantamentos")).doClick();
        });
        // The wait polls until the load message appears, and the assertion prints every captured
        // message if it never does.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Adiantamentos de Viagem carregados com sucesso.")));
        // Only one advance exists in this company for this period, so exactly one row is expected.
        assertEquals(1, tabela.getObjects().size());
        naEdt(() -> barra("Salvar [Alt + 3]").doClick());

        // Clears the session so the query below reads the saved integration from the database
        // instead of objects cached in memory.
        CoreBdUtil.getInstance().getSession().clear();
        IntegracaoAdiantamentoViagem integracao = (IntegracaoAdiantamentoViagem) CoreBdUtil.getInstance().getSession()
                .createQuery("select i from IntegracaoAdiantamentoViagem i join i.adiantamentoViagem a where a = :a").setEntity("a", adiantamento).uniqueResult();
        assertEquals(inicio, integracao.getDataInicial());
        AdiantamentoViagem integrado = integracao.getAdiantamentoViagem().get(0);
        assertEquals(1, integrado.getLoteContabil().getLancamentos().size());
        Lancamento l = integrado.getLoteContabil().getLancamentos().get(0);
        assertEquals(contaAdiantamentos, l.getPlanoContaDeb());
        assertEquals(contaTitulo, l.getPlanoContaCred());
        // 500 is the closing title's value, not the advance's 1500. The debit goes to the setup's
        // advances account and the credit to the title's account.
        assertEquals(500.0, l.getValor(), 0.001);
    }

    /**
     * Saves an account with the given code and description under the test company and returns the
     * saved object.
     */
    private static PlanoConta conta(String codigo, String descricao) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        p.setDescricao(descricao);
        p.setEmpresa(empresa);
        return salvar(p);
    }

    /**
     * An integration edited with one of its advances unmarked: that advance's batch is deleted
     * and it leaves the integration; the other keeps its batch.
     */
    @Test
    public void adiantamentoDesmarcadoNaEdicaoPerdeOLote() throws Exception {
        // Counts weeks from 1970 instead of 1990, so for the same BASE this integration's date
        // differs from the first test's period.
        Calendar c = new GregorianCalendar(1970, 0, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (BASE % 5000) * 7);
        IntegracaoAdiantamentoViagem integracao = new IntegracaoAdiantamentoViagem();
        integracao.setDataInicial(c.getTime());
        // The start and end dates are the same day, so the period covers a single day.
        integracao.setDataFinal(c.getTime());
        AdiantamentoViagem mantido = integrado(c.getTime());
        AdiantamentoViagem desmarcado = integrado(c.getTime());
        integracao.setAdiantamentoViagem(new ArrayList<>(Arrays.asList(mantido, desmarcado)));
        integracao = salvar(integracao);
        // The batch id is kept before the edit, so the check at the end can look up that batch
        // after the advance no longer points to it.
        Long loteDesmarcado = desmarcado.getLoteContabil().getIdentificador();

        IntegrandoAdiantamentoViagemFrame tela = abrir(IntegrandoAdiantamentoViagemFrame.class);
        ContatoTable tabela = campo(tela, "tblAdiantamentos");
        // A copy the lambda can capture, since integracao is reassigned above.
        IntegracaoAdiantamentoViagem editada = integracao;
        naEdt(() -> {
            tela.setList(new ArrayList<>(Arrays.asList(editada)));
            tela.first();
            barra("Editar [Alt + 2]").doClick();
            // Each row is an array that holds the advance in column 0 and its mark in column 1.
            // Only the unmarked advance's row is set to false.
            for (Object o : tabela.getObjects()) {
                Object[] linha = (Object[]) o;
                linha[1] = !desmarcado.equals(linha[0]);
            }
            barra("Salvar [Alt + 3]").doClick();
        });

        CoreBdUtil.getInstance().getSession().clear();
        IntegracaoAdiantamentoViagem salva = CoreBdUtil.getInstance().getSession().get(IntegracaoAdiantamentoViagem.class, integracao.getIdentificador());
        assertEquals(Arrays.asList(mantido), salva.getAdiantamentoViagem());
        assertEquals(mantido.getLoteContabil(), salva.getAdiantamentoViagem().get(0).getLoteContabil());
        // The advance itself is still in the database, only without its batch.
        assertEquals(null, CoreBdUtil.getInstance().getSession().get(AdiantamentoViagem.class, desmarcado.getIdentificador()).getLoteContabil());
        assertEquals(null, CoreBdUtil.getInstance().getSession().get(LoteContabil.class, loteDesmarcado));
    }

    /**
     * An integration deleted from its screen: the batches of its advances go with it, and the
     * advances stay, without a batch.
     */
    @Test
    public void integracaoApagadaLevaOsLotesDosAdiantamentos() throws Exception {
        // Counts weeks from 1960, so for the same BASE this date differs from the other tests'
        // dates.
        Calendar c = new GregorianCalendar(1960, 0, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (BASE % 5000) * 7);
        IntegracaoAdiantamentoViagem integracao = new IntegracaoAdiantamentoViagem();
        integracao.setDataInicial(c.getTime());
        integracao.setDataFinal(c.getTime());
        AdiantamentoViagem integrado = integrado(c.getTime());
        integracao.setAdiantamentoViagem(new ArrayList<>(Arrays.asList(integrado)));
        IntegracaoAdiantamentoViagem salva = salvar(integracao);
        // The batch id is read before the delete, so the batch can be looked up afterwards.
        Long lote = integrado.getLoteContabil().getIdentificador();

        IntegrandoAdiantamentoViagemFrame tela = abrir(IntegrandoAdiantamentoViagemFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            tela.setList(new ArrayList<>(Arrays.asList(salva)));
            tela.first();
            barra("Apagar [Alt + 5]").doClick();
        });

        CoreBdUtil.getInstance().getSession().clear();
        // If the integration still exists, the failure message lists the screen's captured
        // messages.
        assertNull(TelasTeste.MENSAGENS.toString(), CoreBdUtil.getInstance().getSession().get(IntegracaoAdiantamentoViagem.class, salva.getIdentificador()));
        assertNull(CoreBdUtil.getInstance().getSession().get(LoteContabil.class, lote));
        assertNull(CoreBdUtil.getInstance().getSession().get(AdiantamentoViagem.class, integrado.getIdentificador()).getLoteContabil());
    }

    /**
     * Saves a new batch for the test company on the given date, then saves an advance closed on
     * that date that points to the batch. The advance's value is 800.
     */
    private static AdiantamentoViagem integrado(Date data) throws Exception {
        LoteContabil lote = ServiceLancamento.novoLote(empresa, data);
        AdiantamentoViagem a = new AdiantamentoViagem();
        a.setEmpresa(empresa);
        a.setDataFechamento(data);
        a.setValorAdiantamento(800.0);
        a.setLoteContabil(salvar(lote));
        return salvar(a);
    }
}
