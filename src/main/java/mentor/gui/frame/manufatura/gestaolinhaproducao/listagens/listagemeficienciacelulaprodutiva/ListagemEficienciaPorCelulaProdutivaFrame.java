/*
 * Builds a Swing filter panel for a cell-efficiency listing report and exports that report through
 * RelatorioService, using a parameter map built from the panel's checkboxes and fields. Two filter
 * checkboxes show or hide the date-range panel and the cell-range panel, and the cell id fields
 * look up CelulaProdutiva records when they lose focus, writing the result into read-only
 * description fields. The two "Exibir" checkboxes gate their matching chart checkboxes, which stay
 * disabled and cleared until the detail option is ticked. As listener of the PrintReportPanel, the
 * class answers isValidBeforePrint with range checks, and print turns the same controls into
 * report parameters plus the .jasper path from getReport.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciacelulaprodutiva;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.celulaprodutiva.CelulaProdutivaUtilities;
import mentor.utilities.celulaprodutiva.exceptions.CelulaProdutivaNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemEficienciaPorCelulaProdutivaFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Shared by every handler in the class; lookup and report failures are logged here before a
     * dialog is shown.
     */
    private Logger logger = Logger.getLogger(getClass());

    /**
     * The order matters: initComponents must run first because every later step uses the
     * components it creates. addEvent then registers this panel as focus and action listener. The
     * remaining steps set the starting state: description fields read-only, both filter panels
     * hidden, the final cell id pre-filled, and both chart checkboxes disabled.
     */
    public ListagemEficienciaPorCelulaProdutivaFrame() {
        initComponents();
        initPropriets();
        addEvent();
        blockFields();

        initPanels();
        initFields();
        initCheckBox();

    }

    /**
     * Looks up the cell by id and, on success, writes the entity's identifier back into the
     * initial id field and its description beside it. A missing cell leaves the typed id as it is
     * and only replaces the description with a not-found text. A service error shows a dialog and
     * leaves both fields unchanged.
     */
    private void findCelulaInicial(Long idCelula) {
        try {
            CelulaProdutiva cel = CelulaProdutivaUtilities.findCelulaProdutiva(idCelula);
            txtIdCelulaInicial.setLong(cel.getIdentificador());
            txtDescCelInicial.setText(cel.getDescricao());
        } catch (CelulaProdutivaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescCelInicial.setText("Célula inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Células Produtivas.");
        }
    }

    /**
     * Mirror of findCelulaInicial for the final id field, with the same three outcomes. The
     * not-found branch only rewrites the description.
     */
    private void findCelulaFinal(Long idCelula) {
        try {
            CelulaProdutiva cel = CelulaProdutivaUtilities.findCelulaProdutiva(idCelula);
            txtIdCelulaFinal.setLong(cel.getIdentificador());
            txtDescCelFinal.setText(cel.getDescricao());
        } catch (CelulaProdutivaNotFoundException ex) {
            txtDescCelFinal.setText("Célula inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Células Produtivas.");
        }
    }

    @Override
    public void print(String name, int op) {
        try {
            // Every report parameter is rebuilt on each call. Nothing is cached between prints, so
            // the map always reflects the controls' state at the moment of printing.
            HashMap map = new HashMap();

            // isSelectedFlag() gives the checkbox state in flag form, and intValue() turns it into
            // an int parameter. This lets the report test each option as a number.
            map.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag().intValue());
            map.put("FILTRAR_CELULA", chkFiltrarCelula.isSelectedFlag().intValue());

            map.put("IMPRIMIR_PRODUTO", chkProdutos.isSelectedFlag().intValue());
            map.put("IMPRIMIR_DATA", chkDatas.isSelectedFlag().intValue());

            map.put("GRAFICO_DATA", chkGraficoData.isSelectedFlag().intValue());
            map.put("GRAFICO_PRODUTO", chkGraficoProdutos.isSelectedFlag().intValue());

            // Cell bounds are sent only when the cell filter is ticked and are null otherwise.
            // With the filter on, an empty id field would make intValue() throw a
            // NullPointerException, which would end in the generic report error below.
            // isValidBeforePrint rejects that case.
            map.put("CELULA_INICIAL", (chkFiltrarCelula.isSelected()) ? txtIdCelulaInicial.getLong().intValue() : null);
            map.put("CELULA_FINAL", (chkFiltrarCelula.isSelected()) ? txtIdCelulaFinal.getLong().intValue() : null);

            // Date bounds follow the same rule: they are sent as dates only when the date filter
            // is ticked and as null otherwise.
            map.put("DATA_INICIAL", (chkFiltrarData.isSelected()) ? txtDataInicial.getDate() : null);
            map.put("DATA_FINAL", (chkFiltrarData.isSelected()) ? txtDataFinal.getDate() : null);

            // Only the name "listagem" exports, and it matches the name given to
            // printReportPanelListagem in initComponents. For any other name the map is built but
            // no report is produced.
            if (name.equalsIgnoreCase("listagem")) {
                RelatorioService.exportSQL(getReport(), map, op);
            }

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar Relatório");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        if (chkFiltrarCelula.isSelected()) {
            if (txtIdCelulaInicial.getLong() == null) {
                txtIdCelulaInicial.requestFocus();
                DialogsHelper.showError("Informe a Célula Produtica Inicial");
                return false;
            }

            if (txtIdCelulaFinal.getLong() == null) {
                txtIdCelulaFinal.requestFocus();
                DialogsHelper.showError("Informe a Célula Produtica Final");
                return false;
            }

            // Both ids are unboxed Longs, and the earlier null checks make this comparison safe to
            // evaluate. For example, initial 10 with final 3 is rejected, while 3 with 3 passes
            // because equal bounds form a one-cell range.
            if (txtIdCelulaInicial.getLong() > txtIdCelulaFinal.getLong()) {
                txtIdCelulaInicial.requestFocus();
                DialogsHelper.showError("Célula Produtica Inicial não pode ser maior que a Célula Produtiva Final");
                return false;
            }
        }

        if (chkFiltrarData.isSelected()) {
            if (txtDataInicial.getDate() == null) {
                txtDataInicial.requestFocus();
                DialogsHelper.showError("Informe a Data Inicial");
                return false;
            }

            if (txtDataFinal.getDate() == null) {
                txtDataFinal.requestFocus();
                DialogsHelper.showError("Informe a Data Final");
                return false;
            }

            // after() is strict, so a range that starts and ends on the same day is accepted. Only
            // a start date later than the end date fails.
            if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
                txtDataInicial.requestFocus();
                DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final");
                return false;
            }
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkFiltrarCelula)) {
            enabledPanelCelula();
        } else if (e.getSource().equals(chkFiltrarData)) {
            enabledPanelData();
        } else if (e.getSource().equals(btnPesqCelFinal)) {
            findCelulaFinal(null);
        } else if (e.getSource().equals(e)) {
            findCelulaInicial(null);
        } else if (e.getSource().equals(btnPesqCelInicial)) {
            findCelulaInicial(null);
        } else if (e.getSource().equals(chkDatas)) {
            habilitarGraficoData();
        } else if (e.getSource().equals(chkProdutos)) {
            habilitarGraficoProduto();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Only focus loss triggers the lookup
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdCelulaFinal)) {
            findCelulaFinal(txtIdCelulaFinal.getLong());
        } else if (e.getSource().equals(txtIdCelulaInicial)) {
            findCelulaInicial(txtIdCelulaInicial.getLong());
        }
    }

    /**
     * Registers this panel on the two id fields for focus and on the search buttons and the four
     * checkboxes for actions. Controls that are not registered here, such as the chart checkboxes,
     * change nothing else when they are clicked.
     */
    private void addEvent() {
        txtIdCelulaFinal.addFocusListener(this);
        txtIdCelulaInicial.addFocusListener(this);
        btnPesqCelFinal.addActionListener(this);
        btnPesqCelInicial.addActionListener(this);
        chkFiltrarCelula.addActionListener(this);
        chkFiltrarData.addActionListener(this);
        chkDatas.addActionListener(this);
        chkProdutos.addActionListener(this);
    }

    /**
     * The description fields only show lookup results, so the user can change a cell only through
     * its id field or the search buttons.
     */
    private void blockFields() {
        txtDescCelFinal.setEnabled(false);
        txtDescCelInicial.setEnabled(false);
    }

    void initPropriets() {
        // Without this call the print panel would have no listener, and validation and export
        // would never reach this class.
        printReportPanelListagem.setListener(this);
        // Stores a client property on this panel; the value is not read anywhere in this class.
        putClientProperty("ACCESS", -10);
    }

    /**
     * The panel is shown or hidden to match the checkbox. Values already typed are kept while it
     * is hidden, but print ignores them because it checks the same checkbox.
     */
    private void enabledPanelCelula() {
        pnlCelulaProdutiva.setVisible(chkFiltrarCelula.isSelected());
    }

    private void enabledPanelData() {
        pnlData.setVisible(chkFiltrarData.isSelected());
    }

    /**
     * CoreReportUtil is first initialised with the logged company, and then its base reports path
     * is read. Fixed subfolders and the file name are joined with the platform separator. For
     * example, a base of /reports on Unix gives
     * /reports/manufatura/linhaproducao/listagens/listagemeficienciacelulaprodutiva/LISTAGEM_EFICIENCIA_POR_CELULA_PRODUTIVA.jasper.
     */
    private String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("manufatura").append(File.separator).
                append("linhaproducao").append(File.separator).append("listagens").append(File.separator).
                append("listagemeficienciacelulaprodutiva").append(File.separator).
                append("LISTAGEM_EFICIENCIA_POR_CELULA_PRODUTIVA.jasper").toString();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        pnlFiltrarData = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlFiltrarCelula = new ContatoPanel();
        chkFiltrarCelula = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlCelulaProdutiva = new ContatoPanel();
        txtIdCelulaInicial = new ContatoLongTextField();
        txtIdCelulaFinal = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDescCelInicial = new ContatoTextField();
        txtDescCelFinal = new ContatoTextField();
        btnPesqCelInicial = new ContatoSearchButton();
        btnPesqCelFinal = new ContatoSearchButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoLabel13 = new ContatoLabel();
        printReportPanelListagem = new PrintReportPanel();
        pnlGraficos = new ContatoPanel();
        chkDatas = new ContatoCheckBox();
        chkGraficoData = new ContatoCheckBox();
        chkProdutos = new ContatoCheckBox();
        chkGraficoProdutos = new ContatoCheckBox();

        // The outer layout is a single column. The filter-date box takes the first cell, and the
        // others follow at rows 1 to 7: the date panel, the cell filter box, the cell panel, the
        // chart options, the closing section, the label, and the print panel.
        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(230, 30));

        chkFiltrarData.setText("Filtrar por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);

        add(pnlFiltrarData, new java.awt.GridBagConstraints());

        pnlFiltrarCelula.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCelula.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarCelula.setPreferredSize(new java.awt.Dimension(230, 30));

        chkFiltrarCelula.setText("Filtrar por Célula");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCelula.add(chkFiltrarCelula, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarCelula, gridBagConstraints);

        // The date panel puts its labels on row 0 and the start and end fields on row 1, with the
        // end column inset by 7 pixels.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Cadastro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(230, 60));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        pnlData.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        // The cell panel uses four rows: labels, initial id with description and search button,
        // labels again, then final id with description and search button. Column 2 holds the
        // buttons.
        pnlCelulaProdutiva.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Célula Produtiva", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlCelulaProdutiva.setMinimumSize(new java.awt.Dimension(460, 100));
        pnlCelulaProdutiva.setPreferredSize(new java.awt.Dimension(460, 100));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCelulaProdutiva.add(txtIdCelulaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCelulaProdutiva.add(txtIdCelulaFinal, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCelulaProdutiva.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlCelulaProdutiva.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlCelulaProdutiva.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(txtDescCelInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(txtDescCelFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(btnPesqCelInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(btnPesqCelFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlCelulaProdutiva, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        // This name is the value that print compares with "listagem", so renaming it here would
        // stop the export.
        printReportPanelListagem.setName("listagem"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 gives this last row all the spare vertical space, and the NORTH anchor keeps
        // the print panel at the top of that space.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanelListagem, gridBagConstraints);

        pnlGraficos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Impressões detalhadas e gráficos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlGraficos.setMinimumSize(new java.awt.Dimension(200, 200));
        // The minimum height of 200 is larger than the preferred height of 130.
        pnlGraficos.setPreferredSize(new java.awt.Dimension(200, 130));

        chkDatas.setText("Exibir as Datas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGraficos.add(chkDatas, gridBagConstraints);

        chkGraficoData.setText("Gráfico por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlGraficos.add(chkGraficoData, gridBagConstraints);

        chkProdutos.setText("Exibir os Produtos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlGraficos.add(chkProdutos, gridBagConstraints);

        chkGraficoProdutos.setText("Gráfico por Produtos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlGraficos.add(chkGraficoProdutos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlGraficos, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Both filter panels start hidden; actionPerformed shows them once the matching filter
     * checkbox is ticked.
     */
    private void initPanels() {
        pnlCelulaProdutiva.setVisible(false);
        pnlData.setVisible(false);
    }

    /**
     * Both descriptions start with the not-found text until a lookup succeeds. The final id is
     * pre-filled with 9999999, so with the cell filter on, typing only an initial id such as 5
     * already passes the range checks.
     */
    private void initFields() {
        txtDescCelFinal.setText("Célula inexistente");
        txtDescCelInicial.setText("Célula inexistente");
        txtIdCelulaFinal.setLong(9999999L);
    }

    /**
     * Unticking the date detail also clears the date chart checkbox, so print can never send
     * GRAFICO_DATA as selected while IMPRIMIR_DATA is unselected. Ticking it again only re-enables
     * the chart checkbox and does not select it.
     */
    private void habilitarGraficoData() {
        if (chkDatas.isSelected()) {
            chkGraficoData.setEnabled(true);
        } else {
            chkGraficoData.setEnabled(false);
            chkGraficoData.setSelected(false);
        }
    }

    /**
     * Same gate for products: clearing chkProdutos also clears and disables chkGraficoProdutos, so
     * GRAFICO_PRODUTO follows IMPRIMIR_PRODUTO.
     */
    private void habilitarGraficoProduto() {
        if (chkProdutos.isSelected()) {
            chkGraficoProdutos.setEnabled(true);
        } else {
            chkGraficoProdutos.setEnabled(false);
            chkGraficoProdutos.setSelected(false);
        }
    }

    /**
     * Both chart checkboxes begin disabled, which matches the detail checkboxes starting unticked.
     * The habilitar methods take over from here.
     */
    private void initCheckBox() {
        chkGraficoData.setEnabled(false);
        chkGraficoProdutos.setEnabled(false);
    }
   
    /**
     * Every component field below is assigned in initComponents, and all other methods use these
     * fields after the constructor has run it.
     */
    private ContatoSearchButton btnPesqCelFinal;
    private ContatoSearchButton btnPesqCelInicial;
    private ContatoCheckBox chkDatas;
    private ContatoCheckBox chkFiltrarCelula;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkGraficoData;
    private ContatoCheckBox chkGraficoProdutos;
    private ContatoCheckBox chkProdutos;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel pnlCelulaProdutiva;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarCelula;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlGraficos;
    private PrintReportPanel printReportPanelListagem;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescCelFinal;
    private ContatoTextField txtDescCelInicial;
    private ContatoLongTextField txtIdCelulaFinal;
    private ContatoLongTextField txtIdCelulaInicial;
    
}
