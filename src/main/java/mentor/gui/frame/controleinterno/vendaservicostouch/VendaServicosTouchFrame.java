/*
 * Provides a Swing editing panel for a service sale (VendaServicosTouch) with its installment
 * rows, linked contact relationships and hour-bank rows, plugged into the BasePanel lifecycle.
 * currentObjectToScreen copies a loaded sale into the fields and three tables.
 * screenToCurrentObject builds a fresh sale from the screen and points every table row back at
 * that new object, and isValidBeforeSave then checks it. The sale type is a short code mirrored by
 * four radio buttons, and validation requires the installment rows to match both the installment
 * count and the sale value. The "Gerar" action fills the installment table by splitting the value
 * evenly over successive due dates, while removing a relationship writes to the database at once
 * instead of waiting for the panel's save.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch;

import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.ItemVendaServicosTouch;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.VendaServicosTouch;
import com.touchcomp.basementor.model.vo.VendaServicosTouchBancoHoras;
import com.touchcomp.basementormedia.ImageProviderFact;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.ItemBancoHorasColumnModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.ItemBancoHorasTableModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.ItemValorServicosColumnModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.ItemValorServicosTableModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.RelPessoaContatoServicosColumnModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.RelPessoaContatoServicosTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Widgets are fields created by initComponents; the three tables hold the entity objects
 * themselves, which getObjects later hands back for the save.
 */
public class VendaServicosTouchFrame extends BasePanel {

    /**
     * Used only by removerRelacionamento, to record a failed unlink before showing the error
     * dialog.
     */
    Logger logger = Logger.getLogger(VendaServicosTouchFrame.class);

    /**
     * Builds the widgets, swaps the placeholder table models for the real ones, binds the client
     * and representative search panels to their DAOs, and ties the cancellation reason widgets to
     * the cancel checkbox.
     */
    public VendaServicosTouchFrame() {
        // Must run first: initTable and the lines below all touch components that initComponents
        // creates, and they would still be null otherwise.
        initComponents();
        // Replaces the four-column placeholder DefaultTableModels set inside initComponents with
        // the entity-aware models.
        initTable();
        // The search panels look records up through the DAO given here, one for representatives
        // and one for clients.
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOClienteFinancContSistemas());
        // Label and field are registered with the checkbox so their visibility follows it; the
        // reason is only required by isValidBeforeSave when the sale is cancelled.
        chcCancelarVenda.addComponentToControlVisibility(lblMotivoCancelamento);
        chcCancelarVenda.addComponentToControlVisibility(txtMotivoCancelamento);
        txtMotivoCancelamento.setColuns(200);
    }

    /**
     * Lays the form out on a GridBagLayout. The identifier and registration date are on top,
     * followed by base date, value, commission and installment count in rows 2 and 3, with the
     * cancel controls to their right. Below come the due-date checkbox, description, type radios,
     * representative, client and management account plan, and finally a tabbed pane that takes the
     * remaining space.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        // Construction only; the code that follows sets texts, sizes and grid positions for these
        // instances.
        groupTipoVenda = new contato.swing.ContatoButtonGroup();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtValorVenda = new contato.swing.ContatoDoubleTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataBase = new contato.swing.ContatoDateTextField();
        pnlRepresentante = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlCliente = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtPercComissao = new contato.swing.ContatoDoubleTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtNrParcelas = new contato.swing.ContatoShortTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbCDU = new contato.swing.ContatoRadioButton();
        rdbRenegociacao = new contato.swing.ContatoRadioButton();
        rdbServicos = new contato.swing.ContatoRadioButton();
        rdbBancoHoras = new contato.swing.ContatoRadioButton();
        chcDataVencimentoDiferenciada = new contato.swing.ContatoCheckBox();
        pnlPlanoContaGerencial = new mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItensServico = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAdicionar = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoDeleteButton();
        btnGerar = new contato.swing.ContatoButton();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        contatoPanel6 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblRelacionamentos = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        btnAdicionarRelacionamentos = new contato.swing.ContatoButton();
        btnRemoverRelacionamentos = new contato.swing.ContatoDeleteButton();
        contatoPanel8 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblBancoHoras = new contato.swing.ContatoTable();
        contatoPanel9 = new contato.swing.ContatoPanel();
        btnAdicionarBancoHoras = new contato.swing.ContatoButton();
        btnRemoverBancoHoras = new contato.swing.ContatoDeleteButton();
        chcCancelarVenda = new contato.swing.ContatoCheckBox();
        lblMotivoCancelamento = new contato.swing.ContatoLabel();
        txtMotivoCancelamento = new contato.swing.ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtValorVenda, gridBagConstraints);

        contatoLabel4.setText("Perc. Comissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel2.setText("Data base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDataBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(pnlRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCliente, gridBagConstraints);

        contatoLabel5.setText("Valor Venda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtPercComissao, gridBagConstraints);

        contatoLabel3.setText("Nr. Parcelas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtNrParcelas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(txtDataCadastro, gridBagConstraints);

        // All four type radios join groupTipoVenda, so at most one is selected at a time; the two
        // copy methods translate the selection to and from the sale's type code.
        groupTipoVenda.add(rdbCDU);
        rdbCDU.setText("Venda CDU");
        contatoPanel2.add(rdbCDU, new java.awt.GridBagConstraints());

        groupTipoVenda.add(rdbRenegociacao);
        rdbRenegociacao.setText("Renegociação");
        contatoPanel2.add(rdbRenegociacao, new java.awt.GridBagConstraints());

        groupTipoVenda.add(rdbServicos);
        rdbServicos.setText("Serviços");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbServicos, gridBagConstraints);

        groupTipoVenda.add(rdbBancoHoras);
        rdbBancoHoras.setText("Banco Horas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbBancoHoras, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(contatoPanel2, gridBagConstraints);

        // Its flag is stored on the sale as dataVencimentoDif; within this panel it is only read
        // in screenToCurrentObject and set in currentObjectToScreen.
        chcDataVencimentoDiferenciada.setText("Data de vencimento diferenciada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(chcDataVencimentoDiferenciada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);

        contatoLabel6.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        // Setting both minimum and preferred size pins the description field at 500 by 25 pixels,
        // since the GridBagLayout here gives it no fill.
        txtDescricao.setMinimumSize(new java.awt.Dimension(500, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // Placeholder model only: the constructor calls initTable right after this method, so
        // these "Title" columns are replaced before the panel is shown.
        tblItensServico.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblItensServico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 23;
        // Fill BOTH with non-zero weights lets the installment table grow with its tab.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // Adds a blank installment row for manual entry, whereas btnGerar fills the table from the
        // value and count fields.
        btnAdicionar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new java.awt.Dimension(99, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(99, 20));
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAdicionar, new java.awt.GridBagConstraints());

        // Delete button for installment rows; it has no icon or text set here.
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnRemover, new java.awt.GridBagConstraints());

        // Triggers the automatic installment generation in the parameterless
        // btnGerarActionPerformed.
        btnGerar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerar.setText("Gerar");
        btnGerar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnGerar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnGerar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnGerar, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 23;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        // Four tabs in this order: installments, observation, linked relationships, hour bank.
        contatoTabbedPane1.addTab("Valores e Parcelas", contatoPanel3);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel4);

        // Placeholder as well; initTable installs RelPessoaContatoServicosTableModel in its place.
        tblRelacionamentos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblRelacionamentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        // Opens the finder for relationships to link to this sale.
        btnAdicionarRelacionamentos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarRelacionamentos.setText("Adicionar");
        btnAdicionarRelacionamentos.setMinimumSize(new java.awt.Dimension(99, 20));
        btnAdicionarRelacionamentos.setPreferredSize(new java.awt.Dimension(99, 20));
        btnAdicionarRelacionamentos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarRelacionamentosActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnAdicionarRelacionamentos, new java.awt.GridBagConstraints());

        // Unlinking through this button asks for confirmation and saves at once, see
        // removerRelacionamento.
        btnRemoverRelacionamentos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverRelacionamentosActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemoverRelacionamentos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 23;
        contatoPanel6.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.addTab("Relacionamentos Vinculados", contatoPanel6);

        // Placeholder, later replaced by ItemBancoHorasTableModel in initTable.
        tblBancoHoras.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblBancoHoras);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel8.add(jScrollPane4, gridBagConstraints);

        // Adds an empty hour-bank row to be filled in the grid.
        btnAdicionarBancoHoras.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarBancoHoras.setText("Adicionar");
        btnAdicionarBancoHoras.setMinimumSize(new java.awt.Dimension(99, 20));
        btnAdicionarBancoHoras.setPreferredSize(new java.awt.Dimension(99, 20));
        btnAdicionarBancoHoras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarBancoHorasActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnAdicionarBancoHoras, new java.awt.GridBagConstraints());

        btnRemoverBancoHoras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverBancoHorasActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnRemoverBancoHoras, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 23;
        contatoPanel8.add(contatoPanel9, gridBagConstraints);

        contatoTabbedPane1.addTab("Banco de Horas", contatoPanel8);

        // Gridwidth 25 spreads the tabbed pane across the columns used above, and its weights make
        // it take the vertical slack.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Spans grid rows 2 and 3 to the right of the value fields; ticking it makes the reason
        // field beside it mandatory at save.
        chcCancelarVenda.setText("Cancelar Venda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        add(chcCancelarVenda, gridBagConstraints);

        lblMotivoCancelamento.setText("Motivo Cancelamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblMotivoCancelamento, gridBagConstraints);

        // Fixed 350 by 18 pixel size, placed under its label in column 9.
        txtMotivoCancelamento.setMinimumSize(new java.awt.Dimension(350, 18));
        txtMotivoCancelamento.setName("");
        txtMotivoCancelamento.setPreferredSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtMotivoCancelamento, gridBagConstraints);
    }

    /**
     * Removes the selected installment rows without asking, unlike relationship removal.
     */
    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        tblItensServico.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * These evt handlers only forward: three go to parameterless overloads with the same name, two
     * to the relationship helpers.
     */
    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnAdicionarRelacionamentosActionPerformed(java.awt.event.ActionEvent evt) {
        adicionarRelacionamento();
    }

    private void btnRemoverRelacionamentosActionPerformed(java.awt.event.ActionEvent evt) {
        removerRelacionamento();
    }

    /**
     * Forwards to the parameterless overload that generates installments.
     */
    private void btnGerarActionPerformed(java.awt.event.ActionEvent evt) {
        btnGerarActionPerformed();
    }

    private void btnAdicionarBancoHorasActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarBancoHorasActionPerformed();
    }

    private void btnRemoverBancoHorasActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverBancoHorasActionPerformed();
    }

    /**
     * Appends a blank installment whose due date, number and value must then be typed in the grid,
     * since isValidBeforeSave rejects an item missing any of them.
     */
    private void btnAdicionarActionPerformed() {
        ItemVendaServicosTouch i = new ItemVendaServicosTouch();
        tblItensServico.addRow(i);
    }

    /**
     * When currentObject is null nothing is touched, and the widgets keep whatever they already
     * show.
     */
    @Override
    public void currentObjectToScreen() {
        VendaServicosTouch vo = (VendaServicosTouch) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataBase.setDate(vo.getDataBase());
            txtNrParcelas.setShort(vo.getNrParcelas());
            txtValorVenda.setDouble(vo.getValor());
            txtPercComissao.setDouble(vo.getPercComissao());
            pnlCliente.setCurrentObject(vo.getClienteContSistemas());
            pnlCliente.currentObjectToScreen();
            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();
            // The rows are the sale's own item objects, so editing them in the grid changes those
            // same instances.
            tblItensServico.addRows(vo.getItemVendaServicos(), false);
            // Code 0 selects CDU, 2 Serviços and 3 Banco Horas; null or any other code, 1
            // included, falls through to Renegociação. Each null check comes before the ==
            // comparison because comparing a null Short with a short would unbox it and throw.
            if (vo.getTipoVenda() != null && vo.getTipoVenda() == (short) 0) {
                rdbCDU.setSelected(true);
            } else {
                if (vo.getTipoVenda() != null && vo.getTipoVenda() == (short) 2) {
                    rdbServicos.setSelected(true);
                } else {
                    if (vo.getTipoVenda() != null && vo.getTipoVenda() == (short) 3) {
                        rdbBancoHoras.setSelected(true);
                    } else {
                        rdbRenegociacao.setSelected(true);
                    }
                }
            }
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGer());
            pnlPlanoContaGerencial.currentObjectToScreen();
            txtDescricao.setText(vo.getDescricao());
            txtObservacao.setText(vo.getObservacao());
            // Stored flags go straight into the checkbox; screenToCurrentObject reads them back
            // with isSelectedFlag.
            chcDataVencimentoDiferenciada.setSelectedFlag(vo.getDataVencimentoDif());
            // Relationships and hour-bank rows are loaded the same way as installments, from the
            // sale's own lists.
            tblRelacionamentos.addRows(vo.getRelacionamentoPessoa(), false);
            tblBancoHoras.addRows(vo.getItensBancoHoras(), false);
            chcCancelarVenda.setSelectedFlag(vo.getCancelado());
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
        }
    }

    /**
     * Builds a brand-new sale from the widgets instead of updating the loaded one, then makes it
     * currentObject. Only values with a widget here are carried over, so anything the loaded
     * object held without one is absent from the new object.
     */
    @Override
    public void screenToCurrentObject() {
        VendaServicosTouch vo = new VendaServicosTouch();
        vo.setClienteContSistemas((ClienteFinancContSistemas) pnlCliente.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataBase(txtDataBase.getDate());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setIdentificador(txtIdentificador.getLong());
        // Passing the new vo lets getItensServico point each row back to it; this has to happen on
        // every call because a new parent object is created each time.
        vo.setItemVendaServicos(getItensServico(vo));
        vo.setNrParcelas(txtNrParcelas.getShort());
        vo.setPercComissao(txtPercComissao.getDouble());
        vo.setValor(txtValorVenda.getDouble());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setPlanoContaGer((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        // Mirrors currentObjectToScreen: CDU gives 0, Renegociação 1 and Banco Horas 3. Serviços
        // gives 2 both when it is chosen and when no radio is selected, so tipoVenda is always set
        // after this.
        if (rdbCDU.isSelected()) {
            vo.setTipoVenda((short) 0);
        } else {
            if (rdbRenegociacao.isSelected()) {
                vo.setTipoVenda((short) 1);
            } else {
                if (rdbBancoHoras.isSelected()) {
                    vo.setTipoVenda((short) 3);
                } else {
                    vo.setTipoVenda((short) 2);
                }
            }
        }
        vo.setDataVencimentoDif(chcDataVencimentoDiferenciada.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        // Both child lists get the same back-reference treatment as the installments.
        vo.setRelacionamentoPessoa(getRelacionamentos(vo));
        vo.setItensBancoHoras(getBancoHoras(vo));
        vo.setCancelado(chcCancelarVenda.isSelectedFlag());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        // From here on, isValidBeforeSave and the save itself see this object.
        this.currentObject = vo;
    }

    /**
     * DAO for the sale itself; initializeObject also uses it for the client.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOVendaServicosTouch();
    }

    @Override
    public void getFirstFocus() {
        // The base date is focused first, which is also the first field isValidBeforeSave checks.
        txtDataBase.requestFocus();
    }

    /**
     * Runs the base initializeObject on the sale and then on its client, both through this panel's
     * DAO and with the argument 1; the cast fails if o is not a VendaServicosTouch.
     */
    @Override
    public void initializeObject(Object o) {
        VendaServicosTouch v = (VendaServicosTouch) o;
        initializeObject(getDAO(), v, 1);
        initializeObject(getDAO(), v.getClienteContSistemas(), 1);
    }

    /**
     * Sets each installment row's sale reference to the object being built, then returns the
     * table's rows as that sale's item list.
     */
    private List<ItemVendaServicosTouch> getItensServico(VendaServicosTouch vo) {
        for (Object o : tblItensServico.getObjects()) {
            ((ItemVendaServicosTouch) o).setVendaServicosTouch(vo);
        }
        return tblItensServico.getObjects();
    }

    /**
     * Gives each table its table and column model and makes all three editable; the models start
     * with null data and are filled later through addRow and addRows.
     */
    private void initTable() {
        tblItensServico.setModel(new ItemValorServicosTableModel(null));
        tblItensServico.setColumnModel(new ItemValorServicosColumnModel());
        tblItensServico.setReadWrite();
        tblRelacionamentos.setModel(new RelPessoaContatoServicosTableModel(null));
        tblRelacionamentos.setColumnModel(new RelPessoaContatoServicosColumnModel());
        tblRelacionamentos.setReadWrite();
        tblBancoHoras.setModel(new ItemBancoHorasTableModel(null));
        tblBancoHoras.setColumnModel(new ItemBancoHorasColumnModel());
        tblBancoHoras.setReadWrite();
    }

    /**
     * Checks currentObject, which is what screenToCurrentObject last built, not the widgets
     * directly. Checks run in a fixed order: the first failure shows a message, usually moves
     * focus to the field involved, and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        VendaServicosTouch vo = (VendaServicosTouch) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataBase());
        if (retValue == false) {
            DialogsHelper.showError("Campo data base é obrigatório.");
            txtDataBase.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getValor());
        if (retValue == false) {
            DialogsHelper.showError("Campo valor é obrigatório.");
            txtValorVenda.requestFocus();
            return false;
        }

        // Besides being present, the value must be strictly positive; 0.0 gets the same message as
        // a missing value.
        retValue = vo.getValor() > 0.0;
        if (retValue == false) {
            DialogsHelper.showError("Campo valor é obrigatório.");
            txtValorVenda.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNrParcelas());
        if (retValue == false) {
            DialogsHelper.showError("Campo Nr. Parcelas é obrigatório.");
            txtNrParcelas.requestFocus();
            return false;
        }

        // A count of zero or less is reported with the same text as a missing count.
        retValue = vo.getNrParcelas() > 0;
        if (retValue == false) {
            DialogsHelper.showError("Campo Nr. Parcelas é obrigatório.");
            txtNrParcelas.requestFocus();
            return false;
        }

        // Client, representative and management account plan are all mandatory references.
        retValue = TextValidation.validateRequired(vo.getClienteContSistemas());
        if (retValue == false) {
            DialogsHelper.showError("Campo Cliente é obrigatório.");
            pnlCliente.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (retValue == false) {
            DialogsHelper.showError("Campo Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGer());
        if (retValue == false) {
            DialogsHelper.showError("Campo Plano Conta gerencial é obrigatório.");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }

        // The number of installment rows must equal the count exactly; for example, a count of 3
        // with 2 rows fails here before any row is inspected.
        if (vo.getItemVendaServicos().size() != vo.getNrParcelas().intValue()) {
            DialogsHelper.showError("Nr. de parcelas não fecha com o número de itens informados.");
            return false;
        }

        // Running total of row values, compared below with the sale value.
        double soma = 0;

        // Every row needs a due date, an installment number and a value; the first row missing one
        // stops the loop with an error.
        for (ItemVendaServicosTouch v : vo.getItemVendaServicos()) {
            retValue = TextValidation.validateRequired(v.getDataVencimento());
            if (retValue == false) {
                DialogsHelper.showError("Campo Data Vencimento é obrigatório para cada item reembolso.");
                return false;
            }
            retValue = TextValidation.validateRequired(v.getNrParcela());
            if (retValue == false) {
                DialogsHelper.showError("Campo Nr parcela é obrigatório para cada item reembolso.");
                return false;
            }
            retValue = TextValidation.validateRequired(v.getValor());
            if (retValue == false) {
                DialogsHelper.showError("Campo Valor é obrigatório para cada item reembolso.");
                return false;
            }
            soma = soma + v.getValor();
        }

        // The total is rounded to two places and compared with != against the sale value, so any
        // difference is rejected. With a value of 100.00, rows of 33.33, 33.33 and 33.33 total
        // 99.99 and fail, while 33.34, 33.33 and 33.33 pass.
        if (ContatoFormatUtil.arrredondarNumero(soma, 2).doubleValue() != vo.getValor()) {
            DialogsHelper.showError("Campo Valor final não fecha com o valor total informado nos itens.");
            return false;
        }

        // A Serviços sale (code 2) needs at least one linked relationship; this and the next check
        // use showInfo and move no focus.
        if (vo.getTipoVenda() == (short) 2 && vo.getRelacionamentoPessoa().isEmpty()) {
            DialogsHelper.showInfo("Informe os relacionamentos vinculados a venda.");
            return false;
        }
        
        // A Banco Horas sale (code 3) needs at least one hour-bank row.
        if (vo.getTipoVenda() == (short) 3 && vo.getItensBancoHoras().isEmpty()) {
            DialogsHelper.showInfo("Informe as horas do banco de horas.");
            return false;
        }

        // The reason is mandatory only when the cancel flag equals 1.
        if (vo.getCancelado().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getMotivoCancelamento());
            if (retValue == false) {
                DialogsHelper.showError("Informe o motivo do cancelamento.");
                txtMotivoCancelamento.requestFocus();
                return false;
            }
        }

        // Every check has passed by this point. The item loop ran at least once, because the row
        // count equals a count above zero, so retValue is true.
        return retValue;
    }

    /**
     * Unlinking is immediate: after confirmation, each selected relationship has its sale
     * reference cleared and is saved through Service.simpleSave, separately from the panel's own
     * save. Rows leave the table only after every save succeeds. If one save throws
     * ExceptionService, the earlier ones stay unlinked in the database while all the selected rows
     * remain listed.
     */
    private void removerRelacionamento() {
        int op = DialogsHelper.showQuestion("Os relacionamentos serão desvinculados definitivamente, continuar? ");
        // Any answer other than YES_OPTION leaves the table and the database unchanged.
        if (op == javax.swing.JOptionPane.YES_OPTION) {
            try {
                List sel = tblRelacionamentos.getSelectedObjects();
                for (Object ob : sel) {
                    RelPessoaContato rel = (RelPessoaContato) ob;
                    rel.setVendaServicosTouch(null);
                    Service.simpleSave(DAOFactory.getInstance().getDAORelPessoaContato(), ob);
                }
                // Runs only when the loop finished without an exception.
                tblRelacionamentos.deleteSelectedRowsFromStandardTableModel();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível desvincular os relacionamentos.");
            }
        }
    }

    /**
     * Opens the generic finder over RelPessoaContato records and adds the picked ones to the
     * table; their sale reference is set only later, in getRelacionamentos.
     */
    private void adicionarRelacionamento() {
        List rel = (List) FinderFrame.find(DAOFactory.getInstance().getDAORelPessoaContato());
        tblRelacionamentos.addRows(rel, true);
    }

    /**
     * Same back-reference step as getItensServico, for the relationship rows.
     */
    private List<RelPessoaContato> getRelacionamentos(VendaServicosTouch vo) {
        for (Object o : tblRelacionamentos.getObjects()) {
            ((RelPessoaContato) o).setVendaServicosTouch(vo);
        }
        return tblRelacionamentos.getObjects();
    }

    /**
     * Generates installments from the value and count fields. It refuses while the table has rows,
     * asks for the first due date, then creates one row per installment, each later date coming
     * from ContatoDateUtil.nextDateInNextMonth.
     */
    private void btnGerarActionPerformed() {
        // Existing rows must be removed first, so generated installments are never mixed with
        // older ones.
        if (tblItensServico.getObjects() != null
                && !tblItensServico.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, remova as parcelas já cadastradas!");
            return;
        }

        Double vlr = txtValorVenda.getDouble();
        Short parc = txtNrParcelas.getShort();
        // The date is asked for before the value and count are checked, so the dialog appears even
        // when those fields hold zero.
        Date dataVenc = DialogsHelper.showInputDate("Informe a PRIMEIRA data de vencimento");

        if (vlr <= 0.0) {
            DialogsHelper.showInfo("Informe o valor.");
            txtValorVenda.requestFocus();
            return;
        }

        if (parc <= 0) {
            DialogsHelper.showInfo("Informe o número de parcelas.");
            txtNrParcelas.requestFocus();
            return;
        }

        // Cancelling or leaving the date dialog empty ends up here with a null date, and nothing
        // is generated.
        if (dataVenc == null) {
            DialogsHelper.showInfo("Informe a data de vencimento.");
            return;
        }

        double vlrAcumulado = 0;
        // Each installment gets the value divided by the count, rounded to two places; for
        // example, 100.00 over 3 gives 33.33.
        double vlrParc = ContatoFormatUtil.arrredondarNumero((vlr / parc), 2);

        // Numbering starts at 1, so installments run 1 through parc, and vlrAcumulado adds up what
        // the rounded parcels really total.
        for (short i = 1; i <= parc; i++) {
            ItemVendaServicosTouch item = new ItemVendaServicosTouch();
            item.setValor(vlrParc);
            item.setNrParcela(i);
            item.setDataVencimento(dataVenc);
            tblItensServico.addRow(item);
            vlrAcumulado = vlrAcumulado + vlrParc;
            // Advancing after adding the row means the first installment keeps exactly the date
            // the user entered.
            dataVenc = ContatoDateUtil.nextDateInNextMonth(dataVenc);
        }

        // a diferença de arredondamento fica na primeira parcela
        if (tblItensServico.getObjects().size() > 0) {
            ItemVendaServicosTouch item = (ItemVendaServicosTouch) tblItensServico.getObject(0);
            // Continuing the example, 100.00 minus 99.99 leaves 0.01, so the first row becomes
            // 33.34 and the rows add up to the value that isValidBeforeSave compares against.
            item.setValor(item.getValor() + (vlr - vlrAcumulado));
        }
    }

    /**
     * Deletes the selected hour-bank rows without asking, unlike relationships, which are saved at
     * once.
     */
    private void btnRemoverBancoHorasActionPerformed() {
        tblBancoHoras.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds a blank hour-bank row for the user to fill in; a Banco Horas sale needs at least one at
     * save.
     */
    private void btnAdicionarBancoHorasActionPerformed() {
        VendaServicosTouchBancoHoras v = new VendaServicosTouchBancoHoras();
        tblBancoHoras.addRow(v);
    }

    /**
     * Same back-reference step, for hour-bank rows.
     */
    private List<VendaServicosTouchBancoHoras> getBancoHoras(VendaServicosTouch vo) {
        for (Object o : tblBancoHoras.getObjects()) {
            ((VendaServicosTouchBancoHoras) o).setVendaServicosTouch(vo);
        }
        return tblBancoHoras.getObjects();
    }
    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoButton btnAdicionarBancoHoras;
    private contato.swing.ContatoButton btnAdicionarRelacionamentos;
    private contato.swing.ContatoButton btnGerar;
    private contato.swing.ContatoDeleteButton btnRemover;
    private contato.swing.ContatoDeleteButton btnRemoverBancoHoras;
    private contato.swing.ContatoDeleteButton btnRemoverRelacionamentos;
    private contato.swing.ContatoCheckBox chcCancelarVenda;
    private contato.swing.ContatoCheckBox chcDataVencimentoDiferenciada;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    /**
     * Holds the four type radios; the selection maps to tipoVenda codes 0 to 3.
     */
    private contato.swing.ContatoButtonGroup groupTipoVenda;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private contato.swing.ContatoLabel lblMotivoCancelamento;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlCliente;
    private mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlRepresentante;
    private contato.swing.ContatoRadioButton rdbBancoHoras;
    private contato.swing.ContatoRadioButton rdbCDU;
    private contato.swing.ContatoRadioButton rdbRenegociacao;
    private contato.swing.ContatoRadioButton rdbServicos;
    /**
     * The three tables below list the hour-bank rows, the installments and the linked
     * relationships, and getObjects returns those entities for the sale's lists.
     */
    private contato.swing.ContatoTable tblBancoHoras;
    private contato.swing.ContatoTable tblItensServico;
    private contato.swing.ContatoTable tblRelacionamentos;
    private contato.swing.ContatoDateTextField txtDataBase;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    /**
     * Shown together with its label only when chcCancelarVenda is ticked.
     */
    private contato.swing.ContatoTextField txtMotivoCancelamento;
    /**
     * Its value drives both installment generation and the row-count check in isValidBeforeSave.
     */
    private contato.swing.ContatoShortTextField txtNrParcelas;
    private contato.swing.ContatoTextArea txtObservacao;
    private contato.swing.ContatoDoubleTextField txtPercComissao;
    /**
     * Read both as the sale value and as the total that generation splits into installments.
     */
    private contato.swing.ContatoDoubleTextField txtValorVenda;
}
