/*
 * Orders termination averages with a two-key comparator on a copy of the caller's list, so a
 * report can list them grouped by kind and calculation type.
 */
package mentor.utilities.recisao;

import com.touchcomp.basementor.model.vo.MediaRecisaoColaborador;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecisaoUtilities {

    /**
     * The averages of a termination grouped by kind of average (tipoMedia), and within each kind
     * by calculation type, as the demonstration report lists them.
     */
    public static List getListaOrdenadaMediaRescisao(List medias) {
        // Sorting a copy leaves the list passed in unchanged; a null list throws here, since the
        // ArrayList copy constructor rejects null.
        List<MediaRecisaoColaborador> ordenada = new ArrayList<MediaRecisaoColaborador>(medias);
        Collections.sort(ordenada, new Comparator<MediaRecisaoColaborador>() {
            @Override
            public int compare(MediaRecisaoColaborador m1, MediaRecisaoColaborador m2) {
                int c = compareNullable(m1.getTipoMedia(), m2.getTipoMedia());
                if (c != 0) {
                    return c;
                }
                // Averages without a calculation type compare on a null id, so they fall after the
                // typed ones of the same kind.
                return compareNullable(m1.getTipoCalculoEvento() != null ? m1.getTipoCalculoEvento().getIdentificador() : null,
                        m2.getTipoCalculoEvento() != null ? m2.getTipoCalculoEvento().getIdentificador() : null);
            }
        });
        return ordenada;
    }

    private static <T extends Comparable<T>> int compareNullable(T a, T b) {
        if (a == null || b == null) {
            // Nulls sort last: (null, 5) gives 1, (5, null) gives -1, two nulls tie, and
            // Collections.sort is stable, so ties keep their input order.
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareTo(b);
    }
}
