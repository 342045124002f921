/*
 * Edits a named invoice observation: identifier, name, multi-line text and an active flag.
 * currentObjectToScreen copies an ObsFaturamento into the fields. screenToCurrentObject builds a
 * fresh object from them. isValidBeforeSave checks currentObject, not the fields, so it validates
 * whatever screenToCurrentObject last built. Records are stored through the observation DAO from
 * CoreDAOFactory.
 */
package mentor.gui.frame.dadosbasicos.obsFaturamento;

import com.touchcomp.basementor.model.vo.ObsFaturamento;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Form for ObsFaturamento records: a named observation printed on invoices.
 */
public class ObsFaturamentoFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoLabel lblNome;
    private ContatoTextArea txtObservacao;
    private ContatoLabel lblObservacao;
    private ContatoScrollPane scrollObservacao;
    private ContatoCheckBox chcAtivo;

    public ObsFaturamentoFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // When nothing is loaded the fields are left as they were.
        if (currentObject != null) {
            ObsFaturamento vo = (ObsFaturamento) currentObject;
            // The identifier goes in as a Long and is read back with getLong in
            // screenToCurrentObject.
            txtIdentificador.setLong(vo.getIdentificador());
            txtNome.setText(vo.getNome());
            txtObservacao.setText(vo.getObservacao());
            // Only a flag of exactly 1 ticks the box, so null or 0 leaves it clear.
            chcAtivo.setSelected(vo.getAtivo() != null && vo.getAtivo() == 1);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so it carries only the four values read from this
        // screen.
        ObsFaturamento vo = new ObsFaturamento();
        vo.setIdentificador(txtIdentificador.getLong());
        // The name is stored upper-cased, so "Frete grátis" becomes "FRETE GRÁTIS"; the
        // observation text below is kept as typed.
        if (txtNome.getText() != null) {
            vo.setNome(txtNome.getText().toUpperCase());
        }
        vo.setObservacao(txtObservacao.getText());
        // A checked box saves 1 and an unchecked box saves 0, matching the test in
        // currentObjectToScreen.
        vo.setAtivo(chcAtivo.isSelected() ? 1 : 0);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOObservacaoFaturamento();
    }

    @Override
    public boolean isValidBeforeSave() {
        ObsFaturamento vo = (ObsFaturamento) currentObject;
        // With no object built, saving is refused without a message.
        if (vo == null) {
            return false;
        }
        // The name is checked before the text, so when both are blank only the name error shows
        // and focus moves to the name field.
        if (!TextValidation.validateRequired(vo.getNome())) {
            ContatoDialogsHelper.showError("Campo Nome é Obrigatório!");
            txtNome.requestFocus();
            return false;
        }
        // The text is required too; what counts as blank is decided by
        // TextValidation.validateRequired.
        if (!TextValidation.validateRequired(vo.getObservacao())) {
            ContatoDialogsHelper.showError("Campo Observação é Obrigatório!");
            txtObservacao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    /**
     * Lays the fields out in a single column, each label above its field, in grid rows 0 to 6 from
     * identifier to check box.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtNome = new ContatoTextField();
        lblNome = new ContatoLabel();
        txtObservacao = new ContatoTextArea();
        lblObservacao = new ContatoLabel();
        scrollObservacao = new ContatoScrollPane();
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

        lblNome.setText("Nome");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblNome, gridBagConstraints);

        txtNome.setToolTipText("Informe o Nome da Observação");
        txtNome.setMinimumSize(new java.awt.Dimension(300, 18));
        txtNome.setPreferredSize(new java.awt.Dimension(300, 18));
        txtNome.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);

        txtObservacao.setToolTipText("Informe o texto da Observação");
        txtObservacao.setColumns(40);
        txtObservacao.setRows(8);
        // The text area is added only through its scroll pane. Its 40 columns and 8 rows size the
        // area inside the pane, and the pane itself is held at 500 by 150.
        scrollObservacao.setViewportView(txtObservacao);
        scrollObservacao.setMinimumSize(new java.awt.Dimension(500, 150));
        scrollObservacao.setPreferredSize(new java.awt.Dimension(500, 150));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(scrollObservacao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // The last row takes all spare space, which keeps every field pinned to the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(chcAtivo, gridBagConstraints);
    }
}
