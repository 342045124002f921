/*
 * End-to-end Swing tests for the production planning and order screens, run against a real
 * database. A @BeforeClass fixture saves a product whose formulation has two inputs, a one-phase
 * route on a cell, a single lot, a formulation by phase and a production period. Each test then
 * opens a screen, fills fields and clicks buttons on the event thread through naEdt and clicar,
 * and reloads what was saved to check it. The fixture lives in static fields shared by every test.
 * Screen messages collect in TelasTeste.MENSAGENS, which is cleared before checked steps and
 * passed as assertion text so a failure shows what the screen reported.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsLinProd;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.EventoOsProdLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.FechamentoSimplesOsProdLinhaProdPanel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.PlanejamentoProducaoSobEncFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The production of a product whose formulation takes two inputs, planned on the line production
 * plan opened from the menu: its OS is made with its sub-OS and saved with the plan; an event is
 * recorded on the sub-OS, and the OS screen's simple closing closes it.
 */
public class PlanejamentoProducaoLinProdFrameTest {

    /**
     * Holds only what limpar must delete: option rows created because the company had none, plus
     * the production type. Other fixture rows are not added here.
     */
    private static final List<Object> OPCOES = new ArrayList<>();
    /**
     * Fixture saved once by cadastrar and read by every test. Each holds the instance salvar
     * returned, so it carries its identifier and compares equal to reloaded rows in assertions.
     */
    private static GradeCor produto;
    private static GradeFormulaProduto formula;
    private static PeriodoProducao periodo;
    private static CentroCusto centroCusto;
    private static TurnoDeTrabalho turno;
    private static FaseProdutiva fase;

    @BeforeClass
    public static void cadastrar() throws Exception {
        // Must run before anything else, because the code below reads the logged company from
        // StaticObjects.
        TelasTeste.entrar();
        // PCP options are created only when the company has none, so an existing configuration is
        // never overwritten here or deleted by limpar.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesPCP op = new OpcoesPCP();
            op.setEmpresa(StaticObjects.getLogedEmpresa());
            // Sets every writable Short or Integer property to zero, so the new options row leaves
            // none of those number fields null. Properties of other types keep their defaults.
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(op)) {
                if (p.getWriteMethod() != null && (p.getPropertyType() == Short.class || p.getPropertyType() == Integer.class)) {
                    // The casts to Object stop the conditional from promoting (short) 0 to int.
                    // Without them both branches would box to Integer, and a Short property would
                    // receive the wrong type.
                    PropertyUtils.setProperty(op, p.getName(), p.getPropertyType() == Short.class ? (Object) (short) 0 : (Object) 0);
                }
            }
            // The SPED production type is saved before the options row because the options refer
            // to it.
            TipoProducaoSped sped = new TipoProducaoSped();
            sped.setCodigo((short) 0);
            op.setTipoProducaoSpedPadrao(salvar(sped));
            OPCOES.add(salvar(op));
        }
        // Billing options follow the same rule: they are created only when missing and queued for
        // deletion.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setTipoAmbiente((short) 2);
            o.setTipoTabelaPreco((short) 0);
            OPCOES.add(salvar(o));
        }
        // Clears the cached static objects once the option rows may have been added. limpar clears
        // them again after deleting those rows.
        StaticObjects.clear();
        // The event screen's production notice needs a production type.
        TipoProducao tipoProducao = new TipoProducao();
        tipoProducao.setDescricao("PRODUCAO PROPRIA");
        tipoProducao.setTipo((short) 0);
        OPCOES.add(salvar(tipoProducao));
        turno = new TurnoDeTrabalho();
        turno.setDescricao("TURNO PLANO");
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        turno = salvar(turno);
        TipoEvento tipo = new TipoEvento();
        tipo.setCodigo("PLN");
        tipo.setDescricao("PRODUCAO PLANEJADA");
        salvar(tipo);
        ClassificacaoEvtOsLinProd classificacao = new ClassificacaoEvtOsLinProd();
        classificacao.setDescricao("NORMAL");
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(classificacao);
        centroCusto = new CentroCusto();
        // The cost centre code takes the last eight digits of nanoTime to differ between runs. For
        // example, 123456789012 % 100000000 gives "PLN56789012".
        centroCusto.setCodigo("PLN" + System.nanoTime() % 100000000L);
        centroCusto.setNome("MONTAGEM PLANEJADA");
        centroCusto = salvar(centroCusto);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA PLANEJADA");
        celula.setAtivo((short) 1);
        celula.setCentroCusto(centroCusto);
        celula.setValorCustoHora(10.0);
        celula = salvar(celula);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("ROTEIRO PLANEJADO");
        roteiro.setAtivo((short) 1);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro = salvar(roteiro);
        // The only phase of the route: 5 units per hour at 100% efficiency. The first test relies
        // on this to expect 2 hours for 10 units.
        fase = new FaseProdutiva();
        fase.setRoteiroProducao(roteiro);
        fase.setCelulaProdutiva(celula);
        fase.setNumeroOrdem((short) 1);
        fase.setAtivo(1);
        fase.setQtdePorHora(5.0);
        fase.setEficienciaEsperada(100.0);
        fase = salvar(fase);
        // The route is saved again once the phase has an identifier, so that its phase list holds
        // it.
        roteiro.setFasesProdutivas(new ArrayList<>(Arrays.asList(fase)));
        roteiro = salvar(roteiro);
        Cor cor = new Cor();
        cor.setNome("UNICA");
        cor = salvar(cor);
        // The planned product gets loteUnico 1 and the single lot saved below. Both inputs are
        // created with 0.
        produto = grade("MESA ", cor, (short) 1);
        LoteFabricacao unico = new LoteFabricacao();
        unico.setLoteFabricacao("UNICO");
        unico.setProduto(produto.getProdutoGrade().getProduto());
        unico.setUnico((short) 1);
        unico.setLoteBloqueado((short) 0);
        salvar(unico);
        // Links the planned product to the route, so orders for it are made on that route's phase.
        RoteiroProducaoGrCor doProduto = new RoteiroProducaoGrCor();
        doProduto.setGradeCor(produto);
        doProduto.setRoteiroProducao(roteiro);
        salvar(doProduto);
        formula = new GradeFormulaProduto();
        formula.setGradeCor(produto);
        formula.setDescricao("MESA PADRAO");
        formula.setAtivo((short) 1);
        // With a reference quantity of 1, input quantities are per unit made: 1 of the first input
        // and 4 of the second.
        formula.setQuantidadeReferenciaProd(1.0);
        List<ItemGradeFormulaProduto> insumos = new ArrayList<>();
        String[] nomes = {"TAMPO ", "PE "};
        for (int i = 0; i < 2; i++) {
            ItemGradeFormulaProduto insumo = new ItemGradeFormulaProduto();
            // Each input points back at the formula before the formula is saved with its list.
            insumo.setGradeFormulaProduto(formula);
            insumo.setGradeCor(grade(nomes[i], cor, (short) 0));
            insumo.setQuantidade(i == 0 ? 1.0 : 4.0);
            insumo.setPercAdicional(0.0);
            insumo.setIndice((short) (i + 1));
            insumos.add(insumo);
        }
        formula.setItemGradeFormulaProduto(insumos);
        formula = salvar(formula);
        // The same two inputs, by phase, for the made-to-order production.
        FormulacaoFases porFase = new FormulacaoFases();
        porFase.setDescricao("MESA SOB ENCOMENDA");
        porFase.setRoteiroProducao(roteiro);
        porFase.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemFormulacaoFases daFase = new ItemFormulacaoFases();
        daFase.setFormulacaoFases(porFase);
        daFase.setFaseProdutiva(fase);
        List<ItemFormFasesProdutivas> materiais = new ArrayList<>();
        // Copies each input's grade and quantity into a material of the single phase, with
        // producaoPropria 0.
        for (ItemGradeFormulaProduto insumo : insumos) {
            ItemFormFasesProdutivas material = new ItemFormFasesProdutivas();
            material.setItemFormulacaoFase(daFase);
            material.setGradeCor(insumo.getGradeCor());
            material.setQuantidade(insumo.getQuantidade());
            material.setProducaoPropria((short) 0);
            materiais.add(material);
        }
        daFase.setItensFormFasesProdutivas(materiais);
        porFase.setItemFormulacaoFases(new ArrayList<>(Arrays.asList(daFase)));
        salvar(porFase);
        periodo = new PeriodoProducao();
        // The nanoTime suffix keeps the period's description distinct between runs.
        periodo.setDescricao("PERIODO PLANO " + System.nanoTime());
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataInicial(DateUtil.intToDate(2026, 1, 1));
        periodo.setDataFinal(DateUtil.intToDate(2026, 12, 31));
        periodo = salvar(periodo);
    }

    /**
     * Saves a Produto, its ProdutoGrade for the logged company and a GradeCor, in that order,
     * since each refers to the one before. The nanoTime suffix makes the name unique, e.g. "MESA
     * 987654". loteUnico is passed straight to the product.
     */
    private static GradeCor grade(String nome, Cor cor, short loteUnico) throws Exception {
        Produto p = new Produto();
        p.setNome(nome + System.nanoTime());
        p.setAtivo((short) 1);
        p.setLoteUnico(loteUnico);
        p.setEntradaSaida(1);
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

    /**
     * Returns whatever saveOrUpdate gives back, cast unchecked to the caller's type. Callers
     * reassign the result so they keep the saved instance.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * Clicks the main frame's toolbar button that botao finds by the text given, such as "Salvar
     * [Alt + 3]", on the event thread.
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * Follows one product from plan to closing: a refused save, a valid plan with one generated
     * order, the cell load it causes, an event on its sub-order and the simple closing of that
     * sub-order.
     */
    @Test
    public void planoFazAOSQueRecebeEventoEEFechada() throws Exception {
        PlanejamentoProducaoLinProdFrame tela = abrir(PlanejamentoProducaoLinProdFrame.class);
        clicar("Novo [Alt + 1]");
        // Cleared after Novo so that the next assertion sees only what the refused save reports.
        TelasTeste.MENSAGENS.clear();
        // Saved with no production period: refused.
        clicar("Salvar [Alt + 3]");
        // The list must match exactly, so any extra message on a save without a period fails the
        // test.
        assertEquals(Arrays.asList("Informe o Período de Produção."), TelasTeste.MENSAGENS);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoComboBox) campo(tela, "cmbPeriodoProducao")).setSelectedItem(periodo);
            ((SearchEntityFrame) campo(tela, "pnlCentroCusto")).setAndShowCurrentObject(centroCusto);
        });
        // Set up before btnAdicionarProdutos is clicked, so that the finder that click opens picks
        // the fixture product by identifier. The next assertion expects exactly one item row.
        TelasTeste.escolherNoFinder(GradeCor.class, "identificador", produto.getIdentificador());
        ContatoTable itens = campo(tela, "tblItens");
        naEdt(() -> ((AbstractButton) campo(tela, "btnAdicionarProdutos")).doClick());
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.getObjects().size());
        // The row is selected before the value is typed and orders are generated. The 10.0 put in
        // column 7 is what the later assertions expect as the order's foreseen quantity.
        naEdt(() -> {
            itens.setRowSelectionInterval(0, 0);
            itens.getModel().setValueAt(10.0, 0, 7);
            ((AbstractButton) campo(tela, "btnGerarOS")).doClick();
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, ((ContatoTable) campo(tela, "tblOS")).getObjects().size());
        clicar("Salvar [Alt + 3]");
        // A non-null identifier on the screen's current object shows the save went through.
        // Otherwise the collected messages become the failure text.
        PlanejamentoProdLinhaProd plano = (PlanejamentoProdLinhaProd) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), plano.getIdentificador());

        // Reloads the plan by primary key so that the checks read what was stored, not the
        // screen's objects.
        plano = (PlanejamentoProdLinhaProd) Service.simpleFindByPrimaryKey(tela.getDAO(), plano.getIdentificador());
        // Path: first plan item, its first order link, then the line production order.
        OrdemServicoProdLinhaProd os = plano.getItemplanProdLinProd().get(0).getItemPlanProducaoOS().get(0).getOrdemServicoProdLinProd();
        assertNotNull(os.getCodigo());
        assertEquals(produto, os.getGradeCor());
        assertEquals(formula, os.getGradeFormulaProduto());
        assertEquals(10.0, os.getQuantidadePrevProd(), 0.0001);
        assertEquals(1, os.getSubDivisoesOS().size());
        SubdivisaoOSProdLinhaProd sub = os.getSubDivisoesOS().get(0);
        assertEquals(2, sub.getGradeFormulaProduto().getItemGradeFormulaProduto().size());
        // 10 units at 5 per hour and 100% efficiency gives 10 / 5 = 2.0 foreseen hours.
        assertEquals("10 at 5 an hour", 2.0, sub.getHorasPrevistas(), 0.0001);

        // The plan's load of the cells: the 2 hours the OS foresees on the phase's cell.
        mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.CargaCelulaProdutivaFrame carga = TelasTeste.procurar(tela,
                mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.CargaCelulaProdutivaFrame.class);
        // The load frame is found inside the plan screen through procurar. Its recalculation
        // reports by message, so the test waits for a message before reading the table.
        naEdt(() -> ((AbstractButton) campo(carga, "btnAtualizar")).doClick());
        esperar(() -> !TelasTeste.MENSAGENS.isEmpty());
        assertEquals(Arrays.asList("Dados calculados com sucesso."), TelasTeste.MENSAGENS);
        TelasTeste.MENSAGENS.clear();
        // -1 stays if no row matches the phase's cell, so the assertion then fails showing -1
        // instead of 2.
        double ocupadas = -1;
        for (Object o : ((ContatoTable) campo(carga, "tblProdutos")).getObjects()) {
            // Each row is a map keyed by column name. The row of the fixture phase's cell gives
            // the occupied hours.
            if (fase.getCelulaProdutiva().equals(((java.util.Map) o).get("CELULA_PRODUTIVA"))) {
                ocupadas = (Double) ((java.util.Map) o).get("HORAS_OCUPADAS");
            }
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), 2.0, ocupadas, 0.0001);

        // An event recorded on the sub-OS of the OS made.
        EventoOsProdLinhaProdFrame evento = abrir(EventoOsProdLinhaProdFrame.class);
        ContatoComboBox turnos = campo(evento, "cmbTurnoDeTrabalho");
        // Waits until the shift combo has items, so that selecting the fixture shift after Novo
        // can succeed.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> turnos.getItemCount() > 0));
        clicar("Novo [Alt + 1]");
        // Copied into a local variable because the lambda below needs an effectively final value.
        Long codigo = os.getCodigo();
        naEdt(() -> {
            turnos.setSelectedItem(turno);
            ((ContatoDateTextField) campo(evento, "txtDataAbertura")).setDate(new Date(System.currentTimeMillis() - 3600000L));
            ((ContatoLongTextField) campo(evento, "txtCodOS")).setLong(codigo);
            ContatoShortTextField txtSub = campo(evento, "txtSubCodOS");
            txtSub.setShort((short) 1);
            // Setting the sub-order number in code fires no focus event, so the focus-lost
            // listeners are called by hand. This makes the screen react as if the user had left
            // the field.
            for (FocusListener l : txtSub.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtSub, FocusEvent.FOCUS_LOST));
            }
        });
        clicar("Salvar [Alt + 3]");
        EventoOsProducaoLinhaProd salvo = (EventoOsProducaoLinhaProd) evento.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo);
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        // The saved event must point at the sub-order created with the plan and at the route's
        // only phase.
        assertEquals(sub, salvo.getSubdivisaoOSProd());
        assertEquals(fase, salvo.getFaseProdutiva());

        // The simple closing of the OS screen: the sub-OS of the period, closed today.
        OrdemServicoProdLinhaProdFrame telaOS = abrir(OrdemServicoProdLinhaProdFrame.class);
        Long idSub = sub.getIdentificador();
        // Registers what to do when the simple closing panel opens. The handler filters from the
        // period's first day to that same day and types today's date in column 3 of the
        // sub-order's row. Then it saves the item.
        TelasTeste.aoAbrir(FechamentoSimplesOsProdLinhaProdPanel.class, w -> {
            try {
                ((ContatoDateTextField) campo(w, "txtDataInicial")).setDate(periodo.getDataInicial());
                ((ContatoDateTextField) campo(w, "txtDataFinal")).setDate(periodo.getDataInicial());
                ((AbstractButton) campo(w, "btnFiltrarOS")).doClick();
                ContatoTable subs = campo(w, "tblOsLinhaProducao");
                for (int i = subs.getObjects().size() - 1; i >= 0; i--) {
                    if (((SubdivisaoOSProdLinhaProd) subs.getObjects().get(i)).getIdentificador().equals(idSub)) {
                        subs.getModel().setValueAt(new Date(), i, 3);
                    }
                }
                ((AbstractButton) campo(w, "btnSalvarItem")).doClick();
            } catch (ReflectiveOperationException ex) {
                // Consumer cannot throw checked exceptions, so a reflective lookup failure is
                // rethrown unchecked.
                throw new IllegalStateException(ex);
            }
        });
        // The test expects option 1 to open the panel handled above. The handler then runs and
        // saves the closing.
        naEdt(() -> telaOS.processOption(OptionMenu.newInstance().setIdOption(1)));
        // The closing date is read straight from a session, so the check sees the stored row
        // rather than the screen's copy.
        assertNotNull(TelasTeste.MENSAGENS.toString(), CoreBdUtil.getInstance().executeWork(s -> s.get(SubdivisaoOSProdLinhaProd.class, idSub).getDataFechamento()));
    }

    /**
     * The made-to-order plan of 6 of the product makes its OS, on the product's route and its
     * formulation by phase, with the sub-OS of the route's phase.
     */
    @Test
    public void planoSobEncomendaFazAOS() throws Exception {
        // Same steps as on the line production plan, but with the made-to-order screen, where the
        // 6.0 is typed into column 3 of the first item row.
        PlanejamentoProducaoSobEncFrame tela = abrir(PlanejamentoProducaoSobEncFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoComboBox) campo(tela, "cmbPeriodoProducao")).setSelectedItem(periodo);
            ((SearchEntityFrame) campo(tela, "pnlCentroCusto")).setAndShowCurrentObject(centroCusto);
        });
        TelasTeste.escolherNoFinder(GradeCor.class, "identificador", produto.getIdentificador());
        ContatoTable itens = campo(tela, "tblItens");
        naEdt(() -> {
            ((AbstractButton) campo(tela, "btnAdicionarProdutos")).doClick();
            itens.getModel().setValueAt(6.0, 0, 3);
            ((AbstractButton) campo(tela, "btnGerarOS")).doClick();
        });
        clicar("Salvar [Alt + 3]");
        PlanejamentoProdSobEnc plano = (PlanejamentoProdSobEnc) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), plano.getIdentificador());
        plano = (PlanejamentoProdSobEnc) Service.simpleFindByPrimaryKey(tela.getDAO(), plano.getIdentificador());
        // The stored order is reached through the plan's first item and its first order link,
        // after the plan is reloaded by key.
        OrdemServicoProdSobEnc os = plano.getItemplanProdSobEnc().get(0).getItemPlanProducaoOS().get(0).getOrdemServicoProdSobEnc();
        assertNotNull(TelasTeste.MENSAGENS.toString(), os.getCodigo());
        assertEquals(produto, os.getGradeCor());
        assertEquals(6.0, os.getQuantidadePrevProd(), 0.0001);
        assertEquals(1, os.getSubDivisoesOS().size());
        // The single sub-order must lie on the fixture route's only phase.
        assertEquals(fase, os.getSubDivisoesOS().get(0).getFaseProdutiva());
    }

    /**
     * An OS made one by one on each OS screen, of 4 of the product in the period: numbered, with
     * its sub-OS, on the product's route and formulation (line production) or phase formulation
     * (made to order).
     */
    @Test
    public void osFeitaNasTelasDeOS() throws Exception {
        // Runs the same steps on both order screens. Each screen is reopened and given a new
        // record, and the messages are cleared for each.
        for (Class<? extends mentor.gui.frame.BasePanel> classe : Arrays.asList(OrdemServicoProdLinhaProdFrame.class, OrdemServicoProdSobEncFrame.class)) {
            mentor.gui.frame.BasePanel tela = abrir(classe);
            clicar("Novo [Alt + 1]");
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                ((SearchEntityFrame) campo(tela, "pnlGradeCor")).setAndShowCurrentObject(produto);
                ((ContatoComboBox) campo(tela, "cmbPeriodoProducao")).setSelectedItem(periodo);
                ((contato.swing.ContatoDoubleTextField) campo(tela, "txtQuantidade")).setDouble(4.0);
            });
            clicar("Salvar [Alt + 3]");
            // The two screens hold different order types, so the identifier and the checked fields
            // are read by property name through PropertyUtils.
            Object os = Service.simpleFindByPrimaryKey(tela.getDAO(), PropertyUtils.getProperty(tela.getCurrentObject(), "identificador"));
            assertNotNull(TelasTeste.MENSAGENS.toString(), os);
            assertNotNull(PropertyUtils.getProperty(os, "codigo"));
            assertEquals(produto, PropertyUtils.getProperty(os, "gradeCor"));
            assertEquals(4.0, (Double) PropertyUtils.getProperty(os, "quantidadePrevProd"), 0.0001);
            assertEquals(1, ((List) PropertyUtils.getProperty(os, "subDivisoesOS")).size());
        }
    }

    /**
     * An OS of 4 of a product whose formulation makes 2 a reference with 3 of a component that has
     * a route and formulation of its own: the component's sub-OS makes 6 (2 references of 3).
     */
    @Test
    public void subOSDoComponentePelaReferencia() throws Exception {
        // A component of its own, whose product is then given the SPED item type looked up by code
        // and saved again.
        GradeCor componente = grade("GAVETA ", produto.getCor(), (short) 1);
        Produto p = componente.getProdutoGrade().getProduto();
        p.setTipoIemSped((com.touchcomp.basementor.model.vo.TipoItemSped) CoreBdUtil.getInstance().executeWork(s -> s.createQuery(
                "from TipoItemSped t where t.codigo = '04'").setMaxResults(1).uniqueResult()));
        salvar(p);
        GradeCor comoda = grade("COMODA ", produto.getCor(), (short) 1);
        // A route of its own, on a cell of its own, to leave the plan's load of the cells as it is.
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA GAVETAS");
        celula.setAtivo((short) 1);
        celula.setCentroCusto(centroCusto);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("ROTEIRO GAVETAS");
        roteiro.setAtivo((short) 1);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        FaseProdutiva montagem = new FaseProdutiva();
        montagem.setRoteiroProducao(salvar(roteiro));
        montagem.setCelulaProdutiva(salvar(celula));
        montagem.setNumeroOrdem((short) 1);
        montagem.setAtivo(1);
        montagem.setQtdePorHora(5.0);
        montagem.setEficienciaEsperada(100.0);
        roteiro.setFasesProdutivas(new ArrayList<>(Arrays.asList(salvar(montagem))));
        roteiro = salvar(roteiro);
        // Assigned on every pass. After the loop it holds the last formula saved, the one for
        // comoda.
        GradeFormulaProduto formulaComoda = null;
        for (GradeCor g : Arrays.asList(componente, comoda)) {
            RoteiroProducaoGrCor rota = new RoteiroProducaoGrCor();
            rota.setGradeCor(g);
            rota.setRoteiroProducao(roteiro);
            salvar(rota);
            GradeFormulaProduto f = new GradeFormulaProduto();
            f.setGradeCor(g);
            f.setDescricao("FORMULA " + g.getIdentificador());
            f.setAtivo((short) 1);
            // naoGerarSubOS is 0 on both formulas, so the component's sub-order is expected as
            // well.
            f.setNaoGerarSubOS((short) 0);
            // comoda's formula makes 2 per reference, using 3 of the component. For an order of 4:
            // 4 / 2 = 2 references, times 3 = 6 of the component. The component's own formula has
            // reference 1 and no items.
            f.setQuantidadeReferenciaProd(g == comoda ? 2.0 : 1.0);
            f.setItemGradeFormulaProduto(new ArrayList<>());
            if (g == comoda) {
                ItemGradeFormulaProduto gaveta = new ItemGradeFormulaProduto();
                gaveta.setGradeFormulaProduto(f);
                gaveta.setGradeCor(componente);
                gaveta.setQuantidade(3.0);
                gaveta.setPercAdicional(0.0);
                gaveta.setIndice((short) 1);
                f.getItemGradeFormulaProduto().add(gaveta);
            }
            formulaComoda = salvar(f);
        }
        OrdemServicoProdLinhaProdFrame tela = abrir(OrdemServicoProdLinhaProdFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlGradeCor")).setAndShowCurrentObject(comoda);
            ((ContatoComboBox) campo(tela, "cmbPeriodoProducao")).setSelectedItem(periodo);
            ((contato.swing.ContatoDoubleTextField) campo(tela, "txtQuantidade")).setDouble(4.0);
        });
        clicar("Salvar [Alt + 3]");
        OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) Service.simpleFindByPrimaryKey(tela.getDAO(), ((OrdemServicoProdLinhaProd) tela.getCurrentObject()).getIdentificador());
        assertEquals(formulaComoda, os.getGradeFormulaProduto());
        // The two expected sub-orders: one of the component for 6 and the other for the order's 4.
        assertEquals(TelasTeste.MENSAGENS.toString(), 2, os.getSubDivisoesOS().size());
        for (SubdivisaoOSProdLinhaProd sub : os.getSubDivisoesOS()) {
            assertEquals(sub.getGradeCor().equals(componente) ? 6.0 : 4.0, sub.getQuantidadePrevista(), 0.0001);
        }
    }

    /**
     * A production need no sub-OS covers, 3 of the product, brought by "Necessidades de Produção"
     * (its filter confirmed with none checked): a product of the plan to produce 3.
     */
    @Test
    public void necessidadeViraProdutoDoPlano() throws Exception {
        // A need for 3 of the product with no period, which the unchanged filter is expected to
        // bring in.
        com.touchcomp.basementor.model.vo.NecessidadeProducao necessidade = new com.touchcomp.basementor.model.vo.NecessidadeProducao();
        necessidade.setGradeCor(produto);
        necessidade.setQuantidade(3.0);
        necessidade = salvar(necessidade);
        try {
            double quantidade = quantidadeDoProdutoNoPlano(w -> {
                try {
                    ((AbstractButton) campo(w, "btnConfirmar")).doClick();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), 3.0, quantidade, 0.0001);
            // Cancels the plan so it is not saved. The finally block deletes the need even when an
            // assertion fails.
            clicar("Cancelar [Alt + 4]");
        } finally {
            new CoreBaseDAO().delete(necessidade);
        }
    }

    /**
     * The production needs of the period chosen in their filter (2 of the product in the period,
     * 5 in none): only the period's 2 become a product of the plan.
     */
    @Test
    public void necessidadeDoPeriodoEscolhido() throws Exception {
        List<Object> necessidades = new ArrayList<>();
        // The null entry makes a second need with no period. It carries 5, so a filter that let it
        // through would push the sum past 2.
        for (PeriodoProducao p : Arrays.asList(periodo, null)) {
            com.touchcomp.basementor.model.vo.NecessidadeProducao n = new com.touchcomp.basementor.model.vo.NecessidadeProducao();
            n.setGradeCor(produto);
            n.setPeriodoProducao(p);
            n.setQuantidade(p != null ? 2.0 : 5.0);
            necessidades.add(salvar(n));
        }
        try {
            double quantidade = quantidadeDoProdutoNoPlano(w -> {
                try {
                    ((AbstractButton) campo(w, "chcFiltrarPeriodoProducao")).doClick();
                    ((ContatoComboBox) campo(w, "cmbPeriodoProducao")).setSelectedItem(periodo);
                    ((AbstractButton) campo(w, "btnConfirmar")).doClick();
                    // Refused, the dialog would stay open.
                    w.dispose();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            // Only the period's 2 count. quantidadeDoProdutoNoPlano sums every row of the product,
            // so an added 5 would show up here.
            assertEquals(TelasTeste.MENSAGENS.toString(), 2.0, quantidade, 0.0001);
            clicar("Cancelar [Alt + 4]");
        } finally {
            // Deletes both needs whether or not the assertions passed.
            for (Object n : necessidades) {
                new CoreBaseDAO().delete(n);
            }
        }
    }

    /**
     * A new plan on its screen whose needs are brought in through their filter, answered by
     * filtro: the quantity of the product among the plan's items.
     */
    private static double quantidadeDoProdutoNoPlano(java.util.function.Consumer<java.awt.Window> filtro) throws Exception {
        // The filter handler is registered before btnNecessidades is clicked, so it runs on the
        // dialog that click opens. Quantities of every item row of the fixture product are summed,
        // and 0 means none was added.
        PlanejamentoProducaoLinProdFrame tela = abrir(PlanejamentoProducaoLinProdFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.aoAbrir(FiltroNecessidadeProdFrame.class, filtro);
        naEdt(() -> ((AbstractButton) campo(tela, "btnNecessidades")).doClick());
        double quantidade = 0;
        for (Object o : ((ContatoTable) campo(tela, "tblItens")).getObjects()) {
            com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd item = (com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd) o;
            if (produto.equals(item.getGradeCor())) {
                quantidade += item.getQuantidadeProducao();
            }
        }
        return quantidade;
    }
}
