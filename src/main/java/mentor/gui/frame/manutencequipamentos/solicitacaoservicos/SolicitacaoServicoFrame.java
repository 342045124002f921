/*
 * Provides the Swing screen for creating, editing and deleting a service request for an asset, and
 * maps its widgets to and from a SolicitacaoServico record. The inherited BasePanel drives the
 * lifecycle: afterShow fills the service type combo, clearScreen and newAction prepare the form,
 * screenToCurrentObject builds a fresh record from the widgets, and currentObjectToScreen paints a
 * loaded one. Status and priority are stored as small shorts and mapped to radio groups in both
 * directions. Listeners tie the widgets together: choosing a location filters the asset search,
 * choosing a service type suggests a priority, and choosing an earlier accepted request copies its
 * data and locks the copied fields.
 */
package mentor.gui.frame.manutencequipamentos.solicitacaoservicos;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.SolicitacaoAnterior;
import com.touchcomp.basementor.model.vo.SolicitacaoServico;
import com.touchcomp.basementor.model.vo.TipoServico;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manutencaoequipamentos.tiposervico.TipoServicoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener for the entity search panels and the service type combo, so
 * objectChanged and itemStateChanged dispatch by comparing the event source with the widget
 * fields.
 */
public class SolicitacaoServicoFrame extends BasePanel implements EntityChangedListener, ItemListener, ValidateEntityInterface {

    /**
     * Carries the loaded record's update timestamp from currentObjectToScreen into the record
     * rebuilt by screenToCurrentObject, because that method creates a new object and would
     * otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    private final static Logger logger = Logger.getLogger(Logger.class);
    /**
     * Link to the earlier request that is kept between loading and saving, so a re-save reuses the
     * same instance instead of creating a new one; clearScreen resets it to null.
     */
    private SolicitacaoAnterior solicitacaoAnterior;

    /**
     * The order matters: initFields and initListeners use widgets that initComponents creates.
     */
    public SolicitacaoServicoFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Builds the grid from top to bottom: row 0 holds the header panel (identifier, registration
     * date, company, status), row 1 the earlier-request search, row 2 service type and priority,
     * rows 3 and 4 the stop date and the stopped-asset checkbox, rows 5 and 6 the description, row
     * 7 the location search and row 8 the asset search.
     */
    private void initComponents() {
        groupStatus = new ContatoButtonGroup();
        groupPrioridade = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlStatus = new ContatoPanel();
        rdbAberta = new ContatoRadioButton();
        rdbAceita = new ContatoRadioButton();
        rdbCancelada = new ContatoRadioButton();
        pnlAtivo = new SearchEntityFrame();
        lblDescricaoServico = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextArea();
        txtDataParada = new ContatoDateTimeTextField();
        contatoLabel6 = new ContatoLabel();
        pnlLocalizacaoAtivo = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        pnlPrioridade = new ContatoPanel();
        rdbBaixa = new ContatoRadioButton();
        rdbMedia = new ContatoRadioButton();
        rdbAlta = new ContatoRadioButton();
        rdbMuitoAlta = new ContatoRadioButton();
        cmbTipoServico = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        pnlSolicitacaoAnterior = new SearchEntityFrame();
        chcAtivoParado = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        // Company and registration date are display-only here: screenToCurrentObject takes the
        // company from the logged-in session, not from this text.
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Equipamento");
        // The identifier is never typed; it is only filled from a loaded record.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        pnlStatus.setBorder(javax.swing.BorderFactory.createTitledBorder("Status"));
        pnlStatus.setToolTipText("");

        // Adding each radio button to its group keeps exactly one status selectable at a time; the
        // priority group below works the same way.
        groupStatus.add(rdbAberta);
        rdbAberta.setText("Aberta");
        pnlStatus.add(rdbAberta, new GridBagConstraints());

        groupStatus.add(rdbAceita);
        rdbAceita.setText("Aceita");
        pnlStatus.add(rdbAceita, new GridBagConstraints());

        groupStatus.add(rdbCancelada);
        rdbCancelada.setText("Cancelada");
        pnlStatus.add(rdbCancelada, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        contatoPanel3.add(pnlStatus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(pnlAtivo, gridBagConstraints);

        lblDescricaoServico.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricaoServico, gridBagConstraints);

        // Fixing both minimum and preferred size keeps the description box at 500x96 even when the
        // grid has little room.
        jScrollPane1.setMinimumSize(new Dimension(500, 96));
        jScrollPane1.setPreferredSize(new Dimension(500, 96));

        txtDescricao.setColumns(20);
        txtDescricao.setRows(5);
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataParada, gridBagConstraints);

        contatoLabel6.setText("Data/Hora Parada/Intervençao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(pnlLocalizacaoAtivo, gridBagConstraints);

        pnlPrioridade.setBorder(javax.swing.BorderFactory.createTitledBorder("Prioridade"));

        groupPrioridade.add(rdbBaixa);
        rdbBaixa.setText("Baixa");
        pnlPrioridade.add(rdbBaixa, new GridBagConstraints());

        groupPrioridade.add(rdbMedia);
        rdbMedia.setText("Média");
        pnlPrioridade.add(rdbMedia, new GridBagConstraints());

        groupPrioridade.add(rdbAlta);
        rdbAlta.setText("Alta");
        pnlPrioridade.add(rdbAlta, new GridBagConstraints());

        groupPrioridade.add(rdbMuitoAlta);
        rdbMuitoAlta.setText("Muito Alta");
        pnlPrioridade.add(rdbMuitoAlta, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(pnlPrioridade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoServico, gridBagConstraints);

        contatoLabel4.setText("Tipo de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlSolicitacaoAnterior, gridBagConstraints);

        chcAtivoParado.setText("Serviço executado com o Ativo parado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcAtivoParado, gridBagConstraints);
    }

    private void initFields() {
        // Only requests with status 1, which the status group shows as Aceita, can be picked as
        // the earlier request.
        pnlSolicitacaoAnterior.setBaseDAO(getDAO(), Arrays.asList(new BaseFilter[]{new BaseFilter("status", BaseEnumCriteria.EQUAL, Short.valueOf((short) 1))}));
        pnlSolicitacaoAnterior.getLblCustom().setText("Solicitacao Anterior");
        pnlAtivo.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento());
        pnlAtivo.getLblCustom().setText("Ativo");
        pnlLocalizacaoAtivo.setBaseDAO(DAOFactory.getInstance().getDAOLocalizacaoAtivo());
        // Status is shown but cannot be changed from this screen; it is set in code by newAction,
        // cloneObject or a loaded record.
        pnlStatus.setReadOnly();
        // Medium priority is the starting selection until a service type or record overrides it.
        rdbMedia.setSelected(true);
    }

    private void initListeners() {
        pnlAtivo.addEntityChangedListener(this);
        pnlLocalizacaoAtivo.addEntityChangedListener(this);
        pnlSolicitacaoAnterior.addEntityChangedListener(this);
        // The combo listener makes every selection change, including ones made in code, go through
        // sugerirPrioridade.
        cmbTipoServico.addItemListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // Sets the service type before the priority radios: the combo change fires
        // sugerirPrioridade, and the record's own priority must be applied after it to win. Status
        // values other than 0–2 and priorities other than 0–3 leave the radio groups as they were.
        if (currentObject != null) {
            SolicitacaoServico vo = (SolicitacaoServico) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbTipoServico.setSelectedItem(vo.getTipoServico());
            if (vo.getStatus().shortValue() == 0) {
                rdbAberta.setSelected(true);
            } else if (vo.getStatus().shortValue() == 1) {
                rdbAceita.setSelected(true);
            } else if (vo.getStatus().shortValue() == 2) {
                rdbCancelada.setSelected(true);
            }
            if (vo.getPrioridade().shortValue() == 0) {
                rdbBaixa.setSelected(true);
            } else if (vo.getPrioridade().shortValue() == 1) {
                rdbMedia.setSelected(true);
            } else if (vo.getPrioridade().shortValue() == 2) {
                rdbAlta.setSelected(true);
            } else if (vo.getPrioridade().shortValue() == 3) {
                rdbMuitoAlta.setSelected(true);
            }
            txtDataParada.setDate(vo.getDataHoraParada());
            txtDescricao.setText(vo.getDescricao());
            pnlLocalizacaoAtivo.setCurrentObject(vo.getLocalizacaoAtivo());
            pnlLocalizacaoAtivo.currentObjectToScreen();
            pnlAtivo.setCurrentObject(vo.getAtivo());
            pnlAtivo.currentObjectToScreen();
            // When the record has no earlier request, the field keeps whatever it held before;
            // clearScreen is what sets it to null.
            if (vo.getSolicitacaoAnterior() != null) {
                pnlSolicitacaoAnterior.setCurrentObject(vo.getSolicitacaoAnterior().getSolicitacaoServico());
                pnlSolicitacaoAnterior.currentObjectToScreen();
                solicitacaoAnterior = vo.getSolicitacaoAnterior();
            }
            chcAtivoParado.setSelectedFlag(vo.getAtivoParado());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record every time instead of changing currentObject, so the identifier and
        // update timestamp have to be copied back from the screen and the field.
        SolicitacaoServico vo = new SolicitacaoServico();
        if (txtCodigo.getText() != null &&
                txtCodigo.getText().length() > 0) {
            vo.setIdentificador(txtCodigo.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setTipoServico((TipoServico) cmbTipoServico.getSelectedItem());
        // Any state other than Aberta or Aceita, including no selection, is saved as status 2; for
        // priority, any state other than Baixa, Média or Alta is saved as 3.
        if (rdbAberta.isSelected()) {
            vo.setStatus((short) 0);
        } else if (rdbAceita.isSelected()) {
            vo.setStatus((short) 1);
        } else {
            vo.setStatus((short) 2);
        }
        if (rdbBaixa.isSelected()) {
            vo.setPrioridade((short) 0);
        } else if (rdbMedia.isSelected()) {
            vo.setPrioridade((short) 1);
        } else if (rdbAlta.isSelected()) {
            vo.setPrioridade((short) 2);
        } else {
            vo.setPrioridade((short) 3);
        }
        vo.setDataHoraParada(DateUtil.toTimestamp(txtDataParada.getDate()));
        vo.setDescricao(txtDescricao.getText());
        vo.setLocalizacaoAtivo((LocalizacaoAtivo) pnlLocalizacaoAtivo.getCurrentObject());
        vo.setAtivo((Equipamento) pnlAtivo.getCurrentObject());
        // Company and user always come from the logged-in session, whatever the loaded record
        // held.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setSolicitacaoAnterior(getSolicitacaoAnterior());
        vo.setAtivoParado(chcAtivoParado.isSelectedFlag());
        currentObject = vo;

    }

    /**
     * The result depends on two states. With no link held, a new one is created and gets the
     * panel's current request, which may be null. With a link held and the panel empty, the link
     * is dropped and null is returned. With a link held and a request chosen, the same link is
     * kept and pointed at the chosen request.
     */
    private SolicitacaoAnterior getSolicitacaoAnterior() {
        if (solicitacaoAnterior == null) {
            solicitacaoAnterior = new SolicitacaoAnterior();
        } else {
            if (pnlSolicitacaoAnterior.getCurrentObject() == null) {
                solicitacaoAnterior = null;
                return null;
            }
        }
        solicitacaoAnterior.setSolicitacaoServico((SolicitacaoServico) pnlSolicitacaoAnterior.getCurrentObject());   
        return solicitacaoAnterior;
    }

    /**
     * Loads every service type and keeps only those whose ativo flag equals 1. If none remain, the
     * screen cannot open and the user gets a link to the service type registration screen. A
     * lookup failure is logged and turned into a FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        Collection lista = null;
        String msgTipoServico =
                "Primeiro cadastre os Tipos de Serviço!";
        try {
            lista = (ArrayList) Service.simpleFindAll(DAOFactory.getInstance().getTipoServicoDAO());
            List tipoServicos = new ArrayList();
            for (Object o : lista) {
                TipoServico t = (TipoServico) o;
                // The comparison boxes the literal to a Short, so it matches a Short flag of value
                // 1.
                if ( t.getAtivo().equals( (short) 1) ) {
                    tipoServicos.add(t);
                }
            }
            if (tipoServicos.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoServicoFrame.class).setTexto(msgTipoServico));
            }
            cmbTipoServico.setModel(new DefaultComboBoxModel(tipoServicos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de serviço." + ex.getMessage());
        }
    }

    /**
     * Fills the registration date with now and the company with the logged-in one, resets the
     * carried state and locks the editable request fields.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        solicitacaoAnterior = null;
        enableDisableFieldsSolicitacao(false);
    }

    /**
     * A new request starts as Aberta with medium priority, with the stopped-asset box ticked, and
     * with the request fields unlocked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbAberta.setSelected(true);
        rdbMedia.setSelected(true);
        enableDisableFieldsSolicitacao(true);
        chcAtivoParado.setSelected(true);
    }

    /**
     * Only status 0 records can be edited. Fields copied from an earlier request stay locked when
     * that link exists, and the check runs before super.editAction so a rejected record never
     * enters edit mode.
     */
    @Override
    public void editAction() throws ExceptionService {
        SolicitacaoServico vo = (SolicitacaoServico) currentObject;
        if (vo.getStatus().shortValue() != 0) {
            throw new ExceptionService("Não é possível editar uma Solicitação de Serviço Aceita/Cancelada!");
        }
        if (vo.getSolicitacaoAnterior() == null) {
            enableDisableFieldsSolicitacao(true);
        } else {
            enableDisableFieldsSolicitacao(false);
        }
        super.editAction();
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // A copy always starts as status 0, whatever the source's status was, so it can be edited
        // and deleted.
        SolicitacaoServico clone = (SolicitacaoServico) super.cloneObject(toClone);
        clone.setStatus((short) 0);
        return clone;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting follows the same rule as editing: only status 0 is allowed.
        if (((SolicitacaoServico) currentObject).getStatus().shortValue() != 0) {
            throw new ExceptionService("Não é possível deletar uma Solicitação de Serviço Aceita/Cancelada!");
        }
        super.deleteAction();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return (DAOFactory.getInstance().getDAOSolicitacaoServico());
    }

    @Override
    public void getFirstFocus() {
        txtDataParada.requestFocus();
    }

    /**
     * Changes from the asset panel reach this method too but are ignored; only the location and
     * earlier-request panels cause a reaction.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlLocalizacaoAtivo)) {
            changeRestrictionsAtivo((LocalizacaoAtivo) change);
        } else if (source.equals(pnlSolicitacaoAnterior)) {
            manageFieldsSolicitacaoAnterior((SolicitacaoServico) change);
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Reads the state of the panel the main frame is showing. In state 0 the fields are locked
     * whatever was chosen. Otherwise an empty choice unlocks them, and a chosen request copies its
     * type, priority, stop date, description, location and asset and locks them. Status, the
     * checkbox and this record's own identifier are not copied.
     */
    private void manageFieldsSolicitacaoAnterior(SolicitacaoServico solicitacaoServico) {
        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (basePanel.getCurrentState() == 0) {
            enableDisableFieldsSolicitacao(false);
        } else {
            if (solicitacaoServico == null) {
                enableDisableFieldsSolicitacao(true);
            } else {
                enableDisableFieldsSolicitacao(false);
                // The combo is set before the priority so the copied priority overrides the one
                // suggested by the type change.
                cmbTipoServico.setSelectedItem(solicitacaoServico.getTipoServico());
                if (solicitacaoServico.getPrioridade().shortValue() == 0) {
                    rdbBaixa.setSelected(true);
                } else if (solicitacaoServico.getPrioridade().shortValue() == 1) {
                    rdbMedia.setSelected(true);
                } else if (solicitacaoServico.getPrioridade().shortValue() == 2) {
                    rdbAlta.setSelected(true);
                } else if (solicitacaoServico.getPrioridade().shortValue() == 3) {
                    rdbMuitoAlta.setSelected(true);
                }
                txtDataParada.setDate(solicitacaoServico.getDataHoraParada());
                txtDescricao.setText(solicitacaoServico.getDescricao());
                pnlLocalizacaoAtivo.setCurrentObject(solicitacaoServico.getLocalizacaoAtivo());
                pnlLocalizacaoAtivo.currentObjectToScreen();
                pnlAtivo.setCurrentObject(solicitacaoServico.getAtivo());
                pnlAtivo.currentObjectToScreen();
            }
        }
    }

    /**
     * Status, the checkbox and the earlier-request search are not covered here and keep their own
     * enabled state.
     */
    private void enableDisableFieldsSolicitacao(Boolean op) {
        cmbTipoServico.setEnabled(op);
        pnlPrioridade.setEnabled(op);
        txtDataParada.setEnabled(op);
        txtDescricao.setEnabled(op);
        pnlLocalizacaoAtivo.setEnabled(op);
        pnlAtivo.setEnabled(op);
    }

    /**
     * A non-null location limits the asset search to equipment at that location. The current
     * asset's code text is cleared when no asset is chosen, when the chosen asset has no location,
     * or when its location differs from the new one. A null location removes the filter.
     */
    private void changeRestrictionsAtivo(LocalizacaoAtivo localizacaoAtivo) {
        if (localizacaoAtivo != null) {
            if (pnlAtivo.getCurrentObject() == null ||
                    ((Equipamento) pnlAtivo.getCurrentObject()).getLocalizacaoAtivo() == null ||
                    !((Equipamento) pnlAtivo.getCurrentObject()).getLocalizacaoAtivo().equals(localizacaoAtivo)) {
                // Focus is moved into the asset code field and passed on before the text is
                // blanked.
                pnlAtivo.getTxtIdentificadorCodigo().requestFocus();
                pnlAtivo.getTxtIdentificadorCodigo().transferFocus();
                pnlAtivo.getTxtIdentificadorCodigo().setText("");
            }
            pnlAtivo.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento(),
                    Arrays.asList(new BaseFilter[]{new BaseFilter("localizacaoAtivo", BaseEnumCriteria.EQUAL, localizacaoAtivo)})
                    );
        } else {
            pnlAtivo.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento(), null);
        }
        // The label is set to "Ativo" again after each setBaseDAO call on the asset panel.
        pnlAtivo.getLblCustom().setText("Ativo");
    }

    @Override
    public boolean isValidEntity(Object o, Object source) {
        if ( source.equals(pnlSolicitacaoAnterior) ) {
            return false;
        }
        return true;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The event source is checked, and the handler reads the combo's current selection instead
        // of the event item, so selected and deselected events both apply the same suggestion.
        if (e.getSource().equals(cmbTipoServico)) {
            sugerirPrioridade((TipoServico) cmbTipoServico.getSelectedItem());
        }
    }

    /**
     * Copies the type's default priority into the radio group; 0 to 3 map to Baixa through Muito
     * Alta. A null type or any other value changes nothing, and the user can still pick another
     * priority afterwards.
     */
    private void sugerirPrioridade(TipoServico tipoServico) {
        if (tipoServico != null) {
            if (tipoServico.getPrioridade().shortValue() == 0) {
                rdbBaixa.setSelected(true);
            } else if (tipoServico.getPrioridade().shortValue() == 1) {
                rdbMedia.setSelected(true);
            } else if (tipoServico.getPrioridade().shortValue() == 2) {
                rdbAlta.setSelected(true);
            } else if (tipoServico.getPrioridade().shortValue() == 3) {
                rdbMuitoAlta.setSelected(true);
            }
        }
    }



    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        SolicitacaoServico vo = (SolicitacaoServico) currentObject;
        retValue = TextValidation.validateRequired(vo.getTipoServico());
        if (!retValue){
            ContatoDialogsHelper.showError("Campo Tipo de Serviço é obrigatório!");
            cmbTipoServico.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataHoraParada());
        if (!retValue){
            ContatoDialogsHelper.showError("Campo Data/Hora de Parada é obrigatório!");
            txtDataParada.requestFocus();
            return false;
        }
        // Here retValue is true when the stop date is later than now, so a true value means the
        // check failed, unlike the other checks.
        retValue = vo.getDataHoraParada().after(new Date());
        if (retValue){
            ContatoDialogsHelper.showError("Data/Hora de Parada não pode ser maior do que a data atual!");
            txtDataParada.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue){
            ContatoDialogsHelper.showError("Campo descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        // Only reached when every check has passed, so the value returned is true.
        return retValue;
    }

    // Declaração das variáveis do formulário
    private ContatoCheckBox chcAtivoParado;
    private ContatoComboBox cmbTipoServico;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoButtonGroup groupPrioridade;
    private ContatoButtonGroup groupStatus;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricaoServico;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlAtivo;
    private SearchEntityFrame pnlLocalizacaoAtivo;
    private ContatoPanel pnlPrioridade;
    private SearchEntityFrame pnlSolicitacaoAnterior;
    private ContatoPanel pnlStatus;
    private ContatoRadioButton rdbAberta;
    private ContatoRadioButton rdbAceita;
    private ContatoRadioButton rdbAlta;
    private ContatoRadioButton rdbBaixa;
    private ContatoRadioButton rdbCancelada;
    private ContatoRadioButton rdbMedia;
    private ContatoRadioButton rdbMuitoAlta;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataParada;
    private ContatoTextArea txtDescricao;
    private ContatoTextField txtEmpresa;
}
