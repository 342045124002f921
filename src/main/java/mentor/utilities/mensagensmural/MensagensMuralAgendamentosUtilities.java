package mentor.utilities.mensagensmural;

import com.touchcomp.basementor.model.vo.MensagemMural;
import com.touchcomp.basementor.model.vo.MensagemMuralAgendamento;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * When a mural message is due to open by its schedules.
 */
public class MensagensMuralAgendamentosUtilities {

    /**
     * True when one of the message's schedules falls on the minute of the date: on its day and
     * time, or on its time of any day when it repeats (repetir 1).
     */
    public static boolean verifyMessage(MensagemMural mensagem, Date data) {
        if (mensagem.getAgendamentos() == null || data == null) {
            return false;
        }
        for (MensagemMuralAgendamento agendamento : mensagem.getAgendamentos()) {
            if (agendamento.getHorario() == null) {
                continue;
            }
            String formato = Short.valueOf((short) 1).equals(agendamento.getRepetir()) ? "HH:mm" : "yyyyMMdd HH:mm";
            SimpleDateFormat f = new SimpleDateFormat(formato);
            if (f.format(agendamento.getHorario()).equals(f.format(data))) {
                return true;
            }
        }
        return false;
    }
}
