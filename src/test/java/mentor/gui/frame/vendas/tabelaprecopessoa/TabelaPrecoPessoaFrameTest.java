package mentor.gui.frame.vendas.tabelaprecopessoa;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoLongTextField;

import java.awt.event.FocusEvent;

import javax.swing.JList;
import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;
import mentor.gui.frame.financeiro.titulo.TipoPessoaFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

import org.junit.Test;

/**
 * The person of a price table typed by its code on the table's screen, of the kind chosen in the
 * dialog of kinds: an active person comes with its name; an inactive one is refused, saying so.
 */
public class TabelaPrecoPessoaFrameTest {

    @Test
    public void pessoaDigitadaPeloCodigoNoTipoEscolhido() throws Exception {
        TelasTeste.entrar();
        Pessoa ativa = pessoa("ATIVA DA TABELA", (short) 1);
        Pessoa inativa = pessoa("INATIVA DA TABELA", (short) 0);
        TelasTeste.aoAbrir(TipoPessoaFrame.class, w -> {
            JList lista = TelasTeste.procurar(w, JList.class);
            for (int i = 0; i < lista.getModel().getSize(); i++) {
                if ("Pessoa".equals(((UtilityPessoa.TipoPessoa) lista.getModel().getElementAt(i)).getDescricao())) {
                    lista.setSelectedIndex(i);
                }
            }
            lista.dispatchEvent(new java.awt.event.KeyEvent(lista, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
        });
        try {
            TabelaPrecoPessoaFrame tela = TelasTeste.abrir(TabelaPrecoPessoaFrame.class);
            ContatoLongTextField codigo = campo(tela, "txtPessoa");
            JTextComponent nome = campo(tela, "txtNome");
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                codigo.setLong(ativa.getIdentificador());
                tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), "ATIVA DA TABELA", nome.getText());
            naEdt(() -> {
                codigo.setLong(inativa.getIdentificador());
                tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            });
            assertEquals("[Pessoa inativa.]", TelasTeste.MENSAGENS.toString());
            assertEquals("", nome.getText());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(Pessoa.class, ativa.getIdentificador()));
                s.delete(s.get(Pessoa.class, inativa.getIdentificador()));
                return null;
            });
        }
    }

    private static Pessoa pessoa(String nome, short ativo) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            Pessoa p = new Pessoa();
            p.setNome(nome);
            p.setAtivo(ativo);
            s.save(p);
            return p;
        });
    }
}
