/*
 * Logs in, saves one order status, one operation nature and one freight type for the screen's
 * combos, and queues two CPF/CNPJ texts. It then opens the billing options screen. On the event
 * thread it starts a new record or edits the existing one, and clicks the authorised-download
 * "Adicionar" button twice. It checks that the invalid-document message was shown and that the
 * last listed entry holds the second document in digits only, then cancels. The finally block
 * empties the text queue and deletes the three saved rows whatever the outcome.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamento;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFatNFeAutDownXML;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoFrete;

import contato.swing.ContatoList;

import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The billing options screen, opened from the menu.
 */
public class OpcoesFaturamentoFrameTest {

    /**
     * "Adicionar" of the authorised XML downloads adds the CPF/CNPJ typed, kept in digits only; an
     * invalid one is refused and adds nothing.
     */
    @Test
    public void autorizadoDoXmlComOCnpjDigitado() throws Exception {
        // Logging in is done inside the test because the class has no class-level setup.
        TelasTeste.entrar();
        // What the screen lists in its combos, an active NF-e version kept as the installation has it.
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("Situação das opções");
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("Natureza das opções");
        natureza.setAtivo((short) 1);
        natureza.setEntradaSaida((short) 1);
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("Frete das opções");
        // These are the rows deleted in the finally block, in this same order.
        Object[] criados = {situacao, natureza, frete};
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        // The two texts are queued in the order the two Adicionar clicks are expected to use them:
        // the first is asserted to be refused, the second to be stored.
        TelasTeste.TEXTOS.addAll(Arrays.asList("11.222.333/0001-80", "11.222.333/0001-81"));
        try {
            OpcoesFaturamentoFrame tela = abrir(OpcoesFaturamentoFrame.class);
            // Messages are cleared only after the screen has opened, so anything shown while
            // opening does not count toward the assertion.
            MENSAGENS.clear();
            naEdt(() -> {
                // Novo is used when the screen opened without a current object and Editar when it
                // shows existing options, since the options may already be saved in this database.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(),
                        tela.getCurrentObject() == null ? "Novo [Alt + 1]" : "Editar [Alt + 2]").doClick();
                ((AbstractButton) campo(tela, "btnAdicionarAutXML")).doClick();
                ((AbstractButton) campo(tela, "btnAdicionarAutXML")).doClick();
            });
            // Passing the message list as the assertion text shows what was actually displayed if
            // the expected message is absent.
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Informe o CPF/CNPJ válidos"));
            List<OpcoesFatNFeAutDownXML> autorizados = ((ContatoList) campo(tela, "listDownXML")).getObjects();
            // The entry just added is expected last in the list, with its dots, slash and dash
            // stripped: "11.222.333/0001-81" becomes "11222333000181".
            assertEquals("11222333000181", autorizados.get(autorizados.size() - 1).getCnpjCPF());
            // Cancelar leaves the screen without saving the added entries.
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        } finally {
            // Clearing the queue here keeps unused texts from answering a later test's prompts.
            TelasTeste.TEXTOS.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : criados) {
                    // merge attaches each row saved in the earlier unit of work to this session so
                    // that it can be deleted.
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }
}
