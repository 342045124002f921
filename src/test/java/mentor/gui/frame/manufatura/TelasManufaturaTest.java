/*
 * Drives four manufacturing screens end to end against the database. cadastrar saves a colour, a
 * production period, a cell, a route with one phase and a line-production OS with two sub-OS, all
 * once per class, and keeps them in static fields the tests read. Each test opens its screen,
 * clicks New, clears TelasTeste.MENSAGENS and fills fields and table cells inside naEdt. It then
 * saves through salvarEAchar, which reloads the record by id and shows it again. The assertions
 * check the reloaded record, the screen's tables and rows read in a fresh session through
 * CoreBdUtil.
 */
package mentor.gui.frame.manufatura;

import static mentor.RelatoriosTeste.textos;
import static mentor.RelatoriosTeste.visualizado;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AtualizacaoFormulacoesLinProd;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.ContQualidadeProdSubOS;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoControleQualidade;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.AtualizacaoFormulacoesLinProdFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.CronogramaProducaoLinhaProdFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.ControleQualidadeLinProdFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.listagens.listagemcontrolequalidade.ListagemControleQualidadeLinProdFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.CronogramaProducaoSobEncFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The manufacturing screens over their packages' models: opened from the menu, a record
 * with two rows in its list saved, found again, and their own actions.
 */
public class TelasManufaturaTest {

    /**
     * Saved once and set on every GradeCor that grade builds, so cadastrar saves it before its
     * first call to grade.
     */
    private static Cor cor;
    /**
     * Covers 2025-01-01 to 2025-01-31; the line OS is issued and the made-to-order OS starts on
     * its first day, so both fall inside it.
     */
    private static PeriodoProducao periodo;
    /**
     * The route's only phase, at 5 units an hour; the made-to-order sub-OS point to it directly.
     */
    private static FaseProdutiva fase;
    /**
     * Its codigo plus "/1" is the text the quality listing is searched for.
     */
    private static OrdemServicoProdLinhaProd os;

    /**
     * Runs once before every test, so all tests share one OS and period; nanoTime in descriptions,
     * names and codes makes each run's values differ from rows left by earlier runs.
     */
    @BeforeClass
    public static void cadastrar() throws Exception {
        // Comes before the first StaticObjects.getLogedEmpresa() below.
        TelasTeste.entrar();
        cor = new Cor();
        cor.setNome("UNICA");
        // The result of salvar is kept each time, so later links use the object the DAO returned.
        cor = salvar(cor);
        periodo = new PeriodoProducao();
        periodo.setDescricao("PERIODO TELAS " + System.nanoTime());
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataInicial(DateUtil.intToDate(2025, 1, 1));
        periodo.setDataFinal(DateUtil.intToDate(2025, 1, 31));
        periodo = salvar(periodo);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA TELAS");
        celula.setAtivo((short) 1);
        celula = salvar(celula);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("ROTEIRO TELAS");
        roteiro.setAtivo((short) 1);
        roteiro = salvar(roteiro);
        fase = new FaseProdutiva();
        fase.setRoteiroProducao(roteiro);
        fase.setCelulaProdutiva(celula);
        fase.setNumeroOrdem((short) 1);
        fase.setAtivo(1);
        fase.setQtdePorHora(5.0);
        fase = salvar(fase);
        // The route is saved first so the phase can refer to it, then saved again with that phase
        // in its list.
        roteiro.setFasesProdutivas(new ArrayList<>(Arrays.asList(fase)));
        roteiro = salvar(roteiro);
        os = new OrdemServicoProdLinhaProd();
        // Keeps the last seven digits of nanoTime, giving 900000000 to 909999999; for example
        // 1234567 gives 901234567.
        os.setCodigo(900000000L + System.nanoTime() % 10000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setPeriodoProducao(periodo);
        os.setDataEmissao(periodo.getDataInicial());
        os.setQuantidadePrevProd(10.0);
        os.setGradeCor(grade("ARMARIO "));
        os.setRoteiroProducao(roteiro);
        List<SubdivisaoOSProdLinhaProd> subs = new ArrayList<>();
        // Two sub-OS numbered 1 and 2, each planned at 10 with the OS's grade and route and an
        // empty occupation list.
        for (short i = 1; i <= 2; i++) {
            SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
            sub.setOrdemServicoProdLinhaProd(os);
            sub.setNrOrdem(i);
            sub.setGradeCor(os.getGradeCor());
            sub.setRoteiroProducao(roteiro);
            sub.setQuantidadePrevista(10.0);
            sub.setOcupacoesCelulaProd(new ArrayList<>());
            subs.add(sub);
        }
        os.setSubDivisoesOS(subs);
        os = salvar(os);
    }

    private static <T> T salvar(T vo) throws Exception {
        // Unchecked cast of whatever saveOrUpdate returns to the caller's type.
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * Builds product, product grade and grade colour in that order, each saved before the next
     * refers to it.
     */
    private static GradeCor grade(String nome) throws Exception {
        Produto p = new Produto();
        p.setNome(nome + System.nanoTime());
        p.setAtivo((short) 1);
        p = salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = salvar(pg);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(pg);
        g.setCor(cor);
        g.setAtivo((short) 1);
        return salvar(g);
    }

    private static void clicar(String dica) throws Exception {
        // Looks the button up by its text on the main frame's basic operations toolbar and clicks
        // it inside naEdt.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * The record saved on the screen, found again by its id and shown.
     */
    private static <T> T salvarEAchar(BasePanel tela) throws Exception {
        clicar("Salvar [Alt + 3]");
        Object salvo = tela.getCurrentObject();
        // Read by reflection because the records share no common type here; a null id fails with
        // the screen's messages as the text.
        Long id = (Long) salvo.getClass().getMethod("getIdentificador").invoke(salvo);
        assertNotNull(TelasTeste.MENSAGENS.toString(), id);
        // The record is found again through the screen's own DAO and put back on the screen, so
        // later checks of the screen's tables see the reloaded record.
        Object achado = Service.simpleFindByPrimaryKey(tela.getDAO(), id);
        naEdt(() -> {
            tela.setCurrentObject(achado);
            tela.callCurrentObjectToScreen();
        });
        return (T) achado;
    }

    /**
     * A quality control of a sub-OS with two checks, released: saved, it is the sub-OS's control.
     */
    @Test
    public void controleDeQualidadeDaSubOS() throws Exception {
        // Ordered by id, and needs at least two types in the database, since rows 0 and 1 take the
        // first two.
        List<TipoControleQualidade> tipos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from TipoControleQualidade t order by t.identificador").list());
        // Sub-OS number 1, which is why the listing shows the OS code followed by "/1".
        SubdivisaoOSProdLinhaProd sub = os.getSubDivisoesOS().get(0);
        ControleQualidadeLinProdFrame tela = abrir(ControleQualidadeLinProdFrame.class);
        clicar("Novo [Alt + 1]");
        // Cleared after New, so a failure message shows only what followed.
        TelasTeste.MENSAGENS.clear();
        ContatoTable controles = campo(tela, "tblItens");
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlSubOS")).setAndShowCurrentObject(sub);
            // Each click adds row i; column 1 takes the type and column 2 the value, 5.0 then 6.0.
            for (int i = 0; i < 2; i++) {
                ((AbstractButton) campo(tela, "btnAdicionar")).doClick();
                controles.getModel().setValueAt(tipos.get(i), i, 1);
                controles.getModel().setValueAt(5.0 + i, i, 2);
            }
            ((ContatoCheckBox) campo(tela, "chcLiberado")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataLiberacao")).setDate(new Date());
        });
        ContQualidadeProdSubOS salvo = salvarEAchar(tela);
        assertEquals(2, salvo.getItens().size());
        assertEquals(2, controles.getObjects().size());
        // Read in a fresh session, so it reflects what the screen saved, not the static sub
        // object.
        assertEquals(salvo, CoreBdUtil.getInstance().executeWork(s -> s.get(SubdivisaoOSProdLinhaProd.class, sub.getIdentificador()).getContQualidadeProdSubOS()));

        // Listed, analytic, among the controls released today, with its checks.
        ListagemControleQualidadeLinProdFrame listagem = abrir(ListagemControleQualidadeLinProdFrame.class);
        // The filters are set and print is called inside visualizado, which gives back the
        // JasperPrint shown.
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(listagem, "chcFiltrarData")).setSelected(true);
            ((ContatoDateTextField) campo(listagem, "txtDataInicialLiberacao")).setDate(new Date());
            ((ContatoDateTextField) campo(listagem, "txtDataFinalLiberacao")).setDate(new Date());
            ((ContatoRadioButton) campo(listagem, "rdbAnalitico")).setSelected(true);
            ((ContatoRadioButton) campo(listagem, "rdbLiberados")).setSelected(true);
            listagem.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        // "6,00" is the second check's 6.0 with two decimals and a comma, and "Liberado" marks the
        // control as released.
        assertTrue(textos.toString(), textos.contains(os.getCodigo() + "/1") && textos.contains("Liberado")
                && textos.contains(tipos.get(0).getDescricao()) && textos.contains("6,00"));
    }

    /**
     * Two products of a formulation replaced by two others, 10% more: the formulation takes them.
     */
    @Test
    public void atualizacaoDasFormulacoes() throws Exception {
        // Four new grades; row i replaces antes[i] with depois[i].
        GradeCor[] antes = {grade("TABUA "), grade("PREGO ")};
        GradeCor[] depois = {grade("COMPENSADO "), grade("PARAFUSO ")};
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setGradeCor(os.getGradeCor());
        formula.setDescricao("ARMARIO");
        formula.setAtivo((short) 1);
        formula.setQuantidadeReferenciaProd(1.0);
        List<ItemGradeFormulaProduto> insumos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ItemGradeFormulaProduto insumo = new ItemGradeFormulaProduto();
            insumo.setGradeFormulaProduto(formula);
            insumo.setGradeCor(antes[i]);
            // Quantities 2.0 and 3.0, with indices 1 and 2 fixing the order of the later query.
            insumo.setQuantidade(2.0 + i);
            insumo.setIndice((short) (i + 1));
            insumos.add(insumo);
        }
        formula.setItemGradeFormulaProduto(insumos);
        // Only the id is kept; the items are read back from the database after the screen saves.
        Long idFormula = salvar(formula).getIdentificador();
        AtualizacaoFormulacoesLinProdFrame tela = abrir(AtualizacaoFormulacoesLinProdFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        ContatoTable itens = campo(tela, "tblItens");
        for (int i = 0; i < 2; i++) {
            int linha = i;
            // Each row takes two finder choices: the product to replace, added with btnAdicionar,
            // then its replacement.
            TelasTeste.escolherNoFinder(Produto.class, "identificador", antes[i].getProdutoGrade().getProduto().getIdentificador());
            naEdt(() -> ((AbstractButton) campo(tela, "btnAdicionar")).doClick());
            TelasTeste.escolherNoFinder(Produto.class, "identificador", depois[i].getProdutoGrade().getProduto().getIdentificador());
            naEdt(() -> {
                // Column 6 is ticked and column 7 gets 10.0, the percentage the quantities are
                // expected to rise by.
                itens.getModel().setValueAt(Boolean.TRUE, linha, 6);
                itens.getModel().setValueAt(10.0, linha, 7);
            });
        }
        AtualizacaoFormulacoesLinProd salva = salvarEAchar(tela);
        assertEquals(2, salva.getItens().size());
        assertEquals(2, itens.getObjects().size());
        List<ItemGradeFormulaProduto> atualizados = CoreBdUtil.getInstance().executeWork(s -> s.createQuery(
                "from ItemGradeFormulaProduto i where i.gradeFormulaProduto.identificador = :f order by i.indice").setParameter("f", idFormula).list());
        for (int i = 0; i < 2; i++) {
            assertEquals(depois[i], atualizados.get(i).getGradeCor());
            // With 10% more, 2.0 becomes 2.2 and 3.0 becomes 3.3; the tolerance absorbs double
            // rounding.
            assertEquals((2.0 + i) * 1.1, atualizados.get(i).getQuantidade(), 0.0001);
        }
    }

    /**
     * The line production schedule of the period lists the two sub-OS of its OS; the automatic
     * scheduling gives each the hours of the route's phase (10 at 5 an hour), saved with the OS.
     */
    @Test
    public void cronogramaDaLinhaDeProducao() throws Exception {
        CronogramaProducaoLinhaProdFrame tela = abrir(CronogramaProducaoLinhaProdFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        ContatoTable subs = campo(tela, "tblSubOS");
        // The period is set, searched and scheduled in one step inside naEdt.
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlPeriodoProducao")).setAndShowCurrentObject(periodo);
            ((AbstractButton) campo(tela, "btnPesquisar")).doClick();
            ((AbstractButton) campo(tela, "btnEscalonar")).doClick();
        });
        // Both sub-OS of the shared OS must be listed; any messages show on failure.
        assertEquals(TelasTeste.MENSAGENS.toString(), 2, subs.getObjects().size());
        PeriodoProducao achado = salvarEAchar(tela);
        // The schedule screen saves and reloads the period itself.
        assertEquals(periodo, achado);
        assertEquals(2, subs.getObjects().size());
        for (SubdivisaoOSProdLinhaProd s : os.getSubDivisoesOS()) {
            // Quantity 10 at 5 an hour gives 2.0 hours; each row is read in a fresh session,
            // because the static OS objects are not reloaded.
            assertEquals(2.0, CoreBdUtil.getInstance().executeWork(x -> x.get(SubdivisaoOSProdLinhaProd.class, s.getIdentificador()).getHorasPrevistas()), 0.0001);
        }
    }

    /**
     * The made-to-order schedule of the period: the automatic scheduling gives the two sub-OS of
     * the OS starting in it the hours of their phase (10 at 5 an hour), saved with the OS.
     */
    @Test
    public void cronogramaSobEncomenda() throws Exception {
        OrdemServicoProdSobEnc sobEnc = new OrdemServicoProdSobEnc();
        // Same code scheme as the line OS, 900000000 plus the last seven digits of nanoTime.
        sobEnc.setCodigo(900000000L + System.nanoTime() % 10000000L);
        sobEnc.setEmpresa(StaticObjects.getLogedEmpresa());
        // Starts on the period's first day, so the period search finds it.
        sobEnc.setDataPrevInicio(periodo.getDataInicial());
        sobEnc.setQuantidadePrevProd(10.0);
        List<SubdivisaoOSProdSobEnc> subs = new ArrayList<>();
        for (short i = 1; i <= 2; i++) {
            SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
            sub.setOrdemServicoProdSobEnc(sobEnc);
            sub.setNrOrdem(i);
            // These sub-OS take the shared phase itself, not a route.
            sub.setFaseProdutiva(fase);
            sub.setPrevOcupCelProdutiva(new ArrayList<>());
            subs.add(sub);
        }
        sobEnc.setSubDivisoesOS(subs);
        // Only the id is kept; it identifies the OS in the query below.
        Long idOS = salvar(sobEnc).getIdentificador();
        CronogramaProducaoSobEncFrame tela = abrir(CronogramaProducaoSobEncFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlPeriodoProducao")).setAndShowCurrentObject(periodo);
            ((AbstractButton) campo(tela, "btnPesquisar")).doClick();
            ((AbstractButton) campo(tela, "btnEscalonar")).doClick();
        });
        // Only this made-to-order OS may be in the screen's ordens list after the search.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, ((List) campo(tela, "ordens")).size());
        assertEquals(periodo, salvarEAchar(tela));
        for (SubdivisaoOSProdSobEnc s : subs) {
            // Each sub-OS is looked up by its OS and nrOrdem; 10 at 5 an hour again gives 2.0.
            assertEquals(2.0, (Double) CoreBdUtil.getInstance().executeWork(x -> x.createQuery("select s.horasPrevistas from SubdivisaoOSProdSobEnc s where s.ordemServicoProdSobEnc = :os and s.nrOrdem = :n")
                    .setParameter("os", x.get(OrdemServicoProdSobEnc.class, idOS)).setParameter("n", s.getNrOrdem()).uniqueResult()), 0.0001);
        }
    }
}
