/*
 * The screen's current object is the PeriodoProducao itself. Pressing the search button loads that
 * period's orders with a query, puts all their sub-OS into the upper table, and selecting a sub-OS
 * shows its cell occupations below. The scheduling button passes the loaded orders and the period
 * to UtilCronogramaProducao and then refreshes both tables. The ordens list is the state shared by
 * search, scheduling and saving: saving persists that list rather than the period, and clearing
 * the screen empties it.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.UtilCronogramaProducao;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.PrevOcupCelulaProdutivaTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.PrevOcupSubOSColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.SubOSColumnModel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The production schedule of a production period's line production orders: their sub-OS and
 * the occupations of the cells foreseen for each; the automatic scheduling spreads them over the
 * cells' working days, and the schedule is saved with the orders.
 */
public class CronogramaProducaoLinhaProdFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(CronogramaProducaoLinhaProdFrame.class);
    private final SearchEntityFrame pnlPeriodoProducao = new SearchEntityFrame();
    private final ContatoTable tblSubOS = new ContatoTable();
    private final ContatoTable tblOcupacoes = new ContatoTable();
    private final ContatoButton btnPesquisar = new ContatoButton("Pesquisar OS");
    private final ContatoButton btnEscalonar = new ContatoButton("Escalonamento Automático");
    /**
     * The orders last loaded by pesquisar or returned by confirmAction. escalonar and
     * confirmAction work on this list, so while it is empty both act on no orders.
     */
    private List<OrdemServicoProdLinhaProd> ordens = new ArrayList<>();

    public CronogramaProducaoLinhaProdFrame() {
        setLayout(new GridBagLayout());
        pnlPeriodoProducao.setBaseDAO(DAOFactory.getInstance().getDAOPeriodoProducao());
        // Rows are spaced two apart because addCampo puts the optional title at y and the field at
        // y + 1. With this spacing the period sits in grid row 1, the buttons in row 3, the sub-OS
        // table in row 5 and the occupation table in row 7.
        addCampo(null, pnlPeriodoProducao, 0);
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnPesquisar);
        botoes.add(btnEscalonar);
        addCampo(null, botoes, 2);
        // A read-only seven-column view of SubdivisaoOSProdLinhaProd rows, defined inline.
        tblSubOS.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 7;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return s.getIdentificador();
                    case 1:
                        // Order code and sub-OS number are joined with a slash; for example, code
                        // 12 and number 3 give "12/3".
                        return s.getOrdemServicoProdLinhaProd().getCodigo() + "/" + s.getNrOrdem();
                    case 2:
                        return s.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                    case 3:
                        return s.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
                    case 4:
                        return s.getGradeCor().getProdutoGrade().getProduto().getNome();
                    case 5:
                        return s.getQuantidadePrevista();
                    default:
                        // Reached for column 6, the last of the seven; any other unexpected index
                        // would also return the hours.
                        return s.getHorasPrevistas();
                }
            }
        });
        tblSubOS.setColumnModel(new SubOSColumnModel());
        // Passing 4 limits the model to cell, start, end and hours, so the hours at expected
        // efficiency are not shown on this screen.
        tblOcupacoes.setModel(new PrevOcupCelulaProdutivaTableModel(new ArrayList(), 4));
        tblOcupacoes.setColumnModel(new PrevOcupSubOSColumnModel());
        addCampo("Sub-OS", new JScrollPane(tblSubOS), 4);
        addCampo("Ocupação das Células", new JScrollPane(tblOcupacoes), 6);
        tblSubOS.setReadWrite();
        tblOcupacoes.setReadWrite();
        // Each selection change reloads the lower table from the sub-OS now selected.
        tblSubOS.getSelectionModel().addListSelectionListener(e -> mostrarOcupacoes());
        btnPesquisar.addActionListener(e -> pesquisar());
        btnEscalonar.addActionListener(e -> escalonar());
    }

    /**
     * Places the title label at row y and the field at row y + 1, both in column 0 and anchored to
     * the top left. Only scroll panes get fill BOTH and weight 1, so the two tables share the
     * spare space while the other fields keep their preferred size.
     */
    private void addCampo(String titulo, Component campo, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        if (titulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(titulo);
            add(label, c);
        }
        c.gridy = y + 1;
        if (campo instanceof JScrollPane) {
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1;
            c.weighty = 1;
        }
        add(campo, c);
    }

    private void mostrarOcupacoes() {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) tblSubOS.getSelectedObject();
        // With no row selected, an empty list is shown instead of keeping the previous sub-OS's
        // occupations.
        tblOcupacoes.addRows(s != null ? s.getOcupacoesCelulaProd() : new ArrayList(), false);
    }

    /**
     * The orders of the period chosen, with their sub-OS.
     */
    private void pesquisar() {
        // Read from the search field rather than currentObject, so a period that has been picked
        // but not yet saved can still be searched.
        PeriodoProducao periodo = (PeriodoProducao) pnlPeriodoProducao.getCurrentObject();
        if (periodo == null) {
            DialogsHelper.showError("Informe o Período de Produção.");
            return;
        }
        // Replaces ordens with the period's orders sorted by code, so any later scheduling or save
        // works on this newly loaded set.
        ordens = CoreBdUtil.getInstance().getSession().createQuery("from OrdemServicoProdLinhaProd o where o.periodoProducao = :periodo order by o.codigo")
                .setParameter("periodo", periodo).list();
        // Collects the sub-OS of every order into one list: order by order in code order, and
        // within each order in the order getSubDivisoesOS returns them.
        List subOS = new ArrayList();
        for (OrdemServicoProdLinhaProd os : ordens) {
            subOS.addAll(os.getSubDivisoesOS());
        }
        tblSubOS.addRows(subOS, false);
        mostrarOcupacoes();
    }

    /**
     * Hands over the loaded orders and the period in the search field as they are. Both
     * ExceptionService and runtime failures are logged and shown to the user, and the refresh
     * after the try runs whether or not the call succeeded.
     */
    private void escalonar() {
        try {
            new UtilCronogramaProducao().processarEscalonamentoAutomatico(ordens, (PeriodoProducao) pnlPeriodoProducao.getCurrentObject());
        } catch (ExceptionService | RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao escalonar as ordens de serviço.\n" + ex.getMessage());
        }
        tblSubOS.repaint();
        mostrarOcupacoes();
    }

    @Override
    public void currentObjectToScreen() {
        // Showing a period also reloads its orders; a null period leaves both tables as they were.
        pnlPeriodoProducao.setAndShowCurrentObject((PeriodoProducao) currentObject);
        if (currentObject != null) {
            pesquisar();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Only the period is taken from the screen; the orders are saved separately in
        // confirmAction.
        currentObject = pnlPeriodoProducao.getCurrentObject();
    }

    @Override
    public boolean isValidBeforeSave() {
        if (currentObject == null) {
            DialogsHelper.showError("Informe o Período de Produção.");
            return false;
        }
        return true;
    }

    /**
     * The schedule is saved with the orders of the period.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Keeps what saveOrUpdateCollection returns in a new list, so later scheduling and saves
        // use the returned objects.
        ordens = new ArrayList<>(Service.saveOrUpdateCollection(ordens));
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Resetting ordens means a save made after clearing persists no orders.
        ordens = new ArrayList<>();
        tblSubOS.clear();
        tblOcupacoes.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPeriodoProducao();
    }

    @Override
    public void getFirstFocus() {
        pnlPeriodoProducao.requestFocus();
    }
}
