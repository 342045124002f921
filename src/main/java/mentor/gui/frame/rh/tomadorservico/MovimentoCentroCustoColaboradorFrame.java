/*
 * A Swing form for a record that allocates colaborador items to a cost center over a period. The
 * user fills the period and cost center, then "Pesquisar" opens a colaborador finder and sends the
 * chosen list to a service whose returned items are appended to the table. currentObjectToScreen
 * and screenToCurrentObject copy data between the widgets and a MovimentoCentroCustoColaborador,
 * and isValidBeforeSave checks that rebuilt object before it is saved through the DAO from getDAO.
 * Edit, clone and multiple delete are refused by throwing ExceptionService.
 */
package mentor.gui.frame.rh.tomadorservico;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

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
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.tomadorservico.model.MovimentoCentroCustoColumnModel;
import mentor.gui.frame.rh.tomadorservico.model.MovimentoCentroCustoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class MovimentoCentroCustoColaboradorFrame extends BasePanel implements ActionListener {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Keeps the update timestamp of the loaded record, because screenToCurrentObject builds a
     * brand new object and would otherwise lose it.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnDeleteColaborador;
    private ContatoButton btnPreencherDados;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoLabel contatoLabel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoTable tblColaboradores;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * Order matters: initComponents creates tblColaboradores and the buttons, initEvents attaches
     * listeners to those buttons, and initTable then replaces the placeholder model on the table
     * that already exists.
     */
    public MovimentoCentroCustoColaboradorFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    private void initComponents() {

        cabecalho = new ContatoCabecalhoPadrao();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        tblColaboradores = new ContatoTable();
        btnPreencherDados = new ContatoButton();
        btnDeleteColaborador = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        // Placeholder model with four empty rows; initTable replaces it from the constructor, so
        // it is never shown to the user.
        tblColaboradores
                .setModel(new DefaultTableModel(
                        new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                        new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblColaboradores);

        contatoTabbedPane1.addTab("Alocação", jScrollPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        btnPreencherDados.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAll()));
        btnPreencherDados.setText("Pesquisar");
        btnPreencherDados.setMaximumSize(new Dimension(150, 20));
        btnPreencherDados.setMinimumSize(new Dimension(150, 20));
        btnPreencherDados.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(btnPreencherDados, gridBagConstraints);

        btnDeleteColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnDeleteColaborador.setText("Remover ");
        btnDeleteColaborador.setMaximumSize(new Dimension(150, 20));
        btnDeleteColaborador.setMinimumSize(new Dimension(150, 20));
        btnDeleteColaborador.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(btnDeleteColaborador, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtPeriodo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded. The identifier is shown only when it is positive,
        // so a record without an identifier leaves the header field untouched.
        if (currentObject != null) {
            MovimentoCentroCustoColaborador vo = (MovimentoCentroCustoColaborador) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodo.setPeriod(vo.getPeriodoAlocacao());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            // Rows are added to whatever the table already holds; nothing in this method clears it
            // first.
            tblColaboradores.addRows(vo.getMovsCentroCusto(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A fresh object is built on every call rather than updating currentObject, so every field
        // the form does not show is lost unless it is copied here, as dataAtualizacao is.
        MovimentoCentroCustoColaborador vo = new MovimentoCentroCustoColaborador();
        if ((cabecalho.getIdentificador() != null) && (cabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // Only the start of the chosen period is stored; the end date is read straight from the
        // text field during validation.
        vo.setPeriodoAlocacao(txtPeriodo.getInitialDate());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setMovsCentroCusto(tblColaboradores.getObjects());
        // Each item gets a back reference to the new parent object, so every row in the list
        // points at the record being saved rather than at an earlier instance.
        for (ItemMovCentroCustoColaborador item : vo.getMovsCentroCusto()) {
            item.setMovimentoCentroCusto(vo);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMovimentoCentroCustoColaborador();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must run first. Checks run in order (period,
     * cost center, at least one item, then each item) and stop at the first failure, showing a
     * message and focusing the related control.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        MovimentoCentroCustoColaborador vo = (MovimentoCentroCustoColaborador) currentObject;

        retValue = TextValidation.validateRequired(vo.getPeriodoAlocacao());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe um Periodo");
            txtPeriodo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe um centro de Custo.");
            pnlCentroCusto.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getMovsCentroCusto());
        if (retValue == false) {
            DialogsHelper.showError("Informe pelo menos um colaborador");
            btnPreencherDados.requestFocus();
            return false;
        }

        // The end date comes from the widget because the object holds only the initial date.
        Date periodoInicial = txtPeriodo.getInitialDate();
        Date periodoFinal = txtPeriodo.getFinalDate();

        for (ItemMovCentroCustoColaborador i : vo.getMovsCentroCusto()) {
            // Zero days is accepted; only a negative count is rejected.
            if (i.getNrDiasAlocado() < 0) {
                DialogsHelper.showError("Verifique as informações do colaborador: " + i.getColaborador().toString());
                btnPreencherDados.requestFocus();
                return false;
            }
            // before and after are strict, so dates equal to the period bounds pass. For a period
            // from the 1st to the 30th, an item from the 1st to the 30th passes, while one
            // starting on the last day of the previous month fails.
            if ((i.getDataInicio().before(periodoInicial)) || (i.getDataFinal().after(periodoFinal))) {
                DialogsHelper.showError("Periodo incompativel com as datas informadas para  o colaborador: " + i.getColaborador().toString());
                btnPreencherDados.requestFocus();
                return false;
            }
        }

        return retValue;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides which action runs.
        if (e.getSource().equals(btnPreencherDados)) {
            preencherDados();
        } else if (e.getSource().equals(btnDeleteColaborador)) {
            deleteColaborador();
        }
    }

    private void initEvents() {
        btnPreencherDados.addActionListener(this);
        btnDeleteColaborador.addActionListener(this);
    }

    /**
     * The search runs through ThreadExecuteWithWait, which shows a wait message while the finder
     * and the service call are in progress.
     */
    private void preencherDados() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    // Period and cost center must be filled before searching; on either missing
                    // value the method returns before any finder or service call.
                    if (txtPeriodo.getPeriod() == null) {
                        DialogsHelper.showError("Primeiro, informe um periodo.");
                        txtPeriodo.requestFocus();
                        return;
                    }
                    if (pnlCentroCusto.getCurrentObject() == null) {
                        DialogsHelper.showError("Primeiro, informe um centro de custo.");
                        pnlCentroCusto.requestFocus();
                        return;
                    }

                    // Opens the finder over the colaborador DAO and uses whatever list the user
                    // picks as the input for the service.
                    List colaboradores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador());

                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("colaboradores", colaboradores);

                    // The service action is chosen by the name
                    // "movimentacaoColaboradoresCentroCusto", and its result is cast to a List of
                    // table rows.
                    List itens = (List) CoreServiceFactory.getServiceMovimentoCentroCustoColaborador().execute(request,
                            "movimentacaoColaboradoresCentroCusto");

                    // A non-empty result is appended to the current rows; an empty one leaves the
                    // table unchanged and only shows a message.
                    if (!itens.isEmpty()) {
                        tblColaboradores.addRows(itens, false);
                    } else {
                        DialogsHelper.showInfo("Não existem colaboradores com dias disponiveis.");
                    }

                } catch (ExceptionService ex) {
                    // A service failure is logged and shown, and the table keeps its previous
                    // rows.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Criando Movimentações do Centro de Custo");
    }

    private void deleteColaborador() {
        tblColaboradores.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void initTable() {
        // The anonymous subclass repaints the whole table after every cell change, so other
        // visible cells are redrawn along with the edited one.
        tblColaboradores.setModel(new MovimentoCentroCustoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                tblColaboradores.repaint();
            }
        });
        tblColaboradores.setColumnModel(new MovimentoCentroCustoColumnModel());
        // The table is made editable here; the placeholder model set in initComponents is gone by
        // now.
        tblColaboradores.setAutoKeyEventListener(true);
        tblColaboradores.setReadWrite();
        // Adds a button labelled "Pesquisar" in column 6 of the table.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblColaboradores, 6, "Pesquisar");
        // The cast requires MovimentoCentroCustoTableModel to implement
        // ContatoButtonColumnListener; otherwise it throws ClassCastException while the
        // constructor runs.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblColaboradores.getModel());
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing a saved record is refused with this message.
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void cloneObject() throws ExceptionService {
        // Cloning is refused with the same message.
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Declared to throw Exception, but it always throws ExceptionService, so the base class
        // gets the same refusal as for edit and clone.
        throw new ExceptionService("Operação inválida para este recurso.");
    }
}
