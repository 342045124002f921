/*
 * Swing panel for picking a manufacturing lot (LoteFabricacao) for the product behind a GradeCor.
 * The caller sets the GradeCor first, then the user types a lot code, and leaving that field looks
 * the lot up and fills the fabrication date, validity date and identifier. The found lot is kept
 * in a field. Reading it back through getLoteFabricacao copies the edited screen values and the
 * product's lot-unique flag into that same object. Setting a lot also sets the panel's access
 * state, which manageStateComponents applies to the child components, and clear resets the screen,
 * the lot and the GradeCor.
 */
package mentor.gui.components.swing.entityfinder.especificos.lotefabricacao;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class SearchLoteFabricacaoFrame extends javax.swing.JPanel implements ContatoClearComponent {

    /**
     * Must be set before any lookup: its ProdutoGrade's Produto scopes the search and supplies
     * produto and unico when the lot is read back.
     */
    private GradeCor gradeCor;
    /**
     * Current lot, replaced on every successful search call even when the search returns null.
     */
    private LoteFabricacao loteFabricacao;
    private Logger logger;
    /**
     * Mirrored in the "ACCESS" client property by setCurrentState.
     */
    private int currentState;
    /**
     * When true, setLoteFabricacao derives the state from the lot's unico flag; nothing in this
     * class changes it.
     */
    private boolean bloquearQndLoteUnico = true;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel lblDataFabricacao;
    private contato.swing.ContatoLabel lblDataValidade;
    private contato.swing.ContatoLabel lblDataValidade1;
    private contato.swing.ContatoDateTextField txtDataFabricacao;
    private contato.swing.ContatoDateTextField txtDataValidade;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoTextField txtLoteFabricacao;
    // End of variables declaration//GEN-END:variables

    public SearchLoteFabricacaoFrame() {
        logger = Logger.getLogger(this.getClass());
        initComponents();
        // The identifier is display only: it is filled from the found lot and never typed by the
        // user.
        txtIdentificador.setReadOnly();
        txtIdentificador.setEnabled(false);
    }

    private void initComponents() {
        txtDataValidade = new contato.swing.ContatoDateTextField();
        lblDataValidade1 = new contato.swing.ContatoLabel();
        txtDataFabricacao = new contato.swing.ContatoDateTextField();
        lblDataFabricacao = new contato.swing.ContatoLabel();
        txtLoteFabricacao = new contato.swing.ContatoTextField();
        lblDataValidade = new contato.swing.ContatoLabel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();

        // Labels sit on grid row 1 and fields on row 2: identifier in column 0, lot code in column
        // 2 spanning five columns, fabrication date in column 7 and validity date in column 8,
        // whose weightx of 1 takes the extra width.
        this.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 4);
        this.add(txtDataValidade, gridBagConstraints);

        // Labels the validity date field; the lot code's label is lblDataValidade.
        lblDataValidade1.setText("Data de Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.add(lblDataValidade1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.add(txtDataFabricacao, gridBagConstraints);

        lblDataFabricacao.setText("Data Fabricação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.add(lblDataFabricacao, gridBagConstraints);

        // Losing focus on the lot code field is the only thing that starts a lookup.
        txtLoteFabricacao.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtLoteFabricacaoFocusLost(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.add(txtLoteFabricacao, gridBagConstraints);

        lblDataValidade.setText("Lote de Fabricação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.add(lblDataValidade, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        this.add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setMinimumSize(new java.awt.Dimension(100, 18));
        txtIdentificador.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        this.add(txtIdentificador, gridBagConstraints);
    }

    private void txtLoteFabricacaoFocusLost(java.awt.event.FocusEvent evt) {
        txtLoteFabricacaoFocusLost();
    }

    /**
     * Without a GradeCor there is no product to search under, so the typed code is discarded with
     * an error. Blank or whitespace-only text skips the search and leaves the current lot as it
     * is.
     */
    private void txtLoteFabricacaoFocusLost() {
        if (this.getGradeCor() == null) {
            DialogsHelper.showError("Primeiro, informe a Grade Cor!");
            txtLoteFabricacao.clear();
            return;
        }
        if (txtLoteFabricacao.getText() != null && txtLoteFabricacao.getText().trim().length() > 0) {
            findLoteFabricacao();
        }
    }

    /**
     * Searches by the typed text and the GradeCor's product (the caller guarantees the GradeCor is
     * not null), and stores the result through setLoteFabricacao so the state follows it. Fields
     * are refilled only when the result has an identifier, and the code text is rewritten with the
     * stored value. A null result leaves the old screen values in place while the held lot becomes
     * null.
     */
    private void findLoteFabricacao() {
        try {
            setLoteFabricacao(mentor.utilities.lotefabricacao.LoteFabricacaoUtilities.findLoteFabricacao(txtLoteFabricacao.getText(), this.getGradeCor().getProdutoGrade().getProduto()));
            if (loteFabricacao != null && loteFabricacao.getIdentificador() != null) {
                txtDataFabricacao.setDate(loteFabricacao.getDataFabricacao());
                txtDataValidade.setDate(loteFabricacao.getDataValidade());
                txtLoteFabricacao.setText(loteFabricacao.getLoteFabricacao());
                txtIdentificador.setLong(loteFabricacao.getIdentificador());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Lote de Fabricação.\n" + ex.getMessage());
        }
    }

    @Override
    public void clear() {
        txtDataFabricacao.clear();
        txtDataValidade.clear();
        txtIdentificador.clear();
        txtLoteFabricacao.clear();
        // After this, the next lookup shows the GradeCor error until the caller sets a GradeCor
        // again. setLoteFabricacao(null) moves the state to 1.
        this.setGradeCor(null);
        this.setLoteFabricacao(null);
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    /**
     * This getter has side effects: it writes the screen's dates and code, plus the product and
     * its lot-unique flag, into the held object before returning it. For example, a validity date
     * edited after the lookup is carried by the returned lot. Without a GradeCor the object is
     * returned unchanged.
     */
    public LoteFabricacao getLoteFabricacao() {
        if (loteFabricacao != null && gradeCor != null) {
            loteFabricacao.setDataFabricacao(txtDataFabricacao.getDate());
            loteFabricacao.setDataValidade(txtDataValidade.getDate());
            loteFabricacao.setLoteFabricacao(txtLoteFabricacao.getText());
            loteFabricacao.setProduto(gradeCor.getProdutoGrade().getProduto());
            loteFabricacao.setUnico(gradeCor.getProdutoGrade().getProduto().getLoteUnico());
        }
        return loteFabricacao;
    }

    /**
     * For example, a lot with unico 1 gives state 0, while a null lot or any other unico gives
     * state 1.
     */
    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
        if (bloquearQndLoteUnico) {
            if (loteFabricacao != null && (loteFabricacao.getUnico().shortValue() == (short) 1)) {
                this.setCurrentState(0);
            } else {
                this.setCurrentState(1);
            }
        }
    }

    /**
     * setCurrentState only records the state, so this must be called for the state to reach the
     * child components.
     */
    public void manageStateComponents() {
        ContatoManageComponents.manageComponentsStateInternal(this, getCurrentState(), false, 4);
    }

    /**
     * @return the currentState
     */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * @param currentState the currentState to set
     */
    public void setCurrentState(int currentState) {
        // Stored as a client property so code holding only the component can read the state.
        this.putClientProperty("ACCESS", currentState);
        this.currentState = currentState;
    }

    /**
     * Inverse of getLoteFabricacao: it copies the held lot onto the fields. With no lot it does
     * nothing, so the old values stay until clear is called.
     */
    public void currentObjectToScreen() {
        if (loteFabricacao != null) {

            txtLoteFabricacao.setText(loteFabricacao.getLoteFabricacao());
            txtDataFabricacao.setDate(loteFabricacao.getDataFabricacao());
            txtDataValidade.setDate(loteFabricacao.getDataValidade());
            txtIdentificador.setLong(loteFabricacao.getIdentificador());
        }
    }
}
