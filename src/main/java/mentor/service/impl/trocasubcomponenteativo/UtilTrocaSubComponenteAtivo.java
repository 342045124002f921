/*
 * Moves a sub-component equipment from its current parent to an optional destination and saves a
 * record of the move. The component is removed from whatever parent EquipamentoUtilities finds,
 * and that parent is saved. If a destination is set, the component first takes the active flags of
 * matching control-point types from the destination and is added to the destination's children.
 * The saved destination then replaces the one on the record, and the record itself is saved last.
 */
package mentor.service.impl.trocasubcomponenteativo;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import mentor.dao.DAOFactory;
import mentor.utilities.equipamento.EquipamentoUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

class UtilTrocaSubComponenteAtivo {

    protected static TrocaSubComponenteAtivo saveTrocaSubComponenteAtivo(TrocaSubComponenteAtivo trocaSubComponenteAtivo) throws ExceptionService, ExceptionDatabase {

        Equipamento antigoPai = EquipamentoUtilities.findEquipamentoPai(trocaSubComponenteAtivo.getAtivoSubComponente());
        // With no parent found, the removal step is skipped, so a component that has no parent can
        // still be attached.
        if (antigoPai != null) {
            antigoPai.getAtivos().remove(trocaSubComponenteAtivo.getAtivoSubComponente());
            EquipamentoUtilities.saveEquipamento(antigoPai);
        }
        // A null destination means the component is only detached.
        if (trocaSubComponenteAtivo.getAtivoDestino() != null) {
            trocaStatusTipoPontoControle(trocaSubComponenteAtivo.getAtivoSubComponente(), trocaSubComponenteAtivo.getAtivoDestino());
            trocaSubComponenteAtivo.getAtivoDestino().getAtivos().add(trocaSubComponenteAtivo.getAtivoSubComponente());
            Equipamento ativoDestinoSalvo = EquipamentoUtilities.saveEquipamento(trocaSubComponenteAtivo.getAtivoDestino());
            // The record then refers to the instance saveEquipamento returned, which is what the
            // DAO saves below.
            trocaSubComponenteAtivo.setAtivoDestino(ativoDestinoSalvo);
        }

        trocaSubComponenteAtivo = (TrocaSubComponenteAtivo) DAOFactory.getInstance().getDAOTrocaSubComponenteAtivo().saveOrUpdate(trocaSubComponenteAtivo);

        return trocaSubComponenteAtivo;
    }

    /**
     * For each pair of equal control-point types on the component and the destination, copies the
     * destination's ativo flag onto the component's entry. Entries with no match keep their flag,
     * and if a type occurs more than once on the destination, the last match wins.
     */
    private static void trocaStatusTipoPontoControle(Equipamento ativoSubComponente, Equipamento ativoDestino) {
        for (TipoPontoControleAtivo tipoPontoAtivoSub : ativoSubComponente.getTipoPontoControleAtivo()) {
            for (TipoPontoControleAtivo tipoPontoAtivoDest : ativoDestino.getTipoPontoControleAtivo()) {
                if (tipoPontoAtivoSub.getTipoPontoControle().equals(tipoPontoAtivoDest.getTipoPontoControle())) {
                    tipoPontoAtivoSub.setAtivo(tipoPontoAtivoDest.getAtivo());
                }
            }
        }
    }
}
