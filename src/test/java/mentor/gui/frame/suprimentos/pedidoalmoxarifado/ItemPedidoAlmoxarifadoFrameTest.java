/*
 * Two screen tests of a storeroom order's item. The first adds three empty grade rows, types
 * quantities into two of them and reads the total field. The second saves a new active product,
 * and billing options too when none are loaded. It gives the screen an order that already holds an
 * item of that product, then checks that the product is refused both when its code is typed and
 * when it is picked through the search. Everything saved is deleted in the finally block.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The item of a storeroom order, on its screen opened from the menu.
 */
public class ItemPedidoAlmoxarifadoFrameTest {

    /**
     * The quantities typed in the item's grades add up in its total, a grade left empty counting
     * as none.
     */
    @Test
    public void quantidadeTotalDasGrades() throws Exception {
        TelasTeste.entrar();
        ItemPedidoAlmoxarifadoFrame tela = TelasTeste.abrir(ItemPedidoAlmoxarifadoFrame.class);
        ContatoTable grades = TelasTeste.campo(tela, "tblGrade");
        // Table changes go through naEdt, so they run on the Swing event thread where the screen's
        // listeners react. Rows 0 and 2 get 2.0 and 1.5 in column 1 and row 1 is left untouched,
        // so the total is 2.0 + 0 + 1.5 = 3.5.
        TelasTeste.naEdt(() -> {
            grades.addRows(Arrays.asList(new GradeItemPedidoAlmoxarifado(), new GradeItemPedidoAlmoxarifado(), new GradeItemPedidoAlmoxarifado()), false);
            grades.getModel().setValueAt(2.0, 0, 1);
            grades.getModel().setValueAt(1.5, 2, 1);
        });
        // A small tolerance is used because the total is a sum of doubles.
        assertEquals(3.5, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtQuantidadeItens")).getDouble(), 0.000001);
    }

    /**
     * The code typed, or the product searched, for a new item, of a product another item of the
     * order already has, is refused and the product left out.
     */
    @Test
    public void produtoDeOutroItemRecusado() throws Exception {
        TelasTeste.entrar();
        Produto produto = new Produto();
        // System.nanoTime makes the name differ on each run, so a product left by an earlier run
        // does not clash with this one.
        produto.setNome("LUVA " + System.nanoTime());
        produto.setAtivo((short) 1);
        // opcoes is non-null only when no billing options are loaded. Only then are they saved
        // here and deleted in the finally block; otherwise the existing options are left alone.
        OpcoesFaturamento opcoes = StaticObjects.getOpcoesFaturamento() == null ? new OpcoesFaturamento() : null;
        CoreBdUtil.getInstance().executeWork(s -> {
            if (opcoes != null) {
                opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(opcoes);
            }
            // Saving inside the unit of work gives the product its identificador, which the code
            // field is filled with below.
            return s.save(produto);
        });
        // The static cache is cleared after the saves and before the screen opens; the finally
        // block clears it again.
        StaticObjects.clear();
        try {
            ItemPedidoAlmoxarifadoFrame tela = TelasTeste.abrir(ItemPedidoAlmoxarifadoFrame.class);
            ItemPedidoAlmoxarifado outro = new ItemPedidoAlmoxarifado();
            outro.setProduto(produto);
            ContatoTextField codigo = TelasTeste.campo(tela, "txtCodItem");
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                // The list given to the screen is a mutable copy holding one other item of the
                // same product. That item is what the new item is checked against.
                tela.setList(new ArrayList<>(Arrays.asList(outro)));
                codigo.setText(produto.getIdentificador().toString());
                // focusLost is called directly on each listener because no real focus change
                // happens in the test. This runs the same check as the user leaving the field.
                for (FocusListener l : codigo.getFocusListeners()) {
                    l.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
                }
            });
            // The collected messages go into the failure text, so a failing run shows what the
            // screen said instead.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Já existe um item com este produto."));
            // Besides the message, the refusal empties the code field.
            assertEquals("", codigo.getText());
            // The same product chosen through the search button is refused as well.
            TelasTeste.MENSAGENS.clear();
            // The finder's choice of this product is prepared before the search button is clicked
            // inside the next block.
            TelasTeste.escolherNoFinder(Produto.class, "identificador", produto.getIdentificador());
            TelasTeste.naEdt(() -> {
                ((ContatoToolbarItens) TelasTeste.campo(tela, "toolbarItensBasicButtons1")).getBtnNew().doClick();
                ((AbstractButton) TelasTeste.campo(tela, "btnPesquisaProduto")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Já existe um item com este produto."));
            assertEquals("", codigo.getText());
        } finally {
            // The product and options are detached after the earlier unit of work, so each is
            // merged into the new session before it is deleted.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(produto));
                if (opcoes != null) {
                    s.delete(s.merge(opcoes));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }
}
