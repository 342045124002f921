/*
 * Wraps a GNRE guide lot in a MentorRunnable whose key is LoteFaturamentoNFeFrame's canonical name
 * joined to the lot identifier, labelled "Enviando lote" plus that identifier. run goes through
 * processarLoteFat to emissaoNormal, and an NFeException is logged and shown in an error dialog.
 * The frame is stored only by the two-argument constructor and stays null otherwise.
 */
package mentor.gui.frame.fiscal.guiagnre;

import com.touchcomp.basementor.model.vo.LoteGuiaGNRE;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;

import nfe.exception.NFeException;

import org.apache.log4j.Logger;

public class SendLotesGuiaGnreRunnable extends MentorRunnable {

    private static Logger logger = Logger.getLogger(SendLotesGuiaGnreRunnable.class);
    private LoteGuiaGNRE lote;
    private LoteGuiaGNREFrame loteFrame;

    public SendLotesGuiaGnreRunnable(LoteGuiaGNRE lote) {
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote " + lote.getIdentificador());
        this.lote = lote;
    }

    public SendLotesGuiaGnreRunnable(LoteGuiaGNRE lote, LoteGuiaGNREFrame loteFrame) {
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote " + lote.getIdentificador());
        this.lote = lote;
        this.loteFrame = loteFrame;
    }

    @Override
    public void run() {
        try {
            processarLoteFat();
        } catch (NFeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void processarLoteFat() throws NFeException {
        emissaoNormal();
    }

    private void emissaoNormal() {
    }

}
