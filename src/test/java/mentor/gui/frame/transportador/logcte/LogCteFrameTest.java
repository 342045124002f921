/*
 * Drives the CT-e event-log screen against rows saved straight through a Hibernate session. entrar
 * logs in and saves two situations, a sender and recipient pair, and two series 9 CT-es with
 * consecutive numbers and different status codes. It also saves one log of the first CT-e in the
 * first situation. Each test fills series and number on the Swing event thread and fires the
 * number field's focus-lost listeners so the screen looks the CT-e up, then checks validation and
 * the messages gathered in TelasTeste.MENSAGENS. limpar deletes everything in CRIADOS, newest
 * first.
 */
package mentor.gui.frame.transportador.logcte;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LogCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.SituacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CT-e events log screen opened from the menu: the CT-e found by its series and number, a
 * situation repeating the CT-e's last one refused, another saved as its new last log and that log
 * saved again as it is; a CT-e the Sefaz did not approve refused.
 */
public class LogCteFrameTest {

    /**
     * The clock in milliseconds modulo one billion, so each run gets a fresh CT-e number below one
     * billion; a reading ending in ...000123456 gives 123456, and NUMERO + 1 numbers the second
     * CT-e.
     */
    private static final long NUMERO = System.currentTimeMillis() % 1000000000L;
    /**
     * Saved setup objects, newest first because each is inserted at index 0, so deleting in list
     * order removes the log and CT-es before the situations and people they point to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static SituacaoCte emTransito;
    private static SituacaoCte entregue;
    /**
     * Carries the status the screen accepts and the one seeded log; naoAprovado carries the status
     * the second test shows being refused.
     */
    private static Cte cte;
    private static Cte naoAprovado;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // All seeding runs in one unit of work, so the objects saved later can reference the ones
        // saved earlier in the same session.
        CoreBdUtil.getInstance().executeWork(s -> {
            emTransito = new SituacaoCte();
            emTransito.setDescricao("EM TRANSITO");
            entregue = new SituacaoCte();
            entregue.setDescricao("ENTREGUE");
            RemetenteDestinatarioFrete rd = new RemetenteDestinatarioFrete();
            rd.setPessoaRemetente(parte(s, "REMETENTE DO LOG"));
            rd.setPessoaDestinatario(parte(s, "DESTINATARIO DO LOG"));
            CTeInfo info = new CTeInfo();
            info.setStatus((short) 100);
            cte = new Cte();
            cte.setSerie("9");
            cte.setNumero(NUMERO);
            cte.setEmpresa(StaticObjects.getLogedEmpresa());
            cte.setRemetenteDestinatario(rd);
            cte.setCteInfo(info);
            CTeInfo recusado = new CTeInfo();
            recusado.setStatus((short) 110);
            naoAprovado = new Cte();
            naoAprovado.setSerie("9");
            naoAprovado.setNumero(NUMERO + 1);
            naoAprovado.setEmpresa(StaticObjects.getLogedEmpresa());
            naoAprovado.setRemetenteDestinatario(rd);
            naoAprovado.setCteInfo(recusado);
            LogCte log = new LogCte();
            log.setCte(cte);
            log.setEmpresa(StaticObjects.getLogedEmpresa());
            log.setSituacaoCte(emTransito);
            log.setDataEvento(new Timestamp(System.currentTimeMillis()));
            // The save order follows the references: situations and the sender/recipient pair
            // first, then the CT-es that use them, then the log that uses the first CT-e.
            for (Object o : new Object[]{emTransito, entregue, rd, cte, naoAprovado, log}) {
                s.save(o);
                CRIADOS.add(0, o);
            }
            return null;
        });
    }

    /**
     * Saves a person, the transport record wrapping it and the billing unit wrapping that, in that
     * order, and registers each for cleanup; the first test expects the sender's name given here
     * on the screen.
     */
    private static UnidadeFatTransporte parte(org.hibernate.Session s, String nome) {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        PessoaTransporte pt = new PessoaTransporte();
        pt.setPessoa(p);
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setPessoaTransporte(pt);
        for (Object o : new Object[]{p, pt, u}) {
            s.save(o);
            CRIADOS.add(0, o);
        }
        return u;
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The bulk delete removes every log of the CT-e, including the one the first test
            // saved through the screen, which was never put in CRIADOS; that is why the loop below
            // skips LogCte.
            s.createQuery("delete from LogCte l where l.cte = :c").setParameter("c", cte).executeUpdate();
            for (Object o : CRIADOS) {
                if (!(o instanceof LogCte)) {
                    // merge attaches each detached setup object to this session first, so delete
                    // can act on it.
                    s.delete(s.merge(o));
                }
            }
            return null;
        });
    }

    @Test
    public void situacaoRepetidaRecusadaEOutraSalvaComoUltimoLog() throws Exception {
        LogCteFrame tela = abrir(LogCteFrame.class);
        // Cleared so the assertion below sees only the messages raised by this test.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // Resets whatever another test left on the reused screen before typing.
            tela.clearScreen();
            ((ContatoTextField) campo(tela, "txtSerieCte")).setText("9");
            ContatoLongTextField numero = campo(tela, "txtNumeroCte");
            numero.setLong(NUMERO);
            // Setting the value alone does not look the CT-e up; the lookup runs from the field's
            // focus-lost listeners, so they are called directly.
            for (FocusListener l : numero.getFocusListeners()) {
                l.focusLost(new FocusEvent(numero, FocusEvent.FOCUS_LOST));
            }
            assertEquals("REMETENTE DO LOG", ((ContatoTextField) campo(tela, "txtDescricaoRemetente")).getText());
            ((ContatoDateTextField) campo(tela, "txtDataEvento")).setDate(new Date());
            ContatoComboBox situacao = campo(tela, "cmbSituacaoCte");
            situacao.setSelectedItem(emTransito);
            tela.screenToCurrentObject();
            // EM TRANSITO is the situation of the CT-e's seeded last log, so validation refuses it
            // and raises the single message checked below.
            assertFalse(tela.isValidBeforeSave());
            situacao.setSelectedItem(entregue);
            tela.screenToCurrentObject();
            // ENTREGUE differs from the last log's situation, so validation passes and
            // confirmAction saves it as the CT-e's newest log.
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
        });
        // Exactly one message means the save after the refusal raised no further message.
        assertEquals(Arrays.asList("Não pode salvar este Log de Eventos CTe, pois a Situação do CTe foi usado no último Log deste CTe!"), TelasTeste.MENSAGENS);
        // Cleared so the query below reads the saved row from the database, not an object cached
        // in the session.
        CoreBdUtil.getInstance().getSession().clear();
        LogCte ultimo = (LogCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from LogCte l where l.cte = :c order by l.identificador desc").setParameter("c", cte).setMaxResults(1).uniqueResult();
        assertEquals(entregue, ultimo.getSituacaoCte());
        // The test never typed a company, so this shows the save fills in the logged one.
        assertEquals(StaticObjects.getLogedEmpresa(), ultimo.getEmpresa());
        // the last log opened again is saved with its own situation
        naEdt(() -> {
            // The saved log now is the CT-e's last log and has ENTREGUE, yet it validates, so the
            // repeated-situation check does not refuse a log against itself.
            tela.setCurrentObject(ultimo);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
        });
    }

    /**
     * A CT-e the Sefaz did not approve, found by its series and number, is refused and the log
     * is not saved with it.
     */
    @Test
    public void cteNaoAprovadoNaoFicaNoLog() throws Exception {
        LogCteFrame tela = abrir(LogCteFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            tela.clearScreen();
            ((ContatoTextField) campo(tela, "txtSerieCte")).setText("9");
            ContatoLongTextField numero = campo(tela, "txtNumeroCte");
            // NUMERO + 1 is the CT-e saved with the status the screen refuses.
            numero.setLong(NUMERO + 1);
            for (FocusListener l : numero.getFocusListeners()) {
                l.focusLost(new FocusEvent(numero, FocusEvent.FOCUS_LOST));
            }
            ((ContatoDateTextField) campo(tela, "txtDataEvento")).setDate(new Date());
            ((ContatoComboBox) campo(tela, "cmbSituacaoCte")).setSelectedItem(entregue);
            tela.screenToCurrentObject();
            assertFalse(tela.isValidBeforeSave());
            // the refusal puts the focus on the series field, whose leaving looks the CT-e up again:
            // the screen is cleared, so that no later focus change does it in the next test
            tela.clearScreen();
        });
        // Two messages in order: the refusal of the CT-e at lookup, then the required-CT-e check
        // from validation, since the refused CT-e was not kept on the log.
        assertEquals(Arrays.asList("Não é possível adicionar este CTe pois não foi aprovado pela Sefaz!", "CTe é Obrigatório!"), TelasTeste.MENSAGENS);
    }
}
