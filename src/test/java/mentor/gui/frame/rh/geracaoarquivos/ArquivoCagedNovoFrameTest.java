/*
 * Logs in and saves three employees of the logged company: one admitted long before the months
 * used, one dismissed with a seeded rescission reason, and one admitted with PIS, salary, weekly
 * hours and work card. Every object saved through salvar is recorded in CRIADOS and deleted,
 * newest first, after the class. gerar drives the screen: it makes sure the company has RH
 * settings and arms a handler that picks a temporary file in the save dialog. It then sets the
 * date, the declaration, the change option and the file type, clicks generate, expects one success
 * message and returns the file's lines. The file tests check fields at fixed character positions;
 * the period test calls the employee service directly and compares counts.
 */
package mentor.gui.frame.rh.geracaoarquivos;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.CadastroRecisao;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.MovimentoSefip;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CAGED files of the screen: the monthly one of the month before the date typed, with the
 * company, its employees on the first day and its admissions and terminations; the daily one with
 * the day's admissions; the correction one with the month's movements as inclusions; the count of
 * employees away without payroll that the period typed fills in.
 */
public class ArquivoCagedNovoFrameTest {

    /**
     * Every object salvar returned, in order of saving, with repeats when an object is saved
     * twice; apagar deletes from it.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        colaborador("CARLOS ANTIGO CAGED", data(1985, 2, 1), null);
        // Dismissed with a seeded reason looked up by its CAGED code; the monthly file shows that
        // code followed by the dismissal day, 31 and 20 giving "3120".
        Colaborador saiu = colaborador("DORA DESLIGADA CAGED", data(1986, 3, 1), data(1990, 5, 20));
        CadastroRecisao motivo = semeado(CadastroRecisao.class, "codigoCaged", "31");
        Recisao r = new Recisao();
        r.setColaborador(saiu);
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setCadastroRecisao(motivo);
        r.setDataAfastamento(data(1990, 5, 20));
        r.setDataDemissao(data(1990, 5, 20));
        salvar(r);
        // Admitted on day 7 of the month before the date typed, so this employee is the admission
        // in the monthly, daily and correction files.
        Colaborador novo = colaborador("EDU ADMITIDO CAGED", data(1990, 5, 7), null);
        // These fields fill the admission line. PIS 123456789 is padded to "00123456789" and
        // salary 1850.5 becomes "00185050". Card "7654321" padded to eight digits and series "12"
        // padded to four give "076543210012".
        novo.setNumeroPis(123456789);
        novo.setValorSalario(1850.5);
        novo.setJornadaSemanal(44);
        novo.setCarteiraProfissional("7654321");
        novo.setSerieCarteiraProfissional("12");
        // Saved a second time with the new fields, which puts the employee in CRIADOS twice.
        salvar(novo);
    }

    /**
     * The person is saved first, then the employee of the logged company; a null dismissal leaves
     * the employee still employed.
     */
    private static Colaborador colaborador(String nome, Date admissao, Date demissao) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(p));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataAdmissao(admissao);
        c.setDataDemissao(demissao);
        return salvar(c);
    }

    /**
     * Generated from the screen opened from the menu: the date typed, first declaration, nothing
     * to change, the monthly file, the file chosen in the save dialog.
     */
    @Test
    public void arquivoMensalDoMesAnterior() throws Exception {
        // A date typed in one month gives the previous month as competence, "051990" here.
        List<String> linhas = gerar("rdbMensal", data(1990, 6, 10), "rdbPrimeiraDeclaracao");
        assertEquals("company, establishment, one admission, one termination", 4, linhas.size());
        assertEquals("A", linhas.get(0).substring(0, 1));
        assertEquals("competence", "051990", linhas.get(0).substring(8, 14));
        // Two movements: the admission and the dismissal.
        assertEquals("movements", "00002", linhas.get(0).substring(142, 147));
        assertEquals("first declaration, nothing to change", "11", linhas.get(1).substring(21, 23));
        assertEquals("employees on the first day", "00002", linhas.get(1).substring(138, 143));
        String admissao = linhas.get(2);
        assertEquals("C", admissao.substring(0, 1));
        assertEquals("00123456789", admissao.substring(21, 32));
        assertEquals("monthly salary", "00185050", admissao.substring(47, 55));
        assertEquals("44", admissao.substring(55, 57));
        assertEquals("07051990", admissao.substring(57, 65));
        assertEquals("re-employment", "20", admissao.substring(65, 67));
        assertTrue(admissao.substring(69, 109).startsWith("EDU ADMITIDO CAGED"));
        assertEquals("076543210012", admissao.substring(109, 121));
        String desligamento = linhas.get(3);
        assertEquals("termination's CAGED code and day", "3120", desligamento.substring(65, 69));
        assertTrue(desligamento.substring(69, 109).startsWith("DORA DESLIGADA CAGED"));
    }

    @Test
    public void arquivosDiarioEDeAcerto() throws Exception {
        // Daily file on the admission day: the two header lines plus the admission, with no line
        // for the dismissal of another day.
        List<String> diario = gerar("rdbDiario", data(1990, 5, 7), "rdbInformouCAGED");
        assertEquals("the day's admission only", 3, diario.size());
        assertEquals("C", diario.get(2).substring(0, 1));
        assertTrue(diario.get(2).substring(69, 109).startsWith("EDU ADMITIDO CAGED"));

        List<String> acerto = gerar("rdbAcerto", data(1990, 6, 10), "rdbInformouCAGED");
        assertEquals(4, acerto.size());
        for (String l : acerto.subList(2, 4)) {
            // First character and positions 121 to 127 joined: the line kind "X", then "2" and the
            // competence month and year.
            assertEquals("correction including the movement of the competence", "X2051990", l.substring(0, 1) + l.substring(121, 128));
        }
    }

    /**
     * Typing the period 10 June 1980 counts the company's employees away since before it and not
     * back: not one back on 1 May, nor one away for a discharge (U1). (They left in 1981, out of
     * the files above.)
     */
    @Test
    public void afastadosSemFolhaDoPeriodo() throws Exception {
        // The period goes in as the "periodoCaged" attribute. Counting before adding makes the
        // result independent of absences already saved, and of the three added only the P1 absence
        // without a return is expected to count.
        CoreRequestContext periodo = CoreRequestContext.newInstance().setAttribute("periodoCaged", data(1980, 6, 10));
        Long antes = (Long) ServiceFactory.getColaboradorService().execute(periodo, "afastadosSemFolhaCaged");
        afastamento("FABIO AFASTADO CAGED", "P1", null);
        afastamento("GIL VOLTOU CAGED", "P1", data(1980, 5, 1));
        afastamento("HUGO U1 CAGED", "U1", null);
        assertEquals(antes + 1, (long) (Long) ServiceFactory.getColaboradorService().execute(periodo, "afastadosSemFolhaCaged"));
    }

    private static void afastamento(String nome, String sefip, Date retorno) throws Exception {
        // Admitted before the period and dismissed after it, with the TipoColaborador of key 3 and
        // a new MovimentoSefip carrying the given code.
        Colaborador c = colaborador(nome, data(1979, 1, 2), data(1981, 1, 1));
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(3L));
        salvar(c);
        MovimentoSefip m = new MovimentoSefip();
        m.setCodigo(sefip);
        AfastamentoColaborador a = new AfastamentoColaborador();
        a.setColaborador(c);
        a.setAfastamentoSefip(salvar(m));
        // The absence starts before the period; retorno may be null, which leaves the employee
        // still away.
        a.setDataInicio(data(1980, 2, 1));
        a.setDataAfastamento(data(1980, 2, 16));
        a.setDataRetorno(retorno);
        salvar(a);
    }

    /**
     * The file the screen writes: opened from the menu, the date typed, the declaration, nothing
     * to change, the file's type, the file chosen in the save dialog.
     */
    private static List<String> gerar(String tipo, Date periodo, String declaracao) throws Exception {
        // The screen needs EmpresaRh settings for the logged company. One is made only when none
        // exists, and since salvar makes it, apagar removes it.
        List<EmpresaRh> rhs = CoreBdUtil.getInstance().getSession().createQuery("from EmpresaRh r where r.empresa = :e")
                .setParameter("e", StaticObjects.getLogedEmpresa()).list();
        if (rhs.isEmpty()) {
            EmpresaRh rh = new EmpresaRh();
            rh.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(rh);
        }
        File arquivo = File.createTempFile("caged", ".txt");
        // Registered before generating: any JDialog that opens is searched for a JFileChooser,
        // which is given the temporary file and approved; dialogs without one are left alone.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(arquivo);
                chooser.approveSelection();
            }
        });
        StaticObjects.clear();
        ArquivoCagedNovoFrame tela = TelasTeste.abrir(ArquivoCagedNovoFrame.class);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtPeriodo")).setDate(periodo);
            ((ContatoRadioButton) TelasTeste.campo(tela, declaracao)).setSelected(true);
            ((ContatoRadioButton) TelasTeste.campo(tela, "rdbNada")).setSelected(true);
            ((ContatoRadioButton) TelasTeste.campo(tela, tipo)).setSelected(true);
            ((AbstractButton) TelasTeste.campo(tela, "btnGerarArquivoMensal")).doClick();
        });
        // Waits for the first message, then requires that the only message is the success one.
        assertTrue(TelasTeste.esperar(() -> !TelasTeste.MENSAGENS.isEmpty()));
        assertEquals(Arrays.asList("ARQUIVO GERADO COM SUCESSO"), TelasTeste.MENSAGENS);
        // ISO-8859-1 decodes each byte to exactly one character, so the fixed positions the tests
        // read match the file's byte positions.
        return Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
    }

    private static Date data(int ano, int mes, int dia) {
        // 1-based month, as in the other test class: month 5 becomes GregorianCalendar's index 4.
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * The file counts all the company's employees: what the test made goes.
     */
    @AfterClass
    public static void apagar() throws Exception {
        // Reversed so objects go before the ones they point to, such as a Recisao before its
        // Colaborador and that before its Pessoa. The LinkedHashSet keeps one entry per equal
        // object, in that reversed order.
        Collections.reverse(CRIADOS);
        for (Object o : new LinkedHashSet<>(CRIADOS)) {
            new CoreBaseDAO().delete(o);
        }
        // the RH settings the screen kept
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        // The object saveOrUpdate returns is what gets recorded and handed back, not the argument.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        CRIADOS.add(salvo);
        return salvo;
    }
}
