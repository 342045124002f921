package mentor.utilities.notafiscalpropria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The grades offered for an own note's item when its product is chosen, as the item panel
 * asks them: the product's other active grades, by their order, before those already on the item,
 * each with the product's single lot; only the principal grade added when the product has one.
 */
public class UtilNotaFiscalPropriaTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Produto produto;
    private static LoteFabricacao lote;
    private static GradeCor azul;
    private static GradeCor verde;

    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void produto() throws Exception {
        PrepararBancoDados.preparar();
        produto = new Produto();
        produto.setNome("CAMISETA");
        produto.setLoteUnico((short) 1);
        produto = salvar(produto);
        lote = new LoteFabricacao();
        lote.setProduto(produto);
        lote.setUnico((short) 1);
        lote = salvar(lote);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg = salvar(pg);
        azul = salvar(grade(pg, 1.0, (short) 1));
        verde = salvar(grade(pg, 2.0, (short) 1));
        salvar(grade(pg, 3.0, (short) 0));
    }

    private static GradeCor grade(ProdutoGrade pg, double indice, short ativo) {
        GradeCor g = new GradeCor();
        g.setProdutoGrade(pg);
        g.setIndice(indice);
        g.setAtivo(ativo);
        return g;
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    @Test
    public void gradesDoProdutoParaOItem() throws Exception {
        GradeItemNotaFiscalPropria jaNoItem = new GradeItemNotaFiscalPropria(verde);
        List grades = UtilNotaFiscalPropria.findGradesNotaFiscalPropriaExlusive(produto, new ArrayList<>(Arrays.asList(jaNoItem)), true, null, null);
        assertEquals(2, grades.size());
        assertEquals(azul, ((GradeItemNotaFiscalPropria) grades.get(0)).getGradeCor());
        assertSame(jaNoItem, grades.get(1));
        assertEquals(lote, ((GradeItemNotaFiscalPropria) grades.get(0)).getLoteFabricacao());

        azul.setGradePrincipal((short) 1);
        Service.simpleSave(new CoreBaseDAO(), azul);
        grades = UtilNotaFiscalPropria.findGradesNotaFiscalPropriaExlusive(produto, new ArrayList<>(), true, null, null);
        assertEquals(1, grades.size());
        assertEquals(azul, ((GradeItemNotaFiscalPropria) grades.get(0)).getGradeCor());
    }
}
