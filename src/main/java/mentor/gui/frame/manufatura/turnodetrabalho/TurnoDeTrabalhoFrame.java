/*
 * Form for editing TurnoDeTrabalho records: identifier, company, description and kind of working
 * day. screenToCurrentObject builds a new record from the fields each time, storing the
 * description in upper case, and isValidBeforeSave then checks that record. currentObjectToScreen
 * does the opposite, copying a loaded record into the fields. The layout is built once in
 * initComponents, called from the constructor.
 */
package mentor.gui.frame.manufatura.turnodetrabalho;

import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Form for TurnoDeTrabalho records: the work shifts of the logged company and their kind of working day.
 */
public class TurnoDeTrabalhoFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtDescricao;
    private ContatoLabel lblDescricao;
    private ContatoShortTextField txtTipoJornada;
    private ContatoLabel lblTipoJornada;

    public TurnoDeTrabalhoFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded, the fields are left as they are.
        if (currentObject != null) {
            TurnoDeTrabalho vo = (TurnoDeTrabalho) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            txtTipoJornada.setShort(vo.getTipoJornada());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built each time, so only these four fields reach the save.
        TurnoDeTrabalho vo = new TurnoDeTrabalho();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // A null description is left unset, which the required-field check then rejects; any other
        // text is stored in upper case, so "noite" is saved as "NOITE".
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // The kind of working day is a short number typed as is, with no check on its range.
        vo.setTipoJornada(txtTipoJornada.getShort());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTurnoDeTrabalho();
    }

    @Override
    public boolean isValidBeforeSave() {
        TurnoDeTrabalho vo = (TurnoDeTrabalho) currentObject;
        // With no object built, the save is refused without a message.
        if (vo == null) {
            return false;
        }
        // Only the description is required; company and kind of working day are not checked.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtTipoJornada = new ContatoShortTextField();
        lblTipoJornada = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // No gridx or gridy is set, so this first label goes to the top-left cell, row 0.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The company field sits in column 1, beside the identifier on row 1.
        add(txtEmpresa, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição do Turno de Trabalho");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        // The description document limits input to 100 characters.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblTipoJornada.setText("Tipo de Jornada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblTipoJornada, gridBagConstraints);

        txtTipoJornada.setToolTipText("Informe o Tipo de Jornada");
        txtTipoJornada.setMinimumSize(new java.awt.Dimension(60, 18));
        txtTipoJornada.setPreferredSize(new java.awt.Dimension(60, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The last field takes all extra width and height, which keeps every field packed at the
        // top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(txtTipoJornada, gridBagConstraints);
    }
}
