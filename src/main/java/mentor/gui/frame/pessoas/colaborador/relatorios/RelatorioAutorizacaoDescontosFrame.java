/*
 * Builds a per-employee discount authorization report for the record shown in the main window's
 * body panel. The user fills a table with payroll event types picked through a finder dialog, then
 * sets the discount start date. The constructor builds the layout, then swaps in the real table
 * model. It also registers the print callbacks and fills the date with the employee's admission
 * date when a record is shown. On print, the employee's name, address, company and registration
 * fill the parameter map. The table rows become the data source, one map per event type.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.model.EventoDescontoAutorizadoColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.EventoDescontoAutorizadoTableModel;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioAutorizacaoDescontosFrame extends BasePanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioAutorizacaoDescontosFrame.class);
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblEventosFolha;
    private ContatoDateTextField txtDataParametro;

    public RelatorioAutorizacaoDescontosFrame() {
        initComponents();
        initTable();
        printReportPanel1.setListener(this);
        // When no record is shown, the date field stays empty and must be typed in before
        // printing.
        Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (c != null) {
            txtDataParametro.setDate(c.getDataAdmissao());
        }
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        jScrollPane1 = new JScrollPane();
        tblEventosFolha = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtDataParametro = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        printReportPanel1.setMaximumSize(new Dimension(225, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // 11 is GridBagConstraints.NORTH, and the 1.0 weights let this cell take any spare space
        // at the bottom of the grid.
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // This model is a placeholder only: initTable runs right after initComponents and replaces
        // both the model and the column model.
        tblEventosFolha.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblEventosFolha.setPreferredScrollableViewportSize(new Dimension(100, 100));
        jScrollPane1.setViewportView(tblEventosFolha);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(110, 20));
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The two buttons sit side by side in row 1 of the inner panel, which itself sits in row 0
        // above the table.
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(110, 20));
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(10, 0, 5, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Data Inicio Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(txtDataParametro, gridBagConstraints);
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        buscarEvento();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        removerEvento();
    }

    public void print(String name, int op) {
        try {
            // Relies on a shown record, which isValidBeforePrint checks; a null here would throw
            // at the first getter below.
            Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            List impressao = getImpressao(c);

            HashMap hash = new HashMap();

            // Default parameters go in first, so any of the keys put below replace a default of
            // the same name.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(hash);

            // Each getter chain needs all of its links, such as the address, city and state; a
            // null link throws NullPointerException, which the ExceptionService catch does not
            // cover.
            hash.put("colaborador", c.getPessoa().getNome());
            hash.put("empresa", c.getEmpresa().getPessoa().getNome());
            hash.put("cidadeEmpresa", c.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            hash.put("numeroRegistro", c.getNumeroRegistro());
            hash.put("rua", c.getPessoa().getEndereco().getLogradouro());
            hash.put("numeroLogradouro", c.getPessoa().getEndereco().getNumero());
            hash.put("bairro", c.getPessoa().getEndereco().getBairro());
            hash.put("cep", c.getPessoa().getEndereco().getCep());
            hash.put("uf", c.getPessoa().getEndereco().getCidade().getUf().getSigla());
            hash.put("dataAdmissao", c.getDataAdmissao());
            hash.put("cidadeColaborador", c.getPessoa().getEndereco().getCidade().getDescricao());
            hash.put("cpfColaborador", c.getPessoa().getComplemento().getCnpj());
            // The date is sent as text in day-month-year order with dashes, not as a Date object.
            hash.put("dataInicioDesconto", DateUtil.dateToStr(txtDataParametro.getDate(), "dd-MM-yyyy"));

            // The data source is the list of per-event maps, so the report prints one detail row
            // per table entry.
            RelatorioService.exportDataSource(getReport(), hash, op, impressao);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public String getReport() {
        return "reports" + File.separator + "rh" + File.separator + "colaborador" + File.separator + "autorizacaodescontos" + File.separator + "INDIVIDUAL_AUTORIZACAO_DESCONTO.jasper";
    }

    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) (MainFrame.getInstance()).getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError(" Primeiro Pesquise um colaborador");
            return false;
        }
        // Without at least one event type in the table, the report would have no detail rows, so
        // printing is refused.
        if (tblEventosFolha.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro informe um evento");
            return false;
        }
        return true;
    }

    private void initTable() {
        // With the row sorter removed, rows keep the order they were added in, which is the order
        // getImpressao walks.
        tblEventosFolha.setDontController();
        tblEventosFolha.setRowSorter(null);
        // Starts with an empty list, so the table holds only what the Adicionar button adds.
        tblEventosFolha.setModel(new EventoDescontoAutorizadoTableModel(null));
        tblEventosFolha.setColumnModel(new EventoDescontoAutorizadoColumnModel());
    }

    private void buscarEvento() {
        // Every type chosen in the finder dialog is appended to the table.
        List tps = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        tblEventosFolha.addRows(tps, true);
    }

    private void removerEvento() {
        // Only the rows selected in the table are removed; the other rows keep their order.
        tblEventosFolha.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Maps each table row, in table order, to a map holding the event's description under D_EVENTO
     * and its code under C_EVENTO; for example, two rows give a two-element list.
     */
    private List getImpressao(Colaborador c) {
        List aux = new ArrayList();
        for (Object obj : tblEventosFolha.getObjects()) {
            TipoCalculoEvento tpEvento = (TipoCalculoEvento) obj;
            HashMap hash = new HashMap();
            hash.put("D_EVENTO", tpEvento.getEvento().getDescricao());
            hash.put("C_EVENTO", tpEvento.getEvento().getCodigo());
            aux.add(hash);
        }

        return aux;
    }
}
