/*
 * Form panel for a warehouse request (PedidoAlmoxarifado) that lays out its fields and copies data
 * both ways between the screen and the entity. Loading goes through currentObjectToScreen; saving
 * goes through screenToCurrentObject, which builds a new entity, and then isValidBeforeSave, which
 * checks that entity. The order's items are edited in an embedded ItemPedidoAlmoxarifadoFrame, and
 * its list becomes the order's item list. A cost center picked in pnlCentroCusto is passed on to
 * that item panel. newAction fills in defaults, and editAction refuses orders that are linked to a
 * service-order diagnosis.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.controller.type.ContatoNew;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.relatorios.IndividualPedidoAlmoxarifadoFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class PedidoAlmoxarifadoFrame extends BasePanel implements AfterShow, ContatoNew, EntityChangedListener {

    /**
     * Keeps the update timestamp of the loaded order, because screenToCurrentObject builds a new
     * entity and would otherwise lose it. clearScreen resets it to null so a new order does not
     * inherit it.
     */
    private Timestamp dataAtualizacao;
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Created when the field is initialised, so it already exists when initFields places it in
     * scrollItens. Its list is the order's item list in both directions.
     */
    private ItemPedidoAlmoxarifadoFrame pnlPedidoItemAlmoxarifadoFrame = new ItemPedidoAlmoxarifadoFrame();
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoLabel jLabel2;
    private ContatoPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblIdentificador;
    /**
     * The constructor registers this frame as its listener, so objectFindChanged can pass the
     * chosen cost center to the item panel.
     */
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlDiagnosticoOS;
    private ContatoPanel pnlOutrasInformacoes;
    private SearchEntityFrame pnlUsuario;
    private ContatoScrollPane scrollItens;
    private ContatoDateTextField txtDataAgendamento;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacaoPedido;
    private ContatoTextField txtUtilidade;

    /**
     * Creates new form PedidoAlmoxarifadoFrame
     */
    public PedidoAlmoxarifadoFrame() {
        // initComponents must run first, since initFields and the listener registration use
        // components it creates; before it runs, pnlCentroCusto is null.
        initComponents();
        initFields();
        pnlCentroCusto.addEntityChangedListener(this);
    }

    private void initComponents() {

        jLabel2 = new ContatoLabel();
        lblIdentificador = new ContatoLabel();
        jTabbedPane1 = new JTabbedPane();
        contatoPanel2 = new ContatoPanel();
        scrollItens = new ContatoScrollPane();
        jPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacaoPedido = new ContatoTextArea();
        pnlOutrasInformacoes = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();
        pnlDiagnosticoOS = new SearchEntityFrame();
        contatoLabel4 = new ContatoLabel();
        txtUtilidade = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        lblDataAgendamento = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataAgendamento = new ContatoDateTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();

        jLabel2.setText("jLabel2");

        // Minimum and preferred size are both fixed at 865 by 900, which sets the panel's base
        // size inside its container.
        setMinimumSize(new Dimension(865, 900));
        setPreferredSize(new Dimension(865, 900));
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Main grid rows: 0 identifier label, 1 identifier, registration date and company, 2 date
        // panel, 3 and 4 utility, 7 cost center, 16 the tabs.
        add(lblIdentificador, gridBagConstraints);

        jTabbedPane1.setMinimumSize(new Dimension(1000, 328));
        jTabbedPane1.setPreferredSize(new Dimension(1000, 328));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The item scroll pane fills its tab with weights 1.0, so the embedded item panel grows
        // with the window.
        contatoPanel2.add(scrollItens, gridBagConstraints);

        jTabbedPane1.addTab("Itens do Atendimento", contatoPanel2);

        jScrollPane1.setMinimumSize(new Dimension(700, 200));
        jScrollPane1.setPreferredSize(new Dimension(700, 200));

        txtObservacaoPedido.setReadWrite();
        txtObservacaoPedido.putClientProperty("ACCESS", 1);
        // The text area's document is replaced with a FixedLengthDocument built with 500, so the
        // observation length is governed there and not by the rows and columns below.
        txtObservacaoPedido.setDocument(new FixedLengthDocument(500));
        txtObservacaoPedido.setColumns(20);
        txtObservacaoPedido.setRows(5);
        jScrollPane1.setViewportView(txtObservacaoPedido);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jScrollPane1, gridBagConstraints);

        jTabbedPane1.addTab("Observação do Pedido", jPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        // In the "Outras informações" tab the diagnosis finder is at row 0 and the user finder at
        // row 2. initFields makes both read-only.
        pnlOutrasInformacoes.add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlOutrasInformacoes.add(pnlDiagnosticoOS, gridBagConstraints);

        jTabbedPane1.addTab("Outras informações", pnlOutrasInformacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        // Added at row 16, spanning 25 columns and 20 rows with weights 1.0, so the tabs take up
        // any space left over by the fields above.
        add(jTabbedPane1, gridBagConstraints);

        contatoLabel4.setText("Utilidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtUtilidade, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(lblDataEmissao, gridBagConstraints);

        lblDataAgendamento.setText("Data de Agendamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(lblDataAgendamento, gridBagConstraints);

        txtDataEmissao.setToolTipText("Informe a Data de Emissão");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel4.add(txtDataEmissao, gridBagConstraints);

        txtDataAgendamento.setToolTipText("Informe a Data de Agendamento");
        txtDataAgendamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel4.add(txtDataAgendamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        // The issue and scheduling dates share their own sub-panel, laid out as labels on row 2
        // and fields on row 3, which is placed at main row 2.
        add(contatoPanel4, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 19, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);
    }


    @Override
    public void currentObjectToScreen() {
        // Does nothing when currentObject is null, so the screen keeps whatever it showed before.
        PedidoAlmoxarifado vo = ((PedidoAlmoxarifado) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataAgendamento.setDate(vo.getDataAgendamento());
            txtDataEmissao.setDate(vo.getDataEmissao());
            pnlPedidoItemAlmoxarifadoFrame.setList(vo.getItensPedido());
            // Called after setList, so it works on the item list just loaded rather than the
            // previous one.
            pnlPedidoItemAlmoxarifadoFrame.first();
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtObservacaoPedido.setText(vo.getObservacao());
            dataAtualizacao = vo.getDataAtualizacao();
            // The column count only affects the area's preferred width; the text limit comes from
            // the document set in initComponents.
            txtObservacaoPedido.setColumns(500);
            // Each finder is given its object and then told to repaint from it; without the second
            // call the field would not show the new value.
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlDiagnosticoOS.setCurrentObject(vo.getDiagnosticoOS());
            pnlDiagnosticoOS.currentObjectToScreen();
            txtUtilidade.setText(vo.getUtilidade());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new entity instead of updating the loaded one, so only the values copied below
        // survive. The identifier and the stored update timestamp are what tie it back to the
        // saved record.
        PedidoAlmoxarifado vo = new PedidoAlmoxarifado();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setDataAgendamento(txtDataAgendamento.getDate());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // Uses the item panel's own list, so the order and the panel share one list object.
        vo.setItensPedido(pnlPedidoItemAlmoxarifadoFrame.getList());
        vo.setObservacao(txtObservacaoPedido.getText());
        // Must follow setItensPedido, because it walks vo's item list to set back-references and
        // totals.
        setPedAlmoxItens(vo);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setUtilidade(txtUtilidade.getText());
        vo.setDiagnosticoOS((DiagnosticoOSAtivo) pnlDiagnosticoOS.getCurrentObject());
        // From here on isValidBeforeSave and the base panel see this new entity.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the base panel with the DAO for warehouse requests.
        return DAOFactory.getInstance().getDAOPedidoAlmoxarifado();
    }

    @Override
    public void print() {
        // Opens the report frame with an "Individual" report panel for warehouse requests.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualPedidoAlmoxarifadoFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void clearScreen() {
        // After the base clear, the timestamp and the item panel are reset separately. The panel
        // gets a new empty list instead of null, so a later getList returns an empty list and
        // isValidBeforeSave rejects it.
        super.clearScreen();
        dataAtualizacao = null;
        pnlPedidoItemAlmoxarifadoFrame.setList(new ArrayList<>());
        pnlPedidoItemAlmoxarifadoFrame.clearScreen();
        pnlPedidoItemAlmoxarifadoFrame.setCurrentObject(null);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Adds nothing beyond the base class behaviour.
        super.afterShow();
    }


    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        // Reads currentObject, so screenToCurrentObject must have run first; a null currentObject
        // here would throw.
        PedidoAlmoxarifado vo = ((PedidoAlmoxarifado) currentObject);
        // Checks run in order: issue date, scheduling date, items. The first one that fails shows
        // its message, moves focus to the field (the item check has no field to focus) and returns
        // false.
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Emissão é obrigatória!");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataAgendamento());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Agendamento é obrigatório!");
            txtDataAgendamento.requestFocus();
            return false;
        }

        // A null item list and an empty one are rejected the same way.
        retValue = vo.getItensPedido() != null && !vo.getItensPedido().isEmpty();
        if (!retValue) {
            DialogsHelper.showError("Informe os itens do Atendimento ao almoxarifado!");
            return false;
        }
        // Reached only when all three checks pass, so it is always true here.
        return retValue;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the issue date, which is also the first field checked before saving.
        txtDataEmissao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new order defaults both dates to now and its user to the logged-in user from
        // StaticObjects. The item panel's cost center is cleared so new items do not carry the
        // previous choice.
        txtDataEmissao.setDate(new Date());
        txtDataAgendamento.setDate(new Date());
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        pnlPedidoItemAlmoxarifadoFrame.setCentroCusto(null);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Throwing here stops the edit for orders that carry a service-order diagnosis; orders
        // without one can be edited. Expects currentObject to be loaded.
        PedidoAlmoxarifado p = (PedidoAlmoxarifado) currentObject;
        if (p.getDiagnosticoOS() != null) {
            throw new ExceptionService("Não é possível alterar um pedido gerado por um diagnostico Ordem Servico.");
        }
    }

    private void initFields() {
        // The user is filled in by newAction or from the loaded order, and the diagnosis only from
        // the loaded order, so the user cannot pick either.
        pnlUsuario.setReadOnly();
        scrollItens.setViewportView(pnlPedidoItemAlmoxarifadoFrame);
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlDiagnosticoOS.setBaseDAO(DAOFactory.getInstance().getDAODiagnosticoOS());
        pnlDiagnosticoOS.setReadOnly();
        txtUtilidade.setColuns(500);
    }

    /**
     * For each item, sets its link back to the order and each grade's link back to its item, then
     * stores the sum of the grade quantities as the item total. Example: grades of 2.0 and 3.5
     * give a total of 5.5. A null item list is skipped, but each item's grade list is iterated
     * without a null check.
     */
    private void setPedAlmoxItens(PedidoAlmoxarifado vo) {
        if (vo.getItensPedido() != null) {
            for (Object obj : vo.getItensPedido()) {
                ItemPedidoAlmoxarifado aux = (ItemPedidoAlmoxarifado) obj;
                aux.setPedidoAlmoxarifado(vo);
                // Restarts at zero for each item, so totals never carry over from one item to the
                // next.
                double qtdTotal = 0;
                for (Object o : aux.getGradesItensAlmoxarifado()) {
                    ((GradeItemPedidoAlmoxarifado) o).setItemPedidoAlmoxarifado(aux);
                    qtdTotal += ((GradeItemPedidoAlmoxarifado) o).getQuantidade();
                }
                aux.setQuantidadeTotal(qtdTotal);
            }
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        //do nothing
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Reacts only to the cost center finder and only when it holds a value. Clearing the
        // finder leaves the item panel's cost center as it was; only newAction resets it.
        if (source.equals(pnlCentroCusto) && pnlCentroCusto.getCurrentObject() != null) {
            CentroCusto cc = (CentroCusto) pnlCentroCusto.getCurrentObject();
            if (cc != null) {
                pnlPedidoItemAlmoxarifadoFrame.setCentroCusto(cc);
            }
        }
    }
}
