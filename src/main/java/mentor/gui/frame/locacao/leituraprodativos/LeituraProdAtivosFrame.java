/*
 * Swing form that records a reading of rental assets under a rental contract. Choosing a contract
 * in the finder loads that contract's assets into a combo box. The Calcular button fetches the
 * stock-center items of the selected asset and builds one output row per item, with its
 * manufacturing lot and its stock balance at the movement date. The base panel moves data between
 * the screen and a LeituraProdAtivos entity through currentObjectToScreen and
 * screenToCurrentObject, then checks it with isValidBeforeSave. editAction blocks changes once the
 * reading is tied to a transfer or an invoice generation.
 */
package mentor.gui.frame.locacao.leituraprodativos;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.AtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.locacao.leituraprodativos.model.LeituraProdAtivosItemSaidaColumnModel;
import mentor.gui.frame.locacao.leituraprodativos.model.LeituraProdAtivosItemSaidaTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class LeituraProdAtivosFrame extends BasePanel implements ActionListener, EntityChangedListener, OptionMenuClass {

    /**
     * Update timestamp taken from the loaded entity so that screenToCurrentObject can copy it onto
     * the new entity it builds; clearScreen sets it back to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Set only through setDadosModel and setDataMovimentacao and read only through
     * getDataMovimentacao; none of the other fields or service calls in this class depend on it.
     */
    private java.util.Date dataMovimentacao;
    private static Logger logger = Logger.getLogger(LeituraProdAtivosFrame.class);

    /**
     * The order matters: initFields and initTableSaida work on widgets that exist only after
     * initComponents has created them.
     */
    public LeituraProdAtivosFrame() {
        initComponents();
        initFields();
        initTableSaida();
    }

    /**
     * Stacks the widgets in column 0 of a GridBagLayout: the header panel at row 0, the checkbox
     * at 2, the date label and field at 3 and 4, the contract finder at 5, the asset label and
     * combo at 6 and 7, the button at 12 and the tabbed pane at 13. Only the tabbed pane has
     * weights, so it takes all extra space when the panel is resized.
     */
    private void initComponents() {
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlContratoLocacao = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlSaida = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblLeituraProdutosAtivosSaida = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        lblDataMovimento = new ContatoLabel();
        cmbAtivoCentroEstoque = new ContatoComboBox();
        lblAtivoCentroEstoque = new ContatoLabel();
        btnCalcular = new ContatoButton();
        txtDataMovimento = new ContatoDateTimeTextField();
        chcDesativarLeitura = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlContratoLocacao, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(640, 456));

        // This four-by-four model lasts only until initTableSaida, which the constructor runs
        // next, installs the real row model and column model.
        tblLeituraProdutosAtivosSaida.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblLeituraProdutosAtivosSaida.setMaximumSize(new Dimension(100, 64));
        jScrollPane6.setViewportView(tblLeituraProdutosAtivosSaida);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlSaida.add(jScrollPane6, gridBagConstraints);

        // The "Vendas" tab holds the output rows built by Calcular or loaded from a saved reading.
        contatoTabbedPane1.addTab("Vendas", pnlSaida);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        lblDataMovimento.setText("Data Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataMovimento, gridBagConstraints);

        // Selection changes are forwarded to cmbAtivoCentroEstoqueItemStateChanged, which has an
        // empty body.
        cmbAtivoCentroEstoque.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbAtivoCentroEstoqueItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbAtivoCentroEstoque, gridBagConstraints);

        lblAtivoCentroEstoque.setText("Ativo Centro Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblAtivoCentroEstoque, gridBagConstraints);

        btnCalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(93, 20));
        btnCalcular.setPreferredSize(new Dimension(93, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataMovimento, gridBagConstraints);

        chcDesativarLeitura.setText("Desativar Leitura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcDesativarLeitura, gridBagConstraints);

    }

    /**
     * Has an empty body, so choosing an asset does not load rows by itself; rows come only from
     * the Calcular button or from a loaded reading.
     */
    private void cmbAtivoCentroEstoqueItemStateChanged(ItemEvent evt) {

    }

    /**
     * Gives the contract finder its DAO and registers this frame as the listener for both the
     * button and the finder. It also starts the movement date at the current time.
     */
    private void initFields() {
        pnlContratoLocacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOContratoLocacaoCore());
        btnCalcular.addActionListener(this);
        pnlContratoLocacao.addEntityChangedListener(this);
        txtDataMovimento.setDate(ContatoDateUtil.toTimestamp(new java.util.Date()));
    }

    private void initTableSaida() {
        // The override only calls the superclass, so cell edits behave exactly as
        // LeituraProdAtivosItemSaidaTableModel defines them.
        tblLeituraProdutosAtivosSaida.setModel(new LeituraProdAtivosItemSaidaTableModel(new ArrayList<>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblLeituraProdutosAtivosSaida.setColumnModel(new LeituraProdAtivosItemSaidaColumnModel());
        // Makes the table editable, so row values a user changes flow into the entities that
        // getLeituraProdAtivosSaidaToScreen returns.
        tblLeituraProdutosAtivosSaida.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LeituraProdAtivos vo = (LeituraProdAtivos) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();

            pnlContratoLocacao.setCurrentObject(vo.getContratoLocacao());
            pnlContratoLocacao.currentObjectToScreen();

            // The combo gets a one-element model that holds only the stored asset, so a loaded
            // reading shows just its own asset. Choosing a contract in the finder again replaces
            // this model through buscarAtivos.
            DefaultComboBoxModel df = new DefaultComboBoxModel();
            df.addElement(vo.getAtivoCentroEstoque());
            cmbAtivoCentroEstoque.setModel(df);
            cmbAtivoCentroEstoque.setSelectedItem(vo.getAtivoCentroEstoque());
            // The saved output rows of the reading are added to the table.
            tblLeituraProdutosAtivosSaida.addRows(vo.getItensLeitura(), false);

            txtDataMovimento.setDate(vo.getDataHoraLeitura());

            // Passes the frame's own current dataMovimentacao, not the reading's date. If it is
            // null, setDadosModel replaces it with the current time, and otherwise it stays
            // unchanged.
            setDadosModel(getDataMovimentacao());
            txtObservacao.setText(vo.getObservacao());
            chcDesativarLeitura.setSelectedFlag(vo.getDesativarLeitura());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new entity on every call instead of changing currentObject. Any
        // LeituraProdAtivos property that is not copied below, such as the transfer or
        // invoice-generation links that editAction reads, is not set by this method.
        LeituraProdAtivos vo = new LeituraProdAtivos();

        // The identifier is set only when one is shown on screen, that is, for a reading that was
        // already loaded; the company is the logged one.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setContratoLocacao((ContratoLocacao) pnlContratoLocacao.getCurrentObject());
        // When the combo is empty this is null, and isValidBeforeSave then rejects the save.
        vo.setAtivoCentroEstoque((AtivoCentroEstoque) cmbAtivoCentroEstoque.getSelectedItem());
        // Each row is given a back-reference to this new entity before the list is attached to it.
        vo.setItensLeitura(getLeituraProdAtivosSaidaToScreen(vo));
        vo.setDataHoraLeitura(txtDataMovimento.getDate());
        vo.setObservacao(txtObservacao.getText());
        vo.setDesativarLeitura(chcDesativarLeitura.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Sets every table row's parent to the given reading and then returns the table's objects. The
     * rows are cast to LeituraProdAtivosITSaida, so the table must hold only that type.
     */
    private List<LeituraProdAtivosITSaida> getLeituraProdAtivosSaidaToScreen(LeituraProdAtivos vo) {
        for (Object obj : tblLeituraProdutosAtivosSaida.getObjects()) {
            ((LeituraProdAtivosITSaida) obj).setLeituraProdAtivos(vo);
        }
        return tblLeituraProdutosAtivosSaida.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLeituraProdAtivos();
    }

    @Override
    public void getFirstFocus() {
        pnlContratoLocacao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with the movement date at the current time; clearScreen fills in the
        // registration date and the company.
        txtDataMovimento.setDate(new java.util.Date());
    }

    @Override
    public void editAction() throws ExceptionService {
        // Throws ExceptionService to stop the edit when the reading is linked to a transfer or to
        // an invoice generation. The transfer is checked first, so a reading linked to both gets
        // the transfer message.
        LeituraProdAtivos l = ((LeituraProdAtivos) currentObject);
        if (l.getTransfProdAtivos() != null) {
            throw new ExceptionService("Não é possível editar. Leitura já vinculada a uma transferencia.");
        }
        if (l.getGeraNFLeiAtivos() != null) {
            throw new ExceptionService("Não é possível editar. Leitura já vinculada a uma geração de nota fiscal.");
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();

        // Puts the contract finder into state 1, the same state that bloquearCampos(true) sets.
        pnlContratoLocacao.setCurrentState(1);
        txtDataCadastro.setDate(new java.util.Date());
        // Shows the name of the logged company, which is the same company screenToCurrentObject
        // stores on save.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first. The checks run in
        // order: contract, then asset, then movement date. The first failure shows its message,
        // moves focus to that field and returns false, so at most one error is shown per attempt.
        LeituraProdAtivos vo = (LeituraProdAtivos) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getContratoLocacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Contrato Locação é obrigatório!");
            pnlContratoLocacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAtivoCentroEstoque());
        if (!retValue) {
            DialogsHelper.showError("Campo Ativo Centro Estoque é obrigatório!");
            cmbAtivoCentroEstoque.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataHoraLeitura());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Movimento é obrigatótio!");
            txtDataMovimento.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void objectChanged(Object changedBy, Object currentObject) {
    }

    @Override
    public void objectFindChanged(Object changedBy, Object currentObject) {
        // Reacts only to the contract finder; each new contract reloads the asset combo. Service
        // errors are logged and shown but are not passed on to the caller.
        if (changedBy.equals(pnlContratoLocacao)) {
            try {
                buscarAtivos((ContratoLocacao) pnlContratoLocacao.getCurrentObject());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao buscar o Ativo: \n" + ex.getMessage());
            }
        }
    }

    /**
     * Does nothing when the finder has no contract. Otherwise it runs the "findAtivosPorContrato"
     * operation with the contract under the "contrato" attribute and replaces the combo model with
     * the returned assets. After that it calls clear() on the combo.
     */
    private void buscarAtivos(ContratoLocacao contratoLocacao) throws ExceptionService {
        if (pnlContratoLocacao.getCurrentObject() != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("contrato", contratoLocacao);
            List list = (List) CoreServiceFactory.getServiceLeituraProdutosAtivos().execute(request, "findAtivosPorContrato");
            // When the query returns no assets, the combo is left empty.
            cmbAtivoCentroEstoque.setModel(new DefaultComboBoxModel(list.toArray()));
            cmbAtivoCentroEstoque.clear();
        }
    }

    /**
     * Builds one output row per stock-center item, taking the grade color and stock center from
     * the item, the lot from getLoteFabricacao and the stock balance at the current movement date.
     * When getEstoque returns null the row keeps its default quantity. For example, three items
     * give three rows, and all of them are added to the table in a single addRows call.
     */
    private void addItensSaida(List<ItemAtivoCentroEstoque> listCentroEstoqueAtivo) throws ExceptionService {
        List<LeituraProdAtivosITSaida> auxSaida = new ArrayList<>();
        for (ItemAtivoCentroEstoque itemAtivo : listCentroEstoqueAtivo) {
            LeituraProdAtivosITSaida ativosSaida = new LeituraProdAtivosITSaida(itemAtivo);
            ativosSaida.setGradeCor(itemAtivo.getGradeCor());
            ativosSaida.setCentroEstoque(itemAtivo.getCentroEstoque());
            // getLoteFabricacao dereferences the grade color and its product grade, so every item
            // must carry a grade color.
            ativosSaida.setLoteFabricacao(getLoteFabricacao(itemAtivo.getGradeCor()));
            SaldoEstoqueGeral saldo = getEstoque(ativosSaida.getGradeCor(), txtDataMovimento.getDate(), ativosSaida.getLoteFabricacao(), ativosSaida.getCentroEstoque());
            if (saldo != null) {
                ativosSaida.setQuantidadeEstoque(saldo.getQuantidade());
            }
            auxSaida.add(ativosSaida);
        }
        tblLeituraProdutosAtivosSaida.addRows(auxSaida, false);
    }

    /**
     * The date is checked before the asset, so when both are missing only the date message
     * appears.
     */
    private boolean validarCentrosEstoque() {
        if (txtDataMovimento.getDate() == null) {
            DialogsHelper.showError("Informe a data da leitura.");
            return false;
        } else if (cmbAtivoCentroEstoque.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o ativo.");
            return false;
        }
        return true;
    }

    /**
     * Runs the "findCentrosEstoquePorAtivo" operation with the selected asset under the "ativo"
     * attribute. The caller treats the result as ItemAtivoCentroEstoque items. If the service
     * fails, the error is logged and shown and null is returned, which makes buscarCentrosEstoque
     * stop.
     */
    private List buscarCentroEstoqueAtivo() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("ativo", cmbAtivoCentroEstoque.getSelectedItem());
            return (List) CoreServiceFactory.getServiceLeituraProdutosAtivos().execute(request, "findCentrosEstoquePorAtivo");

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os Ativos.");
        }
        return null;
    }

    public java.util.Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * Stores the given date, or the current time when it is null. For example, calling it with
     * null sets the field to the moment of the call, and calling it with a date keeps that date.
     */
    public void setDadosModel(java.util.Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        if (dataMovimentacao != null) {
            setDataMovimentacao(dataMovimentacao);
        } else {
            setDataMovimentacao(new java.util.Date());
        }
    }

    public void setDataMovimentacao(java.util.Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    /**
     * Calls the manufacturing-lot service operation "findCreateLoteUnico" with the product of the
     * grade color under the "produto" attribute, and returns its result as the lot.
     */
    private LoteFabricacao getLoteFabricacao(GradeCor gradeCor) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", gradeCor.getProdutoGrade().getProduto());
        return (LoteFabricacao) CoreServiceFactory.getServiceLoteFabricacao().execute(cq, "findCreateLoteUnico");
    }

    /**
     * Returns null when there is no lot, and the caller then leaves the quantity unset. It queries
     * the grade-level quantity balance of the product, grade color, lot and stock center for the
     * logged company at the given date. The own/third-party argument comes from the stock center's
     * getTipoEstProprioTerceiros, or is 1 when there is no center.
     */
    private SaldoEstoqueGeral getEstoque(GradeCor gc, Date dataMov, LoteFabricacao lote, CentroEstoque centro) throws ExceptionService {
        if (lote == null) {
            return null;
        }
        // A null grade color leads to a null product rather than an exception here.
        Produto produto = (gc != null) ? gc.getProdutoGrade().getProduto() : null;
        SaldoEstoqueGeral s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, gc, dataMov, lote, centro,
                StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (centro != null) ? centro.getTipoEstProprioTerceiros().shortValue() : (short) 1, null);
        return s;
    }

    /**
     * A value of true disables the date field and the asset combo and puts the contract finder in
     * state 1. A value of false enables them and uses state 0. manageStateComponents applies the
     * chosen state to the finder's widgets. The only call in this class passes true.
     */
    private void bloquearCampos(boolean enable) {
        txtDataMovimento.setEnabled(!enable);
        pnlContratoLocacao.setCurrentState((!enable) ? 0 : 1);
        pnlContratoLocacao.manageStateComponents();
        cmbAtivoCentroEstoque.setEnabled(!enable);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Calcular button is handled. This frame registers itself only on that button,
        // but the check also keeps any other source from triggering the calculation.
        if (e.getSource().equals(btnCalcular)) {
            buscarCentrosEstoque();
        }
    }

    @Override
    public void print() {
    }

    @Override
    public List getOptions() {
        // Returns an empty list, so this frame adds no option-menu entries, and processOption has
        // nothing to handle.
        List ret = new ArrayList();
        return ret;
    }

    @Override
    public void processOption(OptionMenu option) {
    }

    /**
     * Runs in this order: validate, lock the inputs, fetch the items, then add the rows. The
     * inputs are locked before the fetch, so they stay locked even when the fetch returns null or
     * addItensSaida fails.
     */
    private void buscarCentrosEstoque() {
        if (!validarCentrosEstoque()) {
            return;
        }
        try {
            bloquearCampos(true);
            List<ItemAtivoCentroEstoque> listCentroEstoqueAtivo = buscarCentroEstoqueAtivo();
            if (listCentroEstoqueAtivo == null) {
                return;
            }
            addItensSaida(listCentroEstoqueAtivo);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao listar os itens.");
        }
    }
    /**
     * The widget fields below are created and laid out in initComponents.
     */
    private ContatoButton btnCalcular;
    private ContatoCheckBox chcDesativarLeitura;
    private ContatoComboBox cmbAtivoCentroEstoque;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblAtivoCentroEstoque;
    private ContatoLabel lblDataMovimento;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlContratoLocacao;
    private ContatoPanel pnlSaida;
    /**
     * Holds LeituraProdAtivosITSaida rows, and getLeituraProdAtivosSaidaToScreen casts every
     * object it holds to that type.
     */
    private MentorTable tblLeituraProdutosAtivosSaida;
    private ContatoDateTextField txtDataCadastro;
    /**
     * The movement date read here is the date for every stock balance calculated in addItensSaida
     * and becomes the entity's reading date on save.
     */
    private ContatoDateTimeTextField txtDataMovimento;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
}
