/*
 * Edits a TipoMedidaCargaCte made of a description, a UnidadeMedidaCte picked from a combo and a
 * short code for the document total it varies. afterShow must run before a record is shown, since
 * it loads the units into the combo. It throws FrameDependenceException when no unit exists or the
 * lookup fails. currentObjectToScreen fills the fields from the held object and
 * screenToCurrentObject builds a new one from them. isValidBeforeSave then checks the three
 * required values in form order and stops at the first one missing.
 */
package mentor.gui.frame.cadastros.transportes.tipomedidacarga;

import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Form for TipoMedidaCargaCte records: a kind of cargo measure of the CT-e, its unit, and the total of
 * the document it adds to (1 items, 2 volumes, 3 weight).
 */
public class TipoMedidaCargaCteFrame extends BasePanel {

    /**
     * Records the failure of the unit lookup before it is turned into a FrameDependenceException.
     */
    private static final Logger logger = Logger.getLogger(TipoMedidaCargaCteFrame.class);
    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoLabel lblDescricao;
    private ContatoComboBox cmbUnidadeMedidaCte;
    private ContatoLabel lblUnidadeMedidaCte;
    /**
     * Typed as a short number; the label and tooltip list the codes the user is expected to enter.
     */
    private ContatoShortTextField txtVariacaoDocCte;
    private ContatoLabel lblVariacaoDocCte;

    public TipoMedidaCargaCteFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoMedidaCargaCte vo = (TipoMedidaCargaCte) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // Selects the record's unit among the ones afterShow put in the combo.
            cmbUnidadeMedidaCte.setSelectedItem(vo.getUnidadeMedidaCte());
            txtVariacaoDocCte.setShort(vo.getVariacaoDocCte());
        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoMedidaCargaCte vo = new TipoMedidaCargaCte();
        vo.setIdentificador(txtIdentificador.getLong());
        // A null text leaves descricao unset; otherwise it is stored in capitals.
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // The cast matches the model built in afterShow, whose items are the UnidadeMedidaCte
        // objects from the lookup; with nothing selected the unit is null and isValidBeforeSave
        // rejects it.
        vo.setUnidadeMedidaCte((UnidadeMedidaCte) cmbUnidadeMedidaCte.getSelectedItem());
        // An empty field gives whatever getShort returns for it, and isValidBeforeSave refuses
        // that value only when it is null.
        vo.setVariacaoDocCte(txtVariacaoDocCte.getShort());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoMedidaCargaCte();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base behaviour runs first, then the unit list is loaded.
        super.afterShow();
        try {
            // Every unit is fetched with no filter, and the result becomes the combo's choices.
            List list = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaCTeDAO());
            // Without at least one unit a measure type could never pass validation, so an
            // exception is thrown with a message that asks for the units to be registered first.
            if (list == null || list.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre as Unidades de Medida do CTe.");
            }
            // Each afterShow replaces the model with a new one, so units added since the last call
            // are picked up.
            cmbUnidadeMedidaCte.setModel(new DefaultComboBoxModel(list.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades de Medida do CTe." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoMedidaCargaCte vo = (TipoMedidaCargaCte) currentObject;
        // No object read from the screen means there is nothing to save.
        if (vo == null) {
            return false;
        }
        // Checks run in the order of the form; each failure shows one message, focuses the
        // offending field and returns at once, so only the first missing value is reported.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // The unit is null when nothing is selected in the combo.
        if (vo.getUnidadeMedidaCte() == null) {
            ContatoDialogsHelper.showError("Campo Unidade de Medida é Obrigatório!");
            cmbUnidadeMedidaCte.requestFocus();
            return false;
        }
        // Only a null code is refused here; any short value passes.
        if (vo.getVariacaoDocCte() == null) {
            ContatoDialogsHelper.showError("Campo Variação no CTe é Obrigatório!");
            txtVariacaoDocCte.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        // Typing starts in the description rather than the identifier.
        txtDescricao.requestFocus();
    }

    /**
     * Stacks the eight components in a single column, each label above its field, rows 0 to 7.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        cmbUnidadeMedidaCte = new ContatoComboBox();
        lblUnidadeMedidaCte = new ContatoLabel();
        txtVariacaoDocCte = new ContatoShortTextField();
        lblVariacaoDocCte = new ContatoLabel();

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

        txtDescricao.setToolTipText("Informe a Descrição do Tipo de Medida");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblUnidadeMedidaCte.setText("Unidade de Medida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblUnidadeMedidaCte, gridBagConstraints);

        cmbUnidadeMedidaCte.setMinimumSize(new java.awt.Dimension(300, 18));
        cmbUnidadeMedidaCte.setPreferredSize(new java.awt.Dimension(300, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbUnidadeMedidaCte, gridBagConstraints);

        // The label spells out the codes because the field itself takes only a number.
        lblVariacaoDocCte.setText("Variação no CTe (1 - Itens, 2 - Volumes, 3 - Peso)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblVariacaoDocCte, gridBagConstraints);

        txtVariacaoDocCte.setToolTipText("1 - Itens, 2 - Volumes, 3 - Peso");
        txtVariacaoDocCte.setMinimumSize(new java.awt.Dimension(60, 18));
        txtVariacaoDocCte.setPreferredSize(new java.awt.Dimension(60, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The weights sit on the last field only, pushing spare space right and below so the form
        // stays at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(txtVariacaoDocCte, gridBagConstraints);
    }
}
