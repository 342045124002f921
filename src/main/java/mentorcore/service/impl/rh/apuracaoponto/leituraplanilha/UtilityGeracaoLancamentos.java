package mentorcore.service.impl.rh.apuracaoponto.leituraplanilha;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Posts imported values on a payroll: each event of the payroll's calculation type gets the value
 * (or reference) given, on the payroll's item of that event, or on a new item with an event of
 * the employee covering the payroll's period.
 */
public class UtilityGeracaoLancamentos {

    /**
     * The events of the read sheet, each a map with "CODIGO_EVENTO" (the event's code) and
     * "VALOR" and/or "REFERENCIA".
     */
    public void criarLancamentosImportados(MovimentoFolha mov, List<HashMap> eventos, EmpresaRh empresaRh) throws ExceptionService {
        // A null list posts nothing.
        if (eventos == null) {
            return;
        }
        for (HashMap h : eventos) {
            Object codigo = h.get("CODIGO_EVENTO");
            // Rows without a code are skipped silently. An unknown code instead throws from
            // findTipoCalculoEvento, and rows posted before it stay on mov.
            if (codigo == null) {
                continue;
            }
            // The code text is trimmed; text that is not a whole number makes Long.valueOf throw
            // NumberFormatException.
            TipoCalculoEvento tp = findTipoCalculoEvento(mov, Long.valueOf(codigo.toString().trim()));
            // A missing or blank cell yields null, so lancar leaves that field of an existing item
            // unchanged.
            lancar(mov, tp, toDouble(h.get("VALOR")), toDouble(h.get("REFERENCIA")));
        }
    }

    /**
     * The value of a convention event (a complement of salary) on the payroll.
     */
    public void importarEventosConvencao(MovimentoFolha mov, TipoCalculoEvento tpEvento, Double valor) {
        lancar(mov, tpEvento, valor, null);
    }

    static TipoCalculoEvento findTipoCalculoEvento(MovimentoFolha mov, Long codigo) throws ExceptionService {
        // The payroll must have its AberturaPeriodo set. With several matches the first one
        // returned is used, and the query sets no order.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoCalculoEvento t where t.evento.codigo = :codigo and t.tipoCalculo = :tipoCalculo")
                .setLong("codigo", codigo)
                .setEntity("tipoCalculo", mov.getAberturaPeriodo().getTipoCalculo()).list();
        if (l.isEmpty()) {
            throw new ExceptionService("Evento " + codigo + " não encontrado para o tipo de cálculo "
                    + mov.getAberturaPeriodo().getTipoCalculo() + " (colaborador " + mov.getColaborador() + ").");
        }
        return (TipoCalculoEvento) l.get(0);
    }

    static ItemMovimentoFolha lancar(MovimentoFolha mov, TipoCalculoEvento tp, Double valor, Double referencia) {
        if (mov.getItensMovimentoFolha() == null) {
            mov.setItensMovimentoFolha(new ArrayList<>());
        }
        ItemMovimentoFolha item = null;
        for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
            // Matching uses TipoCalculoEvento.equals, and the first match wins.
            if (i.getEventoColaborador() != null && tp.equals(i.getEventoColaborador().getTipoCalculoEvento())) {
                item = i;
                break;
            }
        }
        if (item == null) {
            EventoColaborador e = new EventoColaborador();
            e.setColaborador(mov.getColaborador());
            e.setDataInicial(mov.getAberturaPeriodo().getDataInicio());
            e.setDataFinal(mov.getAberturaPeriodo().getDataFinal());
            e.setTipoCalculoEvento(tp);
            e.setTipoOcorrencia((short) 2);
            // The new event spans the payroll period and stores null inputs as 0.0.
            e.setValor(valor != null ? valor : 0.0);
            e.setReferencia(referencia != null ? referencia : 0.0);
            item = new ItemMovimentoFolha();
            item.setMovimentoFolha(mov);
            item.setEventoColaborador(e);
            item.setValor(0.0);
            item.setReferencia(0.0);
            mov.getItensMovimentoFolha().add(item);
        }
        if (valor != null) {
            // Only the item's value is rounded to cents (10.456 becomes 10.46); the reference and
            // the new event's value are stored as given.
            item.setValor(Math.round(valor * 100.0) / 100.0);
            item.setInformarValor((short) 1);
        }
        if (referencia != null) {
            item.setReferencia(referencia);
            item.setInformarReferencia((short) 1);
        }
        return item;
    }

    static Double toDouble(Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        // A text containing a comma loses its dots and turns the comma into a dot, so "1.234,56"
        // becomes 1234.56. Text without a comma is parsed as is, so "1.234" is 1.234. Other text
        // throws NumberFormatException.
        String s = o.toString().trim();
        if (s.isEmpty()) {
            return null;
        }
        // "1.234,56" (Brazilian) or "1234.56"
        return Double.valueOf(s.contains(",") ? s.replace(".", "").replace(",", ".") : s);
    }
}
