/*
 * Before the tests, seeds a whole payroll for a new company. This is an address and CNPJ, a
 * calculation type, a function with its CBO, a cost centre, an employee, a salary event tied to
 * the employee through the calculation type, a period and one movement with one item. It then logs
 * in as that company. A hook on every JasperViewer window keeps the report it shows in VISTOS and
 * closes it, so imprimir returns the report's texts. The test picks the type and copies, prints
 * compact and full-sheet, then swaps the date filter for the cost centre range and prints again,
 * expecting the same texts each time. sair restores the company and deletes the seeded rows in
 * reverse.
 */
package mentor.gui.frame.rh.relatorios;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EsocTipoRubrica;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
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
 * The pay slips of the envelope screen opened from the menu, for the sheet of an employee of a
 * company of its own (logged in for the test): salary of 2500.00 and INSS of 275.00, compact and
 * on a full sheet, and for its cost centre alone.
 */
public class EnvelopePagamentoFrameTest {

    /**
     * At most eight digits, used in names, in the registration number and, parsed as a long, as
     * the event code.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Filled by the viewer hook and read while the test waits, so both go through a synchronized
     * list.
     */
    private static final List<JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<JasperPrint>());
    /**
     * modelo is the company restored by sair; mensal and cc are used by the test to pick the type
     * and set the filter.
     */
    private static Empresa modelo;
    private static TipoCalculo mensal;
    private static CentroCusto cc;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // For each viewer opened, reads its private fields "viewer" and "viewerContext" through
        // campo, keeps the JasperPrint and disposes the window.
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                JRViewer viewer = campo(w, "viewer");
                VISTOS.add(((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint());
            } catch (ReflectiveOperationException ex) {
                // The reflective failure is rethrown unchecked from inside the hook.
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
        modelo = StaticObjects.getLogedEmpresa();
        // The city, salary type, rubric type and status come from semeado by a field and value.
        // They are not passed to salvar, so they are not in CRIADOS.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3170701");
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DO COMERCIO");
        endereco.setCidade(cidade);
        Complemento cnpj = new Complemento();
        // This CNPJ is one of the texts checked in the printout.
        cnpj.setCnpj("11222333000181");
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA ENVELOPE " + SUFIXO);
        p.setEndereco(salvar(endereco));
        p.setComplemento(salvar(cnpj));
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);

        mensal = new TipoCalculo();
        mensal.setDescricao("MENSAL ENVELOPE " + SUFIXO);
        salvar(mensal);
        Cbo cbo = new Cbo();
        cbo.setCodigo("411005");
        Funcao funcao = new Funcao();
        funcao.setDescricao("ASSISTENTE " + SUFIXO);
        funcao.setCbo(salvar(cbo));
        salvar(funcao);
        cc = new CentroCusto();
        cc.setCodigo("77");
        cc.setNome("ADMINISTRATIVO " + SUFIXO);
        salvar(cc);
        TipoSalario mensalista = semeado(TipoSalario.class, "codigo", "1");
        Complemento cpf = new Complemento();
        cpf.setCnpj("52998224725");
        Pessoa pc = new Pessoa();
        pc.setNome("MARCOS ENVELOPE " + SUFIXO);
        pc.setComplemento(salvar(cpf));
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(pc));
        c.setEmpresa(empresa);
        c.setNumeroRegistro(SUFIXO);
        c.setCentroCusto(cc);
        c.setTipoSalario(mensalista);
        c.setDataAdmissao(new GregorianCalendar(2022, 0, 10).getTime());
        salvar(c);
        Evento e = new Evento();
        // The event code reuses the numeric suffix.
        e.setCodigo(Long.parseLong(SUFIXO));
        e.setDescricao("SALARIO ENVELOPE");
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(salvar(e));
        t.setTipoCalculo(mensal);
        t.setEsocTipoRubrica(semeado(EsocTipoRubrica.class, "codigo", "1"));
        EventoColaborador ec = new EventoColaborador();
        ec.setColaborador(c);
        ec.setTipoCalculoEvento(salvar(t));
        salvar(ec);
        StatusFolhaPagamento normal = semeado(StatusFolhaPagamento.class, "codigo", (short) 1);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(empresa);
        abertura.setTipoCalculo(mensal);
        // Calendar months are zero-based, so 5 is the sixth month; the period runs from its first
        // day to its thirtieth.
        abertura.setDataInicio(new GregorianCalendar(2024, 5, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2024, 5, 30).getTime());
        salvar(abertura);
        MovimentoFolha m = new MovimentoFolha();
        m.setEmpresa(empresa);
        m.setColaborador(c);
        m.setAberturaPeriodo(abertura);
        m.setStatusFolha(normal);
        m.setFuncao(funcao);
        // Worked numbers: 11% of a base of 2500.00 is 275.00, so the net is 2500.00 - 275.00 =
        // 2225.00, printed as "2.225,00".
        m.setValorSalarioNominal(2500.0);
        m.setVrInssSalario(275.0);
        m.setAliqInssSalario(11.0);
        m.setBcInssSalario(2500.0);
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setMovimentoFolha(m);
        item.setEventoColaborador(ec);
        item.setReferencia(30.0);
        item.setValor(2500.0);
        // The item is only added to the movement's list; it is not passed to salvar itself.
        m.getItensMovimentoFolha().add(item);
        salvar(m);

        // Logged in as the seeded company only once everything is saved.
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.clear();
    }

    @AfterClass
    public static void sair() throws Exception {
        StaticObjects.setLogedEmpresa(modelo);
        StaticObjects.clear();
        // Deletes in reverse order of saving, through merge into this session.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        CRIADOS.clear();
    }

    /**
     * Declared after the methods that use it, but static initialization runs before entrar.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * Clears the captured reports and messages, sets the full-sheet box and checks the screen
     * accepts the print. Any failure message names the selected type, the item count and the
     * copies. It then prints to the viewer, waits for a captured report and returns the texts of
     * the first one.
     */
    private static List<String> imprimir(EnvelopePagamentoFrame tela, boolean folhaInteira) throws Exception {
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chcEnvelopeFolhaInteira")).setSelected(folhaInteira);
            ContatoComboBox tipos = campo(tela, "cmbTipoCalculoFolha");
            ContatoIntegerTextField copias = campo(tela, "txtNrCopias");
            assertTrue(TelasTeste.MENSAGENS + " tipo " + tipos.getSelectedItem() + " de " + tipos.getItemCount() + ", cópias " + copias.getInteger(),
                    tela.isValidBeforePrint(""));
            tela.print("", RelatorioService.VISUALIZAR);
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        return RelatoriosTeste.textos(VISTOS.get(0));
    }

    @Test
    public void envelopesDaFolhaDoTipoEscolhido() throws Exception {
        EnvelopePagamentoFrame tela = abrir(EnvelopePagamentoFrame.class);
        naEdt(() -> {
            ContatoComboBox tipos = campo(tela, "cmbTipoCalculoFolha");
            // Selects the item whose id matches the seeded type. There is no break, so a later
            // match would win.
            for (int i = 0; i < tipos.getItemCount(); i++) {
                if (((TipoCalculo) tipos.getItemAt(i)).getIdentificador().equals(mensal.getIdentificador())) {
                    tipos.setSelectedIndex(i);
                }
            }
            ((ContatoIntegerTextField) campo(tela, "txtNrCopias")).setInteger(1);
        });
        List<String> compacto = imprimir(tela, false);
        // The compact envelope must carry the employee, the function, the sheet label and the
        // company's CNPJ.
        assertTrue(compacto.toString(), compacto.contains("MARCOS ENVELOPE " + SUFIXO) && compacto.contains("ASSISTENTE " + SUFIXO)
                && compacto.contains("Folha: MENSAL ENVELOPE " + SUFIXO) && compacto.contains("11222333000181"));
        assertTrue(compacto.toString(), compacto.contains("2.500,00") && compacto.contains("275,00") && compacto.contains("2.225,00"));
        List<String> inteira = imprimir(tela, true);
        // The full-sheet layout must yield exactly the same texts as the compact one.
        assertEquals(compacto, inteira);
        // the same sheet filtered by its cost centre alone
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarData")).setSelected(false);
            ((ContatoCheckBox) campo(tela, "chcFiltrarCentroCusto")).setSelected(true);
            RangeEntityFinderFrame faixa = campo(tela, "pnlCentroCusto");
            // Both ends of the range are set to the seeded cost centre and searched, so the range
            // covers that one centre alone.
            for (SearchEntityFrame pnl : Arrays.asList(faixa.getPnlInicial(), faixa.getPnlFinal())) {
                pnl.getTxtIdentificadorCodigo().setValue(cc.getIdentificador());
                pnl.searchEntityId();
            }
        });
        // Filtered by cost centre instead of date, the envelope must read the same.
        assertEquals(compacto, imprimir(tela, false));
    }
}
