/*
 * Swing form for a record that credits or debits points against a contact relationship
 * (RelPessoaContato), run through the BasePanel lifecycle. currentObjectToScreen copies the
 * current record into the widgets, and screenToCurrentObject builds a new record from them;
 * isValidBeforeSave then checks it before saving. The chosen relationship lives in the field
 * relacionamento between those calls. It is set either by typing a protocol number and leaving the
 * field, or through the search button. Both paths go through relacionamentoToScreen. Edit and
 * delete are refused once the record is linked to an item returned by getItemApuPontosRelContato.
 */
package mentor.gui.frame.controleinterno.outrospontrelpessoacontato;

import com.touchcomp.basementor.model.vo.OutrosPontRelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class OutrosPontRelPessoaContatoFrame extends BasePanel {

    /**
     * Relationship picked on screen, kept here between lookup and save because the form shows only
     * its protocol number and subject; screenToCurrentObject copies it into the new record, and
     * clearScreen and clearRelacionamento reset it to null.
     */
    private RelPessoaContato relacionamento; 
    
    private static Logger logger = Logger.getLogger(OutrosPontRelPessoaContatoFrame.class);
    private ContatoSearchButton btnPesquisarRelPessoa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTextArea contatoTextArea2;
    private ContatoButtonGroup groupTipoPont;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlUsuario;
    private SearchEntityFrame pnlUsuarioCadastro;
    private ContatoRadioButton rdbCredor;
    private ContatoRadioButton rdbDebito;
    private ContatoTextArea txtAssunto;
    private ContatoDateTextField txtData;
    private ContatoTextArea txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNrProtocolo;
    private ContatoDoubleTextField txtPontos;

    public OutrosPontRelPessoaContatoFrame() {
        initComponents();
        // The subject box only mirrors the subject of the selected relationship, so it is not
        // editable; it changes only through relacionamentoToScreen.
        txtAssunto.setReadOnly();
        pnlUsuarioCadastro.setCurrentState(0);
        // Both user search panels need a DAO to look up Usuario entities.
        pnlUsuarioCadastro.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
    }

    
    /**
     * Builds the form on one GridBagLayout. Rows from the top: identifier (0-1), debit/credit
     * radios (2), date (3-4), registering user (5), user (6), protocol panel spanning rows 8-9,
     * points (10-11) and description (12-13). Anchor 23 is GridBagConstraints.FIRST_LINE_START, so
     * every widget hugs the top-left of its cell.
     */
    private void initComponents() {
        groupTipoPont = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbDebito = new ContatoRadioButton();
        rdbCredor = new ContatoRadioButton();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextArea();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtNrProtocolo = new ContatoLongTextField();
        jScrollPane2 = new JScrollPane();
        txtAssunto = new ContatoTextArea();
        btnPesquisarRelPessoa = new ContatoSearchButton();
        jScrollPane3 = new JScrollPane();
        contatoTextArea2 = new ContatoTextArea();
        contatoLabel5 = new ContatoLabel();
        txtPontos = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtData = new ContatoDateTextField();
        pnlUsuarioCadastro = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Both radios share one group, so selecting one clears the other; screenToCurrentObject
        // reads only rdbCredor, and any other state counts as debit.
        groupTipoPont.add(rdbDebito);
        rdbDebito.setText("Débito");
        contatoPanel1.add(rdbDebito, new GridBagConstraints());

        groupTipoPont.add(rdbCredor);
        rdbCredor.setText("Credor");
        contatoPanel1.add(rdbCredor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 100));
        jScrollPane1.setPreferredSize(new Dimension(500, 100));

        txtDescricao.setColumns(20);
        txtDescricao.setRows(5);
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Protocolo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        contatoLabel4.setText("Assunto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        // Leaving the protocol field triggers a lookup of the relationship by that number.
        txtNrProtocolo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtNrProtocoloFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNrProtocolo, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 100));
        jScrollPane2.setPreferredSize(new Dimension(500, 100));

        txtAssunto.setColumns(20);
        txtAssunto.setRows(5);
        jScrollPane2.setViewportView(txtAssunto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        btnPesquisarRelPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarRelPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(btnPesquisarRelPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 23;
        add(contatoPanel2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(500, 100));
        jScrollPane3.setPreferredSize(new Dimension(500, 100));

        contatoTextArea2.setColumns(20);
        contatoTextArea2.setRows(5);
        jScrollPane3.setViewportView(contatoTextArea2);
        // This scroll pane sits in the same cell as the description (row 13) but starts hidden, so
        // only the description area shows there.
        jScrollPane3.setVisible(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        contatoLabel5.setText("Pontos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtPontos, gridBagConstraints);

        contatoLabel6.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtData, gridBagConstraints);

        pnlUsuarioCadastro.setBorder(BorderFactory.createTitledBorder("Usuario Cadastro"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlUsuarioCadastro, gridBagConstraints);

        pnlUsuario.setBorder(BorderFactory.createTitledBorder("Usuario"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);
    }

    /**
     * Event adapter that drops the FocusEvent and calls the no-argument lookup below.
     */
    private void txtNrProtocoloFocusLost(FocusEvent evt) {
        txtNrProtocoloFocusLost();
    }

    /**
     * Event adapter that drops the ActionEvent and calls the no-argument search below.
     */
    private void btnPesquisarRelPessoaActionPerformed(ActionEvent evt) {
        btnPesquisarRelPessoaActionPerformed();
    }

    /**
     * Loads the associations of currentObject before they are shown: the record itself, its user
     * and that user's person, the registering user's person, and its relationship. The parameter o
     * is not read. The record must have both users set, because their getPessoa calls are chained.
     */
    public void initializeObject(Object o) {
        OutrosPontRelPessoaContato vo = (OutrosPontRelPessoaContato) currentObject;
        initializeObject(getDAO(), vo, 1);
        initializeObject(getDAO(), vo.getUsuario(), 0);
        initializeObject(getDAO(), vo.getUsuario().getPessoa(), 0);
        initializeObject(getDAO(), vo.getUsuarioCad().getPessoa(), 0);
        initializeObject(getDAO(), vo.getRelPessoaContato(), 0);
    }

    /**
     * Does nothing when there is no current record. A tipoPontuacao of 1 selects Credor, and any
     * other value selects Débito. For example, 0 stays 0 when the screen is saved back.
     */
    public void currentObjectToScreen() {
        OutrosPontRelPessoaContato vo = (OutrosPontRelPessoaContato) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Stores the relationship in the field as well as showing it, so a later save without
            // a new search keeps the same relationship.
            relacionamento = vo.getRelPessoaContato();
            relacionamentoToScreen();
            txtDescricao.setText(vo.getDescricao());
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlUsuarioCadastro.setCurrentObject(vo.getUsuarioCad());
            pnlUsuarioCadastro.currentObjectToScreen();
            if (vo.getTipoPontuacao() == 1) {
                rdbCredor.setSelected(true);
            } else {
                rdbDebito.setSelected(true);
            }
            txtPontos.setDouble(vo.getPontuacao());
            txtData.setDate(vo.getDataPontuacao());
        }
    }

    /**
     * Always builds a fresh instance and replaces currentObject with it, so only the fields set
     * below come from the screen. The radios map back to a short: Credor gives 1, and Débito or no
     * selection gives 0.
     */
    public void screenToCurrentObject() {
        OutrosPontRelPessoaContato vo = new OutrosPontRelPessoaContato();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setUsuarioCad((Usuario) pnlUsuarioCadastro.getCurrentObject());
        vo.setRelPessoaContato(relacionamento);
        vo.setPontuacao(txtPontos.getDouble());
        vo.setDataPontuacao(txtData.getDate());
        if (rdbCredor.isSelected()) {
            vo.setTipoPontuacao((short) 1);
        } else {
            vo.setTipoPontuacao((short) 0);
        }
        currentObject = vo;
    }

    /**
     * DAO for this record type; initializeObject and the base panel use it.
     */
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOOutrosPontRelPessoaContato();
    }

    /**
     * Puts the cursor in the description when the form opens for input.
     */
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Checks the fields in a fixed order: type, date, user, relationship, description, points. On
     * the first failure it shows an error, moves focus to the matching widget and returns false.
     * The registering user is not checked here.
     */
    public boolean isValidBeforeSave() {
        OutrosPontRelPessoaContato vo = (OutrosPontRelPessoaContato) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getTipoPontuacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de pontuação é obrigatório.");
            rdbCredor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataPontuacao());
        if (!retValue) {
            DialogsHelper.showError("Campo data Pontuação é obrigatório.");
            txtData.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!retValue) {
            DialogsHelper.showError("Campo usuário é obrigatório.");
            pnlUsuario.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRelPessoaContato());
        if (!retValue) {
            DialogsHelper.showError("Campo Relacionamento é obrigatório.");
            // The relationship has no field of its own, so focus goes to the protocol number that
            // drives its lookup.
            txtNrProtocolo.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // Points must be strictly positive. The sign is carried by the debit/credit type, so 0.0
        // or -5.0 fails here, while 5.0 passes.
        retValue = (vo.getPontuacao() != null && vo.getPontuacao() > 0);
        if (!retValue) {
            DialogsHelper.showError("Campo pontuação é obrigatório.");
            txtPontos.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * If saving fails and the message chain of the exception contains the named unique constraint,
     * the error is replaced with a user-readable message. Any other ExceptionService is rethrown
     * unchanged.
     */
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SETOR_USUARIO")) {
                throw new ExceptionService("Já existe um setor cadastrado com esta descrição.");
            }
            throw ex;
        }
    }

    /**
     * A null relationship empties the protocol and subject fields. This is how a failed or empty
     * lookup clears stale data.
     */
    private void relacionamentoToScreen() {
        if (relacionamento != null) {
            txtNrProtocolo.setLong(relacionamento.getNrProtocolo());
            txtAssunto.setText(relacionamento.getAssunto());
        } else {
            clearRelacionamento();
        }
    }

    /**
     * Resets the stored relationship together with both display fields, so the screen and the
     * value to be saved stay consistent.
     */
    private void clearRelacionamento() {
        relacionamento = null;
        txtNrProtocolo.clear();
        txtAssunto.clear();
    }

    /**
     * After the base class resets the form, it fills in the registering user with the logged-in
     * user from StaticObjects.
     */
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlUsuarioCadastro.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuarioCadastro.currentObjectToScreen();
    }

    /**
     * The relationship is held outside the widgets, so it is cleared here too; otherwise the
     * previous record's relationship would be saved with the next one.
     */
    public void clearScreen() {
        super.clearScreen();
        relacionamento = null;
    }

    /**
     * Blocks editing when the record is linked to an item returned by getItemApuPontosRelContato;
     * the exception carries the message shown to the user.
     */
    @Override
    public void editAction() throws ExceptionService {
        OutrosPontRelPessoaContato vo = (OutrosPontRelPessoaContato) currentObject;
        if (vo.getItemApuPontosRelContato() != null)
            throw new ExceptionService("Não é possível editar, pois este registro já está vinculado a uma Apuração de Pontos.");            
    }

    /**
     * The link check runs before super.deleteAction, so a linked record is never handed to the
     * base delete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        OutrosPontRelPessoaContato vo = (OutrosPontRelPessoaContato) currentObject;
        if (vo.getItemApuPontosRelContato() != null)
            throw new ExceptionService("Não é possível deletar, pois este registro já está vinculado a uma Apuração de Pontos.");            
        super.deleteAction();
    }
    
    
    /**
     * Looks up the single RelPessoaContato whose nrProtocolo equals the typed value. If the lookup
     * finds none and returns null, relacionamentoToScreen clears the fields.
     */
    private void txtNrProtocoloFocusLost() {

        // Empty, zero or negative input skips the lookup and clears the relationship. For example,
        // typing 0 clears both the protocol and the subject.
        if (txtNrProtocolo.getLong() != null && txtNrProtocolo.getLong() > 0) {
            try {
                relacionamento = (RelPessoaContato) Service.simpleFindByCriteriaUniqueResult(
                        DAOFactory.getInstance().getDAORelPessoaContato(), "nrProtocolo", txtNrProtocolo.getLong(), 0);
                relacionamentoToScreen();
            } catch (ExceptionService ex) {
                // A failed lookup is logged, reported to the user and clears the relationship, so
                // an old value is not left behind with a protocol that no longer matches it.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o relacionamento.");
                clearRelacionamento();
            }
        } else {
            clearRelacionamento();
        }

    }

    /**
     * Opens the generic entity finder for relationships and shows the result. A null result goes
     * through relacionamentoToScreen and clears the protocol and subject.
     */
    private void btnPesquisarRelPessoaActionPerformed() {
        relacionamento = (RelPessoaContato) finder(DAOFactory.getInstance().getDAORelPessoaContato());
        relacionamentoToScreen();
    }
}
