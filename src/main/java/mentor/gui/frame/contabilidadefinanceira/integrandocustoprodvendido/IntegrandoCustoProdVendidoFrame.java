/*
 * Swing screen that works out the cost-of-goods-sold integration for the logged-in company over a
 * date range, shows the result for review, and saves it. A search checks the period, asks the
 * accounting lock service whether an integration already covers it, and then runs the integration
 * service in a background task; the per-date results fill the left list. Selecting a date fills
 * the product table and the accounting and managerial entry tables, and removing products
 * recalculates that date's entries. On save, screenToCurrentObject builds a new record from the
 * list and attaches a stock-change lock ending at the final date. isValidBeforeSave refuses to
 * save while search errors remain in the observations tab, and editing and multi-delete are
 * refused.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido;

import com.touchcomp.basementor.model.vo.BloqueioAlteracaoEstoque;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoData;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendido;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendidoLancCtbGerencial;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model.IntegrandoCustoProdColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model.IntegrandoCustoProdTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model.LancGerencialIntegrandoCustoProdColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model.LancGerencialIntegrandoCustoProdTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.impl.BloqueioContabilService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Panel driven by the BasePanel record cycle: the base class calls screenToCurrentObject,
 * isValidBeforeSave and currentObjectToScreen around currentObject, which here always holds an
 * IntegracaoCustoProdVendido.
 */
public class IntegrandoCustoProdVendidoFrame extends BasePanel implements Confirm {

    /**
     * Used only inside catch blocks, so that service failures are logged as well as shown in a
     * dialog.
     */
    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Lock read from a loaded record in currentObjectToScreen and reused by criarBloqueios on
     * save; clearScreen resets it to null, so the next new integration gets a fresh lock.
     */
    private BloqueioAlteracaoEstoque bloqueioAltEstoque;
    private ContatoButton btnPesquisarComunicados;
    private ContatoDeleteButton btnRemover;
    private ContatoCheckBox chcGerarLancamentosAnaliticos;
    private ContatoCheckBox chkGerarContabil;
    private ContatoCheckBox chkGerarGerencial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JLabel lblNrRequisicoes;
    /**
     * Holds IntegCustoProdVendidoData objects, one per date, in a DefaultListModel;
     * getItensCustoProdVendido casts the model to that type, and the renderer casts each value to
     * that type.
     */
    private ContatoList listDatas;
    private ContatoPanel pnlPrincipal;
    private ContatoTable tblLancamentoContabil;
    private ContatoTable tblLancamentoGerencial;
    private ContatoTable tblProdutos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Receives the error text from the last search; any text here makes isValidBeforeSave refuse
     * the save.
     */
    private ContatoTextArea txtObservacoes;

    /**
     * Order matters: initComponents creates every widget with placeholder table models, and
     * initTable then replaces those models. Each list row is fixed at 20 pixels high.
     */
    public IntegrandoCustoProdVendidoFrame() {
        initComponents();
        initTable();
        listDatas.setDontController();
        listDatas.setFixedCellHeight(20);
        tblProdutos.setDontController();
    }

    /**
     * Swaps the placeholder DefaultTableModels from initComponents for the domain models, each
     * over an empty list. The product table is set read-write so rows can be selected for removal;
     * both entry tables are read-only.
     */
    private void initTable() {
        tblProdutos.setModel(new IntegrandoCustoProdTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new IntegrandoCustoProdColumnModel());
        tblProdutos.setReadWrite();

        tblLancamentoContabil.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentoContabil.setColumnModel(new LancamentoColumnModel());
        tblLancamentoContabil.setReadOnly();

        tblLancamentoGerencial.setModel(new LancGerencialIntegrandoCustoProdTableModel(new ArrayList()));
        tblLancamentoGerencial.setColumnModel(new LancGerencialIntegrandoCustoProdColumnModel());
        tblLancamentoGerencial.setReadOnly();
    }

    /**
     * A null batch empties the accounting table.
     */
    private void showLancamentos(LoteContabil l) {
        // A batch that is present shows its own list of entries in the accounting table.
        if (l != null) {
            tblLancamentoContabil.addRows(l.getLancamentos(), false);
        } else {
            tblLancamentoContabil.clear();
        }
    }

    /**
     * Builds the widget tree. A vertical split holds the date list beside the product table on
     * top, and the Contabil, Gerencial and Observações tabs below. The panel with dates,
     * identifier, company, generation check boxes, search and remove buttons and the record
     * counter sits under it. All of this sits in the single "Integração" tab.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPrincipal = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel9 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel7 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        // Created through getContatoList so that it carries MyCellRenderer, which paints dates
        // with doubtful entries red.
        listDatas = getContatoList();
        contatoPanel8 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamentoContabil = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblLancamentoGerencial = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        contatoPanel11 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel3 = new ContatoPanel();
        chkGerarContabil = new ContatoCheckBox();
        chkGerarGerencial = new ContatoCheckBox();
        chcGerarLancamentosAnaliticos = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarComunicados = new ContatoButton();
        btnRemover = new ContatoDeleteButton();
        lblNrRequisicoes = new JLabel();

        setMinimumSize(new Dimension(1210, 1000));
        setPreferredSize(new Dimension(1210, 1000));
        setLayout(new GridBagLayout());

        contatoSplitPane2.setOrientation(0);

        jScrollPane3.setMinimumSize(new Dimension(150, 23));
        jScrollPane3.setPreferredSize(new Dimension(150, 23));

        // Every selection change goes to listDatasValueChanged, which refills the product and
        // entry tables for the newly selected date.
        listDatas.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                listDatasValueChanged(evt);
            }
        });
        jScrollPane3.setViewportView(listDatas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel7);

        jScrollPane2.setMinimumSize(new Dimension(600, 200));
        jScrollPane2.setPreferredSize(new Dimension(600, 200));

        // Placeholder model only; initTable replaces it as soon as initComponents returns.
        tblProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel8.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(contatoSplitPane1, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel9);

        jScrollPane1.setMinimumSize(new Dimension(600, 400));
        jScrollPane1.setPreferredSize(new Dimension(600, 400));

        tblLancamentoContabil.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblLancamentoContabil);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Contabil", contatoPanel4);

        tblLancamentoGerencial.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblLancamentoGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane2.addTab("Gerencial", contatoPanel5);

        // Read-only so that only a search can change the text; the save check depends on it being
        // empty.
        txtObservacoes.setEditable(false);
        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane5.setViewportView(txtObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane2.addTab("Observações", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(contatoTabbedPane2, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPrincipal.add(contatoSplitPane2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel1.setMinimumSize(new Dimension(270, 70));
        contatoPanel1.setPreferredSize(new Dimension(270, 70));

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new Insets(0, 14, 0, 0);
        contatoPanel11.add(txtEmpresa, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Contabilizar / Processar"));
        contatoPanel3.setMinimumSize(new Dimension(600, 50));
        contatoPanel3.setPreferredSize(new Dimension(600, 50));

        chkGerarContabil.setText("Gerar Contabíl");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(chkGerarContabil, gridBagConstraints);

        chkGerarGerencial.setText("Gerar Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 19;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(chkGerarGerencial, gridBagConstraints);

        chcGerarLancamentosAnaliticos.setText("Gerar Lançamentos Analíticos(Item a item)");
        contatoPanel3.add(chcGerarLancamentosAnaliticos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoPanel3, gridBagConstraints);

        contatoLabel4.setForeground(new Color(0, 51, 255));
        contatoLabel4.setText("OBS: Essa integração é feita de acordo com a empresa logada no sistema. Se tiver mais de uma empresa no sistema, devera ser feita uma integração para cada empresa.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(11, 5, 0, 0);
        contatoPanel11.add(contatoLabel4, gridBagConstraints);

        // Labelled "Buscar Valores"; clicking it starts the validated background search in
        // btnPesquisarComunicados.
        btnPesquisarComunicados.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarComunicados.setText("Buscar Valores");
        btnPesquisarComunicados.setMaximumSize(new Dimension(180, 20));
        btnPesquisarComunicados.setMinimumSize(new Dimension(180, 20));
        btnPesquisarComunicados.setPreferredSize(new Dimension(180, 20));
        btnPesquisarComunicados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarComunicadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(btnPesquisarComunicados, gridBagConstraints);

        // Removes the selected product rows from the selected date and recalculates that date's
        // entries.
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        contatoPanel12.add(btnRemover, gridBagConstraints);

        // Replaced by the record count after a search that finds at least one date.
        lblNrRequisicoes.setText("Nr. Registros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 1);
        contatoPanel12.add(lblNrRequisicoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(contatoPanel12, gridBagConstraints);

        pnlPrincipal.add(contatoPanel11, new GridBagConstraints());

        contatoTabbedPane1.addTab("Integração", pnlPrincipal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnPesquisarComunicadosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarComunicadosActionPerformed
        btnPesquisarComunicados();
    }//GEN-LAST:event_btnPesquisarComunicadosActionPerformed

    private void listDatasValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listDatasValueChanged
        listDatasValueChanged();
    }//GEN-LAST:event_listDatasValueChanged

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    /**
     * Loads a saved record onto the screen. The dates are copied into a new DefaultListModel,
     * which keeps the model type that getItensCustoProdVendido casts to. The record's lock is kept
     * so that saving again reuses it. The company field and observations are not touched. A null
     * currentObject leaves the screen as it is.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoCustoProdVendido vo = (IntegracaoCustoProdVendido) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            DefaultListModel m = new DefaultListModel();
            for (IntegCustoProdVendidoData ii : vo.getItemIntegCustoProdVendData()) {
                m.addElement(ii);
            }
            listDatas.setModel(m);
            bloqueioAltEstoque = vo.getBloqueioAlteracaoEstoque();
            chkGerarContabil.setSelectedFlag(vo.getGerarContabil());
            chkGerarGerencial.setSelectedFlag(vo.getGerarGerencial());
            chcGerarLancamentosAnaliticos.setSelectedFlag(vo.getGerarLancAnalitico());
        }
    }

    /**
     * Initializes the record and then each of its date entries through the base helper at level 1,
     * before currentObjectToScreen walks that date collection.
     */
    @Override
    public void initializeObject(Object o) {
        IntegracaoCustoProdVendido vo = (IntegracaoCustoProdVendido) o;
        initializeObject(getDAO(), vo, 1);
        for (IntegCustoProdVendidoData d : vo.getItemIntegCustoProdVendData()) {
            initializeObject(getDAO(), d, 1);
        }
    }

    /**
     * Always builds a fresh record from the screen rather than changing the loaded one. The dates
     * come from the list and are linked back to the new record. criarBloqueios then attaches the
     * stock lock using the end date and company already set on vo. currentObject is replaced only
     * at the end.
     */
    @Override
    public void screenToCurrentObject() {
        IntegracaoCustoProdVendido vo = new IntegracaoCustoProdVendido();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setItemIntegCustoProdVendData(getItensCustoProdVendido(vo));
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());

        criarBloqueios(bloqueioAltEstoque, vo);

        vo.setGerarContabil(chkGerarContabil.isSelectedFlag());
        vo.setGerarGerencial(chkGerarGerencial.isSelectedFlag());
        vo.setGerarLancAnalitico(chcGerarLancamentosAnaliticos.isSelectedFlag());

        currentObject = vo;
    }

    /**
     * Walks the list model in display order and sets each date's parent to vo, so the saved record
     * and its dates point at each other. An empty list returns an empty list, which
     * isValidBeforeSave then rejects. The cast fails if the list was given a model that is not a
     * DefaultListModel.
     */
    private List getItensCustoProdVendido(IntegracaoCustoProdVendido vo) {
        DefaultListModel ds = (DefaultListModel) listDatas.getModel();
        List aux = new ArrayList();
        for (int i = 0; i < ds.size(); i++) {
            IntegCustoProdVendidoData item = (IntegCustoProdVendidoData) ds.get(i);
            item.setIntegracaoCustoProdVendido(vo);
            aux.add(item);
        }
        return aux;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOIntegracaoCustoProdVendido();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
    }

    @Override
    public boolean isValidBeforeSave() {
        IntegracaoCustoProdVendido vo = (IntegracaoCustoProdVendido) currentObject;
        if (vo == null) {
            return false;
        }

        // A null text and an empty text both pass; only a non-empty text blocks the save.
        if (txtObservacoes.getText() != null && txtObservacoes.getText().length() > 0) {
            DialogsHelper.showError("Existem observações a serem corrigidas. Corrija-as e integre novamente antes salvar.");
            return false;
        }

        if (!validarPeriodo()) {
            return false;
        }

        if (vo.getItemIntegCustoProdVendData() == null || vo.getItemIntegCustoProdVendData().isEmpty()) {
            DialogsHelper.showError("Não existem Integrações de Custo de Produto a serem contabilizadas!");
            return false;
        }
        return true;
    }

    /**
     * Validation and the lock check run on the calling thread before any task starts, so a bad
     * period or an existing integration never reaches the service. Only the search itself is
     * handed to MainFrame as a MentorRunnable.
     */
    private void btnPesquisarComunicados() {

        if (!validarPeriodo()) {
            return;
        }

        if (!verificaBloqueio()) {
            return;
        }

        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisar Produtos") {

            @Override
            public void run() {
                pesquisarIntegCustoProdVendido();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Reads the service result map: "itens" is the list of dates and "erros" the accumulated
     * messages. With no dates, any errors are shown and copied into observations, and then an info
     * dialog appears. In that case the previous list and counter stay as they were. Otherwise the
     * list is replaced and the counter set, for example "3 registro(s) encontrado(s)".
     * Observations are cleared when there are no errors, or else filled with them.
     */
    private void pesquisarIntegCustoProdVendido() {
        try {
            HashMap hash = findIntegCustoProdVendidoPorPeriodo();
            List custos = (List) hash.get("itens");
            StringBuilder erros = (StringBuilder) hash.get("erros");

            if (custos.isEmpty()) {
                if (erros.length() > 0) {
                    DialogsHelper.showBigInfo(erros.toString(), "Nenhum produto foi apurado pelos motivos");
                    txtObservacoes.setText(erros.toString());
                }
                ContatoDialogsHelper.showInfo("Não existem Custo de Produto vendido a ser contabilizado no período informado.");
                return;
            }

            lblNrRequisicoes.setText(custos.size() + " registro(s) encontrado(s)");
            // Cleared before adding, so results from an earlier search do not mix with the new
            // ones.
            listDatas.clear();
            listDatas.addObjects(custos);
            if (erros.length() == 0) {
                DialogsHelper.showInfo("Custo do produto vendido apurados com sucesso.");
                txtObservacoes.clear();
            } else {
                DialogsHelper.showBigInfo(erros.toString(), "Alguns Produtos não foram Apurados pelos seguintes motivos");
                txtObservacoes.setText(erros.toString());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Custos de Produto vendido.\n" + ex.getMessage());
        }
    }

    /**
     * Asks the accounting lock service whether an integration already covers this period and
     * company. Returns false when one is found, and when the service fails, after showing an
     * error, so the search stops.
     */
    private boolean verificaBloqueio() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        request.setAttribute("empresa", txtEmpresa.getEmpresa());
        List bloqueio = null;
        try {
            // A null result and an empty list both mean no earlier integration covers the period.
            bloqueio = (List) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_EXISTE_INTEG_CUSTO_PROD_VENDIDO);
            if (bloqueio == null || bloqueio.isEmpty()) {
                return true;
            }
            DialogsHelper.showError("Já existe uma Integração de Custo de Produto vendido no período informado.");
            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Integraçoes anteriores.");
        }
        return false;
    }

    /**
     * Checks the start date, then the end date, then their order, and focuses the field at fault.
     * For example, start on the 10th and end on the 5th fails because after is true. Equal dates
     * pass, since after is strict.
     */
    private boolean validarPeriodo() {
        if (txtDataInicial.getDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }

        if (txtDataFinal.getDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        }

        if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends the same period and company keys that verificaBloqueio uses, plus the three generation
     * flags, so the service builds only the entry kinds that are ticked. The returned map is read
     * by pesquisarIntegCustoProdVendido under "itens" and "erros".
     */
    private HashMap findIntegCustoProdVendidoPorPeriodo() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        request.setAttribute("empresa", txtEmpresa.getEmpresa());
        request.setAttribute("gerarContabil", chkGerarContabil.isSelectedFlag());
        request.setAttribute("gerarGerencial", chkGerarGerencial.isSelectedFlag());
        request.setAttribute("gerarLancAnaliticos", chcGerarLancamentosAnaliticos.isSelectedFlag());

        return (HashMap) ServiceFactory.getServiceIntegracaoCustoProdVendido().execute(request, "findIntegracaoCustoProdVendido");
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        bloqueioAltEstoque = null;
    }

    /**
     * The parameter hides the field of the same name. When it is null, a new lock stamped with the
     * current time is created and set only on vo; the field keeps its value. On every save, the
     * description, lock date and company are rewritten. For example, a period running to the 31st
     * locks stock changes up to the 31st.
     */
    private void criarBloqueios(BloqueioAlteracaoEstoque bloqueioAltEstoque, IntegracaoCustoProdVendido vo) {
        if (bloqueioAltEstoque == null) {
            bloqueioAltEstoque = new BloqueioAlteracaoEstoque();
            bloqueioAltEstoque.setDataCadastro(new Date());
        }

        bloqueioAltEstoque.setDescricao("Bloqueio efetuado pelo sistema a partir da integração do custo do produto vendido.");
        bloqueioAltEstoque.setDataBloqueio(vo.getDataFinal());
        bloqueioAltEstoque.setEmpresa(vo.getEmpresa());
        vo.setBloqueioAlteracaoEstoque(bloqueioAltEstoque);
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Products are initialized first so that the product table can read each product and its unit.
     * The tables are then refilled from the selected date. A null selection, such as after the
     * list is cleared, empties all three tables.
     */
    private void listDatasValueChanged() {

        IntegCustoProdVendidoData idata = (IntegCustoProdVendidoData) listDatas.getSelectedValue();
        initializeIdata(idata);
        if (idata != null) {
            tblProdutos.addRows(idata.getIntegCustoProdVendItem(), false);
            LoteContabil l = idata.getLoteContabil();
            showLancamentos(l);
            showLancamentoGerencial(idata.getLancamentosCtbGerenciais());
        } else {
            tblLancamentoContabil.clear();
            tblLancamentoGerencial.clear();
            tblProdutos.clear();
        }
    }

    /**
     * Initializes, at level 0, each item's product and then that product's unit of measure; a null
     * date does nothing.
     */
    private void initializeIdata(IntegCustoProdVendidoData idata) {
        if (idata != null) {
            for (IntegCustoProdVendidoItem aux : idata.getIntegCustoProdVendItem()) {
                initializeObject(getDAO(), aux.getProduto(), 0);
                initializeObject(getDAO(), aux.getProduto().getUnidadeMedida(), 0);
            }
        }
    }

    /**
     * Removes the table's selected items from the selected date, then rebuilds that date's
     * entries. The accounting batch is rebuilt through the entry service when Gerar Contábil is
     * ticked; otherwise only the accounting table is cleared. The managerial entries are rebuilt
     * through the utility when Gerar Gerencial is ticked; otherwise only that table is cleared.
     * The product table is always redrawn from what is left. With no date selected nothing
     * changes. With no rows selected nothing is removed, but the entries are still recalculated.
     */
    private void btnRemoverActionPerformed() {
        IntegCustoProdVendidoData aux = (IntegCustoProdVendidoData) listDatas.getSelectedValue();
        List temp = tblProdutos.getSelectedObjects();
        if (aux == null) {
            return;
        }
        // Uses the items' equals to match the table selection against the date's list.
        aux.getIntegCustoProdVendItem().removeAll(temp);

        // The accounting tick is read through isSelected here, while the flag passed on comes from
        // isSelectedFlag.
        if (chkGerarContabil.isSelected()) {
            try {
                // The result is read back from aux by showLancamentos, so the rebuilt batch
                // replaces the date's old one on the next save.
                CoreServiceFactory.getServiceLancamento().integrarCustoProdVendidoLancamentoContabil(aux, txtEmpresa.getEmpresa(), chcGerarLancamentosAnaliticos.isSelectedFlag());
                showLancamentos(aux.getLoteContabil());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao recalcular o Lançamento Contabil do custo do produto vendido.");
                // Puts the removed items back at the end of the date's list, so a failed
                // recalculation does not lose them.
                aux.getIntegCustoProdVendItem().addAll(temp);
            }
        } else {
            tblLancamentoContabil.clear();
        }

        if (chkGerarGerencial.isSelected()) {
            try {
                // The new list is stored on aux, so reselecting the date or saving uses the
                // recalculated managerial entries.
                List<IntegracaoCustoProdVendidoLancCtbGerencial> lancamentos = CoreUtilityFactory.getUtilityLancamentosGerenciais().criaLancamentoCtbGerencialIntegrandoCustoProdVendido(aux, txtEmpresa.getEmpresa(), chcGerarLancamentosAnaliticos.isSelectedFlag());
                aux.setLancamentosCtbGerenciais(lancamentos);
                showLancamentoGerencial(aux.getLancamentosCtbGerenciais());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao recalcular o Lançamento Gerencial do custo do produto vendido.");
                // The net effect is that the removed items end up once more in the date's list,
                // appended at the end.
                aux.getIntegCustoProdVendItem().removeAll(temp);
                aux.getIntegCustoProdVendItem().addAll(temp);
            }
        } else {
            tblLancamentoGerencial.clear();
        }
        // Redraws from the date's list itself, so the table matches the list whatever the outcome
        // of the recalculations above.
        tblProdutos.addRows(aux.getIntegCustoProdVendItem(), false);
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida. Utilizar a exclusão de um único registro!");
    }

    /**
     * Used both on date selection and after a recalculation in btnRemoverActionPerformed.
     */
    private void showLancamentoGerencial(List<IntegracaoCustoProdVendidoLancCtbGerencial> lancamentos) {
        tblLancamentoGerencial.addRows(lancamentos, false);
    }

    /**
     * Every list row is drawn by MyCellRenderer.
     */
    private ContatoList getContatoList() {
        ContatoList cl = new ContatoList();
        cl.setCellRenderer(new MyCellRenderer());
        return cl;
    }

    /**
     * A single opaque JLabel is reused for every list row; opacity is needed for the background
     * colour to be painted at all.
     */
    class MyCellRenderer extends JLabel implements ListCellRenderer {

        public MyCellRenderer() {
            setOpaque(true);
        }

        @Override
        public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {
            // Row text is whatever the date entry's toString returns.
            setText(value.toString());
            // the label is reused for every cell, so its background must be reset each time
            setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            IntegCustoProdVendidoData r = (IntegCustoProdVendidoData) value;
            // Red is applied only to unselected rows, so the selection highlight still shows which
            // date is open.
            if (!isSelected) {
                if (contemLancZerado(r)) {
                    setBackground(Color.RED);
                }
            }
            return this;
        }

        /**
         * Marks a date as doubtful when it has no accounting batch, a batch with no entries, or
         * any entry whose value is null or not positive. It also marks an entry whose debit
         * account equals its credit account. For example, entries of 100.0 and 0.0 make the row
         * red because of the second one. A null date is never marked.
         */
        private boolean contemLancZerado(IntegCustoProdVendidoData r) {
            if (r == null) {
                return false;
            }
            if (r.getLoteContabil() == null) {
                return true;
            }
            if (r.getLoteContabil().getLancamentos() == null
                    || r.getLoteContabil().getLancamentos().isEmpty()) {
                return true;
            }
            for (Lancamento l : r.getLoteContabil().getLancamentos()) {
                if (l.getValor() == null || l.getValor() <= 0) {
                    return true;
                }
                // A null debit account skips the equal-account check for that entry.
                if (l.getPlanoContaDeb() != null && l.getPlanoContaDeb().equals(l.getPlanoContaCred())) {
                    return true;
                }
            }
            return false;
        }
    }
}
