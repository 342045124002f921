/*
 * Screen for closing a payroll period: the user picks an INSS calculation in the search panel,
 * generates titles for its period openings into the table, and confirms to store a
 * FechamentoPeriodo. Selection listeners clear the table when the calculation changes and reject a
 * calculation that another closing already uses. "Gerar Titulos" first checks the accounting plans
 * and the financial document type, then builds titles per employee on a wait thread. Confirming
 * checks for an existing closing, offers to close open payrolls, runs the base confirm, then
 * prefixes each title's managerial entry history with the title id. Editing is refused, and
 * deletion is refused while a CNAB payroll remittance points to the closing.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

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

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.utilities.titulos.GeracaoTitulosFolhaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class FechamentoPeriodoFrame extends BasePanel implements ActionListener, EntityChangedListener {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Keeps the closing's update timestamp between load and save, because no screen field shows it
     * and screenToCurrentObject builds a fresh object.
     */
    private Timestamp dataAtualizacao;
    /**
     * Last calculation reported by objectChanged; a different later selection clears the generated
     * titles, and clearScreen resets it so the next selection only records itself.
     */
    private CalculoInssEmpresa calculoInssBackup;
    private ContatoButton btnGerarTitulos;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlCalculoInss;
    private ContatoPanel pnlFinanceiro;
    private ContatoTabbedPane tagFechamentoPeriodo;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Components are built first, then the finder gets its DAO and the table its real model, and
     * listeners are attached last so events only reach configured components.
     */
    public FechamentoPeriodoFrame() {
        initComponents();
        pnlCalculoInss.setBaseDAO(DAOFactory.getInstance().getDAOCalculoInssEmpresa());
        initTableTitulos();
        initEventos();
    }

    private void initEventos() {
        btnGerarTitulos.addActionListener(this);
        pnlCalculoInss.addEntityChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Layout: row 0 holds the label, row 1 the identifier, company and date, row 2 the
        // calculation finder, and row 5 the tab pane that takes the spare space.
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlCalculoInss = new SearchEntityFrame();
        tagFechamentoPeriodo = new ContatoTabbedPane();
        pnlFinanceiro = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnGerarTitulos = new ContatoButton();
        txtEmpresa = new ContatoTextField();
        setLayout(new GridBagLayout());
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(13, 5, 0, 0);
        add(pnlCalculoInss, gridBagConstraints);

        tagFechamentoPeriodo.setMinimumSize(new Dimension(500, 500));
        tagFechamentoPeriodo.setPreferredSize(new Dimension(800, 500));
        pnlFinanceiro.setMinimumSize(new Dimension(628, 400));
        pnlFinanceiro.setPreferredSize(new Dimension(295, 40));
        jScrollPane1.setMinimumSize(new Dimension(25, 250));
        jScrollPane1.setPreferredSize(new Dimension(25, 250));
        // This 4x4 placeholder model is replaced by initTableTitulos right after construction.
        tblTitulos.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFinanceiro.add(jScrollPane1, gridBagConstraints);

        btnGerarTitulos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarTitulos.setText("Gerar Titulos");
        btnGerarTitulos.setMaximumSize(new Dimension(150, 20));
        btnGerarTitulos.setMinimumSize(new Dimension(150, 20));
        btnGerarTitulos.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        pnlFinanceiro.add(btnGerarTitulos, gridBagConstraints);

        tagFechamentoPeriodo.addTab("Financeiro", pnlFinanceiro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tagFechamentoPeriodo, gridBagConstraints);

        txtEmpresa.setPreferredSize(new Dimension(400, 18));
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 43, 0, 0);
        add(txtEmpresa, gridBagConstraints);

    }
    // </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            FechamentoPeriodo vo = (FechamentoPeriodo) currentObject;

            // A null or non-positive identifier leaves the field as it is, so an unsaved closing
            // shows no number.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The company name always comes from the logged company, not from the loaded closing.
            txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            // The stored registration date is shown here, taken from vo.
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Kept in the field so screenToCurrentObject can write it back unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCalculoInss.setCurrentObject(vo.getCalculoInss());
            // Setting the object alone does not refresh the finder; this call shows it.
            pnlCalculoInss.currentObjectToScreen();
            tblTitulos.addRows(vo.getTitulos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so values held only by the previous currentObject
        // are lost except those copied here.
        FechamentoPeriodo vo = new FechamentoPeriodo();

        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setTitulos(tblTitulos.getObjects());
        vo.setCalculoInss((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject());
        // Each title gets a back-reference to this closing so it is stored linked to it; an empty
        // table just skips the loop.
        for (Titulo titulo : vo.getTitulos()) {
            titulo.setFechamentoFolha(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOFechamentoPeriodo();
    }

    @Override
    public void getFirstFocus() {
        pnlCalculoInss.requestFocus();

    }

    private void initTableTitulos() {
        // Starts with an empty list; rows come later from loading or from title generation.
        tblTitulos.setModel(new TituloGeradoTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TituloGeradoColumnModel(true));
        tblTitulos.setReadWrite();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clearing the backup means the first calculation picked after a clear does not wipe the
        // table in objectChanged.
        dataAtualizacao = null;
        // A new closing shows today as its registration date.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        calculoInssBackup = null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarTitulos)) {
            gerarTitulos();
        }

    }

    /**
     * Validation runs first; only an RH company whose title type is 2 generates titles
     * automatically, and any other value, null included, only shows an info message.
     */
    private void gerarTitulos() {
        if (pnlCalculoInss == null) {
            return;
        }
        if (validarTipoGeracaoTitulos()) {
            Short tipoTituloFolha = StaticObjects.getEmpresaRh().getTipoTituloFolha();
            if (tipoTituloFolha != null && tipoTituloFolha.equals((short) 2)) {
                criarTitulosPorColaborador();
            } else {
                DialogsHelper.showInfo("No cadastro da Empresa RH diz que os Títulos da Folha devem ser gerados manualmente");
            }
        }
    }

    /**
     * Checks every period opening of the chosen calculation and stops at the first missing item,
     * in order: accounting plan, managerial plan, then the financial document type for payroll
     * titles. With an empty opening list no check runs and the result is true.
     */
    private boolean validarTipoGeracaoTitulos() {
        if (pnlCalculoInss.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe uma abertura de Periodo.");
            return false;
        } else {
            List<CalculoInssAberturaPeriodo> abertura = ((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()).getAberturasPeriodo();
            for (CalculoInssAberturaPeriodo c : abertura) {
                if (c.getAberturaPeriodo().getTipoCalculo().getPlanoConta() == null) {
                    DialogsHelper.showError("Primeiro informe um Plano de Conta Contábil no Tipo de Calculo da Abertura Periodo.");
                    return false;
                } else if (c.getAberturaPeriodo().getTipoCalculo().getPlanoContaGerencial() == null) {
                    DialogsHelper.showError("Primeiro informe um Plano de Conta Gerencial no Tipo de Calculo da Abertura Periodo.");
                    return false;
                } else if (StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroFolhaPagamento() == null) {
                    DialogsHelper.showError("Primeiro informe o Tipo de Documento Financeiro para os Titulos que serão gerados da Folha no Cadastro das Opcoes Financeiras.");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the INSS calculation is required; on failure the finder gets focus so the user can
        // pick one.
        boolean retValue = true;
        FechamentoPeriodo vo = (FechamentoPeriodo) currentObject;

        retValue = TextValidation.validateRequired(vo.getCalculoInss());

        if (!retValue) {
            DialogsHelper.showError("Primeiro informe uma abertura de Periodo.");
            pnlCalculoInss.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Saved closings can never be edited; changes need deletion and a new closing.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is blocked while any CNAB payroll remittance refers to this closing; otherwise
        // the reason typed by the user and the current user go with the closing to the service,
        // and the service result becomes the current object.
        FechamentoPeriodo vo = (FechamentoPeriodo) currentObject;
        if (!existeCnabFolha(vo)) {
            String motivo = DialogsHelper.showInputDialog("Informe o Motivo da Exclusão", "Fechamento Periodo");
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("fechamento", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("motivo", motivo);
            currentObject = ServiceFactory.getServiceFechamentoPeriodo().execute(r, "excluirFechamentoPeriodo");
        } else {
            throw new ExceptionService("Operação não permitida. Já existe uma Remessa Folha Cnab ligada a esse Fechamento.");
        }
    }

    /**
     * An empty result means no titles were produced; the user is asked about closing open
     * payrolls, and any answer other than 1 runs fecharFolhasPorPeriodo for each opening and shows
     * the search-again message once per opening. A non-empty list is appended to the table.
     */
    private void setarTituloPorColaborador(List l) throws ExceptionService {
        if (l == null || l.isEmpty()) {
            int resposta = DialogsHelper.showQuestion("Existe Folhas de Pagamento em Aberto. Deseja Fechar Todas?");
            if (resposta != 1) {
                List<CalculoInssAberturaPeriodo> listAberturas = ((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()).getAberturasPeriodo();
                for (CalculoInssAberturaPeriodo c : listAberturas) {
                    ServiceFactory.getServiceFechamentoPeriodo().execute(CoreRequestContext.newInstance().setAttribute("abertura", c.getAberturaPeriodo()), "fecharFolhasPorPeriodo");
                    DialogsHelper.showInfo(" Pesquise a Abertura de Periodo Novamente. ");
                }
            }
        } else {
            tblTitulos.addRows(l, false);
        }
    }

    private void criarTitulosPorColaborador() {
        // Runs on a wait thread with a progress message; titles from all openings are gathered
        // into one list before the table is touched.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                List l = new ArrayList();
                try {
                    // No openings means nothing to generate and no question is asked.
                    if (((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()).getAberturasPeriodo() == null || ((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()).getAberturasPeriodo().isEmpty()) {
                        return;
                    }
                    for (CalculoInssAberturaPeriodo c : ((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()).getAberturasPeriodo()) {
                        l.addAll(GeracaoTitulosFolhaUtilities.gerarTituloPorColaborador(c.getAberturaPeriodo(), null));
                    }
                    setarTituloPorColaborador(l);
                } catch (ExceptionService ex) {
                    tblTitulos.clearTable();
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e, "Criando os Titulos da Folha... Pode demorar alguns minutos!");
    }

    private boolean existeCnabFolha(FechamentoPeriodo vo) throws ExceptionService {
        // Searches remittances whose remessaFolhaFechamentoPeriodo.fechamentoPeriodo is this
        // closing; one or more matches returns true.
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaFolhaCnab().getVOClass());
        b.and().equal("remessaFolhaFechamentoPeriodo.fechamentoPeriodo", vo);
        List remessas = Service.executeSearch(b);

        if (remessas != null && !remessas.isEmpty()) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        FechamentoPeriodo vo = (FechamentoPeriodo) currentObject;
        // The openings are checked only when the service call returns true; for each opening whose
        // verificarFolhasAbertas result is false the user may have its payrolls closed (any answer
        // but 1) before the base confirm runs.
        if (naoExisteFechamentoParaAbertura()) {
            for (CalculoInssAberturaPeriodo c : vo.getCalculoInss().getAberturasPeriodo()) {
                if (!GeracaoTitulosFolhaUtilities.verificarFolhasAbertas(c.getAberturaPeriodo())) {
                    int resposta = DialogsHelper.showQuestion("Existe Folhas de Pagamento em Aberto. Deseja Fechar Todas?");
                    if (resposta != 1) {
                        ServiceFactory.getServiceFechamentoPeriodo().execute(CoreRequestContext.newInstance().setAttribute("abertura", c.getAberturaPeriodo()), "fecharFolhasPorPeriodo");
                    }
                }
            }
            super.confirmAction();
            // Reads title and entry identifiers, so it is placed after the base confirm; an
            // exception here leaves the base confirm already done.
            updateLancamentoGerenciais();

        } else {
            throw new ExceptionService("Já existe um Fechamento para a Abertura informada!");
        }

    }

    /**
     * For every managerial entry of every title, sends the entry id as an int and a new history to
     * the title service; for example, title 15 with history "Folha 03" becomes "Titulo: 15 - Folha
     * 03".
     */
    private void updateLancamentoGerenciais() throws ExceptionService {
        if (this.currentObject != null) {
            FechamentoPeriodo vo = (FechamentoPeriodo) currentObject;
            for (Titulo titulo : vo.getTitulos()) {
                for (LancamentoCtbGerencial lanc : titulo.getLancCtbGerencial()) {
                    String obs = lanc.getHistorico();
                    obs = "Titulo: " + titulo.getIdentificador().toString() + " - " + obs;
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("idLancGeren", lanc.getIdentificador().intValue());
                    c.setAttribute("historico", obs);
                    ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL );
                }
            }
        }
    }

    private boolean naoExisteFechamentoParaAbertura() throws ExceptionService {
        // Returns the service's Boolean as is; confirmAction treats true as permission to save.
        Boolean naoExisteFechamento = (Boolean) ServiceFactory.getServiceFechamentoPeriodo().execute(CoreRequestContext.newInstance().setAttribute("calculoInss", (CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()), "existeFechamentoParaAbertura");
        return naoExisteFechamento;
    }

    @Override
    public void objectChanged(Object calculoInss, Object source) {
        // The first selection is only recorded; a later selection not equal to the recorded one
        // empties the table, since the titles belong to the old calculation.
        if (source.equals(pnlCalculoInss)) {
            if (calculoInssBackup != null) {
                if (!calculoInssBackup.equals(calculoInss)) {
                    tblTitulos.clearTable();
                    tblTitulos.repaint();
                    calculoInssBackup = (CalculoInssEmpresa) calculoInss;
                }
            } else {
                calculoInssBackup = (CalculoInssEmpresa) calculoInss;
            }
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Runs after a search picks a calculation; if another closing already uses it, an error is
        // shown and the selection is cleared.
        if (source.equals(pnlCalculoInss)) {
            CalculoInssEmpresa calculoInss = (CalculoInssEmpresa) pnlCalculoInss.getCurrentObject();
            if (calculoInss != null && existeFechamentoComCalculoInss(calculoInss)) {
                DialogsHelper.showError("Já existe um fechamento com esse Cálculo de Imposto Inss! ");
                pnlCalculoInss.setAndShowCurrentObject(null);
            }
        }
    }

    private boolean existeFechamentoComCalculoInss(CalculoInssEmpresa calculoInss) {
        try {
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOFechamentoPeriodo().getVOClass());
            bc.and().equal("calculoInss", calculoInss);
            FechamentoPeriodo vo = (FechamentoPeriodo) Service.executeSearchUniqueResult(bc);
            // A match with this screen's own identifier does not count, so reloading a saved
            // closing is allowed; on a new closing the identifier is null, so any match counts as
            // existing.
            if (vo == null || vo.getIdentificador().equals(txtIdentificador.getLong())) {
                return Boolean.FALSE;
            } else {
                return Boolean.TRUE;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
        return Boolean.TRUE;
    }
}
