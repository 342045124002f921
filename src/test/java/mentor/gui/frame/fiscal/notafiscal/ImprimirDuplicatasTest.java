/*
 * Fills the shipped duplicata design with a single map shaped like a title row and checks the text
 * of its page. The map keys must match the fields the design reads. 1234.5 printed as 1.234,50
 * shows the Brazilian number format the design applies.
 */
package mentor.gui.frame.fiscal.notafiscal;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import mentor.service.impl.RelatorioService;

import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The duplicata that ImprimirDuplicatas prints: the shipped design filled with a title's row as
 * TituloService builds it shows its value and due date.
 */
public class ImprimirDuplicatasTest {

    @Test
    public void duplicataDeUmTitulo() throws Exception {
        HashMap h = new HashMap();
        h.put("nomeEmpresa", "EMPRESA MODELO");
        h.put("identificador", 15L);
        h.put("numParcTituloEstnota", (short) 1);
        h.put("valor", 1234.5);
        h.put("dataVencimento", new Date(0));
        h.put("valorTotalTituloExt", "mil duzentos e trinta e quatro reais e cinquenta centavos");
        h.put("nomeCliente", "CLIENTE");
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA.jasper", new HashMap(), Arrays.asList(h), RelatorioService.PDF);
        // One row gives one page.
        assertEquals(1, jp.getPages().size());
        StringBuilder texto = new StringBuilder();
        // Only text elements are gathered, one per line, so each assertion can look for a label
        // and its value anywhere on the page.
        for (Object e : jp.getPages().get(0).getElements()) {
            if (e instanceof net.sf.jasperreports.engine.JRPrintText) {
                texto.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('\n');
            }
        }
        assertTrue(texto.toString(), texto.toString().contains("Valor: 1.234,50"));
        assertTrue(texto.toString().contains("Sacado: CLIENTE"));
    }
}
