/*
 * Seeds a product named CAFE, a second product and three price tables, two of them pricing CAFE
 * and one pricing only the other product. It then opens the price evolution screen, sets CAFE in
 * the product finder on the event thread, and checks that the table combo lists exactly the two
 * CAFE tables. Every saved record goes into one shared list in save order. The class teardown
 * deletes that list backwards, so each item row goes before the table and product it points to.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The price evolution screen, opened from the menu: the product chosen brings the price tables
 * that price it, to pick the one whose history is shown.
 */
public class EvolucaoTabPrecosCupomFrameTest {

    /**
     * Filled by salvar in save order and emptied only by apagar, which runs once after all tests
     * of the class.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Backwards, so a TabelaPrecoBaseProduto is deleted before the TabelaPrecoBase and Produto
        // it refers to.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(CRIADOS.get(i));
        }
    }

    private static <T> T salvar(T o) throws Exception {
        // Keeps the instance saveOrUpdate returns, since that is the one recorded for deletion and
        // compared against the combo items.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(o);
        CRIADOS.add(salvo);
        return salvo;
    }

    /**
     * The table is saved before its item row so the row links to a persisted table; each table
     * gets one row, at sale value 10.0.
     */
    private static TabelaPrecoBase tabela(String descricao, Produto produto) throws Exception {
        TabelaPrecoBase t = new TabelaPrecoBase();
        t.setDescricao(descricao);
        t = salvar(t);
        TabelaPrecoBaseProduto p = new TabelaPrecoBaseProduto();
        p.setTabelaPrecoBase(t);
        p.setProduto(produto);
        p.setValorVenda(10.0);
        salvar(p);
        return t;
    }

    @Test
    public void produtoTrazAsTabelasQueOPrecificam() throws Exception {
        Produto cafe = new Produto();
        cafe.setNome("CAFE");
        cafe = salvar(cafe);
        // Nameless product priced only by OUTROS, so that table must not appear for CAFE.
        Produto outro = salvar(new Produto());
        TabelaPrecoBase varejo = tabela("VAREJO", cafe);
        TabelaPrecoBase atacado = tabela("ATACADO", cafe);
        tabela("OUTROS", outro);
        EvolucaoTabPrecosCupomFrame tela = abrir(EvolucaoTabPrecosCupomFrame.class);
        // cafe is reassigned above, so the lambda needs this unchanged copy.
        Produto escolhido = cafe;
        naEdt(() -> {
            SearchEntityFrame produto = campo(tela, "pnlProduto");
            produto.setCurrentObject(escolhido);
            // The finder's change is passed straight to the screen with the finder as source, as a
            // real lookup would do.
            tela.objectFindChanged(escolhido, produto);
        });
        JComboBox tabelas = campo(tela, "cmbTabelaPrecoProduto");
        // A set makes the check ignore combo order; a table listed twice would collapse to one
        // entry.
        Set<Object> listadas = new HashSet<>();
        for (int i = 0; i < tabelas.getItemCount(); i++) {
            listadas.add(tabelas.getItemAt(i));
        }
        // The messages the screen raised are shown if the sets differ.
        assertEquals(TelasTeste.MENSAGENS.toString(), new HashSet<>(java.util.Arrays.asList(varejo, atacado)), listadas);
    }
}
