/*
 * Two helpers for the file import. One looks up, through HQL, the single MovimentoFolha of an
 * employee in a given AberturaPeriodo. The other writes an amount into that movement, reusing an
 * existing item of the same calculation type or creating a new event and item for it.
 */
package mentor.service.impl.exportararquivoconvenio;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

public class UtilExportarArquivoConvenio {
    
    public MovimentoFolha findMovimentoFolha(String numeroRegistro,  AberturaPeriodo abertura) throws ExceptionService {
        String hql = " from MovimentoFolha m " +
                " where "+
                " m.colaborador.numeroRegistro = :numeroRegistro "+
                " and "+
                " m.aberturaPeriodo = :abertura "+
                " and "+
                " m.statusFolha.codigo != :afastadoComFgts ";
        // Movements with status code 12 are excluded. uniqueResult returns null when nothing
        // matches, which becomes the ExceptionService below, and Hibernate raises an exception
        // when more than one row matches.
        MovimentoFolha mov = (MovimentoFolha) CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("afastadoComFgts", (short)12).setString("numeroRegistro", numeroRegistro).setEntity("abertura", abertura).uniqueResult();
        if(mov == null){
            throw new ExceptionService("Não existe Folha para o colaborador com numero de registro: "+numeroRegistro);
        }
        return mov;
    }
    
    public void inserirEventoConvenio(MovimentoFolha movimentoFolha, TipoCalculoEvento tp, Double valor) {
        // Amounts of zero or below leave the movement unchanged.
        if(valor > 0){
                boolean achou = false;
                // Only the first item whose event has calculation type tp is overwritten; later
                // items of the same type keep their values.
                for (ItemMovimentoFolha item : movimentoFolha.getItensMovimentoFolha()) {
                    if(item.getEventoColaborador().getTipoCalculoEvento().equals(tp)){
                        item.setInformarValor((short) 1);
                        item.setValor(valor);
                        achou = true;
                        break;
                    }
                }
                
                if(!achou){
                    EventoColaborador evt = createEventoColaborador(movimentoFolha, tp);
                    ItemMovimentoFolha item = createItemMovimentoFolha(evt, valor, movimentoFolha);
                    movimentoFolha.getItensMovimentoFolha().add(item);
                }
        }
    }

    /**
     * The new event belongs to the movement's employee, spans the period's start and end dates, is
     * active and is not fixed.
     */
    private EventoColaborador createEventoColaborador(MovimentoFolha movimentoFolha, TipoCalculoEvento tp) {
        EventoColaborador evento = new EventoColaborador();
        evento.setAtivo((short) 1);
        evento.setColaborador(movimentoFolha.getColaborador());
        evento.setDataFinal(movimentoFolha.getAberturaPeriodo().getDataFinal());
        evento.setDataInicial(movimentoFolha.getAberturaPeriodo().getDataInicio());
        evento.setEventoFixo((short) 0);
        evento.setTipoCalculoEvento(tp);
        evento.setTipoOcorrencia((short) 2);
        return evento;
    }
    
    /**
     * Referencia is zero and informarValor is 1, so the item carries the amount directly, matching
     * what the update branch sets on existing items.
     */
    private ItemMovimentoFolha createItemMovimentoFolha(EventoColaborador evt, Double valor, MovimentoFolha movimentoFolha) {
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setEventoColaborador(evt);
        item.setInformarValor((short) 1);
        item.setMovimentoFolha(movimentoFolha);
        item.setReferencia(0.0);
        item.setValor(valor);
        return item;
    }
}
