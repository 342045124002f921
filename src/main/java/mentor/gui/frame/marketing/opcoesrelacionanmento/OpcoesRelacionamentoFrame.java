/*
 * Edits the one OpcoesRelacionamento record each company may have: options, e-mail servers, e-mail
 * templates and copy addresses for order billing, direct billing, NFe events, NFSe, purchase
 * orders and marketing relationships. afterShow fills every server and template combo box from the
 * database, then loads the logged company's record onto the screen. screenToCurrentObject rebuilds
 * a fresh record from all widgets, and isValidBeforeSave checks that record before saving. Seven
 * "send copy" check boxes each enable or disable one e-mail text field, both when clicked and when
 * editAction starts editing.
 */
package mentor.gui.frame.marketing.opcoesrelacionanmento;

import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.ServidorEmail;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modeloemail.ModeloEmailFrame;
import mentor.gui.frame.dadosbasicos.servidoremail.ServidorEmailFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Implements New and Edit to hook its own newAction and editAction into the panel's lifecycle, and
 * ActionListener so that it can route the seven copy check boxes itself. The panel's state lives
 * in the widgets plus currentObject and dataAtualizacao. Saving depends on this order:
 * screenToCurrentObject replaces currentObject, then isValidBeforeSave reads that new object
 * rather than the widgets, then confirmAction runs the inherited save.
 */
public class OpcoesRelacionamentoFrame extends BasePanel implements New, Edit, ActionListener {

    /**
     * Holds the loaded record's update timestamp, because no widget shows it.
     * currentObjectToScreen stores it here and screenToCurrentObject writes it back into the
     * rebuilt record, so the saved record keeps the value that was loaded instead of losing it.
     */
    private Timestamp dataAtualizacao;

    /**
     * Used only by the three catch blocks in afterShow, which log the lookup failure before
     * turning it into a FrameDependenceException.
     */
    private Logger logger = Logger.getLogger(this.getClass());
// Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoCheckBox chcEnviarAgendRel;
    /**
     * When ticked, enables txtEmailAlteracao, both through its click handler and in editAction.
     * isValidBeforeSave then requires both cmbModeloEmailAlteracao and that address.
     */
    private ContatoCheckBox chcEnviarAltRel;
    private ContatoCheckBox chcEnviarCadRel;
    /**
     * Controls txtEmailCopia on the "Faturamento por Pedidos" panel. When its flag is 1,
     * isValidBeforeSave rejects an empty copy address.
     */
    private ContatoCheckBox chcEnviarCopia;
    /**
     * Controls txtEmailCopiaEvento. Its click is routed to chcEnviarCopiaCancActionPerformed, and
     * a flag of 1 makes the NFe event copy address required.
     */
    private ContatoCheckBox chcEnviarCopiaEvento;
    /**
     * Controls txtEmailCopiaFat on the direct billing panel. A flag of 1 makes that copy address
     * required on save.
     */
    private ContatoCheckBox chcEnviarCopiaFat;
    /**
     * Controls txtEmailCopiaNFSe through chcEnviarCopiaNFSeActionPerformed and editAction.
     */
    private ContatoCheckBox chcEnviarCopiaNFSe;
    /**
     * Controls txtEmailCopiaOrdemCompra. A flag of 1 makes the purchase order copy address
     * required on save.
     */
    private ContatoCheckBox chcEnviarCopiaOrdemCompra;
    /**
     * Controls txtEmailCopiaRelacionamento on the Marketing tab through
     * chcEnviarCopiaRelActionPerformed and editAction.
     */
    private ContatoCheckBox chcEnviarCopiaRelacionamento;
    private ContatoCheckBox chcEnviarEmailUsuCRM;
    private ContatoCheckBox chcEnviarEnviarXMLTransportador;
    private ContatoCheckBox chcEnviarSolRel;
    private ContatoCheckBox chcFiltrarAgendSetor;
    private ContatoCheckBox chcPermitirAltApenasUltAgendamento;
    private ContatoCheckBox chcPermitirAlterarAtendOutroUsuario;
    private ContatoCheckBox chcUsarClassificacaoMarketing;
    private ContatoCheckBox chcUtilizarServPrefUsuario;
    private ContatoCheckBox chcValidarEmailCliente;
    private ContatoCheckBox chcValidarEmailfornecedor;
    private ContatoCheckBox chkBloquearAbaAtendMarketing;
    /**
     * Each of the eight cmbModeloEmail* boxes gets its own model built from the full ModeloEmail
     * list in afterShow. The screen cannot open while that list is empty.
     */
    private ContatoComboBox cmbModeloEmailAgendamento;
    private ContatoComboBox cmbModeloEmailAlteracao;
    private ContatoComboBox cmbModeloEmailCadRel;
    private ContatoComboBox cmbModeloEmailEvento;
    private ContatoComboBox cmbModeloEmailFat;
    private ContatoComboBox cmbModeloEmailNFSe;
    private ContatoComboBox cmbModeloEmailOrdemCompra;
    private ContatoComboBox cmbModeloEmailSolucao;
    /**
     * Together with cmbServidorEmailFat, at least one of these two servers must be chosen before
     * isValidBeforeSave accepts the record. Like the other five server boxes, its model comes from
     * the full ServidorEmail list loaded in afterShow.
     */
    private ContatoComboBox cmbServidorEmail;
    private ContatoComboBox cmbServidorEmailEvento;
    /**
     * Choosing a direct billing server makes cmbModeloEmailFat required on save.
     */
    private ContatoComboBox cmbServidorEmailFat;
    private ContatoComboBox cmbServidorEmailMarketing;
    private ContatoComboBox cmbServidorEmailNFse;
    private ContatoComboBox cmbServidorEmailOrdemCompra;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private JPanel jPanel1;
    private ContatoLabel lblEmailCopiaOrdemCompra;
    private ContatoLabel lblModeloEmailOrdemCompra;
    private ContatoLabel lblServidorEmailOrdemCompra;
    private ContatoPanel pnlOrdemCompra;
    /**
     * Set to today's date by clearScreen and to the stored date by currentObjectToScreen. Its
     * value is copied into dataCadastro on every rebuild.
     */
    private DataCadastroTextField txtDataCadastro;
    /**
     * Address required by isValidBeforeSave whenever the alteração flag is 1. It is laid out in
     * the second grid column beside cmbModeloEmailAlteracao.
     */
    private ContatoTextField txtEmailAlteracao;
    private ContatoTextField txtEmailCopia;
    private ContatoTextField txtEmailCopiaEvento;
    private ContatoTextField txtEmailCopiaFat;
    private ContatoTextField txtEmailCopiaNFSe;
    private ContatoTextField txtEmailCopiaOrdemCompra;
    private ContatoTextField txtEmailCopiaRelacionamento;
    /**
     * Only displays the company's person name, from either the loaded record or the logged
     * company. screenToCurrentObject never reads it and takes the company from elsewhere.
     */
    private EmpresaTextField txtEmpresa;
    /**
     * Its content decides in screenToCurrentObject whether the rebuilt record keeps the company of
     * the current record (id present) or takes the logged company (id blank).
     */
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables


    public OpcoesRelacionamentoFrame() {
        // initComponents must run first, because initEvents dereferences the widget fields it
        // creates. Reversing the two calls would fail with a NullPointerException.
        initComponents();
        initEvents();
    }

    /**
     * Gives six e-mail text fields a setColuns value of 100 and registers this panel as the action
     * listener of the seven copy check boxes. Without the registrations, ticking a box would never
     * enable its text field, and only newAction and editAction would change the enabled state.
     */
    private void initEvents() {
        txtEmailCopia.setColuns(100);
        txtEmailCopiaFat.setColuns(100);
        txtEmailCopiaEvento.setColuns(100);
        txtEmailCopiaNFSe.setColuns(100);
        txtEmailAlteracao.setColuns(100);
        txtEmailCopiaRelacionamento.setColuns(100);
        // Each registration sends clicks to actionPerformed, which uses the event source to pick
        // one handler.
        chcEnviarCopia.addActionListener(this);
        chcEnviarCopiaFat.addActionListener(this);
        chcEnviarCopiaEvento.addActionListener(this);
        chcEnviarCopiaNFSe.addActionListener(this);
        chcEnviarCopiaOrdemCompra.addActionListener(this);
        chcEnviarAltRel.addActionListener(this);
        chcEnviarCopiaRelacionamento.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcEnviarCopia)) {
            chcEnviarCopiaActionPerformed();
        } else if (e.getSource().equals(chcEnviarCopiaFat)) {
            chcEnviarCopiaFatActionPerformed();
        } else if (e.getSource().equals(chcEnviarCopiaEvento)) {
            // The NFe event box goes to the handler named with "Canc", which toggles
            // txtEmailCopiaEvento.
            chcEnviarCopiaCancActionPerformed();
        } else if (e.getSource().equals(chcEnviarCopiaNFSe)) {
            chcEnviarCopiaNFSeActionPerformed();
        } else if (e.getSource().equals(chcEnviarCopiaOrdemCompra)) {
            chcEnviarCopiaOrdemCompraActionPerformed();
        } else if (e.getSource().equals(chcEnviarAltRel)) {
            chcEnviarAltRelActionPerformed();
        } else if (e.getSource().equals(chcEnviarCopiaRelacionamento)) {
            chcEnviarCopiaRelActionPerformed();
        }
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jPanel1 = new JPanel();
        chcUsarClassificacaoMarketing = new ContatoCheckBox();
        chcEnviarEmailUsuCRM = new ContatoCheckBox();
        chcFiltrarAgendSetor = new ContatoCheckBox();
        chcValidarEmailCliente = new ContatoCheckBox();
        chcValidarEmailfornecedor = new ContatoCheckBox();
        chkBloquearAbaAtendMarketing = new ContatoCheckBox();
        chcPermitirAltApenasUltAgendamento = new ContatoCheckBox();
        chcPermitirAlterarAtendOutroUsuario = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        cmbServidorEmail = new ContatoComboBox();
        chcEnviarCopia = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        txtEmailCopia = new ContatoTextField();
        contatoPanel5 = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        cmbModeloEmailEvento = new ContatoComboBox();
        chcEnviarCopiaEvento = new ContatoCheckBox();
        contatoLabel12 = new ContatoLabel();
        txtEmailCopiaEvento = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        cmbServidorEmailEvento = new ContatoComboBox();
        contatoPanel6 = new ContatoPanel();
        contatoLabel14 = new ContatoLabel();
        cmbModeloEmailFat = new ContatoComboBox();
        chcEnviarCopiaFat = new ContatoCheckBox();
        contatoLabel15 = new ContatoLabel();
        txtEmailCopiaFat = new ContatoTextField();
        contatoLabel16 = new ContatoLabel();
        cmbServidorEmailFat = new ContatoComboBox();
        chcEnviarEnviarXMLTransportador = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        cmbModeloEmailNFSe = new ContatoComboBox();
        chcEnviarCopiaNFSe = new ContatoCheckBox();
        contatoLabel18 = new ContatoLabel();
        txtEmailCopiaNFSe = new ContatoTextField();
        contatoLabel19 = new ContatoLabel();
        cmbServidorEmailNFse = new ContatoComboBox();
        pnlOrdemCompra = new ContatoPanel();
        lblServidorEmailOrdemCompra = new ContatoLabel();
        cmbModeloEmailOrdemCompra = new ContatoComboBox();
        chcEnviarCopiaOrdemCompra = new ContatoCheckBox();
        lblEmailCopiaOrdemCompra = new ContatoLabel();
        txtEmailCopiaOrdemCompra = new ContatoTextField();
        lblModeloEmailOrdemCompra = new ContatoLabel();
        cmbServidorEmailOrdemCompra = new ContatoComboBox();
        chcUtilizarServPrefUsuario = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        cmbModeloEmailCadRel = new ContatoComboBox();
        chcEnviarCopiaRelacionamento = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        txtEmailCopiaRelacionamento = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        cmbModeloEmailAgendamento = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        cmbModeloEmailSolucao = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        cmbServidorEmailMarketing = new ContatoComboBox();
        chcEnviarCadRel = new ContatoCheckBox();
        chcEnviarAgendRel = new ContatoCheckBox();
        chcEnviarSolRel = new ContatoCheckBox();
        chcEnviarAltRel = new ContatoCheckBox();
        contatoLabel9 = new ContatoLabel();
        cmbModeloEmailAlteracao = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        txtEmailAlteracao = new ContatoTextField();

        // The root grid uses columns 0 to 29. The header widgets occupy row 0 and row 1, and the
        // tabbed pane spans all 30 columns from row 9.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A width of 4 columns matches the identifier field below it.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder text only; clearScreen and currentObjectToScreen overwrite it with a company
        // name.
        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        // The company field starts at column 18 and spans 12 columns to column 29. weightx 1.0
        // makes it take the spare header width.
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // The date field sits at columns 14 to 17, left of the company field, anchored to the
        // northeast with a 40-pixel left inset.
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 40, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        // "Opções" tab: a single column of check boxes ordered by gridy. From the top they are CRM
        // user e-mail (0), supplier e-mail (1), marketing classification (2), client e-mail (3),
        // only-last-scheduling (4), sector filter (6), locking the attendance tab (8) and
        // finishing another user's attendance (9).
        jPanel1.setLayout(new GridBagLayout());

        chcUsarClassificacaoMarketing.setText("Usar Classificação Marketings");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcUsarClassificacaoMarketing, gridBagConstraints);

        chcEnviarEmailUsuCRM.setText("Enviar email aos usuários, relacionados ao atendimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcEnviarEmailUsuCRM, gridBagConstraints);

        chcFiltrarAgendSetor.setText("Filtrar agendamentos dos usuários por Setor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcFiltrarAgendSetor, gridBagConstraints);

        chcValidarEmailCliente.setText("Validar email Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcValidarEmailCliente, gridBagConstraints);

        chcValidarEmailfornecedor.setText("Validar email Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcValidarEmailfornecedor, gridBagConstraints);

        chkBloquearAbaAtendMarketing.setText("Bloquear no recurso Marketing os dados da aba de Atendimento em modo de edição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chkBloquearAbaAtendMarketing, gridBagConstraints);

        chcPermitirAltApenasUltAgendamento.setText("Permitir Alterar apenas Ult. Agendamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcPermitirAltApenasUltAgendamento, gridBagConstraints);

        chcPermitirAlterarAtendOutroUsuario.setText("Permitir que qualquer usuário finalize o atendimento vinculado a outro usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Only this last box carries weightx and weighty of 1.0. That gives it all spare space, so
        // with the NORTHWEST anchor the whole column stays pinned to the top-left corner.
        jPanel1.add(chcPermitirAlterarAtendOutroUsuario, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções", jPanel1);

        // The Faturamento por Pedidos panel: label, server, copy check box, copy label and copy
        // field in rows 0 to 4, with no template combo box. Each titled panel uses the same Tahoma
        // 13 blue title style.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Faturamento por Pedidos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 255))); // NOI18N

        contatoLabel4.setText("Servidor de Email utilizado em Situações de Pedidos");
        gridBagConstraints = new GridBagConstraints();
        // With no gridx or gridy set, the constraints default to RELATIVE, so this first label
        // lands in cell (0,0).
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(cmbServidorEmail, gridBagConstraints);

        chcEnviarCopia.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(chcEnviarCopia, gridBagConstraints);

        contatoLabel2.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The last field of each panel gets both weights, pushing the panel's rows to its
        // top-left.
        contatoPanel4.add(txtEmailCopia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Added with default RELATIVE constraints, so it takes row 0 of contatoPanel1. The other
        // panels use explicit rows, giving this screen order: pedidos (0), direct billing (1), NFe
        // events (2), NFSe (3), purchase order (4), then the transporter check box (5).
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder(null, "Eventos NFe", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 255))); // NOI18N

        // NFe event panel rows: server label 0, cmbServidorEmailEvento 1, "Modelo de Email" label
        // 2, template 3, copy check box 4, copy label 5, copy field 6. The direct billing and NFSe
        // panels repeat this same row scheme.
        contatoLabel11.setText("Servidor de Email utilizado em Eventos de NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(cmbModeloEmailEvento, gridBagConstraints);

        chcEnviarCopiaEvento.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(chcEnviarCopiaEvento, gridBagConstraints);

        contatoLabel12.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(txtEmailCopiaEvento, gridBagConstraints);

        contatoLabel13.setText("Modelo de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 3-pixel top inset separates the template label from the server combo box above it.
        // The same inset appears on the other "Modelo de Email" labels.
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel5.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(cmbServidorEmailEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Although built before the direct billing panel, this panel is placed at row 2, so it
        // appears below "Faturamento" (row 1).
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder(null, "Faturamento", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 255))); // NOI18N

        // Direct billing panel, using the same rows as the NFe event panel.
        contatoLabel14.setText("Servidor de Email utilizado em Fat. Direto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(cmbModeloEmailFat, gridBagConstraints);

        chcEnviarCopiaFat.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(chcEnviarCopiaFat, gridBagConstraints);

        contatoLabel15.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(txtEmailCopiaFat, gridBagConstraints);

        contatoLabel16.setText("Modelo de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(cmbServidorEmailFat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Row 1 puts direct billing right under the order billing panel.
        contatoPanel1.add(contatoPanel6, gridBagConstraints);

        // Sits directly in contatoPanel1 at row 5, outside any titled panel. Its weights on both
        // axes take the leftover space, keeping the five panels packed at the top.
        chcEnviarEnviarXMLTransportador.setText("Enviar Cópia do email para transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(chcEnviarEnviarXMLTransportador, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder(null, "NFSe / RPS", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 255))); // NOI18N

        // NFSe/RPS panel, using the same seven-row scheme as the NFe event panel.
        contatoLabel17.setText("Servidor de Email utilizado em NFSe / Rps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(cmbModeloEmailNFSe, gridBagConstraints);

        chcEnviarCopiaNFSe.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(chcEnviarCopiaNFSe, gridBagConstraints);

        contatoLabel18.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(txtEmailCopiaNFSe, gridBagConstraints);

        contatoLabel19.setText("Modelo de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(cmbServidorEmailNFse, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel7, gridBagConstraints);

        // The purchase order panel starts at row 1 with the preferred-user server check box. Then
        // come server label 2, server 3, template label 4, template 5, copy check box 6, copy
        // label 7 and copy field 8.
        pnlOrdemCompra.setBorder(BorderFactory.createTitledBorder(null, "Ordem de Compra", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 255))); // NOI18N

        // Despite its name, lblServidorEmailOrdemCompra labels the server combo box.
        // lblModeloEmailOrdemCompra, at row 4, labels the template.
        lblServidorEmailOrdemCompra.setText("Servidor de Email utilizado em Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(lblServidorEmailOrdemCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(cmbModeloEmailOrdemCompra, gridBagConstraints);

        chcEnviarCopiaOrdemCompra.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(chcEnviarCopiaOrdemCompra, gridBagConstraints);

        lblEmailCopiaOrdemCompra.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(lblEmailCopiaOrdemCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOrdemCompra.add(txtEmailCopiaOrdemCompra, gridBagConstraints);

        lblModeloEmailOrdemCompra.setText("Modelo de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOrdemCompra.add(lblModeloEmailOrdemCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(cmbServidorEmailOrdemCompra, gridBagConstraints);

        chcUtilizarServPrefUsuario.setText("Utilizar servidor/modelo de email preferencialmente cadastrado no Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(chcUtilizarServPrefUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(pnlOrdemCompra, gridBagConstraints);

        contatoTabbedPane1.addTab("Logística Faturamento", contatoPanel1);

        // Marketing tab rows: server label 0, server 1, then three repeating groups for cadastro
        // (2–4), agendamento (5–7) and solução (8–10). Each group is an "Enviar Email" box, a
        // template label and a template combo box. After them come alteração box 11, labels at row
        // 12 in two columns, template and address at row 13, and the copy box, label and field at
        // rows 15–17.
        contatoLabel3.setText("Servidor de Email utilizado em Marketing");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This box holds the "ao cadastrar" template; its label, contatoLabel6, sits at row 3 just
        // above.
        contatoPanel3.add(cmbModeloEmailCadRel, gridBagConstraints);

        chcEnviarCopiaRelacionamento.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(chcEnviarCopiaRelacionamento, gridBagConstraints);

        contatoLabel5.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        // weighty 1.0 on the bottom row keeps the marketing rows pushed up. This field gets no
        // weightx, unlike txtEmailAlteracao.
        contatoPanel3.add(txtEmailCopiaRelacionamento, gridBagConstraints);

        contatoLabel6.setText("Modelo de Email ao cadastrar um relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(cmbModeloEmailAgendamento, gridBagConstraints);

        contatoLabel7.setText("Modelo de Email ao agendar um relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(cmbModeloEmailSolucao, gridBagConstraints);

        contatoLabel8.setText("Modelo de Email ao solucionar um relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(cmbServidorEmailMarketing, gridBagConstraints);

        // The four "Enviar Email" boxes share one caption, so on screen only their position tells
        // them apart. Each sits directly above the template label of its own group.
        chcEnviarCadRel.setText("Enviar Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(chcEnviarCadRel, gridBagConstraints);

        chcEnviarAgendRel.setText("Enviar Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(chcEnviarAgendRel, gridBagConstraints);

        chcEnviarSolRel.setText("Enviar Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(chcEnviarSolRel, gridBagConstraints);

        chcEnviarAltRel.setText("Enviar Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(chcEnviarAltRel, gridBagConstraints);

        contatoLabel9.setText("Modelo de Email ao alterar um relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(cmbModeloEmailAlteracao, gridBagConstraints);

        // Column 1 places the alteração address beside its template combo box. The 3-pixel left
        // inset separates the two columns.
        contatoLabel10.setText("Email de Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmailAlteracao, gridBagConstraints);

        contatoTabbedPane1.addTab("Marketing", contatoPanel3);

        // The tabbed pane fills both directions across 30 columns and 20 rows from row 9. weighty
        // 1.0 lets it take all vertical space below the header row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Copies every property of the loaded record into its widget and keeps the update timestamp in
     * dataAtualizacao. It does nothing when currentObject is null, as after afterShow finds no
     * record. It does not change which copy fields are enabled; editAction and newAction handle
     * that. Combo selections rely on the models afterShow loaded beforehand.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OpcoesRelacionamento vo = (OpcoesRelacionamento) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Requires the record to have a company with a person; a missing one would throw a
            // NullPointerException here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            cmbServidorEmail.setSelectedItem(vo.getServidorEmail());
            cmbServidorEmailMarketing.setSelectedItem(vo.getServidorEmailMarketing());
            // Flags are passed through as stored. Elsewhere in this class a flag's shortValue of 1
            // means "on".
            chcEnviarCopia.setSelectedFlag(vo.getEnviarCopia());
            txtEmailCopia.setText(vo.getEmailCopia());
            txtEmailCopiaRelacionamento.setText(vo.getEmailCopiaRel());
            chcEnviarCopiaRelacionamento.setSelectedFlag(vo.getEnviarCopiaRel());
            cmbModeloEmailAgendamento.setSelectedItem(vo.getModeloAgendamentoRel());
            cmbModeloEmailSolucao.setSelectedItem(vo.getModeloSolucaoRel());
            cmbModeloEmailCadRel.setSelectedItem(vo.getModeloCadastroRel());
            chcEnviarCadRel.setSelectedFlag(vo.getEnviarEmailCad());
            chcEnviarAgendRel.setSelectedFlag(vo.getEnviarEmailAgend());
            chcEnviarSolRel.setSelectedFlag(vo.getEnviarEmailSol());
            // Kept aside because no widget shows it, so screenToCurrentObject can restore it on
            // the rebuilt record.
            dataAtualizacao = vo.getDataAtualizacao();
            chcEnviarAltRel.setSelectedFlag(vo.getEnviarEmailAltRel());
            cmbModeloEmailAlteracao.setSelectedItem(vo.getModeloAlteracaoRel());
            txtEmailAlteracao.setText(vo.getEmailAltRel());
            chcUsarClassificacaoMarketing.setSelectedFlag(vo.getUsarClassificacaoMark());
            cmbServidorEmailFat.setSelectedItem(vo.getServidorEmailFaturamento());
            cmbModeloEmailFat.setSelectedItem(vo.getModeloEmailFaturamento());
            chcEnviarCopiaFat.setSelectedFlag(vo.getEnviarCopiaFaturamento());
            txtEmailCopiaFat.setText(vo.getEmailCopiaFaturamento());
            cmbServidorEmailEvento.setSelectedItem(vo.getServidorEmailEventoNFe());
            cmbModeloEmailEvento.setSelectedItem(vo.getModeloEmailEventoNFe());
            chcEnviarCopiaEvento.setSelectedFlag(vo.getEnviarCopiaEventoNFe());
            txtEmailCopiaEvento.setText(vo.getEmailCopiaEventoNFe());
            cmbServidorEmailNFse.setSelectedItem(vo.getServidorEmailNFSe());
            cmbModeloEmailNFSe.setSelectedItem(vo.getModeloEmailNFSe());
            chcEnviarCopiaNFSe.setSelectedFlag(vo.getEnviarCopiaNFSe());
            txtEmailCopiaNFSe.setText(vo.getEmailCopiaNFSe());
            chcEnviarEmailUsuCRM.setSelectedFlag(vo.getEnviarEmailCRMUsuarios());
            chcEnviarEnviarXMLTransportador.setSelectedFlag(vo.getEnviarXMLNFeTransportadora());
            chcFiltrarAgendSetor.setSelectedFlag(vo.getFiltrarAgendamentoSetor());
            chcValidarEmailCliente.setSelectedFlag(vo.getObrigarEmailCliente());
            chcValidarEmailfornecedor.setSelectedFlag(vo.getObrigarEmailFornecedor());
            chcUtilizarServPrefUsuario.setSelectedFlag(vo.getUtilizarServidorPrefUsuario());
            cmbServidorEmailOrdemCompra.setSelectedItem(vo.getServidorEmailOrdemCompra());
            cmbModeloEmailOrdemCompra.setSelectedItem(vo.getModeloEmailOrdemCompra());
            chcEnviarCopiaOrdemCompra.setSelectedFlag(vo.getEnviarCopiaOrdemCompra());
            txtEmailCopiaOrdemCompra.setText(vo.getEmailCopiaOrdemCompra());
            chkBloquearAbaAtendMarketing.setSelectedFlag(vo.getBloquearAbaAtendMarketing());
            chcPermitirAltApenasUltAgendamento.setSelectedFlag(vo.getPermitirAltSomUltAgend());
            chcPermitirAlterarAtendOutroUsuario.setSelectedFlag(vo.getPermitirAltAgendOutroUsuario());
        }
    }

    /**
     * Always builds a new OpcoesRelacionamento and assigns it to currentObject, dropping the
     * previous instance. Only the identifier and the company come from outside the form fields.
     * Example: editing a record with id 12 keeps id 12 and the current record's company, while a
     * new record has a blank id and gets StaticObjects.getLogedEmpresa(). Combo values are cast to
     * ServidorEmail or ModeloEmail, so the models must hold only those types.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesRelacionamento vo = new OpcoesRelacionamento();
        // Both checks must pass: a parsed Long and non-blank text. Only then is the record treated
        // as existing, and currentObject is then assumed to be an OpcoesRelacionamento.
        if (txtIdentificador.getLong() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(((OpcoesRelacionamento) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        // Restores the timestamp taken in currentObjectToScreen, since no field on screen holds
        // it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setServidorEmail((ServidorEmail) cmbServidorEmail.getSelectedItem());
        vo.setServidorEmailMarketing((ServidorEmail) cmbServidorEmailMarketing.getSelectedItem());
        vo.setEnviarCopia(chcEnviarCopia.isSelectedFlag());
        vo.setEmailCopia(txtEmailCopia.getText());
        vo.setEnviarCopiaRel(chcEnviarCopiaRelacionamento.isSelectedFlag());
        vo.setEmailCopiaRel(txtEmailCopiaRelacionamento.getText());
        vo.setModeloAgendamentoRel((ModeloEmail) cmbModeloEmailAgendamento.getSelectedItem());
        vo.setModeloCadastroRel((ModeloEmail) cmbModeloEmailCadRel.getSelectedItem());
        vo.setModeloSolucaoRel((ModeloEmail) cmbModeloEmailSolucao.getSelectedItem());
        vo.setEnviarEmailAgend(chcEnviarAgendRel.isSelectedFlag());
        vo.setEnviarEmailCad(chcEnviarCadRel.isSelectedFlag());
        vo.setEnviarEmailSol(chcEnviarSolRel.isSelectedFlag());
        vo.setEnviarEmailAltRel(chcEnviarAltRel.isSelectedFlag());
        vo.setModeloAlteracaoRel((ModeloEmail) cmbModeloEmailAlteracao.getSelectedItem());
        vo.setEmailAltRel(txtEmailAlteracao.getText());
        vo.setUsarClassificacaoMark(chcUsarClassificacaoMarketing.isSelectedFlag());
        vo.setServidorEmailFaturamento((ServidorEmail) cmbServidorEmailFat.getSelectedItem());
        vo.setModeloEmailFaturamento((ModeloEmail) cmbModeloEmailFat.getSelectedItem());
        vo.setEnviarCopiaFaturamento(chcEnviarCopiaFat.isSelectedFlag());
        vo.setEmailCopiaFaturamento(txtEmailCopiaFat.getText());
        vo.setServidorEmailEventoNFe((ServidorEmail) cmbServidorEmailEvento.getSelectedItem());
        vo.setModeloEmailEventoNFe((ModeloEmail) cmbModeloEmailEvento.getSelectedItem());
        vo.setEnviarCopiaEventoNFe(chcEnviarCopiaEvento.isSelectedFlag());
        vo.setEmailCopiaEventoNFe(txtEmailCopiaEvento.getText());
        vo.setServidorEmailNFSe((ServidorEmail) cmbServidorEmailNFse.getSelectedItem());
        vo.setModeloEmailNFSe((ModeloEmail) cmbModeloEmailNFSe.getSelectedItem());
        vo.setEnviarCopiaNFSe(chcEnviarCopiaNFSe.isSelectedFlag());
        vo.setEmailCopiaNFSe(txtEmailCopiaNFSe.getText());
        vo.setEnviarXMLNFeTransportadora(chcEnviarEnviarXMLTransportador.isSelectedFlag());
        vo.setEnviarEmailCRMUsuarios(chcEnviarEmailUsuCRM.isSelectedFlag());
        vo.setFiltrarAgendamentoSetor(chcFiltrarAgendSetor.isSelectedFlag());
        vo.setObrigarEmailCliente(chcValidarEmailCliente.isSelectedFlag());
        vo.setObrigarEmailFornecedor(chcValidarEmailfornecedor.isSelectedFlag());
        vo.setUtilizarServidorPrefUsuario(chcUtilizarServPrefUsuario.isSelectedFlag());
        vo.setServidorEmailOrdemCompra((ServidorEmail) cmbServidorEmailOrdemCompra.getSelectedItem());
        vo.setModeloEmailOrdemCompra((ModeloEmail) cmbModeloEmailOrdemCompra.getSelectedItem());
        vo.setEnviarCopiaOrdemCompra(chcEnviarCopiaOrdemCompra.isSelectedFlag());
        vo.setEmailCopiaOrdemCompra(txtEmailCopiaOrdemCompra.getText());
        vo.setBloquearAbaAtendMarketing(chkBloquearAbaAtendMarketing.isSelectedFlag());
        vo.setPermitirAltSomUltAgend(chcPermitirAltApenasUltAgendamento.isSelectedFlag());
        vo.setPermitirAltAgendOutroUsuario(chcPermitirAlterarAtendOutroUsuario.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * The same DAO serves the per-company lookups in newAction and afterShow.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getOpcoesRelacionamentoDAO();
    }

    /**
     * Focus goes to the first billing server box, one of the two servers isValidBeforeSave treats
     * as alternatives.
     */
    @Override
    public void getFirstFocus() {
        cmbServidorEmail.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver uma Opção de Relacionamento cadastrada por empresa.");
        }
        enableEmail(false);
        enableEmailRelacionamento(false);
        enableEmailAlteracao(false);
        enableEmailCopiaCancelamento(false);
        enableEmailCopiaFaturamento(false);
        enableEmailCopiaNFSe(false);
        enableEmailCopiaOrdemCompra(false);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs the inherited behaviour first, then three lookups in a fixed order: servers,
        // templates, then the company's record. Each failure stops the screen with a
        // FrameDependenceException. Combos are filled before the record is loaded so that
        // currentObjectToScreen can select stored values from loaded items.
        super.afterShow();
        List aux;
        try {
            aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorEmail());
            // A null or empty server list blocks the screen. The exception carries a LinkClass to
            // ServidorEmailFrame, pointing the user to register servers first.
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(ServidorEmailFrame.class).setTexto("Primeiro cadastre os Servidores de Email."));
            } else {
                // Each box gets its own DefaultComboBoxModel from a fresh array. A
                // DefaultComboBoxModel stores the selected item, so sharing one model would make
                // all six boxes show the same choice.
                cmbServidorEmail.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbServidorEmailMarketing.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbServidorEmailEvento.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbServidorEmailFat.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbServidorEmailNFse.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbServidorEmailOrdemCompra.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
        } catch (ExceptionService ex) {
            // Failures from Service are logged with their class and rethrown as
            // FrameDependenceException with the original message appended.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Servidores de Email." + ex.getMessage());
        }
        try {
            aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloEmail());
            if (aux == null || aux.isEmpty()) {
                // Same dependency rule for templates, with the link pointing to ModeloEmailFrame.
                throw new FrameDependenceException(new LinkClass(ModeloEmailFrame.class).setTexto("Primeiro cadastre os Modelos de Email."));
            } else {
                cmbModeloEmailAgendamento.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbModeloEmailCadRel.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbModeloEmailSolucao.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbModeloEmailAlteracao.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbModeloEmailFat.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbModeloEmailEvento.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbModeloEmailNFSe.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbModeloEmailOrdemCompra.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Email." + ex.getMessage());
        }
        try {
            // Loads the logged company's record using the same unique lookup as newAction. A null
            // result leaves currentObject null, and currentObjectToScreen then leaves the screen
            // untouched.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a empresa." + ex.getMessage());
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        OpcoesRelacionamento vo = (OpcoesRelacionamento) currentObject;
        // At least one of the two billing servers is required; either alone is enough.
        if (vo.getServidorEmail() == null && vo.getServidorEmailFaturamento() == null) {
            DialogsHelper.showError("Informe o Servidor de Email para Faturamento por Pedidos ou Faturamento Direto.");
            cmbServidorEmail.requestFocus();
            return false;
        }
        // validateRequired decides whether the copy address counts as given, and its result is
        // kept in value.
        if (vo.getEnviarCopia() != null && vo.getEnviarCopia().shortValue() == 1) {
            value = TextValidation.validateRequired(vo.getEmailCopia());
            if (!value) {
                DialogsHelper.showError("Informe o Email de Cópia.");
                txtEmailCopia.requestFocus();
                return false;
            }
        }
        // A server without a template is rejected. A template without a server passes this check.
        if (vo.getServidorEmailFaturamento() != null && vo.getModeloEmailFaturamento() == null) {
            DialogsHelper.showError("Informe o Modelo de Email para Faturamento Direto.");
            cmbModeloEmailFat.requestFocus();
            return false;
        }
        if (vo.getEnviarCopiaFaturamento() != null && vo.getEnviarCopiaFaturamento().shortValue() == 1) {
            value = TextValidation.validateRequired(vo.getEmailCopiaFaturamento());
            if (!value) {
                DialogsHelper.showError("Informe o Email de Cópia de Faturamento.");
                txtEmailCopiaFat.requestFocus();
                return false;
            }
        }
        // Same server-needs-template rule for NFe events, although the message says
        // "Cancelamento".
        if (vo.getServidorEmailEventoNFe() != null && vo.getModeloEmailEventoNFe() == null) {
            DialogsHelper.showError("Informe o Modelo de Email para Cancelamento.");
            cmbModeloEmailEvento.requestFocus();
            return false;
        }
        if (vo.getEnviarCopiaEventoNFe() != null && vo.getEnviarCopiaEventoNFe().shortValue() == 1) {
            value = TextValidation.validateRequired(vo.getEmailCopiaEventoNFe());
            if (!value) {
                DialogsHelper.showError("Informe o Email de Cópia de Cancelamento.");
                txtEmailCopiaEvento.requestFocus();
                return false;
            }
        }
        // For cadastro, agendamento and solução, a set send flag requires only the matching
        // template, not an address.
        if (vo.getEnviarEmailCad() != null && vo.getEnviarEmailCad().shortValue() == 1) {
            if (vo.getModeloCadastroRel() == null) {
                DialogsHelper.showError("Informe o Modelo de email ao cadastrar um relacionamento.");
                cmbModeloEmailCadRel.requestFocus();
                return false;
            }
        }
        if (vo.getEnviarEmailAgend() != null && vo.getEnviarEmailAgend().shortValue() == 1) {
            if (vo.getModeloAgendamentoRel() == null) {
                DialogsHelper.showError("Informe o Modelo de email ao agendar um relacionamento.");
                cmbModeloEmailAgendamento.requestFocus();
                return false;
            }
        }
        if (vo.getEnviarEmailSol() != null && vo.getEnviarEmailSol().shortValue() == 1) {
            if (vo.getModeloSolucaoRel() == null) {
                DialogsHelper.showError("Informe o Modelo de email ao solucionar um relacionamento.");
                cmbModeloEmailSolucao.requestFocus();
                return false;
            }
        }
        // Alteração is the one send flag that needs both a template and the txtEmailAlteracao
        // address. The template is checked first.
        if (vo.getEnviarEmailAltRel() != null && vo.getEnviarEmailAltRel().shortValue() == 1) {
            if (vo.getModeloAlteracaoRel() == null) {
                DialogsHelper.showError("Informe o Modelo de email ao alterar um relacionamento.");
                cmbModeloEmailAlteracao.requestFocus();
                return false;
            } else {
                value = TextValidation.validateRequired(vo.getEmailAltRel());
                if (!value) {
                    DialogsHelper.showError("Informe o Email de Alteração.");
                    txtEmailAlteracao.requestFocus();
                    return false;
                }
            }
        }
        // Same server-needs-template rule for purchase orders.
        if (vo.getServidorEmailOrdemCompra() != null && vo.getModeloEmailOrdemCompra() == null) {
            DialogsHelper.showError("Informe o Modelo de Email para Ordem de Compra!");
            cmbModeloEmailOrdemCompra.requestFocus();
            return false;
        }
        if (vo.getEnviarCopiaOrdemCompra() != null && vo.getEnviarCopiaOrdemCompra().shortValue() == 1) {
            value = TextValidation.validateRequired(vo.getEmailCopiaOrdemCompra());
            if (!value) {
                DialogsHelper.showError("Informe o Email de Cópia para Ordem de Compra!");
                txtEmailCopiaOrdemCompra.requestFocus();
                return false;
            }
        }
        // Every failing branch returns false early, so value is true here: either its initial
        // value or the last passing validateRequired result.
        return value;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Each enable helper toggles one text field. They are called with false from newAction, with
     * the stored flag from editAction, and with the box's live state from the click handlers.
     */
    private void enableEmail(boolean b) {
        txtEmailCopia.setEnabled(b);
    }

    private void enableEmailRelacionamento(boolean b) {
        txtEmailCopiaRelacionamento.setEnabled(b);
    }

    private void enableEmailAlteracao(boolean b) {
        txtEmailAlteracao.setEnabled(b);
    }

    private void enableEmailCopiaFaturamento(boolean b) {
        txtEmailCopiaFat.setEnabled(b);
    }

    private void enableEmailCopiaCancelamento(boolean b) {
        txtEmailCopiaEvento.setEnabled(b);
    }

    private void enableEmailCopiaNFSe(boolean b) {
        txtEmailCopiaNFSe.setEnabled(b);
    }

    private void enableEmailCopiaOrdemCompra(boolean b) {
        txtEmailCopiaOrdemCompra.setEnabled(b);
    }

    /**
     * Uses the box's live isSelected state rather than a stored flag, so the field follows each
     * click as it happens.
     */
    private void chcEnviarCopiaActionPerformed() {
        enableEmail(chcEnviarCopia.isSelected());
    }

    private void chcEnviarCopiaRelActionPerformed() {
        enableEmailRelacionamento(chcEnviarCopiaRelacionamento.isSelected());
    }

    private void chcEnviarAltRelActionPerformed() {
        enableEmailAlteracao(chcEnviarAltRel.isSelected());
    }

    /**
     * Enables or disables txtEmailCopiaEvento, the NFe event copy field, even though the handler
     * name says "Canc".
     */
    private void chcEnviarCopiaCancActionPerformed() {
        enableEmailCopiaCancelamento(chcEnviarCopiaEvento.isSelected());
    }

    private void chcEnviarCopiaFatActionPerformed() {
        enableEmailCopiaFaturamento(chcEnviarCopiaFat.isSelected());
    }

    private void chcEnviarCopiaNFSeActionPerformed() {
        enableEmailCopiaNFSe(chcEnviarCopiaNFSe.isSelected());
    }

    private void chcEnviarCopiaOrdemCompraActionPerformed() {
        enableEmailCopiaOrdemCompra(chcEnviarCopiaOrdemCompra.isSelected());
    }

    @Override
    public void editAction() throws ExceptionService {
        OpcoesRelacionamento op = (OpcoesRelacionamento) currentObject;
        if (op != null) {
            enableEmail(op.getEnviarCopia() != null && op.getEnviarCopia().shortValue() == 1);
            enableEmailRelacionamento(op.getEnviarCopiaRel() != null && op.getEnviarCopiaRel().shortValue() == 1);
            enableEmailAlteracao(op.getEnviarEmailAltRel() != null && op.getEnviarEmailAltRel().shortValue() == 1);
            enableEmailCopiaCancelamento(op.getEnviarCopiaEventoNFe() != null && op.getEnviarCopiaEventoNFe().shortValue() == 1);
            enableEmailCopiaFaturamento(op.getEnviarCopiaFaturamento() != null && op.getEnviarCopiaFaturamento().shortValue() == 1);
            enableEmailCopiaNFSe(op.getEnviarCopiaNFSe() != null && op.getEnviarCopiaNFSe().shortValue() == 1);
            enableEmailCopiaOrdemCompra(op.getEnviarCopiaOrdemCompra() != null && op.getEnviarCopiaOrdemCompra().shortValue() == 1);
        }
    }

}
