/*
 * Provides the filter panel for the freight percentage listing report. The user can tick two
 * optional date-range filters: third-party note entry date and own-note issue date. initPropriets
 * registers the panel as the PrintReportListener of printReportPanel1 and ties each checkbox to
 * the visibility of its date panel. isValidBeforePrint requires both ends of every ticked range.
 * print packs the checkbox flags, the dates and the closing text into a parameter map and exports
 * LISTAGEM_PERCENTUAL_FRETE.jasper with it.
 */
package mentor.gui.frame.fiscal.percentualdefrete;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemPercentualFreteFrame extends JPanel implements PrintReportListener {
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Gates the entry-date filter. Its selected state decides both whether pnlData is visible and
     * whether txtDataInicial and txtDataFinal are sent to the report.
     */
    private ContatoCheckBox chkData;
    /**
     * Gates the own-note issue-date filter in the same way, for pnlData1 and its two date fields.
     */
    private ContatoCheckBox chkDataEmissaoNFPropria;
    /**
     * Supplies the closing text that print passes to the report under the FECHO key.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataFinal1;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDataInicial1;
    private ContatoPanel pnlData;
    private ContatoPanel pnlData1;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarData1;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataEmissaoNFPropriaFinal;
    private ContatoDateTextField txtDataEmissaoNFPropriaInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ListagemPercentualFreteFrame() {
        initComponents();
        initPropriets();
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("FILTRAR_DATA_ENTRADA_NF_TERC", chkData.isSelectedFlag());
            // Dates are sent only while their checkbox is ticked, so a date left in a hidden field
            // does not reach the report. For example, with chkData unticked, both entry-date
            // parameters are null even if txtDataInicial still holds a date.
            h.put("DATA_ENTRADA_NF_TERC_INICIAL", chkData.isSelected() ? txtDataInicial.getDate() : null);
            h.put("DATA_ENTRADA_NF_TERC_FINAL", chkData.isSelected() ? txtDataFinal.getDate() : null);
            // Each filter goes to the report twice: once as a flag from isSelectedFlag and once as
            // its pair of dates. This lets the report tell a disabled filter apart from its date
            // values.
            h.put("FILTRAR_DATA_EMISSAO_NF_PROPRIA", chkDataEmissaoNFPropria.isSelectedFlag());
            h.put("DATA_EMISSAO_NF_PROPRIA_INICIAL", chkDataEmissaoNFPropria.isSelected() ? txtDataEmissaoNFPropriaInicial.getDate() : null);
            h.put("DATA_EMISSAO_NF_PROPRIA_FINAL", chkDataEmissaoNFPropria.isSelected() ? txtDataEmissaoNFPropriaFinal.getDate() : null);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            System.out.println(h.toString());
            // The report path is built by appending the file name to the listings directory
            // returned by CoreReportUtil.getNewPathListagens.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PERCENTUAL_FRETE.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks only ticked filters, and within a filter the initial date before the final one. It
     * stops at the first empty field, shows its message and moves focus there. Unticked filters
     * never block printing. No check is made that the initial date precedes the final one.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (this.chkData.isSelected()) {
            if (this.txtDataInicial.getDate() == null) {
                DialogsHelper.showError("Data de Entrada Inicial é obrigatório.");
                txtDataInicial.requestFocus();
                return false;
            } else if (this.txtDataFinal.getDate() == null) {
                DialogsHelper.showError("Data de Entrada Final é obrigatório.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        if (this.chkDataEmissaoNFPropria.isSelected()) {
            if (this.txtDataEmissaoNFPropriaInicial.getDate() == null) {
                DialogsHelper.showError("Data de Emissão NF Própria Inicial é obrigatório.");
                txtDataEmissaoNFPropriaInicial.requestFocus();
                return false;
            } else if (this.txtDataEmissaoNFPropriaFinal.getDate() == null) {
                DialogsHelper.showError("Data de Emissão NF Própria Final é obrigatório.");
                txtDataEmissaoNFPropriaFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the layout on a GridBagLayout. The entry-date panel sits at row 1, the issue-date
     * checkbox panel at row 2, the issue-date panel at row 3, the closing panel at row 6 and the
     * print panel at row 7.
     */
    private void initComponents() {

        pnlData = new contato.swing.ContatoPanel();
        lblDataInicial = new contato.swing.ContatoLabel();
        lblDataFinal = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkData = new contato.swing.ContatoCheckBox();
        pnlFiltrarData1 = new contato.swing.ContatoPanel();
        chkDataEmissaoNFPropria = new contato.swing.ContatoCheckBox();
        pnlData1 = new contato.swing.ContatoPanel();
        lblDataInicial1 = new contato.swing.ContatoLabel();
        lblDataFinal1 = new contato.swing.ContatoLabel();
        txtDataEmissaoNFPropriaInicial = new contato.swing.ContatoDateTextField();
        txtDataEmissaoNFPropriaFinal = new contato.swing.ContatoDateTextField();

        setLayout(new java.awt.GridBagLayout());

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Entrada", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(200, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(290, 60));

        lblDataInicial.setText("Inicial");
        pnlData.add(lblDataInicial, new java.awt.GridBagConstraints());

        lblDataFinal.setText("Final");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // weighty 1.0 and the NORTH anchor make the print panel absorb the extra height. This
        // keeps the filter panels packed at the top when the panel grows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        // The empty-title border only frames the checkbox.
        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(200, 25));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(290, 25));

        chkData.setText("Filtrar por Data entrada");
        pnlFiltrarData.add(chkData, new java.awt.GridBagConstraints());

        // These constraints set no gridx or gridy, so the cell of this checkbox panel follows
        // GridBagLayout's relative placement rather than a fixed row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarData1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData1.setMinimumSize(new java.awt.Dimension(200, 25));
        pnlFiltrarData1.setPreferredSize(new java.awt.Dimension(290, 25));

        chkDataEmissaoNFPropria.setText("Filtrar por Data Emissão NF Própria");
        chkDataEmissaoNFPropria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataEmissaoNFPropriaActionPerformed(evt);
            }
        });
        pnlFiltrarData1.add(chkDataEmissaoNFPropria, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData1, gridBagConstraints);

        pnlData1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão NF Própria", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData1.setMinimumSize(new java.awt.Dimension(200, 60));
        pnlData1.setPreferredSize(new java.awt.Dimension(290, 60));

        lblDataInicial1.setText("Inicial");
        pnlData1.add(lblDataInicial1, new java.awt.GridBagConstraints());

        lblDataFinal1.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData1.add(lblDataFinal1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData1.add(txtDataEmissaoNFPropriaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData1.add(txtDataEmissaoNFPropriaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlData1, gridBagConstraints);
    }

    private void chkDataEmissaoNFPropriaActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Must run after initComponents, because every component it touches is created there.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Both date panels are hidden here, matching the initially unticked chkData and
        // chkDataEmissaoNFPropria.
        pnlData.setVisible(false);
        pnlData1.setVisible(false);
        // Ticking or unticking a checkbox is what shows or hides its date panel, so no action
        // handler is needed for visibility.
        chkData.addComponentToControlVisibility(pnlData);
        chkDataEmissaoNFPropria.addComponentToControlVisibility(pnlData1);
    }
}
