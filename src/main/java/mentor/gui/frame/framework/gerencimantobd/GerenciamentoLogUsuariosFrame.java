/*
 * Swing panel that searches stored user-change logs by entity type, with optional date range, user
 * and record id filters. The constructor builds the widgets, wires the check boxes and the Filtrar
 * button, and installs the log and change-detail table models. It also fills the entity combo with
 * the Hibernate VO classes, sorted by description. Filtrar validates the inputs and queries
 * ServiceLogAcoes with the entity's full class name and again with its simple name. Selecting a
 * log row shows its detail entries in the lower table. setParams can preset the record id and the
 * entity type from another BasePanel.
 */
package mentor.gui.frame.framework.gerencimantobd;

import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogacoes.model.Log;
import com.touchcomp.basementorlogacoes.service.interfaces.ServiceLogAcoes;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Id;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.gerencimantobd.model.AlteracoesLogsColumnModel;
import mentor.gui.frame.framework.gerencimantobd.model.AlteracoesLogsTableModel;
import mentor.gui.frame.framework.gerencimantobd.model.VisualizarLogsColumnModel;
import mentor.gui.frame.framework.gerencimantobd.model.VisualizarLogsTableModel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.impl.saldocontabil.ServiceSaldoConta;
import mentorcore.utilities.CoreUtilityFactory;

public class GerenciamentoLogUsuariosFrame extends javax.swing.JPanel implements ActionListener {
    
    // <editor-fold defaultstate="" desc="Atributos - Componentes">
    private final ServiceLogAcoes serviceLog = (ServiceLogAcoes) ConfApplicationContext.getBean(ServiceLogAcoes.class);
    
    private ContatoButton btnFiltrar;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarRegistro;
    private ContatoCheckBox chcFiltrarUsuario;
    private ContatoComboBox cmbEntidade;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel5;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricao;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlRegistro;
    private ContatoPanel pnlUsuario;
    private AutoCompleteSearchEntityFrame pnlUsuarioPesquisa;
    private ContatoTable tblAlteracoes;
    private ContatoTable tblLogs;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoTextField txtIdRegistro;
    // </editor-fold>
    
    /**
     * Creates new form GerenciamentoLogUsuariosFrame
     */
    public GerenciamentoLogUsuariosFrame() {
        // Order matters: initFields and initTable use widgets created by initComponents, and
        // initTable replaces the placeholder models set there. afterShow must fill the combo
        // before setParams can look up an entity type in it.
        initComponents();
        initFields();
        initTable();
        afterShow();
    }
    
    private void initTable() {
        // Both models start with a null list; rows are supplied later by filtrarLogs and by the
        // selection listener below.
        tblLogs.setModel(new VisualizarLogsTableModel(null));
        tblLogs.setColumnModel(new VisualizarLogsColumnModel());
        tblAlteracoes.setModel(new AlteracoesLogsTableModel(null));
        tblAlteracoes.setColumnModel(new AlteracoesLogsColumnModel());
        tblLogs.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selecting a log row copies its detail entries into the changes table. Clearing
                // the selection gives null here, so the details shown last stay in place.
                Log l = (Log) tblLogs.getSelectedObject();
                if (l != null) {
                    tblAlteracoes.addRows(l.getDetalheLogs(), false);
                }
            }
        });
    }
    
    private void initFields() {
        // Each filter check box is paired, through addComponentToControlVisibility, with the panel
        // holding its inputs.
        chcFiltrarData.addComponentToControlVisibility(pnlDatas);
        chcFiltrarUsuario.addComponentToControlVisibility(pnlUsuario);
        chcFiltrarRegistro.addComponentToControlVisibility(pnlRegistro);
        btnFiltrar.addActionListener(this);
        // Sets up the user lookup over the user DAO with the search path "pessoa.nome".
        // filtrarLogs and isValidBefore read the chosen Usuario back through getCurrentObject.
        pnlUsuarioPesquisa.buildRestrictions(CoreDAOFactory.getInstance().getDAOUsuario(), new String[]{"pessoa.nome"}, "identificador", 3, null);
    }
    
    /**
     * Designer layout. Inside contatoPanel5 the rows by gridy are: dates (1), record check box (2)
     * and panel (3), user check box (4) and lookup (5), entity combo panel (8), Filtrar button
     * (9), log table (10) and change table (11).
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        contatoPanel5 = new ContatoPanel();
        pnlDatas = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblLogs = new ContatoTable();
        btnFiltrar = new ContatoButton();
        pnlUsuario = new ContatoPanel();
        pnlUsuarioPesquisa = new AutoCompleteSearchEntityFrame();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblAlteracoes = new ContatoTable();
        chcFiltrarData = new ContatoCheckBox();
        chcFiltrarUsuario = new ContatoCheckBox();
        chcFiltrarRegistro = new ContatoCheckBox();
        pnlRegistro = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtIdRegistro = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        cmbEntidade = new ContatoComboBox();

        setLayout(new java.awt.GridBagLayout());

        pnlDatas.setBorder(javax.swing.BorderFactory.createTitledBorder("Data de Cadastro"));
        pnlDatas.setMinimumSize(new java.awt.Dimension(300, 70));
        pnlDatas.setPreferredSize(new java.awt.Dimension(300, 70));

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);

        txtDataInicial.setMinimumSize(new java.awt.Dimension(120, 18));
        txtDataInicial.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.setMinimumSize(new java.awt.Dimension(120, 18));
        txtDataFinal.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel5.add(pnlDatas, gridBagConstraints);

        jScrollPane3.setAutoscrolls(true);
        jScrollPane3.setMinimumSize(new java.awt.Dimension(300, 200));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(300, 200));

        // Placeholder four-column model; the constructor replaces it in initTable with the log
        // table and column models.
        tblLogs.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblLogs);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        btnFiltrar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFiltrar.setText("Filtrar");
        btnFiltrar.setMinimumSize(new java.awt.Dimension(123, 20));
        btnFiltrar.setPreferredSize(new java.awt.Dimension(123, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(3, 100, 3, 0);
        contatoPanel5.add(btnFiltrar, gridBagConstraints);

        pnlUsuario.add(pnlUsuarioPesquisa, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        contatoPanel5.add(pnlUsuario, gridBagConstraints);

        jScrollPane4.setAutoscrolls(true);
        jScrollPane4.setMinimumSize(new java.awt.Dimension(900, 450));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(900, 450));

        tblAlteracoes.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblAlteracoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        // Only the change table has fill BOTH with weights of 1.0, so it takes the spare width and
        // height when the panel grows.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        contatoPanel5.add(chcFiltrarData, new java.awt.GridBagConstraints());

        chcFiltrarUsuario.setText("Filtrar usuário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel5.add(chcFiltrarUsuario, gridBagConstraints);

        chcFiltrarRegistro.setText("Filtrar Registro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel5.add(chcFiltrarRegistro, gridBagConstraints);

        contatoLabel5.setText("Id. Registro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRegistro.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlRegistro.add(txtIdRegistro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel5.add(pnlRegistro, gridBagConstraints);

        lblDescricao.setText("Descrição do Recurso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(lblDescricao, gridBagConstraints);

        cmbEntidade.setMinimumSize(new java.awt.Dimension(450, 20));
        cmbEntidade.setPreferredSize(new java.awt.Dimension(450, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        contatoPanel2.add(cmbEntidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel5, gridBagConstraints);
    }//GEN-END:initComponents
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only btnFiltrar registers this listener, in initFields; any other source is ignored.
        if (e.getSource().equals(btnFiltrar)) {
            filtrarLogs();
        }
    }
    
    private void filtrarLogs() {
        // Validation shows its own message, so a failed check just returns without querying.
        if (!isValidBefore()) {
            return;
        }
        try {
            // Values are read even when their check box is off; each flag is passed to getLogs
            // next to its value.
            boolean filtrarData = chcFiltrarData.isSelected();
            Date dataInicial = txtDataInicial.getDate();
            Date dataFinal = txtDataFinal.getDate();
            boolean filtrarUsuario = chcFiltrarUsuario.isSelected();
            Usuario user = (Usuario) pnlUsuarioPesquisa.getCurrentObject();
            // idUsuario stays null when no user is chosen, which validation allows only while the
            // user filter is off.
            Long idUsuario = null;
            if (user != null) {
                idUsuario = user.getIdentificador();
            }
            boolean filtrarRegistro = chcFiltrarRegistro.isSelected();
            String idRegistro = txtIdRegistro.getText();
            //Classe.
            ClassInfo info = (ClassInfo) cmbEntidade.getSelectedItem();
            // Logs are queried by the entity's full class name first, then by its simple name.
            String path = info.getClassType().getName();
            List<Log> logs = serviceLog.getLogs(filtrarData, dataInicial, dataFinal, filtrarUsuario, idUsuario, filtrarRegistro, idRegistro, path);
            
            tblLogs.addRows(logs, false);
            // For a name such as a.b.Pedido, the last dot yields the simple name Pedido, which is
            // queried as well. A class with no dot in its name skips the second query.
            if (path.lastIndexOf(".") >= 0) {
                path = path.substring(path.lastIndexOf(".") + 1);
                logs = serviceLog.getLogs(filtrarData, dataInicial, dataFinal, filtrarUsuario, idUsuario, filtrarRegistro, idRegistro, path);
                tblLogs.addRows(logs, true);
            }
            
            // The check looks at the table's rows after both loads, not at the last result list
            // alone.
            if (tblLogs.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Nenhum registro encontrado.");
            }
            
        } catch (Exception ex) {
            // Any failure, including one from the service, is logged, and its message is appended
            // to the error dialog.
            ServiceSaldoConta.logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os logs de alterações dos usuários.\n" + ex.getMessage());
        }
    }
    
    private boolean isValidBefore() {
        // Checks run in a fixed order and stop at the first failure, so each click shows at most
        // one message.
        if (chcFiltrarData.isSelected()) {
            if (txtDataInicial.getDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            
            if (txtDataFinal.getDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
            
            // The comparison is strictly after, so equal start and end values pass. On failure,
            // focus goes to the final date.
            if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
                DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        
        if (chcFiltrarUsuario.isSelected() && pnlUsuarioPesquisa.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o usuário.");
            return false;
        }
        
        // Only an empty or null text is rejected; a single space has length 1 and passes.
        if (chcFiltrarRegistro.isSelected() && (txtIdRegistro.getText() == null || txtIdRegistro.getText().length() <= 0)) {
            DialogsHelper.showError("Informe o identificador do registro.");
            return false;
        }
        
        // Without a selection, filtrarLogs would have no ClassInfo to take the class name from.
        if (cmbEntidade.getSelectedItem() == null) {
            DialogsHelper.showError("Selecione um tipo de registro.");
            return false;
        }
        return true;
    }
    
    /**
     * Presets the filters from another panel. For a BasePanel holding a current record, it ticks
     * the record filter and copies that record's id, then tries to select the panel's entity type.
     * Any other component, including null, leaves the form unchanged, because instanceof is false
     * for null.
     */
    public void setParams(Component content) {
        if (!(content instanceof BasePanel)) {
            return;
        }
        if (content != null) {
            BasePanel bp = (BasePanel) content;
            // Without a current record, the record filter is left as it was and only the entity
            // type is preset.
            if (bp.getCurrentObject() != null) {
                chcFiltrarRegistro.setSelected(true);
                setIDValue(bp);
            }
            setResource(bp);
        }
    }
    
    /**
     * Invokes only the first method in the array, with no arguments. An empty array or a null
     * result leaves the id field unchanged. Any invocation error is logged and swallowed.
     */
    private void invockMethod(Method[] mh, Object currentObject) {
        try {
            if (mh.length == 0) {
                return;
            }
            Object found = mh[0].invoke(currentObject, (Object[]) null);
            if (found != null) {
                txtIdRegistro.setText(found.toString());
            }
        } catch (Exception ex) {
            ServiceSaldoConta.logger.error(ex.getClass(), ex);
        }
    }
    
    private void setIDValue(BasePanel bp) {
        // The annotation list holds only JPA's Id, so the lookup returns methods of the record's
        // class carrying that annotation; invockMethod reads the first of them.
        List to = new LinkedList();
        to.add(Id.class);
        Method[] mh = ToolReflections.getMethodsWithAnnotation(bp.getCurrentObject().getClass(), to);
        invockMethod(mh, bp.getCurrentObject());
    }
    
    /**
     * Selects the combo entry whose class equals the DAO's VO class. Class equality is exact, so a
     * subclass or superclass does not match. With no match, the loop leaves i equal to the size
     * and the selection is unchanged. A panel without a DAO changes nothing.
     */
    private void setResource(BasePanel bp) {
        if (bp.getDAO() != null) {
            Class ret = bp.getDAO().getVOClass();
            DefaultComboBoxModel d = (DefaultComboBoxModel) cmbEntidade.getModel();
            int i = 0;
            // Linear scan over the current combo model, which afterShow filled in the constructor.
            for (i = 0; i < d.getSize(); i++) {
                ClassInfo cl = (ClassInfo) d.getElementAt(i);
                if (cl.getClassType().equals(ret)) {
                    break;
                }
            }
            if (i < d.getSize()) {
                cmbEntidade.setSelectedIndex(i);
            }
            return;
        }
    }
    
    /**
     * Loads the VO class list from the Hibernate configuration utility, sorts it by getDescricao
     * and replaces the combo model. It runs once from the constructor, so the list reflects the
     * configuration at construction time.
     */
    private void afterShow() {
        List ret = CoreUtilityFactory.getUtilityHiberanteCFG().getVOClassesHibernate();
        Collections.sort(ret, new Comparator<ClassInfo>() {
            @Override
            public int compare(ClassInfo o1, ClassInfo o2) {
                // The raw list's elements are cast to ClassInfo here; filtrarLogs and setResource
                // rely on the combo holding ClassInfo items.
                return o1.getDescricao().compareTo(o2.getDescricao());
            }
        });
        cmbEntidade.setModel(new DefaultComboBoxModel(ret.toArray()));
    }
}
