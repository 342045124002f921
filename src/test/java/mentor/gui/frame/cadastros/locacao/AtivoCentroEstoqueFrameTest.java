/*
 * Checks the asset stock centre screen. It saves five stock centres under a random root code and
 * two products, one active and one inactive. It picks the synthetic root, which must list only the
 * analytic centres whose code starts with the root. It then types each product id on a row: the
 * active one brings its first grade, while the inactive one brings none and a message. Everything
 * saved is deleted by merge at the end.
 */
package mentor.gui.frame.cadastros.locacao;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The stock centres of an asset, on its screen opened from the menu: the synthetic centre chosen
 * brings a row for each analytic centre of the company below its code; the product id typed on a
 * row gives it the product's first active grade, an inactive product none.
 */
public class AtivoCentroEstoqueFrameTest {

    /**
     * Builds an unsaved stock centre of the logged company. A value of 0 marks it synthetic and 1
     * marks it analytic, as the test uses them.
     */
    private static CentroEstoque centro(String codigo, short analitico) {
        CentroEstoque c = new CentroEstoque();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setCodigo(codigo);
        c.setDescricao("CENTRO " + codigo);
        c.setTipoSinteticoAnalitico(analitico);
        c.setTipoEstProprioTerceiros((short) 1);
        return c;
    }

    /**
     * Builds an unsaved product with one grade holding one active colour grade. The ativo value is
     * set only on the product, so the inactive product still has an active colour grade.
     */
    private static Produto produto(short ativo) {
        Produto p = new Produto();
        p.setNome("MAQUINA " + System.nanoTime());
        p.setAtivo(ativo);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(pg);
        g.setAtivo((short) 1);
        // The lists are mutable copies because the entity may add to or replace them when it is
        // saved.
        pg.setGradesCores(new ArrayList<>(Arrays.asList(g)));
        p.setGradesProduto(new ArrayList<>(Arrays.asList(pg)));
        return p;
    }

    @Test
    public void centroSinteticoTrazSeusAnaliticos() throws Exception {
        TelasTeste.entrar();
        // A root such as "934567", made from nanoTime 1234567 since 1234567 % 100000 = 34567. The
        // leading 9 keeps it apart from ordinary codes.
        String raiz = "9" + System.nanoTime() % 100000L;
        CentroEstoque sintetico = centro(raiz, (short) 0);
        Produto ativo = produto((short) 1);
        Produto inativo = produto((short) 0);
        // With that root, only 934567.001 and 934567.002 should be listed. 934567.003 is
        // synthetic, and 8934567.001 is analytic but its code does not start with the root.
        List<CentroEstoque> centros = Arrays.asList(sintetico, centro(raiz + ".001", (short) 1), centro(raiz + ".002", (short) 1),
                centro(raiz + ".003", (short) 0), centro("8" + raiz + ".001", (short) 1));
        CoreBdUtil.getInstance().executeWork(s -> {
            for (CentroEstoque c : centros) {
                s.save(c);
            }
            for (Produto p : Arrays.asList(ativo, inativo)) {
                s.save(p);
            }
            return null;
        });
        try {
            AtivoCentroEstoqueFrame tela = TelasTeste.abrir(AtivoCentroEstoqueFrame.class);
            TelasTeste.naEdt(() -> {
                SearchEntityFrame pnl = TelasTeste.campo(tela, "pnlCentroEstoqueSintetico");
                // Setting the panel and calling objectFindChanged by hand reproduces what a finder
                // choice would trigger, without opening the finder.
                pnl.setAndShowCurrentObject(sintetico);
                tela.objectFindChanged(sintetico, pnl);
            });
            List<String> codigos = new ArrayList<>();
            for (Object o : ((MentorTable) TelasTeste.campo(tela, "tblItemAtivoCentroEstoque")).getObjects()) {
                codigos.add(((ItemAtivoCentroEstoque) o).getCentroEstoque().getCodigo());
            }
            // The expected list is in code order; the screen messages are the failure text.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(raiz + ".001", raiz + ".002"), codigos);

            MentorTable itens = TelasTeste.campo(tela, "tblItemAtivoCentroEstoque");
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                // Column 2 takes the product id. Row 0 gets the active product and row 1 the
                // inactive one.
                itens.getModel().setValueAt(ativo.getIdentificador(), 0, 2);
                itens.getModel().setValueAt(inativo.getIdentificador(), 1, 2);
            });
            // The grade filled in is the very colour grade built in produto, the first grade's
            // first colour.
            assertEquals(ativo.getGradesProduto().get(0).getGradesCores().get(0), ((ItemAtivoCentroEstoque) itens.getObjects().get(0)).getGradeCor());
            assertEquals(null, ((ItemAtivoCentroEstoque) itens.getObjects().get(1)).getGradeCor());
            assertEquals("[Produto inativo!]", TelasTeste.MENSAGENS.toString());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (CentroEstoque c : centros) {
                    // merge brings each object from the earlier session into this one so it can be
                    // deleted.
                    s.delete(s.merge(c));
                }
                for (Produto p : Arrays.asList(ativo, inativo)) {
                    s.delete(s.merge(p));
                }
                return null;
            });
        }
    }
}
