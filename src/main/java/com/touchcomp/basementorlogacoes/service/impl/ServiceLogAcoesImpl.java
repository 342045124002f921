/*
 * A Spring service that reads and writes Log rows through the session factory of
 * ConfHibernateLogAcoes. It opens one session per call, closes it with try-with-resources, and
 * keeps nothing between calls.
 */
package com.touchcomp.basementorlogacoes.service.impl;

import com.touchcomp.basementorlogacoes.ConfHibernateLogAcoes;
import com.touchcomp.basementorlogacoes.model.DetalheLog;
import com.touchcomp.basementorlogacoes.model.Log;
import com.touchcomp.basementorlogacoes.service.interfaces.ServiceLogAcoes;

import java.util.Date;
import java.util.List;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceLogAcoesImpl implements ServiceLogAcoes {

    @Override
    public List<Log> getLogs(boolean filtrarData, Date dataInicial, Date dataFinal, boolean filtrarUsuario, Long idUsuario,
            boolean filtrarRegistro, String idRegistro, String recurso) {
        try (Session s = ConfHibernateLogAcoes.getSessionFactory().openSession()) {
            // The where clause grows by one condition per set flag, and the bindings below test
            // the same flags, so every named parameter in the text is bound and no absent one is.
            // distinct collapses the Log repeated once per detail by the fetch join.
            Query<Log> q = s.createQuery("select distinct l from Log l left join fetch l.detalheLogs where l.recurso = :recurso"
                    + (filtrarData ? " and l.dataLog between :dataInicial and :dataFinal" : "")
                    + (filtrarUsuario ? " and l.idUsuario = :idUsuario" : "")
                    + (filtrarRegistro ? " and l.idRegistro = :idRegistro" : "")
                    + " order by l.dataLog", Log.class);
            q.setParameter("recurso", recurso);
            if (filtrarData) {
                q.setParameter("dataInicial", dataInicial).setParameter("dataFinal", dataFinal);
            }
            if (filtrarUsuario) {
                q.setParameter("idUsuario", idUsuario);
            }
            if (filtrarRegistro) {
                q.setParameter("idRegistro", idRegistro);
            }
            return q.list();
        }
    }

    @Override
    public Log saveOrUpdate(Log log) {
        // DetalheLog.log owns the foreign key, so each detail must point back to this log before
        // saving, or its id_log is left unset.
        for (DetalheLog d : log.getDetalheLogs()) {
            d.setLog(log);
        }
        try (Session s = ConfHibernateLogAcoes.getSessionFactory().openSession()) {
            // If saveOrUpdate throws, commit is skipped and the try block still closes the
            // session.
            Transaction t = s.beginTransaction();
            s.saveOrUpdate(log);
            t.commit();
            return log;
        }
    }
}
