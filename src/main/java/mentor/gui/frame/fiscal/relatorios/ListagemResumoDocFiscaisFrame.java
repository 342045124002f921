/*
 * Swing panel that collects filters for a fiscal document summary report, checks them, and exports
 * the compiled report through RelatorioService. The filters are a document model, an optional
 * entry/exit date range, a flag to show products, a flag to group by accounting account, and the
 * closing text from CompletaFechoRelatorioFrame. The panel registers itself as the listener of
 * printReportPanel1, which gives that panel isValidBeforePrint for checking the dates and print
 * for building the parameter map and running the export. afterShow swaps the placeholder combo
 * items for ModeloDocFiscal records, and print casts the selected item to that type, so afterShow
 * must have loaded the combo before printing. The date panel stays hidden until chkData is ticked.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Implements PrintReportListener so printReportPanel1 can call back into validation and printing,
 * and AfterShow so the document models are loaded once the panel is displayed.
 */
public class ListagemResumoDocFiscaisFrame extends ContatoPanel implements PrintReportListener, AfterShow {

    @SuppressWarnings("FieldMayBeFinal")
    private Logger logger = Logger.getLogger(this.getClass());
    PlanoContaGerencial inicial = null;
    PlanoContaGerencial Final = null;
    private ContatoComboBox cbmModeloDoc;
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkExibirProdutos;
    private ContatoCheckBox chkQuebraContaContabil;
    /**
     * Closing-text component whose getResult is sent to the report as the FECHO parameter.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel pnlData;
    private ContatoPanel pnlExibirProdutos;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlQuebra;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /** Creates new form ListagemResumoDocFiscaisFrame */
    public ListagemResumoDocFiscaisFrame() {
        // initComponents must run first, because initPropriets dereferences pnlData,
        // completaFechoRelatorioFrame1 and printReportPanel1, which are null until they are
        // created here.
        initComponents();
        initPropriets();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlData = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        cbmModeloDoc = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();
        pnlExibirProdutos = new ContatoPanel();
        chkExibirProdutos = new ContatoCheckBox();
        pnlQuebra = new ContatoPanel();
        chkQuebraContaContabil = new ContatoCheckBox();

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Exntrada/Saída", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(240, 70));
        pnlData.setPreferredSize(new java.awt.Dimension(240, 70));

        contatoLabel1.setText("Inicial");
        pnlData.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Final");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        // The date panel sits in row 1, right under the filter checkbox in row 0. The remaining
        // rows are: label 2, combo 3, products 4, account grouping 5, closing text 6 to 7, print
        // panel 8.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = -1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // gridwidth 0 is GridBagConstraints.REMAINDER, and weighty 1.0 gives this last row all the
        // extra vertical space, which keeps the controls above it packed at the top.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Placeholder strings that afterShow replaces with ModeloDocFiscal objects. If print ran
        // while they were still here, its cast would receive a String.
        cbmModeloDoc.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cbmModeloDoc.setMinimumSize(new java.awt.Dimension(400, 20));
        cbmModeloDoc.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(cbmModeloDoc, gridBagConstraints);

        contatoLabel3.setText("Modelo Documento Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(240, 30));

        chkData.setText("Filtrar por Data                   ");
        // Ticking or unticking the box shows or hides the date panel through enabledPanelDate.
        chkData.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        pnlFiltrarData.add(chkData, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlExibirProdutos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlExibirProdutos.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlExibirProdutos.setPreferredSize(new java.awt.Dimension(240, 30));

        chkExibirProdutos.setText("Exibir Produtos                  ");
        pnlExibirProdutos.add(chkExibirProdutos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlExibirProdutos, gridBagConstraints);

        pnlQuebra.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlQuebra.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlQuebra.setPreferredSize(new java.awt.Dimension(240, 30));

        chkQuebraContaContabil.setText("Quebrar por Conta Contábil");
        pnlQuebra.add(chkQuebraContaContabil, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlQuebra, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
    }//GEN-LAST:event_txtDataFinalFocusLost

    private void chkDataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkDataActionPerformed
        enabledPanelDate();
    }//GEN-LAST:event_chkDataActionPerformed

    @Override
    public void print(java.lang.String string, int i) {
        Date dataInicial = this.txtDataInicial.getDate();
        Date dataFinal = this.txtDataFinal.getDate();
        // The dates are read before the checkbox is tested, but they reach the map only when
        // chkData is ticked.
        Integer ini = null;
        Integer fin = null;
        HashMap parametros = new HashMap();

        // The selected item is null when the loaded list was empty, because DefaultComboBoxModel
        // then has nothing to select.
        ModeloDocFiscal modeloDocFiscal = (ModeloDocFiscal) cbmModeloDoc.getSelectedItem();

        if (modeloDocFiscal == null) {
            parametros.put("ID_MODELO_INICIAL", 1);
            parametros.put("ID_MODELO_FINAL", 99999);
            parametros.put("DESCRICAO_MODELO", "Todos");
        } else {
            parametros.put("ID_MODELO_INICIAL", modeloDocFiscal.getIdentificador().intValue());
            parametros.put("ID_MODELO_FINAL", modeloDocFiscal.getIdentificador().intValue());
            parametros.put("DESCRICAO_MODELO", modeloDocFiscal.getDescricao());

        }

        // Boolean options go to the report as the integers 1 or 0, not as Boolean objects.
        parametros.put("QUEBRA_CONTA_CONTABIL", chkQuebraContaContabil.isSelected() ? 1 : 0);

        // The ordering values are SQL column references. With account grouping the rows sort by
        // PC.ID_PLANO_CONTA and then NT.ID_NOTA_TERCEIROS. Without it both keys are
        // NT.ID_NOTA_TERCEIROS.
        parametros.put("ORDENACAO_PRIMARIA", (chkQuebraContaContabil.isSelected() ? "PC.ID_PLANO_CONTA" : "NT.ID_NOTA_TERCEIROS"));
        parametros.put("ORDENACAO_SECUNDARIA", "NT.ID_NOTA_TERCEIROS");

        parametros.put("EXIBIR", chkExibirProdutos.isSelected() ? 1 : 0);

        parametros.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
        // With the box unticked both dates are sent as null, even if the hidden fields still hold
        // values.
        parametros.put("DATA_INICIAL", chkData.isSelected() ? dataInicial : null);
        parametros.put("DATA_FINAL", chkData.isSelected() ? dataFinal : null);
        parametros.put("opcao", i);

        parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

        // On a service failure the error is logged and shown in a dialog, and print then returns
        // normally without throwing.
        try {
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_RESUMO_DOC_FISCAIS.jasper", parametros, i);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(java.lang.String string) {
        boolean retValue = false;
        retValue = validarDatas();
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    /**
     * Metodo valida as datas preenchidas pelo usuário.
     *
     * @return boolean - true: validado sem problemas. false: datas apresentam
     * problemas. Igual a null, maior, ou possui um dos campos de data vazio.
     */
    public boolean validarDatas() {

        // No date rule applies when chkData is unticked. When it is ticked, the checks run in this
        // order: a missing start, then a missing end, then an end before the start. Each failure
        // shows a message and moves focus to the field at fault.
        Date dataIni = txtDataInicial.getDate();
        Date dataFim = txtDataFinal.getDate();

        if (chkData.isSelected()) {
            if (dataIni == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (dataFim == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void afterShow()
            throws FrameDependenceException {
        // Loads every ModeloDocFiscal record with simpleFindAll and no filtering.
        List list = null;
        try {

            list = (List) Service.simpleFindAll(DAOFactory.getInstance().getModeloDocFiscalDAO());
        } catch (ExceptionService ex) {
            // On failure the combo keeps its placeholder items, and the caller receives a
            // FrameDependenceException with an empty message.
            logger.error(
                    ex.getClass(), ex);
            throw new FrameDependenceException("");
        }

        // Building DefaultComboBoxModel from a non-empty array preselects its first element, so
        // print sees a concrete model unless the user changes it or the list was empty.
        DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray());
        cbmModeloDoc.setModel(model);

    }

    //metodo que configura as propriedades iniciais das estruturas utilizadas na tela
    private void initPropriets() {
        // Hidden so that the initial unticked state of chkData matches the panel's visibility.
        pnlData.setVisible(false);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        // Registers this panel as the report callback target, which connects the print panel to
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Metodo habilita e desabilita o panel contendo os combos de filtro por periodo de
     * documento fiscal.
     */
    private void enabledPanelDate() {

        //caso marcado checkbox para filtrar por data, habilita panel de seleção de datas.
        if (chkData.isSelected()) {
            // This only toggles visibility and does not clear the fields, so dates typed earlier
            // reappear when the box is ticked again.
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
        }
    }
}
