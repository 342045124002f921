/*
 * Builds a report screen where the user picks a date type, an optional date range, an order
 * situation and a grouping option, then prints the LISTAGEM_SITUACAO_PEDIDO report. The
 * constructor lays out the widgets and hands this object to the embedded PrintReportPanel as its
 * listener, so the panel's validation and print callbacks land in isValidBeforePrint and print.
 * afterShow fills the situation combo from the database once the screen is shown. print then turns
 * the current widget state into the parameter map the report reads. The date range panel is shown
 * only while the date filter box is checked.
 */
package mentor.gui.frame.vendas.pedido.relatorios;

import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemFluxoPedidoFrame extends ContatoPanel implements PrintReportListener, AfterShow {

    /**
     * Log entries from this panel go to the logger category of RelatorioListagemFrame, not of this
     * class.
     */
    private Logger logger = Logger.getLogger(RelatorioListagemFrame.class);
    /**
     * Groups the three date-type radio buttons so at most one is selected at a time, which print
     * relies on to choose one TIPO_DATA value.
     */
    private ContatoButtonGroup Datas;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkQuebrarSituacaoPedido;
    private ContatoComboBox cmbSituacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblSituacaoPedido;
    private ContatoPanel pnlData;
    private ContatoPanel pnlTipoData;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissaoNota;
    private ContatoRadioButton rdbDataEmissaoPedido;
    private ContatoRadioButton rdbDataPrevisaoSaida;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * The order matters: initComponents must create printReportPanel1 and pnlData before they are
     * used here.
     */
    public ListagemFluxoPedidoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // The range panel starts hidden to match chkFiltrarData, which starts unchecked;
        // habilitarData keeps the two in step afterwards.
        pnlData.setVisible(false);
        // Preselecting order emission date means a date type is already chosen on first print, so
        // TIPO_DATA and the date keys are filled.
        rdbDataEmissaoPedido.setSelected(true);
    }

    /**
     * Creates every widget and places it with GridBagConstraints; the gridy values stack the main
     * column as filter box (1), range panel (2), situation label (3), combo (4), grouping box (5),
     * closing-text component (6) and print panel (7).
     */
    private void initComponents() {
        Datas = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        cmbSituacao = new ContatoComboBox();
        chkFiltrarData = new ContatoCheckBox();
        lblSituacaoPedido = new ContatoLabel();
        pnlTipoData = new ContatoPanel();
        rdbDataEmissaoPedido = new ContatoRadioButton();
        rdbDataPrevisaoSaida = new ContatoRadioButton();
        rdbDataEmissaoNota = new ContatoRadioButton();
        chkQuebrarSituacaoPedido = new ContatoCheckBox();

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data", 2, 0));
        pnlData.setMinimumSize(new Dimension(240, 60));
        pnlData.setPreferredSize(new Dimension(240, 60));

        lblCodInicial.setText("Data Inicial");
        // A fresh constraints object is built for each component, so settings from one placement
        // never carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlData.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(lblCodFinal, gridBagConstraints);

        txtDataFinal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                txtDataFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 19;
        // weighty on the final-date field gives it the spare vertical space inside the range
        // panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                txtDataInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 11;
        // Only the print panel gets vertical weight in the outer layout, so it takes any extra
        // height at the bottom.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        cmbSituacao.setMinimumSize(new Dimension(300, 25));
        cmbSituacao.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 11;
        add(cmbSituacao, gridBagConstraints);

        chkFiltrarData.setText("Filtrar Data");
        chkFiltrarData.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarData, gridBagConstraints);

        lblSituacaoPedido.setText("Situação de Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(lblSituacaoPedido, gridBagConstraints);

        pnlTipoData.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Data", 2, 0));
        pnlTipoData.setMinimumSize(new Dimension(470, 50));
        pnlTipoData.setPreferredSize(new Dimension(470, 50));

        Datas.add(rdbDataEmissaoPedido);
        rdbDataEmissaoPedido.setText("Data Emissão do Pedido");
        pnlTipoData.add(rdbDataEmissaoPedido, new GridBagConstraints());

        Datas.add(rdbDataPrevisaoSaida);
        rdbDataPrevisaoSaida.setText("Data Previsão de Saída");
        pnlTipoData.add(rdbDataPrevisaoSaida, new GridBagConstraints());

        Datas.add(rdbDataEmissaoNota);
        rdbDataEmissaoNota.setText("Data Emissão da Nota");
        pnlTipoData.add(rdbDataEmissaoNota, new GridBagConstraints());

        // The date-type panel gets default constraints with no gridx or gridy, unlike the other
        // rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoData, gridBagConstraints);

        chkQuebrarSituacaoPedido.setText("Quebrar por Situação de Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkQuebrarSituacaoPedido, gridBagConstraints);
    }

    /**
     * Pressing Enter in the date fields does nothing yet; both handlers are empty.
     */
    private void txtDataFinalActionPerformed(ActionEvent evt) {

    }

    private void txtDataInicialActionPerformed(ActionEvent evt) {

    }

    /**
     * Ticking or unticking the filter box only changes whether the range panel is visible; the
     * typed dates stay in the fields.
     */
    private void chkFiltrarDataActionPerformed(ActionEvent evt) {
        habilitarData();
    }

    /**
     * Builds the report parameters from the widgets and exports with the output mode op. TIPO_DATA
     * is 0, 1 or 2 for order emission, expected shipping or invoice emission date. Each date type
     * owns one pair of range keys (DATA_INICIAL/FINAL, ...1, ...2). The selected pair gets the
     * dates and the other two pairs are set to null. The name argument is not used.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            if (rdbDataEmissaoPedido.isSelected()) {
                h.put("TIPO_DATA", 0);
            } else if (rdbDataPrevisaoSaida.isSelected()) {
                h.put("TIPO_DATA", 1);
            } else if (rdbDataEmissaoNota.isSelected()) {
                h.put("TIPO_DATA", 2);
            }
            // With filtering on, the typed dates go straight into the report. isValidBeforePrint
            // has already checked they are present and in order.
            if (chkFiltrarData.isSelected()) {
                if (rdbDataEmissaoPedido.isSelected()) {
                    h.put("DATA_INICIAL", txtDataInicial.getDate());
                    h.put("DATA_FINAL", txtDataFinal.getDate());
                    h.put("DATA_INICIAL1", null);
                    h.put("DATA_FINAL1", null);
                    h.put("DATA_INICIAL2", null);
                    h.put("DATA_FINAL2", null);
                } else if (rdbDataPrevisaoSaida.isSelected()) {
                    h.put("DATA_INICIAL", null);
                    h.put("DATA_FINAL", null);
                    h.put("DATA_INICIAL1", txtDataInicial.getDate());
                    h.put("DATA_FINAL1", txtDataFinal.getDate());
                    h.put("DATA_INICIAL2", null);
                    h.put("DATA_FINAL2", null);
                } else if (rdbDataEmissaoNota.isSelected()) {
                    h.put("DATA_INICIAL", null);
                    h.put("DATA_FINAL", null);
                    h.put("DATA_INICIAL1", null);
                    h.put("DATA_FINAL1", null);
                    h.put("DATA_INICIAL2", txtDataInicial.getDate());
                    h.put("DATA_FINAL2", txtDataFinal.getDate());
                }
            } else {
                txtDataInicial.clear();
                txtDataFinal.clear();
                if (rdbDataEmissaoPedido.isSelected()) {
                    h.put("DATA_INICIAL", formatarData("11/11/1111"));
                    h.put("DATA_FINAL", formatarData("11/11/9999"));
                    h.put("DATA_INICIAL1", null);
                    h.put("DATA_FINAL1", null);
                    h.put("DATA_INICIAL2", null);
                    h.put("DATA_FINAL2", null);
                } else if (rdbDataPrevisaoSaida.isSelected()) {
                    h.put("DATA_INICIAL", null);
                    h.put("DATA_FINAL", null);
                    h.put("DATA_INICIAL1", formatarData("11/11/1111"));
                    h.put("DATA_FINAL1", formatarData("11/11/9999"));
                    h.put("DATA_INICIAL2", null);
                    h.put("DATA_FINAL2", null);
                } else if (rdbDataEmissaoNota.isSelected()) {
                    h.put("DATA_INICIAL", null);
                    h.put("DATA_FINAL", null);
                    h.put("DATA_INICIAL1", null);
                    h.put("DATA_FINAL1", null);
                    h.put("DATA_INICIAL2", formatarData("11/11/1111"));
                    h.put("DATA_FINAL2", formatarData("11/11/9999"));
                }
            }
            // FILTRAR_DATA is passed as an int, while QUEBRA_SIT_PEDIDO below is passed as the
            // flag object itself.
            h.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag().intValue());
            SituacaoPedidos s = (SituacaoPedidos) cmbSituacao.getSelectedItem();
            // No combo selection means every situation. For example, afterShow leaves the
            // selection null, so the ids run from 1 to 9999. A chosen situation with identifier 3
            // gives 3 to 3.
            if (s == null) {
                h.put("ID_SITUACAO_INICIAL", 1l);
                h.put("ID_SITUACAO_FINAL", 9999l);
            } else {
                h.put("ID_SITUACAO_INICIAL", s.getIdentificador().longValue());
                h.put("ID_SITUACAO_FINAL", s.getIdentificador().longValue());
            }
            h.put("QUEBRA_SIT_PEDIDO", chkQuebrarSituacaoPedido.isSelectedFlag());
            // FECHO carries the closing text from the completion component, and the report is
            // exported with the Jasper path from getReport.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            RelatorioService.exportHibernate(this.getReport(), h, op);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * The file name is appended directly to the list-report folder from CoreReportUtil, so that
     * folder path must end with its separator.
     */
    public String getReport() {
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_SITUACAO_PEDIDO.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarData.isSelected()) {
            Date in = txtDataInicial.getDate();
            Date fin = txtDataFinal.getDate();
            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            }
            if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Static check used before the screen is opened. It requires a selected menu node whose
     * list-report value, trimmed, is not empty.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getSituacaoPedidosDAO());
            if (lista != null && !lista.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                model.setSelectedItem(null);
                cmbSituacao.setModel(model);
            }
        } catch (ExceptionService e) {
            this.logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Situações.");
        }
    }

    /**
     * Visibility of the range panel simply follows the filter box.
     */
    private void habilitarData() {
        if (this.chkFiltrarData.isSelected()) {
            this.pnlData.setVisible(true);
        } else {
            this.pnlData.setVisible(false);
        }
    }

    /**
     * Parses a dd/MM/yy string with a new formatter on each call. If parsing fails, it logs the
     * error, shows a dialog and returns null, so print would then pass a null bound.
     */
    private Object formatarData(String d) {
        java.util.Date date = null;
        try {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yy");
            date = formatter.parse(d);
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao formatar a Data!");
        }
        return date;
    }
}
