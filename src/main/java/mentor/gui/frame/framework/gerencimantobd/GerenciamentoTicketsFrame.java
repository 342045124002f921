/*
 * A Swing panel that lists users on the left and, for the selected user, shows their service
 * tickets in a table with the chosen ticket's service data below. The user list is loaded through
 * the user service when the panel is shown and again whenever the "Somente ativos" box is toggled.
 * Selecting a user or pressing Atualizar hands a MentorRunnable to MainFrame. That task sends open
 * tickets, refreshes tickets from the service server, then loads them into the table using the
 * status and date filters as they stand at that moment. Selecting a table row copies that ticket's
 * service data into the read-only text area.
 */
package mentor.gui.frame.framework.gerencimantobd;

import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.aboutmentor.model.StatusTickAtendColumModel;
import mentor.gui.frame.framework.aboutmentor.model.StatusTickAtendTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.NetworkProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class GerenciamentoTicketsFrame extends JPanel implements AfterShow, ItemListener, ActionListener, ListSelectionListener {

    /**
     * Shared by the user-search and ticket-update error paths, so failures in either are logged
     * under this class.
     */
    Logger logger = Logger.getLogger(this.getClass());
    private ContatoButton btnAtualizar;
    private ContatoCheckBox chcExibirFiltros;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcSomenteAtivos;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoSplitPane contatoSplitPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblStatus;
    private ContatoList listUsuarios;
    private ContatoPanel panel;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltros;
    private ContatoRadioButton rdbAbertos;
    private ContatoRadioButton rdbFechados;
    private ContatoRadioButton rdbTodos;
    private ContatoSplitPane splitPrincipal;
    private ContatoTable tblTickets;
    private ContatoTextArea txtDadosAtendimento;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicial;

    /**
     * initComponents must run first because initFields dereferences the components it creates; in
     * the reverse order every field would still be null.
     */
    public GerenciamentoTicketsFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Set before the item listener is registered further down, so this selection does not
        // trigger a user reload during construction.
        chcSomenteAtivos.setSelected(true /* defina se o controle estará selecionado ou não */);
        chcExibirFiltros.addComponentToControlVisibility(pnlFiltros /* define o componente cuja visibilidade será controlada. */);
        // Replaces the placeholder DefaultTableModel built in initComponents with the ticket
        // model, which starts empty.
        tblTickets.setModel(new StatusTickAtendTableModel(null));
        tblTickets.setColumnModel(new StatusTickAtendColumModel());

        // Handles row selection in the ticket table only; selection in the user list goes to this
        // panel's own valueChanged instead.
        tblTickets.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showDadosAtendimentos();
            }
        }
        );

        btnAtualizar.addActionListener(this /* Instancia a quem tratará os eventos do Objeto (btnAtualizar). */);
        chcSomenteAtivos.addItemListener(this /* Instancia a quem tratará os eventos do Objeto (chcSomenteAtivos). */);
        // User selection reaches valueChanged below, which clears the table and starts a server
        // update for the newly selected user.
        listUsuarios.addListSelectionListener(this /* Instancia a quem tratará os eventos do Objeto (listUsuarios). */);
        chcFiltrarData.addComponentToControlVisibility(pnlData /* define o componente cuja visibilidade será controlada. */);

        // rdbTodos shares a button group with rdbAbertos, so this overrides the Abertos default
        // set in initComponents and the status filter starts as "all" (-1).
        rdbTodos.setSelected(true /* defina se o controle estará selecionado ou não */);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the layout: an outer split with the user list on the left and, on the right, the
        // filters, the Atualizar button, the status label and a vertical split of ticket table
        // over service data.
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listUsuarios = new ContatoList();
        chcSomenteAtivos = new ContatoCheckBox();
        jPanel1 = new JPanel();
        chcExibirFiltros = new ContatoCheckBox();
        pnlFiltros = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        rdbAbertos = new ContatoRadioButton();
        rdbFechados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlData = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();
        chcFiltrarData = new ContatoCheckBox();
        lblStatus = new ContatoLabel();
        panel = new ContatoPanel();
        splitPrincipal = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblTickets = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtDadosAtendimento = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        btnAtualizar = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoPanel1.setMinimumSize(new Dimension(350, 23));
        contatoPanel1.setPreferredSize(new Dimension(350, 100));

        jScrollPane1.setViewportView(listUsuarios);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        chcSomenteAtivos.setText("Somente ativos");
        contatoPanel1.add(chcSomenteAtivos, new GridBagConstraints());

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        jPanel1.setLayout(new GridBagLayout());

        chcExibirFiltros.setText("Exibir filtros");
        jPanel1.add(chcExibirFiltros, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAbertos);
        // Overridden by initFields, which selects rdbTodos in the same group.
        rdbAbertos.setSelected(true);
        rdbAbertos.setText("Abertos");
        contatoPanel3.add(rdbAbertos, new GridBagConstraints());

        contatoButtonGroup1.add(rdbFechados);
        rdbFechados.setText("Fechados");
        contatoPanel3.add(rdbFechados, new GridBagConstraints());

        contatoButtonGroup1.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel3.add(rdbTodos, new GridBagConstraints());

        pnlFiltros.add(contatoPanel3, new GridBagConstraints());

        contatoLabel1.setText("Data Inicial");
        pnlData.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlFiltros.add(pnlData, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFiltros.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel1.add(pnlFiltros, gridBagConstraints);

        lblStatus.setForeground(new Color(0, 51, 153));
        // Shown until the first user selection or update writes a real status into the label.
        lblStatus.setText("teste");
        lblStatus.setToolTipText("");
        lblStatus.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel1.add(lblStatus, gridBagConstraints);

        // The vertical split puts the ticket table on top with a 150-pixel initial height and the
        // "Observação" text area underneath.
        splitPrincipal.setDividerLocation(150);
        splitPrincipal.setDividerSize(8);
        splitPrincipal.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Four empty rows and generic titles that exist only until initFields installs the ticket
        // table and column models.
        tblTickets.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblTickets);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        splitPrincipal.setLeftComponent(contatoPanel4);

        jScrollPane2.setMinimumSize(new Dimension(166, 150));
        jScrollPane2.setPreferredSize(new Dimension(166, 150));

        txtDadosAtendimento.setEditable(false);
        txtDadosAtendimento.setColumns(20);
        txtDadosAtendimento.setRows(5);
        jScrollPane2.setViewportView(txtDadosAtendimento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        splitPrincipal.setRightComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        panel.add(splitPrincipal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanel1.add(panel, gridBagConstraints);

        // The icon comes from the shared image provider, so the button image depends on that
        // provider's resources.
        btnAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new Dimension(130, 25));
        btnAtualizar.setPreferredSize(new Dimension(130, 25));
        contatoPanel5.add(btnAtualizar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jPanel1.add(contatoPanel5, gridBagConstraints);

        contatoSplitPane1.setRightComponent(jPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The outer split is the panel's only child and fills it in both directions.
        add(contatoSplitPane1, gridBagConstraints);
    }

    private void filtrarUsuarios() {

        try {
            List usuarios = null;
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("somenteUsuariosAtivos", (short) 1);
            // Sends 1 when the box is checked and 0 otherwise, under the same key, to the
            // "findUsuariosAtivos" action of the user service.
            if (chcSomenteAtivos.isSelected()) {
                request.setAttribute("somenteUsuariosAtivos", (short) 1);
            } else {
                request.setAttribute("somenteUsuariosAtivos", (short) 0);
            }

            // The cast assumes the service returns a List; the result replaces the list contents
            // via addObjects.
            usuarios = (List) ServiceFactory.getServiceUsuario().execute(request, "findUsuariosAtivos");
            listUsuarios.addObjects(usuarios, false);
            // The table and detail text are cleared after reloading users so they never show
            // tickets of a user who may no longer be listed or selected.
            tblTickets.clearTable();
            txtDadosAtendimento.clear();
        } catch (ExceptionService ex) {
            // On failure the user list keeps its previous contents because addObjects is never
            // reached; the error is logged and a dialog is shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os usuários.");
        }

    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs once the panel is displayed, so the user list is filled using the default "Somente
        // ativos" value of true.
        filtrarUsuarios();
    }

    private void atualizarAtendimento() {
        // Nothing is sent or loaded without a selected user, for example right after the user list
        // has been reloaded and no entry is selected yet.
        if (listUsuarios.getSelectedValue() == null) {
            return;
        }

        // The task is labelled with this class's canonical name and a description;
        // atualizarAtendimento returns as soon as it is registered below, without waiting for it.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Atualizando atendimentos") {

            @Override
            public void run() {

                // Read outside the try, so a failure while reading the address is not handled by
                // the catch below.
                String enderecoServidor = getEnderecoServidor();

                try {
                    lblStatus.setText("atualizando junto ao servidor da ExemploSoft");
                    lblStatus.repaint();
                    CoreRequestContext cq = CoreRequestContext.newInstance();
                    cq.setAttribute("enderecoServidor", enderecoServidor);
                    cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    // The selected user is read when the task runs, not when the update was
                    // requested.
                    cq.setAttribute("usuario", listUsuarios.getSelectedValue());

                    lblStatus.setText("Enviando atendimentos...");
                    lblStatus.repaint();
                    // The two server actions run in order on the same request context: first
                    // "enviarTicketsAberto", then "atualizarAtendimentos". If either throws, the
                    // later steps are skipped.
                    CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "enviarTicketsAberto");

                    lblStatus.setText("Carregando atendimentos...");
                    lblStatus.repaint();
                    CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "atualizarAtendimentos");

                    lblStatus.setText("Atualizando atendimentos...");
                    lblStatus.repaint();

                    // Loads from the service into the table with the current filters; it builds
                    // its own request rather than reusing cq.
                    carregarAtendimentos();
                    // The count is read back from the table after carregarAtendimentos has added
                    // the rows, e.g. "Atendimentos carregados: 12".
                    lblStatus.setText("Atendimentos carregados: " + tblTickets.getObjects().size());
                    lblStatus.repaint();
                } catch (Exception e) {
                    logger.error(e.getClass(), e);
                    lblStatus.setText("Erro ao atualizar Atendimentos.\n" + e.getMessage());
                    lblStatus.repaint();
                }

            }
        };
        // Registration is the only thing that starts the update; without it the runnable is built
        // and discarded.
        MainFrame.getInstance().registerStartMentorRunnable(mr);

    }

    private void carregarAtendimentos() throws ExceptionService {
        Short status = -1;
        if (rdbAbertos.isSelected()) {
            status = 0;
        } else if (rdbFechados.isSelected()) {
            status = 1;
        }
        CoreRequestContext cq = new CoreRequestContext();
        // Both dates are sent whether or not the filter box is checked; the "filtrarData" flag is
        // what tells the service whether to apply them.
        cq.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
        cq.setAttribute("dataInicial", txtDataInicial.getDate());
        cq.setAttribute("dataFinal", txtDataFinal.getDate());
        cq.setAttribute("status", status);
        cq.setAttribute("usuario", listUsuarios.getSelectedValue());
        List<LocalTicketAtendTouch> tickets = (List<LocalTicketAtendTouch>) CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "carregarAtendimentos");
        // The returned list is added to the table, which valueChanged has already cleared before
        // an update starts.
        tblTickets.addRows(tickets, false);
    }

    /**
     * The service server address is taken from the network properties on each update, so a changed
     * setting applies to the next run.
     */
    private String getEnderecoServidor() {
        String enderecoServidor = NetworkProperties.getInstance().getEnderecoServidorAtendimentos();
        return enderecoServidor;

    }

    private void showDadosAtendimentos() {
        // Returns null when no row is selected; in that case the text area keeps whatever ticket
        // text it showed before.
        LocalTicketAtendTouch ticket = (LocalTicketAtendTouch) tblTickets.getSelectedObject();
        if (ticket != null) {
            txtDadosAtendimento.setText(ticket.getDadosAtendimento());
        }
    }

    @Override
    public void itemStateChanged ( ItemEvent e ){
        filtrarUsuarios();
    }    

    @Override
    public void actionPerformed ( ActionEvent e ){
        atualizarAtendimento();
    }    

    @Override
    public void valueChanged ( ListSelectionEvent e ){
        // Selection changes fire repeatedly while the user drags in the list; waiting for the
        // final event means each selection starts one update, not several.
        if (e.getValueIsAdjusting()) {
            return;
        }
        // Clearing first means the previous user's tickets are not shown while the new user's
        // update is running.
        tblTickets.clear();
        lblStatus.setText("Nenhum atendimento");
        atualizarAtendimento();
    }    
}
