/*
 * Edits a packaging record with a name, a weight and a volume. currentObjectToScreen copies the
 * record in currentObject into the fields, and screenToCurrentObject builds a new Embalagem from
 * them and stores it in currentObject. isValidBeforeSave checks that stored object, so the screen
 * must be read before validation. The layout is a single column of label and field pairs, and
 * getDAO supplies the DAO that persists the record.
 */
package mentor.gui.frame.dadosbasicos.embalagem;

import com.touchcomp.basementor.model.vo.Embalagem;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Form for Embalagem records: a package of the production's packing, with its weight and volume.
 */
public class EmbalagemFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoLabel lblNome;
    /**
     * Weight and volume use double fields, read and written with getDouble and setDouble.
     */
    private ContatoDoubleTextField txtPeso;
    private ContatoLabel lblPeso;
    private ContatoDoubleTextField txtVolume;
    private ContatoLabel lblVolume;

    public EmbalagemFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record the fields keep what they showed.
        if (currentObject != null) {
            Embalagem vo = (Embalagem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtNome.setText(vo.getNome());
            // Weight and volume pass straight from the record's getters into the double fields.
            txtPeso.setDouble(vo.getPeso());
            txtVolume.setDouble(vo.getVolume());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so only the four values read here reach the record
        // that is saved.
        Embalagem vo = new Embalagem();
        vo.setIdentificador(txtIdentificador.getLong());
        // A null name is left unset; otherwise it is upper-cased, so "caixa" becomes "CAIXA".
        if (txtNome.getText() != null) {
            vo.setNome(txtNome.getText().toUpperCase());
        }
        // Weight and volume are copied as the fields return them; isValidBeforeSave does not check
        // them, so they never block a save.
        vo.setPeso(txtPeso.getDouble());
        vo.setVolume(txtVolume.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEmbalagemDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        Embalagem vo = (Embalagem) currentObject;
        // A missing record fails without any message.
        if (vo == null) {
            return false;
        }
        // The name is the only required value.
        if (!TextValidation.validateRequired(vo.getNome())) {
            ContatoDialogsHelper.showError("Campo Nome é Obrigatório!");
            txtNome.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the name, the one field the validation requires.
        txtNome.requestFocus();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtNome = new ContatoTextField();
        lblNome = new ContatoLabel();
        txtPeso = new ContatoDoubleTextField();
        lblPeso = new ContatoLabel();
        txtVolume = new ContatoDoubleTextField();
        lblVolume = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        // Each label sits on an even row and its field on the next row. Labels after the first get
        // a top inset of 3 to separate the pairs.
        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblNome.setText("Nome");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblNome, gridBagConstraints);

        txtNome.setToolTipText("Informe o Nome da Embalagem");
        txtNome.setMinimumSize(new java.awt.Dimension(300, 18));
        txtNome.setPreferredSize(new java.awt.Dimension(300, 18));
        // The document set here bounds the name's length at 100.
        txtNome.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        lblPeso.setText("Peso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblPeso, gridBagConstraints);

        txtPeso.setToolTipText("Informe o Peso da Embalagem");
        // Weight and volume share a narrower 100-pixel width, against 300 for the name.
        txtPeso.setMinimumSize(new java.awt.Dimension(100, 18));
        txtPeso.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeso, gridBagConstraints);

        lblVolume.setText("Volume");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblVolume, gridBagConstraints);

        txtVolume.setToolTipText("Informe o Volume da Embalagem");
        txtVolume.setMinimumSize(new java.awt.Dimension(100, 18));
        txtVolume.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The last cell takes the spare space, which keeps every row packed at the top-left
        // through the NORTHWEST anchors.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(txtVolume, gridBagConstraints);
    }
}
