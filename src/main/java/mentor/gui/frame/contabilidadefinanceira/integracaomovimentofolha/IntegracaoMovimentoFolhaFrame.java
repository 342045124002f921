/*
 * Swing panel for recording, viewing and deleting an IntegracaoMovimentoFolha tied to one
 * AberturaPeriodo. The user picks the period and presses "Preencher Dados". A background task then
 * asks the IntegracaoMovimentoFolha service to check the period and to generate entries for each
 * MovimentoFolha, and the movements fill the master table. Selecting a movement fills two detail
 * tabs from its LoteContabil and from its ItemLancGerencialFolha items. Saving sends the record
 * and the table's movements to the same service. Editing is always refused, and delete calls the
 * service. The record lives in currentObject from BasePanel, and dataAtualizacao carries the
 * loaded timestamp between loading and saving.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model.IntegrandoFolhaColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model.IntegrandoFolhaTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The panel registers itself as ActionListener only on btnPreencherDados, so actionPerformed
 * reacts to that single source.
 */
public class IntegracaoMovimentoFolhaFrame extends BasePanel implements ActionListener {

    /**
     * Used only to log ExceptionService messages raised while entries are generated.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Kept from the loaded record and reset to null by clearScreen; screenToCurrentObject always
     * builds a new object, so without this field the timestamp would be lost on save.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPreencherDados;
    private ContatoLabel contatoLabel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Its DAO is set in the constructor; the panel is made read-only while movements are
     * generated, and unlocked again on failure or on clearScreen.
     */
    private SearchEntityFrame pnlAberturaPeriodo;
    private ContatoTable tblLancCtbGerencial;
    private ContatoTable tblLancamento;
    /**
     * Master table whose rows, read through getObjects, are what confirmAction sends to the
     * service as "movimentos".
     */
    private ContatoTable tblMovFolhas;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first, because the following lines configure components it creates;
     * initTable and initTableGerencial then replace the placeholder models.
     */
    public IntegracaoMovimentoFolhaFrame() {
        initComponents();
        pnlAberturaPeriodo.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        btnPreencherDados.addActionListener(this);
        initTable();
        initTableGerencial();
    }

    /**
     * Lays out the header fields in GridBag row 1, the period search in row 3, the button in row
     * 4, the movement table from row 6 and the tabbed detail tables from row 23; only the tabbed
     * pane takes extra vertical space (weighty 1.0).
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlAberturaPeriodo = new SearchEntityFrame();
        jScrollPane2 = new JScrollPane();
        tblMovFolhas = new ContatoTable();
        btnPreencherDados = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblLancCtbGerencial = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setMinimumSize(new Dimension(380, 18));
        txtEmpresa.setPreferredSize(new Dimension(380, 18));
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(15, 5, 0, 0);
        add(pnlAberturaPeriodo, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(620, 400));
        jScrollPane2.setPreferredSize(new Dimension(620, 400));

        // This four-row, four-column placeholder model is replaced in initTable before the panel
        // is used; the same holds for the two detail tables below.
        tblMovFolhas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblMovFolhas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        btnPreencherDados.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnPreencherDados.setText("Preencher Dados");
        btnPreencherDados.setMaximumSize(new Dimension(130, 20));
        btnPreencherDados.setMinimumSize(new Dimension(130, 20));
        btnPreencherDados.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(btnPreencherDados, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(100, 100));
        contatoTabbedPane1.setPreferredSize(new Dimension(200, 200));

        jScrollPane1.setMinimumSize(new Dimension(620, 400));
        jScrollPane1.setPreferredSize(new Dimension(620, 400));

        tblLancamento.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblLancamento);

        contatoTabbedPane1.addTab("Lançamentos Financeiros", jScrollPane1);

        jScrollPane3.setMinimumSize(new Dimension(700, 400));

        tblLancCtbGerencial.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblLancCtbGerencial.setMinimumSize(new Dimension(700, 400));
        tblLancCtbGerencial.setPreferredScrollableViewportSize(new Dimension(700, 400));
        tblLancCtbGerencial.setPreferredSize(new Dimension(700, 400));
        jScrollPane3.setViewportView(tblLancCtbGerencial);

        contatoTabbedPane1.addTab("Lançamentos Gerenciais", jScrollPane3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null; otherwise it expects empresa with its pessoa and
     * abertura to be set, since their getters are chained without checks.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoMovimentoFolha vo = (IntegracaoMovimentoFolha) currentObject;
            // The identifier is shown only when positive, so a record not yet saved leaves the
            // field unchanged.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = ((IntegracaoMovimentoFolha) currentObject).getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            pnlAberturaPeriodo.setCurrentObject(vo.getAbertura());
            pnlAberturaPeriodo.currentObjectToScreen();

            // The movement rows come from the period's own MovimentoFolha list, not from a list
            // held by the integration.
            tblMovFolhas.addRows(vo.getAbertura().getMovimentoFolha(), false);

        }
    }

    /**
     * Builds a fresh IntegracaoMovimentoFolha on each call instead of editing currentObject, so
     * any field not copied here is lost; the company is always the logged one, whatever txtEmpresa
     * shows.
     */
    public void screenToCurrentObject() {
        IntegracaoMovimentoFolha vo = new IntegracaoMovimentoFolha();
        // A null or non-positive identifier is left unset, which keeps a new record without an
        // identifier.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAbertura((AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject());

        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOIntegrandoMovFolhas();
    }

    public void getFirstFocus() {
        pnlAberturaPeriodo.requestFocus();
    }

    /**
     * Prepares a new record: today's date, the logged company's name, no update timestamp, and the
     * period search unlocked, since preencherTabelas locks it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        pnlAberturaPeriodo.setReadWrite();
    }

    /**
     * Passes the record under "integracao" and the current movement rows under "movimentos" to the
     * service method "salvarIntegracaoMovFolha", and replaces currentObject with the value it
     * returns; d and d1 bracket that call.
     */
    public void confirmAction() throws ExceptionService {
        Date d = new Date();
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("integracao", this.currentObject);
        cq.setAttribute("movimentos", tblMovFolhas.getObjects());
        this.currentObject = ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(cq, "salvarIntegracaoMovFolha");
        Date d1 = new Date();
        if (!((IntegracaoMovimentoFolha) currentObject).getAbertura().getMovimentoFolha().isEmpty()) {
            ((IntegracaoMovimentoFolha) currentObject).getAbertura().getMovimentoFolha().get(0);
        }

        // Elapsed milliseconds divided by 3600000 give hours; for example, a 90000 ms save prints
        // 0.025.
        System.out.println("Tempo de salvamento(horas): " + (((d1.getTime() - d.getTime() * 1.0) / 3600000)));
    }

    /**
     * Only clicks on btnPreencherDados are handled; any other source is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPreencherDados)) {
            preencherTabelas();
        }
    }

    /**
     * Requires a period to be chosen first; without one it shows an error and leaves the panel
     * editable. Otherwise it locks the search panel before the work starts.
     */
    private void preencherTabelas() {
        final AberturaPeriodo abertura = (AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject();
        if (abertura == null) {
            DialogsHelper.showError("Primeiro, informe uma Abertura de Periodo");
            return;
        }
        pnlAberturaPeriodo.setReadOnly();
        pnlAberturaPeriodo.manageStateComponents();

        // The work runs as an ExecuteWithWait task. Any ExceptionService from the check or from
        // any movement jumps to the catch, so the loop stops at that point.
        ExecuteWithWait e = new ExecuteWithWait() {

            public void execute() {
                try {
                    // The service's return value is ignored; only an ExceptionService thrown here
                    // stops generation before any movement is sent.
                    verificarExistenciaIntegracaoAbertura(abertura);
                    int cont = 0;
                    // size is read once before the loop; with an empty list the loop body never
                    // runs, so the percentage is never divided by zero.
                    int size = abertura.getMovimentoFolha().size();
                    for (MovimentoFolha movFolha : abertura.getMovimentoFolha()) {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("movFolha", movFolha);
                        cont++;
                        // Each movement is sent separately under the key "movFolha" to
                        // "gerarLancamentosIntegracaoMovFolha".
                        movFolha = (MovimentoFolha) ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(r, "gerarLancamentosIntegracaoMovFolha");
                        // cont is incremented before this line, so the percentage counts the
                        // movement just processed; with size 3, the first pass gives 1.0 / 3 * 100
                        // = 33.333..., rounded to 33.33.
                        double perc = ContatoFormatUtil.arrredondarNumero(((cont * 1.0) / size) * 100, 2);
                        ThreadExecuteWithWait.setMessage("Gerando lançamentos: " + perc + " %.");
                    }
                    // Rows are added only after every movement succeeds; on an exception none are
                    // added, even for movements already processed.
                    tblMovFolhas.addRows(abertura.getMovimentoFolha(), false);
                    tblMovFolhas.requestFocus();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                    pnlAberturaPeriodo.clear();
                    pnlAberturaPeriodo.setReadWrite();
                    pnlAberturaPeriodo.manageStateComponents();
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
        ThreadExecuteWithWait.setMessage("Gerando lançamentos contábeis...");
    }

    /**
     * Installs the movement models and a selection listener that drives the two detail tables; the
     * financial table is set read-only.
     */
    private void initTable() {
        tblMovFolhas.setModel(new IntegrandoFolhaTableModel(new ArrayList<>()));
        tblMovFolhas.setColumnModel(new IntegrandoFolhaColumnModel());
        tblMovFolhas.setDontController();
        tblMovFolhas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            // Fires on every selection change, including when the selection is cleared.
            public void valueChanged(ListSelectionEvent e) {
                // The detail tables are emptied, then filled only when a movement with a lote is
                // selected.
                tblLancamento.clear();
                tblLancCtbGerencial.clear();
                // getSelectedObject is null when no row is selected, which leaves both detail
                // tables empty.
                if (tblMovFolhas.getSelectedObject() != null) {
                    MovimentoFolha mov = (MovimentoFolha) tblMovFolhas.getSelectedObject();
                    LoteContabil l = mov.getLote();
                    // A movement without a lote shows no entries in either tab, even if it has
                    // managerial items.
                    if (l != null) {
                        tblLancamento.addRows(l.getLancamentos(), false);
                        tblLancCtbGerencial.addRows(getLancamentos(mov), false);
                    }
                }
            }

            // Takes the LancamentoCtbGerencial out of each ItemLancGerencialFolha, in item order,
            // and returns them as a raw List for the managerial table.
            private List getLancamentos(MovimentoFolha mov) {
                List<LancamentoCtbGerencial> lancs = new ArrayList();
                for (ItemLancGerencialFolha item : mov.getLancsGerenciais()) {
                    lancs.add(item.getLancamentoGerencial());
                }
                return lancs;
            }
        });
        tblLancamento.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setReadOnly();
    }

    /**
     * Sends currentObject as it stands, under the key "mov", to the service method
     * "apagarRegistros"; screenToCurrentObject is not called first.
     */
    public void deleteAction() throws ExceptionService {
        IntegracaoMovimentoFolha vo = (IntegracaoMovimentoFolha) currentObject;
        ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(CoreRequestContext.newInstance().setAttribute("mov", vo), "apagarRegistros");
    }

    /**
     * Always throws, so a saved integration can only be deleted and generated again.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possivel Alterar uma Integração. Exclu-a e faça novamente.");
    }

    /**
     * The managerial table gets its own model and column model, built with a null list, and is set
     * read-write.
     */
    private void initTableGerencial() {
        tblLancCtbGerencial.setModel(new LancContabilGerencialTableModel(null));
        tblLancCtbGerencial.setColumnModel(new LancContabilGerencialColumnModel());
        tblLancCtbGerencial.setReadWrite();
    }

    /**
     * Asks the service method "findExistenciaIntegracaoAbertura" about the given period; the
     * result is discarded and only a thrown ExceptionService matters to the caller.
     */
    private void verificarExistenciaIntegracaoAbertura(AberturaPeriodo abertura) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("abertura", abertura);
        ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(request, "findExistenciaIntegracaoAbertura");
    }

    /**
     * Reads currentObject, so it relies on screenToCurrentObject having built it; a missing period
     * shows an error, moves focus to the period search and blocks the save.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        IntegracaoMovimentoFolha vo = (IntegracaoMovimentoFolha) currentObject;
        retValue = TextValidation.validateRequired(vo.getAbertura());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Abertura de Periodo");
            pnlAberturaPeriodo.requestFocus();
            return false;
        }
        return true;
    }
}
