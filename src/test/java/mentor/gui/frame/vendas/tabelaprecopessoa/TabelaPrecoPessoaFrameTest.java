/*
 * Drives TabelaPrecoPessoaFrame as a user would, through the TelasTeste helpers. Each test logs
 * in, opens the frame and presses the toolbar's "Novo [Alt + 1]" through naEdt. It then sets
 * fields or table rows fetched by name with campo, and checks the messages collected in
 * TelasTeste.MENSAGENS, the fields or the rows. The frame opens the TipoPessoaFrame and
 * AtualizarPrecoEspSubFrame dialogs along the way, and handlers registered with TelasTeste.aoAbrir
 * before the triggering action answer them. Records saved to the database are deleted in finally
 * blocks, so a failed assertion still leaves none behind.
 */
package mentor.gui.frame.vendas.tabelaprecopessoa;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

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
        // Log-in comes before any data is made or any screen is opened, as in every test of this
        // class.
        TelasTeste.entrar();
        // The second argument is stored as the person's ativo flag: 1 for the person the screen
        // should accept, 0 for the one it should refuse.
        Pessoa ativa = pessoa("ATIVA DA TABELA", (short) 1);
        Pessoa inativa = pessoa("INATIVA DA TABELA", (short) 0);
        // Registered before the frame is opened, so that when the code lookup brings up the kind
        // dialog, the handler picks the entry described as Pessoa and confirms it with Enter.
        TelasTeste.aoAbrir(TipoPessoaFrame.class, w -> {
            JList lista = TelasTeste.procurar(w, JList.class);
            // The loop does not stop at a match; if more than one entry is described as Pessoa,
            // the last one ends up selected.
            for (int i = 0; i < lista.getModel().getSize(); i++) {
                if ("Pessoa".equals(((UtilityPessoa.TipoPessoa) lista.getModel().getElementAt(i)).getDescricao())) {
                    lista.setSelectedIndex(i);
                }
            }
            // The key press is dispatched straight to the list rather than through keyboard focus,
            // so the list receives Enter whether or not it holds focus.
            lista.dispatchEvent(new java.awt.event.KeyEvent(lista, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
        });
        try {
            TabelaPrecoPessoaFrame tela = TelasTeste.abrir(TabelaPrecoPessoaFrame.class);
            ContatoLongTextField codigo = campo(tela, "txtPessoa");
            JTextComponent nome = campo(tela, "txtNome");
            // The click runs through naEdt, as every other screen action in these tests does.
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            // Cleared after Novo, so the list then holds only what the code lookups below report.
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                codigo.setLong(ativa.getIdentificador());
                // Calling focusLost with a FOCUS_LOST event whose source is the code field runs
                // the frame's reaction to leaving that field without moving real focus.
                tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            });
            // The messages collected so far serve as the failure text, so an unexpected refusal
            // shows up in the report.
            assertEquals(TelasTeste.MENSAGENS.toString(), "ATIVA DA TABELA", nome.getText());
            naEdt(() -> {
                codigo.setLong(inativa.getIdentificador());
                tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            });
            // The whole list is compared, so the inactive person must have raised exactly this one
            // message and no other.
            assertEquals("[Pessoa inativa.]", TelasTeste.MENSAGENS.toString());
            // The name filled in by the first lookup must be gone.
            assertEquals("", nome.getText());
        } finally {
            // Both persons are deleted by identifier in a separate unit of work, whatever the
            // assertions did.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(Pessoa.class, ativa.getIdentificador()));
                s.delete(s.get(Pessoa.class, inativa.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * A base table for internal use, typed by its code, is refused saying so, and its code leaves
     * the field.
     */
    @Test
    public void tabelaBaseDeUsoInternoDigitadaRecusada() throws Exception {
        TelasTeste.entrar();
        // The description carries System.nanoTime, so repeated runs do not produce the same
        // description.
        com.touchcomp.basementor.model.vo.TabelaPrecoBase base = new com.touchcomp.basementor.model.vo.TabelaPrecoBase();
        base.setDescricao("USO INTERNO " + System.nanoTime());
        // The end date is 86400000 ms, that is 24 hours, past the current time; the flag set next,
        // tabelaUsoInterno 1, is what the expected message refers to.
        base.setDataFinal(new java.util.Date(System.currentTimeMillis() + 86400000L));
        base.setTabelaUsoInterno((short) 1);
        // saveOrUpdate returns the stored object, and the identifier is read from that result
        // rather than from the object built above.
        base = (com.touchcomp.basementor.model.vo.TabelaPrecoBase) new mentorcore.dao.CoreBaseDAO().saveOrUpdate(base);
        // base is reassigned above, so the lambdas below cannot capture it; its identifier is
        // copied into an effectively final local instead.
        Long id = base.getIdentificador();
        try {
            TabelaPrecoPessoaFrame tela = TelasTeste.abrir(TabelaPrecoPessoaFrame.class);
            ContatoLongTextField codigo = campo(tela, "txtCodTabBase");
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                codigo.setLong(id);
                tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            });
            assertEquals("[Tabela de preços base informada é para uso interno. Informe outra tabela ou desmarque esta opção em seu cadastro.]", TelasTeste.MENSAGENS.toString());
            // After the refusal the code field holds no value at all, not the rejected identifier.
            assertNull(codigo.getLong());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(com.touchcomp.basementor.model.vo.TabelaPrecoBase.class, id));
                return null;
            });
        }
    }

    /**
     * "Atualizar Preços/ Selecionar Marcados" of the products: the dialog, with a species and its
     * subspecies chosen and the commission ticked, gives the commission typed to the marked
     * products of that species only; a marked product of another species and an unmarked one of
     * the same keep theirs.
     */
    @Test
    public void comissaoDosProdutosMarcadosDaEspecieEscolhida() throws Exception {
        TelasTeste.entrar();
        // Each new record is inserted at the front, so the list ends up in reverse order of
        // saving: products, then each subspecies before its species, which is the order the
        // cleanup deletes them in.
        List<Object> criados = new ArrayList<>();
        Produto[] produtos = CoreBdUtil.getInstance().executeWork(s -> {
            Produto[] p = new Produto[3];
            SubEspecie[] sub = new SubEspecie[2];
            for (int i = 0; i < 2; i++) {
                Especie e = new Especie();
                e.setNome("ESPECIE " + i + " " + System.nanoTime());
                sub[i] = new SubEspecie();
                sub[i].setEspecie(e);
                sub[i].setNome("SUBESPECIE " + i);
                s.save(e);
                s.save(sub[i]);
                criados.add(0, e);
                criados.add(0, sub[i]);
            }
            for (int i = 0; i < 3; i++) {
                p[i] = new Produto();
                p[i].setNome("PRODUTO " + i);
                // i == 1 picks the second pair: products 0 and 2 get species and subspecies 0,
                // product 1 gets species and subspecies 1.
                p[i].setEspecie(sub[i == 1 ? 1 : 0].getEspecie());
                p[i].setSubEspecie(sub[i == 1 ? 1 : 0]);
                s.save(p[i]);
                criados.add(0, p[i]);
            }
            return p;
        });
        // The handler chooses product 0's species in the combo, ticks the commission, types 4.5
        // and confirms with OK.
        TelasTeste.aoAbrir(AtualizarPrecoEspSubFrame.class, w -> {
            try {
                ContatoComboBox especies = campo(w, "cmbEspecie");
                for (int i = 0; i < especies.getItemCount(); i++) {
                    if (especies.getItemAt(i).equals(produtos[0].getEspecie())) {
                        especies.setSelectedIndex(i);
                    }
                }
                ((ContatoCheckBox) campo(w, "chcAtualizarPercComissao")).setSelected(true);
                ((ContatoDoubleTextField) campo(w, "txtPercComissao")).setDouble(4.5);
                ((AbstractButton) campo(w, "btnOK")).doClick();
            } catch (ReflectiveOperationException ex) {
                // A failed lookup by name is rethrown as IllegalStateException with the original
                // exception as its cause.
                throw new IllegalStateException(ex);
            }
        });
        try {
            TabelaPrecoPessoaFrame tela = TelasTeste.abrir(TabelaPrecoPessoaFrame.class);
            ContatoTable tabela = campo(tela, "tblProdutos");
            // The rows are built in memory only and never saved; the assertions read these same
            // objects back after the update.
            List<TabelaPrecoPessoaProduto> linhas = new ArrayList<>();
            for (Produto p : produtos) {
                TabelaPrecoPessoaProduto l = new TabelaPrecoPessoaProduto();
                l.setProduto(p);
                linhas.add(l);
            }
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                tabela.addRows(linhas, false);
                // Marks rows 0 and 1: product 0 of the chosen species and product 1 of the other;
                // product 2, also of the chosen species, stays unmarked.
                tabela.getSelectionModel().setSelectionInterval(0, 1);
                ((AbstractButton) campo(tela, "btnAtualizarMarcados")).doClick();
            });
            // Only the marked row of the chosen species gets 4.5; the comparison allows a
            // difference of 0.000001.
            assertEquals(4.5, linhas.get(0).getPercComissao(), 0.000001);
            assertNull(linhas.get(1).getPercComissao());
            assertNull(linhas.get(2).getPercComissao());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object c : criados) {
                    // merge gives this session's copy of a record saved in the earlier unit of
                    // work, and that copy is the one deleted.
                    s.delete(s.merge(c));
                }
                return null;
            });
        }
    }

    /**
     * "Atualizar Preços/ Selecionar Marcados" of the product groups: the dialog, with no species
     * chosen and the readjustment ticked, gives the readjustment typed to the marked group only.
     */
    @Test
    public void reajusteDoGrupoMarcadoSemEspecieEscolhida() throws Exception {
        TelasTeste.entrar();
        // No species is chosen this time; only the readjustment is ticked, with 3.0.
        TelasTeste.aoAbrir(AtualizarPrecoEspSubFrame.class, w -> {
            try {
                ((ContatoCheckBox) campo(w, "chcAtualizarPercReajuste")).setSelected(true);
                ((ContatoDoubleTextField) campo(w, "txtReajuste")).setDouble(3.0);
                ((AbstractButton) campo(w, "btnOK")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // Two groups, FERRAGENS and TINTAS, each with a characteristic holding a new empty
        // Especie; nothing here is saved, so this test needs no database cleanup.
        List<com.touchcomp.basementor.model.vo.TabelaPrecoPessoaGrupoProdutos> linhas = new ArrayList<>();
        for (String nome : new String[]{"FERRAGENS", "TINTAS"}) {
            com.touchcomp.basementor.model.vo.CaracteristicasGrupoProdutos caracteristica = new com.touchcomp.basementor.model.vo.CaracteristicasGrupoProdutos();
            caracteristica.setEspecie(new Especie());
            com.touchcomp.basementor.model.vo.GrupoProdutos grupo = new com.touchcomp.basementor.model.vo.GrupoProdutos();
            grupo.setDescricao(nome);
            grupo.setCaracteristicaGrupoProd(caracteristica);
            com.touchcomp.basementor.model.vo.TabelaPrecoPessoaGrupoProdutos l = new com.touchcomp.basementor.model.vo.TabelaPrecoPessoaGrupoProdutos();
            l.setGrupoProdutos(grupo);
            linhas.add(l);
        }
        TabelaPrecoPessoaFrame tela = TelasTeste.abrir(TabelaPrecoPessoaFrame.class);
        ContatoTable tabela = campo(tela, "tblGrupoProdutos");
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tabela.addRows(linhas, false);
            // Only row 0, FERRAGENS, is marked.
            tabela.getSelectionModel().setSelectionInterval(0, 0);
            ((AbstractButton) campo(tela, "btnAtualizarMarcadosGrupoProd")).doClick();
        });
        assertEquals(3.0, linhas.get(0).getPercReajuste(), 0.000001);
        // The unmarked TINTAS row keeps a null readjustment.
        assertNull(linhas.get(1).getPercReajuste());
    }

    /**
     * Saves a person with the given name and ativo flag in its own unit of work and returns the
     * saved instance; the test types in its identifier and the cleanup deletes by it.
     */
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
