/*
 * A Swing panel that calculates, shows and prints a forecast of product consumption for production
 * planning. Clicking Atualizar checks the listener and the query date, then starts a background
 * task. That task builds a request, lets the listener add to it, and loads the service's result
 * list into the upper table. Selecting a row in the upper table shows its observation and fills
 * the lower table with its items. A parent screen talks to the panel through the nested listener
 * interface and the public methods that load, read, clear and lock the data.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaoconsumoprodutos;

import com.touchcomp.basementor.model.vo.PlanejProdLinProdPrevConsProd;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.gui.components.EscolherOpcaoImpressaoFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPrevConsProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPrevConsProdTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaoconsumoprodutos.model.PrevConsProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaoconsumoprodutos.model.PrevConsProdTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ConsumoProdutosFrame extends JPanel {

    /**
     * Logs service failures from the calculation and from printing before the error dialog is
     * shown.
     */
    Logger logger = Logger.getLogger(getClass());
    /**
     * Must be set through setListener before Atualizar is clicked, because atualizarValores and
     * gerarDados call it with no null check; only the Limpar path tolerates null.
     */
    private AtualizarConsumosListener listener;

    public ConsumoProdutosFrame() {
        initComponents();
        initTable();
        btnImprimir.setDontController();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jScrollPane1 = new JScrollPane();
        // Built by getTblProdutos so that its rows get the shortage colouring, rather than as a
        // plain ContatoTable.
        tblProdutos = getTblProdutos();
        contatoPanel1 = new ContatoPanel();
        btnImprimir = new ContatoButton();
        btnAtualizar = new ContatoButton();
        btnLimparDados = new ContatoDeleteButton();
        contatoLabel1 = new ContatoLabel();
        txtDataConsulta = new ContatoDateTextField();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        jScrollPane3 = new JScrollPane();
        tblItemProdutos = new ContatoTable();

        // Layout rows of this panel: 0 holds the button bar, 1 the read-only observation, 2 the
        // product table and 3 the item table.
        setMinimumSize(new Dimension(452, 693));
        setLayout(new GridBagLayout());

        jScrollPane1.setPreferredSize(new Dimension(452, 302));

        tblProdutos.setAutoCreateColumnsFromModel(false);
        // This model and its four columns are replaced in initTable by PrevConsProdTableModel and
        // PrevConsProdColumnModel.
        tblProdutos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane1, gridBagConstraints);

        btnImprimir.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimir.setText("Imprimir");
        btnImprimir.setDisabledSelectedIcon(null);
        btnImprimir.setMinimumSize(new Dimension(110, 20));
        btnImprimir.setPreferredSize(new Dimension(110, 20));
        btnImprimir.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        // Inside the button bar, the date label sits in row 1 over the date field at column 0 of
        // row 2, followed by Atualizar, Limpar and Imprimir in columns 1 to 3.
        contatoPanel1.add(btnImprimir, gridBagConstraints);

        btnAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setDisabledSelectedIcon(null);
        btnAtualizar.setMinimumSize(new Dimension(110, 20));
        btnAtualizar.setPreferredSize(new Dimension(110, 20));
        btnAtualizar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnAtualizar, gridBagConstraints);

        btnLimparDados.setText("Limpar");
        btnLimparDados.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnLimparDadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnLimparDados, gridBagConstraints);

        contatoLabel1.setText("Data Consulta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(txtDataConsulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(contatoPanel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(23, 50));
        jScrollPane2.setPreferredSize(new Dimension(166, 50));

        // Filled only by the selection listener in initTable with the observation of the selected
        // product row, and emptied by Limpar.
        txtObservacao.setEditable(false);
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setPreferredSize(new Dimension(452, 302));

        tblItemProdutos.setAutoCreateColumnsFromModel(false);
        // Replaced in initTable by an ItemPrevConsProdTableModel over an empty list.
        tblItemProdutos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblItemProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // Only the item table has weights, so it takes all extra width and height when the panel
        // grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane3, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnAtualizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAtualizarActionPerformed
        atualizarValores();
    }//GEN-LAST:event_btnAtualizarActionPerformed

    private void btnImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        btnImprimirActionPerformed();
    }//GEN-LAST:event_btnImprimirActionPerformed

    private void btnLimparDadosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparDadosActionPerformed
        btnLimparDadosActionPerformed();
    }//GEN-LAST:event_btnLimparDadosActionPerformed

    /**
     * Must run after initComponents, since it replaces the models of tables created there.
     */
    private void initTable() {
        tblProdutos.setColumnModel(new PrevConsProdColumnModel());
        tblProdutos.setModel(new PrevConsProdTableModel(null));
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
			public void valueChanged(ListSelectionEvent e) {
                // When the selection is cleared nothing is updated, so the observation and item
                // table keep showing the last selected product.
                if (tblProdutos.getSelectedObject() != null) {
                    PlanejProdLinProdPrevConsProd aux = (PlanejProdLinProdPrevConsProd) tblProdutos.getSelectedObject();
                    if (aux != null) {
                        txtObservacao.setText(aux.getObservacao());
                        // The item table shows the item list of the selected forecast row, so a
                        // new selection loads that row's items.
                        tblItemProdutos.addRows(aux.getItemPlanejProdLinProdPrevConsProd(), false);
                    }
                }
            }
        });
        tblProdutos.setReadWrite();

        // The item table starts empty and gets rows only through the selection listener above.
        tblItemProdutos.setModel(new ItemPrevConsProdTableModel(new ArrayList()));
        tblItemProdutos.setColumnModel(new ItemPrevConsProdColumnModel());
        tblItemProdutos.setReadWrite();
    }

    /**
     * The checks run in order: the listener can veto first, then a missing date shows an error and
     * focuses the field; only when both pass is the calculation started.
     */
    private void atualizarValores() {
        if (!listener.isValidAtualizaValores()) {
            return;
        }
        if (txtDataConsulta.getDate() == null) {
            DialogsHelper.showError("Informe a Data da consulta.");
            txtDataConsulta.requestFocus();
            return;
        }
        // Runs gerarDados as a task registered with the main frame, labelled with this class's
        // name and a progress text.
        MentorRunnable run = new MentorRunnable(getClass().getCanonicalName(), "Analisando materiais necessários") {
            @Override
            public void run() {
                gerarDados();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(run);
    }

    /**
     * Collects the query date, the logged company and the filter flags into one request. It hands
     * the request to the listener, adds the PCP options, and runs the service method
     * calcularMaterialNecessarioSubOsAbertas.
     */
    private void gerarDados() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("DATA_CONSULTA", txtDataConsulta.getDate());
            // TIPO_RELATORIO is fixed at 1 and every FILTRAR_* flag at 0 on this screen.
            request.setAttribute("TIPO_RELATORIO", (short) 1);
            request.setAttribute("FILTRAR_PRODUTO", (short) 0);
            request.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            request.setAttribute("FILTRAR_PRODUTO", (short) 0);
            request.setAttribute("FILTRAR_ESPECIE", (short) 0);
            request.setAttribute("FILTRAR_SUBESPECIE", (short) 0);
            request.setAttribute("FILTRAR_FABRICANTE", (short) 0);
            // The listener sees the request after the date, company and filters are set and before
            // the PCP analysis attributes are added. An ExceptionService it throws skips the
            // calculation and reaches the catch below.
            getListener().atualizarConsumos(request);
            request.setAttribute("TIPO_ANALISE_COMPRA", StaticObjects.getOpcoesPCP().getTipoAnalNecCompraLP());
            request.setAttribute("OPCOES_PCP", StaticObjects.getOpcoesPCP());
            // The result is cast to a raw List and loaded into the upper table as
            // PlanejProdLinProdPrevConsProd rows, which its renderer and selection listener rely
            // on.
            List dados = (List) ServiceFactory.getServiceGradeFormulaProduto().execute(request, "calcularMaterialNecessarioSubOsAbertas");
            tblProdutos.addRows(dados, false);
            DialogsHelper.showInfo("Dados calculados com sucesso.");
        } catch (ExceptionService ex) {
            // Any service error is logged, then reported with its message, and the tables keep
            // their previous contents.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular as quantidades.\n" + ex.getMessage());
        }

    }

    public AtualizarConsumosListener getListener() {
        return listener;
    }

    public void setListener(AtualizarConsumosListener listener) {
        this.listener = listener;
    }




    // Variables declaration//GEN-BEGIN:variables
    private ContatoButton btnAtualizar;
    private ContatoButton btnImprimir;
    private ContatoDeleteButton btnLimparDados;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoTable tblItemProdutos;
    private ContatoTable tblProdutos;
    private ContatoDateTextField txtDataConsulta;
    private ContatoTextArea txtObservacao;
    // End of variables declaration//GEN-END:variables

    private void btnImprimirActionPerformed() {
        // Asks the user for an output option, sets a fixed observation parameter, and lets the
        // report-options service fill the remaining parameters for the selected menu node. It then
        // exports the current upper-table rows to the compiled report from getReport.
        try {
            int op = EscolherOpcaoImpressaoFrame.getOption();
            HashMap params = new HashMap();
            params.put("OBSERVACAO", "DADOS GERADOS DE ACORDO COM O PLANEJAMENTO DE PRODUÇÃO EM MODO DE SIMULAÇÃO.");
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // The report data source is the current list of upper-table rows, so printing after
            // Limpar or before any calculation passes an empty list.
            RelatorioService.exportDataSource(getReport(), params, op, tblProdutos.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Only ExceptionService is caught here, and the dialog does not include the exception
            // message.
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * CoreReportUtil is initialised with the logged company before getPathReports is read. The
     * result is that base path followed by manufatura, linhaproducao, listagens,
     * listagemformulacaoprodutos and the file LISTAGEM_PREVISAO_CONSUMO_PRODUTOS.jasper, joined
     * with the platform separator.
     */
    private String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("manufatura").append(File.separator).append("linhaproducao").append(File.separator).append("listagens").append(File.separator).append("listagemformulacaoprodutos").append(File.separator).append("LISTAGEM_PREVISAO_CONSUMO_PRODUTOS.jasper").toString();
    }

    /**
     * Callbacks a parent screen provides: a gate checked before calculating, a hook to add data to
     * the calculation request, and a hook run when the user clears the data.
     */
    public interface AtualizarConsumosListener {

        /**
         * Called from the background task with the partly built request; a thrown ExceptionService
         * stops the calculation and shows the calculation error dialog.
         */
        void atualizarConsumos(CoreRequestContext request) throws ExceptionService;

        /**
         * Returning false makes Atualizar do nothing, with no message from this panel.
         */
        boolean isValidAtualizaValores();

        /**
         * Called by Limpar, when a listener is set, before the panel clears its own tables and
         * observation.
         */
        void limparDados();
    }

    /**
     * Loads rows supplied by the caller into the upper table without running the calculation,
     * which lets stored forecasts be shown.
     */
    public void showItens(List<PlanejProdLinProdPrevConsProd> previsaoConsProdutos){
        tblProdutos.addRows(previsaoConsProdutos, false);
    }

    /**
     * Returns the rows currently in the upper table, whether they came from the calculation or
     * from showItens.
     */
    public List getItens(){
        return tblProdutos.getObjects();
    }

    /**
     * true locks Atualizar and the query date, false unlocks them; Imprimir and Limpar are not
     * changed in either case.
     */
    public void disableFields(boolean b) {
        if (b) {
            btnAtualizar.setEnabled(false);
            btnAtualizar.setReadOnly();
            txtDataConsulta.setEnabled(false);
            txtDataConsulta.setReadOnly();
        } else {
            btnAtualizar.setEnabled(true);
            btnAtualizar.setReadWrite();
            txtDataConsulta.setEnabled(true);
            txtDataConsulta.setReadWrite();
        }
    }

    /**
     * Sets the query date to the current date and time so a new record can be calculated without
     * typing a date.
     */
    public void newAction() {
        txtDataConsulta.setDate(new Date());
    }

    /**
     * Clears the upper table, the observation and the item table, after notifying the listener if
     * one is set.
     */
    private void btnLimparDadosActionPerformed() {
        if (listener!=null){
            listener.limparDados();
        }
        tblProdutos.clear();
        txtObservacao.setText("");
        tblItemProdutos.clear();
    }

    /**
     * Clears only the upper table; the observation and item table keep whatever the last selection
     * loaded into them.
     */
    public void clearDados(){
        tblProdutos.clear();
    }

    private ContatoTable getTblProdutos(){
        // An anonymous ContatoTable subclass that colours rows by their missing quantity, used
        // only for the upper table.
        ContatoTable table = new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // Every row object must be a PlanejProdLinProdPrevConsProd, since it is cast
                // before any cell is drawn.
                PlanejProdLinProdPrevConsProd m = (PlanejProdLinProdPrevConsProd) getObject(row);
                Number qtd = m.getQtdeFalta();
                // A null missing quantity counts as 0.0, so such rows are drawn white like rows
                // with nothing missing.
                qtd = (qtd == null) ? 0.0 : qtd;
                Component comp = super.prepareRenderer(renderer, row, column);
                // The background is reset on every call, because the renderer component may be
                // reused for many cells.
                comp.setBackground(Color.WHITE);
                // For a row that is not selected, a missing quantity of 3.5 gives yellow while 0
                // or null keeps white, with black text either way. A selected row is drawn white
                // on blue whatever its quantity.
                if (!isLineSelected(row)) {
                    // highlight products with a missing quantity
                    if (qtd.doubleValue() > 0) {
                        comp.setBackground(Color.YELLOW);
                    }
                    comp.setForeground(Color.BLACK);
                } else {
                    comp.setForeground(Color.WHITE);
                    comp.setBackground(Color.BLUE);
                }
                return comp;
            }

            // Scans the selected row indexes of tblProdutos, which is this table once
            // initComponents assigns the field; it reads the selection again on each loop step.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblProdutos.getSelectedRows().length; i++) {
                    if (tblProdutos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
        return table;
    }
}
