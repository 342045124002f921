package mentor.gui.frame.cadastros.locacao;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.AtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.PrecosProdMaqExpressas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.Test;

/**
 * The express machines' contract opened from the menu: "Carregar" brings one price row for each
 * grade of the assets' items, once each, the items without a grade left out.
 */
public class ContratoLocMaqExpressasFrameTest {

    private static ItemAtivoCentroEstoque item(GradeCor grade) {
        ItemAtivoCentroEstoque i = new ItemAtivoCentroEstoque();
        i.setGradeCor(grade);
        return i;
    }

    @Test
    public void carregarTrazUmPrecoPorGrade() throws Exception {
        TelasTeste.entrar();
        GradeCor a = new GradeCor();
        GradeCor b = new GradeCor();
        AtivoCentroEstoque primeiro = new AtivoCentroEstoque();
        primeiro.setItemAtivoCentroEstoque(new ArrayList<>(Arrays.asList(item(a), item(null), item(b))));
        AtivoCentroEstoque segundo = new AtivoCentroEstoque();
        segundo.setItemAtivoCentroEstoque(new ArrayList<>(Arrays.asList(item(a))));
        ContratoLocMaqExpressasFrame tela = TelasTeste.abrir(ContratoLocMaqExpressasFrame.class);
        List<GradeCor> grades = new ArrayList<>();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tela.getPnlItemAtivo().setList(new ArrayList<>(Arrays.asList(primeiro, segundo)));
            ((AbstractButton) TelasTeste.campo(tela, "btnCarregarProdutos")).doClick();
            for (Object o : ((MentorTable) TelasTeste.campo(tela, "tblPrecosProdutos")).getObjects()) {
                grades.add(((PrecosProdMaqExpressas) o).getGradeCor());
            }
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 2, grades.size());
        assertEquals(a, grades.get(0));
        assertEquals(b, grades.get(1));
    }
}
