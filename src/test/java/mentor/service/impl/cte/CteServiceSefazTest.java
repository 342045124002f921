/*
 * Runs CT-e issuing and cancellation end to end through the SEFAZ request and return flow, both by
 * the CT-e service's named operations and through the program's screens. The class setup logs in
 * and prepares the fiscal data. It then saves a company for CNPJ with an emission period, CT-e
 * version 3.00 and transport billing options, and makes it the logged company. cte builds an
 * unsaved road CT-e with all its parties and values. Each test numbers it differently, puts it in
 * a billing lot, sends the lot, queries the receipt, and reads the outcome from the database, the
 * stored XML, a screen, a report or an e-mail.
 */
package mentor.service.impl.cte;

import static mentor.service.impl.FiscalTeste.salvar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CancelamentoCte;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteInfCarga;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TipoModal;
import com.touchcomp.basementor.model.vo.TipoServicoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.VersaoCTe;

import cteapplication2.versao300.service.CteConsRetRecepcaoLote;
import cteapplication2.versao300.service.CteRecepcao;

import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrameTest;
import mentor.gui.frame.transportador.cancelamentocte.CancelamentoCTeFrame;
import mentor.gui.frame.transportador.cancelamentocte.CancelamentoCTeRunnable;
import mentor.gui.frame.transportador.cte.auxiliar.ExportarXMLCTeFrame;
import mentor.gui.frame.transportador.cte.impressao.ImpressaoDacteFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;
import mentor.service.impl.ctesefaz.UtilSefazCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A CT-e of the logged company, sent in its billing lot (layout 3.00, or 2.00) to the SEFAZ
 * stand-in as the lot screen sends it: the lot gets a receipt, and the query of the receipt brings the
 * CT-e's authorisation, kept on it.
 */
public class CteServiceSefazTest {

    /**
     * Used for the company, its certificate and each CT-e's access key.
     */
    private static final String CNPJ = "11222333000181";
    /**
     * Set once by the class setup and shared by every test.
     */
    private static Empresa empresa;
    private static PeriodoEmissaoCTe periodo;
    private static VersaoCTe versao;

    @BeforeClass
    public static void preparar() throws Exception {
        // Logs in for the screens first; the fiscal preparation and the company follow.
        TelasTeste.entrar();
        FiscalTeste.preparar();
        // The company for the CNPJ; its data gets the time-zone option below.
        empresa = FiscalTeste.empresa(CNPJ);
        // the events' times take the offset of the machine's zone
        empresa.getEmpresaDados().setTipoFusoHorario((short) 0);
        salvar(empresa.getEmpresaDados());
        periodo = new PeriodoEmissaoCTe();
        // The emission type with code 1, a seeded row, as are the other semeado lookups.
        periodo.setTipoEmissaoCTe(semeado(TipoEmissaoCTe.class, "codigo", "1"));
        periodo.setEmpresa(empresa);
        periodo = salvar(periodo);
        // Layout 3.00, used by every lot that does not ask for 2.00.
        versao = FiscalTeste.semeado(VersaoCTe.class, "codigo", "3.00");
        OpcoesFaturamentoTransp o = new OpcoesFaturamentoTransp();
        o.setEmpresa(empresa);
        // Environment 2, set on the transport billing options together with the version and the
        // certificate.
        o.setTipoAmbiente((short) 2);
        o.setVersaoCTe(versao);
        o.setImprimirObsContribFisco((short) 0);
        // The certificate of the same CNPJ that keys the CT-es.
        o.setConfiguracaoCertificado(FiscalTeste.certificado(CNPJ));
        OpcoesRelacTransporte relacionamento = new OpcoesRelacTransporte();
        // the XML files exported stay after the program ends
        relacionamento.setExcluirXmlSistema((short) 0);
        o.setOpcoesRelacTransporte(salvar(relacionamento));
        salvar(o);
        // The static cache is cleared after the options are saved and before the company is set as
        // logged.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        // UtilSefazCte's state is cleared as well.
        UtilSefazCte.clear();
    }

    /**
     * Builds a transport party of the company: a person with the given name and CNPJ, and a saved
     * billing unit with that person's address and a fixed state registration.
     */
    private static UnidadeFatTransporte parte(String nome, String cnpj) throws Exception {
        PessoaTransporte p = new PessoaTransporte();
        p.setPessoa(FiscalTeste.pessoa(nome, cnpj));
        p.setEmpresa(empresa);
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setPessoaTransporte(salvar(p));
        u.setEndereco(p.getPessoa().getEndereco());
        u.setInscricaoEstadual("111222333444");
        return salvar(u);
    }

    /**
     * A road freight of 150.00 at 12% ICMS from a sender, who pays it, to a recipient of the same
     * city.
     */
    private static Cte cte(long numero) throws Exception {
        // The sender and the recipient each get their own person.
        RemetenteDestinatarioFrete rd = new RemetenteDestinatarioFrete();
        rd.setPessoaRemetente(parte("REMETENTE", "12345678000195"));
        rd.setPessoaDestinatario(parte("DESTINATARIO", "11444777000161"));
        // The taker is a client built on the sender's person, with the sender's address, because
        // the sender pays.
        Cliente cl = new Cliente();
        cl.setPessoa(rd.getPessoaRemetente().getPessoaTransporte().getPessoa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setCliente(salvar(cl));
        tomador.setInscricaoEstadual("111222333444");
        tomador.setEndereco(rd.getPessoaRemetente().getEndereco());
        // CFOP 5.353.
        Cfop cfop = semeado(Cfop.class, "codigo", "5.353");
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("PRESTACAO DE SERVICO DE TRANSPORTE");
        ModeloDocFiscal mod = FiscalTeste.modelo57();
        ModeloFiscalCte mf = new ModeloFiscalCte();
        mf.setTipoModal(semeado(TipoModal.class, "codigo", "01"));
        // Modal code 01 and service type 0.
        mf.setTipoServicoCte(semeado(TipoServicoCte.class, "codigo", 0));
        CteVlrImpostos v = new CteVlrImpostos();
        // Taxation type 1; the Simples test switches it to 0.
        v.setTipoTributacao((short) 1);
        v.setIncidenciaIcms(semeado(IncidenciaIcms.class, "codigo", "000"));
        v.setVrIcmsTributado(150.0);
        v.setAliqIcms(12.0);
        // 12% of 150.00 is 18.00.
        v.setVrIcms(18.0);
        v.setVrPrestacao(150.0);
        v.setVrReceber(150.0);
        CteInfCarga carga = new CteInfCarga();
        carga.setProdutoPredominante(semeado(ProdutoPredominanteCte.class, "descricao", "DIVERSOS"));
        carga.setValorTotalMercadorias(5000.0);
        CTeInfo info = new CTeInfo();
        info.setFormatoImpressao((short) 1);
        ItemCte item = new ItemCte();
        item.setComponenteFrete(semeado(ComponenteFrete.class, "descricao", "FRETE PESO"));
        // The single freight component equals the service value, 150.00.
        item.setValor(150.0);

        Cte c = new Cte();
        c.setEmpresa(empresa);
        c.setSerie("1");
        c.setNumero(numero);
        c.setCodChaveAcesso(12345678);
        // The 44-digit key is built from the CNPJ, model 57, the number and the access code; its
        // last digit, at index 43, is kept on the CT-e as its check digit.
        c.setChaveCte(FiscalTeste.chave(CNPJ, "57", numero, 12345678));
        c.setDigitoVerificador(Integer.valueOf(c.getChaveCte().substring(43)));
        // Emission, departure and expected delivery all take the current time.
        c.setDataEmissao(new Date());
        c.setHoraSaida(new Date());
        c.setDataPrevEntrega(new Date());
        c.setIndicadorRetira((short) 1);
        c.setIndicadorLotacao((short) 0);
        c.setCfop(cfop);
        c.setNaturezaOperacao(salvar(nat));
        c.setFormaPagtoCte(semeado(FormaPagtoCte.class, "codigo", "0"));
        c.setModeloDocFiscal(mod);
        c.setTipoCte(semeado(TipoCTE.class, "codigo", (short) 0));
        c.setModeloFiscalCte(salvar(mf));
        c.setPeriodoEmissaoCte(periodo);
        c.setRemetenteDestinatario(salvar(rd));
        c.setClienteTomador(salvar(tomador));
        c.setCteVlrImpostos(v);
        c.setCteInfCarga(carga);
        c.setCteInfo(info);
        // The item points back to the CT-e before joining its list.
        item.setCte(c);
        c.setItemCte(new ArrayList<>(Arrays.asList(item)));
        // Each of these child collections starts as an empty ArrayList that can be added to.
        c.setCteNf(new ArrayList<>());
        c.setCteNfe(new ArrayList<>());
        c.setCteOutros(new ArrayList<>());
        c.setCteSeguro(new ArrayList<>());
        c.setCteOrdemColeta(new ArrayList<>());
        c.setRecargasValePedagio(new ArrayList<>());
        c.setCteLacres(new ArrayList<>());
        c.setCteOnu(new ArrayList<>());
        c.setObservacaoEstNota(new ArrayList<>());
        c.setObservacaoIntFisco(new ArrayList<>());
        c.setCteDownloadXML(new ArrayList<>());
        // The CT-e is returned unsaved; it is saved with its lot or by salvar.
        return c;
    }

    /**
     * A lot of the layout 2.00, sent by its own services as the lot screen sends it: the same
     * receipt and authorisation.
     */
    @Test
    public void cteEnviadoNoLoteDoLayout200EAutorizado() throws Exception {
        // Each test uses its own number, so every CT-e gets a distinct key.
        Cte cte = cte(504);
        LoteFaturamentoCTe lote = new LoteFaturamentoCTe();
        lote.setDataEmissao(new Date());
        lote.setPeriodoEmissaoCte(periodo);
        // Version 2.00 on the lot, sent by the operations without the V300 suffix.
        lote.setVersaoCTe(FiscalTeste.semeado(VersaoCTe.class, "codigo", "2.00"));
        lote.setCtes(new ArrayList<>(Arrays.asList(cte)));
        cte.setLoteFaturamentoCTe(lote);
        // The send reads the saved lot from the request.
        CoreRequestContext c = new CoreRequestContext().setAttribute("lote", salvar(lote));

        // The 2.00 operation returns the 2.00 library's message type, named in full next to the
        // imported 3.00 one.
        cteapplication2.services.CteRecepcao.EncapsuledMessageRec e = (cteapplication2.services.CteRecepcao.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarEnvioLote");
        // 103: the lot was received and given a receipt number.
        assertEquals("103", e.getToReceive().getCStat());
        // The auxiliary object is the lot with that receipt stored; it replaces the request's lot,
        // so the query sends that receipt.
        lote = (LoteFaturamentoCTe) e.getAuxiliar();
        assertEquals(e.getToReceive().getInfRec().getNRec(), lote.getNumeroReciboLote());
        c.setAttribute("lote", lote);
        cteapplication2.services.CteConsRetRecepcaoLote.EncapsuledMessageRec r = (cteapplication2.services.CteConsRetRecepcaoLote.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarRetLote");
        // 104: the lot was processed.
        assertEquals("104", r.getToReceive().getCStat());
        // Reloaded from the database, so the status read is the stored one.
        CTeInfo info = ((Cte) new CoreBaseDAO(Cte.class).findByPrimaryKey(cte.getIdentificador())).getCteInfo();
        // 100: the CT-e is authorised, and its protocol is kept too.
        assertEquals(Short.valueOf((short) 100), info.getStatus());
        assertNotNull(info.getNumProtocolo());
    }

    @Test
    public void cteEnviadoNoLoteEAutorizado() throws Exception {
        Cte cte = cte(501);
        LoteFaturamentoCTe lote = new LoteFaturamentoCTe();
        lote.setDataEmissao(new Date());
        lote.setPeriodoEmissaoCte(periodo);
        lote.setVersaoCTe(versao);
        lote.setCtes(new ArrayList<>(Arrays.asList(cte)));
        cte.setLoteFaturamentoCTe(lote);
        CoreRequestContext c = new CoreRequestContext().setAttribute("lote", salvar(lote));

        // The V300 operations serve layout 3.00.
        CteRecepcao.EncapsuledMessageRec e = (CteRecepcao.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarEnvioLoteV300");
        assertEquals("103", e.getToReceive().getCStat());
        lote = (LoteFaturamentoCTe) e.getAuxiliar();
        assertEquals(e.getToReceive().getInfRec().getNRec(), lote.getNumeroReciboLote());
        c.setAttribute("lote", lote);
        CteConsRetRecepcaoLote.EncapsuledMessageRec r = (CteConsRetRecepcaoLote.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarRetLoteV300");
        assertEquals("104", r.getToReceive().getCStat());
        CTeInfo info = ((Cte) new CoreBaseDAO(Cte.class).findByPrimaryKey(cte.getIdentificador())).getCteInfo();
        assertEquals(Short.valueOf((short) 100), info.getStatus());
        assertNotNull(info.getNumProtocolo());
        // The processed message lists status 100 and, after the label Nr. Recibo, the stored
        // protocol number.
        assertTrue(r.getMsgProcessada(), r.getMsgProcessada().contains("\n\tStatus: 100\n\tNr. Recibo: " + info.getNumProtocolo()));
    }

    /**
     * A lot of a CT-e of the Simples Nacional that follows previous documents of another carrier
     * (a paper CTRC and a CT-e), and of the CT-e that complements it: the XML kept of the first has
     * the Simples' ICMS (indSN 1) and the previous documents of their issuer, that of the second
     * the key of the CT-e it complements.
     */
    @Test
    public void cteDoSimplesComDocumentosAnterioresEComplementoEnviados() throws Exception {
        Cte simples = cte(506);
        // Taxation type 0 yields the Simples ICMS group in the XML.
        simples.getCteVlrImpostos().setTipoTributacao((short) 0);
        com.touchcomp.basementor.model.vo.TipoDocAntCTe tipoDoc = new com.touchcomp.basementor.model.vo.TipoDocAntCTe();
        // Document type 07, expected as tpDoc.
        tipoDoc.setCodigo("07");
        com.touchcomp.basementor.model.vo.DocAntTransporteCTRC papel = new com.touchcomp.basementor.model.vo.DocAntTransporteCTRC();
        papel.setTipoDocAntCTe(salvar(tipoDoc));
        papel.setSerie("2");
        papel.setNrDocumento(321);
        // Expected as dEmi 2026-12-01.
        papel.setDataEmissao(mentorcore.tools.DateUtil.strToDate("01/12/2026"));
        com.touchcomp.basementor.model.vo.EmissorDocAntCTe emissor = new com.touchcomp.basementor.model.vo.EmissorDocAntCTe();
        emissor.setCte(simples);
        // The earlier carrier, whose CNPJ and name the XML carries.
        emissor.setPessoa(FiscalTeste.pessoa("TRANSPORTADORA ANTERIOR", "33444555000172"));
        emissor.setDocAnteriorCTRC(new ArrayList<>(Arrays.asList(salvar(papel))));
        com.touchcomp.basementor.model.vo.DocAntTransporteCTe eletronico = new com.touchcomp.basementor.model.vo.DocAntTransporteCTe();
        // A 44-digit key: 987654321 left-padded with zeros.
        eletronico.setChaveCTe(String.format("%044d", 987654321L));
        // The electronic document and the issuer point to each other, and the issuer points to the
        // CT-e.
        eletronico.setEmissorDocAntCTe(emissor);
        emissor.getDocAnteriorCTe().add(eletronico);
        simples.getEmissorDocAntCTe().add(emissor);
        Cte complemento = cte(507);
        // TipoCTE code 1, with the first CT-e as the one it complements.
        complemento.setTipoCte(semeado(TipoCTE.class, "codigo", (short) 1));
        complemento.setCteComplementar(simples);
        LoteFaturamentoCTe lote = new LoteFaturamentoCTe();
        lote.setDataEmissao(new Date());
        lote.setPeriodoEmissaoCte(periodo);
        lote.setVersaoCTe(versao);
        // Both CT-es go in one lot, and each points to it.
        lote.setCtes(new ArrayList<>(Arrays.asList(simples, complemento)));
        simples.setLoteFaturamentoCTe(lote);
        complemento.setLoteFaturamentoCTe(lote);
        CoreRequestContext c = new CoreRequestContext().setAttribute("lote", salvar(lote));

        CteRecepcao.EncapsuledMessageRec e = (CteRecepcao.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarEnvioLoteV300");
        // The screen messages are shown if the send does not return 103.
        assertEquals(TelasTeste.MENSAGENS.toString(), "103", e.getToReceive().getCStat());
        // The XML stored for the first CT-e after the send.
        String xml = mentor.service.impl.cte.UtilCte.findXMLCTe(simples).getConteudoXML();
        // Whitespace is removed so the XML's indentation does not matter.
        assertTrue(xml, xml.replaceAll("\\s", "").contains("<ICMSSN><indSN>1</indSN></ICMSSN>"));
        assertTrue(xml, xml.contains("<CNPJ>33444555000172</CNPJ>") && xml.contains("<xNome>TRANSPORTADORA ANTERIOR</xNome>"));
        assertTrue(xml, xml.replaceAll("\\s", "").contains("<tpDoc>07</tpDoc><serie>2</serie><nDoc>321</nDoc><dEmi>2026-12-01</dEmi>"));
        assertTrue(xml, xml.contains("<idDocAntEle><chave>" + String.format("%044d", 987654321L) + "</chave></idDocAntEle>"));
        xml = mentor.service.impl.cte.UtilCte.findXMLCTe(complemento).getConteudoXML();
        // The complement carries the first CT-e's key.
        assertTrue(xml, xml.replaceAll("\\s", "").contains("<infCteComp><chave>" + simples.getChaveCte() + "</chave></infCteComp>"));
    }

    /**
     * The lot sent from the options of its screen: the screen shows the lot's status returned, and the
     * XML panel of the print dialog writes the authorised CT-e's cteProc to the directory given.
     */
    @Test
    public void loteEnviadoPelaTelaEXmlExportado() throws Exception {
        Cte cte = cte(503);
        // The CT-e also gets the version, alongside its lot.
        cte.setVersaoCte(versao);
        cte.getCteInfo().setFormatoImpressao((short) 1);
        LoteFaturamentoCTe lote = new LoteFaturamentoCTe();
        lote.setDataEmissao(new Date());
        lote.setPeriodoEmissaoCte(periodo);
        lote.setVersaoCTe(versao);
        lote.setCtes(new ArrayList<>(Arrays.asList(cte)));
        cte.setLoteFaturamentoCTe(lote);
        LoteFaturamentoCTe salvo = salvar(lote);
        // A temporary directory that receives the exported XML.
        File dir = Files.createTempDirectory("cte").toFile();
        // One-element arrays let the window handlers, which run outside the test's flow, hand
        // results back to it.
        boolean[] fechado = new boolean[1];
        // Handlers are registered before the screen runs the option, because the print dialog
        // opens during the option's task.
        TelasTeste.aoAbrir(RelatoriosBaseFrame.class, w -> {
            try {
                // The XML panel gets the directory and exports; the DACTE panel then previews with
                // its first print choice.
                ExportarXMLCTeFrame painel = TelasTeste.procurar(w, ExportarXMLCTeFrame.class);
                ((ContatoTextField) TelasTeste.campo(painel, "txtDiretorio")).setText(dir.getAbsolutePath());
                TelasTeste.botao(painel, "Exportar").doClick();
                // and the DACTE panel's preview
                PrintReportPanel imprimir = TelasTeste.procurar(TelasTeste.procurar(w, ImpressaoDacteFrame.class), PrintReportPanel.class);
                imprimir.getCmbPrintCombo().setSelectedIndex(0);
                imprimir.getBtnOk().doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            // Closing the dialog lets the task finish, and the flag tells the test it did.
            w.dispose();
            fechado[0] = true;
        });
        JasperPrint[] dacte = new JasperPrint[1];
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                // The JasperPrint is read through the viewer's private viewer and viewerContext
                // fields.
                dacte[0] = ((JRViewerController) TelasTeste.campo(TelasTeste.campo(w, "viewer"), "viewerContext")).getJasperPrint();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            // The preview is closed once its report is taken.
            w.dispose();
        });
        LoteFaturamentoCTeFrame tela = TelasTeste.abrir(LoteFaturamentoCTeFrame.class);
        // no CT-e task of an earlier test still running, which the program would refuse this one for
        TelasTeste.tarefasTerminadas();
        // Cleared so only this option's messages are checked.
        TelasTeste.MENSAGENS.clear();
        // The screen is filled and its first option run on the Swing event thread.
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(salvo);
            tela.currentObjectToScreen();
            tela.processOption((OptionMenu) tela.getOptions().get(0));
        });
        // the task ends once the print window it shows is closed
        TelasTeste.tarefasTerminadas();
        // Waits for the dialog handler; the messages are shown on failure.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> fechado[0]));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("CTes Exportados com sucesso!"));
        // The key is read back from the database, because it names the exported file.
        String chave = ((Cte) new CoreBaseDAO(Cte.class).findByPrimaryKey(cte.getIdentificador())).getChaveCte();
        // The export writes the file named key-procCTe.xml into the chosen directory.
        String xml = new String(Files.readAllBytes(new File(dir, chave + "-procCTe.xml").toPath()), StandardCharsets.UTF_8);
        // The file holds the CT-e itself and its authorisation status 100.
        assertTrue(xml, xml.contains("<infCte") && xml.contains("Id=\"CTe" + chave + "\"") && xml.contains("<cStat>100</cStat>"));
        // The lot status 104 shown on the screen.
        assertEquals(Short.valueOf((short) 104), ((ContatoShortTextField) TelasTeste.campo(tela, "txtStatusLote")).getShort());
        assertTrue(TelasTeste.esperar(() -> dacte[0] != null));
        String textos = String.join("\n", RelatoriosTeste.textos(dacte[0]));
        // The DACTE's texts, one per line, hold the key, the number 503 and the service value
        // 150.00.
        assertTrue(textos, textos.contains("CTe" + chave + "\nNúmero\n503") && textos.contains("Valor total da prestação\n150.00"));
    }

    /**
     * The cancellation of an authorised CT-e confirmed on the cancellation screen opened from the
     * menu: its task sends the event to the SEFAZ stand-in, the CT-e is cancelled with its
     * protocol, and the taker's address flagged for CT-e data gets the cancellation e-mail from
     * the relationship options' template, with the cancellation event's XML attached.
     */
    @Test
    public void cteAutorizadoCanceladoPelaTelaEAvisadoPorEmail() throws Exception {
        Cte cte = cte(502);
        cte.setVersaoCte(versao);
        LoteFaturamentoCTe lote = new LoteFaturamentoCTe();
        lote.setDataEmissao(new Date());
        lote.setPeriodoEmissaoCte(periodo);
        lote.setVersaoCTe(versao);
        lote.setCtes(new ArrayList<>(Arrays.asList(cte)));
        cte.setLoteFaturamentoCTe(lote);
        CoreRequestContext c = new CoreRequestContext().setAttribute("lote", salvar(lote));
        // The lot returned by the send, with its receipt, replaces the request's lot before the
        // query.
        c.setAttribute("lote", ((CteRecepcao.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarEnvioLoteV300")).getAuxiliar());
        // The query authorises the CT-e.
        ServiceFactory.getCteService().execute(c, "consultarRetLoteV300");
        // The authorised CT-e as stored, which the screen is given below.
        Cte autorizado = (Cte) new CoreBaseDAO(Cte.class).findByPrimaryKey(cte.getIdentificador());
        EmailPessoa email = new EmailPessoa();
        // The address sits on the complement of the taker's person and is flagged to receive CT-e
        // data.
        email.setComplemento(autorizado.getClienteTomador().getCliente().getPessoa().getComplemento());
        email.setEmail("tomador@cliente.example");
        email.setEnviarDadosCte(1);
        email.getComplemento().getEmails().add(salvar(email));
        // Synchronized, because the receiving thread adds lines while the test waits.
        List<String> recebido = Collections.synchronizedList(new ArrayList<>());
        OpcoesRelacTransporte rel = StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte();
        // Port 0 takes a free port, and the socket is closed when the block ends.
        try (ServerSocket smtp = new ServerSocket(0)) {
            Thread t = new Thread(() -> CotacaoCompraFrameTest.receber(smtp, recebido));
            // As a daemon, the thread does not keep the JVM running if it never ends.
            t.setDaemon(true);
            t.start();
            ServidorEmail servidor = new ServidorEmail();
            servidor.setServidor("localhost");
            servidor.setPortaEmail(smtp.getLocalPort());
            servidor.setEmail("cte@transportadora.example");
            ModeloEmail modelo = new ModeloEmail();
            modelo.setTituloEmail("CT-e cancelado");
            // @numeroCte@ and @serieCte@ become the CT-e's number and series, 502 and 1.
            modelo.setModelo("O CT-e @numeroCte@ serie @serieCte@ foi cancelado.".getBytes(StandardCharsets.UTF_8));
            rel.setServidorEmail(salvar(servidor));
            rel.setModeloEmailCanc(salvar(modelo));
            // Turns on the cancellation e-mail to the taker, using the server and template set
            // above.
            rel.setEnviarEmailTomCanc(1);
            // The finally block restores the options and removes the server and template even if
            // an assertion fails.
            try {
                CancelamentoCTeFrame tela = TelasTeste.abrir(CancelamentoCTeFrame.class);
                TelasTeste.MENSAGENS.clear();
                TelasTeste.naEdt(() -> {
                    tela.clearScreen();
                    // The CT-e is put into the screen's private field cte by reflection.
                    Field f = CancelamentoCTeFrame.class.getDeclaredField("cte");
                    f.setAccessible(true);
                    f.set(tela, autorizado);
                    ((ContatoTextArea) TelasTeste.campo(tela, "txtMotivoCancelamento")).setText("Valor do frete digitado errado");
                    // as the toolbar's confirm runs it
                    tela.screenToCurrentObject();
                    // The confirm steps then run in the order the toolbar runs them.
                    assertTrue(tela.isValidBeforeSave());
                    tela.confirmBeforeAction();
                    tela.confirmAction();
                });
                // Two messages are expected; the second holds the event's status.
                assertTrue(TelasTeste.esperar(() -> TelasTeste.MENSAGENS.size() == 2));

                // 135: the cancellation event was registered.
                assertTrue(TelasTeste.MENSAGENS.get(1), TelasTeste.MENSAGENS.get(1).contains("\nStatus: 135\n"));
                // The session is cleared so the reload reads what the task stored.
                CoreBdUtil.getInstance().getSession().clear();
                Cte cancelado = (Cte) new CoreBaseDAO(Cte.class).findByPrimaryKey(cte.getIdentificador());
                // 101: the CT-e is cancelled.
                assertEquals(Short.valueOf((short) 101), cancelado.getCteInfo().getStatus());
                assertNotNull(cancelado.getCteInfo().getNumProtocoloCancelamento());
                // The CT-e's cancellation protocol equals the protocol of its cancellation event.
                assertEquals(cancelado.getCteInfo().getNumProtocoloCancelamento(), CoreBdUtil.getInstance().getSession()
                        .createQuery("select e.nrProtocolo from EvtCTeCancelamento e where e.cte = :c").setEntity("c", cancelado).uniqueResult());
                // The lines the socket received, joined with CRLF, are parsed as one MIME message.
                MimeMessage m = new MimeMessage(javax.mail.Session.getInstance(new Properties()),
                        new ByteArrayInputStream(String.join("\r\n", recebido).getBytes(StandardCharsets.UTF_8)));
                assertEquals("CT-e cancelado", m.getSubject());
                assertEquals("tomador@cliente.example", m.getAllRecipients()[0].toString());
                MimeMultipart partes = (MimeMultipart) m.getContent();
                // The template with its placeholders replaced.
                assertEquals("O CT-e 502 serie 1 foi cancelado.", partes.getBodyPart(0).getContent());
                // The attachment is the event's XML, named key-cancCTe.xml.
                assertEquals(cancelado.getChaveCte() + "-cancCTe.xml", partes.getBodyPart(1).getFileName());
                String xml = new String(partes.getBodyPart(1).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                // The event process holds the key, the reason typed on the screen and the
                // cancellation protocol.
                assertTrue(xml, xml.startsWith("<procEventoCTe") && xml.contains("<chCTe>" + cancelado.getChaveCte() + "</chCTe>")
                        && xml.contains("<xJust>Valor do frete digitado errado</xJust>")
                        && xml.contains("<nProt>" + cancelado.getCteInfo().getNumProtocoloCancelamento() + "</nProt>"));
            } finally {
                // The flags and references are cleared and saved before the server and template
                // they point to are deleted.
                rel.setEnviarEmailTomCanc(null);
                rel.setModeloEmailCanc(null);
                rel.setServidorEmail(null);
                salvar(rel);
                CoreBdUtil.getInstance().executeWork(s -> {
                    // Merged first because they are detached from this session.
                    s.delete(s.merge(servidor));
                    s.delete(s.merge(modelo));
                    return null;
                });
            }
        }
    }


    /**
     * The cancellation of an authorised CT-e of the layout 2.00, by the same task through the
     * 2.00 services: the CT-e cancelled with its protocol, the event's time sent with its offset.
     */
    @Test
    public void cteDoLayout200CanceladoPelaTarefaDaTela() throws Exception {
        Cte cte = cte(505);
        // Both the CT-e and its lot are 2.00, so the task uses the 2.00 services.
        cte.setVersaoCte(FiscalTeste.semeado(VersaoCTe.class, "codigo", "2.00"));
        LoteFaturamentoCTe lote = new LoteFaturamentoCTe();
        lote.setDataEmissao(new Date());
        lote.setPeriodoEmissaoCte(periodo);
        lote.setVersaoCTe(FiscalTeste.semeado(VersaoCTe.class, "codigo", "2.00"));
        lote.setCtes(new ArrayList<>(Arrays.asList(cte)));
        cte.setLoteFaturamentoCTe(lote);
        CoreRequestContext c = new CoreRequestContext().setAttribute("lote", salvar(lote));
        // Sent and queried through the 2.00 operations, which authorise the CT-e.
        c.setAttribute("lote", ((cteapplication2.services.CteRecepcao.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarEnvioLote")).getAuxiliar());
        ServiceFactory.getCteService().execute(c, "consultarRetLote");
        CancelamentoCte cancelamento = new CancelamentoCte();
        cancelamento.setEmpresa(empresa);
        // The cancellation takes the CT-e as stored after authorisation.
        cancelamento.setCte((Cte) new CoreBaseDAO(Cte.class).findByPrimaryKey(cte.getIdentificador()));
        cancelamento.setMotivoCancelamento("Valor do frete digitado errado");

        TelasTeste.MENSAGENS.clear();
        // run() executes on the test's own thread, so the task has finished before the next line
        // and its single message is already there.
        new CancelamentoCTeRunnable(cancelamento).run();

        assertEquals(1, TelasTeste.MENSAGENS.size());
        // 135: the event was registered.
        assertTrue(TelasTeste.MENSAGENS.get(0), TelasTeste.MENSAGENS.get(0).contains("\nStatus: 135\n"));
        CoreBdUtil.getInstance().getSession().clear();
        Cte cancelado = (Cte) new CoreBaseDAO(Cte.class).findByPrimaryKey(cte.getIdentificador());
        assertEquals(Short.valueOf((short) 101), cancelado.getCteInfo().getStatus());
        assertNotNull(cancelado.getCteInfo().getNumProtocoloCancelamento());
        // the event's time sent with the UTC offset of the company's zone
        Long evento = (Long) CoreBdUtil.getInstance().getSession().createQuery("select e.identificador from EvtCTeCancelamento e where e.cte = :c")
                .setEntity("c", cancelado).uniqueResult();
        // The XML sent for the event, found by the event's identifier.
        String enviado = UtilCte.findXMLEventoCTe(evento).getConteudoEnviado();
        // (?s) lets .* span lines; the value must hold a T, then hh:mm:ss, then a ±hh:mm offset,
        // e.g. T10:15:00-03:00.
        assertTrue(enviado, enviado.matches("(?s).*dhEvento>[^<]*T\\d\\d:\\d\\d:\\d\\d[+-]\\d\\d:\\d\\d<.*"));
    }

    /**
     * The last tomador and sender are those of the newest of several CT-es.
     */
    @Test
    public void ultimoTomadorERemetenteDoCteMaisNovo() throws Exception {
        // Two CT-es are saved in turn, so the later one, 509, is the newest.
        salvar(cte(508));
        Cte novo = salvar(cte(509));
        // The last taker and the last sender come from that newest CT-e.
        assertEquals(novo.getClienteTomador(), UtilCte.getUltimoTomador());
        assertEquals(novo.getRemetenteDestinatario().getPessoaRemetente(), UtilCte.getUltimoRemetente());
    }
}
