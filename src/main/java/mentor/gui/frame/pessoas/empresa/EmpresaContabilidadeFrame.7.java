package mentor.gui.frame.pessoas.empresa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Panel that picks the company's accounting accounts from the chart of accounts (PlanoConta). Each
 * account has a PlanoConta field plus text fields for its code and description. Most also have a
 * field for the reduced code ("reduzida"). The three Est* accounts have no reduced-code field.
 */
public class EmpresaContabilidadeFrame extends BasePanel implements ActionListener, FocusListener, ContatoNew, ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, OptionMenuClass {

    /**
     * Created per instance from getClass(), so a subclass logs under its own name.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * These fields stay null until an account is chosen. The matching *ToScreen method treats null
     * as "clear the fields".
     */
    private PlanoConta planoCofins;
    private PlanoConta planoIss;
    private PlanoConta planoInss;
    private PlanoConta planoFunrural;
    private PlanoConta planoIrrf;
    private PlanoConta planoPis;
    private PlanoConta planoLei10833;
    private PlanoConta planoFaltaPagamento;
    private PlanoConta planoOutros;
    private PlanoConta planoContSoc;
    private PlanoConta planoChequeTerceiro;
    private PlanoConta planoEstProprio;
    private PlanoConta planoEstTercMeu;
    private PlanoConta planoEstTercOutros;
    private ContatoMaskTextField txtContaChequeTerceiro;
    private ContatoMaskTextField txtContaCofinsContabil;
    private ContatoMaskTextField txtContaContSoc;
    private ContatoMaskTextField txtContaEstProprio;
    private ContatoMaskTextField txtContaEstTercMeuPoder;
    private ContatoMaskTextField txtContaEstTercOutros;
    private ContatoMaskTextField txtContaFaltaPagamento;
    private ContatoMaskTextField txtContaFunrural;
    private ContatoMaskTextField txtContaInss;
    private ContatoMaskTextField txtContaIrrf;
    private ContatoMaskTextField txtContaIss;
    private ContatoMaskTextField txtContaLei10833;
    private ContatoMaskTextField txtContaOutros;
    private ContatoMaskTextField txtContaPisContabil;
    private ContatoTextField txtDescEstTercMeuPoder;
    private ContatoTextField txtDescricaoChequeTerceiros;
    private ContatoTextField txtDescricaoCofinsContabil;
    private ContatoTextField txtDescricaoContSoc;
    private ContatoTextField txtDescricaoEstProprio;
    private ContatoTextField txtDescricaoEstTercOutros;
    private ContatoTextField txtDescricaoFaltaPagamento;
    private ContatoTextField txtDescricaoFunrural;
    private ContatoTextField txtDescricaoInss;
    private ContatoTextField txtDescricaoIrrf;
    private ContatoTextField txtDescricaoIss;
    private ContatoTextField txtDescricaoLei10833;
    private ContatoTextField txtDescricaoOutros;
    private ContatoTextField txtDescricaoPisContabil;
    private ContatoMaskTextField txtReduzidaChequeTerceiro;
    private ContatoMaskTextField txtReduzidaCofinsContabil;
    private ContatoMaskTextField txtReduzidaContSoc;
    private ContatoMaskTextField txtReduzidaFaltaPagamento;
    private ContatoMaskTextField txtReduzidaFunrural;
    private ContatoMaskTextField txtReduzidaIRRF;
    private ContatoMaskTextField txtReduzidaInss;
    private ContatoMaskTextField txtReduzidaIss;
    private ContatoMaskTextField txtReduzidaLei10833;
    private ContatoMaskTextField txtReduzidaOutros;
    private ContatoMaskTextField txtReduzidaPisContabil;

    /**
     * Looks up an analytic account for "Outros" and shows it. If the lookup fails, the fields are
     * cleared instead.
     */
    private void findOutros(String descricao) {
        try {
            // A null description calls the no-argument lookup. Any other value, including an empty
            // string, goes to the lookup by description.
            if (descricao == null) {
                planoOutros = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoOutros = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            outrosToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearOutros();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearOutros();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearOutros();
        }
    }

    /**
     * Same lookup and error handling as findOutros, for the IRRF account. On failure planoIrrf
     * keeps its old value and only the screen is cleared.
     */
    private void findIrrf(String descricao) {
        try {
            if (descricao == null) {
                planoIrrf = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoIrrf = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            irrfToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearIrrf();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearIrrf();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearIrrf();
        }
    }

    /**
     * Same lookup and error handling as findOutros, for the ISS account.
     */
    private void findIss(String descricao) {
        try {
            if (descricao == null) {
                planoIss = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoIss = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            issToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearIss();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearIss();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearIss();
        }
    }

    /**
     * Same lookup and error handling as findOutros, for the "falta de pagamento" account.
     */
    private void findFaltaPagamento(String descricao) {
        try {
            if (descricao == null) {
                planoFaltaPagamento = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoFaltaPagamento = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            faltaPagamentoToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearFaltaPagamento();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearFaltaPagamento();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearFaltaPagamento();
        }
    }

    /**
     * Same lookup and error handling as findOutros, for the third-party cheque account.
     */
    private void findChequeTerceiros(String descricao) {
        try {
            if (descricao == null) {
                planoChequeTerceiro = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoChequeTerceiro = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            chequeTerceiroToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearChequeTerceiro();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearChequeTerceiro();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearChequeTerceiro();
        }
    }

    /**
     * Same lookup and error handling as findOutros, for the COFINS account.
     */
    private void findCofins(String descricao) {
        try {
            if (descricao == null) {
                planoCofins = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoCofins = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            cofinsToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearCofins();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearCofins();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearCofins();
        }
    }

    /**
     * Same lookup and error handling as findOutros, for the "Lei 10833" account.
     */
    private void findLei10833(String descricao) {
        try {
            if (descricao == null) {
                planoLei10833 = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoLei10833 = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            lei10833ToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearLei10833();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearLei10833();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearLei10833();
        }
    }

    /**
     * Same lookup and error handling as findOutros, for the FUNRURAL account.
     */
    private void findFunrural(String descricao) {
        try {
            if (descricao == null) {
                planoFunrural = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoFunrural = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            funruralToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearFunrural();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearFunrural();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearFunrural();
        }
    }

    /**
     * Copies planoPis into its three fields, or clears them when planoPis is null. Safe to call at
     * any time to resync the screen.
     */
    private void pisToScreen() {
        if (planoPis != null) {
            txtReduzidaPisContabil.setText(planoPis.getReduzida());
            txtContaPisContabil.setText(planoPis.getCodigo());
            txtDescricaoPisContabil.setText(planoPis.getDescricao());
        } else {
            clearPis();
        }
    }

    private void clearPis() {
        txtReduzidaPisContabil.clear();
        txtContaPisContabil.clear();
        txtDescricaoPisContabil.clear();
    }

    /**
     * Unlike the find* methods above, this one uses the generic PlanoConta finder, not
     * PlanoContaUtilities. It shows no error dialog.
     */
    private void findEstProprio(String plano) {
        // The method only acts on a null argument. With a non-null argument it returns without
        // changing the field or the screen.
        if (plano == null) {
            planoEstProprio = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
            // A null result means nothing was picked in the finder, so the fields are cleared.
            if (planoEstProprio != null) {
                // An account that fails isContaNivel4 is not shown. planoEstProprio still holds
                // it, though, because only the text fields are cleared.
                if (isContaNivel4(planoEstProprio))
                    estProprioToScreen();
                else
                    clearEstProprio();
            } else {
                clearEstProprio();
            }
        }
    }

    /**
     * Fills only code and description, since this account has no reduced-code field.
     */
    private void estProprioToScreen() {
        if (planoEstProprio != null) {
            txtContaEstProprio.setText(planoEstProprio.getCodigo());
            txtDescricaoEstProprio.setText(planoEstProprio.getDescricao());
        } else {
            clearEstProprio();
        }
    }

    private void clearEstProprio() {
        txtContaEstProprio.clear();
        txtDescricaoEstProprio.clear();
    }

    /**
     * Opens the finder on every call. The argument is not read.
     */
    private void findEstTercMeu(String plano) {
        planoEstTercMeu = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        if (planoEstTercMeu != null) {
            // As in findEstProprio, a rejected account stays in planoEstTercMeu while its fields
            // are cleared.
            if (isContaNivel4(planoEstTercMeu))
                estTercMeuToScreen();
            else
                clearEstTercMeu();
        } else {
            clearEstTercMeu();
        }
    }

    /**
     * Fills only code and description, since this account has no reduced-code field.
     */
    private void estTercMeuToScreen() {
        if (planoEstTercMeu != null) {
            txtContaEstTercMeuPoder.setText(planoEstTercMeu.getCodigo());
            txtDescEstTercMeuPoder.setText(planoEstTercMeu.getDescricao());
        } else {
            clearEstTercMeu();
        }
    }

    private void clearEstTercMeu() {
        txtContaEstTercMeuPoder.clear();
        txtDescEstTercMeuPoder.clear();
    }

    /**
     * Opens the finder on every call. The argument is not read.
     */
    private void findEstTercOutros(String plano) {
        planoEstTercOutros = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        if (planoEstTercOutros != null) {
            // As in findEstProprio, a rejected account stays in planoEstTercOutros while its
            // fields are cleared.
            if (isContaNivel4(planoEstTercOutros))
                estTercOutrosToScreen();
            else
                clearEstTercOutros();
        } else {
            clearEstTercOutros();
        }
    }

    /**
     * Fills only code and description, since this account has no reduced-code field.
     */
    private void estTercOutrosToScreen() {
        if (planoEstTercOutros != null) {
            txtContaEstTercOutros.setText(planoEstTercOutros.getCodigo());
            txtDescricaoEstTercOutros.setText(planoEstTercOutros.getDescricao());
        } else {
            clearEstTercOutros();
        }
    }

    private void clearEstTercOutros() {
        txtContaEstTercOutros.clear();
        txtDescricaoEstTercOutros.clear();
    }

    /**
     * Null planoLei10833 clears the fields, so this also serves as a reset.
     */
    private void lei10833ToScreen() {
        if (planoLei10833 != null) {
            txtReduzidaLei10833.setText(planoLei10833.getReduzida());
            txtContaLei10833.setText(planoLei10833.getCodigo());
            txtDescricaoLei10833.setText(planoLei10833.getDescricao());
        } else {
            clearLei10833();
        }
    }

    private void clearLei10833() {
        txtReduzidaLei10833.clear();
        txtContaLei10833.clear();
        txtDescricaoLei10833.clear();
    }

    private void funruralToScreen() {
        if (planoFunrural != null) {
            txtReduzidaFunrural.setText(planoFunrural.getReduzida());
            txtContaFunrural.setText(planoFunrural.getCodigo());
            txtDescricaoFunrural.setText(planoFunrural.getDescricao());
        } else {
            clearFunrural();
        }
    }

    private void clearFunrural() {
        txtReduzidaFunrural.clear();
        txtContaFunrural.clear();
        txtDescricaoFunrural.clear();
    }

    /**
     * The reduced-code field here is txtReduzidaIRRF, capitalised differently from the other IRRF
     * fields.
     */
    private void irrfToScreen() {
        if (planoIrrf != null) {
            txtReduzidaIRRF.setText(planoIrrf.getReduzida());
            txtContaIrrf.setText(planoIrrf.getCodigo());
            txtDescricaoIrrf.setText(planoIrrf.getDescricao());
        } else {
            clearIrrf();
        }
    }

    private void clearIrrf() {
        txtReduzidaIRRF.clear();
        txtContaIrrf.clear();
        txtDescricaoIrrf.clear();
    }

    /**
     * Null planoInss clears the fields. This method and clearInss are the only writers of the INSS
     * fields.
     */
    private void inssToScreen() {
        if (planoInss != null) {
            txtReduzidaInss.setText(planoInss.getReduzida());
            txtContaInss.setText(planoInss.getCodigo());
            txtDescricaoInss.setText(planoInss.getDescricao());
        } else {
            clearInss();
        }
    }

    private void clearInss() {
        txtReduzidaInss.clear();
        txtContaInss.clear();
        txtDescricaoInss.clear();
    }

    /**
     * Null planoContSoc clears the fields. This method and clearContSoc are the only writers of
     * the "ContSoc" fields.
     */
    private void contSocToScreen() {
        if (planoContSoc != null) {
            txtReduzidaContSoc.setText(planoContSoc.getReduzida());
            txtContaContSoc.setText(planoContSoc.getCodigo());
            txtDescricaoContSoc.setText(planoContSoc.getDescricao());
        } else {
            clearContSoc();
        }
    }

    private void clearContSoc() {
        txtReduzidaContSoc.clear();
        txtContaContSoc.clear();
        txtDescricaoContSoc.clear();
    }

    private void outrosToScreen() {
        if (planoOutros != null) {
            txtReduzidaOutros.setText(planoOutros.getReduzida());
            txtContaOutros.setText(planoOutros.getCodigo());
            txtDescricaoOutros.setText(planoOutros.getDescricao());
        } else {
            clearOutros();
        }
    }

    private void clearOutros() {
        txtReduzidaOutros.clear();
        txtContaOutros.clear();
        txtDescricaoOutros.clear();
    }

    private void issToScreen() {
        if (planoIss != null) {
            txtReduzidaIss.setText(planoIss.getReduzida());
            txtContaIss.setText(planoIss.getCodigo());
            txtDescricaoIss.setText(planoIss.getDescricao());
        } else {
            clearIss();
        }
    }

    private void clearIss() {
        txtReduzidaIss.clear();
        txtContaIss.clear();
        txtDescricaoIss.clear();
    }

    private void faltaPagamentoToScreen() {
        if (planoFaltaPagamento != null) {
            txtReduzidaFaltaPagamento.setText(planoFaltaPagamento.getReduzida());
            txtContaFaltaPagamento.setText(planoFaltaPagamento.getCodigo());
            txtDescricaoFaltaPagamento.setText(planoFaltaPagamento.getDescricao());
        } else {
            clearFaltaPagamento();
        }
    }

    private void clearFaltaPagamento() {
        txtReduzidaFaltaPagamento.clear();
        txtContaFaltaPagamento.clear();
        txtDescricaoFaltaPagamento.clear();
    }

    /**
     * The description field is txtDescricaoChequeTerceiros (plural), unlike the singular
     * planoChequeTerceiro and the other fields.
     */
    private void chequeTerceiroToScreen() {
        if (planoChequeTerceiro != null) {
            txtReduzidaChequeTerceiro.setText(planoChequeTerceiro.getReduzida());
            txtContaChequeTerceiro.setText(planoChequeTerceiro.getCodigo());
            txtDescricaoChequeTerceiros.setText(planoChequeTerceiro.getDescricao());
        } else {
            clearChequeTerceiro();
        }
    }

    /**
     * Clears only the screen. planoChequeTerceiro is left unchanged, so a later
     * chequeTerceiroToScreen will show it again.
     */
    private void clearChequeTerceiro() {
        txtReduzidaChequeTerceiro.clear();
        txtContaChequeTerceiro.clear();
        txtDescricaoChequeTerceiros.clear();
    }

    private void cofinsToScreen() {
        if (planoCofins != null) {
            txtReduzidaCofinsContabil.setText(planoCofins.getReduzida());
            txtContaCofinsContabil.setText(planoCofins.getCodigo());
            txtDescricaoCofinsContabil.setText(planoCofins.getDescricao());
        } else {
            clearCofins();
        }
    }

    private void clearCofins() {
        txtReduzidaCofinsContabil.clear();
        txtContaCofinsContabil.clear();
        txtDescricaoCofinsContabil.clear();
    }
}
