/*
 * Backs the PIS/COFINS fiscal model screen. The constructor builds the fields and one radio group,
 * and afterShow fills the incidence and credit-base-nature combos, both of which must have
 * records. currentObjectToScreen maps the stored direction code and the four calculation flags
 * onto the controls. screenToCurrentObject builds a new ModeloFiscalPisCofins from them, and
 * isValidBeforeSave then checks that object. The update timestamp is kept in dataAtualizacao from
 * load to save and cleared with the screen.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Edits a PIS/COFINS fiscal model: its description and direction (entrada 0, saída 1), the
 * incidence, the nature of the credit base, and which of PIS and COFINS, normal and ST, are
 * calculated (flags 1 or 0).
 */
public class ModeloFiscalPisCofinsFrame extends BasePanel {

    /**
     * Receives the lookup failures that listar turns into FrameDependenceException.
     */
    private static final Logger logger = Logger.getLogger(ModeloFiscalPisCofinsFrame.class);
    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoCheckBox chcAtivo = new ContatoCheckBox();
    private final ContatoButtonGroup groupEntradaSaida = new ContatoButtonGroup();
    private final ContatoRadioButton rdbEntrada = new ContatoRadioButton();
    private final ContatoRadioButton rdbSaida = new ContatoRadioButton();
    private final ContatoComboBox cmbIncidenciaPisCofins = new ContatoComboBox();
    private final ContatoComboBox cmbNaturezaBCCredito = new ContatoComboBox();
    private final ContatoCheckBox chcCalcularPisNormal = new ContatoCheckBox();
    private final ContatoCheckBox chcCalcularCofinsNormal = new ContatoCheckBox();
    private final ContatoCheckBox chcCalcularPisSt = new ContatoCheckBox();
    private final ContatoCheckBox chcCalcularCofinsSt = new ContatoCheckBox();
    /**
     * Timestamp of the record last shown, carried unchanged into the object that
     * screenToCurrentObject builds; it is null after clearScreen.
     */
    private Timestamp dataAtualizacao;

    public ModeloFiscalPisCofinsFrame() {
        setLayout(new GridBagLayout());
        // The identifier only comes from a loaded record, and screenToCurrentObject copies it only
        // when it is positive.
        txtIdentificador.setReadOnly();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setColumns(40);
        chcAtivo.setText("Ativo");
        rdbEntrada.setText("Entrada");
        rdbSaida.setText("Saída");
        groupEntradaSaida.add(rdbEntrada);
        groupEntradaSaida.add(rdbSaida);
        chcCalcularPisNormal.setText("Calcular PIS");
        chcCalcularCofinsNormal.setText("Calcular COFINS");
        chcCalcularPisSt.setText("Calcular PIS ST");
        chcCalcularCofinsSt.setText("Calcular COFINS ST");
        // Positions are given as column then row. Rows 1, 4, 9 and 10 put two components side by
        // side, and everything else stacks in column 0.
        add(new ContatoLabel("Identificador"), 0, 0);
        add(txtIdentificador, 0, 1);
        add(chcAtivo, 1, 1);
        add(new ContatoLabel("Descrição"), 0, 2);
        add(txtDescricao, 0, 3);
        add(rdbEntrada, 0, 4);
        add(rdbSaida, 1, 4);
        add(new ContatoLabel("Incidência PIS/COFINS"), 0, 5);
        add(cmbIncidenciaPisCofins, 0, 6);
        add(new ContatoLabel("Natureza da Base de Cálculo do Crédito"), 0, 7);
        add(cmbNaturezaBCCredito, 0, 8);
        add(chcCalcularPisNormal, 0, 9);
        add(chcCalcularCofinsNormal, 1, 9);
        add(chcCalcularPisSt, 0, 10);
        add(chcCalcularCofinsSt, 1, 10);
    }

    /**
     * Every component gets the same constraints and only the cell changes: top-left anchor, 3
     * pixels above, 5 to the left, and no fill or weight.
     */
    private void add(Component comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Both lists are required, and neither combo gets an empty choice. DefaultComboBoxModel
        // selects its first element on construction, so until a record is loaded each combo shows
        // its first record.
        cmbIncidenciaPisCofins.setModel(new DefaultComboBoxModel(listar(DAOFactory.getInstance().getIncidenciaPisCofinsDAO(), "Incidências de PIS/COFINS").toArray()));
        cmbNaturezaBCCredito.setModel(new DefaultComboBoxModel(listar(DAOFactory.getInstance().getNaturezaBCCreditoDAO(), "Naturezas da Base de Cálculo do Crédito").toArray()));
    }

    /**
     * Loads every record of the DAO through Service.simpleFindAll. A service failure is logged and
     * rethrown as FrameDependenceException naming the list, and a null or empty result is rejected
     * the same way.
     */
    private Collection listar(CoreBaseDAO dao, String nome) throws FrameDependenceException {
        Collection lista;
        try {
            lista = Service.simpleFindAll(dao);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as " + nome + ". " + e.getMessage());
        }
        if ((lista == null) || lista.isEmpty()) {
            throw new FrameDependenceException(nome + " não cadastradas. Entre em contato com o Suporte Técnico!");
        }
        return lista;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ModeloFiscalPisCofins vo = (ModeloFiscalPisCofins) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            dataAtualizacao = vo.getDataAtualizacao();
            // Code 0 selects Entrada and any other non-null code selects Saída. With a null code,
            // neither button is changed.
            if (vo.getEntradaSaida() != null) {
                (vo.getEntradaSaida() == 0 ? rdbEntrada : rdbSaida).setSelected(true);
            }
            // JComboBox selects an item only when an equal element is already in its list, so
            // afterShow must have loaded the lists first; a null value clears the selection.
            cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());
            cmbNaturezaBCCredito.setSelectedItem(vo.getNaturezaBCCredito());
            // Each calculation flag drives one check box on its own, and no flag depends on
            // another.
            chcCalcularPisNormal.setSelectedFlag(vo.getCalcularPisNormal());
            chcCalcularCofinsNormal.setSelectedFlag(vo.getCalcularCofinsNormal());
            chcCalcularPisSt.setSelectedFlag(vo.getCalcularPisSt());
            chcCalcularCofinsSt.setSelectedFlag(vo.getCalcularCofinsSt());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ModeloFiscalPisCofins vo = new ModeloFiscalPisCofins();
        // A missing or zero identifier leaves the identifier unset on the new object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The description is saved in upper case, so "pis entrada" becomes "PIS ENTRADA".
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        // With neither direction selected the code is null, which isValidBeforeSave then rejects.
        vo.setEntradaSaida(rdbEntrada.isSelected() ? Short.valueOf((short) 0) : rdbSaida.isSelected() ? Short.valueOf((short) 1) : null);
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());
        // The credit-base nature is copied as selected, and nothing checks it later; a cleared
        // combo therefore saves null.
        vo.setNaturezaBCCredito((NaturezaBCCredito) cmbNaturezaBCCredito.getSelectedItem());
        vo.setCalcularPisNormal(chcCalcularPisNormal.isSelectedFlag());
        vo.setCalcularCofinsNormal(chcCalcularCofinsNormal.isSelectedFlag());
        vo.setCalcularPisSt(chcCalcularPisSt.isSelectedFlag());
        vo.setCalcularCofinsSt(chcCalcularCofinsSt.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in screen order: description, then direction, then incidence. Each failure
        // shows a message, moves focus to its field and stops.
        ModeloFiscalPisCofins vo = (ModeloFiscalPisCofins) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getEntradaSaida() == null) {
            ContatoDialogsHelper.showError("Informe se o modelo é de Entrada ou de Saída!");
            // Focus goes to Entrada, the first of the two direction buttons.
            rdbEntrada.requestFocus();
            return false;
        }
        if (vo.getIncidenciaPisCofins() == null) {
            ContatoDialogsHelper.showError("Campo Incidência PIS/COFINS é Obrigatório!");
            cmbIncidenciaPisCofins.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the held timestamp and the direction group are reset. A
        // following screenToCurrentObject then carries no old timestamp and, until the user
        // chooses, a null direction.
        super.clearScreen();
        dataAtualizacao = null;
        groupEntradaSaida.clearSelection();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new model starts active; the direction and the calculation flags are left for the
        // user.
        chcAtivo.setSelected(true);
    }

    /**
     * Prefills a new model for a fixed direction (0 entrada, any other saída), which the user
     * cannot change, with the given description.
     */
    public void setPropertiesDefault(Short entradaSaida, String descricao) {
        (entradaSaida.equals((short) 0) ? rdbEntrada : rdbSaida).setSelected(true);
        // Both direction buttons are locked after the selection, so the direction passed in is the
        // one saved; entradaSaida must not be null, since equals is called on it.
        rdbEntrada.setReadOnly();
        rdbSaida.setReadOnly();
        txtDescricao.setText(descricao);
        chcAtivo.setSelected(true);
    }

    @Override
    protected Long getChavePrimaria() {
        // Reads the identifier from currentObject, so it reflects the last object loaded or built,
        // not the field on screen.
        return ((ModeloFiscalPisCofins) currentObject).getIdentificador();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloFiscalPisCofins();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, since the identifier field is read-only.
        txtDescricao.requestFocus();
    }
}
