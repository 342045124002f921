package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;

import mentor.gui.TelasTeste;

import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The closing screen's period, opened from the menu: a monthly closing runs from the first to the
 * last day of the month typed, February of a leap year ending on the 29th.
 */
public class EncerramentoContabilFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void encerramentoMensalVaiAoUltimoDiaDoMes() throws Exception {
        EncerramentoContabilFrame tela = abrir(EncerramentoContabilFrame.class);
        naEdt(() -> {
            ((ContatoLongTextField) campo(tela, "txtAno")).setLong(2024L);
            ((ContatoLongTextField) campo(tela, "txtMes")).setLong(2L);
            ((ContatoRadioButton) campo(tela, "rdbMensal")).setSelected(true);
        });
        assertEquals(DateUtil.intToDate(2024, 2, 1), ((ContatoDateTextField) campo(tela, "txtDataInicial")).getDate());
        assertEquals(DateUtil.intToDate(2024, 2, 29), ((ContatoDateTextField) campo(tela, "txtDataFinal")).getDate());
    }
}
