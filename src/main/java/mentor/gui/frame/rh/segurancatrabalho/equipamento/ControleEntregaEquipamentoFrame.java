/*
 * Swing form for recording the delivery of equipment to a collaborator. It has header fields
 * (identifier, registration date, company, collaborator, delivery date, requisition id) and an
 * editable table of ItemControleEquipamento rows. The inherited BasePanel cycle drives it:
 * currentObjectToScreen fills the screen from the loaded record, and screenToCurrentObject
 * rebuilds a new record from the screen. isValidBeforeSave gates the save, and confirmAction sends
 * the record to the service. "Procurar" asks the service for undelivered and overdue equipment and
 * turns them into rows with computed due dates, while "Adicionar" adds blank rows for grade/color
 * records the user picks.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.ItemEquipamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Component;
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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.model.controledeequipamentomodel.ControleEntregaEquipamentoColumnModel;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.model.controledeequipamentomodel.ControleEntregaEquipamentoTableModel;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.relatorioindividual.RelatorioIndividualControleEntregaEquipamentoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Acts as the action listener for its own buttons; the FocusListener methods are empty, and the
 * TableObjectInitializer hook builds no objects.
 */
public class ControleEntregaEquipamentoFrame extends BasePanel implements FocusListener, ActionListener, TableObjectInitializer {

    /**
     * Update timestamp of the loaded record. screenToCurrentObject always builds a fresh object,
     * so this field carries the value from currentObjectToScreen into it; clearScreen resets it to
     * null for new records.
     */
    Timestamp dataAtualizacao;
    Logger logger = Logger.getLogger(this.getClass());

    /**
     * Creates new form ControleEntregaEquipamentoFrame
     */
    public ControleEntregaEquipamentoFrame() {
        // initComponents must run first because it creates every component that the later steps
        // configure; initTableItemEntrega also needs the remove button to exist already.
        initComponents();
        initEvent();
        blockFields();
        initTableItemEntrega();
        // The collaborator search gets its DAO and is then told to search by "pessoa.nome" and
        // show "identificador".
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(),
            new String[]{"pessoa.nome"}, "identificador", 2);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        tbpTabelaItemControleEquipamento = new ContatoTabbedPane();
        pnlTableItemControleEquipamento = new ContatoPanel();
        scrollItemControleEquipamento = new JScrollPane();
        tblItemEquipamento = new MentorTable();
        btnPesquisarItemControleEquipamento = new ContatoButton();
        btnRemoverItemControleEquipamento = new ContatoButton();
        btnAdicionar = new ContatoButton();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblDataEntrega = new ContatoLabel();
        txtDataEntrega = new ContatoDateTextField();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        txtIdRequisicao = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        // Placeholder 4x4 model; initTableItemEntrega replaces it with the real item model when
        // the constructor runs.
        tblItemEquipamento.setModel(new DefaultTableModel(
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
        scrollItemControleEquipamento.setViewportView(tblItemEquipamento);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlTableItemControleEquipamento.add(scrollItemControleEquipamento, gridBagConstraints);

        btnPesquisarItemControleEquipamento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarItemControleEquipamento.setText("Procurar");
        btnPesquisarItemControleEquipamento.setMinimumSize(new Dimension(137, 20));
        btnPesquisarItemControleEquipamento.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTableItemControleEquipamento.add(btnPesquisarItemControleEquipamento, gridBagConstraints);

        btnRemoverItemControleEquipamento.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItemControleEquipamento.setText("Remover ");
        btnRemoverItemControleEquipamento.setMinimumSize(new Dimension(137, 20));
        btnRemoverItemControleEquipamento.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTableItemControleEquipamento.add(btnRemoverItemControleEquipamento, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar ");
        btnAdicionar.setMinimumSize(new Dimension(137, 20));
        btnAdicionar.setPreferredSize(new Dimension(137, 20));
        // No gridx/gridy is set, so both stay RELATIVE and GridBagLayout places this button after
        // the component added just before it, the remove button.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTableItemControleEquipamento.add(btnAdicionar, gridBagConstraints);

        tbpTabelaItemControleEquipamento.addTab("Controle de Equipamento  ", pnlTableItemControleEquipamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(tbpTabelaItemControleEquipamento, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The large left inset pushes the registration date field to the right inside column 1,
        // next to the identifier field.
        gridBagConstraints.insets = new Insets(0, 145, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataEntrega.setText("Data de Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEntrega, gridBagConstraints);

        pnlColaborador.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdRequisicao, gridBagConstraints);

        contatoLabel1.setText("Id. Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }

    private ContatoButton btnAdicionar;
    private ContatoButton btnPesquisarItemControleEquipamento;
    private ContatoButton btnRemoverItemControleEquipamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblDataEntrega;
    private ContatoLabel lblIdentificador;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel pnlTableItemControleEquipamento;
    private JScrollPane scrollItemControleEquipamento;
    private MentorTable tblItemEquipamento;
    private ContatoTabbedPane tbpTabelaItemControleEquipamento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntrega;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdRequisicao;
    private ContatoLongTextField txtIdentificador;

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded. The company and its person are read without a
        // null check, so a loaded record is expected to carry them.
        if (currentObject != null) {
            ControleEntregaEquipamento vo = ((ControleEntregaEquipamento) currentObject);
            // A record that has not been saved yet has no identifier, so the field is left as it
            // is.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtDataEntrega.setDate(vo.getDataEntrega());
            dataAtualizacao = vo.getDataAtualizacao();
            // Loads the record's existing item rows into the table.
            tblItemEquipamento.addRows(vo.getItemControleEquipamentos(), false);
            // Without a requisition the field shows 0 instead of staying blank.
            if (vo.getRequisicao() != null) {
                txtIdRequisicao.setLong(vo.getRequisicao().getIdentificador());
            } else {
                txtIdRequisicao.setLong(new Long(0l));
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing currentObject. Fields that the
        // screen cannot edit must therefore be copied over explicitly.
        ControleEntregaEquipamento vo = new ControleEntregaEquipamento();
        // A positive identifier means an existing record. The company and requisition are then
        // taken from the loaded object. Otherwise (null or 0) the record is new and belongs to the
        // logged-in company.
        if (((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0))) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(((ControleEntregaEquipamento) currentObject).getEmpresa());
            vo.setRequisicao(((ControleEntregaEquipamento) currentObject).getRequisicao());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataEntrega(txtDataEntrega.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setColaborador(((Colaborador) pnlColaborador.getCurrentObject()));
        // The table's objects become the item list. Each one is then pointed back at this new
        // parent, so the items reference the object being saved rather than the one it replaces.
        vo.setItemControleEquipamentos(tblItemEquipamento.getObjects());
        for (ItemControleEquipamento item : vo.getItemControleEquipamentos()) {
            item.setControleEntregaEquipamento(vo);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOControleEntregaEquipamento();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The service receives the record under "controleEntrega", plus the RH company's flag that
        // decides whether a requisition is generated for the equipment. Its return value replaces
        // currentObject, so the screen then holds what the service saved.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("controleEntrega", currentObject);
        r.setAttribute("gerarRequisicao", StaticObjects.getEmpresaRh().getGerarRequisicaoParaEPI());
        currentObject = ServiceFactory.getServiceControleEntregaEquipamento().execute(r, "saveControleEntregaEquipamento");
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base reset runs first, and the defaults below are applied afterwards so they are not
        // wiped. A new record starts with today's date and the logged-in company's name.
        super.clearScreen();
        pnlColaborador.setCurrentObject(null);
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Clearing the timestamp keeps a new record from inheriting the previous record's update
        // time.
        dataAtualizacao = null;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search and add buttons are registered in initEvent. Removal is handled by the
        // table through addRemoveButton, so it never reaches this method.
        if (e.getSource().equals(btnPesquisarItemControleEquipamento)) {
            buscarEquipamentos();
        } else if (e.getSource().equals(btnAdicionar)) {
            adicionar();
        }
    }

    private void initEvent() {
        btnPesquisarItemControleEquipamento.addActionListener(this);
        btnAdicionar.addActionListener(this);
    }

    private void blockFields() {
        // These three fields are filled only by code: the identifier and company from the record
        // or session, and the registration date from clearScreen.
        txtEmpresa.setReadOnly();
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
    }

    @Override
    public boolean isValidBeforeSave() {
        ControleEntregaEquipamento vo = (ControleEntregaEquipamento) currentObject;
        // Checks run in order: collaborator, then delivery date, then at least one table row. The
        // first failure shows a message, moves focus to the relevant control and blocks the save.
        if (pnlColaborador.getCurrentObject() == null) {
            DialogsHelper.showInfo("Selecione um colaborador informando o número de registro ou pressionando o botão procurar");
            pnlColaborador.requestFocus();
            return false;
        }
        if (txtDataEntrega.getDate() == null) {
            DialogsHelper.showInfo("Informe a data de entrega");
            txtDataEntrega.requestFocus();
            return false;
        }
        if (tblItemEquipamento.getObjects().isEmpty()) {
            DialogsHelper.showInfo("A tabela Controle de Equipamento deve conter no minimo um item");
            btnPesquisarItemControleEquipamento.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public List<Object> initializeTableObjects(Component source, List<Object> tableObjects) {
        return null;
    }

    private void initTableItemEntrega() {
        // Replaces the placeholder model with an empty item model and its column model. The table
        // becomes editable and the remove button is bound to it.
        tblItemEquipamento.setModel(new ControleEntregaEquipamentoTableModel(new ArrayList<ItemControleEquipamento>()));
        tblItemEquipamento.setAutoKeyEventListener(true);
        tblItemEquipamento.setReadWrite();
        tblItemEquipamento.setColumnModel(new ControleEntregaEquipamentoColumnModel());
        tblItemEquipamento.addRemoveButton(btnRemoverItemControleEquipamento);
    }

    /**
     * Both a collaborator and a delivery date are required, because both service queries are
     * parameterised by them. If either is missing, the user is prompted and no query runs.
     */
    private void buscarEquipamentos() {
        try {
            if (pnlColaborador.getCurrentObject() == null) {
                DialogsHelper.showInfo("Primeiro, informe um colaborador.");
                pnlColaborador.requestFocus();
                return;
            }
            if (txtDataEntrega.getDate() == null) {
                DialogsHelper.showInfo("Informe a data de entrega");
                txtDataEntrega.requestFocus();
                return;
            }
            // First query: equipment returned as ItemEquipamento objects, which
            // setarControleEquipamento turns into first-time rows.
            List equipamentoSemEntrega = (List) ServiceFactory.getServiceControleEntregaEquipamento().execute(

                CoreRequestContext.newInstance().setAttribute("colaborador", (Colaborador) pnlColaborador.getCurrentObject())
                .setAttribute("dataEntrega", txtDataEntrega.getDate()), "buscarEquipamentoPorColaborador");

            // Second query: overdue deliveries returned as ItemControleEquipamento objects, which
            // setarControleEquipamentoVencido turns into replacement rows.
            List equipamentoVencido = (List) ServiceFactory.getServiceControleEntregaEquipamento().execute(
                CoreRequestContext.newInstance().setAttribute("colaborador", (Colaborador) pnlColaborador.getCurrentObject()).setAttribute("dataEntrega", txtDataEntrega.getDate()), "buscarEquipamentosVencidos");

            // When both lists are empty, the error names the collaborator's function and the table
            // is cleared. Otherwise the first-time rows come first and the replacement rows follow
            // in the list handed to the table.
            if (equipamentoSemEntrega.isEmpty() && equipamentoVencido.isEmpty()) {
                DialogsHelper.showError("Colaborador não tem equipamentos vencidos, ou não existe parametrização para a função: " + ((Colaborador) pnlColaborador.getCurrentObject()).getFuncao().toString());
                txtDataEntrega.requestFocus();
                tblItemEquipamento.clear();
                tblItemEquipamento.repaint();
            } else {
                List<ItemControleEquipamento> itens = new ArrayList();
                setarControleEquipamento(equipamentoSemEntrega, itens);
                setarControleEquipamentoVencido(equipamentoVencido, itens);
                tblItemEquipamento.addRows(itens, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * For each returned ItemEquipamento a row is built. Its due date counts from the delivery date
     * on screen, its grade/color is the first one found for the product, and its stock center
     * comes from the safety-equipment parametrization when present. The same list that was passed
     * in is returned.
     */
    private List setarControleEquipamento(List ret, List itens) throws ExceptionService, GradeCorNotFoundException {
        for (Object obj : ret) {
            ItemEquipamento itemEquipamento = (ItemEquipamento) obj;
            ItemControleEquipamento itemControle = new ItemControleEquipamento();
            itemControle.setDataVencimento(getDataVencimento(itemEquipamento.getVidaUtil(), txtDataEntrega.getDate()));
            itemControle.setItemEquipamento(itemEquipamento);
            itemControle.setGradeCor(getGradeCor(itemEquipamento.getProduto()));
            if ((itemEquipamento != null) && (itemEquipamento.getParametrizacaoEquipamentoSeguranca() != null)) {
                itemControle.setCentroEstoque(itemEquipamento.getParametrizacaoEquipamentoSeguranca().getCentroEstoque());
            }
            itens.add(itemControle);
        }
        return itens;
    }

    /**
     * Passes vidaUtil - 1 to DateUtil.nextDays, so the given date counts as the first day of use.
     * For example, a 30-day life gives an offset of 29 days from the delivery date.
     */
    private Date getDataVencimento(Long vidaUtil, Date dataParametro) {
        Date dataVencimento = DateUtil.nextDays(dataParametro, vidaUtil.intValue() - 1);
        return dataVencimento;
    }

    @Override
    public void print() {
        // Opens the shared report frame with the individual report panel registered under
        // "Individual".
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualControleEntregaEquipamentoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Each overdue delivery yields a new row that keeps the same equipment and grade/color and
     * links the old row as its previous item.
     */
    private void setarControleEquipamentoVencido(List equipamentoVencido, List<ItemControleEquipamento> itens) throws ExceptionService, GradeCorNotFoundException {
        for (Object object : equipamentoVencido) {

            ItemControleEquipamento itemAnterior = (ItemControleEquipamento) object;

            ItemControleEquipamento itemNovo = new ItemControleEquipamento();
            if (itemAnterior.getItemEquipamento() != null) {
                // The base date is the old row's due date, not the delivery date, and vidaUtil + 1
                // is passed so that getDataVencimento's - 1 cancels out. A 30-day life therefore
                // gives an offset of 30 days from the old due date. Without equipment, the due
                // date is left unset.
                itemNovo.setDataVencimento(getDataVencimento((itemAnterior.getItemEquipamento().getVidaUtil() + 1), itemAnterior.getDataVencimento()));
            }
            itemNovo.setItemEquipamento(itemAnterior.getItemEquipamento());
            itemNovo.setGradeCor(itemAnterior.getGradeCor());
            itemNovo.setItemAnterior(itemAnterior);
            // The stock center comes from the equipment's parametrization and is set only when
            // both the equipment and its parametrization exist.
            if ((itemAnterior.getItemEquipamento() != null) && (itemAnterior.getItemEquipamento().getParametrizacaoEquipamentoSeguranca() != null)) {
                itemNovo.setCentroEstoque(itemAnterior.getItemEquipamento().getParametrizacaoEquipamentoSeguranca().getCentroEstoque());
            }
            itens.add(itemNovo);
        }
    }

    private void adicionar() {
        // Lets the user pick grade/color records in a finder. Each pick becomes a row holding only
        // its grade/color, with no equipment, due date or stock center. Nothing is added if the
        // finder returns null or an empty list.
        List produtos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGradeCor());
        List aux = new ArrayList();
        if ((produtos != null) && (!produtos.isEmpty())) {
            for (Object object : produtos) {
                GradeCor grade = (GradeCor) object;
                ItemControleEquipamento itemNovo = new ItemControleEquipamento();
                itemNovo.setGradeCor(grade);
                aux.add(itemNovo);
            }
            tblItemEquipamento.addRows(aux, true);
        }
    }

    /**
     * Delegates to GradeCorUtilities. Its GradeCorNotFoundException propagates through
     * setarControleEquipamento up to the catch in buscarEquipamentos.
     */
    private GradeCor getGradeCor(Produto produto) throws ExceptionService, GradeCorNotFoundException {
        return GradeCorUtilities.findFirstGradeCor(produto);
    }
}
