/*
 * Records the cancellation of a vehicle inspection service order. The user picks an order through
 * a finder; the order is accepted only if its status is not 3, and its details are then shown
 * read-only. A cancellation reason is chosen from a combo box filled in afterShow. The fields
 * ordemServicoInspecao and dataAtualizacao keep the chosen order and the update timestamp between
 * currentObjectToScreen, screenToCurrentObject and confirmAction, because no editable widget holds
 * them. On confirm the order's status becomes 3, and its titles list may be emptied depending on a
 * flag on the reason, before the base confirm runs; delete and edit are always refused.
 */
package mentor.gui.frame.inspecaoveicular.cancelamentoordemservicoinspecao;

import com.touchcomp.basementor.model.vo.CancelamentoOrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.MotivoCancelamentoInspecao;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Registers itself as the action listener of the search button; the FocusListener methods below
 * are empty, so focus events have no effect.
 */
public class CancelamentoOrdemServicoInspecaoFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Used only in afterShow, to log a failure while loading the cancellation reasons.
     */
    Logger logger = Logger.getLogger(CancelamentoOrdemServicoInspecaoFrame.class);
    /**
     * The order being cancelled: set by a valid search or by currentObjectToScreen, reset to null
     * by clearOrdemServico and clearScreen, and read back by screenToCurrentObject.
     */
    private OrdemServicoInspecao ordemServicoInspecao;
    /**
     * Copied from a loaded record and written back into the rebuilt object, so the value survives
     * the rebuild in screenToCurrentObject; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPesquisarOSInspecao;
    private ContatoComboBox cmbMotivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlOSInspecao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdOSInspecao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtPlaca;
    private ContatoTextField txtTipoInspecao;
    private ContatoTextField txtTomador;
    private ContatoTextField txtUsuario;

    /**
     * initComponents must run first, because initFields and initButtons work on the widgets it
     * creates.
     */
    public CancelamentoOrdemServicoInspecaoFrame() {
        initComponents();
        initFields();
        initButtons();
    }

    /**
     * Builds the layout in GridBagLayout rows: the header panel in row 0, the user label and field
     * in rows 1–2, the order panel in row 3, and the reason label and combo in rows 4–5. Anchor 18
     * is GridBagConstraints.NORTHWEST and 23 is FIRST_LINE_START, so each cell sticks to its
     * top-left corner.
     */
    private void initComponents() {
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlOSInspecao = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        btnPesquisarOSInspecao = new ContatoButton();
        txtIdOSInspecao = new ContatoLongTextField();
        txtTipoInspecao = new ContatoTextField();
        contatoLabel19 = new ContatoLabel();
        txtPlaca = new ContatoTextField();
        contatoLabel22 = new ContatoLabel();
        txtTomador = new ContatoTextField();
        contatoLabel26 = new ContatoLabel();
        contatoLabel27 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        contatoLabel20 = new ContatoLabel();
        cmbMotivo = new ContatoComboBox();
        java.awt.GridBagConstraints gridBagConstraints;

        setLayout(new java.awt.GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // Read-only, and screenToCurrentObject copies it only when it holds a value, so a new
        // record is built without an identifier.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        pnlOSInspecao.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordem de Serviço Inspeção"));
        // Minimum and preferred sizes are both 452x180, which keeps the titled order panel at that
        // size even while its fields are empty.
        pnlOSInspecao.setMinimumSize(new java.awt.Dimension(452, 180));
        pnlOSInspecao.setPreferredSize(new java.awt.Dimension(452, 180));

        contatoLabel5.setText("Numero OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        btnPesquisarOSInspecao.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarOSInspecao.setText("Pesquisar");
        btnPesquisarOSInspecao.setMaximumSize(new java.awt.Dimension(101, 20));
        btnPesquisarOSInspecao.setMinimumSize(new java.awt.Dimension(101, 20));
        btnPesquisarOSInspecao.setPreferredSize(new java.awt.Dimension(101, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnPesquisarOSInspecao, gridBagConstraints);

        // Read-only, so the order can only be set through the Pesquisar button and the validation
        // in preencherCamposOrdemServico.
        txtIdOSInspecao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel2.add(txtIdOSInspecao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOSInspecao.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOSInspecao.add(txtTipoInspecao, gridBagConstraints);

        contatoLabel19.setText("Tipo de Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOSInspecao.add(contatoLabel19, gridBagConstraints);

        txtPlaca.setMinimumSize(new java.awt.Dimension(90, 18));
        txtPlaca.setPreferredSize(new java.awt.Dimension(90, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        // Weight 1.0 on the last cell of the order panel gives it all spare space, which keeps the
        // other cells packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOSInspecao.add(txtPlaca, gridBagConstraints);

        contatoLabel22.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOSInspecao.add(contatoLabel22, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOSInspecao.add(txtTomador, gridBagConstraints);

        contatoLabel26.setText("Tomador/ Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOSInspecao.add(contatoLabel26, gridBagConstraints);

        contatoLabel27.setText("Placa do Veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOSInspecao.add(contatoLabel27, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOSInspecao.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOSInspecao, gridBagConstraints);

        contatoLabel1.setText("Motivo do Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtUsuario.setMinimumSize(new java.awt.Dimension(450, 18));
        txtUsuario.setPreferredSize(new java.awt.Dimension(450, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtUsuario, gridBagConstraints);

        contatoLabel20.setText("Usuário Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel20, gridBagConstraints);

        cmbMotivo.setMinimumSize(new java.awt.Dimension(450, 20));
        cmbMotivo.setPreferredSize(new java.awt.Dimension(450, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        // As with the plate field, the weights push spare space into the bottom row, so the rows
        // above keep their natural size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbMotivo, gridBagConstraints);

    }

    /**
     * Everything made read-only here only mirrors data: the order's details and the user name,
     * which never flow back from the screen into the record.
     */
    private void initFields() {
        txtTipoInspecao.setReadOnly();
        txtTomador.setReadOnly();
        txtPlaca.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtUsuario.setReadOnly();
    }

    private void initButtons() {
        btnPesquisarOSInspecao.addActionListener(this);
    }

    /**
     * Restores the state fields along with the widgets. This matters because screenToCurrentObject
     * rebuilds the record from those fields. It expects the record's empresa and usuario, with
     * their pessoa, to be non-null, since their names are read without checks.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CancelamentoOrdemServicoInspecao vo = (CancelamentoOrdemServicoInspecao) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            ordemServicoInspecao = vo.getOrdemServicoInspecao();
            // Must run after ordemServicoInspecao is assigned, because the helper reads that
            // field, not the record.
            ordemServicoInspecaoToScreen();
            txtUsuario.setText(vo.getUsuario().getPessoa().getNome());
            // Selection works only if the stored reason is equal to one of the items afterShow
            // loaded into the combo model.
            cmbMotivo.setSelectedItem(vo.getMotivoCancelamentoInspecao());
        }
    }

    /**
     * Builds a new record on each call instead of changing the old one. Empresa and usuario come
     * from the logged-in session, not from the screen, and the order and timestamp come from the
     * state fields.
     */
    @Override
    public void screenToCurrentObject() {
        CancelamentoOrdemServicoInspecao vo = new CancelamentoOrdemServicoInspecao();
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        // With no selection this is null, which isValidBeforeSave then reports as a missing
        // reason.
        vo.setMotivoCancelamentoInspecao((MotivoCancelamentoInspecao) cmbMotivo.getSelectedItem());
        vo.setOrdemServicoInspecao(ordemServicoInspecao);
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario(StaticObjects.getUsuario());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCancelamentoOrdemServicoInspecao();
    }

    @Override
    public void getFirstFocus() {
        btnPesquisarOSInspecao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The search button is the only registered source; events from any other source are
        // ignored.
        if (e.getSource().equals(btnPesquisarOSInspecao)) {
            pesquisarOSInspecao();
        }
    }

    /**
     * Opens a finder over inspection orders. A null result leaves the current selection and its
     * displayed fields untouched, because only a non-null order reaches the fill step.
     */
    private void pesquisarOSInspecao() {
        OrdemServicoInspecao ordemServico = (OrdemServicoInspecao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOOrdemServicoInspecao());
        if (ordemServico != null) {
            preencherCamposOrdemServico(ordemServico);
        }
    }

    /**
     * A valid order becomes the current one and is displayed. An order already at status 3 gets an
     * error dialog and clears any earlier selection, so a cancelled order can never be kept.
     */
    private void preencherCamposOrdemServico(OrdemServicoInspecao ordemServico) {

        if (ordemServico != null) {
            if (validarOSInspecao(ordemServico)) {
                ordemServicoInspecao = ordemServico;
                ordemServicoInspecaoToScreen();
            } else {
                DialogsHelper.showError("Ordem de Serviço já cancelada");
                clearOrdemServico();
            }
        } else {
            clearOrdemServico();
        }

    }

    /**
     * Clears both the display and the state field, so a later screenToCurrentObject stores a null
     * order and isValidBeforeSave stops the save.
     */
    private void clearOrdemServico() {
        txtIdOSInspecao.clear();
        txtTipoInspecao.clear();
        txtDataEmissao.clear();
        txtTomador.clear();
        txtPlaca.clear();
        ordemServicoInspecao = null;
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {

    }

    // status 3 marks a cancelled service order
    private boolean validarOSInspecao(OrdemServicoInspecao ordemServico) {
        // Example: status 3 gives false, which leads to the "already cancelled" error; status 1 or
        // any other non-3 value gives true.
        if (ordemServico.getStatus().equals((short) 3)) {
            return false;
        }else
            return true;
        
    }

    /**
     * Does nothing when no order is set, so stale values stay until clearOrdemServico runs. It
     * expects the order's tipoInspecao, tomadorPrestadorRps with its pessoa, and veiculo to be
     * non-null.
     */
    private void ordemServicoInspecaoToScreen() {
        if (ordemServicoInspecao != null) {
            txtIdOSInspecao.setLong(ordemServicoInspecao.getIdentificador());
            txtTipoInspecao.setText(ordemServicoInspecao.getTipoInspecao().getDescricao());
            txtDataEmissao.setDate(ordemServicoInspecao.getDataEmissao());
            txtTomador.setText(ordemServicoInspecao.getTomadorPrestadorRps().getPessoa().getNome());
            txtPlaca.setText(ordemServicoInspecao.getVeiculo().getPlaca());
        }
    }

    /**
     * Marks the order as cancelled in the record about to be saved. Both branches set status 3.
     * Only when the reason's naoExcluirTitulos flag is 0 is the titles list also replaced with an
     * empty list. Example: flag 0 gives status 3 and no titles; flag 1 gives status 3 with the
     * titles kept. It then hands over to the base confirm.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CancelamentoOrdemServicoInspecao vo = (CancelamentoOrdemServicoInspecao) currentObject;
        OrdemServicoInspecao os = vo.getOrdemServicoInspecao();
        MotivoCancelamentoInspecao motivoCancelamento = vo.getMotivoCancelamentoInspecao();

        // Reads the flag through shortValue, so a null reason or a null flag fails here.
        if (motivoCancelamento.getNaoExcluirTitulos().shortValue() == 0) {
            os.setStatus((short) 3);
            os.setTitulos(new ArrayList<>());
        } else {
            os.setStatus((short) 3);
        }

        vo.setOrdemServicoInspecao(os);
        currentObject = vo;
        super.confirmAction();
    }

    @Override
    public void clearScreen() {
        // The base clear runs first, and the defaults are applied after it so they are not wiped.
        // They are today's date, no timestamp, no order, and the logged-in company's text.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
        ordemServicoInspecao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Editing and deleting are both blocked with the same message, so a saved cancellation
        // cannot be changed from this screen.
        throw new ExceptionService("Operação não permitida!");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    @Override
    public void newAction() throws ExceptionService {
        // Fills only the displayed user name; the user saved in the record is set separately, from
        // the session, in screenToCurrentObject.
        txtUsuario.setText(StaticObjects.getUsuario().toString());
    }

    /**
     * Loads every cancellation reason into the combo after the base afterShow. If the lookup
     * fails, the error is logged and rethrown as FrameDependenceException, with the service
     * message appended to the text.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects = null;
        try {
            objects = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMotivoCancelamentoInspecao());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Cancelamento." + e.getMessage());
        }
        // Replacing the whole model means a reason added after the screen opened shows up only
        // when afterShow runs again.
        cmbMotivo.setModel(new DefaultComboBoxModel<>(objects.toArray()));
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the record built by screenToCurrentObject, not the widgets directly.
        CancelamentoOrdemServicoInspecao vo = (CancelamentoOrdemServicoInspecao) currentObject;
        boolean retValue = true;
        // Both the motive and the order are required.
        retValue = TextValidation.validateRequired(vo.getMotivoCancelamentoInspecao());
        // On the first missing item, shows an error, moves focus to the widget that fixes it, and
        // returns false at once, so at most one message appears per attempt.
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe o Motivo de Cancelamento!");
            cmbMotivo.requestFocus();
            return false;
        }
        // A null order here means no valid search has been made, or the chosen order was rejected
        // and cleared.
        retValue = TextValidation.validateRequired(vo.getOrdemServicoInspecao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Ordem de Serviço!");
            btnPesquisarOSInspecao.requestFocus();
            return false;
        }
        return retValue;
    }
}
