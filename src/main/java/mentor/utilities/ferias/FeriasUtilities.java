/*
 * Builds and cleans an employee's vacation records. It creates open acquisition periods and
 * average entries with fixed defaults. It strips averages and movement items that lack a positive
 * value from every vacation of a period, and it counts months up to a vacation start date. The
 * methods share no state, and each works only on the objects passed in.
 */
package mentor.utilities.ferias;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.MediaFeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PeriodoFerias;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import org.apache.log4j.Logger;

public class FeriasUtilities {

    private static Logger logger = Logger.getLogger(FeriasUtilities.class);

    public static PeriodoAqFeriasColab createPeriodoAquisitivo(Date inicial, Date dFinal, Colaborador colaborador) {
        PeriodoAqFeriasColab periodo = new PeriodoAqFeriasColab();
        periodo.setDataInicial(inicial);
        periodo.setDataFinal(dFinal);
        periodo.setColaborador(colaborador);
        periodo.setFechado((short) 0);
        // The abono days are not passed in: they are whatever CalculoEventoUtilities.dataDiff
        // returns for the period's start and end dates.
        Integer diasAbono = CalculoEventoUtilities.dataDiff(inicial, dFinal);
        periodo.setDiasAbonoPecuniario(diasAbono);
        return periodo;
    }

    public static MediaFeriasColaborador createMediaFeriasColaborador(Evento e, Double referencia, Double valor,
            FeriasColaborador ferias, Short tipoEvento) {
        MediaFeriasColaborador media = new MediaFeriasColaborador();
        media.setEvento(e);
        media.setValor(valor);
        media.setValorOriginal(valor);
        media.setInformarValor((short) 0);
        media.setReferencia(referencia);
        media.setFeriasColaborador(ferias);
        media.setTipoEvento(tipoEvento);
        return media;
    }

    /**
     * Replaces each vacation's average and item lists in place with new lists that keep only
     * entries valued above zero. Null, zero and negative values are dropped, and the same period
     * object is returned.
     */
    public static PeriodoFerias deleteLancamentosMediasZeradas(PeriodoFerias periodo) {
        for (Object obj : periodo.getFeriasColaborador()) {
            FeriasColaborador ferias = (FeriasColaborador) obj;
            List medias = new ArrayList();
            List valores = new ArrayList();
            for (Object ob : ferias.getMediaFeriasColaborador()) {
                MediaFeriasColaborador media = (MediaFeriasColaborador) ob;
                if ((media.getValor() != null) && (media.getValor().doubleValue() > 0D)) {
                    medias.add(media);
                }
            }
            for (Object o : ferias.getItemMovimentoFerias()) {
                ItemMovimentoFerias item = (ItemMovimentoFerias) o;
                if ((item.getValor() != null) && (item.getValor().doubleValue() > 0D)) {
                    valores.add(item);
                }
            }
            ferias.setMediaFeriasColaborador(medias);
            ferias.setItemMovimentoFerias(valores);
        }
        return periodo;
    }

    /**
     * Counts months before the vacation start, and counts the start month too when the start falls
     * after the 14th. MONTH is zero-based, so 20 March gives 2 + 1 = 3 and 10 March gives 2.
     */
    public static Double getNrAvos(FeriasColaborador ferias) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(ferias.getDataGozoInicial());
        Integer avos = 0;

        if (g.get(GregorianCalendar.DAY_OF_MONTH) > 14) {
            avos = g.get(GregorianCalendar.MONTH) + 1;
            return avos.doubleValue();
        } else {
            avos = g.get(GregorianCalendar.MONTH);
            return avos.doubleValue();
        }


    }

}
