/*
 * Runs the MDF-e service against the configuration saved in preparar and checks the results in the
 * database, the lot screen, the DAMDFE report and the exported XML. preparar saves the company's
 * normal emission type and period, its billing options and the per-state connection row, then
 * fixes the logged company, so it must run before any test. Each test builds its own manifest with
 * manifesto (directly or through autorizado) under a distinct number, 301 to 306, so manifests
 * from the shared database never collide. The service is driven by named operations on one
 * CoreRequestContext, each send followed by its query in the order the screens use.
 */
package mentor.service.impl.manifestoCteSefaz;

import static mentor.service.impl.FiscalTeste.salvar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.ItemNfeManualManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementor.model.vo.VersaoManifestoCte;

import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import manifestocteeletronico.services.ManifestoCteConsulta;
import manifestocteeletronico.services.ManifestoCteRecepcao;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ImpressaoDamdfeFrame;
import mentor.gui.model.OptionMenu;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLManifestoCteFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import mentor.RelatoriosTeste;
import mentor.service.impl.RelatorioService;
import mentor.utilities.manifestocteeletronico.ManifestoCteUtilities;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An MDF-e of the logged company, sent in its lot to the SEFAZ stand-in as the lot screen sends
 * it (normal emission): the manifest gets its access key, the lot a receipt, and the query of the
 * receipt brings the manifest's authorisation.
 */
public class ServiceSefazManifestoCteTest {

    /**
     * CNPJ of the company the manifests, options and certificate all belong to; the same value is
     * used to fetch the company and its certificate.
     */
    private static final String CNPJ = "11222333000181";
    /**
     * Filled once in preparar and shared by every manifest the tests build.
     */
    private static Empresa empresa;
    /**
     * Normal-emission period shared by every lot except the contingency one, which saves its own.
     */
    private static PeriodoEmissaoManifestoCte periodo;

    @BeforeClass
    public static void preparar() throws Exception {
        // Login and the fiscal fixture come first, because the company, certificate and city
        // lookups below depend on them.
        TelasTeste.entrar();
        FiscalTeste.preparar();
        empresa = FiscalTeste.empresa(CNPJ);
        TipoEmissaoManifestoCte normal = new TipoEmissaoManifestoCte();
        normal.setCodigo((short) 1);
        // Saved before use, since the period and the connection row both point to the stored
        // emission type.
        normal = salvar(normal);
        periodo = new PeriodoEmissaoManifestoCte();
        periodo.setTipoEmissaoManifestoCTe(normal);
        periodo = salvar(periodo);
        OpcoesFaturamentoManifestoCte o = new OpcoesFaturamentoManifestoCte();
        o.setEmpresa(empresa);
        // Environment type 2 pairs with the homologation addresses below, which are the only ones
        // set on the connection row.
        o.setTipoAmbiente((short) 2);
        o.setVersaoManifestoCte(FiscalTeste.semeado(VersaoManifestoCte.class, "codigo", "3.00"));
        o.setConfiguracaoCertificado(FiscalTeste.certificado(CNPJ));
        salvar(o);
        ConfConexaoManifestoCteUF c = new ConfConexaoManifestoCteUF();
        // The connection row is keyed by the same state the manifests load and unload in, so the
        // service finds it for every manifest built here.
        c.setUnidadeFederativa(FiscalTeste.cidade().getUf());
        c.setServidor("localhost");
        c.setTipoManifestoEmissaoCTe(normal);
        c.setUrlRecepcaoHom("https://localhost/ws/MDFeRecepcao");
        c.setUrlRetRecepcaoHom("https://localhost/ws/MDFeRetRecepcao");
        c.setUrlEventoHom("https://localhost/ws/MDFeRecepcaoEvento");
        c.setUrlConsultaHom("https://localhost/ws/MDFeConsulta");
        salvar(c);
        // Static state is cleared first, so the logged company is this test's company and nothing
        // is left from earlier tests in the same JVM.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        // Cleared last, after every configuration row is saved.
        UtilSefazManifestoCte.clear();
    }

    /**
     * A truck and its driver carrying one NF-e of 5000.00, 1200 kg, within São Paulo.
     */
    private static ManifestoCteEletronico manifesto(int numero) throws Exception {
        // Loading and unloading state, vehicle licensing state and the NF-e's unloading city all
        // come from the one fixture city, so the trip stays inside one state.
        UnidadeFederativa sp = FiscalTeste.cidade().getUf();
        Veiculo v = new Veiculo();
        v.setPlaca("ABC1D23");
        v.setNumeroRenavan("12345678901");
        // Tare 8000 kg against a capacity of 14000 kg; the 1200 kg load stays within it.
        v.setPeso(8000.0);
        v.setCapPesoTransportada(14000.0);
        v.setCapVolumetricaTransportada(60.0);
        v.setUfLicenciamento(sp);
        Motorista m = new Motorista();
        m.setPessoa(FiscalTeste.pessoa("MOTORISTA", "52998224725"));
        ConjuntoTransportador conjunto = new ConjuntoTransportador();
        // Driver and vehicle are saved before the set that references them, and the set before the
        // manifest, so each reference points to a stored row.
        conjunto.setMotorista(salvar(m));
        ConjuntoTranspVeiculo cv = new ConjuntoTranspVeiculo();
        cv.setConjuntoTransportador(conjunto);
        cv.setVeiculo(salvar(v));
        cv.setPlacaPrincipal(1);
        // A mutable list wraps the single vehicle, so the persistence layer can manage the
        // collection.
        conjunto.setConjuntoTranspVeiculo(new ArrayList<>(Arrays.asList(cv)));
        ItemNfeManualManifestoCteEletronico nfe = new ItemNfeManualManifestoCteEletronico();
        nfe.setChaveNfe(FiscalTeste.chave("12345678000195", "55", 77, 87654320));
        nfe.setCidadeDescarregamento(FiscalTeste.cidade());
        nfe.setValorMercadoria(5000.0);
        nfe.setPesoCarga(1200.0);
        ManifestoCteEletronico mdfe = new ManifestoCteEletronico();
        mdfe.setEmpresa(empresa);
        mdfe.setNumero(numero);
        mdfe.setSerie("1");
        // The emission date is the current time, so the manifest is always dated at test time.
        mdfe.setDataEmissao(new Date());
        mdfe.setUfCarregamento(sp);
        mdfe.setUfDescarregamento(sp);
        mdfe.setPeriodoemissaoManifestoCte(periodo);
        mdfe.setConjuntoTransportador(salvar(conjunto));
        mdfe.setItemNfeManual(new ArrayList<>(Arrays.asList(nfe)));
        // Returns the saved manifest, whose identifier the tests later use to reload it.
        return salvar(mdfe);
    }

    @Test
    public void manifestoEnviadoNoLoteEAutorizado() throws Exception {
        ManifestoCteEletronico mdfe = manifesto(301);
        LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
        lote.setPeriodoEmissao(periodo);
        lote.setManifestoCte(new ArrayList<>(Arrays.asList(mdfe)));
        // The lot is saved before it goes into the context under the key the service reads.
        CoreRequestContext c = new CoreRequestContext().setAttribute("loteFaturamento", salvar(lote));

        // The send returns the message exchanged with the web service; its received part carries
        // the status, expected as 103 here.
        ManifestoCteRecepcao.EncapsuledMessageRec e = (ManifestoCteRecepcao.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte()
                .execute(c, "faturarLoteFaturamentoNormal");
        assertEquals("103", e.getToReceive().getCStat());
        // The lot returned as the send's auxiliary object replaces the one first put in the
        // context, so the receipt query works on the lot as the send left it.
        c.setAttribute("loteFaturamento", e.getAuxiliar());
        ManifestoCteRetRecepcaoLote.EncapsuledMessageRec r = (ManifestoCteRetRecepcaoLote.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte()
                .execute(c, "consultarLoteFaturamento");
        // The receipt query is expected to answer 104 for the lot as a whole; the manifest's own
        // result is checked below.
        assertEquals("104", r.getToReceive().getCStat());
        // Reloaded by key, because the status and protocol are written to the stored row, not to
        // the instance held here.
        mdfe = (ManifestoCteEletronico) new CoreBaseDAO(ManifestoCteEletronico.class).findByPrimaryKey(mdfe.getIdentificador());
        assertEquals(Short.valueOf((short) 100), mdfe.getStatus());
        assertNotNull(mdfe.getNumProtocolo());
        // The processing message pairs the manifest number with status 100, the text "Autorizado o
        // uso do MDF-e" and the protocol just read; the assertion prints the whole message when it
        // fails.
        assertTrue(r.getMsgProcesada(), r.getMsgProcesada().contains("Manifesto 301: 100 - Autorizado o uso do MDF-e Protocolo: " + mdfe.getNumProtocolo()));

        // The DAMDFE of the authorised manifest, in portrait, as the print panel shows it.
        mdfe.setFormatoImpressao((short) 1);
        // An effectively final copy is needed because mdfe is reassigned above and cannot be
        // captured by the lambda.
        ManifestoCteEletronico impresso = mdfe;
        // The report is generated in preview mode and its visible texts are collected, so the
        // checks below look at what the DAMDFE shows.
        List<String> textos = RelatoriosTeste.textos(RelatoriosTeste.visualizado(() -> ManifestoCteUtilities.imprimirDamdfe(impresso, RelatorioService.VISUALIZAR, false)));
        assertTrue(textos.toString(), textos.contains(mdfe.getNumProtocolo()));
        assertTrue(textos.toString(), textos.contains("301"));
    }

    /**
     * The lot sent from the options of its screen: once authorised (after the 15 s the task waits
     * for the receipt), the screen shows the receipt and status and the DAMDFE panel offers the
     * manifest.
     */
    @Test
    public void loteEnviadoPelaTelaDoLote() throws Exception {
        // Option index 0 of the lot screen, with manifest 305.
        enviadoPelaTelaDoLote(0, 305);
    }

    /**
     * The same lot sent again by the screen's option of contingency (its own task, which sends
     * and, 15 s later, asks for the receipt): the same authorisation and DAMDFE.
     */
    @Test
    public void loteReenviadoEmContingenciaPelaTelaDoLote() throws Exception {
        // Option index 1 of the lot screen, with manifest 306.
        enviadoPelaTelaDoLote(1, 306);
    }

    /**
     * opcao picks the screen option by its position in getOptions; numero keeps each run's
     * manifest distinct. The hook is registered before the screen opens, so it is in place when
     * the task shows the DAMDFE panel.
     */
    private static void enviadoPelaTelaDoLote(int opcao, int numero) throws Exception {
        ManifestoCteEletronico mdfe = manifesto(numero);
        LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
        lote.setPeriodoEmissao(periodo);
        lote.setManifestoCte(new ArrayList<>(Arrays.asList(mdfe)));
        LoteFaturamentoManifestoCte salvo = salvar(lote);
        // A one-element array carries the offered manifests out of the lambda, since a captured
        // local must be effectively final; it stays null until the report window opens.
        List[] oferecidos = new List[1];
        TelasTeste.aoAbrir(RelatoriosBaseFrame.class, w -> {
            try {
                // Reads the objects of the table named tblManifestos in the DAMDFE panel found
                // inside the opened report window.
                oferecidos[0] = ((ContatoTable) TelasTeste.campo(TelasTeste.procurar(w, ImpressaoDamdfeFrame.class), "tblManifestos")).getObjects();
            } catch (ReflectiveOperationException ex) {
                // Reflection failures become unchecked, because the hook's lambda cannot throw
                // checked exceptions.
                throw new IllegalStateException(ex);
            }
            // The report window is closed once its table is read.
            w.dispose();
        });
        LoteFaturamentoManifestoCteFrame tela = TelasTeste.abrir(LoteFaturamentoManifestoCteFrame.class);
        // Screen state is set and the option triggered on the Swing event thread, where the
        // frame's components must be handled.
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(salvo);
            tela.currentObjectToScreen();
            // The cast is needed because the options list is read without a type.
            tela.processOption((OptionMenu) tela.getOptions().get(opcao));
        });
        // The task waits 15 s for the receipt before it asks for it, then sends and asks again: up to twice the usual wait.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> oferecidos[0] != null) || TelasTeste.esperar(() -> oferecidos[0] != null));
        // The panel must offer exactly the lot's one manifest.
        assertEquals(Arrays.asList(mdfe), oferecidos[0]);
        // Read from the screen field, the lot status must be 104 once the task has finished.
        assertEquals(Short.valueOf((short) 104), ((ContatoShortTextField) TelasTeste.campo(tela, "txtStatusLote")).getShort());
        assertNotNull(((ContatoTextField) TelasTeste.campo(tela, "txtNumeroRecibo")).getText());
    }

    /**
     * A lot of the contingency period, as the lot screen's task sends it: the manifest gets its
     * key of contingency emission and its DAMDFE released, to go to the authority later.
     */
    @Test
    public void loteEmContingenciaLiberaODamdfe() throws Exception {
        // A contingency emission type (code 2) and its own period are saved alongside the normal
        // ones from preparar.
        TipoEmissaoManifestoCte contingencia = new TipoEmissaoManifestoCte();
        contingencia.setCodigo((short) 2);
        contingencia = salvar(contingencia);
        PeriodoEmissaoManifestoCte emContingencia = new PeriodoEmissaoManifestoCte();
        emContingencia.setTipoEmissaoManifestoCTe(contingencia);
        emContingencia = salvar(emContingencia);
        // Only the reception URL is set on this row, since the contingency send is the only call
        // this test makes.
        ConfConexaoManifestoCteUF conf = new ConfConexaoManifestoCteUF();
        conf.setUnidadeFederativa(FiscalTeste.cidade().getUf());
        conf.setServidor("localhost");
        conf.setTipoManifestoEmissaoCTe(contingencia);
        conf.setUrlRecepcaoHom("https://localhost/ws/MDFeRecepcao");
        salvar(conf);
        // Cleared once the contingency connection row exists, in the same order preparar uses.
        UtilSefazManifestoCte.clear();
        ManifestoCteEletronico mdfe = manifesto(304);
        // The manifest is moved to the contingency period and saved again inside the lot list, so
        // the stored row carries the new period.
        mdfe.setPeriodoemissaoManifestoCte(emContingencia);
        LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
        lote.setPeriodoEmissao(emContingencia);
        lote.setManifestoCte(new ArrayList<>(Arrays.asList(salvar(mdfe))));
        CoreRequestContext c = new CoreRequestContext().setAttribute("loteFaturamento", salvar(lote));

        // The contingency operation returns the lot itself as its auxiliary object, which the next
        // line checks.
        ManifestoCteRecepcao.EncapsuledMessageRec e = (ManifestoCteRecepcao.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte()
                .execute(c, "faturarLoteFaturamentoContingencia");
        assertEquals(lote, e.getAuxiliar());
        // Key and DAMDFE flag are read by a query on the stored row, since the mdfe instance here
        // was saved before the send.
        Object[] lido = (Object[]) CoreBdUtil.getInstance().getSession()
                .createQuery("select m.chaveManifesto, m.liberarDAMDFE from ManifestoCteEletronico m where m.identificador = :id").setParameter("id", mdfe.getIdentificador()).uniqueResult();
        // the key's emission type, after the manifest's number
        assertEquals("2", ((String) lido[0]).substring(34, 35));
        // The DAMDFE release flag must be 1 right after the send.
        assertEquals(Short.valueOf((short) 1), lido[1]);
    }

    /**
     * The closing of an authorised manifest sent in a lot of events as the events screen's task
     * sends it: the event registered with its protocol, and the manifest, queried afterwards,
     * saved closed.
     */
    @Test
    public void encerramentoEnviadoNoLoteDeEventos() throws Exception {
        // The closing event needs an already authorised manifest, so the full send and query run
        // first.
        ManifestoCteEletronico mdfe = autorizado(302);
        EventoEncerramentoManifestoCte enc = new EventoEncerramentoManifestoCte();
        enc.setManifestoCteEletronico(mdfe);
        enc.setDataCadastro(new Date());
        enc.setDataEncerramento(new Date());
        enc.setUfEncerramento(FiscalTeste.cidade().getUf());
        enc.setCidadeEncerramento(FiscalTeste.cidade());
        LoteEventoManifestoCte eventos = new LoteEventoManifestoCte();
        // The event is saved before the lot of events that references it.
        eventos.setEventoEncerramento(salvar(enc));
        eventos = salvar(eventos);

        CoreRequestContext c = new CoreRequestContext().setAttribute("loteEventos", eventos);
        // The query context carries the manifest as the event lot holds it.
        CoreRequestContext cConsulta = new CoreRequestContext().setAttribute("manifesto", eventos.getEventoEncerramento().getManifestoCteEletronico());
        ManifestoCteRecepcaoEventos.EncapsuledMessageRec e = (ManifestoCteRecepcaoEventos.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "enviarLoteEventos");
        // The manifest query runs after the events are sent, so it reflects the closing.
        ManifestoCteConsulta.EncapsuledMessageRec eConsulta = (ManifestoCteConsulta.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(cConsulta, "consultarManifestoSefaz");
        // The manifest the query returns is saved explicitly; the reload below reads that saved
        // state.
        Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), eConsulta.getAuxiliar());

        assertEquals("135", e.getToReceive().getInfEvento().getCStat());
        // The processing message ends with the manifest number, status 135 and the event's own
        // reason text.
        assertTrue(e.getMsgProcesada(), e.getMsgProcesada().endsWith("(manifesto 302): 135 - " + e.getToReceive().getInfEvento().getXMotivo()));
        mdfe = (ManifestoCteEletronico) new CoreBaseDAO(ManifestoCteEletronico.class).findByPrimaryKey(mdfe.getIdentificador());
        // After the closing the stored manifest has status 132 with the homologated-closing
        // reason.
        assertEquals(Short.valueOf((short) 132), mdfe.getStatus());
        assertEquals("Encerramento de MDF-e homologado", mdfe.getMotivo());
        // The closing protocol column is read by a query and must equal the protocol the event
        // answer carried.
        assertEquals(e.getToReceive().getInfEvento().getNProt(), CoreBdUtil.getInstance().getSession()
                .createQuery("select m.numProtocoloEncerramento from ManifestoCteEletronico m where m = :m").setEntity("m", mdfe).uniqueResult());
    }

    /**
     * The export panel the lot's task shows once the lot is authorised: the mdfeProc of the
     * manifest, its signed MDFe and the authority's protMDFe, written to the directory chosen.
     */
    @Test
    public void autorizadoExportadoPeloPainelDoLote() throws Exception {
        // Uses a manifest authorised through the full lot flow, so it has a key and protocol to
        // export.
        ManifestoCteEletronico mdfe = autorizado(303);
        File dir = Files.createTempDirectory("mdfe").toFile();
        // the directory chosen with the panel's search
        TelasTeste.aoAbrir(JDialog.class, w -> {
            // Only a dialog that contains a file chooser is answered; any other dialog opened
            // meanwhile is left alone.
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(dir);
                chooser.approveSelection();
            }
        });
        // Earlier messages are cleared, so the assertion below sees only what this export shows.
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            ExportarXMLManifestoCteFrame painel = new ExportarXMLManifestoCteFrame(Arrays.asList(mdfe));
            // Pesquisar opens the chooser, which the hook above answers with the temporary
            // directory; Exportar then writes the files there.
            TelasTeste.botao(painel, "Pesquisar").doClick();
            TelasTeste.botao(painel, "Exportar").doClick();
        });
        assertEquals(Arrays.asList("Manifestos exportados com sucesso!"), TelasTeste.MENSAGENS);
        // The file name is the manifest's access key followed by -procMDFe.xml, read back as
        // UTF-8.
        String xml = new String(Files.readAllBytes(new File(dir, mdfe.getChaveManifesto() + "-procMDFe.xml").toPath()), StandardCharsets.UTF_8);
        // The document must open with the mdfeProc root in version 3.00, with the signed MDFe
        // directly inside it.
        assertTrue(xml, xml.startsWith("<mdfeProc xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\"3.00\"><MDFe"));
        assertTrue(xml, xml.contains("<infMDFe Id=\"MDFe" + mdfe.getChaveManifesto() + "\""));
        assertTrue(xml, xml.contains("<nProt>" + mdfe.getNumProtocolo() + "</nProt>"));
        // The authority's protMDFe must close the document, right before the root's end tag.
        assertTrue(xml, xml.endsWith("</protMDFe></mdfeProc>"));
    }

    /**
     * A manifest sent in its lot and authorised, as the lot screen sends it.
     */
    private static ManifestoCteEletronico autorizado(int numero) throws Exception {
        // Same send and receipt query as manifestoEnviadoNoLoteEAutorizado, without its
        // assertions, with the lot returned by the send put back into the context between the two
        // calls.
        ManifestoCteEletronico mdfe = manifesto(numero);
        LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
        lote.setPeriodoEmissao(periodo);
        lote.setManifestoCte(new ArrayList<>(Arrays.asList(mdfe)));
        CoreRequestContext f = new CoreRequestContext().setAttribute("loteFaturamento", salvar(lote));
        f.setAttribute("loteFaturamento", ((ManifestoCteRecepcao.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(f, "faturarLoteFaturamentoNormal")).getAuxiliar());
        ServiceFactory.getServiceSefazManifestoCte().execute(f, "consultarLoteFaturamento");
        // Reloaded by key, so the caller gets the stored status, key and protocol.
        return (ManifestoCteEletronico) new CoreBaseDAO(ManifestoCteEletronico.class).findByPrimaryKey(mdfe.getIdentificador());
    }
}
