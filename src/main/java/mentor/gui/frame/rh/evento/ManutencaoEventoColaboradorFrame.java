/*
 * Swing panel for maintaining employee events, saved as a ManutencaoEventoColaborador record with
 * its items. The user picks a calculation-type event, chooses opening or closing, and fills in
 * dates, a value and an optional cost center. Processar Eventos validates these inputs, locks
 * them, and asks the ManutencaoEventosColaborador service for matching items, which are appended
 * to the table. screenToCurrentObject then builds the record from the screen and links each table
 * item back to it before the base panel persists it through getDAO. The inputs stay locked until
 * newAction re-enables them.
 */
package mentor.gui.frame.rh.evento;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemManutencaoEventoColaborador;
import com.touchcomp.basementor.model.vo.ManutencaoEventoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.evento.model.ManutencaoEventosColumnModel;
import mentor.gui.frame.rh.evento.model.ManutencaoEventosTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Acts as its own ActionListener. The two radio buttons and the two buttons all report to
 * actionPerformed, which tells them apart by event source.
 */
public class ManutencaoEventoColaboradorFrame extends BasePanel implements ActionListener {

    /**
     * Used to log service failures before the error text is shown to the user.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    private ContatoButton btnProcessarEventos;
    private ContatoButton btnRemoverEventos;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel2;
    /**
     * Groups the opening and closing radios so at most one is selected. Neither is selected at
     * start, which validarDados checks for.
     */
    private ContatoButtonGroup grupoTipoCAT;
    private JScrollPane jScrollPane1;
    /**
     * Optional cost-center filter. When it is empty, the service requests send filtrarCC 0 and
     * centroCusto 0L.
     */
    private CentroCustoSearchFrame pnlCentroCusto;
    /**
     * Holds the selected TipoCalculoEvento. Processing is refused while it is empty.
     */
    private AutoCompleteSearchEntityFrame pnlEvento;
    private ContatoRadioButton rdbAbertura;
    private ContatoRadioButton rdbEncerramento;
    private ContatoTable tblEventos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicio;
    private ContatoDoubleTextField txtValor;

    /**
     * Widgets must exist before initTable swaps the table models and before initEvents registers
     * listeners on them. The event finder is then bound to the TipoCalculoEvento DAO and
     * configured to search by the evento.descricao path.
     */
    public ManutencaoEventoColaboradorFrame() {
        initComponents();
        initTable();
        initEvents();
        pnlEvento.setBaseDAO(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        pnlEvento.build(DAOFactory.getInstance().getTipoCalculoEventoDAO(), new String[]{"evento.descricao"}, "identificador", 1);
    }

    /**
     * Lays everything out in one GridBagLayout. Row 0 holds the header, row 1 the event finder and
     * row 2 the type panel. Row 3 has the labels, row 4 the date and value fields, row 5 the cost
     * center, row 6 the two buttons and row 7 the table.
     */
    private void initComponents() {

        grupoTipoCAT = new ContatoButtonGroup();
        cabecalho = new ContatoCabecalhoPadrao();
        pnlEvento = new AutoCompleteSearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        rdbAbertura = new ContatoRadioButton();
        rdbEncerramento = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        btnProcessarEventos = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEventos = new ContatoTable();
        txtDataInicio = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        btnRemoverEventos = new ContatoButton();
        txtValor = new ContatoDoubleTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cabecalho, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 5, 0);
        add(pnlEvento, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Manutencao de Eventos"));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(300, 45));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(300, 45));

        grupoTipoCAT.add(rdbAbertura);
        rdbAbertura.setText("Abertura ");
        contatoPanel2.add(rdbAbertura, new GridBagConstraints());

        grupoTipoCAT.add(rdbEncerramento);
        rdbEncerramento.setText("Encerramento");
        contatoPanel2.add(rdbEncerramento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoLabel1.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        btnProcessarEventos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnProcessarEventos.setText("Processar Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(btnProcessarEventos, gridBagConstraints);

        // Placeholder model only; initTable replaces it with the ManutencaoEventosTableModel right
        // after construction.
        tblEventos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        // The table is the only component with weights and fill BOTH, so it takes up all extra
        // space when the panel is resized.
        add(jScrollPane1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataInicio, gridBagConstraints);
        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        btnRemoverEventos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverEventos.setText("Remover Eventos");
        btnRemoverEventos.setMaximumSize(new java.awt.Dimension(159, 27));
        btnRemoverEventos.setMinimumSize(new java.awt.Dimension(159, 27));
        btnRemoverEventos.setPreferredSize(new java.awt.Dimension(159, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(btnRemoverEventos, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        add(pnlCentroCusto, gridBagConstraints);
    }

    /**
     * Does nothing when there is no current object. The identifier is copied to the header only
     * when it is a positive number.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ManutencaoEventoColaborador vo = (ManutencaoEventoColaborador) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            pnlEvento.setCurrentObject(vo.getTpCalculo());
            pnlEvento.currentObjectToScreen();
            txtDataInicio.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            txtValor.setDouble(vo.getValor());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            // An aberturaEncerramento of 1 selects opening. Any other value selects closing, which
            // matches the 1/2 encoding written by screenToCurrentObject.
            if (vo.getAberturaEncerramento().equals((short) 1)) {
                rdbAbertura.setSelected(true);
            } else {
                rdbEncerramento.setSelected(true);
            }
            tblEventos.addRows(vo.getEventos(), false);
        }
    }

    /**
     * Always builds a fresh record from the screen instead of editing currentObject. Any field not
     * shown on this panel is therefore not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        ManutencaoEventoColaborador vo = new ManutencaoEventoColaborador();
        // A missing or non-positive header identifier leaves the new record without one.
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setTpCalculo((TipoCalculoEvento) pnlEvento.getCurrentObject());
        vo.setDataInicial(txtDataInicio.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // Opening is stored as 1 and everything else as 2. This includes the case where neither
        // radio is selected, because saving does not go through validarDados.
        if (rdbAbertura.isSelected()) {
            vo.setAberturaEncerramento((short) 1);
        } else {
            vo.setAberturaEncerramento((short) 2);
        }
        vo.setValor(txtValor.getDouble());
        vo.setEventos(tblEventos.getObjects());
        // Every item taken from the table gets a reference to the record being built, so the items
        // and their parent point at each other when saved.
        for (ItemManutencaoEventoColaborador item : vo.getEventos()) {
            item.setManutencaoEvento(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOManutencaoEventoColaborador();
    }

    @Override
    public void getFirstFocus() {
        pnlEvento.requestFocus();
    }

    /**
     * Replaces the placeholder model with the domain table and column models, starting from an
     * empty list. Removing the row sorter keeps view rows in model order.
     */
    private void initTable() {
        tblEventos.setDontController();
        tblEventos.setRowSorter(null);
        tblEventos.setModel(new ManutencaoEventosTableModel(new ArrayList()));
        tblEventos.setColumnModel(new ManutencaoEventosColumnModel());
    }

    /**
     * Both radios route to habilitarCampos, so switching type immediately changes which date
     * fields can be edited.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnProcessarEventos)) {
            processarEventos();
        } else if (e.getSource().equals(rdbAbertura)) {
            habilitarCampos();
        } else if (e.getSource().equals(rdbEncerramento)) {
            habilitarCampos();
        } else if (e.getSource().equals(btnRemoverEventos)) {
            removerEventos();
        }
    }

    /**
     * Nothing happens unless validation passes. Inputs are locked before the service call, so the
     * shown event, type and dates cannot change after the items have been produced from them.
     * Processing again appends further rows instead of replacing the existing ones.
     */
    private void processarEventos() {
        if (validarDados()) {
            desabilitarCampos();
            // validarDados has already ensured that one of the two radios is selected, so exactly
            // one branch runs.
            if (rdbAbertura.isSelected()) {
                executarAcaoAbertura();
            } else if (rdbEncerramento.isSelected()) {
                executarAcaoFechamento();
            }
        }
    }

    /**
     * Checks run in a fixed order: event first, then type, then the date the chosen type needs.
     * Opening needs a start date and closing needs an end date. The first failure shows a message,
     * moves focus to the offending field and returns false.
     */
    private boolean validarDados() {
        if (pnlEvento.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe o Evento.");
            pnlEvento.requestFocus();
            return false;
        }
        if (!rdbAbertura.isSelected() && !rdbEncerramento.isSelected()) {
            DialogsHelper.showError("Primeiro, informe o tipo de manutenção.");
            rdbAbertura.requestFocus();
            return false;
        }
        if (rdbAbertura.isSelected() && txtDataInicio.getDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data de inicio.");
            txtDataInicio.requestFocus();
            return false;
        }
        if (rdbEncerramento.isSelected() && txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Opening uses both dates, so both stay editable. Closing only sends the end date, so the
     * start date becomes read-only. With neither radio selected, nothing changes.
     */
    private void habilitarCampos() {
        if (rdbAbertura.isSelected()) {
            txtDataInicio.setEditable(true);
            txtDataFinal.setEditable(true);
        } else if (rdbEncerramento.isSelected()) {
            txtDataInicio.setEditable(false);
            txtDataFinal.setEditable(true);
        }
    }

    private void initEvents() {
        rdbAbertura.addActionListener(this);
        rdbEncerramento.addActionListener(this);
        btnProcessarEventos.addActionListener(this);
        btnRemoverEventos.addActionListener(this);
    }

    /**
     * Locks the type radios, the event finder, both dates and the value. The cost-center finder
     * and both buttons stay enabled.
     */
    private void desabilitarCampos() {
        rdbAbertura.setEnabled(false);
        rdbEncerramento.setEnabled(false);
        pnlEvento.setEnabled(false);
        pnlEvento.manageStateComponents();
        txtDataInicio.setEnabled(false);
        txtDataFinal.setEnabled(false);
        txtValor.setEnabled(false);
    }

    /**
     * Opening sends the event, both dates and the value to the executarAcaoAberturaEventos
     * operation. If the cost center has identifier 12, the request carries filtrarCC 1 and
     * centroCusto 12. With no cost center it carries filtrarCC 0 and centroCusto 0L. The returned
     * list is appended to the table as is.
     */
    private void executarAcaoAbertura() {
        try {
            CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("tpCalculo", pnlEvento.getCurrentObject());
            request.setAttribute("dataInicio", txtDataInicio.getDate());
            request.setAttribute("dataFinal", txtDataFinal.getDate());
            request.setAttribute("valor", txtValor.getDouble());
            request.setAttribute("filtrarCC", pnlCentroCusto.getCurrentObject() != null ? (short) 1 : (short) 0);
            request.setAttribute("centroCusto", centroCusto != null ? centroCusto.getIdentificador() : 0l);
            List ret = (List) CoreServiceFactory.getServiceManutencaoEventosColaborador().execute(request, "executarAcaoAberturaEventos");
            tblEventos.addRows(ret, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Closing sends the event, the end date and the logged-in company to
     * executarAcaoFechamentoEventos, along with the same cost-center filter pair as opening. No
     * start date or value is sent.
     */
    private void executarAcaoFechamento() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
            request.setAttribute("tpCalculo", pnlEvento.getCurrentObject());
            request.setAttribute("dataFinal", txtDataFinal.getDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("filtrarCC", pnlCentroCusto.getCurrentObject() != null ? (short) 1 : (short) 0);
            request.setAttribute("centroCusto", centroCusto != null ? centroCusto.getIdentificador() : 0l);
            List ret = (List) CoreServiceFactory.getServiceManutencaoEventosColaborador().execute(request, "executarAcaoFechamentoEventos");
            // An empty result shows an info message naming the event's description in upper case.
            // The empty list is still passed to addRows below.
            if (ret.isEmpty()) {
                DialogsHelper.showInfo("Não existem " + ((TipoCalculoEvento) pnlEvento.getCurrentObject()).getEvento().getDescricao().toUpperCase() + "  serem encerrados. ");
            }
            // Each returned item's employee event has its end date set on the client to the typed
            // end date. The table therefore shows, and later saves, the closing date the user
            // entered.
            for (Object ob : ret) {
                ItemManutencaoEventoColaborador item = (ItemManutencaoEventoColaborador) ob;
                item.getEventoColaborador().setDataFinal(txtDataFinal.getDate());
            }
            tblEventos.addRows(ret, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Deletes whichever rows are selected in the table. These items are then absent from the list
     * that screenToCurrentObject collects.
     */
    private void removerEventos() {
        tblEventos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * After the base reset, this re-enables exactly the inputs that desabilitarCampos locked. It
     * is the only place in this class that unlocks them.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbAbertura.setEnabled(true);
        rdbEncerramento.setEnabled(true);
        pnlEvento.setEnabled(true);
        txtDataInicio.setEnabled(true);
        txtDataFinal.setEnabled(true);
        txtValor.setEnabled(true);
    }

}
