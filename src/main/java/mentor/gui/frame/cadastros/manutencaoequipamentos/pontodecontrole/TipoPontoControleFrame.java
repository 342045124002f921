/*
 * Provides the form for registering control point types: a read-only identifier, the registration
 * date, the company name, an upper-cased description and an active flag. currentObjectToScreen
 * copies a loaded TipoPontoControle into the widgets, and screenToCurrentObject builds a new
 * object from them and stores it in currentObject. isValidBeforeSave checks whatever currentObject
 * holds, so it reflects the form only after screenToCurrentObject has run. The dataAtualizacao
 * field keeps the update timestamp between load and save, because no widget shows it.
 * confirmAction turns a duplicate-description constraint error into a readable message.
 */
package mentor.gui.frame.cadastros.manutencaoequipamentos.pontodecontrole;

import com.touchcomp.basementor.model.vo.TipoPontoControle;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import util.ExceptionUtilities;

public class TipoPontoControleFrame extends BasePanel implements Edit {

    /**
     * Holds the loaded record's update timestamp so screenToCurrentObject can write it back
     * unchanged; clearScreen resets it to null so a new record never inherits an old value.
     */
    Timestamp dataAtualizacao;

    private ContatoCheckBox chcAtivo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public TipoPontoControleFrame() {
        initComponents();
    }

    private void initComponents() {

        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        txtDescricao = new contato.swing.ContatoTextField();
        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        chcAtivo = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 14);
        add(txtEmpresa, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do tipo de Equipamento");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 106);
        add(txtDescricao, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // No gridx or gridy is set, so GridBagLayout places the label using its default RELATIVE
        // positions rather than a fixed cell.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 106);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 106);
        add(lblDescricao, gridBagConstraints);

        txtIdentificador.setToolTipText("Tipo de Equipamento");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 106);
        add(txtIdentificador, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // The check box sits on row 4 with weighty 1.0, so it takes all extra vertical space and
        // the rows above stay packed at the top.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(chcAtivo, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every field as it is.
        if (currentObject != null) {
            TipoPontoControle vo = (TipoPontoControle) currentObject;

            // A null identifier leaves the identifier field untouched instead of setting it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            // Needs a non-null company and a non-null person on that company; either being null
            // throws a NullPointerException here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so only the properties set below reach
        // currentObject; nothing else carries over from the loaded record.
        TipoPontoControle vo = new TipoPontoControle();

        // A non-empty identifier marks an existing record. Both branches set the logged-in
        // company, so the saved company is always the current one, whatever company the record was
        // loaded with.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            // Novo Registro
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        // Writes back the timestamp captured in currentObjectToScreen, or null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());

        if (txtDescricao.getText() != null) {
            // The description is stored upper-cased with the default locale, e.g. "bomba" becomes
            // "BOMBA".
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }

        vo.setAtivo(chcAtivo.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoPontoControle();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Runs after super.newAction returns, so a new record starts out active until the user
        // clears the box.
        chcAtivo.setSelected(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Pre-fills today's date and the logged-in company's name for a new entry.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TipoPontoControle vo = (TipoPontoControle) currentObject;

        // With no object to check, the save is refused and no message is shown.
        if (vo == null) {
            return false;
        }

        // A description that fails the required check shows an error, moves focus to the
        // description field and blocks the save.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Primeiro informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Looks for the unique constraint's name anywhere in the exception's messages; only
            // that case becomes a duplicate-description message, and any other failure is rethrown
            // unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_PONTO_CONTROLE")) {
                throw new ExceptionService("Já existe um Tipo de Ponto de Controle cadastrado com mesma Descrição!");
            }
            throw ex;
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always passes false to the superclass search.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Ignores the caller's useClassFilter and always passes false.
        super.findFromPrimaryKey(key, false);
    }

}
