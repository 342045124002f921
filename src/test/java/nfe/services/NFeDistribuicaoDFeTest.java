/*
 * Signs, submits and queries NF-e documents through SefazStandIn, using a certificate that
 * certificado creates once per class with the JDK's keytool and installs as the global
 * ConfiguracaoCertificadoSecurity, and that limpar removes. Each test authorises a note under its
 * own number, so their access keys differ. It then queries that note by key through
 * NFeDistribuicaoDFe as a given CNPJ and checks the status code and the schema of the first
 * returned document.
 */
package nfe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import configuracaocertificado.ConfiguracaoCertificadoSecurity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import nfe.distdfe.model.TDistDFeInt;
import nfe.distdfe.model.TRetDistDFeInt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import util.SefazStandIn;

/**
 * The download of a third party's NF-e from the national distribution, through the SEFAZ
 * stand-in: a note authorised there is handed, by its access key, to its issuer and recipient
 * only; to the recipient as a summary until it acknowledges the operation, whole (nfeProc with its
 * protocol) after.
 */
public class NFeDistribuicaoDFeTest {

    /**
     * Issuer CNPJ, used in the certificate's CN, in the access key and in emit; DESTINATARIO
     * appears only in dest and as the author of the acknowledgement.
     */
    private static final String EMITENTE = "11222333000181";
    private static final String DESTINATARIO = "12345678000195";
    private static File dir;

    @BeforeClass
    public static void certificado() throws Exception {
        dir = Files.createTempDirectory("nfe-dist").toFile();
        File ks = new File(dir, "teste.p12");
        // keytool writes a 2048-bit RSA key pair with a self-signed certificate, valid for 30
        // days, into a PKCS12 file; exit code 0 is asserted before the file is used.
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                "-genkeypair", "-alias", "teste", "-keyalg", "RSA", "-keysize", "2048", "-storetype", "PKCS12",
                "-keystore", ks.getAbsolutePath(), "-storepass", "senha123", "-keypass", "senha123",
                "-dname", "CN=EMPRESA TESTE:" + EMITENTE, "-validity", "30").inheritIO().start();
        assertEquals(0, p.waitFor());
        Map m = new HashMap();
        // Type 0 makes ConfiguracaoCertificadoSecurity read the PKCS12 file at pathFileCFX and
        // take its first key entry.
        m.put("tipoCertificado", 0);
        m.put("pathFileCFX", ks.getAbsolutePath());
        m.put("senhaCertificado", "senha123");
        ConfiguracaoCertificadoSecurity.setCertificateSecurity(m);
    }

    @AfterClass
    public static void limpar() {
        ConfiguracaoCertificadoSecurity.destroy();
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    private static String chave(String numero) {
        // Lays out the 43 digits of an NF-e access key: state 35, a year-month field, the issuer
        // CNPJ, model 55, series 001, the number padded to 9 digits, emission type 1 and a fixed
        // code.
        String base = "35" + "2401" + EMITENTE + "55" + "001" + String.format("%09d", Long.parseLong(numero)) + "1" + "12345678";
        int soma = 0;
        int peso = 2;
        // Mod-11 check digit: digits are weighted 2 to 9 from the right, restarting at 2 after 9;
        // a remainder of 0 or 1 gives 11 or 10, which become 0, while a remainder of 4 gives 7.
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int dv = 11 - soma % 11;
        return base + (dv >= 10 ? 0 : dv);
    }

    private static String autorizar(String numero) throws Exception {
        String ch = chave(numero);
        // indSinc 1 asks for a synchronous answer, so the authorisation status comes back in the
        // lot's own reply; the Id is "NFe" plus the key, which the queries later look up.
        String xml = "<enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><idLote>1</idLote><indSinc>1</indSinc>"
                + "<NFe><infNFe Id=\"NFe" + ch + "\" versao=\"4.00\"><ide><cUF>35</cUF><nNF>" + numero + "</nNF><dhEmi>2024-01-10T10:00:00-03:00</dhEmi>"
                + "<tpNF>1</tpNF><tpAmb>2</tpAmb></ide><emit><CNPJ>" + EMITENTE + "</CNPJ><xNome>EMITENTE</xNome><IE>111</IE>"
                + "<enderEmit><UF>SP</UF></enderEmit></emit><dest><CNPJ>" + DESTINATARIO + "</CNPJ><xNome>DESTINATARIO</xNome>"
                + "<enderDest><UF>SP</UF></enderDest></dest><det nItem=\"1\"><prod><cProd>1</cProd><xProd>PRODUTO</xProd></prod></det>"
                + "<total><ICMSTot><vNF>150.00</vNF></ICMSTot></total></infNFe></NFe></enviNFe>";
        String ret = SefazStandIn.NFE.recepcaoLote(SefazStandIn.assinar(xml, "infNFe"), 35);
        assertTrue(ret, ret.contains("<cStat>100</cStat>"));
        return ch;
    }

    private static void cienciaDaOperacao(String ch) throws Exception {
        // Event 210210 is sent by the recipient to organ 91; its Id is "ID", the event type, the
        // key and sequence 01.
        String xml = "<envEvento xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.00\"><idLote>1</idLote><evento versao=\"1.00\">"
                + "<infEvento Id=\"ID210210" + ch + "01\"><cOrgao>91</cOrgao><tpAmb>2</tpAmb><CNPJ>" + DESTINATARIO + "</CNPJ><chNFe>" + ch + "</chNFe>"
                + "<dhEvento>2024-01-11T10:00:00-03:00</dhEvento><tpEvento>210210</tpEvento><nSeqEvento>1</nSeqEvento><verEvento>1.00</verEvento>"
                + "<detEvento versao=\"1.00\"><descEvento>Ciencia da Operacao</descEvento></detEvento></infEvento></evento></envEvento>";
        String ret = SefazStandIn.NFE.evento(SefazStandIn.assinar(xml, "infEvento"));
        assertTrue(ret, ret.contains("<cStat>135</cStat>"));
    }

    private static TRetDistDFeInt consultar(String interessado, String ch) throws Exception {
        TDistDFeInt d = new TDistDFeInt();
        d.setVersao("1.01");
        d.setTpAmb("2");
        d.setCUFAutor("35");
        d.setCNPJ(interessado);
        TDistDFeInt.ConsChNFe c = new TDistDFeInt.ConsChNFe();
        c.setChNFe(ch);
        d.setConsChNFe(c);
        NFeDistribuicaoDFe s = new NFeDistribuicaoDFe();
        // Builds the signed envelope for the homologation URL and UF 35; the assertion checks that
        // the query by key made it into the XML before distribuicao sends it and fills the reply
        // read from e.
        NFeDistribuicaoDFe.EncapsuledMessageDist e = s.prepareMessage(d, NFeDistribuicaoDFe.getURL("2"), 35);
        assertTrue(e.getXmlSend(), e.getXmlSend().contains("<consChNFe><chNFe>" + ch + "</chNFe></consChNFe>"));
        s.distribuicao(e);
        return e.getToReceive();
    }

    @Test
    public void destinatarioRecebeResumoAntesDaCienciaENotaInteiraDepois() throws Exception {
        String ch = autorizar("101");

        TRetDistDFeInt r = consultar(DESTINATARIO, ch);
        assertEquals("138", r.getCStat());
        TRetDistDFeInt.DocZip doc = r.getLoteDistDFeInt().getDocZip().get(0);
        assertEquals("resNFe_v1.01.xsd", doc.getSchema());
        // descompactar unpacks the zipped document so its XML can be matched as text.
        String resumo = NFeDistribuicaoDFe.descompactar(doc);
        assertTrue(resumo, resumo.startsWith("<resNFe") && resumo.contains("<chNFe>" + ch + "</chNFe>") && resumo.contains("<vNF>150.00</vNF>"));

        cienciaDaOperacao(ch);
        r = consultar(DESTINATARIO, ch);
        // After the acknowledgement the same query answers with the whole processed note,
        // signature and authorisation protocol included.
        assertEquals("138", r.getCStat());
        doc = r.getLoteDistDFeInt().getDocZip().get(0);
        assertEquals("procNFe_v4.00.xsd", doc.getSchema());
        String proc = NFeDistribuicaoDFe.descompactar(doc);
        assertTrue(proc, proc.startsWith("<nfeProc") && proc.contains("Id=\"NFe" + ch + "\"") && proc.contains("<Signature")
                && proc.contains("<protNFe") && proc.contains("<cStat>100</cStat>"));
    }

    @Test
    public void emitenteRecebeANotaInteira() throws Exception {
        String ch = autorizar("102");
        TRetDistDFeInt r = consultar(EMITENTE, ch);
        assertEquals("138", r.getCStat());
        assertEquals("procNFe_v4.00.xsd", r.getLoteDistDFeInt().getDocZip().get(0).getSchema());
    }

    @Test
    public void quemNaoEParteOuChaveDesconhecidaNaoRecebeNada() throws Exception {
        String ch = autorizar("103");
        // A CNPJ that is neither party gets 640 and no document lot; a key never authorised
        // (number 999) gets 137.
        TRetDistDFeInt r = consultar("99888777000166", ch);
        assertEquals("640", r.getCStat());
        assertEquals(null, r.getLoteDistDFeInt());
        r = consultar(DESTINATARIO, chave("999"));
        assertEquals("137", r.getCStat());
    }
}
