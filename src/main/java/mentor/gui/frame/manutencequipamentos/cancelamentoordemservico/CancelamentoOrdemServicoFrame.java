/*
 * Screen that records the cancellation of a service order: the user picks the order and the
 * authorizer and writes a reason. Records can only be created; delete, multiple delete, edit and
 * clone all throw. screenToCurrentObject builds a new object from the fields, and
 * isValidBeforeSave checks it. confirmAction then saves it through the superclass, marks the order
 * with status 2 and saves the order too. isValidEntity, hooked to the order search panel, rejects
 * orders whose status is 2 or 1 when the screen state is not 0.
 */
package mentor.gui.frame.manutencequipamentos.cancelamentoordemservico;

import com.touchcomp.basementor.model.vo.CancelamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservico.OrdemServicoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CancelamentoOrdemServicoFrame extends BasePanel implements ValidateEntityInterface {

    private static Logger logger = Logger.getLogger(CancelamentoOrdemServicoFrame.class);
    
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlAutorizador;
    private SearchEntityFrame pnlOs;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoTextArea txtMotivoCancelamento;

    /**
     * initFields and initListeners need the panels created by initComponents, so the order
     * matters.
     */
    public CancelamentoOrdemServicoFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Layout in one column: row 0 holds the panel with identifier, date and company; row 1 the
     * order search; row 2 the authorizer search; row 3 the reason label. Row 4 is the reason area,
     * the only cell with weight, so it takes the spare space.
     */
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlOs = new SearchEntityFrame();
        pnlAutorizador = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        txtMotivoCancelamento = new ContatoTextArea();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 5);
        add(pnlOs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(pnlAutorizador, gridBagConstraints);

        txtMotivoCancelamento.setColumns(20);
        txtMotivoCancelamento.setRows(5);
        jScrollPane1.setViewportView(txtMotivoCancelamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }

    private void initFields() {
        // Gives each search panel the DAO it looks entities up with: service orders and people.
        pnlOs.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoCore());
        pnlAutorizador.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlAutorizador.getLblCustom().setText("Autorizado Por");
    }

    private void initListeners() {
        // Makes pnlOs call isValidEntity when an order is chosen, so cancelled or closed orders
        // can be refused at selection time.
        pnlOs.setValidadeEntity(this);
    }

    @Override
    public void currentObjectToScreen() {
        // The identifier is written only when present, so new records leave the code field as it
        // was.
        if (currentObject != null) {
            CancelamentoOrdemServico vo = (CancelamentoOrdemServico) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());

            // Company shows the logged company's name, not the company stored on the record.
            txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());

            pnlOs.setCurrentObject(vo.getOrdemServico());
            pnlOs.currentObjectToScreen();
            pnlAutorizador.setCurrentObject(vo.getAutorizador());
            pnlAutorizador.currentObjectToScreen();
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());           
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time, so only the fields below reach currentObject; any
        // other data on the previous object is dropped.
        CancelamentoOrdemServico vo = new CancelamentoOrdemServico();

        if (txtCodigo.getText() != null && txtCodigo.getText().length() > 0) {
            vo.setIdentificador(txtCodigo.getLong());
        }

        if (txtDataCadastro.getDate() != null) {
            vo.setDataCadastro(txtDataCadastro.getDate());
        } else {
            // With no date typed, the cancellation gets the current date and time.
            vo.setDataCadastro(new Date());
        }

        // Company and user always come from the current session, not from the screen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setOrdemServico((OrdemServico) pnlOs.getCurrentObject());
        vo.setAutorizador((Pessoa) pnlAutorizador.getCurrentObject());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
       
        
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCancelamentoOrdemServico();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Não é permitido excluir um Cancelamento de Ordem Serviço!");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Não é permitido excluir um Cancelamento de Ordem Serviço!");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é permitido editar um Cancelamento de Ordem Serviço!");

    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Clone não disponível para este recurso!");
    }

    /**
     * The cancellation is saved by the superclass first. Only then is the linked order set to
     * status 2, saved, and the returned order stored back on the cancellation. Any
     * ExceptionService from either step is rethrown with a generic message.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            OrdemServico osToUpdate = ((CancelamentoOrdemServico) currentObject).getOrdemServico();
            // status 2 = cancelada
            osToUpdate.setStatus((short) 2);
            ((CancelamentoOrdemServico) currentObject).setOrdemServico(OrdemServicoUtilities.saveOrdemServico(osToUpdate));
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao cancelar a Ordem de Servico");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        try {
            Boolean retValue = true;

            CancelamentoOrdemServico vo = (CancelamentoOrdemServico) currentObject;

            retValue = TextValidation.validateRequired(vo.getOrdemServico());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Ordem de Serviço é Obrigatório!");
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getAutorizador());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Autorizador é Obrigatório!");
                return false;
            }
            
            // Reason needs at least 15 characters; e.g. "Cliente desistiu" has 16 and passes,
            // while "Desistiu" has 8 and fails.
            retValue = vo.getMotivoCancelamento().length() >= 15;
            if (!retValue) {
                ContatoDialogsHelper.showError("Motivo do Cancelamento deve ter pelo menos "+15+" caracteres!");
                txtMotivoCancelamento.requestFocus();
                return false;
            }

            // An order that already has a closing record cannot be cancelled.
            retValue = OrdemServicoUtilities.findFechamentoOrdemServicoPorOS(vo.getOrdemServico()) == null;
            if (!retValue) {
                ContatoDialogsHelper.showError("Não é possível cancelar uma Ordem de Serviço que possui Fechamento!");
                return false;
            }
            
            return retValue;
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao validar dados!");
            return false;
        }
    }

    @Override
    public boolean isValidEntity(Object o, Object source) {
        // Only selections from the order search panel are checked; any other source, and a null
        // selection, is accepted.
        if (source.equals(pnlOs)) {
            // The status checks run only when the screen's current state is not 0.
            if (getCurrentState() != 0 && o != null) {
                // status 2 = cancelada, 1 = fechada
                if (((OrdemServico) o).getStatus().shortValue() == 2) {
                    ContatoDialogsHelper.showError("Não é possível cancelar uma Ordem de Serviço já cancelada!");
                    return false;
                } else if (((OrdemServico) o).getStatus().shortValue() == 1) {
                    ContatoDialogsHelper.showError("Não é possível cancelar uma Ordem de Serviço fechada!");                    
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void initializeObject(Object o) {
        // Loads the record through Service.initialize with the screen's DAO; a failure is logged
        // and shown, and the object is left as it was.
        CancelamentoOrdemServico vo = (CancelamentoOrdemServico) o;
        try {
            Service.initialize(getDAO(), vo, 1);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao inicializar Cancelamento Ordem de Serviço!");
        }
    }

    /**
     * Lets other screens show a given cancellation: it sets currentObject and fills the fields
     * directly.
     */
    public void setCancelamentoForOSFrame(CancelamentoOrdemServico cancelamento) {
        currentObject = cancelamento;
        currentObjectToScreen();
    }
    
    public ContatoTextArea getTxtMotivoCancelamento() {
        return txtMotivoCancelamento;
    }

    public void setTxtMotivoCancelamento(ContatoTextArea txtMotivoCancelamento) {
        this.txtMotivoCancelamento = txtMotivoCancelamento;
    }
}
