/*
 * Drives a whole production setup through the application's screens in the order a user would
 * follow. The class setup fills in any missing company options, products and period directly. It
 * then creates the cost centre, stock centre, two cells and a two-phase route through their
 * screens, and keeps them in static fields. The tests run in name order and build on that state.
 * The first formulates the table and plans it by line, implants stock, registers accounts and
 * reports the OS. The second formulates the route's phases and plans to order, leaving its OS in
 * osSobEnc. The third reports that OS phase by phase. limpar deletes only the options the setup
 * created.
 */
package mentor.gui.frame.pcp;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.escolherNoFinder;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsLinProd;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.RoteiroProducaoFrame;
import mentor.gui.frame.contabilidadefinanceira.parametrizacaoctbcomprod.ParametrizacaoCtbComProdFrame;
import mentor.gui.frame.contabilidadefinanceira.parametrizacaoctbrequisicao.ParametrizacaoCtbRequisicaoFrame;
import mentor.gui.frame.dadosbasicos.centrocusto.CentroCustoFrame;
import mentor.gui.frame.estoque.centroestoque.CentroEstoqueFrame;
import mentor.gui.frame.estoque.formulacaoitens.FormulacaoProdutoFrame;
import mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldosFrame;
import mentor.gui.frame.estoque.implantacaosaldos.ItemImplantaSaldoFrame;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.celulaprodutiva.CelulaProdutivaFrame;
import mentor.gui.frame.pcp.eventoosprodsobenc.EventoOsProdSobEncFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.EventoOsProdLinhaProdFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.InformarItensProdFrame;
import mentor.gui.frame.pcp.formulacaofases.FasesProdutivasExcluidasFrame;
import mentor.gui.frame.pcp.formulacaofases.FormulacaoFasesFrame;
import mentor.gui.frame.pcp.formulacaofases.ItemFormulacaoFasesFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.PlanejamentoProducaoLinProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.PlanejamentoProducaoSobEncFrame;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Production as a new installation enters it on the screens: the cost centre and two productive
 * cells on their screens, a route of a phase in each cell for a table on the route's screen; then
 * the table's formulation of two inputs and the line production plan that makes its OS, and the
 * formulation of the route's phases and the made-to-order plan that makes its OS through the route.
 * The made-to-order OS is then reported phase by phase on its event's screen.
 * The products, the period, the event type and the company's options are the user's records of other screens.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProducaoPelasTelasTest {

    /**
     * The company options the setup had to create, deleted again by limpar.
     */
    private static final List<Object> OPCOES = new ArrayList<>();
    /**
     * Colour-grid rows of the finished table and its two inputs, made by grade.
     */
    private static GradeCor mesa;
    private static GradeCor tampo;
    private static GradeCor pe;
    private static PeriodoProducao periodo;
    private static CentroCusto centroCusto;
    private static RoteiroProducao roteiro;
    /**
     * Set by the made-to-order plan test and reported on by the last test, which runs the plan
     * test itself when this is still null.
     */
    private static OrdemServicoProdSobEnc osSobEnc;
    private static CentroEstoque centro;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        // Options are created only when the company has none. Every writable Short or Integer
        // property is first set to 0, so none of them is left null.
        if (StaticObjects.getOpcoesPCP() == null) {
            OpcoesPCP op = new OpcoesPCP();
            op.setEmpresa(StaticObjects.getLogedEmpresa());
            for (java.beans.PropertyDescriptor p : org.apache.commons.beanutils.PropertyUtils.getPropertyDescriptors(op)) {
                if (p.getWriteMethod() != null && (p.getPropertyType() == Short.class || p.getPropertyType() == Integer.class)) {
                    p.getWriteMethod().invoke(op, p.getPropertyType() == Short.class ? (Object) (short) 0 : (Object) 0);
                }
            }
            // Two order situations: the first iteration fills sitPedidosPlanProd, which is still
            // null, and the second then goes to sitPedidosComProd.
            for (String situacao : Arrays.asList("PLANEJADO PRODUCAO", "PRODUZIDO")) {
                SituacaoPedidos sit = new SituacaoPedidos();
                sit.setNome(situacao);
                sit.setDescricao(situacao);
                if (op.getSitPedidosPlanProd() == null) {
                    op.setSitPedidosPlanProd(salvar(sit));
                } else {
                    op.setSitPedidosComProd(salvar(sit));
                }
            }
            // The default SPED production type is the one with code 1 and the lowest identifier.
            op.setTipoProducaoSpedPadrao(CoreBdUtil.getInstance().executeWork(s -> (TipoProducaoSped) s
                    .createQuery("from TipoProducaoSped t where t.codigo = 1 order by t.identificador").setMaxResults(1).uniqueResult()));
            OPCOES.add(salvar(op));
        }
        if (StaticObjects.getOpcoesFaturamento() == null) {
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setTipoAmbiente((short) 2);
            o.setTipoTabelaPreco((short) 0);
            OPCOES.add(salvar(o));
        }
        StaticObjects.clear();
        Cor cor = new Cor();
        cor.setNome("NATURAL");
        cor = salvar(cor);
        mesa = grade("MESA DE CENTRO ", cor);
        tampo = grade("TAMPO DE VIDRO ", cor);
        pe = grade("PE DE MADEIRA ", cor);
        periodo = new PeriodoProducao();
        periodo.setDescricao("PERIODO DAS TELAS " + System.nanoTime());
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataInicial(DateUtil.intToDate(2026, 3, 1));
        periodo.setDataFinal(DateUtil.intToDate(2026, 3, 31));
        periodo = salvar(periodo);

        // The cost centre, typed with its mask's dots, kept by its code as the searches refine it.
        String codigo = String.format("%09d", System.nanoTime() % 1000000000L);
        CentroCustoFrame centros = abrir(CentroCustoFrame.class);
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            ((ContatoTextField) campo(centros, "txtCodigo")).setText(codigo.replaceAll("(\\d{3})(\\d{3})(\\d{3})", "$1.$2.$3"));
            ((ContatoTextField) campo(centros, "txtNome")).setText("MARCENARIA");
        });
        centroCusto = (CentroCusto) salvo(centros);
        assertEquals(codigo, centroCusto.getCodigo());
        assertEquals(Short.valueOf((short) 1), centroCusto.getMarca());

        // The cells' stock centre, of material in process.
        CentroEstoqueFrame estoques = abrir(CentroEstoqueFrame.class);
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            ((ContatoTextField) campo(estoques, "txtDescricao")).setText("ALMOXARIFADO DA MARCENARIA");
            // The three options are selected in this order, ending with rdbProcesso.
            for (String opcao : Arrays.asList("rdbOutros", "rdbProprio", "rdbProcesso")) {
                ((AbstractButton) campo(estoques, opcao)).setSelected(true);
            }
        });
        centro = (CentroEstoque) salvo(estoques);

        // Two cells of that cost centre, which take the inputs from that stock centre and put the product there.
        CelulaProdutivaFrame celulas = abrir(CelulaProdutivaFrame.class);
        List<CelulaProdutiva> feitas = new ArrayList<>();
        for (String descricao : Arrays.asList("CORTE", "MONTAGEM")) {
            clicar("Novo [Alt + 1]");
            naEdt(() -> {
                ((ContatoTextField) campo(celulas, "txtDescricao")).setText(descricao);
                ((ContatoDoubleTextField) campo(celulas, "txtValorCustoHora")).setDouble(30.0);
            });
            // The finder's choice is arranged first, then the search button of the cost-centre
            // panel is clicked.
            escolherNoFinder(CentroCusto.class, "codigo", centroCusto.getCodigo());
            naEdt(() -> ((SearchEntityFrame) campo(celulas, "pnlCentroCusto")).getBtnPesquisar().doClick());
            escolherNoFinder(CentroEstoque.class, "identificador", centro.getIdentificador());
            // The Adicionar button is looked up three containers above the table, which sits in a
            // scroll pane's viewport.
            naEdt(() -> botao(((ContatoTable) campo(celulas, "tblCentrosEstoque")).getParent().getParent().getParent(), "Adicionar").doClick());
            feitas.add((CelulaProdutiva) salvo(celulas));
        }
        assertEquals(centroCusto, feitas.get(1).getCentroCusto());

        // The route: a phase in each cell, in that order, making 5 and 10 tables an hour; the table made through it.
        RoteiroProducaoFrame roteiros = abrir(RoteiroProducaoFrame.class);
        clicar("Novo [Alt + 1]");
        ContatoTable fases = campo(roteiros, "tblFases");
        naEdt(() -> ((ContatoTextField) campo(roteiros, "txtDescricao")).setText("ROTEIRO DA MESA"));
        // One phase per cell, in the list's order, so CORTE becomes the first phase and MONTAGEM
        // the second.
        for (CelulaProdutiva celula : feitas) {
            escolherNoFinder(CelulaProdutiva.class, "identificador", celula.getIdentificador());
            naEdt(() -> botao(fases.getParent().getParent().getParent(), "Adicionar").doClick());
        }
        naEdt(() -> {
            // Column 4 of each phase row takes the tables per hour: 5 for the first phase, 10 for
            // the second.
            fases.getModel().setValueAt(5.0, 0, 4);
            fases.getModel().setValueAt(10.0, 1, 4);
        });
        escolherNoFinder(GradeCor.class, "identificador", mesa.getIdentificador());
        ContatoTable produtos = campo(roteiros, "tblProdutos");
        naEdt(() -> botao(produtos.getParent().getParent().getParent(), "Adicionar").doClick());
        roteiro = (RoteiroProducao) salvo(roteiros);
        // Reloaded in a session with both collections read, so that their sizes can be used after
        // the session ends.
        roteiro = CoreBdUtil.getInstance().executeWork(s -> {
            RoteiroProducao r = s.get(RoteiroProducao.class, roteiro.getIdentificador());
            r.getFasesProdutivas().size();
            r.getRoteiroProducaoGrCor().size();
            return r;
        });
        assertEquals(2, roteiro.getFasesProdutivas().size());
        assertEquals(1, roteiro.getRoteiroProducaoGrCor().size());
    }

    /**
     * A product counted in units, whose name ends in a space and the clock time so it is new on
     * each run. It gets a single lot named UNICO, a product grid of the logged company and an
     * active grid row of the colour, which is returned.
     */
    private static GradeCor grade(String nome, Cor cor) throws Exception {
        Produto p = new Produto();
        p.setNome(nome + System.nanoTime());
        p.setAtivo((short) 1);
        p.setLoteUnico((short) 1);
        p.setEntradaSaida(1);
        p.setUnidadeMedida(CoreBdUtil.getInstance().executeWork(s -> (UnidadeMedida) s.createQuery("from UnidadeMedida u where u.sigla = 'UN' order by u.identificador")
                .setMaxResults(1).uniqueResult()));
        p = salvar(p);
        LoteFabricacao unico = new LoteFabricacao();
        unico.setProduto(p);
        unico.setLoteFabricacao("UNICO");
        unico.setUnico((short) 1);
        unico.setLoteBloqueado((short) 0);
        salvar(unico);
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

    /**
     * The company's options are left as they were found.
     */
    @AfterClass
    public static void limpar() throws Exception {
        for (Object o : OPCOES) {
            new CoreBaseDAO().delete(o);
        }
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * Clicks the main toolbar button found by its hint text, on the event thread.
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * Goes back to the screen's tab, as a user clicks on it.
     */
    private static void voltar(BasePanel tela) throws Exception {
        naEdt(() -> {
            javax.swing.JTabbedPane abas = MainFrame.getInstance().getTabDesktop();
            for (int i = 0; i < abas.getTabCount(); i++) {
                if (abas.getComponentAt(i) instanceof BodyScroolPanel && ((BodyScroolPanel) abas.getComponentAt(i)).getBodyPanel().getContent() == tela) {
                    abas.setSelectedIndex(i);
                }
            }
        });
    }

    /**
     * Saves the screen's record and returns it as saved.
     */
    private static Object salvo(BasePanel tela) throws Exception {
        MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        Object vo = tela.getCurrentObject();
        assertNotNull(MENSAGENS.toString(), vo);
        assertNotNull(MENSAGENS.toString(), org.apache.commons.beanutils.PropertyUtils.getProperty(vo, "identificador"));
        return vo;
    }

    /**
     * The table's formulation of its two inputs, saved once their quantities are typed, and the line
     * production plan of 40 tables that makes its OS on the route and the formulation; then the
     * inputs' stock implanted in the cells' centre (50 tops at 100.00, 200 legs at 5.00), the table's
     * accounts registered on their screen (refused without the product), and the OS reported on its
     * event: the notice of 40 tables, shown by their name in its dialog, takes 40 tops and 160 legs
     * from the centre, enters the tables at their cost and closes the OS.
     */
    @Test
    public void formulacaoEPlanoDeLinhaFazemAOS() throws Exception {
        // A new table formulation: the table's grid id is typed, and focusLost is fired by hand on
        // each listener, as when the user leaves the field.
        FormulacaoProdutoFrame formulacao = abrir(FormulacaoProdutoFrame.class);
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            ContatoLongTextField produto = campo(formulacao, "txtIdGradeCor");
            produto.setLong(mesa.getIdentificador());
            for (FocusListener l : produto.getFocusListeners()) {
                l.focusLost(new FocusEvent(produto, FocusEvent.FOCUS_LOST));
            }
        });
        // Each input is chosen in the finder and added, giving the two items asserted next.
        for (GradeCor insumo : Arrays.asList(tampo, pe)) {
            escolherNoFinder(GradeCor.class, "identificador", insumo.getIdentificador());
            naEdt(() -> ((AbstractButton) campo(formulacao, "btnAdicionar")).doClick());
        }
        ContatoTable itens = campo(formulacao, "tblItensFormulacao");
        assertEquals(MENSAGENS.toString(), 2, itens.getObjects().size());
        MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        // Without quantities the save is refused with this message. Then 1 top and 4 legs per
        // table are set directly on the items.
        assertEquals(Arrays.asList("Informe a quantidade para para todos os itens referentes a matéria-prima"), MENSAGENS);
        naEdt(() -> {
            ((ItemGradeFormulaProduto) itens.getObjects().get(0)).setQuantidade(1.0);
            ((ItemGradeFormulaProduto) itens.getObjects().get(1)).setQuantidade(4.0);
        });
        GradeFormulaProduto formula = (GradeFormulaProduto) salvo(formulacao);
        // The first item's requisition nature is filled by the formulation, not by the test; it is
        // reused below to find its accounting parametrization.
        assertEquals("CONSUMO NA PRODUCAO", formula.getItemGradeFormulaProduto().get(0).getNaturezaRequisicao().getDescricao());

        PlanejamentoProducaoLinProdFrame plano = abrir(PlanejamentoProducaoLinProdFrame.class);
        clicar("Novo [Alt + 1]");
        naEdt(() -> ((ContatoComboBox) campo(plano, "cmbPeriodoProducao")).setSelectedItem(periodo));
        escolherNoFinder(CentroCusto.class, "codigo", centroCusto.getCodigo());
        naEdt(() -> ((SearchEntityFrame) campo(plano, "pnlCentroCusto")).getBtnPesquisar().doClick());
        escolherNoFinder(GradeCor.class, "identificador", mesa.getIdentificador());
        ContatoTable produtos = campo(plano, "tblItens");
        // The table is added, its first row selected and column 7 set to 40 before the OS is
        // generated.
        naEdt(() -> {
            ((AbstractButton) campo(plano, "btnAdicionarProdutos")).doClick();
            produtos.setRowSelectionInterval(0, 0);
            produtos.getModel().setValueAt(40.0, 0, 7);
            ((AbstractButton) campo(plano, "btnGerarOS")).doClick();
        });
        PlanejamentoProdLinhaProd salvo = (PlanejamentoProdLinhaProd) salvo(plano);
        // The OS is reached through the plan's first item and that item's first OS link, and its
        // sub-OS list is read inside the session.
        OrdemServicoProdLinhaProd os = CoreBdUtil.getInstance().executeWork(s -> {
            PlanejamentoProdLinhaProd p = s.get(PlanejamentoProdLinhaProd.class, salvo.getIdentificador());
            OrdemServicoProdLinhaProd o = p.getItemplanProdLinProd().get(0).getItemPlanProducaoOS().get(0).getOrdemServicoProdLinProd();
            o.getSubDivisoesOS().size();
            return o;
        });
        assertNotNull(MENSAGENS.toString(), os.getCodigo());
        assertEquals(mesa, os.getGradeCor());
        assertEquals(formula, os.getGradeFormulaProduto());
        assertEquals(roteiro, os.getSubDivisoesOS().get(0).getRoteiroProducao());
        assertEquals(centroCusto, os.getSubDivisoesOS().get(0).getCentroCusto());
        assertEquals(40.0, os.getQuantidadePrevProd(), 0.0001);

        ImplantacaoSaldosFrame implantacao = abrir(ImplantacaoSaldosFrame.class);
        clicar("Novo [Alt + 1]");
        ItemImplantaSaldoFrame itensSaldo = campo(implantacao, "pnlItens");
        ContatoToolbarItens barra = campo(itensSaldo, "toolbarItensBasicButtons1");
        naEdt(() -> ((ContatoDateTextField) campo(implantacao, "txtDataImplantacao")).setDate(DateUtil.intToDate(2026, 3, 1)));
        // Each row is input, quantity and unit value: 50 tops at 100.00 and 200 legs at 5.00, both
        // implanted on 1 March 2026.
        for (Object[] saldo : new Object[][]{{tampo, 50.0, 100.0}, {pe, 200.0, 5.0}}) {
            naEdt(() -> {
                barra.getBtnNew().doClick();
                ContatoTextField id = campo(itensSaldo, "txtIdentificadorProduto");
                id.setText(((GradeCor) saldo[0]).getProdutoGrade().getProduto().getIdentificador().toString());
                // The panel's own focusLost is called with the id field as source, so the typed
                // product is looked up.
                itensSaldo.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
                ((SearchEntityFrame) campo(itensSaldo, "pnlCentroEstoque")).setAndShowCurrentObject(centro);
                ((ContatoDoubleTextField) campo(itensSaldo, "txtValorUnitario")).setDouble((Double) saldo[2]);
                ((ContatoTable) campo(itensSaldo, "tblGradeItem")).getModel().setValueAt(saldo[1], 0, 2);
                barra.getBtnConfirm().doClick();
            });
        }
        salvo(implantacao);

        PlanoConta conta = new PlanoConta();
        // Codes built from "1" and the clock time modulo 100000000, so each run saves new
        // accounts.
        conta.setCodigo("1" + System.nanoTime() % 100000000L);
        conta.setDescricao("PRODUTOS ACABADOS");
        conta.setMarca(1);
        conta.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setCodigo("1" + System.nanoTime() % 100000000L);
        gerencial.setDescricao("PRODUCAO");
        gerencial.setMarca(1);
        ParametrizacaoCtbComProdFrame contas = abrir(ParametrizacaoCtbComProdFrame.class);
        clicar("Novo [Alt + 1]");
        // A blank record is refused with this message before the accounts exist.
        MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        assertEquals(Arrays.asList("Informe o produto e o grupo de empresas."), MENSAGENS);
        PlanoConta salva = salvar(conta);
        PlanoContaGerencial salvaGerencial = salvar(gerencial);
        naEdt(() -> {
            ((SearchEntityFrame) campo(contas, "pnlProduto")).setAndShowCurrentObject(mesa.getProdutoGrade().getProduto());
            ((SearchEntityFrame) campo(contas, "pnlPlanoConta")).setAndShowCurrentObject(salva);
            ((SearchEntityFrame) campo(contas, "pnlPlanoContaCredito")).setAndShowCurrentObject(salva);
            ((SearchEntityFrame) campo(contas, "pnlPlanoContaGerencial")).setAndShowCurrentObject(salvaGerencial);
        });
        salvo(contas);

        // The event's shift, type (the system's production, 3, seeded), classification and production type, of their screens.
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("TURNO DA MARCENARIA");
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        TurnoDeTrabalho turnoSalvo = salvar(turno);
        // The seeded event type with identifier 3.
        TipoEvento producao = CoreBdUtil.getInstance().executeWork(s -> s.get(TipoEvento.class, 3L));
        ClassificacaoEvtOsLinProd classificacao = new ClassificacaoEvtOsLinProd();
        classificacao.setDescricao("NORMAL");
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(classificacao);
        // Production type 3 is created only when none exists.
        if (TipoProducaoUtilities.getTipoProducao((short) 3) == null) {
            TipoProducao propria = new TipoProducao();
            propria.setDescricao("PRODUCAO");
            propria.setTipo((short) 3);
            salvar(propria);
        }
        // The requisition's items take their managerial account from their nature's accounting parametrization,
        // the seeded one, given it on its screen (refused without the nature) and taken back afterwards.
        ParametrizacaoCtbRequisicaoFrame requisicoes = abrir(ParametrizacaoCtbRequisicaoFrame.class);
        clicar("Novo [Alt + 1]");
        MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        assertEquals(Arrays.asList("Informe a natureza da requisição."), MENSAGENS);
        clicar("Cancelar [Alt + 4]");
        Long idConsumo = CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select p.identificador from ParametrizacaoCtbRequisicao p"
                + " where p.naturezaRequisicao = :n").setParameter("n", formula.getItemGradeFormulaProduto().get(0).getNaturezaRequisicao()).uniqueResult());
        escolherNoFinder(ParametrizacaoCtbRequisicao.class, "identificador", idConsumo);
        clicar("Pesquisar [Alt + 0]");
        clicar("Editar [Alt + 2]");
        naEdt(() -> ((SearchEntityFrame) campo(requisicoes, "pnlPlanoCtbGerencial")).setAndShowCurrentObject(salvaGerencial));
        salvo(requisicoes);
        // The option that closes the OS once it is reported is set to 1. The old value is kept so
        // the finally block can put it back.
        OpcoesPCP opcoes = StaticObjects.getOpcoesPCP();
        Integer fechar = opcoes.getFecharOSQndoApontadoLP();
        opcoes.setFecharOSQndoApontadoLP(1);
        // A one-slot array, so the handler below can pass the dialog's product text out of the
        // lambda.
        String[] produzido = new String[1];
        // When the items dialog opens, it records the product shown, adds 40 produced as both
        // quantity and reference, and confirms.
        TelasTeste.aoAbrir(InformarItensProdFrame.class, w -> {
            try {
                produzido[0] = String.valueOf(((ContatoComboBox) campo(w, "cmbProdutoGrade")).getSelectedItem());
                ((ContatoDoubleTextField) campo(w, "txtProducao")).setDouble(40.0);
                ((ContatoDoubleTextField) campo(w, "txtProducaoReferencia")).setDouble(40.0);
                ((AbstractButton) campo(w, "btnAdicionarProducao")).doClick();
                ((AbstractButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                // Reflection failures are rethrown unchecked because the handler cannot throw
                // checked exceptions.
                throw new IllegalStateException(ex);
            }
        });
        // The report's shift, type, a two-hour window from 08:00 to 10:00, the OS code and sub-OS
        // 1. focusLost loads the sub-OS before the notice is generated.
        EventoOsProdLinhaProdFrame evento = abrir(EventoOsProdLinhaProdFrame.class);
        EventoOsProducaoLinhaProd apontado;
        try {
            clicar("Novo [Alt + 1]");
            MENSAGENS.clear();
            naEdt(() -> {
                ((ContatoComboBox) campo(evento, "cmbTurnoDeTrabalho")).setSelectedItem(turnoSalvo);
                ((ContatoComboBox) campo(evento, "cmbTipoEvento")).setSelectedItem(producao);
                ((ContatoDateTextField) campo(evento, "txtDataAbertura")).setDate(DateUtil.strToDate("10/03/2026 08:00:00", "dd/MM/yyyy HH:mm:ss"));
                ((ContatoDateTextField) campo(evento, "txtDataFechamento")).setDate(DateUtil.strToDate("10/03/2026 10:00:00", "dd/MM/yyyy HH:mm:ss"));
                ((ContatoLongTextField) campo(evento, "txtCodOS")).setLong(os.getCodigo());
                ContatoShortTextField txtSub = campo(evento, "txtSubCodOS");
                txtSub.setShort((short) 1);
                for (FocusListener l : txtSub.getFocusListeners()) {
                    l.focusLost(new FocusEvent(txtSub, FocusEvent.FOCUS_LOST));
                }
                ((AbstractButton) campo(evento, "btnGerarComunicado")).doClick();
            });
            apontado = (EventoOsProducaoLinhaProd) salvo(evento);
            assertTrue(MENSAGENS.toString(), MENSAGENS.isEmpty());
        } finally {
            opcoes.setFecharOSQndoApontadoLP(fechar);
            voltar(requisicoes);
            clicar("Editar [Alt + 2]");
            naEdt(() -> ((SearchEntityFrame) campo(requisicoes, "pnlPlanoCtbGerencial")).setAndShowCurrentObject(null));
            salvo(requisicoes);
        }
        // The dialog shows the product name, the colour and the production type's description.
        assertEquals(mesa.getProdutoGrade().getProduto().getNome() + " - NATURAL (PRODUCAO)", produzido[0]);
        ItemComunicadoProducao feito = apontado.getComunicadoProducao().getItemComunicadoProducao().get(0);
        assertEquals(centro, feito.getCentroEstoque());
        assertEquals(40.0, feito.getQuantidadeTotal(), 0.0001);
        assertEquals(salva, feito.getPlanoContaCred());
        List<String> tirados = new ArrayList<>();
        // Each line is the input name without its trailing clock digits, the quantity, the lot and
        // whether the centre matches. For example, "PE DE MADEIRA 123" becomes "PE DE MADEIRA
        // 160.0 UNICO true".
        for (ItemRequisicao i : feito.getRequisicoes().get(0).getItensRequisicao()) {
            for (GradeItemRequisicao g : i.getGradeItemRequisicao()) {
                tirados.add(g.getGradeCor().getProdutoGrade().getProduto().getNome().replaceAll(" \\d+$", "") + " " + g.getQuantidade() + " "
                        + g.getLoteFabricacao() + " " + centro.equals(i.getCentroEstoque()));
            }
        }
        // Sorted so that the comparison does not depend on the order of the requisition items.
        tirados.sort(null);
        // For 40 tables: 40 x 1 = 40 tops and 40 x 4 = 160 legs, all from the single lot in the
        // cells' centre.
        assertEquals(MENSAGENS.toString(), "[PE DE MADEIRA 160.0 UNICO true, TAMPO DE VIDRO 40.0 UNICO true]", tirados.toString());
        // Two hours at 30.00 make 60; 40 tops at 100.00 make 4000; 160 legs at 5.00 make 800. (60
        // + 4000 + 800) / 40 = 121.5 per table.
        assertEquals("(30.00 x 2 h + 40 x 100.00 + 160 x 5.00) / 40", 121.5, feito.getGradeItemComunicadoProducao().get(0).getValorUnitario(), 0.0001);
        Long sub = apontado.getSubdivisaoOSProd().getIdentificador();
        assertNotNull("closed", CoreBdUtil.getInstance().executeWork(s -> s.get(SubdivisaoOSProdLinhaProd.class, sub).getDataFechamento()));
        List<String> estoque = new ArrayList<>();
        for (GradeCor g : Arrays.asList(mesa, tampo, pe)) {
            // Balances taken on 11 March 2026, the day after the report, for the table and both
            // inputs.
            SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorBasico(g.getProdutoGrade().getProduto(), g, DateUtil.intToDate(2026, 3, 11),
                    StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 9, null);
            estoque.add(saldo.getQuantidade() + " " + saldo.getValorMedio());
        }
        // 40 tables at 121.5; 50 - 40 = 10 tops left at 100.0; 200 - 160 = 40 legs left at 5.0.
        assertEquals("[40.0 121.5, 10.0 100.0, 40.0 5.0]", estoque.toString());
    }

    /**
     * The formulation of the route's phases, the first one only at first: the made-to-order plan
     * of 6 tables refuses to make the OS; the second phase formulated, the OS is made through the
     * route, a sub-OS a phase in the route's order, at 6/5 and 6/10 hours.
     */
    @Test
    public void roteiroDeDuasFasesFazAOSSobEncomenda() throws Exception {
        // Only the first phase is formulated at first, with the top as its input.
        FormulacaoFasesFrame formulacao = abrir(FormulacaoFasesFrame.class);
        ItemFormulacaoFasesFrame porFase = campo(formulacao, "pnlItemFormulacaoFases");
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            ((ContatoTextField) campo(formulacao, "txtDescricao")).setText("MESA POR FASES");
            ((SearchEntityFrame) campo(formulacao, "pnlRoteiroProducao")).setAndShowCurrentObject(roteiro);
        });
        formularFase(porFase, tampo);
        // The route's phase whose order number is 1.
        FaseProdutiva primeira = roteiro.getFasesProdutivas().stream().filter(f -> f.getNumeroOrdem() == 1).findFirst().get();
        assertEquals(primeira, ((com.touchcomp.basementor.model.vo.FormulacaoFases) salvo(formulacao)).getItemFormulacaoFases().get(0).getFaseProdutiva());

        PlanejamentoProducaoSobEncFrame plano = abrir(PlanejamentoProducaoSobEncFrame.class);
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            ((ContatoComboBox) campo(plano, "cmbPeriodoProducao")).setSelectedItem(periodo);
            ((SearchEntityFrame) campo(plano, "pnlCentroCusto")).setAndShowCurrentObject(centroCusto);
        });
        escolherNoFinder(GradeCor.class, "identificador", mesa.getIdentificador());
        ContatoTable produtos = campo(plano, "tblItens");
        MENSAGENS.clear();
        // The table is added and column 3 set to 6. Generating the OS then must produce a single
        // message saying the route has phases missing from the formulation.
        naEdt(() -> {
            ((AbstractButton) campo(plano, "btnAdicionarProdutos")).doClick();
            produtos.getModel().setValueAt(6.0, 0, 3);
            ((AbstractButton) campo(plano, "btnGerarOS")).doClick();
        });
        assertTrue(MENSAGENS.toString(), MENSAGENS.size() == 1 && MENSAGENS.get(0).contains("Algumas fases do roteiro não estão presentes na formulação"));

        // The formulation's tab is selected again and edited so the second phase is formulated
        // with the legs. The plan is then taken up again to generate its OS.
        voltar(formulacao);
        clicar("Editar [Alt + 2]");
        formularFase(porFase, pe);
        salvo(formulacao);
        voltar(plano);
        MENSAGENS.clear();
        naEdt(() -> ((AbstractButton) campo(plano, "btnGerarOS")).doClick());
        PlanejamentoProdSobEnc salvo = (PlanejamentoProdSobEnc) salvo(plano);
        // The OS is reached through the plan's first item. Each sub-OS's cell description is read
        // inside the session so it can be used afterwards.
        OrdemServicoProdSobEnc os = CoreBdUtil.getInstance().executeWork(s -> {
            PlanejamentoProdSobEnc p = s.get(PlanejamentoProdSobEnc.class, salvo.getIdentificador());
            OrdemServicoProdSobEnc o = p.getItemplanProdSobEnc().get(0).getItemPlanProducaoOS().get(0).getOrdemServicoProdSobEnc();
            o.getSubDivisoesOS().forEach(sub -> sub.getFaseProdutiva().getCelulaProdutiva().getDescricao());
            return o;
        });
        assertNotNull(MENSAGENS.toString(), os.getCodigo());
        assertEquals(mesa, os.getGradeCor());
        assertEquals(roteiro, os.getRoteiroProducao());
        assertEquals(6.0, os.getQuantidadePrevProd(), 0.0001);
        List<String> subOS = new ArrayList<>();
        // Each sub-OS as order, cell and planned hours: 6 / 5 = 1.2 for CORTE and 6 / 10 = 0.6 for
        // MONTAGEM.
        os.getSubDivisoesOS().forEach(sub -> subOS.add(sub.getNrOrdem() + " " + sub.getFaseProdutiva().getCelulaProdutiva().getDescricao() + " " + sub.getHorasPrevistas()));
        subOS.sort(null);
        assertEquals(Arrays.asList("1 CORTE 1.2", "2 MONTAGEM 0.6"), subOS);
        osSobEnc = os;
    }

    /**
     * The made-to-order OS reported on the event's screen, a sub-OS an event that closes it: the
     * first phase 2 hours; the second one's opening typed after its closing is refused, and put
     * right (1 hour) it closes the last sub-OS and with it the OS, the events costing their cells'
     * 30 an hour.
     */
    @Test
    public void sobEncomendaApontadaFaseAFaseFechaComCustos() throws Exception {
        // When this test runs alone, the plan test runs first to make the OS.
        if (osSobEnc == null) {
            roteiroDeDuasFasesFazAOSSobEncomenda();
        }
        TipoEvento tipo = new TipoEvento();
        tipo.setDescricao("PRODUCAO SOB ENCOMENDA");
        salvar(tipo);
        EventoOsProdSobEncFrame tela = abrir(EventoOsProdSobEncFrame.class);
        // The first sub-OS is reported from 08:00 to 10:00 and saved.
        apontar(tela, (short) 1, "02/03/2026 08:00:00", "02/03/2026 10:00:00");
        salvo(tela);

        // The second opening, 12:00, is after its closing, 11:00, so the save is refused. With the
        // closing moved to 13:00 the event lasts 1 hour.
        apontar(tela, (short) 2, "03/03/2026 12:00:00", "03/03/2026 11:00:00");
        MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        assertEquals(Arrays.asList("Data de abertura deve ser menor que a Data de Fechamento."), MENSAGENS);
        naEdt(() -> ((ContatoDateTextField) campo(tela, "txtDataFechamento")).setDate(DateUtil.strToDate("03/03/2026 13:00:00", "dd/MM/yyyy HH:mm:ss")));
        EventoOsProdSobEnc segundo = (EventoOsProdSobEnc) salvo(tela);
        assertEquals(1.0, segundo.getHoraEvento(), 0.0001);

        // Reloaded with its sub-OS list read, so both closing dates can be checked after the
        // session.
        OrdemServicoProdSobEnc fechada = CoreBdUtil.getInstance().executeWork(s -> {
            OrdemServicoProdSobEnc o = s.get(OrdemServicoProdSobEnc.class, osSobEnc.getIdentificador());
            o.getSubDivisoesOS().size();
            return o;
        });
        assertEquals("03/03/2026", DateUtil.dateToStr(fechada.getDataFechamento()));
        List<String> subOS = new ArrayList<>();
        fechada.getSubDivisoesOS().forEach(sub -> subOS.add(sub.getNrOrdem() + " " + DateUtil.dateToStr(sub.getDataFechamento())));
        subOS.sort(null);
        assertEquals(Arrays.asList("1 02/03/2026", "2 03/03/2026"), subOS);
        // The cells cost 30 an hour: 30 x 2 + 30 x 1 = 90.
        assertEquals(90.0, DAOFactory.getInstance().getEventoOsProdSobEncDAO().getValorTotalCustoInicialOs(fechada), 0.0001);
    }

    /**
     * A new event of the OS's sub-OS typed, between the dates, closing its sub-OS.
     */
    private static void apontar(EventoOsProdSobEncFrame tela, short subOS, String abertura, String fechamento) throws Exception {
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            ((ContatoLongTextField) campo(tela, "txtCodOS")).setLong(osSobEnc.getCodigo());
            ContatoShortTextField sub = campo(tela, "txtSubCodOS");
            sub.setShort(subOS);
            for (FocusListener l : sub.getFocusListeners()) {
                l.focusLost(new FocusEvent(sub, FocusEvent.FOCUS_LOST));
            }
            ((ContatoDateTextField) campo(tela, "txtDataAbertura")).setDate(DateUtil.strToDate(abertura, "dd/MM/yyyy HH:mm:ss"));
            ((ContatoDateTextField) campo(tela, "txtDataFechamento")).setDate(DateUtil.strToDate(fechamento, "dd/MM/yyyy HH:mm:ss"));
            ((ContatoCheckBox) campo(tela, "chcFecharSubOS")).setSelected(true);
        });
    }

    /**
     * Formulates the phase offered first (the next one of the route), with the input.
     */
    private static void formularFase(ItemFormulacaoFasesFrame porFase, GradeCor insumo) throws Exception {
        TelasTeste.aoAbrir(FasesProdutivasExcluidasFrame.class, w -> {
            try {
                ((ContatoList) campo(w, "lstFases")).setSelectedIndex(0);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            botao(w, "Confirmar").doClick();
        });
        naEdt(() -> porFase.getToolbarItensBasicButtons1().getBtnNew().doClick());
        escolherNoFinder(GradeCor.class, "identificador", insumo.getIdentificador());
        naEdt(() -> {
            ((AbstractButton) campo(porFase, "btnAdicionar")).doClick();
            porFase.getToolbarItensBasicButtons1().getBtnConfirm().doClick();
        });
    }
}
