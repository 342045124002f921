/*
 * Screen for scheduling made-to-order production within one production period. Searching asks the
 * order service for the orders of the period's date range and keeps them in the shared field
 * ordens. The table is then filled with all the cell occupations foreseen for their sub-OS.
 * Automatic scheduling hands that same list and the period's start date to
 * UtilCronogramaProducaoSobEnc. Saving writes the list back. The screen's current object is only
 * the period, so the orders stay in ordens, which pesquisar, escalonar, mostrarOcupacoes and
 * confirmAction all share.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.PrevOcupCelulaProdutivaTableModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.UtilCronogramaProducaoSobEnc;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model.PrevOcupSubOSEncColumnModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The production schedule of the made-to-order orders that start in a production period: the
 * occupations of the cells foreseen for their sub-OS; the automatic scheduling spreads them over
 * the cells' working days, and the schedule is saved with the orders.
 */
public class CronogramaProducaoSobEncFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(CronogramaProducaoSobEncFrame.class);
    private final SearchEntityFrame pnlPeriodoProducao = new SearchEntityFrame();
    private final ContatoTable tblOcupacoes = new ContatoTable();
    private final ContatoButton btnPesquisar = new ContatoButton("Pesquisar OS");
    private final ContatoButton btnEscalonar = new ContatoButton("Escalonamento Automático");
    /**
     * The orders last searched; clearScreen resets it to an empty list, and it stays as it was
     * when a search fails.
     */
    private List<OrdemServicoProdSobEnc> ordens = new ArrayList<>();

    public CronogramaProducaoSobEncFrame() {
        setLayout(new GridBagLayout());
        pnlPeriodoProducao.setBaseDAO(DAOFactory.getInstance().getDAOPeriodoProducao());
        // Only gridx is set, so each added component goes below the previous one in column 0:
        // period, buttons, caption, then the table.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(pnlPeriodoProducao, c);
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnPesquisar);
        botoes.add(btnEscalonar);
        add(botoes, c);
        add(new ContatoLabel("Ocupação das Células"), c);
        tblOcupacoes.setModel(new PrevOcupCelulaProdutivaTableModel(new ArrayList(), 5));
        tblOcupacoes.setColumnModel(new PrevOcupSubOSEncColumnModel());
        tblOcupacoes.setReadWrite();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(new JScrollPane(tblOcupacoes), c);
        btnPesquisar.addActionListener(e -> pesquisar());
        btnEscalonar.addActionListener(e -> escalonar());
    }

    /**
     * Gathers the foreseen occupations of every sub-OS of every loaded order into one list for the
     * table. If the list of orders is empty, the list for the table is empty too.
     */
    private void mostrarOcupacoes() {
        List ocupacoes = new ArrayList();
        for (OrdemServicoProdSobEnc os : ordens) {
            for (SubdivisaoOSProdSobEnc s : os.getSubDivisoesOS()) {
                ocupacoes.addAll(s.getPrevOcupCelProdutiva());
            }
        }
        tblOcupacoes.addRows(ocupacoes, false);
    }

    /**
     * The orders that start in the period chosen.
     */
    private void pesquisar() {
        PeriodoProducao periodo = (PeriodoProducao) pnlPeriodoProducao.getCurrentObject();
        if (periodo == null) {
            DialogsHelper.showError("Informe o Período de Produção.");
            return;
        }
        try {
            // The period's first and last dates go to the service operation
            // findOSCronogramaProducao as dataInicial and dataFinal.
            ordens = (List) ServiceFactory.getOrdemServicoProdSobEncService().execute(CoreRequestContext.newInstance()
                    .setAttribute("dataInicial", periodo.getDataInicial()).setAttribute("dataFinal", periodo.getDataFinal()), "findOSCronogramaProducao");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as ordens de serviço.\n" + ex.getMessage());
        }
        // This also runs after a failed search, so the table is filled again from the orders
        // loaded earlier.
        mostrarOcupacoes();
    }

    private void escalonar() {
        try {
            // The period is read again from the lookup; if none is chosen, the resulting
            // NullPointerException is caught below as a RuntimeException and shown as an error.
            new UtilCronogramaProducaoSobEnc().processarEscalonamentoAutomatico(ordens, ((PeriodoProducao) pnlPeriodoProducao.getCurrentObject()).getDataInicial());
        } catch (ExceptionService | RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao escalonar as ordens de serviço.\n" + ex.getMessage());
        }
        // The table is filled again whether scheduling worked or failed, so it shows whatever
        // state the orders are left in.
        mostrarOcupacoes();
    }

    @Override
    public void currentObjectToScreen() {
        // The current object is a PeriodoProducao; loading one also runs the search for its
        // orders.
        pnlPeriodoProducao.setAndShowCurrentObject((PeriodoProducao) currentObject);
        if (currentObject != null) {
            pesquisar();
        }
    }

    @Override
    public void screenToCurrentObject() {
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
     * The schedule is saved with the orders.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The base save is not called: the period is not written, only the orders, and the list is
        // replaced by the saved copies that come back.
        ordens = new ArrayList<>(Service.saveOrUpdateCollection(ordens));
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        ordens = new ArrayList<>();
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
