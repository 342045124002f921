/*
 * Edits one periodic-routine maintenance record: an identifier, an apuration date, an optional
 * single-routine filter and a table of person/routine items with realization and expiry dates. The
 * process button runs service queries on a wait thread and appends a new item for each person and
 * routine pair not already in the table. With the filter off, four queries run in a fixed order;
 * with it on, one query runs for the routine chosen in the combo. currentObjectToScreen and
 * screenToCurrentObject copy the record to and from the widgets. isValidBeforeSave checks the
 * built record before the base panel saves it through the DAO from getDAO.
 */
package mentor.gui.frame.rh.rotinasperiodicas;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.ItemControleExamesPessoas;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.ManutencaoRotinasPeriodicasPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.rotinasperiodicas.model.ItemTreinamentoColumnModel;
import mentor.gui.frame.rh.rotinasperiodicas.model.ItemTreinamentoTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Overrides the BasePanel screen/object hooks and serves as the single ActionListener for both
 * buttons; actionPerformed tells them apart by event source.
 */
public class ManutencaoRotinasPeriodicasFrame extends BasePanel implements ActionListener {

    /**
     * Each service call's catch block logs here before showing the error dialog.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    private ContatoButton btnProcessarManutencao;
    private ContatoButton btnRemoverManutencao;
    private ContatoCheckBox chcFiltrarPorRotina;
    private ContatoComboBox cmbRotinasPeriodicas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblExamePeriodico;
    private ContatoTable tblItemManutencao;
    private ContatoDateTextField txtDataApuracao;
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters: initTable replaces the table model created in initComponents, and
     * liberarExame runs last so the combo and its label start hidden or shown to match the
     * checkbox.
     */
    public ManutencaoRotinasPeriodicasFrame() {
        initComponents();
        initTable();
        initEventos();
        liberarExame();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblItemManutencao = new ContatoTable();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataApuracao = new ContatoDateTextField();
        btnProcessarManutencao = new ContatoButton();
        btnRemoverManutencao = new ContatoButton();
        chcFiltrarPorRotina = new ContatoCheckBox();
        lblExamePeriodico = new ContatoLabel();
        cmbRotinasPeriodicas = new ContatoComboBox();

        setLayout(new GridBagLayout());

        // Placeholder 4x4 model; initTable replaces it with the item table model and column model.
        tblItemManutencao.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblItemManutencao);

        // The table sits in row 8 across three columns and takes all extra width and height
        // (weights 1.0), so it grows with the panel.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Read-only; it is filled only from a stored record in currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Data de Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataApuracao, gridBagConstraints);

        // The process and remove buttons share row 7 in columns 0 and 1, each held to a fixed
        // 20-pixel height by equal min, max and preferred sizes.
        btnProcessarManutencao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnProcessarManutencao.setText("Processar Manutenção");
        btnProcessarManutencao.setMaximumSize(new Dimension(163, 20));
        btnProcessarManutencao.setMinimumSize(new Dimension(163, 20));
        btnProcessarManutencao.setPreferredSize(new Dimension(163, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnProcessarManutencao, gridBagConstraints);

        btnRemoverManutencao.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverManutencao.setText("Remover Manutenção");
        btnRemoverManutencao.setMaximumSize(new Dimension(159, 20));
        btnRemoverManutencao.setMinimumSize(new Dimension(159, 20));
        btnRemoverManutencao.setPreferredSize(new Dimension(159, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnRemoverManutencao, gridBagConstraints);

        chcFiltrarPorRotina.setText("Filtrar Por Rotina Unica");
        // Toggling the checkbox only shows or hides the routine combo; processing reads the
        // checkbox again when it runs.
        chcFiltrarPorRotina.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarPorRotinaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chcFiltrarPorRotina, gridBagConstraints);

        lblExamePeriodico.setText("Rotina Periodica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblExamePeriodico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbRotinasPeriodicas, gridBagConstraints);
    }

    private void chcFiltrarPorRotinaActionPerformed(java.awt.event.ActionEvent evt) {
        liberarExame();
    }

    /**
     * Does nothing when currentObject is null; an identifier of zero or less is left off the
     * screen.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ManutencaoRotinasPeriodicasPessoas vo = (ManutencaoRotinasPeriodicasPessoas) currentObject;

            if (vo.getIdentificador() != null && vo.getIdentificador() > 0l) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDataApuracao.setDate(vo.getDataParametro());

            // The stored items go into the table as rows, so later processing checks for
            // duplicates against them too.
            tblItemManutencao.addRows(vo.getRotinasPessoas(), false);

            chcFiltrarPorRotina.setSelectedFlag(vo.getFiltrarPorRotina());
            cmbRotinasPeriodicas.setSelectedItem(vo.getExamePeriodo());

            // Runs after the stored filter flag is put on the checkbox so the combo visibility
            // matches the loaded record.
            liberarExame();
        }

    }

    /**
     * Builds a new record on each call, so only fields set here reach currentObject; an empty or
     * non-positive identifier is left unset.
     */
    @Override
    public void screenToCurrentObject() {
        ManutencaoRotinasPeriodicasPessoas vo = new ManutencaoRotinasPeriodicasPessoas();

        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0l) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataParametro(txtDataApuracao.getDate());
        vo.setRotinasPessoas(tblItemManutencao.getObjects());
        // Points each item back at this new record before saving, so every item belongs to the
        // object that is saved.
        for (ItemManutencaoRotinasPessoas rotina : (List<ItemManutencaoRotinasPessoas>) vo.getRotinasPessoas()) {
            rotina.setManutencao(vo);
        }
        vo.setFiltrarPorRotina(chcFiltrarPorRotina.isSelectedFlag());
        vo.setExamePeriodo((ExamePeriodo) cmbRotinasPeriodicas.getSelectedItem());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOManutencaoRotinasPeriodicasPessoas();
    }

    @Override
    public void getFirstFocus() {
        txtDataApuracao.requestFocus();
    }

    //Inicializa a tabela de itens de manutenção, recalculando o vencimento a cada edição
    private void initTable() {
        tblItemManutencao.setModel(new ItemTreinamentoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularDataVencimento();
            }

            // Works on the table's selected item, not on the row argument. Expiry is the
            // realization date plus the routine's day count: realization on day 10 with 30 days
            // gives DateUtil.nextDays of day 40. Items with no realization date keep their current
            // expiry.
            private void calcularDataVencimento() {
                ItemManutencaoRotinasPessoas item = (ItemManutencaoRotinasPessoas) tblItemManutencao.getSelectedObject();
                if (item != null && item.getDataRelizacao() != null) {
                    Integer diasIntervalo = item.getRotina().getQtdadeDias();
                    item.setDataVencimento(DateUtil.nextDays(item.getDataRelizacao(), diasIntervalo));
                }
            }
        });
        tblItemManutencao.setAutoKeyEventListener(true);
        tblItemManutencao.setReadWrite();
        tblItemManutencao.setColumnModel(new ItemTreinamentoColumnModel());

        // Column 6 becomes a button column; its clicks go to the table model, which the cast
        // requires to implement ContatoButtonColumnListener, so this must run after setModel.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblItemManutencao, 6, "Inf. Adicionais");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblItemManutencao.getModel());
    }

    /**
     * Both buttons share this panel as listener; actionPerformed dispatches on the source.
     */
    private void initEventos() {
        btnProcessarManutencao.addActionListener(this);
        btnRemoverManutencao.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (btnRemoverManutencao.equals(e.getSource())) {
            removerItem();
        } else if (btnProcessarManutencao.equals(e.getSource())) {
            adicionarItem();
        }
    }

    private void removerItem() {
        tblItemManutencao.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * The work runs through ThreadExecuteWithWait with a waiting message. The four unfiltered
     * steps run in order, and each checks against rows added by the earlier ones, so a
     * person/routine pair found by two queries appears once.
     */
    private void adicionarItem() {

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                // isSelectedFlag returns a short-valued flag; 0 means the single-routine filter is
                // off.
                if (chcFiltrarPorRotina.isSelectedFlag().equals((short) 0)) {
                    adicionarItemSemManutencao();
                    adicionarColaboradorSemManutencao();
                    adicinarItemManutencaoVencidas();
                    adicionarColaboradoresManuntecaoVencida();
                } else {
                    adicionarManutencaoPorRotina();
                }

                // Runs after either branch, including when a step stopped early for a missing
                // date.
                msg();
            }
        };

        ThreadExecuteWithWait.execute(e, "Processando Manutenção.");

    }

    /**
     * Stops with an error when there is no apuration date, although the date is not sent to this
     * query.
     */
    private void adicionarItemSemManutencao() {
        try {
            if (txtDataApuracao.getDate() == null) {
                DialogsHelper.showError("Primeiro, informe a data de apuração de rotinas.");
                txtDataApuracao.requestFocus();
                return;
            }

            List lista = (List) CoreServiceFactory.getServiceManutencaoRotinasPeriodicas().execute(new CoreRequestContext(), "findPessoasSemManutencaoPeriodica");

            List aux = new ArrayList();

            // Each result is an ItemControleExamesPessoas; a new item copies its person and
            // routine, and takes the additional-info flag from the routine's classification.
            for (Object obj : lista) {
                ItemControleExamesPessoas itemPessoa = (ItemControleExamesPessoas) obj;
                if (!verificarExistenciaCadastro(itemPessoa)) {
                    ItemManutencaoRotinasPessoas rotinaPessoa = new ItemManutencaoRotinasPessoas();
                    rotinaPessoa.setPessoa(itemPessoa.getPessoa());
                    rotinaPessoa.setRotina(itemPessoa.getRotinaPeriodica());
                    rotinaPessoa.setPossuiInformacaoAdicional(itemPessoa.getRotinaPeriodica().getClassificacao().getPossuiInformacaoAdicional());
                    aux.add(rotinaPessoa);
                }
            }

            // Rows are added after the loop, so the duplicate check compares only against rows
            // already in the table, not against others in this batch.
            tblItemManutencao.addRows(aux, true);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao atualizar pessoas: " + ex.getMessage());
        }

    }

    /**
     * Validates currentObject as last built by screenToCurrentObject; the first failing check
     * shows its message and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;
        ManutencaoRotinasPeriodicasPessoas vo = (ManutencaoRotinasPeriodicasPessoas) currentObject;

        for (ItemManutencaoRotinasPessoas item : (List<ItemManutencaoRotinasPessoas>) vo.getRotinasPessoas()) {
            if (item.getDataRelizacao() == null) {
                DialogsHelper.showError("Existem Manutenções sem data de Realização.");
                return false;
            }

            // Checked inside the loop, so a record with no items passes even with no apuration
            // date.
            if (vo.getDataParametro() == null) {
                DialogsHelper.showError("Informe a Data de Apuração");
                return false;
            }

            // A realization date even one day before the apuration date fails; the same date
            // passes.
            if (item.getDataRelizacao().before(vo.getDataParametro())) {
                DialogsHelper.showError("Existem Manutenções com data de Reliza\u00E7\u00E3o menor do que o Periodo de Apura\u00E7\u00E3o.");
                return false;
            }

            // Flag 1 comes from the routine classification when the item was created; such items
            // need additional info, entered through the table's button column.
            if (item.getPossuiInformacaoAdicional().equals((short) 1)) {//caso obrigue informar informações adicionais
                if (item.getInfoAdicionalRotina() == null) {//validar se existe informações adicionais.
                    DialogsHelper.showError(" A manutenção do colaborador: " + item.getPessoa().getNome() + " obriga registrar as informações Adicionais ");
                    return false;
                }
            }
        }

        // Reached only when every item passed, so this is always true here.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Only delegates to the base confirmation.
        super.confirmAction();
    }

    /**
     * Matches when a table item has the same person and the same routine by equals; the ternary
     * only compares routines once persons match.
     */
    private boolean verificarExistenciaCadastro(ItemControleExamesPessoas item) {
        for (Object obj : tblItemManutencao.getObjects()) {
            ItemManutencaoRotinasPessoas itemManutencao = (ItemManutencaoRotinasPessoas) obj;
            if (itemManutencao.getPessoa().equals(item.getPessoa()) ? itemManutencao.getRotina().equals(item.getRotinaPeriodica()) : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same match as the other overload, for callers that hold a person and routine rather than a
     * control item.
     */
    private boolean verificarExistenciaCadastro(Pessoa pessoa, ExamePeriodo rotina) {
        for (Object obj : tblItemManutencao.getObjects()) {
            ItemManutencaoRotinasPessoas itemManutencao = (ItemManutencaoRotinasPessoas) obj;
            if (itemManutencao.getPessoa().equals(pessoa) ? itemManutencao.getRotina().equals(rotina) : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the apuration date as "dataApuracao"; results are earlier maintenance items, turned
     * into new items by createItemManutencao.
     */
    private void adicinarItemManutencaoVencidas() {
        try {
            if (txtDataApuracao.getDate() == null) {
                DialogsHelper.showError("Primeiro, informe uma data de Apuração.");
                return;
            }

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataApuracao", txtDataApuracao.getDate());
            List lista = (List) CoreServiceFactory.getServiceManutencaoRotinasPeriodicas().execute(request, "findManutencaoVencida");

            lista = createItemManutencao(lista);

            tblItemManutencao.addRows(lista, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar rotinas vencidas: " + ex.getMessage());
        }
    }

    /**
     * Builds one new item for each returned item whose routine and person are not already in the
     * table. The new item links to the returned one as its previous item, starts with an empty
     * observation and no dates, and takes the flag from the routine's classification. Its
     * realization date must be filled before isValidBeforeSave accepts it.
     */
    private List createItemManutencao(List lista) {
        List aux = new ArrayList();
        for (Object obj : lista) {
            ItemManutencaoRotinasPessoas item = (ItemManutencaoRotinasPessoas) obj;
            boolean achou = false;

            for (Object object : tblItemManutencao.getObjects()) {
                ItemManutencaoRotinasPessoas itemTabela = (ItemManutencaoRotinasPessoas) object;
                if (itemTabela.getRotina().equals(item.getRotina()) && itemTabela.getPessoa().equals(item.getPessoa())) {
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                ItemManutencaoRotinasPessoas itemNovo = new ItemManutencaoRotinasPessoas();
                itemNovo.setPessoa(item.getPessoa());
                itemNovo.setRotina(item.getRotina());
                itemNovo.setItemAnterior(item);
                itemNovo.setObservacao("");
                itemNovo.setPossuiInformacaoAdicional(item.getRotina().getClassificacao().getPossuiInformacaoAdicional());
                aux.add(itemNovo);
            }
        }
        return aux;
    }

    /**
     * Checks the whole table, so no message appears when rows remain from earlier processing even
     * if this run added none.
     */
    private void msg() {
        if (tblItemManutencao.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Não existem pessoas com rotinas Vencidas");
        }
    }

    /**
     * Each result is a HashMap whose "COLABORADOR" and "EXAME" entries give the collaborator and
     * routine. A null or empty result adds an empty list.
     */
    private void adicionarColaboradorSemManutencao() {
        try {
            List ret = (List) CoreServiceFactory.getServiceManutencaoRotinasPeriodicas().execute(new CoreRequestContext(), "findColaboradorSemFuncao");
            List aux = new ArrayList();

            if (ret != null && !ret.isEmpty()) {
                for (Object obj : ret) {
                    HashMap hash = (HashMap) obj;

                    Colaborador colaborador = (Colaborador) hash.get("COLABORADOR");
                    ExamePeriodo exame = (ExamePeriodo) hash.get("EXAME");
                    if (!verificarExistenciaCadastro(colaborador.getPessoa(), exame)) {
                        ItemManutencaoRotinasPessoas rotinaPessoa = new ItemManutencaoRotinasPessoas();
                        rotinaPessoa.setPessoa(colaborador.getPessoa());
                        rotinaPessoa.setRotina(exame);
                        rotinaPessoa.setPossuiInformacaoAdicional(exame.getClassificacao().getPossuiInformacaoAdicional());
                        aux.add(rotinaPessoa);

                    }

                }
            }
            tblItemManutencao.addRows(aux, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * setAttribute returns the context, allowing the request to be built inline; results go
     * through createItemManutencao, so they must be ItemManutencaoRotinasPessoas.
     */
    private void adicionarColaboradoresManuntecaoVencida() {
        try {
            List ret = (List) CoreServiceFactory.getServiceManutencaoRotinasPeriodicas().execute(
                    CoreRequestContext.newInstance().setAttribute("dataApuracao", txtDataApuracao.getDate()),
                    "colaboradoresComManutencaoVencida");

            ret = createItemManutencao(ret);

            tblItemManutencao.addRows(ret, true);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Opens the shared report frame with a panel for altering routines per person, sized 1300x400
     * and centered on screen by the null location reference.
     */
    @Override
    public void print() throws ExceptionService {

        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Alteração de Rotinas Individuais", new AlteracaoRotinasPorPessoaFrame());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);

    }

    /**
     * Loads every ExamePeriodo into the combo; a null or empty result gives an empty model, and on
     * a service error the combo keeps its earlier model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {

        Collection c = null;
        try {
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOExamePeriodo());

            if ((c == null) || (c.isEmpty())) {
                c = new ArrayList();
            }
            cmbRotinasPeriodicas.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Uses the plain Swing selection state, which always tracks the checkbox, unlike the short
     * flag read elsewhere.
     */
    private void liberarExame() {
        if (chcFiltrarPorRotina.isSelected()) {
            cmbRotinasPeriodicas.setVisible(true);
            lblExamePeriodico.setVisible(true);
        } else {
            cmbRotinasPeriodicas.setVisible(false);
            lblExamePeriodico.setVisible(false);
        }
    }

    /**
     * Needs both a selected routine and an apuration date, sent as "exame" and "dataParametro";
     * each result is a Colaborador, and every new item uses the selected routine.
     */
    private void adicionarManutencaoPorRotina() {
        try {
            if (!(cmbRotinasPeriodicas.getSelectedItem() != null)) {
                DialogsHelper.showError("Informe qual rotina será filtrada a pesquisa");
                cmbRotinasPeriodicas.requestFocus();
                return;
            }
            if (!(txtDataApuracao.getDate() != null)) {
                DialogsHelper.showError("Informe a Data de Apuração");
                txtDataApuracao.requestFocus();
                return;
            }

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataParametro", txtDataApuracao.getDate());
            request.setAttribute("exame", cmbRotinasPeriodicas.getSelectedItem());
            List retorno = (List) CoreServiceFactory.getServiceManutencaoRotinasPeriodicas().execute(request, "findManutencaoPorRotina");

            List aux = new ArrayList();
            if (retorno != null && !retorno.isEmpty()) {
                for (Object obj : retorno) {
                    Colaborador colaborador = (Colaborador) obj;

                    // Read inside the loop, but the selection does not change while the loop runs,
                    // so every item gets the same routine.
                    ExamePeriodo exame = (ExamePeriodo) cmbRotinasPeriodicas.getSelectedItem();

                    if (!verificarExistenciaCadastro(colaborador.getPessoa(), exame)) {
                        ItemManutencaoRotinasPessoas rotinaPessoa = new ItemManutencaoRotinasPessoas();
                        rotinaPessoa.setPessoa(colaborador.getPessoa());
                        rotinaPessoa.setRotina(exame);
                        rotinaPessoa.setPossuiInformacaoAdicional(exame.getClassificacao().getPossuiInformacaoAdicional());
                        aux.add(rotinaPessoa);
                    }

                }

            }
            tblItemManutencao.addRows(aux, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Syncs combo visibility with the checkbox before the base class starts the new record.
     */
    @Override
    public void newAction() throws ExceptionService {
        liberarExame();
        super.newAction();
    }

}
