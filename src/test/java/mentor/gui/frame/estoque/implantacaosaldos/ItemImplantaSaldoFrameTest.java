package mentor.gui.frame.estoque.implantacaosaldos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The item of a balance implantation, on its screen opened from the menu.
 */
public class ItemImplantaSaldoFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * A saved item shows the product's other active grade, at zero, before the grade it implanted,
     * 5 units (the product has no principal grade).
     */
    @Test
    public void mostraAsOutrasGradesAntesDaImplantada() throws Exception {
        ItemImplantaSaldo salvo = CoreBdUtil.getInstance().executeWork(s -> {
            UnidadeMedida un = new UnidadeMedida();
            un.setSigla("CX");
            Produto p = new Produto();
            p.setNome("GRAMPO " + System.nanoTime());
            p.setAtivo((short) 1);
            p.setLoteUnico((short) 0);
            p.setUnidadeMedida(un);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(p);
            pg.setEmpresa(StaticObjects.getLogedEmpresa());
            GradeCor[] g = new GradeCor[2];
            for (Object o : Arrays.asList(un, p, pg)) {
                s.save(o);
                CRIADOS.add(o);
            }
            for (int i = 0; i < 2; i++) {
                g[i] = new GradeCor();
                g[i].setProdutoGrade(pg);
                g[i].setAtivo((short) 1);
                g[i].setIndice((double) i);
                s.save(g[i]);
                CRIADOS.add(g[i]);
            }
            ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
            implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
            implantacao.setDataEntradaSaida(DateUtil.intToDate(2024, 5, 2));
            ItemImplantaSaldo item = new ItemImplantaSaldo();
            item.setImplantacaoSaldos(implantacao);
            item.setProduto(p);
            GradeItemImpSaldo implantada = new GradeItemImpSaldo(g[1]);
            implantada.setItemImplantaSaldo(item);
            implantada.setQuantidade(5.0);
            implantada.setValorUnitario(2.0);
            item.setGradeItem(new ArrayList<>(Arrays.asList(implantada)));
            implantacao.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(item)));
            s.save(implantacao);
            CRIADOS.add(implantacao);
            return item;
        });

        ItemImplantaSaldoFrame tela = abrir(ItemImplantaSaldoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(salvo);
            tela.callCurrentObjectToScreen();
        });

        List<String> grades = new ArrayList<String>();
        for (Object o : ((ContatoTable) campo(tela, "tblGradeItem")).getObjects()) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            grades.add(g.getGradeCor().getIndice() + ":" + g.getQuantidade());
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), "[0.0:0.0, 1.0:5.0]", grades.toString());
    }
}
