/*
 * Splits a consigned deduction into employee events. The total is divided by the installment count
 * and rounded to 2 places. When that rounded share times the count misses the total, one event per
 * month is produced, and the last one carries the remainder. Otherwise a single event covers the
 * whole start-to-end period.
 */
package mentor.utilities.evento;

import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.tools.DateUtil;

public class CadastroEventoConsignadoUtilities {

    public static List<EventoColaborador> createLancamentosConsignados(CadastroEventoConsignado vo) {
        List<EventoColaborador> evts = new ArrayList<EventoColaborador>();
        Colaborador c = vo.getColaborador();
        boolean continua = true;
        Date dataInicial = vo.getDataInicioDesconto();
        Date dataFinal = vo.getDataFinalDesconto();
        // A zero installment count makes this division produce Infinity or NaN, not an exception.
        Double valor = ContatoFormatUtil.arrredondarNumero((vo.getValor() / vo.getNrParcelas()), 2);
        Integer numeroParcelas = vo.getNrParcelas();
        Double valorDebitado = 0.00;
        Integer cont = 1;

        // Example: 100 over 3 gives 33.33, and 99.99 differs from 100, so the loop runs. Cont goes
        // to 2 and then 3 while 66.66 is debited, and the third pass sets the last share to 100 -
        // 66.66 = 33.34. Doubles are compared exactly here.
        if (((valor * vo.getNrParcelas()) != vo.getValor())) {

            do {
                if (cont < numeroParcelas) {
                    continua = true;
                    cont = cont + 1;
                    valorDebitado = valorDebitado + valor;
                } else {
                    // last installment absorbs the rounding difference
                    valor = vo.getValor() - valorDebitado;
                    continua = false;
                }

                EventoColaborador evt = new EventoColaborador();
                evt.setColaborador(c);
                evt.setDataInicial(dataInicial);
                // Each monthly event spans from its start date to the last day of that month,
                // whatever the day it starts on.
                evt.setDataFinal(getDataFinalEvento(dataInicial));
                evt.setEventoConsignado(vo);
                evt.setTipoCalculoEvento(vo.getEventoConsignado());
                evt.setValor(valor);
                evt.setTipoOcorrencia(Short.valueOf("2"));
                evts.add(evt);

                // Moves the start one month ahead, so the events cover consecutive months from the
                // first deduction date.
                dataInicial = DateUtil.nextMonth(dataInicial, 1);
            } while (continua);
        } else {
            EventoColaborador evt = new EventoColaborador();
            evt.setColaborador(c);
            evt.setDataInicial(dataInicial);
            evt.setDataFinal(dataFinal);
            evt.setEventoConsignado(vo);
            evt.setTipoCalculoEvento(vo.getEventoConsignado());
            evt.setValor(valor);
            evt.setTipoOcorrencia(Short.valueOf("2"));
            evts.add(evt);
        }
        return evts;
    }

    private static Date getDataFinalEvento(Date dataInicial) {
        return DateUtil.getDateLastMonthDay(dataInicial);
    }
}
