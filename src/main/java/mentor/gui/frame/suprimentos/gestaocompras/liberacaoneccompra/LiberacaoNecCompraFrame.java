/*
 * Creates purchase-need release records. The user picks a date range, the search button loads the
 * unreleased purchase needs in that range, and each need becomes a table row. Every row is a
 * HashMap with a "liberar" Boolean and a "necessidade" LiberacaoNecCompraItem, built by
 * converterNecCompra for new searches and by converterLibNecCompra for stored releases. On save,
 * screenToCurrentObject keeps only the flagged rows as items of a new release. The table is the
 * state shared by these steps. Saved releases cannot be edited. An extra menu option finds release
 * items and loads their parent releases for browsing.
 */
package mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra;

import com.touchcomp.basementor.model.vo.LiberacaoNecCompra;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompraItem;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra.model.LibNecCompraItensColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra.model.LibNecCompraItensTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class LiberacaoNecCompraFrame extends BasePanel implements ActionListener, OptionMenuClass {

    private static final Logger logger = Logger.getLogger(LiberacaoNecCompraFrame.class);
    private ContatoSearchButton btnPesquisarNecessidades;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlUsuarioLiberacao;
    private ContatoTable tblNecessidadesCompra;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public LiberacaoNecCompraFrame() {
        initComponents();
        // Must run after initComponents, because it configures the table, button and user field
        // that initComponents creates.
        initFields();
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlUsuarioLiberacao = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblNecessidadesCompra = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        btnPesquisarNecessidades = new ContatoSearchButton();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 24, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlUsuarioLiberacao, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // This four-column model is only temporary; initFields replaces it with
        // LibNecCompraItensTableModel and its column model during construction.
        tblNecessidadesCompra.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblNecessidadesCompra);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        contatoPanel1.add(contatoLabel2, new GridBagConstraints());

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        add(btnPesquisarNecessidades, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null, every field keeps its current content.
        LiberacaoNecCompra vo = (LiberacaoNecCompra) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlUsuarioLiberacao.setCurrentObject(vo.getUsuarioLiberacao());
            pnlUsuarioLiberacao.currentObjectToScreen();
            // Every stored item is shown with liberar set to true, because only released items
            // were saved.
            converterLibNecCompra(vo.getItensLiberacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new release on each call instead of changing the loaded one, then makes it the
        // currentObject.
        LiberacaoNecCompra vo = new LiberacaoNecCompra();
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setUsuarioLiberacao((Usuario) pnlUsuarioLiberacao.getCurrentObject());
        vo.setItensLiberacao(getItensLiberacao(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLiberacaoNecCompra();
    }

    @Override
    public void getFirstFocus() {
        //empty
    }

    /**
     * Turns the table rows into release items. Only rows whose liberar flag is true are kept; a
     * missing or false flag drops the row. For example, three rows flagged true, null and false
     * give a one-item list. Each kept item is changed in place to point back to vo, so the items
     * and the release refer to each other before saving.
     */
    private List<LiberacaoNecCompraItem> getItensLiberacao(LiberacaoNecCompra vo) {
        List<LiberacaoNecCompraItem> to = new ArrayList<LiberacaoNecCompraItem>();
        for (Object o : tblNecessidadesCompra.getObjects()) {
            HashMap h = (HashMap) o;
            Boolean lib = (Boolean) h.get("liberar");
            LiberacaoNecCompraItem nec = (LiberacaoNecCompraItem) h.get("necessidade");
            if (lib != null && lib) {
                nec.setLiberacaoNecCompra(vo);
                to.add(nec);
            }
        }
        return to;
    }

    private void initFields() {
        // The user field is filled only by code: newAction sets the user from StaticObjects, and
        // currentObjectToScreen sets the stored user.
        pnlUsuarioLiberacao.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioLiberacao.setReadOnly();

        btnPesquisarNecessidades.addActionListener(this);
        // Replaces the temporary model. Rows added later are the HashMaps built by the two
        // converter methods, and this model and its column model must read those keys.
        tblNecessidadesCompra.setModel(new LibNecCompraItensTableModel(null));
        tblNecessidadesCompra.setColumnModel(new LibNecCompraItensColumnModel());
        tblNecessidadesCompra.setReadWrite();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new release is credited to the user held by StaticObjects.
        pnlUsuarioLiberacao.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuarioLiberacao.currentObjectToScreen();

        // The default search window runs from today minus 30 days to today, and the user can
        // change it before searching.
        txtDataInicial.setDate(DateUtil.previousDays(new Date(), 30));
        txtDataFinal.setDate(new Date());
    }

    /**
     * Checks the date range, asks the purchase-need service for needs not yet released in it, and
     * replaces the table rows with the result. Each failed check shows a message, moves focus to
     * the field at fault and returns without querying.
     */
    private void carregarNecessidades() {
        try {
            if (txtDataInicial.getDate() == null) {
                DialogsHelper.showInfo("Campo data inicial é obrigatório.");
                txtDataInicial.requestFocus();
                return;
            }
            if (txtDataFinal.getDate() == null) {
                DialogsHelper.showInfo("Campo data final é obrigatório.");
                txtDataFinal.requestFocus();
                return;
            }

            // before is a strict comparison, so equal start and end dates are accepted and only an
            // end date earlier than the start is rejected.
            if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                DialogsHelper.showInfo("Campo data final deve ser maior que a data inicial.");
                txtDataFinal.requestFocus();
                return;
            }

            // The service reads the range by these two attribute names, so they must match what
            // pesquisarNecCompraNaoLiberadas looks up.
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("dataInicial", txtDataInicial.getDate());
            cq.setAttribute("dataFinal", txtDataFinal.getDate());

            // execute returns an untyped result, which is assumed to be a list of
            // NecessidadeCompra.
            List<NecessidadeCompra> nec = (List<NecessidadeCompra>) ServiceFactory.getServiceNecessidadeCompra().execute(cq, "pesquisarNecCompraNaoLiberadas");

            converterNecCompra(nec);
            
            DialogsHelper.showInfo("Necessidades de compra carregadas com sucesso.");
            
        } catch (ExceptionService ex) {
            // If the service call throws, converterNecCompra has not run, so the table keeps its
            // earlier rows. The user sees only a generic message, and the details go to the log.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar as necessidades de compra.");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // initFields registers this listener only on the search button.
        if (e.getSource().equals(btnPesquisarNecessidades)) {
            carregarNecessidades();
        }
    }

    /**
     * Clears the table, then wraps each need in a new LiberacaoNecCompraItem inside a row map with
     * liberar set to true, so every need found starts selected for release. An empty list leaves
     * an empty table.
     */
    private void converterNecCompra(List<NecessidadeCompra> nec) {
        tblNecessidadesCompra.clear();

        for (NecessidadeCompra n : nec) {
            LiberacaoNecCompraItem l = new LiberacaoNecCompraItem();
            l.setNecessidadeCompra(n);

            HashMap h = new HashMap();
            h.put("liberar", true);
            h.put("necessidade", l);

            tblNecessidadesCompra.addRow(h);
        }
    }

    private void converterLibNecCompra(List<LiberacaoNecCompraItem> nec) {
        List aux = new ArrayList();
        for (LiberacaoNecCompraItem n : nec) {
            HashMap h = new HashMap();
            h.put("liberar", true);
            h.put("necessidade", n);
            aux.add(h);
        }
        tblNecessidadesCompra.addRows(aux, false);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Every edit attempt fails with this message, so a release can only be created and viewed.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        // processOption checks for id 0 to run the search by purchase need.
        aux.add(OptionMenu.newInstance().setTexto("Pesq. por Nec. de Compra").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            pesquisarPorNecessidadeCompra();
        }
    }

    private void pesquisarPorNecessidadeCompra() {
        // The search runs only in state 0; in any other state the option does nothing.
        if (getCurrentState() == 0) {
            // Each item found is mapped to its parent release. Two items of the same release add
            // that release once.
            List<LiberacaoNecCompraItem> libNecCompra = FinderFrame.find(CoreDAOFactory.getInstance().getDAOLiberacaoNecCompraItem());
            // A null or empty result leaves the panel's list and screen unchanged.
            if (libNecCompra != null) {
                if (!libNecCompra.isEmpty()) {
                    List<LiberacaoNecCompra> lib = new ArrayList<LiberacaoNecCompra>();

                    for (LiberacaoNecCompraItem l : libNecCompra) {
                        // contains compares with LiberacaoNecCompra.equals, so that method decides
                        // which releases count as duplicates.
                        if (!lib.contains(l.getLiberacaoNecCompra())) {
                            lib.add(l.getLiberacaoNecCompra());
                        }
                    }

                    // The deduplicated releases become the panel's browsing list, the first one is
                    // shown, and the components are set back to state 0.
                    setList(lib);
                    first();
                    ManageComponents.manageComponentsState(this, 0, true);
                }
            }
        }
    }
}
