/*
 * Wizard step that builds an RPS batch from the RPS list passed in by the previous step, shows it
 * on the inherited RPS batch screen for review, and saves it when the wizard moves forward.
 * showPanel builds and displays the batch. isValidNext either validates it or clears it when it
 * holds no RPS. closePanel saves only what isValidNext left in currentObject, so a cleared batch
 * is never saved.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.rps;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;

import contato.manage.ContatoManageComponents;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.LoteFatCteAuxImpFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class LoteFatRPSAuxImpFrame extends LoteRpsFrame implements WizardInterface {

	private static Logger logger = Logger.getLogger(LoteFatCteAuxImpFrame.class);

	@Override
	public void showPanel(HashMap parameters, int action) {
		try {

			clearScreen();
			ContatoManageComponents.manageComponentsState(this, 2, true, 0);

			// The list under "conhecimentos" becomes the batch's RPS list as is; a null or empty
			// list still yields a batch, just without a web service address.
			List conhec = (List) parameters.get("conhecimentos");

			LoteRps lote = new LoteRps();
			lote.setDataEmissao(new Date());
			lote.setDataCadastro(new Date());
			lote.setEmpresa(StaticObjects.getLogedEmpresa());
			lote.setRps(conhec);

			if (conhec != null && conhec.size() > 0) {
				// The batch's NFS-e web service address is copied from the first RPS alone.
				lote.setEnderecoWebNFse(((Rps) conhec.get(0)).getEnderecoWebServ());
			}
			// The batch becomes the current object only after afterShow, and currentObjectToScreen
			// then copies it into the fields.
			afterShow();
			setCurrentObject(lote);
			currentObjectToScreen(); 

		} catch (FrameDependenceException ex) {
			logger.error(ex.getMessage());
			DialogsHelper.showError("Erro ao buscar a Cidade da Prestação de Serviço!");
		}
	}

	@Override
	public HashMap closePanel(int action) {
		try {

			// Saving happens only for action 1 and only when currentObject is still set; the
			// method always returns null, handing no map back to the wizard.
			if (action == 1) {
				if (currentObject != null) {
					confirmAction();
					confirmBeforeAction();
				}
			}

		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao salvar os RPS.");
		}
		return null;
	}

	@Override
	public boolean isValidNext() {

		// Field values are pulled into the batch first, so the emptiness test and the validation
		// see what the user edited.
		screenToCurrentObject();

		LoteRps lote = (LoteRps) currentObject;

		// An empty batch is not an error: currentObject is cleared so closePanel skips saving, and
		// the wizard may advance.
		if (lote.getRps().isEmpty()) {

			currentObject = null;
			return true;

		}

		return isValidBeforeSave();

	}

	@Override
	public boolean isValidPrior() {
		return true;
	}

	@Override
	public Component getViewComponent() {
		return this;
	}

	@Override
	public String getDescription() {
		return "Lote faturamento Cte";
	}
}
