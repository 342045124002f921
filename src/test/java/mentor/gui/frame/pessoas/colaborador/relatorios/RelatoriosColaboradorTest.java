package mentor.gui.frame.pessoas.colaborador.relatorios;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicaoDependencia;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoDateTextField;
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
 * The employee's documents, printed (Visualizar) from the report panels of the employee screen
 * opened from the menu with a saved employee of a company of its own (logged in for the tests):
 * each shipped design shows the employee's values.
 */
public class RelatoriosColaboradorTest {

    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    private static final List<JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<JasperPrint>());
    private static Empresa modelo;
    private static Colaborador colaborador;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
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
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        Cidade cidade = new Cidade();
        cidade.setDescricao("LAVRAS " + SUFIXO);
        cidade.setUf(salvar(uf));
        salvar(cidade);
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA DOCS " + SUFIXO, cidade, "AV BRASIL"));
        salvar(empresa);
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.clear();
        Funcao funcao = new Funcao();
        funcao.setDescricao("AUXILIAR " + SUFIXO);
        salvar(funcao);
        colaborador = new Colaborador();
        colaborador.setPessoa(pessoa("JOANA DOCS " + SUFIXO, cidade, "RUA DAS FLORES"));
        colaborador.setEmpresa(empresa);
        colaborador.setFuncao(funcao);
        colaborador.setNumeroRegistro(SUFIXO);
        colaborador.setDataAdmissao(data(2024, 3, 4));
        colaborador.setDiasExperiencia("45;45;");
        colaborador.setPrimeiraDataExperiencia(data(2024, 4, 17));
        colaborador.setSegundaDataExperiencia(data(2024, 6, 1));
        colaborador.setCarteiraProfissional("CTPS" + SUFIXO);
        colaborador.setSerieCarteiraProfissional("0042");
        salvar(colaborador);
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(colaborador);
        salario.setPeriodo(data(2024, 3, 1));
        salario.setValorSalario(2000.0);
        salvar(salario);

        ColaboradorFrame tela = abrir(ColaboradorFrame.class);
        naEdt(() -> tela.setCurrentObject(colaborador));
    }

    @AfterClass
    public static void sair() {
        StaticObjects.setLogedEmpresa(modelo);
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        return vo;
    }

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

    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * The texts of the reports that the panel's print shows, one list a report.
     */
    private static List<List<String>> imprimir(PrintReportListener painel, int relatorios) throws Exception {
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> painel.print("", RelatorioService.VISUALIZAR));
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> VISTOS.size() >= relatorios));
        List<List<String>> textos = new ArrayList<>();
        for (JasperPrint jp : VISTOS) {
            textos.add(RelatoriosTeste.textos(jp));
        }
        return textos;
    }

    private static <T> T painel(Class<T> tipo) throws Exception {
        Object[] p = new Object[1];
        naEdt(() -> p[0] = tipo.getConstructor().newInstance());
        return tipo.cast(p[0]);
    }

    @Test
    public void vacinasValeTransporteERegistroDoColaboradorDaTela() throws Exception {
        List<String> vacinas = imprimir(painel(RelatorioVacinaFrame.class), 1).get(0);
        assertTrue(vacinas.toString(), vacinas.contains("Vacinas Obrigatórias") && vacinas.contains("JOANA DOCS " + SUFIXO) && vacinas.contains("AUXILIAR " + SUFIXO));
        List<String> vale = imprimir(painel(RelatorioValeTransporte.class), 1).get(0);
        assertTrue(vale.toString(), vale.contains("RUA DAS FLORES " + SUFIXO) && vale.contains("LAVRAS " + SUFIXO) && vale.contains("EMPRESA DOCS " + SUFIXO));
        List<String> registro = imprimir(painel(RelatorioRegistroEmpregadoFrame.class), 1).get(0);
        assertTrue(registro.toString(), registro.contains("CTPS" + SUFIXO) && registro.contains("04/03/2024") && registro.contains(SUFIXO));
    }

    /**
     * The family allowance prints its sheet and then its term, both of the employee.
     */
    @Test
    public void fichaETermoDeSalarioFamilia() throws Exception {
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
        assertTrue(declaracao.toString(), declaracao.contains("Declaração de Dependentes para Imposto de Renda") && declaracao.contains("52998224725"));
    }

    /**
     * The deduction authorisation lists the events chosen on the panel under the employee's data.
     */
    @Test
    public void autorizacaoDeDescontosDosEventosEscolhidos() throws Exception {
        Evento e = new Evento();
        e.setCodigo(Long.parseLong(SUFIXO));
        e.setDescricao("CONVENIO FARMACIA " + SUFIXO);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(salvar(e));
        salvar(t);
        RelatorioAutorizacaoDescontosFrame painel = painel(RelatorioAutorizacaoDescontosFrame.class);
        naEdt(() -> {
            ((ContatoTable) campo(painel, "tblEventosFolha")).addRows(Arrays.asList(t), true);
            ((ContatoDateTextField) campo(painel, "txtDataParametro")).setDate(data(2024, 5, 1));
        });
        List<String> autorizacao = imprimir(painel, 1).get(0);
        assertTrue(autorizacao.toString(), autorizacao.contains("CONVENIO FARMACIA " + SUFIXO) && autorizacao.contains(SUFIXO)
                && autorizacao.contains("Colaborador: JOANA DOCS " + SUFIXO) && autorizacao.contains("Descontos a partir de: 01-05-2024"));
    }
}
