/*
 * Edits a financial document type: a code, a name, a flag for requiring additional entries, and a
 * list of additional accounting entries that the record keeps but this form does not show.
 * currentObjectToScreen fills the fields from currentObject, and screenToCurrentObject builds a
 * new TipoDoc from them. That method reads the previous currentObject before replacing it, so it
 * must run while currentObject still holds the loaded record. isValidBeforeSave then checks the
 * new object, and getDAO gives the store for it.
 */
package mentor.gui.frame.dadosbasicos.docFinanceiro;

import com.touchcomp.basementor.model.vo.TipoDoc;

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

/**
 * Form for TipoDoc records: the kinds of financial document of the titles, and whether a title of
 * the kind must choose one of its additional accounting entries.
 */
public class DocFinanceiroFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoLabel lblCodigo;
    private ContatoTextField txtNome;
    private ContatoLabel lblNome;
    /**
     * Maps the record's flag field to the box's selected state through setSelectedFlag and
     * isSelectedFlag.
     */
    private ContatoCheckBox chcObrigarLancAdicionais;

    public DocFinanceiroFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoDoc vo = (TipoDoc) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // The code and name are shown exactly as stored.
            txtCodigo.setText(vo.getCodigo());
            txtNome.setText(vo.getNome());
            chcObrigarLancAdicionais.setSelectedFlag(vo.getObrigarLancAdicionais());
        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoDoc vo = new TipoDoc();
        vo.setIdentificador(txtIdentificador.getLong());
        // The code is stored as typed, unlike the name, which is upper-cased below.
        vo.setCodigo(txtCodigo.getText());
        // A null name is left unset instead of failing on toUpperCase.
        if (txtNome.getText() != null) {
            vo.setNome(txtNome.getText().toUpperCase());
        }
        vo.setObrigarLancAdicionais(chcObrigarLancAdicionais.isSelectedFlag());
        // The additional entries are not edited here: a saved kind keeps those it had.
        if (currentObject instanceof TipoDoc && vo.getIdentificador() != null) {
            vo.setLancContAdicionais(((TipoDoc) currentObject).getLancContAdicionais());
        }
        // currentObject is replaced only after the copy above, which still needs the old object.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoDoc();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoDoc vo = (TipoDoc) currentObject;
        // A missing record fails without any message.
        if (vo == null) {
            return false;
        }
        // Only the name is required; the code may be saved empty.
        if (!TextValidation.validateRequired(vo.getNome())) {
            ContatoDialogsHelper.showError("Campo Nome é Obrigatório!");
            txtNome.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the code, the first editable field, even though the code is optional.
        txtCodigo.requestFocus();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtCodigo = new ContatoTextField();
        lblCodigo = new ContatoLabel();
        txtNome = new ContatoTextField();
        lblNome = new ContatoLabel();
        chcObrigarLancAdicionais = new ContatoCheckBox();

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

        lblCodigo.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Informe o Código do Tipo de Documento");
        txtCodigo.setMinimumSize(new java.awt.Dimension(120, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(120, 18));
        // The document set here bounds the code's length at 20.
        txtCodigo.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblNome.setText("Nome");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblNome, gridBagConstraints);

        txtNome.setToolTipText("Informe o Nome do Tipo de Documento");
        txtNome.setMinimumSize(new java.awt.Dimension(300, 18));
        txtNome.setPreferredSize(new java.awt.Dimension(300, 18));
        // The name is bounded at 100, like the other descriptive fields of these forms.
        txtNome.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        chcObrigarLancAdicionais.setText("Obrigar Lançamentos Adicionais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // The check box is the last cell, so it takes the spare space and keeps the rows above
        // packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(chcObrigarLancAdicionais, gridBagConstraints);
    }
}
