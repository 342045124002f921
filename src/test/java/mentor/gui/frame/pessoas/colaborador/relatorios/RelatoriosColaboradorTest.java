/*
 * Prints employee documents to preview from their report panels and checks the texts of the
 * generated prints. The setup saves a company of its own and logs in as it, then saves one
 * employee with the data the reports show. It opens the employee screen with that employee as its
 * current record. A hook on every JasperViewer window takes its JasperPrint into VISTOS and closes
 * it, and imprimir waits on that list. Every saved object goes into CRIADOS, and sair deletes them
 * in reverse after restoring the logged-in company.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicaoDependencia;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.Nacionalidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RacaCor;
import com.touchcomp.basementor.model.vo.TipoAdmissaoRais;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The employee's documents, printed (Visualizar) from the report panels that the Imprimir of the
 * employee screen offers, the screen opened from the menu with a saved employee of a company of its
 * own (logged in for the tests): each shipped design shows the employee's values.
 */
public class RelatoriosColaboradorTest {

    /**
     * The remainder keeps at most eight digits, for example 123456789012 gives 56789012. The
     * suffix is then used as the registration number, typed into the range fields and parsed with
     * Long.parseLong as an event code.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Synchronized because the viewer hook adds prints from the thread that opens the window,
     * while the test thread reads and clears the list.
     */
    private static final List<JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<JasperPrint>());
    /**
     * Holds the logged-in company from before the setup, so sair can log it back in.
     */
    private static Empresa modelo;
    private static Colaborador colaborador;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // Each preview window that opens has its JasperPrint read by reflection through the viewer
        // and viewerContext fields. The window is then disposed, so no preview stays open.
        // Reflection errors are rethrown unchecked because the callback cannot throw checked
        // exceptions.
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                JRViewer viewer = campo(w, "viewer");
                VISTOS.add(((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
        modelo = StaticObjects.getLogedEmpresa();
        // The state MG already recorded is used, not a second one.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3138203");
        // The company gets its own person, and an HR record whose union contribution points to an
        // event created here.
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA DOCS " + SUFIXO, cidade, "AV BRASIL"));
        salvar(empresa);
        EmpresaRh rh = new EmpresaRh();
        rh.setEmpresa(empresa);
        Evento sindical = new Evento();
        sindical.setDescricao("CONTRIBUICAO SINDICAL " + SUFIXO);
        TipoCalculoEvento contribuicao = new TipoCalculoEvento();
        contribuicao.setEvento(salvar(sindical));
        rh.setTipoCalculoContSind(salvar(contribuicao));
        salvar(rh);
        // Logs in as the new company, then calls StaticObjects.clear().
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.clear();
        // The function is saved later, after its CBO is assigned, and before the employee that
        // refers to it.
        Funcao funcao = new Funcao();
        funcao.setDescricao("AUXILIAR " + SUFIXO);
        colaborador = new Colaborador();
        colaborador.setPessoa(pessoa("JOANA DOCS " + SUFIXO, cidade, "RUA DAS FLORES"));
        colaborador.setEmpresa(empresa);
        colaborador.setFuncao(funcao);
        // The registration number equals SUFIXO, which the range-based panels below select with
        // both range fields.
        colaborador.setNumeroRegistro(SUFIXO);
        // The helper takes months from 1, so 3 here is March.
        colaborador.setDataAdmissao(data(2024, 3, 4));
        colaborador.setDiasExperiencia("45;45;");
        colaborador.setPrimeiraDataExperiencia(data(2024, 4, 17));
        colaborador.setSegundaDataExperiencia(data(2024, 6, 1));
        colaborador.setCarteiraProfissional("CTPS" + SUFIXO);
        colaborador.setSerieCarteiraProfissional("0042");
        colaborador.setUfCarteiraProfissional(cidade.getUf());
        colaborador.setCidadeNascimento(cidade);
        Nacionalidade brasileira = new Nacionalidade();
        brasileira.setDescricao("BRASILEIRA");
        colaborador.setNacionalidade(salvar(brasileira));
        EstadoCivil casada = new EstadoCivil();
        casada.setNome("CASADA");
        colaborador.setEstadoCivil(salvar(casada));
        TipoAdmissaoRais admissao = new TipoAdmissaoRais();
        admissao.setDescricao("PRIMEIRO EMPREGO");
        colaborador.setTipoAdmissaoRais(salvar(admissao));
        GrauInstrucao instrucao = new GrauInstrucao();
        instrucao.setDescricao("MEDIO COMPLETO");
        colaborador.setGrauInstrucao(salvar(instrucao));
        RacaCor cor = new RacaCor();
        cor.setDescricao("PARDA");
        colaborador.setRacaCor(salvar(cor));
        HorarioTrabalho horario = new HorarioTrabalho();
        horario.setDescricao("COMERCIAL " + SUFIXO);
        colaborador.setHorarioTrabalho(salvar(horario));
        Cbo cbo = new Cbo();
        cbo.setCodigo("422105");
        funcao.setCbo(salvar(cbo));
        colaborador.setNomeMae("MARIA DOCS");
        // The salary type comes from semeado and is not added to CRIADOS, so sair leaves it in
        // place.
        TipoSalario mensalista = semeado(TipoSalario.class, "codigo", "1");
        colaborador.setTipoSalario(mensalista);
        salvar(funcao);
        salvar(colaborador);
        // The salary of 2000.0 is what the reports print, as "2000.0" in some and "2.000,00" in
        // the model 1 register.
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(colaborador);
        salario.setPeriodo(data(2024, 3, 1));
        salario.setValorSalario(2000.0);
        salvar(salario);

        // The employee screen stays open with this employee as its current record, and the report
        // panels print from it.
        ColaboradorFrame tela = abrir(ColaboradorFrame.class);
        naEdt(() -> tela.setCurrentObject(colaborador));
    }

    @AfterClass
    public static void sair() throws Exception {
        // The original company is restored before the deletions, so later tests run as it again.
        StaticObjects.setLogedEmpresa(modelo);
        StaticObjects.clear();
        CoreBdUtil.getInstance().executeWork(s -> {
            // Walks CRIADOS from the end, so each object goes before the earlier ones it refers
            // to. This includes the dependant and event that single tests add. Each object is
            // merged first because the session that saved it is closed.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        CRIADOS.clear();
    }

    /**
     * Shared by the setup and the tests; its order of appending is the order sair reverses.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * Saves the address and the complement before the person that refers to them. The complement's
     * number set here is what the income tax declaration is expected to print.
     */
    private static Pessoa pessoa(String nome, Cidade cidade, String rua) throws Exception {
        Endereco e = new Endereco();
        e.setLogradouro(rua + " " + SUFIXO);
        e.setNumero("15");
        e.setBairro("CENTRO");
        e.setCep("37200000");
        e.setCidade(cidade);
        Complemento c = new Complemento();
        c.setCnpj("52998224725");
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setEndereco(salvar(e));
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    /**
     * Converts a month counted from 1 into GregorianCalendar's zero-based month: data(2024, 3, 4)
     * passes month 2, that is March.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * The texts of the reports that the panel's print shows, one list a report.
     */
    private static List<List<String>> imprimir(PrintReportListener painel, int relatorios) throws Exception {
        // Clears the captured prints and messages, prints to preview on the event thread, then
        // waits until at least the given number of prints has been captured. It returns the texts
        // of every captured print, which may be more than asked for if more arrive before the wait
        // ends.
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> painel.print("", RelatorioService.VISUALIZAR));
        // If the wait gives up, the failure text shows the messages the screen raised.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> VISTOS.size() >= relatorios));
        List<List<String>> textos = new ArrayList<>();
        for (JasperPrint jp : VISTOS) {
            textos.add(RelatoriosTeste.textos(jp));
        }
        return textos;
    }

    /**
     * Gets a report panel through RelatoriosTeste.painelImpresso.
     */
    private static <T> T painel(Class<T> tipo) throws Exception {
        return RelatoriosTeste.painelImpresso(tipo);
    }

    @Test
    public void vacinasValeTransporteERegistroDoColaboradorDaTela() throws Exception {
        // Each imprimir call clears the captured prints first, so get(0) is the report of that
        // panel alone.
        List<String> vacinas = imprimir(painel(RelatorioVacinaFrame.class), 1).get(0);
        assertTrue(vacinas.toString(), vacinas.contains("Vacinas Obrigatórias") && vacinas.contains("JOANA DOCS " + SUFIXO) && vacinas.contains("AUXILIAR " + SUFIXO));
        List<String> vale = imprimir(painel(RelatorioValeTransporte.class), 1).get(0);
        assertTrue(vale.toString(), vale.contains("RUA DAS FLORES " + SUFIXO) && vale.contains("Lavras") && vale.contains("EMPRESA DOCS " + SUFIXO));
        List<String> registro = imprimir(painel(RelatorioRegistroEmpregadoFrame.class), 1).get(0);
        assertTrue(registro.toString(), registro.contains("CTPS" + SUFIXO) && registro.contains("04/03/2024") && registro.contains(SUFIXO));
    }

    /**
     * The family allowance prints its sheet and then its term, both of the employee.
     */
    @Test
    public void fichaETermoDeSalarioFamilia() throws Exception {
        // The sheet is expected as the first print and the term as the second, in the order the
        // viewer hook captured them.
        List<List<String>> textos = imprimir(painel(RelatorioIndividualSalarioFamiliaFrame.class), 2);
        assertEquals(2, textos.size());
        assertTrue(textos.toString(), textos.get(0).contains("Ficha de Salário-Família") && textos.get(0).contains("JOANA DOCS " + SUFIXO));
        assertTrue(textos.toString(), textos.get(1).contains("Termo de Responsabilidade - Salário-Família") && textos.get(1).contains("JOANA DOCS " + SUFIXO));
    }

    /**
     * The trial contract of the employees of the range, with the first trial period and the
     * salary of the admission.
     */
    @Test
    public void contratoDeExperienciaDaFaixaDeRegistros() throws Exception {
        // Both range fields get the employee's registration number, making a range of a single
        // number.
        RelatorioContratoTrabalho painel = painel(RelatorioContratoTrabalho.class);
        naEdt(() -> {
            ((ContatoTextField) campo(painel, "txtNrInicial")).setText(SUFIXO);
            ((ContatoTextField) campo(painel, "txtNrFinal")).setText(SUFIXO);
        });
        List<String> contrato = imprimir(painel, 1).get(0);
        assertTrue(contrato.toString(), contrato.contains("JOANA DOCS " + SUFIXO) && contrato.contains("17/04/2024") && contrato.contains("Dias de experiência: 45")
                && contrato.contains("Salário: 2000.0"));
    }

    /**
     * The income tax statement is printed for an employee with a dependant.
     */
    @Test
    public void declaracaoDeDependentesIR() throws Exception {
        // The dependant and its condition are added to CRIADOS. They stay until sair, so tests
        // that run afterwards also see an employee with a dependant.
        CondicaoDependencia filho = new CondicaoDependencia();
        filho.setDescricao("FILHO");
        filho.setTipoDependencia((short) 1);
        DependenteColaborador d = new DependenteColaborador();
        d.setColaborador(colaborador);
        d.setCondicaoDependente(salvar(filho));
        d.setNome("PEDRO DOCS " + SUFIXO);
        salvar(d);
        RelatorioDeclaracaoIRFrame painel = painel(RelatorioDeclaracaoIRFrame.class);
        naEdt(() -> ((ContatoDateTextField) campo(painel, "txtDataParametro")).setDate(data(2024, 12, 31)));
        List<String> declaracao = imprimir(painel, 1).get(0);
        // The number expected is the one set on each person's complement in pessoa.
        assertTrue(declaracao.toString(), declaracao.contains("Declaração de Dependentes para Imposto de Renda") && declaracao.contains("52998224725"));
    }

    /**
     * The deduction authorisation lists the events chosen on the panel under the employee's data.
     */
    @Test
    public void autorizacaoDeDescontosDosEventosEscolhidos() throws Exception {
        // The event code is SUFIXO parsed as a number, which works because SUFIXO holds only
        // digits.
        Evento e = new Evento();
        e.setCodigo(Long.parseLong(SUFIXO));
        e.setDescricao("CONVENIO FARMACIA " + SUFIXO);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(salvar(e));
        salvar(t);
        RelatorioAutorizacaoDescontosFrame painel = painel(RelatorioAutorizacaoDescontosFrame.class);
        // The event is added to the table as a chosen row, and the parameter date is set that the
        // text expects as the start of the deductions.
        naEdt(() -> {
            ((ContatoTable) campo(painel, "tblEventosFolha")).addRows(Arrays.asList(t), true);
            ((ContatoDateTextField) campo(painel, "txtDataParametro")).setDate(data(2024, 5, 1));
        });
        List<String> autorizacao = imprimir(painel, 1).get(0);
        assertTrue(autorizacao.toString(), autorizacao.contains("CONVENIO FARMACIA " + SUFIXO) && autorizacao.contains(SUFIXO)
                && autorizacao.contains("Colaborador: JOANA DOCS " + SUFIXO) && autorizacao.contains("Descontos a partir de: 01-05-2024"));
    }

    /**
     * The register of the employees of the range: model 1 with its back page, then model 2 with
     * the salary of the admission.
     */
    @Test
    public void fichaDeRegistroModelos1E2() throws Exception {
        // Model 1 with front and back selected is expected to produce two prints: the register,
        // then its back page.
        RelatorioEmpregadoFrame painel = painel(RelatorioEmpregadoFrame.class);
        naEdt(() -> {
            ((ContatoTextField) campo(painel, "txtNrInicial")).setText(SUFIXO);
            ((ContatoTextField) campo(painel, "txtNrFinal")).setText(SUFIXO);
            ((ContatoRadioButton) campo(painel, "rdbModelo1")).setSelected(true);
            ((ContatoCheckBox) campo(painel, "chcImprimirFrenteVerso")).setSelected(true);
        });
        List<List<String>> modelo1 = imprimir(painel, 2);
        assertTrue(modelo1.toString(), modelo1.get(0).contains("JOANA DOCS " + SUFIXO) && modelo1.get(0).contains("422105") && modelo1.get(0).contains("CASADA")
                && modelo1.get(0).contains("Bairro CENTRO") && modelo1.get(0).contains("COMERCIAL " + SUFIXO) && modelo1.get(0).contains("2.000,00")
                && modelo1.get(0).contains("04/03/2024") && modelo1.get(0).contains("17/04/2024") && modelo1.get(0).contains("18/04/2024"));
        assertTrue(modelo1.toString(), modelo1.get(1).contains("Registro de Empregado - Verso") && modelo1.get(1).contains("01/06/2024"));
        // The same panel, switched to model 2, is expected to produce a single print.
        naEdt(() -> ((ContatoRadioButton) campo(painel, "rdbModelo2")).setSelected(true));
        List<String> modelo2 = imprimir(painel, 1).get(0);
        assertTrue(modelo2.toString(), modelo2.contains("Ficha de Registro de Empregado") && modelo2.contains("MARIA DOCS") && modelo2.contains("Salário: 2000.0"));
    }

    /**
     * The back page of model 1 belongs to the employee of the range printed, not to the record
     * open on the screen.
     */
    @Test
    public void versoDaFichaDoEmpregadoDaFaixa() throws Exception {
        RelatorioEmpregadoFrame painel = painel(RelatorioEmpregadoFrame.class);
        // The content of the main body is the employee screen opened in the setup.
        ColaboradorFrame tela = (ColaboradorFrame) MainFrame.getInstance().getBodyPanel().getContent();
        Colaborador outro = new Colaborador();
        outro.setPessoa(new Pessoa());
        outro.getPessoa().setNome("OUTRO NA TELA");
        // An unsaved employee with only a name is made the screen's record. The back page must
        // still come from the employee selected by the range.
        naEdt(() -> {
            tela.setCurrentObject(outro);
            ((ContatoTextField) campo(painel, "txtNrInicial")).setText(SUFIXO);
            ((ContatoTextField) campo(painel, "txtNrFinal")).setText(SUFIXO);
            ((ContatoRadioButton) campo(painel, "rdbModelo1")).setSelected(true);
            ((ContatoCheckBox) campo(painel, "chcImprimirFrenteVerso")).setSelected(true);
        });
        try {
            // The second print is the back page.
            List<String> verso = imprimir(painel, 2).get(1);
            assertTrue(verso.toString(), verso.contains("JOANA DOCS " + SUFIXO));
        } finally {
            // Puts the saved employee back on the screen even if the assertion fails, so tests
            // that run afterwards print from it.
            naEdt(() -> tela.setCurrentObject(colaborador));
        }
    }

    /**
     * The CTPS update sheet of the employee, with his current salary.
     */
    @Test
    public void atualizacaoDaCtps() throws Exception {
        // Prints the CTPS update sheet, which is expected to show the employee's current salary.
        List<String> ctps = imprimir(painel(RelatorioAtualizacaoDadosCTPSFrame.class), 1).get(0);
        assertTrue(ctps.toString(), ctps.contains("Atualização de Dados da CTPS") && ctps.contains("CTPS" + SUFIXO) && ctps.contains("Salário atual: 2000.0"));
    }
}
