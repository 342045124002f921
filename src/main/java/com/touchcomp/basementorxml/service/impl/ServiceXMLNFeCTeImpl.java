/*
 * Queries the NF-e XMLs held for CT-es. Single lookups by key, or by number with issuer, give the
 * newest match. The three list queries share find, which adds the optional carrier filter, the
 * ordering by issue date then number, and paging.
 */
package com.touchcomp.basementorxml.service.impl;

import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;
import com.touchcomp.basementorxml.constants.XMLNFeCteConstants;

import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import org.hibernate.query.Query;

import org.springframework.stereotype.Service;
/**
 * The NF-e XMLs for CT-es. With filtrarCnpj 1 only those whose carrier is the given CNPJ are
 * listed.
 */
@Service
public class ServiceXMLNFeCTeImpl extends ServiceXMLGenericImpl<XMLNFeCTe> implements ServiceXMLNFeCTe {

    public ServiceXMLNFeCTeImpl() {
        super(XMLNFeCTe.class);
    }

    @Override
    public XMLNFeCTe getXMlNfeCTeChaveNFe(String chave) {
        return findBy("chaveNFe", chave);
    }

    @Override
    public XMLNFeCTe findXMlNfeCTeDocCnpj(Integer numero, String cnpjEmitente) {
        // Several rows may share a number and issuer; the highest identificador wins, and null
        // comes back when none match.
        List<XMLNFeCTe> list = execute(s -> s.createQuery("from XMLNFeCTe x where x.numero = :numero and x.cnpjEmitente = :cnpj order by x.identificador desc", XMLNFeCTe.class)
                .setParameter("numero", numero).setParameter("cnpj", cnpjEmitente).setMaxResults(1).list());
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<XMLNFeCTe> findXMlNfeCTeFiltrosCondicoes(Date dataInicial, Date dataFinal, XMLNFeCteConstants status, int start, int size, Short filtrarCnpj, String cnpj) {
        // status must not be null, since value() is called on it unless it is XML_NFE_CTE_TODOS,
        // which drops the flag filter. For XML_NFE_CTE_FATURADOS the clause tests coalesce(x.flag,
        // 0) = 1, and a null flag counts as 0 (not invoiced).
        boolean porStatus = status != XMLNFeCteConstants.XML_NFE_CTE_TODOS;
        return find("x.dataEmissao between :dataInicial and :dataFinal"
                + (porStatus ? " and coalesce(x.flag, 0) = :flag" : ""), filtrarCnpj, cnpj, start, size, q -> {
                    q.setParameter("dataInicial", dataInicial).setParameter("dataFinal", dataFinal);
                    if (porStatus) {
                        q.setParameter("flag", status.value());
                    }
                });
    }

    @Override
    public List<XMLNFeCTe> findXMlNfeCTeNumeroDoc(Long numeroInicial, Long numeroFinal, Short filtrarCnpj, String cnpj) {
        // A size of 0 turns paging off, so every match is returned. intValue narrows the Long
        // bounds to the Integer column: a null bound throws, and a bound above 2147483647 wraps.
        return find("x.numero between :numeroInicial and :numeroFinal", filtrarCnpj, cnpj, 0, 0,
                q -> q.setParameter("numeroInicial", numeroInicial.intValue()).setParameter("numeroFinal", numeroFinal.intValue()));
    }

    @Override
    public List<XMLNFeCTe> findXMlNfeChaveNFe(String chave, Short filtrarCnpj, String cnpj) {
        return find("x.chaveNFe = :chave", filtrarCnpj, cnpj, 0, 0, q -> q.setParameter("chave", chave));
    }

    private List<XMLNFeCTe> find(String where, Short filtrarCnpj, String cnpj, int start, int size, Consumer<Query<XMLNFeCTe>> params) {
        // Only a filtrarCnpj of exactly 1 adds the carrier filter; null or any other value lists
        // every carrier.
        boolean porCnpj = filtrarCnpj != null && filtrarCnpj == 1;
        return execute(s -> {
            Query<XMLNFeCTe> q = s.createQuery("from XMLNFeCTe x where " + where
                    + (porCnpj ? " and x.cnpjTransportador = :cnpj" : "") + " order by x.dataEmissao, x.numero", XMLNFeCTe.class);
            params.accept(q);
            if (porCnpj) {
                q.setParameter("cnpj", cnpj);
            }
            // Paging applies only when size is positive: start 20 with size 10 gives the 21st to
            // 30th rows in issue-date, then number, order.
            if (size > 0) {
                q.setFirstResult(start).setMaxResults(size);
            }
            return q.list();
        });
    }
}
