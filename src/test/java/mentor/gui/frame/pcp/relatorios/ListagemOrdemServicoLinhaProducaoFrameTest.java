/*
 * Checks the species and sub-species filters of the production line service orders listing. A
 * species is saved, its identifier is typed into the initial field, and the focus listeners are
 * fired to trigger the lookup. The tests then compare the name field or the messages collected in
 * MENSAGENS. Another test registers a finder choice before clicking a search button. A third fills
 * names with an empty final identifier and calls isValidBeforePrint directly. Records the tests
 * save are deleted in finally blocks, even when an assertion fails.
 */
package mentor.gui.frame.pcp.relatorios;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The filters of the production line service orders listing, opened from the menu: a species
 * typed by its identifier is looked up and shown by its name; one that does not exist is told; a
 * sub-species is chosen in the finder.
 */
public class ListagemOrdemServicoLinhaProducaoFrameTest {

    @Test
    public void especieDigitadaEPesquisada() throws Exception {
        TelasTeste.entrar();
        Especie especie = new Especie();
        especie.setNome("ESPECIE DA LISTAGEM");
        // save returns the generated identifier, cast here to Long.
        Long id = CoreBdUtil.getInstance().executeWork(s -> (Long) s.save(especie));
        try {
            ListagemOrdemServicoLinhaProducaoFrame tela = abrir(ListagemOrdemServicoLinhaProducaoFrame.class);
            ContatoLongTextField codigo = campo(tela, "txtIdentificadorEspecieInicial");
            sair(codigo, id.toString());
            assertEquals("ESPECIE DA LISTAGEM", ((ContatoTextField) campo(tela, "txtEspecieInicial")).getText());
            // Cleared so the list compared below holds only the message of the second lookup.
            MENSAGENS.clear();
            // An identifier one million above the one just saved, expected to match no species.
            sair(codigo, String.valueOf(id + 1000000));
            assertEquals(Arrays.asList("Registro não encontrado."), MENSAGENS);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(Especie.class, id));
                return null;
            });
        }
    }

    /**
     * The search button of the final sub-species opens the finder: the one chosen there is shown
     * by its name and identifier.
     */
    @Test
    public void subEspecieFinalEscolhidaNaPesquisa() throws Exception {
        TelasTeste.entrar();
        Especie especie = new Especie();
        especie.setNome("ESPECIE DA SUB");
        SubEspecie sub = new SubEspecie();
        sub.setNome("SUB DA LISTAGEM");
        sub.setEspecie(especie);
        // Species is saved before the sub-species that references it; the concatenation only gives
        // the lambda a value to return.
        CoreBdUtil.getInstance().executeWork(s -> s.save(especie) + "" + s.save(sub));
        try {
            ListagemOrdemServicoLinhaProducaoFrame tela = abrir(ListagemOrdemServicoLinhaProducaoFrame.class);
            // The finder's choice is registered before the button that opens it is clicked.
            TelasTeste.escolherNoFinder(SubEspecie.class, "identificador", sub.getIdentificador());
            naEdt(() -> ((AbstractButton) campo(tela, "btnPesquisarSubEspecieFinal")).doClick());
            assertEquals(MENSAGENS.toString(), "SUB DA LISTAGEM", ((ContatoTextField) campo(tela, "txtSubEspecieFinal")).getText());
            assertEquals(sub.getIdentificador(), ((ContatoLongTextField) campo(tela, "txtIdentificadorSubEspecieFinal")).getLong());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The sub-species is deleted before its species, since it references it.
                s.delete(s.get(SubEspecie.class, sub.getIdentificador()));
                s.delete(s.get(Especie.class, especie.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * A species range looked up and then its final identifier cleared is refused with a message.
     */
    @Test
    public void faixaDeEspecieComIdentificadorApagado() throws Exception {
        TelasTeste.entrar();
        ListagemOrdemServicoLinhaProducaoFrame tela = abrir(ListagemOrdemServicoLinhaProducaoFrame.class);
        // A one-element array lets the lambda hand the validation result back out.
        boolean[] valido = new boolean[1];
        MENSAGENS.clear();
        // The species filter is on with both names filled, but the final identifier is emptied, so
        // the range check has no final value.
        naEdt(() -> {
            ((AbstractButton) campo(tela, "chcFiltrarEspecie")).setSelected(true);
            ((ContatoTextField) campo(tela, "txtEspecieInicial")).setText("ESPECIE A");
            ((ContatoTextField) campo(tela, "txtEspecieFinal")).setText("ESPECIE B");
            ((ContatoLongTextField) campo(tela, "txtIdentificadorEspecieFinal")).setText("");
            valido[0] = tela.isValidBeforePrint("");
        });
        assertEquals(Arrays.asList("Identificador da especie final deve ser maior ou igual a especie inicial."), MENSAGENS);
        assertEquals(false, valido[0]);
    }

    /**
     * Types the text and calls every focus listener with a FOCUS_LOST event, since setText alone
     * raises no focus event.
     */
    private static void sair(ContatoLongTextField campo, String texto) throws Exception {
        naEdt(() -> {
            campo.setText(texto);
            for (FocusListener l : campo.getFocusListeners()) {
                l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
            }
        });
    }
}
