package mentor.gui.frame.rh;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EsocTipoRubrica;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoCheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.gui.frame.rh.movimentofolha.relatorios.RelatoriosMovimentoFolha;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualAvisoPrevio;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualDemonstracaoCalculoMediaSalarial;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualPedidoDemissaoComAviso;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualPedidoDemissaoSemAviso;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.ControleEntregaEquipamentoFrame;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.relatorioindividual.RelatorioIndividualControleEntregaEquipamentoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The HR documents of a record open on its screen (a rescission, an equipment delivery, a payroll
 * sheet), printed (Visualizar) from the report panels that the screen's Imprimir offers: each
 * shipped design shows the record's values.
 */
public class RelatoriosRhTest {

    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    private static final List<JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<JasperPrint>());
    private static Empresa empresa;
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
        empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA RESCISAO " + SUFIXO));
        Cidade cidade = new Cidade();
        cidade.setDescricao("POUSO ALEGRE " + SUFIXO);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DA FABRICA");
        endereco.setCidade(salvar(cidade));
        empresa.getPessoa().setEndereco(salvar(endereco));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(empresa.getPessoa()));
        salvar(empresa);
        Cbo cbo = new Cbo();
        cbo.setCodigo("784205");
        Funcao funcao = new Funcao();
        funcao.setDescricao("OPERADOR " + SUFIXO);
        funcao.setCbo(salvar(cbo));
        colaborador = new Colaborador();
        colaborador.setPessoa(pessoa("CARLOS RESCISAO " + SUFIXO));
        colaborador.setEmpresa(empresa);
        colaborador.setFuncao(salvar(funcao));
        colaborador.setNumeroRegistro(SUFIXO);
        colaborador.setDataAdmissao(data(2023, 2, 1));
        colaborador.setTipoColaborador(salvar(new TipoColaborador()));
        TipoSalario mensalista = new TipoSalario();
        mensalista.setCodigo("1");
        colaborador.setTipoSalario(salvar(mensalista));
        CentroCusto cc = new CentroCusto();
        cc.setCodigo("31");
        cc.setNome("PRODUCAO " + SUFIXO);
        colaborador.setCentroCusto(salvar(cc));
        salvar(colaborador);
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        return vo;
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj("52998224725");
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * The screen opened from the menu with the record as its current one.
     */
    private static void mostrar(Class<? extends BasePanel> tela, Object registro) throws Exception {
        BasePanel aberta = abrir(tela);
        naEdt(() -> aberta.setCurrentObject(registro));
    }

    private static List<String> imprimir(Class<? extends PrintReportListener> tipo) throws Exception {
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> TelasTeste.painelImpressao(tipo).print("", RelatorioService.VISUALIZAR));
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        return RelatoriosTeste.textos(VISTOS.get(0));
    }

    private static Recisao rescisao(Date afastamento) throws Exception {
        Recisao r = new Recisao();
        r.setEmpresa(empresa);
        r.setColaborador(colaborador);
        r.setAvisoIndenizado((short) 1);
        r.setDataAfastamento(afastamento);
        r.setDiasAviso(33);
        r.setNrAvosDec(0.0);
        r.setNrAvosFerias(7.0);
        r.setMaiorSalario(3100.0);
        return salvar(r);
    }

    /**
     * A rescission's notice, resignation requests and salary averages statement.
     */
    @Test
    public void documentosDaRescisao() throws Exception {
        mostrar(RecisaoNovaFrame.class, rescisao(data(2023, 10, 31)));
        List<String> aviso = imprimir(RelatorioIndividualAvisoPrevio.class);
        assertTrue(aviso.toString(), aviso.contains("Aviso Prévio") && aviso.contains("CARLOS RESCISAO " + SUFIXO) && aviso.contains("31/10/2023")
                && aviso.contains("33") && aviso.contains("OPERADOR " + SUFIXO));
        List<String> com = imprimir(RelatorioIndividualPedidoDemissaoComAviso.class);
        assertTrue(com.toString(), com.contains("Pedido de Demissão com Aviso Prévio") && com.contains("EMPRESA RESCISAO " + SUFIXO) && com.contains("01/02/2023"));
        List<String> sem = imprimir(RelatorioIndividualPedidoDemissaoSemAviso.class);
        assertTrue(sem.toString(), sem.contains("Pedido de Demissão sem Aviso Prévio") && sem.contains("CARLOS RESCISAO " + SUFIXO));
        // Less than a year of work: the notice's avos are the vacation ones; none of 13th count as 1.
        List<String> media = imprimir(RelatorioIndividualDemonstracaoCalculoMediaSalarial.class);
        assertTrue(media.toString(), media.contains("3.100,00") && media.contains("Avos do aviso: 7.0") && media.contains("1,00"));
    }

    @Test
    public void reciboDeEntregaDeEquipamentos() throws Exception {
        ControleEntregaEquipamento c = new ControleEntregaEquipamento();
        c.setEmpresa(empresa);
        c.setColaborador(colaborador);
        c.setDataEntrega(data(2024, 8, 12));
        mostrar(ControleEntregaEquipamentoFrame.class, salvar(c));
        List<String> recibo = imprimir(RelatorioIndividualControleEntregaEquipamentoFrame.class);
        assertTrue(recibo.toString(), recibo.contains("Controle de Entrega de Equipamentos") && recibo.contains("12/08/2024")
                && recibo.contains("CARLOS RESCISAO " + SUFIXO) && recibo.contains(String.valueOf(c.getIdentificador())));
    }

    /**
     * A payroll sheet of September 2023 of the logged company (the employee's, meanwhile) open on its
     * screen, both reports asked on the report panel that its Imprimir offers: the employee's pay
     * envelope first, then the listing ("Folha"), the employee with his salary event and value, and
     * the net.
     */
    @Test
    public void listagemDaFolhaDoColaborador() throws Exception {
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("MENSAL LISTAGEM " + SUFIXO);
        salvar(tipo);
        Evento e = new Evento();
        e.setCodigo(Long.parseLong(SUFIXO));
        e.setDescricao("SALARIO LISTAGEM");
        e.setTipoEvento((short) 0);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setTipoCalculo(tipo);
        t.setEvento(salvar(e));
        EsocTipoRubrica vencimento = new EsocTipoRubrica();
        vencimento.setCodigo("1");
        t.setEsocTipoRubrica(salvar(vencimento));
        EventoColaborador salario = new EventoColaborador();
        salario.setColaborador(colaborador);
        salario.setTipoCalculoEvento(salvar(t));
        salvar(salario);
        Empresa modelo = StaticObjects.getLogedEmpresa();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.clear();
        try {
            mostrarFolha(tipo, salario);
        } finally {
            StaticObjects.setLogedEmpresa(modelo);
            StaticObjects.clear();
        }
    }

    private static void mostrarFolha(TipoCalculo tipo, EventoColaborador salario) throws Exception {
        AberturaPeriodo a = new AberturaPeriodo();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setTipoCalculo(tipo);
        a.setDataInicio(data(2023, 9, 1));
        a.setDataFinal(data(2023, 9, 30));
        MovimentoFolha m = new MovimentoFolha();
        m.setAberturaPeriodo(salvar(a));
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setColaborador(colaborador);
        m.setFuncao(colaborador.getFuncao());
        StatusFolhaPagamento normal = new StatusFolhaPagamento();
        normal.setCodigo((short) 1);
        m.setStatusFolha(salvar(normal));
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(m);
        i.setEventoColaborador(salario);
        i.setReferencia(30.0);
        i.setValor(2750.0);
        m.getItensMovimentoFolha().add(i);
        mostrar(MovimentoFolhaFrame.class, salvar(m));

        VISTOS.clear();
        naEdt(() -> {
            RelatoriosMovimentoFolha painel = TelasTeste.painelImpressao(RelatoriosMovimentoFolha.class);
            ((ContatoCheckBox) campo(painel, "chcEnvelopePagamento")).setSelected(true);
            ((ContatoCheckBox) campo(painel, "chcTipoFolha")).setSelected(true);
            painel.print("", RelatorioService.VISUALIZAR);
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> VISTOS.size() == 2));
        List<String> envelope = RelatoriosTeste.textos(VISTOS.get(0));
        assertTrue(envelope.toString(), envelope.contains("CARLOS RESCISAO " + SUFIXO) && envelope.contains("Folha: MENSAL LISTAGEM " + SUFIXO)
                && envelope.contains("2.750,00"));
        List<String> folha = RelatoriosTeste.textos(VISTOS.get(1));
        assertTrue(folha.toString(), folha.contains(SUFIXO + " - CARLOS RESCISAO " + SUFIXO + " - OPERADOR " + SUFIXO + " - CC PRODUCAO " + SUFIXO) && folha.contains("SALARIO LISTAGEM")
                && folha.contains("2.750,00") && folha.contains("Líquido: 2.750,00"));
    }
}
