/*
 * Swing panel for choosing a stored ObjectObsDinamica, editing its token values in a table and
 * showing the text built from them. The search panel reports a found entity through
 * objectFindChanged, which loads that entity's auxiliary tokens into the table and rebuilds the
 * text. Any cell edit also triggers a rebuild. Each build passes the object from the optional
 * ObjOBSDinamicaSource, the table's tokens and the selected entity to CompOBSDinamica.build, then
 * writes the result into the text area. The constructor must run initComponents before initFields,
 * because initFields configures the components that initComponents creates.
 */
package mentor.gui.frame.cadastros.objectobsdinamica;

import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementorservice.components.obsdinamica.CompOBSDinamica;
import com.touchcomp.basementortools.model.string.StringToken;

import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;

import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;

public class ObjectObsDinamicaPanelFrame extends JPanel implements EntityChangedListener {

    private static final Logger logger = Logger.getLogger(ObjectObsDinamicaPanelFrame.class);

    /**
     * Supplies the object the text is built from; while it is unset, buildObs passes null as the
     * source.
     */
    private ObjOBSDinamicaSource objOBSDinamicaSource;

    public ObjectObsDinamicaPanelFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        pnlObservacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());
        pnlObservacao.addEntityChangedListener(this);
        // Replaces the placeholder model from initComponents. The override calls buildObs after
        // every cell write, so the text area tracks each edit.
        tblTokens.setModel(new StringTokenTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                buildObs();
            }
        });
        tblTokens.setColumnModel(new StringTokenColumnModel());
        tblTokens.setReadWrite();
    }

    /**
     * Left empty, so only a find event refreshes the tokens and the text.
     */
    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // The cast throws ClassCastException if the event carries any other type; a null change
        // passes the cast and reaches changedObservacao as null.
        changedObservacao((ObjectObsDinamica) change);
    }

    private void changedObservacao(ObjectObsDinamica objectObsDinamica) {
        // The current table rows are passed along with the entity, so the token list is computed
        // with the values already in the table.
        List<StringToken> tokens = getAuxTokens(objectObsDinamica);
        tblTokens.addRows(tokens, false);
        buildObs();
    }

    private List<StringToken> getAuxTokens(ObjectObsDinamica objectObsDinamica) {
        return CompOBSDinamica.getAuxTokens(objectObsDinamica, tblTokens.getObjects());
    }

    /**
     * Any exception from reading the inputs or building is logged and shown in an error dialog,
     * and the text area keeps its previous content.
     */
    public void buildObs() {
        try {
            Object source = getObjectSource();
            List<StringToken> tokens = tblTokens.getObjects();
            ObjectObsDinamica obs = (ObjectObsDinamica) pnlObservacao.getCurrentObject();
            String txt = CompOBSDinamica.build(source, tokens, obs);
            txtObservacao.setText(txt);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private Object getObjectSource() {
        if (getObjOBSDinamicaSource() != null) {
            return getObjOBSDinamicaSource().getSourceToBuildObs();
        }
        return null;
    }

    public ObjectObsDinamica getObservacao() {
        return (ObjectObsDinamica) pnlObservacao.getCurrentObject();
    }

    /**
     * The search panel shows the entity first, then changedObservacao loads its tokens and already
     * rebuilds the text.
     */
    public void setObservacao(ObjectObsDinamica obs) {
        pnlObservacao.setCurrentObject(obs);
        pnlObservacao.currentObjectToScreen();
        changedObservacao(obs);
    }

    /**
     * Because setObservacao has already built the text, this second buildObs repeats the build
     * with the same inputs.
     */
    public void setAndShowObservacao(ObjectObsDinamica obs) {
        setObservacao(obs);
        buildObs();
    }

    public ObjOBSDinamicaSource getObjOBSDinamicaSource() {
        return objOBSDinamicaSource;
    }

    public void setObjOBSDinamicaSource(ObjOBSDinamicaSource objOBSDinamicaSource) {
        this.objOBSDinamicaSource = objOBSDinamicaSource;
    }

    /**
     * Returns whatever is in the text area, which may be the last built text or a value set
     * through setObservacaoTXT.
     */
    public String getObservacaoTXT() {
        return txtObservacao.getText();
    }

    /**
     * The next buildObs, whether from a cell edit or a find, overwrites this text.
     */
    public void setObservacaoTXT(String observacao) {
        this.txtObservacao.setText(observacao);
    }

    /**
     * Implemented by the owner of this panel to supply the object whose data is merged into the
     * observation text.
     */
    public interface ObjOBSDinamicaSource {

        Object getSourceToBuildObs();
    }

    /**
     * Called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tabBI = new ContatoTabbedPane();
        pnlOrigem = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblTokens = new ContatoTable();
        jScrollPane5 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlObservacao = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        jScrollPane4.setMinimumSize(new Dimension(452, 275));

        // Placeholder four-column model, replaced by the token model in initFields.
        tblTokens.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblTokens);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrigem.add(jScrollPane4, gridBagConstraints);

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        jScrollPane5.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOrigem.add(jScrollPane5, gridBagConstraints);

        tabBI.addTab("Dados", pnlOrigem);

        // The tabbed pane spans eleven columns on grid row four and takes the extra space. The
        // search panel, added with default grid constraints, is laid out beside it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(tabBI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        this.add(pnlObservacao, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration//GEN-BEGIN:variables
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private SearchEntityFrame pnlObservacao;
    private ContatoPanel pnlOrigem;
    private ContatoTabbedPane tabBI;
    private ContatoTable tblTokens;
    private ContatoTextArea txtObservacao;
    // End of variables declaration//GEN-END:variables
}
