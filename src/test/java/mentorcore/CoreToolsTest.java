/*
 * Checks the static helpers of the core on fixed inputs: the DateUtil date arithmetic and parsing,
 * number rounding and formatting, amounts written out in words, the snake-case naming used for
 * tables and columns, and the caching of compiled report designs. Each assertion pins one worked
 * case, mostly a boundary such as a leap day, a month end or a time of day that must be ignored.
 */
package mentorcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Date;

import mentorcore.database.mentor.spring.MentorPhysicalNamingStrategy;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DadosPorExtenso;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperReport;

import org.junit.Test;

/**
 * The date arithmetic, rounding and naming rules that the callers rely on.
 */
public class CoreToolsTest {

    /**
     * Parses the date with its time, so the cases can show where the hour is kept and where it is
     * dropped.
     */
    private static Date d(String s) {
        return DateUtil.strToDate(s, "dd/MM/yyyy HH:mm");
    }

    @Test
    public void vencimentoNoMesSeguinteComDiaFixo() {
        // Day 31 in February 2024 is clamped to the 29th, and the 10:00 time is dropped from the
        // result.
        assertEquals(d("29/02/2024 00:00"), DateUtil.getLastDayNextMonth(d("31/01/2024 10:00"), 31));
        assertEquals(d("31/03/2024 00:00"), DateUtil.getLastDayNextMonth(d("29/02/2024 00:00"), 31));
        assertEquals(d("10/01/2025 00:00"), DateUtil.getLastDayNextMonth(d("10/12/2024 00:00"), 10));
    }

    @Test
    public void diasEntreDatasIgnoramAHora() {
        // From the 1st at 23:00 to the 10th at 01:00 is only 8 days and 2 hours, yet the count is
        // 9 because the hours are ignored. A later first date gives a negative count.
        assertEquals(Integer.valueOf(9), DateUtil.diferenceDayBetweenDates(d("01/10/2017 23:00"), d("10/10/2017 01:00")));
        assertEquals(Integer.valueOf(-31), DateUtil.diferenceDayBetweenDates(d("01/02/2024 00:00"), d("01/01/2024 00:00")));
        // One day short of five years counts as 4.
        assertEquals(Integer.valueOf(4), DateUtil.differenceYearsBetweenDates(d("15/06/2019 00:00"), d("14/06/2024 00:00")));
    }

    @Test
    public void horasEDiasSomados() {
        // The double 12.5 is added as hours, 08:00 to 20:30. The int 2 moves two days, crossing
        // 29/02 to 01/03.
        assertEquals(d("02/01/2024 20:30"), DateUtil.nextDays(d("02/01/2024 08:00"), 12.5));
        assertEquals(d("01/03/2024 08:00"), DateUtil.nextDays(d("28/02/2024 08:00"), 2));
        assertEquals(Double.valueOf(12.5), DateUtil.calcularDifHoras(d("02/01/2024 08:00"), d("02/01/2024 20:30")));
        // Going back one year from 29/02 lands on 28/02, since 2023 has no leap day.
        assertEquals(d("28/02/2023 00:00"), DateUtil.nextYear(d("29/02/2024 00:00"), -1));
        assertEquals(d("30/04/2024 00:00"), DateUtil.getDateLastMonthDay(d("15/04/2024 13:00")));
    }

    @Test
    public void textoDeDatas() {
        assertEquals("05/03/2024", DateUtil.dateToStr(d("05/03/2024 17:00")));
        // An impossible date returns null instead of rolling over into March.
        assertNull(DateUtil.strToDate("31/02/2024"));
        assertNull(DateUtil.strToDate(""));
    }

    @Test
    public void arredondamentoEExtenso() {
        assertEquals(Double.valueOf(2.35), ContatoFormatUtil.arrredondarNumero(2.345, 2));
        // The formatted result uses a dot for thousands and a comma for decimals.
        assertEquals("1.234,50", ContatoFormatUtil.formataNumero(1234.5, 2));
        assertEquals("mil e duzentos reais e um centavo", DadosPorExtenso.numeroPorExtensoReais(1200.01));
        assertEquals("mil duzentos e trinta e quatro reais", DadosPorExtenso.numeroPorExtensoReais(1234.0));
        assertEquals("um milhão de reais", DadosPorExtenso.numeroPorExtensoReais(1000000.0));
        assertEquals("cem reais e cinquenta centavos", DadosPorExtenso.numeroPorExtensoReais(100.5));
    }

    @Test
    public void nomesDeTabelasEColunas() {
        // A run of capitals, such as ICMS or ICMSST, stays together as one lower-case word, and a
        // name already in snake case is left unchanged.
        assertEquals("apuracao_icms", MentorPhysicalNamingStrategy.toSnakeCase("ApuracaoICMS"));
        assertEquals("tipo_apuracao", MentorPhysicalNamingStrategy.toSnakeCase("tipoApuracao"));
        assertEquals("valor_icmsst", MentorPhysicalNamingStrategy.toSnakeCase("valorICMSST"));
        assertEquals("id_nota_fiscal_propria", MentorPhysicalNamingStrategy.toSnakeCase("id_nota_fiscal_propria"));
    }

    @Test
    public void desenhoQueAcompanhaOProgramaCompiladoUmaVez() throws Exception {
        JasperReport listagem = CoreReportUtil.loadReport(CoreReportUtil.getPathListagens() + "LISTAGEM_PADRAO.jasper");
        assertNotNull(listagem);
        // The old and the new listing path must yield the same cached instance. A missing file
        // gives null, not an exception.
        assertSame(listagem, CoreReportUtil.loadReport(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PADRAO.jasper"));
        assertNull(CoreReportUtil.loadReport(CoreReportUtil.getPathListagens() + "NAO_EXISTE.jasper"));
    }
}
