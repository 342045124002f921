/*
 * Builds a PIS/Cofins listing panel where the user picks entries or exits and, optionally, a date
 * range. It then fills a parameter map and exports one of two compiled JasperReports files through
 * RelatorioService.exportSQL. The constructor creates the widgets, registers the panel as the
 * print panel's listener, hides the date fields and preselects Entradas, so an untouched form
 * prints entries with no date filter. The checkbox shows or hides the date panel, and both date
 * fields share one focus-lost order check. isValidBeforePrint repeats the date checks before print
 * runs. The company parameter always comes from the logged-in company, not from the form.
 */
package mentor.gui.frame.fiscal.relatorios;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemPisCofinsFrame extends javax.swing.JPanel implements PrintReportListener {

    Logger logger = Logger.getLogger(ListagemPisCofinsFrame.class);
    private ContatoCheckBox chkData;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    /**
     * Makes Entradas and Saídas mutually exclusive. print treats any state other than Entradas
     * selected as Saídas.
     */
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarData;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEntradas;
    private ContatoRadioButton rdbSaidas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first, because every later statement dereferences widgets it
     * creates. Hiding pnlData matches chkData starting unticked. Preselecting rdbEntradas keeps
     * the group from starting with no choice.
     */
    public ListagemPisCofinsFrame() {
        this.initComponents();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        pnlData.setVisible(false);
        rdbEntradas.setSelected(true);
    }

    /**
     * Single column of gridy rows: date checkbox panel on row 0 via default constraints, date
     * panel 1, entry/exit choice 2, fecho component 3, print panel 4. weightx and weighty 1.0 on
     * the print panel give its cell the leftover space.
     */
    private void initComponents() {

        groupTipoRelatorio = new ContatoButtonGroup();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataAgendamento = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        rdbEntradas = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(170, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(170, 30));

        chkData.setText("Filtrar por Data");
        chkData.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        pnlFiltrarData.add(chkData, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlData.setBorder(BorderFactory.createTitledBorder(""));
        pnlData.setMinimumSize(new Dimension(240, 60));
        pnlData.setPreferredSize(new Dimension(240, 60));

        lblDataEmissao.setText("Data Inicial");
        lblDataEmissao.setMaximumSize(new Dimension(48, 14));
        lblDataEmissao.setMinimumSize(new Dimension(48, 14));
        lblDataEmissao.setPreferredSize(new Dimension(58, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlData.add(lblDataEmissao, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Emissão");
        txtDataInicial.putClientProperty("ACCESS", 1);
        txtDataInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlData.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(lblDataAgendamento, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.putClientProperty("ACCESS", 1);
        txtDataFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new Dimension(150, 30));
        contatoPanel1.setPreferredSize(new Dimension(170, 30));

        groupTipoRelatorio.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        contatoPanel1.add(rdbEntradas, new GridBagConstraints());

        groupTipoRelatorio.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        contatoPanel1.add(rdbSaidas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Runs on each click of the checkbox, after Swing has already changed its selected state, so
     * habilitarPainelData sees the new value.
     */
    private void chkDataActionPerformed(ActionEvent evt) {
        habilitarPainelData();
    }

    /**
     * Both date fields delegate to the same check, so the order is validated whichever field loses
     * focus.
     */
    private void txtDataInicialFocusLost(FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    /**
     * Checks only when both dates are filled. after is strict, so equal dates pass. For example,
     * initial day 10 and final day 5 show the error, clear the final date and put focus back on it
     * for re-entry.
     */
    private void txtDataFinalFocusLost() {
        if ((txtDataFinal.getDate() != null) && (txtDataInicial.getDate() != null)) {
            if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
                ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
                txtDataFinal.clear();
                txtDataFinal.requestFocus();
            }
        }
    }

    /**
     * Unticking also clears both fields, so a range typed earlier is not kept while the panel is
     * hidden. Ticking only shows the panel again, empty after an earlier untick.
     */
    private void habilitarPainelData() {
        if (chkData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
            txtDataInicial.clear();
            txtDataFinal.clear();
        }
    }

    @Override
    public void print(String printReport, int typePrint) {
        Integer tipo = null;
        Integer empresa = StaticObjects.getLogedEmpresa().getIdentificador().intValue();
        try {
            if (rdbEntradas.isSelected()) {
                tipo = 0;
            } else {
                tipo = 1;
            }

            HashMap h = new HashMap();
            h.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
            h.put("DATA_INICIAL", (chkData.isSelected() ? txtDataInicial.getDate() : null));
            h.put("DATA_FINAL", (chkData.isSelected() ? txtDataFinal.getDate() : null));
            h.put("TIPO", tipo);
            h.put("ID_EMPRESA", empresa);
            if (rdbEntradas.isSelected()) {
                // The report path is the listings prefix from CoreReportUtil plus the file name.
                // typePrint is passed to exportSQL unchanged.
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PIS_COFINS_ENTRADAS.jasper",
                        h, typePrint);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PIS_COFINS_SAIDAS.jasper", h,
                        typePrint);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String string) {
        Date in = txtDataInicial.getDate();
        Date fin = txtDataFinal.getDate();

        if (chkData.isSelected()) {
            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        return true;
    }
}
