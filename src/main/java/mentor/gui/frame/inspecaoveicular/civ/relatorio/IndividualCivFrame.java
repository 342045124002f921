/*
 * Swing panel that prints one CIV record through a business-intelligence report, for either the
 * front or the back side. Two radio buttons pick the side. Each side has its own BI search panel,
 * linked to its radio button, and the front side also shows a document-number field. When
 * printing, the code takes the Civ shown in the main frame's body panel and writes its number into
 * the chosen BI's condition nodes. It then builds the report through the Spring-managed BI service
 * and exports the result.
 */
package mentor.gui.frame.inspecaoveicular.civ.relatorio;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Civ;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class IndividualCivFrame extends javax.swing.JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(IndividualCivFrame.class);

    /**
     * initComponents must run first, because initFields and setListener use components it creates.
     * Registering this panel as listener routes the print panel's callbacks to print and
     * isValidBeforePrint.
     */
    public IndividualCivFrame() {
        initComponents();
        initFields();
        printReportPanel.setListener(this);
    }


    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;
        cbgOpcoesImpressao = new ContatoButtonGroup();
        pnlOpcaoImpressao = new ContatoPanel();
        rdbFrente = new ContatoRadioButton();
        rdbVerso = new ContatoRadioButton();
        printReportPanel = new PrintReportPanel();
        pnlBIFrente = new SearchEntityBIFrame();
        pnlBIVerso = new SearchEntityBIFrame();
        lblNumDoc = new ContatoLabel();
        txtNumDoc = new ContatoTextField();
        setLayout(new java.awt.GridBagLayout());
        pnlOpcaoImpressao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Opções de Impressão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlOpcaoImpressao.setMinimumSize(new java.awt.Dimension(140, 46));
        pnlOpcaoImpressao.setPreferredSize(new java.awt.Dimension(140, 46));
        cbgOpcoesImpressao.add(rdbFrente);
        // Frente starts selected and the number field starts visible, because habilitaNumDoc is
        // called only from the radio listeners.
        rdbFrente.setSelected(true);
        rdbFrente.setText("Frente");
        rdbFrente.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbFrenteActionPerformed(evt);
            }
        });
        pnlOpcaoImpressao.add(rdbFrente, new java.awt.GridBagConstraints());
        cbgOpcoesImpressao.add(rdbVerso);
        rdbVerso.setText("Verso");
        rdbVerso.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVersoActionPerformed(evt);
            }
        });
        pnlOpcaoImpressao.add(rdbVerso, new java.awt.GridBagConstraints());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(pnlOpcaoImpressao, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(printReportPanel, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        // Both BI panels are placed in the same cell (2,5); initFields links each one to its own
        // radio button.
        add(pnlBIFrente, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        add(pnlBIVerso, gridBagConstraints);
        lblNumDoc.setText("Número do Documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(lblNumDoc, gridBagConstraints);
        txtNumDoc.setMinimumSize(new java.awt.Dimension(90, 25));
        txtNumDoc.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        add(txtNumDoc, gridBagConstraints);

    }

    /**
     * Shows the document-number field, since only the front-side print puts NUM_DOC into the
     * report parameters.
     */
    private void rdbFrenteActionPerformed(java.awt.event.ActionEvent evt) {
        habilitaNumDoc(true);
    }

    /**
     * Hides the document-number field; the back-side print ignores it.
     */
    private void rdbVersoActionPerformed(java.awt.event.ActionEvent evt) {
        habilitaNumDoc(false);
    }


    public void print(String name, int op) {
        // Assumes the body panel's content is a BasePanel whose current object is a Civ; anything
        // else fails the cast.
        Civ civ = (Civ) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        // Starts from the logged company's default report parameters; the front branch adds
        // NUM_DOC on top of them.
        HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        BusinessIntelligence bi = null;
        if (rdbFrente.isSelected()) {
            bi = (BusinessIntelligence) pnlBIFrente.getCurrentObject();
            params.put("NUM_DOC", txtNumDoc.getText());
            // Each top-level condition node is cast to WhereNodeBI, and each of its children gets
            // the Civ number as its first parameter, for example 1234 becomes "1234". The
            // top-level nodes themselves are left unchanged. The change is made on the BI object
            // held by the panel, so the value stays there after printing.
            List aux = bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao();
            for (Object o : aux) {
                WhereNodeBI w = (WhereNodeBI) o;
                for (WhereNodeBI whereBI : w.getFilhos()) {
                    whereBI.setParametro1(civ.getNumeroCiv().toString());
                }
            }
        } else {
            bi = (BusinessIntelligence) pnlBIVerso.getCurrentObject();

            // Same parameter injection as the front branch, but on the back-side BI and without
            // NUM_DOC.
            List aux = bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao();
            for (Object o : aux) {
                WhereNodeBI w = (WhereNodeBI) o;
                for (WhereNodeBI whereBI : w.getFilhos()) {
                    whereBI.setParametro1(civ.getNumeroCiv().toString());
                }
            }
        }
        try {
            // The service is fetched from the Spring context. It builds the report in VISUALIZAR
            // format for the logged company, user and user's person, using the parameters
            // collected above.
            DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), params);
            // op is passed through unchanged, so the print panel's choice decides how the
            // JasperPrint is exported.
            RelatorioService.export(op, out.getJasperPrint());
        } catch (ExceptionBuildBI | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.\n" + ex.getMessage());
        }
    }


    /**
     * Gives the two search panels distinct indices, 1 for front and 2 for back. It then ties each
     * panel's visibility to its radio button.
     */
    private void initFields() {
        pnlBIFrente.setIndice(1);
        pnlBIVerso.setIndice(2);
        rdbFrente.addComponentToControlVisibility(pnlBIFrente, false);
        rdbVerso.addComponentToControlVisibility(pnlBIVerso, false);
    }


    /**
     * Print runs only when a BI is selected in the panel for the chosen side.
     */
    public boolean isValidBeforePrint(String name) {
        // Only the panel for the selected side is checked, so a BI chosen on the other side does
        // not count.
        if ((rdbFrente.isSelected() ? pnlBIFrente : pnlBIVerso).getCurrentObject() == null) {
            DialogsHelper.showError("Selecione um BI.");
            return false;
        }
        return true;
    }

    private ContatoButtonGroup cbgOpcoesImpressao;
    private ContatoLabel lblNumDoc;
    /**
     * Holds the BI used when Frente is selected; pnlBIVerso serves the Verso side the same way.
     */
    private SearchEntityBIFrame pnlBIFrente;
    private SearchEntityBIFrame pnlBIVerso;
    private ContatoPanel pnlOpcaoImpressao;
    private PrintReportPanel printReportPanel;
    private ContatoRadioButton rdbFrente;
    private ContatoRadioButton rdbVerso;
    private ContatoTextField txtNumDoc;

    /**
     * Toggles the label and the text field together, so they are always shown or hidden as a pair.
     */
    private void habilitaNumDoc(Boolean flag) {
        txtNumDoc.setVisible(flag);
        lblNumDoc.setVisible(flag);
    }
}
