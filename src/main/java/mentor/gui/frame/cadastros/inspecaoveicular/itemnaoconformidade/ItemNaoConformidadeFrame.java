/*
 * A Swing form panel for editing an ItemNaoConformidade record. It shows an identifier, a
 * registration date, a description and a combo of NaoConformidade entries, and copies values
 * between these widgets and the record held in currentObject. afterShow fills the combo from the
 * NaoConformidade DAO and throws FrameDependenceException when there is nothing to choose from.
 * isValidBeforeSave reads currentObject rather than the widgets, so it sees the user's input only
 * after screenToCurrentObject has rebuilt that object. The dataAtualizacao field carries the
 * loaded record's update timestamp through an edit, because no widget displays it.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.itemnaoconformidade;

import com.touchcomp.basementor.model.vo.ItemNaoConformidade;
import com.touchcomp.basementor.model.vo.NaoConformidade;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.inspecaoveicular.naoconformidade.NaoConformidadeFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ItemNaoConformidadeFrame extends BasePanel {

    /**
     * Update timestamp of the record on screen. It is set by currentObjectToScreen and copied back
     * by screenToCurrentObject, so an edited record keeps its timestamp. clearScreen resets it to
     * null, so a new record is built without one.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(ItemNaoConformidadeFrame.class);
    private ContatoComboBox cmbNaoConformidade;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public ItemNaoConformidadeFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        cmbNaoConformidade = new ContatoComboBox();

        setLayout(new GridBagLayout());

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // The identifier is shown but cannot be typed in; screenToCurrentObject copies it back
        // only when it holds a value.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        // The inner panel holding identifier and date sits in row 0 of the outer grid and spans
        // three columns; the rows below it are stacked in column 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx gives the description column any spare horizontal space.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel2.setText("Não Conformidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        cmbNaoConformidade.setMinimumSize(new Dimension(400, 20));
        cmbNaoConformidade.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty on the last row takes the spare vertical space, which keeps the rows above it
        // packed toward the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaoConformidade, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the widgets keep whatever they already show.
        if (currentObject != null) {
            ItemNaoConformidade vo = (ItemNaoConformidade) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            // Selection depends on the combo model that afterShow loaded, so this runs against the
            // list of NaoConformidade entries fetched when the form was shown.
            cmbNaoConformidade.setSelectedItem(vo.getNaoConformidade());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of updating the loaded one, so only the
        // values set below end up in currentObject.
        ItemNaoConformidade vo = new ItemNaoConformidade();

        // An empty identifier field, as on a new record, leaves the identifier unset on the new
        // object.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setNaoConformidade((NaoConformidade) cmbNaoConformidade.getSelectedItem());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOItemNaoConformidade();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clearing the form puts today's date in the registration field and drops the stored
        // timestamp, so the next save starts as a fresh record.
        txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order, and the first one to fail shows its message, moves focus to
        // that field and returns false. For example, with an empty description and no selection in
        // the combo, only the description error appears.
        boolean retValue = true;
        ItemNaoConformidade vo = (ItemNaoConformidade) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNaoConformidade());
        if (!retValue) {
            DialogsHelper.showError("Campo Não Conformidade é obrigatório.");
            cmbNaoConformidade.requestFocus();
            return false;
        }
        return retValue;

    }

    private void initFields() {
        txtDescricao.setColuns(50);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        List objects = null;
        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAONaoConformidade(), "descricao");
            // A null or empty result means no choice can be offered. The exception links to
            // NaoConformidadeFrame and tells the user to register Não Conformidades first.
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(NaoConformidadeFrame.class).setTexto("Primeiro, cadastre as Não Conformidades"));
            }
            // The combo model is replaced each time the form is shown, so entries added elsewhere
            // appear on the next show.
            cmbNaoConformidade.setModel(new DefaultComboBoxModel(objects.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Erro ao pesquisar as Não Conformidades!" + ex.getMessage());
        }
    }

}
