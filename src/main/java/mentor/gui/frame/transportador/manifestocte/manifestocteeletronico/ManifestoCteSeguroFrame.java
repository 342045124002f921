/*
 * Edits one insurance record of a transport manifest (a ManifestoCteSeguro). The panel lifecycle
 * copies the record into the fields with currentObjectToScreen, builds a fresh record from the
 * fields with screenToCurrentObject, and checks it in isValidBeforeSave before the DAO returned by
 * getDAO stores it. The insurer is kept as an object in the seguradora field, not read back from
 * text. It is set either by the search button or by typing an id and leaving that field, and both
 * routes go through findPessoa, which redraws or clears the insurer fields. Two mutually exclusive
 * radio buttons set the party responsible for the insurance, stored as a short code.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico;

import com.touchcomp.basementor.model.vo.ManifestoCteSeguro;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Implements the sub-resource controller interface, so it can sit inside the manifest frame it
 * keeps a reference to.
 */
public class ManifestoCteSeguroFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Shared by all instances and used only by findPessoa to log lookup failures before the error
     * dialog is shown.
     */
    private static Logger logger = Logger.getLogger(ManifestoCteSeguroFrame.class);

    /**
     * The insurer currently shown, and the single source copied into the record on save; the two
     * insurer text fields only display it.
     */
    private Pessoa seguradora;
    /**
     * Set from outside through the accessor pair at the end; nothing else in this class reads it.
     */
    private ManifestoCteEletronicoFrame manifestoCteEletronicoFrame;
    private ContatoSearchButton btnSeguradora;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoButtonGroup groupRespSeguro;
    private ContatoRadioButton rdbContratante;
    private ContatoRadioButton rdbEmitenteMDFe;
    private IdentificadorTextField txtIdSegurador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrApolice;
    private ContatoTextField txtNrAverbacao;
    private ContatoTextField txtSeguradora;

    /**
     * initComponents must run first, because the lines after it configure components it creates.
     * The insurer name is read-only since it is filled only from a lookup, while the id field
     * stays editable so an id can be typed.
     */
    public ManifestoCteSeguroFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        txtSeguradora.setReadOnly();
        txtIdSegurador.setReadWrite();
        txtNrApolice.setColuns(20);
        txtNrAverbacao.setColuns(40);
    }

    /**
     * Builds the panel on a GridBagLayout by row: toolbar at row 0, identifier label and field at
     * rows 1 and 2, the responsibility radio panel at 5, the insurer panel at 7, then policy and
     * endorsement labels and fields at rows 8 to 11. GridBagLayout gives empty rows no height, so
     * the gaps at rows 3, 4 and 6 do not show.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        groupRespSeguro = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        rdbEmitenteMDFe = new ContatoRadioButton();
        rdbContratante = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        btnSeguradora = new ContatoSearchButton();
        contatoLabel5 = new ContatoLabel();
        txtSeguradora = new ContatoTextField();
        txtIdSegurador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtNrApolice = new ContatoTextField();
        txtNrAverbacao = new ContatoTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Respons\u00e1vel pelo seguro"));
        // Putting both radio buttons in one group lets only one be selected at a time. The saved
        // code therefore has a single value.
        groupRespSeguro.add(rdbEmitenteMDFe);
        rdbEmitenteMDFe.setText("Emitente do MDF-e");
        contatoPanel1.add(rdbEmitenteMDFe, new java.awt.GridBagConstraints());

        groupRespSeguro.add(rdbContratante);
        rdbContratante.setText("Respons\u00e1vel pela Contrata\u00e7\u00e3o do Servi\u00e7o de Transporte (Contratante)");
        contatoPanel1.add(rdbContratante, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        // The search button hands off to the no-argument handler, which runs a lookup with no id.
        btnSeguradora.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSeguradoraActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnSeguradora, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtSeguradora, gridBagConstraints);

        // Leaving the id field triggers a lookup or a clear, so a typed id takes effect without
        // pressing the search button.
        txtIdSegurador.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdSeguradorFocusLost(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtIdSegurador, gridBagConstraints);

        contatoLabel2.setText("Seguradora(Pessoa)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 3, 0);
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Nr. Apólice");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Nr. Averbação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNrApolice, gridBagConstraints);

        // This last row is the only component with weights. It takes all extra width and height,
        // so with the FIRST_LINE_START anchors the other fields stay packed at the top left when
        // the panel grows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNrAverbacao, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

    }//GEN-END:initComponents

    private void btnSeguradoraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSeguradoraActionPerformed
        btnSeguradoraActionPerformed();
    }//GEN-LAST:event_btnSeguradoraActionPerformed

    private void txtIdSeguradorFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdSeguradorFocusLost
        txtIdSeguradorFocusLost();
    }//GEN-LAST:event_txtIdSeguradorFocusLost

    /**
     * Does nothing when currentObject is null, so the fields keep their previous contents.
     */
    public void currentObjectToScreen() {
        ManifestoCteSeguro vo = (ManifestoCteSeguro) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNrApolice.setText(vo.getNumeroApolice());
            txtNrAverbacao.setText(vo.getNumeroAverbacao());

            // The insurer is kept as an object so that screenToCurrentObject can write it back as
            // is, instead of rebuilding it from the displayed id and name.
            seguradora = vo.getSeguradora();

            // 6 = emitente do MDF-e, 7 = contratante
            if ((vo.getRespSeguro() != null) && (vo.getRespSeguro().shortValue() == 6)) {
                rdbEmitenteMDFe.setSelected(true);
            } else if ((vo.getRespSeguro() != null) && (vo.getRespSeguro().shortValue() == 7)) {
                rdbContratante.setSelected(true);
            }

            // Runs last, after seguradora is assigned. A record with no insurer clears the insurer
            // fields, so a previous record's insurer is not left on screen.
            seguradoraToScreen();
        }
    }

    /**
     * Always builds a new record rather than changing the loaded one. The identifier typed in
     * txtIdentificador decides which stored row it matches.
     */
    public void screenToCurrentObject() {
        ManifestoCteSeguro vo = new ManifestoCteSeguro();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNumeroApolice(txtNrApolice.getText());
        vo.setNumeroAverbacao(txtNrAverbacao.getText());
        vo.setSeguradora(seguradora);

        // With neither button selected, respSeguro stays unset, which isValidBeforeSave then
        // rejects. For example, choosing "Emitente do MDF-e" stores 6 and choosing the contractant
        // stores 7.
        if (rdbEmitenteMDFe.isSelected()) {
            vo.setRespSeguro((short) 6);
        } else if (rdbContratante.isSelected()) {
            vo.setRespSeguro((short) 7);
        }

        currentObject = vo;
    }

    /**
     * Chosen from the shared DAO factory, so persistence of this record type is handled outside
     * this panel.
     */
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOManifestoCteSeguro();
    }

    public void getFirstFocus() {
        rdbEmitenteMDFe.requestFocus();
    }

    /**
     * Both the load path and every lookup end here. A non-null insurer fills its id and name, and
     * a null one, such as a failed or empty lookup, goes through clearSeguradora.
     */
    private void seguradoraToScreen() {
        if (seguradora != null) {
            txtIdSegurador.setLong(seguradora.getIdentificador());
            txtSeguradora.setText(seguradora.getNome());
        } else {
            clearSeguradora();
        }
    }

    /**
     * Resets the object and both text fields together, so what is shown and what will be saved
     * cannot disagree.
     */
    private void clearSeguradora() {
        seguradora = null;
        txtIdSegurador.clear();
        txtSeguradora.clear();
    }

    /**
     * Left empty; confirming and deleting add no steps beyond what the base panel does.
     */
    public void confirmAction() throws ExceptionService {
    }

    public void deleteAction() throws ExceptionService {
    }

    /**
     * Checks only the responsibility code. Insurer, policy and endorsement may be blank.
     */
    public boolean isValidBeforeSave() {
        ManifestoCteSeguro vo = (ManifestoCteSeguro) currentObject;
        boolean retValue = false;

        // On failure, focus moves to the first radio button and saving stops with false.
        retValue = TextValidation.validateRequired(vo.getRespSeguro());
        if (!retValue) {
            DialogsHelper.showError("Campo responsável pelo seguro é obrigatório.");
            rdbEmitenteMDFe.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Passes null as the id, so the lookup is not tied to any typed value. Its result replaces
     * seguradora whatever it is.
     */
    private void btnSeguradoraActionPerformed() {
        findPessoa(null);
    }

    private void txtIdSeguradorFocusLost() {
        // The id is read again for each test. Only a positive id starts a lookup; for example, 0
        // or an empty field clears the insurer instead.
        if ((txtIdSegurador.getLong() != null) && (txtIdSegurador.getLong() > 0)) {
            findPessoa(txtIdSegurador.getLong());
        } else {
            clearSeguradora();
        }
    }

    /**
     * Handles both entry points. On success the found person becomes the insurer and is shown. On
     * any of the three caught exceptions the error is logged and shown, and the insurer is
     * cleared, so a failed lookup never leaves an old insurer in place.
     */
    private void findPessoa(Long object) {
        try {
            seguradora = PessoaUtilities.findPessoa(object);
            seguradoraToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a seguradora");
            clearSeguradora();
        } catch (ExceptionNotFound | ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearSeguradora();
        }
    }

    /**
     * Gives access to the enclosing manifest frame set by setManifestoCteEletronicoFrame; it is
     * null until that setter is called.
     */
    public ManifestoCteEletronicoFrame getManifestoCteEletronicoFrame() {
        return manifestoCteEletronicoFrame;
    }

    public void setManifestoCteEletronicoFrame(ManifestoCteEletronicoFrame manifestoCteEletronicoFrame) {
        this.manifestoCteEletronicoFrame = manifestoCteEletronicoFrame;
    }
}
