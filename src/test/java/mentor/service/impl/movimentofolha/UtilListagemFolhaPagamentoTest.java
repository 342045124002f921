/*
 * Checks the payroll listing query and its report design against data the test saves itself. A
 * company, a calculation type, a period, one collaborator, a salary event, an INSS event and one
 * payroll movement are saved through salvar, which records each object so apagar can delete them
 * after the test. The filter map is sent to getDados twice: once for the saved collaborator with
 * tax bases on, and once for a range that matches nobody. The rows of the first call then fill the
 * shipped design, and the design is exported to plain text.
 */
package mentor.service.impl.movimentofolha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.auxmain.SpringMain;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleTextReportConfiguration;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The payroll listing: the sheets of a payroll type in the period, of the employees of the range,
 * with their earnings and deductions (and tax bases when asked), filled into the shipped design.
 */
public class UtilListagemFolhaPagamentoTest {

    /**
     * Names and descriptions get a prefix from nanoTime, so this run's rows differ from those of
     * earlier runs.
     */
    private final String prefixo = "T" + System.nanoTime() + "-";
    /**
     * Every object saved through salvar, in save order; apagar walks the list backwards after each
     * test.
     */
    private final List<Object> criados = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() {
        // Start-up is skipped when another test class has already loaded the context in this JVM,
        // because that context is shared.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @After
    public void apagar() throws Exception {
        // Deleting in reverse order removes each object before the ones it was saved on top of.
        // The movement goes before the period and the collaborator, and each EventoColaborador
        // goes before its TipoCalculoEvento, which goes before its Evento.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private <T> T salvar(T o) throws Exception {
        // Keeps the instance that simpleSave returns, not the argument, so later references and
        // the cleanup use the saved copy.
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        criados.add(s);
        return s;
    }

    /**
     * Builds the chain an item of the sheet points to. A saved Evento with the given code,
     * description and type is tied to the calculation type by a TipoCalculoEvento, and that is
     * tied to the collaborator by the EventoColaborador that is returned.
     */
    private EventoColaborador evento(TipoCalculo tipo, Colaborador c, long codigo, String descricao, short tipoEvento) throws Exception {
        Evento e = new Evento();
        e.setCodigo(codigo);
        e.setDescricao(descricao);
        e.setTipoEvento(tipoEvento);
        e = salvar(e);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(e);
        t.setTipoCalculo(tipo);
        t = salvar(t);
        EventoColaborador ec = new EventoColaborador();
        ec.setColaborador(c);
        ec.setTipoCalculoEvento(t);
        return salvar(ec);
    }

    /**
     * The item is not saved by itself and is not recorded for cleanup; the test attaches it to the
     * movement before the movement is saved.
     */
    private static ItemMovimentoFolha item(MovimentoFolha m, EventoColaborador e, Double referencia, double valor) {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(m);
        i.setEventoColaborador(e);
        i.setReferencia(referencia);
        i.setValor(valor);
        return i;
    }

    @Test
    public void eventosEBasesDaFolhaNoDesenho() throws Exception {
        Empresa empresa = salvar(new Empresa());
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao(prefixo + "MENSAL");
        tipo = salvar(tipo);
        AberturaPeriodo a = new AberturaPeriodo();
        a.setDataInicio(DateUtil.strToDate("01/04/2024"));
        a.setDataFinal(DateUtil.strToDate("30/04/2024"));
        a.setTipoCalculo(tipo);
        a = salvar(a);
        Pessoa p = new Pessoa();
        p.setNome(prefixo + "MARIA");
        p = salvar(p);
        Colaborador c = new Colaborador();
        c.setPessoa(p);
        c.setNumeroRegistro("77");
        c = salvar(c);
        // The assertions expect the type 0 event in the PROVENTO column and the type 1 event in
        // the DESCONTO column.
        EventoColaborador salario = evento(tipo, c, 1L, "SALARIO", (short) 0);
        EventoColaborador inss = evento(tipo, c, 900L, "INSS", (short) 1);

        MovimentoFolha m = new MovimentoFolha();
        m.setEmpresa(empresa);
        m.setColaborador(c);
        m.setAberturaPeriodo(a);
        // These two movement fields are the values the base rows are expected to show when
        // exibirBaseCalculo is 1.
        m.setBcInssSalario(2500.0);
        m.setVrFgtsSalario(200.0);
        List<ItemMovimentoFolha> itens = new ArrayList<>();
        itens.add(item(m, salario, 30.0, 2500.0));
        itens.add(item(m, inss, 9.0, 225.0));
        m.setItensMovimentoFolha(itens);
        m = salvar(m);

        // The keys are those getDados reads; the 1/0 flags switch the date, collaborator and
        // cost-centre filters on or off. The company and collaborator ranges each collapse to the
        // single record saved above, so other data in the database stays out.
        Map<String, Object> f = new HashMap<>();
        f.put("TIPO_FOLHA", tipo.getIdentificador().intValue());
        f.put("empresaInicial", empresa.getIdentificador().intValue());
        f.put("empresaFinal", empresa.getIdentificador().intValue());
        f.put("filtrarData", 1);
        f.put("dataInicialInicioPeriodo", DateUtil.strToDate("01/04/2024"));
        f.put("dataFinalInicioPeriodo", DateUtil.strToDate("30/04/2024"));
        f.put("dataInicialFinalPeriodo", DateUtil.strToDate("01/04/2024"));
        f.put("dataFinalFinalPeriodo", DateUtil.strToDate("30/04/2024"));
        f.put("filtrarColaborador", 1);
        f.put("colaboradorInicial", c.getIdentificador().intValue());
        f.put("colaboradorFinal", c.getIdentificador().intValue());
        f.put("filtrarCentroCusto", 0);
        f.put("exibirBaseCalculo", 1);
        f.put("ordenacao", 0);
        UtilListagemFolhaPagamento util = new UtilListagemFolhaPagamento();
        List<HashMap> dados = util.getDados(f);

        // Six rows are expected: the two event rows, SALARIO (2500 earned) then INSS (225
        // deducted), then four base rows. The third row is the INSS base, with the movement's 2500
        // as its reference, and the fifth row carries the FGTS value of 200.
        assertEquals(6, dados.size());
        assertEquals("SALARIO", dados.get(0).get("EVENTO"));
        assertEquals(2500.0, (Double) dados.get(0).get("PROVENTO"), 0.001);
        assertEquals(225.0, (Double) dados.get(1).get("DESCONTO"), 0.001);
        assertEquals("BASE INSS", dados.get(2).get("EVENTO"));
        assertEquals(2500.0, (Double) dados.get(2).get("REFERENCIA"), 0.001);
        assertEquals(200.0, (Double) dados.get(4).get("REFERENCIA"), 0.001);

        // The range now starts and ends one past the saved collaborator, so no sheet matches.
        // dados still holds the first result, which is what the report below is filled with.
        f.put("exibirBaseCalculo", 0);
        f.put("colaboradorInicial", c.getIdentificador().intValue() + 1);
        f.put("colaboradorFinal", c.getIdentificador().intValue() + 1);
        assertTrue(util.getDados(f).isEmpty());

        // The design is loaded from the path the util exposes. It is filled through a map data
        // source, with one map per row.
        JasperReport r = CoreReportUtil.loadReport(util.getPathRelatorio());
        assertNotNull(r);
        HashMap params = new HashMap();
        params.put("NOME_EMPRESA", "EMPRESA");
        // The Brazilian locale gives the number format the check looks for, with a dot for
        // thousands and a comma for decimals, as in 2.500,00.
        params.put(net.sf.jasperreports.engine.JRParameter.REPORT_LOCALE, new java.util.Locale("pt", "BR"));
        JasperPrint jp = JasperFillManager.fillReport(r, params, new JRMapCollectionDataSource((List) dados));
        JRTextExporter e = new JRTextExporter();
        java.io.StringWriter w = new java.io.StringWriter();
        e.setExporterInput(new SimpleExporterInput(jp));
        SimpleTextReportConfiguration conf = new SimpleTextReportConfiguration();
        // The text exporter lays the page out on a grid of character cells of this width and
        // height.
        conf.setCharWidth(4f);
        conf.setCharHeight(10f);
        e.setConfiguration(conf);
        e.setExporterOutput(new SimpleWriterExporterOutput(w));
        e.exportReport();
        // Runs of whitespace become one space, so the checks do not depend on column padding or
        // line breaks.
        String texto = w.toString().replaceAll("\\s+", " ");
        // The net is 2500 earned minus 225 deducted, which is 2275 and prints as 2.275,00.
        assertTrue(texto, texto.contains("SALARIO") && texto.contains("MARIA") && texto.contains("2.500,00") && texto.contains("Líquido: 2.275,00"));
    }
}
