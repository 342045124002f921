/*
 * Edits one allocation record that ties payroll movements to a service taker within an opened
 * period, and saves it through the allocator DAO. The user picks a taker and a period in the two
 * search panels, then the fill button asks the allocator service for movements and merges them
 * into the item table. Existing rows are kept, and new items are created only for unmatched
 * movements. currentObjectToScreen and screenToCurrentObject copy data between the record and the
 * widgets; calculoInss and dataAtualizacao ride along in fields because no widget holds them. The
 * fill action stores abertura and tomador before getRequest reads them.
 */
package mentor.gui.frame.rh.tomadorservico;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TomadorServicoRh;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.relatorios.ListagemResumoSinteticoPorTomadorFrame;
import mentor.gui.frame.rh.tomadorservico.model.ItemAlocadorTomadorColumnModel;
import mentor.gui.frame.rh.tomadorservico.model.ItemAlocadorTomadorTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class AlocacaoTomadorServicoFrame extends BasePanel implements FocusListener, ActionListener {

    /**
     * Has no widget: taken from the loaded record in currentObjectToScreen, written back unchanged
     * in screenToCurrentObject, and reset to null by clearScreen so a new record starts without
     * one.
     */
    private CalculoInssEmpresa calculoInss;
    /**
     * Set at the start of each fill action from the search panels and read by getRequest; they are
     * not cleared with the screen, but each fill overwrites them before use.
     */
    private AberturaPeriodo abertura;
    private TomadorServicoRh tomador;

    /**
     * Order matters: initComponents must create the search panels and table first, then the DAOs
     * are attached, and inicializarTabela replaces the placeholder model before the button
     * listener is registered.
     */
    public AlocacaoTomadorServicoFrame() {
        initComponents();
        pnltomadorServico.setBaseDAO(DAOFactory.getInstance().getDAOTomadorServicoRh());
        pnlAberturaPeriodo.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        inicializarTabela();
        iniciarEventos();

    }
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Holds the loaded record's update timestamp so a save sends back the same value; null after
     * clearScreen, which marks a record not yet loaded.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPesquisarColaboradorIndividual;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane4;
    private SearchEntityFrame pnlAberturaPeriodo;
    private SearchEntityFrame pnltomadorServico;
    private ContatoTable tblItensAlocador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorRetencao;

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Rows of the grid: 0 label, 1 identifier, company and date, 3 taker search, 4 period
        // search, 5 and 6 retention value, 7 fill button, 8 onward the item table.
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlAberturaPeriodo = new SearchEntityFrame();
        jScrollPane4 = new JScrollPane();
        tblItensAlocador = new ContatoTable();
        btnPesquisarColaboradorIndividual = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        txtValorRetencao = new ContatoDoubleTextField();
        pnltomadorServico = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtIdentificador, gridBagConstraints);
        txtEmpresa.setPreferredSize(new Dimension(400, 18));
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlAberturaPeriodo, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));

        // Placeholder four-by-four model, discarded when the constructor calls inicializarTabela.
        tblItensAlocador.setModel(new DefaultTableModel(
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
        tblItensAlocador.setMaximumSize(new Dimension(300, 64));
        tblItensAlocador.setMinimumSize(new Dimension(300, 64));
        tblItensAlocador.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane4.setViewportView(tblItensAlocador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // The wide, tall cell plus both weights of 1.0 lets the table's scroll pane absorb all
        // spare space when the panel grows.
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane4, gridBagConstraints);

        btnPesquisarColaboradorIndividual.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnPesquisarColaboradorIndividual.setText("Preencher Colaboradores");
        btnPesquisarColaboradorIndividual.setMaximumSize(new Dimension(110, 20));
        btnPesquisarColaboradorIndividual.setMinimumSize(new Dimension(130, 30));
        btnPesquisarColaboradorIndividual.setPreferredSize(new Dimension(200, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(btnPesquisarColaboradorIndividual, gridBagConstraints);

        contatoLabel2.setText("Valor Retenção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtValorRetencao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnltomadorServico, gridBagConstraints);

    }// </editor-fold>                        

    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {

            AlocadorTomadorServico vo = (AlocadorTomadorServico) currentObject;

            // Identifier and company are shown only for a saved record (identifier above zero);
            // for a new one the fields keep what clearScreen set, such as the logged company name.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());

            dataAtualizacao = vo.getDataAtualizacao();

            tblItensAlocador.addRows(vo.getItemTomadores(), false);

            txtValorRetencao.setDouble(vo.getValorRetencao());

            pnlAberturaPeriodo.setCurrentObject(vo.getAberturaPeriodo());
            pnlAberturaPeriodo.currentObjectToScreen();

            pnltomadorServico.setCurrentObject(vo.getTomador());
            pnltomadorServico.currentObjectToScreen();

            calculoInss = vo.getCalculoInss();
        }
    }

    @Override
    public void screenToCurrentObject() {

        AlocadorTomadorServico vo = new AlocadorTomadorServico();
        // An empty or zero identifier leaves the new record's identifier unset, which marks it as
        // a new record.
        if (txtIdentificador.getLong() != null && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged one, whatever company the loaded record had.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setValorRetencao(txtValorRetencao.getDouble());

        vo.setItemTomadores(tblItensAlocador.getObjects());
        // Each table item is pointed at this freshly built record; without this, items would still
        // reference the earlier instance or none at all.
        for (Object obj : vo.getItemTomadores()) {
            ItemAlocadorTomadorServico item = (ItemAlocadorTomadorServico) obj;
            item.setAlocadorTomador(vo);
        }
        vo.setCalculoInss(calculoInss);

        vo.setAberturaPeriodo((AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject());

        vo.setTomador((TomadorServicoRh) pnltomadorServico.getCurrentObject());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAlocadorTomadorServico();
    }

    @Override
    public void getFirstFocus() {
        pnltomadorServico.requestFocus();
    }

    private void inicializarTabela() {
        // Starts with an empty list, editable cells and the allocator item column model; the
        // constructor calls this after initComponents.
        tblItensAlocador.setModel(new ItemAlocadorTomadorTableModel(new ArrayList()));
        tblItensAlocador.setAutoKeyEventListener(true);
        tblItensAlocador.setReadWrite();
        tblItensAlocador.setColumnModel(new ItemAlocadorTomadorColumnModel());
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (isAllowAction()) {
            if (e.getSource().equals(btnPesquisarColaboradorIndividual)) {
                preencherItensAlocacoes();
            }
        }
    }

    /**
     * Validates period then taker, showing an error and returning before any service call if
     * either is missing. The service operation receives both through getRequest and returns
     * payroll movements.
     */
    private void preencherItensAlocacoes() {
        try {
            abertura = (AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject();
            tomador = (TomadorServicoRh) pnltomadorServico.getCurrentObject();
            List itensAlocacoes = new ArrayList();
            if (abertura == null) {
                DialogsHelper.showError("Primeiro, informe uma abertura");
                return;
            }
            if (tomador == null) {
                DialogsHelper.showError("Primeiro, informe um tomador ");
                return;
            }

            List movs = (List) ServiceFactory.getServiceAlocadorTomadorServico().execute(getRequest(), "findDiasAlocadosOutrosTomadores");

            // Merge step: for each movement the table is searched for an item whose movement is
            // equal. A match is reused, otherwise a new item is made. For example, with rows for
            // movements B and D and a result of B then C, l becomes the existing B item then a new
            // C item, and only C enters itensAlocacoes.
            boolean achou = false;
            List l = new ArrayList();
            for (Object obj : movs) {
                // Reset for each movement so a match from the previous movement does not suppress
                // creating an item.
                achou = false;
                MovimentoFolha movimentoFolha = (MovimentoFolha) obj;
                for (Object objs : tblItensAlocador.getObjects()) {
                    ItemAlocadorTomadorServico i = (ItemAlocadorTomadorServico) objs;
                    if (i.getMovimentoFolha().equals(movimentoFolha)) {
                        achou = true;
                        l.add(i);
                        // Stops at the first matching row, so one movement maps to at most one
                        // reused item.
                        break;
                    }
                }
                if (!achou) {
                    ItemAlocadorTomadorServico item = new ItemAlocadorTomadorServico();
                    item.setMovimentoFolha(movimentoFolha);
                    itensAlocacoes.add(item);
                    l.add(item);
                }
            }

            // Only the newly made items are loaded here, before any row is added, so a failure
            // leaves the table as it was.
            inicializarItens(itensAlocacoes);

            // Rows are passed in the order the service returned the movements.
            tblItensAlocador.addRows(l, false);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar as Folhas de Pagamento do Tomador.");
        }

    }

    /**
     * Packs the period and taker chosen at fill time under the keys "abertura" and "tomador" for
     * the service call; both must already be assigned, which preencherItensAlocacoes ensures.
     */
    private CoreRequestContext getRequest() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("abertura", abertura);
        r.setAttribute("tomador", tomador);
        return r;
    }

    private void iniciarEventos() {
        btnPesquisarColaboradorIndividual.addActionListener(this);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        calculoInss = null;
    }

    /**
     * Loads each new item's chain in order: item, its movement, the movement's collaborator, and
     * that collaborator's person, all at depth 0 through the item DAO. The first ExceptionService
     * stops the loop and goes to the caller's catch.
     */
    private void inicializarItens(List itensAlocacoes) throws ExceptionService {
        for (Object obj : itensAlocacoes) {
            ItemAlocadorTomadorServico vo = (ItemAlocadorTomadorServico) obj;

            Service.initialize(DAOFactory.getInstance().getDAOItemAlocadorTomadorServico(), vo, 0);
            Service.initialize(DAOFactory.getInstance().getDAOItemAlocadorTomadorServico(), vo.getMovimentoFolha(), 0);
            Service.initialize(DAOFactory.getInstance().getDAOItemAlocadorTomadorServico(), vo.getMovimentoFolha().getColaborador(), 0);
            Service.initialize(DAOFactory.getInstance().getDAOItemAlocadorTomadorServico(), vo.getMovimentoFolha().getColaborador().getPessoa(), 0);
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void initializeObject(Object o) {
        try {
            AlocadorTomadorServico vo = (AlocadorTomadorServico) o;

            // The record is handled with depth 1 and each item chain with depth 0. An
            // ExceptionService is logged and shown, so the user knows when the screen opens with
            // part of the data missing.
            Service.initialize(DAOFactory.getInstance().getMovimentoFolhaDAO(), vo, 1);

            for (ItemAlocadorTomadorServico item : vo.getItemTomadores()) {
                Service.initialize(DAOFactory.getInstance().getMovimentoFolhaDAO(), item, 0);
                Service.initialize(DAOFactory.getInstance().getMovimentoFolhaDAO(), item.getMovimentoFolha(), 0);
                Service.initialize(DAOFactory.getInstance().getMovimentoFolhaDAO(), item.getMovimentoFolha().getColaborador(), 0);
                Service.initialize(DAOFactory.getInstance().getMovimentoFolhaDAO(), item.getMovimentoFolha().getColaborador().getPessoa(), 0);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao carregar o registro.");
        }
    }

    @Override
    public void print() throws ExceptionService {

        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Resumo Folha Por Tomador", new ListagemResumoSinteticoPorTomadorFrame());
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);

    }

    @Override
    public boolean isValidBeforeSave() {
        AlocadorTomadorServico vo = (AlocadorTomadorServico) currentObject;
        boolean retValue = true;
        return retValue;
    }
}
