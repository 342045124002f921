/*
 * Edits a SituacaoPedidos record on a form: a description, an order number, a table of user
 * groups, an email template and a set of flags. Loading goes through currentObjectToScreen, which
 * fills the widgets and keeps the company and both dates in fields. Saving goes through
 * screenToCurrentObject, which builds a fresh object from the widgets and those fields, then
 * isValidBeforeSave and confirmAction. The group table is filled from a finder dialog with repeats
 * dropped. The email template list is loaded from the database only when the email box is ticked.
 */
package mentor.gui.frame.dadosbasicos.situacaopedidos;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.situacaopedidos.model.SitPedidosGrupoUsuariosColumnModel;
import mentor.gui.frame.dadosbasicos.situacaopedidos.model.SitPedidosGrupoUsuariosTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class SituacaoPedidosFrame extends BasePanel {

    /**
     * Last-update timestamp of the loaded record. No widget shows it, so it is kept here to be
     * copied back on save. clearScreen sets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Creation date of the loaded record, copied back on save. It is null for a new record, and
     * screenToCurrentObject then uses the current date.
     */
    private Date dataCadastro;
    /**
     * Company of the loaded record. screenToCurrentObject reads it only when the identifier field
     * has a value. clearScreen does not reset it.
     */
    private Empresa empresa;
    private static final Logger logger = Logger.getLogger(Logger.class);
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chkBloquearExpedicao;
    private ContatoCheckBox chkBloqueioPedidoSituacao;
    private ContatoCheckBox chkCancelarTitulo;
    private ContatoCheckBox chkEnviarDanfe;
    private ContatoCheckBox chkEnviarEmail;
    private ContatoCheckBox chkEnviarSomenteNfAprov;
    private ContatoCheckBox chkEnviarXML;
    private ContatoCheckBox chkInserirObservacao;
    private ContatoComboBox cmbModeloEmail;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoTable tblGrupoUsuarios;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoShortTextField txtNrOrdemAvanco;

    /**
     * Order matters: initFields replaces the placeholder table model and hides checkboxes that
     * initComponents has just created, so it must run second.
     */
    public SituacaoPedidosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Runs only when isAllowAction permits. finderLista opens a search over Grupo records and
     * returns the chosen ones, which are then merged into the table without repeats.
     */
    private void btnAdicionarActionPerformed() {
        if (isAllowAction()) {
            List lista = finderLista(DAOFactory.getInstance().getDAOGrupo());
            addGruposUsuariosToTable(lista);
        }
    }

    // Adiciona apenas os grupos que ainda não estão na tabela
    private void addGruposUsuariosToTable(List list) {
        // Each chosen item is compared with Grupo.equals against every row already in the model.
        // achou marks the current item and is reset after each one. flag stays true once any item
        // was skipped, so the notice appears at most once. Example: rows {A, B} and chosen {A, C}
        // add only C and show the notice.
        StandardTableModel model = (StandardTableModel) tblGrupoUsuarios.getModel();
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList<>();
        for (Object obj : list) {
            for (Object o : model.getObjects()) {
                Grupo g = (Grupo) o;
                if (g.equals(obj)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                Grupo vo = (Grupo) obj;
                lista.add(vo);
            }
            achou = false;
        }
        // All accepted groups are added in one call after the loop, so the table is not changed
        // while its rows are being scanned.
        model.addRows(lista, true);
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns Grupos de Usuários não foram adicionados, pois já existem na tabela!");
        }
    }

    /**
     * Removes only the rows the user has selected, and only when isAllowAction permits. Saving
     * later reads whatever rows remain.
     */
    private void btnRemoverActionPerformed() {
        if (isAllowAction()) {
            tblGrupoUsuarios.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Ticking the box queries every ModeloEmail on each tick and installs a new combo model. A
     * DefaultComboBoxModel built from an array selects its first item, so any earlier choice is
     * replaced. Unticking only disables the combo and keeps its items; the chosen template is then
     * dropped on save.
     */
    private void chkEnviarEmailActionPerformed() {
        if (chkEnviarEmail.isSelected()) {
            Collection modules = null;
            try {
                // On a lookup failure the error is logged and shown, and the method returns early.
                // The combo keeps its previous model and enabled state, while the checkbox stays
                // ticked.
                modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloEmail());
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                DialogsHelper.showError("Erro ao pesquisar os Modelos de Email!");
                return;
            }
            cmbModeloEmail.setEnabled(true);
            cmbModeloEmail.setModel(new DefaultComboBoxModel<>(modules.toArray()));
        } else {
            cmbModeloEmail.setEnabled(false);
        }
    }

    @Override
    public void initializeObject(Object o) {
        // Delegates to the base class overload with this form's DAO.
        initializeObject(getDAO(), o, 1);
    }

    /**
     * Builds and lays out every widget with GridBagLayout. The table model set here is a
     * placeholder that initFields replaces. Cell positions are grid indices, not pixels.
     */
    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblGrupoUsuarios = new ContatoTable();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        chkEnviarEmail = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();
        cmbModeloEmail = new ContatoComboBox();
        chkEnviarDanfe = new ContatoCheckBox();
        chkEnviarXML = new ContatoCheckBox();
        chkInserirObservacao = new ContatoCheckBox();
        chkEnviarSomenteNfAprov = new ContatoCheckBox();
        chkCancelarTitulo = new ContatoCheckBox();
        chkBloqueioPedidoSituacao = new ContatoCheckBox();
        chkBloquearExpedicao = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtNrOrdemAvanco = new ContatoShortTextField();

        setLayout(new GridBagLayout());

        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 300));
        jScrollPane1.setPreferredSize(new Dimension(400, 300));

        // Placeholder 4x4 model with generic titles. It is overwritten by the group table model in
        // initFields.
        tblGrupoUsuarios.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblGrupoUsuarios.setMinimumSize(new Dimension(350, 250));
        tblGrupoUsuarios.setPreferredScrollableViewportSize(new Dimension(350, 250));
        tblGrupoUsuarios.setPreferredSize(new Dimension(350, 250));
        jScrollPane1.setViewportView(tblGrupoUsuarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        // The scroll pane covers columns 0 to 12 and rows 4 to 15. The add and remove buttons sit
        // in column 13 beside it, and contatoPanel2 starts at row 16 below it.
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        // The anonymous listeners forward to the ActionEvent overloads, which drop the event and
        // call the no-argument handlers.
        btnAdicionar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        add(btnRemover, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Email"));
        contatoPanel1.setMinimumSize(new Dimension(280, 150));
        contatoPanel1.setPreferredSize(new Dimension(280, 150));

        chkEnviarEmail.setText("Enviar Email?");
        chkEnviarEmail.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkEnviarEmailActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(chkEnviarEmail, gridBagConstraints);

        contatoLabel3.setText("Modelos de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbModeloEmail, gridBagConstraints);

        // Row 23 places the email box below the flag checkboxes, which occupy rows 16 to 22 of
        // contatoPanel2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        chkEnviarDanfe.setText("Enviar DANFE da Nota Fiscal quando disponível");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(chkEnviarDanfe, gridBagConstraints);

        chkEnviarXML.setText("Enviar XML da Nota Fiscal quando disponível");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(chkEnviarXML, gridBagConstraints);

        chkInserirObservacao.setText("Criar campo para observação quando alterada para essa Situação.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(chkInserirObservacao, gridBagConstraints);

        chkEnviarSomenteNfAprov.setText("Enviar, somente se nota for aprovada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(chkEnviarSomenteNfAprov, gridBagConstraints);

        chkCancelarTitulo.setText("Pedido cancelado/unificado (Cancelar Titulos ao Passar Por Essa Situação). Não alterável");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(chkCancelarTitulo, gridBagConstraints);

        chkBloqueioPedidoSituacao.setText("Não permitir editar Pedido para essa Situação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(chkBloqueioPedidoSituacao, gridBagConstraints);

        chkBloquearExpedicao.setText("Não permitir adicionar/remover embalagens Expedição para essa Situação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(chkBloquearExpedicao, gridBagConstraints);

        // Spans 35 columns with horizontal fill and both weights at 1.0, so this panel takes the
        // extra width and height when the form grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Nr Ordem/Avanço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtNrOrdemAvanco.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNrOrdemAvanco, gridBagConstraints);
    }

    /**
     * Installs the group table and column models, makes the table editable, and hides the XML,
     * DANFE and approved-note checkboxes. Hiding does not change their selection, so the values
     * loaded into them are still written back on save.
     */
    private void initFields() {
        tblGrupoUsuarios.setModel(new SitPedidosGrupoUsuariosTableModel(null));
        tblGrupoUsuarios.setColumnModel(new SitPedidosGrupoUsuariosColumnModel());
        tblGrupoUsuarios.setReadWrite();

        // The cancel-titles checkbox gets its own read/write mode through setReadWriteDontUpdate,
        // unlike the other checkboxes.
        chkCancelarTitulo.setReadWriteDontUpdate();

        chkEnviarDanfe.setVisible(false);
        chkEnviarSomenteNfAprov.setVisible(false);
        chkEnviarXML.setVisible(false);
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void chkEnviarEmailActionPerformed(ActionEvent evt) {
        chkEnviarEmailActionPerformed();
    }

    /**
     * Copies the loaded record into the widgets. The company and both dates also go into fields,
     * so a later save can carry values the user cannot edit.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SituacaoPedidos vo = (SituacaoPedidos) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            empresa = vo.getEmpresa();
            txtEmpresa.setText(empresa.getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            dataCadastro = vo.getDataCadastro();

            // Adds the record's groups to the table with the flag false, unlike the finder path,
            // which passes true.
            tblGrupoUsuarios.addRows(vo.getGrupoUsuarios(), false);
            chkEnviarEmail.setSelectedFlag(vo.getEmail());
            // Sets the selection on whatever combo model is current. The template list itself is
            // loaded only by the email checkbox handler.
            cmbModeloEmail.getModel().setSelectedItem(vo.getModeloEmail());

            chkInserirObservacao.setSelectedFlag(vo.getInserirObservacao());
            chkEnviarXML.setSelectedFlag(vo.getEnviarXML());
            chkEnviarDanfe.setSelectedFlag(vo.getEnviarDANFE());
            chkEnviarSomenteNfAprov.setSelectedFlag(vo.getEnviarSomenteNfAprovada());
            chkCancelarTitulo.setSelectedFlag(vo.getCancelarTitulos());
            chkBloqueioPedidoSituacao.setSelectedFlag(vo.getBloqueioPedidoPorSituacao());
            chkBloquearExpedicao.setSelectedFlag(vo.getBloqueioExpedicaoPorSituacao());
            txtNrOrdemAvanco.setShort(vo.getNrOrdem());
        }
    }

    /**
     * Builds a new SituacaoPedidos on every call instead of changing the loaded one. Any value not
     * set here is therefore left at the object's defaults.
     */
    @Override
    public void screenToCurrentObject() {
        SituacaoPedidos vo = new SituacaoPedidos();

        // Only a record that already has an identifier keeps the company captured on load here. A
        // new record gets the logged company in confirmAction.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        }

        vo.setNrOrdem(txtNrOrdemAvanco.getShort());

        vo.setDataAtualizacao(dataAtualizacao);
        // A record loaded from the database keeps its creation date. A new one, whose field
        // clearScreen set to null, is stamped with the current time.
        vo.setDataCadastro(dataCadastro != null ? dataCadastro : new Date());
        vo.setDescricao(txtDescricao.getText());
        vo.setEnviarSomenteNfAprovada(chkEnviarSomenteNfAprov.isSelectedFlag());

        // Copies the table rows into a new list, so later edits in the table do not change the
        // list held by the object.
        List lista = new ArrayList();
        for (Object o : tblGrupoUsuarios.getObjects()) {
            Grupo g = (Grupo) o;
            lista.add(g);
        }
        vo.setGrupoUsuarios(lista);
        // The email flag is stored as 1 or 0. The template is kept only while the box is ticked;
        // otherwise it is cleared so no unused template is saved.
        if (chkEnviarEmail.isSelected()) {
            vo.setEmail((short) 1);
            vo.setModeloEmail((ModeloEmail) cmbModeloEmail.getModel().getSelectedItem());
        } else {
            vo.setEmail((short) 0);
            vo.setModeloEmail(null);
        }

        vo.setInserirObservacao(chkInserirObservacao.isSelectedFlag());
        vo.setEnviarXML(chkEnviarXML.isSelectedFlag());
        vo.setEnviarDANFE(chkEnviarDanfe.isSelectedFlag());
        vo.setCancelarTitulos(chkCancelarTitulo.isSelectedFlag());
        vo.setBloqueioPedidoPorSituacao(chkBloqueioPedidoSituacao.isSelectedFlag());
        vo.setBloqueioExpedicaoPorSituacao(chkBloquearExpedicao.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getSituacaoPedidosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Checks the object built by screenToCurrentObject. A null object fails silently, with no
     * message. Each failing rule shows one error and stops, so at most one message appears per
     * attempt.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        SituacaoPedidos vo = (SituacaoPedidos) currentObject;

        if (vo == null) {
            return false;
        }

        // Trimming rejects blank text: a description of three spaces has length 0 after trim and
        // fails like an empty one.
        value = (vo.getDescricao() != null && vo.getDescricao().trim().length() > 0);
        if (!value) {
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        // At least one user group row is required. A table emptied with the remove button fails
        // here.
        value = (vo.getGrupoUsuarios() != null && !vo.getGrupoUsuarios().isEmpty());
        if (!value) {
            DialogsHelper.showError("Cadastre pelo menos um Grupo de Usuário!");
            return false;
        }

        return value;
    }

    /**
     * After the base class clears the widgets, shows today's date and the logged company as
     * defaults for a new record. The two dates are reset so a new record does not inherit those of
     * the last one loaded.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        dataCadastro = null;
    }

    /**
     * Expects currentObject to be a non-null SituacaoPedidos, as built by screenToCurrentObject. A
     * new record has no company yet, so the logged company is set just before the base save.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            if (((SituacaoPedidos) currentObject).getEmpresa() == null) {
                ((SituacaoPedidos) currentObject).setEmpresa(StaticObjects.getLogedEmpresa());
            }
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When the exception chain mentions the unique constraint UNQ1_SITUACAO_PEDIDOS, it is
            // replaced by a readable message about a repeated description. Any other
            // ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SITUACAO_PEDIDOS")) {
                throw new ExceptionService("Já existe um cadastro com essa Descrição.");
            } else {
                throw ex;
            }
        }
    }
}
