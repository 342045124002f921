package mentor.gui.frame.financeiro;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import contato.swing.ContatoLongTextField;

import java.awt.Container;
import java.awt.Window;
import java.util.Date;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The financial screens' reports, printed as the user does (Visualizar) from the screens opened
 * from the menu: the shipped designs filled with saved records show their values.
 */
public class RelatoriosFinanceiroTest {

    private static volatile JasperPrint visualizado;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                JRViewer viewer = campo(w, "viewer");
                visualizado = ((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
    }

    /**
     * The panel of the class in the report window that the toolbar's Imprimir opens.
     */
    private static <T> T painelImpressao(Class<T> tipo) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Imprimir[Alt + 8]").doClick());
        T painel = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isVisible()) {
                painel = TelasTeste.procurar(w, tipo);
                w.dispose();
            }
        }
        assertNotNull(painel);
        return painel;
    }

    /**
     * The texts of the report that the panel's print shows with Visualizar.
     */
    private static String visualizar(Container painel) throws Exception {
        visualizado = null;
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            PrintReportPanel p = TelasTeste.procurar(painel, PrintReportPanel.class);
            p.getCmbPrintCombo().setSelectedIndex(0);
            p.getBtnOk().doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> visualizado != null));
        return String.join("\n", RelatoriosTeste.textos(visualizado));
    }

    private static void mostrar(BasePanel tela, Object registro) throws Exception {
        naEdt(() -> {
            tela.setList(new java.util.ArrayList(java.util.Arrays.asList(registro)));
            tela.setCurrentObject(registro);
            tela.callCurrentObjectToScreen();
        });
    }

    @Test
    public void movimentoBancarioIndividualEListagem() throws Exception {
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores conta = new ContaValores();
        conta.setDescricao("CONTA RELATORIO " + System.nanoTime());
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(agencia);
        MovimentoBancario m = new MovimentoBancario();
        m.setContaValor(conta);
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setDataLancamento(new Date());
        m.setDataCompensacao(new Date());
        m.setDebCred((short) 1);
        m.setValor(4321.5);
        m.setHistorico("DEPOSITO DO RELATORIO");
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setNome("MODELO RELATORIO " + System.nanoTime());
        modelo.setAtivo((short) 1);
        modelo.setNaoContabilizarMov((short) 1);
        modelo.setDataCadastro(new Date());
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(agencia);
            s.save(conta);
            s.save(modelo);
            return s.save(m);
        });

        MovimentoBancarioFrame tela = abrir(MovimentoBancarioFrame.class);
        mostrar(tela, m);
        String individual = visualizar(painelImpressao(RelatorioIndividualFrame.class));
        assertTrue(individual, individual.contains("4.321,50") && individual.contains(conta.getDescricao())
                && individual.contains("Credor") && individual.contains("DEPOSITO DO RELATORIO"));

        RelatorioListagemFrame listagem = painelImpressao(RelatorioListagemFrame.class);
        naEdt(() -> {
            ((ContatoLongTextField) campo(listagem, "txtIdInicial")).setLong(m.getIdentificador());
            ((ContatoLongTextField) campo(listagem, "txtIdFinal")).setLong(m.getIdentificador());
        });
        String lista = visualizar(listagem);
        assertTrue(lista, lista.contains("Listagem de Movimentos Bancários") && lista.contains(conta.getDescricao())
                && lista.contains("4.321,50") && lista.contains(String.valueOf(m.getIdentificador())));
    }
}
