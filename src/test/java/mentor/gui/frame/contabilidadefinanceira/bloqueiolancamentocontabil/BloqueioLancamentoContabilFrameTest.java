/*
 * Logs in, opens the lock screen, and creates a lock from 1 to 31 March 1931 through the toolbar's
 * Novo and Salvar buttons. It then asks the entry DAO whether two dates are locked. The finally
 * block deletes every lock with that start date, so the row goes even when an assertion fails.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import contato.swing.ContatoDateTextField;

import java.util.Date;
import java.util.GregorianCalendar;

import mentor.dao.DAOFactory;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A new block of the accounting entries, its period typed on the screen opened from the menu and
 * saved: the entries of a day inside the period are blocked for the logged company's group, a day
 * after it is not.
 */
public class BloqueioLancamentoContabilFrameTest {

    @Test
    public void bloqueioNovoBloqueiaOPeriodo() throws Exception {
        TelasTeste.entrar();
        // GregorianCalendar months count from zero: month 2 is March, so the period runs from
        // 1931-03-01 to 1931-03-31.
        Date inicio = new GregorianCalendar(1931, 2, 1).getTime();
        Date fim = new GregorianCalendar(1931, 2, 31).getTime();
        BloqueioLancamentoContabilFrame tela = abrir(BloqueioLancamentoContabilFrame.class);
        try {
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoDateTextField) campo(tela, "TxtDataInicial")).setDate(inicio);
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(fim);
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            // 15 March lies inside the period, so it must be locked; the captured screen messages
            // are the failure text, showing why a save may not have happened.
            assertEquals(TelasTeste.MENSAGENS.toString(), true, DAOFactory.getInstance().getLancamentoDAO().findBloqueioLancamento(new GregorianCalendar(1931, 2, 15).getTime()));
            // Month 3 is April, so 1 April is the day after the period's end and must stay free.
            assertEquals(false, DAOFactory.getInstance().getLancamentoDAO().findBloqueioLancamento(new GregorianCalendar(1931, 3, 1).getTime()));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : s.createQuery("from BloqueioLancamentoContabil b where b.dataInicial = :i").setParameter("i", inicio).list()) {
                    s.delete(o);
                }
                return null;
            });
        }
    }
}
