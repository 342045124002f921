/*
 * Edits one ParametrizacaoCtbComProd through a read-only identifier, a posting checkbox and search
 * panels for the product, the group of companies and the debit, credit and managerial accounts,
 * all built and placed in the constructor. newAction presets the group and ticks the checkbox.
 * currentObjectToScreen fills the widgets from the loaded record, and screenToCurrentObject writes
 * them back into that same record. isValidBeforeSave then checks the record built by
 * screenToCurrentObject, and getDAO supplies the CoreDAOFactory DAO for the entity.
 */
package mentor.gui.frame.contabilidadefinanceira.parametrizacaoctbcomprod;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoCheckBox;

import javax.swing.BorderFactory;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The accounting parametrization of a product's production notices (ParametrizacaoCtbComProd),
 * which the notice's items, the line and made-to-order events and the product conversion read by
 * product and group of companies: whether it is posted, and its debit, credit and managerial
 * accounts.
 */
public class ParametrizacaoCtbComProdFrame extends BasePanel {

    /**
     * Read-only, and screenToCurrentObject never writes it back, so the identifier stays whatever
     * the reused record already had.
     */
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ProdutoSearchFrame pnlProduto = new ProdutoSearchFrame();
    /**
     * A generic search panel, so the constructor has to give it the group-of-companies DAO and its
     * label text.
     */
    private final SearchEntityFrame pnlGrupoEmpresa = new SearchEntityFrame();
    private final ContatoCheckBox chcContabilizavel = new ContatoCheckBox();
    private final PlanoContaSearchFrame pnlPlanoConta = new PlanoContaSearchFrame();
    private final PlanoContaSearchFrame pnlPlanoContaCredito = new PlanoContaSearchFrame();
    private final PlanoContaGerencialSearchFrame pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();

    public ParametrizacaoCtbComProdFrame() {
        txtIdentificador.setEditable(false);
        pnlGrupoEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());
        pnlGrupoEmpresa.getLblCustom().setText("Grupo de Empresas");
        chcContabilizavel.setText("Contabilizável");
        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("PC Débito"));
        pnlPlanoContaCredito.setBorder(BorderFactory.createTitledBorder("PC Crédito"));
        pnlPlanoContaGerencial.setBorder(BorderFactory.createTitledBorder("Plano de Conta Gerencial"));
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, null, chcContabilizavel, 1, 0);
        Celulas.addArea(this, null, pnlProduto, 0, 1, 3);
        Celulas.addArea(this, null, pnlGrupoEmpresa, 0, 2, 3);
        Celulas.addArea(this, null, pnlPlanoConta, 0, 3, 3);
        Celulas.addArea(this, null, pnlPlanoContaCredito, 0, 4, 3);
        Celulas.addArea(this, null, pnlPlanoContaGerencial, 0, 5, 3);
    }

    /**
     * A new record is of the logged company's group and posted.
     */
    @Override
    public void newAction() {
        // The default is read from the logged company's data each time newAction runs.
        pnlGrupoEmpresa.setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        chcContabilizavel.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        ParametrizacaoCtbComProd vo = (ParametrizacaoCtbComProd) currentObject;
        // Without a loaded record the panels keep what they already show.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        pnlProduto.setAndShowCurrentObject(vo.getProduto());
        pnlGrupoEmpresa.setAndShowCurrentObject(vo.getGrupoEmpresa());
        chcContabilizavel.setSelectedFlag(vo.getContabilizavel());
        pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
        pnlPlanoContaCredito.setAndShowCurrentObject(vo.getPlanoContaCredito());
        pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded record is updated in place, so its identifier and any property not on this
        // screen survive. A new object is made only when currentObject is not of this type.
        ParametrizacaoCtbComProd vo = currentObject instanceof ParametrizacaoCtbComProd ? (ParametrizacaoCtbComProd) currentObject : new ParametrizacaoCtbComProd();
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        // The checkbox is read as a flag, the same form that currentObjectToScreen puts back with
        // setSelectedFlag.
        vo.setContabilizavel(chcContabilizavel.isSelectedFlag());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPlanoContaCredito((PlanoConta) pnlPlanoContaCredito.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        currentObject = vo;
    }

    /**
     * The notices find the record by its product and group.
     */
    @Override
    public boolean isValidBeforeSave() {
        ParametrizacaoCtbComProd vo = (ParametrizacaoCtbComProd) currentObject;
        // Product and group are the only required fields; the posting flag and all three accounts
        // may be left empty. Either gap gives the same single message and the focus is not moved.
        if (vo.getProduto() == null || vo.getGrupoEmpresa() == null) {
            DialogsHelper.showError("Informe o produto e o grupo de empresas.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoCtbComProd();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the product, the first required field, since the identifier cannot be
        // edited.
        pnlProduto.requestFocus();
    }
}
