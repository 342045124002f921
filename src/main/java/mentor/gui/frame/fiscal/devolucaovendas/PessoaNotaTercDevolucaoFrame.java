/*
 * Wizard step that shows a FornecedorFrame so the supplier of a generated third-party note
 * (notaTerceirosGerada) can be reviewed and saved. When entered forward, it takes the returned own
 * notes and the generated notes from the wizard's parameter map. It then loads the note's existing
 * supplier, or builds a new one from the customer of the first returned note. Moving forward first
 * copies the screen and validates the supplier. Leaving forward saves the supplier and sets the
 * note's billing unit, state and city of prestação from the supplier's first unit. With no
 * third-party note in the map, the step changes nothing and always allows moving on.
 */
package mentor.gui.frame.fiscal.devolucaovendas;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class PessoaNotaTercDevolucaoFrame extends javax.swing.JPanel implements WizardInterface, AfterShow, ContatoClearComponent {

    private FornecedorFrame pnlFornecedor;
    private HashMap params;
    private static Logger logger = Logger.getLogger(PessoaNotaTercDevolucaoFrame.class);
    private NotaFiscalTerceiros notaTerceirosGerada;
    private NotaFiscalPropria notaPropriaGerada;

    private List<NotaFiscalPropria> notasPropriasDevolvidas;

    public PessoaNotaTercDevolucaoFrame() {
        initComponents();
        pnlFornecedor = new FornecedorFrame();
        this.scrollPessoa.setViewportView(pnlFornecedor);
    }

    private void initComponents() {

        this.scrollPessoa = new ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollPessoa, gridBagConstraints);
    }

    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Only action 1 is handled. For any other action the fields keep the values from the
        // previous visit.
        if (action == 1) {
            params = parameters;
            this.notasPropriasDevolvidas = (List<NotaFiscalPropria>) params.get("notasPropriasDevolvidas");
            this.notaPropriaGerada = (NotaFiscalPropria) params.get("notaPropriaGerada");
            this.notaTerceirosGerada = (NotaFiscalTerceiros) params.get("notaTerceirosGerada");
            if (notaTerceirosGerada != null) {
                Fornecedor forn = null;
                // A note that already has a billing unit reuses that unit's supplier. Otherwise a
                // new supplier is assembled from the returned notes.
                if (notaTerceirosGerada.getUnidadeFatFornecedor() != null) {
                    forn = notaTerceirosGerada.getUnidadeFatFornecedor().getFornecedor();
                } else {
                    forn = this.processFornecedorNotaTerceiros();
                }
                this.pnlFornecedor.setCurrentObject(forn);
                this.pnlFornecedor.callCurrentObjectToScreen();
            }
        }
    }

    public HashMap closePanel(int action) throws ContatoWizardException {
        if (action == 1) {
            if (notaTerceirosGerada != null) {
                try {
                    // confirmAction saves the supplier before its first unit (index 0) becomes the
                    // note's billing unit. The state and city of prestação both come from that
                    // unit's address city. A save failure is rethrown as ContatoWizardException
                    // with the service message.
                    pnlFornecedor.confirmAction();
                    Fornecedor forn = (Fornecedor) pnlFornecedor.getCurrentObject();
                    notaTerceirosGerada.setUnidadeFatFornecedor((UnidadeFatFornecedor) forn.getUnidadesFatForn().get(0));
                    notaTerceirosGerada.setUfPrestacao(notaTerceirosGerada.getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
                    notaTerceirosGerada.setCidadePrestacao(notaTerceirosGerada.getUnidadeFatFornecedor().getEndereco().getCidade());
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new ContatoWizardException("Erro ao salvar o Fornecedor.\n" + ex.getMessage());
                }
            }
        }
        // Returns the same map received in showPanel. The note changes above were made on the
        // object taken from that map.
        return params;
    }

    public boolean isValidNext() throws ContatoWizardException {
        // Validation runs only when a third-party note exists. The screen is copied into the
        // supplier before isValidBeforeSave checks it.
        if (notaTerceirosGerada != null) {
            pnlFornecedor.screenToCurrentObject();
            return pnlFornecedor.isValidBeforeSave();
        } else {
            return true;
        }
    }

    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return PessoaNotaTercDevolucaoFrame.this;
    }

    @Override
    public String getDescription() {
        return "Cadastrar Pessoas";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlFornecedor.afterShow();
    }

    @Override
    public void clear() {
        this.pnlFornecedor.clearScreen();
        // Clears the form and resets the panel's list to an empty one.
        this.pnlFornecedor.setList(new ArrayList<>());
    }

    private Fornecedor processFornecedorNotaTerceiros() {
        // Requires notasPropriasDevolvidas to hold at least one note. The first note supplies the
        // customer, its Pessoa, the person category and the payment condition for the new
        // supplier.
        Cliente cliente = this.notasPropriasDevolvidas.get(0).getUnidadeFatCliente().getCliente();
        Pessoa pessoa = cliente.getPessoa();
        Fornecedor f = new Fornecedor();
        f.setDataCadastro(new Date());
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setPessoa(pessoa);
        f.setTipo((short) 0);
        f.setTipoEpp((short) 0);
        f.setCategoriaPessoa(cliente.getFaturamento().getCategoriaPessoa());
        f.setCondicaoPagamento(notasPropriasDevolvidas.get(0).getCondicaoPagamento());
        // The supplier gets exactly one unit, the default one built from the person.
        UnidadeFatFornecedor vo = CoreUtilityFactory.getUtilityFornecedor().criarUnidadeFatPadrao(pessoa);
        List aux = new ArrayList();
        aux.add(vo);
        f.setUnidadesFatForn(aux);

        for (UnidadeFatFornecedor u : f.getUnidadesFatForn()) {
            // The unit's state registration is refined with ClearUtil.refinaAll and compared,
            // ignoring case, with the person's. On a match, the refined value is kept, and the
            // description and address fields are copied from the person. Without a match, the unit
            // stays as built.
            String inString = ClearUtil.refinaAll(u.getInscricaoEstadual());
            if ((inString != null) && (inString.equalsIgnoreCase(pessoa.getComplemento().getInscEst()))) {
                u.setInscricaoEstadual(inString);
                u.setDescricao(pessoa.getNome());
                u.getEndereco().setBairro(pessoa.getEndereco().getBairro());
                u.getEndereco().setCep(pessoa.getEndereco().getCep());
                u.getEndereco().setCidade(pessoa.getEndereco().getCidade());
                u.getEndereco().setComplemento(pessoa.getEndereco().getComplemento());
                u.getEndereco().setLogradouro(pessoa.getEndereco().getLogradouro());
                u.getEndereco().setNumero(pessoa.getEndereco().getNumero());
            }
        }

        // The map must contain respeitarPlanoConta. A value of 1 assigns the map's planoConta to
        // the supplier, and any other value leaves the supplier's plan untouched.
        Short respeitarPlanoConta = (Short) params.get("respeitarPlanoConta");
        if (respeitarPlanoConta.equals((short) 1)) {
            PlanoConta planoConta = (PlanoConta) params.get("planoConta");
            f.setPlanoConta(planoConta);
        }
        return f;
    }

    private ContatoScrollPane scrollPessoa;

}
