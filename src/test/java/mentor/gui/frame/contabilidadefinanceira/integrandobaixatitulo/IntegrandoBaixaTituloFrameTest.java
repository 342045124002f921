/*
 * Tests the screen that posts settlements of titles to the books, run against a live database
 * after a login. A class-wide setup saves a March 2031 settlement block for the logged company and
 * gives the company a group of companies when it has none; the class teardown undoes both. The
 * search tests drive the date fields and buttons on the Swing event thread and wait for the
 * captured messages and the main window's task group. The service tests call the integration
 * service by method name and check the database afterwards. Each test deletes the rows it saved,
 * in an order that removes referring rows first.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTitulos;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The search of the settlements to post, on the screen opened from the menu: a period that touches
 * a settlement block of the logged company is searched with a warning that only settlements not
 * yet posted come; a period clear of blocks is searched without it.
 */
public class IntegrandoBaixaTituloFrameTest {

    /**
     * Compared with equals against the first message of a search, so any change to the screen's
     * wording fails the blocked-period test.
     */
    private static final String AVISO = "Já existe uma Bloqueio/Integração de Baixa de Títulos no período informado. Somente serão pesquisadas baixas sem contabilização.";
    /**
     * Saved once in the setup and deleted in the teardown; every test shares it.
     */
    private static BloqueioBaixaTitulos bloqueio;
    /**
     * Holds the company's group as found, possibly null, so the teardown can put it back.
     */
    private static GrupoEmpresa grupoAnterior;
    /**
     * Non-null only when the setup created a group, which is how the teardown knows to restore and
     * delete it.
     */
    private static GrupoEmpresa grupo;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        // The search takes the settlements of the logged company's group of companies.
        grupoAnterior = StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
        // A company without a group gets a temporary one, saved and then merged onto its data, so
        // the search has a group to read.
        if (grupoAnterior == null) {
            grupo = new GrupoEmpresa();
            grupo.setDescricao("GRUPO MODELO");
            CoreBdUtil.getInstance().executeWork(s -> s.save(grupo));
            StaticObjects.getLogedEmpresa().getEmpresaDados().setGrupoEmpresa(grupo);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(StaticObjects.getLogedEmpresa().getEmpresaDados()));
        }
        bloqueio = new BloqueioBaixaTitulos();
        bloqueio.setEmpresa(StaticObjects.getLogedEmpresa());
        // The block covers all of March 2031, a period the other tests' dates avoid.
        bloqueio.setDataInicial(DateUtil.strToDate("01/03/2031", "dd/MM/yyyy"));
        bloqueio.setDataFinal(DateUtil.strToDate("31/03/2031", "dd/MM/yyyy"));
        CoreBdUtil.getInstance().executeWork(s -> s.save(bloqueio));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The block was saved in another session and is detached, so it is merged to get a
            // managed copy before the delete.
            s.delete(s.merge(bloqueio));
            return null;
        });
        if (grupo != null) {
            StaticObjects.getLogedEmpresa().getEmpresaDados().setGrupoEmpresa(grupoAnterior);
            CoreBdUtil.getInstance().executeWork(s -> {
                s.merge(StaticObjects.getLogedEmpresa().getEmpresaDados());
                // The flush writes the restored group reference before the temporary group is
                // deleted, so no company row still points at it.
                s.flush();
                s.delete(s.merge(grupo));
                return null;
            });
        }
    }

    /**
     * Sets both dates and clicks the search on the event thread. It then waits for the message the
     * search ends with and for the main window's tasks to drain. It returns a copy of the
     * messages, so a later clear cannot change the caller's list.
     */
    private static List<String> pesquisar(IntegrandoBaixaTituloFrame tela, String inicio, String fim) throws Exception {
        // Cleared first, so the returned list holds only this search's messages.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate(inicio, "dd/MM/yyyy"));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate(fim, "dd/MM/yyyy"));
            ((ContatoButton) campo(tela, "btnBuscarBaixas")).doClick();
        });
        // The message list is the failure text, so a timeout shows what the screen actually
        // reported.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.contains("Não existem baixas a serem contabilizadas.")));
        // The search's task ends after its message; the next search waits for it.
        mentor.gui.frame.framework.main.simultaneostasks.MentorThreadGroup tarefas = campo(MainFrame.getInstance(), "mentorThreadGroup");
        // Without this wait, the next search could start while this one's task is still running.
        assertTrue(esperar(() -> tarefas.getMentorRunnables().isEmpty()));
        return new ArrayList<>(TelasTeste.MENSAGENS);
    }

    @Test
    public void periodoBloqueadoPesquisadoComAviso() throws Exception {
        IntegrandoBaixaTituloFrame tela = abrir(IntegrandoBaixaTituloFrame.class);
        assertNotNull(tela);
        // A new integration, as the user starts one.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        // 15/03 to 20/04 overlaps the block of 01/03 to 31/03, so the warning must come first.
        assertEquals(AVISO, pesquisar(tela, "15/03/2031", "20/04/2031").get(0));
        // May 2031 touches no block, so the single message is the closing one and no warning
        // appears.
        assertEquals(1, pesquisar(tela, "01/05/2031", "31/05/2031").size());
    }

    /**
     * The integration saved (as the screen's confirm does) and deleted (as its delete does): the
     * batch of each settlement form goes, the form loses it and stays.
     */
    @Test
    public void integracaoSalvaEApagadaComOsLotes() throws Exception {
        // Builds the same unsaved group as the helper below: one form holding one new batch dated
        // on the settlement day.
        GrupoDeBaixa grupoDeBaixa = new GrupoDeBaixa();
        grupoDeBaixa.setEmpresa(StaticObjects.getLogedEmpresa());
        grupoDeBaixa.setDataLiquidacao(DateUtil.strToDate("10/06/2031", "dd/MM/yyyy"));
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setDataCadastro(new Date());
        lote.setDataLote(grupoDeBaixa.getDataLiquidacao());
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupoDeBaixa);
        forma.setLoteContabil(lote);
        grupoDeBaixa.setGrupoDeBaixaFormas(new ArrayList<>(Arrays.asList(forma)));
        CoreBdUtil.getInstance().executeWork(s -> s.save(grupoDeBaixa));
        IntegracaoBaixaTitulos vo = new IntegracaoBaixaTitulos();
        vo.setDataInicial(grupoDeBaixa.getDataLiquidacao());
        vo.setDataFinal(grupoDeBaixa.getDataLiquidacao());
        vo.setGruposDeBaixa(new ArrayList<>(Arrays.asList(grupoDeBaixa)));

        // The service is reached by method name, with the integration passed as the "integracao"
        // attribute; the result is the saved copy and carries the identifier.
        IntegracaoBaixaTitulos salva = (IntegracaoBaixaTitulos) ServiceFactory.getIntegrandoBaixaTituloService()
                .execute(new CoreRequestContext().setAttribute("integracao", vo), "salvarIntegracao");
        assertNotNull(salva.getIdentificador());
        // Deletes using the saved copy, because only it carries the identifier.
        ServiceFactory.getIntegrandoBaixaTituloService().execute(new CoreRequestContext().setAttribute("integracao", salva), "apagarRegistros");
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(LoteContabil.class, lote.getIdentificador())));
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(IntegracaoBaixaTitulos.class, salva.getIdentificador())));
        // Selects the form's batch reference, so a null result means the form no longer points at
        // any batch.
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select f.loteContabil from GrupoDeBaixaFormas f where f.identificador = :id")
                .setLong("id", forma.getIdentificador()).uniqueResult()));
        // Only the group is deleted here; the batch and the integration are already gone.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.get(GrupoDeBaixa.class, grupoDeBaixa.getIdentificador()));
            return null;
        });
    }

    /**
     * Confirming the integration on the screen deletes the batch of each settlement group left
     * unchecked in its table (the form loses it); the checked ones keep theirs.
     */
    @Test
    public void grupoDesmarcadoPerdeOLoteAoConfirmar() throws Exception {
        // Two groups on consecutive days, both inside the integration's period of 11/07 to 12/07.
        GrupoDeBaixa marcado = grupo("11/07/2031");
        GrupoDeBaixa desmarcado = grupo("12/07/2031");
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(marcado);
            // The work lambda yields a value, so the last save's result is returned.
            return s.save(desmarcado);
        });
        IntegracaoBaixaTitulos vo = new IntegracaoBaixaTitulos();
        vo.setDataInicial(marcado.getDataLiquidacao());
        vo.setDataFinal(desmarcado.getDataLiquidacao());
        // The integration lists only the checked group, although its period covers both.
        vo.setGruposDeBaixa(new ArrayList<>(Arrays.asList(marcado)));
        // Keeps just the batch id, read after the save, so the checks below reload the batch by
        // id.
        Long lote = desmarcado.getGrupoDeBaixaFormas().get(0).getLoteContabil().getIdentificador();
        IntegrandoBaixaTituloFrame tela = abrir(IntegrandoBaixaTituloFrame.class);
        naEdt(() -> {
            ((ContatoTable) campo(tela, "tblGruposBaixa")).addRows(new ArrayList<>(Arrays.asList(new Object[]{marcado, true}, new Object[]{desmarcado, false})), false);
            tela.setCurrentObject(vo);
            tela.confirmAction();
        });
        // After confirming, the screen's current object is the saved integration, which the
        // cleanup deletes.
        IntegracaoBaixaTitulos salva = (IntegracaoBaixaTitulos) tela.getCurrentObject();
        // The cleanup runs in finally, so a failed check still leaves no integration or groups
        // behind.
        try {
            assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(LoteContabil.class, lote)));
            assertNull(CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select f.loteContabil from GrupoDeBaixaFormas f where f.grupoDeBaixa.identificador = :id")
                    .setLong("id", desmarcado.getIdentificador()).uniqueResult()));
            assertNotNull(CoreBdUtil.getInstance().executeWork(s -> s.get(LoteContabil.class, marcado.getGrupoDeBaixaFormas().get(0).getLoteContabil().getIdentificador())));
        } finally {
            // Deletes the integration before its groups, so no integration still lists a group
            // being deleted.
            ServiceFactory.getIntegrandoBaixaTituloService().execute(new CoreRequestContext().setAttribute("integracao", salva), "apagarRegistros");
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(GrupoDeBaixa.class, marcado.getIdentificador()));
                s.delete(s.get(GrupoDeBaixa.class, desmarcado.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * Returns the group unsaved; the caller saves it, along with its form and batch where the save
     * reaches them.
     */
    private static GrupoDeBaixa grupo(String data) {
        GrupoDeBaixa grupoDeBaixa = new GrupoDeBaixa();
        grupoDeBaixa.setEmpresa(StaticObjects.getLogedEmpresa());
        grupoDeBaixa.setDataLiquidacao(DateUtil.strToDate(data, "dd/MM/yyyy"));
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setDataCadastro(new Date());
        lote.setDataLote(grupoDeBaixa.getDataLiquidacao());
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupoDeBaixa);
        forma.setLoteContabil(lote);
        grupoDeBaixa.setGrupoDeBaixaFormas(new ArrayList<>(Arrays.asList(forma)));
        return grupoDeBaixa;
    }

    /**
     * The screen's reprocessing of a period (its button, as the user presses it, run as a task of
     * the main window): each settlement group of the period gets its batch again, a receipt
     * debiting its value account's account and crediting the title's account by the value settled.
     */
    @Test
    public void reprocessarRefazOLoteDaBaixa() throws Exception {
        // Two accounts: the value account's account, expected as the debit, and the title's
        // account, expected as the credit.
        PlanoConta banco = conta("RBXA");
        PlanoConta cliente = conta("RBXB");
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores contaValor = new ContaValores();
        contaValor.setAgenciaValor(agencia);
        contaValor.setDescricao("CONTA REPROCESSAR BAIXA");
        contaValor.setPlanoConta(banco);
        Titulo titulo = new Titulo();
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPlanoConta(cliente);
        // The title's value equals the amount settled, so the single settlement covers it in full.
        titulo.setValor(400.0);
        GrupoDeBaixa grupoDeBaixa = new GrupoDeBaixa();
        grupoDeBaixa.setEmpresa(StaticObjects.getLogedEmpresa());
        grupoDeBaixa.setPagRec((short) 1);
        grupoDeBaixa.setDataLiquidacao(DateUtil.strToDate("12/09/2031", "dd/MM/yyyy"));
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupoDeBaixa);
        forma.setContaValor(contaValor);
        forma.setFormaPagamento((short) 0);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setGrupoDeBaixaFormas(forma);
        baixa.setTitulo(titulo);
        baixa.setValor(400.0);
        forma.setBaixaTitulo(new ArrayList<>(Arrays.asList(baixa)));
        grupoDeBaixa.setGrupoDeBaixaFormas(new ArrayList<>(Arrays.asList(forma)));
        // Collects the records that the setup work creates only when they are missing, so the
        // cleanup deletes just those.
        List<Object> criados = new ArrayList<>();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The company's accountant and financial company, which the screen and the posting take.
            EmpresaContabilidade contador = TelasTeste.contador(s);
            // A non-null accountant is queued for deletion together with its person and that
            // person's complement.
            if (contador != null) {
                criados.addAll(Arrays.asList(contador, contador.getPessoa(), contador.getPessoa().getComplemento()));
            }
            // A financial company is created only when the logged company has none, so an existing
            // one is never deleted.
            if (s.createQuery("from EmpresaFinanceiro o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                EmpresaFinanceiro f = new EmpresaFinanceiro();
                f.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(f);
                criados.add(f);
            }
            s.save(agencia);
            s.save(contaValor);
            s.save(titulo);
            return s.save(grupoDeBaixa);
        });
        try {
            IntegrandoBaixaTituloFrame tela = abrir(IntegrandoBaixaTituloFrame.class);
            // Cleared, so the wait below matches only this reprocessing's message.
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                ((ContatoDateTextField) campo(tela, "txtDataInicialRep")).setDate(DateUtil.strToDate("01/09/2031", "dd/MM/yyyy"));
                ((ContatoDateTextField) campo(tela, "txtDataFinalRep")).setDate(DateUtil.strToDate("30/09/2031", "dd/MM/yyyy"));
                ((ContatoButton) campo(tela, "btnReprocessarNotas")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.contains("Baixas de Títulos reprocessados com sucesso.")));
            // Joins form to batch to entries; the unique result means exactly one entry is
            // expected, and more than one would throw.
            Object[] l = (Object[]) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select l.planoContaDeb, l.planoContaCred, l.valor, lo.dataLote"
                    + " from GrupoDeBaixaFormas f join f.loteContabil lo join lo.lancamentos l where f.identificador = :id").setLong("id", forma.getIdentificador()).uniqueResult());
            // Expected row: the bank account as debit, the client account as credit, 400.0, and
            // the batch dated 12/09/2031, the settlement day.
            assertEquals(Arrays.asList(banco, cliente, 400.0, grupoDeBaixa.getDataLiquidacao()), Arrays.asList(l));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(GrupoDeBaixa.class, grupoDeBaixa.getIdentificador()));
                // The flush writes the group's delete before the title, value account and accounts
                // it refers to are deleted.
                s.flush();
                // Appended after the conditionally created records, in the order title, value
                // account, agency, then accounts, so each row goes before the rows it points at.
                criados.addAll(Arrays.asList(titulo, contaValor, agencia, banco, cliente));
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
            // The company's accounting and financial records the job read are not kept for later screens.
            StaticObjects.clear();
        }
    }

    private static PlanoConta conta(String codigo) throws Exception {
        PlanoConta c = new PlanoConta();
        // Appends the nanosecond clock modulo 100000, unpadded, so the code varies between runs:
        // "RBXA" with a remainder of 4217 gives "RBXA4217".
        c.setCodigo(codigo + System.nanoTime() % 100000);
        c.setDescricao(codigo);
        c.setMarca(1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(c));
        return c;
    }
}
