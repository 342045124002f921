/*
 * Lets the user pick a date period, find the travel advances (AdiantamentoViagem) in it and save
 * them as one IntegracaoAdiantamentoViagem record. The search first checks the period, then asks
 * BloqueioContabilService whether it is locked, and only then starts a MentorRunnable. That
 * runnable loads the advances into tblAdiantamentos as [advance, flag] rows, each flag starting as
 * true. Selecting a row fills tblLancamento with the entries of that advance's LoteContabil.
 * Saving keeps the flagged rows through screenToCurrentObject and confirmAction, and deletes the
 * persisted lotes of unflagged rows. The inherited currentObject is the state shared by every
 * BasePanel hook overridden here.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.model.IntegrandoAdiantamentoViagemColumnModel;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.model.IntegrandoAdiantamentoViagemTableModel;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.relatorio.IndividualIntegracaoAdiantementoViagemFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.BloqueioContabilService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.jboss.logging.Logger;

/**
 * Works through the BasePanel lifecycle hooks, which all read or replace the inherited
 * currentObject: currentObjectToScreen and initializeObject load a record, screenToCurrentObject
 * and isValidBeforeSave prepare one for saving, and confirmAction and deleteAction persist or
 * remove it.
 */
public class IntegrandoAdiantamentoViagemFrame extends BasePanel {

    private final Logger logger = Logger.getLogger(IntegrandoAdiantamentoViagemFrame.class);
    private ContatoButton btnBuscarAdiantamentos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel interligacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblAdiantamentos;
    private ContatoTable tblLancamento;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdentificador;

    /**
     * The order matters: initComponents builds both tables with four-column placeholder models,
     * and initTable then installs the real models. Swapping the calls would let the placeholders
     * overwrite the real models.
     */
    public IntegrandoAdiantamentoViagemFrame() {
        initComponents();
        initTable();
    }

    /**
     * Stacks the date panel and read-only identifier at the top, the search button at gridy 5, the
     * advances table at gridy 6 and the entries table at gridy 26. Everything sits inside the
     * interligacao panel, which fills this BasePanel in both directions.
     */
    private void initComponents() {

        interligacao = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        btnBuscarAdiantamentos = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        // Built by getTable instead of a plain ContatoTable so that its renderer can paint
        // suspicious rows red.
        tblAdiantamentos = getTable();
        contatoPanel4 = new ContatoPanel();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel1.setMinimumSize(new Dimension(240, 70));
        contatoPanel1.setPreferredSize(new Dimension(240, 70));
        contatoLabel2.setText("Data Inicial");
        contatoPanel1.add(contatoLabel2, new GridBagConstraints());

        contatoLabel3.setText("Data Final");
        contatoPanel1.add(contatoLabel3, new GridBagConstraints());

        txtDataFinal.setToolTipText("Informe a data final do período");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        interligacao.add(contatoLabel1, gridBagConstraints);

        // Read-only because the identifier is only ever filled from a loaded record in
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        interligacao.add(txtIdentificador, gridBagConstraints);

        btnBuscarAdiantamentos.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarAdiantamentos.setText("Buscar Adiantamentos de Viagens");
        btnBuscarAdiantamentos.setMaximumSize(new Dimension(200, 20));
        btnBuscarAdiantamentos.setMinimumSize(new Dimension(200, 20));
        btnBuscarAdiantamentos.setPreferredSize(new Dimension(240, 20));
        btnBuscarAdiantamentos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBuscarAdiantamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        interligacao.add(btnBuscarAdiantamentos, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 400));
        jScrollPane1.setPreferredSize(new Dimension(600, 400));

        // Placeholder model; initTable replaces it with LancamentoTableModel and
        // LancamentoColumnModel.
        tblLancamento.setModel(new DefaultTableModel(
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
                jScrollPane1.setViewportView(tblLancamento);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.weightx = 11.0;
                gridBagConstraints.weighty = 11.0;
                contatoPanel3.add(jScrollPane1, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 26;
                gridBagConstraints.gridwidth = 30;
                gridBagConstraints.gridheight = 20;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.weightx = 10.0;
                gridBagConstraints.weighty = 10.0;
                gridBagConstraints.insets = new Insets(3, 5, 0, 0);
                interligacao.add(contatoPanel3, gridBagConstraints);

                jScrollPane2.setMaximumSize(new Dimension(800, 800));
                jScrollPane2.setMinimumSize(new Dimension(600, 250));
                jScrollPane2.setPreferredSize(new Dimension(600, 250));

                tblAdiantamentos.setModel(new DefaultTableModel(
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
                        jScrollPane2.setViewportView(tblAdiantamentos);

                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                        gridBagConstraints.weightx = 1.0;
                        gridBagConstraints.weighty = 1.0;
                        contatoPanel2.add(jScrollPane2, gridBagConstraints);

                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.gridx = 0;
                        gridBagConstraints.gridy = 6;
                        gridBagConstraints.gridwidth = 30;
                        gridBagConstraints.gridheight = 20;
                        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
                        interligacao.add(contatoPanel2, gridBagConstraints);
                        interligacao.add(contatoPanel4, new GridBagConstraints());

                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.fill = GridBagConstraints.BOTH;
                        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                        gridBagConstraints.weightx = 1.0;
                        gridBagConstraints.weighty = 1.0;
                        add(interligacao, gridBagConstraints);
    }

    /**
     * Any ExceptionService thrown out of the no-arg overload is logged with its stack trace and
     * shown to the user as a generic search error.
     */
    private void btnBuscarAdiantamentosActionPerformed(ActionEvent evt) {
        try {
            btnBuscarAdiantamentosActionPerformed();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Adiantamentos de Viagens.");
        }
    }

    /**
     * Installs the real table and column models. It also links the two tables, so the selected
     * advance drives what tblLancamento shows.
     */
    private void initTable() {
        tblAdiantamentos.setModel(new IntegrandoAdiantamentoViagemTableModel(new ArrayList<Object>()));
        tblAdiantamentos.setColumnModel(new IntegrandoAdiantamentoViagemColumnModel());

        tblAdiantamentos.setReadWrite();
        tblAdiantamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The selected object is the row array built by converterAdiantamento: index 0
                // holds the advance and index 1 the flag. tblLancamento is cleared first, so old
                // entries vanish even when the selection becomes empty or the advance has no lote.
                Object[] o = (Object[]) tblAdiantamentos.getSelectedObject();
                tblLancamento.clear();
                if (o != null) {
                    AdiantamentoViagem b = (AdiantamentoViagem) o[0];
                    LoteContabil l = b.getLoteContabil();
                    if (l != null) {
                        try {
                            // Loads the lote to depth 1 so its lancamentos can be read below. A
                            // failure is only logged, and the loop still runs over whatever the
                            // lote already holds.
                            Service.initialize(BaseDAO.GENERIC_DAO, l, 1);
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage(), ex);
                        }
                        for (Object ob : l.getLancamentos()) {
                            Lancamento lan = (Lancamento) ob;
                            try {
                                // Loads the credit and debit accounts of each entry so
                                // LancamentoColumnModel can show them. A failure on one entry is
                                // logged and the loop goes on to the next.
                                Service.initialize(BaseDAO.GENERIC_DAO, lan.getPlanoContaCred(), 0);
                                Service.initialize(BaseDAO.GENERIC_DAO, lan.getPlanoContaDeb(), 0);
                            } catch (ExceptionService ex) {
                                logger.error(ex.getMessage(), ex);
                            }
                        }
                        tblLancamento.addRows(l.getLancamentos(), false);
                    }
                }
            }
        });

        tblLancamento.setModel(new LancamentoTableModel(new ArrayList<Object>()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
    }

    @Override
    public void currentObjectToScreen() {

        // Shows a loaded record: identifier, both dates, and its stored advances. Each stored
        // advance is flagged true again by converterAdiantamento, so saving without changes keeps
        // all of them.
        if (currentObject != null) {
            IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) currentObject;

            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());

            tblAdiantamentos.clear();
            tblAdiantamentos.addRows(converterAdiantamento(vo.getAdiantamentoViagem()), false);

        }
    }

    @Override
    public void initializeObject(Object o) {
        // Loads the integration record to depth 1, then each of its advances to depth 0, so
        // currentObjectToScreen and the renderer can read their fields and lotes.
        IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) o;
        initializeObject(BaseDAO.GENERIC_DAO, vo, 1);

        for (Object ob : vo.getAdiantamentoViagem()) {
            AdiantamentoViagem n = (AdiantamentoViagem) ob;
            initializeObject(BaseDAO.GENERIC_DAO, n, 0);
        }
    }

    @Override
    public void screenToCurrentObject() {

        // Builds a fresh object each time, so the identifier survives only through the text field.
        // A null or non-positive value leaves it unset, and the record is treated as new.
        IntegracaoAdiantamentoViagem vo = new IntegracaoAdiantamentoViagem();

        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        // Only rows still flagged true reach the saved record; see getAdiantamentos.
        vo.setAdiantamentoViagem(getAdiantamentos());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());

        currentObject = vo;
    }

    /**
     * Collects the advances of rows whose flag equals Boolean true, keeping table order. For
     * example, rows [A,true], [B,false], [C,true] give [A, C]. An empty table gives an empty list,
     * which isValidBeforeSave then rejects.
     */
    private List getAdiantamentos() {
        List a = new ArrayList();
        for (Object o : tblAdiantamentos.getObjects()) {
            Object[] ob = (Object[]) o;
            if (ob[1].equals(true)) {
                a.add(ob[0]);
            }
        }
        return a;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOIntegracaoAdiantamentoViagem();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    private void btnBuscarAdiantamentosActionPerformed() throws ExceptionService {
        // The && short-circuits, so the lock service is only called once both dates are present
        // and in order.
        if (validarPeriodo() && verificaBloqueio()) {
            MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Adiantamentos de Viagens") {

                @Override
                public void run() {
                    // New rows are added to the rows already in the table. The advances table is
                    // cleared only when the search returns nothing, and then the entries table is
                    // cleared too.
                    List adiantamento = AdiantamentosPorPeriodo();
                    if (!adiantamento.isEmpty()) {
                        tblAdiantamentos.addRows(converterAdiantamento(adiantamento), false);
                        DialogsHelper.showInfo("Adiantamentos de Viagem carregados com sucesso.");
                    } else {
                        ContatoDialogsHelper.showInfo("Não existem Adiantamentos a serem contabilizados no período informado.");
                        tblAdiantamentos.clear();
                        tblLancamento.clear();
                    }
                }
            };
            // Starts the search through MainFrame's runnable registry instead of running it inside
            // the listener.
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Sends the period to the advance service operation "AdiantamentosPorPeriodo". If the service
     * fails, the error message is shown and an empty list is returned. The caller then also shows
     * the "no advances in the period" message.
     */
    private List AdiantamentosPorPeriodo() {
        List adiantamentoViagem = new ArrayList();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        try {
            adiantamentoViagem = (List) ServiceFactory.getAdiantamentoViagemService().execute(request, "AdiantamentosPorPeriodo");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
        return adiantamentoViagem;
    }

    // Each row holds the adiantamento and a flag marking it for integration
    private List converterAdiantamento(List adiantamento) {
        // Wraps each advance in a two-slot row with the flag set to true. For example, [A, B]
        // becomes [[A,true], [B,true]], so every advance starts marked for integration.
        List r = new ArrayList();
        for (Object o : adiantamento) {
            Object[] ob = new Object[2];
            ob[0] = o;
            ob[1] = true;
            r.add(ob);
        }
        return r;
    }

    /**
     * Runs its checks in this order: missing start date, missing end date, start after end. Each
     * failure shows an error, focuses the offending field and returns false. Equal dates pass, so
     * 1 March to 1 March is a valid one-day period.
     */
    private boolean validarPeriodo() {
        if (txtDataInicial.getDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }

    private boolean verificaBloqueio() {
        // Sends the same period to the lock check. Any non-empty result blocks the search, while a
        // null or empty result lets it go ahead.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getDate());
        request.setAttribute("dataFinal", txtDataFinal.getDate());
        // When the service throws, the method returns false after showing the error dialog.
        List bloqueio = null;
        try {
            bloqueio = (List) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_ADIANTAMENTO_VIAGEM);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Integraçoes anteriores.");
            return false;
        }
        if (bloqueio != null && !bloqueio.isEmpty()) {
            DialogsHelper.showError("Já existe uma Bloqueio/Integração de Adiantamento de Viagens no período informado.");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Passes the whole integration record to the service operation "apagarRegistros". When
        // nothing is loaded, it does nothing.
        if (currentObject != null) {
            IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("integracao", vo);
            ServiceFactory.getAdiantamentoViagemService().execute(r, "apagarRegistros");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Saves currentObject, as built by screenToCurrentObject from the flagged rows, and
        // replaces it with the object the service returns. The cleanup below runs only if the save
        // call did not throw.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("adiantamentoViagem", currentObject);
        currentObject = (IntegracaoAdiantamentoViagem) ServiceFactory.getAdiantamentoViagemService().execute(request, "salvarIntegracao");

        // Deletes the lotes of advances the user unflagged, but only when the lote already has an
        // identifier. Rows with no lote, or with a lote never persisted, are skipped.
        for (Object o : tblAdiantamentos.getObjects()) {
            Object[] ob = (Object[]) o;
            if (ob[1].equals(false)) {
                AdiantamentoViagem adi = (AdiantamentoViagem) ob[0];
                if (adi.getLoteContabil() != null && adi.getLoteContabil().getIdentificador() != null) {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("adiantamentoViagem", adi);
                    ServiceFactory.getAdiantamentoViagemService().execute(r, "deleteLote");
                }
            }
        }
        // Leaves the table editable again so flags can be changed after saving.
        tblAdiantamentos.setReadWrite();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order: no object, invalid period, then no flagged advances. Unflagging
        // every row therefore fails here with the "nothing to post" error, and focus moves to the
        // search button.
        IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) currentObject;
        if (vo == null) {
            return false;
        } else if (!validarPeriodo()) {
            return false;
        } else if (vo.getAdiantamentoViagem() == null || vo.getAdiantamentoViagem().isEmpty()) {
            DialogsHelper.showError("Não existem Adiantamento de Viagem a serem contabilizados!");
            btnBuscarAdiantamentos.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Makes the table editable before the inherited find runs.
        tblAdiantamentos.setReadWrite();
        return super.findAction();
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report window with the individual integration report panel registered
        // under "Individual".
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();

        relatorio.putPanel("Individual", new IndividualIntegracaoAdiantementoViagemFrame());
        relatorio.setVisible(true);
    }

    /**
     * Returns a table whose renderer paints the row of any advance that fails contemLancZerado in
     * red, unless the row is selected.
     */
    private ContatoTable getTable() {

        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);

                // The row given to prepareRenderer is a view index, while getObject expects a
                // model index. Converting keeps the colour on the right advance when the view is
                // sorted or filtered.
                int aux = convertRowIndexToModel(row);
                Object[] ob = (Object[]) getObject(aux);
                AdiantamentoViagem r = (AdiantamentoViagem) ob[0];

                // Selected rows keep their selection colour, so the red highlight never hides
                // which row is selected.
                if (!isLineSelected(row)) {
                    if (contemLancZerado(r)) {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                // getSelectedRows returns view indices, so it is compared with the view row here,
                // not the converted model index.
                for (int i = 0; i < tblAdiantamentos.getSelectedRows().length; i++) {
                    if (tblAdiantamentos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            // True when the lote is missing, empty, or has a non-positive value or the same debit and credit account
            private boolean contemLancZerado(AdiantamentoViagem r) {
                // A null advance is not highlighted.
                if (r == null) {
                    return false;
                }
                if (r.getLoteContabil() == null) {
                    return true;
                }
                if (r.getLoteContabil().getLancamentos() == null || r.getLoteContabil().getLancamentos().isEmpty()) {
                    return true;
                }
                // For example, an entry with valor 0 or a null valor marks the row. So does an
                // entry of 150 whose debit account equals its credit account. When the debit
                // account is null, the equality check is skipped.
                for (Lancamento l : r.getLoteContabil().getLancamentos()) {
                    if (l.getValor() == null || l.getValor() <= 0) {
                        return true;
                    }
                    if (l.getPlanoContaDeb() != null && l.getPlanoContaDeb().equals(l.getPlanoContaCred())) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

}
