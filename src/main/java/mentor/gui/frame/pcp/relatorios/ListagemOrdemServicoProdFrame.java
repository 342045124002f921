/*
 * Builds a Swing panel that gathers a date range, an open-or-closed choice and a report closing,
 * then exports the service-order listing report from those values. The constructor registers the
 * panel as its PrintReportPanel's listener, so the print controls call back into the two
 * PrintReportListener methods. isValidBeforePrint checks the dates. print reads the widgets at
 * that moment into a parameter map for RelatorioService.exportSQL. No state is kept between calls
 * apart from the widgets themselves.
 */
package mentor.gui.frame.pcp.relatorios;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemOrdemServicoProdFrame extends JPanel implements PrintReportListener {

    /**
     * Used only by print, to record an ExceptionService before the error dialog is shown.
     */
    private Logger logger = Logger.getLogger(getClass());
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Holds both radio buttons, so selecting one clears the other and print can read the choice
     * from rdbAbertas alone.
     */
    private ContatoButtonGroup groupTipoOS;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAbertas;
    /**
     * Labelled "Fechadas" on screen, so the status sent for it is the closed-orders code, not an
     * all-orders one.
     */
    private ContatoRadioButton rdbTodas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first because it creates printReportPanel1 and rdbAbertas, which the
     * next lines use. Preselecting rdbAbertas makes open orders the default, so the group never
     * starts with no selection, which print would read as closed.
     */
    public ListagemOrdemServicoProdFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        rdbAbertas.setSelected(true);
    }

    /**
     * The outer grid is a single column: the date panel in row 0, the listing-type panel in row 1,
     * the closing picker in row 2 and the print panel in row 3. The type panel is added last in
     * code but is placed in row 1 by its gridy.
     */
    private void initComponents() {

        groupTipoOS = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel2 = new ContatoPanel();
        rdbAbertas = new ContatoRadioButton();
        rdbTodas = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Data Inicial");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // With the only nonzero weighty, the print panel takes all spare height, and the NORTH
        // anchor keeps it directly under the closing picker.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Listagem"));
        groupTipoOS.add(rdbAbertas);
        rdbAbertas.setText("Abertas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbAbertas, gridBagConstraints);

        groupTipoOS.add(rdbTodas);
        rdbTodas.setText("Fechadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbTodas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel2, gridBagConstraints);
    }

    @Override
    public void print(String reportPath, int reportType) {
        try {
            // 0 = open orders, 1 = closed orders
            Short status = (short) (rdbAbertas.isSelected() ? 0 : 1);
            HashMap params = new HashMap();
            params.put("DATA_INICIAL", txtDataInicial.getDate());
            params.put("DATA_FINAL", txtDataFinal.getDate());
            // The closing text comes from the CompletaFechoRelatorioFrame as it is at print time.
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            params.put("STATUS_ORDEM", status);
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_ORDEM_SERV_PRODUCAO.jasper", params, reportType);
        } catch (ExceptionService ex) {
            this.logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportPath) {
        if (this.txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            this.txtDataInicial.requestFocus();
            return false;
        }
        if (this.txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Campo Data Final é obrigatório.");
            this.txtDataFinal.requestFocus();
            return false;
        }
        if (this.txtDataInicial.getDate().after(this.txtDataFinal.getDate())) {
            DialogsHelper.showError("Campo Data Inicial deve ser menor ou igual a Data Final.");
            this.txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }
}
