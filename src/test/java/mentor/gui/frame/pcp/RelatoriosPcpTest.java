/*
 * Builds a small production data set once, then opens each planning and control screen from the
 * menu with one of those records shown, has the Imprimir panel of a given report class print it to
 * a preview, and checks the texts read back from the resulting JasperPrint. entrar saves two
 * product colour grades, an event type, a production-line order with two SubOS, a technical sheet
 * and two events, and a made-to-order order with two SubOS and one event. Every save goes through
 * salvar, which records the saved instance in CRIADOS, and apagar deletes them all after the last
 * test. Each test chains painel and then imprimir, changes fields of the panel between prints, and
 * compares printed numbers in the comma-decimal, two-place form.
 */
package mentor.gui.frame.pcp;

import static mentor.RelatoriosTeste.painelImpresso;
import static mentor.RelatoriosTeste.textos;
import static mentor.RelatoriosTeste.visualizado;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FichaTecSubOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.ValorFichaTecSUBOSProdLinhaProd;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualPrevRealizadoOPProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncAnalizeFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncDetFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.PlanejamentoProducaoLinProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.relatorios.IndividualPlanejLinProducaoFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.PlanejamentoProducaoSobEncFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The production orders' and plans' reports, offered by the Imprimir of their screens opened from
 * the menu with a saved record shown, printed (Visualizar) and read back.
 */
public class RelatoriosPcpTest {

    /**
     * Every instance saved by salvar, in save order, across entrar and the tests; apagar walks it
     * backwards.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The grade both orders produce; reports are checked for its product name and colour.
     */
    private static GradeCor produto;
    /**
     * The grade every SubOS needs as material, read by subOSLinha and subOSSobEnc, so it must be
     * set before they run.
     */
    private static GradeCor material;
    /**
     * The event type of all saved events; its description only appears in reports that list the
     * events one by one.
     */
    private static TipoEvento tipoEvento;
    /**
     * Saved production-line order 7301, reassigned to the instance returned by the save so later
     * links point at the stored record.
     */
    private static OrdemServicoProdLinhaProd osLinha;
    /**
     * Saved made-to-order order 8402, used the same way as osLinha.
     */
    private static OrdemServicoProdSobEnc osSobEnc;

    /**
     * Runs once before all tests: TelasTeste.entrar runs first, then every record the reports read
     * is saved through salvar.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        produto = grade("MESA PCP", "IMBUIA PCP");
        material = grade("PARAFUSO PCP", "ZINCADO PCP");
        tipoEvento = new TipoEvento();
        tipoEvento.setDescricao("MONTAGEM PCP");
        tipoEvento = salvar(tipoEvento);

        // Order 7301 plans 40 pieces, printed as 40,00 by its individual report.
        osLinha = new OrdemServicoProdLinhaProd();
        osLinha.setCodigo(7301L);
        osLinha.setDataEmissao(new Date());
        osLinha.setGradeCor(produto);
        osLinha.setQuantidadePrevProd(40.0);
        // CORTE is number 1 with 5 planned hours and a need of 12 of the material; MONTAGEM is
        // number 2 with 3 hours and a need of 7, which is what the range and hour checks in the
        // tests rely on.
        SubdivisaoOSProdLinhaProd corte = subOSLinha(osLinha, 1, "CORTE", 5.0, 12.0);
        SubdivisaoOSProdLinhaProd montagem = subOSLinha(osLinha, 2, "MONTAGEM", 3.0, 7.0);
        osLinha.setSubDivisoesOS(new ArrayList<>(Arrays.asList(corte, montagem)));
        // The technical sheet of the assembly: its model and one value.
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("FICHA PCP");
        ItemModeloFichaTecnica torque = new ItemModeloFichaTecnica();
        torque.setDescricao("TORQUE");
        torque.setModeloFichaTecnica(modelo);
        modelo.setItensModeloFichaTecnica(new ArrayList<>(Arrays.asList(torque)));
        // The model is saved before the sheet refers to it, and the value at 116 takes the item
        // from the saved model rather than the unsaved one.
        modelo = salvar(modelo);
        // Only MONTAGEM gets a sheet, so its one value, TORQUE of 12 NM, is printed with MONTAGEM
        // when the sheet checkbox is on.
        FichaTecSubOSProdLinhaProd ficha = new FichaTecSubOSProdLinhaProd();
        ficha.setModeloFichaTecnica(modelo);
        ficha.setSubOSProdLinhaProd(montagem);
        ValorFichaTecSUBOSProdLinhaProd valor = new ValorFichaTecSUBOSProdLinhaProd();
        valor.setFichaTecSUBOSProducao(ficha);
        valor.setItemModeloFichaTecnica(modelo.getItensModeloFichaTecnica().get(0));
        valor.setValor("12 NM");
        ficha.setValoresFichaTecOSProd(new ArrayList<>(Arrays.asList(valor)));
        montagem.setFichasTecnicas(new ArrayList<>(Arrays.asList(ficha)));
        // The order is saved with its SubOS, needs and sheet; the events below use get(0) of the
        // saved list, which the tests expect to be CORTE.
        osLinha = salvar(osLinha);
        // Two events on CORTE, 2.5 and 1.0 hours, give 3.5 realised hours against 5 planned, so
        // the difference is 3.5 - 5 = -1.5.
        for (double horas : new double[]{2.5, 1.0}) {
            EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
            evento.setSubdivisaoOSProd(osLinha.getSubDivisoesOS().get(0));
            evento.setTipoEvento(tipoEvento);
            evento.setDataAbertura(new Date());
            evento.setHoraEvento(horas);
            salvar(evento);
        }

        // Order 8402 for 3 pieces of the same product grade as 7301.
        osSobEnc = new OrdemServicoProdSobEnc();
        osSobEnc.setCodigo(8402L);
        osSobEnc.setDataEmissao(new Date());
        osSobEnc.setGradeCor(produto);
        osSobEnc.setQuantidadePrevProd(3.0);
        // USINAGEM is number 1 with 4 planned hours and a need of 9; PINTURA is number 2 with 2
        // hours and a need of 5.
        SubdivisaoOSProdSobEnc usinagem = subOSSobEnc(osSobEnc, 1, "USINAGEM", 4.0, 9.0);
        SubdivisaoOSProdSobEnc pintura = subOSSobEnc(osSobEnc, 2, "PINTURA", 2.0, 5.0);
        osSobEnc.setSubDivisoesOS(new ArrayList<>(Arrays.asList(usinagem, pintura)));
        osSobEnc = salvar(osSobEnc);
        EventoOsProdSobEnc evento = new EventoOsProdSobEnc();
        evento.setSubdivisaoOSProdSobEnc(osSobEnc.getSubDivisoesOS().get(0));
        evento.setTipoEvento(tipoEvento);
        evento.setDataAbertura(new Date());
        // The single event puts 6.5 hours on USINAGEM: 6.5 - 4 = 2.5 over plan, while PINTURA
        // stays at 0 - 2 = -2; totals are 6 planned against 6.5 realised, a difference of 0.5.
        evento.setHoraEvento(6.5);
        salvar(evento);
    }

    /**
     * Runs once after all tests and deletes every saved instance, including the ones the tests
     * saved themselves.
     */
    @AfterClass
    public static void apagar() throws Exception {
        // Going from last to first deletes records saved later, which may refer to earlier ones,
        // before the records they refer to.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * Saves through a fresh DAO, casts the result back to the argument's type and records it for
     * apagar; callers keep the returned instance, not the one passed in.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    /**
     * Saves product, product grade, colour and then the colour grade, each referenced part first,
     * and returns the saved colour grade.
     */
    private static GradeCor grade(String nome, String nomeCor) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setLoteUnico((short) 0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(p));
        Cor c = new Cor();
        c.setNome(nomeCor);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(salvar(pg));
        g.setCor(salvar(c));
        return salvar(g);
    }

    /**
     * Builds one unsaved SubOS of the given order with its number, description and planned hours,
     * and a single need of the material in the given quantity; it is saved later with its order.
     */
    private static SubdivisaoOSProdLinhaProd subOSLinha(OrdemServicoProdLinhaProd os, int nr, String descricao, double horas, double necessidade) {
        SubdivisaoOSProdLinhaProd s = new SubdivisaoOSProdLinhaProd();
        s.setOrdemServicoProdLinhaProd(os);
        s.setNrOrdem((short) nr);
        s.setDescricao(descricao);
        s.setHorasPrevistas(horas);
        NecessidadeProducao n = new NecessidadeProducao();
        n.setSubdivisaoOSLinhaProd(s);
        n.setGradeCor(material);
        n.setQuantidade(necessidade);
        s.setNecessidadesProducao(new ArrayList<>(Arrays.asList(n)));
        return s;
    }

    /**
     * Same as subOSLinha for a made-to-order order, whose SubOS keeps its needs through a
     * differently named setter.
     */
    private static SubdivisaoOSProdSobEnc subOSSobEnc(OrdemServicoProdSobEnc os, int nr, String descricao, double horas, double necessidade) {
        SubdivisaoOSProdSobEnc s = new SubdivisaoOSProdSobEnc();
        s.setOrdemServicoProdSobEnc(os);
        s.setNrOrdem((short) nr);
        s.setDescricao(descricao);
        s.setHorasPrevistas(horas);
        NecessidadeProducao n = new NecessidadeProducao();
        n.setSubdivisaoOSProdSobEnc(s);
        n.setGradeCor(material);
        n.setQuantidade(necessidade);
        s.setNecessidadeProducao(new ArrayList<>(Arrays.asList(n)));
        return s;
    }

    /**
     * Opens the screen from the menu showing the record and returns the panel of the class that its
     * Imprimir offers.
     */
    private static <T> T painel(Class<? extends BasePanel> tela, Object registro, Class<T> tipo) throws Exception {
        // The record is set on the Swing event thread, as all widget changes in this class are,
        // before the panel is looked up.
        BasePanel t = abrir(tela);
        naEdt(() -> t.setCurrentObject(registro));
        // A null panel fails the test with the report class's simple name as the message.
        T painel = painelImpresso(tipo);
        assertNotNull(tipo.getSimpleName(), painel);
        return painel;
    }

    /**
     * Clears the captured messages so a failed print reports only those raised by this print, runs
     * print in preview mode and returns the texts of the printed pages.
     */
    private static List<String> imprimir(PrintReportListener painel) throws Exception {
        TelasTeste.MENSAGENS.clear();
        JasperPrint jp = visualizado(() -> painel.print("", RelatorioService.VISUALIZAR));
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        return textos(jp);
    }

    /**
     * The production-line order shown on its screen.
     */
    @Test
    public void ordemProducaoLinhaProducao() throws Exception {
        // The individual report shows the order's code, product, colour and planned quantity.
        List<String> t = imprimir(painel(OrdemServicoProdLinhaProdFrame.class, osLinha, IndividualOPLinhaProdFrame.class));
        assertTrue(t.toString(), t.contains("7301") && t.contains("MESA PCP") && t.contains("IMBUIA PCP") && t.contains("40,00"));
    }

    /**
     * The formulation of the order: only the SubOS of the range, with the products they need, and
     * their technical sheets when asked.
     */
    @Test
    public void formulacaoOrdemProducaoLinhaProducao() throws Exception {
        IndividualOPLinhaProdFormFrame painel = painel(OrdemServicoProdLinhaProdFrame.class, osLinha, IndividualOPLinhaProdFormFrame.class);
        // Starting the SubOS range at 2 leaves out CORTE, number 1, and with it its need of 12,00;
        // MONTAGEM and its need of 7,00 remain.
        naEdt(() -> ((ContatoShortTextField) campo(painel, "txtSubOSInicial")).setShort((short) 2));
        List<String> t = imprimir(painel);
        assertTrue(t.toString(), t.contains("7301") && t.contains("MONTAGEM") && t.contains("PARAFUSO PCP") && t.contains("7,00"));
        // The technical sheet line stays out until the checkbox below is selected.
        assertFalse(t.toString(), t.contains("CORTE") || t.contains("12,00") || t.contains("FICHA PCP: TORQUE = 12 NM"));
        naEdt(() -> ((ContatoCheckBox) campo(painel, "chkExibirModFichaTec")).setSelected(true));
        t = imprimir(painel);
        assertTrue(t.toString(), t.contains("FICHA PCP: TORQUE = 12 NM"));
    }

    /**
     * Planned against realised hours of each SubOS; the events themselves only in the analytic
     * form.
     */
    @Test
    public void previstoRealizadoOrdemProducao() throws Exception {
        IndividualPrevRealizadoOPProdFrame painel = painel(OrdemServicoProdLinhaProdFrame.class, osLinha, IndividualPrevRealizadoOPProdFrame.class);
        // The synthetic form is what the panel prints before any radio button is changed.
        List<String> sintetico = imprimir(painel);
        // CORTE: 5,00 planned, 3,50 realised as the sum of its two events, -1,50 as the
        // difference.
        assertTrue(sintetico.toString(), sintetico.contains("CORTE") && sintetico.contains("5,00") && sintetico.contains("3,50") && sintetico.contains("-1,50"));
        // MONTAGEM has no events, so its difference is the whole 3 planned hours with the sign
        // flipped.
        assertTrue(sintetico.toString(), sintetico.contains("MONTAGEM") && sintetico.contains("-3,00"));
        // Neither a single event's hours nor the event type's description appear in the synthetic
        // form.
        assertFalse(sintetico.toString(), sintetico.contains("2,50") || sintetico.contains("MONTAGEM PCP"));
        naEdt(() -> ((ContatoRadioButton) campo(painel, "rdbAnalitico")).setSelected(true));
        // The analytic form adds each event with its hours and type beside the same sum.
        List<String> analitico = imprimir(painel);
        assertTrue(analitico.toString(), analitico.contains("3,50") && analitico.contains("2,50") && analitico.contains("1,00") && analitico.contains("MONTAGEM PCP"));
    }

    /**
     * The plan shown on its screen: its item's partner and the quantity of its orders, each order
     * when asked; the formulation and the individual report of every order of the plan.
     */
    @Test
    public void planejamentoLinhaProducao() throws Exception {
        // A second order, 7302, for 15 pieces with one SubOS needing 30 of the material, so the
        // plan has two orders to add up.
        OrdemServicoProdLinhaProd outra = new OrdemServicoProdLinhaProd();
        outra.setCodigo(7302L);
        outra.setGradeCor(produto);
        outra.setQuantidadePrevProd(15.0);
        outra.setSubDivisoesOS(new ArrayList<>(Arrays.asList(subOSLinha(outra, 1, "EMBALAGEM", 1.0, 30.0))));
        outra = salvar(outra);
        Pessoa parceiro = new Pessoa();
        parceiro.setNome("PARCEIRO PCP");
        PlanejamentoProdLinhaProd plano = new PlanejamentoProdLinhaProd();
        ItemPlanejamentoProdLinProd item = new ItemPlanejamentoProdLinProd();
        item.setPlanejamentoProdLinProd(plano);
        item.setPessoaParceiro(salvar(parceiro));
        item.setItemPlanProducaoOS(new ArrayList<>());
        // Both orders hang off one plan item through one link each, so the item's partner covers
        // both.
        for (OrdemServicoProdLinhaProd os : Arrays.asList(osLinha, outra)) {
            ItemPlanProducaoOSLinProd ligacao = new ItemPlanProducaoOSLinProd();
            ligacao.setItemPlanejamentoProducao(item);
            ligacao.setOrdemServicoProdLinProd(os);
            item.getItemPlanProducaoOS().add(ligacao);
        }
        plano.setItemplanProdLinProd(new ArrayList<>(Arrays.asList(item)));
        plano = salvar(plano);

        IndividualPlanejLinProducaoFrame painel = painel(PlanejamentoProducaoLinProdFrame.class, plano, IndividualPlanejLinProducaoFrame.class);
        List<String> t = imprimir(painel);
        // The plan's quantity is the sum of its orders' planned quantities: 40 + 15 = 55,00.
        assertTrue(t.toString(), t.contains("PARCEIRO PCP") && t.contains("55,00"));
        // Order codes are printed only once chcImprimirOS is selected.
        assertFalse(t.toString(), t.contains("7301"));
        naEdt(() -> ((ContatoCheckBox) campo(painel, "chcImprimirOS")).setSelected(true));
        t = imprimir(painel);
        assertTrue(t.toString(), t.contains("7301") && t.contains("7302") && t.contains("MESA PCP") && t.contains("40,00") && t.contains("15,00"));
        // The closing text typed in its panel is printed.
        naEdt(() -> {
            // The closing text lives in a nested panel, whose own checkbox must be selected for
            // the typed text to be printed.
            Object fecho = campo(painel, "completaFechoRelatorioFrame1");
            ((ContatoCheckBox) campo(fecho, "chkCompletarFecho")).setSelected(true);
            ((javax.swing.text.JTextComponent) campo(fecho, "txtFecho")).setText("CONFERIDO PELO PCP");
        });
        assertTrue(imprimir(painel).contains("CONFERIDO PELO PCP"));

        // Opened from the plan's screen, the formulation covers every order of the plan with no
        // SubOS range set: CORTE of 7301 and EMBALAGEM with its need of 30,00 of 7302.
        t = imprimir(painel(PlanejamentoProducaoLinProdFrame.class, plano, IndividualOPLinhaProdFormFrame.class));
        assertTrue(t.toString(), t.contains("7301") && t.contains("7302") && t.contains("CORTE") && t.contains("EMBALAGEM") && t.contains("30,00"));
        // The individual order report from the plan's screen prints each order of the plan.
        t = imprimir(painel(PlanejamentoProducaoLinProdFrame.class, plano, IndividualOPLinhaProdFrame.class));
        assertTrue(t.toString(), t.contains("7301") && t.contains("7302"));
    }

    /**
     * The made-to-order production order shown on its screen.
     */
    @Test
    public void ordemProducaoSobEncomenda() throws Exception {
        // Only the order's code and product are checked for this report.
        List<String> t = imprimir(painel(OrdemServicoProdSobEncFrame.class, osSobEnc, IndividualOPSobEncFrame.class));
        assertTrue(t.toString(), t.contains("8402") && t.contains("MESA PCP"));
    }

    /**
     * The detailed order: each SubOS with planned and realised hours and each of its events.
     */
    @Test
    public void ordemProducaoSobEncomendaDetalhada() throws Exception {
        // USINAGEM: 4,00 planned, 6,50 realised, 2,50 over; the event's type is listed with it.
        List<String> t = imprimir(painel(OrdemServicoProdSobEncFrame.class, osSobEnc, IndividualOPSobEncDetFrame.class));
        assertTrue(t.toString(), t.contains("8402") && t.contains("USINAGEM") && t.contains("4,00") && t.contains("6,50") && t.contains("2,50"));
        // PINTURA, with no event, ends 2 hours under plan.
        assertTrue(t.toString(), t.contains("MONTAGEM PCP") && t.contains("PINTURA") && t.contains("-2,00"));
    }

    /**
     * The analysis of the order: a line per SubOS and the order's totals.
     */
    @Test
    public void analiseOrdemProducaoSobEncomenda() throws Exception {
        List<String> t = imprimir(painel(OrdemServicoProdSobEncFrame.class, osSobEnc, IndividualOPSobEncAnalizeFrame.class));
        // One line per SubOS with its difference: USINAGEM 2,50, PINTURA -2,00.
        assertTrue(t.toString(), t.contains("USINAGEM") && t.contains("PINTURA") && t.contains("2,50") && t.contains("-2,00"));
        // The totals line: 4 + 2 = 6,00 planned and 6,5 - 6 = 0,50 difference.
        assertTrue(t.toString(), t.contains("6,00") && t.contains("0,50"));
        // Events are not listed, so the event type's description is absent.
        assertFalse(t.toString(), t.contains("MONTAGEM PCP"));
    }

    /**
     * The formulation of the order (only the SubOS of the number range) and, from the plan's
     * screen, of each order of the plan.
     */
    @Test
    public void formulacaoOrdemProducaoSobEncomenda() throws Exception {
        IndividualOPSobEncFormFrame painel = painel(OrdemServicoProdSobEncFrame.class, osSobEnc, IndividualOPSobEncFormFrame.class);
        // Ending the number range at 1 keeps USINAGEM and its need of 9,00 and drops PINTURA with
        // its need of 5,00.
        naEdt(() -> ((ContatoShortTextField) campo(painel, "txtNrOrdemFinal")).setShort((short) 1));
        List<String> t = imprimir(painel);
        assertTrue(t.toString(), t.contains("8402") && t.contains("USINAGEM") && t.contains("PARAFUSO PCP") && t.contains("9,00"));
        assertFalse(t.toString(), t.contains("PINTURA") || t.contains("5,00"));

        // A made-to-order plan with one item linked only to order 8402, saved with its item and
        // link.
        PlanejamentoProdSobEnc plano = new PlanejamentoProdSobEnc();
        ItemPlanejamentoProdSobEnc item = new ItemPlanejamentoProdSobEnc();
        ItemPlanProducaoOSSobEnc ligacao = new ItemPlanProducaoOSSobEnc();
        ligacao.setItemPlanejamentoProducao(item);
        ligacao.setOrdemServicoProdSobEnc(osSobEnc);
        item.setItemPlanProducaoOS(new ArrayList<>(Arrays.asList(ligacao)));
        plano.setItemplanProdSobEnc(new ArrayList<>(Arrays.asList(item)));
        PlanejamentoProdSobEnc salvo = salvar(plano);
        // From the plan's screen no number range has been set, so PINTURA and its 5,00 appear too.
        t = imprimir(painel(PlanejamentoProducaoSobEncFrame.class, salvo, IndividualOPSobEncFormFrame.class));
        assertTrue(t.toString(), t.contains("8402") && t.contains("USINAGEM") && t.contains("PINTURA") && t.contains("5,00"));
        t = imprimir(painel(PlanejamentoProducaoSobEncFrame.class, salvo, IndividualOPSobEncFrame.class));
        assertTrue(t.toString(), t.contains("8402") && t.contains("MESA PCP"));

        // A plan with no order yet: its formulation says so.
        IndividualOPSobEncFormFrame semOS = painel(PlanejamentoProducaoSobEncFrame.class, salvar(new PlanejamentoProdSobEnc()), IndividualOPSobEncFormFrame.class);
        // This print goes straight through print instead of imprimir because no JasperPrint is
        // expected; the report's refusal is read from the captured messages instead.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> semOS.print("", RelatorioService.VISUALIZAR));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains("Nenhuma Ordem de Serviço"));
    }
}
