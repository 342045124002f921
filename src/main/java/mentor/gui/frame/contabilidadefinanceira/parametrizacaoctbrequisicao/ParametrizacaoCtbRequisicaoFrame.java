/*
 * Edits one accounting parametrization of requisitions held in currentObject, through a read-only
 * identifier field and three search panels for the requisition nature, the account and the
 * managerial account. currentObjectToScreen copies the record into the panels and
 * screenToCurrentObject copies the panels back. isValidBeforeSave reads currentObject as a
 * ParametrizacaoCtbRequisicao, so screenToCurrentObject must run before it. getDAO names the DAO
 * of these records.
 */
package mentor.gui.frame.contabilidadefinanceira.parametrizacaoctbrequisicao;

import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import javax.swing.BorderFactory;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The accounting parametrization of requisitions (ParametrizacaoCtbRequisicao), which the requisitions'
 * items read by their nature: its account and its managerial account.
 */
public class ParametrizacaoCtbRequisicaoFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final SearchEntityFrame pnlNaturezaRequisicao = new SearchEntityFrame();
    private final PlanoContaSearchFrame pnlPlanoConta = new PlanoContaSearchFrame();
    private final PlanoContaGerencialSearchFrame pnlPlanoCtbGerencial = new PlanoContaGerencialSearchFrame();

    public ParametrizacaoCtbRequisicaoFrame() {
        // The identifier is shown only; screenToCurrentObject never writes it back, so a record
        // keeps the identifier it was loaded with.
        txtIdentificador.setEditable(false);
        // The nature panel is a generic SearchEntityFrame, so its DAO and label are set here; the
        // two account panels come from their own search frame classes.
        pnlNaturezaRequisicao.setBaseDAO(CoreDAOFactory.getInstance().getDAONaturezaRequisicao());
        pnlNaturezaRequisicao.getLblCustom().setText("Natureza da Requisição");
        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("Plano de Conta"));
        pnlPlanoCtbGerencial.setBorder(BorderFactory.createTitledBorder("Plano de Conta Gerencial"));
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.addArea(this, null, pnlNaturezaRequisicao, 0, 1, 3);
        Celulas.addArea(this, null, pnlPlanoConta, 0, 2, 3);
        Celulas.addArea(this, null, pnlPlanoCtbGerencial, 0, 3, 3);
    }

    @Override
    public void currentObjectToScreen() {
        ParametrizacaoCtbRequisicao vo = (ParametrizacaoCtbRequisicao) currentObject;
        // With no record, the fields keep whatever they show.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        pnlNaturezaRequisicao.setAndShowCurrentObject(vo.getNaturezaRequisicao());
        pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
        pnlPlanoCtbGerencial.setAndShowCurrentObject(vo.getPlanoCtbGerencial());
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the loaded record keeps its identifier and any field the screen does not show; a
        // new, unsaved record starts only when currentObject is null or of another type.
        ParametrizacaoCtbRequisicao vo = currentObject instanceof ParametrizacaoCtbRequisicao ? (ParametrizacaoCtbRequisicao) currentObject : new ParametrizacaoCtbRequisicao();
        vo.setNaturezaRequisicao((NaturezaRequisicao) pnlNaturezaRequisicao.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPlanoCtbGerencial((PlanoContaGerencial) pnlPlanoCtbGerencial.getCurrentObject());
        // Needed in the new-record case, where vo is not yet currentObject.
        currentObject = vo;
    }

    /**
     * The requisitions find the record by its nature.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Only the nature is required; a missing account or managerial account still passes.
        if (((ParametrizacaoCtbRequisicao) currentObject).getNaturezaRequisicao() == null) {
            DialogsHelper.showError("Informe a natureza da requisição.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoCtbRequisicao();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the nature, the one field the save requires.
        pnlNaturezaRequisicao.requestFocus();
    }
}
