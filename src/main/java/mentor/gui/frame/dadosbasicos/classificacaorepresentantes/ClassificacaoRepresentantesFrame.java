/*
 * Edits a ClassificacaoRepresentantes record through a form with identifier, company, registration
 * date and description fields. currentObjectToScreen copies a loaded record into the fields and
 * keeps its update timestamp in dataAtualizacao. screenToCurrentObject builds a fresh object from
 * the fields plus that timestamp and replaces currentObject, which isValidBeforeSave then checks.
 * confirmAction wraps the inherited confirm and rewords a failure tied to the unique-description
 * constraint. clearScreen resets the kept timestamp so it does not carry into a new record.
 */
package mentor.gui.frame.dadosbasicos.classificacaorepresentantes;

import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class ClassificacaoRepresentantesFrame extends BasePanel {

    private Logger logger = Logger.getLogger(ClassificacaoRepresentantesFrame.class);
    /**
     * Update timestamp of the record last shown. It has no screen field: it is carried from load
     * to save and set back to null by clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel jLabel2;
    private ContatoLabel lblCodigo;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNome;

    public ClassificacaoRepresentantesFrame() {
        initComponents();
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new instance rather than changing currentObject, so any property of a
        // loaded record that has no field on this form is not carried into the saved object.
        ClassificacaoRepresentantes vo = new ClassificacaoRepresentantes();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // Skips a null text. A non-null description is stored in upper case, so "vendas sul"
        // becomes "VENDAS SUL".
        if (txtNome.getText() != null) {
            vo.setDescricao(txtNome.getText().toUpperCase());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClassificacaoRepresentantes();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ClassificacaoRepresentantes vo = (ClassificacaoRepresentantes) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtNome.setText(vo.getDescricao());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Shows only the name of the company's person. It reads empresa and its pessoa without
            // a null check, so a loaded record needs both.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Also clears the hidden timestamp, which is not a screen field. The next save then starts
        // without the previous record's value.
        dataAtualizacao = null;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Reads the object produced by screenToCurrentObject, so the description checked here is
        // already in upper case. A null object fails validation without any message.
        ClassificacaoRepresentantes vo = (ClassificacaoRepresentantes) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtNome.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Only a failure whose messages mention the constraint name
            // UNQ1_CLASSIFICACAO_REPRESENTANT becomes the duplicate-description message. Any other
            // ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLASSIFICACAO_REPRESENTANT")) {
                throw new ExceptionService("Já existe um registro cadastrado com esta descrição!");
            } else {
                throw ex;
            }
        }
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        lblCodigo = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtNome = new ContatoTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        jLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jLabel2, gridBagConstraints);

        txtNome.setToolTipText("Descrição Ramo de Atividade");
        txtNome.setMinimumSize(new java.awt.Dimension(300, 18));
        txtNome.setPreferredSize(new java.awt.Dimension(300, 18));
        txtNome.putClientProperty("ACCESS", 1);
        // Limits description input with a FixedLengthDocument of length 40.
        txtNome.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Large weights make this cell take the panel's spare space, which keeps the other cells
        // packed toward the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // A left inset of 60 places the date field to the right of the identifier on row 1, with
        // the company field following in column 2.
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

    }//GEN-END:initComponents


}
