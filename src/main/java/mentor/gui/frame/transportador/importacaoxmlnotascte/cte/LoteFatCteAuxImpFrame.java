/*
 * Is the wizard step that turns the selected conhecimentos into an unsent billing lot, shows it in
 * the inherited lot screen, and saves and sends it on finish. showPanel builds the lot,
 * isValidNext reads the screen back and drops the lot when it has no CTe, and closePanel saves and
 * sends whatever lot is left.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;

import contato.manage.ContatoManageComponents;
import contato.swing.wizard.WizardInterface;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.SendLotesFatRunnable;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class LoteFatCteAuxImpFrame extends LoteFaturamentoCTeFrame implements WizardInterface {

    private static Logger logger = Logger.getLogger(LoteFatCteAuxImpFrame.class);

    /**
     * "conhecimentos" must be a list of Cte, because the loop reads it; an empty list leaves the
     * lot's CTe version and emission period unset.
     */
    public void showPanel(HashMap parameters, int action) {
        try {
            clearScreen();
            ContatoManageComponents.manageComponentsState(this, 2, true, 0);
            List conhec = (List) parameters.get("conhecimentos");
            LoteFaturamentoCTe lote = new LoteFaturamentoCTe();
            //seta data emissão
            lote.setDataEmissao(new Date());
            //não enviado a receita
            lote.setEnviadoReceita((short) 0);
            //seta mensagem
            lote.setMotivo("Lote não enviado a receita");
            for (Object item : conhec) {
                Cte cte = (Cte) item;
                //seta versao Cte
                lote.setVersaoCTe(cte.getVersaoCte());
                //seta periodo emissão cte
                lote.setPeriodoEmissaoCte(cte.getPeriodoEmissaoCte());
                // Only the first CTe supplies the version and emission period, so the lot takes
                // these from that one conhecimento.
                break;
            }
            //seta os conhecimentos
            lote.setCtes(conhec);
            afterShow();
            // The lot becomes the current object only after afterShow, and currentObjectToScreen
            // then fills the fields from it.
            this.setCurrentObject(lote);
            currentObjectToScreen();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao buscar o Período de Emissão ou Versão do CTe!");
        }
    }

    /**
     * Saves and sends only when action is 1 and a lot is still set; it always returns null, so
     * this step adds nothing to the wizard parameters. A save error is logged and shown, not
     * thrown.
     */
    public HashMap closePanel(int action) {
        try {

            if ((action == 1) && (this.currentObject != null)) {
                confirmAction();
                enviarLote((LoteFaturamentoCTe) this.currentObject, SendLotesFatRunnable.FREE_SCREEN, MainFrame.getInstance().getBodyPanel());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os conhecimentos.");
        }
        return null;
    }

    /**
     * A lot with no CTe is cleared and accepted, which makes closePanel skip both saving and
     * sending; otherwise the inherited pre-save checks decide.
     */
    public boolean isValidNext() {
        screenToCurrentObject();
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) this.currentObject;
        if (lote.getCtes().isEmpty()) {
            this.currentObject = null;
            return true;
        }
        return isValidBeforeSave();
    }

    public boolean isValidPrior() {
        return true;
    }

    public java.awt.Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        return "Lote faturamento Cte";
    }

}
