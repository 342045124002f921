/*
 * Checks the HR listings of FuncaoService as shown on screen. After logging in, entrar registers a
 * hook that captures each JasperViewer's print into VISTOS and closes the window. It then saves a
 * company with one employee, who has a position with a CBO, a cost centre, a birth date, an
 * admission date and a salary. Each test builds a request context in VISUALIZAR mode and calls a
 * listing through mostrar. mostrar waits for the first captured print and returns its texts, which
 * the test searches for the employee's data. Everything saved is recorded in CRIADOS and deleted
 * newest first after the class.
 */
package mentor.service.impl;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The HR listings of FuncaoService, shown (Visualizar) for a company of their own with one
 * employee: positions and salaries, birthdays, the admitted of a period and an event's entries.
 */
public class FuncaoServiceTest {

    /**
     * This is the last eight digits of nanoTime (123456789012345 gives 89012345), added to names
     * so the texts found belong to this run. It is also parsed as a long for the event code, so it
     * must stay numeric.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * The list is synchronized because the viewer hook adds to it while the test thread polls it
     * through esperar.
     */
    private static final List<JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<JasperPrint>());
    private static Empresa empresa;
    private static Colaborador colaborador;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // Every JasperViewer that opens has its print taken and is then disposed, so no window
        // stays open between listings.
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                // campo reads private fields by name, first the window's "viewer", then that
                // viewer's "viewerContext". A failed reflective read is rethrown unchecked,
                // because the callback cannot throw checked exceptions.
                JRViewer viewer = campo(w, "viewer");
                VISTOS.add(((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
        empresa = new Empresa();
        Pessoa pe = new Pessoa();
        pe.setNome("EMPRESA FUNCOES " + SUFIXO);
        empresa.setPessoa(salvar(pe));
        salvar(empresa);
        Cbo cbo = new Cbo();
        cbo.setCodigo("514320");
        Funcao funcao = new Funcao();
        funcao.setDescricao("FAXINEIRA " + SUFIXO);
        // The CBO is saved inside the setter call, so it is stored, and later deleted, after the
        // position's other fields are set but before the position itself.
        funcao.setCbo(salvar(cbo));
        CentroCusto cc = new CentroCusto();
        cc.setCodigo("31");
        cc.setNome("LIMPEZA " + SUFIXO);
        Complemento nascimento = new Complemento();
        // The birthday of 15/07/1990 falls in the July 2024 window of aniversariantesDoPeriodo.
        nascimento.setDataNascimento(data(1990, 7, 15));
        Pessoa p = new Pessoa();
        p.setNome("LUCIA FUNCOES " + SUFIXO);
        p.setComplemento(salvar(nascimento));
        colaborador = new Colaborador();
        colaborador.setPessoa(salvar(p));
        colaborador.setEmpresa(empresa);
        colaborador.setFuncao(salvar(funcao));
        colaborador.setCentroCusto(salvar(cc));
        colaborador.setNumeroRegistro(SUFIXO);
        // The admission on 05/02/2024 falls in the February 2024 window of admitidosDoPeriodo.
        colaborador.setDataAdmissao(data(2024, 2, 5));
        // The employee type with identifier 3 is read from the seed, not created, so it is not in
        // CRIADOS.
        colaborador.setTipoColaborador(CoreBdUtil.getInstance().getSession().get(TipoColaborador.class, 3L));
        salvar(colaborador);
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(colaborador);
        salario.setPeriodo(data(2024, 2, 1));
        // This value is expected in the listing as "1.850,00", in the Brazilian number format.
        salario.setValorSalario(1850.0);
        salvar(salario);
    }

    private static final List<Object> CRIADOS = new ArrayList<>();

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * What the test saved goes, the last first, so that the other tests find no company of it.
     */
    @AfterClass
    public static void apagar() throws Exception {
        // Deleting newest first removes dependents, such as the salary or a leave, before the
        // employee and company they reference.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        // Clearing the list keeps a later apagar in the same JVM from deleting the same objects
        // again.
        CRIADOS.clear();
    }

    private static Date data(int ano, int mes, int dia) {
        // GregorianCalendar counts months from zero, so data(2024, 2, 5) passes month 1 and gives
        // 5 February 2024.
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * Unlike Runnable, this interface lets mostrar take a listing call that throws checked
     * exceptions.
     */
    private interface Listagem {

        void gerar() throws Exception;
    }

    /**
     * VISTOS and the screen messages are cleared first, so the print read belongs to this listing.
     * If no print arrives, the failure message shows whatever messages the screens gave instead.
     */
    private static List<String> mostrar(Listagem listagem) throws Exception {
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        listagem.gerar();
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        return RelatoriosTeste.textos(VISTOS.get(0));
    }

    private static CoreRequestContext filtros(Date inicio, Date fim) {
        CoreRequestContext r = new CoreRequestContext();
        // The cost-centre, admission-date and position filter flags are passed as 0.
        r.setAttribute("FILTRAR_CENTRO_CUSTO", 0).setAttribute("FILTRAR_DATA_ADMISSAO", 0).setAttribute("FILTRAR_CARGO", 0);
        // VISUALIZAR makes the report open in a viewer, which the hook in entrar captures.
        r.setAttribute("DATA_INICIAL", inicio).setAttribute("DATA_FINAL", fim).setAttribute("OPCAO", RelatorioService.VISUALIZAR);
        // The company goes as an int identifier. The FECHO text is looked for in the
        // cargosESalarios output.
        r.setAttribute("EMPRESA", empresa.getIdentificador().intValue()).setAttribute("FECHO", "LAVRAS, HOJE");
        return r;
    }

    @Test
    public void cargosESalarios() throws Exception {
        // The final period, 30/06/2024, comes after the salary's period of 01/02/2024.
        CoreRequestContext r = filtros(null, null).setAttribute("ORDENACAO", 1).setAttribute("PERIODO_FINAL", data(2024, 6, 30))
                .setAttribute("VIZUALIZAR_AUTONOMO", (short) 0);
        List<String> textos = mostrar(() -> new FuncaoService().gerarCargosSalarios(r));
        assertTrue(textos.toString(), textos.contains("LUCIA FUNCOES " + SUFIXO) && textos.contains("FAXINEIRA " + SUFIXO) && textos.contains("514320")
                && textos.contains("LIMPEZA " + SUFIXO) && textos.contains("1.850,00") && textos.contains("LAVRAS, HOJE"));
    }

    @Test
    public void aniversariantesDoPeriodo() throws Exception {
        // July 2024 contains the 15/07 birthday. The expected period line is built from these two
        // dates.
        CoreRequestContext r = filtros(data(2024, 7, 1), data(2024, 7, 31));
        List<String> textos = mostrar(() -> new FuncaoService().buscarAniversariantes(r));
        assertTrue(textos.toString(), textos.contains("LUCIA FUNCOES " + SUFIXO) && textos.contains("15/07/1990") && textos.contains("Período: 01/07/2024 a 31/07/2024"));
    }

    @Test
    public void admitidosDoPeriodo() throws Exception {
        // This listing reads camel-case keys and a Long company id, unlike filtros. February 2024
        // has 29 days and contains the admission on 05/02.
        CoreRequestContext r = new CoreRequestContext().setAttribute("parametros", 0).setAttribute("filtro", 1).setAttribute("dataInicial", data(2024, 2, 1))
                .setAttribute("dataFinal", data(2024, 2, 29)).setAttribute("op", RelatorioService.VISUALIZAR).setAttribute("idEmpresa", empresa.getIdentificador())
                .setAttribute("filtrarCentroCusto", 0).setAttribute("filtrarTurno", 0);
        List<String> textos = mostrar(() -> new FuncaoService().listagemRelacaoColaboradores(r));
        // The title is searched in the joined text rather than as a whole element, because the
        // list's contains matches whole elements only.
        assertTrue(textos.toString(), textos.contains("LUCIA FUNCOES " + SUFIXO) && textos.contains("05/02/2024") && textos.toString().contains("Relação:  Listagem de Admitidos"));
    }

    @Test
    public void eventosPorColaborador() throws Exception {
        // Objects saved by one test stay until apagar, so other tests may see them. The assertions
        // only use contains, so extra rows do not break them.
        Evento e = new Evento();
        e.setCodigo(Long.parseLong(SUFIXO));
        e.setDescricao("Hora extra " + SUFIXO);
        TipoCalculoEvento t = new TipoCalculoEvento();
        // Each link in the chain (event, calculation type, employee's event) is saved before the
        // object that points to it.
        t.setEvento(salvar(e));
        salvar(t);
        EventoColaborador ec = new EventoColaborador();
        ec.setColaborador(colaborador);
        ec.setTipoCalculoEvento(t);
        salvar(ec);
        // The payroll period of March 2024 matches the request's date window.
        AberturaPeriodo a = new AberturaPeriodo();
        a.setDataInicio(data(2024, 3, 1));
        a.setDataFinal(data(2024, 3, 31));
        salvar(a);
        MovimentoFolha m = new MovimentoFolha();
        m.setEmpresa(empresa);
        m.setColaborador(colaborador);
        m.setAberturaPeriodo(a);
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(m);
        i.setEventoColaborador(ec);
        i.setValor(321.5);
        m.getItensMovimentoFolha().add(i);
        salvar(m);
        // The heading is expected in upper case, "HORA EXTRA", although the description was saved
        // as "Hora extra". The item's 321.5 is expected as "321,50".
        CoreRequestContext r = new CoreRequestContext().setAttribute("filtro", 0).setAttribute("evento", t).setAttribute("dataInicial", data(2024, 3, 1))
                .setAttribute("dataFinal", data(2024, 3, 31)).setAttribute("op", RelatorioService.VISUALIZAR).setAttribute("idEmpresa", empresa.getIdentificador())
                .setAttribute("filtrarCentroCusto", 0).setAttribute("filtrarTurno", 0);
        List<String> textos = mostrar(() -> new FuncaoService().listagemRelacaoColaboradores(r));
        assertTrue(textos.toString(), textos.contains("LUCIA FUNCOES " + SUFIXO) && textos.contains("321,50") && textos.contains("Evento: HORA EXTRA " + SUFIXO));
    }

    /**
     * The periodic exams due in the period: the last maintenance of the employee's exam.
     */
    @Test
    public void examesPeriodicosAVencer() throws Exception {
        ItemManutencaoRotinasPessoas anterior = new ItemManutencaoRotinasPessoas();
        anterior.setPessoa(colaborador.getPessoa());
        anterior.setDataVencimento(data(2024, 4, 10));
        salvar(anterior);
        ItemManutencaoRotinasPessoas atual = new ItemManutencaoRotinasPessoas();
        atual.setPessoa(colaborador.getPessoa());
        // The newer exam points back at the older one through setItemAnterior.
        atual.setItemAnterior(anterior);
        atual.setDataVencimento(data(2025, 4, 10));
        salvar(atual);
        // Both due dates fall in the 2024–2025 window, yet only the newer one, 10/04/2025, must
        // appear.
        List<String> textos = mostrar(() -> new FuncaoService().buscarExamePeriodico(filtros(data(2024, 1, 1), data(2025, 12, 31))));
        assertTrue(textos.toString(), textos.contains("LUCIA FUNCOES " + SUFIXO) && textos.contains("10/04/2025") && !textos.contains("10/04/2024"));
    }

    /**
     * Those on leave on the final date: a leave still open is listed, one that ended before is not.
     */
    @Test
    public void afastadosNaDataFinal() throws Exception {
        Pessoa p = new Pessoa();
        p.setNome("PAULO FUNCOES " + SUFIXO);
        Colaborador retornou = new Colaborador();
        retornou.setPessoa(salvar(p));
        retornou.setEmpresa(empresa);
        // The "2" suffix keeps this registration number apart from LUCIA's.
        retornou.setNumeroRegistro(SUFIXO + "2");
        salvar(retornou);
        // LUCIA's leave starts 02/09/2024 and has no return date, so it is still open on the final
        // date of 30/09/2024.
        AfastamentoColaborador aberto = new AfastamentoColaborador();
        aberto.setColaborador(colaborador);
        aberto.setDataAfastamento(data(2024, 9, 2));
        salvar(aberto);
        AfastamentoColaborador encerrado = new AfastamentoColaborador();
        encerrado.setColaborador(retornou);
        encerrado.setDataAfastamento(data(2024, 8, 1));
        // PAULO returned on 15/09/2024, before the final date, so he must not be listed.
        encerrado.setDataRetorno(data(2024, 9, 15));
        salvar(encerrado);
        CoreRequestContext r = new CoreRequestContext().setAttribute("parametros", 9).setAttribute("filtro", 1).setAttribute("dataInicial", data(2024, 9, 1))
                .setAttribute("dataFinal", data(2024, 9, 30)).setAttribute("op", RelatorioService.VISUALIZAR).setAttribute("idEmpresa", empresa.getIdentificador())
                .setAttribute("filtrarCentroCusto", 0).setAttribute("filtrarTurno", 0);
        List<String> textos = mostrar(() -> new FuncaoService().listagemRelacaoColaboradores(r));
        assertTrue(textos.toString(), textos.contains("LUCIA FUNCOES " + SUFIXO) && textos.contains("02/09/2024") && !textos.contains("PAULO FUNCOES " + SUFIXO)
                && textos.toString().contains("Listagem de Afastados"));
    }
}
