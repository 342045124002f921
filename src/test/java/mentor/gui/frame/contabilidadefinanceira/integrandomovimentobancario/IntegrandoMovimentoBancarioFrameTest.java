/*
 * Checks the bank-movement integration screen and the service behind it: the search of a period
 * against a block, saving and deleting an integration with its batches, the batch of an unchecked
 * movement on confirm, and the reprocessing of a period. preparar makes sure the logged company
 * has a group of companies, creating one only when it has none, and stores a one-month block.
 * apagar deletes the block and, only when preparar created the group, restores the former value
 * and deletes that group. Each test stores its own movements, batches and accounts and deletes
 * them itself.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario;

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
import com.touchcomp.basementor.model.vo.BloqueioMovimentoBancario;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoBancario;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;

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
 * The search of the bank movements to post, on the screen opened from the menu: a period that
 * touches a bank-movement block of the logged company is refused; a period clear of blocks is
 * searched.
 */
public class IntegrandoMovimentoBancarioFrameTest {

    /**
     * Message that ends a search refused by a block.
     */
    private static final String AVISO = "Já existe uma Bloqueio/Integração de Movimento Bancário no período informado.";
    /**
     * Block stored in preparar; its month is the period that the first test overlaps.
     */
    private static BloqueioMovimentoBancario bloqueio;
    /**
     * The logged company's group before this class ran; null when it had none.
     */
    private static GrupoEmpresa grupoAnterior;
    /**
     * Set only when preparar had to create a group, which tells apagar whether to restore.
     */
    private static GrupoEmpresa grupo;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        // The search takes the movements of the logged company's group of companies.
        grupoAnterior = StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
        // An existing group is left as it is.
        if (grupoAnterior == null) {
            grupo = new GrupoEmpresa();
            grupo.setDescricao("GRUPO MODELO");
            CoreBdUtil.getInstance().executeWork(s -> s.save(grupo));
            // Set on the session's company data and then merged, so the change is stored.
            StaticObjects.getLogedEmpresa().getEmpresaDados().setGrupoEmpresa(grupo);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(StaticObjects.getLogedEmpresa().getEmpresaDados()));
        }
        bloqueio = new BloqueioMovimentoBancario();
        bloqueio.setEmpresa(StaticObjects.getLogedEmpresa());
        bloqueio.setDataInicial(DateUtil.strToDate("01/03/2031", "dd/MM/yyyy"));
        bloqueio.setDataFinal(DateUtil.strToDate("31/03/2031", "dd/MM/yyyy"));
        CoreBdUtil.getInstance().executeWork(s -> s.save(bloqueio));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // merge gives the current session an instance of the block stored earlier, and that
            // instance is deleted.
            s.delete(s.merge(bloqueio));
            return null;
        });
        if (grupo != null) {
            // grupo is only set when grupoAnterior was null, so this puts null back before the
            // created group is deleted.
            StaticObjects.getLogedEmpresa().getEmpresaDados().setGrupoEmpresa(grupoAnterior);
            CoreBdUtil.getInstance().executeWork(s -> {
                s.merge(StaticObjects.getLogedEmpresa().getEmpresaDados());
                // flush writes the company data without the group first, so the group is no longer
                // referenced when its delete runs.
                s.flush();
                s.delete(s.merge(grupo));
                return null;
            });
        }
    }

    /**
     * Types the period, clicks the movement search and waits for the expected closing message;
     * returns a copy of that search's messages.
     */
    private static List<String> pesquisar(IntegrandoMovimentoBancarioFrame tela, String inicio, String fim, String fimDaPesquisa) throws Exception {
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate(inicio, "dd/MM/yyyy"));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate(fim, "dd/MM/yyyy"));
            ((ContatoButton) campo(tela, "btnPesquisarMovBancario")).doClick();
        });
        // Fails with the messages so far if the closing message never comes.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.contains(fimDaPesquisa)));
        return new ArrayList<>(TelasTeste.MENSAGENS);
    }

    @Test
    public void periodoBloqueadoRecusado() throws Exception {
        IntegrandoMovimentoBancarioFrame tela = abrir(IntegrandoMovimentoBancarioFrame.class);
        assertNotNull(tela);
        // A new integration, as the user starts one.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        // The period starts inside the block's month and ends after it; touching the block is
        // enough to refuse.
        assertEquals("[" + AVISO + "]", pesquisar(tela, "15/03/2031", "20/04/2031", AVISO).toString());
        // A month clear of blocks and of movements; its message is the only one.
        assertEquals("[Nenhum movimento encontrado.]", pesquisar(tela, "01/05/2031", "31/05/2031", "Nenhum movimento encontrado.").toString());
    }

    /**
     * Saving the integration (as the screen's confirm does) numbers and stores each movement's
     * batch and marks the movement posted; deleting it (as the screen's delete does) takes the
     * batch off the movement and deletes batch and integration, the movement staying.
     */
    @Test
    public void integracaoSalvaEApagadaComOsLotes() throws Exception {
        // Stored unposted and without a batch.
        MovimentoBancario m = new MovimentoBancario();
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setDebCred((short) 1);
        m.setValor(310.0);
        m.setHistorico("DEPOSITO A INTEGRAR");
        m.setDataLancamento(DateUtil.strToDate("10/06/2031", "dd/MM/yyyy"));
        m.setContabilizado((short) 0);
        CoreBdUtil.getInstance().executeWork(s -> s.save(m));
        // The batch is only set in memory; the service stores and numbers it.
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setDataCadastro(new Date());
        lote.setDataLote(m.getDataLancamento());
        m.setLoteContabil(lote);
        // The integration holds just this movement, over its single day.
        IntegracaoMovimentoBancario vo = new IntegracaoMovimentoBancario();
        vo.setDataInicial(m.getDataLancamento());
        vo.setDataFinal(m.getDataLancamento());
        vo.setMovimentosBancarios(new ArrayList<>(Arrays.asList(m)));

        // The service returns the stored integration.
        IntegracaoMovimentoBancario salva = (IntegracaoMovimentoBancario) ServiceFactory.getIntegrandoMovimentoBancarioService()
                .execute(new CoreRequestContext().setAttribute("integracao", vo), "salvarIntegracao");
        assertNotNull(salva.getIdentificador());
        // The movement's posted flag, batch id and batch number, read back from the database; the
        // left join keeps the row even when no batch was stored.
        Object[] gravado = (Object[]) CoreBdUtil.getInstance().executeWork(s -> s.createQuery(
                "select m.contabilizado, l.identificador, l.numeroLote from MovimentoBancario m left join m.loteContabil l where m.identificador = :id")
                .setLong("id", m.getIdentificador()).uniqueResult());
        assertEquals(Short.valueOf((short) 1), gravado[0]);
        assertNotNull("the movement keeps its stored batch", gravado[1]);
        assertNotNull(gravado[2]);

        ServiceFactory.getIntegrandoMovimentoBancarioService().execute(new CoreRequestContext().setAttribute("integracao", salva), "apagarRegistros");
        // Batch id kept from before the delete, to check that the batch row is gone.
        Long idLote = (Long) gravado[1];
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(LoteContabil.class, idLote)));
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(IntegracaoMovimentoBancario.class, salva.getIdentificador())));
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select m.loteContabil from MovimentoBancario m where m.identificador = :id")
                .setLong("id", m.getIdentificador()).uniqueResult()));
        // The movement outlives the delete, so the test removes it itself.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.get(MovimentoBancario.class, m.getIdentificador()));
            return null;
        });
    }

    /**
     * Confirming the integration on the screen deletes the batch of each movement left unchecked
     * in its table (the movement loses it); the checked ones keep theirs.
     */
    @Test
    public void movimentoDesmarcadoPerdeOLoteAoConfirmar() throws Exception {
        // Both movements are stored with a stored batch of their own through movimento.
        MovimentoBancario marcado = movimento("11/07/2031");
        MovimentoBancario desmarcado = movimento("12/07/2031");
        IntegracaoMovimentoBancario vo = new IntegracaoMovimentoBancario();
        vo.setDataInicial(marcado.getDataLancamento());
        vo.setDataFinal(desmarcado.getDataLancamento());
        // Only the checked movement is in the integration; the unchecked one exists only as a
        // table row.
        vo.setMovimentosBancarios(new ArrayList<>(Arrays.asList(marcado)));
        IntegrandoMovimentoBancarioFrame tela = abrir(IntegrandoMovimentoBancarioFrame.class);
        // Each row is a movement and its checked flag; the table is filled before
        // setCurrentObject, then confirmAction saves.
        naEdt(() -> {
            ((ContatoTable) campo(tela, "tblMovBancarios")).addRows(new ArrayList<>(Arrays.asList(new Object[]{marcado, true}, new Object[]{desmarcado, false})), false);
            tela.setCurrentObject(vo);
            tela.confirmAction();
        });
        // The current object after confirm, deleted in finally.
        IntegracaoMovimentoBancario salva = (IntegracaoMovimentoBancario) tela.getCurrentObject();
        try {
            // The unchecked movement's batch id, still held in memory, no longer finds a row.
            assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(LoteContabil.class, desmarcado.getLoteContabil().getIdentificador())));
            assertNull(CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select m.loteContabil from MovimentoBancario m where m.identificador = :id")
                    .setLong("id", desmarcado.getIdentificador()).uniqueResult()));
            assertNotNull(CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select m.loteContabil from MovimentoBancario m where m.identificador = :id")
                    .setLong("id", marcado.getIdentificador()).uniqueResult()));
        } finally {
            // The service delete removes the integration and its batch; the two movements are then
            // deleted directly.
            ServiceFactory.getIntegrandoMovimentoBancarioService().execute(new CoreRequestContext().setAttribute("integracao", salva), "apagarRegistros");
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(MovimentoBancario.class, marcado.getIdentificador()));
                s.delete(s.get(MovimentoBancario.class, desmarcado.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * A movement of the logged company with its batch, both stored.
     */
    private static MovimentoBancario movimento(String data) throws Exception {
        // Stores a batch and then the movement pointing to it in one work, so the movement refers
        // to a stored batch.
        MovimentoBancario m = new MovimentoBancario();
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setDebCred((short) 1);
        m.setValor(75.0);
        m.setHistorico("DEPOSITO " + data);
        m.setDataLancamento(DateUtil.strToDate(data, "dd/MM/yyyy"));
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setDataCadastro(new Date());
        lote.setDataLote(m.getDataLancamento());
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(lote);
            m.setLoteContabil(lote);
            return s.save(m);
        });
        return m;
    }

    /**
     * The screen's reprocessing of a period (its button, as the user presses it): each movement of
     * the group in the period gets its batch again, its value account's account against its
     * counterpart's, a deposit debiting the bank.
     */
    @Test
    public void reprocessarRefazOLoteDoMovimento() throws Exception {
        // Two accounts: banco is tied to the value account, receita to the counterpart.
        PlanoConta banco = conta("REPA");
        PlanoConta receita = conta("REPB");
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores contaValor = new ContaValores();
        contaValor.setAgenciaValor(agencia);
        contaValor.setDescricao("CONTA REPROCESSAR");
        contaValor.setPlanoConta(banco);
        // A counterpart for the full 250, against the revenue account.
        ContraPartMovimentoBancario contra = new ContraPartMovimentoBancario();
        contra.setDebCred((short) 1);
        contra.setPlanoConta(receita);
        contra.setValor(250.0);
        MovimentoBancario m = new MovimentoBancario();
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setContaValor(contaValor);
        m.setDebCred((short) 1);
        m.setValor(250.0);
        m.setHistorico("DEPOSITO A REPROCESSAR");
        m.setDataLancamento(DateUtil.strToDate("10/08/2031", "dd/MM/yyyy"));
        // The counterpart is added to the movement's list and is not saved on its own.
        m.getContraPartMovimentoBancario().add(contra);
        // Agency, value account and movement are stored in that order, each referenced by the
        // next.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(agencia);
            s.save(contaValor);
            return s.save(m);
        });
        try {
            IntegrandoMovimentoBancarioFrame tela = abrir(IntegrandoMovimentoBancarioFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                ((ContatoDateTextField) campo(tela, "txtDataInicialRep")).setDate(DateUtil.strToDate("01/08/2031", "dd/MM/yyyy"));
                ((ContatoDateTextField) campo(tela, "txtDataFinalRep")).setDate(DateUtil.strToDate("31/08/2031", "dd/MM/yyyy"));
                ((ContatoButton) campo(tela, "btnReprocessarNotas")).doClick();
            });
            // The success message closes the reprocessing.
            assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.contains("Movimentos reprocessados com sucesso.")));
            // uniqueResult requires the movement's batch to hold exactly one entry.
            Object[] l = (Object[]) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select l.planoContaDeb, l.planoContaCred, l.valor, l.dataLancamento"
                    + " from MovimentoBancario m join m.loteContabil lo join lo.lancamentos l where m.identificador = :id").setLong("id", m.getIdentificador()).uniqueResult());
            // Debit banco, credit receita, the full 250, on the movement's own day.
            assertEquals(Arrays.asList(banco, receita, 250.0, m.getDataLancamento()), Arrays.asList(l));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The movement is deleted and flushed first, so the value account and agency it
                // references can be deleted after it; the accounts go last.
                s.delete(s.get(MovimentoBancario.class, m.getIdentificador()));
                s.flush();
                for (Object o : new Object[]{contaValor, agencia, banco, receita}) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }

    /**
     * Saves an account at once without tracking it; the test that uses it deletes it.
     */
    private static PlanoConta conta(String codigo) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo + System.nanoTime() % 100000);
        c.setDescricao(codigo);
        c.setMarca(1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(c));
        return c;
    }
}
