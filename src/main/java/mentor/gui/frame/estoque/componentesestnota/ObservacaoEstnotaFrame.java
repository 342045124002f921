/*
 * Abstract Swing panel for choosing an ObsFaturamento record and filling in the tokens found in
 * its text. The user types a record code, which is looked up when the field loses focus, or uses
 * the search button. The record found is stored in the shared obsFaturamento field. Its tokens are
 * listed as editable rows in tblTokens, and its raw text is shown in a read-only preview. Each
 * edit of a token value rebuilds the preview from the record's text and the current key/value
 * pairs. Subclasses supply escreverObservacaoFinal, which fills the final observation area;
 * clearing, delete and confirm run it first, and confirm then also records the text's length.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoIntegerTextField;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.AfterConfirm;
import mentor.gui.controller.type.AfterDelete;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.util.Constants;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;
import mentor.utilities.obsfaturamento.ObsFaturamentoUtilities;
import mentor.utilities.obsfaturamento.exception.ObsFaturamentoNotActiveException;
import mentor.utilities.obsfaturamento.exception.ObsFaturamentoNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Acts as a sub-resource panel and receives before/after confirm and delete callbacks. Only the
 * "before" hooks do work here, and both hand off to escreverObservacaoFinal.
 */
public abstract class ObservacaoEstnotaFrame extends BasePanel implements ContatoControllerSubResourceInterface, AfterDelete, AfterConfirm {

    /**
     * The record currently selected, or null when none is. Lookup sets it; limparObsFaturamento
     * and clearScreen reset it. The token table model reads it on every cell edit.
     */
    protected ObsFaturamento obsFaturamento;
    private static final Logger logger = Logger.getLogger(Logger.class);
    protected ContatoSearchButton btnProcurarObservacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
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
    protected ContatoTable tblTokens;
    protected ContatoLongTextField txtCodigoObsFaturamento;
    protected ContatoTextField txtDescricaoObsFaturamento;
    protected ContatoLongTextField txtIdentificador;
    protected ContatoTextArea txtObsFinal;
    protected ContatoTextComponent txtPrevisaoTexto;

    /**
     * Read-only counter that only contarCaracterObservacao writes, during confirmBeforeAction.
     */
    protected ContatoIntegerTextField txtSizeObservacao;

    /**
     * initComponents must run first, because the toolbar binding and initTableTokens both use
     * widgets it creates. initTableTokens also replaces the placeholder table model set there. The
     * final observation area is made non-editable, so its text comes from escreverObservacaoFinal.
     */
    public ObservacaoEstnotaFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        initTableTokens();
        txtObsFinal.setEditable(false);

    }

    public ContatoIntegerTextField getTxtSizeObservacao() {
        return txtSizeObservacao;
    }

    public void setTxtSizeObservacao(ContatoIntegerTextField txtSizeObservacao) {
        this.txtSizeObservacao = txtSizeObservacao;
    }


    
    /**
     * Forwards to the toolbar, which owns the item navigation buttons.
     */
    public void manageNavigationButtons() {
        contatoToolbarItens1.manageItemNavigationButtons();
    }

    /**
     * Lays out the panel on a GridBagLayout. The toolbar sits at the top, with the identifier
     * below it and the code/description/search strip at row 4. The token table and preview sit
     * side by side from row 7. The final observation column at x 21 has its character count above
     * it.
     */
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        jScrollPane1 = new JScrollPane();
        tblTokens = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        txtPrevisaoTexto = new ContatoTextComponent();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        txtDescricaoObsFaturamento = new ContatoTextField();
        lblObservacaoFaturamento = new ContatoLabel();
        btnProcurarObservacao = new ContatoSearchButton();
        txtCodigoObsFaturamento = new ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtObsFinal = new ContatoTextArea();
        txtSizeObservacao = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(250, 300));
        jScrollPane1.setPreferredSize(new Dimension(250, 300));

        // Placeholder 4x4 model; initTableTokens swaps in the token model right after this method
        // returns.
        tblTokens.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTokens);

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

        txtPrevisaoTexto.setColumns(999999999);
        txtPrevisaoTexto.setRows(5);
        // The preview only displays the built text; the user changes it through token values, not
        // by typing here.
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
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Previsão do Texto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel4, gridBagConstraints);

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

        lblObservacaoFaturamento.setText("Observação do Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(lblObservacaoFaturamento, gridBagConstraints);

        btnProcurarObservacao.setMinimumSize(new Dimension(110, 20));
        btnProcurarObservacao.setPreferredSize(new Dimension(110, 20));
        // The button passes a null code, so the choice of record is left to
        // ObsFaturamentoUtilities.findObsFaturamento.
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
        // Leaving the code field triggers the lookup path in txtCodigoObsFaturamentoFocus.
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Observação Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel1, gridBagConstraints);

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

        txtObsFinal.setColumns(20);
        txtObsFinal.setLineWrap(true);
        txtObsFinal.setRows(5);
        txtObsFinal.setWrapStyleWord(true);
        txtObsFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtObsFinalFocusLost(evt);
            }
        });
        jScrollPane3.setViewportView(txtObsFinal);

        // Filling both ways with weights of 1.0 gives this column the spare space when the panel
        // grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 26;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        txtSizeObservacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtSizeObservacao, gridBagConstraints);

        contatoLabel2.setText("Numero de Caracteres");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel2, gridBagConstraints);

    }

    /**
     * The lookup runs first, then processObservacao acts on whatever record is held. With a blank
     * or zero code no lookup happens, so an earlier record is processed again, or every field is
     * cleared when none is held.
     */
    private void txtCodigoObsFaturamentoFocus() {
        focusCodigoObsFaturamento();
        processObservacao();

    }

    private void txtCodigoObsFaturamentoFocusLost(FocusEvent evt) {
        txtCodigoObsFaturamentoFocus();
    }

    private void btnProcurarObservacaoActionPerformed(ActionEvent evt) {
        procurarObsFaturamento(null);
    }

    private void txtObsFinalFocusLost(FocusEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {

    }

    /**
     * After the base clearing, the held record and identifier are dropped. The subclass then
     * rewrites the final observation so it matches the empty state.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        setObsFaturamento(null);
        txtIdentificador.setLong(null);
        escreverObservacaoFinal();
    }

    /**
     * Only a positive code starts a lookup. For example, null or 0 does nothing, while 15 calls
     * procurarObsFaturamento(15).
     */
    public void focusCodigoObsFaturamento() {
        if ((getTxtCodigoObsFaturamento().getLong() != null) && (getTxtCodigoObsFaturamento().getLong() > 0)) {
            procurarObsFaturamento(getTxtCodigoObsFaturamento().getLong());
        }
    }

    /**
     * On success the record is stored, then processObservacao adds token rows and sets the
     * preview. After that, preencherObsFaturamento writes the name, code and preview and adds rows
     * from the array form of the tokens. Each of the three failures is logged, shown to the user
     * and followed by limparObsFaturamento. So a failed lookup leaves no stale record, text or
     * rows.
     */
    private void procurarObsFaturamento(Long txObsFaturamento) {
        try {
            obsFaturamento = ObsFaturamentoUtilities.findObsFaturamento(txObsFaturamento);
            processObservacao();
            preencherObsFaturamento();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as observações de Faturamento.");
            limparObsFaturamento();
        } catch (ObsFaturamentoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            limparObsFaturamento();
        } catch (ObsFaturamentoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            limparObsFaturamento();
        }
    }

    /**
     * Copies the held record's name, code and text into the screen and adds its tokens to the
     * table. With no record held it resets the screen instead.
     */
    public void preencherObsFaturamento() {
        if (obsFaturamento != null) {
            getTxtDescricaoObsFaturamento().setText(obsFaturamento.getNome());
            getTxtCodigoObsFaturamento().setLong(obsFaturamento.getIdentificador());
            getTxtPrevisaoTexto().setText(obsFaturamento.getObservacao());
            getTabela().addRows(Arrays.asList(ToolString.getReplaceTokensInArray(obsFaturamento.getObservacao())), false);
        } else {
            limparObsFaturamento();
        }
    }

    /**
     * Resets every field tied to the record, including the final observation, and drops the record
     * and all token rows. Callers use it as the common "no record" state.
     */
    public void limparObsFaturamento() {
        getTxtCodigoObsFaturamento().setValue(null);
        getTxtDescricaoObsFaturamento().setText(Constants.EMPTY);
        getTxtPrevisaoTexto().setText(Constants.EMPTY);
        getTxtObservacaoFinal().setText(Constants.EMPTY);
        setObsFaturamento(null);
        getTabela().clear();
    }

    /**
     * Subclass hook that composes the text of the final observation area. clearScreen,
     * deleteBeforeAction and confirmBeforeAction call it, and in confirm it must finish before the
     * length is counted.
     */
    public abstract void escreverObservacaoFinal();

    /**
     * Adds token rows from the held record's text and shows that text unchanged in the preview.
     * With no record held it clears the screen through limparObsFaturamento.
     */
    public void processObservacao() {
        if (getObsFaturamento() != null) {
            tblTokens.addRows(ToolString.getReplaceTokens(getObsFaturamento().getObservacao()), false);
            getTxtPrevisaoTexto().setText(getObsFaturamento().getObservacao());
        } else {
            limparObsFaturamento();
        }
    }

    /**
     * Installs a StringToken row model and its column model in place of the placeholder. This runs
     * only from the constructor, for the table that exists then.
     */
    private void initTableTokens() {
        getTabela().putClientProperty("ACCESS", 1);
        getTabela().setModel(new StringTokenTableModel(new ArrayList()) {

            // Rebuilds the text preview whenever a token value is edited
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // The cell value is stored first, so the map built next already holds the edited
                // value.
                super.setValueAt(aValue, rowIndex, columnIndex);
                // Reads the held record's text, so a record must be set while rows are edited.
                // ToolString.build receives that text and the map of every row's key and value.
                getTxtPrevisaoTexto().setText(ToolString.build(getObsFaturamento().getObservacao(), getHashStringTokens(getObjects())));
            }

            // Maps each row's chave to its valor. A repeated key keeps the last row's value: rows
            // (A, "1"), (B, "2"), (A, "3") give {A="3", B="2"}.
            private Map getHashStringTokens(List list) {
                HashMap h = new HashMap<>();
                for (Object obj : list) {
                    StringToken to = (StringToken) obj;
                    h.put(to.getChave(), to.getValor());
                }
                return h;
            }
        });
        getTabela().setColumnModel(new StringTokenColumnModel());
    }

    /**
     * The DAO this panel reports to the BasePanel machinery, taken from the DAOFactory singleton.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getObsOrdemCompraDAO();
    }

    /**
     * A second DAO, taken from the CoreDAOFactory singleton, for callers that need the core
     * variant.
     */
    public CoreBaseDAO getBaseDAO() {
        return CoreDAOFactory.getInstance().getDAOObservacaoProcessoImportacao();
    }

    /**
     * Focus starts on the code field, since picking a record is the first step.
     */
    @Override
    public void getFirstFocus() {
        txtCodigoObsFaturamento.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * The final observation is rewritten before a delete, so it reflects the current state.
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
        escreverObservacaoFinal();
    }

    /**
     * The order matters: the subclass writes the final text first, and only then is its length
     * counted. The other way round would record the length of the previous text.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        escreverObservacaoFinal();
        contarCaracterObservacao();
    }

    /**
     * Methods here reach the table through this getter rather than the field. setTabela replaces
     * the reference but does not rerun initTableTokens.
     */
    public ContatoTable getTabela() {
        return tblTokens;
    }

    public void setTabela(ContatoTable tabela) {
        tblTokens = tabela;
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

    public ContatoTextArea getTxtObservacaoFinal() {
        return txtObsFinal;
    }

    public void setTxtObservacaoFinal(ContatoTextArea txtObservacaoFinal) {
        this.txtObsFinal = txtObservacaoFinal;
    }

    public ContatoTextComponent getTxtPrevisaoTexto() {
        return txtPrevisaoTexto;
    }

    public void setTxtPrevisaoTexto(ContatoTextComponent txtPrevisaoTexto) {
        this.txtPrevisaoTexto = txtPrevisaoTexto;
    }

    /**
     * Subclasses and the token table model read the held record through this, and null means none
     * is selected.
     */
    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    /**
     * Counts UTF-16 chars of the final observation as String.length does. For example, "Frete: 10"
     * stores 9.
     */
    private void contarCaracterObservacao() {
        txtSizeObservacao.setInteger(txtObsFinal.getText().length());
    }


}
