package mentor.utilities.evento;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.utilities.EscolherObjetoFrame;

/**
 * Chooser of one of the calculation types of an event.
 */
public class EscolherTipoCalculoEventoFrame {

    public static TipoCalculoEvento showTipoCalculo(List tipos) {
        return (TipoCalculoEvento) EscolherObjetoFrame.escolher(tipos, "Tipo de Cálculo", "Selecione um Tipo de Cálculo.");
    }
}
