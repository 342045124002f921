/*
 * Shows a dynamic expression converter picked in a search panel, collects its tokens in an
 * editable table and displays the numeric result computed from the expression, the tokens and a
 * caller-supplied source object. Picking an entity reaches changedExpression through the
 * objectChanged listener, which shows the expression text, merges new tokens into paramsTokens,
 * refreshes the table and calls buildResultado. Editing any table cell recomputes the result as
 * well. The static showDialog and getValue helpers set source and paramsTokens on a new panel
 * before an entity is chosen, so both are already in place when the merge and the computation run.
 */
package mentor.gui.frame.cadastros.conversoresdinamicos;

import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementortools.model.string.StringToken;

import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ConversorExpressoesPanelFrame extends JPanel implements EntityChangedListener {

    private static final Logger logger = Logger.getLogger(ConversorExpressoesPanelFrame.class);

    /**
     * Passed unchanged to buildObs on every computation; it stays null unless setSource is called.
     */
    private Object source;

    /**
     * Accumulates tokens across expression changes: changedExpression only appends to it and never
     * removes entries, and setParamsTokens stores the caller's list itself, so that list grows
     * too.
     */
    private List<StringToken> paramsTokens = new LinkedList<>();

    public ConversorExpressoesPanelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Must run after initComponents, because every field it configures is created there.
     */
    private void initFields() {
        pnlConversorExpressoes.setBaseDAO(CoreDAOFactory.getInstance().getDAOConversorExpressoesDinamico());
        pnlConversorExpressoes.addEntityChangedListener(this);
        // Overriding setValueAt makes each cell edit trigger buildResultado, so the result field
        // follows the token values as the user types them in.
        tblTokens.setModel(new StringTokenTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                ConversorExpressoesPanelFrame.this.buildResultado();
            }

        });
        tblTokens.setColumnModel(new StringTokenColumnModel());
        tblTokens.setReadWrite();

        // Both fields only display values; the expression comes from the chosen entity and the
        // result from buildResultado.
        txtExpressao.setEnabled(Boolean.FALSE);
        txtResultado.setEnabled(Boolean.FALSE);
    }

    private void initComponents() {
        tabBI = new ContatoTabbedPane();
        pnlOrigem = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblTokens = new ContatoTable();
        pnlConversorExpressoes = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtExpressao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtResultado = new ContatoDoubleTextField(10);

        setLayout(new GridBagLayout());

        jScrollPane4.setMinimumSize(new Dimension(452, 275));
        // initFields replaces this four-row model with a StringTokenTableModel, so these titles
        // are gone once the constructor returns.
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
        jScrollPane4.setViewportView(tblTokens);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOrigem.add(jScrollPane4, gridBagConstraints);

        tabBI.addTab("Dados", pnlOrigem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(tabBI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlConversorExpressoes, gridBagConstraints);

        contatoLabel1.setText("Expressao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtExpressao.setMinimumSize(new Dimension(400, 25));
        txtExpressao.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtExpressao, gridBagConstraints);

        contatoLabel2.setText("Resultado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtResultado.setMinimumSize(new Dimension(100, 25));
        txtResultado.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtResultado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Any change object is cast to ConversorExpressoesDinamico; a null change passes the cast and
     * is then ignored by changedExpression.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        changedExpression((ConversorExpressoesDinamico) change);
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * A null converter returns at once, leaving the expression text, the table and the result as
     * they were.
     */
    private void changedExpression(ConversorExpressoesDinamico objectObsDinamica) {
        if (objectObsDinamica == null) {
            return;
        }
        txtExpressao.setText(objectObsDinamica.getObservacao());

        // The auxiliary tokens are derived from the converter together with the rows currently in
        // the table.
        List<StringToken> tokens = getAuxTokens(objectObsDinamica);

        // Adds only the tokens whose key is not yet among the parameters
        for (StringToken token : tokens) {
            // Matching is by key and the existing parameter wins: if paramsTokens holds key A and
            // the converter yields A and B, only B is appended.
            Optional found = paramsTokens.stream().filter(i -> i.getChave().equals(token.getChave())).findFirst();
            if (!found.isPresent()) {
                paramsTokens.add(token);
            }
        }
        // The whole accumulated list is passed to the table, so tokens from converters chosen
        // earlier stay visible.
        tblTokens.addRows(paramsTokens, false);
        buildResultado();
    }

    private List<StringToken> getAuxTokens(ConversorExpressoesDinamico conversor) {
        return CoreUtilityFactory.getUtilityConvEspressoesDinamica().getAuxTokens(conversor, tblTokens.getObjects());
    }

    /**
     * Reads the tokens back from the table rather than from paramsTokens, so values edited in
     * cells are what buildObs receives. On an ExceptionService the error is logged and shown in a
     * dialog, and the result field keeps its previous value.
     */
    public void buildResultado() {
        List<StringToken> tokens;
        ConversorExpressoesDinamico obs;
        try {
            tokens = tblTokens.getObjects();
            obs = (ConversorExpressoesDinamico) pnlConversorExpressoes.getCurrentObject();
            Double txt = CoreUtilityFactory.getUtilityConvEspressoesDinamica().buildObs(source, tokens, obs);
            txtResultado.setDouble(txt);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public ConversorExpressoesDinamico getObservacao() {
        return (ConversorExpressoesDinamico) pnlConversorExpressoes.getCurrentObject();
    }

    /**
     * Updates the search panel and then merges tokens directly, so the expression and token table
     * change even without a listener notification.
     */
    public void setObservacao(ConversorExpressoesDinamico obs) {
        pnlConversorExpressoes.setCurrentObject(obs);
        pnlConversorExpressoes.currentObjectToScreen();
        changedExpression(obs);
    }

    /**
     * For a non-null converter changedExpression has already computed the result, so this computes
     * it a second time. For null, this call is the only computation.
     */
    public void setAndShowObservacao(ConversorExpressoesDinamico obs) {
        setObservacao(obs);
        buildResultado();
    }

    /**
     * Returns the result field's text, that is, the formatted number, not the expression.
     */
    public String getObservacaoTXT() {
        return txtResultado.getText();
    }

    public void setObservacaoTXT(String observacao) {
        txtResultado.setText(observacao);
    }

    private void setParamsTokens(List<StringToken> paramsTokens) {
        this.paramsTokens = paramsTokens;
    }

    public static Double showDialog(Object source) {
        return showDialog(source, new LinkedList<>());
    }

    /**
     * The modal setVisible call blocks until the dialog closes, so the value returned is whatever
     * the result field holds at that moment. If no converter was chosen, the field holds nothing
     * computed.
     */
    public static Double showDialog(Object source, List<StringToken> paramsTokens) {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setSize(800, 600);
        cd.setLocationRelativeTo(null);
        ConversorExpressoesPanelFrame o = new ConversorExpressoesPanelFrame();
        o.setSource(source);
        o.setParamsTokens(paramsTokens);
        cd.setContentPane(o);
        cd.setModal(true);
        cd.setVisible(true);
        return o.txtResultado.getDouble();
    }

    public static Double getValue(Object source, ConversorExpressoesDinamico conversor) {
        return getValue(source, conversor, new LinkedList<>());
    }

    /**
     * Builds a panel that is never shown, to compute a value without user interaction. setSource
     * and setParamsTokens must come before setAndShowCurrentObject, because the computation reads
     * both.
     */
    public static Double getValue(Object source, ConversorExpressoesDinamico conversor, List<StringToken> paramsTokens) {
        ConversorExpressoesPanelFrame o = new ConversorExpressoesPanelFrame();
        o.setSource(source);
        o.setParamsTokens(paramsTokens);
        // The result field is filled by buildResultado, so the returned value reflects the
        // converter only if this call leads to that method, for example through the objectChanged
        // listener registered in initFields.
        o.pnlConversorExpressoes.setAndShowCurrentObject(conversor);
        return o.txtResultado.getDouble();
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane4;
    private SearchEntityFrame pnlConversorExpressoes;
    private ContatoPanel pnlOrigem;
    private ContatoTabbedPane tabBI;
    private ContatoTable tblTokens;
    private ContatoTextField txtExpressao;
    private ContatoDoubleTextField txtResultado;

    public interface ObjOBSDinamicaSource {

        Object getSourceToBuildObs();
    }

}
