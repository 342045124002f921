/*
 * Tests of the company's financial settings screen. They cover the company code lookup, the
 * advanced options unlocked with the installation password, and removing an account that is linked
 * to two companies. Each test logs in, opens the screen and acts inside naEdt. Screen messages are
 * collected in TelasTeste.MENSAGENS for the assertions. Data the last test saves is deleted in a
 * finally block.
 */
package mentor.gui.frame.pessoas.empresa;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The company of the financial settings typed by its code on their screen: a company that exists
 * is shown with its name; an unknown code says so and empties the company.
 */
public class EmpresaFinanceiroFrameTest {

    @Test
    public void empresaDigitadaPeloCodigo() throws Exception {
        // Clearing MENSAGENS before the first lookup lets the second assertion list only the
        // message raised by the unknown code.
        TelasTeste.entrar();
        EmpresaFinanceiroFrame tela = TelasTeste.abrir(EmpresaFinanceiroFrame.class);
        ContatoLongTextField codigo = campo(tela, "txtIdentificadorEmpresa");
        ContatoTextField nome = campo(tela, "txtNomeEmpresa");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // The logged company's identifier is known to exist, so this lookup should fill the
            // name without a message.
            codigo.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            // Here the screen itself receives the focus event, calling its focusLost directly
            // rather than the field's listeners.
            tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), StaticObjects.getLogedEmpresa().getPessoa().getNome(), nome.getText());
        naEdt(() -> {
            // Adding 999999 to an existing identifier is taken as a code with no company, which
            // should produce the single "Empresa inexistente!" message.
            codigo.setLong(StaticObjects.getLogedEmpresa().getIdentificador() + 999999L);
            tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
        });
        assertEquals("[Empresa inexistente!]", TelasTeste.MENSAGENS.toString());
        // The unknown code is emptied to null, and the name is cleared with it.
        assertNull(codigo.getLong());
        assertEquals("", nome.getText());
    }

    /**
     * The advanced options unlocked with the installation's password: the flag ticked in their
     * dialog is shown on the screen and goes into the settings saved.
     */
    @Test
    public void liberarOpcoesComASenhaDaInstalacao() throws Exception {
        TelasTeste.entrar();
        EmpresaFinanceiroFrame tela = TelasTeste.abrir(EmpresaFinanceiroFrame.class);
        System.setProperty("mentor.senha.liberar.opcoes", "Senha da instalacao");
        TelasTeste.TEXTOS.add("Senha da instalacao");
        TelasTeste.aoAbrir(ContatoDialog.class, w -> {
            TelasTeste.procurar(w, ContatoCheckBox.class).setSelected(true);
            TelasTeste.botao(w, "Confirmar").doClick();
        });
        try {
            naEdt(() -> {
                // Unlike the accounting test, there is no Novo click here; option 1 runs on the
                // screen as opened, then the screen is copied into the settings object.
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
                tela.screenToCurrentObject();
            });
        } finally {
            System.clearProperty("mentor.senha.liberar.opcoes");
        }
        assertEquals(Short.valueOf((short) 1), ((EmpresaFinanceiro) tela.getCurrentObject()).getAlterarLancGerGeradoMentor());
    }

    /**
     * An account taken out of the company's accounts table keeps its link to another company.
     */
    @Test
    public void contaRetiradaMantemAOutraEmpresa() throws Exception {
        TelasTeste.entrar();
        EmpresaFinanceiroFrame tela = TelasTeste.abrir(EmpresaFinanceiroFrame.class);
        EmpresaFinanceiro esta = new EmpresaFinanceiro();
        EmpresaFinanceiro outra = new EmpresaFinanceiro();
        ContaValores conta = new ContaValores();
        conta.setDescricao("CONTA DE DUAS EMPRESAS");
        // The account's company list is a mutable ArrayList holding both companies, so removing
        // one entry from it leaves the other.
        conta.setEmpresaFinanceiro(new ArrayList<>(Arrays.asList(esta, outra)));
        // Both companies are saved before the account, so the account's links point at stored
        // rows.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(esta);
            s.save(outra);
            return s.save(conta);
        });
        try {
            naEdt(() -> {
                tela.setCurrentObject(esta);
                // Only the account is passed, with esta as the current object, so the link to esta
                // is what is taken out.
                tela.deleteBeforeAction(Arrays.<Object>asList(conta), null);
            });
            List<Long> ligadas = CoreBdUtil.getInstance().executeWork(s -> {
                List<Long> ids = new ArrayList<>();
                // The account is read again in a new unit of work, so the assertion sees the links
                // as stored, not the in-memory list.
                for (EmpresaFinanceiro e : s.get(ContaValores.class, conta.getIdentificador()).getEmpresaFinanceiro()) {
                    ids.add(e.getIdentificador());
                }
                return ids;
            });
            assertEquals(Arrays.asList(outra.getIdentificador()), ligadas);
        } finally {
            // The account is deleted before the companies it links to.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(ContaValores.class, conta.getIdentificador()));
                s.delete(s.get(EmpresaFinanceiro.class, esta.getIdentificador()));
                s.delete(s.get(EmpresaFinanceiro.class, outra.getIdentificador()));
                return null;
            });
        }
    }
}
