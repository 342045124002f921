/*
 * Swing panel that collects filters for a listing of third-party cheque clearing and hands them to
 * the report service for export. The user picks a clearing status with two radio buttons and can
 * tick boxes to show emission-date or due-date ranges, each of which is hidden until its box is
 * checked. The panel registers itself as the print panel's listener. Its validation method checks
 * the picked status and any ticked date range. Its print method copies every field into a
 * parameter map and exports the compiled report, choosing the report file by the selected status.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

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
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemCompensacaoChequesTerceirosFrame extends JPanel implements PrintReportListener, ActionListener {

    private Logger logger = Logger.getLogger(ListagemCompensacaoChequesTerceirosFrame.class);

    private Nodo nodo;
    private ContatoCheckBox chkEmissao;
    private ContatoCheckBox chkMostrarObservacao;
    private ContatoCheckBox chkVencimento;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoButtonGroup groupCompensados;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataVencimento;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataVencimento;
    private ContatoPanel pnlMostrarObservacao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCompensados;
    private ContatoRadioButton rdbNaoCompensados;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;

    /**
     * Builds the widgets first, because initPropriets, initPanels and addEvent all dereference
     * fields that initComponents creates; calling them earlier would throw NullPointerException.
     * Then it hides the date panels and wires the checkboxes, so both date panels start hidden.
     */
    public ListagemCompensacaoChequesTerceirosFrame() {

        initComponents();
        initPropriets();
        initPanels();

        addEvent();

    }

    /**
     * Creates every widget and places it on this panel's GridBagLayout. The gridy values order the
     * outer sections from row 1 to row 7: emission dates, due-date filter, due dates, observation
     * box, status radios, report closing text, print buttons. The emission-filter box is added
     * with default constraints instead of an explicit row.
     */
    private void initComponents() {

        groupCompensados = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        rdbCompensados = new ContatoRadioButton();
        rdbNaoCompensados = new ContatoRadioButton();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlDataVencimento = new ContatoPanel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataVencimentoFinal = new ContatoDateTextField();
        pnlDataEmissao = new ContatoPanel();
        lblCodFinal1 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        lblCodFinal2 = new ContatoLabel();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlFiltrarDataVencimento = new ContatoPanel();
        chkVencimento = new ContatoCheckBox();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkEmissao = new ContatoCheckBox();
        pnlMostrarObservacao = new ContatoPanel();
        chkMostrarObservacao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setMinimumSize(new Dimension(230, 30));
        jPanel2.setPreferredSize(new Dimension(230, 30));

        // Both radios share one button group, so picking one clears the other. Neither is selected
        // here, so getTipoCompensacao returns 2 until the user clicks one.
        groupCompensados.add(rdbCompensados);
        rdbCompensados.setText("Compensados");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel2.add(rdbCompensados, gridBagConstraints);

        groupCompensados.add(rdbNaoCompensados);
        rdbNaoCompensados.setText("Não Compensados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel2.add(rdbNaoCompensados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 gives the print panel, the last row, all spare vertical space, so the
        // sections above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(9, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlDataVencimento.setBorder(BorderFactory.createTitledBorder(null, "Data de Vencimento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataVencimento.setMinimumSize(new Dimension(230, 60));
        pnlDataVencimento.setPreferredSize(new Dimension(230, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataVencimento.add(txtDataVencimentoInicial, gridBagConstraints);

        contatoLabel1.setText("Vencim. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataVencimento.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Vencim. Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDataVencimento.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDataVencimento.add(txtDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlDataVencimento, gridBagConstraints);

        pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissao", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new Dimension(230, 60));
        pnlDataEmissao.setPreferredSize(new Dimension(230, 60));
        lblCodFinal1.setText("Emissao Inicial");
        pnlDataEmissao.add(lblCodFinal1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        lblCodFinal2.setText(" Emissao Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDataEmissao.add(lblCodFinal2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDataEmissao, gridBagConstraints);

        pnlFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new Dimension(230, 30));

        chkVencimento.setText("Filtrar Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataVencimento.add(chkVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(230, 30));

        chkEmissao.setText("Filtrar Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chkEmissao, gridBagConstraints);

        // Added with default GridBagConstraints, unlike the other sections, which set gridx and
        // gridy explicitly.
        add(pnlFiltrarDataEmissao, new GridBagConstraints());

        pnlMostrarObservacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlMostrarObservacao.setMinimumSize(new Dimension(230, 30));
        pnlMostrarObservacao.setPreferredSize(new Dimension(230, 30));

        chkMostrarObservacao.setText("Mostrar Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlMostrarObservacao.add(chkMostrarObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlMostrarObservacao, gridBagConstraints);

    }

    /**
     * Chooses the compiled report by status: 0 selects the compensated listing and any other value
     * selects the not-compensated one. For example, with "Não Compensados" ticked the status is 1
     * and the second file name is appended to the listings path.
     */
    public String getReport() {
        if (this.getTipoCompensacao() == 0) {
            return CoreReportUtil.getNewPathListagens() + "LISTAGEM_COMPENSACAO_CHEQUES_TERCEIROS.jasper";
        } else {
            return CoreReportUtil.getNewPathListagens() + "LISTAGEM_COMPENSACAO_CHEQUES_TERCEIROS_NAO_COMPENSADOS.jasper";
        }
    }

    /**
     * Puts each filter into a map keyed by report parameter name, then exports with the chosen
     * report file and the op value passed in. The date fields are sent whether or not their boxes
     * are checked, and each range goes with an int flag from isSelectedFlag. Only ExceptionService
     * is caught: it is logged and the user sees an error dialog, and nothing is rethrown.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("TIPO_COMPENSACAO", this.getTipoCompensacao());
            h.put("FILTRAR_EMISSAO", chkEmissao.isSelectedFlag().intValue());
            h.put("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getDate());
            h.put("DATA_EMISSAO_FINAL", txtDataEmissaoFinal.getDate());
            h.put("FILTRAR_VENCIMENTO", chkVencimento.isSelectedFlag().intValue());
            h.put("DATA_VENC_INICIAL", txtDataVencimentoInicial.getDate());
            h.put("DATA_VENC_FINAL", txtDataVencimentoFinal.getDate());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("P_MOSTRAR_OBSERVAVAO", chkMostrarObservacao.isSelectedFlag());

            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatï¿½rio.");
        }
    }

    /**
     * Returns false at the first failed rule, after showing its message and focusing the field the
     * message refers to. A date range is checked only when its box is ticked, so values left in a
     * hidden panel never block printing.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        if (chkEmissao.isSelected()) {
            if (txtDataEmissaoInicial.getDate() == null) {
                DialogsHelper.showError("Informe a data de Emissao Inicial.");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
            if (txtDataEmissaoFinal.getDate() == null) {
                DialogsHelper.showError("Informe a data de Emissão Final.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
            // before is strict, so equal dates pass. For example, start 10/05 and end 09/05 fails,
            // but start and end both 10/05 is accepted as a one-day range.
            if(txtDataEmissaoFinal.getDate().before(txtDataEmissaoInicial.getDate())){
                DialogsHelper.showError("Data de Emissão Inicial nao pode ser maior que data de Emissão Final");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
        }
        if (chkVencimento.isSelected()) {
            if (txtDataVencimentoInicial.getDate() == null) {
                DialogsHelper.showError("Informe a data de Vencimento Inicial.");
                txtDataVencimentoInicial.requestFocus();
                return false;
            }
            if (txtDataVencimentoFinal.getDate() == null) {
                DialogsHelper.showError("Informe a data de Vencimento Final.");
                txtDataVencimentoFinal.requestFocus();
                return false;
            }
            if(txtDataVencimentoFinal.getDate().before(txtDataVencimentoInicial.getDate())){
                DialogsHelper.showError("Data de Vencimento Inicial nao pode ser maior que data de Vencimento Final");
                txtDataVencimentoFinal.requestFocus();
                return false;
            }
        }
        // Checked after the date rules, so a missing date message shows before this one. Blocking
        // status 2 here matters because getReport would otherwise fall into its non-zero branch
        // and pick the not-compensated report even though no status was chosen.
        if (this.getTipoCompensacao() == 2) {
            DialogsHelper.showError("Escolha Impressao de Cheques Compensados ou Nao Compensados");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Returns true only when a menu node is selected, it has a list report, and that report's
     * toString is not blank after trimming. For example, a report whose text is "   " trims to
     * length 0, so the method returns false. The && chain stops at the first null, so the later
     * calls never run on a missing node or report.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    // 0 = compensados, 1 = não compensados, 2 = nenhuma opção selecionada
    private int getTipoCompensacao() {
        if (rdbCompensados.isSelected()) {
            return 0;
        } else if (rdbNaoCompensados.isSelected()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Only the two filter checkboxes are routed here by addEvent. Sources are compared with
     * equals, and events from any other component fall through both branches and are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkEmissao)) {
            habilitarPainelDataEmissao();
        } else if (e.getSource().equals(chkVencimento)) {
            habilitarPainelDataVencimento();
        }
    }

    /**
     * Makes the emission panel's visibility follow the checkbox. Hiding the panel does not clear
     * its dates, so unticking and ticking again brings back what was typed before.
     */
    private void habilitarPainelDataEmissao(){
        if (chkEmissao.isSelected()) {
            pnlDataEmissao.setVisible(true);
        } else {
            pnlDataEmissao.setVisible(false);
        }
    }

    /**
     * Same rule as the emission panel, applied to the due-date panel and its checkbox, and entered
     * dates are likewise kept while the panel is hidden.
     */
    private void habilitarPainelDataVencimento(){
        if (chkVencimento.isSelected()) {
            pnlDataVencimento.setVisible(true);
        } else {
            pnlDataVencimento.setVisible(false);
        }
    }

    /**
     * Hides both date panels so the first screen matches the unticked checkboxes, which
     * initComponents never selects. Without this, the ranges would show while their filters are
     * off.
     */
    private void initPanels() {
        pnlDataVencimento.setVisible(false);
        pnlDataEmissao.setVisible(false);
    }

    /**
     * Registering this panel as the print panel's listener is what routes the print panel's
     * callbacks to print and isValidBeforePrint. The currently selected menu node is saved into
     * nodo when the panel is built.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Only the two date-filter checkboxes get this listener. The observation box and the radios
     * have no handler and are only read when printing.
     */
    private void addEvent() {
        chkEmissao.addActionListener(this);
        chkVencimento.addActionListener(this);
    }
}
