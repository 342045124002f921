/*
 * Calls the service for third-party notes through execute, passing operation names and a
 * CoreRequestContext. The one-time setup logs in and makes sure the logged company has billing
 * options. It also creates a keystore with a fresh key pair and installs it as the certificate,
 * then saves one product, one grade, an asset fiscal model and two notes for the company. These
 * two notes feed every test except the download test. The download test gets a note accepted, is
 * refused while only the summary exists, sends the acknowledgement event and then receives the
 * whole nfeProc. limpar deletes the saved objects, the certificate and the keystore files.
 */
package mentor.service.impl.notafiscalterceiros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import configuracaocertificado.ConfiguracaoCertificadoSecurity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import util.SefazStandIn;

/**
 * The third-party notes' service asked by name as the screens ask it: the download of a
 * supplier's NF-e that the company received, refused while the company has not acknowledged the
 * operation (the authority hands only the summary), then the whole nfeProc, kept in the XML store
 * under its key; the notes each sector has still to release; the block of an entry date; the last
 * cost of a grade; the items of notes that become fixed assets.
 */
public class ServiceNotaFiscalTerceirosTest {

    /**
     * The supplier's CNPJ goes into the certificate subject and the note's issuer; the company's
     * CNPJ goes into the recipient and the acknowledgement event.
     */
    private static final String FORNECEDOR = "11222333000181";
    private static final String EMPRESA = "12345678000195";
    /**
     * Every object saved through salvar, in save order, deleted backwards by limpar.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static File dir;
    private static Empresa empresa;
    private static NotaFiscalTerceiros liberadaQualidade;
    private static NotaFiscalTerceiros semLiberacao;
    private static GradeCor grade;
    private static Produto produto;
    private static ModeloFiscal patrimonio;

    private static <T> T salvar(T o) throws Exception {
        T s = FiscalTeste.salvar(o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void certificado() throws Exception {
        // The login comes first, because the billing-options check reads the logged company from
        // StaticObjects.
        TelasTeste.entrar();
        FiscalTeste.preparar();
        // The download reads the environment from the logged company's billing options.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            // The environment type is 2, the same value as tpAmb in both XML messages of the
            // download test.
            o.setTipoAmbiente((short) 2);
            salvar(o);
        }
        StaticObjects.clear();
        empresa = FiscalTeste.empresa(EMPRESA);
        dir = Files.createTempDirectory("nfe-download").toFile();
        File ks = new File(dir, "c.p12");
        // keytool from the running Java installation writes a PKCS12 keystore with a new 2048-bit
        // RSA key pair. Its subject names the supplier's CNPJ and it is valid for 30 days.
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool", "-genkeypair", "-alias", "c",
                "-keyalg", "RSA", "-keysize", "2048", "-storetype", "PKCS12", "-keystore", ks.getAbsolutePath(), "-storepass", "segredo1",
                "-keypass", "segredo1", "-dname", "CN=FORNECEDOR:" + FORNECEDOR, "-validity", "30").inheritIO().start();
        // An exit status of 0 means keytool finished without error; anything else fails the setup
        // here.
        assertEquals(0, p.waitFor());
        Map m = new HashMap();
        // Type 0, the keystore path and its password become the process-wide certificate
        // configuration, which limpar destroys.
        m.put("tipoCertificado", 0);
        m.put("pathFileCFX", ks.getAbsolutePath());
        m.put("senhaCertificado", "segredo1");
        ConfiguracaoCertificadoSecurity.setCertificateSecurity(m);

        produto = new Produto();
        produto.setNome("CADEIRA DE ESCRITORIO");
        produto = salvar(produto);
        grade = salvar(new GradeCor());
        // This model, with integrarPatrimonio set to 1, is the one the asset-items query is
        // expected to match.
        patrimonio = new ModeloFiscal();
        patrimonio.setDescricao("COMPRA DE ATIVO");
        patrimonio.setIntegrarPatrimonio((short) 1);
        patrimonio = salvar(patrimonio);
        LiberacaoNFTerceirosQualidade qualidade = salvar(new LiberacaoNFTerceirosQualidade());
        LiberacaoNFTerceiros liberacao = new LiberacaoNFTerceiros();
        liberacao.setLiberacaoQualidade(qualidade);
        // Note 501 has the earlier entry, a release holding only a quality part, and a unit cost
        // of 12.5. Note 502 has the later entry, no release, and a unit cost of 13.0.
        liberadaQualidade = nota(501, "10/07/2031", salvar(liberacao), 12.5);
        semLiberacao = nota(502, "15/07/2031", null, 13.0);
    }

    private static NotaFiscalTerceiros nota(int numero, String entrada, LiberacaoNFTerceiros liberacao, double valorUnitario) throws Exception {
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(empresa);
        n.setNumeroNota(numero);
        n.setDataEntrada(DateUtil.strToDate(entrada));
        n.setLiberacaoNFTerceiros(liberacao);
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        i.setNotaFiscalTerceiros(n);
        i.setProduto(produto);
        // Only note 502's item gets the asset model, so findItemNotaBem can tell the two notes
        // apart.
        i.setModeloFiscal(numero == 502 ? patrimonio : null);
        i.setValorUnitario(valorUnitario);
        GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
        g.setGradeCor(grade);
        g.setQuantidade(1.0);
        g.setItemNotaTerceiros(i);
        // Mutable lists are used for the grade and the items, since the saved note holds them.
        i.setGrade(new ArrayList<>(Arrays.asList(g)));
        n.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(i)));
        return salvar(n);
    }

    @AfterClass
    public static void limpar() throws Exception {
        // The reverse order deletes notes before the release, product, grade and model they were
        // saved on.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
        StaticObjects.clear();
        ConfiguracaoCertificadoSecurity.destroy();
        // File.delete removes a directory only when it is empty, so its files go first.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    @Test
    public void downloadDoXmlDepoisDaCiencia() throws Exception {
        // The note number is nanoTime modulo 1000000, so each run builds a new key and no note
        // from an earlier run sits under it.
        String ch = FiscalTeste.chave(FORNECEDOR, "55", System.nanoTime() % 1000000, 7);
        String nfe = "<enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><idLote>1</idLote><indSinc>1</indSinc>"
                + "<NFe><infNFe Id=\"NFe" + ch + "\" versao=\"4.00\"><ide><cUF>35</cUF><nNF>77</nNF><dhEmi>2026-12-10T10:00:00-03:00</dhEmi>"
                + "<tpNF>1</tpNF><tpAmb>2</tpAmb></ide><emit><CNPJ>" + FORNECEDOR + "</CNPJ><xNome>FORNECEDOR</xNome><IE>111</IE>"
                + "<enderEmit><UF>SP</UF></enderEmit></emit><dest><CNPJ>" + EMPRESA + "</CNPJ><xNome>EMPRESA</xNome>"
                + "<enderDest><UF>SP</UF></enderDest></dest><det nItem=\"1\"><prod><cProd>1</cProd><xProd>PRODUTO</xProd></prod></det>"
                + "<total><ICMSTot><vNF>250.00</vNF></ICMSTot></total></infNFe></NFe></enviNFe>";
        // The note is signed on infNFe and sent with state code 35. The reply must carry status
        // 100 before there is anything to download.
        String ret = SefazStandIn.NFE.recepcaoLote(SefazStandIn.assinar(nfe, "infNFe"), 35);
        assertTrue(ret, ret.contains("<cStat>100</cStat>"));

        LoteEventosNFe lote = new LoteEventosNFe();
        lote.setEmpresa(empresa);
        // The event is not saved; it only carries the key, and a lot whose company is the
        // recipient.
        EvtNFeManifestoDest evt = new EvtNFeManifestoDest();
        evt.setChave(ch);
        evt.setLoteEventosNFe(lote);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("evtNFeManifestoDest", evt);
        // The first download comes before the acknowledgement; the service is expected to refuse
        // it with the summary-only message.
        try {
            ServiceFactory.getNotaFiscalTerceirosService().execute(r, "downloadSaveXMLNFe");
            fail("only the summary before the acknowledgement");
        } catch (ExceptionService ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("apenas o resumo"));
        }

        // This is the recipient's acknowledgement event for the same key, signed on infEvento,
        // with status 135 expected in the reply.
        String ciencia = "<envEvento xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.00\"><idLote>1</idLote><evento versao=\"1.00\">"
                + "<infEvento Id=\"ID210210" + ch + "01\"><cOrgao>91</cOrgao><tpAmb>2</tpAmb><CNPJ>" + EMPRESA + "</CNPJ><chNFe>" + ch + "</chNFe>"
                + "<dhEvento>2026-12-11T10:00:00-03:00</dhEvento><tpEvento>210210</tpEvento><nSeqEvento>1</nSeqEvento><verEvento>1.00</verEvento>"
                + "<detEvento versao=\"1.00\"><descEvento>Ciencia da Operacao</descEvento></detEvento></infEvento></evento></envEvento>";
        ret = SefazStandIn.NFE.evento(SefazStandIn.assinar(ciencia, "infEvento"));
        assertTrue(ret, ret.contains("<cStat>135</cStat>"));

        // The same request is sent again, now after the acknowledgement, and returns the saved XML
        // record.
        XMLNfeTerceiros x = (XMLNfeTerceiros) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "downloadSaveXMLNFe");
        ServiceXMLNFeTerceiros xmls = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        // The record is fetched by key from the XML store, to prove the whole nfeProc with its
        // protNFe was kept there.
        XMLNfeTerceiros salvo = xmls.getOrCreateXMLNFeTerceirosChave(ch);
        assertEquals(ch, salvo.getChaveNFe());
        assertTrue(salvo.getConteudoXML(), salvo.getConteudoXML().startsWith("<nfeProc") && salvo.getConteudoXML().contains("Id=\"NFe" + ch + "\"")
                && salvo.getConteudoXML().contains("<protNFe"));
        assertEquals(salvo.getConteudoXML(), x.getConteudoXML());
        // The stored record is deleted, so later runs start without it.
        xmls.delete(salvo);
    }

    private static CoreRequestContext julho() {
        // Each call builds a new context covering the month of both notes; setAttribute returns
        // the context, which allows the chain. opcoesCompras is passed as null.
        return new CoreRequestContext().setAttribute("dataInicial", DateUtil.strToDate("01/07/2031")).setAttribute("dataFinal", DateUtil.strToDate("31/07/2031"))
                .setAttribute("empresa", empresa).setAttribute("opcoesCompras", null);
    }

    @Test
    public void notasQueCadaSetorAindaNaoLiberou() throws Exception {
        // Only note 502 lacks a quality release, so it alone is listed for quality. Note 501's
        // release has only a quality part, so the financial, stock and fiscal queries list both
        // notes.
        List notas = (List) ServiceFactory.getNotaFiscalTerceirosService().execute(julho(), "findNotasNaoLiberadasQualidade");
        assertEquals(Arrays.asList(semLiberacao), notas);
        for (String setor : new String[]{"findNotasNaoLiberadasFinanceiro", "findNotasNaoLiberadasEstoque", "findNotasNaoLiberadasFiscal"}) {
            notas = (List) ServiceFactory.getNotaFiscalTerceirosService().execute(julho(), setor);
            assertEquals(setor, Arrays.asList(liberadaQualidade, semLiberacao), notas);
        }
    }

    @Test
    public void bloqueioDaDataDeEntrada() throws Exception {
        BloqueioNotaFiscalTerceiros b = new BloqueioNotaFiscalTerceiros();
        b.setEmpresa(empresa);
        b.setDataInicial(DateUtil.strToDate("01/07/2031"));
        b.setDataFinal(DateUtil.strToDate("31/07/2031"));
        salvar(b);
        CoreRequestContext r = new CoreRequestContext().setAttribute("empresa", empresa).setAttribute("dataEntradaSaida", DateUtil.strToDate("10/07/2031"));
        assertTrue((Boolean) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findbloqueioNotas"));
        r.setAttribute("dataEntradaSaida", DateUtil.strToDate("01/08/2031"));
        assertFalse((Boolean) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findbloqueioNotas"));
    }

    @Test
    public void ultimoCustoDaGradeNaEmpresa() throws Exception {
        CoreRequestContext r = new CoreRequestContext().setAttribute("gradeCor", grade).setAttribute("empresa", empresa);
        // Both items use the same grade; note 502 has the later entry, so its 13.0 is expected
        // rather than 12.5.
        assertEquals("the price of the latest entry", 13.0, (Double) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findUltPrecoCustoGradeCor"), 0.001);
    }

    @Test
    public void itensDeNotasQueViramBens() throws Exception {
        CoreRequestContext r = julho().setAttribute("nrInicial", 1).setAttribute("nrFinal", 999).setAttribute("filtrarFornecedor", (short) 0)
                .setAttribute("filtrarProduto", (short) 1).setAttribute("produtoInicial", produto.getIdentificador()).setAttribute("produtoFinal", produto.getIdentificador());
        // The number range 1 to 999 covers both notes, but only note 502's item carries the asset
        // model, giving one item.
        List itens = (List) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findItemNotaBem");
        assertEquals(1, itens.size());
        assertEquals(semLiberacao, ((ItemNotaTerceiros) itens.get(0)).getNotaFiscalTerceiros());
        // Lowering the upper bound to 501 leaves out note 502, so nothing matches.
        r.setAttribute("nrFinal", 501);
        assertTrue(((List) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findItemNotaBem")).isEmpty());
    }
}
