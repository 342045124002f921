/*
 * Prints one CIPP record through a BI definition chosen by the user for either the front or the
 * back side. Two radio buttons pick the side, and each side has its own BI search panel. Before
 * printing, isValidBeforePrint requires a BI on the chosen side's panel. Then print takes the CIPP
 * open in the main frame, puts its nrCpp into the condition nodes of that BI, builds the BI and
 * exports the result in the mode given by op.
 */
package mentor.gui.frame.inspecaoveicular.cipp.relatorio;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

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

public class IndividualCippFrame extends JPanel implements PrintReportListener {

    /**
     * Shared by all instances; print uses it to log failures while building or exporting the BI.
     */
    private static final Logger logger = Logger.getLogger(IndividualCippFrame.class);
    /**
     * Keeps Frente and Verso mutually exclusive, so exactly one side drives which BI panel print
     * reads.
     */
    private ContatoButtonGroup cbgOpcoesImpressao;
    /**
     * BI picker for the front side, given index 1 in initFields; print reads its current object
     * when rdbFrente is selected.
     */
    private SearchEntityBIFrame pnlBIFrente;
    /**
     * BI picker for the back side, given index 2 in initFields; print reads it whenever rdbFrente
     * is not selected.
     */
    private SearchEntityBIFrame pnlBIVerso;
    private ContatoPanel pnlOpcaoImpressao;
    private PrintReportPanel printReportPanel;
    private ContatoRadioButton rdbFrente;
    private ContatoRadioButton rdbVerso;

    /**
     * Order matters: initFields configures components that initComponents creates, and the
     * listener is registered last so PrintReportPanel calls back isValidBeforePrint and print on
     * this panel.
     */
    public IndividualCippFrame() {
        initComponents();
        initFields();
        printReportPanel.setListener(this);
    }

    private void initComponents() {

        cbgOpcoesImpressao = new ContatoButtonGroup();
        pnlOpcaoImpressao = new ContatoPanel();
        rdbFrente = new ContatoRadioButton();
        rdbVerso = new ContatoRadioButton();
        printReportPanel = new PrintReportPanel();
        pnlBIFrente = new SearchEntityBIFrame();
        pnlBIVerso = new SearchEntityBIFrame();

        setLayout(new GridBagLayout());

        pnlOpcaoImpressao.setBorder(BorderFactory.createTitledBorder(null, "Opções de Impressão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlOpcaoImpressao.setMinimumSize(new java.awt.Dimension(140, 46));
        pnlOpcaoImpressao.setPreferredSize(new java.awt.Dimension(140, 46));

        cbgOpcoesImpressao.add(rdbFrente);
        // Front starts selected, so pnlBIFrente is the picker used until the user switches sides.
        rdbFrente.setSelected(true);
        rdbFrente.setText("Frente");
        rdbFrente.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbFrenteActionPerformed(evt);
            }
        });
        pnlOpcaoImpressao.add(rdbFrente, new GridBagConstraints());

        cbgOpcoesImpressao.add(rdbVerso);
        rdbVerso.setText("Verso");
        rdbVerso.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVersoActionPerformed(evt);
            }
        });
        pnlOpcaoImpressao.add(rdbVerso, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlOpcaoImpressao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The print panel sits at a row below the BI pickers; GridBagLayout collapses the empty
        // rows in between, and the inset adds a 10-pixel gap above it.
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(printReportPanel, gridBagConstraints);

        // The front and back pickers share the same cell at gridy 2; they are stacked there, and
        // initFields links each one to its radio button for visibility.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlBIFrente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlBIVerso, gridBagConstraints);

    }

    private void rdbFrenteActionPerformed(ActionEvent evt) {
    }

    private void rdbVersoActionPerformed(ActionEvent evt) {
    }

    @Override
    public void print(String name, int op) {
        // Precondition: the main frame's body content must be a BasePanel whose current object is
        // a Cipp, or these casts fail before anything is printed.
        Cipp c = (Cipp) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        BusinessIntelligence bi = null;


        // The chosen side decides which picker's BI is filled with the CIPP number and built; a
        // selected BI is guaranteed by isValidBeforePrint.
        if (rdbFrente.isSelected()) {
            bi = (BusinessIntelligence) pnlBIFrente.getCurrentObject();
            // Only the children of each top-level condition node get the value, not the top-level
            // nodes themselves; for nrCpp 123 every child's parametro1 becomes "123".
            List aux = bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao();
            for (Object o : aux) {
                WhereNodeBI w = (WhereNodeBI) o;
                for (WhereNodeBI whereBI : w.getFilhos()) {
                    whereBI.setParametro1(c.getNrCpp().toString());
                }
            }

        } else {
            bi = (BusinessIntelligence) pnlBIVerso.getCurrentObject();
            // Same parameter filling as the front branch, applied to the BI from the back-side
            // picker.
            List aux = bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao();
            for (Object o : aux) {
                WhereNodeBI w = (WhereNodeBI) o;
                for (WhereNodeBI whereBI : w.getFilhos()) {
                    whereBI.setParametro1(c.getNrCpp().toString());
                }
            }
        }

        try {

            // Builds the BI in VISUALIZAR format for the logged company, user and the user's
            // person, with an empty extra map; the JasperPrint it yields is exported according to
            // op.
            DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap<>());
            RelatorioService.export(op, out.getJasperPrint());

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.\n" + ex.getMessage());
        } catch (ExceptionBuildBI ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.\n" + ex.getMessage());

        }


    }

    /**
     * Indices 1 and 2 tell the two pickers apart, and each picker's visibility is linked to its
     * own radio button.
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
    @Override
    public boolean isValidBeforePrint(String name) {
        // The ternary checks only the picker for the selected side, so a BI chosen on the other
        // side does not count.
        if ((rdbFrente.isSelected() ? pnlBIFrente : pnlBIVerso).getCurrentObject() == null) {
            DialogsHelper.showError("Selecione um BI.");
            return false;
        }
        return true;
    }
}
