package mentor.gui.frame.pessoas.empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class EmpresaContabilidadeFrame extends BasePanel implements ActionListener, FocusListener,
        ContatoNew, ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, OptionMenuClass {

    /**
     * Created per instance from getClass(), so a subclass logs under its own class name.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * The account last found for each tax. A failed lookup clears it through the matching clear
     * method, so no stale account stays behind after an error.
     */
    private PlanoConta planoContSoc;
    private PlanoConta planoPis;
    private PlanoConta planoInss;

    private ContatoSearchButton btnAdViagemContabil;
    private ContatoButton btnChequeTerceiros;
    private ContatoButton btnCofinsContabil;
    private ContatoButton btnContSocContabil;
    private ContatoButton btnEstTercMeuPoder;
    private ContatoButton btnEstTercOutros;
    private ContatoButton btnFaltaPagamento;
    private ContatoButton btnFunruralContabil;
    private ContatoButton btnInss;
    private ContatoButton btnIrrf;
    private ContatoButton btnIss;
    private ContatoButton btnLei10833Contabil;
    private ContatoButton btnOutrosContabil;
    private ContatoButton btnPesqEstProprio;
    private ContatoButton btnPesqPCGerCofins;
    private ContatoButton btnPesqPCGerContSoc;
    private ContatoButton btnPesqPCGerFunrural;
    private ContatoButton btnPesqPCGerInss;
    private ContatoButton btnPesqPCGerIrrf;
    private ContatoButton btnPesqPCGerIss;
    private ContatoButton btnPesqPCGerLei10833;
    private ContatoButton btnPesqPCGerOutros;
    private ContatoButton btnPesqPCGerPis;
    private ContatoButton btnPesqPCGerSestSenat;
    private ContatoButton btnPisContabil;
    private ContatoButton btnSestSenatPlanoConta;
    private PessoaSearchFrame pnlPessoa;
    protected ContatoMaskTextField txtCnpjContabilidade;
    private ContatoTextField txtCrc;
    private ContatoLongTextField txtIdGerCofins;
    private ContatoLongTextField txtIdGerContSoc;
    private ContatoLongTextField txtIdGerFunrural;
    private ContatoLongTextField txtIdGerInss;
    private ContatoLongTextField txtIdGerIrrf;
    private ContatoLongTextField txtIdGerIss;
    private ContatoLongTextField txtIdGerLei10833;
    private ContatoLongTextField txtIdGerOutros;
    private ContatoLongTextField txtIdGerPis;
    private ContatoLongTextField txtIdGerSestSenat;
    private ContatoLongTextField txtIdentificadorEmpresa;
    private ContatoMaskTextField txtReduzidaAdViagemContabil;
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
    private ContatoMaskTextField txtReduzidaSestSenat;

    /**
     * One listener serves every button. The source is matched by identity against each field. A
     * null argument means no reduced code was typed, so the lookup runs without a key.
     */
    public void actionPerformed(ActionEvent e) {
        // When isAllowAction() is false, button clicks do nothing at all.
        if (isAllowAction()) {
            if (e.getSource().equals(btnPisContabil)) {
                findPis(null);
            } else if (e.getSource().equals(btnChequeTerceiros)) {
                findChequeTerceiros(null);
            } else if (e.getSource().equals(btnCofinsContabil)) {
                findCofins(null);
            } else if (e.getSource().equals(btnFaltaPagamento)) {
                findFaltaPagamento(null);
            } else if (e.getSource().equals(btnInss)) {
                findInss(null);
            } else if (e.getSource().equals(btnContSocContabil)) {
                findContSoc(null);
            } else if (e.getSource().equals(btnFunruralContabil)) {
                findFunrural(null);
            } else if (e.getSource().equals(btnSestSenatPlanoConta)) {
                findSestSenat(null);
            } else if (e.getSource().equals(btnOutrosContabil)) {
                findOutros(null);
            } else if (e.getSource().equals(btnLei10833Contabil)) {
                findLei10833(null);
            } else if (e.getSource().equals(btnIrrf)) {
                findIrrf(null);
            } else if (e.getSource().equals(btnIss)) {
                findIss(null);
            } else if (e.getSource().equals(btnPesqPCGerIrrf)) {
                findIrrfGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerInss)) {
                findInssGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerIss)) {
                findIssGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerPis)) {
                findPisGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerCofins)) {
                findCofinsGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerFunrural)) {
                findFunruralGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerSestSenat)) {
                findSestSenatGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerLei10833)) {
                findLei10833Gerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerOutros)) {
                findOutrosGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerContSoc)) {
                findContSocGerencial(null);
            } else if (e.getSource().equals(btnPesqEstProprio)) {
                findEstProprio(null);
            } else if (e.getSource().equals(btnEstTercMeuPoder)) {
                findEstTercOutros(null);
            } else if (e.getSource().equals(btnEstTercOutros)) {
                findEstTercMeu(null);
            } else if (e.getSource().equals(btnAdViagemContabil)) {
                findPcAdViagem(null);
            }
        }
    }

    /**
     * Checks run in a fixed order. The first failure shows its message, moves focus to the
     * offending field and returns false, so only one error is reported per save attempt.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = false;

        // currentObject must be an EmpresaContabilidade here, or the cast throws.
        EmpresaContabilidade vo = (EmpresaContabilidade) currentObject;

        retValue = TextValidation.validateRequired(vo.getEmpresa());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Empresa é Obrigatório!");
            txtIdentificadorEmpresa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Pessoa é Obrigatório!");
            pnlPessoa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCrc());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo CRC do Contador é Obrigatório!");
            txtCrc.requestFocus();
            return false;
        }

        // A null CNPJ skips the check, so the field is optional. Any non-null value must be
        // exactly 14 characters after trimming, so an empty string fails (length 0).
        if (vo.getCnpjContabilidade() != null) {
            if (vo.getCnpjContabilidade().trim().length() != 14) {
                ContatoDialogsHelper.showError("Campo Cnpj da Contabilidade deve conter 14 dígitos!");
                txtCnpjContabilidade.requestFocus();
                return false;
            }
        }
        // This is true only when every required check above passed.
        return retValue;
    }

    public void focusGained(FocusEvent e) {
        //Método não implementado.
    }

    /**
     * Leaving a reduced-code field sends its raw text to the keyed lookup. Leaving a managerial id
     * field looks the account up only for a positive id.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtReduzidaChequeTerceiro)) {
            findChequeTerceiros(txtReduzidaChequeTerceiro.getText());
        } else if (e.getSource().equals(txtReduzidaCofinsContabil)) {
            findCofins(txtReduzidaCofinsContabil.getText());
        } else if (e.getSource().equals(txtReduzidaFaltaPagamento)) {
            findFaltaPagamento(txtReduzidaFaltaPagamento.getText());
        } else if (e.getSource().equals(txtReduzidaInss)) {
            findInss(txtReduzidaInss.getText());
        } else if (e.getSource().equals(txtReduzidaContSoc)) {
            findContSoc(txtReduzidaContSoc.getText());
        } else if (e.getSource().equals(txtReduzidaFunrural)) {
            findFunrural(txtReduzidaFunrural.getText());
        } else if (e.getSource().equals(txtReduzidaSestSenat)) {
            findSestSenat(txtReduzidaSestSenat.getText());
        } else if (e.getSource().equals(txtReduzidaIRRF)) {
            findIrrf(txtReduzidaIRRF.getText());
        } else if (e.getSource().equals(txtReduzidaIss)) {
            findIss(txtReduzidaIss.getText());
        } else if (e.getSource().equals(txtReduzidaPisContabil)) {
            findPis(txtReduzidaPisContabil.getText());
        } else if (e.getSource().equals(txtReduzidaOutros)) {
            findOutros(txtReduzidaOutros.getText());
        } else if (e.getSource().equals(txtReduzidaLei10833)) {
            findLei10833(txtReduzidaLei10833.getText());
        } else if (e.getSource().equals(txtIdGerOutros)) {
            // A null, zero or negative id clears the managerial account instead of querying, so
            // blanking the field removes the link.
            if ((txtIdGerOutros.getLong() != null) && (txtIdGerOutros.getLong() > 0 )) {
                findOutrosGerencial(txtIdGerOutros.getLong());
            } else {
                clearOutrosGerencial();
            }
        } else if (e.getSource().equals(txtIdGerLei10833)) {
            if ((txtIdGerLei10833.getLong() != null) && (txtIdGerLei10833.getLong() > 0 )) {
                findLei10833Gerencial(txtIdGerLei10833.getLong());
            } else {
                clearLei10833Gerencial();
            }
        } else if (e.getSource().equals(txtIdGerCofins)) {
            if ((txtIdGerCofins.getLong() != null) && (txtIdGerCofins.getLong() > 0 )) {
                findCofinsGerencial(txtIdGerCofins.getLong());
            } else {
                clearCofinsGerencial();
            }
        } else if (e.getSource().equals(txtIdGerFunrural)) {
            if ((txtIdGerFunrural.getLong() != null) && (txtIdGerFunrural.getLong() > 0 )) {
                findFunruralGerencial(txtIdGerFunrural.getLong());
            } else {
                clearFunruralGerencial();
            }
        } else if (e.getSource().equals(txtIdGerSestSenat)) {
            if ((txtIdGerSestSenat.getLong() != null) && (txtIdGerSestSenat.getLong() > 0 )) {
                findSestSenatGerencial(txtIdGerSestSenat.getLong());
            } else {
                clearSestSenatGerencial();
            }
        } else if (e.getSource().equals(txtIdGerContSoc)) {
            if ((txtIdGerContSoc.getLong() != null) && (txtIdGerContSoc.getLong() > 0 )) {
                findContSocGerencial(txtIdGerContSoc.getLong());
            } else {
                clearContSocGerencial();
            }
        } else if (e.getSource().equals(txtIdGerInss)) {
            if ((txtIdGerInss.getLong() != null) && (txtIdGerInss.getLong() > 0 )) {
                findInssGerencial(txtIdGerInss.getLong());
            } else {
                clearInssGerencial();
            }
        } else if (e.getSource().equals(txtIdGerIss)) {
            if ((txtIdGerIss.getLong() != null) && (txtIdGerIss.getLong() > 0 )) {
                findIssGerencial(txtIdGerIss.getLong());
            } else {
                clearIssGerencial();
            }
        } else if (e.getSource().equals(txtIdGerPis)) {
            if ((txtIdGerPis.getLong() != null) && (txtIdGerPis.getLong() > 0)) {
                findPisGerencial(txtIdGerPis.getLong());
            } else {
                clearPisGerencial();
            }
        } else if (e.getSource().equals(txtIdGerIrrf)) {
            if ((txtIdGerIrrf.getLong() != null) && (txtIdGerIrrf.getLong() > 0)) {
                findIrrfGerencial(txtIdGerIrrf.getLong());
            } else {
                clearIrrfGerencial();
            }
        } else if (e.getSource().equals(txtReduzidaAdViagemContabil)) {
            findPcAdViagem(txtReduzidaAdViagemContabil.getText());
        }
    }

    /**
     * Registers this panel as the listener for every field and button it dispatches on. A
     * component that is not registered here never reaches its branch in actionPerformed or
     * focusLost.
     */
    private void initEvents() {
        pnlPessoa.addEntityChangedListener(this);
        txtReduzidaSestSenat.addFocusListener(this);
        btnChequeTerceiros.addActionListener(this);
        btnCofinsContabil.addActionListener(this);
        btnFaltaPagamento.addActionListener(this);
        btnInss.addActionListener(this);
        btnFunruralContabil.addActionListener(this);
        btnSestSenatPlanoConta.addActionListener(this);
        btnLei10833Contabil.addActionListener(this);
        btnOutrosContabil.addActionListener(this);
        btnIrrf.addActionListener(this);
        btnIss.addActionListener(this);
        btnPisContabil.addActionListener(this);
        btnContSocContabil.addActionListener(this);
        btnPesqPCGerCofins.addActionListener(this);
        btnPesqPCGerFunrural.addActionListener(this);
        btnPesqPCGerContSoc.addActionListener(this);
        btnPesqPCGerIrrf.addActionListener(this);
        btnPesqPCGerIss.addActionListener(this);
        btnPesqPCGerLei10833.addActionListener(this);
        btnPesqPCGerSestSenat.addActionListener(this);
        btnPesqPCGerInss.addActionListener(this);
        btnPesqPCGerOutros.addActionListener(this);
        btnPesqPCGerPis.addActionListener(this);
        txtReduzidaChequeTerceiro.addFocusListener(this);
        txtReduzidaFunrural.addFocusListener(this);
        txtReduzidaLei10833.addFocusListener(this);
        txtReduzidaCofinsContabil.addFocusListener(this);
        txtReduzidaFaltaPagamento.addFocusListener(this);
        txtReduzidaIRRF.addFocusListener(this);
        txtReduzidaInss.addFocusListener(this);
        txtReduzidaContSoc.addFocusListener(this);
        txtReduzidaIss.addFocusListener(this);
        txtReduzidaOutros.addFocusListener(this);
        txtReduzidaPisContabil.addFocusListener(this);
        txtIdGerCofins.addFocusListener(this);
        txtIdGerIrrf.addFocusListener(this);
        txtIdGerContSoc.addFocusListener(this);
        txtIdGerFunrural.addFocusListener(this);
        txtIdGerSestSenat.addFocusListener(this);
        txtIdGerInss.addFocusListener(this);
        txtIdGerIss.addFocusListener(this);
        txtIdGerPis.addFocusListener(this);
        txtIdGerOutros.addFocusListener(this);
        txtIdGerLei10833.addFocusListener(this);
        btnPesqEstProprio.addActionListener(this);
        btnEstTercMeuPoder.addActionListener(this);
        btnEstTercOutros.addActionListener(this);
        txtReduzidaAdViagemContabil.addFocusListener(this);
        btnAdViagemContabil.addActionListener(this);
    }

    public void print() throws ExceptionService {
    }

    /**
     * A mark of 1 is rejected before the code is inspected. Otherwise the code decides the level.
     * For example, "1010100000" ends in five zeros, and its last seven characters are "0100000",
     * so it passes. "1010000000" ends in seven zeros, so it fails.
     */
    private boolean isContaNivel4(PlanoConta plano) {
        if (plano.getMarca() == 1) {
            DialogsHelper.showError("Plano de conta não pode ser analítico.");
            return false;
        } else if (plano.getCodigo().endsWith("00000") && (!plano.getCodigo().endsWith("0000000"))) {
            // level-4 codes end in five zeros but not in seven
            return true;
        }
        // This is reached for any code that does not end in exactly five trailing zeros, for
        // example "1010101234" or "1010000000".
        DialogsHelper.showError("O plano de contas deve ser de nível 4.");
        return false;
    }

    /**
     * A null argument runs the unkeyed lookup. A typed code runs the keyed lookup. The result goes
     * to the screen only if no exception was thrown.
     */
    private void findPis(String object) {
        try {
            if (object == null) {
                planoPis = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoPis = PlanoContaUtilities.findPlanoContaAnalitico(object);
            }
            pisToScreen();
        } catch (ExceptionService ex) {

            // Lookup failures log the stack trace, show a generic message and clear the PIS
            // account and its fields.
            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearPis();
        } catch (ContaSinteticaException ex) {

            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Plano de contas Sintético.");
            clearPis();

        } catch (ContaNotFoundException ex) {

            // Only the message is logged here, without the stack trace, and the same text is shown
            // to the user.
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearPis();

        }

    }

    /**
     * Same flow as findPis, applied to the INSS account and its fields.
     */
    private void findInss(String object) {
        try {
            if (object == null) {
                planoInss = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoInss = PlanoContaUtilities.findPlanoContaAnalitico(object);
            }
            inssToScreen();
        } catch (ExceptionService ex) {

            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            // Every failure path ends by clearing the INSS selection so the screen and planoInss
            // stay in step.
            clearInss();
        } catch (ContaSinteticaException ex) {

            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Plano de contas Sintético.");
            clearInss();

        } catch (ContaNotFoundException ex) {

            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearInss();
        }

    }

    /**
     * Same flow as findPis, applied to the social contribution account.
     */
    private void findContSoc(String object) {
        try {
            if (object == null) {
                planoContSoc = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoContSoc = PlanoContaUtilities.findPlanoContaAnalitico(object);
            }
            contSocToScreen();
        } catch (ExceptionService ex) {

            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            // Every failure path ends by clearing the social contribution selection so the screen
            // and planoContSoc stay in step.
            clearContSoc();
        } catch (ContaSinteticaException ex) {

            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Plano de contas Sintético.");
            clearContSoc();

        } catch (ContaNotFoundException ex) {

            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearContSoc();
        }

    }

}
