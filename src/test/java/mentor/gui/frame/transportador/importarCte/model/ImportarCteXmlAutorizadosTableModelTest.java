/*
 * Reads authorised CT-e of layout 3.00 from their XML and checks how the table model of the import
 * screen lists them: series and number as text, the emission, and the service taker's name and
 * CNPJ. modelo builds the rows the way the screen fills them, each a map with the unmarshalled
 * CteProc and its raw XML. The taker case comes from the toma3 or toma4 group put into ide.
 */
package mentor.gui.frame.transportador.importarCte.model;

import static org.junit.Assert.assertEquals;

import cteapplication2.versao300.model.CteProc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import utilities.MarshallerUtil;

/**
 * An authorised CT-e (layout 3.00) read from its XML as the import screen reads it, and shown in
 * the list of CT-e to import: series, number, emission and the service taker.
 */
public class ImportarCteXmlAutorizadosTableModelTest {

    /**
     * The same CT-e every time; only the given taker group, placed at the end of ide, varies.
     */
    private static String cteProc(String tomador) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cteProc xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"3.00\"><CTe>"
                + "<infCte Id=\"CTe35240312345678000195570010000001231000001234\" versao=\"3.00\"><ide><cUF>35</cUF><cCT>00000123</cCT>"
                + "<CFOP>5353</CFOP><natOp>PRESTACAO DE SERVICO</natOp><mod>57</mod><serie>1</serie><nCT>123</nCT>"
                + "<dhEmi>2024-03-05T10:20:30-03:00</dhEmi><tpImp>1</tpImp><tpEmis>1</tpEmis>" + tomador + "</ide>"
                + "<emit><CNPJ>12345678000195</CNPJ><xNome>TRANSPORTADORA</xNome></emit>"
                + "<rem><CNPJ>11111111000111</CNPJ><xNome>REMETENTE</xNome></rem>"
                + "<dest><CNPJ>22222222000122</CNPJ><xNome>DESTINATARIO</xNome></dest></infCte></CTe>"
                + "<protCTe versao=\"3.00\"><infProt><chCTe>35240312345678000195570010000001231000001234</chCTe><nProt>135240000000001</nProt>"
                + "<cStat>100</cStat><xMotivo>Autorizado o uso do CT-e</xMotivo></infProt></protCTe></cteProc>";
    }

    private static ImportarCteXmlAutorizadosTableModel modelo(String... xmls) throws Exception {
        List linhas = new ArrayList();
        for (String xml : xmls) {
            HashMap h = new HashMap();
            // Each row holds the unmarshalled CteProc under CTE_PROC and the raw text under
            // XML_CTE.
            h.put("CTE_PROC", (CteProc) MarshallerUtil.umarshall(xml, CteProc.class));
            h.put("XML_CTE", xml);
            linhas.add(h);
        }
        return new ImportarCteXmlAutorizadosTableModel(linhas);
    }

    @Test
    public void mostraOCteEOTomadorDoServico() throws Exception {
        // Three rows: toma 3 shows the receiver, toma 0 the sender, and toma4 the taker it names
        // itself.
        ImportarCteXmlAutorizadosTableModel m = modelo(cteProc("<toma3><toma>3</toma></toma3>"),
                cteProc("<toma3><toma>0</toma></toma3>"),
                cteProc("<toma4><toma>4</toma><CNPJ>33333333000133</CNPJ><xNome>OUTRO TOMADOR</xNome></toma4>"));
        assertEquals("1", m.getValueAt(0, 0));
        assertEquals("123", m.getValueAt(0, 1));
        // Expected time parsed in the JVM's default zone from the XML's local time, without its
        // -03:00 offset.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 10:20:30"), m.getValueAt(0, 2));
        assertEquals("DESTINATARIO", m.getValueAt(0, 3));
        assertEquals("22222222000122", m.getValueAt(0, 4));
        assertEquals("REMETENTE", m.getValueAt(1, 3));
        assertEquals("11111111000111", m.getValueAt(1, 4));
        assertEquals("OUTRO TOMADOR", m.getValueAt(2, 3));
        assertEquals("33333333000133", m.getValueAt(2, 4));
    }
}
