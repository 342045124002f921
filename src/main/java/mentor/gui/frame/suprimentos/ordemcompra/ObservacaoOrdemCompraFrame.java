/*
 * Edits the observation entries of a purchase order, each built from a billing observation
 * template (ObsFaturamento) that the user picks by typing its code or by using the search button.
 * The chosen template's text fills a read-only preview, and its tokens are listed as rows in a
 * table. Editing a token cell rebuilds the preview from the template and the table's key/value
 * pairs, and sets the token flag so that screenToCurrentObject saves that built text. The selected
 * template, the token flag and tokenedString are state shared by the lookup, fill, table and save
 * methods. Before confirm and delete, the observations of every entry in the list are joined into
 * the final observation area, which survives clearScreen.
 */
package mentor.gui.frame.suprimentos.ordemcompra;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoOrdemCompra;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.type.AfterConfirm;
import mentor.gui.controller.type.AfterDelete;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.util.Constants;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class ObservacaoOrdemCompraFrame extends BasePanel implements ContatoControllerSubResourceInterface, AfterDelete, AfterConfirm {

    /**
     * Currently selected billing observation template, or null when none is chosen. It is set by
     * lookupObsFaturamento, finderObsFaturamento and currentObjectToScreen, and cleared by
     * limparObsFaturamento and clearScreen. The token table's setValueAt reads it without a null
     * check, so a template must be selected before any cell is edited.
     */
    private ObsFaturamento obsFaturamento;
    private static final Logger logger = Logger.getLogger(Logger.class);
    private OrdemCompraFrame ordemCompraFrame;
    /**
     * Last preview text built from edited token values; it is only meaningful while token is true.
     */
    private String tokenedString = "";
    /**
     * True once a token cell has been edited after the template was last filled in.
     * preencherObsFaturamento and clearScreen reset it to false, and screenToCurrentObject uses it
     * to choose between tokenedString and the preview text.
     */
    private boolean token = false;
    private ContatoSearchButton btnProcurarObservacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacaoFaturamento;
    private ContatoTable tabela;
    private ContatoLongTextField txtCodigoObsFaturamento;
    private ContatoTextField txtDescricaoObsFaturamento;
    private ContatoLongTextField txtIdentificador;
    /**
     * Holds the joined observations of all entries, written by escreverObservacaoFinal and kept
     * across clearScreen.
     */
    protected ContatoTextArea txtObservacaoFinal;
    private ContatoTextComponent txtPrevisaoTexto;

    /**
     * Controla as funcionalidades dessa interface.
     */
    public ObservacaoOrdemCompraFrame() {
        // The components must exist before the toolbar is linked to this panel and before the
        // placeholder table model is replaced.
        initComponents();
        contatoToolbarItens1.setBasePanel(this);

        // Swaps the design-time DefaultTableModel for the token model, so every table access after
        // construction goes through StringTokenTableModel.
        initTableTokens();
    }

    public void manageNavigationButtons() {
        contatoToolbarItens1.manageItemNavigationButtons();
    }

    /**
     * Lays out the toolbar at the top, the identifier in rows 2–3 and the template picker panel in
     * row 4. The token table and the preview sit side by side from row 7. The final observation
     * area sits in column 21 and spans 26 rows, and it is the only component with both weights at
     * 1, so it absorbs any extra width.
     */
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        jScrollPane1 = new JScrollPane();
        tabela = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        txtPrevisaoTexto = new ContatoTextComponent();
        contatoLabel3 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        txtDescricaoObsFaturamento = new ContatoTextField();
        btnProcurarObservacao = new ContatoSearchButton();
        txtCodigoObsFaturamento = new ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        lblObservacaoFaturamento = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtObservacaoFinal = new ContatoTextArea();
        contatoLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(250, 300));
        jScrollPane1.setPreferredSize(new Dimension(250, 300));

        // Four empty placeholder rows; initTableTokens replaces this model right after
        // construction.
        tabela.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tabela);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(250, 300));
        jScrollPane2.setPreferredSize(new Dimension(250, 300));

        // Read-only: the preview changes only through template fills, token edits,
        // processObservacao and the clearing methods.
        txtPrevisaoTexto.setColumns(2000);
        txtPrevisaoTexto.setRows(5);
        txtPrevisaoTexto.setReadOnly();
        jScrollPane2.setViewportView(txtPrevisaoTexto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Tokens e Complementos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(500, 40));
        contatoPanel1.setPreferredSize(new Dimension(500, 40));

        txtDescricaoObsFaturamento.setToolTipText("Descrição da Obs.Faturamento");
        txtDescricaoObsFaturamento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtDescricaoObsFaturamento, gridBagConstraints);

        btnProcurarObservacao.setMinimumSize(new Dimension(110, 20));
        btnProcurarObservacao.setPreferredSize(new Dimension(110, 20));
        // A search runs the finder and then re-renders the token rows and preview from whatever
        // template the finder left selected.
        btnProcurarObservacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcurarObservacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(btnProcurarObservacao, gridBagConstraints);

        txtCodigoObsFaturamento.setToolTipText("Informe o Código da Obs.Faturamento");
        // Leaving the code field commits the typed value and looks up the template with that code.
        txtCodigoObsFaturamento.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoObsFaturamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtCodigoObsFaturamento, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(lblCodigo, gridBagConstraints);

        lblObservacaoFaturamento.setText("Observação do Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(lblObservacaoFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        txtIdentificador.setToolTipText("Ordem de Compra");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtObservacaoFinal.setColumns(20);
        txtObservacaoFinal.setLineWrap(true);
        txtObservacaoFinal.setRows(5);
        txtObservacaoFinal.setWrapStyleWord(true);
        txtObservacaoFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtObservacaoFinalFocusLost(evt);
            }
        });
        jScrollPane3.setViewportView(txtObservacaoFinal);

        gridBagConstraints = new GridBagConstraints();
        // Column 21 places the final observation text to the right of both the table and the
        // preview.
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 26;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        contatoLabel4.setText("Previsão do Texto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel4, gridBagConstraints);

        contatoLabel1.setText("Observação Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel1, gridBagConstraints);
}

    /**
     * commitEdit turns the typed text into the field's value; if it cannot be parsed, the outer
     * catch logs the error and no lookup runs. Otherwise processObservacao always runs after the
     * lookup attempt. With a code of 0 or an empty field, no lookup happens, and the table and
     * preview are redrawn from the template that was already selected, or emptied if there is
     * none.
     */
    private void txtCodigoObsFaturamentoFocus() {
        try {
            txtCodigoObsFaturamento.commitEdit();
            try {
                focusCodigoObsFaturamento();
                processObservacao();
            } catch (ParseException ex) {
                java.util.logging.Logger.getLogger(ObsFaturamento.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (ParseException ex) {
            java.util.logging.Logger.getLogger(ObservacaoOrdemCompraFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void txtObservacaoFinalFocusLost(FocusEvent evt) {
    }

    private void txtCodigoObsFaturamentoFocusLost(FocusEvent evt) {
        txtCodigoObsFaturamentoFocus();
    }

    /**
     * The finder's boolean result is ignored here; only its effect on the selected template
     * matters.
     */
    private void btnProcurarObservacaoActionPerformed(ActionEvent evt) {
        finderObsFaturamento();
        processObservacao();
    }

    /**
     * A template that is already selected takes priority over the one stored in the entity, so a
     * fresh selection is not overwritten when an entry is shown. If neither exists,
     * preencherObsFaturamento(null) clears the picker and the final text. The saved observation
     * replaces the template text in the preview only when it is non-empty.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ObservacaoOrdemCompra vo = (ObservacaoOrdemCompra) currentObject;
            getTxtIdentificador().setLong(vo.getIdentificador());
            if (getObsFaturamento() != null) {
                preencherObsFaturamento(getObsFaturamento());
            } else {
                setObsFaturamento(vo.getObservacaoFatura());
                preencherObsFaturamento(getObsFaturamento());
            }
            if (vo.getObservacao() != null && !vo.getObservacao().isEmpty()) {
                getTxtPrevisaoTexto().setText(vo.getObservacao());
            }
        }
    }

    /**
     * Always builds a new ObservacaoOrdemCompra, so any entity fields not copied here are not
     * carried over. A blank identifier leaves it null, and non-numeric text would throw
     * NumberFormatException from the Long constructor.
     */
    @Override
    public void screenToCurrentObject() {
        ObservacaoOrdemCompra vo = new ObservacaoOrdemCompra();
        if (getTxtIdentificador() != null && (getTxtIdentificador().getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(getTxtIdentificador().getText()));
        }
        if (getObsFaturamento() != null) {
            vo.setObservacaoFatura(getObsFaturamento());
        }
        // Once any token cell of the current observation has been edited, the built tokenedString
        // is saved. Otherwise the preview text is saved as shown.
        if (token) {
            vo.setObservacao(tokenedString);
        } else {
            vo.setObservacao(getTxtPrevisaoTexto().getText());
        }
        currentObject = vo;
    }

    /**
     * The final text is read before super.clearScreen and written back after it, so it survives
     * the clear whatever the base class does to components. The token state is reset so the next
     * save uses the preview text.
     */
    @Override
    public void clearScreen() {
        String aux = txtObservacaoFinal.getText();
        super.clearScreen();
        setObsFaturamento(null);
        getTxtIdentificador().setValue(null);
        getTxtPrevisaoTexto().setText(Constants.EMPTY);
        txtObservacaoFinal.setText(aux);
        tokenedString = "";
        token = false;
    }

    /**
     * Fails when there is no current object or when it has no template, which is the only required
     * field here; in the second case it shows an error and moves focus to the code field.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ObservacaoOrdemCompra vo = (ObservacaoOrdemCompra) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getObservacaoFatura());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Observação de Faturamento !");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Only codes above zero are looked up. A null code, or the 0 that limparObsFaturamento writes,
     * is skipped, so clearing the field raises no "not existent" error.
     */
    public void focusCodigoObsFaturamento() throws ParseException {
        if (getTxtCodigoObsFaturamento().getLong() != null && getTxtCodigoObsFaturamento().getLong() > 0L) {
            lookupObsFaturamento(getTxtCodigoObsFaturamento().getLong());
        }
    }

    /**
     * Looks up the template by unique identificador and accepts it only when getAtivo() is 1. For
     * example, code 5 with ativo 0 clears the picker, refocuses the code field and shows the "not
     * active" message. ExceptionService is only logged, leaving the selection unchanged. The
     * result is false on every path.
     */
    private boolean lookupObsFaturamento(Long txObsFaturamento) {
        try {
            BaseCriteria criteria = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento().getVOClass());
            criteria.and().equal("identificador", txObsFaturamento);
            ObsFaturamento obs = (ObsFaturamento) Service.executeSearchUniqueResult(criteria);
            if (obs != null) {
                if (obs.getAtivo() == 1) {
                    setObsFaturamento(obs);
                    preencherObsFaturamento(getObsFaturamento());
                } else {
                    limparObsFaturamento();
                    txtCodigoObsFaturamento.requestFocus();
                    ContatoDialogsHelper.showError("Observacao de Faturamento Nao Ativa !");
                }
            } else {
                ContatoDialogsHelper.showError("Observação de Faturamento Não Existente !");
                limparObsFaturamento();
                txtCodigoObsFaturamento.requestFocus();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return false;
    }

    /**
     * The search runs only while the code field is enabled. Its result is stored before the active
     * check, so an inactive choice is briefly selected and then cleared by limparObsFaturamento. A
     * null result also clears the picker and shows the "not existent" error.
     */
    private boolean finderObsFaturamento() {
        if (getTxtCodigoObsFaturamento().isEnabled()) {
            setObsFaturamento((ObsFaturamento) finder(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento()));
            if (getObsFaturamento() != null) {
                if (getObsFaturamento().getAtivo() == 1) {
                    preencherObsFaturamento(getObsFaturamento());
                } else {
                    limparObsFaturamento();
                    ContatoDialogsHelper.showError("Observação de Faturamento Não Ativa !");
                }
            } else {
                limparObsFaturamento();
                ContatoDialogsHelper.showError("Observação de Faturamento Não Existente !");
            }
        }
        return false;
    }

    /**
     * Fills the description, code and preview from the template and resets token, so a save right
     * after this stores the raw template text. It then adds one table row per token found in the
     * template text. A null template clears everything instead.
     */
    public void preencherObsFaturamento(ObsFaturamento obsFaturamento) {
        if (obsFaturamento != null) {
            getTxtDescricaoObsFaturamento().setText(obsFaturamento.getNome());
            getTxtCodigoObsFaturamento().setLong(obsFaturamento.getIdentificador());
            getTxtPrevisaoTexto().setText(obsFaturamento.getObservacao());
            token = false;
            getTabela().addRows(Arrays.asList(ToolString.getReplaceTokensInArray(obsFaturamento.getObservacao())), false);
        } else {
            limparObsFaturamento();
        }
    }

    /**
     * Resets the code to 0 rather than null, and also wipes the final observation area and the
     * token table.
     */
    public void limparObsFaturamento() {
        getTxtCodigoObsFaturamento().setValue(new Long(0L));
        getTxtDescricaoObsFaturamento().setText(Constants.EMPTY);
        getTxtPrevisaoTexto().setText(Constants.EMPTY);
        txtObservacaoFinal.setText(Constants.EMPTY);
        setObsFaturamento(null);
        getTabela().clear();
    }

    /**
     * Clears the table and reloads the token rows from the template text, then resets the preview
     * to the raw template text, which drops any token values shown there. The token flag and
     * tokenedString are left as they are.
     */
    public void processObservacao() {
        if (getObsFaturamento() != null) {
            StandardTableModel model = (StandardTableModel) getTabela().getModel();
            getTabela().clear();
            model.addRows(ToolString.getReplaceTokens(getObsFaturamento().getObservacao()));
            getTxtPrevisaoTexto().setText(getObsFaturamento().getObservacao());
        } else {
            getTxtPrevisaoTexto().setText(Constants.EMPTY);
        }
    }

    /**
     * Each cell edit first stores the value, then rebuilds the preview from the template's raw
     * text and a key/value map of all rows, so every row's current value is applied, not only the
     * edited one. The built text is kept in tokenedString and the token flag is set for
     * screenToCurrentObject.
     */
    private void initTableTokens() {
        getTabela().putClientProperty("ACCESS", 1);
        getTabela().setModel(new StringTokenTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                getTxtPrevisaoTexto().setText(ToolString.build(getObsFaturamento().getObservacao(), getHashStringTokens(getObjects())));
                tokenedString = getTxtPrevisaoTexto().getText();
                token = true;
            }

            // Maps each row's key to its value. For duplicate keys the later row wins, because
            // HashMap.put replaces the earlier entry: rows (K,"a") and (K,"b") give K→"b".
            private Map getHashStringTokens(List list) {
                HashMap tokens = new HashMap();
                for (Object obj : list) {
                    StringToken stringToken = (StringToken) obj;
                    tokens.put(stringToken.getChave(), stringToken.getValor());
                }
                return tokens;
            }
        });
        // Paired with StringTokenTableModel, so the columns match the StringToken rows the model
        // holds.
        getTabela().setColumnModel(new StringTokenColumnModel());
    }

    /**
     * The code field gets the first focus because a template must be chosen before anything else
     * is meaningful.
     */
    @Override
    public void getFirstFocus() {
        txtCodigoObsFaturamento.requestFocus();
    }

    public OrdemCompraFrame getOrdemCompraFrame() {
        return ordemCompraFrame;
    }

    public void setOrdemCompraFrame(OrdemCompraFrame ordemCompraFrame) {
        this.ordemCompraFrame = ordemCompraFrame;
    }

    @Override
    public void confirmAction() throws ExceptionService {
       
    }

    @Override
    public void deleteAction() throws ExceptionService {
       
    }

    /**
     * The final text is rebuilt from the list before a delete runs.
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
        escreverObservacaoFinal();
    }

    /**
     * The final text is rebuilt from the list before a confirm runs.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        escreverObservacaoFinal();
    }

    public ContatoTable getTabela() {
        return tabela;
    }

    public void setTabela(ContatoTable tabela) {
        this.tabela = tabela;
    }

    public ContatoLongTextField getTxtCodigoObsFaturamento() {
        return txtCodigoObsFaturamento;
    }

    public void setTxtCodigoObsFaturamento(ContatoLongTextField txtCodigoObsFaturamento) {
        this.txtCodigoObsFaturamento = txtCodigoObsFaturamento;
    }

    public ContatoTextField getTxtDescricaoObsFaturamento() {
        return txtDescricaoObsFaturamento;
    }

    public void setTxtDescricaoObsFaturamento(ContatoTextField txtDescricaoObsFaturamento) {
        this.txtDescricaoObsFaturamento = txtDescricaoObsFaturamento;
    }

    public ContatoLongTextField getTxtIdentificador() {
        return txtIdentificador;
    }

    public void setTxtIdentificador(ContatoLongTextField txtIdentificador) {
        this.txtIdentificador = txtIdentificador;
    }

    public ContatoTextComponent getTxtPrevisaoTexto() {
        return txtPrevisaoTexto;
    }

    public void setTxtPrevisaoTexto(ContatoTextComponent txtPrevisaoTexto) {
        this.txtPrevisaoTexto = txtPrevisaoTexto;
    }

    /**
     * Entries of this panel are persisted through the purchase order observation DAO.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getObsOrdemCompraDAO();
    }
    
    /**
     * Joins the observacao of every entry in the panel's list in list order, with no separator.
     * Entries "A" and "B" give "AB", an empty list gives an empty final text, and a null
     * observacao appends the text "null" through string concatenation.
     */
    public void escreverObservacaoFinal() {
        
        String stringConcatenada = "";
        for (int i = 0; i < getList().size(); i++) {
            ObservacaoOrdemCompra observacaoOrdemCompra = (ObservacaoOrdemCompra) getList().get(i);
            
            stringConcatenada += observacaoOrdemCompra.getObservacao();
            
        }

        txtObservacaoFinal.setText(stringConcatenada);
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

}
