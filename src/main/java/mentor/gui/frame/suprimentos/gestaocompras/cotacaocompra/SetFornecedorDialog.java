/*
 * Lets a user attach one supplier billing unit to a batch of purchase-quotation items and returns
 * those items with the resulting supplier entries. The static showDialog wraps each incoming item
 * in a row map (keys itemCotacao, setFornecedor, modeloFiscal, valorUnitario, prazoEntrega) and
 * shows the modal dialog. Once the dialog closes, it returns the items gathered on confirm, or an
 * empty list after cancel. Choosing a unit triggers a fiscal-model lookup for each row, and the
 * table's combo editor offers the models found for that row. Confirm checks the unit, the
 * preferred-acquisition reason, the fiscal models and the payment condition. It then creates or
 * updates each selected item's supplier entry and fills its fiscal book with base reduction, IPI,
 * ICMS and CFOP.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.components.notaterceiros.CompNotaTerceiros;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.toolbaritens.ContatoToolbarCancelButton;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.SelectItemCotacaoColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.SelectItemCotacaoTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Modal dialog that is its own listener for three kinds of event: supplier-unit selection
 * (EntityChangedListener), payment-condition changes (ItemListener) and leaving the
 * mutable-condition field (FocusListener). All state lives in the Swing components plus the result
 * list below.
 */
public class SetFornecedorDialog extends javax.swing.JDialog implements EntityChangedListener, ItemListener, FocusListener {

    private static final Logger logger = Logger.getLogger(SetFornecedorDialog.class);

    /**
     * Result handed back by showDialog. It is created empty in initFields and only filled by
     * getFornecedorItemCotacao on a successful confirm, so a cancelled dialog returns an empty
     * list.
     */
    private List itensCotacaoCompra;

    /**
     * initComponents must run first because initFields configures and attaches listeners to the
     * components it creates.
     */
    public SetFornecedorDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        scrollTableItem = new JScrollPane();
        tblItensCotacao = new MentorTable();
        pnlButton = new ContatoPanel();
        btnCancelar = new ContatoToolbarCancelButton();
        btnConfirmar = new ContatoConfirmButton();
        pnlAquisicao = new ContatoPanel();
        chkAquisicaoPreferencial = new ContatoCheckBox();
        pnlMotivoAquisicaoPreferencial = new ContatoPanel();
        lblMotivoAquisicaoPreferencial = new ContatoLabel();
        txtMotivoAquisicaoPreferencial = new ContatoTextField();
        cmbMotivoAquisPref = new MentorComboBox();
        lblMotivoAquisicaoPreferencial1 = new ContatoLabel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        lblTipoFrete = new ContatoLabel();
        cmbTipoFrete = new MentorComboBox();
        contatoPanel1 = new ContatoPanel();
        lblCondicaoMutante = new ContatoLabel();
        txtCondicaoMutante = new ContatoTextField();
        lblCondicoes = new ContatoLabel();
        cmbCondicaoPagamento = new MentorComboBox();
        pnlFornecedor = new UnidadeFatFornecedorSearchFrame();
        chcSelecionarModeloFiscal = new ContatoCheckBox();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Placeholder four-by-four model; initFields replaces it with SelectItemCotacaoTableModel
        // and the matching column model.
        tblItensCotacao.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        scrollTableItem.setViewportView(tblItensCotacao);

        // Content pane rows top to bottom: model-fiscal checkbox (row 1), supplier unit (2), cost
        // centre (3), freight label and combo (4, 5), payment panel (6), preferred-acquisition
        // panel (7), item table (8, the only row that grows) and buttons (9).
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(scrollTableItem, gridBagConstraints);

        btnCancelar.setText("Cancelar ");
        btnCancelar.setMaximumSize(new java.awt.Dimension(120, 30));
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 30));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 30));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlButton.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(120, 30));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 30));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 30));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlButton.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(pnlButton, gridBagConstraints);

        chkAquisicaoPreferencial.setText("Aquisicao Preferencial");
        chkAquisicaoPreferencial.setMaximumSize(new java.awt.Dimension(150, 24));
        chkAquisicaoPreferencial.setMinimumSize(new java.awt.Dimension(200, 24));
        chkAquisicaoPreferencial.setPreferredSize(new java.awt.Dimension(200, 24));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlAquisicao.add(chkAquisicaoPreferencial, gridBagConstraints);

        pnlMotivoAquisicaoPreferencial.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        lblMotivoAquisicaoPreferencial.setText("Justificativa");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlMotivoAquisicaoPreferencial.add(lblMotivoAquisicaoPreferencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlMotivoAquisicaoPreferencial.add(txtMotivoAquisicaoPreferencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlMotivoAquisicaoPreferencial.add(cmbMotivoAquisPref, gridBagConstraints);

        lblMotivoAquisicaoPreferencial1.setText("Motivo Aquisicao Preferencial");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 5);
        pnlMotivoAquisicaoPreferencial.add(lblMotivoAquisicaoPreferencial1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlAquisicao.add(pnlMotivoAquisicaoPreferencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(pnlAquisicao, gridBagConstraints);

        pnlCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder("Centro de Custo"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlCentroCusto, gridBagConstraints);

        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(lblTipoFrete, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(cmbTipoFrete, gridBagConstraints);

        lblCondicaoMutante.setText("Condição Mutante");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCondicaoMutante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCondicaoMutante, gridBagConstraints);

        lblCondicoes.setText("Condições de Pagamento");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(lblCondicoes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(cmbCondicaoPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(pnlFornecedor, gridBagConstraints);

        chcSelecionarModeloFiscal.setText("Selecionar o primeiro Modelo Fiscal encontrado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(chcSelecionarModeloFiscal, gridBagConstraints);

        pack();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        cancelarOperacao();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmAlteracao();
    }

    /**
     * Wires data sources and listeners once. Each combo loads its list from its DAO. A load
     * failure shows an error and is logged but does not stop the dialog from opening.
     */
    private void initFields() {
        itensCotacaoCompra = new ArrayList<ItemCotacaoCompra>();
        // Rows are HashMaps, not entities; every later method reads and writes them through the
        // same string keys set in setTableItens.
        tblItensCotacao.setModel(new SelectItemCotacaoTableModel(new ArrayList()));
        // No supplier unit is known yet, so the column model starts with null; objectChanged
        // rebuilds it once a unit is chosen.
        tblItensCotacao.setColumnModel(new SelectItemCotacaoColumnModel(null, getEditor()));
        tblItensCotacao.setReadWrite();
        tblItensCotacao.setCheckDuplicateObjects(true);
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
        // Registering this dialog makes objectChanged/objectFindChanged run whenever the unit
        // search panel changes, which drives the fiscal-model lookup.
        pnlFornecedor.addEntityChangedListener(this);
        // Ticking preferred acquisition shows the reason/justification panel; it starts hidden so
        // it matches the unticked checkbox.
        chkAquisicaoPreferencial.addComponentToControlVisibility(pnlMotivoAquisicaoPreferencial, Boolean.TRUE);
        pnlMotivoAquisicaoPreferencial.setVisible(false);
        // Selecting a payment condition goes through itemStateChanged to verificarCondicaoMutante,
        // which decides whether the mutable-condition text is fixed or typed.
        cmbCondicaoPagamento.addItemListener(this);
        txtCondicaoMutante.addFocusListener(this);

        try {
            // Only conditions whose tipoCondEntrada equals 1 are offered, sorted by nome.
            cmbCondicaoPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(), Arrays.asList(new BaseFilter[]{new BaseFilter("tipoCondEntrada", BaseEnumCriteria.EQUAL, (short) 1)}), Arrays.asList(new BaseOrder[]{new BaseOrder("nome")}));
            cmbCondicaoPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao procurar as Condições de Pagamento!");
            logger.error(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            DialogsHelper.showError("Erro ao procurar as Condições de Pagamento!");
            logger.error(ex.getMessage());
        }

        try {
            cmbTipoFrete.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoFrete());
            cmbTipoFrete.updateComboBox();
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao procurar os Tipos de Frete!");
            logger.error(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            DialogsHelper.showError("Erro ao procurar os Tipos de Frete!");
            logger.error(ex.getMessage());
        }

        // Only active reasons (ativo = 1) sorted by descricao; the DAO setup sits outside the try
        // because only updateComboBox declares the checked exceptions.
        cmbMotivoAquisPref.setCoreBaseDAO(DAOFactory.getInstance().getDAOMotivoAquisicaoPref(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1)}), Arrays.asList(new BaseOrder[]{new BaseOrder("descricao")}));

        try {
            cmbMotivoAquisPref.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Convenience overload using the default title "Setar Fornecedor".
     */
    public static List showDialog(List<HashMap> list) {
        return showDialog("Setar Fornecedor", list);
    }

    /**
     * Each element of the list is stored under the row key itemCotacao and later cast to
     * ItemCotacaoCompra, so callers must pass quotation items.
     */
    public static List showDialog(String title, List<HashMap> list) {
        // A throwaway frame serves as owner and is disposed once the modal dialog has closed.
        JFrame owner = new JFrame();
        SetFornecedorDialog setFornecedorDialog = new SetFornecedorDialog(owner, true);
        setFornecedorDialog.setTableItens(list);
        // Sized to the main frame's on-screen size and centred on the screen.
        setFornecedorDialog.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        setFornecedorDialog.setLocationRelativeTo(null);
        setFornecedorDialog.setTitle(title);
        // Because the dialog is modal this call blocks until confirm or cancel disposes it; only
        // then is the result list read.
        setFornecedorDialog.setVisible(true);
        owner.dispose();
        return setFornecedorDialog.itensCotacaoCompra;
    }

    /**
     * Checks run in a fixed order and the first failure shows a message and keeps the dialog open;
     * nothing is written to the items until every check passes.
     */
    private void confirmAlteracao() {
        if (pnlFornecedor.getCurrentObject() == null) {
            DialogsHelper.showInfo("Selecione uma Unidade Fat. Fornecedor!");
            return;
        }

        if ((chkAquisicaoPreferencial.isSelected())) {
            MotivoAquisicaoPref motivo = (MotivoAquisicaoPref) cmbMotivoAquisPref.getSelectedItem();

            if (motivo == null) {
                DialogsHelper.showInfo("Informe o motivo da aquisição preferencial!");
                return;
            }
            // A reason whose informarObservacao is 1 also demands a non-empty justification; other
            // reasons accept a blank field.
            if ((motivo.getInformarObservacao().equals((short) 1)) && ((txtMotivoAquisicaoPreferencial.getText() == null) || (txtMotivoAquisicaoPreferencial.getText().isEmpty()))) {
                DialogsHelper.showInfo("Informe a justificativa da aquisição preferencial!");
                return;
            }

        }

        // Message shown when isValidItemComrpa finds a selected row without an identified fiscal
        // model (only enforced when the purchasing option forbids saving without one).
        if (!isValidItemComrpa()) {
            DialogsHelper.showInfo("Informe o modelo fical para todos os itens selecionados da tabela!");
            return;
        }

        CondicoesPagamento c = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();
        // Only a mutable, non-fixed condition (condMutante 1, mutanteFixa 0) needs typed
        // installments; other combinations get their text from verificarCondicaoMutante or need
        // none.
        if ((c != null && c.getCondMutante().shortValue() == 1 && c.getMutanteFixa().shortValue() == 0)) {
            if ((txtCondicaoMutante.getText() == null || txtCondicaoMutante.getText().length() == 0)) {
                DialogsHelper.showInfo("Condição Mutante é obrigatório!");
                return;
            }
        }

        // The items are built before dispose so showDialog, which resumes after dispose, sees the
        // filled list.
        getFornecedorItemCotacao();
        dispose();
    }

    private void cancelarOperacao() {
        dispose();
    }

    /**
     * Turns every table row into a returned item. Rows flagged setFornecedor 1 also get a supplier
     * entry for the chosen unit. Every row, flagged or not, gets the chosen cost centre and is
     * added to the result list.
     */
    private void getFornecedorItemCotacao() {
        for (Object obj : tblItensCotacao.getObjects()) {
            HashMap h = (HashMap) obj;
            Short setFornecedor = (Short) h.get("setFornecedor");
            final ItemCotacaoCompra item = (ItemCotacaoCompra) h.get("itemCotacao");
            ModeloFiscal modeloFiscal = (ModeloFiscal) h.get("modeloFiscal");
            Double valorUnitario = (Double) h.get("valorUnitario");
            Long prazoEntrega = (Long) h.get("prazoEntrega");
            // The preferred-acquisition flag, justification and reason are read from the form, so
            // every row gets the same values.
            final Short aquisicao = chkAquisicaoPreferencial.isSelectedFlag();
            final String motivoAquisicao = txtMotivoAquisicaoPreferencial.getText();
            MotivoAquisicaoPref motivo = (MotivoAquisicaoPref) cmbMotivoAquisPref.getSelectedItem();

            // A model without an ICMS part is treated as no model, so the entry is saved without
            // one and the fiscal lookups that need a model skip it.
            if (modeloFiscal != null && modeloFiscal.getModeloFiscalIcms() == null) {
                modeloFiscal = null;
            }

            if (setFornecedor.equals((short) 1)) {
                UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();
                FornecedorItemCotacaoCompra fornecedorItemCotacao = new FornecedorItemCotacaoCompra();

                // Fresh fiscal book for this row; exibirDadosFiscais writes into it, so it must be
                // attached before that call, here and at the update branch below.
                FornecedorItemCotacaoCompraLivroFiscal ff = new FornecedorItemCotacaoCompraLivroFiscal();

                fornecedorItemCotacao.setFornecedorItemCotacaoCompraLivroFiscal(ff);
                fornecedorItemCotacao.setItemCotacaoCompra(item);
                fornecedorItemCotacao.setUnidadeFaturamentoFornecedor(unidadeFatFornecedor);
                fornecedorItemCotacao.setModeloFiscal(modeloFiscal);
                fornecedorItemCotacao.setDataCadastro(new Date());
                fornecedorItemCotacao.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
                fornecedorItemCotacao.setCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
                fornecedorItemCotacao.setCondicaoPagamentoMutante(txtCondicaoMutante.getText());
                fornecedorItemCotacao.setAquisicaoPreferencial(aquisicao);

                // On a new entry, justification and reason are only set when acquisition is
                // preferential; otherwise they stay unset.
                if (aquisicao.equals((short) 1)) {
                    fornecedorItemCotacao.setJustficativaAquisicaoPreferencial(motivoAquisicao);
                    fornecedorItemCotacao.setMotivoAquisPref(motivo);
                }

                fornecedorItemCotacao.setValorUnitario(valorUnitario);
                fornecedorItemCotacao.setPrazoEntrega(prazoEntrega);
                fornecedorItemCotacao.setItemCotacaoCompra(item);

                exibirDadosFiscais(fornecedorItemCotacao);

                // No existing entry for this unit on the item, so the new one is appended;
                // otherwise the existing entry is updated in place instead of adding a second
                // entry for the same unit.
                if (checkDuplicated(item, unidadeFatFornecedor)) {
                    item.getFornecedoresItemCotacaoCompra().add(fornecedorItemCotacao);
                } else {

                    FornecedorItemCotacaoCompra f = getFornecedorItemCotacaoDuplicated(item, unidadeFatFornecedor);

                    f.setUnidadeFaturamentoFornecedor(unidadeFatFornecedor);
                    f.setModeloFiscal(modeloFiscal);
                    f.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
                    f.setCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
                    f.setCondicaoPagamentoMutante(txtCondicaoMutante.getText());
                    f.setAquisicaoPreferencial(aquisicao);
                    // On update, a non-preferential acquisition actively clears any justification
                    // and reason the entry carried before.
                    f.setJustficativaAquisicaoPreferencial(aquisicao.equals((short) 1) ? motivoAquisicao : null);
                    f.setMotivoAquisPref(aquisicao.equals((short) 1) ? motivo : null);
                    f.setValorUnitario(valorUnitario);
                    f.setPrazoEntrega(prazoEntrega);

                    // Average, last and lowest cost for the logged company are refreshed only on
                    // this update path and only when the item has a grade/colour.
                    if (item.getGradeCor() != null) {
                        f.setCustoMedio(CompNotaTerceiros.getCustoMedioProd(item.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
                        f.setUltimoCusto(CompNotaTerceiros.getUltimoCustoProd(item.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
                        f.setMenorCusto(CompNotaTerceiros.getMenorCustoProd(item.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
                    }

                    // An entry built from the lead times has no livro fiscal yet.
                    if (f.getFornecedorItemCotacaoCompraLivroFiscal() == null) {
                        f.setFornecedorItemCotacaoCompraLivroFiscal(ff);
                    }
                    // Recomputes IPI, ICMS, base reduction and CFOP for the updated entry with its
                    // possibly new model and unit.
                    exibirDadosFiscais(f);

                }
            }

            // Cost centre may be null if none was chosen; it is set on every row regardless of the
            // setFornecedor flag.
            item.setCentroCustoReq((CentroCusto) pnlCentroCusto.getCurrentObject());
            itensCotacaoCompra.add(item);
        }
    }

    /**
     * Builds one row map per item with defaults: flagged for the supplier (1), an empty
     * ModeloFiscal, unit value 0.0 and lead time 0.
     */
    private void setTableItens(List<HashMap> list) {
        List toAdd = new ArrayList();
        for (Object obj : list) {
            HashMap h = new HashMap();
            h.put("itemCotacao", obj);
            h.put("setFornecedor", (short) 1);
            h.put("modeloFiscal", new ModeloFiscal());
            h.put("valorUnitario", 0.0);
            h.put("prazoEntrega", 0L);
            toAdd.add(h);
        }

        tblItensCotacao.addRowsWithoutValidation(toAdd, false);
    }

    /**
     * Returns true when none of the item's supplier entries belongs to the given unit (so a new
     * entry may be added), false as soon as one does.
     */
    private boolean checkDuplicated(ItemCotacaoCompra itemCotacao, UnidadeFatFornecedor unidadeFatFornecedor) {
        for (FornecedorItemCotacaoCompra fornecedorItem : itemCotacao.getFornecedoresItemCotacaoCompra()) {
            if (fornecedorItem.getUnidadeFaturamentoFornecedor().equals(unidadeFatFornecedor))
                return false;
        }
        return true;
    }

    /**
     * Chosen unit changes the model options, so the column model is rebuilt with it and a fresh
     * combo editor, then each row's models are looked up again; a row with a single match, or any
     * match when the first-model checkbox is ticked, gets its model filled in.
     */
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlFornecedor)) {
            UnidadeFatFornecedor unidadeFornecedor = (UnidadeFatFornecedor) change;
            tblItensCotacao.setColumnModel(new SelectItemCotacaoColumnModel(unidadeFornecedor, getEditor()));
            for (Object o : tblItensCotacao.getObjects()) {
                HashMap h = (HashMap) o;
                ItemCotacaoCompra i = (ItemCotacaoCompra) h.get("itemCotacao");
                findModelosFiscais(i, h);
            }
        }
    }

    /**
     * Same handling as objectChanged, for a unit found through the search panel.
     */
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlFornecedor)) {
            UnidadeFatFornecedor unidadeFornecedor = (UnidadeFatFornecedor) change;
            tblItensCotacao.setColumnModel(new SelectItemCotacaoColumnModel(unidadeFornecedor, getEditor()));
            for (Object o : tblItensCotacao.getObjects()) {
                HashMap h = (HashMap) o;
                ItemCotacaoCompra i = (ItemCotacaoCompra) h.get("itemCotacao");
                findModelosFiscais(i, h);
            }
        }
    }

    /**
     * Returns false as soon as a row flagged for the supplier has no model or a model without
     * identifier, but only when the purchasing option getSalvarCotacaoCompraSemModeloFiscal is 0;
     * with any other value it always returns true.
     */
    public boolean isValidItemComrpa() {
        for (Object obj : tblItensCotacao.getObjects()) {
            HashMap h = (HashMap) obj;
            ModeloFiscal modelo = (ModeloFiscal) h.get("modeloFiscal");
            Short setRepresentante = (Short) h.get("setFornecedor");

            if (StaticObjects.getOpcoesCompraSuprimentos().getSalvarCotacaoCompraSemModeloFiscal().equals((short) 0)) {
                if ((setRepresentante.shortValue() == 1) && ((modelo == null) || (modelo.getIdentificador() == null))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Companion to checkDuplicated: returns the item's first entry whose unit equals the given
     * one, or null when none does.
     */
    private FornecedorItemCotacaoCompra getFornecedorItemCotacaoDuplicated(ItemCotacaoCompra itemCotacao, UnidadeFatFornecedor unidadeFatFornecedor) {
        for (FornecedorItemCotacaoCompra fornecedorItem : itemCotacao.getFornecedoresItemCotacaoCompra()) {
            if (fornecedorItem.getUnidadeFaturamentoFornecedor().equals(unidadeFatFornecedor))
                return fornecedorItem;
        }
        return null;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCondicaoPagamento)) {
            verificarCondicaoMutante();
        }
    }

    /**
     * Nothing happens when no condition is selected. Example: condMutante 1, mutanteFixa 1 shows
     * the condition's own parcelasMutante and locks the field. condMutante 1, mutanteFixa 0 clears
     * the field for the user to type, and confirm then requires it.
     */
    private void verificarCondicaoMutante() {
        CondicoesPagamento condicoesPagamento = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();

        if (condicoesPagamento != null) {
            // Both flags equal (1/1 or 0/0) means the installments come from the condition; any
            // mixed pair leaves the field editable and empty.
            if ((condicoesPagamento.getCondMutante().shortValue() == (short) 1 && condicoesPagamento.getMutanteFixa().shortValue() == (short) 1) || (condicoesPagamento.getCondMutante().shortValue() == (short) 0 && condicoesPagamento.getMutanteFixa().shortValue() == (short) 0)) {
                txtCondicaoMutante.clear();
                txtCondicaoMutante.setText(condicoesPagamento.getParcelasMutante());
                txtCondicaoMutante.setEnabled(false);
            } else {
                txtCondicaoMutante.clear();
                txtCondicaoMutante.setEnabled(true);
            }
        }
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Installments are validated when the field loses focus, not per keystroke.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCondicaoMutante)) {
            verificarParcelasInformadas(txtCondicaoMutante.getText());
        }
    }

    /**
     * Blank input is ignored here and caught on confirm instead. Input that validaNrDiasMedios
     * rejects for the selected condition is cleared, reported, and focus is sent back to the
     * field.
     */
    private void verificarParcelasInformadas(String condicaoMutante) {
        if ((condicaoMutante != null) && (condicaoMutante.trim().length() > 0)) {
            CondicoesPagamento c = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();
            boolean ret = CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(c, condicaoMutante);
            if (!ret) {
                txtCondicaoMutante.clear();
                DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
                txtCondicaoMutante.requestFocus();
            }
        }
    }

    /**
     * Each lookup writes into the entry's fiscal book, which the caller must have attached
     * already. Each one checks its own inputs, so a missing model or address simply leaves those
     * fields unset.
     */
    private void exibirDadosFiscais(FornecedorItemCotacaoCompra f) {
        procurarPercRedBC(f);
        procurarAliquotaIpi(f);
        procurarAliquotaICMS(f);
        procurarCFOP(f);
    }

    /**
     * Needs a model and the supplier address down to its state; the CFOP is looked up from the
     * logged company's state (first argument) and the supplier's state. Errors are shown and
     * logged but do not stop the remaining rows.
     */
    private void procurarCFOP(FornecedorItemCotacaoCompra f) {

        UnidadeFatFornecedor unidadeFatFornecedor = f.getUnidadeFaturamentoFornecedor();
        ModeloFiscal modeloFiscal = f.getModeloFiscal();

        if (modeloFiscal != null && unidadeFatFornecedor != null && unidadeFatFornecedor.getEndereco() != null
                && unidadeFatFornecedor.getEndereco().getCidade() != null && unidadeFatFornecedor.getEndereco().getCidade().getUf() != null) {
            try {
                Cfop cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        unidadeFatFornecedor.getEndereco().getCidade().getUf(), modeloFiscal);
                f.getFornecedorItemCotacaoCompraLivroFiscal().setCfop(cfop);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao buscar a CFOP.");
            } catch (ExceptionCFOPNotFound ex) {
                DialogsHelper.showError(ex.getMessage());
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Prefers the model's ICMS base reduction when it is above zero, otherwise copies the
     * product's. Example: model 20.0 gives 20.0; model 0.0 or null gives the product's value.
     * Skipped when there is no model or no ICMS part.
     */
    private void procurarPercRedBC(FornecedorItemCotacaoCompra f) {
        ModeloFiscal modeloFiscal = f.getModeloFiscal();
        Produto produto = f.getItemCotacaoCompra().getGradeCor().getProdutoGrade().getProduto();

        if (modeloFiscal != null && modeloFiscal.getModeloFiscalIcms() != null) {
            if (modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null && modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0.0)
                f.getFornecedorItemCotacaoCompraLivroFiscal().setPercentualReducaoBaseCalculoIcms(modeloFiscal.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            else
                f.getFornecedorItemCotacaoCompraLivroFiscal().setPercentualReducaoBaseCalculoIcms(produto.getReducaoBaseCalcIcms());
        }
    }

    /**
     * Chooses the IPI rate by the model's tipoAliquotaIpi: 1 takes the product's rate, 2 takes the
     * model's own rate, any other value leaves 0.0. Example: type 2 with a model rate of 5.0
     * stores 5.0.
     */
    private void procurarAliquotaIpi(FornecedorItemCotacaoCompra f) {
        ModeloFiscal modeloFiscal = f.getModeloFiscal();
        Produto produto = f.getItemCotacaoCompra().getGradeCor().getProdutoGrade().getProduto();

        if (produto != null && modeloFiscal != null) {
            Double aliquotaIpi = 0.0;
            if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == (short) 1) {
                aliquotaIpi = produto.getAliquotaIpi();
            } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == (short) 2) {
                aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
            }
            f.getFornecedorItemCotacaoCompraLivroFiscal().setAliquotaIpi(aliquotaIpi);
        }
    }

    /**
     * ICMS rate is only set when both a model and a supplier unit exist; a service error is
     * reported and the rate stays unset.
     */
    private void procurarAliquotaICMS(FornecedorItemCotacaoCompra f) {
        ModeloFiscal modeloFiscal = f.getModeloFiscal();
        if (modeloFiscal != null) {
            Produto produto = f.getItemCotacaoCompra().getGradeCor().getProdutoGrade().getProduto();
            try {
                Double aliquotaICMS = 0.0;
                UnidadeFatFornecedor unidadeFatFornecedor = f.getUnidadeFaturamentoFornecedor();
                if (unidadeFatFornecedor != null) {
                    // Argument order matters: supplier's state first, logged company's state
                    // second.
                    aliquotaICMS = CoreUtilityFactory.getUtilityModeloFiscal().getAliquotaICMS(unidadeFatFornecedor.getEndereco().getCidade().getUf(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), produto, modeloFiscal);
                    f.getFornecedorItemCotacaoCompraLivroFiscal().setAliquotaIcms(aliquotaICMS);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao procurar a aliquota de ICMS.");
            }
        }
    }

    private ContatoToolbarCancelButton btnCancelar;
    private ContatoConfirmButton btnConfirmar;
    /**
     * Read by findModelosFiscais: when ticked, the first model found is taken even if several
     * match.
     */
    private ContatoCheckBox chcSelecionarModeloFiscal;
    private ContatoCheckBox chkAquisicaoPreferencial;
    private MentorComboBox cmbCondicaoPagamento;
    private MentorComboBox cmbMotivoAquisPref;
    private MentorComboBox cmbTipoFrete;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblCondicaoMutante;
    private ContatoLabel lblCondicoes;
    private ContatoLabel lblMotivoAquisicaoPreferencial;
    private ContatoLabel lblMotivoAquisicaoPreferencial1;
    private ContatoLabel lblTipoFrete;
    private ContatoPanel pnlAquisicao;
    private ContatoPanel pnlButton;
    private CentroCustoSearchFrame pnlCentroCusto;
    /**
     * The selected unit drives the column model, the model lookups, the CNPJ/IE values and every
     * entry created on confirm.
     */
    private UnidadeFatFornecedorSearchFrame pnlFornecedor;
    private ContatoPanel pnlMotivoAquisicaoPreferencial;
    private JScrollPane scrollTableItem;
    private MentorTable tblItensCotacao;
    private ContatoTextField txtCondicaoMutante;
    private ContatoTextField txtMotivoAquisicaoPreferencial;

    /**
     * Builds a new combo editor each call. Each time a cell starts editing, the combo is refilled
     * with the models found for that row's item and the first is preselected. With no unit chosen
     * the list is empty.
     */
    private DefaultCellEditor getEditor() {
        return new DefaultCellEditor(new ContatoComboBox()) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
                // Row objects are the HashMaps from setTableItens, fetched through ContatoTable by
                // row index.
                HashMap h = (HashMap) ((ContatoTable) table).getObject(rowIndex);
                ItemCotacaoCompra itemCotacao = (ItemCotacaoCompra) h.get("itemCotacao");
                List<ModeloFiscal> modelos = new ArrayList<ModeloFiscal>();
                if (pnlFornecedor.getCurrentObject() != null) {
                    // This lookup may also store a model in the row map, so the table is repainted
                    // below to show it.
                    modelos = findModelosFiscais(itemCotacao, h);
                }
                combo.setModel(new DefaultComboBoxModel(modelos.toArray()));
                if (modelos.size() >= 1) {
                    combo.setSelectedIndex(0);
                }
                table.repaint();
                return combo;
            }
        };
    }

    /**
     * Returns the supplier's CNPJ from the unit's person complement, or an empty string when the
     * unit or any link in that chain is null.
     */
    private String getCNPJCPF() {
        UnidadeFatFornecedor unidadeFornecedor = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();

        return ((unidadeFornecedor != null)
                && (unidadeFornecedor.getFornecedor() != null)
                && (unidadeFornecedor.getFornecedor().getPessoa() != null)
                && (unidadeFornecedor.getFornecedor().getPessoa().getComplemento() != null)
                && (unidadeFornecedor.getFornecedor().getPessoa().getComplemento().getCnpj() != null)) ? unidadeFornecedor.getFornecedor().getPessoa().getComplemento().getCnpj() : "";
    }

    /**
     * Same chain as getCNPJCPF for the state registration, with an empty string for any missing
     * link.
     */
    private String getInscricaoEstadual() {
        UnidadeFatFornecedor unidadeFornecedor = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();

        return ((unidadeFornecedor != null)
                && (unidadeFornecedor.getFornecedor() != null)
                && (unidadeFornecedor.getFornecedor().getPessoa() != null)
                && (unidadeFornecedor.getFornecedor().getPessoa().getComplemento() != null)
                && (unidadeFornecedor.getFornecedor().getPessoa().getComplemento().getInscEst() != null)) ? unidadeFornecedor.getFornecedor().getPessoa().getComplemento().getInscEst() : "";
    }

    /**
     * Looks up the models that fit the item's operation nature, product, supplier state, CNPJ, IE,
     * person category, SUFRAMA flag and the logged company. It returns an empty list when an input
     * is missing, nothing matches or the lookup throws. It may also store the chosen model in the
     * row map h as a side effect.
     */
    private List<ModeloFiscal> findModelosFiscais(ItemCotacaoCompra itemCotacao, HashMap h) {

        Produto produto = itemCotacao.getGradeCor().getProdutoGrade().getProduto();
        NaturezaOperacao naturezaOperacao = itemCotacao.getNaturezaOperacao();
        UnidadeFatFornecedor unidadeFornecedor = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();
        List<ModeloFiscal> dados = new ArrayList<ModeloFiscal>();

        if ((naturezaOperacao != null)
                && (produto != null)
                && (unidadeFornecedor != null)
                && (unidadeFornecedor.getFornecedor() != null)) {
            try {
                // The supplier's address city, fornecedor person and complement are dereferenced
                // here without the null checks used by getCNPJCPF.
                dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(naturezaOperacao, produto, unidadeFornecedor.getEndereco().getCidade().getUf(), getCNPJCPF(),
                        getInscricaoEstadual(), unidadeFornecedor.getFornecedor().getCategoriaPessoa(), unidadeFornecedor.getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                // An empty result is reported once per row checked, so a unit change across many
                // rows can show the message repeatedly.
                if ((dados == null) || (dados.isEmpty())) {
                    DialogsHelper.showInfo("Nenhum modelo fiscal encontrado de acordo com o produto, pessoa e natureza de operação.");
                    dados = new ArrayList<ModeloFiscal>();
                } else {
                    // A single match is taken automatically; with several matches the row is left
                    // unchanged unless the first-model checkbox is ticked.
                    if ((dados.size() == 1) || (chcSelecionarModeloFiscal.isSelected())) {
                        h.put("modeloFiscal", dados.get(0));
                        tblItensCotacao.repaint();
                    }
                }
            } catch (ExceptionService | ExceptionModeloFiscalNotFound ex) {
                logger.error(ex.getMessage());
            }
        }
        return dados;
    }
}
