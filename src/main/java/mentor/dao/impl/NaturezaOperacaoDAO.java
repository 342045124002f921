/*
 * Runs HQL lookups of active NaturezaOperacao rows on the session from CoreBdUtil; every finder
 * filters ativo = 1 and orders by descricaoAuxiliar. The finders differ only in which entradaSaida
 * values or which modeloDocFiscal codigo they accept. getVOClass names NaturezaOperacao as the
 * entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class NaturezaOperacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NaturezaOperacao.class;
    }

    /**
     * Returns, typed as Object, the List from query.list() of active rows whose entradaSaida is 2
     * or 1. The list is empty, not null, when nothing matches.
     */
    public Object findNatOPFatEntSai() {
        Session session = CoreBdUtil.getInstance().getSession();

        Query query = session.createQuery("from NaturezaOperacao n where n.ativo=:ativo and (n.entradaSaida=:op1 or n.entradaSaida=:op2)  order by n.descricaoAuxiliar");
        query.setShort("ativo", (short) 1);
        query.setShort("op1", (short) 2);
        query.setShort("op2", (short) 1);
        return query.list();
    }

    /**
     * Uses the same filter as findNatOPFatEntSai plus permitirInfSerieNota = 1. The value for sim
     * goes through setParameter, so Hibernate infers its type from the short argument instead of
     * setShort fixing it.
     */
    public Object findNatOPFatEntSaiImportXML() {

        Session session = CoreBdUtil.getInstance().getSession();

        Query query = session.createQuery("from NaturezaOperacao n where n.ativo=:ativo and (n.entradaSaida=:op1 or n.entradaSaida=:op2) and n.permitirInfSerieNota = :sim order by n.descricaoAuxiliar");

        query.setShort("ativo", (short) 1);
        query.setShort("op1", (short) 2);
        query.setShort("op2", (short) 1);
        query.setParameter("sim", (short)1);

        return query.list();
    }

    /**
     * Accepts only entradaSaida 0; findNatSaida runs the identical HQL with 1 bound instead.
     */
    public Object findNatEnt() {

        Session session = CoreBdUtil.getInstance().getSession();

        Query query = session.createQuery("from NaturezaOperacao n where n.ativo=:ativo and (n.entradaSaida=:op1)  order by n.descricaoAuxiliar");
        query.setShort("ativo", (short) 1);
        query.setShort("op1", (short) 0);
        return query.list();
    }

    public Object findNatSaida() {

        Session session = CoreBdUtil.getInstance().getSession();

        Query query = session.createQuery("from NaturezaOperacao n where n.ativo=:ativo and (n.entradaSaida=:op1)  order by n.descricaoAuxiliar");
        query.setShort("ativo", (short) 1);
        query.setShort("op1", (short) 1);
        return query.list();
    }

    public Object findNatNfse() {

        Session session = CoreBdUtil.getInstance().getSession();

        // Filters on the codigo of the linked modeloDocFiscal. That path expression makes an
        // implicit inner join, so rows without a modeloDocFiscal are dropped.
        Query query = session.createQuery("from NaturezaOperacao n where n.ativo = :ativo and n.modeloDocFiscal.codigo = :codigo  order by n.descricaoAuxiliar");

        // The code is bound as the string "99", not a number, so it must match codigo's stored
        // text exactly.
        query.setString("codigo", "99");
        query.setShort("ativo", (short) 1);
        return query.list();

    }

    /**
     * Identical to findNatNfse except that the model code bound is "57".
     */
    public Object findNatOPCte() {

        Session session = CoreBdUtil.getInstance().getSession();

        Query query = session.createQuery("from NaturezaOperacao n where n.ativo = :ativo and n.modeloDocFiscal.codigo = :codigo  order by n.descricaoAuxiliar");

        query.setString("codigo", "57");
        query.setShort("ativo", (short) 1);
        return query.list();

    }
}
