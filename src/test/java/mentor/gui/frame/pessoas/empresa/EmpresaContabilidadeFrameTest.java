/*
 * Tests of the company's accounting settings screen. Each test logs in with TelasTeste.entrar and
 * opens the screen. It then drives fields or buttons inside naEdt blocks and checks three things:
 * field texts, the messages collected in TelasTeste.MENSAGENS, and the screen's current object.
 * Accounts a test needs are saved through CoreBdUtil and recorded in a list. A finally block
 * merges and deletes them, so the rows go even when an assertion fails. Leaving a field is
 * simulated by sair, which calls the component's focus listeners directly.
 */
package mentor.gui.frame.pessoas.empresa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLongTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The accounting settings of the company, on the screen opened from the menu.
 */
public class EmpresaContabilidadeFrameTest {

    /**
     * The accounts typed in the settings by their code: an analytic PIS account is shown, a
     * synthetic one refused and cleared; a synthetic management IRRF account refused and cleared.
     */
    @Test
    public void contasDigitadasSoAnaliticas() throws Exception {
        TelasTeste.entrar();
        // The suffix varies between runs, so the codes do not collide with rows left by earlier
        // runs; for example, a nanoTime of 50234 gives 50234 % 9000 = 5234 and n = 6234, so the
        // reduced codes are "06234" and "06235".
        long n = 1000 + System.nanoTime() % 9000;
        List<Object> criados = new ArrayList<>();
        // The PIS account is saved with marca 1 and the other with marca 0; the marca 0 account is
        // the one the screen refuses as synthetic below.
        PlanoConta pis = conta("0" + n, 1, criados);
        PlanoConta sintetica = conta("0" + (n + 1), 0, criados);
        // The management account is also saved with marca 0, and it is added to criados only after
        // its save succeeds, so cleanup never merges an unsaved object.
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setCodigo("7" + n);
        gerencial.setMarca(0);
        CoreBdUtil.getInstance().executeWork(s -> s.save(gerencial));
        criados.add(gerencial);
        try {
            EmpresaContabilidadeFrame tela = TelasTeste.abrir(EmpresaContabilidadeFrame.class);
            JTextComponent reduzida = TelasTeste.campo(tela, "txtReduzidaPisContabil");
            JTextComponent descricao = TelasTeste.campo(tela, "txtDescricaoPisContabil");
            ContatoLongTextField irrf = TelasTeste.campo(tela, "txtIdGerIrrf");
            // Clearing first makes the later assertions see only the messages raised by this
            // test's steps.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                reduzida.setText(pis.getReduzida());
                sair(reduzida);
            });
            // The collected messages are the assertion's failure text, so a failed lookup shows
            // what the screen reported; the expected description is the one conta builds.
            assertEquals(TelasTeste.MENSAGENS.toString(), "CONTA " + pis.getReduzida(), descricao.getText());
            TelasTeste.naEdt(() -> {
                // Both refusals happen in one block, so the expected list holds two messages in
                // order: the PIS field's first, then the IRRF field's.
                reduzida.setText(sintetica.getReduzida());
                sair(reduzida);
                irrf.setLong(gerencial.getIdentificador());
                sair(irrf);
            });
            assertEquals("[Plano de contas Sintético., Plano de Contas não pode ser sintético.]", TelasTeste.MENSAGENS.toString());
            // The refused account also wipes the description that the earlier valid account had
            // filled in.
            assertEquals("", descricao.getText());
            assertNull(irrf.getLong());
            // The account refused is not saved either, though a PIS account was shown before.
            TelasTeste.naEdt(tela::screenToCurrentObject);
            assertNull(((EmpresaContabilidade) tela.getCurrentObject()).getPlanoContaPis());
        } finally {
            // Each object was saved in an earlier unit of work, so merge gives an instance tied to
            // this session, which delete then removes.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }

    /**
     * The accountant's CNPJ typed in the settings: an invalid one is refused and wiped on leaving
     * the field; a valid one is kept formatted.
     */
    @Test
    public void cnpjDaContabilidadeInvalidoApagado() throws Exception {
        TelasTeste.entrar();
        EmpresaContabilidadeFrame tela = TelasTeste.abrir(EmpresaContabilidadeFrame.class);
        JTextComponent cnpj = TelasTeste.campo(tela, "txtCnpjContabilidade");
        List<String> vistos = new ArrayList<>();
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // The first CNPJ fails its check digits and is wiped to an empty text; the second
            // passes and is reformatted, so only one message is expected.
            for (String digitado : new String[]{"11222333000100", "11222333000181"}) {
                cnpj.setText(digitado);
                sair(cnpj);
                vistos.add(cnpj.getText());
            }
        });
        assertEquals("[, 11.222.333/0001-81]", vistos.toString());
        assertEquals("[CPF/CNPJ inválido.]", TelasTeste.MENSAGENS.toString());
    }

    /**
     * The PIS account's search button on new settings: the analytic account chosen in the finder
     * is shown.
     */
    @Test
    public void contaPisEscolhidaNaPesquisa() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        PlanoConta pis = conta("0" + (1000 + System.nanoTime() % 9000), 1, criados);
        // The finder's answer is arranged before the button is clicked: the account whose
        // identificador matches the one just saved.
        TelasTeste.escolherNoFinder(PlanoConta.class, "identificador", pis.getIdentificador());
        try {
            EmpresaContabilidadeFrame tela = TelasTeste.abrir(EmpresaContabilidadeFrame.class);
            TelasTeste.naEdt(() -> {
                // Novo is clicked first so the screen holds new settings when the PIS search
                // button runs.
                TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((javax.swing.AbstractButton) TelasTeste.campo(tela, "btnPisContabil")).doClick();
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), "CONTA " + pis.getReduzida(), TelasTeste.<JTextComponent>campo(tela, "txtDescricaoPisContabil").getText());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }

    /**
     * The advanced options of new settings unlocked with the installation's password: the flag
     * ticked in their dialog goes into the settings saved.
     */
    @Test
    public void liberarOpcoesComASenhaDaInstalacao() throws Exception {
        TelasTeste.entrar();
        EmpresaContabilidadeFrame tela = TelasTeste.abrir(EmpresaContabilidadeFrame.class);
        // The property is set and the same text queued in TEXTOS before the option runs, so the
        // password given at the prompt matches the installation's.
        System.setProperty("mentor.senha.liberar.opcoes", "Senha da instalacao");
        TelasTeste.TEXTOS.add("Senha da instalacao");
        // When the options dialog opens, the handler ticks the first checkbox it finds and
        // confirms, which sets the flag checked at the end.
        TelasTeste.aoAbrir(ContatoDialog.class, w -> {
            TelasTeste.procurar(w, ContatoCheckBox.class).setSelected(true);
            TelasTeste.botao(w, "Confirmar").doClick();
        });
        try {
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(mentor.gui.frame.framework.main.MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                // Option id 1 is the path that, in this test, leads to the password prompt and the
                // dialog above; screenToCurrentObject then copies the screen into the settings
                // object.
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
                tela.screenToCurrentObject();
            });
        } finally {
            // Clearing the property in finally keeps the password out of later tests run in the
            // same JVM.
            System.clearProperty("mentor.senha.liberar.opcoes");
        }
        assertEquals(Short.valueOf((short) 1), ((EmpresaContabilidade) tela.getCurrentObject()).getAlterarLancGeradoMentor());
    }

    /**
     * Builds and saves an account whose code is "EC" plus the reduced code and whose description
     * is "CONTA " plus it, which is the text the tests expect on screen; the account is recorded
     * in criados for cleanup.
     */
    private static PlanoConta conta(String reduzida, int marca, List<Object> criados) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo("EC" + reduzida);
        c.setReduzida(reduzida);
        c.setDescricao("CONTA " + reduzida);
        c.setMarca(marca);
        CoreBdUtil.getInstance().executeWork(s -> s.save(c));
        criados.add(c);
        return c;
    }

    /**
     * Builds one FOCUS_LOST event and hands it to every registered listener, so the field's exit
     * checks run without a real focus change.
     */
    private static void sair(JComponent campo) {
        for (FocusListener l : campo.getFocusListeners()) {
            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }
}
