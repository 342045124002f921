/*
 * Checks the scope price table screen end to end. It saves a scope for the logged company and two
 * price items, then starts a new table with that scope. It adds items through the finder, LAUDO
 * twice, so the second LAUDO is refused with one message. It sets values on the two rows, saves,
 * and reads the stored rows back. Cleanup deletes the table, then the seeded rows in reverse
 * order. The item search entry is dropped only if this run created it.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.tabelaprecoescopo;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.ItemTabelaPrecoEscopo;
import com.touchcomp.basementor.model.vo.TabelaEscopo;
import com.touchcomp.basementor.model.vo.TabelaPrecoEscopoItem;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The scope price table, opened from the menu: the items picked in the finder come in once each
 * at value zero (an item picked again is refused, saying so) and, their values given, are saved
 * with the table.
 */
public class TabelaEscopoFrameTest {

    @Test
    public void itensEscolhidosUmaVezSalvosComSeusValores() throws Exception {
        TelasTeste.entrar();
        // One suffix is shared by the table, scope and item descriptions, so every lookup and
        // delete below finds only this run's rows.
        String sufixo = String.valueOf(System.nanoTime());
        // Whether the item search entry existed before the finder was first used; it decides what
        // cleanup removes.
        boolean buscaExistia = CoreBdUtil.getInstance().executeWork(s -> !s.createQuery("from SearchClass c where c.voClass = :c")
                .setParameter("c", ItemTabelaPrecoEscopo.class.getName()).list().isEmpty());
        // The order is scope, LAUDO, LACRE. salvos[0] feeds the scope combo, and cleanup walks the
        // array backwards so items go before the scope.
        Object[] salvos = CoreBdUtil.getInstance().executeWork(s -> {
            Escopo escopo = new Escopo();
            escopo.setDescricao("ESCOPO " + sufixo);
            escopo.setEmpresas(new ArrayList<>(Collections.singletonList(StaticObjects.getLogedEmpresa())));
            s.save(escopo);
            ItemTabelaPrecoEscopo laudo = new ItemTabelaPrecoEscopo();
            laudo.setDescricao("LAUDO " + sufixo);
            s.save(laudo);
            ItemTabelaPrecoEscopo lacre = new ItemTabelaPrecoEscopo();
            lacre.setDescricao("LACRE " + sufixo);
            s.save(lacre);
            return new Object[]{escopo, laudo, lacre};
        });
        try {
            TabelaEscopoFrame tela = abrir(TabelaEscopoFrame.class);
            ContatoTable tabela = campo(tela, "tblEscopo");
            // Novo must run first, because it clears the form; typing before it would be wiped.
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTextField) campo(tela, "txtDescricao")).setText("TABELA " + sufixo);
                ((ContatoComboBox) campo(tela, "cmbEscopo")).setSelectedItem(salvos[0]);
            });
            MENSAGENS.clear();
            // Three picks with LAUDO repeated. The first two add rows, and the third is a
            // duplicate that must only produce the message.
            for (String item : new String[]{"LAUDO ", "LACRE ", "LAUDO "}) {
                TelasTeste.escolherNoFinder(ItemTabelaPrecoEscopo.class, "descricao", item + sufixo);
                naEdt(() -> ((ContatoButton) campo(tela, "btnAddEscopo")).doClick());
            }
            // A single message means only the repeated LAUDO was refused; LACRE went in.
            assertEquals("[Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente na mesma tabela escopo.]", MENSAGENS.toString());
            List<TabelaPrecoEscopoItem> linhas = tabela.getObjects();
            assertEquals(2, linhas.size());
            // New rows start at zero. The values are set on the row objects themselves, so the
            // save reads them without any cell editing.
            assertEquals(0.0, linhas.get(0).getValor(), 0.0);
            linhas.get(0).setValor(150.0);
            linhas.get(1).setValor(80.0);
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            // Ordering by value descending makes the expected string fixed: 150.0 sorts before
            // 80.0, so LAUDO comes first. The screen messages serve as the failure text.
            assertEquals(MENSAGENS.toString(), "[LAUDO " + sufixo + "=150.0, LACRE " + sufixo + "=80.0]", CoreBdUtil.getInstance().executeWork(s -> {
                List<String> itens = new ArrayList<>();
                for (Object o : s.createQuery("from TabelaPrecoEscopoItem i where i.tabelaEscopo.descricao = :d order by i.valor desc").setParameter("d", "TABELA " + sufixo).list()) {
                    TabelaPrecoEscopoItem i = (TabelaPrecoEscopoItem) o;
                    itens.add(i.getItemTabelaPrecoEscopo().getDescricao() + "=" + i.getValor());
                }
                return itens;
            }).toString());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The saved table goes first, since its items refer to the seeded price items.
                for (Object o : s.createQuery("from TabelaEscopo t where t.descricao = :d").setParameter("d", "TABELA " + sufixo).list()) {
                    s.delete(o);
                }
                // The flush sends those deletes before the seeded rows are removed, so the
                // database never sees an item referring to a deleted row.
                s.flush();
                for (int i = salvos.length - 1; i >= 0; i--) {
                    // merge attaches the objects saved in an earlier session to this one before
                    // deleting. The reverse loop removes LACRE, then LAUDO, then the scope.
                    s.delete(s.merge(salvos[i]));
                }
                if (!buscaExistia) {
                    for (Object o : s.createQuery("from SearchClassUserPref p where p.searchClass.voClass = :c").setParameter("c", ItemTabelaPrecoEscopo.class.getName()).list()) {
                        s.delete(o);
                    }
                    for (Object o : s.createQuery("from SearchClass c where c.voClass = :c").setParameter("c", ItemTabelaPrecoEscopo.class.getName()).list()) {
                        s.delete(o);
                    }
                }
                return null;
            });
        }
    }
}
