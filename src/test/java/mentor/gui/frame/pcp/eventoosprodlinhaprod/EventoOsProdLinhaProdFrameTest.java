/*
 * Drives the line-production screens against a real database through TelasTeste: the event form,
 * the events reader, the multiple-events dialog and the OS screen. The tests check what these
 * screens show, refuse, save and move in stock. cadastrar seeds, once, the company's options if
 * missing, a shift, an event type, a cell whose route has one active and one inactive phase, a
 * product grade, and an OS with its sub-OS number 1, all kept in static fields. subOSPrensa builds
 * a press sub-OS with stock, accounts and a formulation, and replaces the static centro and
 * loteChapa each time. Saved events leave through apagar, notice detached first. limpar deletes
 * only what was added to CRIADOS.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsLinProd;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.service.Service;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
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
 * A production event of a sub-OS made on its screen opened from the menu: the OS and sub-OS
 * typed bring the active phases of the sub-OS's route, and the event saved is found again with
 * them, the shift, the type and the hours between opening and closing.
 */
public class EventoOsProdLinhaProdFrameTest {

    /**
     * Records that limpar deletes, in the order added. salvar does not add to it; callers add only
     * the records meant to go at the end.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Seeded by cadastrar and shared by the tests; some tests save this OS again with another SPED
     * type.
     */
    private static OrdemServicoProdLinhaProd os;
    private static SubdivisaoOSProdLinhaProd sub;
    /**
     * The route's only active phase: the one each screen is expected to pick.
     */
    private static FaseProdutiva fase;
    private static TurnoDeTrabalho turno;
    private static TipoEvento tipoEvento;
    /**
     * Set by each subOSPrensa call, so tests read the centre and the CH1 lot of the latest call.
     */
    private static CentroEstoque centro;
    private static LoteFabricacao loteChapa;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        // Options are created only when the logged company has none, and only those created here
        // go into CRIADOS.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesPCP op = new OpcoesPCP();
            op.setEmpresa(StaticObjects.getLogedEmpresa());
            // Every writable Short or Integer property is set to 0 by introspection, so the saved
            // options hold no null flags. Both branches are cast to Object: otherwise the
            // conditional would promote short and int to int and box an Integer for a Short
            // property.
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(op)) {
                if (p.getWriteMethod() != null && (p.getPropertyType() == Short.class || p.getPropertyType() == Integer.class)) {
                    PropertyUtils.setProperty(op, p.getName(), p.getPropertyType() == Short.class ? (Object) (short) 0 : (Object) 0);
                }
            }
            // Each situation is saved first and then set on the options.
            op.setSitPedidosPlanProd(situacao("PLANEJADO PRODUCAO"));
            op.setSitPedidosComProd(situacao("PRODUZIDO"));
            CRIADOS.add(salvar(op));
        }
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setTipoAmbiente((short) 2);
            o.setTipoTabelaPreco((short) 0);
            CRIADOS.add(salvar(o));
        }
        // StaticObjects is cleared, so the getOpcoesPCP asserted next is read after the options
        // above exist.
        StaticObjects.clear();
        assertNotNull("the options the screen reads", StaticObjects.getOpcoesPCP());
        // The screen's production notice panel opens only with a SPED production type registered.
        if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from TipoProducaoSped").setMaxResults(1).list()).isEmpty()) {
            salvar(new TipoProducaoSped());
        }
        // The production notice's item panel on the screen needs a production type.
        TipoProducao tipoProducao = new TipoProducao();
        tipoProducao.setDescricao("PRODUCAO PROPRIA");
        tipoProducao.setTipo((short) 0);
        CRIADOS.add(salvar(tipoProducao));
        // The saved turno is kept because the tests select it in the shift combo and compare it
        // with the saved event's shift.
        turno = new TurnoDeTrabalho();
        turno.setDescricao("TURNO A");
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        turno = salvar(turno);
        TipoEvento tipo = new TipoEvento();
        tipo.setCodigo("PRD");
        tipo.setDescricao("PRODUCAO");
        tipoEvento = salvar(tipo);
        // Saved but not kept; nothing below reads it back.
        ClassificacaoEvtOsLinProd classificacao = new ClassificacaoEvtOsLinProd();
        classificacao.setDescricao("NORMAL");
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(classificacao);
        CentroCusto cc = new CentroCusto();
        // The code ends in nanoTime reduced below 10^8, to differ between runs.
        cc.setCodigo("MONT" + System.nanoTime() % 100000000L);
        cc.setNome("MONTAGEM");
        cc = salvar(cc);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA MONTAGEM");
        celula.setAtivo((short) 1);
        celula.setCentroCusto(cc);
        celula.setValorCustoHora(10.0);
        celula = salvar(celula);
        // The route is saved first so the phases can refer to it, then saved again with both
        // phases listed.
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("ROTEIRO MONTAGEM");
        roteiro.setAtivo((short) 1);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro = salvar(roteiro);
        // Order 1 is active. Order 2 is inactive, which is why the phase combo must end with a
        // single item.
        fase = fase(roteiro, celula, 1, 1);
        FaseProdutiva inativa = fase(roteiro, celula, 2, 0);
        roteiro.setFasesProdutivas(new ArrayList<>(Arrays.asList(fase, inativa)));
        roteiro = salvar(roteiro);
        Cor cor = new Cor();
        cor.setNome("UNICA");
        cor = salvar(cor);
        Produto produto = new Produto();
        produto.setNome("PRODUTO MONTADO " + System.nanoTime());
        produto.setAtivo((short) 1);
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = salvar(pg);
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(pg);
        gc.setCor(cor);
        gc.setAtivo((short) 1);
        gc = salvar(gc);
        // The OS code is currentTimeMillis reduced below 10^9. The tests type it with sub-code 1
        // to bring this sub-OS.
        os = new OrdemServicoProdLinhaProd();
        os.setCodigo(System.currentTimeMillis() % 1000000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setGradeCor(gc);
        os.setRoteiroProducao(roteiro);
        os.setDataEmissao(new Date());
        os.setQuantidadePrevProd(10.0);
        os = salvar(os);
        // Sub-OS number 1, the sub-code typed in the event tests. It plans the same 10 as the OS.
        sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("SUB-OS MONTAGEM");
        sub.setGradeCor(gc);
        sub.setRoteiroProducao(roteiro);
        sub.setQuantidadePrevista(10.0);
        sub.setCentroCusto(cc);
        sub = salvar(sub);
    }

    /**
     * The name doubles as description. The saved situation is returned.
     */
    private static SituacaoPedidos situacao(String nome) throws Exception {
        SituacaoPedidos s = new SituacaoPedidos();
        s.setNome(nome);
        s.setDescricao(nome);
        return salvar(s);
    }

    /**
     * Saves a phase of the route and cell given. ativo is 1 or 0. The hourly quantity is left at
     * 0.
     */
    private static FaseProdutiva fase(RoteiroProducao roteiro, CelulaProdutiva celula, int ordem, int ativo) throws Exception {
        FaseProdutiva f = new FaseProdutiva();
        f.setRoteiroProducao(roteiro);
        f.setCelulaProdutiva(celula);
        f.setNumeroOrdem((short) ordem);
        f.setAtivo(ativo);
        f.setQtdePorHora(0.0);
        return salvar(f);
    }

    /**
     * The company's options are left as they were found.
     */
    @AfterClass
    public static void limpar() throws Exception {
        // Only the records in CRIADOS are deleted, in the order they were added. The shared seeds
        // outside the list stay.
        for (Object o : CRIADOS) {
            new CoreBaseDAO().delete(o);
        }
        CRIADOS.clear();
        // StaticObjects is cleared so whatever runs next reads the company's options again.
        StaticObjects.clear();
    }

    /**
     * The seeded SPED production kind of the code, the first registered of it.
     */
    private static TipoProducaoSped tipoProducaoSped(int codigo) throws Exception {
        // The code is bound as a short to match the column. With no kind of that code, the result
        // is null.
        return CoreBdUtil.getInstance().executeWork(s -> (TipoProducaoSped) s.createQuery("from TipoProducaoSped t where t.codigo = :c order by t.identificador")
                .setParameter("c", (short) codigo).setMaxResults(1).uniqueResult());
    }

    /**
     * Returns the object saveOrUpdate gives back. Callers use it and not their argument, and
     * nothing is recorded for cleanup.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    private static void clicar(String dica) throws Exception {
        // The button is found on the main frame's toolbar by the text given, as "Novo [Alt + 1]".
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * The sub-OS chosen in the event's search: a closed one is refused ("OS já fechada."), the
     * open one is shown with its OS code, number and description.
     */
    @Test
    public void subOsEscolhidaNaPesquisaSoAberta() throws Exception {
        // Number 2, with a closing date: the sub-OS the search must refuse.
        SubdivisaoOSProdLinhaProd fechada = new SubdivisaoOSProdLinhaProd();
        fechada.setOrdemServicoProdLinhaProd(os);
        fechada.setNrOrdem((short) 2);
        fechada.setDescricao("SUB-OS FECHADA");
        fechada.setDataFechamento(new Date());
        salvar(fechada);
        // Number 3, open, with the same grade, route, quantity and cost centre as the shared
        // sub-OS.
        SubdivisaoOSProdLinhaProd aberta = new SubdivisaoOSProdLinhaProd();
        aberta.setOrdemServicoProdLinhaProd(os);
        aberta.setNrOrdem((short) 3);
        aberta.setDescricao("SUB-OS ABERTA");
        aberta.setGradeCor(sub.getGradeCor());
        aberta.setRoteiroProducao(sub.getRoteiroProducao());
        aberta.setQuantidadePrevista(10.0);
        aberta.setCentroCusto(sub.getCentroCusto());
        salvar(aberta);
        try {
            EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
            clicar("Novo [Alt + 1]");
            javax.swing.text.JTextComponent descricao = campo(tela, "txtDescricaoOrdemServicoProducao");
            TelasTeste.MENSAGENS.clear();
            // The closed sub-OS is set as the finder's choice before the search button is clicked.
            TelasTeste.escolherNoFinder(SubdivisaoOSProdLinhaProd.class, "identificador", fechada.getIdentificador());
            naEdt(() -> ((javax.swing.AbstractButton) campo(tela, "btnPesquisarOrdemProducao")).doClick());
            assertEquals(java.util.Arrays.asList("OS já fechada."), TelasTeste.MENSAGENS);
            // The refused sub-OS must leave the description empty.
            assertEquals("", descricao.getText());
            // The second search, with the open sub-OS, must add no message and fill the fields.
            TelasTeste.escolherNoFinder(SubdivisaoOSProdLinhaProd.class, "identificador", aberta.getIdentificador());
            naEdt(() -> ((javax.swing.AbstractButton) campo(tela, "btnPesquisarOrdemProducao")).doClick());
            assertEquals(TelasTeste.MENSAGENS.toString(), "SUB-OS ABERTA", descricao.getText());
            assertEquals(os.getCodigo(), ((ContatoLongTextField) campo(tela, "txtCodOS")).getLong());
            clicar("Cancelar [Alt + 4]");
        } finally {
            new CoreBaseDAO().delete(aberta);
            new CoreBaseDAO().delete(fechada);
        }
    }

    /**
     * The OS read from a bar code: one with a letter is refused and cleared; "1", the OS's 8
     * digits and the sub-OS's 3 ("001") bring the sub-OS with its OS code and description.
     */
    @Test
    public void subOsPeloCodigoDeBarras() throws Exception {
        OrdemServicoProdLinhaProd osBarras = new OrdemServicoProdLinhaProd();
        // 10000000 plus a remainder below 90000000, e.g. 2345678 gives 12345678, read as "1" +
        // "12345678" + "001".
        osBarras.setCodigo(10000000L + System.nanoTime() % 90000000L);
        osBarras.setEmpresa(StaticObjects.getLogedEmpresa());
        osBarras.setGradeCor(sub.getGradeCor());
        osBarras.setRoteiroProducao(sub.getRoteiroProducao());
        osBarras.setDataEmissao(new Date());
        osBarras.setQuantidadePrevProd(10.0);
        SubdivisaoOSProdLinhaProd subBarras = new SubdivisaoOSProdLinhaProd();
        subBarras.setOrdemServicoProdLinhaProd(salvar(osBarras));
        subBarras.setNrOrdem((short) 1);
        subBarras.setDescricao("SUB-OS DO CODIGO DE BARRAS");
        subBarras.setGradeCor(sub.getGradeCor());
        subBarras.setRoteiroProducao(sub.getRoteiroProducao());
        subBarras.setQuantidadePrevista(10.0);
        subBarras.setCentroCusto(sub.getCentroCusto());
        salvar(subBarras);
        try {
            EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
            clicar("Novo [Alt + 1]");
            ContatoTextField barras = campo(tela, "txtCodigoBarras");
            TelasTeste.MENSAGENS.clear();
            // "1A" is read first and refused; the valid code follows on the same screen.
            for (String lido : new String[]{"1A", "1" + osBarras.getCodigo() + "001"}) {
                naEdt(() -> {
                    barras.setText(lido);
                    // The field reads its code when focus is lost, so focusLost is called on every
                    // listener by hand.
                    for (FocusListener l : barras.getFocusListeners()) {
                        l.focusLost(new FocusEvent(barras, FocusEvent.FOCUS_LOST));
                    }
                });
            }
            // Exactly one message: the valid reading adds none.
            assertEquals(Arrays.asList("O codigo de barras deve conter apenas numeros!"), TelasTeste.MENSAGENS);
            assertEquals("SUB-OS DO CODIGO DE BARRAS", ((javax.swing.text.JTextComponent) campo(tela, "txtDescricaoOrdemServicoProducao")).getText());
            assertEquals(osBarras.getCodigo(), ((ContatoLongTextField) campo(tela, "txtCodOS")).getLong());
            clicar("Cancelar [Alt + 4]");
        } finally {
            new CoreBaseDAO().delete(subBarras);
            new CoreBaseDAO().delete(osBarras);
        }
    }

    /**
     * The toolbar's Clone of an event shown: a new event (no identifier) of the same sub-OS, phase
     * and type, registered today, without the original's production notice.
     */
    @Test
    public void eventoClonadoSemOComunicado() throws Exception {
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        comunicado.setItemComunicadoProducao(new ArrayList<>());
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setEmpresa(StaticObjects.getLogedEmpresa());
        evento.setSubdivisaoOSProd(sub);
        evento.setFaseProdutiva(fase);
        evento.setTipoEvento(tipoEvento);
        // Registered on a past day, so a clone registered today shows the date was reset.
        evento.setDataCadastro(DateUtil.intToDate(2020, 1, 1));
        // The saved notice is attached so that its absence on the clone is meaningful.
        evento.setComunicadoProducao(salvar(comunicado));
        EventoOsProducaoLinhaProd salvo = salvar(evento);
        EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
        try {
            naEdt(() -> {
                tela.setCurrentObject(salvo);
                tela.currentObjectToScreen();
                // The event is put on the screen and then cloned from the main frame's body panel,
                // as the toolbar's Clone would do.
                new mentor.gui.controller.action.CloneAction().clone(MainFrame.getInstance().getBodyPanel());
            });
            EventoOsProducaoLinhaProd clone = (EventoOsProducaoLinhaProd) tela.getCurrentObject();
            // No identifier means the clone is a new record, not the saved event.
            assertNull(TelasTeste.MENSAGENS.toString(), clone.getIdentificador());
            assertEquals(sub, clone.getSubdivisaoOSProd());
            assertEquals(fase, clone.getFaseProdutiva());
            assertEquals(tipoEvento, clone.getTipoEvento());
            assertEquals(DateUtil.dateToStr(new Date()), DateUtil.dateToStr(clone.getDataCadastro()));
            assertNull(clone.getComunicadoProducao());
            clicar("Cancelar [Alt + 4]");
        } finally {
            // apagar detaches and deletes the notice with the event.
            apagar(salvo);
        }
    }

    /**
     * The production events reader of a company that asks who works first: an unknown
     * registration typed is refused and the reader still asks for the worker; the registration of
     * an active employee of the company puts him on the event, and the reader asks for the OS.
     */
    @Test
    public void leitorPedeOColaboradorPeloRegistro() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("OPERADOR " + System.nanoTime());
        pessoa.setAtivo((short) 1);
        Colaborador operador = new Colaborador();
        operador.setPessoa(salvar(pessoa));
        operador.setEmpresa(StaticObjects.getLogedEmpresa());
        // The registration ends in nanoTime reduced below 10^6, to be unique for the run.
        operador.setNumeroRegistro("OP" + System.nanoTime() % 1000000L);
        Colaborador salvo = salvar(operador);
        // Changed only on the options object StaticObjects holds; nothing here saves it. The
        // finally puts it back to 0.
        StaticObjects.getOpcoesPCP().setObrigarInformarColEvtProd((short) 1);
        try {
            EvtOSProdLinhaProdLeitorFrame tela = abrir(EvtOSProdLinhaProdLeitorFrame.class);
            clicar("Novo [Alt + 1]");
            ContatoTextField codigo = campo(tela, "txtCodigo");
            ContatoLabel pedido = campo(tela, "lblDescricao");
            TelasTeste.MENSAGENS.clear();
            // "X" before a real registration makes one that matches no worker.
            ler(codigo, "X" + salvo.getNumeroRegistro());
            // The error's dialog takes the focus from the code field, which reads it again on losing
            // it when it had the focus: the same refusal, once more.
            assertFalse(TelasTeste.MENSAGENS.isEmpty());
            for (String m : TelasTeste.MENSAGENS) {
                assertTrue(m, m.contains("Colaborador inexistente: registro X" + salvo.getNumeroRegistro()));
            }
            assertEquals("Informe o colaborador!", pedido.getText());
            // The count so far, so the valid reading can be shown to add no message.
            int vistas = TelasTeste.MENSAGENS.size();
            ler(codigo, salvo.getNumeroRegistro());
            assertEquals(TelasTeste.MENSAGENS.toString(), vistas, TelasTeste.MENSAGENS.size());
            // campo reads the screen's event field by name, so the collaborator can be checked on
            // the event itself.
            EventoOsProducaoLinhaProd evento = campo(tela, "eventoOSProducaoLinhaProd");
            assertEquals(1, evento.getColaboradoresEvtProd().size());
            assertEquals(salvo, evento.getColaboradoresEvtProd().get(0).getColaborador());
            assertEquals("Informe o código de barras ou código/subcódigo da OS!", pedido.getText());
        } finally {
            StaticObjects.getOpcoesPCP().setObrigarInformarColEvtProd((short) 0);
            // The collaborator is deleted before the person it refers to.
            new CoreBaseDAO().delete(salvo);
            new CoreBaseDAO().delete(salvo.getPessoa());
        }
    }

    /**
     * With the option of workers of other companies, the reader takes the registration of an
     * active worker who is not of the logged company and puts him on the event.
     */
    @Test
    public void leitorAceitaColaboradorDeOutraEmpresa() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("OPERADOR DE FORA " + System.nanoTime());
        pessoa.setAtivo((short) 1);
        Colaborador operador = new Colaborador();
        operador.setPessoa(salvar(pessoa));
        // No company is set, so the worker is not of the logged company.
        operador.setNumeroRegistro("OF" + System.nanoTime() % 1000000L);
        Colaborador salvo = salvar(operador);
        StaticObjects.getOpcoesPCP().setObrigarInformarColEvtProd((short) 1);
        // Both flags are set on the held options and both are reset to 0 in the finally.
        StaticObjects.getOpcoesPCP().setUtlizarColaboradorEmpresasDiferentes((short) 1);
        try {
            EvtOSProdLinhaProdLeitorFrame tela = abrir(EvtOSProdLinhaProdLeitorFrame.class);
            clicar("Novo [Alt + 1]");
            TelasTeste.MENSAGENS.clear();
            ler(campo(tela, "txtCodigo"), salvo.getNumeroRegistro());
            EventoOsProducaoLinhaProd evento = campo(tela, "eventoOSProducaoLinhaProd");
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, evento.getColaboradoresEvtProd().size());
            assertEquals(salvo, evento.getColaboradoresEvtProd().get(0).getColaborador());
        } finally {
            StaticObjects.getOpcoesPCP().setObrigarInformarColEvtProd((short) 0);
            StaticObjects.getOpcoesPCP().setUtlizarColaboradorEmpresasDiferentes((short) 0);
            new CoreBaseDAO().delete(salvo);
            new CoreBaseDAO().delete(salvo.getPessoa());
        }
    }

    /**
     * The reader's code typed and Enter released on it.
     */
    private static void ler(ContatoTextField codigo, String texto) throws Exception {
        // Sets the text and hands one Enter release to each key listener directly, which is how
        // the reader takes a typed code.
        naEdt(() -> {
            codigo.setText(texto);
            KeyEvent enter = new KeyEvent(codigo, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener l : codigo.getKeyListeners()) {
                l.keyReleased(enter);
            }
        });
    }

    @Test
    public void eventoDaSubOSSalvoEEncontradoDeNovo() throws Exception {
        EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
        ContatoComboBox turnos = campo(tela, "cmbTurnoDeTrabalho");
        // esperar returns whether the shift combo got items before giving up. New is clicked only
        // after that.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> turnos.getItemCount() > 0));
        clicar("Novo [Alt + 1]");
        // Opening 3 hours before now. The hours checked at the end come out near 3, with 0.02 h
        // (72 s) of slack for the time the test takes.
        Date abertura = new Date(System.currentTimeMillis() - 3 * 3600000L);
        ContatoComboBox fases = campo(tela, "cmbFaseProdutiva");
        naEdt(() -> {
            turnos.setSelectedItem(turno);
            ((contato.swing.ContatoDateTextField) campo(tela, "txtDataAbertura")).setDate(abertura);
            ((ContatoLongTextField) campo(tela, "txtCodOS")).setLong(os.getCodigo());
            ContatoShortTextField txtSub = campo(tela, "txtSubCodOS");
            txtSub.setShort((short) 1);
            for (FocusListener l : txtSub.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtSub, FocusEvent.FOCUS_LOST));
            }
        });
        // One phase only: the inactive phase of order 2 is left out.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, fases.getItemCount());
        assertEquals(fase, fases.getSelectedItem());
        // The 10 units planned already appointed as produced (the seeded event type 3, its notice): with the
        // option that closes a sub-OS once appointed, saving the event closes the sub-OS.
        TipoEvento producao = CoreBdUtil.getInstance().executeWork(s -> s.get(TipoEvento.class, 3L));
        // A previous event of this sub-OS whose notice reports 10 units, the whole planned
        // quantity.
        ComunicadoProducao comunicado = new ComunicadoProducao();
        ItemComunicadoProducao produzido = new ItemComunicadoProducao();
        produzido.setComunicadoProducao(comunicado);
        produzido.setQuantidadeTotal(10.0);
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(produzido)));
        EventoOsProducaoLinhaProd apontado = new EventoOsProducaoLinhaProd();
        apontado.setSubdivisaoOSProd(sub);
        apontado.setTipoEvento(producao);
        apontado.setComunicadoProducao(salvar(comunicado));
        salvar(apontado);
        // Set on the held options and not reset in this test; subOSPrensa later sets it back to 0.
        StaticObjects.getOpcoesPCP().setFecharOSQndoApontadoLP(1);
        clicar("Salvar [Alt + 3]");

        EventoOsProducaoLinhaProd salvo = (EventoOsProducaoLinhaProd) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo);
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        // Reloaded by identifier through the screen's DAO, so the checks see what was stored.
        salvo = (EventoOsProducaoLinhaProd) Service.simpleFindByPrimaryKey(tela.getDAO(), salvo.getIdentificador());
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo);
        assertEquals(sub, salvo.getSubdivisaoOSProd());
        assertEquals(fase, salvo.getFaseProdutiva());
        assertEquals(turno, salvo.getTurnoDeTrabalho());
        // Kind 0 is the cell appointment, as the message says.
        assertEquals("by cell", Short.valueOf((short) 0), salvo.getTipoApontEvento());
        assertEquals("hours between opening and closing", 3.0, salvo.getHoraEvento(), 0.02);
        // A fresh get of the shared sub-OS must find it closed after the save.
        assertNotNull("closed", CoreBdUtil.getInstance().executeWork(s -> s.get(SubdivisaoOSProdLinhaProd.class, sub.getIdentificador()).getDataFechamento()));
    }

    /**
     * The screen's option of events of several sub-OS at once: a sub-OS added to the dialog, 3 of
     * its 4 typed as produced, gets, on generating, its event in the first active phase and the
     * notice of its 3 produced, saved.
     */
    @Test
    public void eventosMultiplosDasSubOS() throws Exception {
        // A production type of kind 3, added to CRIADOS so limpar deletes it.
        TipoProducao propria = new TipoProducao();
        propria.setDescricao("PRODUCAO INTERNA");
        propria.setTipo((short) 3);
        CRIADOS.add(salvar(propria));
        LoteFabricacao lote = new LoteFabricacao();
        lote.setLoteFabricacao("M1");
        lote.setProduto(sub.getGradeCor().getProdutoGrade().getProduto());
        lote = salvar(lote);
        // The notice takes the SPED production type of the OS.
        TipoProducaoSped sped = new TipoProducaoSped();
        sped.setCodigo((short) 0);
        os.setTipoProducaoSped(salvar(sped));
        os = salvar(os);
        // A second sub-OS, number 2, planning 4 units in lot M1.
        SubdivisaoOSProdLinhaProd outra = new SubdivisaoOSProdLinhaProd();
        outra.setOrdemServicoProdLinhaProd(os);
        outra.setNrOrdem((short) 2);
        outra.setGradeCor(sub.getGradeCor());
        outra.setRoteiroProducao(sub.getRoteiroProducao());
        outra.setQuantidadePrevista(4.0);
        outra.setCentroCusto(sub.getCentroCusto());
        outra.setLoteFabricacao(lote);
        SubdivisaoOSProdLinhaProd multipla = salvar(outra);
        // A handler for the next dialog. Only a dialog holding the multiple-events panel is
        // filled: the sub-OS chosen, added, 3 typed in row 0 column 5, events generated, dialog
        // closed.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            EventoOsProdLinhaProdPanel painel = TelasTeste.procurar(w, EventoOsProdLinhaProdPanel.class);
            if (painel != null) {
                try {
                    ((SearchEntityFrame) campo(painel, "pnlSubOS")).setCurrentObject(multipla);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
                botao(painel, "Adicionar Sub-OS").doClick();
                try {
                    // 3 of the sub-OS's 4 typed as produced
                    ((javax.swing.JTable) campo(painel, "tblSubOS")).getModel().setValueAt(3.0, 0, 5);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
                botao(painel, "Gerar Eventos").doClick();
                w.dispose();
            }
        });
        EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
        // Option 3 opens that dialog.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(3)));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Eventos gerados com sucesso."));
        // The events generated for that sub-OS, exactly one expected.
        List<EventoOsProducaoLinhaProd> eventos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from EventoOsProducaoLinhaProd e where e.subdivisaoOSProd = :s")
                .setParameter("s", multipla).list());
        assertEquals(1, eventos.size());
        assertEquals(fase, eventos.get(0).getFaseProdutiva());
        // The notice's first item holds the 3 typed, not the 4 planned.
        assertEquals(3.0, eventos.get(0).getComunicadoProducao().getItemComunicadoProducao().get(0).getQuantidadeTotal(), 0.001);
        // The events generated go, with their notices, before the production type they use.
        CoreBdUtil.getInstance().executeWork(s -> {
            // The notice's link to the event is cleared and flushed before any delete, so the
            // update reaches the database first.
            ComunicadoProducao c = s.get(ComunicadoProducao.class, eventos.get(0).getComunicadoProducao().getIdentificador());
            c.setEventoOsProducao(null);
            s.flush();
            // The multiple-event records of this sub-OS, found through their sub-OS lines, are
            // deleted. The notice goes after them.
            for (Object m : s.createQuery("select distinct s.eventoOSProdLinMultEvt.eventoOSProdLinMult from EventoOSProdLinMultSubOS s where s.subDivisaoOS = :s")
                    .setParameter("s", multipla).list()) {
                s.delete(m);
            }
            s.flush();
            s.delete(c);
            return null;
        });
    }

    /**
     * The sub-OS of an event found by the product and the lot it makes: the latest sub-OS of the
     * product in that lot is brought with its OS code, number and active phase.
     */
    @Test
    public void subOSPeloProdutoELote() throws Exception {
        LoteFabricacao lote = new LoteFabricacao();
        // The lot name ends in nanoTime reduced below 10^6, to be unique, and the lot is of the
        // shared product.
        lote.setLoteFabricacao("P" + System.nanoTime() % 1000000L);
        lote.setProduto(sub.getGradeCor().getProdutoGrade().getProduto());
        SubdivisaoOSProdLinhaProd doLote = new SubdivisaoOSProdLinhaProd();
        doLote.setOrdemServicoProdLinhaProd(os);
        // Number 7 differs from the other sub-OS of the OS, so the sub-code shown proves this one
        // was found.
        doLote.setNrOrdem((short) 7);
        doLote.setGradeCor(sub.getGradeCor());
        doLote.setRoteiroProducao(sub.getRoteiroProducao());
        doLote.setQuantidadePrevista(2.0);
        doLote.setLoteFabricacao(salvar(lote));
        salvar(doLote);
        EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlProduto")).setCurrentObject(lote.getProduto());
            ContatoTextField txtLote = campo(tela, "txtLoteFabricacao");
            txtLote.setText(lote.getLoteFabricacao());
            tela.focusLost(new FocusEvent(txtLote, FocusEvent.FOCUS_LOST));
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), os.getCodigo(), ((ContatoLongTextField) campo(tela, "txtCodOS")).getLong());
        assertEquals(Short.valueOf((short) 7), ((ContatoShortTextField) campo(tela, "txtSubCodOS")).getShort());
        assertEquals(fase, ((ContatoComboBox) campo(tela, "cmbFaseProdutiva")).getSelectedItem());
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * The production OS of the events shown on its own screen, which only shows what the
     * planning generated: its code, product and colour, and quantity.
     */
    @Test
    public void aOSDoEventoMostradaNaSuaTela() throws Exception {
        OrdemServicoProdLinhaProdFrame tela = abrir(OrdemServicoProdLinhaProdFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(os);
            tela.currentObjectToScreen();
        });
        assertEquals(os.getCodigo().toString(), ((ContatoTextField) campo(tela, "txtCodigo")).getText());
        // The product's name followed by the colour seeded in cadastrar.
        assertEquals(os.getGradeCor().getProdutoGrade().getProduto().getNome() + " - UNICA", ((ContatoTextField) campo(tela, "txtProduto")).getText());
        assertEquals("10.0", ((ContatoTextField) campo(tela, "txtQuantidadePrevista")).getText());
    }

    /**
     * The notice of a repair OS is not generated on this screen: its SPED production type sends
     * the user to the made-to-order PCP.
     */
    @Test
    public void comunicadoDeReparoPedeOPCPSobEncomenda() throws Exception {
        // The SPED kind of code 4 is saved on the shared OS and kept in the static field for the
        // tests that follow.
        os.setTipoProducaoSped(tipoProducaoSped(4));
        os = salvar(os);
        EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((contato.swing.ContatoDateTextField) campo(tela, "txtDataFechamento")).setDate(new Date());
            ((ContatoLongTextField) campo(tela, "txtCodOS")).setLong(os.getCodigo());
            ContatoShortTextField txtSub = campo(tela, "txtSubCodOS");
            txtSub.setShort((short) 1);
            // The sub-code's focusLost brings the sub-OS before the notice is asked for.
            for (FocusListener l : txtSub.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtSub, FocusEvent.FOCUS_LOST));
            }
            ((javax.swing.AbstractButton) campo(tela, "btnGerarComunicado")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Utilize o PCP Sob Encomenda."));
    }

    /**
     * The screen's clearing of the postings of the event: the production notice it shows is
     * deleted, and its panel emptied.
     */
    @Test
    public void limparLancamentosApagaOComunicado() throws Exception {
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        comunicado.setItemComunicadoProducao(new ArrayList<>());
        ComunicadoProducao com = salvar(comunicado);
        EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
        // campo reads the screen's notice panel by name.
        ComunicadoProdReqEvtOSLinhaFrame2 pnlComunicado = campo(tela, "pnlComuniProdEvt");
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            // The panel is given a saved notice, and the clearing runs on it.
            pnlComunicado.setComunicadoProducao(com);
            ((javax.swing.AbstractButton) campo(tela, "btnLimparLancamentos")).doClick();
        });
        assertNull(pnlComunicado.getComunicadoProducao());
        assertNull(CoreBdUtil.getInstance().executeWork(s -> {
            // The session is cleared so the get reads the database and returns null only if the
            // row is gone.
            s.clear();
            return s.get(ComunicadoProducao.class, com.getIdentificador());
        }));
    }

    /**
     * A sub-OS of a press cell whose stock centre holds 50 of the component, at 2.00, in lot CH1:
     * its formulation takes 2 of the component a unit, with automatic scrap and leftover of 0.4 and
     * 0.2 a unit; the product is made in lot PC1.
     */
    public static SubdivisaoOSProdLinhaProd subOSPrensa(long codigo) throws Exception {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // Stored in the static centro, which the tests compare with the notice's and requisition's
        // centre.
        centro = new CentroEstoque();
        centro.setDescricao("ALMOXARIFADO DA CELULA");
        centro.setEmpresa(empresa);
        centro.setTipoEstProprioTerceiros((short) 1);
        centro.setTipoDisponibilidade((short) 2);
        centro = salvar(centro);
        // The centre is marked for use with notices and with requisitions.
        CelulaProdCentroEstoque usoCentro = new CelulaProdCentroEstoque();
        usoCentro.setCentroEstoque(centro);
        usoCentro.setUtilizarCom(1);
        usoCentro.setUtilizarReq(1);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("CELULA PRENSA");
        celula.setAtivo((short) 1);
        celula.setCentroCusto(sub.getCentroCusto());
        celula.setValorCustoHora(10.0);
        celula.setCentroEstoque(new ArrayList<>(Arrays.asList(salvar(usoCentro))));
        celula = salvar(celula);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("ROTEIRO PRENSA");
        roteiro.setAtivo((short) 1);
        roteiro.setEmpresa(empresa);
        roteiro = salvar(roteiro);
        // A route with one active phase, which the reader takes without asking.
        FaseProdutiva prensa = fase(roteiro, celula, 1, 1);
        roteiro.setFasesProdutivas(new ArrayList<>(Arrays.asList(prensa)));
        roteiro = salvar(roteiro);
        // The notice's items and the requisition's take their accounts from the product.
        PlanoConta conta = new PlanoConta();
        // Account codes end in nanoTime reduced below 10^8, to be unique.
        conta.setCodigo("1" + System.nanoTime() % 100000000L);
        conta.setDescricao("ESTOQUE EM PROCESSO");
        conta.setMarca(1);
        conta.setEmpresa(empresa);
        conta = salvar(conta);
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setCodigo("1" + System.nanoTime() % 100000000L);
        gerencial.setDescricao("PRODUCAO");
        gerencial.setMarca(1);
        gerencial = salvar(gerencial);
        // Four grades sharing one account: the product, the component, the leftover and the scrap.
        GradeCor produto = grade("PECA PRENSADA ", conta);
        GradeCor componente = grade("CHAPA ", conta);
        GradeCor retalho = grade("RETALHO ", conta);
        GradeCor apara = grade("APARA ", conta);
        // Leftover and scrap are single-lot products, each with a lot "UNICO" and the accounts to
        // post them.
        for (GradeCor g : Arrays.asList(retalho, apara)) {
            Produto p = g.getProdutoGrade().getProduto();
            p.setLoteUnico((short) 1);
            salvar(p);
            LoteFabricacao unico = new LoteFabricacao();
            unico.setLoteFabricacao("UNICO");
            unico.setProduto(p);
            unico.setUnico((short) 1);
            unico.setLoteBloqueado((short) 0);
            salvar(unico);
            ParametrizacaoCtbComProd contasSobra = new ParametrizacaoCtbComProd();
            contasSobra.setProduto(p);
            contasSobra.setGrupoEmpresa(empresa.getEmpresaDados().getGrupoEmpresa());
            contasSobra.setContabilizavel((short) 1);
            contasSobra.setPlanoConta(conta);
            contasSobra.setPlanoContaCredito(conta);
            contasSobra.setPlanoContaGerencial(gerencial);
            salvar(contasSobra);
        }
        // Accounts for the product itself within the company's group.
        ParametrizacaoCtbComProd contas = new ParametrizacaoCtbComProd();
        contas.setProduto(produto.getProdutoGrade().getProduto());
        contas.setGrupoEmpresa(empresa.getEmpresaDados().getGrupoEmpresa());
        contas.setContabilizavel((short) 1);
        contas.setPlanoConta(conta);
        contas.setPlanoContaCredito(conta);
        contas.setPlanoContaGerencial(gerencial);
        salvar(contas);
        // The nature the formula's component is requisitioned under, with its accounts.
        NaturezaRequisicao consumo = new NaturezaRequisicao();
        consumo.setDescricao("CONSUMO NA PRODUCAO");
        consumo.setContabilizavel(1);
        ParametrizacaoCtbRequisicao contasConsumo = new ParametrizacaoCtbRequisicao();
        contasConsumo.setNaturezaRequisicao(salvar(consumo));
        contasConsumo.setPlanoConta(conta);
        contasConsumo.setPlanoCtbGerencial(gerencial);
        salvar(contasConsumo);
        // CH1 holds the component's balance; it is kept in the static loteChapa.
        loteChapa = new LoteFabricacao();
        loteChapa.setLoteFabricacao("CH1");
        loteChapa.setProduto(componente.getProdutoGrade().getProduto());
        loteChapa.setUnico((short) 0);
        loteChapa.setLoteBloqueado((short) 0);
        loteChapa = salvar(loteChapa);
        // PC1 is the lot of the product made, the lot the reader is given.
        LoteFabricacao lotePeca = new LoteFabricacao();
        lotePeca.setLoteFabricacao("PC1");
        lotePeca.setProduto(produto.getProdutoGrade().getProduto());
        lotePeca.setUnico((short) 0);
        lotePeca.setLoteBloqueado((short) 0);
        lotePeca = salvar(lotePeca);
        // Puts 50 of the component at 2.00 in lot CH1 into the cell's centre, dated before the
        // events the tests report.
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(empresa);
        implantacao.setDataEntradaSaida(DateUtil.intToDate(2026, 3, 1));
        ItemImplantaSaldo itemSaldo = new ItemImplantaSaldo();
        itemSaldo.setImplantacaoSaldos(implantacao);
        itemSaldo.setProduto(componente.getProdutoGrade().getProduto());
        itemSaldo.setCentroEstoque(centro);
        GradeItemImpSaldo gradeSaldo = new GradeItemImpSaldo(componente);
        gradeSaldo.setItemImplantaSaldo(itemSaldo);
        gradeSaldo.setLoteFabricacao(loteChapa);
        gradeSaldo.setQuantidade(50.0);
        gradeSaldo.setValorUnitario(2.0);
        itemSaldo.setGradeItem(Arrays.asList(gradeSaldo));
        implantacao.setItemImplantaSaldo(Arrays.asList(itemSaldo));
        salvar(implantacao);
        // The product's active formula: 2 of the component per unit, with automatic scrap and
        // leftover generated.
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setGradeCor(produto);
        formula.setAtivo((short) 1);
        formula.setGerarRefugoSobraAutomatico((short) 1);
        ItemGradeFormulaProduto insumo = new ItemGradeFormulaProduto();
        insumo.setGradeFormulaProduto(formula);
        insumo.setGradeCor(componente);
        insumo.setQuantidade(2.0);
        insumo.setIndice((short) 1);
        insumo.setNaturezaRequisicao(consumo);
        formula.setItemGradeFormulaProduto(new ArrayList<>(Arrays.asList(insumo)));
        // The formula's automatic scrap and leftover: 0.4 and 0.2 of each unit produced.
        GradeFormulaProduto formulaApara = new GradeFormulaProduto();
        formulaApara.setGradeCor(apara);
        ItemPerdaFormProduto perda = new ItemPerdaFormProduto();
        perda.setGradeFormulaProduto(formula);
        perda.setGradeFormulaProdutoPerda(salvar(formulaApara));
        perda.setEstimativa(0.4);
        perda.setTipoProducao(tipoProducao((short) 2, "PERDA"));
        // The leftover at 0.2 a unit, of the type of kind 1, with no dismantling cost.
        ItemSobraFormProduto sobra = new ItemSobraFormProduto();
        sobra.setGradeFormulaProduto(formula);
        sobra.setGradeCor(retalho);
        sobra.setEstimativa(0.2);
        sobra.setPercentualCustoDesmanche(0.0);
        sobra.setTipoProducao(tipoProducao((short) 1, "SOBRA"));
        formula.setItemPerda(new ArrayList<>(Arrays.asList(perda)));
        formula.setItemSobra(new ArrayList<>(Arrays.asList(sobra)));
        formula = salvar(formula);
        // The OS takes the code given, so each test passes a different offset. It plans 5 of the
        // product with the formula, route and SPED kind of code 1.
        OrdemServicoProdLinhaProd ordem = new OrdemServicoProdLinhaProd();
        ordem.setCodigo(codigo);
        ordem.setEmpresa(empresa);
        ordem.setGradeCor(produto);
        ordem.setGradeFormulaProduto(formula);
        ordem.setRoteiroProducao(roteiro);
        ordem.setDataEmissao(new Date());
        ordem.setQuantidadePrevProd(5.0);
        ordem.setTipoProducaoSped(tipoProducaoSped(1));
        ordem = salvar(ordem);
        // Sub-OS number 1 of 5 in lot PC1, found by typing the OS code and sub-code 1.
        SubdivisaoOSProdLinhaProd subOS = new SubdivisaoOSProdLinhaProd();
        subOS.setOrdemServicoProdLinhaProd(ordem);
        subOS.setNrOrdem((short) 1);
        subOS.setGradeCor(produto);
        subOS.setRoteiroProducao(roteiro);
        subOS.setQuantidadePrevista(5.0);
        subOS.setCentroCusto(sub.getCentroCusto());
        subOS.setGradeFormulaProduto(formula);
        subOS.setLoteFabricacao(lotePeca);
        subOS = salvar(subOS);
        // A type of kind 3 is created only if none exists, and is then added to CRIADOS.
        if (TipoProducaoUtilities.getTipoProducao(3) == null) {
            TipoProducao propria = new TipoProducao();
            propria.setDescricao("PRODUCAO");
            propria.setTipo((short) 3);
            CRIADOS.add(salvar(propria));
        }
        // The held options are set for these tests. With FecharOSQndoApontadoLP back at 0,
        // reporting does not close the sub-OS.
        OpcoesPCP opcoes = StaticObjects.getOpcoesPCP();
        opcoes.setNaoSugerirLoteEvtLinhaProd((short) 0);
        opcoes.setGerarRequisicaoZerada((short) 0);
        opcoes.setNaoGerarReqAutEvt((short) 0);
        opcoes.setTipoPesqCustoHoraCel((short) 0);
        opcoes.setFecharOSQndoApontadoLP(0);
        return subOS;
    }

    /**
     * Production reported on the event of a line sub-OS: 5 units produced, whose formulation takes
     * 2 of a component a unit, give a notice of 5 units into the cell's stock centre and its
     * requisition of 10 of the component out of the lot that holds it; saving the event costs the
     * notice at the cell's 10.00 an hour for the 3 hours of the event plus the 10 components at their
     * average 2.00: 50.00, 10.00 a unit. The stock then holds 5 of the product at 10.00 and 40 of
     * the component. The formulation's automatic scrap and leftover, 0.4 and 0.2 a unit, enter the
     * notice as 2 and 1.
     */
    @Test
    public void producaoApontadaMovimentaOEstoque() throws Exception {
        // Each test adds a different offset to the code so the OS codes differ.
        SubdivisaoOSProdLinhaProd subOS = subOSPrensa(System.currentTimeMillis() % 1000000000L + 1);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        GradeCor produto = subOS.getGradeCor();
        GradeCor componente = subOS.getGradeFormulaProduto().getItemGradeFormulaProduto().get(0).getGradeCor();
        // A handler for the production dialog: 5 produced against a reference of 5, added and
        // confirmed.
        TelasTeste.aoAbrir(InformarItensProdFrame.class, w -> {
            try {
                ((ContatoDoubleTextField) campo(w, "txtProducao")).setDouble(5.0);
                ((ContatoDoubleTextField) campo(w, "txtProducaoReferencia")).setDouble(5.0);
                ((javax.swing.AbstractButton) campo(w, "btnAdicionarProducao")).doClick();
                ((javax.swing.AbstractButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
        ContatoComboBox turnos = campo(tela, "cmbTurnoDeTrabalho");
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> turnos.getItemCount() > 0));
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        long codigo = subOS.getOrdemServicoProdLinhaProd().getCodigo();
        naEdt(() -> {
            turnos.setSelectedItem(turno);
            ((contato.swing.ContatoDateTextField) campo(tela, "txtDataAbertura")).setDate(DateUtil.strToDate("10/03/2026 08:00:00", "dd/MM/yyyy HH:mm:ss"));
            ((contato.swing.ContatoDateTextField) campo(tela, "txtDataFechamento")).setDate(DateUtil.strToDate("10/03/2026 11:00:00", "dd/MM/yyyy HH:mm:ss"));
            ((ContatoLongTextField) campo(tela, "txtCodOS")).setLong(codigo);
            ContatoShortTextField txtSub = campo(tela, "txtSubCodOS");
            txtSub.setShort((short) 1);
            for (FocusListener l : txtSub.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtSub, FocusEvent.FOCUS_LOST));
            }
            ((javax.swing.AbstractButton) campo(tela, "btnGerarComunicado")).doClick();
        });
        clicar("Salvar [Alt + 3]");

        EventoOsProducaoLinhaProd salvo = (EventoOsProducaoLinhaProd) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getComunicadoProducao());
        ItemComunicadoProducao produzido = salvo.getComunicadoProducao().getItemComunicadoProducao().get(0);
        assertEquals(centro, produzido.getCentroEstoque());
        assertEquals(5.0, produzido.getQuantidadeTotal(), 0.0001);
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, produzido.getRequisicoes().size());
        // The first line of the first requisition: the component taken out of CH1.
        ItemRequisicao consumido = produzido.getRequisicoes().get(0).getItensRequisicao().get(0);
        assertEquals(loteChapa, consumido.getGradeItemRequisicao().get(0).getLoteFabricacao());
        assertEquals(10.0, consumido.getGradeItemRequisicao().get(0).getQuantidade(), 0.0001);
        assertEquals(centro, consumido.getCentroEstoque());
        assertEquals("(10.00 x 3 h + 10 x 2.00) / 5", 10.0, produzido.getGradeItemComunicadoProducao().get(0).getValorUnitario(), 0.0001);
        List<String> refugoSobra = new ArrayList<>();
        for (ItemComunicadoProducao i : salvo.getComunicadoProducao().getItemComunicadoProducao()) {
            // Kind 3 marks the product's own item; the other items are the scrap and the leftover.
            if (i.getTipoProducao().getTipo() != 3) {
                // The name is cut at the first space, dropping the nanoTime suffix: "RETALHO
                // 123..." becomes "RETALHO".
                refugoSobra.add(i.getTipoProducao().getTipo() + " " + i.getProduto().getNome().replaceAll(" .*", "") + " " + i.getQuantidadeTotal());
            }
        }
        // Sorted so the check does not depend on item order; kind 1 comes before kind 2.
        refugoSobra.sort(null);
        assertEquals("5 x 0.2 of leftover, 5 x 0.4 of scrap", "[1 RETALHO 1.0, 2 APARA 2.0]", refugoSobra.toString());
        // A day after the event, so the balances include its movements.
        Date depois = DateUtil.intToDate(2026, 3, 11);
        SaldoEstoqueGeralBasico peca = SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto.getProdutoGrade().getProduto(), produto, depois, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                (short) 9, (short) 9, null);
        assertEquals(5.0, peca.getQuantidade(), 0.0001);
        assertEquals(10.0, peca.getValorMedio(), 0.0001);
        // Quantity only: 50 implanted minus 10 requisitioned leaves 40.
        SaldoEstoqueGeralBasico chapa = SaldoEstoqueUtilities.findSaldoGradeCorBasico(componente.getProdutoGrade().getProduto(), componente, depois, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                (short) 9, (short) 9, null);
        assertEquals(40.0, chapa.getQuantidade(), 0.0001);
        // The event goes, with its notice and requisition, before the production type they use.
        CoreBdUtil.getInstance().executeWork(s -> {
            ComunicadoProducao c = s.get(ComunicadoProducao.class, salvo.getComunicadoProducao().getIdentificador());
            c.setEventoOsProducao(null);
            s.flush();
            s.delete(s.get(EventoOsProducaoLinhaProd.class, salvo.getIdentificador()));
            s.flush();
            s.delete(c);
            return null;
        });
    }

    /**
     * Production reported of a sub-OS whose component has no stock anywhere: the notice's
     * requisition still asks for the 5 x 2 = 10 needed, on a line of no lot, and the user is told
     * of the shortage, and again when he edits that line's lot.
     */
    @Test
    public void componenteSemEstoqueRequisitadoSemLote() throws Exception {
        SubdivisaoOSProdLinhaProd subOS = subOSPrensa(System.currentTimeMillis() % 1000000000L + 5);
        ItemGradeFormulaProduto insumo = subOS.getGradeFormulaProduto().getItemGradeFormulaProduto().get(0);
        // A new component grade with no stock anywhere, on the same account, put in the formula in
        // place of the plate.
        GradeCor semEstoque = grade("CHAPA GROSSA ", insumo.getGradeCor().getProdutoGrade().getProduto().getPlanoConta());
        insumo.setGradeCor(semEstoque);
        salvar(insumo);
        EventoOsProdLinhaProdFrame tela = comunicadoGerado(subOS, "12/03/2026");
        // The start of the message the screen gives when stock is short. Only the prefix is
        // matched.
        String aviso = "Erro ao gerar a Requisição.\nNao existe estoque suficiente para: " + semEstoque.getProdutoGrade().getProduto();
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.stream().anyMatch(m -> m.startsWith(aviso)));
        ComunicadoProducao comunicado = ((ComunicadoProdReqEvtOSLinhaFrame2) campo(tela, "pnlComuniProdEvt")).getComunicadoProducao();
        ItemRequisicao pedido = comunicado.getItemComunicadoProducao().get(0).getRequisicoes().get(0).getItensRequisicao().get(0);
        assertEquals(semEstoque, pedido.getGradeItemRequisicao().get(0).getGradeCor());
        assertNull(pedido.getGradeItemRequisicao().get(0).getLoteFabricacao());
        assertEquals(10.0, pedido.getGradeItemRequisicao().get(0).getQuantidade(), 0.0001);
        // Its lot, of no stock centre, edited: the component has no lot open anywhere, as told.
        TelasTeste.MENSAGENS.clear();
        // No lots listed, and a single message saying so.
        assertEquals(Arrays.asList(), lotesDaRequisicao(tela));
        assertEquals(Arrays.asList("Nenhum lote de fabricação para o produto " + semEstoque.getProdutoGrade().getProduto() + "."), TelasTeste.MENSAGENS);
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * The lot of a requisition's grade on the event's notice, edited: its list holds the
     * component's lots open in the item's stock centre, CH1 with its 50, not CH2 with nothing.
     */
    @Test
    public void loteDaRequisicaoEscolhidoEntreOsAbertos() throws Exception {
        SubdivisaoOSProdLinhaProd subOS = subOSPrensa(System.currentTimeMillis() % 1000000000L + 6);
        // CH2 has no balance, so it must be left out of the lot list.
        LoteFabricacao vazio = new LoteFabricacao();
        vazio.setLoteFabricacao("CH2");
        vazio.setProduto(loteChapa.getProduto());
        vazio.setUnico((short) 0);
        vazio.setLoteBloqueado((short) 0);
        salvar(vazio);
        EventoOsProdLinhaProdFrame tela = comunicadoGerado(subOS, "13/03/2026");
        assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(loteChapa), lotesDaRequisicao(tela));
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * The balance of the first grade of the notice's requisition: the 50 of CH1 in the item's
     * stock centre, none once another centre is chosen for the item.
     */
    @Test
    public void saldoDaRequisicaoSegueOCentroDeEstoque() throws Exception {
        SubdivisaoOSProdLinhaProd subOS = subOSPrensa(System.currentTimeMillis() % 1000000000L + 8);
        // A second centre with no balance of the component.
        CentroEstoque outro = new CentroEstoque();
        outro.setDescricao("OUTRO ALMOXARIFADO");
        outro.setEmpresa(StaticObjects.getLogedEmpresa());
        outro.setTipoEstProprioTerceiros((short) 1);
        outro.setTipoDisponibilidade((short) 2);
        CentroEstoque vazio = salvar(outro);
        EventoOsProdLinhaProdFrame tela = comunicadoGerado(subOS, "13/03/2026");
        List<Object> saldos = new ArrayList<>();
        naEdt(() -> {
            // Column 11 is read as the balance and column 4 as the centre. Row 0 is read before
            // and after the centre changes.
            javax.swing.table.TableModel grades = ((javax.swing.JTable) campo(campo(tela, "pnlComuniProdEvt"), "tblGradesItemRequisicao")).getModel();
            saldos.add(grades.getValueAt(0, 11));
            grades.setValueAt(vazio, 0, 4);
            saldos.add(grades.getValueAt(0, 11));
        });
        // 50 in the cell's centre, then 0 in the empty one.
        assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(50.0, 0.0), saldos);
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * The lots that the lot's cell of the first grade of the notice's requisition offers, edited.
     */
    private static List<Object> lotesDaRequisicao(EventoOsProdLinhaProdFrame tela) throws Exception {
        List<Object> lotes = new ArrayList<>();
        naEdt(() -> {
            javax.swing.JTable grades = campo(campo(tela, "pnlComuniProdEvt"), "tblGradesItemRequisicao");
            // The lot column is found by its header, so the result is an empty list when no column
            // carries it.
            for (int c = 0; c < grades.getColumnCount(); c++) {
                if ("Lote Fabricação".equals(grades.getColumnModel().getColumn(c).getHeaderValue())) {
                    // The column's editor is asked for its component at row 0, and its combo items
                    // are the lots offered.
                    javax.swing.JComboBox lista = (javax.swing.JComboBox) grades.getColumnModel().getColumn(c).getCellEditor()
                            .getTableCellEditorComponent(grades, null, true, 0, c);
                    for (int i = 0; i < lista.getItemCount(); i++) {
                        lotes.add(lista.getItemAt(i));
                    }
                }
            }
        });
        return lotes;
    }

    /**
     * The event screen, new, with the sub-OS typed, its 5 produced on the day (from 08:00 to
     * 11:00) given in the production dialog, and its notice generated.
     */
    private static EventoOsProdLinhaProdFrame comunicadoGerado(SubdivisaoOSProdLinhaProd subOS, String dia) throws Exception {
        // The same production dialog handler as in producaoApontadaMovimentaOEstoque: 5 produced,
        // added and confirmed.
        TelasTeste.aoAbrir(InformarItensProdFrame.class, w -> {
            try {
                ((ContatoDoubleTextField) campo(w, "txtProducao")).setDouble(5.0);
                ((ContatoDoubleTextField) campo(w, "txtProducaoReferencia")).setDouble(5.0);
                ((javax.swing.AbstractButton) campo(w, "btnAdicionarProducao")).doClick();
                ((javax.swing.AbstractButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
        clicar("Novo [Alt + 1]");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((contato.swing.ContatoDateTextField) campo(tela, "txtDataAbertura")).setDate(DateUtil.strToDate(dia + " 08:00:00", "dd/MM/yyyy HH:mm:ss"));
            ((contato.swing.ContatoDateTextField) campo(tela, "txtDataFechamento")).setDate(DateUtil.strToDate(dia + " 11:00:00", "dd/MM/yyyy HH:mm:ss"));
            ((ContatoLongTextField) campo(tela, "txtCodOS")).setLong(subOS.getOrdemServicoProdLinhaProd().getCodigo());
            ContatoShortTextField txtSub = campo(tela, "txtSubCodOS");
            txtSub.setShort((short) 1);
            for (FocusListener l : txtSub.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtSub, FocusEvent.FOCUS_LOST));
            }
            ((javax.swing.AbstractButton) campo(tela, "btnGerarComunicado")).doClick();
        });
        return tela;
    }

    /**
     * With an OS that makes no sub-OS, the component of its formulation that has a formulation of
     * its own is requisitioned through that formulation's component, the coil, not itself.
     */
    @Test
    public void osSemSubOSRequisitaOsInsumosDoComponente() throws Exception {
        SubdivisaoOSProdLinhaProd subOS = subOSPrensa(System.currentTimeMillis() % 1000000000L + 7);
        OrdemServicoProdLinhaProd ordem = subOS.getOrdemServicoProdLinhaProd();
        // The OS is marked to make no sub-OS, which leads to requisitioning through the
        // component's own formula.
        ordem.setNaoGerarSubOS(1);
        salvar(ordem);
        ItemGradeFormulaProduto insumo = subOS.getGradeFormulaProduto().getItemGradeFormulaProduto().get(0);
        // The coil is the component of the plate's own formula, 3 coils a plate, under the plate's
        // requisition nature.
        GradeCor bobina = grade("BOBINA ", insumo.getGradeCor().getProdutoGrade().getProduto().getPlanoConta());
        GradeFormulaProduto daChapa = new GradeFormulaProduto();
        daChapa.setGradeCor(insumo.getGradeCor());
        daChapa.setAtivo((short) 1);
        ItemGradeFormulaProduto daBobina = new ItemGradeFormulaProduto();
        daBobina.setGradeFormulaProduto(daChapa);
        daBobina.setGradeCor(bobina);
        daBobina.setQuantidade(3.0);
        daBobina.setIndice((short) 1);
        daBobina.setNaturezaRequisicao(insumo.getNaturezaRequisicao());
        daChapa.setItemGradeFormulaProduto(new ArrayList<>(Arrays.asList(daBobina)));
        salvar(daChapa);
        EventoOsProdLinhaProdFrame tela = comunicadoGerado(subOS, "16/03/2026");
        ComunicadoProducao comunicado = ((ComunicadoProdReqEvtOSLinhaFrame2) campo(tela, "pnlComuniProdEvt")).getComunicadoProducao();
        List<GradeCor> pedidas = new ArrayList<>();
        // Collects the grade of every requisition line; the coil must be the only one.
        for (ItemRequisicao i : comunicado.getItemComunicadoProducao().get(0).getRequisicoes().get(0).getItensRequisicao()) {
            i.getGradeItemRequisicao().forEach(g -> pedidas.add(g.getGradeCor()));
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(bobina), pedidas);
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * Production read by the events reader: F2 starts an event, the OS/sub-OS code read gives it its
     * only active phase; the reader then asks only what has several choices (event type, shift), the
     * product (1, the OS's own), its lot and 5 produced, which bring the notice and its requisition
     * of 5 x 2 = 10 of the component out of lot CH1; "0" ends it and F5 saves it: the event saved
     * holds the notice of 5 into the cell's centre and the requisition of 10, and the reader starts
     * the next event asking for the OS.
     */
    @Test
    public void leitorApontaAProducaoDaOS() throws Exception {
        SubdivisaoOSProdLinhaProd subOS = subOSPrensa(System.currentTimeMillis() % 1000000000L + 2);
        EvtOSProdLinhaProdLeitorFrame tela = abrir(EvtOSProdLinhaProdLeitorFrame.class);
        EventoOsProducaoLinhaProd salvo = lerProducao(tela, subOS);
        ItemComunicadoProducao produzido = salvo.getComunicadoProducao().getItemComunicadoProducao().get(0);
        assertEquals(subOS.getGradeCor().getProdutoGrade().getProduto(), produzido.getProduto());
        assertEquals(centro, produzido.getCentroEstoque());
        assertEquals(5.0, produzido.getQuantidadeTotal(), 0.0001);
        ItemRequisicao consumido = produzido.getRequisicoes().get(0).getItensRequisicao().get(0);
        assertEquals(loteChapa, consumido.getGradeItemRequisicao().get(0).getLoteFabricacao());
        assertEquals(10.0, consumido.getGradeItemRequisicao().get(0).getQuantidade(), 0.0001);
        // Stage 1 is where the reader asks for the next OS.
        assertEquals(Integer.valueOf(1), campo(tela, "estagio"));
        assertEquals("Informe o código de barras ou código/subcódigo da OS!", ((ContatoLabel) campo(tela, "lblDescricao")).getText());
        apagar(salvo);
    }

    /**
     * With the option that suggests the stock centre of the OS's previous appointment, the
     * requisition of a new production read takes the component from the centre the OS's last event
     * took it from (a deposit), not from the cell's centre where its balance lies.
     */
    @Test
    public void leitorSugereOCentroDaRequisicaoAnteriorDaOS() throws Exception {
        SubdivisaoOSProdLinhaProd subOS = subOSPrensa(System.currentTimeMillis() % 1000000000L + 4);
        // A deposit with no balance of the component, the centre of the previous requisition.
        CentroEstoque deposito = new CentroEstoque();
        deposito.setDescricao("DEPOSITO DE CHAPAS");
        deposito.setEmpresa(StaticObjects.getLogedEmpresa());
        deposito.setTipoEstProprioTerceiros((short) 1);
        deposito = salvar(deposito);
        // A previous event of this sub-OS whose notice item has a requisition line taking the
        // component from the deposit.
        ItemRequisicao tirado = new ItemRequisicao();
        tirado.setProduto(subOS.getGradeFormulaProduto().getItemGradeFormulaProduto().get(0).getGradeCor().getProdutoGrade().getProduto());
        tirado.setCentroEstoque(deposito);
        Requisicao requisicao = new Requisicao();
        tirado.setRequisicao(requisicao);
        requisicao.getItensRequisicao().add(tirado);
        ItemComunicadoProducao feito = new ItemComunicadoProducao();
        feito.setProduto(subOS.getGradeCor().getProdutoGrade().getProduto());
        requisicao.setItemComunicadoProducao(feito);
        feito.getRequisicoes().add(requisicao);
        ComunicadoProducao comunicado = new ComunicadoProducao();
        feito.setComunicadoProducao(comunicado);
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(feito)));
        EventoOsProducaoLinhaProd anterior = new EventoOsProducaoLinhaProd();
        anterior.setSubdivisaoOSProd(subOS);
        anterior.setComunicadoProducao(salvar(comunicado));
        anterior = salvar(anterior);
        // Set on the held options and reset in the finally even when an assertion fails.
        StaticObjects.getOpcoesPCP().setSugCentroEstApAnteriorLP(1);
        try {
            EventoOsProducaoLinhaProd salvo = lerProducao(abrir(EvtOSProdLinhaProdLeitorFrame.class), subOS);
            ItemRequisicao consumido = salvo.getComunicadoProducao().getItemComunicadoProducao().get(0).getRequisicoes().get(0).getItensRequisicao().get(0);
            assertEquals(deposito, consumido.getCentroEstoque());
            apagar(salvo);
        } finally {
            StaticObjects.getOpcoesPCP().setSugCentroEstApAnteriorLP(0);
        }
        // The previous event goes after the finally, once the new one is deleted.
        apagar(anterior);
    }

    /**
     * Production read by the events reader: the OS/sub-OS code read starts the event of its only
     * active phase; the reader then asks only what has several choices (event type, shift), the
     * product (1, the OS's own), its lot and 5 produced, which bring the notice and its requisition;
     * "0" ends it and F5 saves it. Returns the event saved.
     */
    private static EventoOsProducaoLinhaProd lerProducao(EvtOSProdLinhaProdLeitorFrame tela, SubdivisaoOSProdLinhaProd subOS) throws Exception {
        ContatoTextField codigo = campo(tela, "txtCodigo");
        // F2 starts a new event on the reader.
        tecla(codigo, KeyEvent.VK_F2);
        TelasTeste.MENSAGENS.clear();
        ler(codigo, subOS.getOrdemServicoProdLinhaProd().getCodigo() + "/1");
        // Each stage's answer sits at that stage's index: 2 event type, 4 shift, 5 product, 6
        // centre, 7 lot, 8 quantity. The null entries are stages the loop is not expected to stop
        // at.
        String[] respostas = {null, null, tipoEvento.getIdentificador().toString(), null, turno.getIdentificador().toString(), "1", centro.getIdentificador().toString(), "PC1", "5"};
        // The stage is read back after every answer, and the loop ends at stage 9. Each answer
        // must leave no message.
        for (int estagio = campo(tela, "estagio"); estagio < 9; estagio = campo(tela, "estagio")) {
            ler(codigo, respostas[estagio]);
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.isEmpty());
        }
        ler(codigo, "0");
        assertEquals("Pronto! Salve o evento!", ((ContatoLabel) campo(tela, "lblDescricao")).getText());
        tecla(codigo, KeyEvent.VK_F5);
        // Only events of this sub-OS with appointment kind 1 are counted, and exactly one is
        // expected.
        List<EventoOsProducaoLinhaProd> eventos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from EventoOsProducaoLinhaProd e where e.subdivisaoOSProd = :s and e.tipoApontEvento = 1")
                .setParameter("s", subOS).list());
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, eventos.size());
        return eventos.get(0);
    }

    /**
     * A key of the reader (F2 new, F5 save) released, as the reader's event queue hears it.
     */
    private static void tecla(ContatoTextField codigo, int tecla) throws Exception {
        // The key goes through the system event queue, where the reader listens for it, not to the
        // field's listeners.
        naEdt(() -> java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                new KeyEvent(codigo, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, tecla, KeyEvent.CHAR_UNDEFINED)));
        // An empty naEdt follows, so the key queued before it is handled before the caller reads
        // the screen.
        naEdt(() -> {
        });
    }

    /**
     * "Pesquisar ID Requisição" and "Pesquisar ID Comunicado" show the event of the requisition,
     * or of the production notice, whose id is typed.
     */
    @Test
    public void eventoDaRequisicaoEDoComunicadoDigitados() throws Exception {
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        comunicado.setItemComunicadoProducao(new ArrayList<>());
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setEmpresa(StaticObjects.getLogedEmpresa());
        evento.setSubdivisaoOSProd(sub);
        evento.setFaseProdutiva(fase);
        evento.setTipoEvento(tipoEvento);
        evento.setComunicadoProducao(salvar(comunicado));
        EventoOsProducaoLinhaProd salvo = salvar(evento);
        // The notice is linked back to the event and saved again, so it can be reached by its own
        // identifier.
        comunicado.setEventoOsProducao(salvo);
        salvar(comunicado);
        com.touchcomp.basementor.model.vo.Requisicao requisicao = new com.touchcomp.basementor.model.vo.Requisicao();
        requisicao.setEmpresa(StaticObjects.getLogedEmpresa());
        requisicao.setEventoOsProducaoLinhaProd(salvo);
        salvar(requisicao);
        EventoOsProdLinhaProdFrame tela = abrir(EventoOsProdLinhaProdFrame.class);
        // Identifiers the options are answered with, in order: the requisition's for option 1, the
        // notice's for option 2.
        TelasTeste.TEXTOS.addAll(Arrays.asList(requisicao.getIdentificador().toString(), comunicado.getIdentificador().toString()));
        try {
            for (int opcao = 1; opcao <= 2; opcao++) {
                int escolhida = opcao;
                naEdt(() -> {
                    // The current object is cleared first, so the check proves the option loaded
                    // the event.
                    tela.setCurrentObject(null);
                    tela.processOption(OptionMenu.newInstance().setIdOption(escolhida));
                });
                assertEquals(TelasTeste.MENSAGENS.toString(), salvo, tela.getCurrentObject());
            }
        } finally {
            // The answers are cleared and the requisition deleted before the event it refers to.
            TelasTeste.TEXTOS.clear();
            new CoreBaseDAO().delete(requisicao);
            apagar(salvo);
        }
    }

    /**
     * The event goes, with its notice, before the records they use.
     */
    private static void apagar(EventoOsProducaoLinhaProd salvo) throws Exception {
        // The event must carry a notice, since its identifier is read here. The link is cleared
        // and flushed, then the event and the notice are deleted in that order.
        CoreBdUtil.getInstance().executeWork(s -> {
            ComunicadoProducao c = s.get(ComunicadoProducao.class, salvo.getComunicadoProducao().getIdentificador());
            c.setEventoOsProducao(null);
            s.flush();
            s.delete(s.get(EventoOsProducaoLinhaProd.class, salvo.getIdentificador()));
            s.flush();
            s.delete(c);
            return null;
        });
    }

    /**
     * Reuses a production type of the kind given and creates one only when none exists. A created
     * type is not added to CRIADOS.
     */
    private static TipoProducao tipoProducao(short tipo, String descricao) throws Exception {
        TipoProducao t = TipoProducaoUtilities.getTipoProducao(tipo);
        if (t == null) {
            t = new TipoProducao();
            t.setDescricao(descricao);
            t.setTipo(tipo);
            t = salvar(t);
        }
        return t;
    }

    /**
     * A new product grade named with nanoTime for uniqueness, on the account given. It is active,
     * of entry/exit 1, not single-lot, and in the shared sub-OS's colour.
     */
    private static GradeCor grade(String nome, PlanoConta conta) throws Exception {
        Produto p = new Produto();
        p.setNome(nome + System.nanoTime());
        p.setPlanoConta(conta);
        p.setEntradaSaida(1);
        p.setAtivo((short) 1);
        p.setLoteUnico((short) 0);
        p = salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = salvar(pg);
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(pg);
        gc.setCor(sub.getGradeCor().getCor());
        gc.setAtivo((short) 1);
        return salvar(gc);
    }
}
