/*
 * Drives two real screens through the TelasTeste helpers on the Swing event thread. Each test
 * opens its screen, presses New on the toolbar, types into named fields, saves, checks the stored
 * record, and then cancels. Typing goes through posted KEY_TYPED events followed by a focus
 * change, so each field's own formatting and checks on focus loss run as they would for a user.
 * MENSAGENS collects the messages the screens show and is cleared before each step whose messages
 * are asserted.
 */
package contato;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.RegistroAdmissaoPreLiminar;
import com.touchcomp.basementor.model.vo.TabelaIRRF;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTable;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.admissaopreliminar.RegistroAdmissaoPreLiminarFrame;
import mentor.gui.frame.rh.tabelairrf.TabelaIRRFFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The maker's fields and table on real screens opened from the menu, used as a user does: a
 * decimal, dates and a masked CPF typed and tabbed away from reach the saved record; New clears
 * them; rows picked in a table come back as the selected objects and are the ones removed. No
 * one screen holds all of a stored decimal, date, masked value and table, so the income
 * tax table's screen and the preliminary admission's share the work.
 */
public class ContatoComponentesTelaTest {

    @BeforeClass
    public static void entrar() throws Exception {
        // Logs in once for the whole class, then waits until the main window has focus so that the
        // focus requests in digitar can succeed.
        TelasTeste.entrar();
        naEdt(() -> {
            MainFrame.getInstance().setVisible(true);
            MainFrame.getInstance().toFront();
        });
        TelasTeste.esperar(MainFrame.getInstance()::isFocused);
    }

    private static void clicar(String dica) throws Exception {
        // The toolbar belongs to the main frame's body panel, so each click acts on whichever
        // screen is open in the body.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * Focus on the field, all selected, the text typed key by key, and Tab.
     */
    private static void digitar(JTextComponent c, String texto) throws Exception {
        // Focus is requested and then awaited, because requestFocusInWindow only asks for it and
        // the change arrives later on the event thread.
        naEdt(() -> c.requestFocusInWindow());
        assertTrue("focus on the field", TelasTeste.esperar(c::isFocusOwner));
        naEdt(() -> {
            // Selecting everything first makes the typed text replace the field's current value
            // instead of adding to it.
            c.selectAll();
            for (char ch : texto.toCharArray()) {
                // Posting to the system event queue, instead of calling the field directly, sends
                // each key through normal event processing in order, after this block returns.
                Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
            }
        });
        // Moving the focus away starts the field's focus-loss handling, which the typed value
        // needs before it is read or saved.
        naEdt(() -> c.transferFocus());
        assertTrue("focus gone", TelasTeste.esperar(() -> !c.isFocusOwner()));
        naEdt(() -> {
        });
    }

    @Test
    public void decimalEDataDigitadosVaoAoRegistroENovoLimpa() throws Exception {
        TabelaIRRFFrame tela = abrir(TabelaIRRFFrame.class);
        // Gives a year from 2200 to 2899 taken from the clock's seconds, so a run's validity
        // period is unlikely to clash with one saved earlier.
        int ano = 2200 + (int) (System.currentTimeMillis() / 1000 % 700);
        clicar("Novo [Alt + 1]");
        // Dates are typed as day, month and year digits with no separators.
        digitar(campo(tela, "txtDataInicialVigencia"), "0101" + ano);
        digitar(campo(tela, "txtDataFinalVigencia"), "3112" + ano);
        // Brazilian format, with a dot for thousands and a comma for decimals, so 1.234,56 means
        // 1234.56.
        digitar(campo(tela, "txtValorDeducao"), "1.234,56");
        digitar(campo(tela, "txtValorMinimo"), "10,5");

        ContatoTable tabela = campo(tela, "tblItemIRRF");
        // Three items, so that removing the first and the third leaves a known middle one.
        for (int i = 0; i < 3; i++) {
            naEdt(() -> botao(tela, "Inserir Item Tabela IRRF").doClick());
        }
        // Taken before selecting, so the objects can be compared by identity after the removal.
        Object[] linhas = tabela.getObjects().toArray();
        naEdt(() -> {
            tabela.setRowSelectionInterval(0, 0);
            // The rows 0 and 2 are not contiguous, so getSelectedObjects must follow the selection
            // itself and not a range.
            tabela.addRowSelectionInterval(2, 2);
        });
        assertEquals(Arrays.asList(linhas[0], linhas[2]), tabela.getSelectedObjects());
        naEdt(() -> botao(tela, "Excluir Item Tabela IRRF").doClick());
        assertEquals("the picked rows removed", Arrays.asList(linhas[1]), tabela.getObjects());
        naEdt(() -> {
            // Fills columns 0 and 1 of the only remaining row. Column 1 comes back after the save
            // as the item's getValorAte.
            tabela.setValueAt((short) 1, 0, 0);
            tabela.setValueAt(2000.0, 0, 1);
        });

        MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        // The save showed no message at all.
        assertEquals("[]", MENSAGENS.toString());
        TabelaIRRF salva = (TabelaIRRF) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador());
        // Compared as milliseconds, so each saved date must be local midnight of the typed day.
        assertEquals(new GregorianCalendar(ano, 0, 1).getTime().getTime(), salva.getDataInicial().getTime());
        assertEquals(new GregorianCalendar(ano, 11, 31).getTime().getTime(), salva.getDataFinal().getTime());
        assertEquals(1234.56, salva.getVrDeducaoPorDependente(), 0.0);
        assertEquals(10.5, salva.getVrMinimoADescontar(), 0.0);
        assertEquals(1, salva.getItensTabela().size());
        assertEquals(2000.0, salva.getItensTabela().get(0).getValorAte(), 0.0);
        // After the save the field shows the value formatted again with the thousands separator.
        assertEquals("1.234,56", ((ContatoDoubleTextField) campo(tela, "txtValorDeducao")).getText());

        clicar("Novo [Alt + 1]");
        assertNull(((ContatoDateTextField) campo(tela, "txtDataInicialVigencia")).getDate());
        assertEquals(0.0, ((ContatoDoubleTextField) campo(tela, "txtValorDeducao")).getDouble(), 0.0);
        assertTrue(tabela.getObjects().isEmpty());
        // Cancelling discards the new empty record, so the screen is not left inserting.
        clicar("Cancelar [Alt + 4]");
    }

    @Test
    public void cpfDigitadoGanhaAMascaraEVaiAoRegistro() throws Exception {
        RegistroAdmissaoPreLiminarFrame tela = abrir(RegistroAdmissaoPreLiminarFrame.class);
        clicar("Novo [Alt + 1]");
        digitar(campo(tela, "txtNome"), "JOANA TESTE");
        // Only digits are typed. The masked field shows them formatted as a CPF after focus loss,
        // as checked below.
        digitar(campo(tela, "txtCGC"), "52998224725");
        digitar(campo(tela, "txtDataNascimento"), "15031990");
        digitar(campo(tela, "txtDataAdmissao"), "01022024");
        assertEquals("529.982.247-25", ((ContatoMaskTextField) campo(tela, "txtCGC")).getText());

        // The save stores the record before its eSocial event is made.
        clicar("Salvar [Alt + 3]");
        RegistroAdmissaoPreLiminar salvo = (RegistroAdmissaoPreLiminar) tela.getCurrentObject();
        assertNotNull(salvo.getIdentificador());
        assertEquals("529.982.247-25", salvo.getCpf());
        // GregorianCalendar counts months from zero, so 1 is the second month, as typed.
        assertEquals(new GregorianCalendar(2024, 1, 1).getTime().getTime(), salvo.getDataAdmissao().getTime());

        // Leaves the saved record before a new one is started.
        clicar("Cancelar [Alt + 4]");

        MENSAGENS.clear();
        clicar("Novo [Alt + 1]");
        // The same digits with the last check digit changed, which makes the CPF invalid.
        digitar(campo(tela, "txtCGC"), "52998224726");
        // The field's message is answered as its dialog opens, after the focus has gone.
        ContatoMaskTextField cpf = campo(tela, "txtCGC");
        // Waits for both effects, the message and the emptied field, before either one is
        // asserted.
        TelasTeste.esperar(() -> !MENSAGENS.isEmpty() && cpf.getText().isEmpty());
        assertEquals("an invalid CPF is refused and emptied", "[CPF/CNPJ inválido.]", MENSAGENS.toString());
        assertEquals("", ((ContatoMaskTextField) campo(tela, "txtCGC")).getText());
        clicar("Cancelar [Alt + 4]");
    }
}
