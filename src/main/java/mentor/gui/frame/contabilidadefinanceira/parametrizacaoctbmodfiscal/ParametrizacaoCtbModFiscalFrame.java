/*
 * Edits one ParametrizacaoCtbModFiscal through a read-only identifier, a description, four search
 * panels for group of companies, nature of operation, sub-species and fiscal model, six account
 * panels in two sets, and two flags. The constructor gives the generic panels their DAOs and
 * labels, titles the account panels and places everything. newAction presets the group, and
 * currentObjectToScreen copies every field of the record into the widgets. screenToCurrentObject
 * writes the widgets back into the same record, which isValidBeforeSave then checks for the four
 * key fields.
 */
package mentor.gui.frame.contabilidadefinanceira.parametrizacaoctbmodfiscal;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTextField;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The accounting parametrization of the fiscal models (ParametrizacaoCtbModFiscal), which the invoice
 * items read by group of companies, nature of operation, product sub-species and fiscal model: the
 * debit, credit and managerial accounts (or the product's account where the flags say so) and the
 * accounts of the cost of the goods sold.
 */
public class ParametrizacaoCtbModFiscalFrame extends BasePanel {

    /**
     * Not editable and not copied by screenToCurrentObject, so the identifier of a loaded record
     * is kept only because that record is reused.
     */
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    /**
     * The four key panels are generic search panels. The constructor sets each one's DAO and
     * label: the nature of operation's DAO comes from DAOFactory and the other three from
     * CoreDAOFactory.
     */
    private final SearchEntityFrame pnlGrupoEmpresa = new SearchEntityFrame();
    private final SearchEntityFrame pnlNaturezaOperacao = new SearchEntityFrame();
    private final SearchEntityFrame pnlSubEspecie = new SearchEntityFrame();
    private final SearchEntityFrame pnlModeloFiscal = new SearchEntityFrame();
    private final PlanoContaSearchFrame pnlPlanoContaDevedora = new PlanoContaSearchFrame();
    private final PlanoContaSearchFrame pnlPlanoContaCredora = new PlanoContaSearchFrame();
    private final PlanoContaGerencialSearchFrame pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
    /**
     * Stored as flags through setSelectedFlag and isSelectedFlag. Ticking one does not disable the
     * matching debit or credit panel, so both can hold values at once.
     */
    private final ContatoCheckBox chcRespeitarPlanoContaProdutoDevedor = new ContatoCheckBox();
    private final ContatoCheckBox chcRespeitarPlanoContaProdutoCredor = new ContatoCheckBox();
    /**
     * The cost-of-goods-sold accounts form a second set, separate from the first: nothing here
     * copies values between the two sets or checks one against the other.
     */
    private final PlanoContaSearchFrame pnlPlanoContaDebCustoProd = new PlanoContaSearchFrame();
    private final PlanoContaSearchFrame pnlPlanoContaCredCustoProd = new PlanoContaSearchFrame();
    private final PlanoContaGerencialSearchFrame pnlPlanoContaGerencialCustoProd = new PlanoContaGerencialSearchFrame();

    public ParametrizacaoCtbModFiscalFrame() {
        txtIdentificador.setEditable(false);
        pnlGrupoEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());
        pnlGrupoEmpresa.getLblCustom().setText("Grupo de Empresas");
        pnlNaturezaOperacao.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        pnlNaturezaOperacao.getLblCustom().setText("Natureza de Operação");
        pnlSubEspecie.setBaseDAO(CoreDAOFactory.getInstance().getDAOSubEspecie());
        pnlSubEspecie.getLblCustom().setText("Subespécie");
        pnlModeloFiscal.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscal());
        pnlModeloFiscal.getLblCustom().setText("Modelo Fiscal");
        pnlPlanoContaDevedora.setBorder(BorderFactory.createTitledBorder("PC Débito"));
        pnlPlanoContaCredora.setBorder(BorderFactory.createTitledBorder("PC Crédito"));
        pnlPlanoContaGerencial.setBorder(BorderFactory.createTitledBorder("Plano de Conta Gerencial"));
        chcRespeitarPlanoContaProdutoDevedor.setText("Respeitar o plano de contas do produto no débito");
        chcRespeitarPlanoContaProdutoCredor.setText("Respeitar o plano de contas do produto no crédito");
        // These titles are the only thing that tells the cost panels apart from the main account
        // panels on screen, since both sets use the same panel types.
        pnlPlanoContaDebCustoProd.setBorder(BorderFactory.createTitledBorder("PC Débito Custo Produto Vendido"));
        pnlPlanoContaCredCustoProd.setBorder(BorderFactory.createTitledBorder("PC Crédito Custo Produto Vendido"));
        pnlPlanoContaGerencialCustoProd.setBorder(BorderFactory.createTitledBorder("PC Gerencial Custo Produto Vendido"));
        // Each control is placed with a pair of numbers, the first 0 or 1 and the second 0 to 6.
        // The debit and credit controls of each set share the second number.
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Descrição", txtDescricao, 1, 0, 400);
        Celulas.addArea(this, null, pnlGrupoEmpresa, 0, 1, 1);
        Celulas.addArea(this, null, pnlNaturezaOperacao, 1, 1, 1);
        Celulas.addArea(this, null, pnlSubEspecie, 0, 2, 1);
        Celulas.addArea(this, null, pnlModeloFiscal, 1, 2, 1);
        Celulas.addArea(this, null, pnlPlanoContaDevedora, 0, 3, 1);
        Celulas.addArea(this, null, pnlPlanoContaCredora, 1, 3, 1);
        Celulas.add(this, null, chcRespeitarPlanoContaProdutoDevedor, 0, 4);
        Celulas.add(this, null, chcRespeitarPlanoContaProdutoCredor, 1, 4);
        Celulas.addArea(this, null, pnlPlanoContaGerencial, 0, 5, 1);
        Celulas.addArea(this, null, pnlPlanoContaGerencialCustoProd, 1, 5, 1);
        Celulas.addArea(this, null, pnlPlanoContaDebCustoProd, 0, 6, 1);
        Celulas.addArea(this, null, pnlPlanoContaCredCustoProd, 1, 6, 1);
    }

    /**
     * A new record is of the logged company's group.
     */
    @Override
    public void newAction() {
        // Only the group is preset; the nature, sub-species and model still have to be picked
        // before the save check passes.
        pnlGrupoEmpresa.setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
    }

    @Override
    public void currentObjectToScreen() {
        ParametrizacaoCtbModFiscal vo = (ParametrizacaoCtbModFiscal) currentObject;
        // No loaded record leaves every field as it is.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        pnlGrupoEmpresa.setAndShowCurrentObject(vo.getGrupoEmpresa());
        pnlNaturezaOperacao.setAndShowCurrentObject(vo.getNaturezaOperacao());
        pnlSubEspecie.setAndShowCurrentObject(vo.getSubEspecie());
        pnlModeloFiscal.setAndShowCurrentObject(vo.getModeloFiscal());
        pnlPlanoContaDevedora.setAndShowCurrentObject(vo.getPlanoContaDevedora());
        pnlPlanoContaCredora.setAndShowCurrentObject(vo.getPlanoContaCredora());
        pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());
        chcRespeitarPlanoContaProdutoDevedor.setSelectedFlag(vo.getRespeitarPlanoContaProdutoDevedor());
        chcRespeitarPlanoContaProdutoCredor.setSelectedFlag(vo.getRespeitarPlanoContaProdutoCredor());
        pnlPlanoContaDebCustoProd.setAndShowCurrentObject(vo.getPlanoContaDebCustoProd());
        pnlPlanoContaCredCustoProd.setAndShowCurrentObject(vo.getPlanoContaCredCustoProd());
        pnlPlanoContaGerencialCustoProd.setAndShowCurrentObject(vo.getPlanoContaGerencialCustoProd());
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record when there is one, so its identifier, which is never set here,
        // and any property not on this screen are kept. Otherwise a new record is started.
        ParametrizacaoCtbModFiscal vo = currentObject instanceof ParametrizacaoCtbModFiscal ? (ParametrizacaoCtbModFiscal) currentObject : new ParametrizacaoCtbModFiscal();
        vo.setDescricao(txtDescricao.getText());
        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        vo.setNaturezaOperacao((NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject());
        vo.setSubEspecie((SubEspecie) pnlSubEspecie.getCurrentObject());
        vo.setModeloFiscal((ModeloFiscal) pnlModeloFiscal.getCurrentObject());
        vo.setPlanoContaDevedora((PlanoConta) pnlPlanoContaDevedora.getCurrentObject());
        vo.setPlanoContaCredora((PlanoConta) pnlPlanoContaCredora.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        // Flags are written with isSelectedFlag, the counterpart of setSelectedFlag in
        // currentObjectToScreen.
        vo.setRespeitarPlanoContaProdutoDevedor(chcRespeitarPlanoContaProdutoDevedor.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoCredor(chcRespeitarPlanoContaProdutoCredor.isSelectedFlag());
        vo.setPlanoContaDebCustoProd((PlanoConta) pnlPlanoContaDebCustoProd.getCurrentObject());
        vo.setPlanoContaCredCustoProd((PlanoConta) pnlPlanoContaCredCustoProd.getCurrentObject());
        vo.setPlanoContaGerencialCustoProd((PlanoContaGerencial) pnlPlanoContaGerencialCustoProd.getCurrentObject());
        currentObject = vo;
    }

    /**
     * The invoice items find the record by its group, nature, sub-species and fiscal model.
     */
    @Override
    public boolean isValidBeforeSave() {
        ParametrizacaoCtbModFiscal vo = (ParametrizacaoCtbModFiscal) currentObject;
        // All four keys are required, and missing any of them gives the same single message naming
        // all four. The description and every account may be empty, and no focus is moved.
        if (vo.getGrupoEmpresa() == null || vo.getNaturezaOperacao() == null || vo.getSubEspecie() == null || vo.getModeloFiscal() == null) {
            DialogsHelper.showError("Informe o grupo de empresas, a natureza de operação, a subespécie e o modelo fiscal.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Unlike the lookups in the constructor, this DAO is not taken from a factory: a new one
        // is built from the entity class on each call.
        return new CoreBaseDAO(ParametrizacaoCtbModFiscal.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the first editable field.
        txtDescricao.requestFocus();
    }
}
