/*
 * Checks the production reports by seeding the rows each one reads, setting its screen's filters
 * and reading back the texts of the filled report. Data is saved through salvar, which keeps every
 * saved instance in CRIADOS so apagar can delete them in reverse after all tests. The helpers
 * gradeSalva, eventos and subOSSobEncomenda build the common shapes: a product's colour grade, a
 * production line order with its events, and a made-to-order order with a suborder and an event.
 * Each test fills fields inside visualizado, which returns the JasperPrint for the viewer, and
 * textos lists its strings for the assertions. Dates use the fixed DIA, so a one-day filter finds
 * each test's rows.
 */
package mentor.gui.frame.manufatura;

import static mentor.RelatoriosTeste.painelImpresso;
import static mentor.RelatoriosTeste.textos;
import static mentor.RelatoriosTeste.visualizado;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CelProdutivaEquip;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoOsProdLinProdEquip;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoProducao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.RoteiroProducaoFrame;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.relatorios.IndividualRoteiroProducaoFrame;
import mentor.gui.frame.estoque.formulacaoitens.FormulacaoProdutoFrame;
import mentor.gui.frame.estoque.formulacaoitens.relatorio.IndividualFormulacaoProdFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcargacelula.ListagemCargaCelulaFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciacelulaprodutiva.ListagemEficienciaPorCelulaProdutivaFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciaos.ListagemEficOSLinhaProdFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciaprodutos.ListagemEficProdutosFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeproducaoporproduto.ListagemProducaoPorProdutoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemformulacaovsconsumo.ListagemFormulacaoVSConsumoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemposicaooslinhapro.ListagemPosicaoOSLinhaProdFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemanalisecustoosenc.ListagemAnaliseCustoOSEncFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemcronogramaprodsobenc.ListagemCronogramaProdSobEncFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemposicaoossobencomenda.ListagemPosicaoOSSobEncFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemposicaosobenccelula.ListagemPosicaoSobEncCelulaFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncFrame;
import mentor.gui.frame.pcp.relatorios.ListagemEficienciaEquipamentoFrame;
import mentor.gui.frame.pcp.relatorios.ListagemOrdemServicoLinhaProducaoFrame;
import mentor.gui.frame.pcp.relatorios.ListagemOrdemServicoProdFrame;
import mentor.gui.frame.pcp.relatorios.ListagemTempoRealPrevistoSobEncFrame;
import mentor.personalizacao.tecborr.listagemRelatorioCronogramaProducao.ListagemRelatorioCronogramaRelatorioProducaoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.etiqueta.EtiquetaUtilities;

import mentorcore.dao.CoreBaseDAO;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The production reports filled from the rows their screens give, read back as the viewer shows
 * them.
 */
public class RelatoriosManufaturaTest {

    /**
     * Every instance salvar saved, in saving order, shared by all tests. Rows saved later refer to
     * rows saved earlier.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // From last to first, so a row is deleted before the rows it refers to.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
        StaticObjects.clear();
    }

    /**
     * Returns the instance simpleSave hands back, not the argument, so callers reassign their
     * variable to it. That returned instance is the one recorded in CRIADOS for deletion.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    /**
     * The machine load listing of a period: the cell and the hours foreseen on it in the period.
     */
    @Test
    public void cargaMaquina() throws Exception {
        // A period of the logged company that starts and ends today. The screen's period combo
        // offers it below.
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("PERIODO CARGA " + System.nanoTime());
        periodo.setAtivo((short) 1);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setDataInicial(new Date());
        periodo.setDataFinal(new Date());
        periodo = salvar(periodo);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA CARGA " + System.nanoTime());
        celula.setAtivo((short) 1);
        celula = salvar(celula);
        PrevOcupCelulaProdutiva ocupacao = new PrevOcupCelulaProdutiva();
        ocupacao.setCelulaProdutiva(celula);
        ocupacao.setPeriodoProducao(periodo);
        // 37 hours foreseen for the cell in the period. This is the only load the assertions look
        // for.
        ocupacao.setNumeroHoras(37.0);
        salvar(ocupacao);

        ListagemCargaCelulaFrame tela = abrir(ListagemCargaCelulaFrame.class);
        assertNotNull(tela);
        // Effectively final copy for the lambda, since periodo was reassigned by salvar.
        PeriodoProducao escolhido = periodo;
        JasperPrint jp = visualizado(() -> {
            ContatoComboBox periodos = campo(tela, "cmbPeriodoProducao");
            // Choosing the saved period in the combo is the only filter set before printing to the
            // viewer.
            periodos.setSelectedItem(escolhido);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(celula.getDescricao()));
        // Either decimal separator is accepted here, unlike most tests below, which expect the
        // comma. The 37 hours appear in the report both as they are and negated.
        assertTrue(textos.toString(), textos.contains("37,00") || textos.contains("37.00"));
        assertTrue(textos.toString(), textos.contains("-37,00") || textos.contains("-37.00"));
    }

    /**
     * The individual report of the production route shown on its screen, offered by its Imprimir.
     */
    @Test
    public void roteiroProducao() throws Exception {
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("ROTEIRO RELATORIO " + System.nanoTime());
        roteiro.setAtivo((short) 1);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        // Saved first, so the route has the identifier the report prints.
        roteiro = salvar(roteiro);
        RoteiroProducaoFrame tela = abrir(RoteiroProducaoFrame.class);
        RoteiroProducao mostrado = roteiro;
        // Set as the screen's current object on the event thread, before the print panel is taken.
        TelasTeste.naEdt(() -> tela.setCurrentObject(mostrado));
        // The individual print panel that the route screen offers under Imprimir, looked up by its
        // class.
        IndividualRoteiroProducaoFrame painel = painelImpresso(IndividualRoteiroProducaoFrame.class);
        assertNotNull(painel);
        JasperPrint jp = visualizado(() -> painel.print("", RelatorioService.VISUALIZAR));
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(roteiro.getDescricao()));
        assertTrue(textos.toString(), textos.contains(String.valueOf(roteiro.getIdentificador())));
    }

    /**
     * The labels of a production package: a block per item with the package's code and user and
     * the item's product, grade and quantity.
     */
    @Test
    public void etiquetaEmbalagemProducao() throws Exception {
        Produto produto = new Produto();
        produto.setNome("CADEIRA GIRATORIA");
        // Both names are set, and the label is expected to show the auxiliary one.
        produto.setNomeAuxiliar("CADEIRA GIR. PRETA");
        produto.setLoteUnico((short) 0);
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg = salvar(pg);
        Cor cor = new Cor();
        cor.setNome("PRETO FOSCO");
        cor = salvar(cor);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(cor);
        grade = salvar(grade);
        EmbalagemProducao embalagem = new EmbalagemProducao();
        embalagem.setCodigoBarras("EMB" + System.nanoTime());
        embalagem.setEmpresa(StaticObjects.getLogedEmpresa());
        embalagem.setUsuario(StaticObjects.getUsuario());
        embalagem.setDataAbertura(new Date());
        embalagem.setLacraEmbalagem((short) 1);
        // One item of 6 units of the grade, put on the package's list before the package is saved.
        ItemEmbalagemProducao item = new ItemEmbalagemProducao();
        item.setEmbalagemProducao(embalagem);
        item.setGradeCor(grade);
        item.setQuantidade(6.0);
        embalagem.setItemEmbalagemProducao(new ArrayList<>(Arrays.asList(item)));
        embalagem = salvar(embalagem);
        EmbalagemProducao impressa = embalagem;
        // Labels are emitted straight from the utility for a one-element list, with no screen
        // involved.
        JasperPrint jp = visualizado(() -> EtiquetaUtilities.emitirEtiquetasEmbProducao(Arrays.asList(impressa)));
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(embalagem.getCodigoBarras()));
        assertTrue(textos.toString(), textos.contains("CADEIRA GIR. PRETA"));
        assertTrue(textos.toString(), textos.contains("PRETO FOSCO"));
        assertTrue(textos.toString(), textos.contains(String.valueOf(produto.getIdentificador())));
        // Besides the package code, the auxiliary name, the colour and the product id, the label
        // text is expected to include the literal true.
        assertTrue(textos.toString(), textos.contains("true"));
    }

    /**
     * Builds, without saving, a colour grade of a new product and a new colour, each with the
     * given name.
     */
    private static GradeCor grade(String produto, String cor) {
        Produto p = new Produto();
        p.setNome(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        Cor c = new Cor();
        c.setNome(cor);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(pg);
        g.setCor(c);
        return g;
    }

    /** A colour grade of a new product, saved. */
    private static GradeCor gradeSalva(String produto, String cor) throws Exception {
        GradeCor g = grade(produto, cor);
        // The single-lot flag is set to 0 before the product is saved.
        g.getProdutoGrade().getProduto().setLoteUnico((short) 0);
        // Saved bottom-up: product, product grade, colour, then grade. Each saved instance
        // replaces the one in the chain, so the grade saved last refers to saved rows.
        g.getProdutoGrade().setProduto(salvar(g.getProdutoGrade().getProduto()));
        g.setProdutoGrade(salvar(g.getProdutoGrade()));
        g.setCor(salvar(g.getCor()));
        return salvar(g);
    }

    /**
     * A fixed instant, the same in every run. It is used as issue, event and closing date, so
     * filters can be set to exactly that day or to one day either side.
     */
    private static final Date DIA = new Date(985000000000L);

    /**
     * The made-to-order production orders issued in the period: the open ones when "Abertas" is
     * chosen, the closed ones left out.
     */
    @Test
    public void listagemOrdensSobEncomenda() throws Exception {
        GradeCor grade = gradeSalva("ESTANTE LISTADA " + System.nanoTime(), "NOGUEIRA");
        // Open order 91001: no closing date, 12 units foreseen.
        OrdemServicoProdSobEnc aberta = new OrdemServicoProdSobEnc();
        aberta.setCodigo(91001L);
        aberta.setDataEmissao(DIA);
        aberta.setGradeCor(grade);
        aberta.setQuantidadePrevProd(12.0);
        salvar(aberta);
        // Order 91002, issued and closed the same day, which the listing is expected to leave out.
        OrdemServicoProdSobEnc fechada = new OrdemServicoProdSobEnc();
        fechada.setCodigo(91002L);
        fechada.setDataEmissao(DIA);
        fechada.setDataFechamento(DIA);
        fechada.setGradeCor(grade);
        fechada.setQuantidadePrevProd(5.0);
        salvar(fechada);
        ListagemOrdemServicoProdFrame tela = abrir(ListagemOrdemServicoProdFrame.class);
        // Both bounds of the issue date are DIA. No other filter is touched.
        JasperPrint jp = visualizado(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DIA);
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DIA);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains("91001"));
        assertTrue(textos.toString(), textos.contains(grade.getProdutoGrade().getProduto().getNome()));
        // The open order's 12 foreseen units, with two decimals.
        assertTrue(textos.toString(), textos.contains("12,00"));
        assertFalse(textos.toString(), textos.contains("91002"));
    }

    /**
     * The individual report of the product formulation shown on its screen: the formulation's
     * product and each item with its quantity.
     */
    @Test
    public void formulacaoProduto() throws Exception {
        // A formula for one reference unit, revision R2. Its single item takes 8 screws and is
        // saved along with the formula.
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setDescricao("FORMULA RELATORIO " + System.nanoTime());
        formula.setRevisao("R2");
        formula.setGradeCor(gradeSalva("BANQUETA FORMULADA " + System.nanoTime(), "FREIJO"));
        formula.setQuantidadeReferenciaProd(1.0);
        formula.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        item.setGradeFormulaProduto(formula);
        item.setGradeCor(gradeSalva("PARAFUSO 4X40 " + System.nanoTime(), "ZINCADO"));
        item.setQuantidade(8.0);
        formula.setItemGradeFormulaProduto(new ArrayList<>(Arrays.asList(item)));
        GradeFormulaProduto salva = salvar(formula);
        // Billing options of the logged company are saved too, so they are removed with the rest.
        OpcoesFaturamento opcoes = new OpcoesFaturamento();
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(opcoes);
        FormulacaoProdutoFrame tela = abrir(FormulacaoProdutoFrame.class);
        // The formulation is set on the screen on the event thread. The freshly built print panel
        // below is expected to report this one.
        TelasTeste.naEdt(() -> tela.setCurrentObject(salva));
        JasperPrint jp = visualizado(() -> new IndividualFormulacaoProdFrame().print("", RelatorioService.VISUALIZAR));
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(formula.getDescricao()));
        assertTrue(textos.toString(), textos.contains(formula.getGradeCor().getProdutoGrade().getProduto().getNome()));
        assertTrue(textos.toString(), textos.contains(item.getGradeCor().getProdutoGrade().getProduto().getNome()));
        // The item's quantity of 8, printed with four decimals.
        assertTrue(textos.toString(), textos.contains("8,0000"));
    }

    /**
     * Real against foreseen time of a made-to-order order chosen by its code: the suborder's
     * foreseen hours, the hours of its events and the difference.
     */
    @Test
    public void tempoRealPrevistoSobEncomenda() throws Exception {
        // Order 92001, with one suborder that foresees 10 hours.
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(92001L);
        os.setDataEmissao(DIA);
        os = salvar(os);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("MONTAGEM DO TAMPO");
        sub.setHorasPrevistas(10.0);
        sub = salvar(sub);
        // Two events of 8 and 4.5 hours: 12.5 real against 10 foreseen, a difference of 2.5.
        for (double horas : new double[]{8.0, 4.5}) {
            EventoOsProdSobEnc evento = new EventoOsProdSobEnc();
            evento.setSubdivisaoOSProdSobEnc(sub);
            evento.setDataAbertura(DIA);
            evento.setHoraEvento(horas);
            salvar(evento);
        }
        ListagemTempoRealPrevistoSobEncFrame tela = abrir(ListagemTempoRealPrevistoSobEncFrame.class);
        // The code filter is ticked with both bounds set to 92001, so only this order is listed.
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarOS")).setSelected(true);
            ((ContatoLongTextField) campo(tela, "txtCodigoOSInicial")).setLong(92001L);
            ((ContatoLongTextField) campo(tela, "txtCodigoOSFinal")).setLong(92001L);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains("MONTAGEM DO TAMPO"));
        assertTrue(textos.toString(), textos.contains("10,00"));
        assertTrue(textos.toString(), textos.contains("12,50"));
        assertTrue(textos.toString(), textos.contains("2,50"));
    }

    /**
     * Position of the production line orders issued in the period, analytic: the order with how
     * many of its suborders are closed, and each suborder open or closed on its date.
     */
    @Test
    public void posicaoOrdensLinhaProducao() throws Exception {
        // Order 93001 of 40 units, given two suborders below.
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setCodigo(93001L);
        os.setDataEmissao(DIA);
        os.setGradeCor(gradeSalva("PAINEL POSICAO " + System.nanoTime(), "BRANCO"));
        os.setQuantidadePrevProd(40.0);
        os = salvar(os);
        for (String fase : new String[]{"CORTE DAS CHAPAS", "FURACAO"}) {
            SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
            sub.setOrdemServicoProdLinhaProd(os);
            sub.setDescricao(fase);
            // Only the CORTE suborder is closed, on DIA, so one of two is closed and FURACAO stays
            // open.
            sub.setDataFechamento(fase.startsWith("CORTE") ? DIA : null);
            salvar(sub);
        }
        ListagemPosicaoOSLinhaProdFrame tela = abrir(ListagemPosicaoOSLinhaProdFrame.class);
        // Issue date filter ticked with both bounds DIA, then analytic mode chosen.
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarDAtaEmissao")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataInicialEmissao")).setDate(DIA);
            ((ContatoDateTextField) campo(tela, "txtDataFinalEmissao")).setDate(DIA);
            ((ContatoRadioButton) campo(tela, "rdbAnalitico")).setSelected(true);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains("93001"));
        assertTrue(textos.toString(), textos.contains("40,00"));
        assertTrue(textos.toString(), textos.contains("1 de 2"));
        assertTrue(textos.toString(), textos.contains("FURACAO"));
        assertTrue(textos.toString(), textos.contains("Aberta"));
        // The closed suborder shows as Fechada followed by DIA in dd/MM/yyyy, formatted here in
        // the default time zone.
        assertTrue(textos.toString(), textos.contains("Fechada " + new SimpleDateFormat("dd/MM/yyyy").format(DIA)));
    }

    /**
     * The production schedule of the made-to-order orders foreseen to close in a period (a valid
     * range passes the screen's check): the order's suborder with its cell and foreseen hours.
     */
    @Test
    public void cronogramaProducaoSobEncomenda() throws Exception {
        // The cell is tied to the suborder only through the phase set on it.
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA CRONOGRAMA " + System.nanoTime());
        celula.setAtivo((short) 1);
        celula = salvar(celula);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(celula);
        fase = salvar(fase);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(94001L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataEmissao(DIA);
        // Foreseen start and close are both DIA, inside the range typed below.
        os.setDataPrevInicio(DIA);
        os.setDataPrevFechamento(DIA);
        os = salvar(os);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setDescricao("PINTURA DAS PORTAS");
        sub.setFaseProdutiva(fase);
        sub.setHorasPrevistas(6.0);
        salvar(sub);
        ListagemCronogramaProdSobEncFrame tela = abrir(ListagemCronogramaProdSobEncFrame.class);
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarDAtaPrevFechamento")).setSelected(true);
            // Typed as the user sees them: the day before under "Data Inicial" (the first column),
            // the day after under "Data Final".
            java.awt.Container datas = campo(tela, "pnlDataPrevFechamento");
            // The two date fields are told apart by their grid column in the panel's
            // GridBagLayout. Column 0 gets DIA minus one day (86,400,000 ms), and any other column
            // gets DIA plus one day.
            for (java.awt.Component c : datas.getComponents()) {
                if (c instanceof ContatoDateTextField) {
                    int coluna = ((java.awt.GridBagLayout) datas.getLayout()).getConstraints(c).gridx;
                    ((ContatoDateTextField) c).setDate(new Date(DIA.getTime() + (coluna == 0 ? -86400000L : 86400000L)));
                }
            }
            // The screen's own check must accept the range before printing. On failure, the
            // messages show why.
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforePrint(""));
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains("PINTURA DAS PORTAS"));
        assertTrue(textos.toString(), textos.contains(celula.getDescricao()));
        assertTrue(textos.toString(), textos.contains("6,00"));
    }

    /**
     * The customer's schedule report (its own menu screen) of the made-to-order orders foreseen to
     * start and to close in a period, of the order chosen: the order's suborder with its cell and
     * foreseen hours; another order of the same days is left out.
     */
    @Test
    public void relatorioCronogramaProducaoPeloInicioPrevisto() throws Exception {
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA RELATORIO " + System.nanoTime());
        celula.setAtivo((short) 1);
        celula = salvar(celula);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(celula);
        fase = salvar(fase);
        // Order 94002, with a suborder foreseeing 3.5 hours in the cell's phase.
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(94002L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataEmissao(DIA);
        os.setDataPrevInicio(DIA);
        os.setDataPrevFechamento(DIA);
        os = salvar(os);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setDescricao("MONTAGEM DAS GAVETAS");
        sub.setFaseProdutiva(fase);
        sub.setHorasPrevistas(3.5);
        salvar(sub);
        // A second order, 94003, with the same foreseen days and its own suborder. The order
        // filter is expected to keep it out of the report.
        OrdemServicoProdSobEnc outra = new OrdemServicoProdSobEnc();
        outra.setCodigo(94003L);
        outra.setEmpresa(StaticObjects.getLogedEmpresa());
        outra.setDataPrevInicio(DIA);
        outra.setDataPrevFechamento(DIA);
        SubdivisaoOSProdSobEnc daOutra = new SubdivisaoOSProdSobEnc();
        // The other order is saved inline, and its saved instance is set on the suborder.
        daOutra.setOrdemServicoProdSobEnc(salvar(outra));
        daOutra.setDescricao("PINTURA DAS PORTAS");
        salvar(daOutra);
        Long id = os.getIdentificador();
        ListagemRelatorioCronogramaRelatorioProducaoFrame tela = abrir(ListagemRelatorioCronogramaRelatorioProducaoFrame.class);
        // The foreseen start range DIA to DIA sits under the box named for issue date. Then come
        // the closing range and the order range.
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarDAtaEmissao")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataInicialPrevInicio")).setDate(DIA);
            ((ContatoDateTextField) campo(tela, "txtDataFinalPrevInicio")).setDate(DIA);
            // The foreseen closing's and the order's filters, their boxes ticked showing their fields.
            ((ContatoCheckBox) campo(tela, "chcFiltrarDAtaPrevFechamento")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcFiltrarOS")).setSelected(true);
            // Ticking the two boxes must have made their panels visible before the fields inside
            // them are filled.
            assertTrue(((java.awt.Component) campo(tela, "pnlDataPrevFechamento")).isVisible() && ((java.awt.Component) campo(tela, "pnlOrdemServico")).isVisible());
            ((ContatoDateTextField) campo(tela, "txtDataInicialPrevFechamento")).setDate(DIA);
            ((ContatoDateTextField) campo(tela, "txtDataFinalPrevFechamento")).setDate(DIA);
            RangeEntityFinderFrame ordens = campo(tela, "pnlOrdemServico");
            // Both ends of the order range get the id typed and searched, as leaving the field
            // would do.
            for (SearchEntityFrame o : Arrays.asList(ordens.getPnlInicial(), ordens.getPnlFinal())) {
                o.getTxtIdentificadorCodigo().setValue(id);
                o.searchEntityId();
            }
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforePrint(""));
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        // The report title, the suborder, the cell and 3,50 hours must all be present.
        assertTrue(textos.toString(), textos.containsAll(Arrays.asList("Relatório de Cronograma de Produção", "MONTAGEM DAS GAVETAS", celula.getDescricao(), "3,50")));
        assertFalse(textos.toString(), textos.contains("PINTURA DAS PORTAS"));
    }

    /**
     * A production line order of a product with a suborder whose events, in a phase of the cell,
     * took the worked hours against the route's hours.
     */
    private static EventoOsProducaoLinhaProd eventos(String produto, FaseProdutiva fase, double[][] roteiroTrabalhadas) throws Exception {
        // Every order built here has code 95001, 10 units foreseen and one suborder named
        // LIXAMENTO.
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setCodigo(95001L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataEmissao(DIA);
        os.setGradeCor(gradeSalva(produto, "NATURAL"));
        os.setQuantidadePrevProd(10.0);
        os = salvar(os);
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        sub.setDescricao("LIXAMENTO");
        sub = salvar(sub);
        EventoOsProducaoLinhaProd evento = null;
        // Each pair is {route hours, worked hours}. One event is saved per pair, all in the given
        // phase and on DIA.
        for (double[] horas : roteiroTrabalhadas) {
            evento = new EventoOsProducaoLinhaProd();
            evento.setSubdivisaoOSProd(sub);
            evento.setFaseProdutiva(fase);
            evento.setEmpresa(StaticObjects.getLogedEmpresa());
            evento.setDataAbertura(DIA);
            evento.setHoraEventoRoteiro(horas[0]);
            evento.setHoraEvento(horas[1]);
            evento = salvar(evento);
        }
        // Returns the last event saved, or null for an empty array. Callers walk from it to the
        // order and the product.
        return evento;
    }

    /**
     * The cells typed as the bounds of the efficiency listing are shown by their description, and
     * an id of no cell says so.
     */
    @Test
    public void celulasDigitadasNaEficiencia() throws Exception {
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA DIGITADA " + System.nanoTime());
        celula = salvar(celula);
        Long id = celula.getIdentificador();
        ListagemEficienciaPorCelulaProdutivaFrame tela = abrir(ListagemEficienciaPorCelulaProdutivaFrame.class);
        naEdt(() -> {
            ContatoLongTextField inicial = campo(tela, "txtIdCelulaInicial");
            ContatoLongTextField fim = campo(tela, "txtIdCelulaFinal");
            inicial.setLong(id);
            // The upper bound is a million past the cell's id and is expected to match no cell.
            fim.setLong(id + 1000000);
            // focusLost is called directly with a synthetic event for each field, as leaving the
            // field would trigger it, which fills the description boxes.
            tela.focusLost(new java.awt.event.FocusEvent(inicial, java.awt.event.FocusEvent.FOCUS_LOST));
            tela.focusLost(new java.awt.event.FocusEvent(fim, java.awt.event.FocusEvent.FOCUS_LOST));
        });
        assertEquals(celula.getDescricao(), ((ContatoTextField) campo(tela, "txtDescCelInicial")).getText());
        assertEquals("Célula inexistente.", ((ContatoTextField) campo(tela, "txtDescCelFinal")).getText());
    }

    /**
     * Efficiency of a cell in the period, by product: route hours 9 against 12 worked, 75 %.
     */
    @Test
    public void eficienciaCelulaProdutiva() throws Exception {
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA EFICIENCIA " + System.nanoTime());
        celula.setAtivo((short) 1);
        celula = salvar(celula);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(celula);
        fase = salvar(fase);
        String produto = "GAVETEIRO EFICIENTE " + System.nanoTime();
        // Route hours 6 + 3 = 9 and worked hours 8 + 4 = 12, giving 9 / 12 = 75 %.
        eventos(produto, fase, new double[][]{{6.0, 8.0}, {3.0, 4.0}});
        Long id = celula.getIdentificador();
        ListagemEficienciaPorCelulaProdutivaFrame tela = abrir(ListagemEficienciaPorCelulaProdutivaFrame.class);
        // Filters by date and by a cell range of this cell only, with the per-product breakdown
        // ticked. It is printed under the name listagem.
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chkFiltrarData")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DIA);
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DIA);
            ((ContatoCheckBox) campo(tela, "chkFiltrarCelula")).setSelected(true);
            ((ContatoLongTextField) campo(tela, "txtIdCelulaInicial")).setLong(id);
            ((ContatoLongTextField) campo(tela, "txtIdCelulaFinal")).setLong(id);
            ((ContatoCheckBox) campo(tela, "chkProdutos")).setSelected(true);
            tela.print("listagem", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(celula.getDescricao()));
        assertTrue(textos.toString(), textos.contains(produto));
        assertTrue(textos.toString(), textos.contains("9,00"));
        assertTrue(textos.toString(), textos.contains("12,00"));
        assertTrue(textos.toString(), textos.contains("75,00"));
    }

    /**
     * Efficiency of a production line order chosen by its id, analytic: its suborder's route
     * hours 3 against 5 worked, 60 %.
     */
    @Test
    public void eficienciaOrdemLinhaProducao() throws Exception {
        // A bare phase, saved. This listing filters by order, not by cell.
        FaseProdutiva fase = salvar(new FaseProdutiva());
        // Route 2 + 1 = 3 and worked 4 + 1 = 5, giving 3 / 5 = 60 %. The order's id is reached
        // from the returned event.
        Long id = eventos("MESA EFICIENTE " + System.nanoTime(), fase, new double[][]{{2.0, 4.0}, {1.0, 1.0}})
                .getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getIdentificador();
        ListagemEficOSLinhaProdFrame tela = abrir(ListagemEficOSLinhaProdFrame.class);
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarOS")).setSelected(true);
            escolher(campo(tela, "pnlOSInicial"), id);
            escolher(campo(tela, "pnlOSFinal"), id);
            ((ContatoRadioButton) campo(tela, "rdbAnalitico")).setSelected(true);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains("95001"));
        assertTrue(textos.toString(), textos.contains("LIXAMENTO"));
        assertTrue(textos.toString(), textos.contains("3,00"));
        assertTrue(textos.toString(), textos.contains("5,00"));
        assertTrue(textos.toString(), textos.contains("60,00"));
    }

    /**
     * Efficiency of a product chosen by its id, its quantity converted to kg: 10 units of 2.5 kg,
     * route hours 4 against 5 worked, 80 %.
     */
    @Test
    public void eficienciaProdutos() throws Exception {
        FaseProdutiva fase = salvar(new FaseProdutiva());
        // A single event with 4 route hours against 5 worked, giving 4 / 5 = 80 %.
        Produto produto = eventos("ARMARIO EFICIENTE " + System.nanoTime(), fase, new double[][]{{4.0, 5.0}})
                .getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getGradeCor().getProdutoGrade().getProduto();
        // Unit weight 2.5 is set on the product, which is saved directly because salvar already
        // recorded it. 10 units × 2.5 = 25 kg.
        produto.setPesoUnitario(2.5);
        Service.simpleSave(new CoreBaseDAO(), produto);
        Long id = produto.getIdentificador();
        ListagemEficProdutosFrame tela = abrir(ListagemEficProdutosFrame.class);
        // Product filter ticked, with both bounds' code fields set to the id, and the conversion
        // box ticked.
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarProduto")).setSelected(true);
            ((SearchEntityFrame) campo(tela, "pnlProdutoInicial")).getTxtIdentificadorCodigo().setValue(id);
            ((SearchEntityFrame) campo(tela, "pnlProdutoFinal")).getTxtIdentificadorCodigo().setValue(id);
            ((ContatoCheckBox) campo(tela, "chcConversao")).setSelected(true);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(produto.getNome()));
        assertTrue(textos.toString(), textos.contains("25,00"));
        assertTrue(textos.toString(), textos.contains("80,00"));
    }

    /**
     * Efficiency of an equipment chosen in its range, analytic with products: the event that used
     * it took 2 hours against 3 of the route, 150 %.
     */
    @Test
    public void eficienciaPorAtivo() throws Exception {
        // Equipment linked through a cell-equipment record and a phase-equipment record, each
        // saved in turn.
        Equipamento equipamento = new Equipamento();
        equipamento.setNome("PRENSA HIDRAULICA " + System.nanoTime());
        equipamento = salvar(equipamento);
        CelProdutivaEquip celulaEquip = new CelProdutivaEquip();
        celulaEquip.setEquipamento(equipamento);
        celulaEquip = salvar(celulaEquip);
        FaseProdutivaEquip faseEquip = new FaseProdutivaEquip();
        faseEquip.setCelProdutivaEquip(celulaEquip);
        faseEquip = salvar(faseEquip);
        String produto = "PRATELEIRA PRENSADA " + System.nanoTime();
        EventoOsProdLinProdEquip uso = new EventoOsProdLinProdEquip();
        // The usage record ties the order's one event (3 route hours, 2 worked: 3 / 2 = 150 %) to
        // the phase equipment.
        uso.setEventoOsLinProd(eventos(produto, salvar(new FaseProdutiva()), new double[][]{{3.0, 2.0}}));
        uso.setFaseProdutivaEquip(faseEquip);
        salvar(uso);
        Equipamento escolhido = equipamento;
        ListagemEficienciaEquipamentoFrame tela = abrir(ListagemEficienciaEquipamentoFrame.class);
        JasperPrint jp = visualizado(() -> {
            // Date range set to one day either side of DIA.
            ContatoRangeDateField datas = campo(tela, "pnlDatas");
            datas.setCurrentObjectInicial(new Date(DIA.getTime() - 86400000L));
            datas.setCurrentObjectFinal(new Date(DIA.getTime() + 86400000L));
            ((ContatoCheckBox) campo(tela, "chcFiltrarPorAtivo")).setSelected(true);
            RangeEntityFinderFrame ativos = campo(tela, "pnlAtivo");
            // The same equipment is set as both bounds and pushed to the screen's fields.
            ativos.setCurrentObjectInicial(escolhido);
            ativos.setCurrentObjectFinal(escolhido);
            ativos.currentObjectToScreen();
            ((ContatoRadioButton) campo(tela, "rdbAnalitico")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcImprimirProdutos")).setSelected(true);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        // The equipment is printed as its id, a dash and its name.
        assertTrue(textos.toString(), textos.contains(equipamento.getIdentificador() + " - " + equipamento.getNome()));
        assertTrue(textos.toString(), textos.contains(produto));
        assertTrue(textos.toString(), textos.contains("150,00"));
    }

    /**
     * Production by product of the events closed in the period, analytic: the production report
     * of the order's event gave 7 units produced; its loss of 2 is not production.
     */
    @Test
    public void producaoPorProduto() throws Exception {
        String nome = "CRIADO MUDO PRODUZIDO " + System.nanoTime();
        EventoOsProducaoLinhaProd evento = eventos(nome, salvar(new FaseProdutiva()), new double[][]{{1.0, 1.0}});
        Produto produto = evento.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getGradeCor().getProdutoGrade().getProduto();
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        comunicado.setItemComunicadoProducao(new ArrayList<>());
        // Two report items of the order's product: type 3 with 7 units and type 1 with 2. Only
        // 7,00 may appear, never the sum 9,00.
        for (short tipo : new short[]{3, 1}) {
            TipoProducao tipoProducao = new TipoProducao();
            tipoProducao.setTipo(tipo);
            ItemComunicadoProducao item = new ItemComunicadoProducao();
            item.setComunicadoProducao(comunicado);
            item.setProduto(produto);
            item.setTipoProducao(salvar(tipoProducao));
            item.setQuantidade(tipo == 3 ? 7.0 : 2.0);
            comunicado.getItemComunicadoProducao().add(item);
        }
        // The event gets the report and closes on DIA, then is saved again.
        evento.setComunicadoProducao(salvar(comunicado));
        evento.setDataFechamento(DIA);
        Service.simpleSave(new CoreBaseDAO(), evento);
        // Moved to the end of CRIADOS, because the event now refers to the report saved after it.
        // The reversed delete must remove the event first.
        CRIADOS.remove(evento);
        CRIADOS.add(evento);
        ListagemProducaoPorProdutoFrame tela = abrir(ListagemProducaoPorProdutoFrame.class);
        // Event closing date range set to one day either side of DIA, in analytic mode.
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarDataFechamentoEvento")).setSelected(true);
            ContatoRangeDateField datas = campo(tela, "pnlDataFechamentoEvento");
            datas.setCurrentObjectInicial(new Date(DIA.getTime() - 86400000L));
            datas.setCurrentObjectFinal(new Date(DIA.getTime() + 86400000L));
            ((ContatoRadioButton) campo(tela, "rdbAnalitico")).setSelected(true);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(nome));
        assertTrue(textos.toString(), textos.contains("95001"));
        assertTrue(textos.toString(), textos.contains("7,00"));
        assertFalse(textos.toString(), textos.contains("9,00"));
    }

    /**
     * Formulation against consumption of the orders issued in the period: 4 screws for every 2
     * units give 20 for the order's 10, its event's requisition consumed 23.
     */
    @Test
    public void formulacaoVsConsumo() throws Exception {
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setDescricao("FORMULA CONSUMO " + System.nanoTime());
        // Reference quantity 2 with 4 screws, so 4 / 2 × the order's 10 units = 20 is expected.
        formula.setQuantidadeReferenciaProd(2.0);
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        item.setGradeFormulaProduto(formula);
        item.setGradeCor(gradeSalva("PARAFUSO CONSUMIDO " + System.nanoTime(), "ZINCADO"));
        item.setQuantidade(4.0);
        formula.setItemGradeFormulaProduto(new ArrayList<>(Arrays.asList(item)));
        GradeFormulaProduto salva = salvar(formula);
        EventoOsProducaoLinhaProd evento = eventos("BANCO FORMULADO " + System.nanoTime(), salvar(new FaseProdutiva()), new double[][]{{1.0, 1.0}});
        OrdemServicoProdLinhaProd os = evento.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd();
        // The order made by eventos gets the formula and is saved again. salvar had already
        // recorded it.
        os.setGradeFormulaProduto(salva);
        Service.simpleSave(new CoreBaseDAO(), os);
        Requisicao requisicao = new Requisicao();
        requisicao.setEventoOsProducaoLinhaProd(evento);
        ItemRequisicao consumo = new ItemRequisicao();
        consumo.setRequisicao(requisicao);
        consumo.setProduto(item.getGradeCor().getProdutoGrade().getProduto());
        // 23 consumed through the event's requisition, which is 23 - 20 = 3 more than formulated.
        consumo.setQuantidadeTotal(23.0);
        requisicao.setItensRequisicao(new ArrayList<>(Arrays.asList(consumo)));
        salvar(requisicao);
        ListagemFormulacaoVSConsumoFrame tela = abrir(ListagemFormulacaoVSConsumoFrame.class);
        JasperPrint jp = visualizado(() -> {
            ContatoRangeDateField datas = campo(tela, "pnlDatas");
            datas.setCurrentObjectInicial(new Date(DIA.getTime() - 86400000L));
            datas.setCurrentObjectFinal(new Date(DIA.getTime() + 86400000L));
            ((ContatoCheckBox) campo(tela, "chcFiltrarFormulacao")).setSelected(true);
            // The formulation range is set to this formula on both ends and pushed to the fields,
            // and products are printed.
            RangeEntityFinderFrame formulacoes = campo(tela, "pnlFormulacao");
            formulacoes.setCurrentObjectInicial(salva);
            formulacoes.setCurrentObjectFinal(salva);
            formulacoes.currentObjectToScreen();
            ((ContatoCheckBox) campo(tela, "chcImprimirProdutos")).setSelected(true);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(item.getGradeCor().getProdutoGrade().getProduto().getNome()));
        assertTrue(textos.toString(), textos.contains("20,0000"));
        assertTrue(textos.toString(), textos.contains("23,0000"));
        assertTrue(textos.toString(), textos.contains("3,0000"));
    }

    /**
     * The open production line orders issued in the period with the hours of their suborders'
     * events; an order whose suborders are all closed is left out.
     */
    @Test
    public void ordensLinhaProducaoAbertas() throws Exception {
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("PERIODO OS " + System.nanoTime());
        periodo.setAtivo((short) 1);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setDataInicial(DIA);
        periodo.setDataFinal(DIA);
        salvar(periodo);
        String produto = "ESCRIVANINHA ABERTA " + System.nanoTime();
        // The open order: one event with 2.5 hours worked, expected in the report as 2,50.
        eventos(produto, salvar(new FaseProdutiva()), new double[][]{{1.0, 2.5}});
        // Order 96002, whose only suborder is closed on DIA, to be left out of the open listing.
        OrdemServicoProdLinhaProd fechada = new OrdemServicoProdLinhaProd();
        fechada.setCodigo(96002L);
        fechada.setDataEmissao(DIA);
        fechada = salvar(fechada);
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(fechada);
        sub.setDataFechamento(DIA);
        salvar(sub);
        ListagemOrdemServicoLinhaProducaoFrame tela = abrir(ListagemOrdemServicoLinhaProducaoFrame.class);
        assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
        // Issue date DIA, open orders only, summary printout.
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarDataEmissao")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoInicial")).setDate(DIA);
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoFinal")).setDate(DIA);
            ((ContatoRadioButton) campo(tela, "rdbAbertas")).setSelected(true);
            ((ContatoRadioButton) campo(tela, "rdbImprimirResumido")).setSelected(true);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(produto));
        assertTrue(textos.toString(), textos.contains("LIXAMENTO"));
        assertTrue(textos.toString(), textos.contains("Aberta"));
        assertTrue(textos.toString(), textos.contains("2,50"));
        assertFalse(textos.toString(), textos.contains("96002"));
    }

    /**
     * A made-to-order order of 2 units whose suborder, in a phase of a cell costing 50 an hour,
     * foresees 10 hours and whose event took 4.
     */
    private static SubdivisaoOSProdSobEnc subOSSobEncomenda() throws Exception {
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA COLAGEM " + System.nanoTime());
        celula.setAtivo((short) 1);
        celula.setValorCustoHora(50.0);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(salvar(celula));
        fase.setDescricaoAuxiliar("COLAGEM");
        fase = salvar(fase);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(97001L);
        os.setDataEmissao(DIA);
        os.setDataPrevFechamento(DIA);
        os.setGradeCor(gradeSalva("POLTRONA ESTOFADA " + System.nanoTime(), "CAMURCA"));
        // 2 units foreseen, the divisor of the unit cost in the cost analysis.
        os.setQuantidadePrevProd(2.0);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(salvar(os));
        sub.setDescricao("COLAGEM DO ESTOFADO");
        sub.setFaseProdutiva(fase);
        sub.setHorasPrevistas(10.0);
        // The foreseen close is DIA on both the order and the suborder.
        sub.setDataPrevFechamento(DIA);
        sub = salvar(sub);
        EventoOsProdSobEnc evento = new EventoOsProdSobEnc();
        evento.setSubdivisaoOSProdSobEnc(sub);
        evento.setFaseProdutiva(fase);
        evento.setDataAbertura(DIA);
        evento.setHoraEvento(4.0);
        salvar(evento);
        // Returned so callers can reach the order, the phase and the cell.
        return sub;
    }

    /**
     * Position of a made-to-order order chosen by its id: 10 hours foreseen, 4 taken, 6 left.
     */
    @Test
    public void posicaoOrdensSobEncomenda() throws Exception {
        SubdivisaoOSProdSobEnc sub = subOSSobEncomenda();
        // The order's id fills both search panels of the order range.
        Long id = sub.getOrdemServicoProdSobEnc().getIdentificador();
        ListagemPosicaoOSSobEncFrame tela = abrir(ListagemPosicaoOSSobEncFrame.class);
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarOS")).setSelected(true);
            escolher(campo(tela, "pnlOSInicial"), id);
            escolher(campo(tela, "pnlOSFinal"), id);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(sub.getOrdemServicoProdSobEnc().getGradeCor().getProdutoGrade().getProduto().getNome()));
        // 10 hours foreseen, 4 taken by the event, 10 - 4 = 6 left.
        assertTrue(textos.toString(), textos.containsAll(Arrays.asList("10,00", "4,00", "6,00")));
    }

    /**
     * The technical assistance follow-up of the open orders in a range of orders, with their
     * sub-orders and events counted: the order with one sub-order and one event.
     */
    @Test
    public void acompanhamentoAssistenciaTecnica() throws Exception {
        SubdivisaoOSProdSobEnc sub = subOSSobEncomenda();
        Long id = sub.getOrdemServicoProdSobEnc().getIdentificador();
        // Referred to by its full name, since it is not imported.
        mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.relatorios.listagemacompassistenciatecnica.ListagemAcompAssistenciaTecnicaFrame tela
                = abrir(mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.relatorios.listagemacompassistenciatecnica.ListagemAcompAssistenciaTecnicaFrame.class);
        // Order range by id typed in both fields, suborders and events shown, open orders only.
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarOS")).setSelected(true);
            ((contato.swing.ContatoLongTextField) campo(tela, "txtOSInicial")).setLong(id);
            ((contato.swing.ContatoLongTextField) campo(tela, "txtOSFinal")).setLong(id);
            ((ContatoCheckBox) campo(tela, "chcExibirSubOS")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcExibirEventos")).setSelected(true);
            ((javax.swing.JRadioButton) campo(tela, "rdbAbertas")).setSelected(true);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(sub.getOrdemServicoProdSobEnc().getGradeCor().getProdutoGrade().getProduto().getNome()));
        // The id, the open status and the count 1 for the single suborder and event.
        assertTrue(textos.toString(), textos.containsAll(Arrays.asList(String.valueOf(id), "Aberta", "1")));
    }

    /** The code typed in a search panel, looked up as the user's leaving the field does. */
    private static void escolher(SearchEntityFrame pnl, Long id) {
        pnl.getTxtIdentificadorCodigo().setValue(id);
        pnl.searchEntityId();
    }

    /**
     * Position of the open made-to-order suborders of a cell chosen by its id.
     */
    @Test
    public void posicaoSobEncomendaPorCelula() throws Exception {
        SubdivisaoOSProdSobEnc sub = subOSSobEncomenda();
        // The cell is reached from the suborder's phase.
        Long id = sub.getFaseProdutiva().getCelulaProdutiva().getIdentificador();
        ListagemPosicaoSobEncCelulaFrame tela = abrir(ListagemPosicaoSobEncCelulaFrame.class);
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarCelula")).setSelected(true);
            escolher(campo(tela, "pnlCelulaInicial"), id);
            escolher(campo(tela, "pnlCelulaFinal"), id);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        assertTrue(textos.toString(), textos.contains(sub.getFaseProdutiva().getCelulaProdutiva().getDescricao()));
        assertTrue(textos.toString(), textos.contains("COLAGEM DO ESTOFADO"));
        // 10 hours foreseen, 4 taken and 6 left for the cell's one suborder.
        assertTrue(textos.toString(), textos.containsAll(Arrays.asList("10,00", "4,00", "6,00")));
    }

    /**
     * Cost analysis of a made-to-order order: 4 hours at 50 an hour, 200 in all, 100 a unit.
     */
    @Test
    public void analiseCustoSobEncomenda() throws Exception {
        // Only the order's id is kept. The report reads everything else from the saved rows.
        Long id = subOSSobEncomenda().getOrdemServicoProdSobEnc().getIdentificador();
        ListagemAnaliseCustoOSEncFrame tela = abrir(ListagemAnaliseCustoOSEncFrame.class);
        JasperPrint jp = visualizado(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarOS")).setSelected(true);
            escolher(campo(tela, "pnlOSInicial"), id);
            escolher(campo(tela, "pnlOSFinal"), id);
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        List<String> textos = textos(jp);
        // 4 hours × 50 = 200 in all, divided by the 2 units = 100, with the unit cost shown to
        // four decimals.
        assertTrue(textos.toString(), textos.containsAll(Arrays.asList("4,00", "200,00", "100,0000")));
    }
}
