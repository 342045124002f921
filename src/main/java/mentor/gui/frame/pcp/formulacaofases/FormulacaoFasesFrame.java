/*
 * Edit screen for a phase formulation. The header fields, the routing picked in a search panel and
 * two flags sit above the items panel, which is handed this frame at construction.
 * screenToCurrentObject builds a fresh FormulacaoFases on each call and links every item back to
 * it; isValidBeforeSave then demands a description, a routing and at least one item. clearScreen
 * gives the date, company and item list their defaults.
 */
package mentor.gui.frame.pcp.formulacaofases;

import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Formulation by production phases: for a production routing, what each of its phases consumes
 * and loses. Each phase of the routing is formulated once, in the items panel.
 */
public class FormulacaoFasesFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtDescricao;
    private SearchEntityFrame pnlRoteiroProducao;
    private ContatoCheckBox chkPrincipal;
    private ContatoCheckBox chkFormulacaoLivre;
    private ItemFormulacaoFasesFrame pnlItemFormulacaoFases;

    public FormulacaoFasesFrame() {
        initComponents();
        // The search panel needs its DAO before the user can search for a routing.
        pnlRoteiroProducao.setBaseDAO(DAOFactory.getInstance().getRoteiroProducaoDAO());
        // The items panel is given this frame before anything is shown.
        pnlItemFormulacaoFases.setFormulacaoFasesFrame(this);
        // These three are filled by code: the identifier on load, the date and company in
        // clearScreen and newAction.
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDescricao = new ContatoTextField();
        pnlRoteiroProducao = new SearchEntityFrame();
        chkPrincipal = new ContatoCheckBox();
        chkFormulacaoLivre = new ContatoCheckBox();
        pnlItemFormulacaoFases = new ItemFormulacaoFasesFrame();

        setLayout(new GridBagLayout());
        // Rows 0 and 1 hold identifier, date and company, the company spanning two columns; rows 2
        // and 3 hold the description across all four columns.
        addCampo("Identificador", txtIdentificador, 0, 0, 1);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0, 1);
        addCampo("Empresa", txtEmpresa, 2, 0, 2);
        txtDescricao.setColumns(40);
        addCampo("Descrição", txtDescricao, 0, 2, 4);

        // The routing search panel spans all four columns on row 4, below the description.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlRoteiroProducao, gridBagConstraints);

        chkPrincipal.setText("Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chkPrincipal, gridBagConstraints);

        chkFormulacaoLivre.setText("Formulação Livre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chkFormulacaoLivre, gridBagConstraints);

        // Only the items panel, inside a scroll pane on row 6, takes spare width and height, so it
        // grows with the window while the header keeps its natural size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(new JScrollPane(pnlItemFormulacaoFases), gridBagConstraints);
    }

    /**
     * Puts the caption at row y and the field at row y + 1, both spanning largura columns; e.g.
     * Empresa at column 2 with width 2 covers columns 2 and 3.
     */
    private void addCampo(String titulo, java.awt.Component campo, int x, int y, int largura) {
        ContatoLabel label = new ContatoLabel();
        label.setText(titulo);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = largura;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(label, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.gridwidth = largura;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(campo, gridBagConstraints);
    }

    /**
     * The routing whose phases are formulated.
     */
    public RoteiroProducao getRoteiroProducao() {
        // Null while no routing is chosen.
        return (RoteiroProducao) pnlRoteiroProducao.getCurrentObject();
    }

    @Override
    public void currentObjectToScreen() {
        FormulacaoFases vo = (FormulacaoFases) currentObject;
        // Without a current object the screen is left as it is.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataCadastro.setDate(vo.getDataCadastro());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDescricao.setText(vo.getDescricao());
        // The search panel needs both the object and its own refresh to display the routing.
        pnlRoteiroProducao.setCurrentObject(vo.getRoteiroProducao());
        pnlRoteiroProducao.currentObjectToScreen();
        chkPrincipal.setSelectedFlag(vo.getPrincipal());
        chkFormulacaoLivre.setSelectedFlag(vo.getFormulacaoLivre());
        // The items panel receives the saved list and moves to its first item.
        pnlItemFormulacaoFases.setList(vo.getItemFormulacaoFases());
        pnlItemFormulacaoFases.first();
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call; the identifier copied from the screen is what keeps
        // an edited formulation the same record.
        FormulacaoFases vo = new FormulacaoFases();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setRoteiroProducao(getRoteiroProducao());
        vo.setPrincipal(chkPrincipal.isSelectedFlag());
        vo.setFormulacaoLivre(chkFormulacaoLivre.isSelectedFlag());
        List<ItemFormulacaoFases> itens = pnlItemFormulacaoFases.getList();
        // Each item must point to its parent formulation before the save.
        for (ItemFormulacaoFases item : itens) {
            item.setFormulacaoFases(vo);
        }
        vo.setItemFormulacaoFases(itens);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        FormulacaoFases vo = (FormulacaoFases) currentObject;
        // Guards against a save with no current object.
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getRoteiroProducao() == null) {
            DialogsHelper.showError("Informe o Roteiro de Produção.");
            pnlRoteiroProducao.requestFocus();
            return false;
        }
        // A missing or empty item list is refused.
        if (vo.getItemFormulacaoFases() == null || vo.getItemFormulacaoFases().isEmpty()) {
            DialogsHelper.showError("Formule ao menos uma fase produtiva.");
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // After the base clear, the date and company get defaults and the items panel starts from
        // an empty list, cleared after the list is set.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        pnlItemFormulacaoFases.setList(new ArrayList());
        pnlItemFormulacaoFases.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // A FrameDependenceException from the base or from the items panel propagates to the
        // caller.
        super.afterShow();
        pnlItemFormulacaoFases.afterShow();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getFormulacaoFasesDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
