/*
 * Tests UtilNotaFiscalPropria.findGradesNotaFiscalPropriaExlusive against a prepared database.
 * Class setup saves one single-lot product with its lot and three grades, two active and one
 * inactive, and each test may save records of its own. Every record goes through salvar, so
 * teardown can delete them all, newest first. The first test checks the grade list and lot for the
 * single-lot product, then flags one grade as principal. The second builds a lot-controlled
 * product with a stocked third-party entry to check which lot is picked.
 */
package mentor.utilities.notafiscalpropria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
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
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The grades offered for an own note's item when its product is chosen, as the item panel
 * asks them: the product's other active grades, by their order, before those already on the item,
 * each with the product's single lot; only the principal grade added when the product has one.
 */
public class UtilNotaFiscalPropriaTest {

    /**
     * Every record saved by setup or by a test, in save order; teardown walks it backwards.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Produto produto;
    private static LoteFabricacao lote;
    private static GradeCor azul;
    private static GradeCor verde;

    /**
     * Persists the object and returns the instance the service hands back, which callers keep in
     * place of the argument; the unchecked cast assumes the service returns the type it was given.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void produto() throws Exception {
        // The database has to be prepared before the first save below.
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
        // Index 3.0 with ativo 0 is the inactive grade, which the first test expects to be left
        // out of the result.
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
        // Reversed so that records saved later, such as the grades, are deleted before the grade
        // set, lot and product they point to.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    @Test
    public void gradesDoProdutoParaOItem() throws Exception {
        GradeItemNotaFiscalPropria jaNoItem = new GradeItemNotaFiscalPropria(verde);
        // verde is already on the item, so azul is the only new active grade and the inactive
        // third grade drops out, which gives two entries. Company and centre are null, yet the
        // single-lot product still gets its lot.
        List grades = UtilNotaFiscalPropria.findGradesNotaFiscalPropriaExlusive(produto, new ArrayList<>(Arrays.asList(jaNoItem)), true, null, null);
        assertEquals(2, grades.size());
        assertEquals(azul, ((GradeItemNotaFiscalPropria) grades.get(0)).getGradeCor());
        // assertSame: the existing item entry is passed through as the same object rather than
        // rebuilt, and it comes after the new one.
        assertSame(jaNoItem, grades.get(1));
        assertEquals(lote, ((GradeItemNotaFiscalPropria) grades.get(0)).getLoteFabricacao());

        // Once azul is principal, a call with an empty item list yields only azul, though verde is
        // still active. The flag stays saved for the rest of the class, so it is set at the end of
        // this test; the other test uses its own product.
        azul.setGradePrincipal((short) 1);
        Service.simpleSave(new CoreBaseDAO(), azul);
        grades = UtilNotaFiscalPropria.findGradesNotaFiscalPropriaExlusive(produto, new ArrayList<>(), true, null, null);
        assertEquals(1, grades.size());
        assertEquals(azul, ((GradeItemNotaFiscalPropria) grades.get(0)).getGradeCor());
    }

    /**
     * A product kept by lots: its grades for the item come with the lot of the nearest validity
     * among those with a balance in the stock centre.
     */
    @Test
    public void loteDeValidadeMaisProximaComSaldoNoCentro() throws Exception {
        Empresa empresa = salvar(new Empresa());
        CentroEstoque centro = new CentroEstoque();
        centro.setEmpresa(empresa);
        centro.setTipoEstProprioTerceiros((short) 1);
        centro = salvar(centro);
        Produto porLote = new Produto();
        porLote.setNome("IOGURTE");
        // Lot-controlled, unlike the class-level product, so the lot has to come from stock rather
        // than from a single lot.
        porLote.setLoteUnico((short) 0);
        porLote = salvar(porLote);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(porLote);
        GradeCor grade = salvar(grade(salvar(pg), 1.0, (short) 1));
        // Of the three lots, this one has the nearest validity, but it gets no stock entry below;
        // if it were picked, the balance would have been ignored.
        LoteFabricacao semSaldo = lote(porLote, "L1", "10/01/2026");
        LoteFabricacao cedo = lote(porLote, "L2", "01/03/2026");
        LoteFabricacao tarde = lote(porLote, "L3", "01/09/2026");
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(empresa);
        nota.setDataEntrada(DateUtil.strToDate("05/01/2024"));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(porLote);
        item.setCentroEstoque(centro);
        item.setFatorConversao(1.0);
        item.setGrade(new ArrayList<>());
        // The lots are added later-validity first, so the expected result cannot come from
        // insertion order alone. Each line enters five units of the same grade with physical
        // movement set.
        for (LoteFabricacao l : Arrays.asList(tarde, cedo)) {
            GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
            g.setItemNotaTerceiros(item);
            g.setGradeCor(grade);
            g.setLoteFabricacao(l);
            g.setQuantidade(5.0);
            g.setValorCusto(1.0);
            g.setMovimentacaoFisica((short) 1);
            item.getGrade().add(g);
        }
        nota.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
        // Saving the note is what gives tarde and cedo the balance in centro that the query below
        // expects.
        salvar(nota);

        // L2 and L3 both hold five units, and L2 has the nearer validity, so cedo is expected. L1
        // is nearer still but has no balance.
        List grades = UtilNotaFiscalPropria.findGradesNotaFiscalPropriaExlusive(porLote, new ArrayList<>(), true, empresa, centro);
        assertEquals(1, grades.size());
        assertEquals(cedo, ((GradeItemNotaFiscalPropria) grades.get(0)).getLoteFabricacao());
    }

    /**
     * Saves a non-single lot for p with the given name and a validity parsed by DateUtil.
     */
    private static LoteFabricacao lote(Produto p, String nome, String validade) throws Exception {
        LoteFabricacao l = new LoteFabricacao();
        l.setProduto(p);
        l.setLoteFabricacao(nome);
        l.setUnico((short) 0);
        l.setDataValidade(DateUtil.strToDate(validade));
        return salvar(l);
    }
}
