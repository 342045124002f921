/*
 * Edits a Transportador on top of PapelPessoaFrame, using an account search panel and a list of
 * states in which several can be selected. afterShow loads every UnidadeFederativa into the ufs
 * field. pracaToScreen refills the list from that field and selects the carrier's states, so
 * afterShow must have run before a carrier is shown. screenToCurrentObject saves the selected
 * entries as the carrier's praça.
 */
package mentor.gui.frame.pessoas.transportador;

import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import com.touchcomp.basementor.model.vo.PlanoConta;

/**
 * A carrier (Transportador): the person, the account its freight is posted to and the states it
 * serves (its praça, which the order and the own invoice check against the client's state).
 */
public class TransportadorFrame extends PapelPessoaFrame {

    private final PlanoContaSearchFrame pnlPlanoConta = new PlanoContaSearchFrame();
    private final ContatoList listPraca = new ContatoList();
    /**
     * Holds every state, filled by afterShow. Until then it is empty and the list offers nothing
     * to pick.
     */
    private List ufs = new ArrayList();

    public TransportadorFrame() {
        super("Transportador");
        Celulas.addArea(pnlDados, "Plano de Contas", pnlPlanoConta, 0, 0, 4);
        Celulas.addArea(pnlDados, "Estados atendidos (praça)", new JScrollPane(listPraca), 0, 1, 4);
    }

    /**
     * The states offered, each chosen one among the carrier's.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Loaded ordered by sigla. A failed search becomes a FrameDependenceException carrying
            // the service message.
            ufs = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa(), "sigla");
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + ex.getMessage());
        }
        // Fills the list with every state and none selected.
        pracaToScreen(null);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pracaToScreen(null);
    }

    private void pracaToScreen(List<UnidadeFederativa> praca) {
        // The list is refilled from ufs on each call, and the selection is then cleared before the
        // carrier's states are marked.
        listPraca.addObjects(ufs, false);
        listPraca.clearSelection();
        // With a null praça the loop condition fails at once, so nothing is selected.
        for (int i = 0; praca != null && i < listPraca.getModel().getSize(); i++) {
            // contains compares with equals, so a state of the praça is marked only when it equals
            // one of the loaded UnidadeFederativa objects.
            if (praca.contains(listPraca.getModel().getElementAt(i))) {
                listPraca.addSelectionInterval(i, i);
            }
        }
    }

    @Override
    public void currentObjectToScreen() {
        Transportador vo = (Transportador) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            preencherPessoa(vo.getPessoa());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            pracaToScreen(vo.getPraca());
        }
    }

    @Override
    public void screenToCurrentObject() {
        Transportador vo = currentObject instanceof Transportador ? (Transportador) currentObject : new Transportador();
        vo.setPessoa(pessoaDaTela());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        // The selection is copied into a new list, so the saved praça is exactly what is selected.
        // Nothing selected saves an empty list.
        vo.setPraca(new ArrayList<UnidadeFederativa>(listPraca.getSelectedValuesList()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTransportador();
    }
}
