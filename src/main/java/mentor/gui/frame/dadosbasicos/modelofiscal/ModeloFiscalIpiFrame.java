/*
 * Backs the IPI fiscal model screen. The constructor builds the fields and two radio groups, and
 * afterShow fills the incidence and framing-class combos from the database. currentObjectToScreen
 * maps the stored codes onto radio buttons, screenToCurrentObject builds a new ModeloFiscalIpi and
 * maps the buttons back to codes, and isValidBeforeSave checks that new object. The record's
 * update timestamp never appears on screen; dataAtualizacao holds it between loading and saving,
 * and clearScreen resets it. newAction and setPropertiesDefault seed the choices for a new record.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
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
 * Edits an IPI fiscal model: its description and direction (entrada 0, saída 1), the incidence
 * and framing class, whether IPI enters the ICMS base, and where the rate comes from
 * (tipoAliquotaIpi: 0 no IPI, 1 the product's rate, 2 the rate of the model).
 */
public class ModeloFiscalIpiFrame extends BasePanel {

    /**
     * Receives the lookup failures that listar turns into FrameDependenceException.
     */
    private static final Logger logger = Logger.getLogger(ModeloFiscalIpiFrame.class);
    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoCheckBox chcAtivo = new ContatoCheckBox();
    private final ContatoButtonGroup groupEntradaSaida = new ContatoButtonGroup();
    private final ContatoRadioButton rdbEntrada = new ContatoRadioButton();
    private final ContatoRadioButton rdbSaida = new ContatoRadioButton();
    private final ContatoComboBox cmbIncidenciaIpi = new ContatoComboBox();
    private final ContatoComboBox cmbClasseEnquadramento = new ContatoComboBox();
    private final ContatoCheckBox chcIpiCompoeBcIcms = new ContatoCheckBox();
    private final ContatoButtonGroup groupTipoAliquota = new ContatoButtonGroup();
    private final ContatoRadioButton rdbNaoCalcular = new ContatoRadioButton();
    private final ContatoRadioButton rdbAliquotaProduto = new ContatoRadioButton();
    private final ContatoRadioButton rdbAliquotaModelo = new ContatoRadioButton();
    private final ContatoDoubleTextField txtAliquotaIpi = new ContatoDoubleTextField(2);
    /**
     * Timestamp of the record last shown, carried unchanged into the object that
     * screenToCurrentObject builds; it is null after clearScreen.
     */
    private Timestamp dataAtualizacao;

    public ModeloFiscalIpiFrame() {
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
        chcIpiCompoeBcIcms.setText("IPI compõe a base de cálculo do ICMS");
        rdbNaoCalcular.setText("Não calcular IPI");
        rdbAliquotaProduto.setText("Alíquota do Produto");
        rdbAliquotaModelo.setText("Alíquota do Modelo");
        // The three rate choices exclude each other; in this order they stand for codes 0, 1 and 2
        // in screenToCurrentObject.
        groupTipoAliquota.add(rdbNaoCalcular);
        groupTipoAliquota.add(rdbAliquotaProduto);
        groupTipoAliquota.add(rdbAliquotaModelo);
        rdbAliquotaModelo.addComponentToControlEnable(txtAliquotaIpi, true);
        // Positions are given as column then row. Rows 1, 4 and 10 put two or three components
        // side by side, and everything else stacks in column 0.
        add(new ContatoLabel("Identificador"), 0, 0);
        add(txtIdentificador, 0, 1);
        add(chcAtivo, 1, 1);
        add(new ContatoLabel("Descrição"), 0, 2);
        add(txtDescricao, 0, 3);
        add(rdbEntrada, 0, 4);
        add(rdbSaida, 1, 4);
        add(new ContatoLabel("Incidência IPI"), 0, 5);
        add(cmbIncidenciaIpi, 0, 6);
        add(new ContatoLabel("Classe de Enquadramento"), 0, 7);
        add(cmbClasseEnquadramento, 0, 8);
        add(chcIpiCompoeBcIcms, 0, 9);
        add(rdbNaoCalcular, 0, 10);
        add(rdbAliquotaProduto, 1, 10);
        add(rdbAliquotaModelo, 2, 10);
        add(new ContatoLabel("Alíquota IPI"), 0, 11);
        add(txtAliquotaIpi, 0, 12);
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
        // The incidence list is required, so a lookup error or an empty table raises
        // FrameDependenceException out of afterShow.
        cmbIncidenciaIpi.setModel(new DefaultComboBoxModel(listar(DAOFactory.getInstance().getIncidenciaIpiDAO(), "Incidências de IPI").toArray()));
        // The class of framing is optional: the notes copy it only where the model has one.
        DefaultComboBoxModel modelClasse = new DefaultComboBoxModel(listar(DAOFactory.getInstance().getClasseEnquadramentoIpiDAO(), "Classes de Enquadramento de IPI", false).toArray());
        // The leading null is the empty choice. DefaultComboBoxModel has already selected its
        // first record on construction, and inserting at 0 does not change that, so
        // setSelectedItem(null) is what makes the combo start blank.
        modelClasse.insertElementAt(null, 0);
        modelClasse.setSelectedItem(null);
        cmbClasseEnquadramento.setModel(modelClasse);
    }

    private Collection listar(CoreBaseDAO dao, String nome) throws FrameDependenceException {
        return listar(dao, nome, true);
    }

    /**
     * Loads every record of the DAO through Service.simpleFindAll. A service failure is logged and
     * rethrown as FrameDependenceException naming the list. With obrigatorio true, a null or empty
     * result is rejected as well; with false, an empty list is returned as it is.
     */
    private Collection listar(CoreBaseDAO dao, String nome, boolean obrigatorio) throws FrameDependenceException {
        Collection lista;
        try {
            lista = Service.simpleFindAll(dao);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as " + nome + ". " + e.getMessage());
        }
        if (obrigatorio && ((lista == null) || lista.isEmpty())) {
            throw new FrameDependenceException(nome + " não cadastradas. Entre em contato com o Suporte Técnico!");
        }
        return lista;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ModeloFiscalIpi vo = (ModeloFiscalIpi) currentObject;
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
            cmbIncidenciaIpi.setSelectedItem(vo.getIncidenciaIpi());
            cmbClasseEnquadramento.setSelectedItem(vo.getClasseEnquadramentoIpi());
            chcIpiCompoeBcIcms.setSelectedFlag(vo.getIpiCompoeBcIcms());
            // Code 1 selects the product rate, 2 the model rate, and any other value selects Não
            // calcular; for example, 0 and 3 both show Não calcular.
            if (vo.getTipoAliquotaIpi() != null) {
                (vo.getTipoAliquotaIpi() == 1 ? rdbAliquotaProduto : vo.getTipoAliquotaIpi() == 2 ? rdbAliquotaModelo : rdbNaoCalcular).setSelected(true);
            }
            // The stored rate is shown whatever the rate type, although saving keeps it only under
            // Alíquota do Modelo.
            txtAliquotaIpi.setDouble(vo.getAliquotaIpi());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ModeloFiscalIpi vo = new ModeloFiscalIpi();
        // A missing or zero identifier leaves the identifier unset on the new object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The description is saved in upper case, so "ipi saída" becomes "IPI SAÍDA".
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        // With neither direction selected the code is null, which isValidBeforeSave then rejects.
        vo.setEntradaSaida(rdbEntrada.isSelected() ? Short.valueOf((short) 0) : rdbSaida.isSelected() ? Short.valueOf((short) 1) : null);
        vo.setIncidenciaIpi((IncidenciaIpi) cmbIncidenciaIpi.getSelectedItem());
        vo.setClasseEnquadramentoIpi((ClasseEnquadramentoIPI) cmbClasseEnquadramento.getSelectedItem());
        vo.setIpiCompoeBcIcms(chcIpiCompoeBcIcms.isSelectedFlag());
        // With no rate button selected, the code falls to 0, the same as Não calcular.
        vo.setTipoAliquotaIpi(rdbAliquotaProduto.isSelected() ? (short) 1 : rdbAliquotaModelo.isSelected() ? (short) 2 : (short) 0);
        // The typed rate survives only under Alíquota do Modelo. With that choice and 5.5 typed,
        // the rate is 5.5; with Alíquota do Produto and 5.5 typed, it is 0.0; an empty field also
        // gives 0.0.
        vo.setAliquotaIpi(rdbAliquotaModelo.isSelected() && (txtAliquotaIpi.getDouble() != null) ? txtAliquotaIpi.getDouble() : 0.0);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in screen order: description, then direction, then incidence. Each failure
        // shows a message, moves focus to its field and stops; the framing class and the rate are
        // not checked.
        ModeloFiscalIpi vo = (ModeloFiscalIpi) currentObject;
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
        if (vo.getIncidenciaIpi() == null) {
            ContatoDialogsHelper.showError("Campo Incidência IPI é Obrigatório!");
            cmbIncidenciaIpi.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the held timestamp and both radio groups are reset. A following
        // screenToCurrentObject then carries no old timestamp and, until the user chooses, a null
        // direction and rate code 0.
        super.clearScreen();
        dataAtualizacao = null;
        groupEntradaSaida.clearSelection();
        groupTipoAliquota.clearSelection();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new model starts active and without IPI calculation, and the direction is left for the
        // user to choose.
        chcAtivo.setSelected(true);
        rdbNaoCalcular.setSelected(true);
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
        rdbNaoCalcular.setSelected(true);
    }

    @Override
    protected Long getChavePrimaria() {
        // Reads the identifier from currentObject, so it reflects the last object loaded or built,
        // not the field on screen.
        return ((ModeloFiscalIpi) currentObject).getIdentificador();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloFiscalIpi();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, since the identifier field is read-only.
        txtDescricao.requestFocus();
    }
}
