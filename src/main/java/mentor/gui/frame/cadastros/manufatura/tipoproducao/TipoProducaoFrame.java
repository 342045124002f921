/*
 * Edits one TipoProducao record on a panel. currentObjectToScreen copies a loaded record into the
 * identifier, description and type fields, and screenToCurrentObject builds a new record from
 * those fields and puts it in currentObject. isValidBeforeSave checks whatever currentObject
 * holds, so screenToCurrentObject has to run first for it to see the typed values. getDAO returns
 * the TipoProducao DAO, and getFirstFocus places the cursor when the form opens.
 */
package mentor.gui.frame.cadastros.manufatura.tipoproducao;

import com.touchcomp.basementor.model.vo.TipoProducao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Form for TipoProducao records. The type is the code the production line reads: 1 leftover,
 * 2 loss, 3 production.
 */
public class TipoProducaoFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoLabel lblDescricao;
    private ContatoShortTextField txtTipo;
    private ContatoLabel lblTipo;

    public TipoProducaoFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded the fields keep whatever they already show.
        if (currentObject != null) {
            TipoProducao vo = (TipoProducao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtTipo.setShort(vo.getTipo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built each time instead of updating the loaded one, and only the
        // identifier, description and type are copied into it.
        TipoProducao vo = new TipoProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        // The null check keeps toUpperCase off a missing text; typing "perda" stores "PERDA".
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // The type is not range-checked here; any short the field yields is stored, and only a
        // null is rejected on save.
        vo.setTipo(txtTipo.getShort());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoProducaoDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoProducao vo = (TipoProducao) currentObject;
        // Nothing has been built from the screen yet, so there is nothing to validate.
        if (vo == null) {
            return false;
        }
        // Checks run in field order and stop at the first failure, showing its message and moving
        // the focus to the field to correct.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getTipo() == null) {
            ContatoDialogsHelper.showError("Campo Tipo é Obrigatório!");
            txtTipo.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description rather than on the identifier above it.
        txtDescricao.requestFocus();
    }

    /**
     * Stacks the six components in a single column of a GridBagLayout, each label on the row just
     * above its field, with small top and left insets.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtTipo = new ContatoShortTextField();
        lblTipo = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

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

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição do Tipo de Produção");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblTipo.setText("Tipo (1 - Sobra, 2 - Perda, 3 - Produção)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblTipo, gridBagConstraints);

        txtTipo.setToolTipText("1 - Sobra, 2 - Perda, 3 - Produção");
        txtTipo.setMinimumSize(new java.awt.Dimension(60, 18));
        txtTipo.setPreferredSize(new java.awt.Dimension(60, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The weights on the last component give it all the spare space, and with the northwest
        // anchors this keeps the whole form packed in the top left corner instead of centred in
        // the panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(txtTipo, gridBagConstraints);
    }
}
