/*
 * Builds, once for the class, a company with its RH record, a responsible person, one salary event
 * tied to the DIRF type RTRT and to the RAIS monthly remuneration parameters, a monthly
 * calculation type and period, and the payroll of two employees for that period. The DIRF test
 * runs ServiceDirf into a temporary file, and the RAIS tests run ArquivoRaisWritter2018 the same
 * way. Each file is read back as lines and checked field by field. Every record goes through
 * salvar into criados, and apagar deletes them in reverse order after all tests; the 13th-salary
 * test removes its own additions itself.
 */
package mentor.service.impl;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.ArquivoRais;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DeParaTipoEventoDirf;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.ParamEventosRaisRemuneracaoMensal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.auxmain.SpringMain;
import mentor.service.Service;
import mentor.service.impl.dirf.ServiceDirf;
import mentor.service.impl.rais.util.ArquivoRaisWritter2018;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DIRF and the RAIS of a company with two employees paid in April 2018, written to files and
 * read back. The records made here are deleted at the end.
 */
public class ArquivosRhTest {

    /**
     * Every record saved through salvar, in saving order; apagar deletes from the end, so each
     * record goes before the records it points to.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * The remainder of nanoTime by 100000000 has at most 8 digits and makes names unique; padded
     * with %08d it forms the CPFs, e.g. 12345 gives 00012345, and "111" before that makes an
     * 11-character CPF.
     */
    private static final String sufixo = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Shared state that criarFolha sets once and all tests read.
     */
    private static Empresa empresa;
    private static Pessoa responsavel;
    private static String cpfAna;
    private static String cpfBeto;
    private static Evento salario;

    @BeforeClass
    public static void criarFolha() throws Exception {
        // Spring is started with the full database only when it is not already loaded, so this
        // class can also run after others that started it.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO " + sufixo);
        salvar(grupo);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        salvar(dados);
        empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA " + sufixo, "12345678000195"));
        empresa.setEmpresaDados(dados);
        salvar(empresa);
        EmpresaRh rh = new EmpresaRh();
        rh.setEmpresa(empresa);
        salvar(rh);
        responsavel = pessoa("RESPONSAVEL " + sufixo, "98765432100");

        salario = new Evento();
        // The event code is 9000000 plus sufixo modulo 100000, so it lies between 9000000 and
        // 9099999.
        salario.setCodigo(9000000L + Long.parseLong(sufixo) % 100000);
        salario.setDescricao("SALARIO " + sufixo);
        salario.setTipoEvento((short) 0);
        salvar(salario);
        // The salary event is linked to the DIRF type RTRT through DeParaTipoEventoDirf and listed
        // in the RAIS monthly remuneration parameters.
        TipoEventoDirf rtrt = new TipoEventoDirf();
        rtrt.setCodigo("RTRT");
        rtrt.setDescricao("RENDIMENTOS TRIBUTAVEIS");
        salvar(rtrt);
        DeParaTipoEventoDirf dePara = new DeParaTipoEventoDirf();
        dePara.setTipoEventoDirf(rtrt);
        dePara.setEvento(salario);
        salvar(dePara);
        ParamEventosRaisRemuneracaoMensal rais = new ParamEventosRaisRemuneracaoMensal();
        rais.setEvento(salario);
        salvar(rais);
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("MENSAL " + sufixo);
        mensal.setTipoFolha((short) 0);
        salvar(mensal);
        TipoCalculoEvento tce = new TipoCalculoEvento();
        tce.setEvento(salario);
        tce.setTipoCalculo(mensal);
        salvar(tce);
        // The status given to every payroll movement is obtained from FiscalTeste.semeado for
        // StatusFolhaPagamento, by field codigo with value 1.
        StatusFolhaPagamento calculado = FiscalTeste.semeado(StatusFolhaPagamento.class, "codigo", (short) 1);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(empresa);
        abertura.setTipoCalculo(mensal);
        // Calendar months count from 0: the period runs from 1 to 31 March 2018 and is paid on 5
        // April 2018, the month the DIRF amounts fall in.
        abertura.setDataInicio(new GregorianCalendar(2018, 2, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2018, 2, 31).getTime());
        abertura.setDataPagamento(new GregorianCalendar(2018, 3, 5).getTime());
        salvar(abertura);

        // The prefixes 111 and 222 keep the two CPFs apart while both share the run's suffix.
        cpfAna = "111" + String.format("%08d", Long.parseLong(sufixo));
        cpfBeto = "222" + String.format("%08d", Long.parseLong(sufixo));
        // Ana has salary 3000.00, INSS 330.00, IRRF 95.20 and one IRRF dependent; Beto has
        // 2500.00, 275.00, 40.00 and none.
        folha(abertura, calculado, tce, "ANA " + sufixo, cpfAna, 3000.0, 330.0, 95.2, (short) 1);
        folha(abertura, calculado, tce, "BETO " + sufixo, cpfBeto, 2500.0, 275.0, 40.0, (short) 0);
    }

    /**
     * The document number, CNPJ or CPF alike, is stored in the person's Complemento as cnpj; both
     * records go through salvar.
     */
    private static Pessoa pessoa(String nome, String cnpj) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    /**
     * Adds one employee's pay for the period: the employee, admitted on 2 January 2017; the
     * employee's link to the salary event; a movement with the given INSS, IRRF and dependent
     * figures and the other INSS and IRRF fields at 0.0; and one item carrying the salary.
     */
    private static void folha(AberturaPeriodo abertura, StatusFolhaPagamento status, TipoCalculoEvento tce, String nome, String cpf, double salario,
            double inss, double irrf, short dependentes) throws Exception {
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa(nome, cpf));
        c.setEmpresa(empresa);
        // The register number is the CPF's first 6 characters; with sufixo 12345, Ana's CPF
        // 11100012345 gives 111000.
        c.setNumeroRegistro(cpf.substring(0, 6));
        c.setDataAdmissao(new GregorianCalendar(2017, 0, 2).getTime());
        salvar(c);
        EventoColaborador ec = new EventoColaborador();
        ec.setColaborador(c);
        ec.setTipoCalculoEvento(tce);
        salvar(ec);
        MovimentoFolha m = new MovimentoFolha();
        m.setAberturaPeriodo(abertura);
        m.setColaborador(c);
        m.setEmpresa(empresa);
        m.setStatusFolha(status);
        m.setVrInssSalario(inss);
        m.setVrInssFerias(0.0);
        m.setVrInss13Sal(0.0);
        m.setVrIrrfSalario(irrf);
        m.setVrIrrf13Sal(0.0);
        m.setNrDepIrrf(dependentes);
        salvar(m);
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(m);
        i.setEventoColaborador(ec);
        i.setValor(salario);
        salvar(i);
    }

    /**
     * Saves through Service.simpleSave, records the returned instance for deletion and returns it,
     * so later records link to the saved object.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Reverse order deletes items and movements, for example, before the employees and period
        // they reference.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    /**
     * A monthly record with the amount in April alone: the code, twelve months and the 13th
     * salary, each field ended by '|'.
     */
    private static String abril(String codigo, String centavos) {
        // abril("RTRT", "300000") gives RTRT||||300000||||||||||: four pipes close the code and
        // the three empty months before April, and ten close April, the eight months after it and
        // the 13th.
        return codigo + "||||" + centavos + "|||||||||" + "|";
    }

    private static List<String> ler(File f) throws Exception {
        // Lines are decoded as ISO-8859-1, a single-byte charset in which each byte is one
        // character.
        return Files.readAllLines(f.toPath(), Charset.forName("ISO-8859-1"));
    }

    @Test
    public void dirfDeDoisEmpregados() throws Exception {
        ArquivoDirf dirf = new ArquivoDirf();
        dirf.setEmpresa(empresa);
        dirf.setResponsavel(responsavel);
        dirf.setAnoCalendario(2018);
        dirf.setAnoReferencia(2019);
        dirf.setRetificadora((short) 0);
        // A temporary file, deleted when the JVM exits, receives the generated DIRF.
        File f = File.createTempFile("dirf", ".txt");
        f.deleteOnExit();
        new ServiceDirf().execute(CoreRequestContext.newInstance().setAttribute("arquivoDirf", dirf).setAttribute("file", f), ServiceDirf.GERAR_ARQUIVO_DIRF_2018);

        List<String> linhas = ler(f);
        // The header carries 2019 and 2018, the reference and calendar years set above, then N
        // with retificadora 0.
        assertTrue(linhas.get(0).startsWith("DIRF|2019|2018|N||"));
        // Only the prefix up to and including the '|' after the responsible's name is compared,
        // whatever follows on that line.
        assertEquals("RESPO|98765432100|RESPONSAVEL " + sufixo + "|", linhas.get(1).substring(0, linhas.get(1).indexOf(sufixo) + sufixo.length() + 1));
        assertTrue(linhas.get(2).startsWith("DECPJ|12345678000195|EMPRESA " + sufixo + "|"));
        assertEquals("IDREC|0561|", linhas.get(3));
        // The employee lines are found by exact content; indexOf gives -1 when one is missing, and
        // the check below rejects that.
        int ana = linhas.indexOf("BPFDEC|" + cpfAna + "|ANA " + sufixo + "||N|N|");
        int beto = linhas.indexOf("BPFDEC|" + cpfBeto + "|BETO " + sufixo + "||N|N|");
        // Both lines must come after the fourth line, and Ana's before Beto's.
        assertTrue(ana > 3 && beto > ana);
        // The amounts are of April, the month of the payment, in cents; the dependent's
        // deduction is 189.59.
        assertEquals(abril("RTRT", "300000"), linhas.get(ana + 1));
        assertEquals(abril("RTPO", "33000"), linhas.get(ana + 2));
        // Only Ana, with one dependent, has an RTDP line; Beto's lines go straight from RTPO to
        // RTIRF.
        assertEquals(abril("RTDP", "18959"), linhas.get(ana + 3));
        assertEquals(abril("RTIRF", "9520"), linhas.get(ana + 4));
        assertEquals(abril("RTRT", "250000"), linhas.get(beto + 1));
        assertEquals(abril("RTPO", "27500"), linhas.get(beto + 2));
        assertEquals(abril("RTIRF", "4000"), linhas.get(beto + 3));
        // The last line closes the file.
        assertEquals("FIMDIRF|", linhas.get(linhas.size() - 1));
    }

    @Test
    public void raisDeDoisEmpregados() throws Exception {
        final ArquivoRais rais = new ArquivoRais();
        rais.setEmpresa(empresa);
        rais.setResponsavel(responsavel);
        rais.setAnoBase(2018);
        rais.setRetificacao((short) 0);
        final File f = File.createTempFile("rais", ".txt");
        f.deleteOnExit();
        // The writer runs inside executeWork; the session s is not used here, and the lambda
        // returns null.
        CoreBdUtil.getInstance().executeWork(s -> {
            new ArquivoRaisWritter2018().gerarArquivoRais(rais, f);
            return null;
        });

        List<String> linhas = ler(f);
        // Five lines of exactly 551 characters each: the RAIS file is fixed-width.
        assertEquals(5, linhas.size());
        for (String l : linhas) {
            assertEquals(551, l.length());
        }
        // The first 23 characters are a 6-digit sequence, the company's CNPJ, 00 and one digit: 0
        // on the first line, 1 on the second, and 2 at offset 22 on the employee lines.
        assertEquals("000001" + "12345678000195" + "00" + "0", linhas.get(0).substring(0, 23));
        assertEquals("000002" + "12345678000195" + "00" + "1", linhas.get(1).substring(0, 23));
        String ana = linhas.get(2);
        assertEquals("2", ana.substring(22, 23));
        // Each employee line carries the name from offset 34.
        assertTrue(ana.substring(34).startsWith("ANA " + sufixo));
        // The monthly remunerations follow the employee's data: April holds 3000.00.
        int inicioMeses = ana.indexOf(cpfAna) + 11 + 8 + 5 + 8 + 2 + 9 + 1 + 2 + 6 + 2 + 2 + 4;
        // inicioMeses is the CPF's position plus 60, the sum of the widths added; the 42
        // characters read are three 9-digit zero months, April's 9 digits and the first 6 zero
        // digits of May.
        assertEquals("000000000000000000000000000" + "000300000" + "000000", ana.substring(inicioMeses, inicioMeses + 42));
        assertTrue(linhas.get(3).substring(34).startsWith("BETO " + sufixo));
        // The fifth line has 9 after the CNPJ and 00, followed by 000001 and 000002.
        assertEquals("000005" + "12345678000195" + "00" + "9" + "000001" + "000002", linhas.get(4).substring(0, 35));
    }

    /**
     * A 13th salary paid in November: its final payment of 1500.00 is followed by the month 11.
     */
    @Test
    public void raisDoDecimoTerceiroPagoEmNovembro() throws Exception {
        // The list size before this test: the finally block deletes only what this test adds and
        // removes those entries, so apagar neither deletes them twice nor loses the shared records
        // early.
        int antes = criados.size();
        try {
            TipoCalculo decimo = new TipoCalculo();
            decimo.setDescricao("DECIMO " + sufixo);
            // tipoFolha 2, against 0 for the monthly type, with a period from 1 to 30 November
            // 2018 paid on 30 November.
            decimo.setTipoFolha((short) 2);
            salvar(decimo);
            TipoCalculoEvento tce = new TipoCalculoEvento();
            tce.setEvento(salario);
            tce.setTipoCalculo(decimo);
            salvar(tce);
            AberturaPeriodo abertura = new AberturaPeriodo();
            abertura.setEmpresa(empresa);
            abertura.setTipoCalculo(decimo);
            abertura.setDataInicio(new GregorianCalendar(2018, 10, 1).getTime());
            abertura.setDataFinal(new GregorianCalendar(2018, 10, 30).getTime());
            abertura.setDataPagamento(new GregorianCalendar(2018, 10, 30).getTime());
            salvar(abertura);
            String cpfCaio = "333" + String.format("%08d", Long.parseLong(sufixo));
            // Caio has salary 1500.00, no INSS, no IRRF and no dependents.
            folha(abertura, FiscalTeste.semeado(StatusFolhaPagamento.class, "codigo", (short) 1), tce, "CAIO " + sufixo, cpfCaio, 1500.0, 0.0, 0.0, (short) 0);
            final ArquivoRais rais = new ArquivoRais();
            rais.setEmpresa(empresa);
            rais.setResponsavel(responsavel);
            rais.setAnoBase(2018);
            rais.setRetificacao((short) 0);
            final File f = File.createTempFile("rais", ".txt");
            f.deleteOnExit();
            CoreBdUtil.getInstance().executeWork(s -> {
                new ArquivoRaisWritter2018().gerarArquivoRais(rais, f);
                return null;
            });
            // get throws NoSuchElementException if no line contains Caio's CPF.
            String caio = ler(f).stream().filter(l -> l.contains(cpfCaio)).findFirst().get();
            // The offset is 60 past the CPF's position, as in the April check, plus 12 * 9 = 108
            // for the twelve monthly amounts, so 168 past the CPF.
            int inicio13 = caio.indexOf(cpfCaio) + 11 + 8 + 5 + 8 + 2 + 9 + 1 + 2 + 6 + 2 + 2 + 4 + 12 * 9;
            // The 22 characters are nine zeros, 00, 000150000 for 1500.00 and 11 for November.
            assertEquals("000000000" + "00" + "000150000" + "11", caio.substring(inicio13, inicio13 + 22));
        } finally {
            for (int i = criados.size() - 1; i >= antes; i--) {
                Service.simpleDelete(new CoreBaseDAO(), criados.remove(i));
            }
        }
    }
}
