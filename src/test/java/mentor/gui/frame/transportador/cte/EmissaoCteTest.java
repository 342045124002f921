/*
 * Drives the CT-e screens end to end inside one JUnit class. The @BeforeClass step logs in, seeds
 * the parties and a tomador, registers a certificate and types a freight quotation, and keeps the
 * resulting collection order in a static field. The single test then generates two CT-es from that
 * order, checks their numbering and access key, sends them in a billing lot, sends two correction
 * letters and cancels the first CT-e. Screen actions run on the event thread through naEdt and
 * clicar, while checks of stored state reread rows in a fresh session through ler. The shared
 * statics must be filled by preparar before the test, and sair detaches and deletes the
 * certificate and restores the session afterwards.
 */
package mentor.gui.frame.transportador.cte;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.salvar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CancelamentoCte;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.GrupoCartaCorrecaoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.ferramentas.ti.configuracoescertificado.ConfiguracaoCertificadoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorThreadGroup;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.cancelamentocte.CancelamentoCTeFrame;
import mentor.gui.frame.transportador.cotacaofrete.CotacaoFreteCargaFrame;
import mentor.gui.frame.transportador.cotacaofrete.CotacaoFreteComponenteFrame;
import mentor.gui.frame.transportador.cotacaofrete.CotacaoFreteDocumentoFrame;
import mentor.gui.frame.transportador.cotacaofrete.CotacaoFreteFrame;
import mentor.gui.frame.transportador.eventocartacorrecaocte.EventoCartaCorrecaoCTeFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.gui.frame.transportador.loteeventoscte.LoteEventosCTeFrame;
import mentor.gui.frame.transportador.opcoesfaturamentotransp.OpcoesFaturamentoTranspFrame;
import mentor.gui.frame.transportador.ordemcoleta.OrdemColetaFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;
import mentor.service.impl.ctesefaz.UtilSefazCte;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.impl.nfe.UtilityNFe;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A CT-e issued as a new user issues it, through the screens: generated from the collection order
 * of a quotation typed on its screen (a freight from São Paulo to Campinas, its two components
 * typed after its table was chosen), saved on the CT-e screen with its
 * number, series and access key, put in a billing lot and sent to the SEFAZ stand-in, its
 * protocol read; a correction letter sent from its screen, a second one in an event lot; then
 * cancelled.
 */
public class EmissaoCteTest {

    /**
     * CNPJ the seeded company must carry: preparar asserts it, the certificate file is looked up
     * by it, and the test rebuilds the access key from it, so all three must agree.
     */
    private static final String CNPJ = "11222333000181";
    /**
     * User and company are captured before StaticObjects is cleared, so preparar and sair can put
     * the same session back.
     */
    private static Usuario usuario;
    private static Empresa empresa;
    /**
     * Set by preparar; sair deletes the row only when this is non-null, so a failure before
     * registration skips the delete.
     */
    private static ConfiguracaoCertificado certificado;
    /**
     * Collection order typed in preparar; every call of gerarESalvar generates a new CT-e from
     * this same order.
     */
    private static OrdemColeta ordem;

    /**
     * The seeded company, with the seed's CT-e records (issue period, SEFAZ connection, nature and
     * fiscal model, transport billing options); only its certificate is the test's own, registered
     * and attached on the screens.
     */
    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        // The session is entered and the fiscal seed prepared before the logged company and user
        // are read below.
        FiscalTeste.preparar();
        empresa = StaticObjects.getLogedEmpresa();
        usuario = StaticObjects.getUsuario();
        // Fails early if the logged company is not the one whose certificate file and access-key
        // CNPJ the test expects.
        assertEquals(CNPJ, empresa.getPessoa().getComplemento().getCnpj());
        certificado = registrarCertificado();
        CategoriaPessoa categoria = semeado(CategoriaPessoa.class, "descricao", "CONTRIBUINTE");

        // Only the recipient's address is moved to this city; the sender keeps the address
        // FiscalTeste.pessoa gives it.
        Cidade campinas = FiscalTeste.cidade("3509502");
        UnidadeFatTransporte rem = parte("REMETENTE SAO PAULO", "12345678000195", null);
        UnidadeFatTransporte dest = parte("DESTINATARIO CAMPINAS", "11444777000161", campinas);
        // The tomador is built on the sender's own person: that person is activated and saved,
        // then a billing record, then the client, before the unit that references the client.
        Cliente cliente = new Cliente();
        cliente.setPessoa(rem.getPessoaTransporte().getPessoa());
        cliente.getPessoa().setAtivo((short) 1);
        salvar(cliente.getPessoa());
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setCliente(salvar(cliente));
        // The tomador unit shares the sender's address and carries a fixed state registration.
        tomador.setEndereco(rem.getEndereco());
        tomador.setInscricaoEstadual("111222333444");
        tomador.setAtivo((short) 1);
        tomador = salvar(tomador);
        // Links sender and recipient for the company, with the seeded contributor category and the
        // payment form whose codigo is "0", saved before the quotation is typed.
        RemetenteDestinatarioFrete remDest = new RemetenteDestinatarioFrete();
        remDest.setEmpresa(empresa);
        remDest.setAtivo((short) 1);
        remDest.setPessoaRemetente(rem);
        remDest.setPessoaDestinatario(dest);
        remDest.setCategoriaPessoa(categoria);
        remDest.setFormaPagtoCte(semeado(FormaPagtoCte.class, "codigo", "0"));
        remDest = salvar(remDest);

        // The quotation is typed while the seeding session is still in place; the reset after it
        // keeps only the company and user.
        ordem = cotacaoDigitada(tomador, rem, dest);

        // Drops everything cached in StaticObjects during seeding and sets only the company and
        // user again; UtilSefazCte.clear resets the SEFAZ helper's own state the same way.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
        UtilSefazCte.clear();
    }

    /**
     * The company's certificate registered on its screen (a PKCS12 refused without its file, then
     * saved with the file chosen) and attached to the transport billing options on theirs.
     */
    private static ConfiguracaoCertificado registrarCertificado() throws Exception {
        // The PKCS12 file is found by the company's CNPJ.
        File p12 = FiscalTeste.arquivoCertificado(CNPJ);
        ConfiguracaoCertificadoFrame cert = abrir(ConfiguracaoCertificadoFrame.class);
        clicar("Novo [Alt + 1]");
        // First entry of the certificate-type combo and a password are set, with no file chosen
        // yet.
        naEdt(() -> {
            ((ContatoComboBox) campo(cert, "cmbTipoCertificado")).setSelectedIndex(0);
            ((ContatoTextField) campo(cert, "txtSenha")).setText("segredo1");
        });
        // Cleared so the assertion below sees only the refusal from this save.
        TelasTeste.MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        assertEquals(Arrays.asList("Escolha o arquivo do certificado."), TelasTeste.MENSAGENS);
        // Registered before the button click because the chooser dialog opens during doClick; the
        // handler selects and approves the file so the click returns with it chosen.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            // Dialogs that hold no file chooser are left untouched.
            if (chooser != null) {
                chooser.setSelectedFile(p12);
                chooser.approveSelection();
            }
        });
        naEdt(() -> ((ContatoButton) campo(cert, "btnArquivoPFX")).doClick());
        clicar("Salvar [Alt + 3]");
        ConfiguracaoCertificado salvo = (ConfiguracaoCertificado) cert.getCurrentObject();
        // A non-null identifier means the save persisted; otherwise the collected messages become
        // the failure text.
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());

        OpcoesFaturamentoTranspFrame tela = abrir(OpcoesFaturamentoTranspFrame.class);
        clicar("Editar [Alt + 2]");
        // Set up before the search click, so the finder opened by that click picks the certificate
        // with this identifier.
        TelasTeste.escolherNoFinder(ConfiguracaoCertificado.class, "identificador", salvo.getIdentificador());
        naEdt(() -> ((SearchEntityFrame) campo(tela, "pnlConfiguracaoCertificado")).getBtnPesquisar().doClick());
        clicar("Salvar [Alt + 3]");
        // Read from StaticObjects, so it checks the option the program itself now holds rather
        // than the screen's copy.
        assertEquals(salvo, StaticObjects.getOpcoesFaturamentoTransp().getConfiguracaoCertificado());
        return salvo;
    }

    /**
     * The quotation typed on its screen: the tomador, the sender and the recipient by their codes,
     * a document and a cargo, the seeded table ticked by hand, then its two components typed, to
     * receive their total; saved, and its collection order generated from it.
     */
    private static OrdemColeta cotacaoDigitada(UnidadeFatCliente tomador, UnidadeFatTransporte rem, UnidadeFatTransporte dest) throws Exception {
        // Prepared before the cargo grid below picks the first measurement type in its combo.
        FiscalTeste.medidaCargaCte();
        TabelaCalculoFrete tabela = semeado(TabelaCalculoFrete.class, "descricao", "TODAS AS CIDADES");
        CotacaoFreteFrame tela = abrir(CotacaoFreteFrame.class);
        clicar("Novo [Alt + 1]");
        // One event-thread block types the parties, the document, the cargo and the table before
        // any component is added.
        naEdt(() -> {
            // Each code is typed and focus loss then fired through digitar, which is what makes
            // the field look its record up.
            digitar(campo(tela, "txtIdentificadorTomadorServico"), tomador.getCliente().getIdentificador());
            digitar(campo(tela, "txtIdentificadorRemetente"), rem.getPessoaTransporte().getIdentificador());
            digitar(campo(tela, "txtIdentificadorDestinatario"), dest.getPessoaTransporte().getIdentificador());
            CotacaoFreteDocumentoFrame nota = campo(tela, "pnlCotacaoFreteDocumento");
            // Each grid entry follows new, fill, confirm on its own toolbar; values set outside
            // that pair would not become a row.
            nota.getContatoToolbarItens().getBtnNew().doClick();
            ((ContatoDoubleTextField) campo(nota, "txtQtdTotalItens")).setDouble(400.0);
            ((ContatoDoubleTextField) campo(nota, "txtQtdTotalVolumes")).setDouble(8.0);
            ((ContatoDoubleTextField) campo(nota, "txtPesoTotal")).setDouble(400.0);
            ((ContatoDoubleTextField) campo(nota, "txtValorTotalMercadoria")).setDouble(9000.0);
            nota.getContatoToolbarItens().getBtnConfirm().doClick();
            CotacaoFreteCargaFrame carga = campo(tela, "pnlCotacaoFreteCarga");
            carga.getContatoToolbarItens().getBtnNew().doClick();
            ((ContatoComboBox) campo(carga, "cmbTipoMedidaCarga")).setSelectedIndex(0);
            ((ContatoDoubleTextField) campo(carga, "txtQuantidade")).setDouble(8.0);
            carga.getContatoToolbarItens().getBtnConfirm().doClick();
            ((AbstractButton) campo(tela, "chkInformarTabelaFreteManual")).doClick();
            digitar(campo(tela, "txtIdTabFrete"), tabela.getIdentificador());
        });
        // Each component gets its own event-thread call because the finder must be primed outside
        // it, before the search click inside.
        CotacaoFreteComponenteFrame componentes = campo(tela, "pnlCotacaoFreteComponente");
        // Worked total: 180.0 + 25.5 = 205.5, the amount to receive asserted below.
        for (Object[] c : new Object[][]{{"FRETE PESO", 180.0}, {"PEDAGIO", 25.5}}) {
            TelasTeste.escolherNoFinder(ComponenteFrete.class, "identificador", semeado(ComponenteFrete.class, "descricao", c[0]).getIdentificador());
            naEdt(() -> {
                componentes.getContatoToolbarItens().getBtnNew().doClick();
                ((SearchEntityFrame) campo(componentes, "pnlComponenteFrete")).getBtnPesquisar().doClick();
                ((ContatoDoubleTextField) campo(componentes, "txtValor")).setDouble((Double) c[1]);
                componentes.getContatoToolbarItens().getBtnConfirm().doClick();
            });
        }
        // Tolerance 0.001 absorbs double rounding; the collected messages are the failure text.
        assertEquals(TelasTeste.MENSAGENS.toString(), 205.5, ((ContatoDoubleTextField) campo(tela, "txtValorReceber")).getDouble(), 0.001);
        clicar("Salvar [Alt + 3]");
        assertNotNull(TelasTeste.MENSAGENS.toString(), ((CotacaoFrete) tela.getCurrentObject()).getIdentificador());
        // Option id 2 generates the collection order, and the body panel then shows the order's
        // screen, whose current object is returned.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        return (OrdemColeta) ((OrdemColetaFrame) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
    }

    /**
     * Typing alone does not trigger the field's lookup, so every focus listener is called with a
     * FOCUS_LOST event to mimic leaving the field; codigo must be non-null, as toString is called
     * on it.
     */
    private static void digitar(JTextComponent txt, Long codigo) {
        txt.setText(codigo.toString());
        for (FocusListener l : txt.getFocusListeners()) {
            l.focusLost(new FocusEvent(txt, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * Undoes preparar's certificate attachment and deletes the certificate row, then restores the
     * session to company and user only.
     */
    @AfterClass
    public static void sair() throws Exception {
        OpcoesFaturamentoTransp opcoes = StaticObjects.getOpcoesFaturamentoTransp();
        // Detached and saved first so no stored option still points at the certificate when its
        // row is deleted.
        opcoes.setConfiguracaoCertificado(null);
        salvar(opcoes);
        if (certificado != null) {
            // Deletes in its own session by reloading the row by identifier, rather than using the
            // object held since preparar.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(ConfiguracaoCertificado.class, certificado.getIdentificador()));
                return null;
            });
        }
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
        UtilSefazCte.clear();
    }

    /**
     * Finds the button by its label on the main frame's body toolbar; labels include the shortcut
     * text, as in "Salvar [Alt + 3]".
     */
    private static void clicar(String texto) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), texto).doClick());
    }

    /**
     * Reads in a fresh session so assertions see what is stored, not the screen's object; a
     * missing row gives null, since casting null yields null.
     */
    private static <T> T ler(Class<T> classe, Long id) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> classe.cast(s.get(classe, id)));
    }

    /**
     * The collection order's "Gerar CTe", and the CT-e saved from the CT-e screen it opens.
     */
    private static Cte gerarESalvar() throws Exception {
        OrdemColetaFrame tela = abrir(OrdemColetaFrame.class);
        naEdt(() -> {
            // The list is set to this one order and moved to, so the first option acts on it.
            tela.setList(new ArrayList<>(Arrays.asList(ordem)));
            tela.first();
            tela.processOption((OptionMenu) tela.getOptions().get(0));
        });
        // The generation replaces the body with the CT-e screen; otherwise the messages explain
        // why.
        assertTrue(TelasTeste.MENSAGENS.toString(), MainFrame.getInstance().getBodyPanel().getContent() instanceof CteFrame);
        clicar("Salvar [Alt + 3]");
        Cte salvo = (Cte) ((CteFrame) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        // Returns the stored row rather than the screen object, so number, key and items are as
        // saved.
        return ler(Cte.class, salvo.getIdentificador());
    }

    @Test
    public void cteDaOrdemDeColetaNumeradoEnviadoCorrigidoECancelado() throws Exception {
        TelasTeste.MENSAGENS.clear();
        // Two CT-es from the same order, so their numbers can be compared.
        Cte primeiro = gerarESalvar();
        Cte segundo = gerarESalvar();
        assertEquals("1", primeiro.getSerie());
        // Numbers must be consecutive: if the first is 41, the second must be 42.
        assertEquals(primeiro.getNumero() + 1, (long) segundo.getNumero());
        String chave = primeiro.getChaveCte();
        // The key is rebuilt from its parts: the fixed prefix, issue year and month as yyMM, the
        // 14-digit CNPJ, the fixed model, series 001, the number padded to nine digits (7 becomes
        // 000000007), an emission digit and the code padded to eight; 2+4+14+2+3+9+1+8 gives 43
        // characters, and the modulo-11 digit makes 44.
        String base = "35" + new SimpleDateFormat("yyMM").format(primeiro.getDataEmissao()) + CNPJ + "57" + "001"
                + String.format("%09d", primeiro.getNumero()) + "1" + String.format("%08d", primeiro.getCodChaveAcesso());
        assertEquals(base + UtilityNFe.digitoModulo11(base), chave);
        // The stored check digit must equal the one computed from the same 43 characters.
        assertEquals(UtilityNFe.digitoModulo11(base), (int) primeiro.getDigitoVerificador());
        // the quotation's components, typed after its table was chosen, and their total
        Map<String, Double> itens = new HashMap<>();
        // Keyed by description so the comparison ignores item order; a repeated description would
        // keep only its last value.
        primeiro.getItemCte().forEach(i -> itens.put(i.getComponenteFrete().getDescricao(), i.getValor()));
        assertEquals(Map.of("FRETE PESO", 180.0, "PEDAGIO", 25.5), itens);
        assertEquals(205.5, primeiro.getCteVlrImpostos().getVrReceber(), 0.001);

        // the lot: both CT-es added from the finder, saved, sent
        LoteFaturamentoCTeFrame lote = abrir(LoteFaturamentoCTeFrame.class);
        clicar("Novo [Alt + 1]");
        // A date is set so the first save fails only for having no CT-es.
        naEdt(() -> ((ContatoDateTextField) campo(lote, "txtDataEmissao")).setDate(new Date()));
        TelasTeste.MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        assertEquals(Arrays.asList("O lote não possui conhecimentos."), TelasTeste.MENSAGENS);
        for (Cte c : new Cte[]{primeiro, segundo}) {
            // The finder is primed for each CT-e before the lot's add button opens it.
            TelasTeste.escolherNoFinder(Cte.class, "identificador", c.getIdentificador());
            naEdt(() -> botao(lote, "Adicionar CTe").doClick());
        }
        clicar("Salvar [Alt + 3]");
        LoteFaturamentoCTe salvo = (LoteFaturamentoCTe) lote.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        assertEquals(2, salvo.getCtes().size());
        // Registered before the send so any report window that opens during it is disposed at
        // once.
        TelasTeste.aoAbrir(RelatoriosBaseFrame.class, w -> w.dispose());
        // The lot screen's first option sends it; the sending runs on its own, so the test polls
        // for the result.
        naEdt(() -> lote.processOption((OptionMenu) lote.getOptions().get(0)));
        // esperar retries until both stored CT-es show status 100; autorizado returns false on
        // read errors, so a failed read just retries.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> autorizado(primeiro) && autorizado(segundo)));
        CTeInfo info = ler(Cte.class, primeiro.getIdentificador()).getCteInfo();
        assertNotNull(info.getNumProtocolo());

        // a correction letter from its screen, sent
        EvtCTeCartaCorrecao carta = carta(primeiro, "ide", "xObs");
        // Option id 1 sends the letter shown on the current screen.
        naEdt(() -> ((EventoCartaCorrecaoCTeFrame) MainFrame.getInstance().getBodyPanel().getContent())
                .processOption(OptionMenu.newInstance().setIdOption(1)));
        // Polls the stored event until its status reads 135; status maps null and read failures to
        // values that keep the wait going.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> status(carta) == 135));
        // The first event of the CT-e gets sequence 1; the next letter must get 2.
        assertEquals(Integer.valueOf(1), carta.getNumSeqEvento());
        // the program refuses a second task of the CT-e while the first letter's task is still ending
        semTarefas();

        // a second one sent in an event lot
        EvtCTeCartaCorrecao segunda = carta(primeiro, "compl", "xObs");
        assertEquals(Integer.valueOf(2), segunda.getNumSeqEvento());
        // the CT-e's events listed beside it: the first letter, and the second just saved
        assertEquals(2, ((ContatoTable) campo(MainFrame.getInstance().getBodyPanel().getContent(), "tblEventos")).getObjects().size());
        LoteEventosCTeFrame eventos = abrir(LoteEventosCTeFrame.class);
        clicar("Novo [Alt + 1]");
        // The finder is primed for the second letter before the lot's add button opens it.
        TelasTeste.escolherNoFinder(EventoCTe.class, "identificador", segunda.getIdentificador());
        naEdt(() -> botao(eventos, "Adicionar Eventos").doClick());
        clicar("Salvar [Alt + 3]");
        // The lot holds only the second letter, the first having been sent on its own.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, ((ContatoTable) campo(eventos, "tblEventos")).getObjects().size());
        naEdt(() -> eventos.processOption((OptionMenu) eventos.getOptions().get(0)));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> status(segunda) == 135));
        // Waits for the lot's sending task to end before the cancellation starts another task of
        // the CT-e.
        semTarefas();

        // cancelled from the CT-e shown on its screen: a reason too short refused, then saved
        CteFrame cteFrame = abrir(CteFrame.class);
        // Reloaded so the screen works on the CT-e as stored after authorisation.
        Cte autorizado = ler(Cte.class, primeiro.getIdentificador());
        naEdt(() -> {
            cteFrame.setList(new ArrayList<>(Arrays.asList(autorizado)));
            cteFrame.first();
            // The CT-e screen's first option opens the cancellation screen for the shown CT-e.
            cteFrame.processOption((OptionMenu) cteFrame.getOptions().get(0));
        });
        CancelamentoCTeFrame cancelamento = (CancelamentoCTeFrame) MainFrame.getInstance().getBodyPanel().getContent();
        naEdt(() -> ((ContatoTextArea) campo(cancelamento, "txtMotivoCancelamento")).setText("Duplicado"));
        TelasTeste.MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        // Checked with startsWith, so the message may carry more text after the prompt.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.get(0).startsWith("Informe o motivo do Cancelamento."));
        naEdt(() -> ((ContatoTextArea) campo(cancelamento, "txtMotivoCancelamento")).setText("Frete emitido em duplicidade para o tomador"));
        clicar("Salvar [Alt + 3]");
        // The cancellation counts as saved only when the screen's record has an identifier.
        assertTrue(TelasTeste.MENSAGENS.toString(), cancelamento.getCurrentObject() != null && ((CancelamentoCte) cancelamento.getCurrentObject()).getIdentificador() != null);
        // Polls the stored CT-e until a cancellation protocol appears; a read exception counts as
        // not yet, so the wait retries.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> {
            try {
                return ler(Cte.class, primeiro.getIdentificador()).getCteInfo().getNumProtocoloCancelamento() != null;
            } catch (Exception ex) {
                return false;
            }
        }));
    }

    private static void semTarefas() throws Exception {
        // Reads the main frame's task group by field name and waits until it holds no runnables.
        MentorThreadGroup tarefas = campo(MainFrame.getInstance(), "mentorThreadGroup");
        assertTrue(TelasTeste.esperar(() -> tarefas.getMentorRunnables().isEmpty()));
    }

    private static boolean autorizado(Cte c) {
        try {
            CTeInfo i = ler(Cte.class, c.getIdentificador()).getCteInfo();
            // Compared with Short 100 through equals, so a null status gives false instead of an
            // unboxing error.
            return Short.valueOf((short) 100).equals(i.getStatus());
        } catch (Exception ex) {
            return false;
        }
    }

    private static int status(EventoCTe e) {
        try {
            Short s = ler(EventoCTe.class, e.getIdentificador()).getStatus();
            // A null status becomes 0 and a read failure -1, neither equal to 135, so callers keep
            // polling.
            return s == null ? 0 : s;
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * A correction letter of the CT-e typed on its screen, with two corrections, saved.
     */
    private static EvtCTeCartaCorrecao carta(Cte cte, String grupo, String campo) throws Exception {
        EventoCartaCorrecaoCTeFrame tela = abrir(EventoCartaCorrecaoCTeFrame.class);
        clicar("Novo [Alt + 1]");
        Cte autorizado = ler(Cte.class, cte.getIdentificador());
        naEdt(() -> {
            // setCte is not public, so reflection calls it with the reloaded CT-e on the event
            // thread.
            java.lang.reflect.Method m = EventoCartaCorrecaoCTeFrame.class.getDeclaredMethod("setCte", Cte.class);
            m.setAccessible(true);
            m.invoke(tela, autorizado);
            ((ContatoDateTextField) campo(tela, "txtDataEvento")).setDate(new Date());
            ((ContatoComboBox) campo(tela, "cmbCondicaoUso")).setSelectedIndex(0);
            ContatoTable grupos = campo(tela, "tblGrupos");
            // Two groups with item numbers 1 and 2, valued "Entrega no portao 1" and "Entrega no
            // portao 2", both under the given group and field.
            for (int i = 1; i <= 2; i++) {
                GrupoCartaCorrecaoCte g = new GrupoCartaCorrecaoCte();
                g.setGrupo(grupo);
                g.setCampo(campo);
                g.setValor("Entrega no portao " + i);
                g.setNroItem(i);
                grupos.addRow(g);
            }
        });
        clicar("Salvar [Alt + 3]");
        EvtCTeCartaCorrecao salva = (EvtCTeCartaCorrecao) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        // Reread from the database to prove both groups were stored with the letter.
        assertEquals(2, ler(EvtCTeCartaCorrecao.class, salva.getIdentificador()).getGrupoCartaCorrecaoCte().size());
        return salva;
    }

    /**
     * Builds a transport party from a person made by FiscalTeste.pessoa; when a city is given, the
     * person's address is moved to it and saved before the party, and the unit reuses that address
     * with a fixed state registration.
     */
    private static UnidadeFatTransporte parte(String nome, String cnpj, Cidade cidade) throws Exception {
        PessoaTransporte p = new PessoaTransporte();
        p.setPessoa(FiscalTeste.pessoa(nome, cnpj));
        if (cidade != null) {
            Endereco e = p.getPessoa().getEndereco();
            e.setCidade(cidade);
            salvar(e);
        }
        p.setEmpresa(empresa);
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setPessoaTransporte(salvar(p));
        u.setEndereco(p.getPessoa().getEndereco());
        u.setInscricaoEstadual("111222333444");
        u.setAtivo((short) 1);
        return salvar(u);
    }
}
