/*
 * Drives the production notice screen end to end against the database, and also calls the notice
 * service directly. Class setup logs in and makes sure the logged company has production options
 * with a default SPED production kind, plus billing options. It then drops the cached static
 * objects and saves the shared product, grade, lot, stock centre, cost centre and accounts. Each
 * screen test opens the screen, clicks toolbar buttons by their tooltip and fills the item panel
 * on the Swing event thread through the TelasTeste helpers. It then checks the stored notice, the
 * stock balance or the rows shown. Tests that make their own entities delete them in a finally
 * block.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A production notice made on its screen opened from the menu: an item of the product with its
 * grade, lot and quantity is confirmed and the notice saved; it is found again with the item, and
 * the quantity produced enters the stock centre; deleted, it leaves it.
 */
public class ComunicadoProducaoFrameTest {

    /**
     * Only the options records that this class created go here, for limpar to delete; salvar adds
     * nothing to this list.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Shared fixtures saved once by cadastrar. The last test also puts produto, gradeCor and lote
     * into its pack items.
     */
    private static Produto produto;
    private static GradeCor gradeCor;
    private static LoteFabricacao lote;
    private static CentroEstoque centro;
    private static TipoProducao tipoProducao;
    private static CentroCusto centroCusto;
    private static PlanoConta planoConta;
    private static PlanoContaGerencial planoGerencial;
    // The company's production options found without a default SPED production kind, given one here.
    private static OpcoesPCP opcoesSemTipo;

    @BeforeClass
    public static void cadastrar() throws Exception {
        // Login comes first because every StaticObjects.getLogedEmpresa() call below reads the
        // logged company.
        TelasTeste.entrar();
        // The seeded internal production, the first registered of its code.
        TipoProducaoSped sped = (TipoProducaoSped) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from TipoProducaoSped t where t.codigo = 1 order by t.identificador")
                .setMaxResults(1).uniqueResult());
        // The production options tied to the logged company, or null when it has none.
        OpcoesPCP existentes = (OpcoesPCP) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        // The options exist but have no default kind: the kind is filled in here, and the record
        // is kept in opcoesSemTipo so limpar can set it back to null.
        if (existentes != null && existentes.getTipoProducaoSpedPadrao() == null) {
            existentes.setTipoProducaoSpedPadrao(sped);
            opcoesSemTipo = salvar(existentes);
        } else if (existentes == null) {
            OpcoesPCP op = new OpcoesPCP();
            op.setEmpresa(StaticObjects.getLogedEmpresa());
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(op)) {
                if (p.getWriteMethod() != null && (p.getPropertyType() == Short.class || p.getPropertyType() == Integer.class)) {
                    // The casts to Object keep the conditional from unboxing both branches to int.
                    // That way a Short property receives a Short and an Integer property an
                    // Integer.
                    PropertyUtils.setProperty(op, p.getName(), p.getPropertyType() == Short.class ? (Object) (short) 0 : (Object) 0);
                }
            }
            op.setTipoProducaoSpedPadrao(sped);
            CRIADOS.add(salvar(op));
        }
        // Billing options are created only when the company has none, so limpar deletes only ones
        // made here.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setTipoAmbiente((short) 2);
            o.setTipoTabelaPreco((short) 0);
            CRIADOS.add(salvar(o));
        }
        // Dropped so that later reads of the company's settings see the options just saved.
        StaticObjects.clear();
        tipoProducao = new TipoProducao();
        tipoProducao.setDescricao("PRODUCAO PROPRIA");
        tipoProducao.setTipo((short) 0);
        tipoProducao = salvar(tipoProducao);
        centroCusto = new CentroCusto();
        centroCusto.setNome("PRODUCAO");
        centroCusto.setCodigo("01");
        centroCusto = salvar(centroCusto);
        planoConta = new PlanoConta();
        planoConta.setCodigo("1.1.04");
        planoConta.setDescricao("ESTOQUE PRODUTOS ACABADOS");
        planoConta.setEmpresa(StaticObjects.getLogedEmpresa());
        planoConta.setMarca(1);
        planoConta = salvar(planoConta);
        planoGerencial = new PlanoContaGerencial();
        planoGerencial.setCodigo("3.1");
        planoGerencial.setDescricao("PRODUCAO");
        planoGerencial.setEmpresa(StaticObjects.getLogedEmpresa());
        planoGerencial.setMarca(1);
        planoGerencial = salvar(planoGerencial);
        Cor cor = new Cor();
        cor.setNome("UNICA");
        cor = salvar(cor);
        produto = new Produto();
        // nanoTime keeps each run's product name distinct.
        produto.setNome("PRODUTO ACABADO " + System.nanoTime());
        // Not single-lot, so the lot is typed on each grade row; the single-lot case uses a
        // product of its own.
        produto.setLoteUnico((short) 0);
        produto.setAtivo((short) 1);
        produto.setEntradaSaida(1);
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = salvar(pg);
        gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(pg);
        gradeCor.setCor(cor);
        gradeCor.setAtivo((short) 1);
        gradeCor = salvar(gradeCor);
        lote = new LoteFabricacao();
        // This is the code the first test types into the grade row to choose this lot.
        lote.setLoteFabricacao("P1");
        lote.setProduto(produto);
        lote.setUnico((short) 0);
        lote = salvar(lote);
        centro = new CentroEstoque();
        centro.setDescricao("PRODUCAO ACABADOS");
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 1);
        centro.setTipoCentroEstoque((short) 9);
        centro = salvar(centro);
    }

    /**
     * The company's options are left as they were found: those this test registered are removed
     * and the cached ones dropped.
     */
    @AfterClass
    public static void limpar() throws Exception {
        for (Object o : CRIADOS) {
            new CoreBaseDAO().delete(o);
        }
        CRIADOS.clear();
        // Puts the found options back to having no default kind, the state cadastrar found them
        // in.
        if (opcoesSemTipo != null) {
            opcoesSemTipo.setTipoProducaoSpedPadrao(null);
            salvar(opcoesSemTipo);
            opcoesSemTipo = null;
        }
        StaticObjects.clear();
    }

    /**
     * Saves or updates through a new DAO and returns what saveOrUpdate gives back, cast to the
     * caller's type; it records nothing for deletion.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * Balance of the shared product's grade and lot in the shared centre, as of now, for the
     * logged company. It returns 0.0 when the lookup finds no balance row, so an emptied centre
     * and a missing row read the same.
     */
    private static double saldo() throws Exception {
        SaldoEstoqueGeral s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, gradeCor, new Date(), lote, centro,
                StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null);
        return s != null ? s.getQuantidade() : 0.0;
    }

    private static void clicar(String dica) throws Exception {
        // Finds the button on the main window's operation toolbar by its tooltip text and clicks
        // it on the event thread.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    @Test
    public void comunicadoSalvoDaEntradaNoEstoqueEEEncontradoDeNovo() throws Exception {
        ComunicadoProducaoFrame tela = abrir(ComunicadoProducaoFrame.class);
        clicar("Novo [Alt + 1]");
        ItemComunicadoProducaoFrame item = campo(tela, "pnlItemNota");
        ContatoTable grades = campo(item, "tblGradeItem");
        naEdt(() -> {
            ((ContatoToolbarItens) campo(item, "toolbarItensBasicButtons1")).getBtnNew().doClick();
            ((ContatoComboBox) campo(item, "cmbTipoProducao")).setSelectedItem(tipoProducao);
            ((SearchEntityFrame) campo(item, "pnlCentroCusto")).setAndShowCurrentObject(centroCusto);
            ((SearchEntityFrame) campo(item, "pnlCentroEstoque")).setAndShowCurrentObject(centro);
            SearchEntityFrame pnlProduto = campo(item, "pnlProduto");
            pnlProduto.getTxtIdentificadorCodigo().setText(String.valueOf(produto.getIdentificador()));
            // The search by the typed identifier loads the product, whose single grade should give
            // exactly one table row. The assert below checks that count and prints the messages
            // the screen raised.
            pnlProduto.searchEntityId();
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, grades.getObjects().size());
        naEdt(() -> {
            // Column 3 takes the lot code, which matches lote from cadastrar, and column 6 takes
            // the quantity 5.
            grades.getModel().setValueAt("P1", 0, 3);
            grades.getModel().setValueAt(5.0, 0, 6);
            ((SearchEntityFrame) campo(item, "pnlPcCredito")).setAndShowCurrentObject(planoConta);
            ((SearchEntityFrame) campo(item, "pnlPlanoContaGerencial")).setAndShowCurrentObject(planoGerencial);
            ((ContatoToolbarItens) campo(item, "toolbarItensBasicButtons1")).getBtnConfirm().doClick();
        });
        // Confirming moves the filled item into the notice's item list.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, item.getList().size());
        clicar("Salvar [Alt + 3]");

        // After saving, the screen's current object carries the identifier the database gave it.
        ComunicadoProducao salvo = (ComunicadoProducao) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        // Read back by key, so the asserts check what was stored rather than the screen's
        // instance.
        salvo = (ComunicadoProducao) Service.simpleFindByPrimaryKey(tela.getDAO(), salvo.getIdentificador());
        ItemComunicadoProducao i = salvo.getItemComunicadoProducao().get(0);
        assertEquals(produto, i.getProduto());
        assertEquals(lote, i.getGradeItemComunicadoProducao().get(0).getLoteFabricacao());
        assertEquals(5.0, i.getGradeItemComunicadoProducao().get(0).getQuantidade(), 0.0001);
        // The lot is new in this run and nothing else moves it, so the balance is exactly the 5
        // produced.
        assertEquals("the quantity produced enters the centre", 5.0, saldo(), 0.0001);

        // Deleted from the screen, answered yes: the notice is gone and its quantity leaves the centre.
        Long id = salvo.getIdentificador();
        // The stored notice is loaded into the screen before deleting, so the delete acts on the
        // saved entity.
        naEdt(() -> tela.setCurrentObject(Service.simpleFindByPrimaryKey(tela.getDAO(), id)));
        clicar("Apagar [Alt + 5]");
        assertNull(TelasTeste.MENSAGENS.toString(), Service.simpleFindByPrimaryKey(tela.getDAO(), id));
        // The notice is gone and the balance is back to 0, which is also what saldo returns when
        // no row exists.
        assertEquals(0.0, saldo(), 0.0001);
    }

    /**
     * "Adicionar grades" on a notice's item of a single-lot product lists the product's grade
     * chosen in the grades' finder, with the product's single lot.
     */
    @Test
    public void gradesAdicionadasComOLoteUnico() throws Exception {
        // A product of its own with loteUnico 1 and a lot marked unico 1, so the shared product
        // stays untouched.
        Produto unico = new Produto();
        unico.setNome("PRODUTO LOTE UNICO " + System.nanoTime());
        unico.setLoteUnico((short) 1);
        unico.setAtivo((short) 1);
        unico.setEntradaSaida(1);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(unico);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(gradeCor.getCor());
        grade.setAtivo((short) 1);
        LoteFabricacao loteUnico = new LoteFabricacao();
        loteUnico.setLoteFabricacao("UNICO");
        loteUnico.setProduto(unico);
        loteUnico.setUnico((short) 1);
        // Saved in dependency order, product first; the finally block deletes from last to first.
        List<Object> criados = new ArrayList<>(java.util.Arrays.asList(salvar(unico), salvar(pg), salvar(grade), salvar(loteUnico)));
        try {
            ComunicadoProducaoFrame tela = abrir(ComunicadoProducaoFrame.class);
            clicar("Novo [Alt + 1]");
            ItemComunicadoProducaoFrame item = campo(tela, "pnlItemNota");
            ContatoTable grades = campo(item, "tblGradeItem");
            naEdt(() -> {
                ((ContatoToolbarItens) campo(item, "toolbarItensBasicButtons1")).getBtnNew().doClick();
                SearchEntityFrame pnlProduto = campo(item, "pnlProduto");
                pnlProduto.getTxtIdentificadorCodigo().setText(String.valueOf(unico.getIdentificador()));
                pnlProduto.searchEntityId();
                // Rows added by the product search are cleared, so the one row checked can only
                // come from the grades button.
                grades.clear();
            });
            // Arranges for the grades' finder to return the grade with this identifier when the
            // button opens it.
            TelasTeste.escolherNoFinder(GradeCor.class, "identificador", grade.getIdentificador());
            naEdt(() -> ((javax.swing.AbstractButton) campo(item, "btnSearchGrades")).doClick());
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, grades.getObjects().size());
            // No lot was typed on this row, so the lot it carries must come from the product's
            // single lot.
            com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao g = (com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao) grades.getObjects().get(0);
            assertEquals(grade, g.getGradeCor());
            assertEquals(loteUnico, g.getLoteFabricacao());
            // Cancel leaves the notice unsaved, so only the four entities need deleting.
            clicar("Cancelar [Alt + 4]");
        } finally {
            for (int i = criados.size() - 1; i >= 0; i--) {
                new CoreBaseDAO().delete(criados.get(i));
            }
        }
    }

    /**
     * The lot typed on the grade that the product chosen on a notice's item brings: the code of a
     * lot the product has takes that lot; a new code gives a new lot of the product with that
     * code, made today.
     */
    @Test
    public void loteDigitadoNaGradeDoItem() throws Exception {
        // A local produto hides the shared field; this product has one saved lot, with the code
        // L-SALVO.
        Produto produto = new Produto();
        produto.setNome("PRODUTO DE LOTES " + System.nanoTime());
        produto.setLoteUnico((short) 0);
        produto.setAtivo((short) 1);
        produto.setEntradaSaida(1);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(gradeCor.getCor());
        grade.setAtivo((short) 1);
        LoteFabricacao salvo = new LoteFabricacao();
        salvo.setLoteFabricacao("L-SALVO");
        salvo.setProduto(produto);
        salvo.setUnico((short) 0);
        List<Object> criados = new ArrayList<>(java.util.Arrays.asList(salvar(produto), salvar(pg), salvar(grade), salvar(salvo)));
        try {
            ComunicadoProducaoFrame tela = abrir(ComunicadoProducaoFrame.class);
            clicar("Novo [Alt + 1]");
            ItemComunicadoProducaoFrame item = campo(tela, "pnlItemNota");
            ContatoTable grades = campo(item, "tblGradeItem");
            naEdt(() -> {
                ((ContatoToolbarItens) campo(item, "toolbarItensBasicButtons1")).getBtnNew().doClick();
                SearchEntityFrame pnlProduto = campo(item, "pnlProduto");
                pnlProduto.getTxtIdentificadorCodigo().setText(String.valueOf(produto.getIdentificador()));
                pnlProduto.searchEntityId();
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, grades.getObjects().size());
            com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao g = (com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao) grades.getObjects().get(0);
            // A code the product already has, so the row takes that saved lot itself.
            naEdt(() -> grades.getModel().setValueAt("L-SALVO", 0, 3));
            assertEquals(salvo, g.getLoteFabricacao());
            // An unknown code: the row gets a lot with no identifier yet, carrying this code, this
            // product and today's fabrication date.
            naEdt(() -> grades.getModel().setValueAt("L-NOVO", 0, 3));
            assertNull(g.getLoteFabricacao().getIdentificador());
            assertEquals("L-NOVO", g.getLoteFabricacao().getLoteFabricacao());
            assertEquals(produto, g.getLoteFabricacao().getProduto());
            // Both dates go through DateUtil.dateToStr, so they are compared in the same formatted
            // form.
            assertEquals(DateUtil.dateToStr(new Date()), DateUtil.dateToStr(g.getLoteFabricacao().getDataFabricacao()));
            clicar("Cancelar [Alt + 4]");
        } finally {
            for (int i = criados.size() - 1; i >= 0; i--) {
                new CoreBaseDAO().delete(criados.get(i));
            }
        }
    }

    /**
     * The notice's option that brings the sealed packs closed on a day, asked of the service as
     * the option asks it: the packs of one grade and lot become one notice item of own production
     * (type 3) with one grade line of their summed quantity; an open pack stays out. The company
     * values the notices by its base price table: the product's sale price, 12.50, as its cost
     * there is 0.
     */
    @Test
    public void itensDasEmbalagensLacradasDoDia() throws Exception {
        // The own production type (3), reused when the program has it already.
        TipoProducao existente = TipoProducaoUtilities.getTipoProducao(3);
        // propria is either the program's type 3 or a new one; existente is kept so the finally
        // block deletes the type only when it was made here.
        TipoProducao propria = existente;
        if (propria == null) {
            propria = new TipoProducao();
            propria.setDescricao("PRODUCAO");
            propria.setTipo((short) 3);
            propria = salvar(propria);
        }
        // A company of a group, whose accounting parametrization the items look for.
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO " + System.nanoTime());
        grupo = salvar(grupo);
        TabelaPrecoBase tabela = salvar(new TabelaPrecoBase());
        TabelaPrecoBaseProduto preco = new TabelaPrecoBaseProduto();
        preco.setTabelaPrecoBase(tabela);
        preco.setProduto(produto);
        preco.setValorCusto(0.0);
        preco.setValorVenda(12.5);
        preco = salvar(preco);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        // The company data point at tabela, whose price row supplies the 12.5 checked at the end.
        dados.setUtilizarTabPrecoEntProdutos(1);
        dados.setTabelaPrecoBase(tabela);
        dados = salvar(dados);
        Empresa empresa = new Empresa();
        empresa.setEmpresaDados(dados);
        empresa = salvar(empresa);
        // Both packs belong to the new company and the shared cost centre, and both close today;
        // lacrada gets seal flag 1, aberta 0.
        EmbalagemProducao lacrada = embalagem(empresa, (short) 1);
        EmbalagemProducao aberta = embalagem(empresa, (short) 0);
        List<Object> itens = new ArrayList<>();
        try {
            // Trace: the sealed pack holds 4 and 6 of one grade and lot. These sum to 10 on one
            // item, with one grade line and two produced packs; the open pack's 5 stays out.
            itens.add(salvar(itemEmbalagem(lacrada, 4.0)));
            itens.add(salvar(itemEmbalagem(lacrada, 6.0)));
            itens.add(salvar(itemEmbalagem(aberta, 5.0)));
            // The service reads the day, the cost centre and the company from these named
            // attributes.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("data", new Date());
            r.setAttribute("centroCusto", centroCusto);
            r.setAttribute("empresa", empresa);
            // Calls the service operation by name, with no screen involved.
            List<ItemComunicadoProducao> doDia = (List<ItemComunicadoProducao>) ServiceFactory.getComunicadoProducaoService().execute(r, "findItensComunicado");

            assertEquals(1, doDia.size());
            ItemComunicadoProducao item = doDia.get(0);
            assertEquals(produto, item.getProduto());
            assertEquals(propria, item.getTipoProducao());
            assertEquals(10.0, item.getQuantidadeTotal(), 0.0001);
            assertEquals(1, item.getGradeItemComunicadoProducao().size());
            assertEquals(lote, item.getGradeItemComunicadoProducao().get(0).getLoteFabricacao());
            assertEquals(2, item.getItemEmbProduzidas().size());
            assertEquals(12.5, item.getGradeItemComunicadoProducao().get(0).getValorUnitario(), 0.0001);
        } finally {
            // Deleted in list order: pack items, packs, the type if it was made here, then the
            // company, its data, the group, the price row and the table. Each entity goes before
            // what it points at.
            itens.add(lacrada);
            itens.add(aberta);
            if (existente == null) {
                itens.add(propria);
            }
            itens.add(empresa);
            itens.add(dados);
            itens.add(grupo);
            itens.add(preco);
            itens.add(tabela);
            for (Object o : itens) {
                new CoreBaseDAO().delete(o);
            }
        }
    }

    /**
     * Saves a pack for the given company with the shared cost centre, closed today. lacrada goes
     * into the pack's seal flag.
     */
    private static EmbalagemProducao embalagem(Empresa empresa, short lacrada) throws Exception {
        EmbalagemProducao e = new EmbalagemProducao();
        e.setEmpresa(empresa);
        e.setCentroCusto(centroCusto);
        e.setLacraEmbalagem(lacrada);
        e.setDataFechamento(new Date());
        return salvar(e);
    }

    /**
     * Builds an unsaved pack item of the shared grade and lot; the caller saves it and records it
     * for deletion.
     */
    private static ItemEmbalagemProducao itemEmbalagem(EmbalagemProducao e, double quantidade) {
        ItemEmbalagemProducao i = new ItemEmbalagemProducao();
        i.setEmbalagemProducao(e);
        i.setGradeCor(gradeCor);
        i.setLoteFabricacao(lote);
        i.setQuantidade(quantidade);
        return i;
    }
}
