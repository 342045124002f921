/*
 * Swing sub-panel that edits one fiscal-book observation (ObservacaoLivroFiscal) built from a
 * billing observation template (ObsFaturamento). The user picks a template by typing its code or
 * pressing search; procurarObsFaturamento loads it through ObsFaturamentoUtilities, then
 * processObservacao and preencherObsFaturamento fill the token table and the read-only preview
 * from the template text. Each edit of a token value makes the token table model rebuild the
 * preview from the template plus all current key/value pairs. On save, screenToCurrentObject
 * builds a new VO from the fields and both tables, and isValidBeforeSave checks it against the
 * sibling records returned by getList(). The obsFaturamento field is the state shared by the
 * lookup, the token model and the VO assembly.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.TokenObsLivroFiscal;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel.OutrasObrigacoesLivroFiscalColumnModel;
import mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel.OutrasObrigacoesLivroFiscalTableModel;
import mentor.util.Constants;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;
import mentor.utilities.obsfaturamento.ObsFaturamentoUtilities;
import mentor.utilities.obsfaturamento.exception.ObsFaturamentoNotActiveException;
import mentor.utilities.obsfaturamento.exception.ObsFaturamentoNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ObservacaoLivroFiscalFrame extends BasePanel implements ContatoControllerSubResourceInterface{

    /**
     * Used only by procurarObsFaturamento to log each failed template lookup before the error
     * dialog is shown.
     */
    protected Logger logger = Logger.getLogger(getClass());
    /**
     * Template currently selected for this observation. It is set by a successful lookup or by
     * currentObjectToScreen, and cleared by limparObsFaturamento and clearScreen. The token
     * table's setValueAt reads its text to rebuild the preview, so it must be set before any token
     * value is edited.
     */
    private ObsFaturamento obsFaturamento;
    private ContatoButton btnAdicionarObrig;
    protected ContatoSearchButton btnProcurarObservacao;
    private ContatoButton btnRemObrig;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblObservacaoFaturamento;
    private ContatoTable tblOutrasObrigacoes;
    protected ContatoTable tblTokens;
    protected ContatoLongTextField txtCodigoObsFaturamento;
    protected ContatoTextField txtDescricaoObsFaturamento;
    private IdentificadorTextField txtIdentificadorObsLivro;
    protected ContatoTextComponent txtPrevisaoTexto;

    /**
     * Order matters: initComponents must create the tables before initTableTokens and
     * initTableOutrasObrigacoes replace their placeholder models. The toolbar is then bound to
     * this panel so its actions act on it.
     */
    public ObservacaoLivroFiscalFrame() {
        initComponents();
        initTableTokens();
        initTableOutrasObrigacoes();
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Builds the whole layout by hand with GridBagLayout: the identifier field, the template code
     * and name row, the token table beside the preview, and the "other obligations" table with its
     * add and remove buttons. The table models set here are placeholders that the constructor
     * replaces.
     */
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtPrevisaoTexto = new ContatoTextComponent();
        contatoPanel4 = new ContatoPanel();
        txtDescricaoObsFaturamento = new ContatoTextField();
        lblObservacaoFaturamento = new ContatoLabel();
        btnProcurarObservacao = new ContatoSearchButton();
        txtCodigoObsFaturamento = new ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblTokens = new ContatoTable();
        contatoLabel7 = new ContatoLabel();
        txtIdentificadorObsLivro = new IdentificadorTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel1 = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        tblOutrasObrigacoes = new ContatoTable();
        contatoPanel19 = new ContatoPanel();
        btnAdicionarObrig = new ContatoButton();
        btnRemObrig = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoPanel3.setMinimumSize(new Dimension(508, 650));
        contatoPanel3.setPreferredSize(new Dimension(508, 650));
        contatoLabel5.setText("Tokens e Complementos");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);
        jScrollPane2.setMinimumSize(new Dimension(250, 150));
        jScrollPane2.setPreferredSize(new Dimension(250, 150));
        txtPrevisaoTexto.setColumns(999999999);
        txtPrevisaoTexto.setMinimumSize(new Dimension(250, 150));
        txtPrevisaoTexto.setPreferredSize(new Dimension(250, 150));
        txtPrevisaoTexto.setRows(5);

        // The preview is never typed into by the user; it is only written by code, from the
        // template and the token values.
        txtPrevisaoTexto.setReadOnly();
        jScrollPane2.setViewportView(txtPrevisaoTexto);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoPanel4.setMinimumSize(new Dimension(500, 40));
        contatoPanel4.setPreferredSize(new Dimension(500, 40));
        txtDescricaoObsFaturamento.setToolTipText("Descrição da Obs.Faturamento");
        txtDescricaoObsFaturamento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(txtDescricaoObsFaturamento, gridBagConstraints);
        lblObservacaoFaturamento.setText("Observação do Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);

        contatoPanel4.add(lblObservacaoFaturamento, gridBagConstraints);
        btnProcurarObservacao.setMinimumSize(new Dimension(110, 20));
        btnProcurarObservacao.setPreferredSize(new Dimension(110, 20));
        // The search button starts a lookup without a typed code.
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
        contatoPanel4.add(btnProcurarObservacao, gridBagConstraints);
        txtCodigoObsFaturamento.setToolTipText("Informe o Código da Obs.Faturamento");
        // Leaving the code field triggers the lookup by code, or clears the template when the
        // field holds no positive number.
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
        contatoPanel4.add(txtCodigoObsFaturamento, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);
        contatoLabel6.setText("Previsão do Texto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(250, 150));
        jScrollPane1.setPreferredSize(new Dimension(250, 150));
        // Placeholder only; initTableTokens swaps in a StringTokenTableModel right after this
        // method returns.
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
        tblTokens.setMinimumSize(new Dimension(250, 150));
        tblTokens.setPreferredSize(new Dimension(250, 150));
        jScrollPane1.setViewportView(tblTokens);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdentificadorObsLivro, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoToolbarItens1, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Outras Obrigaçoes Doc. Fiscal"));
        jScrollPane9.setMinimumSize(new Dimension(25, 250));
        jScrollPane9.setPreferredSize(new Dimension(25, 250));
        // Placeholder only; initTableOutrasObrigacoes replaces it with the obligations model and
        // its button columns.
        tblOutrasObrigacoes.setModel(new DefaultTableModel(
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
        jScrollPane9.setViewportView(tblOutrasObrigacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(jScrollPane9, gridBagConstraints);

        btnAdicionarObrig.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarObrig.setText("Adicionar");
        btnAdicionarObrig.setMinimumSize(new Dimension(110, 20));
        btnAdicionarObrig.setPreferredSize(new Dimension(110, 20));
        btnAdicionarObrig.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarObrigActionPerformed(evt);
            }
        });
        contatoPanel19.add(btnAdicionarObrig, new GridBagConstraints());

        btnRemObrig.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemObrig.setText("Remover");
        btnRemObrig.setMinimumSize(new Dimension(110, 20));
        btnRemObrig.setPreferredSize(new Dimension(110, 20));
        btnRemObrig.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemObrigActionPerformed(evt);
            }
        });
        contatoPanel19.add(btnRemObrig, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;

        contatoPanel1.add(contatoPanel19, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 37;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel3, gridBagConstraints);
    }

    /**
     * Passes null rather than the typed code, so ObsFaturamentoUtilities.findObsFaturamento
     * decides how to choose a template with no code given.
     */
    private void btnProcurarObservacaoActionPerformed(ActionEvent evt) {
        procurarObsFaturamento(null);
    }

    private void txtCodigoObsFaturamentoFocusLost(FocusEvent evt) {
        txtCodigoObsFaturamentoFocus();
    }

    private void btnAdicionarObrigActionPerformed(ActionEvent evt) {
        adicionarOutrasObrigacoes();
    }

    private void btnRemObrigActionPerformed(ActionEvent evt) {
        removerOutrasObrigacoes();
    }

    /**
     * Left empty: a new observation needs no defaults before it is shown.
     */
    @Override
    public void initializeObject(Object currentObject) {}

    @Override
    public void currentObjectToScreen() {
        // Copies the stored record onto the screen. It also restores obsFaturamento, so later
        // token edits can rebuild the preview from the same template. Persisted tokens are
        // converted to StringToken because that is the row type the token table model expects.
        ObservacaoLivroFiscal vo = (ObservacaoLivroFiscal) currentObject;
        if (vo != null) {
            txtIdentificadorObsLivro.setLong(vo.getIdentificador());
            obsFaturamento = vo.getObsFaturamento();
            txtPrevisaoTexto.setText(vo.getConteudo());
            tblTokens.addRows(convertTokens(vo.getTokens()), false);
            if (vo.getObsFaturamento() != null) {
                txtCodigoObsFaturamento.setLong(vo.getObsFaturamento().getIdentificador());
                txtDescricaoObsFaturamento.setText(vo.getObsFaturamento().getNome());
            }
            tblOutrasObrigacoes.addRows(vo.getOutrasObrigLivroFiscal(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh VO is built on every call. Keeping the identifier from the screen field is what
        // makes a save update the existing record instead of inserting a new one.
        ObservacaoLivroFiscal vo = new ObservacaoLivroFiscal();
        vo.setIdentificador(txtIdentificadorObsLivro.getLong());
        vo.setConteudo(txtPrevisaoTexto.getText());
        vo.setObsFaturamento(obsFaturamento);
        // The VO must exist before the child lists are built, because each token and each
        // obligation row is given a back-reference to it.
        vo.setTokens(getTokens(vo));
        vo.setOutrasObrigLivroFiscal(getOutrasObrigLivroFiscal(vo));
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Throws UnsupportedOperationException, so this panel has no DAO of its own and must not
        // be asked for one.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. It rejects three cases:
     * no template is chosen, the content still holds tokens, or another saved observation in
     * getList() already uses the same template.
     */
    @Override
    public boolean isValidBeforeSave() {
        ObservacaoLivroFiscal vo = (ObservacaoLivroFiscal) currentObject;
        if (vo.getObsFaturamento() == null) {
            DialogsHelper.showError("Informe a observação de faturamento!");
            return false;
        }
        // ToolString.getReplaceTokens returns the tokens still present in the preview text. Any
        // leftover token means at least one value was never filled in the token table.
        if (!ToolString.getReplaceTokens(vo.getConteudo()).isEmpty()) {
            DialogsHelper.showError("Complete as informações da observação.");
            return false;
        }

        // Duplicate check. Example: while editing record 7 with template 3, a sibling with id 5
        // and template 3 is rejected, but the sibling with id 7 is skipped because it is this
        // record. A new record (null id) is rejected if any saved sibling has an equal template.
        // Siblings with a null id are ignored in both branches. Comparison uses
        // ObsFaturamento.equals, and for saved siblings it is called on their template.
        for (Object obj : this.getList()) {
            ObservacaoLivroFiscal obs = (ObservacaoLivroFiscal) obj;
            if (obs.getIdentificador() != null
                    && vo.getIdentificador() != null
                    && !obs.getIdentificador().equals(vo.getIdentificador())
                    && obs.getObsFaturamento().equals(vo.getObsFaturamento())) {
                DialogsHelper.showError("Já existe uma observação cadastrada com essa observação de faturamento.");
                return false;
            } else if (obs.getIdentificador() != null
                    && vo.getIdentificador() == null
                    && obs.getObsFaturamento().equals(vo.getObsFaturamento())) {
                DialogsHelper.showError("Já existe uma observação cadastrada com essa observação de faturamento.");
                return false;
            }
        }

        return true;
    }

    /**
     * Maps each persisted token to a StringToken with the same key and value, so the table can
     * show and edit it. An empty list gives an empty result.
     */
    private List convertTokens(List<TokenObsLivroFiscal> tokens) {
        List ret = new ArrayList();
        for (Object obj : tokens) {
            TokenObsLivroFiscal t = (TokenObsLivroFiscal) obj;
            StringToken st = new StringToken(t.getChave());
            st.setValor(t.getValor());
            ret.add(st);
        }
        return ret;
    }

    /**
     * Reverse of convertTokens. It creates new TokenObsLivroFiscal objects from the table rows on
     * each call and points each one at the given observation. Token identities loaded earlier are
     * not carried over.
     */
    private List<TokenObsLivroFiscal> getTokens(ObservacaoLivroFiscal obs) {
        List ret = new ArrayList();
        for (Object obj : tblTokens.getObjects()) {
            StringToken st = (StringToken) obj;
            TokenObsLivroFiscal t = new TokenObsLivroFiscal();
            t.setChave(st.getChave());
            t.setValor(st.getValor());
            t.setObsLivroFiscal(obs);
            ret.add(t);
        }
        return ret;
    }

    /**
     * A code greater than zero triggers a lookup. A null, zero or negative code clears every
     * template-related field; for example, typing 0 and leaving the field empties the name, the
     * preview and the tokens.
     */
    public void focusCodigoObsFaturamento() {
        if (this.txtCodigoObsFaturamento.getLong() != null && this.txtCodigoObsFaturamento.getLong() > 0) {
            procurarObsFaturamento((Long) this.txtCodigoObsFaturamento.getLong());
        } else {
            limparObsFaturamento();
        }
    }

    /**
     * Success runs processObservacao and then preencherObsFaturamento, both of which load token
     * rows and the preview from the template. Each of the three failure kinds is logged and
     * reported, then clears the template state, so no stale template survives a failed lookup. A
     * service error gets a generic message; not-found and inactive errors show their own message.
     */
    private void procurarObsFaturamento(Long txObsFaturamento) {
        try {
            this.obsFaturamento = ObsFaturamentoUtilities.findObsFaturamento(txObsFaturamento);
            this.processObservacao();
            this.preencherObsFaturamento();
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as observações de Faturamento.");
            limparObsFaturamento();
        } catch (ObsFaturamentoNotFoundException ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            limparObsFaturamento();
        } catch (ObsFaturamentoNotActiveException ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            limparObsFaturamento();
        }
    }

    /**
     * Shows the template's name, code and text. It loads the token rows from
     * ToolString.getReplaceTokensInArray on the template text. With no template loaded it falls
     * back to clearing.
     */
    public void preencherObsFaturamento() {
        if (this.obsFaturamento != null) {
            txtDescricaoObsFaturamento.setText(this.obsFaturamento.getNome());
            txtCodigoObsFaturamento.setLong(this.obsFaturamento.getIdentificador());
            txtPrevisaoTexto.setText(obsFaturamento.getObservacao());
            tblTokens.addRows(Arrays.asList(ToolString.getReplaceTokensInArray(obsFaturamento.getObservacao())), false);
        } else {
            limparObsFaturamento();
        }

    }

    /**
     * Runs after the code field loses focus. After a successful lookup, processObservacao loads
     * the tokens again from the same template. After a clear, obsFaturamento is null, so it just
     * clears a second time.
     */
    private void txtCodigoObsFaturamentoFocus() {
        this.focusCodigoObsFaturamento();
        this.processObservacao();
    }

    /**
     * Resets only the template-related state: code, name, preview, the template field and the
     * token rows. The identifier and the obligations table are left as they are.
     */
    public void limparObsFaturamento() {
        txtCodigoObsFaturamento.setValue(null);
        txtDescricaoObsFaturamento.setText(Constants.EMPTY);
        txtPrevisaoTexto.setText(Constants.EMPTY);
        obsFaturamento = null;
        tblTokens.clear();
    }

    /**
     * Lists the tokens still to replace in the template text and shows that raw text as the
     * preview. Without a template, it clears instead.
     */
    public void processObservacao() {
        if (this.obsFaturamento != null) {
            List tk = ToolString.getReplaceTokens(this.obsFaturamento.getObservacao());
            tblTokens.addRows(tk, false);
            this.txtPrevisaoTexto.setText(this.obsFaturamento.getObservacao());
        } else {
            limparObsFaturamento();
        }
    }

    /**
     * The anonymous model changes setValueAt so that every cell edit rebuilds the preview. It
     * gathers all current rows into a key-to-value map and substitutes them into the template text
     * with ToolString.build. The preview therefore always reflects the whole table, not just the
     * edited cell.
     */
    private void initTableTokens() {
        tblTokens.putClientProperty("ACCESS", 1);
        tblTokens.setModel(new StringTokenTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                txtPrevisaoTexto.setText(ToolString.build(obsFaturamento.getObservacao(), getHashStringTokens(getObjects())));
            }

            // Builds the map of each row's key to its value. If two rows share a key, the later
            // row's value wins because HashMap.put overwrites.
            private Map getHashStringTokens(List list) {
                HashMap h = new HashMap();
                for (Object obj : list) {
                    StringToken to = (StringToken) obj;
                    h.put(to.getChave(), to.getValor());

                }
                return h;
            }
        }
        );
        tblTokens.setColumnModel(new StringTokenColumnModel());
    }

    /**
     * Unlike getTokens, this reuses the objects already in the table. It sets each row's
     * back-reference to the new VO in place, then returns the table's own list. An empty table
     * gives an empty list.
     */
    private List<OutrasObrigLivroFiscal> getOutrasObrigLivroFiscal(ObservacaoLivroFiscal vo) {
        for (Object obj : tblOutrasObrigacoes.getObjects()) {
            OutrasObrigLivroFiscal outr = (OutrasObrigLivroFiscal) obj;
            outr.setObservacaoLivroFiscal(vo);
        }
        return tblOutrasObrigacoes.getObjects();
    }

    /**
     * Also drops the template field, which the token model reads; without this, a stale template
     * could feed the preview after the screen is cleared.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        obsFaturamento = null;
    }

    /**
     * Does nothing beyond the superclass; it needs no dependencies of its own to be shown.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * The model repaints the table after each edit, so cells that depend on the edited one show
     * their new values at once. Columns 1 and 5 become search buttons whose clicks go to the model
     * itself. The casts require the model to implement ContatoButtonColumnListener, or a
     * ClassCastException is thrown here.
     */
    private void initTableOutrasObrigacoes() {
        tblOutrasObrigacoes.setModel(new OutrasObrigacoesLivroFiscalTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblOutrasObrigacoes.repaint();
            }
        }
        );
        tblOutrasObrigacoes.setColumnModel(new OutrasObrigacoesLivroFiscalColumnModel());
        tblOutrasObrigacoes.setReadWrite();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblOutrasObrigacoes, 1, "Pesq. Ajuste");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblOutrasObrigacoes.getModel());

        bt = new ContatoButtonColumn(tblOutrasObrigacoes, 5, "Pesq. Produto");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblOutrasObrigacoes.getModel());

    }

    /**
     * Appends a blank obligation; the user fills its fields in the editable table, helped by the
     * search button columns.
     */
    private void adicionarOutrasObrigacoes() {
        OutrasObrigLivroFiscal ob = new OutrasObrigLivroFiscal();
        tblOutrasObrigacoes.addRow(ob);
    }

    /**
     * Removes whatever rows are selected in the obligations table; with no selection, nothing
     * changes in the list that getOutrasObrigLivroFiscal returns.
     */
    private void removerOutrasObrigacoes() {
        tblOutrasObrigacoes.deleteSelectedRowsFromStandardTableModel(true);
    }

}
