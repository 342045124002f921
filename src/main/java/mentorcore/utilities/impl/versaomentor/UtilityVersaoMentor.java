/*
 * Validates every mapped entity against the database. The entity list comes from the session
 * factory's metamodel and is sorted by name. Each entity is then queried for at most one row, and
 * any failure becomes an ErrorLog without stopping the loop. The listener gets one stage call and
 * then one item call per entity, in order.
 */
package mentorcore.utilities.impl.versaomentor;

import com.touchcomp.basementor.model.impl.ErrorLog;

import java.util.LinkedList;
import java.util.List;

import javax.persistence.metamodel.EntityType;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.versaomentor.listener.ListenerValidacaoVersao;

/**
 * Checks that the database serves the version: every entity of the program is read from its
 * table, so a missing table or column, or a value the mapping cannot read, is reported.
 */
public class UtilityVersaoMentor {

    public List<ErrorLog> validaVersaoMentor(ListenerValidacaoVersao listener) throws ExceptionService {
        List<ErrorLog> erros = new LinkedList<>();
        List<EntityType<?>> entidades;
        try {
            // A failure reading the metamodel is the only error that aborts the validation; it is
            // rethrown as ExceptionService with the cause kept.
            entidades = new LinkedList<>(CoreBdUtil.getInstance().getSessionFactory().getMetamodel().getEntities());
        } catch (RuntimeException ex) {
            throw new ExceptionService("Não foi possível ler as entidades: " + ex.getMessage(), ex);
        }
        // Sorting by name gives the progress messages and the returned errors a stable order from
        // run to run.
        entidades.sort((a, b) -> a.getName().compareTo(b.getName()));
        listener.etapaValidacaoMentor(1, 1, "Validando as entidades");
        int i = 0;
        for (EntityType<?> e : entidades) {
            listener.itemValidacaoMentor(++i, entidades.size(), e.getName());
            try {
                // setMaxResults(1) keeps each check to one row, so the cost does not grow with the
                // size of the table.
                CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from " + e.getName()).setMaxResults(1).list());
            } catch (Exception ex) {
                ErrorLog err = new ErrorLog();
                err.setErrorType("Entidade " + e.getName());
                // The cause's message is used when there is one, otherwise the exception's own
                // message.
                err.setErrorMessage(ex.getCause() != null ? ex.getCause().getMessage() : ex.getMessage());
                erros.add(err);
            }
        }
        return erros;
    }
}
