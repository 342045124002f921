/*
 * Drives one release of purchase orders. The screen shows the releasing user and a table whose
 * rows are maps, each holding an order under "ordemCompra" and a Boolean under "liberar". A search
 * asks the order service for the blocked orders, confirmAction sends the checked ones to the
 * release service, and showing a saved release reloads its orders already checked. The table rows
 * are the shared state: getOrdensSelecionadas reads the checks from them, so validation and saving
 * see exactly what the user ticked.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra;

import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel.LiberacaoOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel.LiberacaoOrdemCompraTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ordemcompra.OrdemCompraService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * The release of blocked purchase orders by the logged user. A new release lists the orders the
 * user may release, as the purchase options set it: by value (orders below the user's release
 * limit), by the order's classification (the user's limits per classification) or by species;
 * the orders checked are released together, and their total is shown as they are checked. A
 * release cannot be changed; deleting it blocks its orders again.
 */
public class LiberacaoOrdemCompraFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(LiberacaoOrdemCompraFrame.class);

    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlUsuario;
    private ContatoButton btnPesquisar;
    /**
     * Each row is a HashMap with the keys "ordemCompra" and "liberar"; mostrarOrdens builds the
     * rows and getOrdensSelecionadas reads them.
     */
    private ContatoTable tblOrdensCompra;
    /**
     * Read-only, with two decimals; it changes only through setValorTotalOrdensSelecionadas.
     */
    private ContatoDoubleTextField txtValorTotalOrdensSelecionadas;

    public LiberacaoOrdemCompraFrame() {
        initComponents();
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        // The user cannot be picked here; newAction always fills in the logged user.
        pnlUsuario.setReadOnly();
        txtValorTotalOrdensSelecionadas.setReadOnly();
        LiberacaoOrdemCompraTableModel model = new LiberacaoOrdemCompraTableModel(new ArrayList());
        model.setFrame(this);
        tblOrdensCompra.setModel(model);
        tblOrdensCompra.setColumnModel(new LiberacaoOrdemCompraColumnModel());
        // The table is made editable so that the "liberar" check can change; which cells actually
        // accept edits is decided by the model.
        tblOrdensCompra.setReadWrite();
        // Blocked orders are loaded only from this button, never by newAction itself.
        btnPesquisar.addActionListener(e -> pesquisarOrdensBloqueadas());
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlUsuario = new SearchEntityFrame();
        btnPesquisar = new ContatoButton();
        tblOrdensCompra = new ContatoTable();
        txtValorTotalOrdensSelecionadas = new ContatoDoubleTextField(2);

        // Every component sits in column 0, one per row from 0 to 6; only the table's scroll pane
        // in row 4 has weight, so it alone grows with the panel.
        setLayout(new GridBagLayout());
        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0));
        txtIdentificador.setMinimumSize(new Dimension(100, 18));
        txtIdentificador.setPreferredSize(new Dimension(100, 18));
        add(txtIdentificador, constraints(0, 1));
        pnlUsuario.setBorder(javax.swing.BorderFactory.createTitledBorder("Usuário da Liberação"));
        add(pnlUsuario, constraints(0, 2));
        btnPesquisar.setText("Pesquisar Ordens Bloqueadas");
        add(btnPesquisar, constraints(0, 3));
        JScrollPane scroll = new JScrollPane(tblOrdensCompra);
        scroll.setMinimumSize(new Dimension(750, 300));
        scroll.setPreferredSize(new Dimension(750, 300));
        GridBagConstraints c = constraints(0, 4);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scroll, c);
        ContatoLabel lblTotal = new ContatoLabel();
        lblTotal.setText("Valor Total das Ordens Selecionadas");
        add(lblTotal, constraints(0, 5));
        txtValorTotalOrdensSelecionadas.setMinimumSize(new Dimension(120, 18));
        txtValorTotalOrdensSelecionadas.setPreferredSize(new Dimension(120, 18));
        add(txtValorTotalOrdensSelecionadas, constraints(0, 6));
    }

    /**
     * Places a component in cell (x, y), anchored north-west with top and left margins of 5
     * pixels; fill stays NONE unless the caller changes it.
     */
    private static GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        return c;
    }

    /**
     * Shown below the orders as the release checks change.
     */
    public void setValorTotalOrdensSelecionadas(Double valor) {
        txtValorTotalOrdensSelecionadas.setDouble(valor);
    }

    /**
     * The orders the logged user may release in the logged company, none checked.
     */
    private void pesquisarOrdensBloqueadas() {
        // In state 0 no release is being made, as the message says, so nothing is searched.
        if (getCurrentState() == 0) {
            DialogsHelper.showInfo("Primeiro, inicie uma nova liberação.");
            return;
        }
        // When the release type is null or 0, the user's maximum release value is required. Any
        // other type skips this check, and the maximum goes to the service as it is, possibly
        // null.
        Short tipoLiberacao = StaticObjects.getOpcoesCompraSuprimentos().getTipoLiberacaoOC();
        Usuario usuario = StaticObjects.getUsuario();
        if ((tipoLiberacao == null || tipoLiberacao == 0) && usuario.getValorMaxLibPedido() == null) {
            DialogsHelper.showError("Informe o valor máximo de liberação do usuário " + usuario + ".");
            return;
        }
        try {
            // The service receives the company, release type, maximum value and user, and decides
            // which blocked orders fit.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("tipoLiberacao", tipoLiberacao);
            r.setAttribute("valor", usuario.getValorMaxLibPedido());
            r.setAttribute("usuario", usuario);
            List<OrdemCompra> ordens = (List<OrdemCompra>) ServiceFactory.getOrdemCompraService().execute(r, OrdemCompraService.FIND_ORDEM_COMPRAS_BLOQUEADAS);
            // Orders come in unchecked, so the total shown goes back to 0 after every search.
            mostrarOrdens(ordens, false);
            // An empty result is still passed to mostrarOrdens first, so the total is set to 0
            // before the message appears.
            if (ordens.isEmpty()) {
                DialogsHelper.showInfo("Nenhuma Ordem de Compra bloqueada que o usuário possa liberar.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Ordens de Compra bloqueadas.\n" + ex.getMessage());
        }
    }

    /**
     * Wraps each order in a row map with the given check state. The total adds each order's total
     * value only when liberar is true, and skips null values. Example: orders of 100.0, null and
     * 50.5 loaded checked give 150.5; loaded unchecked, they give 0.
     */
    private void mostrarOrdens(List<OrdemCompra> ordens, boolean liberar) {
        List linhas = new ArrayList();
        double total = 0;
        for (OrdemCompra o : ordens) {
            HashMap h = new HashMap();
            h.put("ordemCompra", o);
            h.put("liberar", liberar);
            linhas.add(h);
            if (liberar && o.getValorTotal() != null) {
                total += o.getValorTotal();
            }
        }
        tblOrdensCompra.addRows(linhas, false);
        setValorTotalOrdensSelecionadas(total);
    }

    /**
     * Keeps the orders whose row has liberar equal to Boolean.TRUE, in table order; a null or
     * false check leaves the order out.
     */
    private List<OrdemCompra> getOrdensSelecionadas() {
        List<OrdemCompra> ordens = new ArrayList<OrdemCompra>();
        for (Object o : tblOrdensCompra.getObjects()) {
            HashMap h = (HashMap) o;
            if (Boolean.TRUE.equals(h.get("liberar"))) {
                ordens.add((OrdemCompra) h.get("ordemCompra"));
            }
        }
        return ordens;
    }

    @Override
    public void currentObjectToScreen() {
        LiberacaoOrdemCompra vo = (LiberacaoOrdemCompra) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        pnlUsuario.setCurrentObject(vo.getUsuario());
        pnlUsuario.currentObjectToScreen();
        // Only a saved release, one that has an identifier, has orders to load. They come in
        // checked, so the total shown is their sum.
        if (vo.getIdentificador() != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoOrdemCompra", vo);
                mostrarOrdens((List<OrdemCompra>) CoreServiceFactory.getServiceLiberacaoOrdemCompra().execute(r, "findOrdensCompraLiberacao"), true);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Ordens de Compra da liberação.\n" + ex.getMessage());
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new release object is built every time, and only its identifier and user come from the
        // screen; the orders travel on their own in confirmAction.
        LiberacaoOrdemCompra vo = new LiberacaoOrdemCompra();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        if (pnlUsuario.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o usuário da liberação.");
            return false;
        }
        // The checks are read straight from the table rows, because the release object holds no
        // orders.
        if (getOrdensSelecionadas().isEmpty()) {
            DialogsHelper.showError("Selecione ao menos uma Ordem de Compra para liberar.");
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The release is always made by the logged user, and the total starts at 0 until orders
        // are searched and checked.
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        setValorTotalOrdensSelecionadas(0.0);
    }

    /**
     * The release and its orders are saved together by the release service.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        // The release, the checked orders and the status set in the options for a released order
        // all go to "liberarOrdensCompra". Its result replaces currentObject, so the screen then
        // shows what the service returned.
        r.setAttribute("liberacaoOrdemCompra", currentObject);
        r.setAttribute("ordensCompra", getOrdensSelecionadas());
        r.setAttribute("statusLiberado", StaticObjects.getOpcoesCompraSuprimentos().getStatusOCLiberado());
        currentObject = CoreServiceFactory.getServiceLiberacaoOrdemCompra().execute(r, "liberarOrdensCompra");
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused by throwing an exception, so orders can change only through a new
        // release or by deleting one.
        throw new ExceptionService("Operação não permitida: uma liberação não pode ser alterada.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("liberacaoOrdemCompra", currentObject);
        // The blocked status set in the purchase options goes to "excluirLiberacaoOrdemCompra"
        // together with the release.
        r.setAttribute("statusBloqueada", StaticObjects.getOpcoesCompraSuprimentos().getStatusOCBloqueada());
        CoreServiceFactory.getServiceLiberacaoOrdemCompra().execute(r, "excluirLiberacaoOrdemCompra");
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The rows must be emptied too; otherwise getOrdensSelecionadas would still see the checks
        // of the previous release.
        tblOrdensCompra.clear();
        setValorTotalOrdensSelecionadas(0.0);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getLiberacaoOrdemCompraDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the search button, because searching is the first step of a new release.
        btnPesquisar.requestFocus();
    }
}
