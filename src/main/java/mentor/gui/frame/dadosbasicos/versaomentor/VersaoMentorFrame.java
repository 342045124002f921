/*
 * Edits a VersaoMentor: identifier, code, description, start, end and closing dates and an active
 * flag, laid out in one column by initComponents. currentObjectToScreen copies a loaded record
 * into the fields, screenToCurrentObject builds a new record from them, and isValidBeforeSave
 * checks that record, so the screen must be read into currentObject before validation runs.
 */
package mentor.gui.frame.dadosbasicos.versaomentor;

import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Form for VersaoMentor records: a version of the program, its period and whether it is active;
 * a version is open while it has no closing date.
 */
public class VersaoMentorFrame extends BasePanel {

    /**
     * Every label and field here is created in initComponents, which the constructor runs before
     * any other method can touch them.
     */
    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoLabel lblCodigo;
    private ContatoTextField txtDescricao;
    private ContatoLabel lblDescricao;
    private ContatoDateTextField txtDataInicial;
    private ContatoLabel lblDataInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoLabel lblDataFinal;
    private ContatoDateTextField txtDataFechamento;
    private ContatoLabel lblDataFechamento;
    private ContatoCheckBox chcAtivo;

    public VersaoMentorFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves every field as it was; this method does not clear them.
        if (currentObject != null) {
            VersaoMentor vo = (VersaoMentor) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataFechamento.setDate(vo.getDataFechamento());
            // The flag goes in through setSelectedFlag and comes back through isSelectedFlag in
            // screenToCurrentObject, so both sides use the checkbox's flag form.
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new VersaoMentor is built each time, so only the fields on this screen reach the saved
        // record.
        VersaoMentor vo = new VersaoMentor();
        vo.setIdentificador(txtIdentificador.getLong());
        // The code is stored as typed while the description is uppercased: "v2 beta" typed in both
        // stays "v2 beta" as code but becomes "V2 BETA" as description.
        vo.setCodigo(txtCodigo.getText());
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // The three dates are copied without checks: none is required, and the start is not
        // compared with the end or the closing date.
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setDataFechamento(txtDataFechamento.getDate());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getVersaoMentorDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        VersaoMentor vo = (VersaoMentor) currentObject;
        // No record means nothing was read from the screen, and the save is refused with no
        // message.
        if (vo == null) {
            return false;
        }
        // Code is checked before description, so when both are blank only the code error shows and
        // focus goes to the code field.
        if (!TextValidation.validateRequired(vo.getCodigo())) {
            ContatoDialogsHelper.showError("Campo Código é Obrigatório!");
            txtCodigo.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * Lays out the form in column 0: each label sits on an even row and its field on the next odd
     * row, from the identifier in rows 0 and 1 down to the closing date in rows 10 and 11, with
     * the active checkbox in row 12.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtCodigo = new ContatoTextField();
        lblCodigo = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataInicial = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFechamento = new ContatoDateTextField();
        lblDataFechamento = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // The first label leaves gridx and gridy at their defaults, which places it in the
        // top-left cell above row 1.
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

        // Labels get a 3-pixel top inset and fields none, so each field sits right under its label
        // with a gap before the next pair.
        lblCodigo.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Informe o Código da Versão");
        // Matching minimum and preferred sizes keep the code field at 120 by 18 when space runs
        // short; the description below does the same at 300 by 18.
        txtCodigo.setMinimumSize(new java.awt.Dimension(120, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(120, 18));
        // setDocument swaps in a FixedLengthDocument built with 20 here and with 100 for the
        // description.
        txtCodigo.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Versão");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDataInicial, gridBagConstraints);

        // No size is set on the date fields, so they keep the sizes their own class gives them.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        lblDataFechamento.setText("Data Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDataFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataFechamento, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // The checkbox is the only component with weights, so the panel's spare space goes to its
        // cell and the whole form stays at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(chcAtivo, gridBagConstraints);
    }
}
