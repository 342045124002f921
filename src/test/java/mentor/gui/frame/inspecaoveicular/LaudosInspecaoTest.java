/*
 * Tests of the inspection screens and their printed reports. Before each test, InspecaoTeste saves
 * a new order (with vehicle, owner, taker) and an inspector; after each test it deletes everything
 * it saved, newest first. One set of inspection options is saved for the whole class and removed
 * at the end, together with the copy StaticObjects keeps. The print tests save a record through
 * dados, print it with imprimir and look for expected texts. The other tests drive screens on the
 * Swing thread through the main toolbar, with TelasTeste.escolherNoFinder and aoAbrir answering
 * the finder and dialogs they open.
 */
package mentor.gui.frame.inspecaoveicular;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.frame.inspecaoveicular.InspecaoTeste.imprimir;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Descontaminacao;
import com.touchcomp.basementor.model.vo.DocumentoNaoConformidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LaudoANTT;
import com.touchcomp.basementor.model.vo.LaudoAger;
import com.touchcomp.basementor.model.vo.LaudoAnaliseGas;
import com.touchcomp.basementor.model.vo.LaudoLFV;
import com.touchcomp.basementor.model.vo.LaudoLIV;
import com.touchcomp.basementor.model.vo.LaudoMetodoEnsaio;
import com.touchcomp.basementor.model.vo.LaudoOpacidade;
import com.touchcomp.basementor.model.vo.LaudoTecnico;
import com.touchcomp.basementor.model.vo.MetodoEnsaio;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RNC;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.inspecaoveicular.civ.CivFrame;
import mentor.gui.frame.inspecaoveicular.descontaminacao.DescontaminacaoFrame;
import mentor.gui.frame.inspecaoveicular.descontaminacao.relatorio.IndividualDescontaminacaoFrame;
import mentor.gui.frame.inspecaoveicular.documentonaoconformidade.DocumentoNaoConformidadeFrame;
import mentor.gui.frame.inspecaoveicular.documentonaoconformidade.relatorio.IndividualDocumentoNaoConformidadeFrame;
import mentor.gui.frame.inspecaoveicular.laudoager.relatorio.IndividualLaudoAgerFrame;
import mentor.gui.frame.inspecaoveicular.laudoanalisegas.LaudoAnaliseGasFrame;
import mentor.gui.frame.inspecaoveicular.laudoanalisegas.relatorio.IndividualLaudoAnaliseGasFrame;
import mentor.gui.frame.inspecaoveicular.laudoantt.LaudoAnttFrame;
import mentor.gui.frame.inspecaoveicular.laudoantt.relatorio.IndividualLaudoAnttFrame;
import mentor.gui.frame.inspecaoveicular.laudolfv.relatorios.IndividualLaudoLfvFrame;
import mentor.gui.frame.inspecaoveicular.laudoliv.LaudoLivFrame;
import mentor.gui.frame.inspecaoveicular.laudoliv.relatorios.IndividualLaudoLivFrame;
import mentor.gui.frame.inspecaoveicular.laudoopacidade.LaudoOpacidadeFrame;
import mentor.gui.frame.inspecaoveicular.laudoopacidade.relatorio.IndividualLaudoOpacidadeFrame;
import mentor.gui.frame.inspecaoveicular.laudotecnico.LaudoTecnicoFrame;
import mentor.gui.frame.inspecaoveicular.laudoruido.LaudoRuidoFrame;
import mentor.gui.frame.inspecaoveicular.laudotecnico.relatorios.IndividualLaudoTecnicoFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.GerarTomadorPrestadorRPSFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.OrdemServicoInspecaoFrame;
import mentor.gui.frame.inspecaoveicular.rnc.RNCFrame;
import mentor.gui.frame.inspecaoveicular.rnc.relatorio.IndividualRNCFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;


import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The reports of the inspections (decontamination, non-conformity, the laudos and the RNC),
 * printed from the record's screen opened from the menu: each design shows the record's data, its
 * order's and vehicle's, and the values its print panel puts.
 */
public class LaudosInspecaoTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own list of saved records to
     * delete.
     */
    private final InspecaoTeste dados = new InspecaoTeste();
    private OrdemServicoInspecao os;
    private Colaborador inspetor;

    private static OpcoesInspecaoVeicular opcoes;

    /**
     * The panels read the company's inspection options (the images printed on the laudos).
     */
    @BeforeClass
    public static void entrar() throws Exception {
        // Logging in first gives the options their company.
        TelasTeste.entrar();
        OpcoesInspecaoVeicular o = new OpcoesInspecaoVeicular();
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setInformarNumRPSManual((short) 0);
        opcoes = (OpcoesInspecaoVeicular) Service.simpleSave(new CoreBaseDAO(), o);
    }

    @AfterClass
    public static void sair() throws Exception {
        // The options are read again by identifier before being deleted.
        Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(OpcoesInspecaoVeicular.class), opcoes.getIdentificador()));
        // StaticObjects keeps the inspection options in a private static field. Setting it to null
        // through reflection stops later tests from seeing the deleted record.
        Field f = StaticObjects.class.getDeclaredField("opcoesInspecaoVeicular");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void ordem() throws Exception {
        // Each test gets a fresh order with a new vehicle, an owner and a taker, all saved through
        // dados.
        os = dados.ordem(dados.veiculo(), dados.proprietario("DONO DO TANQUE"), dados.tomador("CLIENTE DO LAUDO"), (short) 1);
        Colaborador c = new Colaborador();
        c.setPessoa(dados.pessoa("INSPETOR DE VEICULOS"));
        // The inspector is saved through dados so that apagar deletes it too.
        inspetor = dados.salvar(c);
    }

    @After
    public void apagar() throws Exception {
        // Deletes in reverse of saving order, so records that refer to others go first.
        dados.apagar();
    }

    /**
     * The first assertion shows all the texts when it fails. Every report is expected to show the
     * vehicle's plate and the order number.
     */
    private void comPlacaENumero(List<String> textos) {
        assertTrue(textos.toString(), textos.contains(os.getVeiculo().getPlaca()));
        assertTrue(textos.contains(String.valueOf(os.getNumeroOS())));
    }

    /**
     * Checks the named radio button, or check box, that selects the back side, then returns the
     * same panel for imprimir.
     */
    private static <T> T verso(T painel, String radio) throws Exception {
        ((ContatoRadioButton) campo(painel, radio)).setSelected(true);
        return painel;
    }

    @Test
    public void certificadoDeDescontaminacao() throws Exception {
        Descontaminacao d = new Descontaminacao();
        d.setEmpresa(StaticObjects.getLogedEmpresa());
        d.setOrdem(os);
        d.setNumeroDescontaminacao("DESC-77");
        d.setExplosimetro("EXP-9");
        // The panel is passed as a constructor reference, so it is built only after the record is
        // on the screen.
        List<String> textos = imprimir(DescontaminacaoFrame.class, dados.salvar(d), IndividualDescontaminacaoFrame::new);
        comPlacaENumero(textos);
        assertTrue(textos.contains("DESC-77"));
        assertTrue(textos.contains("EXP-9"));
        // The address printed is the one visualizado gives the logged company while the report is
        // made.
        assertTrue(textos.contains("Endereço: RUA DAS OFICINAS"));
    }

    @Test
    public void documentoDeNaoConformidadeComADataDeRetorno() throws Exception {
        // Changed on the in-memory order that the document refers to. The expected return date, 30
        // days later, follows from it: 10/03 + 30 days = 09/04/2026.
        os.setDataEmissao(new SimpleDateFormat("dd/MM/yyyy").parse("10/03/2026"));
        DocumentoNaoConformidade d = new DocumentoNaoConformidade();
        d.setEmpresa(StaticObjects.getLogedEmpresa());
        d.setOrdemServico(os);
        d.setDataEmissao(new Date());
        d.setInspetor(inspetor);
        d.setObservacaoRelatorio("FALTA DE LACRE");
        List<String> textos = imprimir(DocumentoNaoConformidadeFrame.class, dados.salvar(d), IndividualDocumentoNaoConformidadeFrame::new);
        comPlacaENumero(textos);
        assertTrue(textos.contains("INSPETOR DE VEICULOS"));
        assertTrue(textos.contains("FALTA DE LACRE"));
        assertTrue(textos.toString(), textos.contains("Data de retorno: 09/04/2026"));
    }

    @Test
    public void laudoTecnicoFrenteEVerso() throws Exception {
        MetodoEnsaio m = new MetodoEnsaio();
        m.setDescricao("ESTANQUEIDADE");
        m.setDiscriminacao("ENSAIO DE ESTANQUEIDADE");
        m.setResultado("SEM VAZAMENTO");
        LaudoMetodoEnsaio lm = new LaudoMetodoEnsaio();
        // Each method is saved before the laudo that refers to it, so apagar deletes it after the
        // laudo.
        lm.setMetodoEnsaio(dados.salvar(m));
        // A last method with neither discriminação nor result adds no separator to either text.
        MetodoEnsaio vazio = new MetodoEnsaio();
        vazio.setDescricao("VISUAL");
        LaudoMetodoEnsaio lmVazio = new LaudoMetodoEnsaio();
        lmVazio.setMetodoEnsaio(dados.salvar(vazio));
        LaudoTecnico l = new LaudoTecnico();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setOrdemServicoInspecao(os);
        l.setNumeroLaudo("LT-501");
        l.setColaboradorInspetor(inspetor);
        l.setMetodosEnsaio(new ArrayList<LaudoMetodoEnsaio>(Arrays.asList(lm, lmVazio)));
        // Each method points back to the laudo through setLaudoAger, as well as being in the
        // laudo's list.
        lm.setLaudoAger(l);
        lmVazio.setLaudoAger(l);
        LaudoTecnico laudo = dados.salvar(l);
        List<String> frente = imprimir(LaudoTecnicoFrame.class, laudo, IndividualLaudoTecnicoFrame::new);
        comPlacaENumero(frente);
        assertTrue(frente.contains("LT-501"));
        assertTrue(frente.contains("INSPETOR DE VEICULOS"));
        assertTrue(frente.contains("Resultado: SEM VAZAMENTO"));
        // The back side is chosen by checking "rdbVerso" on a new panel before it prints.
        List<String> verso = imprimir(LaudoTecnicoFrame.class, laudo, () -> verso(new IndividualLaudoTecnicoFrame(), "rdbVerso"));
        assertTrue(verso.toString(), verso.contains("Serviços: ENSAIO DE ESTANQUEIDADE"));
    }

    /**
     * No screen of the menu holds a LaudoAger: the panel prints the record of the screen open.
     */
    @Test
    public void laudoAgerComONumeroDaNfse() throws Exception {
        // Only the order is set. The report is expected to show the laudo's identifier, the plate
        // and the order number.
        LaudoAger l = new LaudoAger();
        l.setOrdemServicoInspecao(os);
        LaudoAger laudo = dados.salvar(l);
        // Printed from the technical laudo's screen, with the panel built directly.
        List<String> textos = imprimir(LaudoTecnicoFrame.class, laudo, () -> {
            IndividualLaudoAgerFrame painel = new IndividualLaudoAgerFrame();
            ((ContatoTextField) campo(painel, "txtNrRPS")).setText("812");
            return painel;
        });
        comPlacaENumero(textos);
        assertTrue(textos.contains(String.valueOf(laudo.getIdentificador())));
        assertTrue(textos.contains("Nº NFSe RPS: 812"));
    }

    @Test
    public void laudoDeAnaliseDeGasFrenteEVerso() throws Exception {
        LaudoAnaliseGas l = new LaudoAnaliseGas();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setOrdem(os);
        l.setNrLaudo("GAS-31");
        l.setColaboradorInspetor(inspetor);
        LaudoAnaliseGas laudo = dados.salvar(l);
        List<String> frente = imprimir(LaudoAnaliseGasFrame.class, laudo, IndividualLaudoAnaliseGasFrame::new);
        comPlacaENumero(frente);
        assertTrue(frente.contains("GAS-31"));
        // The back is checked by its own title and by the inspector's name.
        List<String> verso = imprimir(LaudoAnaliseGasFrame.class, laudo, () -> verso(new IndividualLaudoAnaliseGasFrame(), "rdbVerso"));
        assertTrue(verso.toString(), verso.contains("Laudo de Análise de Gás - Verso"));
        assertTrue(verso.contains("INSPETOR DE VEICULOS"));
    }

    @Test
    public void laudoAnttFrenteEVerso() throws Exception {
        LaudoANTT l = new LaudoANTT();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setOrdem(os);
        l.setNrLaudo("ANTT-8");
        l.setColaboradorInspetor(inspetor);
        LaudoANTT laudo = dados.salvar(l);
        List<String> frente = imprimir(LaudoAnttFrame.class, laudo, IndividualLaudoAnttFrame::new);
        comPlacaENumero(frente);
        assertTrue(frente.contains("ANTT-8"));
        // The ANTT back side is expected to repeat the laudo number.
        List<String> verso = imprimir(LaudoAnttFrame.class, laudo, () -> verso(new IndividualLaudoAnttFrame(), "rdbVerso"));
        assertTrue(verso.toString(), verso.contains("Laudo ANTT - Verso"));
        assertTrue(verso.contains("ANTT-8"));
    }

    /**
     * A new ANTT laudo is saved as not cancelled unless Sim is chosen.
     */
    @Test
    public void novoLaudoAnttNaoCancelado() throws Exception {
        LaudoAnttFrame tela = TelasTeste.abrir(LaudoAnttFrame.class);
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            // screenToCurrentObject copies the empty screen into the new object without saving it,
            // so the default cancelled value can be read.
            tela.screenToCurrentObject();
        });
        assertEquals(Short.valueOf((short) 0), ((LaudoANTT) tela.getCurrentObject()).getCancelado());
    }

    /**
     * No screen of the menu holds a LaudoLFV either.
     */
    @Test
    public void laudoFinalDeVistoriaFrenteEVerso() throws Exception {
        // An empty LaudoLFV is enough: the test checks only its identifier, the typed RPS number
        // and the back's title.
        LaudoLFV laudo = dados.salvar(new LaudoLFV());
        List<String> frente = imprimir(LaudoTecnicoFrame.class, laudo, () -> {
            IndividualLaudoLfvFrame painel = new IndividualLaudoLfvFrame();
            ((ContatoTextField) campo(painel, "txtNrRPS")).setText("640");
            return painel;
        });
        assertTrue(frente.toString(), frente.contains(String.valueOf(laudo.getIdentificador())));
        assertTrue(frente.contains("Nº NFSe RPS: 640"));
        assertTrue(imprimir(LaudoTecnicoFrame.class, laudo, () -> verso(new IndividualLaudoLfvFrame(), "rdbVerso")).contains("Laudo Final de Vistoria - Verso"));
    }

    @Test
    public void laudoDeInspecaoVeicular() throws Exception {
        LaudoLIV l = new LaudoLIV();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setOrdemInspecao(os);
        l.setNumeroLaudo("LIV-12");
        l.setColaboradorInspetor(inspetor);
        List<String> textos = imprimir(LaudoLivFrame.class, dados.salvar(l), IndividualLaudoLivFrame::new);
        comPlacaENumero(textos);
        assertTrue(textos.contains("LIV-12"));
        assertTrue(textos.contains("INSPETOR DE VEICULOS"));
    }

    @Test
    public void laudoDeOpacidadeFrenteEVerso() throws Exception {
        LaudoOpacidade l = new LaudoOpacidade();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setOrdemServicoInspecao(os);
        l.setNumeroLaudo("OPA-4");
        // The average is expected with a decimal comma, "1,25", on both sides.
        l.setMedia(1.25);
        l.setColaboradorInspetor(inspetor);
        // The same collaborator fills both the inspector and the engineer.
        l.setColaboradorEngenheiro(inspetor);
        LaudoOpacidade laudo = dados.salvar(l);
        List<String> frente = imprimir(LaudoOpacidadeFrame.class, laudo, IndividualLaudoOpacidadeFrame::new);
        comPlacaENumero(frente);
        assertTrue(frente.contains("OPA-4"));
        assertTrue(frente.contains("1,25"));
        List<String> verso = imprimir(LaudoOpacidadeFrame.class, laudo, () -> verso(new IndividualLaudoOpacidadeFrame(), "rdbVerso"));
        assertTrue(verso.toString(), verso.contains("Laudo de Opacidade - Verso"));
        assertTrue(verso.contains("1,25"));
    }

    @Test
    public void relatorioDeNaoConformidadeFrenteEVerso() throws Exception {
        RNC r = new RNC();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setOrdemServico(os);
        r.setNumeroRnc("RNC-3");
        r.setNomeCliente("CLIENTE DO LAUDO");
        r.setNomeClienteReinsp("CLIENTE NA REINSPECAO");
        r.setInspetor(inspetor);
        RNC rnc = dados.salvar(r);
        // The RNC panel is built with the menu node selected at that moment.
        List<String> frente = imprimir(RNCFrame.class, rnc, () -> new IndividualRNCFrame(MenuDispatcher.getSelectedNodo()));
        comPlacaENumero(frente);
        assertTrue(frente.contains("RNC-3"));
        assertTrue(frente.contains("INSPETOR DE VEICULOS"));
        // The RNC's back side is chosen by "chkVerso" and shows the client name given for
        // reinspection.
        List<String> verso = imprimir(RNCFrame.class, rnc, () -> verso(new IndividualRNCFrame(MenuDispatcher.getSelectedNodo()), "chkVerso"));
        assertTrue(verso.toString(), verso.contains("CLIENTE NA REINSPECAO"));
        assertTrue(verso.contains("Relatório de Não Conformidade - Verso"));
    }

    /**
     * The order picked in its search on a new laudo's screen (the CIV, gas analysis, ANTT and noise
     * laudos) fills the due date: the laudo's issue date plus the validity days of the order's
     * inspection type, 180; the opacity laudo's counts 30 days.
     */
    @Test
    public void vencimentoDoLaudoPelaValidadeDoTipoDeInspecao() throws Exception {
        // 180 validity days. The order is saved again below so that the search loads it with this
        // type.
        TipoInspecao tipo = new TipoInspecao();
        tipo.setNumeroDiasValidade(180L);
        os.setTipoInspecao(dados.salvar(tipo));
        Service.simpleSave(new CoreBaseDAO(), os);
        // A valid client document: an invalid one's message, shown while the order fills the screen,
        // runs the pending events in the middle of that filling.
        Complemento documento = os.getTomadorPrestadorRps().getPessoa().getComplemento();
        documento.setCnpj("11222333000181");
        Service.simpleSave(new CoreBaseDAO(), documento);
        // The finder that the order search opens picks the record with this identifier.
        TelasTeste.escolherNoFinder(OrdemServicoInspecao.class, "identificador", os.getIdentificador());
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // All four screens are expected to give the same date, from the same steps.
            for (Class<? extends BasePanel> classe : Arrays.asList(CivFrame.class, LaudoAnaliseGasFrame.class, LaudoAnttFrame.class, LaudoRuidoFrame.class)) {
                BasePanel tela = TelasTeste.abrir(classe);
                TelasTeste.naEdt(() -> {
                    // The issue date is typed before the order is searched: 10/01/2030 + 180 days
                    // = 09/07/2030.
                    TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                    ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setDate(f.parse("10/01/2030"));
                    ((AbstractButton) campo(campo(tela, "pnlOrdemInspecao"), "btnPesquisar")).doClick();
                });
                ContatoDateTextField vencimento = campo(tela, "txtDataVencimento");
                // esperar gives the screen time to fill the due date. Its result is ignored,
                // because the null check below reports the failure.
                TelasTeste.esperar(() -> vencimento.getDate() != null);
                if (vencimento.getDate() == null) {
                    Object ordem = campo(tela, "pnlOrdemInspecao");
                    // The failure message collects what the screen shows (messages, the panel's
                    // order, issue date, client name, focus owner) to help find the cause.
                    fail(classe.getSimpleName() + TelasTeste.MENSAGENS + " ordem " + ordem.getClass().getMethod("getCurrentObject").invoke(ordem)
                            + " emissão " + ((ContatoDateTextField) campo(tela, "txtDataEmissao")).getDate() + " cliente " + ((JTextComponent) campo(tela, "txtNomeCliente")).getText()
                            + " foco " + java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
                }
                assertEquals(classe.getSimpleName(), "09/07/2030", f.format(vencimento.getDate()));
            }
            // The opacity laudo's is 30 days after the order's issue, then 30 after the issue date typed.
            LaudoOpacidadeFrame opacidade = TelasTeste.abrir(LaudoOpacidadeFrame.class);
            ContatoDateTextField emissao = campo(opacidade, "txtDataEmissao");
            ContatoDateTextField vencimento = campo(opacidade, "txtDataVencimento");
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((AbstractButton) campo(campo(opacidade, "pnlOrdemInspecao"), "btnPesquisar")).doClick();
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), f.format(DateUtil.nextDays(os.getDataEmissao(), 30)), f.format(vencimento.getDate()));
            TelasTeste.naEdt(() -> {
                emissao.setDate(f.parse("10/01/2030"));
                // The focus-lost listeners are called by hand so the due date is recalculated
                // without a real focus change: 10/01/2030 + 30 days = 09/02/2030.
                for (FocusListener l : emissao.getFocusListeners()) {
                    l.focusLost(new FocusEvent(emissao, FocusEvent.FOCUS_LOST));
                }
            });
            assertEquals("09/02/2030", f.format(vencimento.getDate()));
        } finally {
            // The type was saved after the order, so apagar deletes it before the order. Clearing
            // the order's reference first stops it from pointing at a deleted type.
            os.setTipoInspecao(null);
            Service.simpleSave(new CoreBaseDAO(), os);
        }
    }

    /**
     * The client's document of the order picked on a new laudo's screen is checked as it is shown
     * (the check all the inspection screens copy): fourteen zeros, which the check digits refuse,
     * pass in the CNPJ's mask; an invalid CPF is refused, saying so, and stays in its mask. The
     * valid value comes first: the refusal puts the focus back on the field, and when the window
     * has the focus the field checks its text again as it loses it.
     */
    @Test
    public void documentoDoClienteDaOrdemConferido() throws Exception {
        Complemento documento = os.getTomadorPrestadorRps().getPessoa().getComplemento();
        TelasTeste.escolherNoFinder(OrdemServicoInspecao.class, "identificador", os.getIdentificador());
        LaudoLivFrame tela = TelasTeste.abrir(LaudoLivFrame.class);
        JTextComponent cnpj = campo(tela, "txtCnpjCliente");
        List<String> vistos = new ArrayList<>();
        // One round per value: the document is stored, the order is picked on a new laudo, and the
        // message and the masked text are recorded.
        for (String valor : new String[]{"00000000000000", "12345678900"}) {
            documento.setCnpj(valor);
            Service.simpleSave(new CoreBaseDAO(), documento);
            // Cleared each round, so each entry holds only that round's messages.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((AbstractButton) campo(campo(tela, "pnlOrdemInspecao"), "btnPesquisar")).doClick();
            });
            // Told once a time the order fills the screen (its pick and its assignment both fill it).
            vistos.add(new LinkedHashSet<>(TelasTeste.MENSAGENS) + " " + cnpj.getText());
            // Cancelling leaves the screen ready for the next round's "Novo".
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        }
        assertEquals(Arrays.asList("[] 00.000.000/0000-00", "[CPF/CNPJ inválido.] 123.456.789-00"), vistos);
    }

    /**
     * A new decontamination starts with the instruments, regulation, procedure, CIV and CIPP of the
     * company's last one (the latest launched).
     */
    @Test
    public void novaDescontaminacaoComOsInstrumentosDaUltima() throws Exception {
        // Launch date 31/12/2099, so this record is the company's latest whatever others exist.
        Descontaminacao d = new Descontaminacao();
        d.setEmpresa(StaticObjects.getLogedEmpresa());
        d.setOrdem(os);
        d.setDataLancamento(new SimpleDateFormat("dd/MM/yyyy").parse("31/12/2099"));
        d.setExplosimetro("EXP-ULTIMO");
        d.setOximetro("OXI-ULTIMO");
        d.setRegulamentacaoTecnica("NBR 14619");
        d.setProcedimentoAplicavel("PROC-7");
        d.setCiv("CIV-1");
        d.setCipp("CIPP-2");
        dados.salvar(d);
        DescontaminacaoFrame tela = TelasTeste.abrir(DescontaminacaoFrame.class);
        List<String> vistos = new ArrayList<>();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            // Read in the same Swing-thread run as "Novo", just after the screen has filled its
            // defaults.
            for (String c : new String[]{"txtExplosimetro", "txtOximetro", "txtRegulamentacaoTecnica", "txtProcedimentoAplicavel", "txtNrCiv", "txtNrCipp"}) {
                vistos.add(((ContatoTextField) campo(tela, c)).getText());
            }
        });
        assertEquals(Arrays.asList("EXP-ULTIMO", "OXI-ULTIMO", "NBR 14619", "PROC-7", "CIV-1", "CIPP-2"), vistos);
    }

    /**
     * A new decontamination's seal number and other-process description are typed only with their
     * boxes checked; unchecking a box discards what was typed.
     */
    @Test
    public void lacreEOutrosSoComSuasCaixasMarcadas() throws Exception {
        DescontaminacaoFrame tela = TelasTeste.abrir(DescontaminacaoFrame.class);
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ContatoLongTextField lacre = campo(tela, "txtNrLacre");
            ContatoTextField outros = campo(tela, "txtOutrosDescricao");
            // One click checks each box. The fields must then be editable.
            for (String caixa : new String[]{"chcLacre", "chcOutros"}) {
                ((AbstractButton) campo(tela, caixa)).doClick();
            }
            assertTrue(lacre.isEditable() && outros.isEditable());
            lacre.setLong(77L);
            outros.setText("LAVAGEM A VAPOR");
            // A second click unchecks each box. The fields must become read-only and lose their
            // values: a null number and an empty text.
            for (String caixa : new String[]{"chcLacre", "chcOutros"}) {
                ((AbstractButton) campo(tela, caixa)).doClick();
            }
            assertTrue(!lacre.isEditable() && !outros.isEditable());
            assertEquals(null, lacre.getLong());
            assertEquals("", outros.getText());
        });
    }

    /**
     * The order's "Cadastrar Tomador": in its dialog a person is picked and confirmed; the taker
     * saved with it gets the person's billing unit (its name in capitals, its address and state
     * registration) and comes into the order's taker field.
     */
    @Test
    public void tomadorCadastradoNaOrdemComSuaUnidadeDeFaturamento() throws Exception {
        // nanoTime makes the name unique, so the finder search by name finds only this person.
        String nome = "Oficina Tomadora " + System.nanoTime();
        Pessoa pessoa = CoreBdUtil.getInstance().executeWork(s -> {
            Endereco endereco = new Endereco();
            endereco.setLogradouro("Rua do Tomador");
            endereco.setBairro("Centro");
            endereco.setCidade(semeado(s, Cidade.class, "codIbgeCompleto", "3509502"));
            s.save(endereco);
            Complemento c = new Complemento();
            c.setCnpj("11222333000181");
            c.setInscEst("ISENTO");
            s.save(c);
            Pessoa p = new Pessoa();
            p.setNome(nome);
            p.setEndereco(endereco);
            p.setComplemento(c);
            p.setAtivo((short) 1);
            s.save(p);
            return p;
        });
        // The finder that the dialog's person search opens picks this person by name.
        TelasTeste.escolherNoFinder(Pessoa.class, "nome", nome);
        // Handler for the dialog that "Cadastrar Tomador" opens: it searches the person, confirms,
        // then closes with btnCancelar.
        TelasTeste.aoAbrir(GerarTomadorPrestadorRPSFrame.class, w -> {
            try {
                ((AbstractButton) campo(campo(w, "frame"), "btnPesquisarPessoa")).doClick();
                TelasTeste.botao(campo(w, "contatoToolbar"), "Confirmar").doClick();
                ((AbstractButton) campo(w, "btnCancelar")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        OrdemServicoInspecaoFrame tela = TelasTeste.abrir(OrdemServicoInspecaoFrame.class);
        SearchEntityFrame pnlTomador = campo(tela, "pnlTomador");
        try {
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                TelasTeste.botao(tela, "Cadastrar Tomador").doClick();
            });
            // The taker field must hold a saved taker. TelasTeste.MENSAGENS explains why if it
            // does not.
            TomadorPrestadorRps tomador = (TomadorPrestadorRps) pnlTomador.getCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tomador != null && tomador.getIdentificador() != null);
            // Exactly one billing unit is expected for the new taker. Its description, address,
            // state registration and person are compared with the person's.
            List<Object> unidades = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select u.descricao, u.endereco.identificador, u.inscricaoEstadual,"
                    + " u.tomadorPrestadorRPS.pessoa.identificador from UnidadeFatTomPrestRPS u where u.tomadorPrestadorRPS.identificador = :t")
                    .setParameter("t", tomador.getIdentificador()).list());
            assertEquals(1, unidades.size());
            List<Object> unidade = Arrays.asList((Object[]) unidades.get(0));
            // The unit's description is the person's name in capitals.
            assertEquals(Arrays.asList(nome.toUpperCase(), pessoa.getEndereco().getIdentificador(), "ISENTO", pessoa.getIdentificador()), unidade);
        } finally {
            // Cleanup, done in order: the takers and person logs that refer to the person, then
            // the person, then its complement and address.
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object t : s.createQuery("from TomadorPrestadorRps t where t.pessoa.identificador = :p").setParameter("p", pessoa.getIdentificador()).list()) {
                    s.delete(t);
                }
                for (Object l : s.createQuery("from LogPessoa l where l.pessoa.identificador = :p").setParameter("p", pessoa.getIdentificador()).list()) {
                    s.delete(l);
                }
                // The person is loaded in this session so its complement and address can still be
                // read after it is deleted.
                Pessoa p = s.get(Pessoa.class, pessoa.getIdentificador());
                s.delete(p);
                s.delete(p.getComplemento());
                s.delete(p.getEndereco());
                return null;
            });
        }
    }

    /**
     * A title of the order typed with a new value on the order's screen takes its managerial
     * entries along: each of its two entries of 100.00 becomes 150.00 (the company's billing
     * options not locking the titles' values).
     */
    @Test
    public void valorDoTituloDaOrdemLevaSeusLancamentosGerenciais() throws Exception {
        // An array so the lambda can record the options it creates, for deletion in finally.
        OpcoesFaturamento[] criadas = new OpcoesFaturamento[1];
        CoreBdUtil.getInstance().executeWork(s -> {
            // Billing options are created only when the company has none. Existing ones are left
            // alone and not deleted afterwards.
            if (s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                criadas[0] = new OpcoesFaturamento();
                criadas[0].setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(criadas[0]);
            }
            return null;
        });
        // Clearing StaticObjects and logging in again makes the billing options just saved the
        // ones the screen reads.
        StaticObjects.clear();
        TelasTeste.entrar();
        try {
            Titulo titulo = new Titulo();
            titulo.setValor(100.0);
            titulo.setLancCtbGerencial(new ArrayList<>());
            for (int i = 0; i < 2; i++) {
                LancamentoCtbGerencial l = new LancamentoCtbGerencial();
                l.setValor(100.0);
                titulo.getLancCtbGerencial().add(l);
            }
            // The title and its two entries exist only in memory, on the order the screen shows.
            os.setTitulos(new ArrayList<>(Arrays.asList(titulo)));
            OrdemServicoInspecaoFrame tela = TelasTeste.abrir(OrdemServicoInspecaoFrame.class);
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(os);
                tela.currentObjectToScreen();
                ContatoTable titulos = campo(tela, "tblTitulos");
                // Column 4 is a model index. It must be editable there, and setValueAt takes the
                // view index, so it is converted first.
                assertTrue(TelasTeste.MENSAGENS.toString(), titulos.getModel().isCellEditable(0, 4));
                titulos.setValueAt(150.0, 0, titulos.convertColumnIndexToView(4));
            });
            // The new value must reach the title and each of its two entries.
            assertEquals(150.0, titulo.getValor(), 0.001);
            for (LancamentoCtbGerencial l : titulo.getLancCtbGerencial()) {
                assertEquals(150.0, l.getValor(), 0.001);
            }
        } finally {
            if (criadas[0] != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    // merge attaches the options saved in an earlier session so this session can
                    // delete them.
                    s.delete(s.merge(criadas[0]));
                    return null;
                });
            }
            // Cleared and logged in again, so later tests do not read the deleted options from
            // StaticObjects.
            StaticObjects.clear();
            TelasTeste.entrar();
        }
    }
}
