/*
 * Saves or deletes a service-request control together with a status change on every linked service
 * request. On save, an item whose approved flag is 0 loses its service order and its request gets
 * status 2; any other value gives status 1. On delete, every linked request goes back to status 0.
 * Requests are written before the control itself is saved or deleted.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ControleSolicitacaoServico;
import com.touchcomp.basementor.model.vo.ItemControleSolicitacaoServico;

import mentor.dao.DAOFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

public class DAOControleSolicitacaoServico extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ControleSolicitacaoServico.class;
	}

	public ControleSolicitacaoServico salvarControleSolicitacaoServico(ControleSolicitacaoServico controleSolicitacaoServico) throws ExceptionDatabase{
		for (ItemControleSolicitacaoServico itemControleSolicitacaoServico : controleSolicitacaoServico.getItemControleSolicitacaoService()) {
			// The service order link is cleared on the item itself, so a non-approved item is
			// saved with a null order when the control is saved below.
			if (itemControleSolicitacaoServico.getAprovado() == 0){
				itemControleSolicitacaoServico.setOrdemServico(null);
				itemControleSolicitacaoServico.getSolicitacaoServico().setStatus((short) 2);
			} else {
				itemControleSolicitacaoServico.getSolicitacaoServico().setStatus((short) 1);
			}
			this.saveOrUpdate(itemControleSolicitacaoServico.getSolicitacaoServico());
		}
		// The control is persisted only after all of its linked requests have been written.
		ControleSolicitacaoServico controleSolicitacaoServicoSaved = (ControleSolicitacaoServico) DAOFactory.getInstance().getDAOControleSolicitacaoServico().saveOrUpdate(controleSolicitacaoServico);
		return controleSolicitacaoServicoSaved;
	}

	public void excluirControleSolicitacaoServico(ControleSolicitacaoServico controleSolicitacaoServico) throws ExceptionDatabase {
		for (ItemControleSolicitacaoServico itemControleSolicitacaoServico : controleSolicitacaoServico.getItemControleSolicitacaoService()) {
			// Status 0 is set on every linked request, approved or not, before the control is
			// removed.
			itemControleSolicitacaoServico.getSolicitacaoServico().setStatus((short) 0);
			this.saveOrUpdate(itemControleSolicitacaoServico.getSolicitacaoServico());
		}
		DAOFactory.getInstance().getDAOControleSolicitacaoServico().delete(controleSolicitacaoServico);
	}

}
