package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Panel that links an Empresa to its accounting accounts (PlanoConta) and to a managerial account
 * (PlanoContaGerencial) per tax. Every managerial slot follows one pattern: a find method loads
 * it, a ToScreen method shows it, and a clear method empties both the field and its widgets.
 */
public class EmpresaContabilidadeFrame extends BasePanel implements ActionListener, FocusListener, ContatoNew, ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, OptionMenuClass {
    
    /**
     * getClass() names the logger after the runtime class, so a subclass logs under its own name.
     */
    private Logger logger = Logger.getLogger(getClass());
    
    private PlanoConta planoContaCliente;
    private PlanoConta planoContaRepresentante;
    private PlanoConta planoInstFinanceira;
    private PlanoConta planoFornecedor;
    private PlanoConta planoMotorista;
    private PlanoConta planoAdiantFornecedor;
    private PlanoConta planoAdiantCliente;
    private PlanoConta planoTransportador;
    private PlanoConta planoChequeTerceiro;
    private PlanoConta planoFaltaPagamento;
    /**
     * Managerial accounts, one per tax. Each one is only set through its find method, and is reset
     * to null by its clear method or by clearPlanoContas.
     */
    private PlanoContaGerencial planoContaIrrfGerencial;
    private PlanoContaGerencial planoContaLei10833Gerencial;
    private PlanoContaGerencial planoContaFunruralGerencial;
    private PlanoContaGerencial planoContaOutrosGerencial;
    private PlanoContaGerencial planoContaContSocGerencial;
    private PlanoContaGerencial planoContaInssGerencial;
    private PlanoContaGerencial planoContaIssGerencial;
    private PlanoContaGerencial planoContaPisGerencial;
    private PlanoContaGerencial planoContaCofinsGerencial;
    private Empresa empresa;
    private PlanoConta planoSestSenat;
    private PlanoConta planoOutros;
    private PlanoConta planoContSoc;
    private PlanoConta planoCofins;
    private PlanoConta planoPis;
    private PlanoConta planoInss;
    private PlanoConta planoIss;
    private PlanoConta planoIrrf;
    /**
     * Each managerial slot is shown in three widgets: txtIdGer* holds the identificador,
     * txtContaGer* the codigo and txtContaGerDesc* the descricao. They must be filled and cleared
     * together so the three never disagree.
     */
    private ContatoTextField txtContaGerCofins;
    private ContatoTextField txtContaGerContSoc;
    private ContatoTextField txtContaGerDescCofins;
    private ContatoTextField txtContaGerDescContSoc;
    private ContatoTextField txtContaGerDescFunrural;
    private ContatoTextField txtContaGerDescInss;
    private ContatoTextField txtContaGerDescIrrf;
    private ContatoTextField txtContaGerDescIss;
    private ContatoTextField txtContaGerDescLei10833;
    private ContatoTextField txtContaGerDescOutros;
    private ContatoTextField txtContaGerDescPis;
    private ContatoTextField txtContaGerFunrural;
    private ContatoTextField txtContaGerInss;
    private ContatoTextField txtContaGerIrrf;
    private ContatoTextField txtContaGerIss;
    private ContatoTextField txtContaGerLei10833;
    private ContatoTextField txtContaGerOutros;
    private ContatoTextField txtContaGerPis;
    private ContatoLongTextField txtIdGerCofins;
    private ContatoLongTextField txtIdGerContSoc;
    private ContatoLongTextField txtIdGerFunrural;
    private ContatoLongTextField txtIdGerInss;
    private ContatoLongTextField txtIdGerIrrf;
    private ContatoLongTextField txtIdGerIss;
    private ContatoLongTextField txtIdGerLei10833;
    private ContatoLongTextField txtIdGerOutros;
    private ContatoLongTextField txtIdGerPis;
      
    /**
     * Loads the IRRF managerial account by id and shows it. Any failure shows an error and clears
     * the slot. The field is only reassigned when the lookup succeeds, so without the clear calls
     * the previously chosen account would stay selected after a failed search.
     */
    private void findIrrfGerencial(java.lang.Long idPlanoConta) {
        try {
            // Only analytic accounts are accepted. A summary (sintético) account comes back as
            // PlanoContaGerencialSinteticoException rather than being stored.
            planoContaIrrfGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            irrfGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            // Logs the exception class as the message and passes the throwable, so the stack trace
            // is kept.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearIrrfGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearIrrfGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearIrrfGerencial();
        }
    }
    
    /**
     * Public so callers can refresh the widgets after setting the field. A null field takes the
     * clear path, so stale id, code and description text never stay on screen.
     */
    public void irrfGerencialToScreen() {
        if (planoContaIrrfGerencial != null) {
            txtIdGerIrrf.setLong(planoContaIrrfGerencial.getIdentificador());
            txtContaGerIrrf.setText(planoContaIrrfGerencial.getCodigo());
            txtContaGerDescIrrf.setText(planoContaIrrfGerencial.getDescricao());
        } else {
            clearIrrfGerencial();
        }
    }
    
    /**
     * Nulls the field before emptying the widgets. Afterwards no IRRF account is held and all
     * three IRRF widgets are blank.
     */
    private void clearIrrfGerencial() {
        planoContaIrrfGerencial = null;
        txtIdGerIrrf.clear();
        txtContaGerIrrf.clear();
        txtContaGerDescIrrf.clear();
    }
    
    /**
     * Same lookup and error handling as findIrrfGerencial, applied to the Funrural slot.
     */
    private void findFunruralGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaFunruralGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            funruralGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearFunruralGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearFunruralGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearFunruralGerencial();
        }
    }
    
    /**
     * Shows the Funrural account. A null field clears the three Funrural widgets instead.
     */
    public void funruralGerencialToScreen() {
        if (planoContaFunruralGerencial != null) {
            txtIdGerFunrural.setLong(planoContaFunruralGerencial.getIdentificador());
            txtContaGerFunrural.setText(planoContaFunruralGerencial.getCodigo());
            txtContaGerDescFunrural.setText(planoContaFunruralGerencial.getDescricao());
        } else {
            clearFunruralGerencial();
        }
    }
    
    /**
     * Resets the Funrural field and its three widgets together.
     */
    private void clearFunruralGerencial() {
        planoContaFunruralGerencial = null;
        txtIdGerFunrural.clear();
        txtContaGerFunrural.clear();
        txtContaGerDescFunrural.clear();
    }
    
    /**
     * Same lookup and error handling as findIrrfGerencial, applied to the Lei10833 slot.
     */
    private void findLei10833Gerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaLei10833Gerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            lei10833GerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearLei10833Gerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearLei10833Gerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearLei10833Gerencial();
        }
    }
    
    /**
     * Shows the Lei10833 account. A null field clears the three Lei10833 widgets instead.
     */
    public void lei10833GerencialToScreen() {
        if (planoContaLei10833Gerencial != null) {
            txtIdGerLei10833.setLong(planoContaLei10833Gerencial.getIdentificador());
            txtContaGerLei10833.setText(planoContaLei10833Gerencial.getCodigo());
            txtContaGerDescLei10833.setText(planoContaLei10833Gerencial.getDescricao());
        } else {
            clearLei10833Gerencial();
        }
    }
    
    /**
     * Resets the Lei10833 field and its three widgets together.
     */
    private void clearLei10833Gerencial() {
        planoContaLei10833Gerencial = null;
        txtIdGerLei10833.clear();
        txtContaGerLei10833.clear();
        txtContaGerDescLei10833.clear();
    }
    
    /**
     * Same lookup and error handling as findIrrfGerencial, applied to the ContSoc slot.
     */
    private void findContSocGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaContSocGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            contSocGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearContSocGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearContSocGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearContSocGerencial();
        }
    }
    
    /**
     * Shows the ContSoc account. A null field clears the three ContSoc widgets instead.
     */
    public void contSocGerencialToScreen() {
        if (planoContaContSocGerencial != null) {
            txtIdGerContSoc.setLong(planoContaContSocGerencial.getIdentificador());
            txtContaGerContSoc.setText(planoContaContSocGerencial.getCodigo());
            txtContaGerDescContSoc.setText(planoContaContSocGerencial.getDescricao());
        } else {
            clearContSocGerencial();
        }
    }
    
    /**
     * Resets the ContSoc field and its three widgets together.
     */
    private void clearContSocGerencial() {
        planoContaContSocGerencial = null;
        txtIdGerContSoc.clear();
        txtContaGerContSoc.clear();
        txtContaGerDescContSoc.clear();
    }
    
    /**
     * Same lookup and error handling as findIrrfGerencial, applied to the Outros slot.
     */
    private void findOutrosGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaOutrosGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            outrosGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearOutrosGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearOutrosGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearOutrosGerencial();
        }
    }
    
    /**
     * Shows the Outros account. A null field clears the three Outros widgets instead.
     */
    public void outrosGerencialToScreen() {
        if (planoContaOutrosGerencial != null) {
            txtIdGerOutros.setLong(planoContaOutrosGerencial.getIdentificador());
            txtContaGerOutros.setText(planoContaOutrosGerencial.getCodigo());
            txtContaGerDescOutros.setText(planoContaOutrosGerencial.getDescricao());
        } else {
            clearOutrosGerencial();
        }
    }
    
    /**
     * Resets the Outros field and its three widgets together.
     */
    private void clearOutrosGerencial() {
        planoContaOutrosGerencial = null;
        txtIdGerOutros.clear();
        txtContaGerOutros.clear();
        txtContaGerDescOutros.clear();
    }
    
    /**
     * Same lookup and error handling as findIrrfGerencial, applied to the INSS slot.
     */
    private void findInssGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaInssGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            inssGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearInssGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearInssGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearInssGerencial();
        }
    }
    
    /**
     * Shows the INSS account. A null field clears the three INSS widgets instead.
     */
    public void inssGerencialToScreen() {
        if (planoContaInssGerencial != null) {
            txtIdGerInss.setLong(planoContaInssGerencial.getIdentificador());
            txtContaGerInss.setText(planoContaInssGerencial.getCodigo());
            txtContaGerDescInss.setText(planoContaInssGerencial.getDescricao());
        } else {
            clearInssGerencial();
        }
    }
    
    /**
     * Resets the INSS field and its three widgets together.
     */
    private void clearInssGerencial() {
        planoContaInssGerencial = null;
        txtIdGerInss.clear();
        txtContaGerInss.clear();
        txtContaGerDescInss.clear();
    }
    
    /**
     * Same lookup and error handling as findIrrfGerencial, applied to the ISS slot.
     */
    private void findIssGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaIssGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            issGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearIssGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearIssGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearIssGerencial();
        }
    }
    
    /**
     * Shows the ISS account. A null field clears the three ISS widgets instead.
     */
    public void issGerencialToScreen() {
        if (planoContaIssGerencial != null) {
            txtIdGerIss.setLong(planoContaIssGerencial.getIdentificador());
            txtContaGerIss.setText(planoContaIssGerencial.getCodigo());
            txtContaGerDescIss.setText(planoContaIssGerencial.getDescricao());
        } else {
            clearIssGerencial();
        }
    }
    
    /**
     * Resets the ISS field and its three widgets together.
     */
    private void clearIssGerencial() {
        planoContaIssGerencial = null;
        txtIdGerIss.clear();
        txtContaGerIss.clear();
        txtContaGerDescIss.clear();
    }
    
    /**
     * Same lookup and error handling as findIrrfGerencial, applied to the PIS slot.
     */
    private void findPisGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaPisGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            pisGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearPisGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearPisGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearPisGerencial();
        }
    }
    
    /**
     * Shows the PIS account. A null field clears the three PIS widgets instead.
     */
    public void pisGerencialToScreen() {
        if (planoContaPisGerencial != null) {
            txtIdGerPis.setLong(planoContaPisGerencial.getIdentificador());
            txtContaGerPis.setText(planoContaPisGerencial.getCodigo());
            txtContaGerDescPis.setText(planoContaPisGerencial.getDescricao());
        } else {
            clearPisGerencial();
        }
    }
    
    /**
     * Resets the PIS field and its three widgets together.
     */
    private void clearPisGerencial() {
        planoContaPisGerencial = null;
        txtIdGerPis.clear();
        txtContaGerPis.clear();
        txtContaGerDescPis.clear();
    }
    
    /**
     * Same lookup and error handling as findIrrfGerencial, applied to the COFINS slot.
     */
    private void findCofinsGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaCofinsGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            cofinsGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearCofinsGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearCofinsGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearCofinsGerencial();
        }
    }
    
    /**
     * Shows the COFINS account. A null field clears the three COFINS widgets instead.
     */
    public void cofinsGerencialToScreen() {
        if (planoContaCofinsGerencial != null) {
            txtIdGerCofins.setLong(planoContaCofinsGerencial.getIdentificador());
            txtContaGerCofins.setText(planoContaCofinsGerencial.getCodigo());
            txtContaGerDescCofins.setText(planoContaCofinsGerencial.getDescricao());
        } else {
            clearCofinsGerencial();
        }
    }
    
    /**
     * Resets the COFINS field and its three widgets together.
     */
    private void clearCofinsGerencial() {
        planoContaCofinsGerencial = null;
        txtIdGerCofins.clear();
        txtContaGerCofins.clear();
        txtContaGerDescCofins.clear();
    }
    
    /**
     * Drops the account references listed below. It touches no widget, so on-screen text stays
     * until the matching clear or ToScreen method runs.
     */
    private void clearPlanoContas() {
        planoIrrf = null;
        planoInss = null;
        planoIss = null;
        planoSestSenat = null;
        planoContaCliente = null;
        planoContaRepresentante = null;
        planoInstFinanceira = null;
        planoMotorista = null;
        planoAdiantFornecedor = null;
        planoAdiantCliente = null;
        planoFornecedor = null;
        planoTransportador = null;
        planoPis = null;
        planoCofins = null;
        planoChequeTerceiro = null;
        planoFaltaPagamento = null;
        planoContaIrrfGerencial = null;
        planoContaInssGerencial = null;
        planoContaIssGerencial = null;
        planoContaPisGerencial = null;
        planoContaCofinsGerencial = null;
        planoContSoc = null;
        planoOutros = null;
        planoContaContSocGerencial = null;
        planoContaOutrosGerencial = null;
    }

    /**
     * Passes a null id, so what comes back depends on how EmpresaUtilities.findEmpresa treats a
     * missing id.
     */
    private void btnPesquisarEmpresaActionPerformed() {
        findEmpresa(null);
    }
    
    /**
     * Loads the company and shows it. On failure the exception's own message is shown and the
     * company is cleared, so a failed search never leaves the previous company selected.
     */
    private void findEmpresa(java.lang.Long idEmpresa) {
        try {
            empresa = EmpresaUtilities.findEmpresa(idEmpresa);
            empresaToScreen();            
        } catch (EmpresaNotFoundException ex) {
            // Unlike the managerial lookups, the exception is the only argument here, so log4j
            // records it as the message without a stack trace.
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearEmpresa();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearEmpresa();
        }
    }
}
