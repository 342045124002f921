package mentor.gui.frame.suprimentos.pedidoalmoxarifado;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.Arrays;

import mentor.gui.TelasTeste;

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
        TelasTeste.naEdt(() -> {
            grades.addRows(Arrays.asList(new GradeItemPedidoAlmoxarifado(), new GradeItemPedidoAlmoxarifado(), new GradeItemPedidoAlmoxarifado()), false);
            grades.getModel().setValueAt(2.0, 0, 1);
            grades.getModel().setValueAt(1.5, 2, 1);
        });
        assertEquals(3.5, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtQuantidadeItens")).getDouble(), 0.000001);
    }
}
