package mentor.utilities.nota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.impl.ServiceXMLNFePropriaImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import mentor.auxmain.SpringMain;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An authorized own note as the billing batch's print and export panels hand it on: its DANFE
 * from the stored XML and its nfeProc file.
 */
public class NotaUtilitiesTest {

    private static final String CHAVE = "35200112345678000199550010000001231000001230";
    private static final String NFE = "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe" + CHAVE + "\" versao=\"4.00\">"
            + "<ide><natOp>VENDA</natOp><serie>1</serie><nNF>123</nNF><tpNF>1</tpNF></ide>"
            + "<emit><CNPJ>12345678000199</CNPJ><xNome>Empresa Emitente</xNome></emit>"
            + "<dest><CNPJ>98765432000111</CNPJ><xNome>Cliente Destino</xNome></dest>"
            + "<det nItem=\"1\"><prod><cProd>P1</cProd><xProd>Produto um</xProd><qCom>2</qCom><vProd>20.00</vProd></prod></det>"
            + "<det nItem=\"2\"><prod><cProd>P2</cProd><xProd>Produto dois</xProd><qCom>1</qCom><vProd>5.00</vProd></prod></det>"
            + "<total><ICMSTot><vNF>25.00</vNF></ICMSTot></total></infNFe></NFe>";
    private static final String PROT = "<protNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><infProt><nProt>135200000000001</nProt></infProt></protNFe>";

    private NotaFiscalPropria nota;
    private XMLNfePropria xml;

    @BeforeClass
    public static void iniciarBanco() {
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @Before
    public void cadastrar() throws Exception {
        nota = new NotaFiscalPropria();
        nota.setSerie("1");
        nota.setNumeroNota(123);
        nota.setStatus((short) 100);
        nota.setFormatoImpressao((short) 1);
        nota.setChaveNFE(CHAVE);
        nota = (NotaFiscalPropria) new CoreBaseDAO().saveOrUpdate(nota);
        xml = new XMLNfePropria();
        xml.setIdNotaPropria(nota.getIdentificador());
        xml.setConteudoXML(NFE);
        xml.setConteudoAprovacao(PROT);
        ConfApplicationContext.getBean(ServiceXMLNFePropriaImpl.class).saveOrUpdate(xml);
    }

    @After
    public void apagar() throws Exception {
        ConfApplicationContext.getBean(ServiceXMLNFePropriaImpl.class).delete(xml);
        new CoreBaseDAO().delete(nota);
    }

    @Test
    public void danfeDaNotaComSeusItens() throws Exception {
        JasperPrint jp = NotaUtilities.getJasperPrintNotaPropria(nota);
        assertEquals(1, jp.getPages().size());
        String texto = textos(jp.getPages().get(0).getElements());
        assertTrue(texto.contains(CHAVE));
        assertTrue(texto.contains("135200000000001"));
        assertTrue(texto.contains("Produto um") && texto.contains("Produto dois"));
        File pdf = NotaUtilities.gerarDANFE(nota);
        assertEquals("NFe-" + CHAVE + ".pdf", pdf.getName());
        assertTrue(pdf.length() > 0);
        pdf.delete();
    }

    private static String textos(List<JRPrintElement> elementos) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintElement e : elementos) {
            if (e instanceof JRPrintText) {
                sb.append(((JRPrintText) e).getFullText()).append('|');
            } else if (e instanceof JRPrintFrame) {
                sb.append(textos(((JRPrintFrame) e).getElements()));
            }
        }
        return sb.toString();
    }

    @Test
    public void xmlDaNotaComSeuProtocolo() throws Exception {
        File f = NotaUtilities.gerarXML(nota);
        String conteudo = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        f.delete();
        assertEquals(CHAVE + "-procNFe.xml", f.getName());
        assertTrue(conteudo.startsWith("<nfeProc"));
        assertTrue(conteudo.indexOf("<NFe") < conteudo.indexOf("<protNFe"));
        assertTrue(conteudo.contains("<nProt>135200000000001</nProt>"));
    }
}
