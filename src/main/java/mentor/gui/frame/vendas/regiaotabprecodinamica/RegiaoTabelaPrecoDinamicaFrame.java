/*
 * Maintenance panel for a dynamic price-table region, made of a description and a city group
 * chosen from a combo box. afterShow fills the combo with every city group and refuses to open
 * when none exist, so it runs before a record can be picked from the list. currentObjectToScreen
 * and screenToCurrentObject copy values between the widgets and a RegiaoTabPrecoDinamica, and the
 * update timestamp travels in a field because it has no widget. isValidBeforeSave then checks the
 * object built from the screen before it is saved through the DAO returned by getDAO.
 */
package mentor.gui.frame.vendas.regiaotabprecodinamica;

import com.touchcomp.basementor.model.vo.GrupoCidades;
import com.touchcomp.basementor.model.vo.RegiaoTabPrecoDinamica;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class RegiaoTabelaPrecoDinamicaFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(RegiaoTabelaPrecoDinamicaFrame.class);

    /**
     * Holds the loaded record's update timestamp so screenToCurrentObject can copy it onto the new
     * object it builds; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    private ContatoComboBox cmbGrupoCidades;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public RegiaoTabelaPrecoDinamicaFrame() {
        initComponents();
    }

    /**
     * Lays out a single column with GridBagLayout, each label on its own row above its field. Only
     * the combo row carries weight, so it takes the spare space and keeps the other rows pinned to
     * the top left.
     */
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        cmbGrupoCidades = new ContatoComboBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Grupo Cidades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbGrupoCidades, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        RegiaoTabPrecoDinamica vo = (RegiaoTabPrecoDinamica) currentObject;
        // When no object is current nothing is copied and the widgets keep their contents.
        if (vo != null) {
            txtDescricao.setText(vo.getDescricao());
            txtIdentificador.setLong(vo.getIdentificador());
            cmbGrupoCidades.setSelectedItem(vo.getGrupoCidades());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object instead of editing currentObject, so only the identifier, group,
        // description and the kept timestamp reach the saved record.
        RegiaoTabPrecoDinamica vo = new RegiaoTabPrecoDinamica();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setGrupoCidades((GrupoCidades) cmbGrupoCidades.getSelectedItem());
        vo.setDescricao((String) txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORegiaoTabPrecoDinamica();
    }

    @Override
    public void clearScreen() {
        // The timestamp is cleared after the widgets so a new record does not inherit the previous
        // record's update time.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first; the first missing
        // field stops the check and shows its message.
        RegiaoTabPrecoDinamica vo = (RegiaoTabPrecoDinamica) this.currentObject;
        boolean ret = TextValidation.validateRequired(vo.getDescricao());
        if (!ret) {
            DialogsHelper.showInfo("Campo descricao e obrigatorio.");
            // Focus returns to the description field; a missing group below leaves focus where it
            // is.
            txtDescricao.requestFocus();
            return false;
        }
        ret = TextValidation.validateRequired(vo.getGrupoCidades());
        if (!ret) {
            DialogsHelper.showInfo("Campo grupo de cidades e obrigatorio.");
            return false;
        }
        return ret;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            // Loads every city group; a null or empty result blocks the panel, since a region
            // cannot pass validation without a group.
            List data = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOGrupoCidades());
            if (data == null || data.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre os grupos de cidades.");
            } else {
                cmbGrupoCidades.setModel(new DefaultComboBoxModel(data.toArray()));
            }
        } catch (ExceptionService ex) {
            // Service failures are logged and turned into the same exception type as the empty
            // case, with a different message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os grupos de cidades.");
        }
    }
}
