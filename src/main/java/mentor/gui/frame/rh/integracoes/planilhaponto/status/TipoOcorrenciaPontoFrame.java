/*
 * Swing form panel that edits one TipoOcorrenciaPonto record: a status chosen from a combo, a
 * linked TipoCalculoEvento picked through a search panel, a day-or-hour reference type, a default
 * reference value and two discount flags. afterShow fills the status combo from the
 * StatusIntegracaoPonto DAO, currentObjectToScreen copies a loaded record into the widgets, and
 * screenToCurrentObject builds a fresh record from them. isValidBeforeSave then checks the record
 * held in currentObject. The last update timestamp is kept in a field between loading and
 * rebuilding so that the rebuilt record carries it.
 */
package mentor.gui.frame.rh.integracoes.planilhaponto.status;

import com.touchcomp.basementor.model.vo.StatusIntegracaoPonto;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

public class TipoOcorrenciaPontoFrame extends BasePanel {

    /**
     * Used by afterShow to record failures to load the status list before they are shown to the
     * user.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Not shown on screen; set in currentObjectToScreen and copied back in screenToCurrentObject,
     * because the rebuilt record would otherwise lose the stored update time.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcDescontarVA;
    private ContatoCheckBox chcDescontarVT;
    private ContatoComboBox cmbTipoOcorrencia;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private SearchEntityFrame pnlEvento;
    private ContatoRadioButton rdbReferenciaDia;
    private ContatoRadioButton rdbReferenciaHora;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtReferenciaPadrao;

    public TipoOcorrenciaPontoFrame() {
        initComponents();
        // This must run after initComponents, because pnlEvento is created there; it binds the
        // search panel to TipoCalculoEvento records.
        pnlEvento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
    }

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        cmbTipoOcorrencia = new ContatoComboBox();
        pnlEvento = new SearchEntityFrame();
        rdbReferenciaDia = new ContatoRadioButton();
        rdbReferenciaHora = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        txtReferenciaPadrao = new ContatoDoubleTextField();
        chcDescontarVA = new ContatoCheckBox();
        chcDescontarVT = new ContatoCheckBox();

        // A two-column grid, rows 0 to 9. Column 1 holds only the hour radio button; the other
        // wide widgets span both columns with gridwidth 2.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Status Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoOcorrencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // weightx 1.0 lets the event search panel take the spare horizontal space.
        add(pnlEvento, gridBagConstraints);

        // Both radio buttons share one group, so selecting one clears the other.
        contatoButtonGroup1.add(rdbReferenciaDia);
        rdbReferenciaDia.setText("Referencia Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(rdbReferenciaDia, gridBagConstraints);

        contatoButtonGroup1.add(rdbReferenciaHora);
        rdbReferenciaHora.setText("Referencia Hora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(rdbReferenciaHora, gridBagConstraints);

        contatoLabel2.setText("Referencia Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtReferenciaPadrao, gridBagConstraints);

        chcDescontarVA.setText("Descontar VA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcDescontarVA, gridBagConstraints);

        chcDescontarVT.setText("Descontar VT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row takes the spare vertical space, which keeps the rows above
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(chcDescontarVT, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget unchanged.
        if (currentObject != null) {
            TipoOcorrenciaPonto vo = (TipoOcorrenciaPonto) currentObject;
            // A null or non-positive identifier is not written, so the field keeps whatever it
            // showed before.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            cmbTipoOcorrencia.setSelectedItem(vo.getStatusPonto());
            pnlEvento.setCurrentObject(vo.getTipoCalculoEvento());
            pnlEvento.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            // tipoReferencia must be non-null here, since equals is called on it. The value 1
            // selects the hour button, and any other value selects the day button.
            if (vo.getTipoReferencia().equals((short) 1)) {
                rdbReferenciaHora.setSelected(true);
            } else {
                rdbReferenciaDia.setSelected(true);
            }
            txtReferenciaPadrao.setDouble(vo.getReferenciaPadrao());
            chcDescontarVA.setSelectedFlag(vo.getDescontarVA());
            chcDescontarVT.setSelectedFlag(vo.getDescontarVT());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is always built, so fields this form does not edit are not carried over
        // from the loaded record, apart from the timestamp restored below.
        TipoOcorrenciaPonto vo = new TipoOcorrenciaPonto();
        // The identifier is copied only when positive; a blank or zero field leaves it unset on
        // the new record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setStatusPonto((StatusIntegracaoPonto) cmbTipoOcorrencia.getSelectedItem());
        vo.setTipoCalculoEvento((TipoCalculoEvento) pnlEvento.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        // The stored code is always 0 or 1. If neither button is selected the result is 1 (hour),
        // because only the day button is tested.
        if (rdbReferenciaDia.isSelected()) {
            vo.setTipoReferencia((short) 0);
        } else {
            vo.setTipoReferencia((short) 1);
        }
        vo.setReferenciaPadrao(txtReferenciaPadrao.getDouble());
        vo.setDescontarVA(chcDescontarVA.isSelectedFlag());
        vo.setDescontarVT(chcDescontarVT.isSelectedFlag());

        // Replaces the panel's current object with the newly built record.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO for TipoOcorrenciaPonto, which the base panel uses for this form's records.
        return CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto();
    }

    @Override
    public void getFirstFocus() {
        cmbTipoOcorrencia.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;

        // Checks whatever record is held in currentObject, normally the one screenToCurrentObject
        // last built, and stops at the first failure after focusing the widget involved.
        TipoOcorrenciaPonto vo = (TipoOcorrenciaPonto) currentObject;

        // Status obrigatório.
        retValue = TextValidation.validateRequired(vo.getStatusPonto());
        if (!retValue) {
            DialogsHelper.showError("Informe o Status da Ocorrencia.");
            cmbTipoOcorrencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoReferencia());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Referencia");
            rdbReferenciaDia.requestFocus();
            return retValue;
        }
        // The default reference is required to be positive only for day references. For example,
        // with type 0 and 0.0 the save is refused, while type 1 with 0.0 passes.
        if (vo.getTipoReferencia().equals((short) 0)) {
            if (vo.getReferenciaPadrao() <= 0.0) {
                DialogsHelper.showError("Informe a Referencia Padrão.");
                txtReferenciaPadrao.requestFocus();
                return false;
            }
        }

        return retValue;
    }

    @Override
    public void clearScreen() {

        // Only the base class clearing runs; this panel adds no reset of its own, so
        // dataAtualizacao is not touched here.
        super.clearScreen();

    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            // Loads every StatusIntegracaoPonto record through CoreService to serve as the combo's
            // choices.
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto());
            if (c != null) {
                // A null or empty result leaves the combo's current model in place rather than
                // replacing it with an empty one.
                if (!c.isEmpty()) {
                    cmbTipoOcorrencia.setModel(new DefaultComboBoxModel(c.toArray()));
                }
            }
        } catch (ExceptionService ex) {
            // A service failure is logged and shown in a dialog, not rethrown, so the panel still
            // opens, but the combo may have no choices.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }
}
