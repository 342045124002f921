/*
 * An edit form for a periodic-routine classification record, with a read-only identifier, a
 * description, five mutually exclusive type radio buttons and an additional-information checkbox.
 * It overrides BasePanel hooks. currentObjectToScreen and screenToCurrentObject translate between
 * the widgets and a ClassificacaoRotinaPeriodica held in the inherited currentObject field,
 * mapping each radio button to a short code from 1 to 5. isValidBeforeSave reads currentObject
 * rather than the widgets, so screenToCurrentObject must run before it. getDAO names the
 * persistence object, and clearScreen also resets the radio group.
 */
package mentor.gui.frame.rh.rotinasperiodicas;

import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import javax.swing.BorderFactory;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ClassificacaoRotinaPeriodicaFrame extends BasePanel {

    private ContatoCheckBox chcPossuiInformacaoAdd;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    /**
     * Keeps at most one of the five type buttons selected; that selection is the only source of
     * the tipo code written in screenToCurrentObject.
     */
    private ContatoButtonGroup grupoTipo;
    private ContatoRadioButton rdbExameAdmissao;
    private ContatoRadioButton rdbExameDemissao;
    private ContatoRadioButton rdbExamePeriodico;
    private ContatoRadioButton rdbRetornoAfastamento;
    private ContatoRadioButton rdbTreinamento;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public ClassificacaoRotinaPeriodicaFrame() {
        initComponents();
    }

    /**
     * Lays everything out in one GridBagLayout column: row 0 identifier label, 1 identifier, 2
     * description label, 3 description, 4 type panel, 5 checkbox, all anchored top-left.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        grupoTipo = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        rdbTreinamento = new ContatoRadioButton();
        rdbExamePeriodico = new ContatoRadioButton();
        rdbExameAdmissao = new ContatoRadioButton();
        rdbExameDemissao = new ContatoRadioButton();
        rdbRetornoAfastamento = new ContatoRadioButton();
        chcPossuiInformacaoAdd = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The user never types the identifier; it only arrives through currentObjectToScreen and
        // is copied back in screenToCurrentObject so an existing record keeps its key.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Rotina"));
        // Minimum and preferred sizes are equal, so the type panel does not shrink below 600 by
        // 60.
        contatoPanel1.setMinimumSize(new java.awt.Dimension(600, 60));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(600, 60));

        grupoTipo.add(rdbTreinamento);
        rdbTreinamento.setText("Treinamento");
        contatoPanel1.add(rdbTreinamento, new java.awt.GridBagConstraints());

        grupoTipo.add(rdbExamePeriodico);
        rdbExamePeriodico.setText("Exame Periodico");
        contatoPanel1.add(rdbExamePeriodico, new java.awt.GridBagConstraints());

        grupoTipo.add(rdbExameAdmissao);
        rdbExameAdmissao.setText("Exame Admissional");
        contatoPanel1.add(rdbExameAdmissao, new java.awt.GridBagConstraints());

        grupoTipo.add(rdbExameDemissao);
        rdbExameDemissao.setText("Exame Demissão");
        contatoPanel1.add(rdbExameDemissao, new java.awt.GridBagConstraints());

        grupoTipo.add(rdbRetornoAfastamento);
        rdbRetornoAfastamento.setText("Retorno Afastamento");
        contatoPanel1.add(rdbRetornoAfastamento, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        chcPossuiInformacaoAdd.setText("Possui Informação Adicional");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The last row takes all spare vertical space, which keeps the rows above packed at the
        // top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chcPossuiInformacaoAdd, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left exactly as they were.
        if (currentObject != null) {
            ClassificacaoRotinaPeriodica vo = (ClassificacaoRotinaPeriodica) currentObject;
            // Null or non-positive identifiers are not written, so the field keeps its prior
            // content, for example empty after clearScreen.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDescricao.setText(vo.getDescricao().toUpperCase());

            // Code mapping: 1 training, 2 periodic exam, 3 admission exam, 4 dismissal exam, 5
            // return from leave. Any other value selects no button and leaves the group's earlier
            // selection in place.
            if (vo.getTipo().equals((short) 2)){
                rdbExamePeriodico.setSelected(true);
            } else if (vo.getTipo().equals((short) 1)){
                rdbTreinamento.setSelected(true);
            } else if (vo.getTipo().equals((short) 3)){
                rdbExameAdmissao.setSelected(true);
            } else if (vo.getTipo().equals((short) 4)){
                rdbExameDemissao.setSelected(true);
            } else if (vo.getTipo().equals((short) 5)){
                rdbRetornoAfastamento.setSelected(true);
            }

            chcPossuiInformacaoAdd.setSelectedFlag(vo.getPossuiInformacaoAdicional());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built rather than updating the loaded one, so fields this form does not
        // edit hold whatever the constructor gives them.
        ClassificacaoRotinaPeriodica vo = new ClassificacaoRotinaPeriodica();
        // For a new record the field is empty or zero, so the identifier stays unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText().toUpperCase());

        // When no button is selected, tipo stays at the constructor's value, which
        // isValidBeforeSave rejects if it is null or 0.
        if (rdbTreinamento.isSelected()) {
            vo.setTipo((short) 1);
        } else if (rdbExamePeriodico.isSelected()) {
            vo.setTipo((short) 2);
        } else if (rdbExameAdmissao.isSelected()) {
            vo.setTipo((short) 3);
        } else if (rdbExameDemissao.isSelected()) {
            vo.setTipo((short) 4);
        } else if (rdbRetornoAfastamento.isSelected()) {
            vo.setTipo((short) 5);
        }

        vo.setPossuiInformacaoAdicional(chcPossuiInformacaoAdd.isSelectedFlag());

        // Replaces the shared currentObject, which validation and saving then read.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClassificacaoRotinaPeriodica();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description because the identifier above it is read-only.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        // Casts the object built by screenToCurrentObject, so this inspects what the user entered.
        ClassificacaoRotinaPeriodica vo = (ClassificacaoRotinaPeriodica) currentObject;

        // The type is checked before the description. With both missing, only "Informe o Tipo da
        // Rotina" is shown and the method returns false without checking the description.
        if ((vo.getTipo() == null) || vo.getTipo().equals((short) 0)) {
            DialogsHelper.showError("Informe o Tipo da Rotina");
            // Focus goes to the admission button as the entry point into the radio group.
            rdbExameAdmissao.requestFocus();
            return false;
        }

        // The description is uppercased text from the form. An empty value fails here and focus
        // moves to the description field.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma descrição");
            txtDescricao.requestFocus();
            return retValue;
        }

        return retValue;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Also deselects the radio group, so the next record starts with no type, which validation
        // rejects until one is chosen.
        grupoTipo.clear();
    }

}
