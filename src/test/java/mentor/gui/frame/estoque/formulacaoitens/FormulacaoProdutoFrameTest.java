package mentor.gui.frame.estoque.formulacaoitens;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The product formulation screen's search of the formulations that use a product grade.
 */
public class FormulacaoProdutoFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
        StaticObjects.clear();
    }

    /**
     * Flour is in the bread's and the cake's formulations, not in the candy's: the search of
     * flour lists those two, once each.
     */
    @Test
    public void formulacoesQueUsamAGrade() throws Exception {
        // The screen shows the formulations as the billing and production options ask.
        OpcoesPCP pcp = new OpcoesPCP();
        pcp.setExibirFormArvore(0);
        for (Object o : new Object[]{new OpcoesFaturamento(), pcp}) {
            if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from " + o.getClass().getSimpleName() + " o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty())) {
                PropertyUtils.setProperty(o, "empresa", StaticObjects.getLogedEmpresa());
                salvar(o);
            }
        }
        StaticObjects.clear();
        UnidadeMedida kg = new UnidadeMedida();
        kg.setSigla("KG");
        Cor cor = new Cor();
        cor.setNome("Padrao");
        GradeCor farinha = grade("Farinha", salvar(kg), salvar(cor));
        GradeCor acucar = grade("Acucar", kg, cor);
        GradeFormulaProduto pao = formula("Pao", kg, cor, farinha);
        GradeFormulaProduto bolo = formula("Bolo", kg, cor, farinha, acucar, farinha);
        formula("Doce", kg, cor, acucar);

        TelasTeste.escolherNoFinder(GradeCor.class, "identificador", farinha.getIdentificador());
        FormulacaoProdutoFrame tela = abrir(FormulacaoProdutoFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));

        assertEquals(2, tela.getList().size());
        assertEquals(new HashSet<>(Arrays.asList(pao, bolo)), new HashSet<>(tela.getList()));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Pesquisa terminada. Use as setas navegacionais para navegar entre as formulações encontradas."));
    }

    private static GradeCor grade(String nome, UnidadeMedida un, Cor cor) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setUnidadeMedida(un);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        gc.setCor(cor);
        return salvar(gc);
    }

    private static GradeFormulaProduto formula(String nome, UnidadeMedida un, Cor cor, GradeCor... itens) throws Exception {
        GradeFormulaProduto f = new GradeFormulaProduto();
        f.setDescricao(nome);
        f.setGradeCor(grade(nome, un, cor));
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setItemGradeFormulaProduto(new ArrayList<>());
        for (GradeCor g : itens) {
            ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
            item.setGradeFormulaProduto(f);
            item.setGradeCor(g);
            item.setQuantidade(1.0);
            f.getItemGradeFormulaProduto().add(item);
        }
        return salvar(f);
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        if (!CRIADOS.contains(salvo)) {
            CRIADOS.add(salvo);
        }
        return salvo;
    }
}
