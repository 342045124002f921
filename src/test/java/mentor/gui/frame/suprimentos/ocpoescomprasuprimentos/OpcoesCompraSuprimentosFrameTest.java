/*
 * The class setup logs in, notes whether the company already has purchase options, and saves five
 * records a new options screen can choose from. The teardown deletes those records and, only when
 * the company had no options before, the options the test saved. The test runs only in that case:
 * it starts a new record, picks the one-item sheet model and the closed status named FECHADA,
 * confirms, rereads the saved row and loads it back into the screen. salvas clears the session on
 * each call, so every read sees database state.
 */
package mentor.gui.frame.suprimentos.ocpoescomprasuprimentos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoProducao;
import contato.swing.ContatoRadioButton;
import java.util.ArrayList;
import java.util.List;
import mentor.gui.TelasTeste;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentorcore.database.mentor.CoreBdUtil;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The purchase options screen opened from the menu: a company's first options, saved asking the
 * technical sheet model for at least one item of a checked third-party invoice and the seeded
 * closed orders' status chosen by its description, keep those choices and show them again when the
 * screen loads them.
 */
public class OpcoesCompraSuprimentosFrameTest {

    /**
     * Setup records, each put at the front, so the teardown deletes the newest first.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Set once in setup; it decides both whether the test runs and whether the teardown deletes
     * the company's options.
     */
    private static boolean tinhaOpcoes;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        // Read before anything is saved, so it reflects only what the company had.
        tinhaOpcoes = salvas() != null;
        CoreBdUtil.getInstance().executeWork(s -> {
            NaturezaOperacao natureza = new NaturezaOperacao();
            natureza.setDescricao("COMPRA PARA INDUSTRIALIZACAO");
            natureza.setAtivo((short) 1);
            natureza.setEntradaSaida((short) 0);
            CondicoesPagamento condicao = new CondicoesPagamento();
            condicao.setNome("30 DIAS");
            condicao.setTipoCondEntrada((short) 1);
            condicao.setNumeroParcelas(1);
            condicao.setNumeroDiasVencimento(30);
            condicao.setCondMutante((short) 0);
            condicao.setMutanteFixa((short) 0);
            TipoFrete frete = new TipoFrete();
            frete.setDescricao("FOB");
            CentroEstoque centro = new CentroEstoque();
            centro.setEmpresa(StaticObjects.getLogedEmpresa());
            centro.setDescricao("DEVOLUCOES");
            centro.setTipoEstProprioTerceiros((short) 1);
            TipoProducao tipoProducao = new TipoProducao();
            tipoProducao.setDescricao("CONVERSAO");
            for (Object o : new Object[]{natureza, condicao, frete, centro, tipoProducao}) {
                s.save(o);
                // Adding at index 0 reverses the saving order for deletion.
                CRIADOS.add(0, o);
            }
            return null;
        });
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            if (!tinhaOpcoes) {
                // Only options the test created are deleted; a company's existing options are
                // never touched.
                s.createQuery("delete from OpcoesCompraSuprimentos o where o.empresa = :empresa")
                        .setParameter("empresa", StaticObjects.getLogedEmpresa()).executeUpdate();
            }
            for (Object o : CRIADOS) {
                // The records come from the setup's unit of work, so each is merged into this
                // session before delete.
                s.delete(s.merge(o));
            }
            return null;
        });
        // Clears cached statics so later tests load the options again.
        StaticObjects.clear();
    }

    private static OpcoesCompraSuprimentos salvas() {
        // Clearing the session makes the query load a fresh row rather than an instance already
        // held. uniqueResult expects at most one options row for the company and throws if there
        // are more.
        CoreBdUtil.getInstance().getSession().clear();
        return (OpcoesCompraSuprimentos) CoreBdUtil.getInstance().getSession()
                .createQuery("from OpcoesCompraSuprimentos o where o.empresa = :empresa")
                .setParameter("empresa", StaticObjects.getLogedEmpresa()).uniqueResult();
    }

    @Test
    public void guardaQueAFichaTecnicaSeInformaEmAoMenosUmItem() throws Exception {
        // the company's first options: with options already there, the screen only edits them
        Assume.assumeFalse(tinhaOpcoes);
        OpcoesCompraSuprimentosFrame tela = abrir(OpcoesCompraSuprimentosFrame.class);
        assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
        naEdt(() -> {
            // New, the field choices and confirm run in one event-thread task, in the order a user
            // would follow.
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((ContatoRadioButton) campo(tela, "rdbModeloFichaTecUmItem")).setSelected(true);
            mentor.gui.components.swing.mentorcombobox.MentorComboBox fechada = campo(tela, "cmbStatusOrdemCompraFechada");
            // Chooses by toString; with several matches the last one wins, and with none the
            // selection stays as it was.
            for (Object status : fechada.getObjects()) {
                if ("FECHADA".equals(status.toString())) {
                    fechada.setSelectedItem(status);
                }
            }
            new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
        });
        OpcoesCompraSuprimentos opcoes = salvas();
        assertNotNull(TelasTeste.MENSAGENS.toString(), opcoes);
        // The one-item radio is stored as 2.
        assertEquals(Short.valueOf((short) 2), opcoes.getUtilizarModeloFichaConfNFTerceiros());
        // The status chosen by the name FECHADA must be the one whose status value is 1.
        assertEquals(Short.valueOf((short) 1), opcoes.getStatusOCFechada().getStatus());

        naEdt(() -> {
            // Loading the saved object back must select the same radio again, so the value
            // survives the round trip.
            tela.setCurrentObject(opcoes);
            tela.callCurrentObjectToScreen();
            assertTrue(((ContatoRadioButton) campo(tela, "rdbModeloFichaTecUmItem")).isSelected());
        });
    }
}
