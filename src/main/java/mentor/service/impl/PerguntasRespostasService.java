/*
 * Lists the questions and answers linked to one menu node through a single HQL query on the
 * current session.
 */
package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The questions and answers of a menu node.
 */
public class PerguntasRespostasService extends Service {

    /**
     * distinct removes the repeats the join over p.nodos can yield; "idNodo" may be any Number but
     * must be present, since longValue is called on it.
     */
    public List findPerguntasRespostasPorNodo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from PerguntasRespostas p join p.nodos n where n.identificador = :idNodo order by p.identificador")
                .setLong("idNodo", ((Number) request.getAttribute("idNodo")).longValue()).list();
    }
}
