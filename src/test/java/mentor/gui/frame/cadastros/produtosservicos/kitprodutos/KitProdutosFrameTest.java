package mentor.gui.frame.cadastros.produtosservicos.kitprodutos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import contato.swing.ContatoDoubleTextField;
import contato.swing.table.edit.ContatoTableCellEditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.TelasTeste;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The kit screen, opened from the menu, shows its products table with the columns of its column
 * model, each on its own model column, and the quantity edited as a number.
 */
public class KitProdutosFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void tabelaDeProdutosDoKitMostraSuasColunas() throws Exception {
        KitProdutosFrame tela = TelasTeste.abrir(KitProdutosFrame.class);
        assertNotNull(tela);
        JTable tabela = TelasTeste.campo(tela, "tblProdutos");
        List<Object> titulos = new ArrayList<Object>();
        for (int i = 0; i < tabela.getColumnModel().getColumnCount(); i++) {
            TableColumn c = tabela.getColumnModel().getColumn(i);
            assertEquals(i, c.getModelIndex());
            titulos.add(c.getHeaderValue());
        }
        assertEquals(Arrays.asList("Id. Produto", "Produto", "Unidade", "Quantidade"), titulos);
        assertEquals(ContatoDoubleTextField.class, ((ContatoTableCellEditor) tabela.getColumnModel().getColumn(3).getCellEditor()).getComponent().getClass());
    }
}
