/*
 * Cancels CT-es on CancelamentoCTeFrame using data seeded once for the class: a tomador, two CT-es
 * with status 100 (one dated today, one on 15 Jan 2001) and a January 2001 lock for the logged
 * company. preencher opens the screen, puts the CT-e into its private field as the finder would,
 * types the reason and copies the screen into the current cancellation. One test confirms, then
 * reloads the saved cancellation. The other expects validation to fail with the locked-period
 * message. Cleanup removes the cancellations by query and then the seeded rows.
 */
package mentor.gui.frame.transportador.cancelamentocte;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoCtrcCte;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CancelamentoCte;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoTextArea;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CT-e cancellation screen opened from the menu: the cancellation of an authorised CT-e,
 * with its reason, checked against the blocked periods and saved; a CT-e of a blocked period
 * refused.
 */
public class CancelamentoCTeFrameTest {

    /**
     * Every object is added at index 0, so the list ends newest first: lock, blocked CT-e, free
     * CT-e, tomador. limpar deletes in that order.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Cte livre;
    private static Cte bloqueado;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            UnidadeFatCliente tomador = new UnidadeFatCliente();
            tomador.setDescricao("TOMADOR DO FRETE");
            s.save(tomador);
            CRIADOS.add(0, tomador);
            livre = cte(s, tomador, new Date());
            // 15 Jan 2001 falls inside the lock's 1–31 Jan 2001 (month 0 is January).
            bloqueado = cte(s, tomador, new GregorianCalendar(2001, 0, 15).getTime());
            BloqueioLancamentoCtrcCte b = new BloqueioLancamentoCtrcCte();
            b.setEmpresa(StaticObjects.getLogedEmpresa());
            b.setDataInicial(new GregorianCalendar(2001, 0, 1).getTime());
            b.setDataFinal(new GregorianCalendar(2001, 0, 31).getTime());
            s.save(b);
            CRIADOS.add(0, b);
            return null;
        });
    }

    private static Cte cte(org.hibernate.Session s, UnidadeFatCliente tomador, Date emissao) {
        CTeInfo info = new CTeInfo();
        // Status 100 is the authorised status the class comment's cancellation cases rely on.
        info.setStatus((short) 100);
        Cte c = new Cte();
        c.setSerie("1");
        c.setNumero(System.nanoTime() % 1000000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataEmissao(emissao);
        c.setClienteTomador(tomador);
        c.setCteInfo(info);
        c.setLivrosFiscais(new ArrayList<>());
        s.save(c);
        CRIADOS.add(0, c);
        return c;
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Whatever cancellation the first test saved refers to one of these CT-es, so it is
            // deleted first. A bulk delete is used because the test never kept it, and it works
            // whether or not that test ran.
            s.createQuery("delete from CancelamentoCte c where c.cte in (:c)").setParameterList("c", new Object[]{livre, bloqueado}).executeUpdate();
            for (Object o : CRIADOS) {
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    /**
     * The CT-e as the screen's finder leaves it, and the reason typed.
     */
    private static CancelamentoCTeFrame preencher(Cte cte, String motivo) throws Exception {
        CancelamentoCTeFrame tela = abrir(CancelamentoCTeFrame.class);
        naEdt(() -> {
            // clearScreen runs before the field is set, so a screen reused from an earlier test
            // starts empty.
            tela.clearScreen();
            // The finder keeps the chosen CT-e in the private cte field, so it is set by
            // reflection.
            Field f = CancelamentoCTeFrame.class.getDeclaredField("cte");
            f.setAccessible(true);
            f.set(tela, cte);
            ((ContatoTextArea) campo(tela, "txtMotivoCancelamento")).setText(motivo);
            // Copies the CT-e and the reason into the CancelamentoCte that confirmAction will
            // save.
            tela.screenToCurrentObject();
        });
        return tela;
    }

    @Test
    public void cancelamentoDoCteAutorizadoSalvo() throws Exception {
        CancelamentoCTeFrame tela = preencher(livre, "Valor do frete digitado errado");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // Validation must pass before the save is confirmed.
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
        });
        // the user confirmed the question
        assertEquals(1, TelasTeste.MENSAGENS.size());
        // The session is cleared so get reads the row from the database instead of returning the
        // cached instance.
        CoreBdUtil.getInstance().getSession().clear();
        CancelamentoCte salvo = CoreBdUtil.getInstance().getSession().get(CancelamentoCte.class,
                ((CancelamentoCte) tela.getCurrentObject()).getIdentificador());
        assertEquals(livre, salvo.getCte());
        assertEquals("Valor do frete digitado errado", salvo.getMotivoCancelamento());
        assertEquals(StaticObjects.getLogedEmpresa(), salvo.getEmpresa());
    }

    @Test
    public void cteDePeriodoBloqueadoRecusado() throws Exception {
        CancelamentoCTeFrame tela = preencher(bloqueado, "Valor do frete digitado errado");
        TelasTeste.MENSAGENS.clear();
        // The locked-period check must be the only message raised.
        naEdt(() -> assertFalse(tela.isValidBeforeSave()));
        assertEquals(java.util.Arrays.asList("Cte pertence ao período já bloqueado."), TelasTeste.MENSAGENS);
    }
}
