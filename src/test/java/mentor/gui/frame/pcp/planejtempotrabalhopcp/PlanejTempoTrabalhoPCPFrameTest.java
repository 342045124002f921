package mentor.gui.frame.pcp.planejtempotrabalhopcp;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import datechooser.beans.DateChooserPanel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.GregorianCalendar;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.planejtempotrabalhopcp.auxiliar.InformarTempoPadraoFrame;

import org.junit.Test;

/**
 * The planning of PCP working hours on its screen: the period gives its days, the standard time
 * informed (8:00 to 12:00, productive, on weekdays) goes to each weekday and the total sums them;
 * the end of a day's time changed in its table recomputes its hours, the day's and the total.
 */
public class PlanejTempoTrabalhoPCPFrameTest {

    @Test
    public void oTempoPadraoEAsHorasDoDiaSomamOTotal() throws Exception {
        TelasTeste.entrar();
        TelasTeste.aoAbrir(InformarTempoPadraoFrame.class, w -> {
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
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ContatoPeriodTextField periodo = campo(tela, "txtPeriodo");
            periodo.setPeriod(new GregorianCalendar(2024, 6, 1).getTime());
            for (FocusListener l : periodo.getFocusListeners()) {
                l.focusLost(new FocusEvent(periodo, FocusEvent.FOCUS_LOST));
            }
            botao(tela, "Informar Tempo").doClick();
        });
        // July 2024 has 23 weekdays of 4 hours.
        assertEquals(TelasTeste.MENSAGENS.toString(), 92.0, total.getDouble(), 0.001);
        naEdt(() -> {
            ((DateChooserPanel) campo(tela, "pnlDateChooserPanel")).setSelectedDate(new GregorianCalendar(2024, 6, 1));
            ((ContatoTable) campo(tela, "tblHorarios")).getModel().setValueAt("01/07/2024-13:30", 0, 1);
        });
        assertEquals(5.5, ((ContatoDoubleTextField) campo(tela, "txtHorasTrabDia")).getDouble(), 0.001);
        assertEquals(93.5, total.getDouble(), 0.001);
    }
}
