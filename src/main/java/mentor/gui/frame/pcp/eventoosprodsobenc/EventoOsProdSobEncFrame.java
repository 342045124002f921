/*
 * Edit screen for an event on a made-to-order production order. The user types the order code and
 * sub-OS number; when either loses focus the sub-OS is looked up and kept in the subdivisao field,
 * which the object copy, the edit and delete guards and clearScreen all read. When either date
 * loses focus the hours are recomputed. screenToCurrentObject builds or updates the event,
 * isValidBeforeSave checks it, and confirmAction and deleteAction hand it to the service under the
 * attribute eventoOsProd.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc;

import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.eventoossobencomenda.ServiceEventoOSProdSobEnc;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The event of a made-to-order production order: the sub-OS found by the order's code and its
 * number, the event type, the period and its hours, and whether it closes the sub-OS. It is saved
 * through ServiceEventoOSProdSobEnc, which gives it its costs and closes the order when its last
 * sub-OS closes.
 */
public class EventoOsProdSobEncFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoLongTextField txtCodOS = new ContatoLongTextField();
    private final ContatoShortTextField txtSubCodOS = new ContatoShortTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoComboBox cmbTipoEvento = new ContatoComboBox();
    private final ContatoDateTimeTextField txtDataAbertura = new ContatoDateTimeTextField();
    private final ContatoDateTimeTextField txtDataFechamento = new ContatoDateTimeTextField();
    private final ContatoDoubleTextField txtHorasEvento = new ContatoDoubleTextField();
    private final ContatoCheckBox chcFecharSubOS = new ContatoCheckBox();
    /**
     * The sub-OS from the last successful lookup or from the event shown; null when none is
     * chosen. This, not the text in the code fields, is what gets saved.
     */
    private SubdivisaoOSProdSobEnc subdivisao;

    public EventoOsProdSobEncFrame() {
        setLayout(new GridBagLayout());
        addCampo("Identificador", txtIdentificador, 0, 0);
        addCampo("Código OS", txtCodOS, 1, 0);
        addCampo("Sub OS", txtSubCodOS, 2, 0);
        addCampo("Descrição", txtDescricao, 3, 0);
        addCampo("Tipo de Evento", cmbTipoEvento, 0, 2);
        addCampo("Data Abertura", txtDataAbertura, 1, 2);
        addCampo("Data Fechamento", txtDataFechamento, 2, 2);
        addCampo("Horas", txtHorasEvento, 3, 2);
        chcFecharSubOS.setText("Fechar Sub OS");
        addCampo(" ", chcFecharSubOS, 0, 4);
        txtIdentificador.setReadOnly();
        txtDescricao.setReadOnly();
        txtDescricao.setColumns(30);
        // One listener serves both the order code and the sub-OS number, so the lookup runs when
        // either loses focus and returns quietly until both are filled.
        FocusAdapter procurar = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                procuraSubOS();
            }
        };
        txtCodOS.addFocusListener(procurar);
        txtSubCodOS.addFocusListener(procurar);
        // Either date losing focus recomputes the hours.
        FocusAdapter horas = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                calculaHoraTotalEvento();
            }
        };
        txtDataAbertura.addFocusListener(horas);
        txtDataFechamento.addFocusListener(horas);
    }

    /**
     * Puts the caption at row y and the field at row y + 1 of column x. Column 3 takes the spare
     * width and row 4 the spare height, which keeps everything packed at the top left; e.g. Horas
     * at (3, 2) stretches only horizontally.
     */
    private void addCampo(String titulo, java.awt.Component campo, int x, int y) {
        ContatoLabel label = new ContatoLabel();
        label.setText(titulo);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(label, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = x == 3 ? 1.0 : 0.0;
        gridBagConstraints.weighty = y == 4 ? 1.0 : 0.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(campo, gridBagConstraints);
    }

    /**
     * Finds the open sub-OS of the order's code and number typed; a closed one is refused. A saved
     * event shown (its fields disabled, focus leaving them) is not looked up again.
     */
    private void procuraSubOS() {
        // Skips the lookup when the number field is disabled, as while editing a saved event, when
        // either field is empty, or when the number is zero or negative, so an unfinished entry
        // raises no error.
        if (!txtSubCodOS.isEnabled() || txtCodOS.getLong() == null || txtSubCodOS.getShort() == null || txtSubCodOS.getShort() <= 0) {
            return;
        }
        try {
            SubdivisaoOSProdSobEnc sub = OrdemServicoProdSobEncUtilities.findSubDivOSProducao(txtCodOS.getLong(), txtSubCodOS.getShort());
            // A sub-OS with a closing date is refused; clearing it also empties the number and
            // description so the user sees the rejection.
            if (sub.getDataFechamento() != null) {
                DialogsHelper.showError("OS já fechada.");
                setSubdivisao(null);
                return;
            }
            setSubdivisao(sub);
        } catch (OrdemServicoProducaoNotFoundException | ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            setSubdivisao(null);
        }
    }

    private void setSubdivisao(SubdivisaoOSProdSobEnc sub) {
        subdivisao = sub;
        // Clearing leaves the order code as typed, so only the sub-OS number has to be typed
        // again.
        if (sub == null) {
            txtSubCodOS.clear();
            txtDescricao.clear();
            return;
        }
        // The fields are refilled from the sub-OS itself, so the screen shows the stored order
        // code and number, not what was typed.
        txtCodOS.setLong(sub.getOrdemServicoProdSobEnc().getCodigo());
        txtSubCodOS.setShort(sub.getNrOrdem());
        txtDescricao.setText(sub.getDescricao());
    }

    /**
     * Hours are recalculated only when both dates are filled; otherwise the field keeps its value.
     */
    private void calculaHoraTotalEvento() {
        if (txtDataAbertura.getDate() != null && txtDataFechamento.getDate() != null) {
            // Once both dates exist, the result overwrites any hours typed by hand.
            txtHorasEvento.setDouble(DateUtil.calcularDifHoras(txtDataAbertura.getDate(), txtDataFechamento.getDate()));
        }
    }

    @Override
    public void currentObjectToScreen() {
        EventoOsProdSobEnc vo = (EventoOsProdSobEnc) currentObject;
        // Nothing is shown without a current object; setSubdivisao both fills the order fields and
        // restores the field the save reads.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            setSubdivisao(vo.getSubdivisaoOSProdSobEnc());
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
            txtDataAbertura.setDate(vo.getDataAbertura());
            txtDataFechamento.setDate(vo.getDataFechamento());
            txtHorasEvento.setDouble(vo.getHoraEvento());
            chcFecharSubOS.setSelectedFlag(vo.getFecharSubOS());
        }
    }

    /**
     * A saved event keeps its cost lines and items; the phase is the sub-OS's.
     */
    @Override
    public void screenToCurrentObject() {
        // Hours are recomputed first so the saved hours match the dates even if focus never left a
        // date field.
        calculaHoraTotalEvento();
        EventoOsProdSobEnc vo = currentObject != null ? (EventoOsProdSobEnc) currentObject : new EventoOsProdSobEnc();
        // Null lists are replaced by empty ones so later code can add to them; lists already
        // present on a loaded event are kept as they are.
        if (vo.getItemCompCustoEvtEnc() == null) {
            vo.setItemCompCustoEvtEnc(new ArrayList());
        }
        if (vo.getItemEventoOsProdSobEnc() == null) {
            vo.setItemEventoOsProdSobEnc(new ArrayList());
        }
        if (vo.getColaboradoresEvtProd() == null) {
            vo.setColaboradoresEvtProd(new ArrayList());
        }
        // The sub-OS comes from the last lookup, not from the text in the code fields.
        vo.setSubdivisaoOSProdSobEnc(subdivisao);
        vo.setFaseProdutiva(subdivisao != null ? subdivisao.getFaseProdutiva() : null);
        vo.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());
        vo.setDataAbertura(txtDataAbertura.getDate());
        vo.setDataFechamento(txtDataFechamento.getDate());
        vo.setHoraEvento(txtHorasEvento.getDouble());
        // Stored as the numeric flag that isValidBeforeSave compares with 1.
        vo.setFecharSubOS(chcFecharSubOS.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in screen order and stop at the first failure, moving focus to the field to
        // correct.
        EventoOsProdSobEnc vo = (EventoOsProdSobEnc) currentObject;
        if (vo.getSubdivisaoOSProdSobEnc() == null) {
            DialogsHelper.showError("Informe a Ordem de Serviço de Produção.");
            txtCodOS.requestFocus();
            return false;
        }
        if (vo.getTipoEvento() == null) {
            DialogsHelper.showError("Informe o Tipo de Evento.");
            cmbTipoEvento.requestFocus();
            return false;
        }
        if (vo.getDataAbertura() == null) {
            DialogsHelper.showError("Informe a Data de abertura.");
            txtDataAbertura.requestFocus();
            return false;
        }
        // Opening after closing is refused; equal dates pass because after is strict. A missing
        // closing date is allowed unless the sub-OS is to be closed.
        if (vo.getDataFechamento() != null && vo.getDataAbertura().after(vo.getDataFechamento())) {
            DialogsHelper.showError("Data de abertura deve ser menor que a Data de Fechamento.");
            txtDataFechamento.requestFocus();
            return false;
        }
        if (vo.getDataFechamento() == null && vo.getFecharSubOS() == 1) {
            DialogsHelper.showError("Informe a Data de Fechamento, para fechar a Sub OS.");
            txtDataFechamento.requestFocus();
            return false;
        }
        // Null or zero hours are refused, so an event must have a positive duration.
        if (vo.getHoraEvento() == null || vo.getHoraEvento() <= 0) {
            DialogsHelper.showError("Informe as horas do evento.");
            txtHorasEvento.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The service's result replaces currentObject, so the screen carries what the service
        // returned.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("eventoOsProd", currentObject);
        currentObject = ServiceFactory.getEventoOSProdSobEncService().execute(r, ServiceEventoOSProdSobEnc.SALVAR_EVENTO_OS_PRODUCAO);
    }

    /**
     * An event whose sub-OS is closed is neither changed nor deleted; a deleted one leaves the
     * order's costs recomputed.
     */
    @Override
    public void editAction() throws ExceptionService {
        // The closing date checked is that of the sub-OS held on screen.
        if (subdivisao != null && subdivisao.getDataFechamento() != null) {
            throw new ExceptionService("SubOS já fechada.");
        }
        // Locking the code fields keeps the event on its sub-OS while it is edited and makes
        // procuraSubOS skip lookups.
        txtCodOS.setEnabled(false);
        txtSubCodOS.setEnabled(false);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        if (subdivisao != null && subdivisao.getDataFechamento() != null) {
            throw new ExceptionService("SubOS já fechada.");
        }
        // Deletion goes through the service, not the DAO, under the same attribute name as the
        // save.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("eventoOsProd", currentObject);
        ServiceFactory.getEventoOSProdSobEncService().execute(r, ServiceEventoOSProdSobEnc.DELETAR_EVENTO_OS);
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new event may pick any sub-OS, so the code fields are enabled again; the opening date
        // defaults to now and the first event type is preselected, which needs the combo filled by
        // afterShow.
        txtCodOS.setEnabled(true);
        txtSubCodOS.setEnabled(true);
        txtDataAbertura.setDate(new Date());
        cmbTipoEvento.setSelectedIndex(0);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // subdivisao is not a screen field, so it is reset here; otherwise the next save would
        // reuse the previous sub-OS.
        subdivisao = null;
    }

    /**
     * The event types and the PCP options, which the save reads, come first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Event types sorted by description.
            Collection dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO(), "descricao");
            // Without event types the screen cannot work, so it raises a dependence that links to
            // the event type screen.
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre os Tipos de Eventos"));
            }
            cmbTipoEvento.setModel(new DefaultComboBoxModel(dados.toArray()));
            // Checked after the combo is filled.
            if (StaticObjects.getOpcoesPCP() == null) {
                throw new FrameDependenceException(LinkClass.newInstance(OpcoesPCPFrame.class).setTexto("Primeiro, cadastre as Opções do PCP."));
            }
        } catch (ExceptionService ex) {
            // A failed search shows an error instead of raising a dependence.
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Eventos." + ex.getMessage());
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEventoOsProdSobEncDAO();
    }

    @Override
    public void getFirstFocus() {
        txtCodOS.requestFocus();
    }
}
