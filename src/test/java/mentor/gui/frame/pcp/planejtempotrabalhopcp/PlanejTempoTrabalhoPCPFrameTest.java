/*
 * Drives the PCP working-time planning screen end to end. A handler registered for
 * InformarTempoPadraoFrame enters 8:00 to 12:00 and confirms. The planning screen then gets a new
 * record, the period July 2024, and Informar Tempo. The test checks the total hours, edits the end
 * of the first slot of 1 July, and checks the day's and the total hours again. Finally it saves
 * the plan under a new productive cell and reads the stored slot back from the database.
 */
package mentor.gui.frame.pcp.planejtempotrabalhopcp;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import datechooser.beans.DateChooserPanel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.planejtempotrabalhopcp.auxiliar.InformarTempoPadraoFrame;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The planning of PCP working hours on its screen: the period gives its days, the standard time
 * informed (8:00 to 12:00, productive, on weekdays) goes to each weekday and the total sums them;
 * the end of a day's time changed in its table recomputes its hours, the day's and the total,
 * and saved, the day's time keeps its hours.
 */
public class PlanejTempoTrabalhoPCPFrameTest {

    @Test
    public void oTempoPadraoEAsHorasDoDiaSomamOTotal() throws Exception {
        TelasTeste.entrar();
        // The handler is registered before the planning screen opens, so it is in place when
        // Informar Tempo brings up the standard-time window.
        TelasTeste.aoAbrir(InformarTempoPadraoFrame.class, w -> {
            // Month index 6 is July, because GregorianCalendar counts months from 0; 8:00 to 12:00
            // is the 4-hour slot used below. The reflective failure from campo is rethrown
            // unchecked.
            try {
                ((ContatoDateTextField) campo(w, "txtInicio")).setDate(new GregorianCalendar(2024, 6, 1, 8, 0).getTime());
                ((ContatoDateTextField) campo(w, "txtTermino")).setDate(new GregorianCalendar(2024, 6, 1, 12, 0).getTime());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            botao(w, "Confirmar").doClick();
        });
        PlanejTempoTrabalhoPCPFrame tela = abrir(PlanejTempoTrabalhoPCPFrame.class);
        ContatoDoubleTextField total = campo(tela, "txtTotalHorasTrab");
        naEdt(() -> {
            // Novo on the main toolbar is clicked before any field of the screen is filled.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ContatoPeriodTextField periodo = campo(tela, "txtPeriodo");
            periodo.setPeriod(new GregorianCalendar(2024, 6, 1).getTime());
            // setPeriod raises no focus event, so each focus listener is called directly, as when
            // a user leaves the field, to let the screen build the period's days.
            for (FocusListener l : periodo.getFocusListeners()) {
                l.focusLost(new FocusEvent(periodo, FocusEvent.FOCUS_LOST));
            }
            botao(tela, "Informar Tempo").doClick();
        });
        // July 2024 has 23 weekdays of 4 hours.
        assertEquals(TelasTeste.MENSAGENS.toString(), 92.0, total.getDouble(), 0.001);
        // Selecting 1 July brings that day's slots into the table; column 1 of row 0 takes the new
        // end, 13:30, of the slot that starts at 8:00.
        naEdt(() -> {
            ((DateChooserPanel) campo(tela, "pnlDateChooserPanel")).setSelectedDate(new GregorianCalendar(2024, 6, 1));
            ((ContatoTable) campo(tela, "tblHorarios")).getModel().setValueAt("01/07/2024-13:30", 0, 1);
        });
        // 8:00 to 13:30 is 5.5 hours.
        assertEquals(5.5, ((ContatoDoubleTextField) campo(tela, "txtHorasTrabDia")).getDouble(), 0.001);
        // The total goes from 92 to 92 - 4 + 5.5 = 93.5.
        assertEquals(93.5, total.getDouble(), 0.001);
        // Saved, the day's time keeps its hours.
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setAtivo((short) 1);
        // The nanoTime suffix keeps the description unique, so the final query by description
        // matches only this run's plan.
        celula.setDescricao("CELULA PLANEJ " + System.nanoTime());
        CoreBdUtil.getInstance().executeWork(s -> s.save(celula));
        // The finder choice is registered before btnAdicionarCelula is clicked.
        TelasTeste.escolherNoFinder(CelulaProdutiva.class, "descricao", celula.getDescricao());
        naEdt(() -> {
            ((ContatoTextField) campo(tela, "txtDescricao")).setText(celula.getDescricao());
            ((AbstractButton) campo(tela, "btnAdicionarCelula")).doClick();
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // uniqueResult expects exactly one slot stored for 1 July under this description.
        Object[] horario = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select h.dataInicio, h.dataTermino from DiaPlanejTempoTrabalhoPCPHor h"
                + " where h.diaPlanejTempoTrabPCP.planejTempoTrabalhoPCP.descricao = :d and h.diaPlanejTempoTrabPCP.dia = :dia")
                .setParameter("d", celula.getDescricao()).setParameter("dia", new GregorianCalendar(2024, 6, 1).getTime()).uniqueResult());
        SimpleDateFormat hora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // The stored start and end are formatted with minute precision, so seconds play no part in
        // the comparison.
        assertEquals(TelasTeste.MENSAGENS.toString(), "01/07/2024 08:00 - 01/07/2024 13:30", hora.format(horario[0]) + " - " + hora.format(horario[1]));
    }
}
