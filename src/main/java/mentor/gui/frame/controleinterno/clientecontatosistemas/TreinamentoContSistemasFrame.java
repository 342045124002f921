/*
 * Edits one training record: its module, training date, grade, approved or failed status and a
 * linked person-contact relationship. currentObjectToScreen copies the held record into the
 * widgets. screenToCurrentObject builds a new record from the widgets and stores it as
 * currentObject. isValidBeforeSave reads currentObject, so screenToCurrentObject has to run first
 * or it validates stale data. afterShow fills the module combo from the service, and should run
 * before a record is shown so the record's module can be picked from the loaded list.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas;

import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The trainings tab of UsuarioCliContSistemasFrame embeds this panel, which hands it the user's
 * training list and later reads that list back.
 */
public class TreinamentoContSistemasFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Shared by all instances; afterShow uses it to log a failed module lookup before turning it
     * into a FrameDependenceException.
     */
    private static Logger logger = Logger.getLogger(TreinamentoContSistemasFrame.class);
    private ContatoComboBox cmbModuloSistema;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlRelacionamento;
    private ContatoRadioButton rdbAprovado;
    private ContatoRadioButton rdbReprovado;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataTreinamento;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtNota;

    /**
     * initComponents must run first because both later calls use fields it creates.
     */
    public TreinamentoContSistemasFrame() {
        initComponents();
        // Binds the toolbar to this panel so its buttons act on this panel's record.
        toolbarItensBasicButtons1.setBasePanel(this);
        // Points the relationship search at the RelPessoaContato DAO, so its current object
        // matches the RelPessoaContato cast in screenToCurrentObject.
        pnlRelacionamento.setBaseDAO(CoreDAOFactory.getInstance().getDAORelPessoaContato());
    }

    /**
     * Lays out one GridBag column of rows: toolbar in rows 1 to 2, identifier in rows 3 to 4,
     * module in rows 8 to 9, date and grade side by side in rows 11 to 12, the relationship search
     * in row 13 and the status box in row 14.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel10 = new ContatoLabel();
        cmbModuloSistema = new ContatoComboBox();
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataTreinamento = new ContatoDateTextField();
        txtNota = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        rdbReprovado = new ContatoRadioButton();
        rdbAprovado = new ContatoRadioButton();
        pnlRelacionamento = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoLabel10.setText("Modulo");

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbModuloSistema, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // weightx 1.0 makes the toolbar row take any spare width, so the other columns stay
        // narrow.
        add(toolbarItensBasicButtons1, gridBagConstraints);

        // The identifier is only filled from a loaded record and never typed in, which is why
        // screenToCurrentObject copies it only when positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        add(lblIdentificador, gridBagConstraints);

        contatoLabel1.setText("Data Treinamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataTreinamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNota, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Status"));

        // Grouping the two radio buttons lets only one be selected at a time; until a record is
        // shown neither is, which leaves the status unset.
        contatoButtonGroup1.add(rdbReprovado);
        rdbReprovado.setText("Reprovado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbReprovado, gridBagConstraints);

        contatoButtonGroup1.add(rdbAprovado);
        rdbAprovado.setText("Aprovado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbAprovado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row takes the spare height, so the rows above stay at the top.
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlRelacionamento, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no record held, the widgets keep whatever they already show.
        if (currentObject != null) {
            TreinamentoContSistemas vo = (TreinamentoContSistemas) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataTreinamento.setDate(vo.getDataTreinamento());
            txtNota.setDouble(vo.getNota());
            cmbModuloSistema.setSelectedItem(vo.getModulo());
            // Status 0 selects Reprovado, and any other value, e.g. 1 or 2, selects Aprovado.
            if (vo.getStatus().equals(Short.valueOf("0"))) {
                rdbReprovado.setSelected(true);
            } else {
                rdbAprovado.setSelected(true);
            }
            // The relationship panel gets the object first and is then told to redraw itself from
            // it.
            pnlRelacionamento.setCurrentObject(vo.getRelPessoaContato());
            pnlRelacionamento.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call, so fields that have no widget here are not carried
        // over from the previously held record.
        TreinamentoContSistemas vo = new TreinamentoContSistemas();
        // An empty or zero identifier is left unset, e.g. 0 keeps the record new, while 15 is
        // copied through.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataTreinamento(txtDataTreinamento.getDate());
        vo.setNota(txtNota.getDouble());
        vo.setModulo((ModuloSistema) cmbModuloSistema.getSelectedItem());
        // Aprovado stores 1 and Reprovado stores 0; with neither selected the status stays unset,
        // and isValidBeforeSave then rejects it.
        if (rdbAprovado.isSelected()) {
            vo.setStatus(Short.valueOf("1"));
        } else if (rdbReprovado.isSelected()) {
            vo.setStatus(Short.valueOf("0"));
        }
        vo.setRelPessoaContato((RelPessoaContato) pnlRelacionamento.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTreinamentoContSistemas();
    }

    @Override
    public void getFirstFocus() {
        cmbModuloSistema.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in the order module, date, status and stop at the first failure, which shows
        // a message, focuses the matching widget and returns false; grade and relationship are not
        // checked.
        Boolean retValue = true;
        TreinamentoContSistemas vo = (TreinamentoContSistemas) currentObject;
        retValue = TextValidation.validateRequired(vo.getModulo());
        if (!retValue) {
            DialogsHelper.showError("Informe o módulo do treinamento.");
            cmbModuloSistema.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataTreinamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a data do treinamento.");
            txtDataTreinamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getStatus());
        if (!retValue) {
            DialogsHelper.showError("Informe se o usuário foi Aprovado/Reprovado.");
            // Focus goes to Aprovado as the first button of the status group.
            rdbAprovado.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        super.clearScreen();

    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Every module the DAO returns becomes a combo choice; the cast assumes the service
            // hands back a List.
            List mod = (List) Service.simpleFindAll(DAOFactory.getInstance().getModuloSistemaDAO());
            // The combo gets a new model built from an array of the list, so it keeps that set
            // until afterShow runs again.
            cmbModuloSistema.setModel(new DefaultComboBoxModel(mod.toArray()));
        } catch (ExceptionService ex) {
            // The original exception is logged here because the FrameDependenceException thrown
            // next carries only a message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os modulos sistema.");
        }
    }
}
