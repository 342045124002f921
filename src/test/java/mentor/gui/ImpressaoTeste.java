package mentor.gui;

import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;

import java.awt.Container;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.RelatoriosTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.model.NodoMenuTree;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Printing as the user does: the record shown on its screen, the toolbar's Imprimir opening the
 * screen's report window, and a panel's Visualizar read back as texts.
 */
public final class ImpressaoTeste {

    private ImpressaoTeste() {
    }

    /**
     * The list report of the screen's menu node, as the menu editor sets it.
     */
    public static void relatorioDoNodo(Class<?> tela, String listReport) throws Exception {
        TelasTeste.naEdt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (Object o : Collections.list(raiz.depthFirstEnumeration())) {
                NodoMenuTree n = (NodoMenuTree) ((DefaultMutableTreeNode) o).getUserObject();
                if (n.isNodoGrupo() && tela.getName().equals(n.getNodo().getNodo().getFrameClass())) {
                    n.getNodo().getNodo().setListReport(listReport);
                }
            }
        });
    }

    /**
     * A BI of an HQL query (its parameters named as the BI's parameters) whose main design shows
     * the expression, over the fields and parameters named (all Object), a line a row.
     */
    public static BusinessIntelligence biHql(String hql, String expressao, String[] campos, String[] parametros) {
        StringBuilder jrxml = new StringBuilder("<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"bi\" pageWidth=\"595\""
                + " pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">");
        for (String p : parametros) {
            jrxml.append("<parameter name=\"").append(p).append("\" class=\"java.lang.Object\"/>");
        }
        for (String c : campos) {
            jrxml.append("<field name=\"").append(c).append("\" class=\"java.lang.Object\"/>");
        }
        jrxml.append("<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"555\" height=\"20\"/><textFieldExpression><![CDATA[")
                .append(expressao).append("]]></textFieldExpression></textField></band></detail></jasperReport>");
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("BI " + System.nanoTime());
        bi.setAtivo((short) 1);
        bi.setTipoBI((short) 2);
        BusinessIntConsHQL consulta = new BusinessIntConsHQL();
        consulta.setQuery(hql);
        bi.setBusinessIntConsHQL(consulta);
        bi.setDadosAdicionalBI(new ArrayList<>());
        BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
        arquivo.setBusinessIntelligence(bi);
        arquivo.setNome("bi");
        arquivo.setArquivoPrincipal((short) 1);
        arquivo.setSourceJrxml(jrxml.toString().getBytes(StandardCharsets.UTF_8));
        bi.setBusinessIntelligenceFiles(new ArrayList<>(Arrays.asList(arquivo)));
        return bi;
    }

    public static void mostrar(BasePanel tela, Object registro) throws Exception {
        TelasTeste.naEdt(() -> {
            tela.setList(new ArrayList(Arrays.asList(registro)));
            tela.setCurrentObject(registro);
            tela.callCurrentObjectToScreen();
        });
    }

    /**
     * The texts of the report that the panel's print shows with Visualizar.
     */
    public static List<String> visualizar(Container painel) throws Exception {
        TelasTeste.MENSAGENS.clear();
        JasperPrint jp = RelatoriosTeste.visualizado(() -> {
            PrintReportPanel p = TelasTeste.procurar(painel, PrintReportPanel.class);
            p.getCmbPrintCombo().setSelectedIndex(0);
            p.getBtnOk().doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), jp != null);
        return RelatoriosTeste.textos(jp);
    }
}
