/*
 * Client edit form on PapelPessoaFrame. The constructor wires search panels to their DAOs and
 * stacks them, the credit limit and the billing-units area in pnlDados. currentObjectToScreen
 * spreads a Cliente over the person fields and panels; screenToCurrentObject writes them back into
 * the loaded Cliente or a new one, creating the ClienteFaturamento and ClienteFinanceiro parts
 * when absent and pointing the financeiro and every billing unit at the client. confirmAction
 * rebuilds the object and saves its faturamento through its own DAO before the inherited save.
 */
package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * A client (Cliente): the person, its classification and accounts, the representative, carrier and
 * payment condition of its billing (ClienteFaturamento), which a new order takes from the client,
 * its credit limit (ClienteFinanceiro) and its billing units.
 */
public class ClienteFrame extends PapelPessoaFrame {

    private final SearchEntityFrame pnlClassificacao = new SearchEntityFrame();
    private final PlanoContaSearchFrame pnlPlanoConta = new PlanoContaSearchFrame();
    private final PlanoContaSearchFrame pnlPlanoContaAntecip = new PlanoContaSearchFrame();
    private final SearchEntityFrame pnlRepresentante = new SearchEntityFrame();
    private final SearchEntityFrame pnlCondicaoPagamento = new SearchEntityFrame();
    private final SearchEntityFrame pnlTransportador = new SearchEntityFrame();
    private final ContatoDoubleTextField txtLimiteCredito = new ContatoDoubleTextField(2);
    private final UnidadeFatClienteFrame pnlUnidadesFaturamento = new UnidadeFatClienteFrame();

    /**
     * The two plan-of-accounts panels get only their labels here; each of the other search panels
     * gets the DAO it looks records up in.
     */
    public ClienteFrame() {
        super("Cliente");
        pnlClassificacao.setBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());
        pnlClassificacao.getLblCustom().setText("Classificação");
        pnlPlanoConta.getLblCustom().setText("Plano de Contas");
        pnlPlanoContaAntecip.getLblCustom().setText("Plano de Contas de Antecipação");
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlRepresentante.getLblCustom().setText("Representante");
        pnlCondicaoPagamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento());
        pnlCondicaoPagamento.getLblCustom().setText("Condição de Pagamento");
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador());
        pnlTransportador.getLblCustom().setText("Transportador");
        Celulas.add(pnlDados, null, pnlClassificacao, 0, 0);
        Celulas.add(pnlDados, null, pnlPlanoConta, 0, 1);
        Celulas.add(pnlDados, null, pnlPlanoContaAntecip, 0, 2);
        Celulas.add(pnlDados, null, pnlRepresentante, 0, 3);
        Celulas.add(pnlDados, null, pnlCondicaoPagamento, 0, 4);
        Celulas.add(pnlDados, null, pnlTransportador, 0, 5);
        Celulas.add(pnlDados, "Limite de Crédito", txtLimiteCredito, 0, 6, 120);
        Celulas.addArea(pnlDados, "Unidades de Faturamento", pnlUnidadesFaturamento, 0, 7, 1);
    }

    /**
     * Replaces the units with one default unit of the person: its name, address and state
     * registration, active and default. A null person changes nothing.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (p == null) {
            return;
        }
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setAtivo((short) 1);
        u.setUnidadeFatPadrao((short) 1);
        u.setUsarComoEnderecoEnt((short) 0);
        u.setDescricao(p.getNome());
        u.setEndereco(p.getEndereco());
        // The state registration is taken only when the person has a complemento; otherwise it
        // stays unset.
        if (p.getComplemento() != null) {
            u.setInscricaoEstadual(p.getComplemento().getInscEst());
        }
        // A fresh one-element list, so units already on the panel are replaced, not merged.
        List l = new ArrayList();
        l.add(u);
        pnlUnidadesFaturamento.setList(l);
        pnlUnidadesFaturamento.first();
    }

    @Override
    public void currentObjectToScreen() {
        Cliente vo = (Cliente) currentObject;
        // With no current object the screen is left as it is.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        preencherPessoa(vo.getPessoa());
        pnlClassificacao.setAndShowCurrentObject(vo.getClassificacaoClientes());
        pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
        pnlPlanoContaAntecip.setAndShowCurrentObject(vo.getPlanoContaAntecip());
        // Without a faturamento the representative, payment condition and carrier panels are not
        // touched and keep what they showed; likewise the credit limit without a financeiro.
        if (vo.getFaturamento() != null) {
            pnlRepresentante.setAndShowCurrentObject(vo.getFaturamento().getRepresentante());
            pnlCondicaoPagamento.setAndShowCurrentObject(vo.getFaturamento().getCondicaoPagamento());
            pnlTransportador.setAndShowCurrentObject(vo.getFaturamento().getTransportadora());
        }
        if (vo.getFinanceiro() != null) {
            txtLimiteCredito.setDouble(vo.getFinanceiro().getLimiteCredito());
        }
        pnlUnidadesFaturamento.setList(vo.getUnidadeFatClientes());
        pnlUnidadesFaturamento.first();
    }

    @Override
    public void screenToCurrentObject() {
        // Edits the loaded Cliente in place, or starts a new one when currentObject is not a
        // Cliente.
        Cliente vo = currentObject instanceof Cliente ? (Cliente) currentObject : new Cliente();
        vo.setPessoa(pessoaDaTela());
        // A null empresa marks a record not yet filled: it gets the logged company and the current
        // date as registration date, while an existing client keeps both.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
        }
        vo.setClassificacaoClientes((ClassificacaoClientes) pnlClassificacao.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPlanoContaAntecip((PlanoConta) pnlPlanoContaAntecip.getCurrentObject());
        // The loaded faturamento is reused with only its three panel values overwritten, so a
        // second call after confirmAction keeps the instance simpleSave returned.
        ClienteFaturamento fat = vo.getFaturamento() != null ? vo.getFaturamento() : new ClienteFaturamento();
        fat.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        fat.setCondicaoPagamento((CondicoesPagamento) pnlCondicaoPagamento.getCurrentObject());
        fat.setTransportadora((Transportador) pnlTransportador.getCurrentObject());
        vo.setFaturamento(fat);
        // Same reuse for financeiro, which, unlike faturamento, is also pointed back at the
        // client.
        ClienteFinanceiro fin = vo.getFinanceiro() != null ? vo.getFinanceiro() : new ClienteFinanceiro();
        fin.setLimiteCredito(txtLimiteCredito.getDouble());
        fin.setCliente(vo);
        vo.setFinanceiro(fin);
        // Each unit on the panel, including one made by criarUnidadeFaturamentoPadrao, is pointed
        // at this client before the list is set on it.
        List<UnidadeFatCliente> unidades = pnlUnidadesFaturamento.getList();
        for (UnidadeFatCliente u : unidades) {
            u.setCliente(vo);
        }
        vo.setUnidadeFatClientes(unidades);
        currentObject = vo;
    }

    /**
     * The billing data (ClienteFaturamento) is not saved with the client, so it is saved first.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The screen is read first so the faturamento saved is the one just edited; the instance
        // simpleSave returns replaces it on the client before super.confirmAction runs, and if
        // that reads the screen again, screenToCurrentObject reuses this saved instance instead of
        // creating another.
        screenToCurrentObject();
        Cliente vo = (Cliente) currentObject;
        vo.setFaturamento((ClienteFaturamento) Service.simpleSave(DAOFactory.getInstance().getClienteFaturamentoDAO(), vo.getFaturamento()));
        super.confirmAction();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getClienteDAO();
    }
}
