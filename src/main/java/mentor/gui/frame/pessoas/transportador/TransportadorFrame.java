package mentor.gui.frame.pessoas.transportador;

import com.touchcomp.basementor.model.vo.Transportador;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import com.touchcomp.basementor.model.vo.PlanoConta;

/**
 * A carrier (Transportador): the person and the account its freight is posted to.
 */
public class TransportadorFrame extends PapelPessoaFrame {

    private final PlanoContaSearchFrame pnlPlanoConta = new PlanoContaSearchFrame();

    public TransportadorFrame() {
        super("Transportador");
        Celulas.addArea(pnlDados, "Plano de Contas", pnlPlanoConta, 0, 0, 4);
    }

    @Override
    public void currentObjectToScreen() {
        Transportador vo = (Transportador) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            preencherPessoa(vo.getPessoa());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
        }
    }

    @Override
    public void screenToCurrentObject() {
        Transportador vo = currentObject instanceof Transportador ? (Transportador) currentObject : new Transportador();
        vo.setPessoa(pessoaDaTela());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTransportador();
    }
}
