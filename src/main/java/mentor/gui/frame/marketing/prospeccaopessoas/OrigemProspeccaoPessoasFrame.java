/*
 * Edits an OrigemProspeccaoPessoas record, its identifier, description and active flag, in a
 * single column of labels and fields built by initComponents. currentObjectToScreen moves
 * currentObject into the fields. screenToCurrentObject moves the fields back, building a fresh
 * object each time and storing the description in upper case. isValidBeforeSave checks that
 * result, so screenToCurrentObject must run before it. newAction pre-ticks the active box.
 */
package mentor.gui.frame.marketing.prospeccaopessoas;

import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Form for OrigemProspeccaoPessoas records: where a prospected person came from.
 */
public class OrigemProspeccaoPessoasFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoLabel lblDescricao;
    private ContatoCheckBox chcAtivo;

    public OrigemProspeccaoPessoasFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is shown for a null currentObject, so the fields keep whatever they held.
        if (currentObject != null) {
            OrigemProspeccaoPessoas vo = (OrigemProspeccaoPessoas) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so currentObject afterwards holds only the
        // identifier, the description and the active flag taken from the screen.
        OrigemProspeccaoPessoas vo = new OrigemProspeccaoPessoas();
        vo.setIdentificador(txtIdentificador.getLong());
        // The null test keeps toUpperCase from running on missing text; the description then stays
        // unset and isValidBeforeSave rejects it. Typed "feira" is stored as "FEIRA".
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // Only active origins are offered on the prospection of people.
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOrigemProspeccaoPessoas();
    }

    @Override
    public boolean isValidBeforeSave() {
        OrigemProspeccaoPessoas vo = (OrigemProspeccaoPessoas) currentObject;
        // A null currentObject fails without any message.
        if (vo == null) {
            return false;
        }
        // A blank description shows an error and moves focus to the field so the user can fill it
        // in.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // New origins start as active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Builds one column: each label sits in the row above its field (rows 0 to 3), and the check
     * box takes row 4.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();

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

        txtDescricao.setToolTipText("Informe a Descrição da Origem de Prospecção");
        // Minimum and preferred size are both 300 by 18, so the layout keeps the description field
        // at that size.
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // The weights of 1.0 on the last row take all the spare space, which with the NORTHWEST
        // anchors keeps every component packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(chcAtivo, gridBagConstraints);
    }
}
