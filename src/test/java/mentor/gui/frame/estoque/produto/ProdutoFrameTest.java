/*
 * Sets up the company's registries once, then drives ProdutoFrame, its links and ProdutoService,
 * and checks what ends up in the database. cadastrar saves the registries that the required fields
 * need, a three-part auxiliary-code parametrization for a new species, billing options with a
 * single grade, and blank sales and purchase options where the company has none. restaurar deletes
 * the options made here and puts back the NCM block flag and the grade settings of existing
 * billing options. Tests that seed their own rows delete them in a finally block, mostly in
 * reverse save order. Several tests set usarGradeUnica to 0 around a call and restore it in
 * finally.
 */
package mentor.gui.frame.estoque.produto;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.Genero;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoEspecie;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import com.touchcomp.basementor.model.vo.TipoParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.TipoVariavelCodAuxProduto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.vendas.cotacaovendas.ItemCotacaoVendasFrame;
import mentor.utilities.pedido.GradeItemPedidoUtilities;
import mentor.service.ServiceFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A product registered on its screen, opened from the menu: New, the required fields, Save; the
 * product service keeps it with the next auxiliary code of its species' parametrization, its
 * single grade (the billing options keep one grade a product) and its single lot.
 */
public class ProdutoFrameTest {

    /**
     * Up to eight digits taken from nanoTime, appended to names, the account code and the
     * auxiliary code so that rows of other runs do not clash.
     */
    private static final String MARCA = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Filled by cadastrar in a fixed order: unit, species, subspecies, manufacturer, location,
     * genre, NCM, SPED item type, IPI class, account. Tests read it by these positions.
     */
    private static Object[] cadastros;
    // The options made here, and the company's own billing options' grade as it was.
    private static final List<Object> opcoesCriadas = new ArrayList<Object>();
    /**
     * Identifier, usarGradeUnica and colour of billing options that already existed. It stays null
     * when cadastrar created the options itself; in that case restaurar deletes them instead.
     */
    private static Object[] gradeAnterior;
    /**
     * The value of bloquearProdutoSemNcm before cadastrar set it to 0; restaurar puts it back.
     */
    private static Short bloquearAnterior;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // The company's data as its register leaves it: products without an NCM not blocked.
        bloquearAnterior = empresa.getEmpresaDados().getBloquearProdutoSemNcm();
        // Changed on the in-memory EmpresaDados, then written by the s.update that opens the work
        // below.
        empresa.getEmpresaDados().setBloquearProdutoSemNcm((short) 0);
        cadastros = CoreBdUtil.getInstance().executeWork(s -> {
            s.update(empresa.getEmpresaDados());
            UnidadeMedida un = semeado(s, UnidadeMedida.class, "sigla", "UN");
            CategoriaSt cat = new CategoriaSt();
            cat.setNome("NORMAL " + MARCA);
            Especie especie = new Especie();
            especie.setNome("ESPECIE " + MARCA);
            especie.setEmpresa(empresa);
            SubEspecie sub = new SubEspecie();
            sub.setNome("SUB " + MARCA);
            sub.setEspecie(especie);
            Fabricante fab = new Fabricante();
            fab.setNome("FABRICANTE " + MARCA);
            fab.setEmpresa(empresa);
            Localizacao loc = new Localizacao();
            loc.setNome("LOCAL " + MARCA);
            loc.setEmpresa(empresa);
            // The seeded genre and NCM.
            Genero genero = (Genero) s.createQuery("from Genero g where g.codigo = '84' order by g.identificador").setMaxResults(1).uniqueResult();
            // The genre and NCM are looked up, not created. setMaxResults(1) with the order by
            // keeps the lowest identifier when a code is stored more than once, and uniqueResult
            // gives null when it is absent.
            Ncm ncm = (Ncm) s.createQuery("from Ncm n where n.codigo = '84713012' order by n.identificador").setMaxResults(1).uniqueResult();
            TipoItemSped tipoItem = new TipoItemSped();
            tipoItem.setCodigo("00");
            ClasseEnquadramentoIPI classe = new ClasseEnquadramentoIPI();
            PlanoConta conta = new PlanoConta();
            conta.setCodigo("1" + MARCA);
            conta.setDescricao("ESTOQUES " + MARCA);
            conta.setMarca(1);
            conta.setEmpresa(empresa);
            // Saved in this order, before the parametrization that refers to the species.
            for (Object o : new Object[]{cat, especie, sub, fab, loc, tipoItem, classe, conta}) {
                s.save(o);
            }
            // The parametrization, the single-grade options and the sales and purchase options are
            // written in the same work.
            parametrizarCodigoAuxiliar(s, especie);
            opcoesComGradeUnica(s, empresa);
            opcoesDaEmpresa(s, empresa, OpcoesVendas.class);
            opcoesDaEmpresa(s, empresa, OpcoesCompraSuprimentos.class);
            // The order matches the positions that the tests read from cadastros.
            return new Object[]{un, especie, sub, fab, loc, genero, ncm, tipoItem, classe, conta};
        });
    }

    /**
     * The species' auxiliary code: "P" and this run's mark, its own 3 letters ("MAR"), a number of
     * 4 digits.
     */
    private static void parametrizarCodigoAuxiliar(Session s, Especie especie) {
        // The parts are taken in index order: the fixed "P"+MARCA, the species content "MAR", then
        // a number masked "0000". The first product of the species therefore gets P<MARCA>MAR0001,
        // and the one after MAR0007 gets MAR0008.
        ParamCodAuxProduto param = new ParamCodAuxProduto();
        ParamCodAuxProdutoEspecie conteudo = new ParamCodAuxProdutoEspecie();
        conteudo.setEspecie(especie);
        conteudo.setConteudo("MAR");
        param.setEspecies(Arrays.asList(conteudo));
        param.setTipoParamCodAuxProduto(Arrays.asList(tipo(s, 1L, 1, "0", "P" + MARCA), tipo(s, 3L, 2, "0", null), tipo(s, 2L, 3, "0000", null)));
        s.save(param);
    }

    /**
     * Loads the variable type by id with s.get, which returns null for an unknown id. Every part
     * has fixo 0, and only the first part gets a fixa text.
     */
    private static TipoParamCodAuxProduto tipo(Session s, Long tipo, int indice, String mascara, String fixa) {
        TipoParamCodAuxProduto t = new TipoParamCodAuxProduto();
        t.setTipoVariavelCodAuxProduto(s.get(TipoVariavelCodAuxProduto.class, tipo));
        t.setIndice((short) indice);
        t.setFixo((short) 0);
        t.setMascara(mascara);
        t.setVariavelFixa(fixa);
        return t;
    }

    private static void opcoesComGradeUnica(Session s, Empresa empresa) {
        // uniqueResult allows at most one billing options row for the company; with two rows
        // Hibernate throws.
        OpcoesFaturamento opcoes = (OpcoesFaturamento) s.createQuery("from OpcoesFaturamento o where o.empresa = :empresa")
                .setParameter("empresa", empresa).uniqueResult();
        // When there are no options yet, new ones are made and kept in opcoesCriadas for deletion.
        // Otherwise the three values about to change are kept in gradeAnterior first.
        if (opcoes == null) {
            opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(empresa);
            opcoes.setTipoTabelaPreco((short) 0);
            opcoesCriadas.add(opcoes);
        } else {
            gradeAnterior = new Object[]{opcoes.getIdentificador(), opcoes.getUsarGradeUnica(), opcoes.getCor()};
        }
        // A new colour each run becomes the colour of the single grade.
        Cor cor = new Cor();
        cor.setNome("UNICA " + MARCA);
        cor.setEmpresa(empresa);
        cor.setDataCadastro(new Date());
        s.save(cor);
        opcoes.setUsarGradeUnica((short) 1);
        opcoes.setCor(cor);
        // saveOrUpdate covers both branches: an insert for new options, an update for existing
        // ones.
        s.saveOrUpdate(opcoes);
    }

    /**
     * The sales and purchase options the product screen reads, blank, when the company has none.
     */
    private static void opcoesDaEmpresa(Session s, Empresa empresa, Class<?> opcoes) throws ReflectiveOperationException {
        // The query is built from the simple class name, which HQL takes as the entity name. A
        // blank row is saved only when the company has none, and it is recorded for deletion.
        if (s.createQuery("from " + opcoes.getSimpleName() + " o where o.empresa = :empresa").setParameter("empresa", empresa).list().isEmpty()) {
            // Reflection needs an accessible no-argument constructor and a public
            // setEmpresa(Empresa); otherwise a ReflectiveOperationException ends cadastrar.
            Object o = opcoes.getDeclaredConstructor().newInstance();
            opcoes.getMethod("setEmpresa", Empresa.class).invoke(o, empresa);
            s.save(o);
            opcoesCriadas.add(o);
        }
    }

    /**
     * The company as this test found it: the options made here go, the billing options it had
     * get their grade back.
     */
    @AfterClass
    public static void restaurar() throws Exception {
        // The flag is restored in memory and written back with merge.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        empresa.getEmpresaDados().setBloquearProdutoSemNcm(bloquearAnterior);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.merge(empresa.getEmpresaDados());
            // Deletes every options object made by opcoesComGradeUnica and opcoesDaEmpresa.
            for (Object o : opcoesCriadas) {
                s.delete(s.merge(o));
            }
            // Existing options get back the three values kept by opcoesComGradeUnica. The changes
            // are made on the object s.get returns, with no save call, so they rely on Hibernate
            // writing changes to a loaded object.
            if (gradeAnterior != null) {
                OpcoesFaturamento opcoes = s.get(OpcoesFaturamento.class, (Long) gradeAnterior[0]);
                opcoes.setUsarGradeUnica((Short) gradeAnterior[1]);
                opcoes.setCor((Cor) gradeAnterior[2]);
            }
            return null;
        });
        // Cleared, so a later run of restaurar finds nothing left to delete.
        opcoesCriadas.clear();
        StaticObjects.clear();
    }

    @Test
    public void salvaOProdutoComCodigoAuxiliarGradeELote() throws Exception {
        ProdutoFrame tela = abrir(ProdutoFrame.class);
        assertNotNull("the screen opens from the menu once its registries exist", tela);
        MENSAGENS.clear();
        // New runs in its own naEdt call, so the screen is blank before the fields are filled.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        naEdt(() -> {
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("Parafuso " + MARCA);
            // Each combo is filled from cadastros by position, and selecionar asserts that each
            // choice took.
            selecionar(tela, "cmbUnidadeMedida", cadastros[0]);
            selecionar(tela, "cmbEspecie", cadastros[1]);
            selecionar(tela, "cmbSubEspecie", cadastros[2]);
            selecionar(tela, "cmbFabricante", cadastros[3]);
            selecionar(tela, "cmbLocalizacao", cadastros[4]);
            selecionar(tela, "cmbGenero", cadastros[5]);
            selecionar(tela, "cmbNcm", cadastros[6]);
            selecionar(tela, "cmbTipoItemSped", cadastros[7]);
            ((SearchEntityFrame) campo(tela, "pnlClasseEnqIpi")).setAndShowCurrentObject(cadastros[8]);
            ((SearchEntityFrame) campo(tela, "pnlPlanoConta")).setAndShowCurrentObject(cadastros[9]);
            ((ContatoRadioButton) campo(tela, "rdbTipoSaida")).setSelected(true);
            // exempt from the ANVISA code, with its reason
            ((ContatoTextField) campo(tela, "txtCodigoAnvisa")).setText("ISENTO");
            ((ContatoTextField) campo(tela, "txtMotivoIsencaoAnvisa")).setText("Sem registro sanitario");
            // Two barcodes, added on their tab.
            for (String codigo : new String[]{"7891000100103", "7891000100110"}) {
                ((AbstractButton) campo(tela, "btnAdicionarCodBarras")).doClick();
                // Each click appends a row, and the last row, the one just added, gets the code.
                List linhas = ((ContatoTable) campo(tela, "tblCodigoBarras")).getObjects();
                ((CodigoBarras) linhas.get(linhas.size() - 1)).setCodigoBarras(codigo);
            }
        });
        // Save is clicked in a separate naEdt call, after all the fields are set.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        // A message from validation or from the service would appear in MENSAGENS; an empty list
        // shows the save went through.
        assertEquals("no message stopped the save", "[]", MENSAGENS.toString());
        Produto salvo = (Produto) tela.getCurrentObject();
        assertNotNull(salvo.getIdentificador());
        // Typed as "Parafuso" and saved as "PARAFUSO", so the name is stored upper-cased.
        assertEquals("PARAFUSO " + MARCA, salvo.getNome());
        // No other product of the new species exists yet, so the number part is 0001.
        assertEquals("the first code of the parametrization", "P" + MARCA + "MAR0001", salvo.getCodigoAuxiliar());
        // saved again, as the user saves it after an edit
        naEdt(() -> {
            // Edit and then Save again, in one block. The counts below show the second save adds
            // no second grade or lot.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        assertEquals("no message stopped the second save", "[]", MENSAGENS.toString());
        // Two counts in one work: the grades under the product's ProdutoGrade, and its lots with
        // unico = 1.
        Long[] grades = CoreBdUtil.getInstance().executeWork(s -> new Long[]{
            (Long) s.createQuery("select count(*) from GradeCor g where g.produtoGrade.produto.identificador = :id")
                    .setParameter("id", salvo.getIdentificador()).uniqueResult(),
            (Long) s.createQuery("select count(*) from LoteFabricacao l where l.produto.identificador = :id and l.unico = 1")
                    .setParameter("id", salvo.getIdentificador()).uniqueResult()});
        assertEquals("the single grade of the billing options", Long.valueOf(1), grades[0]);
        // which the order's and the quotation's items sell
        assertEquals(Arrays.asList(1, 1), Arrays.asList(GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(salvo, null, false).size(),
                ItemCotacaoVendasFrame.findGradesCotVendasExclusiveAll(salvo, new ArrayList()).size()));
        assertEquals("a new product keeps a single lot", Long.valueOf(1), grades[1]);
        // Both bar codes typed on the tab are stored.
        assertEquals("its barcodes", Long.valueOf(2), CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select count(*) from CodigoBarras c where c.produto.identificador = :id")
                .setParameter("id", salvo.getIdentificador()).uniqueResult()));
        assertTrue(MainFrame.getInstance().getBodyPanel().getCurrentState() == 0);
    }

    /**
     * A product renamed, saved as its screen saves it, keeps its former name in its name log;
     * deleted as its screen deletes it, it goes with its logs.
     */
    @Test
    public void renomeadoGuardaONomeAnteriorEApagadoLevaOsLogs() throws Exception {
        // Saved directly under the old name. The rename exists only in memory when salvarProduto
        // receives it.
        Produto p = new Produto();
        p.setNome("ARRUELA " + MARCA);
        p.setDataCadastro(new Date());
        CoreBdUtil.getInstance().executeWork(s -> s.save(p));
        p.setNome("ARRUELA LISA " + MARCA);
        // without the single grade of the options, which would hold the product
        Short gradeUnica = StaticObjects.getOpcoesFaturamento().getUsarGradeUnica();
        // Changed on the options StaticObjects returns and put back in finally, even if the
        // service throws.
        StaticObjects.getOpcoesFaturamento().setUsarGradeUnica((short) 0);
        Produto salvo;
        try {
            // The service receives the product as the "produto" attribute with the method name
            // "salvarProduto". Its result is what the deletion below passes back.
            salvo = (Produto) ServiceFactory.getProdutoService().execute(CoreRequestContext.newInstance().setAttribute("produto", p), "salvarProduto");
        } finally {
            StaticObjects.getOpcoesFaturamento().setUsarGradeUnica(gradeUnica);
        }
        // The same HQL is used before and after the deletion.
        String logs = "select l.conteudoAnterior from LogProduto l where l.produto.identificador = :id";
        // Compared as sets, so only the old name may appear, in any order and any number of times.
        assertEquals(new java.util.HashSet<>(Arrays.asList("ARRUELA " + MARCA)),
                new java.util.HashSet<>(CoreBdUtil.getInstance().executeWork(s -> s.createQuery(logs).setParameter("id", p.getIdentificador()).list())));

        // deletarProduto must remove both the product and its LogProduto rows; both queries then
        // come back empty.
        ServiceFactory.getProdutoService().execute(CoreRequestContext.newInstance().setAttribute("produto", salvo), "deletarProduto");
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(Produto.class, p.getIdentificador())));
        assertEquals(0, CoreBdUtil.getInstance().executeWork(s -> s.createQuery(logs).setParameter("id", p.getIdentificador()).list()).size());
    }

    /**
     * "Gerar código auxiliar" on a product shown gives it the next code of its species'
     * parametrization, one above the largest such code (7), saved when the dialog's Salvar is
     * pressed.
     */
    @Test
    public void gerarCodigoAuxiliarDaParametrizacao() throws Exception {
        // Seeded with MAR0007 as the largest code of the species, so the next code is MAR0008.
        Produto p = new Produto();
        p.setNome("PINO " + MARCA);
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setEspecie((Especie) cadastros[1]);
        p.setCodigoAuxiliar("P" + MARCA + "MAR0007");
        CoreBdUtil.getInstance().executeWork(s -> s.save(p));
        ProdutoFrame tela = abrir(ProdutoFrame.class);
        // Registered before the option runs: when GerarCodAuxProdFrame opens, its Salvar button is
        // pressed.
        TelasTeste.aoAbrir(GerarCodAuxProdFrame.class, w -> botao(w, "Salvar").doClick());
        Short gradeUnica = StaticObjects.getOpcoesFaturamento().getUsarGradeUnica();
        StaticObjects.getOpcoesFaturamento().setUsarGradeUnica((short) 0);
        try {
            naEdt(() -> {
                // The product is reloaded from the database instead of using the detached p, then
                // shown on the screen.
                tela.setCurrentObject(CoreBdUtil.getInstance().executeWork(s -> s.get(Produto.class, p.getIdentificador())));
                tela.callCurrentObjectToScreen();
                // Option 3 is the one expected to open the code dialog. The first assert checks
                // the screen's product, the second the stored row.
                tela.processOption(OptionMenu.newInstance().setIdOption(3));
            });
            assertEquals("P" + MARCA + "MAR0008", ((Produto) tela.getCurrentObject()).getCodigoAuxiliar());
            assertEquals("P" + MARCA + "MAR0008", CoreBdUtil.getInstance().executeWork(s -> s.get(Produto.class, p.getIdentificador()).getCodigoAuxiliar()));
        } finally {
            StaticObjects.getOpcoesFaturamento().setUsarGradeUnica(gradeUnica);
            // Deleted through the service in finally, whatever the asserts do.
            ServiceFactory.getProdutoService().execute(CoreRequestContext.newInstance().setAttribute("produto", p), "deletarProduto");
        }
    }

    /**
     * "Formular Produto", the link of id 1, takes the formulation's branch and opens the formulation
     * screen, instead of taking the grades' branch.
     */
    @Test
    public void linkFormularProdutoAbreAFormulacao() throws Exception {
        // the formulation screen opens once the company has its PCP options
        com.touchcomp.basementor.model.vo.OpcoesPCP pcp = new com.touchcomp.basementor.model.vo.OpcoesPCP();
        // OpcoesPCP is saved only when StaticObjects has none. criar records that, so finally
        // deletes only what was made here.
        pcp.setEmpresa(StaticObjects.getLogedEmpresa());
        boolean criar = StaticObjects.getOpcoesPCP() == null;
        if (criar) {
            CoreBdUtil.getInstance().executeWork(s -> s.save(pcp));
            StaticObjects.clear();
        }
        ProdutoFrame tela = abrir(ProdutoFrame.class);
        // Keeps the last link whose text is "Formular Produto"; if none matches, link stays null.
        LinkClass formular = null;
        for (Object o : tela.getLinks()) {
            if ("Formular Produto".equals(((LinkClass) o).getTextoLink())) {
                formular = (LinkClass) o;
            }
        }
        // Copied into an effectively final local so the lambda can use it.
        LinkClass link = formular;
        MENSAGENS.clear();
        try {
            naEdt(() -> MenuDispatcher.processLinkGoToResource(link));
            assertEquals("[]", MENSAGENS.toString());
            // No message may appear, and the body panel's content must be the formulation screen.
            assertTrue(MainFrame.getInstance().getBodyPanel().getContent() instanceof mentor.gui.frame.estoque.formulacaoitens.FormulacaoProdutoFrame);
        } finally {
            if (criar) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.merge(pcp));
                    return null;
                });
                StaticObjects.clear();
            }
        }
    }

    /**
     * "Consultar Posicao Estoque" on the product shown opens the stock position with the
     * product's balance in each stock centre of the company, from the invoices received.
     */
    @Test
    public void linkMostraAPosicaoDeEstoqueDoProduto() throws Exception {
        // The balance comes from a received invoice: one grade with 6 units and movimentacaoFisica
        // 1, in a new stock centre of the company.
        Produto p = new Produto();
        p.setNome("PORCA " + MARCA);
        p.setAtivo((short) 1);
        CentroEstoque deposito = new CentroEstoque();
        deposito.setEmpresa(StaticObjects.getLogedEmpresa());
        deposito.setTipoCentroEstoque((short) 0);
        deposito.setTipoEstProprioTerceiros((short) 1);
        // The invoice is created outside the work so the cleanup list can hold it. Its item and
        // grade are not in the list and are expected to be saved with it.
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        List<Object> salvos = CoreBdUtil.getInstance().executeWork(s -> {
            Cor cor = new Cor();
            cor.setNome("CINZA " + MARCA);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(p);
            pg.setEmpresa(StaticObjects.getLogedEmpresa());
            GradeCor g = new GradeCor();
            g.setProdutoGrade(pg);
            g.setCor(cor);
            g.setAtivo((short) 1);
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setDataEntrada(DateUtil.intToDate(2024, 2, 5));
            ItemNotaTerceiros item = new ItemNotaTerceiros();
            item.setNotaFiscalTerceiros(nota);
            item.setProduto(p);
            item.setCentroEstoque(deposito);
            item.setFatorConversao(1.0);
            GradeItemNotaTerceiros gi = new GradeItemNotaTerceiros();
            gi.setItemNotaTerceiros(item);
            gi.setGradeCor(g);
            gi.setQuantidade(6.0);
            gi.setValorCusto(2.0);
            gi.setMovimentacaoFisica((short) 1);
            item.setGrade(new ArrayList<>(Arrays.asList(gi)));
            nota.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
            // Saved in dependency order; the cleanup deletes from the invoice back to the colour.
            List<Object> l = Arrays.asList(cor, p, pg, g, deposito, nota);
            for (Object o : l) {
                s.save(o);
            }
            return l;
        });
        try {
            ProdutoFrame tela = abrir(ProdutoFrame.class);
            LinkClass link = null;
            for (Object o : tela.getLinks()) {
                // The link is picked by id 3, keeping the last one if several match.
                if (((LinkClass) o).getIdLink() == 3) {
                    link = (LinkClass) o;
                }
            }
            LinkClass posicao = link;
            naEdt(() -> {
                // Both the current object and the identifier field get the product before the link
                // runs.
                tela.setCurrentObject(p);
                ((IdentificadorTextField) campo(tela, "txtIdentificador")).setLong(p.getIdentificador());
                MenuDispatcher.processLinkGoToResource(posicao);
            });
            // The table belongs to the screen the link opened, which is now the body panel's
            // content.
            ContatoTable grades = campo(MainFrame.getInstance().getBodyPanel().getContent(), "tblGrades");
            // One row is expected, for the only grade in the only stock centre, with 6.0 units.
            assertEquals(MENSAGENS.toString(), 1, grades.getObjects().size());
            SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) grades.getObjects().get(0);
            assertEquals(deposito, saldo.getCentroEstoque());
            assertEquals(6.0, saldo.getQuantidade(), 0.0001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = salvos.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(salvos.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * "Criar Grades para Produto" on the product shown: two colours added from the colour finder
     * and saved are the product's grades, which the order's and the quotation's items sell.
     */
    @Test
    public void gradesCriadasPeloLinkVendidas() throws Exception {
        Produto p = new Produto();
        p.setNome("BUCHA " + MARCA);
        p.setAtivo((short) 1);
        List<Object> cores = new ArrayList<>();
        // The product and two colours are saved; the product has no grade yet.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(p);
            for (String nome : new String[]{"AZUL " + MARCA, "VERDE " + MARCA}) {
                Cor cor = new Cor();
                cor.setNome(nome);
                s.save(cor);
                cores.add(cor);
            }
            return null;
        });
        try {
            ProdutoFrame tela = abrir(ProdutoFrame.class);
            // The screen's first link, taken by position.
            LinkClass criar = (LinkClass) tela.getLinks().get(0);
            naEdt(() -> {
                tela.setCurrentObject(p);
                MenuDispatcher.processLinkGoToResource(criar);
            });
            // The grades screen opened by the link. Each colour is chosen in the finder by name,
            // then added with the screen's button.
            Object grades = MainFrame.getInstance().getBodyPanel().getContent();
            for (Object cor : cores) {
                TelasTeste.escolherNoFinder(Cor.class, "nome", ((Cor) cor).getNome());
                naEdt(() -> botao((java.awt.Container) grades, "Adicionar Cores").doClick());
            }
            MENSAGENS.clear();
            // Saved from the main toolbar while the grades screen is shown.
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            assertEquals("[]", MENSAGENS.toString());
            // Two colours give two grades, counted by both the order's and the quotation's grade
            // lookups.
            assertEquals(Arrays.asList(2, 2), Arrays.asList(GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(p, null, false).size(),
                    ItemCotacaoVendasFrame.findGradesCotVendasExclusiveAll(p, new ArrayList()).size()));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Bulk HQL deletes, because the grades were made by the screen and are in no list.
                // Grades go before their ProdutoGrade, and the product goes after its colours.
                s.createQuery("delete from GradeCor g where g.produtoGrade in (from ProdutoGrade pg where pg.produto = :p)").setParameter("p", p).executeUpdate();
                s.createQuery("delete from ProdutoGrade pg where pg.produto = :p").setParameter("p", p).executeUpdate();
                for (Object o : cores) {
                    s.delete(s.merge(o));
                }
                s.delete(s.merge(p));
                return null;
            });
        }
    }

    /**
     * "Gerar Codigo Barras" on the product shown lists its grades; the button gives the grade
     * without a bar code the in-store EAN-13 "2", its id in eleven digits and the digit that makes
     * the weighed sum a multiple of ten, saved; the grade that had one keeps it.
     */
    @Test
    public void linkGeraOsCodigosDeBarrasDasGrades() throws Exception {
        // Two grades: sem has no bar code, and com has one that must not change.
        Produto p = new Produto();
        p.setNome("ARRUELA " + MARCA);
        p.setAtivo((short) 1);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor sem = new GradeCor();
        sem.setProdutoGrade(pg);
        sem.setAtivo((short) 1);
        GradeCor com = new GradeCor();
        com.setProdutoGrade(pg);
        com.setAtivo((short) 1);
        com.setCodigoBarras("7891234567895");
        List<Object> salvos = Arrays.asList(p, pg, sem, com);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : salvos) {
                s.save(o);
            }
            return null;
        });
        try {
            ProdutoFrame tela = abrir(ProdutoFrame.class);
            LinkClass link = null;
            for (Object o : tela.getLinks()) {
                // The link is picked by id 4, keeping the last one if several match.
                if (((LinkClass) o).getIdLink() == 4) {
                    link = (LinkClass) o;
                }
            }
            LinkClass gerar = link;
            naEdt(() -> {
                tela.setCurrentObject(p);
                MenuDispatcher.processLinkGoToResource(gerar);
            });
            Object geracao = MainFrame.getInstance().getBodyPanel().getContent();
            // Both grades are listed, the one with a code and the one without.
            assertEquals(MENSAGENS.toString(), 2, ((ContatoTable) campo(geracao, "tblGrades")).getObjects().size());
            naEdt(() -> botao((java.awt.Container) geracao, "Gerar Códigos de Barras").doClick());
            // Read from the database after the button, so the generated code must have been saved.
            String codigo = CoreBdUtil.getInstance().executeWork(s -> s.get(GradeCor.class, sem.getIdentificador()).getCodigoBarras());
            // The first 12 characters are "2" followed by the id padded to eleven digits; id 42
            // gives 200000000042. substring throws if the code is shorter.
            assertEquals(MENSAGENS.toString(), "2" + String.format("%011d", sem.getIdentificador()), codigo.substring(0, 12));
            // Digits are weighted 1, 3, 1, 3 from the left, including the check digit at index 12
            // with weight 1, and the total must end in 0. For 200000000042 the sum is 2·1 + 4·1 +
            // 2·3 = 12, so the check digit is 8 and 12 + 8 = 20.
            int soma = 0;
            for (int i = 0; i < 13; i++) {
                soma += (codigo.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
            }
            assertEquals(codigo, 0, soma % 10);
            // The grade that already had a code keeps it.
            assertEquals("7891234567895", CoreBdUtil.getInstance().executeWork(s -> s.get(GradeCor.class, com.getIdentificador()).getCodigoBarras()));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = salvos.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(salvos.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * A coupon taxation added to the product shown is refused when the product already has a
     * taxation of that company, and taken when it has none.
     */
    @Test
    public void umaTributacaoDoCupomPorEmpresa() throws Exception {
        // com already has t1 for the logged company and sem has no taxation; t2 is the one offered
        // to both.
        Produto com = new Produto();
        com.setNome("LAMPADA " + MARCA);
        Produto sem = new Produto();
        sem.setNome("TOMADA " + MARCA);
        TributacaoItem t1 = new TributacaoItem();
        t1.setDescricao("T18 " + MARCA);
        t1.setEmpresa(StaticObjects.getLogedEmpresa());
        TributacaoItem t2 = new TributacaoItem();
        t2.setDescricao("T07 " + MARCA);
        t2.setEmpresa(StaticObjects.getLogedEmpresa());
        TributacaoItemProduto tp = new TributacaoItemProduto();
        tp.setProduto(com);
        tp.setTributacaoItem(t1);
        tp.setEmpresa(StaticObjects.getLogedEmpresa());
        List<Object> salvos = Arrays.asList(com, sem, t1, t2, tp);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : salvos) {
                s.save(o);
            }
            return null;
        });
        try {
            ProdutoFrame tela = abrir(ProdutoFrame.class);
            ContatoTable tributacoes = campo(tela, "tblTributacoesItemCupomFiscal");
            // nova has only its taxation set, with no product or company.
            TributacaoItemProduto nova = new TributacaoItemProduto();
            nova.setTributacaoItem(t2);
            List[] aceitas = new List[2];
            MENSAGENS.clear();
            naEdt(() -> {
                // The table is emptied before either check.
                tributacoes.clear();
                tela.setCurrentObject(com);
                // validateObjects returns the accepted objects: none for com, with one message,
                // and nova itself for sem.
                aceitas[0] = tela.validateObjects(tributacoes, new ArrayList<>(Arrays.asList(nova)));
                tela.setCurrentObject(sem);
                aceitas[1] = tela.validateObjects(tributacoes, new ArrayList<>(Arrays.asList(nova)));
            });
            assertEquals(0, aceitas[0].size());
            assertEquals(1, MENSAGENS.size());
            assertEquals(Arrays.asList(nova), aceitas[1]);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = salvos.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(salvos.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * The NCM code typed on a new product picks that NCM and its genre, the one of its first two
     * digits; a code of no NCM says so and is cleared.
     */
    @Test
    public void codigoNcmDigitadoEscolheNcmEGenero() throws Exception {
        ProdutoFrame tela = abrir(ProdutoFrame.class);
        // New first, so the NCM code is typed on a blank product.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        ContatoTextField codigo = campo(tela, "txtCodNcm");
        MENSAGENS.clear();
        // 84713012 is the NCM looked up in cadastrar; its genre is the one with code 84, the
        // code's first two digits.
        digitarNcm(codigo, "84713012");
        assertEquals("84713012", ((Ncm) ((ContatoComboBox) campo(tela, "cmbNcm")).getSelectedItem()).getCodigo());
        assertEquals("84", ((Genero) ((ContatoComboBox) campo(tela, "cmbGenero")).getSelectedItem()).getCodigo());
        assertEquals("[]", MENSAGENS.toString());
        // A code with no NCM row gives "Ncm Inexistente!" and empties the field. MENSAGENS was
        // empty before, so this is its only message.
        digitarNcm(codigo, "84719999");
        assertEquals("[Ncm Inexistente!]", MENSAGENS.toString());
        assertEquals("", codigo.getText());
    }

    /**
     * Sets the text, then calls focusLost on every focus listener of the field.
     */
    private static void digitarNcm(ContatoTextField codigo, String ncm) throws Exception {
        naEdt(() -> {
            codigo.setText(ncm);
            for (java.awt.event.FocusListener l : codigo.getFocusListeners()) {
                l.focusLost(new java.awt.event.FocusEvent(codigo, java.awt.event.FocusEvent.FOCUS_LOST));
            }
        });
    }

    /**
     * Handles both combo types found on the screen. Each combo is set and read back, and the
     * assertion, with the combo's name as its message, fails when the selection did not take.
     */
    private static void selecionar(ProdutoFrame tela, String combo, Object item) throws ReflectiveOperationException {
        Object c = campo(tela, combo);
        if (c instanceof MentorComboBox) {
            ((MentorComboBox) c).setSelectedItem(item);
            assertEquals(combo, item, ((MentorComboBox) c).getSelectedItem());
        } else {
            ((ContatoComboBox) c).setSelectedItem(item);
            assertEquals(combo, item, ((ContatoComboBox) c).getSelectedItem());
        }
    }
}
