/*
 * Drives the product formulation screen through four cases: finding the formulations that use a
 * grade, refusing items without nature or quantity and a second principal formulation, saving a
 * formulation with two inputs and two production kinds, and picking a substitute in the item
 * table. Records are made through salvar, which remembers each saved object in CRIADOS; after the
 * class they are reloaded and deleted in reverse order. Three of the four tests first make sure
 * the company has billing and production options and clear StaticObjects so the screen reads them
 * again. Messages the screen shows are collected in TelasTeste.MENSAGENS and compared with the
 * expected text.
 */
package mentor.gui.frame.estoque.formulacaoitens;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormProdTpSpedProd;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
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

    /**
     * Objects saved by the tests, in saving order and without repeats; apagar deletes them after
     * the class.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Reverse order deletes the later-saved formulations and items before the grades, products
        // and colours they refer to.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            // Each object is reloaded by its identifier, read reflectively through
            // getIdentificador, before being deleted; an object without that method makes the
            // cleanup throw.
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
        // Clears cached statics so classes run later read company data again.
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
        // Each option object is saved only when the company has none of that class; existing
        // options are left untouched, so the production setting above applies only when the test
        // creates it.
        for (Object o : new Object[]{new OpcoesFaturamento(), pcp}) {
            // The HQL names the entity by the simple class name and filters on the logged company.
            if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from " + o.getClass().getSimpleName() + " o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty())) {
                PropertyUtils.setProperty(o, "empresa", StaticObjects.getLogedEmpresa());
                salvar(o);
            }
        }
        // Clears cached statics so the screen picks up options that were just created.
        StaticObjects.clear();
        UnidadeMedida kg = kg();
        Cor cor = new Cor();
        cor.setNome("Padrao");
        // The colour is saved once here and reused by every grade of the test.
        GradeCor farinha = grade("Farinha", kg, salvar(cor));
        GradeCor acucar = grade("Acucar", kg, cor);
        GradeFormulaProduto pao = formula("Pao", kg, cor, farinha);
        // Flour appears twice in the cake, and the search must still list the cake once.
        GradeFormulaProduto bolo = formula("Bolo", kg, cor, farinha, acucar, farinha);
        // The candy uses only sugar, so the flour search must not find it.
        formula("Doce", kg, cor, acucar);

        // Arranges for the finder to return the flour grade, chosen by its identifier, when the
        // screen asks for a grade.
        TelasTeste.escolherNoFinder(GradeCor.class, "identificador", farinha.getIdentificador());
        FormulacaoProdutoFrame tela = abrir(FormulacaoProdutoFrame.class);
        TelasTeste.MENSAGENS.clear();
        // Option 1 runs the search of formulations for the chosen grade.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));

        assertEquals(2, tela.getList().size());
        // Comparing sets checks which formulations were found without depending on their order.
        assertEquals(new HashSet<>(Arrays.asList(pao, bolo)), new HashSet<>(tela.getList()));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Pesquisa terminada. Use as setas navegacionais para navegar entre as formulações encontradas."));
    }

    /**
     * Saving a formulation: an item without requisition nature, then one of no quantity, are
     * refused, saying so; with them given, a second principal formulation of the grade asks
     * whether to stop, and stopping saves nothing.
     */
    @Test
    public void itensSemNaturezaOuQuantidadeESegundaPrincipalRecusados() throws Exception {
        OpcoesPCP pcp = new OpcoesPCP();
        pcp.setExibirFormArvore(0);
        for (Object o : new Object[]{new OpcoesFaturamento(), pcp}) {
            if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from " + o.getClass().getSimpleName() + " o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty())) {
                PropertyUtils.setProperty(o, "empresa", StaticObjects.getLogedEmpresa());
                salvar(o);
            }
        }
        StaticObjects.clear();
        UnidadeMedida kg = kg();
        Cor cor = new Cor();
        cor.setNome("Padrao");
        GradeCor leite = grade("Leite", kg, salvar(cor));
        GradeFormulaProduto principal = formula("Queijo", kg, cor, leite);
        // The existing formulation is made active and principal, so a second principal one of the
        // same grade triggers the question.
        principal.setAtivo((short) 1);
        principal.setFormulacaoPrincipal((short) 1);
        salvar(principal);
        NaturezaRequisicao natureza = new NaturezaRequisicao();
        natureza.setDescricao("CONSUMO DE PRODUCAO");
        salvar(natureza);
        GradeFormulaProduto nova = new GradeFormulaProduto();
        nova.setDescricao("Queijo curado");
        nova.setGradeCor(principal.getGradeCor());
        nova.setEmpresa(StaticObjects.getLogedEmpresa());
        nova.setAtivo((short) 1);
        // The new formulation uses the cheese's grade and is principal too.
        nova.setFormulacaoPrincipal((short) 1);
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        item.setGradeFormulaProduto(nova);
        item.setGradeCor(leite);
        // The item starts with no requisition nature and zero quantity, so the first save fails on
        // the nature.
        item.setQuantidade(0.0);
        nova.setItemGradeFormulaProduto(new ArrayList<>(Arrays.asList(item)));

        FormulacaoProdutoFrame tela = abrir(FormulacaoProdutoFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // New is clicked before the object is loaded so the screen is in insert mode when
            // saving.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tela.setCurrentObject(nova);
            tela.callCurrentObjectToScreen();
            // The item edited is the object held by the table, so each later save sees the
            // changes.
            ItemGradeFormulaProduto linha = (ItemGradeFormulaProduto) ((ContatoTable) TelasTeste.campo(tela, "tblItensFormulacao")).getObjects().get(0);
            // Three saves, each followed by one correction: the first is refused for nature, after
            // which nature is set with quantity 0; the second is refused for quantity, after which
            // quantity becomes 2; the third reaches the principal question. The values set after
            // the third save are not used.
            for (int i = 0; i < 3; i++) {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
                linha.setNaturezaRequisicao(natureza);
                linha.setQuantidade(i == 0 ? 0.0 : 2.0);
            }
        });
        assertEquals("[Informe a Natureza de Requisição para todos os itens referentes a matéria-prima, "
                + "Informe a quantidade para para todos os itens referentes a matéria-prima, "
                + "Já existe formulação para o produto informado, deseja interromper a operação?]", TelasTeste.MENSAGENS.toString());
        // A count of zero under the new description shows that stopping at the question stored
        // nothing.
        assertEquals(Long.valueOf(0), CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select count(f) from GradeFormulaProduto f where f.descricao = 'Queijo curado'")
                .uniqueResult()));
    }

    /**
     * A formulation of bread from flour and sugar, for internal and joint production, saved from
     * the screen, is found again with its two inputs and two production kinds.
     */
    @Test
    public void formulacaoComDoisInsumosSalva() throws Exception {
        OpcoesPCP pcp = new OpcoesPCP();
        pcp.setExibirFormArvore(0);
        for (Object o : new Object[]{new OpcoesFaturamento(), pcp}) {
            if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from " + o.getClass().getSimpleName() + " o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty())) {
                PropertyUtils.setProperty(o, "empresa", StaticObjects.getLogedEmpresa());
                salvar(o);
            }
        }
        StaticObjects.clear();
        UnidadeMedida kg = kg();
        Cor cor = new Cor();
        cor.setNome("Padrao");
        GradeCor farinha = grade("Farinha", kg, salvar(cor));
        GradeCor acucar = grade("Acucar", kg, cor);
        NaturezaRequisicao natureza = new NaturezaRequisicao();
        natureza.setDescricao("CONSUMO DE PAES");
        salvar(natureza);
        GradeFormulaProduto nova = new GradeFormulaProduto();
        nova.setDescricao("Pao doce");
        nova.setGradeCor(grade("Pao doce", kg, cor));
        nova.setEmpresa(StaticObjects.getLogedEmpresa());
        nova.setItemGradeFormulaProduto(new ArrayList<>());
        for (GradeCor g : new GradeCor[]{farinha, acucar}) {
            ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
            // Items are numbered 1 and 2 in the order they are added.
            item.setIndice((short) (nova.getItemGradeFormulaProduto().size() + 1));
            item.setGradeCor(g);
            item.setQuantidade(2.0);
            item.setNaturezaRequisicao(natureza);
            nova.getItemGradeFormulaProduto().add(item);
        }
        nova.setGradeFormProdTpSpedProd(new ArrayList<>());
        // One production kind is added for each of the codes 1 and 2.
        for (short codigo = 1; codigo <= 2; codigo++) {
            GradeFormProdTpSpedProd tipo = new GradeFormProdTpSpedProd();
            // A final copy of the loop variable lets the lambda use it.
            final short c = codigo;
            // The seeded kind: the first registered of its code.
            tipo.setTipoProducaoSped((TipoProducaoSped) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from TipoProducaoSped t where t.codigo = :c order by t.identificador")
                    .setParameter("c", c).setMaxResults(1).uniqueResult()));
            nova.getGradeFormProdTpSpedProd().add(tipo);
        }

        FormulacaoProdutoFrame tela = abrir(FormulacaoProdutoFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tela.setCurrentObject(nova);
            tela.callCurrentObjectToScreen();
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // An empty message list means no check refused the save.
        assertEquals("[]", TelasTeste.MENSAGENS.toString());
        Long id = ((GradeFormulaProduto) tela.getCurrentObject()).getIdentificador();
        // Both counts read the rows stored under the saved formulation's identifier: two items and
        // two production kinds.
        assertEquals(Arrays.asList(2L, 2L), CoreBdUtil.getInstance().executeWork(s -> Arrays.asList(
                s.createQuery("select count(i) from ItemGradeFormulaProduto i where i.gradeFormulaProduto.identificador = :id").setParameter("id", id).uniqueResult(),
                s.createQuery("select count(t) from GradeFormProdTpSpedProd t where t.gradeFormulaProduto.identificador = :id").setParameter("id", id).uniqueResult())));
        // The formulation was saved by the screen, not by salvar, so it is added here for cleanup.
        CRIADOS.add(tela.getCurrentObject());
    }

    /**
     * The substitute product picked in the item table's substitute column stays on the item.
     */
    @Test
    public void substitutoEscolhidoFicaNoItem() throws Exception {
        UnidadeMedida kg = kg();
        Cor cor = new Cor();
        cor.setNome("Padrao");
        GradeCor farinha = grade("Farinha", kg, salvar(cor));
        GradeCor trigo = grade("Trigo", kg, cor);
        GradeFormulaProduto pao = formula("Pao", kg, cor, farinha);
        FormulacaoProdutoFrame tela = abrir(FormulacaoProdutoFrame.class);
        ContatoTable tabela = TelasTeste.campo(tela, "tblItensFormulacao");
        naEdt(() -> {
            tela.setCurrentObject(pao);
            tela.callCurrentObjectToScreen();
            ((javax.swing.JCheckBox) TelasTeste.campo(tela, "chkExibirProdSubstituto")).setSelected(true);
            // Model column 10 is mapped to its view index, because setValueAt on a JTable takes
            // view columns.
            tabela.setValueAt(trigo, 0, tabela.convertColumnIndexToView(10));
        });
        assertEquals(trigo, ((ItemGradeFormulaProduto) tabela.getObjects().get(0)).getGradeCorSubstituto());
    }

    /**
     * The seeded unit KG, the first registered of its acronym.
     */
    private static UnidadeMedida kg() throws Exception {
        // Ordering by identifier and keeping one row makes the result the same on each run even
        // with several KG units, and keeps uniqueResult from failing on many rows; it gives null
        // when there is none.
        return CoreBdUtil.getInstance().executeWork(s -> (UnidadeMedida) s.createQuery("from UnidadeMedida u where u.sigla = 'KG' order by u.identificador")
                .setMaxResults(1).uniqueResult());
    }

    /**
     * Saves a product of the given name and unit, its product grade, and a grade of that colour;
     * the colour must already be saved.
     */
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

    /**
     * Saves a formulation whose product grade is a new product named like the formulation, with
     * one item of quantity 1.0 for each grade given; a repeated grade gives repeated items.
     */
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
        // Saves through the service; contains uses equals, so saving the same object again does
        // not add it twice.
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        if (!CRIADOS.contains(salvo)) {
            CRIADOS.add(salvo);
        }
        return salvo;
    }
}
