/*
 * Tests that typing a lot number into the sub-order table model finds the product's stored lot and
 * gives it the technical sheets of the sub-order's formula. Only the product and its lot are
 * saved, through salvar, which records them in CRIADOS. The grade, formula, model and sub-order
 * stay in memory. apagar deletes the saved rows in reverse order of creation. The same value is
 * typed twice to check that the sheets are not added a second time.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormProdModFichaTec;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The lot typed for a sub-order in the line production planning's table: the product's lot of
 * that number is found and takes the technical sheets of the sub-order's formula, each with a
 * value per item of its model, once.
 */
public class SubOSPlanProdLinTableModelTest {

    /**
     * Rows saved by salvar, in creation order, so apagar can delete them in reverse.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Deletes in reverse, so the lot goes before the product it refers to.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge first attaches the instance to the current session, which the delete then
                // removes.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // save assigns the identifier to vo itself, so the same object is returned and recorded.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * Builds an unsaved model item with its description and suggested value, linked back to the
     * model m.
     */
    private static ItemModeloFichaTecnica item(ModeloFichaTecnica m, String descricao, String sugerido) {
        ItemModeloFichaTecnica i = new ItemModeloFichaTecnica();
        i.setModeloFichaTecnica(m);
        i.setDescricao(descricao);
        i.setValorSugerido(sugerido);
        return i;
    }

    @Test
    public void loteDigitadoGanhaAsFichasDaFormulacao() throws Exception {
        Produto produto = new Produto();
        produto.setNome("TINTA " + System.nanoTime());
        produto.setLoteUnico((short) 0);
        salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        // The grade and ProdutoGrade are not saved. They only carry the product from the sub-order
        // to the lot lookup.
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(produto);
        // The sub-order's lot is later found by this number.
        lote.setLoteFabricacao("L-10");
        lote.setUnico((short) 0);
        salvar(lote);
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("QUALIDADE");
        modelo.setItensModeloFichaTecnica(new ArrayList<>(Arrays.asList(item(modelo, "VISCOSIDADE", "7.5"), item(modelo, "COR", "AZUL"))));
        GradeFormProdModFichaTec ficha = new GradeFormProdModFichaTec();
        ficha.setModeloFichaTecnica(modelo);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setFichasTecnicas(new ArrayList<>(Arrays.asList(ficha)));
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setGradeCor(grade);
        sub.setGradeFormulaProduto(formula);
        SubOSPlanProdLinTableModel model = new SubOSPlanProdLinTableModel(new ArrayList<>(Arrays.asList(sub)));

        // Column 5 takes the lot number. The second, identical call checks that the sheets are not
        // duplicated.
        model.setValueAt("L-10", 0, 5);
        model.setValueAt("L-10", 0, 5);

        // Identifiers are compared because the lot the model finds may be a different instance of
        // the same row.
        assertEquals(lote.getIdentificador(), sub.getLoteFabricacao().getIdentificador());
        List<FichaTecnicaLoteFabricacao> fichas = sub.getLoteFabricacao().getFichaTecnica();
        assertEquals(1, fichas.size());
        assertEquals(modelo, fichas.get(0).getModeloFichaTecnica());
        // One value per item of the model: 2, for the two items built above.
        assertEquals(2, fichas.get(0).getValoresFicha().size());
    }
}
